/*
 * A function of a scope and a continuation that delegates straight to the owner's manager with the
 * stored request. It passes the continuation along, so the manager can suspend and resume it.
 */
package topics;

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The coroutine body of TopicsFuturesImpl.getTopicsAsync: asks the manager for the topics. */
public final class GetTopicsCoroutine implements Function2<CoroutineScope, Continuation<Object>, Object> {
    private final TopicsFuturesImpl owner;
    private final GetTopicsRequest request;

    public GetTopicsCoroutine(TopicsFuturesImpl owner, GetTopicsRequest request, Continuation<Object> completion) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<Object> continuation) {
        // Returns whatever getTopics returns, which for a suspending call can be the suspension
        // marker instead of the result.
        return owner.manager.getTopics(request, continuation);
    }
}
