// Stand-in for Play Core's split-install request record (R8-renamed): the timed events of a request.
package playcore;

import java.util.ArrayList;
import java.util.List;

public final class SplitInstallRequest {
    public final List<TimedEvent> events = new ArrayList<>();
}
