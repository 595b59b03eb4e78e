// Stand-in for androidx.loader's Loader (R8-renamed copy) with its state fields exposed, as
// LoaderManagerImpl's LoaderInfo uses them.
package content;

import loader.LoaderInfo;

public class ContentLoader {
    public LoaderInfo listener;
    public int id;
    public boolean started;
    public boolean reset = true;
    public boolean abandoned;
    public boolean contentChanged;

    public void onStartLoading() {
    }

    public boolean cancelLoad() {
        return false;
    }
}
