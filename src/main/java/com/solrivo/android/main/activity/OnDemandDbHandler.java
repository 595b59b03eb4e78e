/*
 * Serves as both the dialog callback and the result callback for an on-demand database. Starting a
 * load asks the activity to prepare its database. Success posts UI action 17 and an error posts
 * action 26 carrying the exception. Both outcomes then record the activity's state in the shared
 * DataCache under "on_demand_db", while cancel does nothing.
 */
package com.solrivo.android.main.activity;

import com.solrivo.android.main.utility.DataCache;

import callback.DialogCallback;
import callback.ResultCallback;

import app.tasks2.TaskRunnable;

public final class OnDemandDbHandler implements DialogCallback, ResultCallback {

    public final ActivityDBType dbType;

    public OnDemandDbHandler(final ActivityDBType dbType) {
        this.dbType = dbType;
    }

    @Override
    public void startLoad() {
        dbType.prepareDatabase();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSuccess() {
        dbType.runOnUiThread(new androidx.activity.e_2(17, this));
        DataCache.getInstance().setDbState(dbType, "on_demand_db");
    }

    @Override
    public void onError(final Exception exception) {
        dbType.runOnUiThread(new TaskRunnable(26, this, exception));
        DataCache.getInstance().setDbState(dbType, "on_demand_db");
    }
}
