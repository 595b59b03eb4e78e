// Stand-in for androidx.webkit's JavaScriptReplyProxyImpl (R8-renamed o).
package androidx.webkit.internal;

public class o_2 {
    public final Object boundary;

    public o_2(Object boundary) {
        this.boundary = boundary;
    }
}
