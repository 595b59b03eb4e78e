/*
 * Click listener whose behaviour is picked by kind, acting on a WordListAdapter3. Kind 0 looks up
 * a tapped word, and kinds 1 and 2 step forward and back through the MultiModeHolder word list.
 * Kind 3 toggles a show-more section, kind 4 expands or collapses a group and scrolls to it, and
 * any other kind opens the settings screen on a layout tab. Kinds 3, 4 and the default read an
 * Integer position from the clicked view's tag, so binding code must set it before these listeners
 * fire.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.ExtendedSearchPair;

import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.MultiModeHolder;

import quickreturn.LayoutHolder;

import java.util.ArrayList;

public final class ItemClickHandler implements View.OnClickListener {
    public final int kind;
    public final WordListAdapter3 owner;

    public ItemClickHandler(WordListAdapter3 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        WordListAdapter3 adapter;
        switch (kind) {
            case 0:
                adapter = owner;
                try {
                    // The tag takes priority over the visible text; the label text is only read
                    // when the tag is missing or empty, and that assumes the view is a TextView.
                    Object tag = view.getTag();
                    String text = null;
                    if (tag != null) {
                        text = tag.toString();
                    }

                    if (text == null || text.isEmpty()) {
                        text = ((TextView) view).getText().toString();
                    }


                    if (text != null && !text.isEmpty()) {
                        text = text.trim();
                        // The second argument is true when DictionaryUtils finds letters in the
                        // text or reports English mode.
                        adapter.fetchAsync(text, DictionaryUtils.containsLetters(adapter.context, text) || DictionaryUtils.isEnglish());
                    }
                } catch (Exception e) {
                    // Any failure here, including a view that is not a TextView, is logged and the
                    // click is ignored.
                    e.printStackTrace();
                }
                return;

            case 1:
                adapter = owner;
                // The shared index changes even when the new value fails isValidIndex; only the
                // fetch is skipped, and updateArrows still runs with the new index.
                MultiModeHolder.getInstance().index++;
                if (MultiModeHolder.getInstance().isValidIndex()) {
                    MultiModeHolder holder = MultiModeHolder.getInstance();
                    adapter.fetchAsync((String) ((ArrayList) holder.items).get(holder.index), true);
                }
                MultiModeHolder multiModeHolder = MultiModeHolder.getInstance();
                multiModeHolder.updateArrows((View) multiModeHolder.values, (View) multiModeHolder.keys);
                return;

            case 2:
                adapter = owner;
                // Mirror of kind 1, moving the shared index back by one.
                MultiModeHolder.getInstance().index--;
                if (MultiModeHolder.getInstance().isValidIndex()) {
                    MultiModeHolder holder2 = MultiModeHolder.getInstance();
                    adapter.fetchAsync((String) ((ArrayList) holder2.items).get(holder2.index), true);
                }
                MultiModeHolder multiModeHolder2 = MultiModeHolder.getInstance();
                multiModeHolder2.updateArrows((View) multiModeHolder2.values, (View) multiModeHolder2.keys);
                return;

            case 3:
                adapter = owner;
                try {
                    // A missing or non-Integer tag throws here; the exception is logged and the
                    // click is ignored.
                    int i = (Integer) view.getTag();
                    adapter.toggleShowMore(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                adapter = owner;
                // The header view's translation is reset to zero before the group changes.
                LayoutHolder layoutHolder = adapter.adHolder;
                if (layoutHolder != null) {
                    View v = layoutHolder.headerView;
                    if (v != null) {
                        v.setTranslationY(0);
                    }
                }


                // The tag is read outside the try, so a missing or non-Integer tag throws straight
                // out of onClick.
                int position = (Integer) view.getTag();
                try {
                    adapter.toggleGroupExpanded(position);
                } catch (Exception e3) {
                    // A failed toggle is rethrown as a RuntimeException carrying the first item's
                    // summary, rank, top and bottom plus both counts, so the crash message shows
                    // the list's state; a null first item gives a shorter message.
                    String m = e3.getMessage();
                    ExtendedSearchPair extendedWordPair = (ExtendedSearchPair) adapter.items.get(0);
                    if (extendedWordPair == null) {
                        throw new RuntimeException(kotlin.sequences.t_2.g("list meaning header null\n", m));
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("For Word: ");
                        sb.append(extendedWordPair.summary);
                        sb.append(":");
                        sb.append(extendedWordPair.rank);
                        sb.append(":");
                        sb.append(extendedWordPair.top);
                        sb.append(":");
                        sb.append(extendedWordPair.bottom);
                        sb.append("\ntotal Count");
                        sb.append(adapter.typeCounts.toString());
                        sb.append("\nvisible count");
                        sb.append(adapter.maxTypeCounts.toString());
                        sb.append("\n" + m);
                        throw new RuntimeException(sb.toString());
                    }
                }
                // The scroll only happens after a successful toggle and when the adapter has a
                // recycler view.
                RecyclerView recyclerView = adapter.recyclerView;
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(position);
                    return;
                }
                return;

            default:
                adapter = owner;
                // Settings open on tab 1 with a layout id taken from the tag: 1 gives 25, 2 gives
                // 26, 3 gives 27, and any other value, such as 0, gives 24.
                Intent intent2 = new Intent(adapter.context, ActivitySettings.class);
                intent2.putExtra("tab", 1);
                int position2 = (Integer) view.getTag();
                int layoutId = position2 == 3 ? 27 : position2 == 2 ? 26 : position2 == 1 ? 25 : 24;
                intent2.putExtra("layout_id", layoutId);

                try {
                    // An Activity context starts the screen for a result with request code 103;
                    // other contexts start it plainly, and a failure to start is only logged.
                    if (adapter.context instanceof Activity) {
                        ((Activity) adapter.context).startActivityForResult(intent2, 103);
                        return;
                    }
                        adapter.context.startActivity(intent2);

                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
        }
    }
}
