/*
 * Keeps a line-based JSON link over TCP to a peer on the local machine and acts on the bottle
 * reports it sends. Each new instance opens a connection, stores it in the static socket, input
 * and output fields, and starts a thread that reads its lines. So sendMessage always writes to the
 * newest instance's connection. For a "SiseBilgisi" report, the barcode is looked up in
 * formAnaSayfa._SiseBilgileriListesi and the ink states are checked against the matched entry. The
 * bottle is then either accepted (blue lamp, forward conveyor, sound) or rejected as "Tanimsiz"
 * (red lamp, reverse, warning). Failed reads, failed writes and explicit disconnects can each lead
 * to constructing a new instance, which is how the link reconnects.
 */
import BelmeRel.NeroBaseModel;

import MelroLor.BarkodVeMateryal;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Objects;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

public class GoruntuIslemeBaslik {
    public GoruntuIslemeBaslik()
    {
        // Any failure here, such as nothing listening on the port, is swallowed. The static fields
        // keep their previous values, no receive thread starts and nothing retries.
        try {
            socket = new Socket("127.0.0.1", 6621); // Localhost ve port numaranızı buraya girin
            // Each instance keeps its own connection so that ReceiveMessage can later tell whether
            // the static socket has moved on to a newer one.
            baglanti = socket;
            input = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            output = new PrintWriter(socket.getOutputStream(), true);
            GoruntuIslemeHaberlesmeDevamEdiyorMu = true;
            GoruntuIslemeBaglantiSaglandiMi = true;
            receiveThread = new Thread(this::ReceiveMessage);
            receiveThread.start();
            // This goes through the static socket just assigned; if the write fails, sendMessage
            // constructs yet another instance.
            sendMessage("HaberlesmeSaglandiMi" ,"");
        } catch (Exception e) {

        }

    }
    /**
     * Closes the current static connection and opens a new one; closing the socket also makes the
     * blocked receive thread's read fail, and its handler then sees a closed connection and does
     * not reconnect a second time.
     */
    public static void GoruntuIslemeHaberlesmeBaglantiKes()
    {
        try {
            socket.close();
            input.close();
            output.close();
            // The flags are cleared only if the three close calls succeed; an exception from any
            // of them skips the reset and the new GoruntuIslemeBaslik.
            GoruntuIslemeBaglantiSaglandiMi = false;
            GoruntuIslemeHaberlesmeDevamEdiyorMu = false;
            new GoruntuIslemeBaslik();
        } catch (Exception e) {
        }
    }
    /**
     * Created with autoflush, so each println in sendMessage is pushed to the socket at once.
     */
    static PrintWriter output;
    Thread receiveThread;
    /**
     * Holds the most recent connection; every successful constructor overwrites it, together with
     * input and output.
     */
    static java.net.Socket socket;
    /**
     * This instance's own connection; socket may already hold a newer one.
     */
    private Socket baglanti;
    /**
     * ReceiveMessage reads through its own reader on baglanti; this reader is only used to be
     * closed on disconnect.
     */
    static BufferedReader input;
    /**
     * Reset to "ŞİŞENİZİ ATINIZ" on every bottle report and set to the undefined-barcode text when
     * a bottle is rejected.
     */
    public static String strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ ATINIZ";
    /**
     * In the shown code this flag and the next are always set together: true after a connection is
     * opened, false on disconnect or before reconnecting.
     */
    public static boolean GoruntuIslemeBaglantiSaglandiMi = false;
    public static boolean GoruntuIslemeHaberlesmeDevamEdiyorMu = false;
    private void ReceiveMessage() {
        try {
            BufferedReader socketStream = new BufferedReader(new InputStreamReader(baglanti.getInputStream()));

            String data;
            // Each line is treated as one complete JSON message, however its bytes are split
            // across reads.
            while ((data = socketStream.readLine()) != null) {
                try {
                    // A line that is not valid JSON, or whose Data or Message is missing, throws
                    // here or below and is skipped by the inner catch; reading then continues with
                    // the next line.
                    PythonBaseModelBaslik _pythonBaseModel = new Gson().fromJson(data, PythonBaseModelBaslik.class);
                    System.out.println("BARKOD NO: "+_pythonBaseModel.Data.getBarcode_info() + " \n BARKOD MUREKKEP: "+_pythonBaseModel.Data.getBarcode_stuation()+"\n LOGO MUREKKEP: "+_pythonBaseModel.Data.getLogo_stuation());

                    // Reset for every parsed message, whether or not it is a bottle report.
                    formGirisBasarili.KullaniciIslemThreadCount = 0;
                    if (_pythonBaseModel.Message.equals("SiseBilgisi"))
                    {
                        // The timer is read back only on the two accept paths; a rejection leaves
                        // it running until the next report restarts it.
                        FunctionProcessingTimeCalculate.StartTimer();
                        YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = false;
                        String gelenBarkod = _pythonBaseModel.Data.getBarcode_info();

                        String murekkepLogoKontrol = _pythonBaseModel.Data.getLogo_stuation();
                        String murekkepBarkodKontrol = _pythonBaseModel.Data.getBarcode_stuation();
                        strBilgilendirmeGoruntuIsleme = "ŞİŞENİZİ ATINIZ";
                        boolean SiseBulunduMu = false;
                        // Linear scan: the first entry with the incoming barcode decides the
                        // outcome, and the break below ends the scan even when the ink check
                        // fails, so later duplicates are never consulted.
                        for (BarkodVeMateryal barkodMateryalBilgisi : formAnaSayfa._SiseBilgileriListesi) {

                            if (barkodMateryalBilgisi.getBarkod().equals(gelenBarkod) && !Objects.equals(gelenBarkod, "0"))
                            {
                                formGirisBasarili._arananSiseOzellikleri = barkodMateryalBilgisi;
                                // Accepts only when both reported ink states agree with the
                                // entry's special-ink flag. For example, logo "Var" with barcode
                                // "Yok" matches neither branch, so SiseBulunduMu stays false and
                                // the known barcode is still rejected below.
                                if (Objects.equals(murekkepLogoKontrol, "Yok") && Objects.equals(murekkepBarkodKontrol, "Yok") && formGirisBasarili._arananSiseOzellikleri.getOzelMurekkepVarYok() == false) {
                                    // A getBicimsizSise value of 1 selects the "BicimsizSise"
                                    // command; any other value sends "BarkodNo". Both carry the
                                    // barcode.
                                    if (formGirisBasarili._arananSiseOzellikleri.getBicimsizSise() ==1)
                                    {
                                        GoruntuIslemeHaberlesme.sendMessage("BicimsizSise",gelenBarkod);
                                    } else
                                    {
                                        GoruntuIslemeHaberlesme.sendMessage("BarkodNo",gelenBarkod);
                                    }
                                    SesCal("NormalBarcode.wav");

                                    System.out.println("Normal barcode mesajdan sonra Gecen sure (ms) : " + FunctionProcessingTimeCalculate.FinishAndCalculateTimer());
                                    SiseBulunduMu = true;
                                    YeniKartHaberlesme.UyariLambasiRenkKontrol("Mavi");
                                    YeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri",formAnaSayfa.OnKonveyorHizDatabase);
                                    // Called after the lamp and motor settings have been made, on
                                    // both the accept and reject paths.
                                    YeniKartHaberlesme.MotorGidenHareketKomutDizisi();

                                }
                                else if (Objects.equals(murekkepLogoKontrol, "Var") && Objects.equals(murekkepBarkodKontrol, "Var") && formGirisBasarili._arananSiseOzellikleri.getOzelMurekkepVarYok() == true) {
                                    if (formGirisBasarili._arananSiseOzellikleri.getBicimsizSise() == 1 )
                                    {
                                        GoruntuIslemeHaberlesme.sendMessage("BicimsizSise",gelenBarkod);
                                    }
                                    else
                                    {
                                        GoruntuIslemeHaberlesme.sendMessage("BarkodNo",gelenBarkod);
                                    }
                                    // The colored-ink branch differs from the plain one only in
                                    // the sound file and the log text.
                                    SesCal("DoubleBarcode.wav");
                                    System.out.println("Renkli barcode mesajdan sonra Gecen sure (ms) : " + FunctionProcessingTimeCalculate.FinishAndCalculateTimer());
                                    SiseBulunduMu = true;
                                    YeniKartHaberlesme.UyariLambasiRenkKontrol("Mavi");
                                    YeniKartHaberlesme.OnKonveyorMotorKontrol("Ileri",formAnaSayfa.OnKonveyorHizDatabase);
                                    YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                                }
                                break;
                            }
                        }
                        // A barcode of "0" is rejected even when a list entry has it; no accept
                        // command is sent for it above.
                        if (!SiseBulunduMu || Objects.equals(gelenBarkod, "0")){
                            // Sets the stop flag that was cleared at the start of this report,
                            // then replies, marks the panel state false, shows red, reverses the
                            // front conveyor and plays the warning sound.
                            YeniKartHaberlesme.boolOnKonveyorSensordeDurdurma = true;
                            GoruntuIslemeHaberlesme.sendMessage("Tanimsiz" , "2121");
                            formGirisBasarili.PanelDurumBilgisi = false;
                            strBilgilendirmeGoruntuIsleme = "TANIMSIZ BARKOD NUMARASI";
                            YeniKartHaberlesme.UyariLambasiRenkKontrol("Kirmizi");
                            YeniKartHaberlesme.OnKonveyorMotorKontrol("Geri",formAnaSayfa.OnKonveyorHizDatabase);
                            YeniKartHaberlesme.MotorGidenHareketKomutDizisi();
                            SesCal("uyari.wav");
                        }
                    }

                } catch (Exception e){
                }
            }
            // The peer closed its side: reconnect as after a failed read.
            throw new EOFException();
        } catch (IOException e) {
            try {
                // A failed read or the peer's close clears the flags, closes this connection and
                // starts a fresh one, unless GoruntuIslemeHaberlesmeBaglantiKes closed it (it
                // reconnects itself) or a newer connection has already replaced it.
                boolean yenidenBaglan = baglanti == socket && !baglanti.isClosed();
                // The connection is closed in every case, even when no reconnect follows.
                baglanti.close();
                if (yenidenBaglan) {
                    GoruntuIslemeBaglantiSaglandiMi = false;
                    GoruntuIslemeHaberlesmeDevamEdiyorMu = false;
                    new GoruntuIslemeBaslik();
                }
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Silently does nothing when the socket was never connected; once connected, isConnected stays
     * true after close, so closed connections are caught only by the checkError test.
     */
    public static void sendMessage(String Message, String Data)
    {
        try {
            // If the socket is null, the exception goes to the catch below, which constructs a new
            // GoruntuIslemeBaslik. PrintWriter keeps write errors to itself, so a failed write (a
            // closed socket or peer) is thrown here to reach it too.
            if (socket.isConnected())
            {
                NeroBaseModel _pythonBase = new NeroBaseModel();
                _pythonBase.setMessage(Message);
                _pythonBase.setData(Data);
                // Gson's default output is a single line, so println sends exactly one message per
                // line, matching the line-per-message reading on this side.
                String json = new Gson().toJson(_pythonBase);
                output.println(json);
                if (output.checkError()) throw new IOException();
            }
        } catch (Exception e) {
            try {
                new GoruntuIslemeBaslik();
            } catch (Exception e1) {

            }
        }
    }

    // Utils klasöründeki ses dosyasını ayrı bir thread'de çalar
    private static void SesCal(String DosyaAdi) {
        // Playback runs on its own thread so the conveyor commands that follow are not delayed;
        // any failure, such as a missing file, is swallowed and nothing plays.
        Thread sesThread = new Thread(() -> {
            try {
                String dosyaYolu = "C:\\Yazilim\\Java\\Utils\\" + DosyaAdi;
                AudioInputStream sesDosyasi = AudioSystem.getAudioInputStream(new File(dosyaYolu));
                AudioFormat sesFormati = sesDosyasi.getFormat();
                DataLine.Info hatBilgisi = new DataLine.Info(SourceDataLine.class, sesFormati);
                SourceDataLine sesHatti = (SourceDataLine) AudioSystem.getLine(hatBilgisi);
                sesHatti.open(sesFormati);
                sesHatti.start();

                byte[] tampon = new byte[2500];
                int okunanByte;
                // Streams the file in chunks of up to 2500 bytes until read returns -1 at the end
                // of the stream.
                while ((okunanByte = sesDosyasi.read(tampon, 0, tampon.length)) != -1) {
                    sesHatti.write(tampon, 0, okunanByte);
                }

                // drain blocks until the buffered audio has played, so closing the line afterwards
                // does not cut off the end of the sound.
                sesHatti.drain();
                sesHatti.close();
                sesDosyasi.close();
            } catch (Exception e) {
            }
        });

        sesThread.start();
    }

    /**
     * Empty; the connection starts only when a GoruntuIslemeBaslik is constructed elsewhere.
     */
    public static void main(String[] args) {

    }
}
