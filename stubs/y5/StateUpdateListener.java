// Stand-in for Play Core's StateUpdatedListener (obfuscated y5.a): receives asset-pack states (y_2).
package y5;

public interface StateUpdateListener {
    void onStateUpdate(Object state);
}
