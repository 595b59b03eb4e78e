// Stand-in for GMS dynamic's IObjectWrapper (R8-renamed r4.d).
package r4;

public class d_2 {
    public final Object value;

    public d_2(Object value) {
        this.value = value;
    }
}
