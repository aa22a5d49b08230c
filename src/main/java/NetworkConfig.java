// SKELETON: replaced by the issue-7 work.
public class NetworkConfig {
    public static void addIPAddress(String interfaceName, String ipAddress, String sudoParolasi) {}
}
