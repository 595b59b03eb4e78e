// Stand-in for the GMS Tasks.forException helper (R8-renamed).
package helpers;

import gtasks.TaskSource;

public final class TaskUtils {
    public static Object forException(Exception e) {
        TaskSource source = new TaskSource();
        source.setException(e);
        return source.task;
    }
}
