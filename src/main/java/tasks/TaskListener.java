/*
 * Three callbacks a job calls around its work, with results passed as untyped Objects.
 */
package tasks;

/** Progress of a background job (a feature-module download): started, a result arrived, ended. */
public interface TaskListener {
    void onStart();

    void onResult(Object result);

    void onEnd();
}
