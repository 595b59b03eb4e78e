// Stand-in for a library's unchecked wrapper of a checked exception (TunnelException).
package app.errors;

public class TunnelException extends RuntimeException {
    public TunnelException(String message, Throwable cause) {
        super(message, cause);
    }
}
