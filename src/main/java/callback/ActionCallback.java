/*
 * Varargs callback: the producer passes results, and the consumer casts them back.
 */
package callback;

/** A one-method callback that hands back the results of a background job (usually one list). */
public interface ActionCallback {
    void onResult(Object... results);
}
