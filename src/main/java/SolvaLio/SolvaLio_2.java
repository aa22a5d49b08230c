/*
 * Reads and writes the machine's local SQLite tables through one static JDBC connection that every
 * method shares. connect opens that connection once and reuses it; the constructor only calls
 * connect, and every other method uses the field directly, so connect must have succeeded first.
 * Products are stored with dimensions rounded to two decimals and looked up by barcode, machine
 * start-up settings are read as a list, and a finished session is stored as a header row followed
 * by one row per container. Errors are printed and swallowed, so callers get null, an empty or
 * partial list, or no rows instead of an exception.
 */
package SolvaLio;

import DiasClass.Containers;
import DiasClass.DiasKullaniciUrunBilgileri;
import DiasClass.Product;
import DiasClass.TransactionResult;

import MelroLor.MakineBaslangicAyarlari;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class SolvaLio_2 {
	/**
	 * Shared by all instances and static calls; it stays null until connect succeeds, and using it
	 * while null throws NullPointerException, which the SQLException handlers below do not catch.
	 */
	private static Connection con;

	public SolvaLio_2() {
		connect();
	}

	public static void connect() {
		try {
			// Opens a new connection only when none exists or the previous one was closed, so
			// repeated calls and constructions reuse the same one.
			if (con == null || con.isClosed()) {
				// Loads the SQLite JDBC driver class; if it is missing, the exception lands in the
				// catch below just like a failed connection.
				Class.forName("org.sqlite.JDBC");
				con = DriverManager.getConnection("jdbc:sqlite:/home/kullanici/Yazilim/Java/Utils/GeriDonusumDatabase.db");
				System.out.println("Bağlantı başarılı!");
			}
		} catch (Exception e) {
			// Failures are only printed and con keeps its previous value, null or closed; the path
			// is absolute, so the working directory printed next does not change which file is
			// opened.
			System.out.println("Bağlantı başarısız: " + e.getMessage());
			System.out.println("PATH: " + System.getProperty("user.dir"));
		}
	}




	public static void InsertProduct(Product product) {
		String insertQuery = "INSERT INTO DiasSiseBilgileri (Barcode, PackMinWeight, PackMaxWeight, PackMinWidth, PackMaxWidth, PackMinHeight, PackMaxHeight, Material) VALUES (?, ?, ?, ?, ?, ?, ?, ?);";

		try (PreparedStatement preparedStatement = con.prepareStatement(insertQuery)) {
			preparedStatement.setString(1, product.getBarcode());
			// Each dimension is rounded to two decimals before storing: 12.3456 times 100 is
			// 1234.56, Math.round gives 1235, and dividing by 100.0 yields 12.35.
			preparedStatement.setDouble(2, Math.round(product.getPackMinWeight() * 100.0) / 100.0);
			preparedStatement.setDouble(3, Math.round(product.getPackMaxWeight() * 100.0) / 100.0);
			preparedStatement.setDouble(4, Math.round(product.getPackMinWidth() * 100.0) / 100.0);
			preparedStatement.setDouble(5, Math.round(product.getPackMaxWidth() * 100.0) / 100.0);
			preparedStatement.setDouble(6, Math.round(product.getPackMinHeight() * 100.0) / 100.0);
			preparedStatement.setDouble(7, Math.round(product.getPackMaxHeight() * 100.0) / 100.0);

			preparedStatement.setInt(8, product.getMaterial());
			preparedStatement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static Product GetProductByBarcode(String barcode) {
		String selectQuery = "SELECT * FROM DiasSiseBilgileri WHERE Barcode = ?;";

		// Stays null when no row matches or the query fails, so callers must check for null.
		Product product = null;
		try (PreparedStatement preparedStatement = con.prepareStatement(selectQuery)) {
			preparedStatement.setString(1, barcode);
			ResultSet resultSet = preparedStatement.executeQuery();

			// Only the first matching row is read; further rows with the same barcode are ignored.
			if (resultSet.next()) {
				product = new Product();
				product.setBarcode(resultSet.getString("Barcode"));
				// Columns come back as double and are narrowed to float, so a stored 12.35 returns
				// as the nearest float, not exactly 12.35.
				product.setPackMinWeight((float) resultSet.getDouble("PackMinWeight"));
				product.setPackMaxWeight((float) resultSet.getDouble("PackMaxWeight"));
				product.setPackMinWidth((float) resultSet.getDouble("PackMinWidth"));
				product.setPackMaxWidth((float) resultSet.getDouble("PackMaxWidth"));
				product.setPackMinHeight((float) resultSet.getDouble("PackMinHeight"));
				product.setPackMaxHeight((float) resultSet.getDouble("PackMaxHeight"));
				product.setMaterial(resultSet.getInt("Material"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return product;
	}

	public static void ClearProducts() {
		String deleteQuery = "DELETE FROM DiasSiseBilgileri;";
		String resetIdQuery = "DELETE FROM sqlite_sequence WHERE name='DiasSiseBilgileri';";

		// Both statements run in order on one Statement; if the row delete fails, the sequence
		// reset is skipped.
		try (Statement statement = con.createStatement()) {
			statement.executeUpdate(deleteQuery);
			// Removing the table's sqlite_sequence entry makes AUTOINCREMENT ids start again from
			// 1 on the next insert.
			statement.executeUpdate(resetIdQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	
	public static List<MakineBaslangicAyarlari> MakineBaslangicAyarlariCek() {
	    // Created before the try, so rows read before an error are still returned; on failure the
	    // list can be empty or partial.
	    List<MakineBaslangicAyarlari> makineBaslangicAyarlariList = new ArrayList<>();
	    // No ORDER BY, so the list follows whatever order SQLite returns.
	    String query = "SELECT * FROM MakineBaslangicAyarlari";

	    // Sorgu çalıştırma
	    try (Statement stmt = con.createStatement();
	         ResultSet rs = stmt.executeQuery(query)) {
	        
	        // Sonuçları döngü ile işleyelim
	        while (rs.next()) {
	            MakineBaslangicAyarlari ayar = new MakineBaslangicAyarlari();
	            
	            // Veritabanındaki alanları modele ekliyoruz
	            ayar.setId(rs.getInt("Id"));
	            ayar.setSirket(rs.getString("Sirket"));
	            ayar.setModel(rs.getString("Model"));
	            ayar.setMakineKodu(rs.getString("MakineKodu"));
	            ayar.setKonveyorHiz(rs.getInt("KonveyorHiz"));
	            ayar.setMetalSensoruAcKapat(rs.getInt("MetalSensoruAcKapat"));
	            ayar.setAgirlikOffset(rs.getInt("AgirlikOffset"));
	            ayar.setPlastikSiseBirimUcret(rs.getDouble("PlastikSiseBirimUcret"));
	            ayar.setMetalSiseBirimUcret(rs.getDouble("MetalSiseBirimUcret"));
	            ayar.setCamSiseBirimUcret(rs.getDouble("CamSiseBirimUcret"));
	            ayar.setPlastikDeformasyonDegeri(rs.getInt("PlastikDeformasyonDegeri"));
	            ayar.setMetalDeformasyonDegeri(rs.getInt("MetalDeformasyonDegeri"));
	            ayar.setCamDeformasyonDegeri(rs.getInt("CamDeformasyonDegeri"));

	            // Listeye ekliyoruz
	            makineBaslangicAyarlariList.add(ayar);
	        }
	    } catch (SQLException e) {
	        System.out.println("Makine başlangıç ayarları çekilemedi: " + e.getMessage());
	    }

	    return makineBaslangicAyarlariList;
	}


	// Yeni bir TransactionResult ekler
	public static void InsertTransactionResult(TransactionResult transactionResult, int VeriGonderildiMi) {
		// Writes one header row: rvmId takes the result's getId value, and DataSendOk takes
		// VeriGonderildiMi unchanged.
		String insertQuery = "INSERT INTO DiasTransActionResult (guid, timestamp, rvm, rvmId, firstBottleTime, endTime, sessionId, userId,created,containerCount,DataSendOk) VALUES (?, ?, ?, ?, ?, ?, ?, ?,?,?,?);";

		try (PreparedStatement preparedStatement = con.prepareStatement(insertQuery)) {
			preparedStatement.setString(1, transactionResult.getGuid());
			preparedStatement.setString(2, transactionResult.getTimestamp());
			preparedStatement.setString(3, transactionResult.getRvm());
			preparedStatement.setString(4, transactionResult.getId());
			preparedStatement.setString(5, transactionResult.getFirstBottleTime());
			preparedStatement.setString(6, transactionResult.getEndTime());
			preparedStatement.setString(7, transactionResult.getSessionId());
			preparedStatement.setString(8, transactionResult.getUserId());
			preparedStatement.setString(9, transactionResult.getCreated());

			// Sum of every container's count: counts 3 and 2 store a containerCount of 5, and an
			// empty container list stores 0.
			int ToplamSiseSayisi = 0;

			for (int i = 0; i < transactionResult.getContainers().size(); i++) {
				ToplamSiseSayisi += transactionResult.getContainers().get(i).getCount();
			}

			preparedStatement.setInt(10, ToplamSiseSayisi);

			preparedStatement.setInt(11, VeriGonderildiMi);

			preparedStatement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			return;
		}

		// Reached only when the header insert succeeded, so no containers are stored without their
		// session header. The two inserts are not wrapped in a transaction.
		InsertTransactionContainers(transactionResult.getContainers(), transactionResult.getSessionId());

	}

	// Container verilerini ekler
	public static void InsertTransactionContainers(List<Containers> containersList, String SessionId) {
		// Runs one insert per container on the same prepared statement, rebinding all four
		// parameters each time, without a batch or a transaction.
		String insertQuery = "INSERT INTO DiasContainers (SessionId, Barcode, Count,Material) VALUES (?, ?, ?, ?);";

		try (PreparedStatement preparedStatement = con.prepareStatement(insertQuery)) {
			for (int i = 0; i < containersList.size(); i++) {
				preparedStatement.setString(1, SessionId);
				preparedStatement.setString(2, containersList.get(i).getBarcode());
				preparedStatement.setInt(3, containersList.get(i).getCount());
				preparedStatement.setInt(4, containersList.get(i).getMaterial());
				// If an insert fails, rows already written stay and the remaining containers are
				// skipped; an empty list writes nothing.
				preparedStatement.executeUpdate();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	// Kullanici Bilgilerini Kaydet
	public static void InsertKullaniciUrunBilgileri(DiasKullaniciUrunBilgileri diasKullaniciUrunBilgileri) {
		// Stores one measured item per call: Weight, Height and Width go to parameters 4 to 6 in
		// that order, and Photo is written as raw bytes.
		String insertQuery = "INSERT INTO DiasKullaniciUrunBilgileri (SessionId,Barcode, Material, Weight,Height,Width,Photo,Result) VALUES (?, ?, ?, ?,?,?,?,?);";

		try (PreparedStatement preparedStatement = con.prepareStatement(insertQuery)) {
			preparedStatement.setString(1, diasKullaniciUrunBilgileri.getSessionId());
			preparedStatement.setString(2, diasKullaniciUrunBilgileri.getBarcode());
			preparedStatement.setInt(3, diasKullaniciUrunBilgileri.getMaterial());
			preparedStatement.setFloat(4, diasKullaniciUrunBilgileri.getWeight());
			preparedStatement.setFloat(5, diasKullaniciUrunBilgileri.getHeight());
			preparedStatement.setFloat(6, diasKullaniciUrunBilgileri.getWidth());
			preparedStatement.setBytes(7, diasKullaniciUrunBilgileri.getPhoto());
			preparedStatement.setInt(8, diasKullaniciUrunBilgileri.getResult());
			preparedStatement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	



}
