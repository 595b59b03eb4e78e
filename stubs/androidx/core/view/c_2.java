// Stand-in for an R8-renamed androidx.core.view marker interface that MultiAdapter implements.
package androidx.core.view;

public interface c_2 {
}
