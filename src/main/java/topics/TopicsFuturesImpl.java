/*
 * Implements TopicsFutures on top of a TopicsManager by running a coroutine and exposing its
 * Deferred result as a ListenableFuture of GetTopicsResponse. The constructor stores the manager.
 * Each getTopicsAsync call starts a new GetTopicsCoroutine, passing it this instance and the
 * request.
 */
package topics;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresPermission;
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon;

import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest;
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse;
import androidx.privacysandbox.ads.adservices.topics.TopicsManager;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import org.jetbrains.annotations.NotNull;


public final class TopicsFuturesImpl extends TopicsFutures {
    public final TopicsManager manager;

    public TopicsFuturesImpl(TopicsManagerImplCommon manager1) {
        this.manager = manager1;
    }

    @DoNotInline
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
    @Override
    @NotNull
    public ListenableFuture<GetTopicsResponse> getTopicsAsync(@NotNull GetTopicsRequest request) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // async runs in a scope built on the main dispatcher from MainDispatcherLoader with
        // CoroutineStart.DEFAULT, so the coroutine is scheduled at once. The caller needs the
        // ACCESS_ADSERVICES_TOPICS permission named in the annotation.
        return CoroutineAdapterKt.asListenableFuture((kotlinx.coroutines.Deferred) BuildersKt.async(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetTopicsCoroutine(this, request, null)), null);
    }
}
