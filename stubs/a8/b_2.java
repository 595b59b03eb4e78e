// Stand-in for Play Core's SplitInstallRequest (R8-renamed a8.b): d = module names, q = languages.
package a8;

import java.util.ArrayList;

public final class b_2 {
    public final Object d = new ArrayList();
    public final Object q = new ArrayList();
}
