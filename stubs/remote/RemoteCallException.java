// Stand-in for the RemoteException type Play Core's binder calls throw (R8-renamed).
package remote;

public class RemoteCallException extends Exception {
}
