// Stand-in for ML Kit's SharedPrefManager: model download begin / first-use times (none stored).
package com.google.mlkit.common.sdkinternal;

import java.util.HashMap;

public class SharedPrefManager {
    /**
     * Kept only in memory here, while ML Kit stores these times in shared preferences.
     */
    private final HashMap<Object, Long> firstUse = new HashMap<>();

    public long getModelDownloadBeginTimeMs(Object model) {
        return 0;
    }

    public synchronized long getModelFirstUseTimeMs(Object model) {
        Long t = firstUse.get(model);
        return t == null ? 0 : t;
    }

    public synchronized void setModelFirstUseTimeMs(Object model, long time) {
        firstUse.put(model, time);
    }
}
