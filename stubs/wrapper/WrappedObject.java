package wrapper;

/** Stand-in for the GMS IObjectWrapper (an object passed across the dynamite boundary). */
public interface WrappedObject {
}
