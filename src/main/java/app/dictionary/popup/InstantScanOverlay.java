/*
 * Shows a floating dictionary lookup panel, either over other apps or inside a host activity, for
 * clipboard text, typed queries and suggestion picks. checkClipboard, reopenOverlay and
 * showOverlayWithText create the panel on first use through inflateOverlay, build window
 * parameters with updateLayoutParams, then add the view to the WindowManager or update it there.
 * searchFor hands the query to the shared HistoryAdapter, and refreshList, registered as that
 * adapter's listener, fills the word header, tints the favorite icon and starts PopupTask work on
 * background threads. rootView is the shared switch: while it is null, refreshList skips drawing
 * and may post a notification instead.
 */
package app.dictionary.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.j_2;
import androidx.emoji2.text.k_2;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.ActivityHelper;
import com.solrivo.android.main.activity.BottomSheetActivity;
import com.solrivo.android.main.activity.ClearRunnable;
import com.solrivo.android.main.activity.EditorActionListener;
import com.solrivo.android.main.activity.MaxLinesToggleListener;
import com.solrivo.android.main.activity.SearchTextWatcher;
import com.solrivo.android.main.activity.ShareActivity;
import com.solrivo.android.main.activity.TouchHandler;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.MultiModeHolder;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.view.MyAutoComplete;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;

import java.util.List;

import callback.DataLoader;

import database.DatabaseHelper;

import app.dictionary.WordPair;

import adapter.HistoryAdapter;
import adapter.SuggestionAdapter;

import app.search.ui.SuggestionTask;

/**
 * The constructor sets this object as the HistoryAdapter's listener, so refreshList is the
 * DataLoader hook through which that adapter can reach the panel.
 */
public final class InstantScanOverlay implements DataLoader {

    public final Context context;
    /**
     * Bound to the main looper so that the PopupTask runs posted 200 ms after a focus change
     * execute on the UI thread.
     */
    public final Handler handler;
    public final AppSettings appSettings;
    /**
     * May be null if the service lookup fails, which is why removeOverlay checks it before use.
     */
    public WindowManager windowManager;

    /**
     * Stays null until inflateOverlay runs. checkClipboard and reopenOverlay set it back to null
     * on their non-window paths, and refreshList and searchFor treat null as "no panel to draw
     * into".
     */
    public View rootView;
    /**
     * Replaced as a whole on every updateLayoutParams call, and only takes effect once passed to
     * addView or updateViewLayout.
     */
    public WindowManager.LayoutParams layoutParams;
    public final DatabaseHelper favoriteStore; // database holding the favorites
    /**
     * Holds the current query, the result items and the searchBuilder text that refreshList reads.
     */
    public final HistoryAdapter searchManager;
    public RecyclerView historyList;
    public final int historyLimit;
    public SuggestionTask resultCallback;
    public SuggestionAdapter suggestionAdapter;
    public AutoCompleteTextView searchInput;
    public TextView paragraphView;
    public TextView partsOfSpeechView;

    /**
     * Creates the adapter and wires it up in the constructor, but builds no views. inflateOverlay
     * must run before any method that touches searchInput, paragraphView or suggestionAdapter.
     */
    public InstantScanOverlay(Context ctx) {
        context = ctx;
        handler = new Handler(Looper.getMainLooper());
        appSettings = AppSettings.getInstance(ctx);
        windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        favoriteStore = DictionaryUtils.openDatabase(ctx);
        searchManager = new HistoryAdapter(ctx, new Handler(Looper.getMainLooper()));
        searchManager.hideHeader = false;
        searchManager.listener = this;
        AppSettings.getInstance(searchManager.context);
        // The integer passed to each PopupClickListener picks its action: 5 and 6 here, 0 to 11
        // for the views wired in inflateOverlay.
        searchManager.secondClickListener = new PopupClickListener(this, 5);
        searchManager.clickListener = new PopupClickListener(this, 6);
        // Read once, so later changes to "K28" only apply to a new instance. For example, a stored
        // 0 gives 5 and a stored 2 gives 15.
        historyLimit = 5 * (Prefs.getInt(ctx, 0, "K28") + 1);
        new Thread(new k_2(5)).start();
    }

    /**
     * Acts only on API 23 and above, and only while Settings.canDrawOverlays reports false. It
     * shows a toast and then opens the system overlay-permission screen for this package. Any
     * exception from starting that screen is printed and swallowed.
     */
    public final void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                // ask for setting
                try {
                    DictionaryUtils.showToast(context, Toast.LENGTH_LONG, "Overlay permission is necessary for Instant Scanning");
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing when either the window manager or the given view is null. When the context is
     * an Activity, that Activity is also finished, so closing the panel closes its host. A removal
     * failure, such as a view that was never attached, is printed and ignored.
     */
    public final void removeOverlay(View window) {
        try {
            if (windowManager != null) {
                if (window != null) {
                    windowManager.removeView(window);
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the parameters with only FLAG_WATCH_OUTSIDE_TOUCH, which drops FLAG_NOT_FOCUSABLE
     * so the window can take focus and keyboard input. PopupTask 0 then follows 200 ms later. If
     * this runs before inflateOverlay, the resulting exception is printed and swallowed.
     */
    public final void focusOverlay() {
        try {
            updateLayoutParams(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            windowManager.updateViewLayout(rootView, layoutParams);
            searchInput.requestFocus();
            handler.postDelayed(new PopupTask(this, 0), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void inflateOverlay() {
        // The theme wrapper lets themed attributes in the layout resolve even when the context is
        // a plain Context rather than an activity.
        Context contextWrapper = new ContextThemeWrapper(context, DictionaryUtils.getThemeResId(context));
        LayoutInflater layoutInflater = LayoutInflater.from(contextWrapper);
        rootView = layoutInflater.inflate(R.layout.instant_scannin, null);
        View settingsView = rootView.findViewById(R.id.settings);
        // Tag 35 marks the not-focusable state set up by showOverlayWithText, while reopenOverlay
        // sets 34.
        settingsView.setTag(35);
        historyList = rootView.findViewById(R.id.rv);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(RecyclerView.VERTICAL);
        historyList.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DictionaryUtils.getDividerDrawable(context));
        historyList.addItemDecoration(itemDecoration);
        historyList.setAdapter(searchManager);
        // MultiModeHolder is a singleton, so each inflation rebinds its values and keys to this
        // panel's left and right views, and the most recent panel wins.
        MultiModeHolder multiModeHolder = MultiModeHolder.getInstance();
        multiModeHolder.values = rootView.findViewById(R.id.left);
        multiModeHolder.keys = rootView.findViewById(R.id.right);
        searchInput = rootView.findViewById(R.id.auto_text);

        if (searchInput != null) {
            int layoutId;
            // Chooses the suggestion row layout: day mode uses item_suggestion; otherwise a
            // night-mode value of 14 selects the telegram variant, and any other value selects the
            // dark variant.
            if (DictionaryUtils.isDayMode(context)) {
                layoutId = R.layout.item_suggestion;
            } else if (DictionaryUtils.getNightMode(context) == 14) {
                layoutId = R.layout.item_suggestion_for_telegram;
            } else {
                layoutId = R.layout.item_suggestion_for_dark;
            }
            suggestionAdapter = new SuggestionAdapter(context, layoutId);
            suggestionAdapter.setNotifyOnChange(true);
            searchInput.setHint(Prefs.hintText);
            searchInput.setAdapter(suggestionAdapter);
        }

        ((MyAutoComplete) searchInput).callback = new ActivityHelper(25, this);
        searchInput.setOnEditorActionListener(new EditorActionListener(2, this));
        searchInput.setOnItemClickListener(new j_2(2, this, searchInput));
        // add text change listener
        searchInput.addTextChangedListener(new SearchTextWatcher(this, searchInput, 1));

        // Text sizes come from AppSettings as raw pixels, hence COMPLEX_UNIT_PX.
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);
        searchInput.setOnClickListener(new PopupClickListener(this, 7));
        View expandButton = rootView.findViewById(R.id.expand);
        expandButton.setOnClickListener(new PopupClickListener(this, 8));
        rootView.findViewById(R.id.left).setOnClickListener(new PopupClickListener(this, 9));
        rootView.findViewById(R.id.right).setOnClickListener(new PopupClickListener(this, 10));
        rootView.findViewById(R.id.volume_up).setOnClickListener(new PopupClickListener(this, 11));
        rootView.findViewById(R.id.icon).setOnClickListener(new PopupClickListener(this,  0));
        rootView.findViewById(R.id.favorite_icon).setOnClickListener(new PopupClickListener(this,  1));
        rootView.findViewById(R.id.settings).setOnClickListener(new PopupClickListener(this,  2));
        rootView.findViewById(R.id.show_more_option).setOnClickListener(new PopupClickListener(this,  3));
        // The root touch handler is attached only while "k68" reads true.
        if (Prefs.getBoolean(context, "k68", true)) {
            rootView.setOnTouchListener(new TouchHandler(2, this));
        }
        // The panel starts not focusable, so it does not take the keyboard from the app
        // underneath. FLAG_WATCH_OUTSIDE_TOUCH still delivers ACTION_OUTSIDE events for touches
        // elsewhere. focusOverlay later lifts the focus restriction.
        updateLayoutParams(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        paragraphView = rootView.findViewById(R.id.paragraph);
        partsOfSpeechView = rootView.findViewById(R.id.parts_of_speech);
        paragraphView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.listMeaningTextSize);
        partsOfSpeechView.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.listWordTextSize);
        // Tapping the meaning paragraph toggles its line limit.
        paragraphView.setOnClickListener(new MaxLinesToggleListener(2));
        if (partsOfSpeechView != null) {
            partsOfSpeechView.setOnClickListener(new PopupClickListener(this,  4));
        }
        searchInput.requestFocus();
        if (rootView != null) {
            ((ViewGroup) rootView.findViewById(R.id.templateContainer).getParent()).setVisibility(View.GONE);
        }
    }

    @Override
    public final void refreshList() {
        // The query is null when the adapter has no searchBuilder, and that null is what the
        // notification and header receive.
        StringBuilder searchQuery = searchManager.searchBuilder;
        String query = (searchQuery == null) ? null : searchQuery.toString();
        if (rootView != null) {
            int tag = (int) rootView.findViewById(R.id.settings).getTag();
        }

        // Without a panel, a notification carrying the query is posted when the context is a
        // ShareActivity and "b42" is 2, or otherwise when "a19" is 2. PopupTask 2 is still started
        // on a thread before returning, so that work runs whether or not a panel exists.
        if (rootView == null) {
            if (context instanceof ShareActivity && Prefs.getInt(context, 0, "b42") == 2) {
                DictionaryUtils.showNotification(context, null, context.getString(R.string.app_name), query, query, 4, false, 4);
            } else if (Prefs.getInt(context, 0, "a19") == 2) {
                DictionaryUtils.showNotification(context, null, context.getString(R.string.app_name), query, query, 4, false, 4);
            }
            new Thread(new PopupTask(this,  2)).start();
            return;
        }
        // The header shows the raw query, capped at 3 lines, and PopupTask 3 is started on a
        // separate thread.
        if (partsOfSpeechView != null) {
            partsOfSpeechView.setVisibility(View.VISIBLE);
            partsOfSpeechView.setText(query);
            partsOfSpeechView.setMaxLines(3);
            new Thread(new PopupTask(this,  3)).start();
        }

        if (rootView != null) {
            View favoriteIcon = rootView.findViewById(R.id.favorite_icon);
            List<WordPair> dataList = searchManager.items;
            // The favorite icon is re-tinted only when there is exactly one result. For example,
            // with a single item whose english is found in the "wn_lwp_new" table, the icon turns
            // gold. Otherwise it becomes black40PercentColor in dark mode or white in light mode.
            // With zero or several results, the icon keeps its previous tint.
            if (dataList != null && dataList.size() != 0 && dataList.size() <= 1) {
                boolean exists = DictionaryUtils.wordExistsInTable(favoriteStore, dataList.get(0).english, "wn_lwp_new");
                if (exists) { // word saved
                    DictionaryUtils.setImageTint(context, (ImageView) favoriteIcon, R.color.gold);
                } else {
                    if (DictionaryUtils.isDarkMode(context)) {
                        DictionaryUtils.setImageTint(context, (ImageView) favoriteIcon, R.color.black40PercentColor);
                    } else {
                        DictionaryUtils.setImageTint(context, (ImageView) favoriteIcon, R.color.white);
                    }
                }
            }
        }
        // PopupTask 2 runs here too, so both the panel and no-panel paths trigger it once.
        new Thread(new PopupTask(this,  2)).start();
    }

    /**
     * Ignores null, empty and non-word clipboard text, and also multi-word text while "k70" is
     * true. "a19" then picks the output. A value of 2 clears rootView and searches, so results
     * reach refreshList's notification path. A value of 0 shows the panel and focuses it when
     * "b41" is 0. Any other value passes the text to shareText2 and clears rootView.
     */
    public final void checkClipboard() {
        String text = DictionaryUtils.getClipboardText(context);
        if (text != null && !text.isEmpty()) {
            if (DictionaryUtils.isNonWord(text)) return;

            if (Prefs.getBoolean(context, "k70", false)) {
                if (!DictionaryUtils.isSingleWord(text)) return;
            }
            if (Prefs.getInt(context, 0, "a19") == 2) {
                rootView = null;
                searchFor(text);
            } else if (Prefs.getInt(context, 0, "a19") == 0) {
                showOverlayWithText(text);
                if (Prefs.getInt(context, 1, "b41") == 0) {
                    focusOverlay();
                }
            } else {
                DictionaryUtils.shareText2(context, text);
                rootView = null;
            }
        }
    }

    /**
     * Works only while "k110" is 0; otherwise it calls shareText2 with an empty string and clears
     * rootView. It inflates on first use, marks the settings tag 34, clears both text views, and
     * adds the view to the window if it is not already shown.
     */
    public final void reopenOverlay() {
        if (Prefs.getInt(context, 0, "k110") == 0) {
            if (rootView == null) {
                inflateOverlay();
            }
            rootView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.settings).setTag(34);
            paragraphView.setText("");
            partsOfSpeechView.setText("");
            if (!rootView.isShown()) {
                try {
                    // A failed addView is taken as a missing overlay permission. The method asks
                    // for the permission and returns before any focus handling.
                    windowManager.addView(rootView, layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                    requestOverlayPermission();
                    return;
                }
            }
            // When "b33" is true, the panel is made focusable immediately and PopupTask 1 runs 200
            // ms later. When it is false, the results container is hidden and focusOverlay runs
            // only when "b40" is 0.
            if (Prefs.getBoolean(context, "b33", true)) {
                updateLayoutParams(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
                windowManager.updateViewLayout(rootView, layoutParams);
                searchInput.requestFocus();
                handler.postDelayed(new PopupTask(this,  1), 200);
            } else {
                try {
                    if (rootView != null) {
                        rootView.findViewById(R.id.container).setVisibility(View.GONE);
                    }
                    // focus the overlay automatically when enabled
                    boolean autoFocus = Prefs.getInt(context, 0, "b40") == 0;
                    if (autoFocus) {
                        try {
                            focusOverlay();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            DictionaryUtils.shareText2(context, "");
            rootView = null;
        }
    }

    /**
     * Always clears the input field first. Empty or null text hides the results container. Any
     * other text shows the container and is handed to the adapter through query and onResume.
     * Every branch tolerates a missing panel, because each view access is null-checked.
     */
    public final void searchFor(String text) {
        if (searchInput != null) {
            searchInput.setText("");
        }
        if (text != null && !text.isEmpty()) {
            if (rootView != null) {
                rootView.findViewById(R.id.container).setVisibility(View.VISIBLE);
            }
            String[] words = text.split("\\s");
            if (words == null) {
                if (searchManager.items != null) {
                    searchManager.handler.post(new ClearRunnable(searchManager, 1));
                }
                searchManager.onRefresh();
                return;
            }
            searchManager.query = text;
            searchManager.onResume();
        } else {
            if (rootView != null) {
                rootView.findViewById(R.id.container).setVisibility(View.GONE);
            }
        }
    }

    /**
     * An Activity context uses TYPE_APPLICATION, which needs no overlay permission. Otherwise API
     * 26 and above use TYPE_APPLICATION_OVERLAY, which is required there for drawing over other
     * apps, and older versions use TYPE_SYSTEM_ALERT. The window is full width and wraps its
     * height. This method only builds the parameters; callers must still apply them to the window.
     */
    public final void updateLayoutParams(int flags) {
        try {
            int type;
            if (context instanceof Activity) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
            }
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    type,
                    flags,
                    PixelFormat.TRANSLUCENT
            );
            // Position comes from "k71": 0 means top, 1 means center, and any other value,
            // including unexpected ones, falls through to bottom.
            int gravity = Prefs.getInt(context, 0, "k71");
            if (gravity == 0) { // top
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            } else if (gravity == 1) { // center
                layoutParams.gravity = Gravity.CENTER;
            } else {//bottom
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty list replaces the adapter items and opens the dropdown. A null or empty list
     * only clears the adapter, leaving the dropdown as it was. This requires suggestionAdapter to
     * exist, which inflateOverlay creates only when searchInput was found.
     */
    public final void setSuggestions(List<String> newList) {
        if (newList != null && newList.size() != 0) {
            suggestionAdapter.clear();
            List<String> suggestionList = suggestionAdapter.items;
            suggestionList.addAll(newList);
            suggestionAdapter.notifyDataSetChanged();
            searchInput.showDropDown();
        } else {
            suggestionAdapter.clear();
            suggestionAdapter.notifyDataSetChanged();
        }
    }

    public final void showOverlayWithText(String textToCheck) {
        // A fresh inflation already carries not-focusable parameters. An existing panel is reset
        // to the same state with tag 35, and its texts are cleared before updateViewLayout. If
        // that update fails, the method asks for the overlay permission.
        if (rootView == null) {
            inflateOverlay();
        } else {
            rootView.findViewById(R.id.settings).setTag(35);
            updateLayoutParams(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            try {
                paragraphView.setText("");
                partsOfSpeechView.setText("");
                windowManager.updateViewLayout(rootView, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
                requestOverlayPermission();
            }
        }
        rootView.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.card_view).setVisibility(View.VISIBLE);
        // The looked-up text is stored as the icon view's tag for that view's click listener to
        // read later.
        rootView.findViewById(R.id.icon).setTag(textToCheck);
        // The search starts before the view is added, so results can arrive while addView is still
        // pending. A failed addView asks for the overlay permission.
        searchFor(textToCheck);
        if (!rootView.isShown()) {
            try {
                windowManager.addView(rootView, layoutParams);
            } catch (Exception e) {
                requestOverlayPermission();
                e.printStackTrace();
            }
        }
    }

    /**
     * Toggles the favorite state of the first result only, using its english as the key. exists is
     * read before the toggle, so the tint reflects the new state: a word that was absent is added
     * and turns gold, while a saved word is removed and turns dark or white. onResume reloads the
     * adapter after the database change.
     */
    public void onFavClick(View view) {
        List<WordPair> dataList = searchManager.items;
        if (dataList != null && dataList.size() != 0) {
            if (dataList.get(0) == null) {
                return;
            }
            boolean exists = DictionaryUtils.wordExistsInTable(favoriteStore, dataList.get(0).english, "wn_lwp_new");
            if (exists) {
                DictionaryUtils.removeFavorite(favoriteStore, dataList.get(0).english);
                try {
                    Toast.makeText(new ContextThemeWrapper(context, DictionaryUtils.getThemeResId(context)),
                            "\"" + dataList.get(0).english + "\" removed from favorite", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DictionaryUtils.addFavorite(favoriteStore, dataList.get(0).english, dataList.get(0).meaning);
                try {
                    Toast.makeText(new ContextThemeWrapper(context, DictionaryUtils.getThemeResId(context)),
                            "\"" + dataList.get(0).english + "\" added to favorite", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            searchManager.onResume();
            ImageView favoriteIcon = (ImageView) view;
            if (!exists) {
                DictionaryUtils.setImageTint(context, favoriteIcon, R.color.gold);
            } else if (DictionaryUtils.isDarkMode(context)) {
                DictionaryUtils.setImageTint(context, favoriteIcon, R.color.black40PercentColor);
            } else {
                DictionaryUtils.setImageTint(context, favoriteIcon, R.color.white);
            }
        }
    }

    public void onHistoryAddToFavoriteClick(View view) {
        // The view tag must hold the Integer adapter position that dismissItem acts on.
        int position = (Integer) view.getTag();
        // The result is used without a null check, unlike onRemoveFromFavoriteClick below.
        WordPair wordPair = searchManager.dismissItem(position);
        DictionaryUtils.showToast(new ContextThemeWrapper(context, DictionaryUtils.getThemeResId(context)),
                Toast.LENGTH_LONG, "\"" + wordPair.english + "\" added to favorite");
    }

    /**
     * Passes the Integer position stored in the view's tag straight to the adapter's onRemove.
     */
    public void onHistoryDelClick(View view) {
        searchManager.onRemove((Integer) view.getTag());
    }

    public void onRemoveFromFavoriteClick(View view) {
        int position = (Integer) view.getTag();
        // removeItem may return null, in which case no toast is shown.
        WordPair wordPair = searchManager.removeItem(position);
        if (wordPair != null) {
            DictionaryUtils.showToast(new ContextThemeWrapper(context, DictionaryUtils.getThemeResId(context)),
                    Toast.LENGTH_LONG, "\"" + wordPair.english + "\" removed from favorite");
        }
    }

    /**
     * Speaks only the first space-separated token of the header text. For example, "take off"
     * speaks "take". This happens only when the context is a BottomSheetActivity; in any other
     * context nothing is spoken.
     */
    public void onSpeakClick(View view) {
        TextView wordView = partsOfSpeechView;
        if (wordView == null) {
            return;
        }
        String text = wordView.getText().toString();
        if (text != null && !text.trim().isEmpty()) {
            String[] words = text.split(" ");
            if (words != null && words.length >= 1) {
                if (context instanceof BottomSheetActivity) {
                    ((BottomSheetActivity) context).speak(words[0], "");
                }
            }
        }
    }
}
