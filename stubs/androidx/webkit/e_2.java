// Stand-in for androidx.webkit's WebMessageCompat (R8-renamed e): a() = the string data.
package androidx.webkit;

public class e_2 {
    private final String data;
    private final byte[] buffer;
    public final Object[] ports;

    public e_2(String data, Object[] ports) {
        this.data = data;
        this.buffer = null;
        this.ports = ports;
    }

    public e_2(byte[] buffer, Object[] ports) {
        this.data = null;
        this.buffer = buffer;
        this.ports = ports;
    }

    public String a() {
        // For a message built from a byte array this returns null, whereas
        // WebMessageCompat.getData throws IllegalStateException when the message is not a string.
        return data;
    }
}
