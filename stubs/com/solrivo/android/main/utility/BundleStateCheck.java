// Stand-in for Play Core's session-state check (R8-merged into the app's utility package): whether a
// state bundle from the asset-pack service starts extraction work. No such service exists here.
package com.solrivo.android.main.utility;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.w0_2;

import java.util.concurrent.Callable;

public final class BundleStateCheck implements Callable<Boolean> {
    public BundleStateCheck(w0_2 store, Bundle bundle) {
    }

    @Override
    public Boolean call() {
        return Boolean.FALSE;
    }
}
