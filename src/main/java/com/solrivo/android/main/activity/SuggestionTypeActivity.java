/*
 * Lists suggestion types as radio items through a RadioListAdapter that holds the AppSettings
 * instance. The list starts with a "No Suggestion" entry and is passed to a TaskRunnable (code 17)
 * on a worker thread. loadSuggestions turns a query's rows into two text entries and posts the
 * list back to the UI thread. The "TYPE_KEY" extra is stored in type, and pressing back tries to
 * show an ad before the usual back handling.
 */
package com.solrivo.android.main.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.ads.admob.BannerAppCompatActivity;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;

import adapter.RadioListAdapter;
import ads.AdHelper;
import app.dictionary.Token;
import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SuggestionTypeActivity extends BannerAppCompatActivity {

    public String type;
    public RadioListAdapter adapter;

    public static final int DEFAULT_TYPE = 0;


    @Override
    public final void onBackPressed() {
        try {
            AdHelper.INSTANCE.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An ad failure is logged and never blocks the normal back behaviour.
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        type = getIntent().getStringExtra("TYPE_KEY");
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DictionaryUtils.keepScreenOn(this);
        DictionaryUtils.applyOrientation(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        Drawable theme = DictionaryUtils.getDividerDrawable(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, theme));
        RadioListAdapter adapter = new RadioListAdapter();
        adapter.layoutRes = R.layout.word_sugestion_setting;
        adapter.settings = AppSettings.getInstance(this);
        this.adapter = adapter;
        adapter.itemClickListener = new com.google.android.gms.ads.internal.overlay.d_2(8, this);
        recyclerView.setAdapter(adapter);

        // "No Suggestion" is at index 0 before the worker starts, so indexes used later are
        // counted with it in place.
        ArrayList<Token> items = new ArrayList<>();
        items.add(new Token("No Suggestion"));
        TaskRunnable task = new TaskRunnable(17, this, items);
        new Thread(task).start();
        loadBanner("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }


    public final AtomicBoolean loading = new AtomicBoolean(true);

    /**
     * Reads columns 0 and 1 of every row. One string collects the column 0 values, one per line,
     * and another collects "col0 - col1" lines. For example, rows (a,x) and (b,y) give "a\nb" and
     * "a - x\nb - y". A null or empty cursor gives two empty tokens.
     */
    public final void loadSuggestions(DatabaseHelper database, String query, ArrayList<Token> result, int typeIndex) {
        android.database.Cursor c = database.query(query);
        StringBuilder query_;
        StringBuilder description;
        query_ = new StringBuilder();
        description = new StringBuilder();
        if (c != null && c.moveToFirst()) {
            do {
                query_.append(c.getString(0) + "\n");
                description.append(c.getString(0) + " - " + c.getString(1) + "\n");
            } while (c.moveToNext());
        }
        // The cursor is closed even when it has no rows; a null cursor skips both steps.
        if (c != null) {
            c.close();
        }

        // The first token is inserted at typeIndex, which shifts later entries. typeIndex must be
        // from 0 to the list size, or add throws. The second token always goes at the end.
        result.add(typeIndex, new Token(query_.toString().trim()));
        result.add(result.size(), new Token(description.toString().trim()));
        // The list is filled off the main thread, and the handoff to runOnUiThread moves the
        // adapter update onto it.
        runOnUiThread(new android.support.v4.os.d_2(this, result, typeIndex, 9, false));
    }


    /**
     * Every menu item, including the up arrow, closes the screen.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
