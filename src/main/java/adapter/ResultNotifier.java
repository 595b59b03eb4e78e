/*
 * Hands a WordLoadTask3 result list to that task's callback; the task posts it to the adapter's
 * handler. Modes 0 and 1 pass the list straight on.
 */
package adapter;

import java.util.ArrayList;
import java.util.List;

public final class ResultNotifier implements Runnable {

    public final WordLoadTask3 owner;
    public final List items;
    public final int mode;
    public ResultNotifier(WordLoadTask3 owner, ArrayList items, int mode)
    {
        this.mode = mode;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        List items = this.items;
        switch (mode)
        {
            case 0:
                owner.callback.onResult(items);
                return;
            case 1:
                owner.callback.onResult(items);
                return;
        }
        // Any other mode first calls clearAds on the task's adapter, but only when hasNativeItems
        // is set, and then delivers the list.
        AdBaseAdapter owner = this.owner.owner;
        if(owner.hasNativeItems)
            owner.clearAds();
        this.owner.callback.onResult(items);
    }
}
