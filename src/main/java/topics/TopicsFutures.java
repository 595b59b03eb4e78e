package topics;

import androidx.privacysandbox.ads.adservices.java.topics.TopicsManagerFutures$Companion;

import com.google.common.util.concurrent.ListenableFuture;

import topicsapi.TopicsRequest;

/**
 * Java-facing base class; callers obtain an instance through the static companion.
 */
public abstract class TopicsFutures {
    public static final TopicsManagerFutures$Companion companion = new TopicsManagerFutures$Companion(null);

    public abstract ListenableFuture getTopicsAsync(TopicsRequest request);
}
