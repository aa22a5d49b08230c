// SKELETON: replaced by the issue-7 work.
public class UyariEkrani {
    public void showWarningScreen() {}
    public void closeWarningScreen() {}
}
