// Stand-in for Kotlin's ClosedRange default isEmpty (R8-renamed): start > endInclusive.
package helpers;

public final class RangeDefaults {
    public static boolean isEmpty(kotlin.ranges.g_2 range) {
        return range.d().compareTo(range.e()) > 0;
    }
}
