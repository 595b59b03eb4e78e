// Stand-in for a dagger-provided runnable of Google's libraries (R8-renamed into app.tasks2):
// create(source) wraps the source.
package app.tasks2;

public class ViewRunnable implements Runnable {
    public final Object source;

    private ViewRunnable(Object source) {
        this.source = source;
    }

    public static ViewRunnable create(Object source) {
        return new ViewRunnable(source);
    }

    @Override
    public void run() {
    }
}
