/*
 * Coroutine body that calls the provider's ad id manager and returns its result, or the suspension
 * marker while the call waits.
 */
package app.adid;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The coroutine body of AdIdFutureProvider.getAdIdFuture: asks the manager for the ad id. */
public final class GetAdIdCall implements Function2<CoroutineScope, Continuation<Object>, Object> {
    private final AdIdFutureProvider provider;

    /**
     * completion is not kept; invoke uses the continuation it receives.
     */
    public GetAdIdCall(AdIdFutureProvider provider, Continuation<Object> completion) {
        this.provider = provider;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<Object> continuation) {
        return provider.adIdManager.getAdId(continuation);
    }
}
