// Stand-in for Google Mobile Ads' executors (R8-renamed r3.a): b = the background executor.
package r3;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class a_2 {
    public static final Executor b = Executors.newSingleThreadExecutor();
}
