// Stand-in for Play Core's lazy provider (R8-renamed v5.f): a() = the instance.
package v5;

public class f_2 {
    public Object value;

    public Object a() {
        return value;
    }
}
