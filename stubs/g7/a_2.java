// Stand-in for ML Kit's MlKitException (R8-renamed g7.a).
package g7;

public class a_2 extends Exception {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
