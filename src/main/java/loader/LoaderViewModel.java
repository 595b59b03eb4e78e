/*
 * Holds LoaderInfo entries across configuration changes and tears all of them down when the
 * ViewModel is cleared.
 */
package loader;

import androidx.appcompat.app.p0_2;
import androidx.lifecycle.ViewModel;

import com.google.android.datatransport.runtime.scheduling.persistence.f_2;

import collection.IndexedArray;
import content.ContentLoader;

public final class LoaderViewModel extends ViewModel {
    public static final f_2 FACTORY = new f_2(24);
    public final IndexedArray loaders = new IndexedArray();
    public boolean creatingLoader = false;

    /**
     * For each entry, the loader is cancelled and abandoned and its observer detached. The
     * listener slot is then released, throwing if it is empty or held by another LoaderInfo, and
     * the loader is returned to reset. Finally every values slot is nulled and size set to 0, so
     * the array keeps no references.
     */
    @Override
    public final void onCleared() {
        IndexedArray loaderArray = this.loaders;
        // size is read once, so no entries may be added while clearing runs.
        int size = loaderArray.size;
        for (int i = 0; i < size; i++) {
            LoaderInfo loaderInfo = (LoaderInfo) loaderArray.values[i];
            ContentLoader loader = loaderInfo.loader;
            loader.cancelLoad();
            loader.abandoned = true;
            p0_2 observer = loaderInfo.observer;
            if (observer != null) {
                loaderInfo.removeObserver(observer);
                if (observer.d) {
                    ((androidx.loader.app.LoaderManager.LoaderCallbacks) observer.q).getClass();
                }
            }
            LoaderInfo listener = loader.listener;
            if (listener == null) {
                throw new IllegalStateException("No listener register");
            }
            if (listener != loaderInfo) {
                throw new IllegalArgumentException("Attempting to unregister the wrong listener");
            }
            loader.listener = null;
            if (observer != null) {
                boolean delivered = observer.d;
            }
            loader.reset = true;
            loader.started = false;
            loader.abandoned = false;
            loader.contentChanged = false;
        }
        int count = loaderArray.size;
        Object[] values = loaderArray.values;
        for (int j = 0; j < count; j++) {
            values[j] = null;
        }
        loaderArray.size = 0;
    }
}
