/*
 * Backs a RecyclerView that shows dictionary word entries with native ad rows mixed in, leaving
 * row layout, per-row binding and the item count to subclasses. Adapter positions are shifted by
 * one against items: position 0 and position items.size()+1 are placeholder rows, and position p
 * shows items.get(p - 1). A null entry in items marks an ad slot; insertAdSlots places those
 * nulls, getItemViewType turns them into type 2, and onBindViewHolder fills them from nativeAds by
 * position modulo its size. Word state changes go through removeItem, dismissItem and
 * setItemChecked, which update the in-memory WordPair and redraw, with removeItem and dismissItem
 * also starting a WordActionTask thread.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import com.bddroid.android.somali.R;
import com.google.android.gms.internal.ads.ao;
import com.google.android.gms.internal.ads.d50;
import com.google.android.gms.internal.ads.wi;
import com.solrivo.android.main.activity.DictionaryCallbacks;
import com.solrivo.android.main.ads.admob.TemplateView;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.ArrayList;
import java.util.List;

import database.DatabaseHelper;
import app.search.ui.EntryHolder;
import app.dictionary.WordPair;

public abstract class AdBaseAdapter extends Adapter {
    public RecyclerView recyclerView;
    public final Context context;
    public View headerView;
    /**
     * Word entries of type WordPair in display order; null entries are ad slots, so code that
     * reads fields from an entry has to check for null first.
     */
    public List items;
    /**
     * Loaded ad objects; an ad row picks one by adapter position modulo this list's size, so when
     * there are fewer ads than slots the same ads repeat.
     */
    public List nativeAds;
    public final DatabaseHelper settings;
    public final Handler handler;
    public int extraItems = 0;
    public boolean hideHeader = false;
    public final boolean enabled = true;
    /** Index of the chosen date range (DictionaryUtils.getDateRange); 0 = all. */
    public int positionOffset = 0;
    /**
     * Set once from isAdEnabled in the constructor; later changes in what isAdEnabled returns are
     * not reflected here.
     */
    public boolean hasNativeItems;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;
    public View.OnClickListener secondClickListener;

    public AdBaseAdapter(Context context2, Handler handler) {
        this.context = context2;
        this.handler = handler;
        this.items = new ArrayList();
        this.settings = DictionaryUtils.openDatabase(context2);
        // isAdEnabled is a subclass method called before the subclass's own field initializers
        // have run, so its result must not depend on them.
        this.hasNativeItems = isAdEnabled();
    }

    /**
     * Collapses the row to zero width and height as well as hiding it, so an ad slot with no ad
     * takes no space; the view's layout params must be RecyclerView.LayoutParams or the cast
     * throws.
     */
    public static void hideHolder(ViewHolder holder) {
        View view = holder.itemView;
        view.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.height = 0;
        layoutParams.width = 0;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Shows exactly one of two views based on wordPair.state: state 1 shows view2 and hides view,
     * and any state other than 1 or -1 shows view and hides view2. State -1 instead starts a
     * background d_2 task with this adapter, the word and position i, and returns with both views
     * left as they were.
     */
    public final void applyState(int i, WordPair wordPair, View view, View view2) {
        byte b = wordPair.state;
        boolean z = false;
        if (b == -1) {
            new Thread(new android.support.v4.os.d_2(this, wordPair, i, 17, z)).start();
            return;
        }
        if (b == 1) {
            z = true;
        }
        if (z) {
            view.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            return;
        }
        view2.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    // Inserts null placeholders into the list where native ads go.
    public final int insertAdSlots(List list) {
        // Returns 0 without touching the list when it is null or empty, or when
        // DictionaryUtils.shouldHideAds reports that ads are off.
        if (list == null || list.size() == 0) {
            return 0;
        }
        if (DictionaryUtils.shouldHideAds(this.context)) {
            return 0;
        }
        // Scans from the end for the last existing null slot; size ends as its index, or 0 when
        // there is none. A null at index 0 is read the same as no null, since both leave size at
        // 0.
        int size = list.size() - 1;
        while (true) {
            if (size < 0) {
                size = 0;
                break;
            } else if (list.get(size) == null) {
                break;
            } else {
                size--;
            }
        }
        // With no earlier slot, the first slot goes at index 3, or at the end of a list shorter
        // than 3, and size becomes that slot's index.
        if (size == 0) {
            size = list.size();
            if (size != 0) {
                if (size >= 3) {
                    list.add(3, null);
                    size = 3;
                } else {
                    list.add(size, null);
                }
            } else {
                size = -1;
            }
        }
        if (size < 0) {
            return 0;
        }
        // From the slot at index size, further nulls go every 11 positions, leaving 10 words
        // between slots; the bound total + slots allows for the list growing by one per insertion.
        // Example: 25 words and no slot gives a null at 3, then total 26, slots (26-3)/10 = 2,
        // nulls at 14 and 25, and a return of 3.
        int total = list.size();
        int slots = (list.size() - size) / 10;
        for (int i2 = 11 + size; i2 < total + slots; i2 += 11) {
            list.add(i2, null);
        }
        // The result is slots + 1 as computed before the loop, not a count read back from the
        // list.
        slots++;
        return slots;
    }

    /**
     * Starts a WordLoadTask3 with mode 0 on a new thread and returns at once; reloadAds differs
     * only in passing mode 1.
     */
    public void refreshAds(DictionaryCallbacks dictionaryCallbacks) {
        new Thread(new WordLoadTask3(this, dictionaryCallbacks, 0)).start();
    }

    /**
     * Finds the first non-null item whose english equals the given word's, sets its state to 1 or
     * 0, and redraws every row; later duplicates and words not in the list are left untouched.
     */
    public final void setItemChecked(WordPair wordPair, boolean z) {
        int i = 0;
        while (i < this.items.size()) {
            if (this.items.get(i) == null || !((WordPair) this.items.get(i)).english.equals(wordPair.english)) {
                i++;
            } else {
                WordPair wordPair2 = (WordPair) this.items.get(i);
                if (z) {
                    wordPair2.state = 1;
                } else {
                    wordPair2.state = 0;
                }
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Takes an adapter position, not an items index. Returns null and does nothing for
     * placeholder, ad or out-of-range positions; otherwise starts a WordActionTask with mode 0 on
     * a new thread, then sets state 0 and redraws the row without waiting for that task.
     */
    public WordPair removeItem(final int i) {
        final WordPair item = getItem(i);
        if (item == null) {
            return null;
        }
        new Thread(new WordActionTask(this, item, 0)).start();
        item.state = 0;
        notifyItemChanged(i);
        return item;
    }

    /**
     * headerView acts as the empty-list indicator: it is shown only when items holds nothing, ad
     * slots included, and this method does nothing until a subclass sets headerView.
     */
    public final void updateEmptyView() {
        if (this.headerView == null) {
            return;
        }
        if (this.items.size() == 0) {
            this.headerView.setVisibility(View.VISIBLE);
        } else {
            this.headerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemViewType(int i) {
        // Position 0 and the position after the last item are placeholder rows of type -1; any
        // other position maps to items.get(i - 1), giving 2 for a null ad slot and 0 for a word.
        // An index failure is logged and treated as a word row.
        if (i == 0 || i == this.items.size() + 1) {
            return -1;
        }
        try {
            if (this.items.get(i - 1) == null) {
                return 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        String secondaryText = "";
        // FooterViewHolder is used for both placeholder rows, which need no binding.
        if (holder instanceof FooterViewHolder) {
            return;
        }
        try {
            // A word row, or a position the list no longer covers, goes to bindTextItem; in the
            // second case getItem returns null and the row shows the loading text.
            if (this.items.get(i - 1) != null) {
                bindTextItem(holder, i);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            bindTextItem(holder, i);
            return;
        }
        List list2 = this.nativeAds;
        // Chooses the ad by position modulo the ad count; for example, position 15 with 4 ads uses
        // ad 3. With no ads, or a null entry at that index, the slot is collapsed.
        int size = (list2 == null || list2.size() == 0) ? -1 : i % this.nativeAds.size();
        if (size == -1) {
            hideHolder(holder);
            return;
        }
        Object ad = this.nativeAds.get(size);
        if (ad == null) {
            hideHolder(holder);
            return;
        }
        // Only ads of type ao are bound; an ad of any other type leaves the holder as it was
        // created.
        if (ad instanceof ao) {
            ao nativeAd = (ao) ad;
            wi adInfo = nativeAd.a;
            TemplateView templateView = ((TemplateHolder) holder).templateView;
            String firstLabel;
            // Each call to adInfo is wrapped separately, so a RemoteException, logged through
            // r3.f_2.f, blanks only that one field instead of failing the whole row.
            try {
                firstLabel = adInfo.zzt();
            } catch (RemoteException e) {
                r3.f_2.f("", e);
                firstLabel = null;
            }
            String secondLabel;
            try {
                secondLabel = adInfo.zzn();
            } catch (RemoteException e) {
                r3.f_2.f("", e);
                secondLabel = null;
            }
            String headline;
            try {
                headline = adInfo.zzq();
            } catch (RemoteException e) {
                r3.f_2.f("", e);
                headline = null;
            }
            String body;
            try {
                body = adInfo.zzo();
            } catch (RemoteException e) {
                r3.f_2.f("", e);
                body = null;
            }
            String callToAction;
            try {
                callToAction = adInfo.zzp();
            } catch (RemoteException e) {
                r3.f_2.f("", e);
                callToAction = null;
            }
            // A rating of -1.0 from zze is treated as no rating.
            Double rating;
            try {
                double value = adInfo.zze();
                if (value != -1.0) {
                    rating = value;
                } else {
                    rating = null;
                }
            } catch (RemoteException e) {
                r3.f_2.f("", e);
                rating = null;
            }
            // Views are passed to nativeAdView with fixed string keys before their text is set;
            // the secondary text is made visible here and hidden again below when a rating is
            // shown.
            templateView.nativeAdView.e(templateView.ctaButton, "3002");
            templateView.nativeAdView.e(templateView.primaryText, "3001");
            templateView.nativeAdView.a(templateView.mediaView);
            templateView.secondaryText.setVisibility(View.VISIBLE);
            // Both labels are read again to choose the secondary text. The zzt label is used only
            // when it is non-empty and the zzn label is empty; otherwise a non-empty zzn label is
            // used. If neither case applies, the text stays the empty string it started as.
            String firstCheck;
            try {
                firstCheck = adInfo.zzt();
            } catch (RemoteException e) {
                r3.f_2.f("", e);
                firstCheck = null;
            }
            String secondCheck = null;
            try {
                secondCheck = adInfo.zzn();
            } catch (RemoteException e) {
                r3.f_2.f("", e);
            }
            if (!TextUtils.isEmpty(firstCheck) && TextUtils.isEmpty(secondCheck)) {
                templateView.nativeAdView.e(templateView.secondaryText, "3006");
                secondaryText = firstLabel;
            } else if (!TextUtils.isEmpty(secondLabel)) {
                templateView.nativeAdView.e(templateView.secondaryText, "3005");
                secondaryText = secondLabel;
            }
            templateView.primaryText.setText(headline);
            templateView.ctaButton.setText(callToAction);
            // A positive rating replaces the secondary text with a rating bar whose maximum is 5;
            // a missing or zero rating shows the chosen label instead.
            if (rating != null && rating.doubleValue() > 0.0d) {
                templateView.secondaryText.setVisibility(View.GONE);
                templateView.ratingBar.setVisibility(View.VISIBLE);
                templateView.ratingBar.setMax(5);
                templateView.nativeAdView.e(templateView.ratingBar, "3009");
            } else {
                templateView.secondaryText.setText(secondaryText);
                templateView.secondaryText.setVisibility(View.VISIBLE);
                templateView.ratingBar.setVisibility(View.GONE);
            }
            // The icon view is hidden when nativeAd.c is null and otherwise shows the drawable
            // held in its q field.
            d50 icon = nativeAd.c;
            if (icon != null) {
                templateView.iconView.setVisibility(View.VISIBLE);
                templateView.iconView.setImageDrawable((Drawable) icon.q);
            } else {
                templateView.iconView.setVisibility(View.GONE);
            }
            TextView textView = templateView.bodyText;
            // This step is skipped when the template has no bodyText view.
            if (textView != null) {
                textView.setText(body);
                templateView.nativeAdView.e(templateView.bodyText, "3004");
            }
            // The ad object itself is passed to nativeAdView last, after every view has been
            // filled and passed.
            templateView.nativeAdView.b(nativeAd);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 2 needs nativeAds to be non-null with an ao at index 0. A null or empty list throws
        // here, and any other first element falls through to the RuntimeException below. The
        // template's style is set to a fresh n_2, and the view is then invalidated and laid out
        // again.
        if (i == 2 && (this.nativeAds.get(0) instanceof ao)) {
            View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.admob_template, viewGroup, false);
            TemplateHolder templateHolder = new TemplateHolder(viewInflate);
            okhttp3.n_2 nativeAdStyle = new okhttp3.n_2();
            TemplateView templateView = (TemplateView) viewInflate.findViewById(R.id.my_template);
            templateHolder.templateView = templateView;
            templateView.nativeAd = nativeAdStyle;
            templateView.invalidate();
            templateView.requestLayout();
            return templateHolder;
        } else if (i == 0) {
            // Word rows, of type 0, are built by the subclass from the layout that getLayoutRes
            // returns.
            return createViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutRes(), viewGroup, false), this.secondClickListener, this.longClickListener, this.clickListener);
        } else if (i != -1) {
            throw new RuntimeException(androidx.privacysandbox.ads.adservices.java.internal.a_2.i(i, "there is no type that matches the type ", " + make sure your using types correctly"));
        } else {
            // Type -1 builds both placeholder rows from one layout; with hideHeader set, the row
            // gets zero height.
            View viewInflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_header_placeholder, viewGroup, false);
            if (this.hideHeader) {
                viewInflate2.getLayoutParams().height = 0;
            }
            return new FooterViewHolder(viewInflate2);
        }
    }

    public void reloadAds(DictionaryCallbacks dictionaryCallbacks) {
        new Thread(new WordLoadTask3(this, dictionaryCallbacks, 1)).start();
    }

    /**
     * Follows the same flow as removeItem, but uses mode 1 for the task and state 1 for the word,
     * which applyState shows through its second view.
     */
    public WordPair dismissItem(final int i) {
        final WordPair item = getItem(i);
        if (item == null) {
            return null;
        }
        new Thread(new WordActionTask(this, item, 1)).start();
        item.state = 1;
        notifyItemChanged(i);
        return item;
    }

    /**
     * Reads items at adapter position minus one; an out-of-range index or a failed cast is logged
     * and yields null, the same result as an ad slot.
     */
    public final WordPair getItem(int i) {
        try {
            return (WordPair) this.items.get(i - 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Counts items including null ad slots but not the two placeholder rows; a null list counts as
     * 0.
     */
    public final int count() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Shared binding for word rows. A null word, as for a position past the end of the list, shows
     * a loading text and skips both the tag and bindItem.
     */
    public void bindTextItem(ViewHolder holder, int i) {
        WordPair wordPair = getItem(i);
        EntryHolder entryHolder = (EntryHolder) holder;
        if (wordPair == null) {
            entryHolder.primaryText.setText("Loading....");
            entryHolder.secondaryText.setVisibility(View.VISIBLE);
            return;
        }
        entryHolder.primaryText.setText(wordPair.english);
        String str2 = wordPair.meaning;
        TextView textView = entryHolder.secondaryText;
        if (str2 != null && !str2.isEmpty()) {
            textView.setText(wordPair.meaning);
        } else {
            textView.setText("Tap to see available details...");
        }
        // The tag is the adapter position, which is one more than the items index.
        entryHolder.groupView.setTag(Integer.valueOf(i));
        bindItem(entryHolder, i);
    }

    /**
     * Called from bindTextItem only for real words, after the shared text and tag are set.
     */
    public abstract void bindItem(EntryHolder entryHolder, int i);

    public abstract void clearAds();

    /**
     * Receives, in order, secondClickListener, longClickListener and clickListener from
     * onCreateViewHolder.
     */
    public abstract EntryHolder createViewHolder(View view, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener, View.OnClickListener onClickListener2);

    public abstract int getLayoutRes();

    public abstract String getTitle();

    public abstract int getAdType();

    /**
     * Called from this class's constructor to set hasNativeItems.
     */
    public abstract boolean isAdEnabled();

    public abstract void onRefresh();

    public abstract void onRemove(int i);

    public abstract void onSelect(int i);

    public abstract void onProgress(long j, long j2);

    public abstract void onPause();

    public abstract void onResume();

    public abstract void setAdSpacing(int i);

    public abstract void setLoading(boolean z);
}
