package androidx.activity;

import com.solrivo.android.main.activity.ActivityDBType;
import com.solrivo.android.main.activity.OnDemandDbHandler;

import app.tasks2.TaskRunnable;

/**
 * The app's UI-step Runnables (an R8 lambda group): kind picks the step, d is its target.
 * 16: the database was vacuumed (d = TaskRunnable 25, target ActivityDBType);
 * 17: the on_demand_db pack arrived (d = OnDemandDbHandler).
 */
public final class e_2 implements Runnable {
    public final int kind;

    public final Object d;

    public e_2(int kind, Object d) {
        this.kind = kind;
        this.d = d;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16:
                ((ActivityDBType) ((TaskRunnable) d).target).onDatabaseReady();
                return;
            case 17:
                ((OnDemandDbHandler) d).dbType.onPackDelivered();
                return;
            default:
                throw new UnsupportedOperationException("e_2 kind " + kind);
        }
    }
}
