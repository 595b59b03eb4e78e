/*
 * Maps one StatusHolder to another, returning the replacement status.
 */
package app.ingest;

import app.tasks2.StatusHolder;

public interface Transformer {
    StatusHolder transform(StatusHolder status);
}
