// Stand-in for Play Core's SplitInstallManagerFactory and the split-install manager it creates (the
// app's app.tasks2.SplitInstallRegistry). The feature modules do not exist here: none is installed,
// and startInstall sends its request (StartInstallTask, on the main thread) to the split-install
// service (WordEntry), which fails it as on a device without the module; no install session starts,
// so the registered state listeners hear nothing.
package com.google.android.play.core.splitinstall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.tasks2.SplitInstallRegistry;
import app.tasks2.StartInstallTask;
import app.tasks2.WordEntry;
import com.solrivo.android.main.activity.DialogStateListener;
import playcore.SplitInstallRequest;
import status.StateListener;

public final class SplitInstallManagerFactory {
    public static SplitInstallRegistry create(Context context) {
        return new Manager(context.getPackageName());
    }

    private static final class Manager implements SplitInstallRegistry {
        private final WordEntry service;
        private final Set<StateListener> listeners = new HashSet<>();

        Manager(String packageName) {
            service = new WordEntry(packageName);
        }

        @Override
        public q5.j_2 startInstall(a8.b_2 request) {
            q5.k_2 source = new q5.k_2();
            new Handler(Looper.getMainLooper()).post(new StartInstallTask(service, source, (ArrayList) request.d,
                    (ArrayList) request.q, new SplitInstallRequest(), source));
            return source.a;
        }

        @Override
        public Set getInstalledModules() {
            // Always empty here, while Play Core returns the split modules installed for the app.
            return new HashSet();
        }

        @Override
        public void addStateListener(DialogStateListener dialogStateListener) {
            registerListener(dialogStateListener);
        }

        @Override
        public void registerListener(StateListener listener) {
            // Listeners are stored but never called in this stub, unlike Play Core, which sends
            // them install session updates.
            listeners.add(listener);
        }

        @Override
        public void unregisterListener(StateListener listener) {
            listeners.remove(listener);
        }
    }
}
