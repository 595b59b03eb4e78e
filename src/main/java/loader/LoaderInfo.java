/*
 * Ties one ContentLoader to LiveData. Becoming active starts the loader, becoming inactive stops
 * it, and set values reach the observer. The constructor takes the loader's single listener slot,
 * which LoaderViewModel.onCleared later checks and releases. observer and viewOwner are kept so
 * reobserve can register the same pair again, and any removal forgets both.
 */
package loader;

import android.os.Bundle;

import androidx.appcompat.app.p0_2;
import androidx.core.util.DebugUtils;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import content.ContentLoader;

public final class LoaderInfo extends MutableLiveData {
    public final int loaderId;
    public final ContentLoader loader;
    public p0_2 observer;
    public LifecycleOwner viewOwner;
    public final Bundle args;
    public ContentLoader pendingLoader;

    public LoaderInfo(ContentLoader loader) {
        this.loaderId = 0;
        this.args = null;
        this.loader = loader;
        this.pendingLoader = null;
        // A loader serves only one LoaderInfo, so a second registration throws.
        if (loader.listener != null) {
            throw new IllegalStateException("There is already a listener registered");
        }
        loader.listener = this;
        loader.id = 0;
    }

    /**
     * reset and abandoned are cleared before onStartLoading, so the loader starts from a fresh
     * state.
     */
    @Override
    public final void onActive() {
        ContentLoader loader = this.loader;
        loader.started = true;
        loader.reset = false;
        loader.abandoned = false;
        loader.onStartLoading();
    }

    @Override
    public final void onInactive() {
        this.loader.started = false;
    }

    /**
     * Does nothing unless both owner and observer are recorded; removal goes through super, so the
     * pair survives for the new observe call.
     */
    public final void reobserve() {
        LifecycleOwner t = this.viewOwner;
        p0_2 p = this.observer;
        if (t != null && p != null) {
            super.removeObserver(p);
            this.observe(t, p);
        }
    }

    @Override
    public final void removeObserver(Observer removed) {
        super.removeObserver(removed);
        this.viewOwner = null;
        this.observer = null;
    }

    /**
     * After the value is delivered, a pending loader is returned to its reset state and dropped.
     */
    @Override
    public final void setValue(Object object) {
        super.setValue(object);
        ContentLoader prior = this.pendingLoader;
        if (prior != null) {
            prior.reset = true;
            prior.started = false;
            prior.abandoned = false;
            prior.contentChanged = false;
            this.pendingLoader = null;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        sb.append("LoaderInfo{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" #");
        sb.append(this.loaderId);
        sb.append(" : ");
        DebugUtils.buildShortClassTag(this.loader, sb);
        sb.append("}}");
        return sb.toString();
    }
}
