// Stand-in for Google Mobile Ads' network stats holder (R8-renamed n3.d): x records traffic.
package n3;

public class d_2 {
    public final Traffic x = new Traffic();

    /** Records nothing: no ad traffic exists here. */
    public static class Traffic {
        public void d(int uid, long elapsed, Object request, Object response, String message) {
        }

        public void c(int uid, long elapsed) {
        }
    }
}
