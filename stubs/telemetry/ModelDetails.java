// Stand-in for ML Kit's logged model details (R8-renamed): modelName.
package telemetry;

public class ModelDetails {
    public String modelName;
}
