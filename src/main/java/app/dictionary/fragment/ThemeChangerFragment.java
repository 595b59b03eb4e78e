/*
 * Shows a live preview of the app's look and stores the user's choices: one of 18 color themes and
 * one of four layouts combining a search mode with a tab style. onCreateView inflates the layout
 * once, looks up the preview views, fills themeList from the ThemeColors arrays and calls
 * loadPrefs, which rebuilds the state from preferences and calls applyTheme. Taps on the
 * horizontal color list reach onClick and popup menu choices reach onMenuItemClick; both end in
 * applyTheme, which recolors the preview, shows or hides views, refreshes the two labels and saves
 * through savePrefs. The layout is kept as selectedIndex = searchMode * 2 + tabMode.
 */
package app.dictionary.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.fab.FloatingActionButtonSmall;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import theme.ThemeAdapter;
import theme.ThemeColors;
import theme.ThemeColors2;

import java.util.ArrayList;

public class ThemeChangerFragment extends Fragment
        implements View.OnClickListener,
        PopupMenu.OnMenuItemClickListener {

    /**
     * Filled with 18 ThemeColors2 entries in onCreateView; colorIndex and every colorIndexx
     * argument index into it and into the parallel ThemeColors arrays.
     */
    public final ArrayList themeList =
            new ArrayList<>();

    public View rootView;
    /**
     * selectedIndex runs 0 to 3: 0 and 1 use search mode 0, 2 and 3 the fixed search mode; even
     * values use textual tabs, odd values iconic tabs. maxThemes and maxTabs are converted from dp
     * to pixels in onCreateView.
     */
    public int maxThemes = 6, maxTabs = 1, selectedIndex = 0;
    public RelativeLayout.LayoutParams dividerLayoutParams;
    /**
     * searchMode and tabMode are each 0 or 1, read from the booleans "k99" and "kl00"; colorIndex
     * is the theme stored under "b52".
     */
    public int searchMode = 0, tabMode = 0, colorIndex = 0;
    public TextView searchTypeText, iconTypeText, homeText, importantText,
            themeNameText, dividerText, searchLayoutText, tabsStripTypeText,
            commonText, text1, text2, text3;
    public View firstColorView, secondColorView, titleBarView, tabsStrip, messengerOutView,
            itemViewHolder, messengerView, topLayout, itemBackground, messengerSwitchInner;
    public LinearLayout bottomLayout;
    public ImageView commonIcon, homeIcon, importantIcon, icon1, icon2, icon3, voiceIcon, searchIcon,
            settingsIcon, tvBarsIcon, verticalBarIcon, volumeIcon;
    public FloatingActionButtonSmall fab;
    public RecyclerView colorRecycler;


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Sets selectedIndex from its argument but not colorIndex, while savePrefs at the end stores
     * the colorIndex field, so callers set colorIndex first. Example: onClick stores the tapped
     * tag in colorIndex, then passes the same value here.
     */
    public final void applyTheme(int selectedIndexx, int colorIndexx) {

        selectedIndex = selectedIndexx;

        // These colors apply in every layout; the branches below set what depends on
        // selectedIndexx.
        bottomLayout.setBackgroundColor(((ThemeColors2) themeList.get(colorIndexx)).primaryColor);
        topLayout.setBackgroundColor(((ThemeColors2) themeList.get(colorIndexx)).primaryColor);
        messengerOutView.setBackgroundColor(((ThemeColors2) themeList.get(colorIndexx)).primaryColor);
        searchLayoutText.setTextColor(((ThemeColors2) themeList.get(colorIndexx)).primaryColor);
        tabsStripTypeText.setTextColor(((ThemeColors2) themeList.get(colorIndexx)).primaryColor);
        itemBackground.setBackgroundColor(getResources().getColor(ThemeColors.itemBackgroundColors[colorIndexx]));
        themeNameText.setText(((ThemeColors2) themeList.get(colorIndexx)).name);

        // Layouts 0 and 1 hide the messenger strip and settings icon, show the voice and search
        // icons, and give the tab strip the theme's tabStripColor.
        if (selectedIndexx == 0 || selectedIndexx == 1) {
            messengerOutView.setVisibility(View.GONE);
            settingsIcon.setVisibility(View.GONE);
            voiceIcon.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.VISIBLE);
            dividerText.setBackgroundColor(((ThemeColors2) themeList.get(colorIndexx)).primaryColor);
            tabsStrip.setBackgroundColor(((ThemeColors2) themeList.get(colorIndexx)).tabStripColor);

        }

        // Layouts 2 and 3 do the reverse: tab strip in primaryColor, messenger strip and settings
        // icon shown, voice and search icons hidden, white divider.
        if (selectedIndexx == 2 || selectedIndexx == 3) {
            tabsStrip.setBackgroundColor(((ThemeColors2) themeList.get(colorIndexx)).primaryColor);
            voiceIcon.setVisibility(View.GONE);
            searchIcon.setVisibility(View.GONE);
            settingsIcon.setVisibility(View.VISIBLE);
            messengerOutView.setVisibility(View.VISIBLE);
            dividerText.setBackgroundColor(getResources().getColor(R.color.white));

            // The switch drawable is picked from messengerSwitchBackgrounds by selectedIndexx,
            // which is 2 or 3 here; otherwise the inner view's existing LayoutParams width is set
            // to 0 in place, and no branch of this method sets it back.
            if (Prefs.messengerSwitchState == 1) {
                messengerSwitchInner.setBackground(getActivity()
                       .getResources().getDrawable(ThemeColors.messengerSwitchBackgrounds[selectedIndexx]));
            } else {
                messengerSwitchInner.getLayoutParams().width = 0;
            }

        }

        // Even layouts show text labels on the tabs and odd ones show icons; each of these two
        // blocks hides one set and shows the other.
        if (selectedIndexx == 0 || selectedIndexx == 2) {
            commonIcon.setVisibility(View.GONE);
            homeIcon.setVisibility(View.GONE);
            importantIcon.setVisibility(View.GONE);

            commonText.setVisibility(View.VISIBLE);
            homeText.setVisibility(View.VISIBLE);
            importantText.setVisibility(View.VISIBLE);
        }

        if (selectedIndexx == 1 || selectedIndexx == 3) {

            commonText.setVisibility(View.GONE);
            homeText.setVisibility(View.GONE);
            importantText.setVisibility(View.GONE);
            commonIcon.setVisibility(View.VISIBLE);
            homeIcon.setVisibility(View.VISIBLE);
            importantIcon.setVisibility(View.VISIBLE);

        }

        // With search mode 0 the tab content takes the theme's tabContentColor; with fixed search
        // (layouts 3 and 2 below) it is white, or black5PercentColor for theme 17.
        if (selectedIndexx == 1) {
            commonIcon.setColorFilter(((ThemeColors2) themeList.get(colorIndexx)).tabContentColor);
            homeIcon.setColorFilter(((ThemeColors2) themeList.get(colorIndexx)).tabContentColor);
            importantIcon.setColorFilter(((ThemeColors2) themeList.get(colorIndexx)).tabContentColor);

            searchLayoutText.setText("Classic Search");
            tabsStripTypeText.setText("Iconic Tab");

        }

        if (selectedIndexx == 3) {
            int colorfil = getResources().getColor(R.color.white);
            if (colorIndexx == 17) {
                colorfil = getResources().getColor(R.color.black5PercentColor);
            }
            commonIcon.setColorFilter(colorfil);
            homeIcon.setColorFilter(colorfil);
            importantIcon.setColorFilter(colorfil);

            searchLayoutText.setText("Fixed search");
            tabsStripTypeText.setText("Iconic Tab");

        }

        if (selectedIndexx == 0) {
            commonText.setTextColor(((ThemeColors2) themeList.get(colorIndexx)).tabContentColor);
            importantText.setTextColor(((ThemeColors2) themeList.get(colorIndexx)).tabContentColor);
            homeText.setTextColor(((ThemeColors2) themeList.get(colorIndexx)).tabContentColor);

            searchLayoutText.setText("Classic Search");
            tabsStripTypeText.setText("Textual Tab");

        }

        if (selectedIndexx == 2) {
            int colorfil = getResources().getColor(R.color.white);
            if (colorIndexx == 17) {
                colorfil = getResources().getColor(R.color.black5PercentColor);
            }
            commonText.setTextColor(colorfil);
            importantText.setTextColor(colorfil);
            homeText.setTextColor(colorfil);

            searchLayoutText.setText("Fixed search");
            tabsStripTypeText.setText("Textual Tab");

        }

        // The preview bars' icons and texts share one color: white, or black5PercentColor for
        // theme 17.
        int colorName = getResources().getColor(R.color.white);
        if (colorIndexx == 17) {
            colorName = getResources().getColor(R.color.black5PercentColor);
        }

        icon1.setColorFilter(colorName);
        icon2.setColorFilter(colorName);
        icon3.setColorFilter(colorName);
        text1.setTextColor(colorName);
        text2.setTextColor(colorName);
        text3.setTextColor(colorName);
        voiceIcon.setColorFilter(colorName);
        searchIcon.setColorFilter(colorName);
        settingsIcon.setColorFilter(colorName);
        tvBarsIcon.setColorFilter(colorName);
        verticalBarIcon.setColorFilter(colorName);
        volumeIcon.setColorFilter(colorName);
        // change the size of the divider
        dividerText.setLayoutParams(dividerLayoutParams);

        // Themes 17, 13 and 14 each get their own messenger background drawable; every other theme
        // uses the default one.
        if (colorIndexx == 17) {
            messengerView.setBackgroundResource(R.drawable.text_view_background_white);
        } else if (colorIndexx == 13) {
            messengerView.setBackgroundResource(R.drawable.text_view_background_black);
        } else if (colorIndexx == 14) {
            messengerView.setBackgroundResource(R.drawable.text_view_background_deep_blue);
        } else {
            messengerView.setBackgroundResource(R.drawable.text_view_background);
        }
        // the button is only redrawn when its color changes
        if (colorIndexx == 17) {
            int fabColor = getResources().getColor(R.color.skype_blue);
            if (fab.colorNormal != fabColor) {
                fab.colorNormal = fabColor;
                fab.updateBackground();
            }
        } else {
            int fabColor = ((ThemeColors2) themeList.get(colorIndexx)).primaryColor;
            if (fab.colorNormal != fabColor) {
                fab.colorNormal = fabColor;
                fab.updateBackground();
            }
        }


        firstColorView.setBackgroundColor(((ThemeColors2) themeList.get(colorIndexx)).baseColor);
        secondColorView.setBackgroundColor(((ThemeColors2) themeList.get(colorIndexx)).baseColor);
        titleBarView.setBackgroundColor(((ThemeColors2) themeList.get(colorIndexx)).titleBarColor);

        // The two layout labels end in the theme's base color, black5PercentColor for theme 17 and
        // white for themes 13 and 14, replacing the primaryColor set on them at the start.
        colorName = getResources().getColor(ThemeColors.baseColors[colorIndexx]);
        if (colorIndexx == 17) {
            colorName = getResources().getColor(R.color.black5PercentColor);
        }

        if (colorIndexx == 13) {
            colorName = getResources().getColor(R.color.white);
        }
        if (colorIndexx == 14) {
            colorName = getResources().getColor(R.color.white);
        }

        searchLayoutText.setTextColor(colorName);
        tabsStripTypeText.setTextColor(colorName);
        // The labels are refreshed from the searchMode and tabMode fields, not from
        // selectedIndexx.
        updateSearchLabel();
        updateTabLabel();
        savePrefs();
    }

    /**
     * searchMode 0 maps to adaptive_search and 1 to fixed_search; any other value leaves the label
     * empty.
     */
    public final void updateSearchLabel() {

        String searchType = "";

        switch (searchMode) {

            case 0:
                searchType = getActivity().getResources().getString(R.string.adaptive_search);
                break;

            case 1:
                searchType = getActivity().getResources().getString(R.string.fixed_search);
                break;
        }

        searchTypeText.setText(searchType);
    }


    /**
     * tabMode 0 maps to textual and 1 to iconic; any other value leaves the label empty.
     */
    public final void updateTabLabel() {

        String tabType = "";

        switch (tabMode) {

            case 0:
                tabType = getActivity().getResources().getString(R.string.textual);
                break;

            case 1:
                tabType = getActivity().getResources().getString(R.string.iconic);
                break;
        }

        iconTypeText.setText(tabType);
    }

    /**
     * colorIndex is stored under "b52", then the 2s bit of selectedIndex goes to "k99" and the 1s
     * bit to "kl00". Example: selectedIndex 3 writes true to both; a negative value matches no
     * case and writes neither.
     */
    public final void savePrefs() {

        Prefs.putInt(getActivity().getApplicationContext(), colorIndex, "b52");

        switch (selectedIndex % 4) {

            case 0:

                Prefs.putBoolean(getActivity(), "k99", false);
                Prefs.putBoolean(getActivity(), "kl00", false);
                break;

            case 1:

                Prefs.putBoolean(getActivity(), "k99", false);
                Prefs.putBoolean(getActivity(), "kl00", true);
                break;

            case 2:

                Prefs.putBoolean(getActivity(), "k99", true);
                Prefs.putBoolean(getActivity(), "kl00", false);
                break;

            case 3:

                Prefs.putBoolean(getActivity(), "k99", true);
                Prefs.putBoolean(getActivity(), "kl00", true);
                break;
        }

    }

    /**
     * Reverses savePrefs. Example: "k99" true and "kl00" false give searchMode 1, tabMode 0 and
     * selectedIndex 2. The defaults passed are Prefs.defaultFixedSearch, false and
     * Prefs.defaultThemeIndex.
     */
    public final void loadPrefs() {

        searchMode = Prefs.getBoolean(getActivity().getApplicationContext(), "k99", Prefs.defaultFixedSearch) ? 1 : 0;
        tabMode = Prefs.getBoolean(getActivity().getApplicationContext(), "kl00", false) ? 1 : 0;
        selectedIndex = (searchMode * 2) + tabMode;
        colorIndex = Prefs.getInt(getActivity().getApplicationContext(), Prefs.defaultThemeIndex, "b52");
        applyTheme(selectedIndex, colorIndex);
    }

    /**
     * search true inflates the search layout menu and false the tab menu; this fragment receives
     * the chosen item.
     */
    public final void showPopupMenu(View view, boolean search) {
        // lets create a popup menu
        PopupMenu popupMenu = DictionaryUtils.createThemedPopup(view,
                getActivity());
        // set items click listener
        popupMenu.setOnMenuItemClickListener(this);
        // inflate the popup menu
        popupMenu.getMenuInflater().inflate(search ?
                R.menu.search_layout_changer_menu :
                R.menu.tab_changer_menu, popupMenu.getMenu());
        // A failure to display the menu is printed and not rethrown.
        try {
            // display the menu
            popupMenu.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onClick(View view) {
        // handle click on the color recyclerview
        colorIndex = Integer.parseInt(view.getTag().toString());
        applyTheme(selectedIndex, colorIndex);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Each branch updates one mode field and passes the recombined layout index to applyTheme.
        // Example: with tabMode 1, choosing fixed search calls applyTheme(3, colorIndex). Ids
        // other than the four handled return false, so the menu treats the click as unhandled.
        int selected = item.getItemId();

        if (R.id.adaptive_search == selected) {
            // set mode to adaptive search mode

            searchMode = 0;
            // Equals searchMode * 2 + tabMode with searchMode 0.
            applyTheme(tabMode, colorIndex);
            updateSearchLabel();
            return true;
        }

        if (R.id.fixed_search == selected) {
            // set mode to fixed search mode
            searchMode = 1;
            applyTheme(2 + tabMode, colorIndex);
            updateSearchLabel();
            return true;
        }

        if (R.id.textual_tab == selected) {
            // set mode to textual tabs
            tabMode = 0;
            applyTheme(searchMode * 2, colorIndex);
            updateTabLabel();
            return true;
        }

        if (R.id.iconic_tab == selected) {
            // set mode to iconic tabs
            tabMode = 1;
            updateTabLabel();
            applyTheme(searchMode * 2 + tabMode, colorIndex);

            return true;
        }
        return false;
    }


    /**
     * Registers with ActivitySettings before the cache check, so the activity references this
     * fragment even when the cached view is returned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container, Bundle savedInstanceState) {

        ((ActivitySettings) getActivity()).themeFragment = this;

        // return the root view if already inflated
        if (rootView != null) {
            return rootView;
        }

        maxThemes = DictionaryUtils.dpToPx(getResources(),
                maxThemes);

        maxTabs = DictionaryUtils.dpToPx(getResources(),
                maxTabs);

        rootView = inflater.inflate(R.layout.activity_theme_changer, container,
                false);

        // Example: a 1080 pixel wide screen gives a divider 180 pixels wide and 4 high.
        int width = DictionaryUtils.getScreenWidth(getActivity()) / 6;
        dividerLayoutParams = new RelativeLayout.LayoutParams(width, 4);
        searchTypeText = rootView.findViewById(R.id.search_type);
        iconTypeText = rootView.findViewById(R.id.icon_type);
        homeText = rootView.findViewById(R.id.text_home);
        importantText = rootView.findViewById(R.id.text_important);
        messengerSwitchInner = rootView.findViewById(R.id.messenger_switch_layout_inner);
        messengerView = rootView.findViewById(R.id.messenger);
        itemBackground = rootView.findViewById(R.id.item_background);
        searchIcon = rootView.findViewById(R.id.search);
        settingsIcon = rootView.findViewById(R.id.all_settings);
        voiceIcon = rootView.findViewById(R.id.voice_input);
        tvBarsIcon = rootView.findViewById(R.id.tv_bars);
        verticalBarIcon = rootView.findViewById(R.id.vertical_bar);
        volumeIcon = rootView.findViewById(R.id.volume);
        commonText = rootView.findViewById(R.id.text_common);
        dividerText = rootView.findViewById(R.id.text_divider);
        topLayout = rootView.findViewById(R.id.top_layout);
        commonIcon = rootView.findViewById(R.id.im_common);
        homeIcon = rootView.findViewById(R.id.im_home);
        importantIcon = rootView.findViewById(R.id.im_important);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        messengerOutView = rootView.findViewById(R.id.messenger_out);
        themeNameText = rootView.findViewById(R.id.theme_name);
        TextView themeColorText = rootView.findViewById(R.id.theme_color);
        itemViewHolder = rootView.findViewById(R.id.item_view_holder);
        tabsStrip = rootView.findViewById(R.id.tabs_strip);
        firstColorView = rootView.findViewById(R.id.view1);
        secondColorView = rootView.findViewById(R.id.view2);
        titleBarView = rootView.findViewById(R.id.title_bar);
        tabsStripTypeText = rootView.findViewById(R.id.tabs_strip_type);
        searchLayoutText = rootView.findViewById(R.id.search_layout);
        fab = rootView.findViewById(R.id.fab);
        colorRecycler = rootView.findViewById(R.id.color_recycleview);
        icon1 = rootView.findViewById(R.id.icon_1);
        icon2 = rootView.findViewById(R.id.icon_2);
        icon3 = rootView.findViewById(R.id.icon_3);
        text1 = rootView.findViewById(R.id.text_1);
        text2 = rootView.findViewById(R.id.text_2);
        text3 = rootView.findViewById(R.id.text_3);


        LinearLayoutManager linearLayoutManager = new
                LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(colorRecycler.getContext(),
                        linearLayoutManager.getOrientation());
        colorRecycler.addItemDecoration(dividerItemDecoration);
        colorRecycler.setLayoutManager(linearLayoutManager);
        // The adapter draws ThemeColors.baseColors and reports taps to this fragment's onClick.
        ThemeAdapter mathCalAdapter = new ThemeAdapter();
        mathCalAdapter.context = getActivity();
        mathCalAdapter.colors = ThemeColors.baseColors;
        colorRecycler.setAdapter(mathCalAdapter);
        // set on item click listener to adapter
        mathCalAdapter.clickListener = this;

        // Runs only on the inflating path, so themeList gets its 18 entries once per fragment
        // instance, in ThemeColors array order.
        for (int i = 0; i < 18; i++) {
            int themeId = ThemeColors.themeIds[i];
            themeList.add(new ThemeColors2(ThemeColors.names[i], getResources().getColor(ThemeColors.baseColors[i]),
                    getResources().getColor(ThemeColors.titleBarColors[i]),
                    getResources().getColor(ThemeColors.tabStripColors[i]),
                    getResources().getColor(ThemeColors.tabContentColors[i]),
                    getResources().getColor(ThemeColors.primaryColors[i])));
        }

        // Must come after the view lookups and themeList, because applyTheme reads both.
        loadPrefs();
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    /**
     * Removing the cached view from its old parent lets onCreateView return it into a new
     * container; errors from removal are printed and ignored.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // detach the cached root view from its old parent
        View view = rootView;
        if (view == null) {
            return;
        }

        ViewParent parent = view.getParent();
        if (parent == null) {
            return;
        }

        try {
            ((ViewGroup) parent)
                    .removeView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
