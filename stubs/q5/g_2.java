// Stand-in for the GMS Continuation interface (R8-renamed q5.g): j(task).
package q5;

public interface g_2 {
    Object j(j_2 task);
}
