// Stand-in for androidx.webkit's R8-merged peer factory (n): kind 0 makes a JavaScriptReplyProxy peer.
package androidx.webkit.internal;

import java.util.concurrent.Callable;

public class n_2 implements Callable<Object> {
    public final int kind;
    public final Object source;

    public n_2(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object call() {
        return new o_2(source);
    }
}
