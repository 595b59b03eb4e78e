// Stand-in for Play Core SplitCompat's cleanup task (R8-renamed z5.a): a.b() cleans the storage.
package z5;

public class a_2 {
    /** The SplitCompat storage: b() removes stale splits. */
    public static class Storage {
        public void b() {
        }
    }

    public final Storage a = new Storage();
}
