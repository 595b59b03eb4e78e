// Stand-in for a library-internal reference holder (R8-renamed): ref = the held object.
package holders;

public class ClientRef {
    public Object ref;
}
