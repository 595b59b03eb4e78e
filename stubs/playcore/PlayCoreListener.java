// Stand-in for a Play Core marker interface (R8-renamed) that MultiAdapter implements.
package playcore;

public interface PlayCoreListener {
}
