// Stand-in for the dagger module that provides ViewRunnable (R8-renamed into app.tasks2): source.
package app.tasks2;

public class ViewRunnableModule {
    public Object source;
}
