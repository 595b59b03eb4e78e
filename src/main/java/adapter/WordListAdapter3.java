/*
 * Adapts a list of typed dictionary rows (home cards, a searched word's meaning header, grouped
 * senses, examples, derived forms and ads) to a RecyclerView, choosing layout and binding by each
 * row's integer type. Adapter position 0 is a header placeholder, and position size+1 is a second
 * placeholder when there are 12 or fewer rows, so lookups convert between adapter positions and
 * indices into items with an offset of one. For a search, showSearchResults clears both lists;
 * rows are then appended through setSourceItems, and loadItems derives the visible items with
 * collectVisibleItems, cutting each limited type to a per-type maximum plus a "Show More..." row.
 * toggleShowMore and toggleGroupExpanded later splice runs from sourceItems into or out of items,
 * and favorite icons are refreshed in place through payload binds.
 */
package adapter;

import android.view.LayoutInflater;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.google.android.gms.internal.ads.tn;
import com.rey.material.widget.CompoundButton;
import com.solrivo.android.main.activity.LongClickHandler;
import com.solrivo.android.main.activity.ShareActivity;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DataCache;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.MultiModeHolder;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.view.CustomFontTextView;
import com.solrivo.android.main.view.FlowLayout;

import ads.AdHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import database.DatabaseHelper;
import app.dictionary.fragment.ActionClickListener;
import app.dictionary.fragment.DragReorderListener;
import app.dictionary.fragment.FragmentTask;
import app.dictionary.fragment.HomeFragment;
import app.dictionary.fragment.TaskDispatcher;
import kotlin.sequences.t_2;
import quickreturn.LayoutHolder;
import links.LinkOnClickListener;
import links.WordClickSpan;
import app.dictionary.ExtendedSearchPair;
import app.dictionary.FlaggedPair;
import app.dictionary.ItemList;
import app.dictionary.NumberedPair;
import app.dictionary.SearchPair;
import app.dictionary.Selection;
import app.dictionary.SelectionPair;
import app.dictionary.Token;
import app.dictionary.TypedItem;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Holds two lists: sourceItems is the full result for a searched word, and items is the subset
 * currently shown; item indices are always one less than adapter positions because of the leading
 * placeholder row.
 */
public final class WordListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RecyclerView recyclerView;
    /**
     * Not used by any code in this class.
     */
    public LayoutHolder adHolder;
    /**
     * Four dp converted to pixels in the constructor and passed to several view holders at
     * creation time.
     */
    public int itemSpacing;
    public final DatabaseHelper repository;
    /**
     * Bound to the main looper, so runnables posted to it, such as the one in updateFavoriteState,
     * run on the UI thread; it is also passed to every linkifyWords call and to the link movement
     * method.
     */
    public final Handler handler;
    public final Context context;
    public final DragReorderListener owner;
    /**
     * languageInitial is the uppercased first character of languageName and is used in circle
     * labels such as "W/" plus this initial.
     */
    public final String languageName, languageInitial;

    /**
     * Rows currently displayed, each a TypedItem; may be null until the first add, so most readers
     * check for null first.
     */
    public ArrayList items;
    /**
     * Full ordered row list for the current word; same-type rows are expected to sit in one
     * contiguous run so the Show More and group logic can slice them with subList.
     */
    public ArrayList sourceItems;

    public final AppSettings textSizes;
    public boolean hideHeader = false;
    /**
     * Shared click handlers attached to linkified words, derived-form words and example spans;
     * both receive this adapter.
     */
    public final ItemClickHandler clickListener = new ItemClickHandler(this, 0);
    public final LongClickHandler longClickListener = new LongClickHandler(4, this);
    /**
     * The word whose text getCurrentWordText and shareWord read; showSearchResults does not set
     * it.
     */
    public ExtendedSearchPair currentWord = null;
    /**
     * maxTypeCounts maps a row type to how many of its rows show before a Show More row;
     * typeCounts maps every type in sourceItems to its total count. Both are rebuilt in loadItems
     * and are keyed by boxed Integer types.
     */
    public HashMap maxTypeCounts;
    public HashMap typeCounts;
    /**
     * Broadcast receiver registered in the constructor; set to null once
     * unregisterFavoriteReceiver removes it, so a second unregister call does nothing.
     */
    public androidx.work.impl.constraints.trackers.a_2 favoriteReceiver;

    public WordListAdapter3(Context main, DatabaseHelper reppsitory, DragReorderListener fragment) {

        itemSpacing = 0;
        owner = fragment;
        this.repository = reppsitory;


        this.handler = new Handler(Looper.getMainLooper());
        context = main;
        textSizes = AppSettings.getInstance(context);

        DictionaryUtils.isDayMode(context);

        Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-LightItalic.ttf");
        // Four dp in pixels for the current display density; for example, 8 px at a density of
        // 2.0.
        itemSpacing = DictionaryUtils.dpToPx(context.getResources(), 4);
        languageName = DictionaryUtils.getTimeOfDay(context);
        // languageName must be non-empty here, or substring(0, 1) throws during construction.
        languageInitial = languageName.substring(0, 1).toUpperCase();

        // The receiver stays registered with LocalBroadcastManager until
        // unregisterFavoriteReceiver is called, so the owning screen has to call it when the
        // adapter is discarded.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.favorite.component.updated");
        if (favoriteReceiver == null) {
            favoriteReceiver = new androidx.work.impl.constraints.trackers.a_2(6, this);
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(favoriteReceiver, filter);


    }

    /**
     * Flips the selected flag of one MCQ token and mirrors the new state onto the checkbox when
     * one is given; for example, a token at index 2 that was unselected becomes selected and the
     * box at that row is checked.
     */
    public static void toggleOption(int optionIndex, Selection mcqResult, CompoundButton compoundButton) {
        boolean newState = !((Token) mcqResult.tokens.get(optionIndex)).selected;
        ((Token) mcqResult.tokens.get(optionIndex)).selected = newState;
        if (compoundButton != null) {
            compoundButton.setChecked(newState);
        }
    }

    /**
     * Adds nothing to the list: for every row whose type equals header it issues a payload change
     * at adapter position i + 1, and the payload list reaches the three-argument onBindViewHolder,
     * where a list holding just 1 prints as "[1]" and refreshes only the favorite icon.
     */
    public final void insertItemsAt(int header, ArrayList items) {
        if (this.items == null) return;
        for (int i = 0; i < this.items.size(); i++) {
            // Every matching row is notified, not only the first.
            if (((TypedItem) this.items.get(i)).type == header) {
                try {
                    notifyItemRangeChanged(i + 1, 1, items);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the word-of-the-day ad slot only when a native ad is loaded and the stored counter
     * under "k106" is above 10; with an ad present and the counter at 10 or less, the current
     * visibility is left as it is.
     */
    public final void updateAdVisibility(final WordItemViewHolder holder) {
        try {
            boolean shouldShow = AdHelper.instance.nativeAd != null;

            if (shouldShow) {
                int adUnitRev = Prefs.getInt(context, 0, "k106");
                if (adUnitRev > 10) {
                    holder.adsWordOfDay.setVisibility(View.VISIBLE);
                }
            } else {
                holder.adsWordOfDay.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            holder.adsWordOfDay.setVisibility(View.GONE);
        }
    }


    /**
     * Runs the work for the keyword on a new thread at Thread.MAX_PRIORITY so the caller,
     * typically the UI thread, does not block.
     */
    public final void fetchAsync(final String keyword, final boolean queryCloud) {
        Thread workerThread = new Thread(new androidx.lifecycle.p0_2(this, keyword, queryCloud));
        workerThread.setPriority(Thread.MAX_PRIORITY);
        workerThread.start();

    }

    /**
     * Tints the favorite icon gold when flagged, otherwise with the theme color looked up at index
     * 9.
     */
    public final void setFavoriteIcon(boolean favorite, ImageView favoriteIcon) {
        if (favorite) {
            DictionaryUtils.setImageTint(context, favoriteIcon, R.color.gold);
        } else {
            DictionaryUtils.setImageTint(context, favoriteIcon, DictionaryUtils.getThemeColor(context, 9));
        }
    }

    /**
     * Picks the word to fetch: the current word's text first, then the string saved under "k44"; a
     * null or blank result from both stops here, so fetchWordData never receives blank input from
     * this path.
     */
    public final void loadSavedWord() {
        if (repository == null) return;
        String word = getCurrentWordText();
        if (word == null || word.trim().isEmpty()) {
            word = Prefs.getString(context, "k44", null);
        }
        if (word == null || word.trim().isEmpty()) {
            return;
        }

        fetchWordData(word);
    }

    /**
     * Starts a fresh thread for every call with the word as input; nothing is cancelled or
     * de-duplicated, so two quick calls run two tasks.
     */
    public final void fetchWordData(final String word) {
        if (repository == null) return;
        new Thread(new TaskDispatcher(22, this, word)).start();


    }

    /**
     * Hides both the list view and its title when the list is null or empty; otherwise the list's
     * toString form, such as "[big, large]", is what gets linkified into clickable words.
     */
    public final void bindRelatedWords(TextView words, TextView title, ArrayList list, String type) {
        if (list == null || list.size() == 0) {
            words.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        } else {
            words.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            DictionaryUtils.linkifyWords(words, list.toString(), clickListener, longClickListener, handler);
        }
    }

    /**
     * Fills a home card from a SearchPair and hides the second line when its bottom text is null;
     * types other than 1001 and 1003 get the history label, hide the content area and return
     * before the favorite icon is set.
     */
    public final void bindWordOfDay(WordItemViewHolder aa, SearchPair pair) {
        aa.englishText.setText(pair.top);
        aa.banglaText.setText(pair.bottom);
        if (pair.bottom == null) aa.banglaText.setVisibility(View.GONE);
        else aa.banglaText.setVisibility(View.VISIBLE);
        GradientDrawable sp = DictionaryUtils.createStrokeDrawable(context);

        aa.circularImage.setImageDrawable(sp);
        // Only 1001 and 1003 reach the favorite-icon step below, so only those rows need to be
        // ExtendedSearchPair for the cast to succeed.
        if (pair.type == 1001) {
            aa.title.setText(t_2.g("Word of the ", languageName));
            aa.circleText.setText("W/" + languageInitial);
        } else if (pair.type == 1003) {
            aa.title.setText(t_2.g("Quote of the ", languageName));
            aa.circleText.setText("Q/" + languageInitial);

        } else {
            aa.title.setText(t_2.g("History of the ", languageName));
            aa.circleText.setText("H/" + languageInitial);
            aa.contentView.setVisibility(View.GONE);
            return;
        }
        setFavoriteIcon(((ExtendedSearchPair) pair).flagged, aa.favoriteIcon);
    }

    /**
     * Resets the screen for a new search: the quick-return header is slid back into view, the
     * not-found area is hidden and the list is shown, both row lists are emptied, and then either
     * a not-found panel is built or the result is added as the first row.
     */
    public final void showSearchResults(ExtendedSearchPair pair, String searchedWord) {


        if (owner != null) {
            HomeFragment homeFragment = owner.fragment;
            LayoutHolder layoutHolder = homeFragment.quickReturnHelper;
            if (layoutHolder != null) {
                View rootView = layoutHolder.headerView;
                if (rootView != null) {
                    rootView.setTranslationY(0);
                }
            }
            homeFragment.notFoundView.setVisibility(View.GONE);
            View contentView = homeFragment.orderRecycler;
            if (contentView != null) {
                contentView.setVisibility(View.VISIBLE);
            }
        }

        // Both lists are cleared before either branch, so earlier rows and counts from sourceItems
        // never mix with the new result.
        if (items != null) {
            items.clear();
        }
        if (sourceItems != null) {
            sourceItems.clear();
        }
        notifyDataSetChanged();

        // A result counts as missing when the pair is null or has neither bottom text nor summary.
        if (pair == null || (pair.bottom == null && pair.summary == null)) {
            if (owner != null) {
                HomeFragment homeFragment = owner.fragment;
                if (searchedWord != null) {
                    // The cleaned word is split on single spaces for the word chips and also
                    // stored as the tag on each action button for the click handlers to read.
                    String word = DictionaryUtils.cleanText(searchedWord);
                    if (homeFragment.getActivity() != null) {
                        // no result: show the words and the actions for them
                        FlowLayout layout = new FlowLayout(homeFragment.getActivity());
                        DictionaryUtils.addWordViews(word.split(" "), layout, null, homeFragment.adapter.longClickListener, homeFragment.settings, homeFragment.getActivity(), false);
                        homeFragment.notFoundView.setVisibility(View.VISIBLE);
                        // The not-found area is cleared before the new views are added, so
                        // repeated misses never stack panels.
                        homeFragment.notFoundView.removeAllViews();
                        homeFragment.notFoundView.addView(layout);

                        ViewGroup speakGroup = new FlowLayout(homeFragment.getActivity());
                        View speakButton = DictionaryUtils.createActionButton(homeFragment.getActivity(), "Speak", homeFragment.settings.searchExampleEnglishTextSize,
                                DictionaryUtils.getSecondaryTextColor(homeFragment.getContext()));
                        speakButton.setTag(word);
                        speakGroup.addView(speakButton);
                        homeFragment.notFoundView.addView(speakGroup);
                        speakButton.setOnClickListener(new ActionClickListener(homeFragment, 5));

                        ViewGroup webSearchGroup = new FlowLayout(homeFragment.getActivity());
                        View webSearchButton = DictionaryUtils.createActionButton(homeFragment.getActivity(), "Web Search", homeFragment.settings.searchExampleEnglishTextSize,
                                DictionaryUtils.getSecondaryTextColor(homeFragment.getContext()));
                        webSearchButton.setTag(word);
                        webSearchGroup.addView(webSearchButton);
                        webSearchButton.setOnClickListener(new ActionClickListener(homeFragment, 0));
                        homeFragment.notFoundView.addView(webSearchGroup);

                        ViewGroup editGroup = new FlowLayout(homeFragment.getActivity());
                        View editButton = DictionaryUtils.createActionButton(homeFragment.getActivity(), "Edit to Search", homeFragment.settings.searchExampleEnglishTextSize,
                                DictionaryUtils.getSecondaryTextColor(homeFragment.getContext()));
                        editButton.setTag(word);
                        editGroup.addView(editButton);
                        homeFragment.notFoundView.addView(editGroup);
                        editButton.setOnClickListener(new ActionClickListener(homeFragment, 1));

                        // The translate action is offered only for input containing a space, such
                        // as "good morning", not for "good".
                        if (word.contains(" ")) {
                            ViewGroup translateGroup = new FlowLayout(homeFragment.getActivity());
                            View translateButton = DictionaryUtils.createActionButton(homeFragment.getActivity(), "Translate Sentence", homeFragment.settings.searchExampleEnglishTextSize,
                                    DictionaryUtils.getSecondaryTextColor(homeFragment.getContext()));
                            translateButton.setTag(word);
                            translateGroup.addView(translateButton);
                            homeFragment.notFoundView.addView(translateGroup);
                            translateButton.setOnClickListener(new ActionClickListener(homeFragment, 2));
                        }
                        new Thread(new FragmentTask(homeFragment, 0)).start();
                    }
                }
            }
        } else {
            // items may still be null if nothing was ever added, so it is created before the found
            // pair becomes the only row.
            if (items == null) {
                items = new ArrayList();
            }
            items.add(pair);
            notifyDataSetChanged();

            // The found pair is handed to a background task after the first notify, so the header
            // row can appear before any other work starts.
            new Thread(new TaskDispatcher(24, this, pair)).start();
        }

    }

    /**
     * start is an index into items and must point at a FlaggedPair group header whose count is the
     * number of source rows after it that belong to the group.
     */
    public final void toggleGroupExpanded(int start) {
        FlaggedPair previous = (FlaggedPair) items.get(start);
        previous.active = !previous.active;
        int itemCount = previous.count;
        // The header's position in sourceItems locates its children there: for loc 3 and count 4,
        // the children are sourceItems 4 to 7.
        int loc = sourceItems.indexOf(previous);


        if (!previous.active) {
            int location = items.indexOf(previous);

            // removeAll drops every matching row, including ones already expanded by Show More.
            items.removeAll(sourceItems.subList(loc + 1, loc + itemCount + 1));//hiding items

            // Show More and Show Less rows (types 6 and 7) are created on the fly and are not in
            // sourceItems, so removeAll above leaves them behind; up to five such rows directly
            // after the header are removed here.
            for (int i = 0; i < 5; i++) {
                if (location + 1 >= items.size() || ((TypedItem) items.get(location + 1)).type != 6 && ((TypedItem) items.get(location + 1)).type != 7) {
                    break;
                }
                items.remove(location + 1);
            }

        } else {


            // Expanding goes through collectVisibleItems rather than copying the children, so
            // per-type limits and fresh Show More rows are applied again.
            items.addAll(items.indexOf(previous) + 1, collectVisibleItems(loc + 1, loc + itemCount + 1));//load items from the source
        }
        notifyDataSetChanged();
    }

    /**
     * Records the current word: returns -1 without side effects when there is no current word or
     * it has no text, otherwise refreshes its data, replaces the dynamic shortcut, saves it to
     * history and recent words, and returns the value from saveHistoryWord.
     */
    public final int shareWord() {
        if (currentWord == null) return -1;
        String text = getCurrentWordText();
        if (text == null) return -1;

        this.loadSavedWord();

        // Dynamic shortcut calls are made only on API 26 and above; the old shortcut is removed
        // before the new one is added under the same id, 5.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DictionaryUtils.removeShortcut(context, ShareActivity.class, 5);
            DictionaryUtils.addDynamicShortcut(context, text + "-" + currentWord.top, 2131231151, ShareActivity.class, 5);
        }

        int result = DictionaryUtils.saveHistoryWord(text, currentWord.top, repository, context);
        MultiModeHolder.getInstance().addToHistory(text);
        DataCache.getInstance(context).addRecentWord(text);
        return result;
    }

    /**
     * Adds placeholder rows around the items: with 5 items the count is 7 (positions 0 and 6 are
     * placeholders), while with 20 items it is 21 and only the leading placeholder exists.
     */
    @Override
    public final int getItemCount() {
        if (items == null) {
            return 0;
        }
        if (items.size() > 12) {
            return items.size() + 1;
        }
        return items.size() + 2;
    }

    @Override
    public final int getItemViewType(final int position) {
        // Placeholder positions return type -1, which onCreateViewHolder maps to the header
        // placeholder holder; position size + 1 is only reachable when getItemCount added the
        // trailing row.
        if (position == 0 || position == items.size() + 1) {
            return -1;
        }
        // Every other adapter position maps to the item one index earlier.
        return ((TypedItem) items.get(position - 1)).type;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The item index, one less than the adapter position, is stored as the view tag,
        // presumably so click handlers can read it.
        int loc = position - 1;
        holder.itemView.setTag(loc);

        // Placeholders have no item (position 0 would give index -1), so nothing is bound for
        // them.
        if (holder instanceof PlainViewHolder2) {
            return;
        }
        TypedItem item = (TypedItem) items.get(loc);


        // Ad rows are collapsed to zero height on every bind.
        if (item.type == 1008 || item.type == 22) {
            holder.itemView.getLayoutParams().height = 0;
        } else if (item.type == 24) {
            // nothing to bind
        } else if ((item.type >= 1011 && item.type <= 1016) || item.type == 1006 || item.type == 1000 || item.type == 1010 || item.type == 1005 || item.type == 1002 || item.type == 1031) {
            TextViewHolder2 aa = (TextViewHolder2) holder;
            aa.textView.setText(((SearchPair) item).bottom);
        } else if (item.type == 1001) {
            WordItemViewHolder aa = (WordItemViewHolder) holder;
            bindWordOfDay(aa, (SearchPair) item);
            updateAdVisibility(aa);
        } else if (item.type == 1003 || item.type == 1007) {
            WordItemViewHolder aa = (WordItemViewHolder) holder;
            bindWordOfDay(aa, (SearchPair) item);

        } else if (item.type == 1004) {
            // The MCQ card needs a loaded selection; until it has one, a background thread is
            // started and the card is left unbound.
            MultiFieldHolder multiFieldHolder = (MultiFieldHolder) holder;
            SelectionPair selectionPair = (SelectionPair) item;
            if (selectionPair.selection == null) {
                Thread thread = new Thread(new tn(7, this, false));
                thread.start();
            } else {
                Selection mcq = selectionPair.selection;
                GradientDrawable sp = DictionaryUtils.createStrokeDrawable(context);
                multiFieldHolder.imageView.setImageDrawable(sp);
                String SUBJECT_TEXT = "MCQ of the " + languageName;
                String TOP_LABEL_TEXT = "M/" + languageInitial;
                multiFieldHolder.subtitle.setText(SUBJECT_TEXT);
                multiFieldHolder.detail.setText(TOP_LABEL_TEXT);
                List<Token> options = mcq.tokens;
                // Exactly four option rows are bound, so the selection must carry at least four
                // tokens; each row starts hidden so a recycled holder never keeps rows from
                // another bind.
                for (int i = 0; i < 4; i++) {
                    multiFieldHolder.rows[i].setVisibility(View.GONE);
                    multiFieldHolder.checkBoxes[i].setChecked(options.get(i).selected);
                    multiFieldHolder.labels[i].setText(options.get(i).text);
                }

                // The score shown is the integer stored under "k81", defaulting to 0.
                String SCORE_TEXT = "" + Prefs.getInt(context, 0, "k81");
                multiFieldHolder.title.setText(SCORE_TEXT);
                String MCQ_SUMMARY = mcq.title;
                multiFieldHolder.summary.setText(MCQ_SUMMARY);
                // Only after a match are the rows at mcq.indices revealed; with indices {2}, only
                // the third row becomes visible.
                if (selectionPair.matched) {
                    for (int i = 0; i < mcq.indices.length; i++) {
                        multiFieldHolder.rows[mcq.indices[i]].setVisibility(View.VISIBLE);
                    }

                }
            }
        } else if (item.type == 4) {
            MeaningViewHolder meaningViewHolder = (MeaningViewHolder) holder;
            ExtendedSearchPair extendedSearchPair = (ExtendedSearchPair) item;

            if (extendedSearchPair.summary != null) {
                meaningViewHolder.englishText.setText(extendedSearchPair.summary);
                // When the summary equals the top text, the bottom text is linkified instead, so
                // the same string is not shown twice.
                if (extendedSearchPair.summary.equals(extendedSearchPair.top)) {

                    DictionaryUtils.linkifyWords(meaningViewHolder.banglaText, extendedSearchPair.bottom, clickListener, longClickListener, handler);
                } else {
                    DictionaryUtils.linkifyWords(meaningViewHolder.banglaText, extendedSearchPair.top, clickListener, longClickListener, handler);
                }
            }
            if (extendedSearchPair.note != null) {
                meaningViewHolder.meaningText.setVisibility(View.VISIBLE);
                meaningViewHolder.meaningText.setText(extendedSearchPair.note);
            } else meaningViewHolder.meaningText.setVisibility(View.GONE);
            if (extendedSearchPair.detail != null) {
                meaningViewHolder.otherAppsText.setVisibility(View.VISIBLE);
                DictionaryUtils.linkifyWords(meaningViewHolder.otherAppsText, extendedSearchPair.detail, clickListener, longClickListener, handler);
                meaningViewHolder.otherAppsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.searchMeaningTextSize);
            } else meaningViewHolder.otherAppsText.setVisibility(View.GONE);
            setFavoriteIcon(extendedSearchPair.flagged, meaningViewHolder.favoriteIcon);

            MultiModeHolder.getInstance().updateArrows(meaningViewHolder.backwardButton, meaningViewHolder.forwardButton);

            // New click handlers are created on every bind, with codes 1 and 2 for backward and
            // forward.
            meaningViewHolder.backwardButton.setOnClickListener(new ItemClickHandler(this, 1));
            meaningViewHolder.forwardButton.setOnClickListener(new ItemClickHandler(this, 2));


        } else if (item.type == 6 || item.type == 7) {
            TextHolder aa = (TextHolder) holder;

            aa.englishText.setText(((SearchPair) item).bottom);
            aa.englishText.setTextColor(context.getResources().getColor(R.color.suggesion_primary));
        } else if (holder instanceof ImageLabelHolder) {
            ImageLabelHolder holder2 = (ImageLabelHolder) holder;
            SearchPair pair = (SearchPair) item;
            holder2.label.setText(pair.bottom);

            holder2.divider.setTag(pair.type);

            if (((FlaggedPair) pair).active) {
                DictionaryUtils.setImageFromResource(context, holder2.icon, R.drawable.thin_compress);
            } else {
                DictionaryUtils.setImageFromResource(context.getApplicationContext(), holder2.icon, R.drawable.thin_enlarge);
            }
        } else if (holder instanceof LabelViewHolder2) {
            LabelViewHolder holder2 = (LabelViewHolder) holder;
            String news = ((SearchPair) getItemAt(loc)).bottom;
            DictionaryUtils.linkifyWords(holder2.label, news, clickListener, longClickListener, handler);
            LabelViewHolder2 holder3 = (LabelViewHolder2) holder;
            String label = ((SearchPair) getItemAt(loc)).top;
            if (label == null || label.isEmpty()) {
                holder3.label2.setVisibility(View.GONE);
            } else {
                holder3.label2.setVisibility(View.VISIBLE);
                DictionaryUtils.linkifyWords(holder3.label2, label, clickListener, longClickListener, handler);
            }
        } else if (holder instanceof GroupViewHolder) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            ItemList pair = (ItemList) item;

            // The typeface is loaded from assets on each bind of a derived-forms row.
            Typeface m = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
            String[] strTeams = new String[]{
                    "Noun: ",
                    "Verb: ",
                    "Adjective: ",
                    "Adverb: "
            };
            // Index i of pair.items maps to the part-of-speech label at the same index and to
            // groups[i], so pair.items may hold at most four lists.
            for (int i = 0; i < pair.items.size(); i++) {
                List items = (List) pair.items.get(i);
                if (items != null && items.size() > 0) {
                    groupViewHolder.groups[i].setVisibility(View.VISIBLE);
                    // The flow layout is emptied first because recycled holders keep views from
                    // their last bind.
                    groupViewHolder.groups[i].removeAllViews();
                    FlowLayout flowLayout = (FlowLayout) groupViewHolder.groups[i];
                    TextView teamName = new CustomFontTextView(context);
                    teamName.setText(strTeams[i]);
                    teamName.setTypeface(m);

                    teamName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.searchMoreOrLessTextSize);
                    teamName.setTextColor(DictionaryUtils.getSecondaryTextColor(context));
                    flowLayout.addView(teamName);
                    for (int j = 0; j < items.size(); j++) {

                        TextView app = new CustomFontTextView(context);
                        app.setText((CharSequence) items.get(j));
                        app.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.searchMoreOrLessTextSize);
                        app.setTextColor(DictionaryUtils.getSecondaryTextColor(context));
                        flowLayout.addView(app);
                        app.setOnClickListener(clickListener);
                        app.setOnLongClickListener(longClickListener);
                        // A comma view is added after every word except the last, so words a, b
                        // and c read "a, b, c".
                        if (j < items.size() - 1) {
                            TextView comma = new com.rey.material.widget.TextView(context);
                            comma.setText(", ");
                            comma.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.searchMoreOrLessTextSize);
                            comma.setTextColor(DictionaryUtils.getSecondaryTextColor(context));
                            flowLayout.addView(comma);
                        }
                    }

                } else {
                    groupViewHolder.groups[i].setVisibility(View.GONE);
                }
            }
        } else {

            // Remaining types share TextHolder: the bottom text is linkified, then extra parts are
            // filled in depending on the holder subclass.
            TextHolder aa = (TextHolder) holder;
            SearchPair pair = (SearchPair) item;
            DictionaryUtils.linkifyWords(aa.englishText, pair.bottom, clickListener, longClickListener, handler);

            if (aa instanceof ExtraTextHolder) {
                ExtraTextHolder aa2 = (ExtraTextHolder) aa;
                // Types 19 and 21 get blank numbering; all others read the number from a
                // NumberedPair.
                if (pair.type == 19 || pair.type == 21) {
                    aa2.middleText.setText("");
                } else {
                    aa2.middleText.setText("" + ((NumberedPair) pair).number);
                }
                if (pair.top == null) {
                    aa2.leftText.setVisibility(View.GONE);
                } else {
                    aa2.leftText.setVisibility(View.VISIBLE);

                    Spannable mySpannable;
                    if (pair.top != null) {

                        String text = pair.top;
                        // The top text is split on "::" into bullet lines, and each piece is
                        // trimmed; for example, "a cat:: the cat" becomes "• a cat" and "• the
                        // cat" on two lines, and double quotes are then removed.
                        String[] wrds = text.split("::");
                        StringBuilder textStr = new StringBuilder("");
                        int i;
                        for (i = 0; i < wrds.length - 1; i++) {

                            textStr.append("\u2022" + " " + wrds[i].trim() + "\n");
                        }

                        // After the loop, i is the last index, so the last piece is appended
                        // without a trailing newline.
                        textStr.append("\u2022" + " " + wrds[i].trim());

                        text = textStr.toString().replaceAll("\"", "");
                        aa2.leftText.setVisibility(View.VISIBLE);
                        // ClickableSpan needs a link-aware movement method on the TextView to
                        // receive taps.
                        aa2.leftText.setMovementMethod(LinkOnClickListener.getInstance(handler));
                        // Setting the text as SPANNABLE is what lets the cast below return an
                        // editable Spannable for setSpan.
                        aa2.leftText.setText(text, TextView.BufferType.SPANNABLE);
                        mySpannable = (Spannable) aa2.leftText.getText();
                        // Walks word boundaries with a US-locale BreakIterator; only segments
                        // starting with a letter or digit get a span, so bullets, spaces and
                        // punctuation stay plain.
                        BreakIterator bi = BreakIterator.getWordInstance(Locale.US);
                        bi.setText(text);
                        int start = bi.first();
                        int end = bi.next();
                        while (end != BreakIterator.DONE) {
                            String word = text.substring(start, end);
                            if (Character.isLetterOrDigit(word.charAt(0))) {
                                ClickableSpan myClickableSpan = new WordClickSpan(word, clickListener, longClickListener);
                                mySpannable.setSpan(myClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            }
                            start = end;
                            end = bi.next();
                        }
                    } else {
                        aa2.leftText.setVisibility(View.GONE);
                    }


                }
            }

            if (aa instanceof BanglaViewHolder) {
                BanglaViewHolder banglaHolder = (BanglaViewHolder) aa;
                DictionaryUtils.linkifyWords(banglaHolder.banglaText, pair.top, clickListener, longClickListener, handler);

            }


            if (aa instanceof ExtraTextHolder) {
                ExtraTextHolder extraTextHolder = (ExtraTextHolder) aa;


                // For examples, details fill the synonym views and matches fill the antonym views;
                // each pair is hidden when its list is null or empty.
                bindRelatedWords(extraTextHolder.rightText, extraTextHolder.labelText, (ArrayList) ((NumberedPair) pair).details, "synonym");
                bindRelatedWords(extraTextHolder.subText, extraTextHolder.extraText, (ArrayList) ((NumberedPair) pair).matches, "antonym");

            }

        }


    }

    /**
     * Payload binds only touch the favorite icon or the ad slot for types 1001, 1003 and 4; any
     * other type with a payload is not rebound at all.
     */
    @Override
    public final void onBindViewHolder(
            final RecyclerView.ViewHolder holder, final int position,
            final List payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int loc = position - 1;
            TypedItem item;
            try {
                // A lookup failure, such as index -1 for the placeholder row or a position past
                // the list, ends the bind without changes.
                item = (TypedItem) this.items.get(loc);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (item.type == 1001) {
                // The first payload is compared by its string form, so a list holding just 1
                // ("[1]") refreshes the favorite icon and any other payload refreshes ad
                // visibility.
                if (payloads.get(0).toString().equals("[1]")) {
                    setFavoriteIcon(((ExtendedSearchPair) item).flagged, ((WordItemViewHolder) holder).favoriteIcon);
                } else {
                    updateAdVisibility((WordItemViewHolder) holder);
                }
            } else if (item.type == 1003) {
                setFavoriteIcon(((ExtendedSearchPair) item).flagged, ((WordItemViewHolder) holder).favoriteIcon);
            } else if (item.type == 4) {
                setFavoriteIcon(((ExtendedSearchPair) item).flagged, ((MeaningViewHolder) holder).favoriteIcon);
            }
        }
    }

    /**
     * Maps each row type to a layout and holder; the mapping has to agree with the casts in
     * onBindViewHolder, and any type not listed throws at creation time.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup aa, int types) {

        if (types == 1008) {
            View v = LayoutInflater.from(aa.getContext()).inflate(R.layout.ad_unified, aa, false);
            return new NativeAdViewHolder(v);
        } else if (types == 22) {
            View v = LayoutInflater.from(aa.getContext()).inflate(R.layout.ad_unified, aa, false);
            return new NativeAdViewHolder(v);
        } else if (types == 24) {
            View v = LayoutInflater.from(aa.getContext()).inflate(R.layout.immediate_interestitial, aa, false);
            return new TextViewHolder2(v, textSizes);
        } else if (types == 1006 || types == 1031 || types == 1010 || types == 1000 || types == 1005) {
            View v = LayoutInflater.from(aa.getContext()).inflate(R.layout.instant_scanning_item, aa, false);
            return new TextViewHolder2(v, textSizes);
        } else if (types == 1001) {
            View v = LayoutInflater.from(aa.getContext()).inflate(R.layout.word_of_day_item, aa, false);
            return new WordItemViewHolder(v, textSizes, itemSpacing);
        } else if (types == 1003) {

            View v = LayoutInflater.from(aa.getContext()).inflate(R.layout.quotes_of_day_item, aa, false);
            return new CircularItemViewHolder(v, textSizes, itemSpacing);
        } else if (types == 1007) {

            View v = LayoutInflater.from(aa.getContext()).inflate(R.layout.quotes_of_day_item, aa, false);


            // Type 1007 reuses the quote layout with its bottom half hidden once at creation, so
            // binds never need to hide it again.
            ExtendedLabelHolder extendedViewHolder = new ExtendedLabelHolder(v, textSizes, itemSpacing);

            View middle = v.findViewById(R.id.bottom_half_dp);
            middle.setVisibility(View.GONE);

            return extendedViewHolder;
        } else if (types == 1004) {

            View v = LayoutInflater.from(aa.getContext()).inflate(R.layout.home_mcq_item, aa, false);
            MultiFieldHolder multiFieldHolder = new MultiFieldHolder(v);
            multiFieldHolder.subtitle = v.findViewById(R.id.title);
            multiFieldHolder.detail = v.findViewById(R.id.circle);
            multiFieldHolder.title = v.findViewById(R.id.score);

            multiFieldHolder.imageView = v.findViewById(R.id.circular_image);
            // Each MCQ holder gets four option rows, checkboxes and labels, found by parallel id
            // arrays at the same index.
            multiFieldHolder.checkBoxes = new CompoundButton[4];
            multiFieldHolder.rows = new View[4];
            multiFieldHolder.labels = new TextView[4];


            int[] resIds = new int[]{R.id.icon1, R.id.icon2, R.id.icon3, R.id.icon4};
            int[] checkIds = new int[]{R.id.cb_option1, R.id.cb_option2, R.id.cb_option3, R.id.cb_option4};
            int[] labelIds = new int[]{R.id.text_view_option1, R.id.text_view_option2, R.id.text_view_option3, R.id.text_view_option4};
            int i;
            for (i = 0; i < 4; i++) {
                multiFieldHolder.rows[i] = v.findViewById(resIds[i]);
                multiFieldHolder.checkBoxes[i] = v.findViewById(checkIds[i]);
                multiFieldHolder.labels[i] = v.findViewById(labelIds[i]);
                multiFieldHolder.labels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeMeaningTextSize);
            }

            multiFieldHolder.summary = v.findViewById(R.id.question);
            TextView id_done = v.findViewById(R.id.id_done);
            TextView id_exam = v.findViewById(R.id.id_exam);
            TextView id_new = v.findViewById(R.id.id_new);

            multiFieldHolder.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeTitleTextSize);
            multiFieldHolder.summary.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeWordTextSize);
            multiFieldHolder.detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.circleTextSize);
            id_new.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeSettingTextSize);
            id_exam.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeSettingTextSize);
            id_done.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.homeSettingTextSize);

            return multiFieldHolder;
        } else if (types == 1002) {
            View v = LayoutInflater.from(aa.getContext()).inflate(R.layout.remove_ads_item, aa, false);
            return new TextItemHolder(v, textSizes);
        } else if (types >= 1011 && types <= 1016) {
            View v = LayoutInflater.from(aa.getContext()).inflate(R.layout.tithi_apps_item, aa, false);
            return new TextItemHolder(v, textSizes);

        } else if (types == -1) {
            View v = LayoutInflater.from(aa.getContext()).inflate(R.layout.view_header_placeholder, aa, false);
            // hideHeader is read only here, so changing it affects placeholders created later, not
            // ones already built.
            if (hideHeader) v.getLayoutParams().height = 0;
            return new PlainViewHolder2(v);
        } else if (types == 4) {
            View v = LayoutInflater.from(aa.getContext()).inflate(R.layout.meaning_header, aa, false);
            return new MeaningViewHolder(this, v, textSizes, context, itemSpacing);
        } else if (types == 10 || types == 11 || types == 12 || types == 13 || types == 14 || types == 21 || types == 20) {
            View v = LayoutInflater.from(aa.getContext()).inflate(R.layout.top_bottom, aa, false);
            return new BanglaViewHolder(v, textSizes, itemSpacing);

        } else if (types == 6 || types == 7) {

            View v = LayoutInflater.from(aa.getContext()).inflate(R.layout.more_less, aa, false);
            // Show More and Show Less rows get one click handler at creation, code 3, instead of
            // one per bind.
            v.setOnClickListener(new ItemClickHandler(this, 3));

            return new TextHolder(v, textSizes);
        } else if (types == 15 || types == 16 || types == 17 || types == 18) {
            View v = LayoutInflater.from(aa.getContext()).inflate(R.layout.english_example, aa, false);
            ExtraTextHolder extraTextHolder = new ExtraTextHolder(v, textSizes);
            extraTextHolder.leftText = v.findViewById(R.id.example);
            extraTextHolder.middleText = v.findViewById(R.id.numbering);
            extraTextHolder.leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.searchMoreOrLessTextSize);
            extraTextHolder.middleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.searchExampleEnglishTextSize);
            extraTextHolder.rightText = v.findViewById(R.id.synonyms);
            extraTextHolder.labelText = v.findViewById(R.id.synonyms_title);
            extraTextHolder.subText = v.findViewById(R.id.antonyms);
            extraTextHolder.extraText = v.findViewById(R.id.antonyms_title);
            extraTextHolder.rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.listMeaningTextSize);
            extraTextHolder.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.listMeaningTextSize);
            extraTextHolder.subText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.listMeaningTextSize);
            extraTextHolder.extraText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.listMeaningTextSize);

            return extraTextHolder;
        } else if (types == 19) {
            View v = LayoutInflater.from(aa.getContext()).inflate(R.layout.derived_layout, aa, false);
            GroupViewHolder groupViewHolder = new GroupViewHolder(v);
            groupViewHolder.groups = new ViewGroup[4];
            groupViewHolder.groups[0] = v.findViewById(R.id.noun_derived);
            groupViewHolder.groups[1] = v.findViewById(R.id.verb_derived);
            groupViewHolder.groups[2] = v.findViewById(R.id.adjective_derived);
            groupViewHolder.groups[3] = v.findViewById(R.id.adverb_derived);
            return groupViewHolder;
        }  else if (types == 5) {

            View v = LayoutInflater.from(aa.getContext()).inflate(R.layout.sub_header, aa, false);
            LabelViewHolder2 labelViewHolder = new LabelViewHolder2(v, textSizes);
            labelViewHolder.label2 = v.findViewById(R.id.info);
            labelViewHolder.label2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.searchUccharonTextSize);
            return labelViewHolder;

        } else if (types == 3 || types == 2 || types == 0 || types == 1) {
            View v = LayoutInflater.from(aa.getContext()).inflate(R.layout.master_header, aa, false);
            // The whole group header gets handler code 4, and its settings view gets code 5.
            v.setOnClickListener(new ItemClickHandler(this, 4));
            v.findViewById(R.id.basic_toggle_settings).setOnClickListener(new ItemClickHandler(this, 5));

            ImageLabelHolder imageLabelHolder = new ImageLabelHolder(v, textSizes);
            imageLabelHolder.icon = v.findViewById(R.id.basic_toggle_pointer);
            imageLabelHolder.divider = v.findViewById(R.id.basic_toggle_settings);
            return imageLabelHolder;
        } else {
            throw new RuntimeException("there is no type that matches the type " + types + " + make sure your using types correctly");
        }
    }

    /**
     * Appends without notifying; the caller is responsible for telling the RecyclerView about the
     * change.
     */
    public final void addItem(TypedItem item) {
        if (items == null) {
            items = new ArrayList();
        }
        items.add(item);
    }

    /** Puts the card first, before the rest of the home cards. */
    public final void addTop(TypedItem item) {
        // Like addItem, this does not notify.
        if (items == null) {
            items = new ArrayList();
        }
        items.add(0, item);
    }

    /**
     * Creates both lists if missing, even when sourceList is null, then appends; it never
     * replaces, so earlier rows stay unless showSearchResults has cleared them.
     */
    public final void setSourceItems(List sourceList) {
        if (items == null) {
            items = new ArrayList();
        }
        if (sourceItems == null) {
            sourceItems = new ArrayList();
        }
        if (sourceList == null) {
            return;
        }
        sourceItems.addAll(sourceList);
    }

    /**
     * Updates the flag on the first 1001 row only, then posts a main-thread runnable whatever the
     * search result; a row of another class makes the cast fail, which is caught and logged.
     */
    public final void updateFavoriteState(boolean isFavorite) {
        int index = indexOfType(1001);
        if (index != -1) {
            TypedItem item = getItemAt(index);
            if (item != null) {
                try {
                    ((ExtendedSearchPair) item).flagged = isFavorite;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        handler.post(new ScoreSaver(this, 1));
    }

    public final void unregisterFavoriteReceiver() {
        try {
            if (favoriteReceiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(favoriteReceiver);
                favoriteReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sourceItems must already be set through setSourceItems, and items must exist, before this
     * runs; it rebuilds both count maps, appends the visible rows, notifies, and starts a
     * background runnable.
     */
    public final void loadItems() {
        int[] childTypes = new int[]{10, 11, 12, 13, 14, 15, 16, 17, 18, 20, 21};
        maxTypeCounts = new HashMap();
        typeCounts = new HashMap();


        // how many items of each type are shown before "Show More..."
        for (int i = 0; i < childTypes.length; i++) {

            // Each listed child type takes its limit from one AppSettings field; for example, type
            // 15 uses wordTextSizeIndex and type 18 uses favoriteSizeLevel.
            maxTypeCounts.put(childTypes[i], childTypes[i] == 18 ? textSizes.favoriteSizeLevel : (childTypes[i] == 19 ? 4 : (childTypes[i] == 15 ? textSizes.wordTextSizeIndex : (childTypes[i] == 16 ? textSizes.wordSizeLevel : (childTypes[i] == 17 ? textSizes.historySizeLevel : (childTypes[i] == 10 ? textSizes.meaningSizeLevel : (childTypes[i] == 11 ? textSizes.titleSizeLevel : (childTypes[i] == 12 ? textSizes.subtitleSizeLevel : (childTypes[i] == 13 ? textSizes.descriptionSizeLevel : (childTypes[i] == 14 ? textSizes.themeSizeLevel : (childTypes[i] == 20 ? textSizes.extraSizeLevel : (childTypes[i] == 21 ? textSizes.extraSizeLevel2 : 5))))))))))));
        }

        // Counts every type in sourceItems, including types without a limit; for example, three
        // type-16 rows give typeCounts 16 -> 3.
        for (int i = 0; i < sourceItems.size(); i++) {
            int count = (this.typeCounts.get(((TypedItem) this.sourceItems.get(i)).type) == null) ? 0 : (Integer) this.typeCounts.get(((TypedItem) this.sourceItems.get(i)).type);
            typeCounts.put(((TypedItem) this.sourceItems.get(i)).type, count + 1);
        }
        int type = this.sourceItems.size();
        // The whole source list, indices 0 to size - 1, goes through the same limit logic used
        // when a group is expanded.
        this.items.addAll(this.collectVisibleItems(0, type));
        notifyDataSetChanged();
        new Thread(new ScoreSaver(this, 0)).start();

    }

    /**
     * The bottom text is preferred and the summary used as fallback; null means there is no
     * current word or neither field is set.
     */
    public final String getCurrentWordText() {
        if (currentWord == null) return null;
        final String word = currentWord.bottom;
        if (word != null) return word;
        return currentWord.summary;
    }

    /**
     * Returns null for any bad index, including -1 or past the end, instead of throwing.
     */
    public final TypedItem getItemAt(int index) {
        TypedItem item;
        try {
            item = (TypedItem) items.get(index);
        } catch (Exception e) {
            return null;
        }
        return item;
    }

    /**
     * Copies sourceItems from index m up to n - 1 into a new list; types without a limit are
     * copied row by row, while a limited type's whole run is handled at its first row and then
     * skipped.
     */
    public final ArrayList collectVisibleItems(int m, int n) {
        int count = m;

        ArrayList list = new ArrayList();

        while (count < n) {
            TypedItem item = (TypedItem) sourceItems.get(count);
            // A type with no entry in maxTypeCounts is always shown.
            if (maxTypeCounts.get(item.type) == null) {
                list.add(item);
            } else if (((Integer) this.maxTypeCounts.get(item.type)).intValue() >= (Integer) this.typeCounts.get(item.type)) {
                list.addAll(sourceItems.subList(count, count + ((Integer) typeCounts.get(item.type)).intValue()));
                count += ((Integer) typeCounts.get(item.type)).intValue() - 1;
            } else if (((Integer) this.maxTypeCounts.get(item.type)).intValue() < (Integer) this.typeCounts.get(item.type)) {
                try {
                    list.addAll(this.sourceItems.subList(count, count + ((Integer) maxTypeCounts.get(item.type)).intValue()));
                    count = count + ((Integer) typeCounts.get(item.type)).intValue() - 1;
                    list.add(new SearchPair(6, "Show More..."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            count += 1;
        }

        return list;
    }

    /**
     * Returns the first MCQ row (type 1004) or null; unlike findItemByType it expects items to be
     * non-null.
     */
    public final SelectionPair findMcqItem() {
        int i = 0;
        while (true) {
            if (i >= items.size()) {
                return null;
            } else if (((TypedItem) items.get(i)).type == 1004) {
                return (SelectionPair) items.get(i);
            } else {
                i++;
            }
        }
    }

    public final TypedItem findItemByType(int targetType) {
        if (items == null) return null;

        for (int i = 0; i < items.size(); i++) {
            if (((TypedItem) items.get(i)).type == targetType) {
                return (TypedItem) items.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the item index (not the adapter position) of the first row of the type, or -1 when
     * there is none or the list is null.
     */
    public final int indexOfType(int targetType) {
        if (items == null) {
            return -1;
        } else {
            try {
                for (int i = 0; i < items.size(); i++) {
                    if (((TypedItem) items.get(i)).type == targetType) {
                        return i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * position is an index into items pointing at a Show More (6) or Show Less (7) row; the same
     * object is switched between the two states rather than replaced.
     */
    public final void toggleShowMore(final int position) {
        TypedItem theAlbumItem;

        try {
            theAlbumItem = (TypedItem) items.get(position);
        } catch (Exception e) {
            return;
        }
        if (theAlbumItem.type == 6) {
            // The row just before Show More is the last visible row of its type run; its source
            // index tells where the hidden rows start.
            TypedItem previous = (TypedItem) items.get(position - 1);

            int m = sourceItems.indexOf(previous);
            // Inserts the hidden remainder (total minus limit) ahead of the toggle row; with 8
            // rows and limit 3, sourceItems m+1 to m+5 go in, pushing the toggle row down by 5.
            items.addAll(position, sourceItems.subList(m + 1,
                    m + 1 + ((Integer) typeCounts.get(previous.type)).intValue() - ((Integer) maxTypeCounts.get(previous.type)).intValue()));
            SearchPair item = (SearchPair) theAlbumItem;

            item.type = 7;
            item.bottom = "Show Less...";
            // Adapter positions are item index + 1, so the insertion is reported at position + 1,
            // and each position after the inserted block is then notified so its stored index tag
            // is rebound.
            notifyItemRangeInserted(position + 1, ((Integer) typeCounts.get(previous.type)).intValue() - ((Integer) this.maxTypeCounts.get(previous.type)).intValue());

            for (int j = position + ((Integer) this.typeCounts.get(previous.type)).intValue() - (Integer) this.maxTypeCounts.get(previous.type) + 1; j <= this.items.size(); j++)
                notifyItemChanged(j);

        } else if (theAlbumItem.type == 7) {
            // In the Show Less state the row before the toggle is the last row of the whole run,
            // so the hidden block is the hidden-count rows ending at its source index.
            TypedItem previous = (TypedItem) this.items.get(position - 1);
            int m = sourceItems.indexOf(previous);
            // n is the index the toggle row will have after removal; with the toggle at 10 and 5
            // hidden rows, n is 5.
            int n = position - (((Integer) this.typeCounts.get(previous.type)).intValue() - ((Integer) this.maxTypeCounts.get(previous.type)).intValue());

            // removeAll removes these rows by equality wherever they occur in items.
            items.removeAll(sourceItems.subList(m + 1 - (((Integer) typeCounts.get(previous.type)).intValue() - ((Integer) maxTypeCounts.get(previous.type)).intValue()), m + 1));

            SearchPair item = (SearchPair) theAlbumItem;
            item.type = 6;
            item.bottom = "Show More...";
            // Removal is reported at adapter position n + 1, and every later row is re-notified so
            // tags and bindings match the shorter list.
            notifyItemRangeRemoved(n + 1, ((Integer) this.typeCounts.get(previous.type)).intValue() - ((Integer) this.maxTypeCounts.get(previous.type)).intValue());

            for (int index = n; index < this.items.size(); index++) {
                this.notifyItemChanged(index + 1);
            }

        }

    }

    /**
     * Notifies the adapter position (index + 1) of every row with the given type; errors from
     * notifyItemChanged are ignored.
     */
    public final void notifyItemChangedByType(int type) {
        if (items == null) return;
        for (int i = 0; i < items.size(); i++) {
            if (((TypedItem) items.get(i)).type == type) {
                try {
                    notifyItemChanged(i + 1);
                } catch (Exception e) {
                }
            }
        }
    }

}
