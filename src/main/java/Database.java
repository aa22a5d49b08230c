/*
 * Keeps a local SQLite database in step with the machine: it reads bottle records, machine
 * settings and a receipt counter, writes settings, bottles, receipts, receipt items and per-bottle
 * photos, and uploads pending receipts through TucaApi. Every database method first calls
 * connection(), which replaces the static con and stmt, and closes con before returning. Because
 * all methods share those two fields, two calls running at the same time would use and close each
 * other's connection. Photo updates also read a fixed image folder and store each file's Base64
 * text in the matching bottle row.
 */
import MelroLor.BarkodVeMateryal;
import MelroLor.DepozitoBilgiSistemiFisBilgileri;
import MelroLor.DepozitoBilgiSistemiItems;
import MelroLor.MakineBaslangicAyarlari;
import MelroLor.SiseBilgileri;

import GaldaZa.TucaApi;
import GaldaZa.TucaApiModel;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;

public class Database {
    /**
     * Shared connection set by connection(). Each method closes it when it finishes, so it is only
     * usable between a method's own connection() call and that close.
     */
    static Connection con = null;
    /**
     * Created from con in connection(). It becomes unusable once con is closed, which is why every
     * method reconnects before using it.
     */
    static Statement stmt;
    /**
     * Set by txtbarkodlistesiCekme. Opening the writer in append mode creates dosya if it is
     * absent and keeps its existing lines.
     */
    static FileWriter yazici;
    static BufferedWriter yaz;

    /**
     * Loads the SQLite JDBC driver by class name, opens the database at a fixed path and creates
     * stmt. On failure it only prints the message and the working directory, so con and stmt keep
     * their previous values (null before the first success), and the caller then fails inside its
     * own try block.
     */
    static public void connection() {
        try {
            Class.forName("org.sqlite.JDBC");
            con = DriverManager.getConnection("jdbc:sqlite:C://Yazilim//Java//GeriDonusumDatabase.db");
            stmt = con.createStatement();
            System.out.println("baglanti basarili!");
        } catch (Exception e) {
            System.out.println("Baglanti basarisiz : " + e.getMessage());
            System.out.println("PATH : " + System.getProperty("user.dir"));
        }
    }

    /**
     * Text file read line by line by txtbarkodlistesiCekme. Only the part of each line before the
     * first '-' is used.
     */
    static File dosya = new File("C:\\Yazilim\\Goruntuisleme\\SiseBilgisi.txt");

    /**
     * Returns the text before the first '-' on the file's last line. For example, the lines
     * "111-a" and "222-b" give "222". If the file is empty or cannot be opened, the method returns
     * "".
     */
    private static String txtbarkodlistesiCekme() {
        ArrayList<String> GoruntuIslemeSiseBilgisiListesi = new ArrayList<String>();

        String sonBarkodBilgisi = "";
        try {
            yazici = new FileWriter(dosya, true);

            yaz = new BufferedWriter(yazici);

            try {
                String okunanVeri = null;
                FileReader reader = new FileReader(dosya);
                BufferedReader bufferedReader = new BufferedReader(reader);

                okunanVeri = bufferedReader.readLine();

                while (okunanVeri != null) {

                    // A line without '-' is kept whole as parcalar[0], and an empty line yields
                    // "".
                    String[] parcalar = okunanVeri.split("-");
                    GoruntuIslemeSiseBilgisiListesi.add(parcalar[0]);
                    okunanVeri = bufferedReader.readLine();
                }

                bufferedReader.close();
            } catch (IOException ex) {
            }
            // With no lines, size() - 1 is -1 and get throws. The outer catch absorbs this, so
            // sonBarkodBilgisi stays "".
            sonBarkodBilgisi = GoruntuIslemeSiseBilgisiListesi.get(GoruntuIslemeSiseBilgisiListesi.size() - 1);
        } catch (Exception ex) {
        }
        return sonBarkodBilgisi;
    }

    /**
     * Copies every row of NeroSiseBilgileri into a new BarkodVeMateryal, in the order the query
     * returns the rows. count always equals the index of the element just added, so get(count)
     * addresses the new object. If the query or a column read fails, the method prints the message
     * and returns the rows already copied, possibly none.
     */
    public static ArrayList<BarkodVeMateryal> BarkodVeMateryalCek() {
        ArrayList<BarkodVeMateryal> _barkodVeMateryal = new ArrayList<BarkodVeMateryal>();
        int count = 0;
        try {
            connection();
            ResultSet rs = stmt.executeQuery("select * from NeroSiseBilgileri");
            while (rs.next()) {
                _barkodVeMateryal.add(new BarkodVeMateryal());
                _barkodVeMateryal.get(count).getBarkod();
                _barkodVeMateryal.get(count).setBarkod(rs.getString("BarkodNumarasi"));
                _barkodVeMateryal.get(count).setMateryal(rs.getString("Materyali"));
                _barkodVeMateryal.get(count).setLitresi(rs.getDouble("Litre"));
                _barkodVeMateryal.get(count).setBosAgirligi(rs.getDouble("BosAgirlik"));
                _barkodVeMateryal.get(count).setBicimsizSise(rs.getInt("BicimsizSise"));
                _barkodVeMateryal.get(count).setOzelMurekkepVarYok(rs.getBoolean("OzelMurekkepVarYok"));
                _barkodVeMateryal.get(count).setEn(rs.getDouble("En"));
                _barkodVeMateryal.get(count).setBoy(rs.getDouble("Boy"));
                count++;
            }
        } catch (Exception e) {
            System.out.println("Barkod ve Materyal Cekilemedi: " + e.getMessage());
        } finally {
            // Runs on success and on failure. Closing a connection that is already closed has no
            // effect under JDBC.
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        return _barkodVeMateryal;
    }

    /**
     * Loads every row of MakineBaslangicAyarlari into settings objects in query order, using the
     * same index pattern as BarkodVeMateryalCek. Fields that are written by
     * MakineBaslangicAyarlariGuncelle but not read here, such as CihazBakimSiseSayisi and the Cop
     * limits, keep whatever values the constructor gives them.
     */
    public static ArrayList<MakineBaslangicAyarlari> MakineBaslangicAyarlariCek() {
        ArrayList<MakineBaslangicAyarlari> _makineBaslangicAyarlari = new ArrayList<MakineBaslangicAyarlari>();

        int count = 0;
        try {
            connection();
            ResultSet rs = stmt.executeQuery("select * from MakineBaslangicAyarlari");
            while (rs.next()) {
                _makineBaslangicAyarlari.add(new MakineBaslangicAyarlari());
                _makineBaslangicAyarlari.get(count).setId(rs.getInt("Id"));
                _makineBaslangicAyarlari.get(count).setSirket(rs.getString("Sirket"));
                _makineBaslangicAyarlari.get(count).setMakineKodu(rs.getString("MakineKodu"));
                _makineBaslangicAyarlari.get(count).setKonveyorHiz(rs.getInt("KonveyorHiz"));
                _makineBaslangicAyarlari.get(count).setMetalSensoruAcKapat(rs.getInt("MetalSensoruAcKapat"));
                _makineBaslangicAyarlari.get(count).setAgirlikOffset(rs.getInt("AgirlikOffset"));
                _makineBaslangicAyarlari.get(count).setPlastikSiseBirimUcret(rs.getDouble("PlastikSiseBirimUcret"));
                _makineBaslangicAyarlari.get(count).setMetalSiseBirimUcret(rs.getDouble("MetalSiseBirimUcret"));
                _makineBaslangicAyarlari.get(count).setCamSiseBirimUcret(rs.getDouble("CamSiseBirimUcret"));
                _makineBaslangicAyarlari.get(count).setPlastikDeformasyonDegeri(rs.getInt("PlastikDeformasyonDegeri"));
                _makineBaslangicAyarlari.get(count).setMetalDeformasyonDegeri(rs.getInt("MetalDeformasyonDegeri"));
                _makineBaslangicAyarlari.get(count).setCamDeformasyonDegeri(rs.getInt("CamDeformasyonDegeri"));
                count++;
            }
        } catch (Exception e) {
            System.out.println("Makina baslangic ayarlari cekilemedi: " + e.getMessage());
        } finally {
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        return _makineBaslangicAyarlari;
    }


    /**
     * Counter held in memory and shared by SonFisYazdirmaNumarasiCek and UpdateSonFisNo. It starts
     * at 0 until the first read.
     */
    public static int SonFisNumarasi = 0;

    /**
     * Assigns FisNumarasi from each row in turn, so the value of the last row returned wins. If
     * the table is empty or the query throws, the cached value is returned unchanged.
     */
    public static int SonFisYazdirmaNumarasiCek() {
        try {
            connection();
            ResultSet rs = stmt.executeQuery("select * from GunlukFisYazdirmaNumarasi");
            while (rs.next()) {
                SonFisNumarasi = rs.getInt("FisNumarasi");
            }
            con.close();
        } catch (Exception e) {

        }

        return SonFisNumarasi;
    }

    /**
     * Adds one to the cached counter, not the stored one, and writes it to every row of the table
     * because there is no where clause. The current timestamp goes into Date. So
     * SonFisYazdirmaNumarasiCek should run first: stored 41 loads as 41, and this method then
     * writes 42. The increment happens before execute, so the cache advances even when the update
     * fails.
     */
    public static void UpdateSonFisNo() {
        try {
            connection();
            SonFisNumarasi = SonFisNumarasi + 1;
            stmt.execute(
                    "update GunlukFisYazdirmaNumarasi set  FisNumarasi='" + SonFisNumarasi + "',Date='" + LocalDateTime.now() + "' ");
            con.close();
        } catch (Exception e) {

        }
    }

    public static void MakineBaslangicAyarlariGuncelle(MakineBaslangicAyarlari makineBaslangicAyarlari) {
        try {
            connection();
            // Overwrites every listed settings column, plus Tarih set to the current time, in the
            // row whose MakineKodu equals the object's code. Only MakineKodu is bound as a
            // parameter; the other values are written into the SQL text inside quotes. Any error
            // is swallowed with no output.
            PreparedStatement pstmt = con.prepareStatement("update MakineBaslangicAyarlari set  KonveyorHiz='" + makineBaslangicAyarlari.getKonveyorHiz() +
                    "',AgirlikOffset='" + makineBaslangicAyarlari.getAgirlikOffset() +
                    "',MetalSensoruAcKapat='" + makineBaslangicAyarlari.getMetalSensoruAcKapat() +
                    "',PlastikSiseBirimUcret='" + makineBaslangicAyarlari.getPlastikSiseBirimUcret() +
                    "',MetalSiseBirimUcret='" + makineBaslangicAyarlari.getMetalSiseBirimUcret() +
                    "',CamSiseBirimUcret='" + makineBaslangicAyarlari.getCamSiseBirimUcret() +
                    "',PlastikDeformasyonDegeri='" + makineBaslangicAyarlari.getPlastikDeformasyonDegeri() +
                    "',MetalDeformasyonDegeri='" + makineBaslangicAyarlari.getMetalDeformasyonDegeri() +
                    "',CamDeformasyonDegeri='" + makineBaslangicAyarlari.getCamDeformasyonDegeri() +
                    "',CihazBakimSiseSayisi='" + makineBaslangicAyarlari.getCihazBakimSiseSayisi() +
                    "',PlastikCopYukseklikSinir='" + makineBaslangicAyarlari.getPlastikCopYukseklikSinir() +
                    "',MetalCopYukseklikSinir='" + makineBaslangicAyarlari.getMetalCopYukseklikSinir() +
                    "',CamCopYukseklikSinir='" + makineBaslangicAyarlari.getCamCopYukseklikSinir() +
                    "',Tarih='" + LocalDateTime.now() +
                    "' where MakineKodu=? ");
            pstmt.setString(1, makineBaslangicAyarlari.getMakineKodu());
            pstmt.executeUpdate();
            pstmt.close();
            con.close();
        } catch (Exception e) {

        }
    }

    /**
     * Changes only KonveyorHiz and Tarih. The target row is chosen by the static
     * formAnaSayfa.CihazFisId, not by a parameter, so that field must already hold the machine
     * code.
     */
    public static void MakineBaslangicAyarlariENCHizGuncelle(int Hiz) {
        try {
            connection();
            stmt.execute("Update MakineBaslangicAyarlari set  KonveyorHiz='" + Hiz + "',Tarih='" + LocalDateTime.now()
                    + "' where MakineKodu='" + formAnaSayfa.CihazFisId + "' ");
            con.close();
        } catch (Exception e) {

        }
    }

    /**
     * Inserts every SiseBilgileri as a NeroSiseBilgileri row inside a single transaction.
     * Parameters are bound in the column order of the INSERT text.
     */
    public static void YeniSiseEkleSQLLite(SiseBilgileri[] EklenecekSiseListesi) {

        try {
            boolean isDatabaseUnlocked = false;
            int retryCount = 0;
            int maxRetry = 10;

            while (!isDatabaseUnlocked && retryCount < maxRetry) {
                connection();
                isDatabaseUnlocked = true;
            }

            if (isDatabaseUnlocked) {
                String sql = "INSERT INTO NeroSiseBilgileri (Index1, BarkodNumarasi, Markasi, Litre, BosAgirlik, Fotograf, Materyali, BicimsizSise, EklenmeTarihi, SilindiBilgisi, OzelMurekkepVarYok) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
                try {
                    // With auto-commit off, every executeBatch joins one transaction that the
                    // commit below finalises. The rollback can therefore also undo batches that
                    // were already flushed.
                    con.setAutoCommit(false); // Auto-commit'i kapat

                    try (PreparedStatement pstmt = con.prepareStatement(sql)) {
                        int batchSize = 100; // Her 100 kayıtta bir batch çalıştırmak için
                        int count = 0;
                        for (SiseBilgileri siseBilgisi : EklenecekSiseListesi) {
                            pstmt.setInt(1, siseBilgisi.getId());
                            pstmt.setString(2, siseBilgisi.getBarkodNumarasi());
                            pstmt.setString(3, siseBilgisi.getMarkasi());
                            pstmt.setDouble(4, siseBilgisi.getLitre());
                            pstmt.setDouble(5, siseBilgisi.getBosAgirlik());
                            pstmt.setString(6, siseBilgisi.getFotograf());
                            pstmt.setString(7, siseBilgisi.getMateryali());
                            pstmt.setInt(8, siseBilgisi.getBicimsizSise());
                            pstmt.setString(9, siseBilgisi.getEklenmeTarihi());
                            pstmt.setInt(10, siseBilgisi.getSilindiBilgisi());
                            pstmt.setString(11, siseBilgisi.getOzelMurekkepVarYok());

                            pstmt.addBatch();
                            count++;

                            // Flushes every 100 rows. For example, 250 rows flush at 100 and at
                            // 200, and the remaining 50 are flushed after the loop.
                            if (count % batchSize == 0) {
                                pstmt.executeBatch();
                            }
                        }

                        // Sends the rows left over from the last full batch. With an empty array
                        // count is 0, so nothing is sent and an empty transaction is committed.
                        if (count % batchSize != 0) {
                            pstmt.executeBatch();
                        }

                        con.commit(); // Değişiklikleri onayla
                    } catch (Exception e) {
                        con.rollback(); // Bir hata oluşursa işlemleri geri al
                        e.printStackTrace();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    if (con != null) {
                        try {
                            // Auto-commit is restored before closing. The outer finally closes
                            // again, which has no effect on a connection that is already closed.
                            con.setAutoCommit(true); // Auto-commit'i geri aç
                            con.close(); // Bağlantıyı kapat
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            if (con != null) {
                try {
                    con.close(); // Bağlantıyı kapat
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Inserts one row into DepozitoBilgiSistemiItems. The fisBarkodNo value links the row to its
     * receipt, which BasilmayanFisleriInternetGeldigindeGonderme uses when gathering items for
     * upload. materialType is bound as a double. Errors are printed to stderr, and the connection
     * is closed in every case.
     */
    public static void DepozitoFisBilgileriItemSqlLite(DepozitoBilgiSistemiItems _depozitoItems) {
        try {
            boolean isDatabaseUnlocked = false;
            int retryCount = 0;
            int maxRetry = 10;

            while (!isDatabaseUnlocked && retryCount < maxRetry) {
                connection();
                isDatabaseUnlocked = true;
            }

            if (isDatabaseUnlocked) {
                String sql = "INSERT INTO DepozitoBilgiSistemiItems (ean, fisBarkodNo, count, materialType) VALUES (?, ?, ?, ?)";
                try (PreparedStatement pstmt = con.prepareStatement(sql)) {
                    pstmt.setString(1, _depozitoItems.getEan());
                    pstmt.setString(2, _depozitoItems.getFisBarkodNo());
                    pstmt.setInt(3, _depozitoItems.getSiseSayisi());
                    pstmt.setDouble(4, _depozitoItems.getMaterialType());

                    pstmt.executeUpdate();
                    Thread.sleep(5);
                }
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
            e.printStackTrace();
        } finally {
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Inserts one receipt header together with its two status flags. A TucaVeriTabani or
     * NeroVeritabani value of 0 makes the receipt eligible for
     * BasilmayanFisleriInternetGeldigindeGonderme, which sets TucaVeriTabani to 1 after a
     * successful upload.
     */
    public static void DepozitoFisBilgileriSqlLite(DepozitoBilgiSistemiFisBilgileri _depozitoFisBilgileri) {
        try {
            boolean isDatabaseUnlocked = false;
            int retryCount = 0;
            int maxRetry = 10;

            while (!isDatabaseUnlocked && retryCount < maxRetry) {
                connection();
                isDatabaseUnlocked = true;
            }
            if (isDatabaseUnlocked) {
                String sql = "INSERT INTO DepozitoBilgiSistemiFisBilgileri (barcode, datetime, totalCount, machineId,NeroVeritabani,TucaVeriTabani) VALUES (?, ?, ?, ?,?,?)";
                try (PreparedStatement pstmt = con.prepareStatement(sql)) {
                    pstmt.setString(1, _depozitoFisBilgileri.getBarcode());
                    pstmt.setString(2, _depozitoFisBilgileri.getDatetime());
                    pstmt.setInt(3, _depozitoFisBilgileri.getTotalCount());
                    pstmt.setInt(4, _depozitoFisBilgileri.getMachineId());
                    pstmt.setInt(5, _depozitoFisBilgileri.getNeroVeritabani());
                    pstmt.setInt(6, _depozitoFisBilgileri.getTucaVeriTabani());

                    pstmt.executeUpdate();
                    Thread.sleep(5);
                }
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
            e.printStackTrace();
        } finally {
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * First collects every receipt with either flag at 0. Then, for each one whose TucaVeriTabani
     * is 0, it builds a Root from the receipt header and its matching item rows, serialises it
     * with Gson and posts it with TucaApi. If the call returns true, the flag is set to 1.
     * Receipts with only NeroVeritabani at 0 are loaded but not sent here. Failed sends keep flag
     * 0 and are picked up again on a later call. An exception inside the loop ends the whole pass,
     * leaving the remaining receipts for next time.
     */
    public static void BasilmayanFisleriInternetGeldigindeGonderme() {
        ArrayList<DepozitoBilgiSistemiFisBilgileri> _fisBilgileri = new ArrayList<DepozitoBilgiSistemiFisBilgileri>();

        int count = 0;
        try {
            connection();
            ResultSet rs = stmt.executeQuery("select * from DepozitoBilgiSistemiFisBilgileri Where TucaVeriTabani=0 or NeroVeriTabani=0");
            while (rs.next()) {
                _fisBilgileri.add(new DepozitoBilgiSistemiFisBilgileri());
                _fisBilgileri.get(count).setBarcode(rs.getString("barcode"));
                _fisBilgileri.get(count).setDatetime(rs.getString("datetime"));
                _fisBilgileri.get(count).setMachineId(rs.getInt("machineId"));
                _fisBilgileri.get(count).setTotalCount(rs.getInt("totalCount"));
                _fisBilgileri.get(count).setNeroVeritabani(rs.getInt("NeroVeritabani"));
                _fisBilgileri.get(count).setTucaVeriTabani(rs.getInt("TucaVeriTabani"));
                count++;
            }
            // Closing con also closes rs and stmt. connection() then provides a fresh connection
            // for the per-receipt queries and updates.
            con.close();
            connection();
            for (int i = 0; i < _fisBilgileri.toArray().length; i++) {
                //TUCA Veri Tabanına Gönderilmemişse
                if (_fisBilgileri.get(i).getTucaVeriTabani() == 0) {
                    TucaApiModel.Root _root = new TucaApiModel.Root();
                    TucaApiModel.Receipt receipt = new TucaApiModel.Receipt();
                    String barcodeNo = _fisBilgileri.get(i).getBarcode();
                    // Collects all item rows whose fisBarkodNo equals this receipt's barcode,
                    // adding them to _root.items in query order.
                    PreparedStatement itemStmt = con.prepareStatement("select * from DepozitoBilgiSistemiItems Where fisBarkodNo=?");
                    itemStmt.setString(1, barcodeNo);
                    ResultSet rs2 = itemStmt.executeQuery();
                    while (rs2.next()) {
                        TucaApiModel.Item _item = new TucaApiModel.Item();
                        _item.ean = rs2.getString("ean");
                        _item.count = rs2.getInt("count");
                        _item.materialType = rs2.getInt("materialType");
                        _root.items.add(_item);
                    }
                    itemStmt.close();
                    receipt.barcode = _fisBilgileri.get(i).getBarcode();
                    receipt.datetime = _fisBilgileri.get(i).getDatetime();
                    receipt.machineId = _fisBilgileri.get(i).getMachineId();
                    receipt.totalCount = _fisBilgileri.get(i).getTotalCount();
                    _root.receipt = receipt;
                    // Gson names the JSON properties after the fields of the TucaApiModel classes,
                    // so renaming those fields changes the payload.
                    String json = new Gson().toJson(_root);
                    boolean BasariliMi = TucaApi.headerTucaApiVeriBasmaFonksiyon(json);
                    if (BasariliMi) {
                        try {
                            PreparedStatement updateStmt = con.prepareStatement("UPDATE DepozitoBilgiSistemiFisBilgileri SET TucaVeriTabani=1 Where barcode=?");
                            updateStmt.setString(1, barcodeNo);
                            updateStmt.executeUpdate();
                            updateStmt.close();
                        } catch (Exception e) {

                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Fiş Bilgileri Cekilemedi: " + e.getMessage());
        } finally {
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Writes one PhotoAndBarkodNo row per entry of getPhotosAndBarkodNo, each tagged with the same
     * FisBarkodNo and storing the image bytes as a blob. Auto-commit is on, so each row is
     * committed on its own. An error stops the loop but keeps the rows already written, and the
     * error is swallowed.
     */
    public static void KullaniciIslemBilgileriKayit(KullaniciIslemBilgileri _kullaniciIslemBilgileri) {

        try {
            connection();

            for (int i = 0; i < _kullaniciIslemBilgileri.getPhotosAndBarkodNo().size(); i++) {
                String sql = "insert into PhotoAndBarkodNo (FisNumarasi,Image,BarkodNo,DeformasyonYuzdesi) values( ?,?,?,?)";
                PreparedStatement psmt = con.prepareStatement(sql);
                psmt.setString(1, _kullaniciIslemBilgileri.FisBarkodNo);
                psmt.setBytes(2, _kullaniciIslemBilgileri.getPhotosAndBarkodNo().get(i).getImage());
                psmt.setString(3, _kullaniciIslemBilgileri.getPhotosAndBarkodNo().get(i).getBarkodNo());
                psmt.setDouble(4, _kullaniciIslemBilgileri.getPhotosAndBarkodNo().get(i).getDeformasyonYuzdesi());
                psmt.executeUpdate();
                psmt.close();

            }

            con.close();

        } catch (Exception e) {
        }
    }

    /**
     * Returns Index1 from the NeroSiseBilgileri row with the highest Id. If the query or the read
     * throws, it prints the message and returns -1. The finally block closes con after the return
     * value has already been read.
     */
    public static int DatabaseKayitliSiseSayisi() {
        connection();
        try {

            ResultSet rs = stmt.executeQuery("SELECT * FROM NeroSiseBilgileri order by Id desc LIMIT 1  ");


            return rs.getInt("Index1");
        } catch (Exception e) {
            System.out.println("Database Kayitli Sise Sayisi Cekilemedi: " + e.getMessage());
        } finally {
            if (con != null) {
                try {
                    con.close(); // Bağlantıyı kapat
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }

    public static void EnBoyGuncelle(String BarkodNumarasi, Double En, Double Boy) {
        try {
            connection();
            // Only BarkodNumarasi is bound. A null En or Boy is turned into the text 'null' by
            // string concatenation.
            PreparedStatement pstmt = con.prepareStatement(
                    "update NeroSiseBilgileri set  En='" + En + "',Boy='" + Boy + "' where BarkodNumarasi=? ");
            pstmt.setString(1, BarkodNumarasi);
            pstmt.executeUpdate();
            pstmt.close();
            con.close();
        } catch (Exception e) {

        }
    }

    /**
     * For each .jpg name listed by FotolarinIsimleriniCek, stores the file's Base64 text as
     * Fotograf in the row whose barcode is the file name without its last four characters.
     * Auto-commit is on, so rows updated before an error stay updated. A missing file throws
     * IOException and stops the loop, and that exception is swallowed.
     */
    public static void SiseFotolariGuncelle() {
        ArrayList KaydedilenSiseFotolari;
        try {
            KaydedilenSiseFotolari = FotolarinIsimleriniCek();
            connection();
            for (int i = 0; i < KaydedilenSiseFotolari.size(); i++) {
                String base64Foto = convertImageToBase64("C:\\Yazilim\\GoruntuIsleme\\" + KaydedilenSiseFotolari.get(i));

                // Barkod numarası, dosya adından ".jpg" uzantısı çıkarılarak elde edilir
                PreparedStatement pstmt = con.prepareStatement(
                        "update NeroSiseBilgileri set  Fotograf='" + base64Foto + "' where BarkodNumarasi=? ");
                // Removing four characters drops ".jpg", so "222.jpg" updates the row with
                // BarkodNumarasi "222".
                pstmt.setString(1, KaydedilenSiseFotolari.get(i).toString().substring(0, KaydedilenSiseFotolari.get(i).toString().length() - 4));
                pstmt.executeUpdate();
                pstmt.close();
            }
        } catch (SQLException | IOException e) {

        } finally {
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the file into an array sized from File.length() and returns the standard Base64
     * encoding of those bytes. If the file does not exist, it throws IOException.
     */
    private static String convertImageToBase64(String imagePath) throws IOException {
        File imageFile = new File(imagePath);
        if (imageFile.exists()) {
            FileInputStream fileInputStream = new FileInputStream(imageFile);
            byte[] imageData = new byte[(int) imageFile.length()];
            fileInputStream.read(imageData);
            fileInputStream.close();
            return Base64.getEncoder().encodeToString(imageData);
        } else {
            throw new IOException("Image file not found: " + imagePath);
        }
    }

    /**
     * Returns bare file names, not full paths, of the .jpg entries directly inside the folder, in
     * the order the directory stream gives them. The list is empty if the path is not a directory.
     * If listing fails partway, it holds the names read before the error.
     */
    public static ArrayList FotolarinIsimleriniCek() {
        ArrayList<String> jpgDosyaIsimleri = new ArrayList<>();
        // Fotoğrafların bulunduğu klasör
        Path dir = Paths.get("C:\\Yazilim\\GoruntuIsleme\\");

        // Klasör var mı kontrolünü yapın
        if (Files.isDirectory(dir)) {
            // The glob group {jpg} has a single alternative, so it matches the same names as
            // "*.jpg". Subfolders are not searched.
            try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir, "*.{jpg}")) {
                for (Path entry : stream) {
                    jpgDosyaIsimleri.add(entry.getFileName().toString());
                }
            } catch (IOException e) {
                System.err.println("Bir hata oluştu: " + e.getMessage());
            }
        } else {
            System.out.println("Belirtilen yol bir klasör değil.");
        }
        return jpgDosyaIsimleri;
    }
}
