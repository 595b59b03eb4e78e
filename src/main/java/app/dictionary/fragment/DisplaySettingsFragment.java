/*
 * Builds and runs a settings screen for display options, reading each option from Prefs into check
 * boxes, radio buttons, labels and a text-size slider. onCreateView inflates the layout once and
 * caches it in rootView. It then calls initSettingsViews to load stored values and applyTextSizes
 * to size every label from AppSettings. A one-row horizontal RecyclerView shows four draggable
 * section titles; their order is kept in orderKeys and saved as a colon-joined string under "b57"
 * each time an item moves. The update helpers reread a single preference and refresh the matching
 * label or group, so they all need rootView to be inflated first.
 */
package app.dictionary.fragment;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import adapter.OnItemActionListener;
import adapter.OrderingAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bddroid.android.somali.R;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.CompoundButton;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.activity.RecyclerTouchTracker;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import java.util.ArrayList;
import java.util.Collections;

import drag.DragData;
import drag.DragHandler;
import drag.DragShadow;

import app.dictionary.Marker;

/**
 * Acts as the OrderingAdapter's action listener, so the adapter calls back into onItemMoved and
 * startDrag when the user reorders titles.
 */
public class DisplaySettingsFragment extends androidx.fragment.app.Fragment implements OnItemActionListener {

    /**
     * Inflated once and then returned again by every later onCreateView call; onDestroyView
     * detaches it from its old parent so it can be attached again.
     */
    public View rootView;
    /**
     * Fetched in onCreate, which runs before onCreateView, so applyTextSizes can read its title,
     * subtitle and description sizes.
     */
    public AppSettings textSizeManager;
    public Animation showAnimation;
    public Animation hideAnimation;
    /**
     * startDrag subtracts the dragged view's x and y from this point to place the touch point
     * inside the shadow; for example, an offset of (120, 40) with the view at (100, 0) gives a
     * touch point of (20, 40).
     */
    public final PointF dragOffset = new PointF();
    public OrderingAdapter orderAdapter;
    public RecyclerView orderRecyclerView;
    /**
     * Holds the section keys as strings in display order, matching the adapter's items; for
     * example "2:0:1:3" gives ["2", "0", "1", "3"].
     */
    public final ArrayList orderKeys = new ArrayList<>();
    /**
     * Starts as a dp count and is changed to pixels in onCreateView, just before the first
     * inflation.
     */
    public int defaultTextSize = 6;
    /**
     * Also converted from dp to pixels in onCreateView, alongside defaultTextSize.
     */
    public int defaultOrientation = 1;

    /**
     * Sizes each label with one of three AppSettings tiers: title, subtitle or description.
     * COMPLEX_UNIT_PX makes the stored values count as raw pixels, with no further density
     * scaling. Every id must exist in the inflated layout, since each result is cast and used
     * without a null check.
     */
    public final void applyTextSizes() {
        ((TextView) rootView.findViewById(R.id.tv_auto_dark_mode)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingTitleTextSize);
        ((TextView) rootView.findViewById(R.id.sync_dark_mode)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingTitleTextSize);

        ((TextView) rootView.findViewById(R.id.tv_auto_dark_mode_description)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.tv_auto_dark_mode_description)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);

        ((TextView) rootView.findViewById(R.id.d_start_time)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingDescriptionTextSize);
        ((TextView) rootView.findViewById(R.id.d_end_time)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingDescriptionTextSize);
        ((TextView) rootView.findViewById(R.id.tv_to_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingDescriptionTextSize);

        ((TextView) rootView.findViewById(R.id.show_search_order)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingTitleTextSize);
        ((TextView) rootView.findViewById(R.id.show_search_order_details)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);

        ((TextView) rootView.findViewById(R.id.remove_animation_delay)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingTitleTextSize);
        ((TextView) rootView.findViewById(R.id.remove_animation_delay_description)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);

        ((TextView) rootView.findViewById(R.id.show_warning_dialog)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingTitleTextSize);
        ((TextView) rootView.findViewById(R.id.show_warning_dialog_desciption)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);

        ((TextView) rootView.findViewById(R.id.show_family_friend_add)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingTitleTextSize);
        ((TextView) rootView.findViewById(R.id.show_family_friend_add_description)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);

        ((TextView) rootView.findViewById(R.id.fixed_search_layout)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingTitleTextSize);

        ((TextView) rootView.findViewById(R.id.iconic_tab)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingTitleTextSize);

        ((TextView) rootView.findViewById(R.id.search_action_on_floating_button)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingTitleTextSize);
        ((TextView) rootView.findViewById(R.id.search_action_on_floating_button_description)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);

        ((TextView) rootView.findViewById(R.id.keep_screen_on)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingTitleTextSize);
        ((TextView) rootView.findViewById(R.id.keep_screen_on_description)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);

        ((TextView) rootView.findViewById(R.id.initial_home_screen)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingTitleTextSize);
        ((TextView) rootView.findViewById(R.id.show_copied_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.show_word_of_the_day)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.show_quote_of_day)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.show_mcq_of_the_day)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.show_history_of_the_day)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);

        ((TextView) rootView.findViewById(R.id.application_screen_rotation)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingTitleTextSize);
        ((TextView) rootView.findViewById(R.id.application_screen_rotation_default)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.application_screen_rotation_portraint)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.application_screen_rotation_landscape)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.application_screen_rotation_description)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingDescriptionTextSize);

        ((TextView) rootView.findViewById(R.id.translation_title)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingTitleTextSize);
        ((TextView) rootView.findViewById(R.id.max_verb_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.tv_basic_verb)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingDescriptionTextSize);

        ((TextView) rootView.findViewById(R.id.noun_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.tv_basic_noun)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingDescriptionTextSize);

        ((TextView) rootView.findViewById(R.id.adjective_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.tv_basic_adj)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingDescriptionTextSize);

        ((TextView) rootView.findViewById(R.id.adverb_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.tv_basic_adverb)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingDescriptionTextSize);

        ((TextView) rootView.findViewById(R.id.relevant_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.tv_basic_relevant)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingDescriptionTextSize);

        ((TextView) rootView.findViewById(R.id.title_english)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingTitleTextSize);
        ((TextView) rootView.findViewById(R.id.show_example)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingTitleTextSize);
        ((TextView) rootView.findViewById(R.id.english_max_verb_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.max_verb)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingDescriptionTextSize);

        ((TextView) rootView.findViewById(R.id.english_noun_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.max_noun)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingDescriptionTextSize);

        ((TextView) rootView.findViewById(R.id.english_adjective_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.max_adj)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingDescriptionTextSize);

        ((TextView) rootView.findViewById(R.id.english_adverb_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.max_adverb)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingDescriptionTextSize);

        ((TextView) rootView.findViewById(R.id.tv_synonym)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingTitleTextSize);
        ((TextView) rootView.findViewById(R.id.tv_group_synonym)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingTitleTextSize);
        ((TextView) rootView.findViewById(R.id.max_word_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.max_synonym)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingDescriptionTextSize);

        ((TextView) rootView.findViewById(R.id.attched_meaning)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.list_view_style)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.paragraph_view_style)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);

        ((TextView) rootView.findViewById(R.id.tv_antonym)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingTitleTextSize);
        ((TextView) rootView.findViewById(R.id.tv_group_antonym)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingTitleTextSize);
        ((TextView) rootView.findViewById(R.id.max_antonym_word)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.max_antonym)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingDescriptionTextSize);
        ((TextView) rootView.findViewById(R.id.attached_antonym)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.tv_antonym_list_style)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
        ((TextView) rootView.findViewById(R.id.tv_antonym_paragraph_style)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeManager.settingSubtitleTextSize);
    }

    /**
     * Called by the adapter after a drag; it updates the in-memory order and saves it at once, so
     * the stored order follows every single move.
     */
    @Override
    public final void onItemMoved(int viewHolderFrom, int viewHolderTo) {
        ArrayList arrayList = orderKeys;
        // Removes the entry at viewHolderTo and inserts it at viewHolderFrom. For example,
        // ["0","1","2","3"] with from 0 and to 2 becomes ["0","1","3"] after the removal and
        // ["2","0","1","3"] after the insert.
        arrayList.add(viewHolderFrom, (String) arrayList.remove(viewHolderTo));
        StringBuilder sb = new StringBuilder();
        // Appends every element except the last with a trailing ':' separator, giving "2:0:1:" for
        // the example.
        for (int i = 0; i < arrayList.size() - 1; i++) {
            sb.append((String) arrayList.get(i));
            sb.append(":");
        }
        // The last element is added without a separator, so no trailing colon is stored; this
        // needs the list to hold at least one entry, which gives "2:0:1:3".
        sb.append((String) arrayList.get(arrayList.size() - 1));
        Prefs.putString(getActivity(), "b57", sb.toString());
    }

    /**
     * Left empty because all view setup happens in onCreateView, which also runs when the cached
     * view is returned.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Returns true when reading the int "k106" finishes without throwing, and false if any
     * exception is thrown, after printing its trace. The value read is discarded; only success
     * matters.
     */
    public final boolean canAccessPreferences() {
        try {
            FragmentActivity activity = getActivity();
            byte[] keyBytes = DictionaryUtils.keyBytes;
            Prefs.getInt(activity, 0, "k106");
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Must run after rootView is inflated, because every step looks up views in it. It is called
     * only on the first onCreateView, since later calls return the cached view early.
     */
    public final void initSettingsViews() {
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.show);
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.hide);
        setCheckBoxFromPref("a34", R.id.cb_search_result_order, false);
        setCheckBoxFromPref("a37", R.id.cb_custom_animation, false);
        // z is the inverse of canAccessPreferences, so !z passes that result as the default for
        // the five state check boxes below. They start checked only when the read succeeded and no
        // value is stored yet.
        boolean z = !canAccessPreferences();
        setCheckBoxFromPref("k82", R.id.cb_save_word_state, !z);
        setCheckBoxFromPref("k83", R.id.cb_save_quote_state, !z);
        setCheckBoxFromPref("k84", R.id.cb_save_question_state, !z);
        setCheckBoxFromPref("b26", R.id.cb_save_copy_text_state, !z);
        setCheckBoxFromPref("b30", R.id.cb_save_history_state, !z);
        setCheckBoxFromPref("b51", R.id.cb_family_friendly_ads, false);
        // The stored rotation index defaults to 0 and must be 0, 1 or 2, because
        // selectScreenRotation uses it as an array index.
        selectScreenRotation(Prefs.getInt(getActivity(), 0, "k37"));
        setCheckBoxFromPref("k36", R.id.cb_screen_on_or_off, false);
        setCheckBoxFromPref("k77", R.id.cb_bottom_fab_action, false);
        setCheckBoxFromPref("k99", R.id.cb_fixed_searchbar, Prefs.defaultFixedSearchBar);
        setCheckBoxFromPref("b69", R.id.cb_sync_dark_mode, false);
        setCheckBoxFromPref("b54", R.id.cb_auto_dark_mode, false);
        // The stored 24-hour "HH:mm" text is shown as 12-hour text with an AM/PM marker; the
        // default "18:00" becomes "06:00 PM".
        String convertedDate = DictionaryUtils.reformatDate(Prefs.getString(getActivity(), "b55", "18:00"), "HH:mm", "hh:mm aa");
        ((TextView) rootView.findViewById(R.id.d_start_time)).setText(convertedDate);
        // The end time follows the same conversion, so the default "06:00" becomes "06:00 AM".
        String convertedEndDate = DictionaryUtils.reformatDate(Prefs.getString(getActivity(), "b56", "06:00"), "HH:mm", "hh:mm aa");
        ((TextView) rootView.findViewById(R.id.d_end_time)).setText(convertedEndDate);
        setCheckBoxFromPref("kl00", R.id.cb_iconic_tab, Prefs.defaultIconicTab);
        // The slider level defaults to 6 and indexes both the preview label array and
        // Prefs.textSizeScales in updatePreviewTextSize.
        int textSizeValue = Prefs.getInt(getActivity(), 6, "b50");
        SeekBar textSizeSlider = (SeekBar) rootView.findViewById(R.id.slider_font_size);
        // setProgress runs before the listener is attached, so restoring the stored level does not
        // fire ProgressListener; the preview is refreshed by hand on the next line instead.
        textSizeSlider.setProgress(textSizeValue);
        updatePreviewTextSize(textSizeValue);
        textSizeSlider.setOnSeekBarChangeListener(new ProgressListener(this));
        FragmentActivity fragmentAct = getActivity();
        getActivity();
        // With no stored order, the default "0:1:2:3" shows the four sections in their base order.
        String orderString = Prefs.getString(fragmentAct, "b57", "0:1:2:3");
        // A stored empty string hides the order list, but only when the fragment already has a
        // view that is not hidden. When this runs from inside onCreateView, getView() is still
        // null, so the layout stays visible.
        if (orderString == null || orderString.equals("")) {
            if (getView() != null && !isHidden()) {
                rootView.findViewById(R.id.parts_speech_layout_right).setVisibility(View.GONE);
            }
        } else {
            // Cleared first so that a rerun does not add the keys a second time.
            orderKeys.clear();
            String[] orderedValues = orderString.split(":");
            // Indexed by the stored key, so key 0 maps to the translation title, 1 to English, 2
            // to synonyms and 3 to antonyms.
            int[] orderTitles = {
                    R.string.drag_translation,
                    R.string.drag_english,
                    R.string.drag_synonym,
                    R.string.drag_antonym
            };

            Collections.addAll(orderKeys, orderedValues);

            ArrayList<Marker> dragItems = new ArrayList<>();
            // Each stored key picks its title and is kept on the Marker; for example "2:0:1:3"
            // yields the synonym, translation, English and antonym titles with keys 2, 0, 1 and 3.
            // A key that is not a number, or that falls outside 0 to 3, throws.
            for (int i = 0; i < orderedValues.length; i++) {
                int keyIndex = Integer.parseInt((String) orderKeys.get(i));
                dragItems.add(new Marker(getString(orderTitles[keyIndex]), keyIndex));
            }

            orderRecyclerView = rootView.findViewById(R.id.searching_result_order_rv);
            // One span in horizontal orientation lays the titles out as a single scrolling row.
            StaggeredGridLayoutManager layoutMgr = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
            orderRecyclerView.setLayoutManager(layoutMgr);
            // The touch tracker receives this fragment as its callback target.
            orderRecyclerView.addOnItemTouchListener(new RecyclerTouchTracker(1, this));
            orderAdapter = new OrderingAdapter(dragItems, getActivity(), this, 1);
            orderRecyclerView.setAdapter(orderAdapter);

            // The handler is enabled and set as the RecyclerView's drag listener, so drags started
            // in startDrag are delivered to it together with the adapter it reorders.
            DragHandler dragHandler = new DragHandler(orderRecyclerView, orderAdapter);
            dragHandler.enabled = true;
            orderRecyclerView.setOnDragListener(dragHandler);
        }

        ((CompoundButton) rootView.findViewById(R.id.cb_example)).setChecked(Prefs.getBoolean(
                getActivity(), "K15", true));
        // Refreshes the four maximum-count labels from their stored limits.
        updateMaxVerbText();
        updateMaxNounText();
        updateMaxAdverbText();
        updateMaxAdjText();
        ((CompoundButton) rootView.findViewById(R.id.cb_english)).setChecked(Prefs
                .getBoolean(getActivity(), "K22", true));
        ((CompoundButton) rootView.findViewById(R.id.cb_derived)).setChecked(Prefs
                .getBoolean(getActivity(), "b60", true));
        ((CompoundButton) rootView.findViewById(R.id.cb_derived_meaning)).setChecked(Prefs
                .getBoolean(getActivity(), "b61", false));

        // The synonym and antonym check boxes are set from "K16" and "K17"; group visibility is
        // refreshed separately from its own keys just below.
        boolean withSynonym = Prefs.getBoolean(getActivity(), "K16", true);
        ((CompoundButton) rootView.findViewById(R.id.cb_synonym)).setChecked(withSynonym);

        boolean withAntonym = Prefs.getBoolean(getActivity(), "K17", true);
        ((CompoundButton) rootView.findViewById(R.id.cb_antonym)).setChecked(withAntonym);
        // Shows or hides the synonym and antonym groups, then refreshes their maximum-count
        // labels.
        updateSynonymGroupVisibility();
        updateAntonymGroupVisibility();
        updateMaxSynonymText();
        updateMaxAntonymText();
        ((CheckBox) rootView.findViewById(R.id.cb_synonym_attached)).setChecked(Prefs.getBoolean(getActivity(), "k54", true));
        ((CheckBox) rootView.findViewById(R.id.cb_antonym_attached)).setChecked(Prefs.getBoolean(getActivity(), "k53", true));
        ((CompoundButton) rootView.findViewById(R.id.synonym_paragraph_style)).setChecked(Prefs.getBoolean(getActivity(), "k55", false));
        ((CompoundButton) rootView.findViewById(R.id.synonym_list_style)).setChecked(!Prefs.getBoolean(getActivity(), "k55", false));
        // Antonym style does the same with its own key, "k56".
        updateAntonymStyle();
        updateBasicAdjText();
        updateBasicAdverbText();
        updateBasicNounText();
        updateBasicVerbText();
        updateBasicRelevantText();
        ((CompoundButton) rootView.findViewById(R.id.cb_basic_relevant)).setChecked(Prefs.getBoolean(getActivity(), "a32", true));
        rootView.findViewById(R.id.scroller);
        byte[] keyBytes = DictionaryUtils.keyBytes;
    }

    /**
     * Obtains the shared AppSettings here because onCreate precedes onCreateView, where
     * applyTextSizes first reads it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        textSizeManager = AppSettings.getInstance(getActivity());
    }

    /**
     * Registers this fragment with the host on every call, even when the cached view is reused.
     * The host must be an ActivitySettings, or the cast throws ClassCastException.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        ((ActivitySettings) getActivity()).displayFragment = this;
        // Reusing the cached view skips inflation, preference loading and the dp conversions
        // below.
        if (rootView != null) {
            return rootView;
        }
        // Runs only on the first creation because of the early return above; a value of 6 becomes
        // 6 multiplied by the display density in pixels.
        defaultTextSize = DictionaryUtils.dpToPx(getResources(), defaultTextSize);
        defaultOrientation = DictionaryUtils.dpToPx(getResources(), defaultOrientation);
        try {
            // attachToRoot is false because the fragment manager adds the returned view itself. If
            // inflation throws, the fragment returns a null view.
            rootView = layoutInflater.inflate(R.layout.display_setting_fragment, viewGroup, false);
        } catch (Exception e) {
            return null;
        }
        initSettingsViews();
        applyTextSizes();
        // An intent extra "layout_id" names a section to bring into view; -1 means the extra is
        // absent.
        int appearingLayoutId = getActivity().getIntent().getIntExtra("layout_id", -1);
        if (appearingLayoutId != -1) {
            View scrollView = rootView.findViewById(R.id.scroller);
            // post queues the work on the scroller's message queue, so it runs after onCreateView
            // returns rather than during view creation.
            scrollView.post(new android.support.v4.os.d_2(this, appearingLayoutId, scrollView, 12));
        }
        return rootView;
    }

    /**
     * Index 0 selects the default button, 1 portrait and 2 landscape, matching the order of
     * allButtons. Any other value throws ArrayIndexOutOfBoundsException at isSelected[i].
     */
    public final void selectScreenRotation(int i) {
        CompoundButton defaultBtn = rootView.findViewById(R.id.screen_default);
        CompoundButton portraitBtn = rootView.findViewById(R.id.screen_portrait);
        CompoundButton landscapeBtn = rootView.findViewById(R.id.screen_landscape);
        android.widget.CompoundButton[] allButtons = {defaultBtn, portraitBtn, landscapeBtn};

        boolean[] isSelected = new boolean[3];
        // Only the chosen slot is true; for example, i = 2 gives {false, false, true}, which
        // checks only the landscape button.
        isSelected[i] = true;

        for (int j = 0; j < 3; j++) {
            allButtons[j].setChecked(isSelected[j]);
        }

        String[] descriptions = getResources().getStringArray(R.array.radio_group_details_text);
        TextView screenRotationDesc = rootView.findViewById(R.id.application_screen_rotation_description);
        // The description array is read with the same index, so it must hold at least three
        // entries in button order.
        screenRotationDesc.setText(descriptions[i]);
        // Applies the orientation to the host activity right away, so choosing a button takes
        // effect without a restart.
        DictionaryUtils.applyOrientation(getActivity());
    }

    /**
     * Unlike the other helpers, it returns quietly when the id is not found in rootView instead of
     * throwing.
     */
    public final void setCheckBoxFromPref(String str, int i, boolean z) {
        android.widget.CompoundButton checkBox = ((android.widget.CompoundButton) rootView.findViewById(i));
        if (checkBox == null) {
            return;
        }
        checkBox.setChecked(Prefs.getBoolean(getActivity(), str, z));
    }

    /**
     * Stores and shows the inverse of z, so passing the current value toggles it; z = true stores
     * false and unchecks the button.
     */
    public final void setPreferenceAndCheck(String str, int i, boolean z) {
        boolean z2 = !z;
        Prefs.putBoolean(getActivity(), str, z2);
        ((android.widget.CompoundButton) rootView.findViewById(i)).setChecked(z2);
    }

    /**
     * The Marker is wrapped in DragData and passed as the drag's local state, which DragHandler
     * can read from drag events. No ClipData is supplied and the flags are 0.
     */
    @Override
    public final void startDrag(View view, Marker marker) {
        DragData clipData = new DragData(marker.size, marker);

        DragShadow dragShadow = new DragShadow(view, new Point((int) (dragOffset.x - view.getX()), (int) (dragOffset.y - view.getY())));
        dragShadow.onProvideShadowMetrics(new Point(), new Point());

        view.startDrag(null, dragShadow, clipData, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * rootView is reused, so it must be removed from its old container here; otherwise returning
     * it from the next onCreateView would fail, because a view that already has a parent cannot be
     * added again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (rootView == null) {
            return;
        }
        ViewParent parent = rootView.getParent();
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
    }

    /**
     * "b58" defaults to true; the check box and the antonym layout both follow it, and the layout
     * is set to GONE rather than INVISIBLE so it takes no space.
     */
    public final void updateAntonymGroupVisibility() {
        boolean isVisible = Prefs.getBoolean(getActivity(), "b58", true);
        CompoundButton  groupCheckbox = rootView.findViewById(R.id.cb_group_antonym);
        groupCheckbox.setChecked(isVisible);
        if (isVisible) {
            rootView.findViewById(R.id.antonym_layout).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.antonym_layout).setVisibility(View.GONE);
        }
    }

    /**
     * "k56" is read twice, checking the paragraph button with the value and the list button with
     * its inverse.
     */
    public final void updateAntonymStyle() {
        ((CompoundButton) rootView.findViewById(R.id.antonym_paragraph_style)).setChecked(Prefs.getBoolean(getActivity(), "k56", false));
        ((CompoundButton) rootView.findViewById(R.id.antonym_list_style)).setChecked(!Prefs.getBoolean(getActivity(), "k56", false));
    }

    /**
     * The stored count defaults to 5. A positive count is turned into the label by a_2.h, while
     * zero or any negative value shows "All".
     */
    public final void updateBasicAdjText() {
        int adjScore = Prefs.getInt(getActivity(), 5, "a29");
        String adjLabel = adjScore > 0 ? a_2.h(adjScore, "") : "All";
        ((TextView) rootView.findViewById(R.id.tv_basic_adj)).setText(adjLabel);
    }

    /**
     * Same pattern as the other label helpers, using key "a30" with a default of 5.
     */
    public final void updateBasicAdverbText() {
        int adverbValue = Prefs.getInt(getActivity(), 5, "a30");
        String adverbLabel = adverbValue > 0 ? a_2.h(adverbValue, "") : "All";
        ((TextView) rootView.findViewById(R.id.tv_basic_adverb)).setText(adverbLabel);
    }

    /**
     * Same pattern, using key "a27" with a default of 5.
     */
    public final void updateBasicNounText() {
        int nounCount = Prefs.getInt(getActivity(), 5, "a27");
        String nounStr = nounCount > 0 ? a_2.h(nounCount, "") : "All";
        ((TextView) rootView.findViewById(R.id.tv_basic_noun)).setText(nounStr);
    }

    /**
     * Same pattern, using key "a31" with a default of 5.
     */
    public final void updateBasicRelevantText() {
        int relevantCount = Prefs.getInt(getActivity(), 5, "a31");
        String relevantText = relevantCount > 0 ? a_2.h(relevantCount, "") : "All";
        ((TextView) rootView.findViewById(R.id.tv_basic_relevant)).setText(relevantText);
    }

    /**
     * Same pattern, using key "a28" with a default of 5.
     */
    public final void updateBasicVerbText() {
        int verbCount = Prefs.getInt(getActivity(), 5, "a28");
        String verbText = verbCount > 0 ? a_2.h(verbCount, "") : "All";
        ((TextView) rootView.findViewById(R.id.tv_basic_verb)).setText(verbText);
    }

    /**
     * Same pattern, using key "K21" with a default of 5; zero or below shows "All".
     */
    public final void updateMaxAdjText() {
        int maxAdj = Prefs.getInt(getActivity(), 5, "K21");
        String displayTxt = maxAdj > 0 ? a_2.h(maxAdj, "") : "All";
        ((TextView) rootView.findViewById(R.id.max_adj)).setText(displayTxt);
    }

    /**
     * Same pattern, using key "K20" with a default of 5.
     */
    public final void updateMaxAdverbText() {
        int adverbLimit = Prefs.getInt(getActivity(), 5, "K20");
        String adverbMax = adverbLimit > 0 ? a_2.h(adverbLimit, "") : "All";
        ((TextView) rootView.findViewById(R.id.max_adverb)).setText(adverbMax);
    }

    /**
     * The antonym limit defaults to 8 rather than 5; zero or below still shows "All".
     */
    public final void updateMaxAntonymText() {
        int antonymLimit = Prefs.getInt(getActivity(), 8, "k33");
        String antonymDisplay = antonymLimit > 0 ? a_2.h(antonymLimit, "") : "All";
        ((TextView) rootView.findViewById(R.id.max_antonym)).setText(antonymDisplay);
    }

    /**
     * Same pattern, using key "K18" with a default of 5.
     */
    public final void updateMaxNounText() {
        int maxNoun = Prefs.getInt(getActivity(), 5, "K18");
        String nounText = maxNoun > 0 ? a_2.h(maxNoun, "") : "All";
        ((TextView) rootView.findViewById(R.id.max_noun)).setText(nounText);
    }

    /**
     * The synonym limit also defaults to 8, under key "k32".
     */
    public final void updateMaxSynonymText() {
        int synMax = Prefs.getInt(getActivity(), 8, "k32");
        String synDisplay = synMax > 0 ? a_2.h(synMax, "") : "All";
        ((TextView) rootView.findViewById(R.id.max_synonym)).setText(synDisplay);
    }

    /**
     * Same pattern, using key "K19" with a default of 5.
     */
    public final void updateMaxVerbText() {
        int verbValue = Prefs.getInt(getActivity(), 5, "K19");
        String verbLabel = verbValue > 0 ? a_2.h(verbValue, "") : "All";
        ((TextView) rootView.findViewById(R.id.max_verb)).setText(verbLabel);
    }

    /**
     * textSizeLevel must be between 0 and 12, since it indexes the 13 labels and
     * Prefs.textSizeScales; the default level 6 shows "Large".
     */
    public final void updatePreviewTextSize(int textSizeLevel) {
        String[] sizes = {
                "Smallest",
                "Smaller",
                "Small getView() 2",
                "Small getView() 1",
                "Small",
                "Standard",
                "Large",
                "Large getView() 1",
                "Large getView() 2",
                "Larger",
                "Larger getView() 1",
                "Larger getView() 2",
                "Largest"
        };

        TextView previewText = (TextView) rootView.findViewById(R.id.text_size_preview);
        previewText.setText("Text Size: " + sizes[textSizeLevel]);

        // The preview size is the base dimension times the level's scale, in pixels; for example,
        // a 40 px base with a 1.2 scale gives 48 px.
        float fontSizeScale = Prefs.textSizeScales[textSizeLevel];
        Resources resources = getActivity().getResources();
        float baseSize = resources.getDimension(R.dimen.home_screen_instant_scanning);

        previewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize * fontSizeScale);
        // Reloads the shared AppSettings from preferences so other screens reading it pick up the
        // current values.
        AppSettings.getInstance(getActivity()).loadPreferences(getActivity());
    }

    /**
     * "b59" defaults to true; the check box and the synonym layout follow it, and GONE removes the
     * layout from the flow.
     */
    public final void updateSynonymGroupVisibility() {
        boolean isVisible = Prefs.getBoolean(getActivity(), "b59", true);
        ((CompoundButton) rootView.findViewById(R.id.cb_group_synonym)).setChecked(isVisible);
        if (isVisible) {
            rootView.findViewById(R.id.syn_layout).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.syn_layout).setVisibility(View.GONE);
        }
    }
}
