// Stand-in for the GMS OnFailureListener (R8-renamed q5.d): k(exception).
package q5;

public interface d_2 {
    void k(Exception e);
}
