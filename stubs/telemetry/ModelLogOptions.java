// Stand-in for ML Kit's logged model options (R8-renamed), built from a holder.
package telemetry;

public class ModelLogOptions {
    public final Object holder;

    public ModelLogOptions(Object holder) {
        this.holder = holder;
    }
}
