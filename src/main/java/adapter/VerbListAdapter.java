/*
 * Pages through the shihab_derived rows with id2=2, joined to words through id1+333, in word
 * order, starting at startWord. Each row shows the word and its meaning, plus a title view holding
 * the first group of derived forms joined with bars. The row layout comes from the k95 preference.
 */
package adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.NotedWordPair;
import app.dictionary.WordPair;
import app.search.ui.EntryHolder;
import app.search.ui.TextActionHolder;
import callback.ActionCallback;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import java.util.ArrayList;
import java.util.List;

public final class VerbListAdapter extends WordListAdapter
{
    @Override
    public final String buildFilterClause() {
        final StringBuilder builder = new StringBuilder();
        // Uses the same id2=2 and start-word conditions as the page query; sqlEscapeString quotes
        // the word, so a quote inside it stays part of the literal.
        builder.append("id2=2 and shihab_derived.word >= ");
        builder.append(DatabaseUtils.sqlEscapeString(String.valueOf(startWord)));
        return builder.toString();
    }
    
    @Override
    public final String buildPageQuery() {
        final StringBuilder builder = new StringBuilder();
        // The same id1+333 sum is returned as column 2, wordid, which readItem passes to
        // loadDerivedForms.
        builder.append("select words.word,words.meaning,(shihab_derived.id1+333) as wordid from shihab_derived,words where id2=2 and (shihab_derived.id1+333)=words.wordid and words.word>=");
        builder.append(DatabaseUtils.sqlEscapeString(String.valueOf(startWord)));
        builder.append(" order by words.word limit ");
        // The offset skips the rows already loaded but not extraItems; for example, 45 items with
        // 5 extra and a pageSize of 40 give "limit 40,40".
        builder.append(items.size() - extraItems);
        builder.append(",");
        builder.append(pageSize);
        return builder.toString();
    }
    
    @Override
    public final void bindItem(final EntryHolder item1, final int position) {
        super.bindItem(item1, position);
        ((TextActionHolder)item1).titleView.setText(((NotedWordPair)this.getItem(position)).note);
    }
    
    @Override
    public final EntryHolder createViewHolder(final View view, final View.OnClickListener onClickListener, final View.OnLongClickListener onLongClickListener, final View.OnClickListener onClickListener2) {
        final TextActionHolder actionHolder = new TextActionHolder(this.context, view, onClickListener, onLongClickListener, onClickListener2);
        final AppSettings instance = AppSettings.getInstance(this.context);
        actionHolder.titleView = (TextView)view.findViewById(R.id.verb1);
        // Unit 0 means raw pixels.
        actionHolder.titleView.setTextSize(0, instance.searchMoreOrLessTextSize);
        return actionHolder;
    }
    
    @Override
    public final int getLayoutRes() {
        // A k95 value of 1 or 2 picks the alternate layouts; 0 (the default) or any other value
        // gives item_verb.
        switch (Prefs.getInt(this.context, 0, "k95")) {
            default: {
                return R.layout.item_verb;
            }
            case 1: {
                return R.layout.item_verb2;
            }
            case 2: {
                return R.layout.item_verb3;
            }
        }
    }
    
    @Override
    public final String getTitle() {
        return "shihab_derived";
    }
    
    @Override
    public final WordPair readItem(final Cursor cursor, final int n, final int n2) {
        // Columns are fixed by buildPageQuery: 0 is word, 1 is meaning and 2 is wordid; the n and
        // n2 arguments are not used.
        final String string = cursor.getString(0);
        final ArrayList list = DictionaryUtils.loadDerivedForms(cursor.getInt(2), this.settings);
        // first group of derived forms, shown as "a  | b  | c"
        final String replace = list.size() > 0
                ? ((List)list.get(0)).toString().replace("[", "").replace("]", "").replace(",", "  | ") : null;
        final NotedWordPair notedWordPair = new NotedWordPair(string, cursor.getString(1));
        notedWordPair.note = replace;
        return notedWordPair;
    }
    
    public VerbListAdapter(final ActionCallback actionCallback, final Context context, final Handler handler, final String s, final RecyclerView recyclerView) {
        super(actionCallback, context, handler, s, recyclerView);
    }
}
