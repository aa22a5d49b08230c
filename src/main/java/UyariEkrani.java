import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/*
  Class: UyariEkrani
  Çöp servis ekranından çıkarken kapılardan biri açıksa gösterilen uyarı penceresi.
  Kapılar kapatılıp tekrar çıkış yapılınca kapatılır.
 */
public class UyariEkrani {

    private static JDialog uyariPenceresi; // Tekrar basılırsa önceki pencere kapatılır, tek pencere kalır

    public void showWarningScreen()
    {
        if (uyariPenceresi != null) uyariPenceresi.dispose();
        uyariPenceresi = new JDialog();
        uyariPenceresi.setTitle("UYARI");
        uyariPenceresi.setUndecorated(true);
        uyariPenceresi.setAlwaysOnTop(true); // Diğer pencerelerin üstünde
        uyariPenceresi.setModal(false);      // Çıkış butonuna tekrar basılabilsin

        JLabel lblUyari = new JLabel("<html><center>KAPILAR AÇIK!<br>Çıkış yapmadan önce lütfen tüm kapıları kapatınız.</center></html>", SwingConstants.CENTER);
        lblUyari.setFont(new Font("Arial", Font.BOLD, 36));
        lblUyari.setForeground(Color.WHITE);
        lblUyari.setOpaque(true);
        lblUyari.setBackground(new Color(137,29,54));
        uyariPenceresi.add(lblUyari, BorderLayout.CENTER);

        uyariPenceresi.setSize(800, 300);
        uyariPenceresi.setLocationRelativeTo(null); // Ekranın ortası
        uyariPenceresi.setVisible(true);
    }

    public void closeWarningScreen()
    {
        uyariPenceresi.setVisible(false);
        uyariPenceresi.dispose();
    }
}
