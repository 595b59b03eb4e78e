/*
 * Waits for an asset pack state whose field b is 4. It then removes the listener stored in the
 * DataCache from its asset pack manager with d, clears that slot, and reports onSuccess if c()
 * returns non-null, otherwise onError. Other states are ignored, and any exception, such as a
 * failed cast, goes to onError.
 */
package com.solrivo.android.main.utility;

import com.google.android.play.core.assetpacks.w1;
import com.google.android.play.core.assetpacks.y_2;

import callback.ResultCallback;

public final class AssetPackStateListener implements y5.StateUpdateListener {

    public final DataCache activityRef;

    public final ResultCallback callback;

    public AssetPackStateListener(DataCache weakReference, ResultCallback callback) {
        this.activityRef=weakReference;
        this.callback=callback;
    }

    @Override
    public final void onStateUpdate(Object o) {
        y_2 assetPackState = (y_2) o;
        ResultCallback listener=callback;
        DataCache cache=activityRef;
        try {
            if (assetPackState.b == 4) {
                AssetPackStateListener listen=(AssetPackStateListener) cache.stateListener;
                if(listen!=null){
                    ((w1) cache.assetPackManager).d(listen);
                    // Cleared so a second update cannot remove the same listener again.
                    cache.stateListener=null;
                }
                if(((w1) cache.assetPackManager).c()!=null){
                    listener.onSuccess();
                }else{
                    listener.onError(new RuntimeException("assetpack still null after downloading"));
                }
            }
        } catch (Exception e){
            listener.onError(e);
        }
    }
}
