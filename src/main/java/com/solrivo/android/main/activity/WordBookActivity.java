/*
 * Groups the dictionary's word categories into a draggable grid. When the database opens,
 * setupTabs reads the category count and sizes words, meanings and images to it. It grows the
 * shared colour table if needed, and loads the saved display order before the worker thread
 * starts. initViews runs once the grid exists. A tapped card maps its grid position through
 * categoryOrder to the category index passed on.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import java.util.ArrayList;
import java.util.Arrays;

import adapter.CategoryAdapter;
import adapter.WordBookContext;
import app.dictionary.ScanRecord;
import database.DatabaseHelper;

/**
 * The word book: a two-column grid of the word categories (table Category, in serial order), each
 * with a colour, an image and its word count; cards are reordered by dragging (order kept in k96).
 * Loading: ActionRunnable 20 (worker: read the rows) then 19 (UI: build the grid).
 */
public class WordBookActivity extends DBhandlerActivity implements WordBookContext {
    /**
     * Colours repeat in this order when there are more categories than entries.
     */
    private static final int[] PALETTE = {R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_purple, R.color.holo_red_light, R.color.skype_blue, R.color.gold, R.color.green_lime};
    private static final int[] IMAGES = {R.drawable.gre, R.drawable.document, R.drawable.calender, R.drawable.folder_supported};
    /** Card colour resource per category index (at least as long as words). */
    public static int[] COLORS = PALETTE;

    public String[] words;
    public String[] meanings;
    /** Card image resource per category index. */
    public int[] images;
    /** Display position -> category index, as Strings (saved colon-joined in k96). */
    public ArrayList categoryOrder;
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public DatabaseHelper dbHelper;
    /** Hidden while a card is picked up, shown again when its drag starts. */
    public View hideOnDragView;
    /** Last touch point in the grid: the drag shadow's grab offset. */
    public final PointF touchPoint = new PointF();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A redirected start leaves the activity without its layout, and none of the later setup
        // runs.
        if (isRedirected()) {
            return;
        }
        setContentView(R.layout.category_activity);
    }

    /** The database is open: size the arrays to the categories and read them on a worker thread. */
    @Override
    public void setupTabs() {
        // The connection opened by DBhandlerActivity is reused when present; otherwise the
        // database is opened here.
        dbHelper = database != null ? database : DictionaryUtils.openDatabase(this);
        int count = DictionaryUtils.queryInt(dbHelper, "select count(*) from Category");
        words = new String[count];
        meanings = new String[count];
        images = new int[count];
        // Growing the table only, never shrinking it, lets a later smaller category list reuse the
        // larger array.
        if (COLORS.length < count) {
            COLORS = new int[count];
        }
        // Both tables cycle with the index: with 10 categories, category 9 gets IMAGES[1] and
        // PALETTE[1].
        for (int i = 0; i < count; i++) {
            images[i] = IMAGES[i % IMAGES.length];
            COLORS[i] = PALETTE[i % PALETTE.length];
        }
        // With no saved order, the default is the range string for count, so positions map to
        // categories in table order.
        String order = Prefs.getString(this, "k96", DictionaryUtils.buildRangeString(count));
        categoryOrder = new ArrayList(Arrays.asList(order.split(":")));
        // Only the number of saved entries is compared with the category count; the entries
        // themselves are not checked.
        if (categoryOrder.size() != count) {
            // The saved order belongs to another category list: start again from the table order.
            categoryOrder = new ArrayList(Arrays.asList(DictionaryUtils.buildRangeString(count).split(":")));
        }
        // With an empty Category table, no worker is started and the grid is never built.
        if (count > 0) {
            new Thread(new ActionRunnable(20, this)).start();
        }
    }

    /** After the grid is built: the drag-hidden view and the FAB's scroll listener. */
    public void initViews() {
        setTitle(R.string.app_name);
        View fabView = findViewById(R.id.fab);
        // A detached placeholder view stands in when the layout has no FAB, so drag code can
        // always hide and show hideOnDragView without a null check.
        hideOnDragView = fabView != null ? fabView : new View(this);
        setupScrollListener();
    }

    /** A tapped card opens its category's word list (CategoryActivity, category = its index). */
    public void onCategoryItemClick(View view) {
        // The adapter position is a display position; categoryOrder turns it into the category
        // index, while the title comes from the adapter's item at the same position.
        int position = recyclerView.getChildAdapterPosition(view);
        Intent intent = new Intent(this, CategoryActivity.class);
        intent.putExtra("category", (String) categoryOrder.get(position));
        intent.putExtra("title", ((ScanRecord) adapter.items.get(position)).word);
        startActivity(intent);
    }
}
