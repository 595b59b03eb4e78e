// Stand-in for Play Core's FakeSplitInstallManager (R8-renamed): b = its listener registry,
// f(list) = the language names of the given locales.
package app.tasks2;

import java.util.ArrayList;
import java.util.Locale;

public class f_2 {
    public final z_2 b = new z_2();

    public static ArrayList f(ArrayList locales) {
        ArrayList names = new ArrayList();
        for (Object locale : locales) {
            names.add(locale instanceof Locale ? ((Locale) locale).getLanguage() : String.valueOf(locale));
        }
        return names;
    }
}
