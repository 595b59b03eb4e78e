// Stand-in for a library callback interface (R8-renamed): g() = the update.
package callbacks;

public interface UpdateListener {
    void g();
}
