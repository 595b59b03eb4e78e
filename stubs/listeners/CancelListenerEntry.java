package listeners;

/** Stand-in for the GMS Tasks canceled-listener completion entry (lock plus listener). */
public class CancelListenerEntry {
    public final Object lock = new Object();
    public Object listener;
}
