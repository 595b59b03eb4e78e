package splitinstall;

import java.util.HashSet;

/** Stand-in for the Play Core SplitCompat storage; no split is ever installed here. */
public class SplitCompatMode {
    public void removeInstalled(HashSet splits) {
    }
}
