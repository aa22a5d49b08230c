/**
 * Program entry point, which only constructs formAnaSayfa.
 */
public class Main {




    public static void main(String[] args) {
        new formAnaSayfa();
    }
}
