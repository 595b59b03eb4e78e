package app.adid;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresPermission;
import androidx.privacysandbox.ads.adservices.adid.AdId;
import androidx.privacysandbox.ads.adservices.adid.f_2;

import com.google.common.util.concurrent.ListenableFuture;

import futures.CoroutineAdapters;

import kotlinx.coroutines.l0_2;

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
        // The coroutine runs on the dispatcher held by l0_2.a, and its result or failure completes
        // the returned future.
        return CoroutineAdapters.asListenableFuture(kotlinx.coroutines.f_2.c(kotlinx.coroutines.f_2.a(l0_2.a), new GetAdIdCall(this, null)));
    }

    /**
     * The manager the call goes through; it is never reassigned after construction.
     */
    public final f_2 adIdManager;
    public AdIdFutureProvider(f_2 adIdManager) {
        this.adIdManager = adIdManager;
    }

}
