/*
 * Declares what a split-install backend offers: starting an install from a request, listing
 * installed modules, and adding or removing state listeners.
 */
package app.tasks2;

import com.solrivo.android.main.activity.DialogStateListener;

import java.util.Set;

public interface SplitInstallRegistry {
    q5.j_2 startInstall(a8.b_2 request);

    Set getInstalledModules();

    void addStateListener(DialogStateListener dialogStateListener);

    void registerListener(status.StateListener listener);

    void unregisterListener(status.StateListener listener);
}
