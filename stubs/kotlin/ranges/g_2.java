// Stand-in for Kotlin's ClosedRange as R8 renamed it (g): d() = start, e() = endInclusive.
package kotlin.ranges;

public interface g_2 {
    boolean contains(Comparable value);

    Comparable d();

    Comparable e();

    boolean isEmpty();
}
