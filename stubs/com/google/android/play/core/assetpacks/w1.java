// Stand-in for Play Core's AssetPackManager (implementation class w1). A small working replacement:
// fetch(pack) copies the folder <assetpacks.dir>/<pack> (system property, default "stubs/assetpacks",
// relative to the working directory) into the app's files dir on a background thread and reports
// pending -> downloading -> transferring -> completed (or failed for an unknown pack) to the
// registered listeners on the main thread. c() = getPackLocation of the pack last fetched,
// d(listener) = unregisterListener.
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import y5.StateUpdateListener;

public final class w1 {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<StateUpdateListener> listeners = new LinkedHashSet<>();
    private final Map<String, AssetPackLocation> locations = new ConcurrentHashMap<>();
    private volatile String currentPack;

    w1(Context context) {
        this.context = context;
    }

    public synchronized void registerListener(StateUpdateListener listener) {
        listeners.add(listener);
    }

    /** unregisterListener */
    public synchronized void d(StateUpdateListener listener) {
        listeners.remove(listener);
    }

    /** getPackLocation of the pack last fetched: null until it is completed. */
    public AssetPackLocation c() {
        String pack = currentPack;
        return pack == null ? null : locations.get(pack);
    }

    /** Requests the pack; its states arrive at the listeners. */
    public void fetch(String pack) {
        currentPack = pack;
        new Thread(() -> deliver(pack), "assetpack-" + pack).start();
    }

    private void deliver(String pack) {
        // Reads the pack from a local folder, where Play Core downloads it from Google Play.
        File source = new File(System.getProperty("assetpacks.dir", "stubs/assetpacks"), pack);
        if (!source.isDirectory()) {
            report(new y_2(pack, y_2.FAILED, y_2.PACK_UNAVAILABLE, 0, 0));
            return;
        }
        long total = size(source);
        report(new y_2(pack, y_2.PENDING, y_2.NO_ERROR, 0, total));
        report(new y_2(pack, y_2.DOWNLOADING, y_2.NO_ERROR, 0, total));
        File dir = new File(context.getFilesDir(), "assetpacks/" + pack);
        File assets = new File(dir, "assets");
        try {
            copy(pack, source, assets, new long[1], total);
        } catch (IOException e) {
            report(new y_2(pack, y_2.FAILED, y_2.INTERNAL_ERROR, 0, total));
            return;
        }
        report(new y_2(pack, y_2.TRANSFERRING, y_2.NO_ERROR, total, total));
        locations.put(pack, new AssetPackLocation(dir.getPath(), assets.getPath()));
        report(new y_2(pack, y_2.COMPLETED, y_2.NO_ERROR, total, total));
    }

    private void report(y_2 state) {
        mainHandler.post(() -> {
            ArrayList<StateUpdateListener> copy;
            synchronized (this) {
                copy = new ArrayList<>(listeners);
            }
            for (StateUpdateListener listener : copy) {
                listener.onStateUpdate(state);
            }
        });
    }

    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /** Copies from into to, reporting the bytes done so far as downloading progress. */
    private void copy(String pack, File from, File to, long[] done, long total) throws IOException {
        if (from.isDirectory()) {
            if (!to.isDirectory() && !to.mkdirs()) {
                throw new IOException("Cannot create " + to);
            }
            File[] children = from.listFiles();
            if (children != null) {
                for (File child : children) {
                    copy(pack, child, new File(to, child.getName()), done, total);
                }
            }
            return;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        done[0] += from.length();
        report(new y_2(pack, y_2.DOWNLOADING, y_2.NO_ERROR, done[0], total));
    }
}
