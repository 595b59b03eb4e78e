// Stand-in for Play Core's split-file ingestion engine (R8-renamed): the executor it copies splits on.
package ingestion;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class IngestEngine {
    public final Executor executor = Executors.newSingleThreadExecutor();
}
