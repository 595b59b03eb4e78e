// Stand-in for Play Core's holder of the registered ingestion engine (R8-renamed); none is registered here.
package app.tasks2;

import java.util.concurrent.atomic.AtomicReference;

public class EngineHolder {
    public static final AtomicReference<Object> engineRef = new AtomicReference<>();
}
