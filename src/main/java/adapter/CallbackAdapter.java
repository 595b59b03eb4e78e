/*
 * Adapts one wrapped object to several unrelated callback interfaces, casting wrapped to the type
 * each callback needs: DownloadCallback for ad load and failure, ai1 for c, l40 for d and zzb, and
 * CoordinatorLayout for window insets. Each instance therefore works only with the callbacks that
 * match the object it was built with. Static helpers also request ad query info through the ads
 * library and add split asset paths to an AssetManager.
 */
package adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.ai1;
import com.google.android.gms.internal.ads.am0;
import com.google.android.gms.internal.ads.bz0;
import com.google.android.gms.internal.ads.ey0;
import com.google.android.gms.internal.ads.gf;
import com.google.android.gms.internal.ads.ih0;
import com.google.android.gms.internal.ads.jg;
import com.google.android.gms.internal.ads.l30;
import com.google.android.gms.internal.ads.l40;
import com.google.android.gms.internal.ads.pr;
import com.google.android.gms.internal.ads.xo;
import com.google.android.gms.internal.ads.yo;
import com.google.android.gms.internal.ads.zzbyq;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.AdLoadListener;
import w7.DownloadCallback;
import o3.u2_2;

public final class CallbackAdapter implements ey0, AdLoadListener, androidx.core.view.OnApplyWindowInsetsListener, z5.d_2 {

    /**
     * Null after the no-argument constructor; every instance callback except onAdOpened casts this
     * field, so those callbacks need the one-argument constructor.
     */
    public Object wrapped;
    /** The insets last applied to the wrapped CoordinatorLayout. */
    private WindowInsetsCompat lastInsets;

    public CallbackAdapter() {
    }

    /**
     * gf.a runs first. When both gf flags are on, the whole request is handed to r3.a_2.b as an
     * i_2 task. Otherwise the work runs inline: look up a generator, stamp the request with the
     * current time, and call g0. Each failure path reports through callback.a and returns.
     */
    public static void generateQueryInfo(Context context, h3.e_2 request, y3.a_2 callback) {
        gf.a(context);
        if (((Boolean) jg.j.p()).booleanValue() && ((Boolean) o3.s.d.c.zza(gf.ha)).booleanValue()) {
            r3.a_2.b.execute(new androidx.appcompat.app.i_2(context, request, callback, 23, false));
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        pr generator = yo.a(context);
        if (generator == null) {
            callback.a("Internal Error, query info generator is null.");
            return;
        }
        r4.d_2 contextWrapper = ObjectWrapper.wrap(context);
        o3.z1 requestData = request.a;
        zzl requestParcel;
        // Without request data, a default parcel carrying only the timestamp is built; otherwise
        // the timestamp is written into request.a itself, so the caller's request object is
        // changed.
        if (requestData == null) {
            zzm builder = new zzm();
            builder.zzg(currentTimeMillis);
            requestParcel = builder.zza();
        } else {
            requestData.k = currentTimeMillis;
            requestParcel = u2_2.a(context, requestData);
        }
        try {
            generator.g0(contextWrapper, new zzbyq(null, am0.y(1), null, requestParcel), new xo(callback));
        } catch (RemoteException unused) {
            callback.a("Internal Error.");
        }
    }

    public CallbackAdapter(Object obj) {
        this.wrapped = obj;
    }

    @Override
    public void onAdOpened() {
    }

    /**
     * Calls the AssetManager method named addAssetPath through g5.h0_2.b with the file's path,
     * logs the int it returns, and passes that int back.
     */
    public static final int addAssetPath(AssetManager assetManager, File file) {
        int intValue = ((Integer) g5.h0_2.b(assetManager, "addAssetPath", Integer.class, String.class, file.getPath())).intValue();
        Log.d("SplitCompat", "addAssetPath completed with " + intValue);
        return intValue;
    }

    @Override
    public void onAdLoaded(Object obj) {
        // A null result is ignored. Showing the parent is wrapped in try/catch because getParent
        // can return null or a non-ViewGroup; the container itself is shown with a transparent
        // background either way.
        if (obj != null) {
            DownloadCallback helper = (DownloadCallback) this.wrapped;
            View view = helper.container;
            if (view != null) {
                try {
                    ((ViewGroup) view.getParent()).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                helper.container.setBackgroundColor(Color.TRANSPARENT);
                helper.container.setVisibility(View.VISIBLE);
                System.currentTimeMillis();
            }
        }
    }

    @Override
    public void c(com.google.android.play.core.splitcompat.zzm splitInfo, File file, boolean z) {
        // Adds the file to the set in state.d and clears the flag in state.q when z is false; this
        // method never sets that flag back to true.
        ai1 state = (ai1) this.wrapped;
        ((Set) state.d).add(file);
        if (!z) {
            ((AtomicBoolean) state.q).set(false);
        }
    }

    @Override
    public void d(Throwable th) {
        // Errors and results both reach the l40 through zzq under a lock on that object: an error
        // message goes in a bz0 with 9, and a result goes in an ih0 with 25.
        l30 target = (l40) this.wrapped;
        String message = th.getMessage();
        synchronized (target) {
            target.zzq(new bz0(message, 9));
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Nothing happens when the insets equal the last ones this instance saw. Otherwise the
        // layout draws itself only when there is a top inset or a background, and a layout pass is
        // requested; the insets are always returned unchanged.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.wrapped;
        if (!ObjectsCompat.equals(lastInsets, insets)) {
            lastInsets = insets;
            boolean z = true;
            boolean z2 = insets.getSystemWindowInsetTop() > 0;
            if (z2 || coordinatorLayout.getBackground() != null) {
                z = false;
            }
            coordinatorLayout.setWillNotDraw(z);
            WindowInsetsCompat insetsImpl = insets;
            if (!insetsImpl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i2 = 0; i2 < childCount; i2++) {
                    View childAt = coordinatorLayout.getChildAt(i2);
                    if (ViewCompat.getFitsSystemWindows(childAt)
                            && ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior() != null
                            && insetsImpl.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public void onAdFailed() {
        // Ignored when the helper has no container. Otherwise the helper is hidden and marked as
        // failed, and one AsyncActionTask is posted 5000 ms later; that task is created on the
        // first failure and reused afterwards, and each failure posts it again.
        DownloadCallback helper = (DownloadCallback) this.wrapped;
        if (helper.container != null) {
            helper.hide();
            helper.loadFailed = true;
            if (helper.pendingRunnable == null) {
                helper.pendingRunnable = new AsyncActionTask(15, helper);
            }
            helper.handler.postDelayed(helper.pendingRunnable, 5000);
        }
    }

    /**
     * Synchronized on this instance, so concurrent calls add their paths one batch at a time; the
     * int results from addAssetPath are discarded.
     */
    public synchronized void addSplitAssets(Context context, HashSet hashSet) {
        AssetManager assets = context.getAssets();
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            addAssetPath(assets, (File) it.next());
        }
    }

    @Override
    public void zzb(Object obj) {
        l30 target = (l40) this.wrapped;
        w3.j_2 result = (w3.j_2) obj;
        synchronized (target) {
            target.zzq(new ih0(25, result));
        }
    }
}
