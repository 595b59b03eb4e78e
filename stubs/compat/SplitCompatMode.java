// Stand-in for Play Core's SplitCompat (R8-renamed): activeInstance is set while SplitCompat is
// installed, which never happens here.
package compat;

import java.util.concurrent.atomic.AtomicReference;

public class SplitCompatMode {
    public static final AtomicReference<Object> activeInstance = new AtomicReference<>();
}
