package loader;

import android.os.Bundle;

import androidx.appcompat.app.p0_2;
import androidx.core.util.DebugUtils;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.t_2;

import content.ContentLoader;

public final class LoaderInfo extends c0_2 {
    public final int loaderId;
    public final ContentLoader loader;
    public p0_2 observer;
    public t_2 viewOwner;
    public final Bundle args;
    public ContentLoader pendingLoader;

    public LoaderInfo(ContentLoader loader) {
        this.loaderId = 0;
        this.args = null;
        this.loader = loader;
        this.pendingLoader = null;
        if (loader.listener != null) {
            throw new IllegalStateException("There is already a listener registered");
        }
        loader.listener = this;
        loader.id = 0;
    }

    @Override
    public final void g() {
        ContentLoader loader = this.loader;
        loader.started = true;
        loader.reset = false;
        loader.abandoned = false;
        loader.onStartLoading();
    }

    @Override
    public final void h() {
        this.loader.started = false;
    }

    public final void reobserve() {
        t_2 t = this.viewOwner;
        p0_2 p = this.observer;
        if (t != null && p != null) {
            super.j(p);
            this.e(t, p);
        }
    }

    @Override
    public final void j(d0_2 removed) {
        super.j(removed);
        this.viewOwner = null;
        this.observer = null;
    }

    @Override
    public final void k(Object object) {
        super.k(object);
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
