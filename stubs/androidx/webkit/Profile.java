// Stand-in for androidx.webkit's Profile (webkit 1.9+; the class path has 1.4.0).
package androidx.webkit;

public interface Profile {
}
