/*
 * Builds and fills a settings page for wallpaper options from stored preferences. onCreate fetches
 * the AppSettings instance whose text sizes onCreateView applies; onCreateView registers the
 * fragment on ActivitySettings, inflates wal_setting once into rootView, and either fills it at
 * once through loadSettings or defers that by 30 ms through a WallpaperResetTask. loadSettings
 * sets each switch and checkbox from a Prefs value and then calls the update and apply methods,
 * each of which reads one stored value and rewrites one or two views, so any of them can be rerun
 * alone after its value changes. All of them need rootView already inflated.
 */
package app.dictionary.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import androidx.recyclerview.widget.s0_2;

import com.bddroid.android.somali.R;
import com.rey.material.widget.CompoundButton;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

public class WallpaperSettingFragment extends androidx.fragment.app.Fragment {
    public View rootView;

    /**
     * Starting values passed to DictionaryUtils.scaleSize on the first onCreateView, which
     * replaces both with the scaled results.
     */
    public int titleSize = 6;

    public int bodySize = 1;

    /**
     * Set in onCreate, which runs before onCreateView, so the setting text sizes are available
     * when the views are sized.
     */
    public AppSettings prefs;

    public s0_2 listView;

    /** True while a live-wallpaper removal runs. */
    public boolean removing;

    /**
     * Stores the position first, then checks exactly one of the five buttons and unchecks the
     * rest; position 2, for example, checks rb_log only. The position must lie in 0 to 4, or the
     * array write throws after the value has already been saved.
     */
    public final void selectTab(final int position) {
        Prefs.putInt(
                getActivity(),
                position,
                "k101"
        );
        CompoundButton cb1 = (CompoundButton) rootView.findViewById(R.id.rb_favorite);
        CompoundButton cb2 = (CompoundButton) rootView.findViewById(R.id.rb_history);
        CompoundButton cb3 = (CompoundButton) rootView.findViewById(R.id.rb_log);
        CompoundButton cb4 = (CompoundButton) rootView.findViewById(R.id.rb_toefl);
        CompoundButton cb5 = (CompoundButton) rootView.findViewById(R.id.rb_gre);
        android.widget.CompoundButton[] buttons = {
                cb1,
                cb2,
                cb3,
                cb4,
                cb5
        };
        boolean[] selectedButton = {
                false,
                false,
                false,
                false,
                false
        };
        selectedButton[position] = true;
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setChecked(selectedButton[i]);
        }
    }


    /**
     * Colours the status line from the stored colour, defaulting to -1, which as an ARGB int is
     * opaque white; a missing view or failed read is printed and leaves the colour unchanged.
     */
    public final void applyStatusColor() {
        try {
            TextView status = (TextView) rootView.findViewById(R.id.text_status);
            status.setTextColor(Prefs.getInt(getActivity(), -1, "K11"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The status and title text read the same stored pixel size, so they always match; when
     * nothing is stored, each falls back to the size DictionaryUtils computes for the same sample
     * string.
     */
    public final void applyTextSizes() {
        TextView status = (TextView) rootView.findViewById(R.id.text_status);
        int textsize = DictionaryUtils.computeFittingTextSize(getActivity(), "destroy completely; damage irreparably;destroy");
        status.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt(getActivity(), textsize, "K12"));
        TextView title = (TextView) rootView.findViewById(R.id.text_title);
        textsize = DictionaryUtils.computeFittingTextSize(getActivity(), "destroy completely; damage irreparably;destroy");
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt(getActivity(), textsize, "K12"));
    }

    /**
     * Shows a_2.h of the stored count, 5 by default, or "All" when the count is zero or negative.
     */
    public final void updateMaxAdjective() {
        int listValue = Prefs.getInt(getActivity(), 5, "K7");
        String txt = (listValue > 0) ? a_2.h(listValue, "") : "All";
        TextView title = (TextView) rootView.findViewById(R.id.max_adj);
        title.setText(txt);
    }

    /**
     * Same rule as the adjective limit, read from its own key with default 5.
     */
    public final void updateMaxAdverb() {
        int listValue = Prefs.getInt(getActivity(), 5, "K6");
        String txt = (listValue > 0) ? a_2.h(listValue, "") : "All";
        TextView title = (TextView) rootView.findViewById(R.id.max_adverb);
        title.setText(txt);
    }


    /**
     * Fills every control from storage, so it must run after rootView is inflated and while the
     * fragment has an activity, since each read goes through getActivity.
     */
    public final void loadSettings() {
        rootView.findViewById(R.id.scroller);
        byte[] key = DictionaryUtils.key;
        Checkable onOff = (Checkable) rootView.findViewById(R.id.switch_wallpaper_enable);
        // The switch mirrors whether DictionaryUtils reports the app's own wallpaper as set, not a
        // stored flag.
        boolean isWallpaperSet = DictionaryUtils.isOwnWallpaperSet(getActivity());
        onOff.setChecked(isWallpaperSet);
        boolean isSynonymLoaded = Prefs.getBoolean(getActivity(), "K2", false);
        android.widget.CompoundButton synonymState = (android.widget.CompoundButton) rootView.findViewById(R.id.cb_synonym);
        synonymState.setChecked(isSynonymLoaded);
        updateEnglishVisibility();
        boolean isExampleLoaded = Prefs.getBoolean(getActivity(), "K1", false);
        android.widget.CompoundButton exampleState = (android.widget.CompoundButton) rootView.findViewById(R.id.cb_example);
        exampleState.setChecked(isExampleLoaded);
        boolean isAntonymLoaded = Prefs.getBoolean(getActivity(), "K3", false);
        android.widget.CompoundButton antonymState = (android.widget.CompoundButton) rootView.findViewById(R.id.cb_antonym);
        antonymState.setChecked(isAntonymLoaded);
        // The periodic and swipe options default to checked, while screen-on and the include
        // options default to unchecked.
        boolean isEach = Prefs.getBoolean(getActivity(), "eachinterval", true);
        android.widget.CompoundButton every = (android.widget.CompoundButton) rootView.findViewById(R.id.cb_periodic);
        every.setChecked(isEach);
        boolean isSwiped = Prefs.getBoolean(getActivity(), "swiping", true);
        android.widget.CompoundButton swipe = (android.widget.CompoundButton) rootView.findViewById(R.id.cb_swipe);
        swipe.setChecked(isSwiped);

        boolean isScreenOn = Prefs.getBoolean(getActivity(), "screenon", false);
        android.widget.CompoundButton screenon = (android.widget.CompoundButton) rootView.findViewById(R.id.cb_screen_on);
        screenon.setChecked(isScreenOn);

        updateMaxNoun();
        updateMaxVerb();
        updateMaxAdverb();
        updateMaxAdjective();
        updateMarginTop();
        updateMarginBottom();
        applyTextSizes();
        final View viewFrame = rootView.findViewById(R.id.wlp_background);
        // The TaskDispatcher is queued on the background view's message queue, so it runs later on
        // the UI thread rather than within this call.
        viewFrame.post(new TaskDispatcher(3, this, viewFrame));
        applyStatusColor();
        applyIconColors();
        updateEveryInterval();
        // Only 1 and 60 have their own labels; any other stored value, such as 3600 or 0, is shown
        // as hours, and the default 1 shows seconds.
        int timeUnit = Prefs.getInt(getActivity(), 1, "timeunit");
        if (timeUnit == 1) {
            TextView btn = (TextView) rootView.findViewById(R.id.btn_unit);
            btn.setText(getString(R.string.second));
        } else if (timeUnit == 60) {
            TextView btn2 = (TextView) rootView.findViewById(R.id.btn_unit);
            btn2.setText(getString(R.string.minute));
        } else {
            TextView btn3 = (TextView) rootView.findViewById(R.id.btn_unit);
            btn3.setText(getString(R.string.hour));
        }

        updateMaxAntonym();
        updateMaxSynonym();
        // With no stored position, the default 1 selects rb_history.
        int position = Prefs.getInt(getActivity(), 1, "k101");
        selectTab(position);
        int listValue = Prefs.getInt(getActivity(), 0, "k102");
        updateTimeFrame(listValue);
        // The set-wallpaper block stays visible only when the launching intent carries a "tab"
        // extra.
        if (!getActivity().getIntent().hasExtra("tab")) {
            View smallTextViews = rootView.findViewById(R.id.set_wall_paper_layout);
            smallTextViews.setVisibility(View.GONE);
        }
        // With no stored value, the default 0 shows "Word Asc".
        int sortMode = Prefs.getInt(getActivity(), 0, "b14");
        updateSortOrder(sortMode);
    }

    /**
     * Unlike the part-of-speech limits, this returns early when the view is absent from the
     * layout, and it defaults to 8.
     */
    public final void updateMaxAntonym() {
        TextView title = (TextView) rootView.findViewById(R.id.max_antonym);
        if (title == null) return;
        int listValue = Prefs.getInt(getActivity(), 8, "k35");
        String txt = (listValue > 0) ? a_2.h(listValue, "") : "All";
        title.setText(txt);
    }

    /**
     * The stored value is shown times ten, so the default of 2 displays "20".
     */
    public final void updateMarginBottom() {
        TextView title = (TextView) rootView.findViewById(R.id.margin_bottom);
        int marginBottom = Prefs.getInt(getActivity(), 2, "K9");
        marginBottom = 10 * marginBottom;
        title.setText("" + marginBottom);
    }

    /**
     * One stored flag drives both the checkbox and the english_layout section; GONE removes the
     * section from layout instead of leaving an empty gap.
     */
    public final void updateEnglishVisibility() {
        boolean isEnglishLoaded = Prefs.getBoolean(getActivity(), "K4", false);
        if (isEnglishLoaded) {
            android.widget.CompoundButton englishState = (android.widget.CompoundButton) rootView.findViewById(R.id.cb_english);
            englishState.setChecked(true);
            View englishLayout = rootView.findViewById(R.id.english_layout);
            englishLayout.setVisibility(View.VISIBLE);
        } else {
            android.widget.CompoundButton englishState = (android.widget.CompoundButton) rootView.findViewById(R.id.cb_english);
            englishState.setChecked(false);
            View englishLayout = rootView.findViewById(R.id.english_layout);
            englishLayout.setVisibility(View.GONE);
        }
    }

    public final void updateMaxNoun() {
        int listValue = Prefs.getInt(getActivity(), 5, "K24");
        String txt = (listValue > 0) ? a_2.h(listValue, "") : "All";
        TextView title = (TextView) rootView.findViewById(R.id.max_noun);
        title.setText(txt);
    }

    public final void updateMaxSynonym() {
        TextView title = (TextView) rootView.findViewById(R.id.max_synonym);
        if (title == null) return;
        int listValue = Prefs.getInt(getActivity(), 8, "k34");
        String txt = (listValue > 0) ? a_2.h(listValue, "") : "All";
        title.setText(txt);
    }

    /**
     * With the default of 10 the label reads "On Every 10"; the unit is shown separately on
     * btn_unit.
     */
    public final void updateEveryInterval() {
        TextView every = (TextView) rootView.findViewById(R.id.et_time);
        int interval = Prefs.getInt(getActivity(), 10, "time");
        String txt = "On Every " + interval;
        every.setText(txt);
    }

    /**
     * v indexes the labels from getDateRangeLabels and must lie within that array, or the lookup
     * throws.
     */
    public final void updateTimeFrame(int v) {
        String[] itemsTisme = DictionaryUtils.getDateRangeLabels();
        TextView time = (TextView) rootView.findViewById(R.id.tv_time_frame);
        time.setText("Time Frame - " + itemsTisme[v]);
    }

    /**
     * One stored colour, default -1, tints the title text and both side symbols, so the title's
     * colour follows this value rather than the status colour.
     */
    public final void applyIconColors() {
        TextView title = (TextView) rootView.findViewById(R.id.text_title);
        title.setTextColor(Prefs.getInt(getActivity(), -1, "k39"));
        getContext();

        ImageView imageView = (ImageView) rootView.findViewById(R.id.symbol_left);
        int bodyColor = Prefs.getInt(getActivity(), -1, "k39");
        byte[] key = DictionaryUtils.key;
        imageView.setColorFilter(bodyColor);
        getContext();

        imageView = (ImageView) rootView.findViewById(R.id.symbol_right);
        imageView.setColorFilter(Prefs.getInt(getActivity(), -1, "k39"));
    }


    /**
     * The default comes from Prefs.getDefaultMarginTop instead of a fixed number, and the shown
     * value is ten times the stored one.
     */
    public final void updateMarginTop() {
        TextView title = (TextView) rootView.findViewById(R.id.margin_top);
        int size = Prefs.getInt(getActivity(), Prefs.getDefaultMarginTop(getActivity()), "K8");
        size = 10 * size;
        title.setText("" + size);
    }

    public final void updateMaxVerb() {
        int listValue = Prefs.getInt(getActivity(), 5, "K5");
        String txt = (listValue > 0) ? a_2.h(listValue, "") : "All";
        TextView title = (TextView) rootView.findViewById(R.id.max_verb);
        title.setText(txt);
    }

    /**
     * sv must be 0 to 4; for example, 4 shows "Sort Order - Random Order".
     */
    public final void updateSortOrder(int sv) {
        CharSequence[] items = {"Word Asc", "Word Desc", "Time Asc", "Time Desc", "Random Order"};
        TextView time = (TextView) rootView.findViewById(R.id.tv_sort_frame);
        time.setText("Sort Order - " + items[sv].toString());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaching the cached rootView from its old parent lets the next onCreateView return the
        // same view without the add failing because it already has a parent.
        if (rootView == null) {
            return;
        }
        ViewParent parentView = rootView.getParent();
        if (parentView == null) {
            return;
        }
        try {
            ((ViewGroup) parentView).removeView(rootView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = AppSettings.getInstance(getActivity());
    }

    /**
     * Registers on the host before the cache check so the host's wallpaperFragment always points
     * at this instance; later calls return the cached view without reloading or resizing.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((ActivitySettings) getActivity()).wallpaperFragment = this;
        if (rootView != null) {
            return rootView;
        }
        titleSize = DictionaryUtils.scaleSize(getResources(), titleSize);
        bodySize = DictionaryUtils.scaleSize(getResources(), bodySize);
        rootView = inflater.inflate(R.layout.wal_setting, container, false);
        // When the host's initialTab is -1 or 3 the values load now; otherwise loading waits 30 ms
        // on the host's handler, and WallpaperResetTask mode 0 skips it if the fragment has lost
        // its activity by then.
        if (((ActivitySettings) getActivity()).initialTab == -1 || ((ActivitySettings) getActivity()).initialTab == 3) {
            loadSettings();
        } else {
            ((ActivitySettings) getActivity()).handler.postDelayed(new WallpaperResetTask(this, 0), 30L);
        }
        // Every size set below is in pixels and is taken from the title, subtitle or description
        // size held by the AppSettings instance read in onCreate.
        TextView adjectiveWall = (TextView) rootView.findViewById(R.id.set_as);
        adjectiveWall.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingTitleTextSize);
        TextView descriptionTitle = (TextView) rootView.findViewById(R.id.short_description);
        descriptionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingSubtitleTextSize);
        TextView tv1 = (TextView) rootView.findViewById(R.id.walpaper_favorite);
        TextView tv2 = (TextView) rootView.findViewById(R.id.walpaper_history);
        TextView tv3 = (TextView) rootView.findViewById(R.id.walpaper_gree);
        TextView tv4 = (TextView) rootView.findViewById(R.id.walpaper_toefl);
        TextView tv5 = (TextView) rootView.findViewById(R.id.walpaper_logview);
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingTitleTextSize);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingSubtitleTextSize);
        tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingTitleTextSize);
        tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingSubtitleTextSize);
        tv5.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingTitleTextSize);
        TextView englishTime = (TextView) rootView.findViewById(R.id.tv_time_frame);
        TextView englishSort = (TextView) rootView.findViewById(R.id.tv_sort_frame);
        englishTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingTitleTextSize);
        englishSort.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingTitleTextSize);
        TextView tv11 = (TextView) rootView.findViewById(R.id.include_english_meaning);
        TextView tv12 = (TextView) rootView.findViewById(R.id.include_example);
        tv11.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingTitleTextSize);
        tv12.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingSubtitleTextSize);
        TextView tv13 = (TextView) rootView.findViewById(R.id.wall_max_verb);
        TextView tv14 = (TextView) rootView.findViewById(R.id.max_verb);
        tv13.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingSubtitleTextSize);
        tv14.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingDescriptionTextSize);

        TextView tv6 = (TextView) rootView.findViewById(R.id.wall_max_noun);
        TextView tv7 = (TextView) rootView.findViewById(R.id.max_noun);

        tv6.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingSubtitleTextSize);
        tv7.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingDescriptionTextSize);

        TextView tv8 = (TextView) rootView.findViewById(R.id.wall_max_adjective);
        TextView tv9 = (TextView) rootView.findViewById(R.id.max_adj);

        tv8.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingSubtitleTextSize);
        tv9.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingDescriptionTextSize);
        TextView tv15 = (TextView) rootView.findViewById(R.id.wall_max_adverb);
        TextView tv16 = (TextView) rootView.findViewById(R.id.max_adverb);

        tv15.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingSubtitleTextSize);
        tv16.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingDescriptionTextSize);
        TextView tv17 = (TextView) rootView.findViewById(R.id.include_synonym);
        TextView tv18 = (TextView) rootView.findViewById(R.id.max_synonym);
        tv17.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingSubtitleTextSize);

        TextView tv19 = (TextView) rootView.findViewById(R.id.include_antonym);
        TextView tv20 = (TextView) rootView.findViewById(R.id.max_antonym);
        tv19.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingSubtitleTextSize);

        TextView tv21 = (TextView) rootView.findViewById(R.id.top_margin);
        TextView tv22 = (TextView) rootView.findViewById(R.id.bottom_margin);
        TextView tv23 = (TextView) rootView.findViewById(R.id.margin_top);
        TextView tv24 = (TextView) rootView.findViewById(R.id.margin_bottom);
        TextView tv25 = (TextView) rootView.findViewById(R.id.background);
        TextView tv26 = (TextView) rootView.findViewById(R.id.text_size);
        tv21.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingSubtitleTextSize);
        tv22.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingSubtitleTextSize);
        tv23.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingSubtitleTextSize);
        tv24.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingSubtitleTextSize);
        tv25.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingSubtitleTextSize);
        tv26.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingSubtitleTextSize);

        TextView tv27 = (TextView) rootView.findViewById(R.id.tv_screen_on);
        TextView tv28 = (TextView) rootView.findViewById(R.id.tv_onSwipe);
        TextView tv29 = (TextView) rootView.findViewById(R.id.tv_periodically);
        tv27.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingTitleTextSize);
        tv28.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingTitleTextSize);
        tv29.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingTitleTextSize);

        TextView tv30 = (TextView) rootView.findViewById(R.id.et_time);
        TextView tv31 = (TextView) rootView.findViewById(R.id.btn_unit);
        tv30.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingSubtitleTextSize);
        tv31.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefs.settingSubtitleTextSize);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

}
