/*
 * Shows the word list for one tab of DictionaryActivity, moving between two alphabet side lists
 * and the wordMode flag of the shared WordListAdapter2. onCreateView builds the view once, wires
 * the footer and schedules a DelayedTask. setupCharLayouts fills the side lists and then calls
 * updateSuggestions, which feeds searchWord from the search field or from the home fragment's
 * current word. searchWord switches layouts based on DictionaryUtils.containsLetters and starts a
 * background thread for the capitalized word. countMatches records a pending query, which
 * applyPendingQuery later loads into the adapter in searched mode.
 */
package app.dictionary.fragment;

import android.os.Bundle;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.activity.LongClickHandler;
import com.solrivo.android.main.activity.DelayedTask;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;

import java.util.Timer;

import adapter.TextListAdapter;
import adapter.WordListAdapter2;
import database.DatabaseHelper;

public abstract class WordListFragment extends QuickReturnFragment {
    public TextView statusText;
    public DatabaseHelper dataSource;
    public final DictionaryClickListener searchListener = new DictionaryClickListener(this, 0);
    public final LongClickHandler menuListener = new LongClickHandler(3, this);
    public AutoCompleteTextView searchField;
    public RecyclerView recyclerView;
    /**
     * countMatches sets this query and language flag, and applyPendingQuery consumes them and then
     * clears them; null means nothing is pending.
     */
    public String pendingQuery;
    public boolean pendingEnglish;
    public View englishCharLayout;
    public View banglaCharLayout;
    /**
     * Inflated once and kept when the view is re-created; onCreateView returns it unchanged if it
     * is already set.
     */
    public View rootView;
    public WordListAdapter2 wordAdapter;
    public WrapContentLinearLayoutManager layoutManager;
    public Handler handler;

    public final void updateSuggestions() {
        if (this.rootView != null && getActivity() != null && this.wordAdapter != null) {
            // While the adapter shows a search result, suggestions are skipped, so searchWord is
            // not called over it.
            if (this.wordAdapter.searched) {
                return;
            }

            DictionaryActivity parentActivity = (DictionaryActivity) getActivity();
            HomeFragment contentFragment = parentActivity.homeFragment;
            if (contentFragment != null && this.rootView != null) {

                // toggleCharLayout or a failed applyPendingQuery can leave the list without an
                // adapter, so it is reattached before searching.
                if (this.recyclerView.getAdapter() == null) {
                    this.recyclerView.setAdapter(this.wordAdapter);
                }
                EditText searchField = this.searchField;

                if (searchField == null) {
                    return;
                }

                // In word mode the search field text comes first; if searchWord rejects it (blank
                // text, adapter not ready, no view), the home fragment's current word text is
                // tried instead.
                if (wordAdapter.wordMode) {
                    if (!searchWord(searchField.getText().toString())) {
                        searchWord(contentFragment.adapter.getCurrentWordText());
                    }
                    return;
                }

                // Outside word mode, a current word with a non-null top value is required before
                // anything is searched.
                if (contentFragment.adapter == null ||
                        contentFragment.adapter.currentWord == null ||
                        contentFragment.adapter.currentWord.top == null) {
                    return;
                }

                // If the field text is rejected, the current word's top value is used, or its full
                // word text when top is empty; an empty field with top "" ends in
                // getCurrentWordText().
                if (!searchWord(searchField.getText().toString())) {
                    if ((contentFragment.adapter == null ||
                            contentFragment.adapter.currentWord == null ?
                            null : contentFragment.adapter.currentWord.top).isEmpty()) {
                        searchWord(contentFragment.adapter.getCurrentWordText());
                        return;
                    } else {
                        searchWord(contentFragment.adapter == null ||
                                contentFragment.adapter.currentWord == null ?
                                null : contentFragment.adapter.currentWord.top);
                    }
                }

            }

            return;
        }

    }

    /**
     * The adapter is detached while wordMode flips and the data reloads, then reattached so the
     * list binds the new data. visibility1 goes to the English layout and visibility2 to the
     * Bangla layout, and callers pass VISIBLE and GONE in opposite pairs.
     */
    public final void toggleCharLayout(final int visibility1, final int visibility2) {
        if (this.rootView == null) {
            return;
        }
        recyclerView.setAdapter(null);
        wordAdapter.searched = false;
        wordAdapter.wordMode = !wordAdapter.wordMode;
        wordAdapter.resetAndLoad();
        this.englishCharLayout.setVisibility(visibility1);
        this.banglaCharLayout.setVisibility(visibility2);
        recyclerView.setAdapter(this.wordAdapter);
        updateLanguageLabel(this.wordAdapter.wordMode);
    }

    public final void updateLanguageLabel(boolean isEnglish) {
        getActivity();
        // With a single language there is no direction to show, so the label stays unchanged and
        // no preference is written.
        if (DictionaryUtils.isSingleLanguage()) {
            return;
        }
        if (isEnglish) {
            getActivity();
            statusText.setText(getResources().getString(R.string.english_to_meaning, DictionaryUtils.getLanguageName()));
        } else {
            getActivity();
            statusText.setText(getResources().getString(R.string.meaning_to_english, DictionaryUtils.getLanguageName()));
        }

        // In mode 1 the chosen direction is also saved under "k88", and the activity refreshes its
        // own labels.
        if (Prefs.mode == 1) {
            DictionaryActivity activity = (DictionaryActivity) getActivity();
            Prefs.putBoolean(activity, "k88", isEnglish);
            activity.updateLanguageLabels();
        }
    }


    public abstract int getTabPosition();




    public abstract void loadData();

    /**
     * Both side lists use vertical LinearLayoutManagers (orientation 1) and alphabet_text rows.
     * The English list is fed from cachedIndex.favorites and the Bangla list from
     * cachedIndex.history, and both handle taps with DictionaryClickListener argument 1.
     */
    public final void setupCharLayouts() {
        recyclerView.setAdapter(wordAdapter);

        byte[] key = DictionaryUtils.keyBytes;

        updateLanguageLabel(wordAdapter.wordMode);

        final TextListAdapter EnglishCharAdapter =
                new TextListAdapter(getActivity(), wordAdapter.cachedIndex.favorites,
                        R.layout.alphabet_text);

        RecyclerView english_char_layout = rootView.findViewById(R.id.english_char_layout);

        getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        layoutManager.setOrientation(1);
        english_char_layout.setLayoutManager(layoutManager);
        english_char_layout.setAdapter(EnglishCharAdapter);

        EnglishCharAdapter.itemClickListener = new DictionaryClickListener(this, 1);
        // Runs after the adapter is attached and the English list is built, but before the
        // single-language return, so suggestions load in both setups.
        updateSuggestions();

        getActivity();
        if (DictionaryUtils.isSingleLanguage()) {
            return;
        }

        final TextListAdapter BanglaCharAdapter =
                new TextListAdapter(getActivity(), wordAdapter.cachedIndex.history,
                        R.layout.alphabet_text);

        RecyclerView bangla_char_layout = rootView.findViewById(R.id.bangla_char_layout);

        getActivity();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), 1, false);
        linearLayoutManager2.setOrientation(1);
        bangla_char_layout.setLayoutManager(linearLayoutManager2);
        bangla_char_layout.setAdapter(BanglaCharAdapter);

        BanglaCharAdapter.itemClickListener = new DictionaryClickListener(this, 1);
    }

    /**
     * Returns true when the word is accepted, either as a repeat of the last query or as a new
     * background search. Returns false for a missing view, a missing or unready adapter, blank
     * input or any exception.
     */
    public final boolean searchWord(String word) {
        try {
            if (this.getView() == null) {
                return false;
            }
            if (this.wordAdapter == null) {
                return false;
            }
            if (!this.wordAdapter.ready) {
                return false;
            }
            if (word == null || word.trim().isEmpty()) {
                return false;
            }

            WordListAdapter2 adapter = this.wordAdapter;
            boolean isEnglishVisible = getActivity().findViewById(R.id.english_char_layout).getVisibility() == View.VISIBLE;

            // When leaving a search result, searched is cleared and wordMode is matched to
            // whichever side list is visible before reloading.
            if (adapter.searched) {
                adapter.searched = false;
                adapter.wordMode = isEnglishVisible;
                adapter.resetAndLoad();
            }

            // Moves to the English layout when the word contains letters and the adapter is not in
            // word mode, and to the Bangla layout in the opposite case; toggleCharLayout flips
            // wordMode, so afterwards the mode matches the word.
            if (DictionaryUtils.containsLetters(getActivity(),
                    word) && !this.wordAdapter.wordMode) {
                toggleCharLayout(View.VISIBLE, View.GONE);
            } else if (!DictionaryUtils.containsLetters(getActivity(),
                    word) && this.wordAdapter.wordMode) {
                toggleCharLayout(View.GONE, View.VISIBLE);
            }

            if (word.trim().isEmpty()) {
                return false;
            }
            // lastQuery is stored capitalized but compared ignoring case, so "apple" after "Apple"
            // returns true and starts no new search.
            if (word.equalsIgnoreCase(this.wordAdapter.lastQuery)) {
                return true;
            }
            // Only the first character is uppercased, so "apple" becomes "Apple"; a word that
            // starts with a space stays as it is.
            final String capitalized = word.substring(0, 1).toUpperCase() + word.substring(1);
            this.wordAdapter.lastQuery = capitalized;
            // The offset is the negated footerOffset plus the header's current translationY,
            // truncated to int; footerOffset 48 with translationY -20 gives -68, and a missing
            // header counts as 0.
            new Thread(new android.support.v4.os.d_2(this, capitalized, (int) (-1 * footerOffset + ((quickReturnHelper.headerView == null) ? 0.0f : quickReturnHelper.headerView.getTranslationY())), 15, false)).start();
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the retained view instead of inflating again; onDestroyView has already detached
        // it from its old parent, so it can join the new container.
        if (this.rootView != null) {
            return this.rootView;
        }

        this.rootView = inflater.inflate(R.layout.fragment_word_list, container, false);
        this.handler = ((DictionaryActivity) getActivity()).handler;
        final View fragment = this.rootView;
        super.setupQuickReturn(fragment);

        DictionaryActivity activity = (DictionaryActivity) getActivity();
        // The database is opened lazily and stored on the activity, so every fragment that reaches
        // this point shares it.
        if (activity.database == null) {
            activity.database = DictionaryUtils.openDatabase(activity.getApplicationContext());
        }

        this.dataSource = activity.database;
        this.searchField = ((DictionaryActivity) getActivity()).searchText;
        this.englishCharLayout = fragment.findViewById(R.id.english_char_layout);
        this.banglaCharLayout = fragment.findViewById(R.id.bangla_char_layout);
        this.recyclerView = fragment.findViewById(R.id.rv);

        this.statusText = (TextView) this.quickReturnFooter.findViewById(R.id.text_2);
        final ImageView quickReturnImage = (ImageView) this.quickReturnFooter.findViewById(R.id.icon_1);
        DictionaryUtils.setIcon(this.getContext(), quickReturnImage, R.drawable.ic_settings_black_24dp);

        final TextView optionText = (TextView) this.quickReturnFooter.findViewById(R.id.text_1);
        optionText.setText("Option");

        final ImageView quickReturnImage2 = (ImageView) this.quickReturnFooter.findViewById(R.id.icon_2);
        DictionaryUtils.setIcon(this.getContext(), quickReturnImage2, R.drawable.switch_language);

        final ImageView quickReturnImage3 = (ImageView) this.quickReturnFooter.findViewById(R.id.icon_3);
        DictionaryUtils.setIcon(this.getContext(), quickReturnImage3, R.drawable.custom_search);

        final TextView customText = (TextView) this.quickReturnFooter.findViewById(R.id.text_3);
        customText.setText("Custom");

        getActivity();
        this.layoutManager = new WrapContentLinearLayoutManager(1);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DictionaryUtils.getDividerDrawable(getActivity())));

        DictionaryUtils.applyTextStyle(getActivity(), optionText,
                this.statusText, customText);

        DictionaryActivity activity3 = (DictionaryActivity) getActivity();
        int tabPosition = this.getTabPosition();
        ViewPager viewPager = activity3.viewPager;
        // shorter delay when this tab is the one currently shown
        int delay = viewPager == null || viewPager.getCurrentItem() != tabPosition ? 100 : 10;
        // DelayedTask gets argument 5 and this fragment, and runs once on the Timer's background
        // thread after the delay.
        new Timer().schedule(new DelayedTask(5, this), delay);

        this.quickReturnFooter.setVisibility(View.VISIBLE);
        // Scroll events go to quickReturnHelper, whose headerView translation searchWord reads.
        this.recyclerView.addOnScrollListener(this.quickReturnHelper);
        DictionaryActivity activity2 = (DictionaryActivity) getActivity();
        this.getTabPosition();
        return fragment;
    }

    /**
     * The query is recorded as pending before any check, so a missing adapter leaves it pending,
     * while a null query or a zero count leaves it null. searchQuery is placed after like verbatim
     * and must already be a quoted pattern: column word with 'ab%' gives select count(word) from
     * words where word like 'ab%'. WordSearchFragment instances also filter on speciality='1'.
     */
    public final int countMatches(String searchQuery, String primeColumn, boolean languageFlag) {
        this.pendingQuery = searchQuery;
        this.pendingEnglish = languageFlag;

        if (searchQuery == null) {
            return 0;
        }

        if (this.wordAdapter == null) {
            return 0;
        }
        final WordListAdapter2 wLA = this.wordAdapter;

        int count = 0;
        String countQuery = "select count(" + primeColumn + ") " +
                "from words " +
                "where " + (this instanceof WordSearchFragment ? "speciality='1' and " : "") +
                "" + primeColumn + " like " + searchQuery;

        // The cursor is closed whether or not a row came back, and a missing cursor or empty
        // result counts as 0.
        final Cursor cursor = wLA.database.query(countQuery);
        if (cursor != null && cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (count == 0) {
            this.pendingQuery = null;
        }
        return count;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads the pending query into the adapter as its channel, with searched set and wordMode
     * taken from pendingEnglish, and detaches the list while it reloads. The pending query is
     * cleared even when loading throws, so a failed query is not tried again.
     */
    public final void applyPendingQuery() {
        if (this.pendingQuery == null) {
            return;
        }

        try {
            String queryValue = pendingQuery;
            recyclerView.setAdapter(null);
            wordAdapter.wordMode = this.pendingEnglish;
            wordAdapter.searched = true;
            wordAdapter.channel = queryValue;
            wordAdapter.resetAndLoad();
            recyclerView.setAdapter(this.wordAdapter);
        } catch (Exception dle2) {
            dle2.printStackTrace();
        }

        this.pendingQuery = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes the retained rootView from its parent, because Android refuses to add a view
        // that still has a parent, and onCreateView's reuse would run into that.
        try {
            if (this.rootView == null) {
                return;
            }
            final ViewParent parent = this.rootView.getParent();
            if (parent == null) {
                return;
            }
            ((ViewGroup) parent).removeView(this.rootView);
        } catch (Exception dle) {
            dle.printStackTrace();
        }
    }
}
