/*
 * Talks to a UPS over SNMP v2c. SNMPManagerStart must run first: it creates the shared Snmp
 * session and a daemon thread that every 3 s asks for charge, output and input voltage in one GET
 * and stores them as strings. shutdownUPS reuses that session to SET the shutdown delay with the
 * write community; called before start, it finds no session and only prints the exception. Each
 * request rebuilds its target from the ups.host, ups.port and community settings, so they are read
 * on every call.
 */
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/*
  Class: SNMPManager
  UPS ile SNMP (UPS-MIB, RFC 1628) üzerinden haberleşme. Pil ve voltaj değerleri birkaç saniyede bir
  okunur; şebeke kesildiğinde UPS belirli bir süre sonra kapatılır.
  Ayarlar: ups.host, ups.port, ups.community (okuma, varsayılan public), ups.write.community (yazma, varsayılan private)
 */
public class SNMPManager {

    /**
     * The readings stay empty until the first good reply and keep their last good values when the
     * UPS does not answer.
     */
    public static String UpsPil = "";       //Kalan pil yüzdesi
    public static String UpsCikisVolt = ""; //UPS çıkış voltajı
    public static String UpsGirisVolt = ""; //UPS giriş voltajı

    private static final String OidUpsPil = "1.3.6.1.2.1.33.1.2.4.0";             //upsEstimatedChargeRemaining
    private static final String OidUpsCikisVolt = "1.3.6.1.2.1.33.1.4.4.1.2.1";   //upsOutputVoltage
    private static final String OidUpsGirisVolt = "1.3.6.1.2.1.33.1.3.3.1.3.1";   //upsInputVoltage
    private static final String OidUpsKapatmaGecikmesi = "1.3.6.1.2.1.33.1.8.2.0"; //upsShutdownAfterDelay

    private static final int SorguAraligi = 3000; //ms
    /**
     * Created once by SNMPManagerStart and shared by the poll thread and shutdownUPS.
     */
    private static Snmp snmp;

    public static void SNMPManagerStart() throws Exception
    {
        DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping();
        snmp = new Snmp(transport);
        // listen must run before sending, or the replies to the requests are never received.
        transport.listen();

        // The loop never ends; as a daemon thread it does not keep the program running on its own.
        Thread upsThread = new Thread(() -> {
            while (true)
            {
                try
                {
                    PDU pdu = new PDU();
                    pdu.setType(PDU.GET);
                    pdu.add(new VariableBinding(new OID(OidUpsPil)));
                    pdu.add(new VariableBinding(new OID(OidUpsCikisVolt)));
                    pdu.add(new VariableBinding(new OID(OidUpsGirisVolt)));
                    // send blocks until a reply or until the target gives up: 1500 ms times two
                    // tries, about 3 s, after which the response is null.
                    ResponseEvent<Address> cevap = snmp.send(pdu, Hedef(System.getProperty("ups.community", "public")));
                    PDU yanit = cevap.getResponse();
                    if (yanit != null && yanit.getErrorStatus() == PDU.noError)
                    {
                        // The indices follow the order the three bindings were added to the
                        // request.
                        UpsPil = yanit.get(0).getVariable().toString();
                        UpsCikisVolt = yanit.get(1).getVariable().toString();
                        UpsGirisVolt = yanit.get(2).getVariable().toString();
                    }
                    else
                    {
                        System.out.println("UPS cevap vermedi");
                    }
                    // A cycle takes 3 s plus the wait for a reply, so with no answer it is about 6
                    // s.
                    Thread.sleep(SorguAraligi);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // Sleeping after an error too keeps a failing send from retrying in a tight
                    // loop.
                    try { Thread.sleep(SorguAraligi); } catch (InterruptedException ignored) {}
                }
            }
        });
        upsThread.setDaemon(true);
        upsThread.start();
    }

    // UPS'e, verilen saniye sonra kapanmasını söyler (upsShutdownAfterDelay)
    public static void shutdownUPS(int seconds)
    {
        try
        {
            PDU pdu = new PDU();
            pdu.setType(PDU.SET);
            // The delay in seconds is sent as an SNMP Integer32 on the shutdown-delay object.
            pdu.add(new VariableBinding(new OID(OidUpsKapatmaGecikmesi), new Integer32(seconds)));
            ResponseEvent<Address> cevap = snmp.send(pdu, Hedef(System.getProperty("ups.write.community", "private")));
            PDU yanit = cevap.getResponse();
            if (yanit != null && yanit.getErrorStatus() == PDU.noError)
            {
                System.out.println("UPS " + seconds + " saniye sonra kapanacak");
            }
            else
            {
                // A missing reply and an error status are told apart in the message.
                System.err.println("UPS kapatma komutu başarısız: " + (yanit == null ? "cevap yok" : yanit.getErrorStatusText()));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static CommunityTarget<Address> Hedef(String community)
    {
        CommunityTarget<Address> target = new CommunityTarget<>();
        target.setCommunity(new OctetString(community));
        // Builds an address of the form udp:host/port from the settings, port 161 by default.
        target.setAddress(GenericAddress.parse("udp:" + System.getProperty("ups.host", "127.0.0.1") + "/" + System.getProperty("ups.port", "161")));
        target.setVersion(SnmpConstants.version2c);
        // One retry with a 1500 ms timeout each bounds every request to about 3 s.
        target.setRetries(1);
        target.setTimeout(1500);
        return target;
    }
}
