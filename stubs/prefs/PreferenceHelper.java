// Stand-in for ML Kit's RemoteModel (R8-renamed): getModelName().
package prefs;

public class PreferenceHelper {
    public String modelName = "";

    public String getModelName() {
        return modelName;
    }
}
