/*
 * Backs an expandable list of quotes grouped by mode. Mode 0 uses fixed keywords matched with
 * LIKE, mode 1 uses blocks of 50 ids, mode 2 uses authors, and mode 3 uses bookmarked quotes.
 * Callers assign the public fields, and groups must already be a list. loadGroups rebuilds the
 * group titles, and then loadChildren fills one group with TaggedBase children that hold only ids.
 * getChildView starts a QuoteLoadTask for any child whose text is still null, and setChildRating
 * writes a child's weight back to the database.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import database.DatabaseHelper;
import app.dictionary.TaggedBase;
import app.tasks2.QuoteLoadTask;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

public final class QuoteExpandableAdapter extends BaseExpandableListAdapter {
    public DatabaseHelper database;
    public LayoutInflater inflater;
    public ArrayList groups;
    public Context context;
    public int mode;
    public AppSettings settings;

    /**
     * Replaces one group's children with the ids chosen by a query that depends on mode; word and
     * detail are left null. With no database, a toast is shown and the group gets an empty list.
     */
    public final void loadChildren(int index) {
        String str;
        QuoteGroup quoteGroup = (QuoteGroup) this.groups.get(index);
        if (this.mode != 1) {
            str = quoteGroup.title;
        } else {
            // In mode 1 the key comes from a_2.h instead of the title, and it must parse as an
            // integer in the query below.
            str = a_2.h(index, "");
        }
        ArrayList list = new ArrayList();
        if (this.database == null) {
            DictionaryUtils.showToast(this.context, 1, "Please clear data of the application and run again");
        } else {
            String query = null;
            if (this.mode == 0) {
                query = "select _id from quotes where quote like '%" + str + "%'";
            } else if (this.mode == 1) {
                // A key of 2, for example, selects ids above 100 in ascending order, at most 50
                // rows.
                query = "select _id from quotes where _id>" + (Integer.parseInt(str) * 50) + " order by _id asc limit 50";
            } else if (this.mode == 2) {
                // The Unknown group that loadGroups appends maps to quotes with a null or empty
                // author; any other author is matched exactly after escapeQuotes.
                if (str.equalsIgnoreCase("Unknown")) {
                    query = "select _id from quotes where author is Null or author=''";
                } else {
                    query = "select _id from quotes where author='" + DictionaryUtils.escapeQuotes(str) + "'";
                }
            } else if (this.mode == 3) {
                query = "select _id from quotes where bookmark=1";
            }
            // A mode with no query leaves the cursor null, and the group then gets an empty child
            // list.
            Cursor e = query != null ? this.database.rawQuery(query) : null;
            if (e != null && e.moveToFirst()) {
                int index2 = e.getColumnIndex("_id");
                do {
                    int id = e.getInt(index2);
                    TaggedBase item = new TaggedBase();
                    item.id = id;
                    list.add(item);
                } while (e.moveToNext());
            }
            if (e != null) {
                e.close();
            }

        }
        quoteGroup.children = list;
    }

    @Override
    public final TaggedBase getChild(int i, int i2) {
        return (TaggedBase) ((QuoteGroup) this.groups.get(i)).children.get(i2);
    }

    @Override
    public final long getChildId(int i, int i2) {
        return (long) i2;
    }

    @Override
    public final View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        TaggedBase item = (TaggedBase) ((QuoteGroup) this.groups.get(i)).children.get(i2);
        TextPairHolder tph;
        if (view == null) {
            view = this.inflater.inflate(R.layout.quote_child_item, null);
            tph = new TextPairHolder();
            tph.firstText = (TextView) view.findViewById(R.id.text_view_1);
            tph.secondText = (TextView) view.findViewById(R.id.text_view_2);
            tph.firstText.setTextSize(0, settings.searchMoreOrLessTextSize);
            tph.secondText.setTextSize(0, settings.drawerNewTextSize);
            view.setTag(tph);
        } else {
            tph = (TextPairHolder) view.getTag();
        }
        if (item.word == null) {
            // Text not loaded yet; fetch it in the background
            new Thread(new QuoteLoadTask(this, i, i2, item)).start();
        } else {
            tph.firstText.setText(item.word);
            // A null or empty detail hides the second line. Visibility is set in both branches
            // because a recycled row keeps its previous state.
            if (item.detail == null || item.detail.isEmpty()) {
                tph.secondText.setVisibility(View.GONE);
            } else {
                tph.secondText.setVisibility(View.VISIBLE);
                tph.secondText.setText(item.detail);
            }
        }
        return view;
    }

    @Override
    public final int getChildrenCount(int i) {
        // Groups that loadChildren has not filled still have null children, so they count as
        // empty.
        return ((QuoteGroup) this.groups.get(i)).children == null ? 0 : ((QuoteGroup) this.groups.get(i)).children.size();
    }

    @Override
    public final boolean isChildSelectable(int i, int i2) {
        return true;
    }

    @Override
    public final Object getGroup(int i) {
        QuoteGroup item;
        // Reads under the adapter's monitor, the same lock that getGroupCount and getGroupView
        // hold.
        synchronized (this) {
            item = (QuoteGroup) this.groups.get(i);
        }
        return item;
    }

    @Override
    public final synchronized int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public final long getGroupId(int i) {
        return (long) i;
    }

    @Override
    public final synchronized View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        TextView textView;
        // Reuses the convert view as the TextView if one is given; otherwise it inflates
        // quote_group_item. The tag records the group position.
        textView = (TextView) view;
        if (textView == null) {
            textView = (TextView) this.inflater.inflate(R.layout.quote_group_item, null);
        }
        QuoteGroup quoteGroup = (QuoteGroup) this.groups.get(i);
        textView.setTextSize(0, settings.searchHeaderTextSize);
        textView.setText(quoteGroup.title);
        textView.setTag(Integer.valueOf(i));
        return textView;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    /**
     * Puts the detail on a new paragraph indented four spaces, then trims the result: word A with
     * detail B gives A, two newlines, four spaces, B.
     */
    public final String getChildText(int i, int i2) {
        TaggedBase taggedBase = getChild(i, i2);
        String word = taggedBase.word;
        if (taggedBase.detail != null) {
            word = word + "\n\n    " + taggedBase.detail;
        }
        return word.trim();
    }

    /**
     * Clears groups and rebuilds the titles for the current mode. Every new group's children stay
     * null until loadChildren runs for it.
     */
    public final void loadGroups() {
        this.groups.clear();
        ArrayList list = new ArrayList();
        if (this.mode == 0) {
            list.add("dream");
            list.add("life");
            list.add("want");
            list.add("fear");
            list.add("love");
            list.add("achieve");
            list.add("hope");
            list.add("wish");
            list.add("good");
            list.add("real");
            list.add("bad");
            list.add("desire");
            list.add("wise");
            list.add("great");
            list.add("heart");
            list.add("knowledge");
        } else {
            DatabaseHelper database = this.database;
            if (this.mode == 1) {
                byte[] key = DictionaryUtils.key;
                Cursor e = database.rawQuery("select count(Quote) from quotes");
                // With 120 quotes, the titles are 1 to 50, 51 to 100 and 101 to 150, so the last
                // title can run past the count.
                int i = 0;
                if (e != null && e.moveToFirst()) {
                    i = e.getInt(0);
                }
                while (e.moveToNext()) {
                }
                e.close();
                // One group per block of 50 quotes
                for (int i2 = 0; i2 < i; i2 = i2 + 50) {
                    list.add((i2 + 1) + " to " + (i2 + 50));
                }
            } else if (this.mode == 2) {
                Cursor e = database.rawQuery("select distinct author from quotes order by author");
                if (e != null) {
                    if (e.moveToFirst()) {
                        int index = e.getColumnIndex("author");
                        do {
                            list.add(e.getString(index));
                        } while (e.moveToNext());
                    }
                }
                // Removes the first author in sorted order, which is where SQLite places NULL,
                // then appends Unknown as the last group.
                list.remove(0);
                list.add("Unknown");
                if (e != null) {
                    e.close();
                }
            } else if (this.mode == 3) {
                list.add("Favorites");
            }
        }
        int idx = 0;
        while (idx < list.size()) {
            String title = (String) list.get(idx);
            QuoteGroup quoteGroup = new QuoteGroup();
            quoteGroup.title = title;
            this.groups.add(quoteGroup);
            idx++;
        }
    }

    /**
     * Stores the weight on the in-memory child and in the database through setBookmark. If the
     * child's id equals the int saved under b1 (default -1), the weight is also saved under k80
     * before the broadcast.
     */
    public final void setChildRating(int groupPosition, int childPosition, int weight) {
        TaggedBase child = getChild(groupPosition, childPosition);
        child.weight = weight;
        DictionaryUtils.setBookmark(child.id, this.database, weight);
        // Keep the stored word of the day in sync and notify listeners
        if (child.id == Prefs.getInt(this.context, -1, "b1")) {
            Prefs.putInt(this.context, weight, "k80");
            Intent intent = new Intent("wordoftheday");
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
        }
    }
}
