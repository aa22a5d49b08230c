/*
 * Exercises the Dias storage class against a freshly created database at the fixed path that class
 * opens. Products are inserted, found by barcode and cleared. A transaction result is written and
 * then checked through a separate plain JDBC connection. Both tests share the one database, which
 * is created and connected once for the class, so each uses its own barcodes and ids.
 */
import DiasClass.Containers;
import DiasClass.Product;
import DiasClass.TransactionResult;
import SolvaLio.SolvaLio_2;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The Dias program's storage against the shipped schema, in the file SolvaLio_2 opens. */
class SolvaLio2Test {
    static final Path DB = Path.of("/home/kullanici/Yazilim/Java/Utils/GeriDonusumDatabase.db");

    @BeforeAll
    static void schema() throws Exception {
        // The schema must exist before connect opens the file.
        ApiStandIn.newDatabase(DB);
        SolvaLio_2.connect();
    }

    @Test
    void productsAreInsertedFoundByBarcodeAndCleared() {
        Product p = new Product();
        p.setBarcode("8690000000017");
        p.setPackMinWeight(20.456f);
        p.setPackMaxWeight(40f);
        p.setPackMinWidth(60f);
        p.setPackMaxWidth(80f);
        p.setPackMinHeight(200f);
        p.setPackMaxHeight(260f);
        p.setMaterial(1);
        SolvaLio_2.InsertProduct(p);

        Product found = SolvaLio_2.GetProductByBarcode("8690000000017");
        // 20.456 comes back as 20.46, so the minimum weight is kept to two decimals. The 0.001
        // delta would reject 20.456.
        assertEquals(20.46f, found.getPackMinWeight(), 0.001);
        assertEquals(260f, found.getPackMaxHeight(), 0.001);
        assertEquals(1, found.getMaterial());
        // An unknown barcode gives null, not an empty product.
        assertNull(SolvaLio_2.GetProductByBarcode("unknown"));

        SolvaLio_2.ClearProducts();
        assertNull(SolvaLio_2.GetProductByBarcode("8690000000017"));
    }

    @Test
    void transactionIsStoredWithItsContainersAndSummedCount() throws Exception {
        TransactionResult t = new TransactionResult();
        t.setGuid("g-1");
        t.setSessionId("s-1");
        t.setContainers(List.of(container("A", 2, 1), container("B", 3, 3)));
        // The second argument ends up in the DataSendOk column, which is checked below.
        SolvaLio_2.InsertTransactionResult(t, 1);

        // A separate connection reads the raw columns that the storage class wrote.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + DB); Statement s = c.createStatement()) {
            ResultSet r = s.executeQuery("SELECT containerCount, DataSendOk FROM DiasTransActionResult WHERE guid='g-1'");
            assertTrue(r.next());
            // containerCount is the sum of the counts (2 + 3 = 5), not the number of containers,
            // which is two.
            assertEquals(5, r.getInt(1));
            assertEquals(1, r.getInt(2));
            r = s.executeQuery("SELECT count(*) FROM DiasContainers WHERE SessionId='s-1'");
            assertEquals(2, r.getInt(1));
        }
    }

    private static Containers container(String barcode, int count, int material) {
        Containers c = new Containers();
        c.setBarcode(barcode);
        c.setCount(count);
        c.setMaterial(material);
        return c;
    }
}
