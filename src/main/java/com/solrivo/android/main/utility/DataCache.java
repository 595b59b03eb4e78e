/*
 * Keeps one shared instance holding the recent-search list and the listeners of a single
 * asset-pack request. requestPack creates the manager on first use, clears any earlier request's
 * listeners through setDbState, then registers a completion listener and a failure listener before
 * calling fetch. The failure listener clears both again and passes the error to the callback. Only
 * one request's listeners are tracked at a time, so a second requestPack replaces those of the
 * first.
 */
package com.solrivo.android.main.utility;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.assetpacks.b_2;
import com.google.android.play.core.assetpacks.w1;
import com.google.android.play.core.assetpacks.y_2;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import y5.StateUpdateListener;

/**
 * Process-wide cache: the asset-pack manager with the listeners of the running pack request
 * (on_demand_db, on_demand_grammar), and the recent searches shown as suggestions.
 */
public final class DataCache {
    /**
     * Cap for cachedWords: adding a 21st word drops the oldest one.
     */
    private static final int MAX_RECENT_WORDS = 20;

    private static DataCache instance;

    /** Play Core's asset-pack manager, created on the first pack request. */
    public w1 assetPackManager;

    /** Waits for the requested pack to complete (state 4). */
    public AssetPackStateListener stateListener;

    /** Reports a failed or canceled request of the same pack. */
    private StateUpdateListener failureListener;

    /** Recent searches, newest first. */
    public final List<String> cachedWords = new ArrayList<>();

    /**
     * Created lazily under the class lock, so concurrent first callers all get the same instance.
     */
    public static synchronized DataCache getInstance() {
        if (instance == null) {
            instance = new DataCache();
        }
        return instance;
    }

    /**
     * The context is ignored; this overload returns the same shared instance.
     */
    public static DataCache getInstance(Context context) {
        return getInstance();
    }

    /** Puts the word at the front of the recent searches, once. */
    public synchronized void addRecentWord(String word) {
        if (word == null || word.trim().isEmpty()) {
            return;
        }
        // Removing first turns a repeated search into a move to the front: with ["cat", "go"],
        // adding "go" gives ["go", "cat"], not a duplicate.
        cachedWords.remove(word);
        cachedWords.add(0, word);
        if (cachedWords.size() > MAX_RECENT_WORDS) {
            // Each call adds at most one word, so removing index 20 (the last) restores the cap of
            // 20.
            cachedWords.remove(MAX_RECENT_WORDS);
        }
    }

    /** Requests the grammar pack. */
    public void requestPack(Activity activity, ResultCallback callback) {
        requestPack(activity, "on_demand_grammar", callback);
    }

    /**
     * Fetches the asset pack; callback.onSuccess once it is completed and located,
     * callback.onError if it fails.
     */
    public void requestPack(Activity activity, String pack, ResultCallback callback) {
        if (assetPackManager == null) {
            // Built once from the application context and reused for every later pack request.
            assetPackManager = b_2.d(activity.getApplicationContext());
        }
        // Clears the listener fields of any earlier request before they are replaced below.
        setDbState(activity, pack);
        stateListener = new AssetPackStateListener(this, callback);
        failureListener = o -> {
            y_2 state = (y_2) o;
            // Only states 5 and 6 end the request here; completion is handled by stateListener.
            if (state.b == 5 || state.b == 6) {
                // Both listeners are cleared before onError runs, so a retry started from the
                // callback begins with empty fields.
                setDbState(activity, pack);
                callback.onError(new RuntimeException("asset pack " + state.a + " failed, error code " + state.c));
            }
        };
        assetPackManager.registerListener(stateListener);
        assetPackManager.registerListener(failureListener);
        // The listeners are registered before fetch, so they are in place for the first update of
        // this request.
        assetPackManager.fetch(pack);
    }

    /** The request for the pack is over (installed or failed): its listeners are detached. */
    public void setDbState(Context context, String pack) {
        if (assetPackManager == null) {
            return;
        }
        // Each listener is removed only when set and its field is then nulled, so a second call
        // does nothing.
        if (stateListener != null) {
            assetPackManager.d(stateListener);
            stateListener = null;
        }
        if (failureListener != null) {
            assetPackManager.d(failureListener);
            failureListener = null;
        }
    }
}
