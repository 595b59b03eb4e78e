// Stand-in for an R8-renamed support-media marker interface that MultiAdapter implements.
package android.support.v4.media;

public interface n_2 {
}
