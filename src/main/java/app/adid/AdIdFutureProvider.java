/*
 * Exposes the advertising id as a Guava ListenableFuture. getAdIdFuture starts an async coroutine
 * running a GetAdIdCall built from this provider, then adapts the resulting Deferred into a
 * future. The AdIdManager given to the constructor is kept in a public final field.
 */
package app.adid;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresPermission;
import androidx.privacysandbox.ads.adservices.adid.AdId;
import androidx.privacysandbox.ads.adservices.adid.AdIdManager;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;

import com.google.common.util.concurrent.ListenableFuture;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

/**
 * Future-based access to the advertising id through the ad services manager.
 */
public final class AdIdFutureProvider extends AdIdFuturesBase{
    /** Requests the advertising id in a coroutine and exposes the result as a future. */
    @DoNotInline
    @RequiresPermission(value = "android.permission.ACCESS_ADSERVICES_AD_ID")
    @NotNull
    public ListenableFuture<AdId> getAdIdFuture() {
        // Each call creates a new CoroutineScope on Dispatchers.Default, so futures from separate
        // calls do not share a scope. CoroutineStart.DEFAULT schedules the work at once rather
        // than waiting for the future to be read.
        return CoroutineAdapterKt.asListenableFuture((kotlinx.coroutines.Deferred) BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetAdIdCall(this, null)), null);
    }

    public final AdIdManager adIdManager;
    public AdIdFutureProvider(AdIdManager adIdManager) {
        this.adIdManager = adIdManager;
    }

}
