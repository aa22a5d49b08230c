import javax.swing.JFrame;
// SKELETON: replaced by the issue-5 work.
public class formServisEkrani extends JFrame {
}
