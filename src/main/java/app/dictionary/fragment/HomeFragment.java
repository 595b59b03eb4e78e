/*
 * Runs the home screen: a list of cards shown through WordListAdapter3, an optional draggable
 * strip that sets the order of result sections, and a floating action button. onCreateView
 * inflates the layout once and keeps it in rootView. It connects the adapter to the activity's
 * shared database, then either runs the activity's pending search or builds the home cards with
 * refreshHome. refreshHome empties the adapter and adds cards according to boolean preferences.
 * When a card's cached data is missing, it starts FragmentTask threads instead. Searches from the
 * activity reach the list through submitQuery, updateHistoryItem and applyPendingSearch, which all
 * call adapter.fetchAsync.
 */
package app.dictionary.fragment;

import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.rey.material.widget.CompoundButton;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.activity.LongClickHandler;
import com.solrivo.android.main.activity.RecyclerTouchTracker;
import com.solrivo.android.main.activity.ScrollListener;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.MultiModeHolder;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import database.DatabaseHelper;
import adapter.OrderingAdapter;
import adapter.WordListAdapter3;
import drag.DragHandler;
import app.dictionary.ExtendedSearchPair;
import app.dictionary.LabeledPair;
import app.dictionary.Marker;
import app.dictionary.SearchPair;
import app.dictionary.SelectionPair;
import app.dictionary.TaggedBase;
import app.dictionary.TypedItem;
import app.dictionary.WordPair;

public class HomeFragment extends QuickReturnFragment {
    /**
     * Preference key read by showOrderStrip. While it is false, which is the default, the order
     * strip is hidden and orderRecycler is set to null.
     */
    public static final String COLUMN_SHOW_ACTION = "a34";
    /**
     * Preference key for the colon-separated section order, with default "0:1:2:3". Each number
     * indexes the four drag label strings in showOrderStrip.
     */
    public static final String COLUMN_DICTIONARY_ORDER = "b57";

    public WrapContentLinearLayoutManager layoutManager;

    public WordListAdapter3 adapter;

    public ViewGroup notFoundView;

    public static final String COLUMN_PENDING_SEARCH = "k106";

    public AppSettings settings;
    public DatabaseHelper dictionaryCache;
    public AutoCompleteTextView searchBox;
    public Handler handler;

    public RecyclerView orderRecycler;
    public OrderingAdapter orderAdapter;

    public RecyclerView recyclerView;
    /**
     * maxResults and spanCount start as dp counts and are converted to pixels in onCreateView. The
     * conversion runs only when rootView is still null, so a recreated view does not convert them
     * twice.
     */
    public int maxResults = 6;
    public int spanCount = 1;
    /** A view that floats over the list and hides while it scrolls down (none by default). */
    public View floatingView;
    /**
     * The inflated layout, kept across view recreation. onCreateView returns it when it is set,
     * and onDestroyView detaches it from its parent so it can be attached again.
     */
    public View rootView;

    /**
     * Holds the split order strings, where entry i is the key id of chip i in the strip.
     */
    public final ArrayList orderKeys = new ArrayList();
    public final PointF touchPoint = new PointF();

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Adds the listener only while the inherited flag says none is attached, so a recreated
        // view does not add a second one.
        if (!scrollListenerAttached) {
            attachScrollListener();
        }
    }

    @Override
    public final void attachScrollListener() {
        super.attachScrollListener();
        getResources().getDimensionPixelSize(R.dimen.bottom_title_and_tab_strip_height);
        // The ScrollListener goes into quickReturnHelper, which is then registered on
        // recyclerView. recyclerView must already be set by onCreateView when this runs.
        quickReturnHelper.addScrollListener(new ScrollListener(4, this));
        recyclerView.addOnScrollListener(quickReturnHelper);
    }

    /**
     * Does nothing before the view exists. A dictionary word is fetched again asynchronously. Any
     * other item only reloads the shown word's data when it matches the current word ignoring
     * case, so "Apple" refreshes a shown "apple".
     */
    public final void updateHistoryItem(String item, boolean isDictionaryWord) {
        if (rootView == null) {
            return;
        }
        if(isDictionaryWord){
            boolean hasLetters = DictionaryUtils.containsLetters(getActivity(), item);
            adapter.fetchAsync(item, hasLetters);
        }else{
            if(adapter.getCurrentWordText()!=null){
                if(adapter.getCurrentWordText().equalsIgnoreCase(item)){
                    adapter.fetchWordData(item);
                }
            }
        }
    }

    /**
     * Removing and setting the same adapter again makes RecyclerView drop and rebind every row.
     * Clearing currentWord.detail before showSearchResults then makes the shown word rebuild its
     * details.
     */
    public final void resetRecycler() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView.setAdapter(adapter);
        }
        final WordListAdapter3 instance = adapter;
        if (instance == null) return;
        final ExtendedSearchPair currentWord = instance.currentWord;
        if (currentWord != null) {
            currentWord.detail = null;
            instance.showSearchResults(currentWord, null);
        }
    }

    /** Back from the settings screen: the order strip again from a34 and b57, then the shown word. */
    public final void reloadSettings() {
        if (orderRecycler != null) orderRecycler.setVisibility(View.GONE);
        // Setting orderRecycler to null is what makes showOrderStrip rebuild the chips from the
        // preferences instead of keeping the old adapter.
        orderRecycler = null;
        showOrderStrip();
        resetRecycler();
    }

    /**
     * Rebuilds the home cards in a fixed order. The clipboard card goes to the top through addTop,
     * and every other card is appended through addItem. The method returns early when there is no
     * database or no activity.
     */
    public final void refreshHome() {
        if (dictionaryCache == null || getActivity() == null) {
            return;
        }
        if (quickReturnHelper != null && quickReturnHelper.headerView != null) {
            // Puts the quick-return header back at its resting position so it is fully visible
            // again.
            quickReturnHelper.headerView.setTranslationY(0);
        }
        notFoundView.setVisibility(View.GONE);
        if (orderRecycler != null) orderRecycler.setVisibility(View.VISIBLE);

        try {
            if (adapter != null) {
                // Both item lists are cleared before notifyDataSetChanged, so no earlier card
                // survives the rebuild.
                if (adapter.items != null) adapter.items.clear();

                if (adapter.sourceItems != null) adapter.sourceItems.clear();

                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getActivity() == null) {
            return;
        }

        Prefs.getInt(getActivity(), 0, COLUMN_PENDING_SEARCH);
        final boolean hasFreeSpace = Prefs.getBoolean(getActivity(), "b26", true);
        // Adds the clipboard card, type 1005, only when the clipboard text passes the isNonWord
        // check.
        if (hasFreeSpace) {
            String clipboardText = DictionaryUtils.getClipboardText(getActivity());
            if (!DictionaryUtils.isNonWord(clipboardText)) {
                SearchPair pair = new SearchPair(1005, clipboardText);
                adapter.addTop(pair);
            }
        }
        final boolean isSoundEnabled = Prefs.getBoolean(getActivity(), "k82", true);
        if (isSoundEnabled) {
            final WordPair lastWord = WordPair.asWord(getActivity());
            // A saved last word is shown at once as card 1001 and its data is fetched. Without
            // one, FragmentTask 4 runs on a background thread.
            if (lastWord != null) {
                final ExtendedSearchPair pair = new ExtendedSearchPair(1001, lastWord.english, lastWord.meaning);
                adapter.addItem(pair);
                adapter.fetchWordData(lastWord.english);
            } else {
                FragmentTask helper = new FragmentTask(this, 4);
                new Thread(helper).start();
            }
        }
        // Above API 28 the card offers the floating icon, type 1006, unless k108 is set. On API 28
        // and below it offers instant scanning, type 1000, unless k67 is set.
        if (Build.VERSION.SDK_INT > 28) {
            final boolean floatingIconEnabled = Prefs.getBoolean(getActivity(), "k108", false);
            if (!floatingIconEnabled) {
                String message = getString(R.string.show_floating_icon);
                SearchPair pair = new SearchPair(1006, message);
                adapter.addItem(pair);
            }
        } else {
            final boolean qsEnabled = Prefs.getBoolean(getActivity(), "k67", false);
            if (!qsEnabled) {
                SearchPair pair = new SearchPair(1000, "Enable Instant Scanning");
                adapter.addItem(pair);
            }
        }

        final boolean hasFolderEntries = Prefs.getBoolean(getActivity(), "k83", true);
        if (hasFolderEntries) {
            final TaggedBase taggedItem = TaggedBase.asTaggedWord(getActivity());
            if (taggedItem != null) {
                final ExtendedSearchPair pair = new ExtendedSearchPair(1003, taggedItem.word, taggedItem.detail);
                // The card is flagged only when the stored weight equals 1.
                pair.flagged = taggedItem.weight == 1;
                adapter.addItem(pair);
            } else {
                FragmentTask helper = new FragmentTask(this, 5);
                new Thread(helper).start();
            }
        }
        final boolean isPhotoVisible = Prefs.getBoolean(getActivity(), "k84", true);
        if (isPhotoVisible) {
            adapter.addItem(new SelectionPair(1004));
        }
        final boolean hasStoredWord = Prefs.getBoolean(getActivity(), "b30", true);
        if (hasStoredWord) {
            final LabeledPair pair1 = LabeledPair.asWordOfDay(getActivity());
            // The stored word of the day is reused only when its stamp equals today's stamp;
            // otherwise FragmentTask 6 loads a new one. The detail is day-month followed by the
            // label, so on 5 March it is "05-03-" plus the label.
            if (pair1 != null && pair1.stamp.equals(DictionaryUtils.getTodayStamp())) {
                final String detail = new SimpleDateFormat("dd-MM").format(new Date(System.currentTimeMillis())) + "-" + pair1.label;
                final ExtendedSearchPair pair = new ExtendedSearchPair(1007, pair1.word, detail);
                adapter.addItem(pair);
            } else {
                FragmentTask helper = new FragmentTask(this, 6);
                new Thread(helper).start();
            }
        }
        // The download card, type 1002, is added while neither a40 nor a42 is set.
        // removeDownloadPrompt removes it once either of them is true.
        if (!Prefs.getBoolean(getActivity(), "a40", false) && !Prefs.getBoolean(getActivity(), "a42", false)) {
            final SearchPair pair = new SearchPair(1002, "ADS | Download full version");
            adapter.addItem(pair);
        }

        // Task 7 runs on every refresh, whatever the preferences say.
        FragmentTask helper = new FragmentTask(this, 7);
        new Thread(helper).start();

        // The activity can be gone after the threads start, and showOrderStrip reads preferences
        // through it.
        if (getActivity() == null) return;
        showOrderStrip();
    }

    /** The draggable result-order strip when pref a34 is set, its chips in the saved order b57. */
    public final void showOrderStrip() {
        // Builds the strip only once. A later call only toggles its visibility, until
        // reloadSettings sets orderRecycler to null.
        final boolean canShowAction = Prefs.getBoolean(getActivity(), COLUMN_SHOW_ACTION, false);
        if (!canShowAction) {
            if (orderRecycler != null) orderRecycler.setVisibility(View.GONE);
            orderRecycler = null;
            return;
        }
        final View view = rootView;
        // Builds the draggable result-order list once; a missing or unreadable order skips straight to the visibility update
        orderSetup:
        if (orderRecycler == null) {
            orderKeys.clear();
            String[] split;
            try {
                // With the default "0:1:2:3", the chips follow the order of the ids array below:
                // drag_translation, drag_english, drag_synonym, drag_antonym.
                String dictionaryOrder = Prefs.getString(getActivity(), COLUMN_DICTIONARY_ORDER, "0:1:2:3");
                if (dictionaryOrder == null || dictionaryOrder.equals("")) {
                    break orderSetup;
                } else {
                    split = dictionaryOrder.split(":");
                }

            } catch (Exception e) {
                e.printStackTrace();
                break orderSetup;
            }
            Collections.addAll(orderKeys, split);
            final ArrayList pairs = new ArrayList(split.length);
            final int[] ids = {R.string.drag_translation,
                    R.string.drag_english,
                    R.string.drag_synonym,
                    R.string.drag_antonym};
            for (int i = 0; i < split.length; i++) {
                // Each key must be an integer from 0 to 3, because it indexes ids.
                final int keyId = Integer.parseInt((String) orderKeys.get(i));
                // The chip text is the second colon-separated part of the string resource, so
                // "A:B" gives "B".
                final String text = getString(ids[keyId]).split(":")[1];
                final Marker pair = new Marker(text, keyId);
                pairs.add(pair);
            }
            orderRecycler = view.findViewById(R.id.searching_result_order_rv);
            orderRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
            orderRecycler.addOnItemTouchListener(new RecyclerTouchTracker(2, this));
            orderAdapter = new OrderingAdapter(pairs, getActivity(), new DragReorderListener(this), 0);
            orderAdapter.clickListener = new ActionClickListener(this, 3);
            orderRecycler.setAdapter(orderAdapter);
            final DragHandler dragHandler = new DragHandler(orderRecycler, orderAdapter);
            dragHandler.enabled = true;
            orderRecycler.setOnDragListener(dragHandler);
        }
        // The strip is visible when the list is empty or its first item has a type below 1000. The
        // home cards all use types 1000 to 1007, so the strip is hidden while a card is on top.
        if (adapter == null || adapter.items == null || adapter.items.size() == 0 || ((TypedItem) adapter.items.get(0)).type < 1000) {
            if (orderRecycler != null) orderRecycler.setVisibility(View.VISIBLE);
        } else {
            if (orderRecycler != null) orderRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Returns while both a40 and a42 are false. Otherwise it removes the download card if one is
     * present. Any exception is swallowed.
     */
    public final void removeDownloadPrompt() {
        try {
            if (!Prefs.getBoolean(getActivity(), "a40", false) && !Prefs.getBoolean(getActivity(), "a42", false)) {
                return;
            }
            final WordListAdapter3 adapter = this.adapter;
            final int index = adapter.indexOfType(1002);
            if (index != -1) {
                adapter.items.remove(index);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Handles a tap on one of the four answer rows of the quiz card. A question that was already
     * answered only shows a toast. The checkbox is the first CompoundButton child of the tapped
     * row, and it stays null if there is none.
     */
    public void onOptionClick(View view) {
        final WordListAdapter3 adapter = this.adapter;
        SelectionPair pair = adapter.findMcqItem();
        if (pair.matched) {
            DictionaryUtils.showToast(adapter.context, Toast.LENGTH_LONG, "Sorry you already tried this question");
            return;
        }
        int target = -1;
        ViewGroup group = (ViewGroup) view;
        CompoundButton checkbox = null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CompoundButton) {
                checkbox = (CompoundButton) group.getChildAt(i);
                break;
            }
        }
        int id = view.getId();
        if (id == R.id.mcq_linear1) {
            target = 0;
        } else if (id == R.id.mcq_linear2) {
            target = 1;
        } else if (id == R.id.mcq_linear3) {
            target = 2;
        } else if (id == R.id.mcq_linear4) {
            target = 3;
        }
        // Views other than mcq_linear1 to mcq_linear4 are ignored. Those four map to options 0 to
        // 3.
        if (target == -1) return;

        WordListAdapter3.toggleOption(target, pair.selection, checkbox);
    }


    /**
     * Closes the activity's search UI and clears its text only when the text is non-empty. It then
     * fetches the trimmed query, using the same containsLetters check as updateHistoryItem.
     */
    public final void submitQuery(String query) {
        if (dictionaryCache == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (getActivity() == null) return;
        if (rootView != null) {

            final String text = query.trim();
            if (getActivity() != null) {

                DictionaryActivity dictionaryActivity = ((DictionaryActivity) getActivity());
                dictionaryActivity.closeSearch();
                if (!searchBox.getText().toString().trim().isEmpty())
                    dictionaryActivity.clearSearchText();

            }

            final boolean hasSpaces = DictionaryUtils.containsLetters(getActivity(), text);
            adapter.fetchAsync(text, hasSpaces);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DictionaryActivity activity = (DictionaryActivity) getActivity();
        // Registering the fragment with the activity comes before the early return, so a fragment
        // whose view is being recreated registers itself again.
        activity.homeFragment = this;
        final View view1 = rootView;
        if (view1 != null) {
            return view1;
        }
        maxResults = DictionaryUtils.dpToPx(getResources(), maxResults);
        spanCount = DictionaryUtils.dpToPx(getResources(), spanCount);
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        rootView = root;
        super.setupQuickReturn(root);

        // The database is opened once and shared through the activity, and dictionaryCache only
        // refers to it.
        if(activity.database == null)
            activity.database = DictionaryUtils.openDatabase(activity.getApplicationContext());

        dictionaryCache = activity.database;
        searchBox =  ((DictionaryActivity) getActivity()).searchText;
        handler =  ((DictionaryActivity) getActivity()).handler;
        ImageView imageView = quickReturnFooter.findViewById(R.id.icon_2);
        DictionaryUtils.setImageFromResource(getContext(), imageView, R.drawable.gre);
        TextView textView2 = quickReturnFooter.findViewById(R.id.text_2);
        textView2.setText("GRE");
        ImageView imageView3 = quickReturnFooter.findViewById(R.id.icon_3);
        DictionaryUtils.setImageFromResource(getContext(), imageView3, R.drawable.custom_search);
        TextView textView3 = quickReturnFooter.findViewById(R.id.text_3);
        textView3.setText("Custom");
        TextView textView1 = quickReturnFooter.findViewById(R.id.text_1);
        DictionaryUtils.applyTextSize(getActivity(), textView1, textView2, textView3);
        notFoundView = root.findViewById(R.id.not_found);
        quickReturnFooter.setEnabled(false);
        settings =  ((DictionaryActivity) getActivity()).appSettings;
        getResources().getColor(R.color.header_2);
        getResources().getColor(R.color.green_lime);
        // The list and its adapter are created once. The adapter gets quickReturnHelper as
        // adHolder and a reference to the list.
        if (recyclerView == null) {
            recyclerView = rootView.findViewById(R.id.rv_basic_verb);
            adapter = new WordListAdapter3(getActivity(), dictionaryCache, new DragReorderListener(this));
            layoutManager = new WrapContentLinearLayoutManager(1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.adHolder = quickReturnHelper;
            adapter.recyclerView = recyclerView;
        }
        // The FAB is set up only when there is launch history. Its icon follows k77, and
        // FragmentTask 8 is posted to the main looper 300 ms later.
        if (DictionaryUtils.hasLaunchHistory(getActivity())) {
            fab = rootView.findViewById(R.id.fab);
            fab.hide(false);
            try {
                final boolean enableSearch = Prefs.getBoolean(getActivity(), "k77", false);
                if (fab != null) {
                    if (enableSearch) {
                        fab.setImageResource(R.drawable.ic_search_white_24dp);
                    } else {
                        fab.setImageResource(R.drawable.ic_add_white_24dp);
                    }
                }
            }catch (Exception ignored){

            }
            new Handler(Looper.getMainLooper()).postDelayed(new FragmentTask(this, 8), 300);
            fab.setOnClickListener(new ActionClickListener(this, 4));
            fab.setOnLongClickListener(new LongClickHandler(2, this));
        }
        // With a pending word, the search runs instead of refreshHome, so the home cards are not
        // built.
        if (((DictionaryActivity) getActivity()).pendingWordSet) {
            ((DictionaryActivity) getActivity()).submitSearch();
        } else {
            refreshHome();
        }
        // The cards are in: a word-of-the-day notification that started the app opens its word.
        ((DictionaryActivity) getActivity()).handleSearchIntent(getActivity().getIntent());
        // Task 3 starts on a background thread each time a layout is first inflated.
        FragmentTask helper = new FragmentTask(this, 3);
        new Thread(helper).start();
        return rootView;
    }

    public final void applyPendingSearch() {
        // When MultiModeHolder points at a valid index, the word at that index is fetched. The
        // arrows are updated only while the view exists.
        if (MultiModeHolder.getInstance().isValidIndex()) {
            final MultiModeHolder multiMode = MultiModeHolder.getInstance();
            String word = (String) ((java.util.List) multiMode.items).get(multiMode.index);
            adapter.fetchAsync(word, true);
        }
        if ( getView() != null) {
            MultiModeHolder multiMode = MultiModeHolder.getInstance();
            multiMode.updateArrows((View) multiMode.values, (View) multiMode.keys);
        }
    }
    @Override
    public final void onPause() {
        super.onPause();
    }



    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (rootView == null) {
            return;
        }
        // rootView outlives the fragment's view. Android throws IllegalStateException when a view
        // that still has a parent is added again, so it is detached here.
        Object parent = rootView.getParent();
        if (parent == null) {
            return;
        }
        try {
            ((ViewGroup) parent).removeView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The FAB is shown again and the quick-return footer is reset, so both are visible after
        // returning to the screen.
        if (fab != null) fab.show(false);

        if (quickReturnHelper != null && quickReturnHelper.footer != null) {
            quickReturnHelper.footer.setTranslationY(0);
        }
    }

}
