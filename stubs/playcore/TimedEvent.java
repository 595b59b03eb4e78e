// Stand-in for Play Core's timed event record (R8-renamed): an event code and its time.
package playcore;

public final class TimedEvent {
    public final int code;
    public final long time;

    public TimedEvent(int code, long time) {
        this.code = code;
        this.time = time;
    }
}
