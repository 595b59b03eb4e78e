/*
 * Finishes a reload for a WordListAdapter2. It calls prefetchAround with the stored position and
 * notify flag, and only after that clears the adapter's loading flag. When showProgress is set, it
 * then posts a mode 2 WordLoadTask2 to the adapter's handler.
 */
package adapter;

public final class ReloadCompletion implements Runnable {

    public final WordListAdapter2 owner;
    public final int position;
    public final boolean notifyFlag;
    public final boolean showProgress;
    public ReloadCompletion(WordListAdapter2 owner, int position, boolean notifyFlag, boolean showProgress)
    {
        this.owner = owner;
        this.position = position;
        this.notifyFlag = notifyFlag;
        this.showProgress = showProgress;
    }

    @Override
    public final void run() {
        WordListAdapter2 l = owner;
        l.prefetchAround(position,notifyFlag);
        l.loading.set(false);
        if (showProgress)
            l.handler.post(new WordLoadTask2(l,2));
    }
}
