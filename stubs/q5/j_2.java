// Stand-in for the GMS Task type (R8-renamed q5.j).
package q5;

public class j_2 extends gtasks.TaskImpl {
    /** getResult */
    public Object h() {
        return getResult();
    }

    /** Marks the task complete with no result. */
    public void m() {
        complete = true;
    }
}
