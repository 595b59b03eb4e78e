/*
 * Abstract entry point for requesting topics as a ListenableFuture from a GetTopicsRequest. It
 * keeps the library's TopicsManagerFutures.Companion in a static field.
 */
package topics;

import androidx.privacysandbox.ads.adservices.java.topics.TopicsManagerFutures;
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class TopicsFutures {
    public static final TopicsManagerFutures.Companion companion = TopicsManagerFutures.Companion;

    public abstract ListenableFuture getTopicsAsync(GetTopicsRequest request);
}
