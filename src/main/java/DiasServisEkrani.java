import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.FontUIResource;
import javax.swing.text.StyleContext;

public class DiasServisEkrani extends JFrame{
    private  JButton anasayfaButton;
    private JButton onKonveyorIleriButon;
    private JPanel pnlServisEkrani;
    private JButton IcKapakAcButon;
    private JButton ArkaKonveyorDurdurButon;
    private JButton onKonveyorgeriButon;
    private JButton IcKapakKapatButon;
    private JButton PlastikMetalAyiriciPlastikButon;
    private JButton PlastikMetalAyiriciMetalButon;
    private JButton CopKutulariCamButon;
    private JButton ArkaKonveyorPlastikMetalButon;
    private JButton CopKutulariPlastikMetalButon;
    private JButton IcAydinlatmaKapatButon;
    private JButton IcAydinlatmaAcButon;
    private JButton onKonveyordurdurButon;
    private JButton ArkaKonveyorGeriButon;
    private JButton EziciEzButon;
    private JButton EziciDurdurButon;
    private JButton EziciTerseCevirButon;
    private JButton UyariLambalariKirmiziButon;
    private JButton UyariLambalariMaviButon;
    private JButton UyariLambalariYesilButon;
    private JButton UyariLambalariSondurButon;
    private JButton btnAcilStop;
    private JButton btnKameraKontrol;
    private JButton AgirlikKalibrasyonButon;
    private JButton btnPlastikSiseTest;
    private JButton btnKonveyorTest;
    private JButton FisYazdirmaButon;
    private JButton btnMetalSiseTest;
    private JButton btnCamSiseTest;
    private JLabel lblAgirlikSensoru;
    private JLabel lblMetalSensoru;
    private JLabel lblGirisVarYokSensoru;
    private JLabel lblKapakVarYokSensoru;
    private JLabel lblPlastikMetalVarYokSensoru;
    private JLabel lblCamVarYokSensoru;
    private JLabel lblArkaKapakAltSensor;
    private JLabel lblArkaKapakUstSensor;
    private JLabel lblPlastikMetalAyiriciMetalYonu;
    private JLabel lblPlastikMetalAyiriciPlastikYonu;
    private JLabel lblPlastikMetalCopKovasiVarYok;
    private JLabel lblCamCopKovasiVarYok;
    private JLabel lblPlastikCopYukseklik;
    private JLabel lblMetalCopYukseklik;
    private JLabel lblCamCopYukseklik;
    private JLabel lblUstKapi;
    private JLabel lblAltKapi;
    private JLabel lblMotor1Encoder;
    private JLabel lblMotor2Encoder;
    private JLabel lblMotor3Encoder;
    private JLabel lblMotor4Encoder;
    public boolean CopKutulariPlastikMetalButonBasildiMi=false;
    public boolean CopKutulariCamButonBasildiMi=false;
    public boolean SolUstKapiBasildiMi=false;
    public boolean SagUstKapiBasildiMi=false;
    private JLabel lblSebekeVarYok;
    private JButton btnOnKonveyorHizKalibrasyon;
    // Create a timer.
    Timer myTimer;
    private int TimerPeriod = 250;
    int countSorgu;
    private int MotorHizCount =0;
    private  int countKonveyortest =0;
    private boolean MotorHiziAyarlaniyorMu = false;
    private JLabel lblOnKonveyorHiz;
    private JButton btnKayitliSiseFotolariniGuncelleDatabase;
    private JLabel lblUstSagKapi;
    private JLabel lblAltSagKapi;
    private JLabel lblUstSolKapi;
    private JLabel lblAltSolKapi;
    private JLabel lblMetalAlgilandiMi;
    private JButton SolUstKapi;
    private JButton SagUstKapi;
    private JLabel lblSebeke2VarYok;
    private JButton IcKapakDurdurButon;
    private JButton PlastikMetalAyiriciDurdurButton;
    private JLabel lblAcilStopButonDurum;
    private JPanel pnlSensorDurumlari;
    private JButton BtnReset;
    private JLabel lblUpsOutputVolt;
    private JLabel lblUpsInputVolt;
    private JLabel lblUpsBattery;
    private JButton BtnUykuModu;
    private JLabel lblUstSolKapiKilit;
    private JLabel lblUstSagKapiKilit;
    private JLabel lblAltSolKapiKilit;
    private JLabel lblAltSagKapiKilit;
    private int GoruntuIslemeMesajCounter = 0;
    private final Color _orjinalColorButon;


    private volatile boolean KonveyorTestBasladiMi= false;
    public volatile boolean boolDaraAlinsinMi = false;
    public int countDaraTimer = 0;

    public DiasServisEkrani() {
        $$$setupUI$$$();
        _orjinalColorButon = btnKonveyorTest.getBackground();
        countSorgu = 0;
        add(pnlServisEkrani);
        setSize(1080, 1920);
        setLocation(0,0);
        setUndecorated(true);
        setVisible(true);

        myTimer = new Timer();
        TimerTask tmr = new TimerTask() {
            @Override
            public void run() {


                if (DiasYeniKartHaberlesme.serialPortYeniKart.isOpen())
                {
                    DiasYeniKartHaberlesme.MotorGidenHareketKomutDizisi();

                    //*********Metal Kalibre Bitirme************
                    if(DiasYeniKartHaberlesme.MetalKalibre == 1)
                    {
                        DiasYeniKartHaberlesme.MetalKalibre = 0;
                    }

                    if (KonveyorTestBasladiMi){// ön konveyör test döngüsü: ileri, dur, geri, dur
                        if (countKonveyortest==1) {
                            DiasYeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", DiasMain.OnKonveyorHizDatabase);
                        }
                        else if (countKonveyortest==50) {
                            DiasYeniKartHaberlesme.OnKonveyorMotorKontrol("Dur", DiasMain.OnKonveyorHizDatabase);
                        }
                        else if (countKonveyortest==100) {
                            DiasYeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", DiasMain.OnKonveyorHizDatabase);
                        }

                        else if (countKonveyortest==150) {
                            DiasYeniKartHaberlesme.OnKonveyorMotorKontrol("Dur", DiasMain.OnKonveyorHizDatabase);
                        }
                        else if (countKonveyortest>=200) {
                            countKonveyortest=0;
                        }
                        countKonveyortest++;

                    }


                    if (boolDaraAlinsinMi)
                    {
                        if (countDaraTimer >= 0) {
                            countDaraTimer++;
                            if (DiasYeniKartHaberlesme.GelenAgirlik == 0) {
                                countDaraTimer = 0;
                                boolDaraAlinsinMi = false;
                                DiasYeniKartHaberlesme.DaraSet = 0;

                            }

                            if (countDaraTimer > 5)
                            {
                                boolDaraAlinsinMi = false;
                                DiasYeniKartHaberlesme.DaraSet = 0;
                                countDaraTimer = 0;
                            }
                        }
                    }
                    SwingUtilities.invokeLater(() -> AnlikOkunanDegerler());
                } //End serial sorgu
                else if (!DiasYeniKartHaberlesme.serialPortYeniKart.isOpen() )
                {
                    DiasYeniKartHaberlesme.SerialPortBaglan();

                }
                GoruntuIslemeMesajCounter++;
                if ((GoruntuIslemeMesajCounter * TimerPeriod) >= 15000)
                {
                    GoruntuIslemeMesajCounter = 0;
                    DiasGoruntuIslemeHaberlesme.sendMessage("CommunicationSuccessful","");
                }




            }
        };
        myTimer.schedule(tmr,0,TimerPeriod);

        anasayfaButton.addActionListener(e -> {
            anasayfaButton.setEnabled(false);
            DiasYeniKartHaberlesme.DiasAnasayfaTimerFonksiyonu();
            setVisible(false);
            DiasYeniKartHaberlesme.KameraLedKontrol("Kapat");
            try
            {
                Thread.sleep(2000);
            }catch (InterruptedException e1){}
            DiasHaberlesmeServer.HeartbeatAndAlarmRequestState=0;
            DiasHaberlesmeServer.SendAlarmRequest("Operational",0,"","");

            DiasGoruntuIslemeHaberlesme.sendMessage("StopCameraCalibration","");
            DiasYeniKartHaberlesme.EziciMotorKontrol("Dur");

            DiasMain.KullaniciQrOkunsunMu = true;
            DiasMain.timerFonksiyonu();
            tmr.cancel();
            myTimer.purge();
            myTimer.cancel();
            dispose();
        });

        // ************ Kalibrasyon Islemeri *****************
        btnOnKonveyorHizKalibrasyon.addActionListener(e -> {
            KonveyorTestBasladiMi = false;
            ButonChangeColor(btnKonveyorTest, "Orjinal");
            ButonChangeColor(onKonveyorIleriButon, "Yesil");
            ButonChangeColor(onKonveyorgeriButon, "Orjinal");
            ButonChangeColor(onKonveyordurdurButon, "Orjinal");

            ButonChangeColor(btnOnKonveyorHizKalibrasyon, "Yesil");

            DiasYeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", DiasMain.OnKonveyorHizDatabase);
            ButonChangeColor(ArkaKonveyorPlastikMetalButon, "Yesil");
            ButonChangeColor(ArkaKonveyorDurdurButon, "Orjinal");
            ButonChangeColor(ArkaKonveyorGeriButon, "Orjinal");

            DiasYeniKartHaberlesme.ArkaKonveyorMotorKontrol("PlastikMetal", DiasMain.ArkaKonveyorHiz);

            MotorHizCount = 0;
            MotorHiziAyarlaniyorMu = true;
        });

        onKonveyorIleriButon.addActionListener(e -> {
            KonveyorTestBasladiMi = false;
            ButonChangeColor(btnOnKonveyorHizKalibrasyon, "Orjinal");
            ButonChangeColor(btnKonveyorTest, "Orjinal");
            ButonChangeColor(onKonveyordurdurButon, "Orjinal");
            ButonChangeColor(onKonveyorgeriButon, "Orjinal");
            ButonChangeColor(onKonveyorIleriButon, "Yesil");
            DiasYeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri", DiasMain.OnKonveyorHizDatabase);
        });

        onKonveyordurdurButon.addActionListener(e -> OnKonveyorDurdur());
        onKonveyorgeriButon.addActionListener(e -> {
            KonveyorTestBasladiMi = false;
            ButonChangeColor(btnOnKonveyorHizKalibrasyon, "Orjinal");
            ButonChangeColor(btnKonveyorTest, "Orjinal");
            ButonChangeColor(onKonveyorIleriButon, "Orjinal");
            ButonChangeColor(onKonveyorgeriButon, "Yesil");
            ButonChangeColor(onKonveyordurdurButon, "Orjinal");
            DiasYeniKartHaberlesme.OnKonveyorMotorKontrol("Geri", DiasMain.OnKonveyorHizDatabase);
        });

        IcKapakAcButon.addActionListener(e -> {
            ButonChangeColor(IcKapakAcButon, "Yesil");
            ButonChangeColor(IcKapakKapatButon, "Orjinal");
            ButonChangeColor(IcKapakDurdurButon, "Orjinal");
            DiasYeniKartHaberlesme.KapakMotorKontrol("Ac");

        });

        IcKapakKapatButon.addActionListener(e -> {
            ButonChangeColor(IcKapakKapatButon, "Yesil");
            ButonChangeColor(IcKapakAcButon, "Orjinal");
            ButonChangeColor(IcKapakDurdurButon, "Orjinal");
            DiasYeniKartHaberlesme.KapakMotorKontrol("Kapat");
        });

        PlastikMetalAyiriciPlastikButon.addActionListener(e -> {
            ButonChangeColor(PlastikMetalAyiriciPlastikButon, "Yesil");
            ButonChangeColor(PlastikMetalAyiriciMetalButon, "Orjinal");
            ButonChangeColor(PlastikMetalAyiriciDurdurButton, "Orjinal");
            DiasYeniKartHaberlesme.PlastikMetalAyiriciMotorKontrol("Plastik");
        });

        PlastikMetalAyiriciMetalButon.addActionListener(e -> {
            ButonChangeColor(PlastikMetalAyiriciMetalButon, "Yesil");
            ButonChangeColor(PlastikMetalAyiriciPlastikButon, "Orjinal");
            ButonChangeColor(PlastikMetalAyiriciDurdurButton, "Orjinal");
            DiasYeniKartHaberlesme.PlastikMetalAyiriciMotorKontrol("Metal");
        });

        ArkaKonveyorPlastikMetalButon.addActionListener(e -> {
            ButonChangeColor(ArkaKonveyorPlastikMetalButon, "Yesil");
            ButonChangeColor(ArkaKonveyorDurdurButon, "Orjinal");
            ButonChangeColor(ArkaKonveyorGeriButon, "Orjinal");
            DiasYeniKartHaberlesme.ArkaKonveyorMotorKontrol("PlastikMetal", DiasMain.ArkaKonveyorHiz);
        });

        ArkaKonveyorDurdurButon.addActionListener(e -> ArkaKonveyorDurdur());
        ArkaKonveyorGeriButon.addActionListener(e -> {
            ButonChangeColor(ArkaKonveyorGeriButon, "Yesil");
            ButonChangeColor(ArkaKonveyorDurdurButon, "Orjinal");
            ButonChangeColor(ArkaKonveyorPlastikMetalButon, "Orjinal");
            DiasYeniKartHaberlesme.ArkaKonveyorMotorKontrol("Cam", DiasMain.ArkaKonveyorHiz);
        });

        IcAydinlatmaAcButon.addActionListener(e -> {
            ButonChangeColor(IcAydinlatmaAcButon, "Yesil");
            ButonChangeColor(IcAydinlatmaKapatButon, "Orjinal");
            DiasYeniKartHaberlesme.KameraLedKontrol("Ac");
        });

        IcAydinlatmaKapatButon.addActionListener(e -> {
            ButonChangeColor(IcAydinlatmaKapatButon, "Yesil");
            ButonChangeColor(IcAydinlatmaAcButon, "Orjinal");
            DiasYeniKartHaberlesme.KameraLedKontrol("Kapat");
        });

        EziciEzButon.addActionListener(e -> {
            ButonChangeColor(EziciEzButon, "Yesil");
            ButonChangeColor(EziciDurdurButon, "Orjinal");
            ButonChangeColor(EziciTerseCevirButon, "Orjinal");
            DiasYeniKartHaberlesme.EziciMotorKontrol("Ileri");
        });

        EziciDurdurButon.addActionListener(e -> {
            DiasYeniKartHaberlesme.EziciMotorKontrol("Dur");
            ButonChangeColor(EziciDurdurButon, "Yesil");
            ButonChangeColor(EziciTerseCevirButon, "Orjinal");
            ButonChangeColor(EziciEzButon, "Orjinal");
        });

        EziciTerseCevirButon.addActionListener(e -> {
            ButonChangeColor(EziciTerseCevirButon, "Yesil");
            ButonChangeColor(EziciDurdurButon, "Orjinal");
            ButonChangeColor(EziciEzButon, "Orjinal");
            DiasYeniKartHaberlesme.EziciMotorKontrol("Geri");
        });

        UyariLambalariKirmiziButon.addActionListener(e -> {
            ButonChangeColor(UyariLambalariKirmiziButon, "Yesil");
            ButonChangeColor(UyariLambalariMaviButon, "Orjinal");
            ButonChangeColor(UyariLambalariYesilButon, "Orjinal");
            ButonChangeColor(UyariLambalariSondurButon, "Orjinal");
            DiasYeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
        });

        UyariLambalariMaviButon.addActionListener(e -> {
            ButonChangeColor(UyariLambalariMaviButon, "Yesil");
            ButonChangeColor(UyariLambalariKirmiziButon, "Orjinal");
            ButonChangeColor(UyariLambalariYesilButon, "Orjinal");
            ButonChangeColor(UyariLambalariSondurButon, "Orjinal");
            DiasYeniKartHaberlesme.UyariLambasiRenkKontrol("Mavi");
        });

        UyariLambalariYesilButon.addActionListener(e -> {
            ButonChangeColor(UyariLambalariYesilButon, "Yesil");
            ButonChangeColor(UyariLambalariMaviButon, "Orjinal");
            ButonChangeColor(UyariLambalariKirmiziButon, "Orjinal");
            ButonChangeColor(UyariLambalariSondurButon, "Orjinal");
            DiasYeniKartHaberlesme.UyariLambasiRenkKontrol("Yesil");
        });

        UyariLambalariSondurButon.addActionListener(e -> {
            ButonChangeColor(UyariLambalariSondurButon, "Yesil");
            ButonChangeColor(UyariLambalariMaviButon, "Orjinal");
            ButonChangeColor(UyariLambalariYesilButon, "Orjinal");
            ButonChangeColor(UyariLambalariKirmiziButon, "Orjinal");
            DiasYeniKartHaberlesme.UyariLambasiRenkKontrol("Sondur");
        });



        FisYazdirmaButon.addActionListener(e->{
            try{

                YaziciBaglantiHaberlesme.SerialPortBaglanYazici();
                YaziciBaglantiHaberlesme.BarkodYazdirServisEkrani(111,222,333);

            }catch (Exception e1){}

        });
        AgirlikKalibrasyonButon.addActionListener(e -> {

            boolDaraAlinsinMi= true;
            DiasYeniKartHaberlesme.DaraSet = 1;
            DiasYeniKartHaberlesme.MetalKalibre = 1;


        });
        btnPlastikSiseTest.addActionListener(e -> {
            ButonChangeColor(btnPlastikSiseTest, "Yesil");
            ButonChangeColor(btnMetalSiseTest, "Orjinal");
            ButonChangeColor(btnCamSiseTest, "Orjinal");

            DiasYeniKartHaberlesme.KapakMotorKontrol("Ac");
            DiasYeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri",DiasMain.OnKonveyorHizDatabase);
            DiasYeniKartHaberlesme.ArkaKonveyorMotorKontrol("PlastikMetal", DiasMain.ArkaKonveyorHiz);

        });

        btnMetalSiseTest.addActionListener(e -> {
            ButonChangeColor(btnMetalSiseTest, "Yesil");
            ButonChangeColor(btnPlastikSiseTest, "Orjinal");
            ButonChangeColor(btnCamSiseTest, "Orjinal");
            DiasYeniKartHaberlesme.KapakMotorKontrol("Ac");
            DiasYeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri",DiasMain.OnKonveyorHizDatabase);
            DiasYeniKartHaberlesme.ArkaKonveyorMotorKontrol("PlastikMetal", DiasMain.ArkaKonveyorHiz);
        });

        btnCamSiseTest.addActionListener(e -> {
            ButonChangeColor(btnCamSiseTest, "Yesil");
            ButonChangeColor(btnMetalSiseTest, "Orjinal");
            ButonChangeColor(btnPlastikSiseTest, "Orjinal");
            DiasYeniKartHaberlesme.KapakMotorKontrol("Ac");
            DiasYeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri",DiasMain.OnKonveyorHizDatabase);
            DiasYeniKartHaberlesme.ArkaKonveyorMotorKontrol("Cam", DiasMain.ArkaKonveyorHiz);
        });

        btnKonveyorTest.addActionListener(e -> {
            if (!KonveyorTestBasladiMi) {
                MotorHiziAyarlaniyorMu = false;
                countKonveyortest =0;
                KonveyorTestBasladiMi = true;
                ButonChangeColor(btnKonveyorTest, "Yesil");

                ButonChangeColor(onKonveyorIleriButon, "Orjinal");
                ButonChangeColor(onKonveyorgeriButon, "Orjinal");
                ButonChangeColor(onKonveyordurdurButon, "Orjinal");

            }
            else
            {
                DiasYeniKartHaberlesme.OnKonveyorMotorKontrol("Dur",DiasMain.OnKonveyorHizDatabase);
                ButonChangeColor(btnKonveyorTest, "Orjinal");
                KonveyorTestBasladiMi = false;
            }
        });
        btnAcilStop.addActionListener(e -> {
            OnKonveyorDurdur();
            ArkaKonveyorDurdur();
            DiasYeniKartHaberlesme.EziciMotorKontrol("Dur");
        });

        btnKayitliSiseFotolariniGuncelleDatabase.addActionListener(e -> {
            Database.SiseFotolariGuncelle();
        });

        SolUstKapi.addActionListener(e -> {
            SolUstKapiBasildiMi= true;
            ButonChangeColor(SolUstKapi, "Yesil");
            DiasYeniKartHaberlesme.SolUstKilit = 1;
        });

        SagUstKapi.addActionListener(e -> {
            SagUstKapiBasildiMi= true;
            ButonChangeColor(SagUstKapi, "Yesil");
            DiasYeniKartHaberlesme.SagUstKilit = 1;
        });

        CopKutulariPlastikMetalButon.addActionListener(e -> {//alt sol kapi
            CopKutulariPlastikMetalButonBasildiMi=true;
            ButonChangeColor(CopKutulariPlastikMetalButon, "Yesil");
            DiasYeniKartHaberlesme.SolAltKilit = 1;
        });

        CopKutulariCamButon.addActionListener(e -> {//alt sag kapi
            CopKutulariCamButonBasildiMi=true;
            ButonChangeColor(CopKutulariCamButon, "Yesil");
            DiasYeniKartHaberlesme.SagAltKilit = 1;
        });

        IcKapakDurdurButon.addActionListener(e -> {
            ButonChangeColor(IcKapakDurdurButon, "Yesil");
            ButonChangeColor(IcKapakAcButon, "Orjinal");
            ButonChangeColor(IcKapakKapatButon, "Orjinal");
            DiasYeniKartHaberlesme.KapakMotorKontrol("Durdur");
        });
        PlastikMetalAyiriciDurdurButton.addActionListener(e -> {
            ButonChangeColor(PlastikMetalAyiriciDurdurButton, "Yesil");
            ButonChangeColor(PlastikMetalAyiriciPlastikButon, "Orjinal");
            ButonChangeColor(PlastikMetalAyiriciMetalButon, "Orjinal");
            DiasYeniKartHaberlesme.PlastikMetalAyiriciMotorKontrol("Durdur");
        });
        btnKameraKontrol.addActionListener(e -> {

            DiasYeniKartHaberlesme.KameraLedKontrol("Ac");
            DiasGoruntuIslemeHaberlesme.sendMessage("CameraCalibration","");
            ButonChangeColor(btnKameraKontrol, "Yesil");
            ButonChangeColor(IcAydinlatmaAcButon, "Yesil");
            ButonChangeColor(IcAydinlatmaKapatButon, "Orjinal");




        });

         BtnReset.addActionListener(e -> {
            BtnReset.setBackground(new Color(14, 154, 5, 255));
         DiasYeniKartHaberlesme.ResetGuvenlikRolesi=1;
         new Thread(() -> {
          try
          {
            Thread.sleep(1500);
          }
          catch (InterruptedException ex) { ex.printStackTrace();}
          BtnReset.setBackground(_orjinalColorButon);
           DiasYeniKartHaberlesme.ResetGuvenlikRolesi=0;
        }).start();            
    });

         BtnUykuModu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try{
                    DiasMain.SerialPortTrigger();
                    SleepMode.turnOffScreen();
                }catch (IOException ex){ ex.printStackTrace(); }
            }
        });

    }

    private void AnlikOkunanDegerler()
    {

        //***************OKUNAN SENSOR DEGERI GORSELLESTIRILIYOR************//

        if(DiasYeniKartHaberlesme.DogrulamaKabiniGirisVarYok == 1)
        {
            lblGirisVarYokSensoru.setText("Algılandı") ;
        }
        else
        {
            lblGirisVarYokSensoru.setText("-") ;
        }

        if(DiasYeniKartHaberlesme.DogrulamaKabiniCikisVarYok == 1)
        {
            lblKapakVarYokSensoru.setText("Algılandı") ;
        }
        else
        {
            lblKapakVarYokSensoru.setText("-") ;
        }

        if(DiasYeniKartHaberlesme.PlastikMetalSayiciVarYok == 1)
        {
            lblPlastikMetalVarYokSensoru.setText("Algılandı") ;
        }
        else
        {
            lblPlastikMetalVarYokSensoru.setText("-") ;
        }

        if(DiasYeniKartHaberlesme.CamSayiciVarYok == 1)
        {
            lblCamVarYokSensoru.setText("Algılandı") ;
        }
        else
        {
            lblCamVarYokSensoru.setText("-") ;
        }


        if(DiasYeniKartHaberlesme.CopKovasi1VarYok == 1)
        {
            lblPlastikMetalCopKovasiVarYok.setText("Algılandı") ;
        }
        else
        {
            lblPlastikMetalCopKovasiVarYok.setText("-") ;
        }

        if(DiasYeniKartHaberlesme.CopKovasi2VarYok == 1)
        {
            lblCamCopKovasiVarYok.setText("Algılandı") ;
        }
        else
        {
            lblCamCopKovasiVarYok.setText("-") ;
        }
        if (DiasYeniKartHaberlesme.SolKapiUstKilit == 1 || DiasYeniKartHaberlesme.SolKapiUstEnduktif == 1)
        {
            DiasYeniKartHaberlesme.SolUstKilit=0;
            ButonChangeColor(SolUstKapi, "Yesil");
            SolUstKapiBasildiMi=false;
        }
        else
        {
            if(SolUstKapiBasildiMi)
            {
                ButonChangeColor(SolUstKapi, "Sari");
            }
            else
            {
                ButonChangeColor(SolUstKapi, "Orjinal");
            }

        }

        if(DiasYeniKartHaberlesme.SolKapiUstKilit == 1)
        {
            lblUstSolKapiKilit.setText("Kapı Açık") ;
        }
        else
        {
            lblUstSolKapiKilit.setText("Kapı Kapalı") ;

        }

        if(DiasYeniKartHaberlesme.SolKapiUstEnduktif == 1)
        {
            lblUstSolKapi.setText("Açık") ;
        }
        else
        {
            lblUstSolKapi.setText("Kapalı") ;

        }

        if (DiasYeniKartHaberlesme.SagKapiUstKilit == 1 || DiasYeniKartHaberlesme.SagKapiUstEnduktif == 1)
        {
            DiasYeniKartHaberlesme.SagUstKilit=0;
            ButonChangeColor(SagUstKapi, "Yesil");
            SagUstKapiBasildiMi = false;
        }
        else
        {
            if(SagUstKapiBasildiMi)
            {
                ButonChangeColor(SagUstKapi, "Sari");
            }
            else
            {
                ButonChangeColor(SagUstKapi, "Orjinal");
            }

        }

        if(DiasYeniKartHaberlesme.SagKapiUstKilit == 1)
        {
            lblUstSagKapiKilit.setText("Kapı Açık") ;
        }
        else
        {
            lblUstSagKapiKilit.setText("Kapı Kapalı") ;

        }

        if(DiasYeniKartHaberlesme.SagKapiUstEnduktif == 1)
        {
            lblUstSagKapi.setText("Açık") ;
        }
        else
        {
            lblUstSagKapi.setText("Kapalı") ;

        }

        if (DiasYeniKartHaberlesme.SolKapiAltKilit == 1 || DiasYeniKartHaberlesme.SolKapiAltEnduktif == 1)
        {
            DiasYeniKartHaberlesme.SolAltKilit=0;
            ButonChangeColor(CopKutulariPlastikMetalButon, "Yesil");
            CopKutulariPlastikMetalButonBasildiMi= false;
        }
        else
        {
            if(CopKutulariPlastikMetalButonBasildiMi)
            {
                ButonChangeColor(CopKutulariPlastikMetalButon, "Sari");
            }
            else
            {
                ButonChangeColor(CopKutulariPlastikMetalButon, "Orjinal");
            }

        }

        if(DiasYeniKartHaberlesme.SolKapiAltKilit == 1)
        {
            lblAltSolKapiKilit.setText("Kapı Açık") ;
        }
        else
        {
            lblAltSolKapiKilit.setText("Kapı Kapalı") ;

        }

        if(DiasYeniKartHaberlesme.SolKapiAltEnduktif == 1)
        {
            lblAltSolKapi.setText("Açık") ;
        }
        else
        {
            lblAltSolKapi.setText("Kapalı") ;

        }

        if (DiasYeniKartHaberlesme.SagKapiAltKilit == 1 || DiasYeniKartHaberlesme.SagKapiAltEnduktif == 1)
        {
            DiasYeniKartHaberlesme.SagAltKilit=0;
            ButonChangeColor(CopKutulariCamButon, "Yesil");
            CopKutulariCamButonBasildiMi = false;
        }
        else
        {
            if(CopKutulariCamButonBasildiMi)
            {
                ButonChangeColor(CopKutulariCamButon, "Sari");
            }
            else
            {
                ButonChangeColor(CopKutulariCamButon, "Orjinal");
            }

        }

        if(DiasYeniKartHaberlesme.SagKapiAltKilit == 1)
        {
            lblAltSagKapiKilit.setText("Kapı Açık") ;
        }
        else
        {
            lblAltSagKapiKilit.setText("Kapı Kapalı") ;

        }

        if(DiasYeniKartHaberlesme.SagKapiAltEnduktif == 1)
        {
            lblAltSagKapi.setText("Açık") ;
        }
        else
        {
            lblAltSagKapi.setText("Kapalı") ;

        }

        if(DiasYeniKartHaberlesme.Sebeke1VarYok == 0)
        {
            lblSebekeVarYok.setText("Yok") ;

        }
        else
        {
            lblSebekeVarYok.setText("Var") ;

        }

        if(DiasYeniKartHaberlesme.Sebeke2VarYok == 0)
        {
            lblSebeke2VarYok.setText("Yok") ;

        }
        else
        {
            lblSebeke2VarYok.setText("Var") ;

        }

        if(DiasYeniKartHaberlesme.PlastikMetalAyiriciSol == 1)
        {
            lblPlastikMetalAyiriciPlastikYonu.setText("Algılandı") ;
        }
        else
        {
            lblPlastikMetalAyiriciPlastikYonu.setText("-") ;
        }

        if(DiasYeniKartHaberlesme.PlastikMetalAyiriciSag == 1)
        {
            lblPlastikMetalAyiriciMetalYonu.setText("Algılandı") ;
        }
        else
        {
            lblPlastikMetalAyiriciMetalYonu.setText("-") ;
        }

        if(DiasYeniKartHaberlesme.DogrulamaKabiniKapakAcik == 1)
        {
            lblArkaKapakAltSensor.setText("Algılandı") ;
        }
        else
        {
            lblArkaKapakAltSensor.setText("-") ;
        }

        if(DiasYeniKartHaberlesme.DogrulamaKabiniKapakKapali == 1)
        {
            lblArkaKapakUstSensor.setText("Algılandı") ;
        }
        else
        {
            lblArkaKapakUstSensor.setText("-") ;
        }
        if (DiasYeniKartHaberlesme.AcilStop1 == 1)
        {
            OnKonveyorDurdur();
            ArkaKonveyorDurdur();
            DiasYeniKartHaberlesme.EziciMotorKontrol("Dur");
            lblAcilStopButonDurum.setText("Butona Basıldı");
        }
        else lblAcilStopButonDurum.setText("-");
        lblOnKonveyorHiz.setText(String.valueOf(DiasMain.OnKonveyorHizDatabase));
        lblAgirlikSensoru.setText(String.valueOf(DiasYeniKartHaberlesme.GelenAgirlik));
        lblMetalSensoru.setText(String.valueOf(DiasYeniKartHaberlesme.GelenMetalDeger));
        lblMetalAlgilandiMi.setText(String.valueOf(DiasYeniKartHaberlesme.Metal1Sensor));
        lblPlastikCopYukseklik.setText(String.valueOf(DiasYeniKartHaberlesme.PlastikCopYukseklik));
        lblMetalCopYukseklik.setText(String.valueOf(DiasYeniKartHaberlesme.MetalCopYukseklik));
        lblCamCopYukseklik.setText(String.valueOf(DiasYeniKartHaberlesme.CamCopYukseklik));
        lblMotor1Encoder.setText(String.valueOf(DiasYeniKartHaberlesme.Motor1Speed));
        lblMotor2Encoder.setText(String.valueOf(DiasYeniKartHaberlesme.Motor2Speed));
        lblUpsBattery.setText(SNMPManager.UpsPil);
        lblUpsOutputVolt.setText(SNMPManager.UpsCikisVolt);
        lblUpsInputVolt.setText(SNMPManager.UpsGirisVolt);

    }

    private void EziciDurdur() {
        ButonChangeColor(EziciDurdurButon, "Yesil");
        ButonChangeColor(EziciEzButon, "Orjinal");
        ButonChangeColor(EziciTerseCevirButon, "Orjinal");
        DiasYeniKartHaberlesme.EziciMotorKontrol("Dur");
    }

    private void ArkaKonveyorDurdur() {
        ButonChangeColor(ArkaKonveyorDurdurButon, "Yesil");
        ButonChangeColor(ArkaKonveyorPlastikMetalButon, "Orjinal");
        ButonChangeColor(ArkaKonveyorGeriButon, "Orjinal");
        DiasYeniKartHaberlesme.ArkaKonveyorMotorKontrol("Dur",0);
    }

    private void OnKonveyorDurdur() {
        try{
            KonveyorTestBasladiMi = false;
            ButonChangeColor(btnOnKonveyorHizKalibrasyon, "Orjinal");
            ButonChangeColor(btnKonveyorTest, "Orjinal");
            ButonChangeColor(onKonveyordurdurButon, "Yesil");
            ButonChangeColor(onKonveyorIleriButon, "Orjinal");
            ButonChangeColor(onKonveyorgeriButon, "Orjinal");
            DiasYeniKartHaberlesme.OnKonveyorMotorKontrol("Dur",0);
        }catch (Exception e){}

    }

    private void ButonChangeColor(JButton _button, String strColor) // orjinal yesil sari
    {

        if(Objects.equals(strColor, "Orjinal"))
            _button.setBackground(_orjinalColorButon);
        else if(Objects.equals(strColor, "Yesil"))
            _button.setBackground(new Color(14, 154, 5, 255));
        else  if(Objects.equals(strColor,  "Sari"))
            _button.setBackground(new Color(154, 134, 5, 255));

    }
    public JComponent $$$getRootComponent$$$() {

        return pnlServisEkrani;
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        final JPanel panel1 = new JPanel();
        pnlServisEkrani = panel1;
        panel1.setLayout(new GridLayoutManager(25, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel1.setBackground(new Color(-16777216));
        final JLabel label1 = new JLabel();
        Font label1Font = this.$$$getFont$$$(null, Font.BOLD, 36, label1.getFont());
        if (label1Font != null) label1.setFont(label1Font);
        label1.setForeground(new Color(-3));
        label1.setText("SERVİS EKRANI");
        panel1.add(label1, new GridConstraints(0, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label2 = new JLabel();
        Font label2Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 22, label2.getFont());
        if (label2Font != null) label2.setFont(label2Font);
        label2.setForeground(new Color(-13452367));
        label2.setText("Ön Konveyör");
        panel1.add(label2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button1 = new JButton();
        onKonveyorIleriButon = button1;
        button1.setFocusPainted(false);
        Font button1Font = this.$$$getFont$$$(null, Font.BOLD, 22, button1.getFont());
        if (button1Font != null) button1.setFont(button1Font);
        button1.setText("İLERİ");
        panel1.add(button1, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button2 = new JButton();
        onKonveyordurdurButon = button2;
        button2.setFocusPainted(false);
        Font button2Font = this.$$$getFont$$$(null, Font.BOLD, 22, button2.getFont());
        if (button2Font != null) button2.setFont(button2Font);
        button2.setText("DURDUR");
        panel1.add(button2, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button3 = new JButton();
        onKonveyorgeriButon = button3;
        button3.setFocusPainted(false);
        Font button3Font = this.$$$getFont$$$(null, Font.BOLD, 22, button3.getFont());
        if (button3Font != null) button3.setFont(button3Font);
        button3.setText("GERİ");
        panel1.add(button3, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label3 = new JLabel();
        Font label3Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 22, label3.getFont());
        if (label3Font != null) label3.setFont(label3Font);
        label3.setForeground(new Color(-13452367));
        label3.setText("İç Kapak");
        panel1.add(label3, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button4 = new JButton();
        IcKapakAcButon = button4;
        button4.setFocusPainted(false);
        Font button4Font = this.$$$getFont$$$(null, Font.BOLD, 22, button4.getFont());
        if (button4Font != null) button4.setFont(button4Font);
        button4.setText("AÇ");
        panel1.add(button4, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button5 = new JButton();
        IcKapakKapatButon = button5;
        button5.setFocusPainted(false);
        Font button5Font = this.$$$getFont$$$(null, Font.BOLD, 22, button5.getFont());
        if (button5Font != null) button5.setFont(button5Font);
        button5.setText("KAPAT");
        panel1.add(button5, new GridConstraints(8, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label4 = new JLabel();
        Font label4Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 22, label4.getFont());
        if (label4Font != null) label4.setFont(label4Font);
        label4.setForeground(new Color(-13452367));
        label4.setText("Arka Konveyör");
        panel1.add(label4, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button6 = new JButton();
        ArkaKonveyorPlastikMetalButon = button6;
        button6.setFocusPainted(false);
        Font button6Font = this.$$$getFont$$$(null, Font.BOLD, 22, button6.getFont());
        if (button6Font != null) button6.setFont(button6Font);
        button6.setText("PLASTİK-METAL");
        panel1.add(button6, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button7 = new JButton();
        ArkaKonveyorDurdurButon = button7;
        button7.setFocusPainted(false);
        Font button7Font = this.$$$getFont$$$(null, Font.BOLD, 22, button7.getFont());
        if (button7Font != null) button7.setFont(button7Font);
        button7.setHorizontalTextPosition(SwingConstants.TRAILING);
        button7.setText("DURDUR");
        panel1.add(button7, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button8 = new JButton();
        ArkaKonveyorGeriButon = button8;
        button8.setFocusPainted(false);
        Font button8Font = this.$$$getFont$$$(null, Font.BOLD, 22, button8.getFont());
        if (button8Font != null) button8.setFont(button8Font);
        button8.setText("CAM");
        panel1.add(button8, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label5 = new JLabel();
        Font label5Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 22, label5.getFont());
        if (label5Font != null) label5.setFont(label5Font);
        label5.setForeground(new Color(-13452367));
        label5.setText("Kapı Kontrolleri");
        panel1.add(label5, new GridConstraints(9, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button9 = new JButton();
        CopKutulariPlastikMetalButon = button9;
        button9.setFocusPainted(false);
        Font button9Font = this.$$$getFont$$$(null, Font.BOLD, 22, button9.getFont());
        if (button9Font != null) button9.setFont(button9Font);
        button9.setText("PLASTİK-METAL");
        panel1.add(button9, new GridConstraints(10, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button10 = new JButton();
        FisYazdirmaButon = button10;
        button10.setFocusPainted(false);
        Font button10Font = this.$$$getFont$$$(null, Font.BOLD, 22, button10.getFont());
        if (button10Font != null) button10.setFont(button10Font);
        button10.setText("FİŞ YAZDIR");
        panel1.add(button10, new GridConstraints(20, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button11 = new JButton();
        btnPlastikSiseTest = button11;
        button11.setFocusPainted(false);
        Font button11Font = this.$$$getFont$$$(null, Font.BOLD, 22, button11.getFont());
        if (button11Font != null) button11.setFont(button11Font);
        button11.setText("PLASTİK ŞİŞE TEST");
        panel1.add(button11, new GridConstraints(16, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button12 = new JButton();
        IcKapakDurdurButon = button12;
        button12.setFocusPainted(false);
        Font button12Font = this.$$$getFont$$$(null, Font.BOLD, 22, button12.getFont());
        if (button12Font != null) button12.setFont(button12Font);
        button12.setText("DURDUR");
        panel1.add(button12, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button13 = new JButton();
        CopKutulariCamButon = button13;
        button13.setFocusPainted(false);
        Font button13Font = this.$$$getFont$$$(null, Font.BOLD, 22, button13.getFont());
        if (button13Font != null) button13.setFont(button13Font);
        button13.setText("CAM");
        panel1.add(button13, new GridConstraints(11, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button14 = new JButton();
        SolUstKapi = button14;
        button14.setFocusPainted(false);
        Font button14Font = this.$$$getFont$$$(null, Font.BOLD, 22, button14.getFont());
        if (button14Font != null) button14.setFont(button14Font);
        button14.setText("SOL UST KAPI");
        panel1.add(button14, new GridConstraints(12, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button15 = new JButton();
        btnCamSiseTest = button15;
        button15.setFocusPainted(false);
        Font button15Font = this.$$$getFont$$$(null, Font.BOLD, 22, button15.getFont());
        if (button15Font != null) button15.setFont(button15Font);
        button15.setText("CAM ŞİŞE TEST");
        panel1.add(button15, new GridConstraints(17, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label6 = new JLabel();
        Font label6Font = this.$$$getFont$$$(null, Font.BOLD, 22, label6.getFont());
        if (label6Font != null) label6.setFont(label6Font);
        label6.setForeground(new Color(-12993605));
        label6.setText("KONTROL");
        panel1.add(label6, new GridConstraints(14, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button16 = new JButton();
        btnKameraKontrol = button16;
        button16.setFocusPainted(false);
        Font button16Font = this.$$$getFont$$$(null, Font.BOLD, 22, button16.getFont());
        if (button16Font != null) button16.setFont(button16Font);
        button16.setText("KAMERA KONTROL");
        panel1.add(button16, new GridConstraints(15, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button17 = new JButton();
        AgirlikKalibrasyonButon = button17;
        button17.setFocusPainted(false);
        Font button17Font = this.$$$getFont$$$(null, Font.BOLD, 22, button17.getFont());
        if (button17Font != null) button17.setFont(button17Font);
        button17.setText("AĞIRLIK-METAL KAL");
        panel1.add(button17, new GridConstraints(16, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button18 = new JButton();
        btnKayitliSiseFotolariniGuncelleDatabase = button18;
        Font button18Font = this.$$$getFont$$$(null, Font.BOLD, 22, button18.getFont());
        if (button18Font != null) button18.setFont(button18Font);
        button18.setText("DB FOTO GUNCELLE");
        panel1.add(button18, new GridConstraints(17, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button19 = new JButton();
        btnKonveyorTest = button19;
        button19.setFocusPainted(false);
        Font button19Font = this.$$$getFont$$$(null, Font.BOLD, 22, button19.getFont());
        if (button19Font != null) button19.setFont(button19Font);
        button19.setText("KONVEYÖR TEST");
        panel1.add(button19, new GridConstraints(18, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button20 = new JButton();
        btnOnKonveyorHizKalibrasyon = button20;
        button20.setEnabled(true);
        button20.setFocusPainted(false);
        Font button20Font = this.$$$getFont$$$(null, Font.BOLD, 22, button20.getFont());
        if (button20Font != null) button20.setFont(button20Font);
        button20.setText("KON HIZ KAL.");
        panel1.add(button20, new GridConstraints(19, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label7 = new JLabel();
        Font label7Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 22, label7.getFont());
        if (label7Font != null) label7.setFont(label7Font);
        label7.setForeground(new Color(-13452367));
        label7.setText("Ezici");
        panel1.add(label7, new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button21 = new JButton();
        EziciEzButon = button21;
        button21.setBorderPainted(true);
        button21.setContentAreaFilled(true);
        button21.setFocusPainted(false);
        Font button21Font = this.$$$getFont$$$(null, Font.BOLD, 22, button21.getFont());
        if (button21Font != null) button21.setFont(button21Font);
        button21.setText("EZ");
        panel1.add(button21, new GridConstraints(6, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button22 = new JButton();
        EziciDurdurButon = button22;
        button22.setFocusPainted(false);
        Font button22Font = this.$$$getFont$$$(null, Font.BOLD, 22, button22.getFont());
        if (button22Font != null) button22.setFont(button22Font);
        button22.setText("DURDUR");
        panel1.add(button22, new GridConstraints(7, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button23 = new JButton();
        EziciTerseCevirButon = button23;
        button23.setFocusPainted(false);
        Font button23Font = this.$$$getFont$$$(null, Font.BOLD, 22, button23.getFont());
        if (button23Font != null) button23.setFont(button23Font);
        button23.setText("TERSE ÇEVİR");
        panel1.add(button23, new GridConstraints(8, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label8 = new JLabel();
        Font label8Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 22, label8.getFont());
        if (label8Font != null) label8.setFont(label8Font);
        label8.setForeground(new Color(-13452367));
        label8.setText("Uyarı Lambaları");
        panel1.add(label8, new GridConstraints(9, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button24 = new JButton();
        UyariLambalariYesilButon = button24;
        button24.setFocusPainted(false);
        Font button24Font = this.$$$getFont$$$(null, Font.BOLD, 22, button24.getFont());
        if (button24Font != null) button24.setFont(button24Font);
        button24.setText("YEŞİL");
        panel1.add(button24, new GridConstraints(10, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button25 = new JButton();
        UyariLambalariKirmiziButon = button25;
        button25.setFocusPainted(false);
        Font button25Font = this.$$$getFont$$$(null, Font.BOLD, 22, button25.getFont());
        if (button25Font != null) button25.setFont(button25Font);
        button25.setText("KIRMIZI");
        panel1.add(button25, new GridConstraints(11, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button26 = new JButton();
        UyariLambalariMaviButon = button26;
        button26.setFocusPainted(false);
        Font button26Font = this.$$$getFont$$$(null, Font.BOLD, 22, button26.getFont());
        if (button26Font != null) button26.setFont(button26Font);
        button26.setText("MAVİ");
        panel1.add(button26, new GridConstraints(12, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button27 = new JButton();
        UyariLambalariSondurButon = button27;
        button27.setFocusPainted(false);
        Font button27Font = this.$$$getFont$$$(null, Font.BOLD, 22, button27.getFont());
        if (button27Font != null) button27.setFont(button27Font);
        button27.setText("SÖNDÜR");
        panel1.add(button27, new GridConstraints(13, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button28 = new JButton();
        SagUstKapi = button28;
        button28.setFocusPainted(false);
        Font button28Font = this.$$$getFont$$$(null, Font.BOLD, 22, button28.getFont());
        if (button28Font != null) button28.setFont(button28Font);
        button28.setText("SAG UST KAPI");
        panel1.add(button28, new GridConstraints(13, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label9 = new JLabel();
        Font label9Font = this.$$$getFont$$$(null, Font.BOLD, 22, label9.getFont());
        if (label9Font != null) label9.setFont(label9Font);
        label9.setForeground(new Color(-12993605));
        label9.setText("ŞİŞE TEST");
        panel1.add(label9, new GridConstraints(14, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button29 = new JButton();
        btnMetalSiseTest = button29;
        button29.setFocusPainted(false);
        Font button29Font = this.$$$getFont$$$(null, Font.BOLD, 22, button29.getFont());
        if (button29Font != null) button29.setFont(button29Font);
        button29.setText("METAL ŞİŞE TEST");
        panel1.add(button29, new GridConstraints(15, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label10 = new JLabel();
        Font label10Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 22, label10.getFont());
        if (label10Font != null) label10.setFont(label10Font);
        label10.setForeground(new Color(-13452367));
        label10.setText("İç Aydınlatma");
        panel1.add(label10, new GridConstraints(18, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button30 = new JButton();
        IcAydinlatmaAcButon = button30;
        button30.setFocusPainted(false);
        Font button30Font = this.$$$getFont$$$(null, Font.BOLD, 22, button30.getFont());
        if (button30Font != null) button30.setFont(button30Font);
        button30.setText("AÇ");
        panel1.add(button30, new GridConstraints(19, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button31 = new JButton();
        IcAydinlatmaKapatButon = button31;
        button31.setFocusPainted(false);
        Font button31Font = this.$$$getFont$$$(null, Font.BOLD, 22, button31.getFont());
        if (button31Font != null) button31.setFont(button31Font);
        button31.setText("KAPAT");
        panel1.add(button31, new GridConstraints(20, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button32 = new JButton();
        btnAcilStop = button32;
        button32.setBackground(new Color(-16777216));
        button32.setBorderPainted(false);
        button32.setContentAreaFilled(false);
        button32.setIcon(new ImageIcon(getClass().getResource("/Dosyalar/acilstop.png")));
        button32.setText("");
        panel1.add(button32, new GridConstraints(18, 2, 6, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JPanel panel2 = new JPanel();
        pnlSensorDurumlari = panel2;
        panel2.setLayout(new GridBagLayout());
        panel2.setBackground(new Color(-16777216));
        panel1.add(panel2, new GridConstraints(1, 2, 17, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JLabel label11 = new JLabel();
        Font label11Font = this.$$$getFont$$$(null, Font.BOLD, 18, label11.getFont());
        if (label11Font != null) label11.setFont(label11Font);
        label11.setForeground(new Color(-3));
        label11.setText("Ağırlık Sensörü ");
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label11, gbc);
        final JLabel label12 = new JLabel();
        Font label12Font = this.$$$getFont$$$(null, Font.BOLD, 18, label12.getFont());
        if (label12Font != null) label12.setFont(label12Font);
        label12.setForeground(new Color(-3));
        label12.setText("Metal Sensörü Degeri");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label12, gbc);
        final JLabel label13 = new JLabel();
        Font label13Font = this.$$$getFont$$$(null, Font.BOLD, 18, label13.getFont());
        if (label13Font != null) label13.setFont(label13Font);
        label13.setForeground(new Color(-3));
        label13.setText("Giriş Var-Yok Sensörü ");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label13, gbc);
        final JLabel label14 = new JLabel();
        Font label14Font = this.$$$getFont$$$(null, Font.BOLD, 18, label14.getFont());
        if (label14Font != null) label14.setFont(label14Font);
        label14.setForeground(new Color(-3));
        label14.setText("Kapak Var-Yok Sensörü ");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label14, gbc);
        final JLabel label15 = new JLabel();
        Font label15Font = this.$$$getFont$$$(null, Font.BOLD, 18, label15.getFont());
        if (label15Font != null) label15.setFont(label15Font);
        label15.setForeground(new Color(-3));
        label15.setText("Plastik-Metal Var-Yok Sensörü ");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label15, gbc);
        final JLabel label16 = new JLabel();
        Font label16Font = this.$$$getFont$$$(null, Font.BOLD, 18, label16.getFont());
        if (label16Font != null) label16.setFont(label16Font);
        label16.setForeground(new Color(-3));
        label16.setText("Cam Var-Yok Sensörü ");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 7;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label16, gbc);
        final JLabel label17 = new JLabel();
        Font label17Font = this.$$$getFont$$$(null, Font.BOLD, 18, label17.getFont());
        if (label17Font != null) label17.setFont(label17Font);
        label17.setForeground(new Color(-3));
        label17.setText("Arka Kapak Alt Sensör  ");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 8;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label17, gbc);
        final JLabel label18 = new JLabel();
        Font label18Font = this.$$$getFont$$$(null, Font.BOLD, 18, label18.getFont());
        if (label18Font != null) label18.setFont(label18Font);
        label18.setForeground(new Color(-3));
        label18.setText("Arka Kapak Ust Sensor");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 9;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label18, gbc);
        final JLabel label19 = new JLabel();
        Font label19Font = this.$$$getFont$$$(null, Font.BOLD, 18, label19.getFont());
        if (label19Font != null) label19.setFont(label19Font);
        label19.setForeground(new Color(-3));
        label19.setText("Plastik Cam Ayırıcı Cam Yonu  ");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 10;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label19, gbc);
        final JLabel label20 = new JLabel();
        Font label20Font = this.$$$getFont$$$(null, Font.BOLD, 18, label20.getFont());
        if (label20Font != null) label20.setFont(label20Font);
        label20.setForeground(new Color(-3));
        label20.setText("Plastik Cam Ayırıcı Plastik Yonu  ");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 11;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label20, gbc);
        final JLabel label21 = new JLabel();
        Font label21Font = this.$$$getFont$$$(null, Font.BOLD, 18, label21.getFont());
        if (label21Font != null) label21.setFont(label21Font);
        label21.setForeground(new Color(-3));
        label21.setText("Plastik-Metal Çöp Kovası Var-Yok ");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 12;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label21, gbc);
        final JLabel label22 = new JLabel();
        Font label22Font = this.$$$getFont$$$(null, Font.BOLD, 18, label22.getFont());
        if (label22Font != null) label22.setFont(label22Font);
        label22.setForeground(new Color(-3));
        label22.setText("Cam Çöp Kovası Var-Yok");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 13;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label22, gbc);
        final JLabel label23 = new JLabel();
        Font label23Font = this.$$$getFont$$$(null, Font.BOLD, 18, label23.getFont());
        if (label23Font != null) label23.setFont(label23Font);
        label23.setForeground(new Color(-3));
        label23.setText("Plastik Çöp Yükseklik  ");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 14;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label23, gbc);
        final JLabel label24 = new JLabel();
        Font label24Font = this.$$$getFont$$$(null, Font.BOLD, 18, label24.getFont());
        if (label24Font != null) label24.setFont(label24Font);
        label24.setForeground(new Color(-3));
        label24.setText("Metal Çöp Yükseklik  ");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 15;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label24, gbc);
        final JLabel label25 = new JLabel();
        Font label25Font = this.$$$getFont$$$(null, Font.BOLD, 18, label25.getFont());
        if (label25Font != null) label25.setFont(label25Font);
        label25.setForeground(new Color(-3));
        label25.setText("Cam Çöp Yükseklik  ");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 16;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label25, gbc);
        final JLabel label26 = new JLabel();
        Font label26Font = this.$$$getFont$$$(null, Font.BOLD, 18, label26.getFont());
        if (label26Font != null) label26.setFont(label26Font);
        label26.setForeground(new Color(-3));
        label26.setText("Ust Sol Kapı Sensör");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 17;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label26, gbc);
        final JLabel label27 = new JLabel();
        Font label27Font = this.$$$getFont$$$(null, Font.BOLD, 18, label27.getFont());
        if (label27Font != null) label27.setFont(label27Font);
        label27.setForeground(new Color(-3));
        label27.setText("Alt Sol Kapı Sensör");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 19;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label27, gbc);
        final JLabel label28 = new JLabel();
        label28.setBackground(new Color(-16777216));
        Font label28Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 22, label28.getFont());
        if (label28Font != null) label28.setFont(label28Font);
        label28.setForeground(new Color(-13452367));
        label28.setText("SENSÖR DURUMLARI");
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        panel2.add(label28, gbc);
        final JLabel label29 = new JLabel();
        lblAgirlikSensoru = label29;
        Font label29Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label29.getFont());
        if (label29Font != null) label29.setFont(label29Font);
        label29.setForeground(new Color(-12993615));
        label29.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label29, gbc);
        final JLabel label30 = new JLabel();
        lblMetalSensoru = label30;
        Font label30Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label30.getFont());
        if (label30Font != null) label30.setFont(label30Font);
        label30.setForeground(new Color(-12993615));
        label30.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label30, gbc);
        final JLabel label31 = new JLabel();
        lblGirisVarYokSensoru = label31;
        Font label31Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label31.getFont());
        if (label31Font != null) label31.setFont(label31Font);
        label31.setForeground(new Color(-12993615));
        label31.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 4;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label31, gbc);
        final JLabel label32 = new JLabel();
        lblKapakVarYokSensoru = label32;
        Font label32Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label32.getFont());
        if (label32Font != null) label32.setFont(label32Font);
        label32.setForeground(new Color(-12993615));
        label32.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 5;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label32, gbc);
        final JLabel label33 = new JLabel();
        lblPlastikMetalVarYokSensoru = label33;
        Font label33Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label33.getFont());
        if (label33Font != null) label33.setFont(label33Font);
        label33.setForeground(new Color(-12993615));
        label33.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 6;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label33, gbc);
        final JLabel label34 = new JLabel();
        lblCamVarYokSensoru = label34;
        Font label34Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label34.getFont());
        if (label34Font != null) label34.setFont(label34Font);
        label34.setForeground(new Color(-12993615));
        label34.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 7;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label34, gbc);
        final JLabel label35 = new JLabel();
        lblArkaKapakAltSensor = label35;
        Font label35Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label35.getFont());
        if (label35Font != null) label35.setFont(label35Font);
        label35.setForeground(new Color(-12993615));
        label35.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 8;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label35, gbc);
        final JLabel label36 = new JLabel();
        lblArkaKapakUstSensor = label36;
        Font label36Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label36.getFont());
        if (label36Font != null) label36.setFont(label36Font);
        label36.setForeground(new Color(-12993615));
        label36.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 9;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label36, gbc);
        final JLabel label37 = new JLabel();
        lblPlastikMetalAyiriciMetalYonu = label37;
        Font label37Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label37.getFont());
        if (label37Font != null) label37.setFont(label37Font);
        label37.setForeground(new Color(-12993615));
        label37.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 10;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label37, gbc);
        final JLabel label38 = new JLabel();
        lblPlastikMetalAyiriciPlastikYonu = label38;
        Font label38Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label38.getFont());
        if (label38Font != null) label38.setFont(label38Font);
        label38.setForeground(new Color(-12993615));
        label38.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 11;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label38, gbc);
        final JLabel label39 = new JLabel();
        lblPlastikMetalCopKovasiVarYok = label39;
        Font label39Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label39.getFont());
        if (label39Font != null) label39.setFont(label39Font);
        label39.setForeground(new Color(-12993615));
        label39.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 12;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label39, gbc);
        final JLabel label40 = new JLabel();
        lblCamCopKovasiVarYok = label40;
        Font label40Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label40.getFont());
        if (label40Font != null) label40.setFont(label40Font);
        label40.setForeground(new Color(-12993615));
        label40.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 13;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label40, gbc);
        final JLabel label41 = new JLabel();
        lblPlastikCopYukseklik = label41;
        Font label41Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label41.getFont());
        if (label41Font != null) label41.setFont(label41Font);
        label41.setForeground(new Color(-12993615));
        label41.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 14;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label41, gbc);
        final JLabel label42 = new JLabel();
        lblMetalCopYukseklik = label42;
        Font label42Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label42.getFont());
        if (label42Font != null) label42.setFont(label42Font);
        label42.setForeground(new Color(-12993615));
        label42.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 15;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label42, gbc);
        final JLabel label43 = new JLabel();
        lblCamCopYukseklik = label43;
        Font label43Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label43.getFont());
        if (label43Font != null) label43.setFont(label43Font);
        label43.setForeground(new Color(-12993615));
        label43.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 16;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label43, gbc);
        final JLabel label44 = new JLabel();
        Font label44Font = this.$$$getFont$$$(null, Font.BOLD, 18, label44.getFont());
        if (label44Font != null) label44.setFont(label44Font);
        label44.setForeground(new Color(-3));
        label44.setText("Motor 2 Encoder");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 26;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label44, gbc);
        final JLabel label45 = new JLabel();
        lblMotor2Encoder = label45;
        Font label45Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label45.getFont());
        if (label45Font != null) label45.setFont(label45Font);
        label45.setForeground(new Color(-12993615));
        label45.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 26;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label45, gbc);
        final JLabel label46 = new JLabel();
        Font label46Font = this.$$$getFont$$$(null, Font.BOLD, 18, label46.getFont());
        if (label46Font != null) label46.setFont(label46Font);
        label46.setForeground(new Color(-3));
        label46.setText("Motor 3 Encoder");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 27;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label46, gbc);
        final JLabel label47 = new JLabel();
        Font label47Font = this.$$$getFont$$$(null, Font.BOLD, 18, label47.getFont());
        if (label47Font != null) label47.setFont(label47Font);
        label47.setForeground(new Color(-3));
        label47.setText("Motor 4 Encoder");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 28;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label47, gbc);
        final JLabel label48 = new JLabel();
        lblMotor3Encoder = label48;
        Font label48Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label48.getFont());
        if (label48Font != null) label48.setFont(label48Font);
        label48.setForeground(new Color(-12993615));
        label48.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 27;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label48, gbc);
        final JLabel label49 = new JLabel();
        lblMotor4Encoder = label49;
        Font label49Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label49.getFont());
        if (label49Font != null) label49.setFont(label49Font);
        label49.setForeground(new Color(-12993615));
        label49.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 28;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label49, gbc);
        final JLabel label50 = new JLabel();
        Font label50Font = this.$$$getFont$$$(null, Font.BOLD, 18, label50.getFont());
        if (label50Font != null) label50.setFont(label50Font);
        label50.setForeground(new Color(-3));
        label50.setText("On Konveyor Hiz");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 32;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label50, gbc);
        final JLabel label51 = new JLabel();
        Font label51Font = this.$$$getFont$$$(null, Font.BOLD, 18, label51.getFont());
        if (label51Font != null) label51.setFont(label51Font);
        label51.setForeground(new Color(-3));
        label51.setText("Sebeke1 Kontrol");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 29;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label51, gbc);
        final JLabel label52 = new JLabel();
        lblSebekeVarYok = label52;
        Font label52Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label52.getFont());
        if (label52Font != null) label52.setFont(label52Font);
        label52.setForeground(new Color(-12993615));
        label52.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 29;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label52, gbc);
        final JLabel label53 = new JLabel();
        lblOnKonveyorHiz = label53;
        Font label53Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label53.getFont());
        if (label53Font != null) label53.setFont(label53Font);
        label53.setForeground(new Color(-12993615));
        label53.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 32;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label53, gbc);
        final JLabel label54 = new JLabel();
        Font label54Font = this.$$$getFont$$$(null, Font.BOLD, 18, label54.getFont());
        if (label54Font != null) label54.setFont(label54Font);
        label54.setForeground(new Color(-3));
        label54.setText("Ust Sag Kapı Sensör");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 18;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label54, gbc);
        final JLabel label55 = new JLabel();
        Font label55Font = this.$$$getFont$$$(null, Font.BOLD, 18, label55.getFont());
        if (label55Font != null) label55.setFont(label55Font);
        label55.setForeground(new Color(-3));
        label55.setText("Alt Sag Kapı Sensör");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 20;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label55, gbc);
        final JLabel label56 = new JLabel();
        lblUstSagKapi = label56;
        Font label56Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label56.getFont());
        if (label56Font != null) label56.setFont(label56Font);
        label56.setForeground(new Color(-12993615));
        label56.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 18;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label56, gbc);
        final JLabel label57 = new JLabel();
        lblAltSagKapi = label57;
        Font label57Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label57.getFont());
        if (label57Font != null) label57.setFont(label57Font);
        label57.setForeground(new Color(-12993615));
        label57.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 20;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label57, gbc);
        final JLabel label58 = new JLabel();
        lblUstSolKapi = label58;
        Font label58Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label58.getFont());
        if (label58Font != null) label58.setFont(label58Font);
        label58.setForeground(new Color(-12993615));
        label58.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 17;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label58, gbc);
        final JLabel label59 = new JLabel();
        lblAltSolKapi = label59;
        Font label59Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label59.getFont());
        if (label59Font != null) label59.setFont(label59Font);
        label59.setForeground(new Color(-12993615));
        label59.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 19;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label59, gbc);
        final JLabel label60 = new JLabel();
        Font label60Font = this.$$$getFont$$$(null, Font.BOLD, 18, label60.getFont());
        if (label60Font != null) label60.setFont(label60Font);
        label60.setForeground(new Color(-3));
        label60.setText("Metal Algilandi");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label60, gbc);
        final JLabel label61 = new JLabel();
        lblMetalAlgilandiMi = label61;
        Font label61Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label61.getFont());
        if (label61Font != null) label61.setFont(label61Font);
        label61.setForeground(new Color(-12993615));
        label61.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label61, gbc);
        final JLabel label62 = new JLabel();
        Font label62Font = this.$$$getFont$$$(null, Font.BOLD, 18, label62.getFont());
        if (label62Font != null) label62.setFont(label62Font);
        label62.setForeground(new Color(-3));
        label62.setText("Sebeke2 Kontrol");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 30;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label62, gbc);
        final JLabel label63 = new JLabel();
        lblSebeke2VarYok = label63;
        Font label63Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label63.getFont());
        if (label63Font != null) label63.setFont(label63Font);
        label63.setForeground(new Color(-12993615));
        label63.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 30;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label63, gbc);
        final JLabel label64 = new JLabel();
        Font label64Font = this.$$$getFont$$$(null, Font.BOLD, 18, label64.getFont());
        if (label64Font != null) label64.setFont(label64Font);
        label64.setForeground(new Color(-3));
        label64.setText("ACİL STOP DURUM");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 31;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label64, gbc);
        final JLabel label65 = new JLabel();
        lblAcilStopButonDurum = label65;
        Font label65Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label65.getFont());
        if (label65Font != null) label65.setFont(label65Font);
        label65.setForeground(new Color(-12993615));
        label65.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 31;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label65, gbc);
        final JLabel label66 = new JLabel();
        Font label66Font = this.$$$getFont$$$(null, Font.BOLD, 18, label66.getFont());
        if (label66Font != null) label66.setFont(label66Font);
        label66.setForeground(new Color(-3));
        label66.setText("UPS OUTPUT VOLT");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 33;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label66, gbc);
        final JLabel label67 = new JLabel();
        Font label67Font = this.$$$getFont$$$(null, Font.BOLD, 18, label67.getFont());
        if (label67Font != null) label67.setFont(label67Font);
        label67.setForeground(new Color(-3));
        label67.setText("UPS INPUT VOLT");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 34;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label67, gbc);
        final JLabel label68 = new JLabel();
        Font label68Font = this.$$$getFont$$$(null, Font.BOLD, 18, label68.getFont());
        if (label68Font != null) label68.setFont(label68Font);
        label68.setForeground(new Color(-3));
        label68.setText("UPS BATTERY");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 35;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label68, gbc);
        final JLabel label69 = new JLabel();
        lblUpsOutputVolt = label69;
        Font label69Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label69.getFont());
        if (label69Font != null) label69.setFont(label69Font);
        label69.setForeground(new Color(-12993615));
        label69.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 33;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label69, gbc);
        final JLabel label70 = new JLabel();
        lblUpsInputVolt = label70;
        Font label70Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label70.getFont());
        if (label70Font != null) label70.setFont(label70Font);
        label70.setForeground(new Color(-12993615));
        label70.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 34;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label70, gbc);
        final JLabel label71 = new JLabel();
        lblUpsBattery = label71;
        Font label71Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label71.getFont());
        if (label71Font != null) label71.setFont(label71Font);
        label71.setForeground(new Color(-12993615));
        label71.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 35;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label71, gbc);
        final JLabel label72 = new JLabel();
        Font label72Font = this.$$$getFont$$$(null, Font.BOLD, 18, label72.getFont());
        if (label72Font != null) label72.setFont(label72Font);
        label72.setForeground(new Color(-3));
        label72.setText("Ust Sol Kapı Kilit");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 21;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label72, gbc);
        final JLabel label73 = new JLabel();
        Font label73Font = this.$$$getFont$$$(null, Font.BOLD, 18, label73.getFont());
        if (label73Font != null) label73.setFont(label73Font);
        label73.setForeground(new Color(-3));
        label73.setText("Ust Sag Kapı Kilit");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 22;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label73, gbc);
        final JLabel label74 = new JLabel();
        Font label74Font = this.$$$getFont$$$(null, Font.BOLD, 18, label74.getFont());
        if (label74Font != null) label74.setFont(label74Font);
        label74.setForeground(new Color(-3));
        label74.setText("Alt Sol Kapı Kilit");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 23;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label74, gbc);
        final JLabel label75 = new JLabel();
        Font label75Font = this.$$$getFont$$$(null, Font.BOLD, 18, label75.getFont());
        if (label75Font != null) label75.setFont(label75Font);
        label75.setForeground(new Color(-3));
        label75.setText("Alt Sag Kapı Kilit");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 24;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label75, gbc);
        final JLabel label76 = new JLabel();
        Font label76Font = this.$$$getFont$$$(null, Font.BOLD, 18, label76.getFont());
        if (label76Font != null) label76.setFont(label76Font);
        label76.setForeground(new Color(-3));
        label76.setText("Motor 1 Encoder");
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 25;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label76, gbc);
        final JLabel label77 = new JLabel();
        lblMotor1Encoder = label77;
        Font label77Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label77.getFont());
        if (label77Font != null) label77.setFont(label77Font);
        label77.setForeground(new Color(-12993615));
        label77.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 25;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label77, gbc);
        final JLabel label78 = new JLabel();
        lblUstSolKapiKilit = label78;
        Font label78Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label78.getFont());
        if (label78Font != null) label78.setFont(label78Font);
        label78.setForeground(new Color(-12993615));
        label78.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 21;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label78, gbc);
        final JLabel label79 = new JLabel();
        lblUstSagKapiKilit = label79;
        Font label79Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label79.getFont());
        if (label79Font != null) label79.setFont(label79Font);
        label79.setForeground(new Color(-12993615));
        label79.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 22;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label79, gbc);
        final JLabel label80 = new JLabel();
        lblAltSolKapiKilit = label80;
        Font label80Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label80.getFont());
        if (label80Font != null) label80.setFont(label80Font);
        label80.setForeground(new Color(-12993615));
        label80.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 23;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label80, gbc);
        final JLabel label81 = new JLabel();
        lblAltSagKapiKilit = label81;
        Font label81Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 16, label81.getFont());
        if (label81Font != null) label81.setFont(label81Font);
        label81.setForeground(new Color(-12993615));
        label81.setText("-");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 24;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label81, gbc);
        final JButton button33 = new JButton();
        anasayfaButton = button33;
        button33.setBackground(new Color(-3));
        button33.setFocusPainted(false);
        Font button33Font = this.$$$getFont$$$(null, Font.BOLD, 36, button33.getFont());
        if (button33Font != null) button33.setFont(button33Font);
        button33.setForeground(new Color(-16777216));
        button33.setText("   ÇIKIŞ YAP   ");
        panel1.add(button33, new GridConstraints(24, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label83 = new JLabel();
        Font label83Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 22, label83.getFont());
        if (label83Font != null) label83.setFont(label83Font);
        label83.setForeground(new Color(-13452367));
        label83.setText("Plastik-Cam Ayırıcı");
        panel1.add(label83, new GridConstraints(21, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button34 = new JButton();
        PlastikMetalAyiriciPlastikButon = button34;
        button34.setFocusPainted(false);
        Font button34Font = this.$$$getFont$$$(null, Font.BOLD, 22, button34.getFont());
        if (button34Font != null) button34.setFont(button34Font);
        button34.setText("PLASTIK / METAL");
        panel1.add(button34, new GridConstraints(22, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button35 = new JButton();
        PlastikMetalAyiriciDurdurButton = button35;
        button35.setFocusPainted(false);
        Font button35Font = this.$$$getFont$$$(null, Font.BOLD, 22, button35.getFont());
        if (button35Font != null) button35.setFont(button35Font);
        button35.setText("DURDUR");
        panel1.add(button35, new GridConstraints(23, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button36 = new JButton();
        PlastikMetalAyiriciMetalButon = button36;
        button36.setFocusPainted(false);
        Font button36Font = this.$$$getFont$$$(null, Font.BOLD, 22, button36.getFont());
        if (button36Font != null) button36.setFont(button36Font);
        button36.setText("CAM");
        panel1.add(button36, new GridConstraints(24, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label84 = new JLabel();
        Font label84Font = this.$$$getFont$$$("Fira Code", Font.BOLD, 22, label84.getFont());
        if (label84Font != null) label84.setFont(label84Font);
        label84.setForeground(new Color(-13452367));
        label84.setText("Sistem Reset");
        panel1.add(label84, new GridConstraints(21, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button37 = new JButton();
        BtnReset = button37;
        button37.setFocusPainted(false);
        Font button37Font = this.$$$getFont$$$(null, Font.BOLD, 22, button37.getFont());
        if (button37Font != null) button37.setFont(button37Font);
        button37.setText("RESET");
        panel1.add(button37, new GridConstraints(22, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button38 = new JButton();
        BtnUykuModu = button38;
        button38.setFocusPainted(false);
        Font button38Font = this.$$$getFont$$$(null, Font.BOLD, 22, button38.getFont());
        if (button38Font != null) button38.setFont(button38Font);
        button38.setText("UYKU MODU");
        panel1.add(button38, new GridConstraints(23, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /**
     * @noinspection ALL
     */
    private Font $$$getFont$$$(String fontName, int style, int size, Font currentFont) {
        if (currentFont == null) return null;
        String resultName;
        if (fontName == null) {
            resultName = currentFont.getName();
        } else {
            Font testFont = new Font(fontName, Font.PLAIN, 10);
            if (testFont.canDisplay('a') && testFont.canDisplay('1')) {
                resultName = fontName;
            } else {
                resultName = currentFont.getName();
            }
        }
        Font font = new Font(resultName, style >= 0 ? style : currentFont.getStyle(), size >= 0 ? size : currentFont.getSize());
        boolean isMac = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH).startsWith("mac");
        Font fontWithFallback = isMac ? new Font(font.getFamily(), font.getStyle(), font.getSize()) : new StyleContext().getFont(font.getFamily(), font.getStyle(), font.getSize());
        return fontWithFallback instanceof FontUIResource ? fontWithFallback : new FontUIResource(fontWithFallback);
    }

}
