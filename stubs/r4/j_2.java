// Stand-in for a GMS dynamic queued lifecycle action (R8-renamed r4.j): zab() runs it.
package r4;

public interface j_2 {
    void zab();
}
