package topics;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresPermission;
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon;

import async.DeferredFutures;

import com.google.common.util.concurrent.ListenableFuture;

import kotlinx.coroutines.f_2;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.l0_2;
import kotlinx.coroutines.scheduling.d_2;

import org.jetbrains.annotations.NotNull;

import topicsapi.TopicsClient;
import topicsapi.TopicsRequest;
import topicsapi.TopicsResult;

/**
 * Futures-based entry point for the Topics API; each request runs as a coroutine and is exposed as
 * a ListenableFuture.
 */
public final class TopicsFuturesImpl extends TopicsFutures {
    public final TopicsClient manager;

    public TopicsFuturesImpl(TopicsManagerImplCommon manager1) {
        this.manager = manager1;
    }

    @DoNotInline
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
    @Override
    @NotNull
    public ListenableFuture<TopicsResult> getTopicsAsync(@NotNull TopicsRequest request) {
        d_2 dispatcher = l0_2.a;
        // The coroutine is started on the main dispatcher, and its deferred result is wrapped so
        // that Java callers can wait on it or add listeners.
        return DeferredFutures.toListenableFuture(f_2.c(f_2.a(MainDispatcherLoader.dispatcher), new GetTopicsCoroutine(this, request, null)));
    }
}
