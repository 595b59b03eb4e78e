// Stand-in for androidx.loader's LoaderManagerImpl.LoaderObserver (R8-renamed p0):
// d = whether data was delivered, q = the LoaderCallbacks.
package androidx.appcompat.app;

import androidx.lifecycle.Observer;

public class p0_2 implements Observer {
    public boolean d;
    public Object q;

    @Override
    public void onChanged(Object data) {
        // Only sets d; androidx.loader's LoaderObserver also passes the data to its callbacks'
        // onLoadFinished first.
        d = true;
    }
}
