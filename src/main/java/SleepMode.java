import java.io.IOException;
// SKELETON: replaced by the issue-7 work.
public class SleepMode {
    public static void turnOffScreen() throws IOException {}
}
