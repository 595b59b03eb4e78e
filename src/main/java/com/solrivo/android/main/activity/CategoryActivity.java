/*
 * Shows one category of dictionary entries in a RecyclerView, with the category taken from the
 * intent extra "category". loadList chooses the adapter for that category, toggles the navigation
 * views, carries native ads over from the previous adapter and refreshes the menu. It runs from
 * setupTabs on first setup, and again on every new intent and every activity result. The popup
 * menu either opens the list settings screen or finishes the activity. The sort dialog built in
 * showOptionsDialog calls back into onSortConfirmed or onSortCancelled.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.rey.material.app.SimpleDialog;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import adapter.AdBaseAdapter;
import adapter.FavoriteAdapter;
import adapter.TextListAdapter;
import adapter.VerbListAdapter;
import adapter.WordListAdapter;
import com.rey.material.app.DialogFragment;
import app.dictionary.WordPair;

public class CategoryActivity extends DBhandlerActivity implements PopupMenu.OnMenuItemClickListener {
    /**
     * Attached as the secondary click listener to every adapter that loadList creates.
     */
    public final CategoryClickListener itemListener = new CategoryClickListener(this, 0);
    public static final int START_INDEX = 0;
    public AdBaseAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public final void setupTabs() {
        // fab, handler and scrollListener are inherited fields; fab must be found here before
        // loadList can hide it.
        fab = findViewById(R.id.fab);
        recyclerView = findViewById(R.id.rv);

        setTitle(getIntent().getStringExtra("title"));

        // On recreation the existing adapter is reused instead of reloading; loadList always
        // leaves adapter set, which the lines below depend on.
        if(adapter == null) loadList(getIntent());
        else recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new DividerItemDecoration(CategoryActivity.this, DictionaryUtils.getDividerDrawable(CategoryActivity.this)));

        // scrollListener is built first because it is read on the next line.
        setupScrollListener();
        recyclerView.addOnScrollListener(scrollListener);
        adapter.recyclerView = recyclerView;
        adapter.hideHeader = true;

        final RecyclerView engRv = findViewById(R.id.english_char_layout);

        List<String> list = new ArrayList<>();

        // Builds the letters "A" to "Z": c = 0 gives 'A' and c = 25 gives 'Z'.
        for(int c = 0; c < 26; c++)
            list.add(Character.toUpperCase((char)('A' + c)) + "");

        LinearLayoutManager llm = new WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        engRv.setLayoutManager(llm);
        TextListAdapter engCharListAdapter = new TextListAdapter(CategoryActivity.this, list, R.layout.alphabet_text);
        engRv.setAdapter(engCharListAdapter);
        // Taps on a letter go to a second listener instance created with mode 1.
        engCharListAdapter.itemClickListener = new CategoryClickListener(CategoryActivity.this, 1);

        new Thread(new ActionRunnable(1, this)).start();
    }

    /**
     * These hooks do nothing here; the list changes only through loadList.
     */
    @Override
    public final void onRefreshRequested() {}

    @Override
    public final void handleSearchIntent(Intent intent) {}

    @Override
    public final void onWordsChanged() {
    }

    @Override
    public final void setupContent() {}

    @Override
    public final void showOptionsDialog(final int tag) {
        int other_theme = DictionaryUtils.isLightTheme(this) ? R.style.SimpleDialogLight : R.style.SimpleDialog;
        CategoryActivity$2 builder = new CategoryActivity$2(this, other_theme, tag);
        prepareSortDialog(tag, builder);
        try {
            DialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the activity if called before setupTabs has found the list. The adapter is detached
     * first so the old one stops binding while a new one is built.
     */
    public final void loadList(Intent intent) {
        if(recyclerView == null) {finish(); return;}
        recyclerView.setAdapter(null);

        // The old adapter's native ads are kept so the new adapter can reuse them.
        List nativeAdItems = adapter == null ? null : adapter.nativeAds;

        // The letter bar is reset to visible, and the branches below hide it where needed.
        findViewById(R.id.english_char_layout).setVisibility(View.VISIBLE);

        // A missing extra becomes "w", which takes the last branch and hides the letter bar.
        String category = intent.hasExtra("category") ? intent.getStringExtra("category") : "w";

        if(category.equals("f")) {
            findViewById(R.id.english_char_layout).setVisibility(View.GONE);
            if(fab != null) fab.setVisibility(View.GONE);

            findViewById(R.id.idioms).setVisibility(View.VISIBLE);
            findViewById(R.id.prep).setVisibility(View.VISIBLE);
            findViewById(R.id.vertical_bar).setVisibility(View.GONE);
            findViewById(R.id.verb).setVisibility(View.VISIBLE);

            setTitleText(getString(Prefs.titleResIds[4]));
            // Favorites get their own adapter, bound to the main looper's handler.
            adapter = new FavoriteAdapter(this, new Handler(Looper.getMainLooper()), recyclerView);
        }else if(category.equals("v")) {
            setTitleText("Verbs");

            findViewById(R.id.idioms).setVisibility(View.VISIBLE);
            findViewById(R.id.prep).setVisibility(View.VISIBLE);
            findViewById(R.id.vertical_bar).setVisibility(View.VISIBLE);
            findViewById(R.id.verb).setVisibility(View.GONE);

            adapter = new VerbListAdapter(new CategoryUpdateCallback(this, 0), this, handler, category, recyclerView);

        }else {
            // Only "p" and "i" keep the letter bar and start from "A"; every other category starts
            // from "".
            if(!category.equals("p") && !category.equals("i")) {
                findViewById(R.id.english_char_layout).setVisibility(View.GONE);
            }else {
                findViewById(R.id.vertical_bar).setVisibility(View.GONE);
                findViewById(R.id.verb).setVisibility(View.VISIBLE);

                if(category.equals("p")) {
                    setTitleText("Prepositions");
                    findViewById(R.id.idioms).setVisibility(View.VISIBLE);
                    findViewById(R.id.prep).setVisibility(View.GONE);
                }else {
                    setTitleText("Idioms");
                    findViewById(R.id.idioms).setVisibility(View.GONE);
                    findViewById(R.id.prep).setVisibility(View.VISIBLE);
                }
            }

            DictionaryUtils.hasLaunchHistory(this);
            CategoryUpdateCallback updateCallback = new CategoryUpdateCallback(this, 1);
            WordListAdapter wordListAdapter = new WordListAdapter(CategoryActivity.this, handler);
            // Pages of 12 rows are loaded, starting at position 0.
            wordListAdapter.pageSize = 12;
            wordListAdapter.lastPosition = 0;
            wordListAdapter.startWord = "";
            wordListAdapter.filterType = category;
            wordListAdapter.callback = updateCallback;
            wordListAdapter.startWord = category.equals("p") || category.equals("i") ? "A" : "";
            wordListAdapter.recyclerView = recyclerView;
            wordListAdapter.loading = new AtomicBoolean(false);
            // The list is wrapped before initState runs, so every later change to it goes through
            // one lock.
            wordListAdapter.items = Collections.synchronizedList(wordListAdapter.items);
            wordListAdapter.initState();
            adapter = wordListAdapter;
        }

        // For example, three old ads are shuffled. If the new adapter's own ads are only nulls,
        // those are removed, the three are adopted and extraItems is recounted from the inserted
        // slots. If the new adapter already has a real ad, the old ones are dropped.
        if(nativeAdItems != null) {
            Collections.shuffle(nativeAdItems);
            if(nativeAdItems.size() != 0) {
                // drop empty ad slots before deciding whether to reuse the previous ads
                if(adapter.nativeAds != null) {
                    Iterator iterator = adapter.nativeAds.iterator();
                    while(iterator.hasNext()) {
                        if(iterator.next() == null) iterator.remove();
                    }
                }
                if(adapter.nativeAds == null || adapter.nativeAds.size() <= 0) {
                    adapter.nativeAds = nativeAdItems;
                    if(adapter.items != null) {
                        adapter.extraItems = 0;
                        adapter.extraItems += adapter.insertAdSlots(adapter.items);
                    }
                }
            }
        }

        // Listeners and flags are set again because loadList always builds a new adapter.
        adapter.secondClickListener = itemListener;
        adapter.hideHeader = true;
        recyclerView.setAdapter(adapter);
        AppSettings.getInstance(adapter.context);

        adapter.recyclerView = recyclerView;

        // The empty-state text is installed as the header, and the menu is then refreshed for the
        // category just loaded.
        showSearchingText();

        afterListLoaded();
    }

    public final void showSearchingText() {
        TextView emptyView = findViewById(R.id.empty);
        emptyView.setText("Searching word list....");
        AppSettings appSettings = AppSettings.getInstance(this);
        // The text size is applied in raw pixels from the settings value.
        if(appSettings != null) emptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.emptyViewTextSize);
        if(adapter == null) return;
        adapter.headerView = emptyView;

    }

    public final void setTitleText(String text) {
        final TextView titleTv = findViewById(R.id.title);
        // A null or empty title hides the title view instead of showing blank text.
        if(text != null && !text.isEmpty()) titleTv.setText(text);
        else titleTv.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity, whatever its request code, reloads the list from the current
        // intent.
        loadList(getIntent());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme and the no-title feature are set before super.onCreate and setContentView;
        // requestWindowFeature must come before any content is set.
        DictionaryUtils.applyTheme(CategoryActivity.this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        DictionaryUtils.keepScreenOn(this);

        super.onCreate(savedInstanceState);

        // A redirected launch stops here, before the layout and banner are set up.
        if(isRedirected()) return;

        DictionaryUtils.updateFullscreen(CategoryActivity.this);

        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.category_activity);

        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DictionaryUtils.hasLaunchHistory(this);
        loadBanner("<ADMOB_BANNER_AD_UNIT_ID>");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Only the verb list shows this menu; returning false for any other category, including
        // the default "0", shows no menu.
        String category = getIntent().hasExtra("category") ? getIntent().getStringExtra("category") : "0";
        if(!category.equals("v")) return false;

        getMenuInflater().inflate(R.menu.game_score, menu);
        DictionaryUtils.tintMenuIcons(CategoryActivity.this, menu);

        return super.onCreateOptionsMenu(menu);
    }

    public void onHistoryAddToFavoriteClick(View view) {
        // The tag holds the adapter position. A pair found at list index 4 is refreshed at adapter
        // position 5, and any failure is ignored.
        final int adapterPosition = (int) view.getTag();
        try {
            WordPair pair = adapter.dismissItem(adapterPosition);
            if(pair != null && adapter != null && adapter.items != null) {
                int index = adapter.items.indexOf(pair);
                if(index != -1) adapter.notifyItemChanged(index + 1);
            }
            DictionaryUtils.showToast(this, Toast.LENGTH_LONG, "\"" + pair.english + "\" added to favorite");
        }catch (Exception e) {}
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The settings screen is started with request code 100, and onActivityResult reloads the
        // list when it returns; any other item finishes the activity.
        if(menuItem.getItemId() == R.id.setting_list) {
            Intent intent = new Intent(CategoryActivity.this, ActivitySettingListItem.class);
            startActivityForResult(intent, 100);
            return true;
        }
        finish();
        return false;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored so later getIntent calls, in onCreateOptionsMenu and
        // onActivityResult, see the new category.
        setIntent(intent);
        loadList(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.show_sorting_option) {
            showPopup(findViewById(R.id.show_sorting_option));
            return true;
        }
        // Any item other than the sort option, including home/up, closes the activity.
        finish();
        return true;
    }

    public void onRemoveFromFavoriteClick(View view) {
        final int adapterPosition = (int) view.getTag();

        try {
            WordPair pair = adapter.removeItem(adapterPosition);
            if(pair != null) {
                if(adapter != null && adapter.items != null) {
                    int index = adapter.items.indexOf(pair);
                    if(index != -1) adapter.notifyItemChanged(index + 1);
                }
                DictionaryUtils.showToast(this, Toast.LENGTH_LONG, "\"" + pair.english + "\" removed from favorite");
            }
        }catch (Exception e) {}
    }

    public void onVerticalBarClick(View view) {
        showPopup(view);
    }

    public void showPopup(View view) {
        PopupMenu popup = DictionaryUtils.createThemedPopup(view, this);
        popup.setOnMenuItemClickListener(this);
        popup.getMenuInflater().inflate(R.menu.category_popup, popup.getMenu());

        try{
            popup.show();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The sort dialog lists the two word orders, preselecting the one last chosen for this tag. */
    public final void prepareSortDialog(int tag, SimpleDialog.Builder builder) {
        // The choice is stored per tag: tag 3 reads and writes "category_sort3", with 0 ("A to Z")
        // as the default.
        builder.items(new CharSequence[] {"A to Z", "Z to A"}, Prefs.getInt(this, 0, "category_sort" + tag));
        builder.title("Sort words");
        builder.positiveAction("OK");
        builder.negativeAction("CANCEL");
    }

    /** Sorts the rows loaded so far in the chosen order and remembers the choice. */
    public final void onSortConfirmed(int tag, int sortType) {
        // A negative index, meaning nothing selected, changes nothing. Only WordPair rows are
        // kept, so other entries leave the list. Index 0 sorts ["b", "A", "c"] to A, b, c, and
        // index 1 sorts them to c, b, A.
        if (sortType < 0 || adapter == null || adapter.items == null) return;
        Prefs.putInt(this, sortType, "category_sort" + tag);
        List<WordPair> words = new ArrayList<>();
        for (Object item : adapter.items) {
            if (item instanceof WordPair) words.add((WordPair) item);
        }
        Collections.sort(words, (a, b) -> sortType == 0
                ? String.valueOf(a.english).compareToIgnoreCase(String.valueOf(b.english))
                : String.valueOf(b.english).compareToIgnoreCase(String.valueOf(a.english)));
        adapter.items.clear();
        adapter.items.addAll(words);
        adapter.notifyDataSetChanged();
    }

    /**
     * Cancelling neither saves the choice nor reorders the list.
     */
    public final void onSortCancelled(int tag, int sortType) {
    }

    /** A reloaded list may be of another category, which decides whether the options menu shows. */
    public final void afterListLoaded() {
        invalidateOptionsMenu();
    }
}
