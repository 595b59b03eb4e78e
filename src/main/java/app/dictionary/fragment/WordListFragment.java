package app.dictionary.fragment;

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
    public final ViewRunnable searchListener = new ViewRunnable(this, 0);
    public final LongClickHandler menuListener = new LongClickHandler(3, this);
    public AutoCompleteTextView searchField;
    public RecyclerView recyclerView;
    public String pendingQuery;
    public boolean pendingEnglish;
    public View englishCharLayout;
    public View banglaCharLayout;
    public View rootView;
    public WordListAdapter2 wordAdapter;
    public WrapContentLinearLayoutManager layoutManager;
    public Handler handler;

    public final void updateSuggestions() {
        if (this.rootView != null && f() != null && this.wordAdapter != null) {
            if (this.wordAdapter.searchMode) {
                return;
            }

            DictionaryActivity parentActivity = (DictionaryActivity) f();
            HomeFragment contentFragment = parentActivity.homeFragment;
            if (contentFragment != null && this.rootView != null) {

                if (this.recyclerView.C == null) {
                    this.recyclerView.n0(this.wordAdapter);
                }
                EditText searchField = this.searchField;

                if (searchField == null) {
                    return;
                }

                if (wordAdapter.showingWords) {
                    if (!searchWord(searchField.getText().toString())) {
                        searchWord(contentFragment.adapter.getCurrentWordText());
                    }
                    return;
                }

                if (contentFragment.adapter == null ||
                        contentFragment.adapter.currentWord == null ||
                        contentFragment.adapter.currentWord.top == null) {
                    return;
                }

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

    public final void toggleCharLayout(final int visibility1, final int visibility2) {
        if (this.rootView == null) {
            return;
        }
        recyclerView.n0(null);
        wordAdapter.searchMode = false;
        wordAdapter.showingWords = !wordAdapter.showingWords;
        wordAdapter.resetAndLoad();
        this.englishCharLayout.setVisibility(visibility1);
        this.banglaCharLayout.setVisibility(visibility2);
        recyclerView.n0(this.wordAdapter);
        updateLanguageLabel(this.wordAdapter.showingWords);
    }

    public final void updateLanguageLabel(boolean isEnglish) {
        f();
        if (DictionaryUtils.isSingleLanguage()) {
            return;
        }
        if (isEnglish) {
            f();
            statusText.setText(l().getString(R.string.english_to_meaning, DictionaryUtils.getLanguageName()));
        } else {
            f();
            statusText.setText(l().getString(R.string.meaning_to_english, DictionaryUtils.getLanguageName()));
        }

        if (Prefs.mode == 1) {
            DictionaryActivity activity = (DictionaryActivity) f();
            Prefs.putBoolean(activity, "k88", isEnglish);
            activity.updateLanguageLabels();
        }
    }


    public abstract int getTabPosition();




    public abstract void loadData();

    public final void setupCharLayouts() {
        recyclerView.n0(wordAdapter);

        byte[] key = DictionaryUtils.keyBytes;

        updateLanguageLabel(wordAdapter.showingWords);

        final TextListAdapter EnglishCharAdapter =
                new TextListAdapter(f(), wordAdapter.cachedIndex.englishChars,
                        R.layout.alphabet_text);

        RecyclerView english_char_layout = rootView.findViewById(R.id.english_char_layout);

        f();
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        layoutManager.U0(1);
        english_char_layout.q0(layoutManager);
        english_char_layout.n0(EnglishCharAdapter);

        EnglishCharAdapter.itemClickListener = new ViewRunnable(this, 1);
        updateSuggestions();

        f();
        if (DictionaryUtils.isSingleLanguage()) {
            return;
        }

        final TextListAdapter BanglaCharAdapter =
                new TextListAdapter(f(), wordAdapter.cachedIndex.banglaChars,
                        R.layout.alphabet_text);

        RecyclerView bangla_char_layout = rootView.findViewById(R.id.bangla_char_layout);

        f();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(1);
        linearLayoutManager2.U0(1);
        bangla_char_layout.q0(linearLayoutManager2);
        bangla_char_layout.n0(BanglaCharAdapter);

        BanglaCharAdapter.itemClickListener = new ViewRunnable(this, 1);
    }

    public final boolean searchWord(String word) {
        try {
            if (this.X == null) {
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
            boolean isEnglishVisible = f().findViewById(R.id.english_char_layout).getVisibility() == 0;

            if (adapter.searchMode) {
                adapter.searchMode = false;
                adapter.showingWords = isEnglishVisible;
                adapter.resetAndLoad();
            }

            if (DictionaryUtils.containsLetters(f(),
                    word) && !this.wordAdapter.showingWords) {
                toggleCharLayout(View.VISIBLE, View.GONE);
            } else if (!DictionaryUtils.containsLetters(f(),
                    word) && this.wordAdapter.showingWords) {
                toggleCharLayout(View.GONE, View.VISIBLE);
            }

            if (word.trim().isEmpty()) {
                return false;
            }
            if (word.equalsIgnoreCase(this.wordAdapter.lastQuery)) {
                return true;
            }
            final String capitalized = word.substring(0, 1).toUpperCase() + word.substring(1);
            this.wordAdapter.lastQuery = capitalized;
            new Thread(new android.support.v4.os.d_2(this, capitalized, (int) (-1 * quickReturnHeight + ((scrollListener.targetView == null) ? 0.0f : scrollListener.targetView.getTranslationY())), 15, false)).start();
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    @Override
    public final View s(LayoutInflater inflater, ViewGroup container) {
        if (this.rootView != null) {
            return this.rootView;
        }

        this.rootView = inflater.inflate(R.layout.fragment_word_list, container, false);
        this.handler = ((DictionaryActivity) f()).handler;
        final View fragment = this.rootView;
        super.setupQuickReturn(fragment);

        DictionaryActivity activity = (DictionaryActivity) f();
        if (activity.database == null) {
            activity.database = DictionaryUtils.openDatabase(activity.getApplicationContext());
        }

        this.dataSource = activity.database;
        this.searchField = ((DictionaryActivity) f()).searchInput;
        this.englishCharLayout = fragment.findViewById(R.id.english_char_layout);
        this.banglaCharLayout = fragment.findViewById(R.id.bangla_char_layout);
        this.recyclerView = fragment.findViewById(R.id.rv);

        this.statusText = (TextView) this.quickReturnView.findViewById(R.id.text_2);
        final ImageView quickReturnImage = (ImageView) this.quickReturnView.findViewById(R.id.icon_1);
        DictionaryUtils.setIcon(this.i(), quickReturnImage, R.drawable.ic_settings_black_24dp);

        final TextView optionText = (TextView) this.quickReturnView.findViewById(R.id.text_1);
        optionText.setText("Option");

        final ImageView quickReturnImage2 = (ImageView) this.quickReturnView.findViewById(R.id.icon_2);
        DictionaryUtils.setIcon(this.i(), quickReturnImage2, R.drawable.switch_language);

        final ImageView quickReturnImage3 = (ImageView) this.quickReturnView.findViewById(R.id.icon_3);
        DictionaryUtils.setIcon(this.i(), quickReturnImage3, R.drawable.custom_search);

        final TextView customText = (TextView) this.quickReturnView.findViewById(R.id.text_3);
        customText.setText("Custom");

        f();
        this.layoutManager = new WrapContentLinearLayoutManager(1);
        this.recyclerView.q0(this.layoutManager);
        this.recyclerView.n(new DividerItemDecoration(f(), DictionaryUtils.getDividerDrawable(f())));

        DictionaryUtils.applyTextStyle(f(), optionText,
                this.statusText, customText);

        DictionaryActivity activity3 = (DictionaryActivity) f();
        int tabPosition = this.getTabPosition();
        ViewPager viewPager = activity3.viewPager;
        // shorter delay when this tab is the one currently shown
        int delay = viewPager == null || viewPager.v != tabPosition ? 100 : 10;
        new Timer().schedule(new DelayedTask(5, this), delay);

        this.quickReturnView.setVisibility(View.VISIBLE);
        this.recyclerView.o(this.scrollListener);
        DictionaryActivity activity2 = (DictionaryActivity) f();
        this.getTabPosition();
        return fragment;
    }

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
    public final void u() {
        V = true;
    }

    public final void applyPendingQuery() {
        if (this.pendingQuery == null) {
            return;
        }

        try {
            String queryValue = pendingQuery;
            recyclerView.n0(null);
            wordAdapter.showingWords = this.pendingEnglish;
            wordAdapter.searchMode = true;
            wordAdapter.searchQuery = queryValue;
            wordAdapter.resetAndLoad();
            recyclerView.n0(this.wordAdapter);
        } catch (Exception dle2) {
            dle2.printStackTrace();
        }

        this.pendingQuery = null;
    }

    @Override
    public final void v() {
        V = true;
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
