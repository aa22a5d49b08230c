/*
 * Builds a full-screen, frameless service screen that shows how full the Plastik, Metal and Cam
 * bins are and lets an operator send door-lock and reset commands. The constructor lays out
 * absolutely positioned labels and buttons in either a landscape or a portrait arrangement. It
 * then starts a background poll thread that reads and writes static fields of
 * DiasYeniKartHaberlesme, turns raw heights into percentages through calculateDolulukOrani, and
 * posts label, icon and colour updates to the event thread. The button handlers write the same
 * static lock and relay fields that the poll loop reads. The exit handler stops the loop through
 * the volatile ThreadSonlansinMi flag, hands control back to DiasMain and disposes the frame.
 */
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A JFrame whose constructor does all the wiring, so creating an instance shows the window and
 * starts polling at once.
 */
public class DiasCopServisEkrani extends JFrame {
    private JPanel pnlCopEkrani;
    private JPanel panel1;



    /**
     * These are static, so each new instance replaces the references held by the previous one; the
     * listeners and the poll loop read these static fields at the moment they run.
     */
    public static JButton CikisYapButon;
    public static JButton BtnPlastikMetalCopKovasi;
    public static JButton BtnCamCopKovasi;
    public static JButton BtnSagUstKilit;
    public static JButton BtnSolUstKilit;
    public static JButton BtnSistemReset;




    private JLabel myArkaPlan;
    private JLabel PlastikCopKutusu;//PLASTİK KUTUSU
    private JLabel MetalCopKutusu;//METAL KUTUSU
    private JLabel CamCopKutusu;//CAM KUTUSU
    private JLabel AyarArkaPlan;//AYAR ARKA PLANI

    private JLabel PetFoto;//PLASTİK FOTOĞRAFI
    private JLabel MetalFoto;//METAL FOTOĞRAFI
    private JLabel CamFoto;//CAM FOTOĞRAFI

    private JLabel GeriDonusumLogoPlastik;//GERİ DÖNÜŞÜM LOGO PLASTİK
    private JLabel GeriDonusumLogoMetal;//GERİ DÖNÜŞÜM LOGO METAL
    private JLabel GeriDonusumLogoCam;//GERİ DÖNÜŞÜM LOGO CAM


    /**
     * These fields hold percentages, not raw readings: the poll thread stores the
     * calculateDolulukOrani result here, raised to 0 if negative, and the event-thread update
     * reads them.
     */
    int PlastikCopYukseklik;//PLASTİK ÇÖP YÜKSEKLİK DEĞERİ
    int CamCopYukseklik;//CAM ÇÖP YÜKSEKLİK DEĞERİ
    int MetalCopYukseklik;//METAL ÇÖP YÜKSEKLİK DEĞERİ



    private JLabel plastikYukseklikDeger; // JLabel for plastik
    private JLabel metalYukseklikDeger;   // JLabel for metal
    private JLabel camYukseklikDeger;     // JLabel for cam

    private static int CopKutusuBosAlan = 93;//ÇÖP KUTUSU İÇERSİNDE BOŞ ALANIN BULUNDUĞU YER
    /**
     * Picks the constructor branch: true gives the 1920x1080 landscape layout and false the
     * 1080x1920 portrait layout. As initialised, the portrait branch runs.
     */
    private static boolean YatayEkranMi = false;// YATAY EKRAN MI DİKEY Mİ


    /**
     * This is the stop flag for the poll loop. It is volatile so that the write from the exit
     * handler on the event thread is seen by the poll thread, which checks it only at the top of
     * each cycle.
     */
    volatile boolean ThreadSonlansinMi;

    /**
     * Each label is built once from its icon here, but updateIconForBin later swaps the bin labels
     * to freshly loaded icons rather than reusing these fields.
     */
    private ImageIcon iconArkaPlan;
    private ImageIcon iconPetFoto;
    private ImageIcon iconMetalFoto;
    private ImageIcon iconCamFoto;
    private ImageIcon iconPlastikCopKutusu;
    private ImageIcon iconMetalCopKutusu;
    private ImageIcon iconCamCopKutusu;
    private ImageIcon iconAyar;
    private ImageIcon iconGeriDonusum;
    private ImageIcon iconGeriDonusumLogo;


    private JLabel GDSLogo;

    UyariEkrani uyariEkrani;


    public DiasCopServisEkrani() {

        // This only creates pnlCopEkrani with a one-cell grid; every component below is added to
        // this frame's content pane directly.
        $$$setupUI$$$();

        // Both branches create the three percentage labels, the bin icons, the photos and the
        // recycle logos at fixed pixel bounds. Only the portrait branch creates the four lock
        // buttons and the reset button; the exit button exists in both.
        if(YatayEkranMi) {



            plastikYukseklikDeger = new JLabel("% 0");
            plastikYukseklikDeger.setBounds(160,450,280,90);
            plastikYukseklikDeger.setFont(new Font("Arial", Font.BOLD, 80)); // Büyük font ve kalın
            plastikYukseklikDeger.setForeground(Color.WHITE); // Beyaz yazı rengi
            add(plastikYukseklikDeger);

            metalYukseklikDeger = new JLabel("% 0");
            metalYukseklikDeger.setBounds(850,450,280,90);
            metalYukseklikDeger.setFont(new Font("Arial", Font.BOLD, 80)); // Büyük font ve kalın
            metalYukseklikDeger.setForeground(Color.WHITE); // Beyaz yazı rengi
            add(metalYukseklikDeger);

            camYukseklikDeger = new JLabel("% 0");
            camYukseklikDeger.setBounds(1550,450,280,90);
            camYukseklikDeger.setFont(new Font("Arial", Font.BOLD, 80)); // Büyük font ve kalın
            camYukseklikDeger.setForeground(Color.WHITE); // Beyaz yazı rengi
            add(camYukseklikDeger);

            CikisYapButon = new JButton("<html> ÇIKIŞ YAP</html>");//ANA SAYFAYA DÖN

            CikisYapButon.setBounds(1500,900,400,100);
            CikisYapButon.setFont(new Font("Arial", Font.BOLD, 48));



            iconArkaPlan = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/YatayArkaPlan.png")));
            myArkaPlan = new JLabel(iconArkaPlan);
            myArkaPlan.setSize(1920, 1080);


            // requireNonNull makes a missing resource fail at once with a NullPointerException
            // during construction, instead of producing an empty icon.
            iconPlastikCopKutusu = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/CopBos-1.png")));
            PlastikCopKutusu = new JLabel(iconPlastikCopKutusu);
            PlastikCopKutusu.setBounds(0, 350, 500, 500);//PLASTİK

            iconMetalCopKutusu = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/CopBos-1.png")));
            MetalCopKutusu = new JLabel(iconMetalCopKutusu);
            MetalCopKutusu.setBounds(700, 350, 500, 500);//METAL

            iconCamCopKutusu = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/CopBos-1.png")));
            CamCopKutusu = new JLabel(iconCamCopKutusu);
            CamCopKutusu.setBounds(1400, 350, 500, 500);//CAM



            iconPetFoto = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/Plastik - Kopya.png")));
            PetFoto = new JLabel(iconPetFoto);
            PetFoto.setBounds(160, 300, 200, 200);

            iconMetalFoto = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/Metal - Kopya.png")));
            MetalFoto = new JLabel(iconMetalFoto);
            MetalFoto.setBounds(850, 300, 200, 200);

            iconCamFoto = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/Cam - Kopya.png")));
            CamFoto = new JLabel(iconCamFoto);
            CamFoto.setBounds(1550, 300, 200, 200);




            // A single icon instance is shared by all three logo labels.
            iconGeriDonusum = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/GeriDonusum - Kopya.png")));
            GeriDonusumLogoPlastik = new JLabel(iconGeriDonusum);
            GeriDonusumLogoPlastik.setBounds(160, 550, 200, 200);

            GeriDonusumLogoMetal = new JLabel(iconGeriDonusum);
            GeriDonusumLogoMetal.setBounds(850, 550, 200, 200);

            GeriDonusumLogoCam = new JLabel(iconGeriDonusum);
            GeriDonusumLogoCam.setBounds(1550, 550, 200, 200);


            // The footer logo label is created and added only in the landscape layout.
            iconGeriDonusumLogo = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/footerlogo.png")));
            GDSLogo = new JLabel(iconGeriDonusumLogo);
            GDSLogo.setBounds(800, 0, 300, 300);

            setSize(1920, 1080);

            add(GDSLogo);




        }else{

            // These texts show only until the first poll cycle, about one second after start,
            // replaces all three with the computed percentages.
            plastikYukseklikDeger = new JLabel("% 50"); // Initial text
            plastikYukseklikDeger.setBounds(710, 340, 280, 90);
            plastikYukseklikDeger.setFont(new Font("Arial", Font.BOLD, 80));
            plastikYukseklikDeger.setForeground(Color.WHITE); // White text color
            add(plastikYukseklikDeger);

            metalYukseklikDeger = new JLabel("% 75");  // Initial text
            metalYukseklikDeger.setBounds(710, 850, 280, 90);
            metalYukseklikDeger.setFont(new Font("Arial", Font.BOLD, 80));
            metalYukseklikDeger.setForeground(Color.WHITE);
            add(metalYukseklikDeger);

            camYukseklikDeger = new JLabel("% 100");  // Initial text
            camYukseklikDeger.setBounds(710, 1370, 280, 90);
            camYukseklikDeger.setFont(new Font("Arial", Font.BOLD, 80));
            camYukseklikDeger.setForeground(Color.WHITE);
            add(camYukseklikDeger);


            CikisYapButon = new JButton("<html> ÇIKIŞ YAP</html>");

            CikisYapButon.setBounds(590,1750,400,100);
            CikisYapButon.setFont(new Font("Arial", Font.BOLD, 48));


            // Each of these four buttons only sets a lock command flag. Its background is driven
            // by the poll loop from the matching door signals and turns green while either of them
            // reads 1.
            BtnPlastikMetalCopKovasi = new JButton("<html>Plastik/Metal Çöp Kovası</html>");
            BtnPlastikMetalCopKovasi.setBounds(30,350,300,100);
            BtnPlastikMetalCopKovasi.setFont(new Font("Arial", Font.BOLD, 26));

            BtnCamCopKovasi = new JButton("<html> Cam Çöp Kovası</html>");
            BtnCamCopKovasi.setBounds(30,550,300,100);
            BtnCamCopKovasi.setFont(new Font("Arial", Font.BOLD, 24));

            BtnSagUstKilit = new JButton("<html> Sağ Üst Kilit</html>");
            BtnSagUstKilit.setBounds(30,750,300,100);
            BtnSagUstKilit.setFont(new Font("Arial", Font.BOLD, 24));

            BtnSolUstKilit = new JButton("<html> Sol Üst Kilit</html>");
            BtnSolUstKilit.setBounds(30,950,300,100);
            BtnSolUstKilit.setFont(new Font("Arial", Font.BOLD, 24));

            BtnSistemReset = new JButton("<html> Sistem Reset</html>");
            BtnSistemReset.setBounds(30,1150,300,100);
            BtnSistemReset.setFont(new Font("Arial", Font.BOLD, 24));

            iconArkaPlan = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/ArkaPlan.png")));
            myArkaPlan = new JLabel(iconArkaPlan);
            myArkaPlan.setSize(1090, 1930);

            iconPlastikCopKutusu = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/CopBos-1.png")));
            PlastikCopKutusu = new JLabel(iconPlastikCopKutusu);
            PlastikCopKutusu.setBounds(550, 220, 500, 500);//PLASTİK

            iconMetalCopKutusu = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/CopBos-1.png")));
            MetalCopKutusu = new JLabel(iconMetalCopKutusu);
            MetalCopKutusu.setBounds(550, 730, 500, 500);//METAL

            iconCamCopKutusu = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/CopBos-1.png")));
            CamCopKutusu = new JLabel(iconCamCopKutusu);
            CamCopKutusu.setBounds(550, 1250, 500, 500);//CAM

            iconAyar = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/Ayar-2.png")));
            AyarArkaPlan = new JLabel(iconAyar);
            AyarArkaPlan.setBounds(0, 150, 500, 1600);


            iconPetFoto = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/Plastik - Kopya.png")));
            PetFoto = new JLabel(iconPetFoto);
            PetFoto.setBounds(450, 360, 200, 200);

            iconMetalFoto = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/Metal - Kopya.png")));
            MetalFoto = new JLabel(iconMetalFoto);
            MetalFoto.setBounds(450, 870, 200, 200);

            iconCamFoto = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/Cam - Kopya.png")));
            CamFoto = new JLabel(iconCamFoto);
            CamFoto.setBounds(450, 1390, 200, 200);




            iconGeriDonusum = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/GeriDonusum - Kopya.png")));
            GeriDonusumLogoPlastik = new JLabel(iconGeriDonusum);
            GeriDonusumLogoPlastik.setBounds(700, 400, 200, 200);

            GeriDonusumLogoMetal = new JLabel(iconGeriDonusum);
            GeriDonusumLogoMetal.setBounds(700, 910, 200, 200);

            GeriDonusumLogoCam = new JLabel(iconGeriDonusum);
            GeriDonusumLogoCam.setBounds(700, 1430, 200, 200);

            // The background label is 1090x1930, slightly larger than this 1080x1920 frame, so it
            // covers the whole window.
            setSize(1080, 1920);

        }
        // setUndecorated is only allowed while the frame is not yet displayable, so it must stay
        // before setVisible.
        setUndecorated(true); // Pencere çerçevesiz

        // The order of add calls sets the z-order: components added earlier are painted on top.
        // Photos and logos therefore sit over the bin icons they overlap, and the background,
        // added last, is painted behind everything.
        add(PetFoto);
        add(MetalFoto);
        add(CamFoto);

        add(GeriDonusumLogoPlastik);
        add(GeriDonusumLogoMetal);
        add(GeriDonusumLogoCam);

        add(PlastikCopKutusu);
        add(MetalCopKutusu);
        add(CamCopKutusu);


        add(CikisYapButon);
        add(BtnPlastikMetalCopKovasi);
        add(BtnCamCopKovasi);
        add(BtnSagUstKilit);
        add(BtnSolUstKilit);
        add(BtnSistemReset);

        add(myArkaPlan);

        // With a null layout each component keeps the bounds set above. It is set before
        // setVisible, so no layout pass repositions anything first.
        setLayout(null); // Kapsayıcıyı sıfırla
        setLocationRelativeTo(null); // Pencereyi ortala
        setVisible(true); // Pencereyi göster

        CikisYapButon.setEnabled(true);


        // The percentages start at 0. The poll loop recomputes a value only when its raw reading
        // is nonzero, so a percentage keeps its last value otherwise.
        ThreadSonlansinMi = false;

        PlastikCopYukseklik = 0;
        MetalCopYukseklik = 0;
        CamCopYukseklik = 0;//ÇÖP KUTUSU YÜKSEKLİK DEĞERLERİ SIFIRLANIR.

        // This colour is captured before any button is painted green, and every coloured button,
        // reset included, is restored to this one default.
        Color _orjinalColorButon = BtnPlastikMetalCopKovasi.getBackground();//BUTONUN İLK DEĞERİNE GERI DÖNME


        // Poll loop that runs about once per second. Each cycle clears satisfied lock commands,
        // sends the camera LED and motor commands, and then has the event thread refresh the
        // percentages, icons and door colours. Any exception skips the rest of that cycle and the
        // loop continues.
        Thread receiveThread = new Thread(() -> {
            while (!ThreadSonlansinMi) {
                try {

                    // A lock command is cleared as soon as either signal of the same door reads 1.
                    // For example, pressing BtnCamCopKovasi sets SagAltKilit to 1, and it goes
                    // back to 0 on the first cycle where SagKapiAltKilit or SagKapiAltEnduktif is
                    // 1.
                    if(DiasYeniKartHaberlesme.SagKapiAltKilit == 1 || DiasYeniKartHaberlesme.SagKapiAltEnduktif == 1){

                        DiasYeniKartHaberlesme.SagAltKilit = 0;

                    }

                    if(DiasYeniKartHaberlesme.SolKapiAltKilit == 1 || DiasYeniKartHaberlesme.SolKapiAltEnduktif == 1){

                        DiasYeniKartHaberlesme.SolAltKilit = 0;

                    }

                    if(DiasYeniKartHaberlesme.SagKapiUstKilit == 1 || DiasYeniKartHaberlesme.SagKapiUstEnduktif == 1){

                        DiasYeniKartHaberlesme.SagUstKilit = 0;

                    }


                    if(DiasYeniKartHaberlesme.SolKapiUstKilit == 1 || DiasYeniKartHaberlesme.SolKapiUstEnduktif == 1){

                        DiasYeniKartHaberlesme.SolUstKilit = 0;

                    }



                    // Both calls repeat on every cycle while this screen is open, before the
                    // sleep. What they send is decided inside DiasYeniKartHaberlesme.
                    DiasYeniKartHaberlesme.KameraLedKontrol("Kapat");
                    DiasYeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                    // The cycle period is about one second plus the time the calls above take. An
                    // interrupt lands in the catch below, and the loop simply continues.
                    Thread.sleep(1000);


                    // A raw reading of 0 is skipped, so the previous percentage stays on screen.
                    // For example, if Plastik showed 40 and a reading of 0 arrives, the label
                    // keeps showing 40.
                    int GelenPlastikYukseklikDeger =DiasYeniKartHaberlesme.PlastikCopYukseklik;
                    int GelenMetalYukseklikDeger = DiasYeniKartHaberlesme.MetalCopYukseklik;
                    int GelenCamYukseklikDeger = DiasYeniKartHaberlesme.CamCopYukseklik;

                    if(GelenPlastikYukseklikDeger != 0){

                        PlastikCopYukseklik =  DiasYeniKartHaberlesme.calculateDolulukOrani(GelenPlastikYukseklikDeger,"Plastik");
                    }
                    if(GelenMetalYukseklikDeger != 0){

                        MetalCopYukseklik =   DiasYeniKartHaberlesme.calculateDolulukOrani(GelenMetalYukseklikDeger,"Metal");
                    }
                    if(GelenCamYukseklikDeger != 0){

                        CamCopYukseklik = DiasYeniKartHaberlesme.calculateDolulukOrani(GelenCamYukseklikDeger,"Cam");
                    }

                    // Negative results are raised to 0. There is no upper limit, so 100 or more is
                    // shown as it is and selects the full-bin image.
                    if (PlastikCopYukseklik < 0) {PlastikCopYukseklik = 0;}
                    if (MetalCopYukseklik < 0) {MetalCopYukseklik = 0;}
                    if (CamCopYukseklik < 0) {CamCopYukseklik = 0;}

                    // Texts, icons and colours change only on the event thread. The lambda reads
                    // the height fields when it runs, so it shows whatever values are current at
                    // that time.
                    SwingUtilities.invokeLater(() -> {
                    plastikYukseklikDeger.setText("% "+PlastikCopYukseklik );
                    metalYukseklikDeger.setText("% "+MetalCopYukseklik );
                    camYukseklikDeger.setText("% "+CamCopYukseklik );

                    // Update icons for each bin based on height
                    updateIconForBin(PlastikCopKutusu, PlastikCopYukseklik);
                    updateIconForBin(MetalCopKutusu, MetalCopYukseklik);
                    updateIconForBin(CamCopKutusu, CamCopYukseklik);



                    // Each button uses the same pair of door signals that clears its lock command
                    // above. The green is RGB 14,154,5, fully opaque.
                    if(DiasYeniKartHaberlesme.SolKapiAltKilit == 1 || DiasYeniKartHaberlesme.SolKapiAltEnduktif == 1){

                        BtnPlastikMetalCopKovasi.setBackground(new Color(14,154,5,255));
                    }else{

                        BtnPlastikMetalCopKovasi.setBackground(_orjinalColorButon);
                    }

                    if(DiasYeniKartHaberlesme.SagKapiAltEnduktif == 1 || DiasYeniKartHaberlesme.SagKapiAltKilit == 1){

                        BtnCamCopKovasi.setBackground(new Color(14,154,5,255));
                    }else{

                        BtnCamCopKovasi.setBackground(_orjinalColorButon);
                    }


                    if(DiasYeniKartHaberlesme.SolKapiUstEnduktif == 1 || DiasYeniKartHaberlesme.SolKapiUstKilit == 1){

                        BtnSolUstKilit.setBackground(new Color(14,154,5,255));
                    }else{

                        BtnSolUstKilit.setBackground(_orjinalColorButon);
                    }


                    if(DiasYeniKartHaberlesme.SagKapiUstEnduktif == 1 || DiasYeniKartHaberlesme.SagKapiUstKilit == 1){

                        BtnSagUstKilit.setBackground(new Color(14,154,5,255));
                    }else{

                        BtnSagUstKilit.setBackground(_orjinalColorButon);
                    }
                    });







                } catch (Exception e) { e.printStackTrace(); }
            }

        });
        receiveThread.start();


        // Exit is refused while any of the eight door signals reads 1. In that case only a warning
        // screen is created on the event thread, and no flag or state changes.
        CikisYapButon.addActionListener(new ActionListener() {//GERİ DÖNÜŞ BUTONUNUN FONKSİYONU
            @Override
            public void actionPerformed(ActionEvent e) {



                if(DiasYeniKartHaberlesme.SolKapiUstKilit == 1 || DiasYeniKartHaberlesme.SolKapiUstEnduktif == 1 || DiasYeniKartHaberlesme.SagKapiUstKilit == 1 || DiasYeniKartHaberlesme.SagKapiUstEnduktif == 1 ||
                        DiasYeniKartHaberlesme.SolKapiAltKilit == 1 || DiasYeniKartHaberlesme.SolKapiAltEnduktif == 1 || DiasYeniKartHaberlesme.SagKapiAltKilit == 1 || DiasYeniKartHaberlesme.SagKapiAltEnduktif == 1 ){


                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {

                            // Each refused attempt creates a new UyariEkrani and replaces the
                            // reference, so the close call on a later successful exit reaches only
                            // the latest one.
                            uyariEkrani = new UyariEkrani();
                            uyariEkrani.showWarningScreen(); // Call the method to show the warning dialog

                        }
                    });




                }else{

                    // Any exception is swallowed here, including the NullPointerException thrown
                    // when no warning was ever shown and uyariEkrani is still null.
                    try{
                        uyariEkrani.closeWarningScreen();//AÇIK DURUYORSA MESAJ KUTUSUNU KAPATIR


                    }catch(Exception ex){

                    }


                    // Disabling the button keeps further clicks from repeating the exit sequence.
                    CikisYapButon.setEnabled(false);
                    // ResetGuvenlikRolesi is held at 1 for about 1500 ms by a separate sleeper
                    // thread, so the event thread is not blocked during the pulse. The frame may
                    // already be disposed when the pulse ends.
                    DiasYeniKartHaberlesme.ResetGuvenlikRolesi = 1;
                    new Thread(() -> {
                        try {
                            Thread.sleep(1500);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }

                        DiasYeniKartHaberlesme.ResetGuvenlikRolesi = 0;
                    }).start();

                    // All four lock commands are cleared here, because the poll loop that clears
                    // them on door feedback stops once ThreadSonlansinMi is set.
                    DiasYeniKartHaberlesme.SolUstKilit = 0;
                    DiasYeniKartHaberlesme.SolAltKilit = 0;
                    DiasYeniKartHaberlesme.SagUstKilit = 0;
                    DiasYeniKartHaberlesme.SagAltKilit = 0;


                    CikisYapButon.setEnabled(false);
                    // The poll thread sees this at its next loop check and exits. If it is
                    // mid-cycle, it still finishes that cycle, including one more invokeLater
                    // update of this frame's labels.
                    ThreadSonlansinMi = true;
                    DiasYeniKartHaberlesme.DiasAnasayfaTimerFonksiyonu();//ANASAYFA TİMER'I AÇILIR.

                    // The request state is reset before SendAlarmRequest is called, and the motor
                    // is stopped after the request is sent.
                    DiasHaberlesmeServer.HeartbeatAndAlarmRequestState = 0;
                    DiasHaberlesmeServer.SendAlarmRequest("Operational",0,"", "");//OPERATIONAL OLARAK GÖNDERİLİR.

                    EziciKontrol.MotorKontrol("Dur");//MOTOR DURDURULUR.


                    // The flag is set before DiasMain.timerFonksiyonu runs, so it is already true
                    // when that timer starts.
                    DiasMain.KullaniciQrOkunsunMu = true;
                    DiasMain.timerFonksiyonu();



                    // dispose releases the frame's native resources. The static button fields keep
                    // referring to its buttons until a new instance replaces them.
                    dispose();
                    setVisible(false);
                }






            }
        });


        // Unlike exit, reset does not check the door signals and does not disable its button.
        BtnSistemReset.addActionListener(new ActionListener() {//SİSTEM RESET BUTONUNUN FONKSİYONU
            @Override
            public void actionPerformed(ActionEvent e) {
                // This sets the relay to 1 and paints the button green for a 1500 ms pulse, as the
                // exit path does.
                BtnSistemReset.setBackground(new Color(14,154,5,255));
                DiasYeniKartHaberlesme.ResetGuvenlikRolesi = 1;
                new Thread(() -> {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    // The colour is restored on the event thread, because this sleeper thread must
                    // not touch Swing components directly. The relay flag is cleared right after
                    // the restore is posted.
                    SwingUtilities.invokeLater(() -> BtnSistemReset.setBackground(_orjinalColorButon));
                    DiasYeniKartHaberlesme.ResetGuvenlikRolesi = 0;
                }).start();





            }
        });


        BtnPlastikMetalCopKovasi.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // This only raises the SolAltKilit command; the poll loop clears it once
                // SolKapiAltKilit or SolKapiAltEnduktif reads 1.
                DiasYeniKartHaberlesme.SolAltKilit = 1;





            }
        });


        BtnCamCopKovasi.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // This only raises SagAltKilit; the poll loop clears it when SagKapiAltKilit or
                // SagKapiAltEnduktif reads 1.
                DiasYeniKartHaberlesme.SagAltKilit = 1;


            }
        });


        BtnSolUstKilit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // This only raises SolUstKilit; the poll loop clears it when SolKapiUstKilit or
                // SolKapiUstEnduktif reads 1.
                DiasYeniKartHaberlesme.SolUstKilit = 1;


            }
        });

        BtnSagUstKilit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // This only raises SagUstKilit; the poll loop clears it when SagKapiUstKilit or
                // SagKapiUstEnduktif reads 1.
                DiasYeniKartHaberlesme.SagUstKilit = 1;

            }
        });

    }

    /**
     * Maps a percentage to one of five bin images in 25-point bands: below 25 gives the empty
     * image, 25 to 49 the 25 image, 50 to 74 the 50 image, 75 to 99 the 75 image, and 100 or more
     * the full image. For example, 62 picks CopKutusuYuzde50-1.png. A new ImageIcon is loaded from
     * the classpath on every call, and the poll loop makes three calls per cycle.
     */
    private void updateIconForBin(JLabel binLabel, double height) {
        ImageIcon icon = null;

        if (height < 25) {
            icon = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/CopBos-1.png")));
        } else if (height < 50) {
            icon = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/CopKutusuYuzde25-1.png")));
        } else if (height < 75) {
            icon = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/CopKutusuYuzde50-1.png")));
        } else if (height < 100) {
            icon = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/CopKutusuYuzde75-1.png")));
        } else if (height >= 100) {
            icon = new ImageIcon(Objects.requireNonNull(getClass().getResource("/Dosyalar/CopFoto/CopKutusuYuzde100-1.png")));
        }

        if (icon != null) {
            binLabel.setIcon(icon);
            binLabel.repaint(); // Ensure the UI reflects the changes
        }
    }

    /**
     * Builds the screen on the event thread. The constructor already shows the frame and starts
     * the poll thread, so creating the instance is enough.
     */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new DiasCopServisEkrani().setVisible(true);
            }
        });
    }



    /**
     * Method: $$$setupUI$$$
     * --------------------
     * IntelliJ IDEA GUI Designer tarafından kullanılan kök paneli oluşturur.
     */
    private void $$$setupUI$$$() {
        pnlCopEkrani = new JPanel();
        pnlCopEkrani.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    }

    /**
     * Method: $$$getRootComponent$$$
     * ------------------------------
     * Bu metot, bu bileşendeki üst seviye bileşeni döndürür.
     *
     * Giriş gerekmez.
     *
     * Çıkış:
     * - Üst seviye JComponent bileşeni
     */
    public JComponent $$$getRootComponent$$$() {
        return pnlCopEkrani;
    }
}
