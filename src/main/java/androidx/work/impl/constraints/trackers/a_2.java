/*
 * One receiver class serves several owners: kind picks the branch, and target is cast to that
 * branch's owner, so a mismatched pair throws ClassCastException on receipt. Kinds other than 5
 * and 6 ignore the broadcast.
 */
package androidx.work.impl.constraints.trackers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrivo.android.main.service.DictionaryService;

import adapter.WordListAdapter3;

/**
 * The app's local broadcast receivers that R8 grouped under this name, selected by kind:
 * 5 DictionaryService: a setting of the background features changed, the floating icon reloads it;
 * 6 WordListAdapter3: a word was added to or removed from the favourites (extra "favorite"), the
 * home card's star follows.
 */
public final class a_2 extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 5: {
                DictionaryService service = (DictionaryService) target;
                // The broadcast can arrive while floatingMagnet is null; the reload is then
                // skipped.
                if (service.floatingMagnet != null) {
                    service.floatingMagnet.reloadSettings();
                }
                return;
            }
            case 6:
                ((WordListAdapter3) target).updateFavoriteState(intent.getBooleanExtra("favorite", false));
                return;
        }
    }
}
