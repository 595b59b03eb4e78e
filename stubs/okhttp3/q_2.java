// Stand-in for a Google Mobile Ads network-traffic listener that R8 placed in okhttp3 (q): a = sent, b = received.
package okhttp3;

public interface q_2 {
    void a(int uid, String message, long startTime);

    void b(int uidRx, long startTime);
}
