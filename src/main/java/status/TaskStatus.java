/*
 * An immutable wrapper of one integer state code, to be compared against INSTALLED.
 */
package status;

/** A feature-module install state: {@code code} 5 = installed. */
public final class TaskStatus {
    public static final int INSTALLED = 5;

    public final int code;

    public TaskStatus(int code) {
        this.code = code;
    }
}
