// Stand-in for the GMS OnCanceledListener (R8-renamed q5.c): h().
package q5;

public interface c_2 {
    void h();
}
