/*
 * Fills a grid of theme previews, showing every ThemeColors2 entry in four cells. Position i maps
 * to theme i / 4 and variant i % 4, and the variant picks the search bar style and tab style drawn
 * in the cell. onCreateViewHolder inflates the cell layout and fills the ThemeGridHolder fields.
 * onBindViewHolder then colors those views from the theme and shows or hides them per variant. The
 * static appContext, the click listener and both layout params are set from outside and are read
 * when holders are created and bound; appContext is cast to FragmentActivity during creation.
 */
package adapter;

import android.view.LayoutInflater;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.fab.FloatingActionButtonSmall;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import theme.ThemeColors;
import theme.ThemeColors2;

import java.util.List;

public final class ThemeAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * Used for resources and for icon sizing; static, so every adapter instance shares it.
     */
    public static Context appContext;
    public List items;
    /**
     * Attached to each cell's itemViewHolder, whose tag is the adapter position, so the listener
     * can recover theme and variant.
     */
    public View.OnClickListener clickListener;
    /**
     * Applied to dividerText on every bind.
     */
    public RelativeLayout.LayoutParams stripLayoutParams;
    /**
     * Applied to every inflated cell, which is inflated without a parent.
     */
    public RecyclerView.LayoutParams itemLayoutParams;

    // Each theme is shown in four preview variants.
    @Override
    public int getItemCount() {
        List list = this.items;
        // e.g. 5 themes give 20 cells; a null list gives 0.
        return list == null ? 0 : (4 * list.size());
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int i) {
        // e.g. position 9 is theme 2, variant 1 (classic search, iconic tabs).
        int themeIndex = i / 4;
        List list = this.items;
        StringBuilder sb = new StringBuilder();
        // Logs the theme's tab strip color on each bind.
        sb.append("See log tabstrip:");
        sb.append(((ThemeColors2) list.get(themeIndex)).tabStripColor);
        Log.i("i see", sb.toString());
        ThemeGridHolder themeGridHolder = (ThemeGridHolder) holder;
        themeGridHolder.itemViewHolder.setOnClickListener(this.clickListener);
        themeGridHolder.itemViewHolder.setTag(Integer.valueOf(i));
        themeGridHolder.bottomLayout.setBackgroundColor(((ThemeColors2) this.items.get(themeIndex)).primaryColor);
        themeGridHolder.topLayout.setBackgroundColor(((ThemeColors2) this.items.get(themeIndex)).primaryColor);
        themeGridHolder.messengerOut.setBackgroundColor(((ThemeColors2) this.items.get(themeIndex)).primaryColor);
        themeGridHolder.searchLabel.setTextColor(((ThemeColors2) this.items.get(themeIndex)).primaryColor);
        themeGridHolder.tabsTypeText.setTextColor(((ThemeColors2) this.items.get(themeIndex)).primaryColor);
        // Indexed by theme, so the array needs an entry for every item.
        themeGridHolder.itemBackground.setBackgroundColor(appContext.getResources().getColor(ThemeColors.itemBackgroundColors[themeIndex]));
        themeGridHolder.themeName.setText(((ThemeColors2) this.items.get(themeIndex)).name);
        // Variants 0/1 use the classic search bar, 2/3 the fixed one; 0/2 textual tabs, 1/3 iconic tabs.
        int variant = i % 4;
        // Classic search: the messenger and settings views are hidden, the voice and search
        // buttons shown, and the tab strip takes the theme's strip color.
        if (variant == 0 || variant == 1) {
            themeGridHolder.messengerOut.setVisibility(View.GONE);
            themeGridHolder.settingsButton.setVisibility(View.GONE);
            themeGridHolder.voiceInput.setVisibility(View.VISIBLE);
            themeGridHolder.searchButton.setVisibility(View.VISIBLE);
            themeGridHolder.dividerText.setBackgroundColor(((ThemeColors2) this.items.get(themeIndex)).primaryColor);
            themeGridHolder.tabsStrip.setBackgroundColor(((ThemeColors2) this.items.get(themeIndex)).tabStripColor);
        }
        // Fixed search: the strip takes the primary color, the divider turns white and the
        // messenger views are shown.
        if (variant == 2 || variant == 3) {
            themeGridHolder.tabsStrip.setBackgroundColor(((ThemeColors2) this.items.get(themeIndex)).primaryColor);
            themeGridHolder.voiceInput.setVisibility(View.GONE);
            themeGridHolder.searchButton.setVisibility(View.GONE);
            themeGridHolder.settingsButton.setVisibility(View.VISIBLE);
            themeGridHolder.messengerOut.setVisibility(View.VISIBLE);
            themeGridHolder.dividerText.setBackgroundColor(appContext.getResources().getColor(R.color.white));
            // With tabStyle 1 the switch gets this theme's background; otherwise its width is set
            // to 0 so it takes no space.
            if (Prefs.tabStyle == 1) {
                themeGridHolder.messengerSwitch.setBackground(appContext.getResources().getDrawable(ThemeColors.messengerSwitchBackgrounds[themeIndex]));
            } else {
                themeGridHolder.messengerSwitch.getLayoutParams().width = 0;
            }
        }
        // Textual tabs show the labels and hide the icons.
        if (variant == 0 || variant == 2) {
            themeGridHolder.commonIcon.setVisibility(View.GONE);
            themeGridHolder.homeIcon.setVisibility(View.GONE);
            themeGridHolder.importantIcon.setVisibility(View.GONE);
            themeGridHolder.commonText.setVisibility(View.VISIBLE);
            themeGridHolder.homeText.setVisibility(View.VISIBLE);
            themeGridHolder.importantText.setVisibility(View.VISIBLE);
        }
        // Iconic tabs show the icons and hide the labels.
        if (variant == 1 || variant == 3) {
            themeGridHolder.commonText.setVisibility(View.GONE);
            themeGridHolder.homeText.setVisibility(View.GONE);
            themeGridHolder.importantText.setVisibility(View.GONE);
            themeGridHolder.commonIcon.setVisibility(View.VISIBLE);
            themeGridHolder.homeIcon.setVisibility(View.VISIBLE);
            themeGridHolder.importantIcon.setVisibility(View.VISIBLE);
        }
        // Each variant sets both labels and its own content color, so a recycled holder never
        // keeps another variant's label text; classic variants use tabContentColor, fixed ones
        // white.
        if (variant == 1) {
            themeGridHolder.commonIcon.setColorFilter(((ThemeColors2) this.items.get(themeIndex)).tabContentColor);
            themeGridHolder.homeIcon.setColorFilter(((ThemeColors2) this.items.get(themeIndex)).tabContentColor);
            themeGridHolder.importantIcon.setColorFilter(((ThemeColors2) this.items.get(themeIndex)).tabContentColor);
            themeGridHolder.searchLabel.setText("Classic Search");
            themeGridHolder.tabsTypeText.setText("Iconic Tab");
        }
        if (variant == 3) {
            themeGridHolder.commonIcon.setColorFilter(appContext.getResources().getColor(R.color.white));
            themeGridHolder.homeIcon.setColorFilter(appContext.getResources().getColor(R.color.white));
            themeGridHolder.importantIcon.setColorFilter(appContext.getResources().getColor(R.color.white));
            themeGridHolder.searchLabel.setText("Fixed search");
            themeGridHolder.tabsTypeText.setText("Iconic Tab");
        }
        if (variant == 0) {
            themeGridHolder.commonText.setTextColor(((ThemeColors2) this.items.get(themeIndex)).tabContentColor);
            themeGridHolder.importantText.setTextColor(((ThemeColors2) this.items.get(themeIndex)).tabContentColor);
            themeGridHolder.homeText.setTextColor(((ThemeColors2) this.items.get(themeIndex)).tabContentColor);
            themeGridHolder.searchLabel.setText("Classic Search");
            themeGridHolder.tabsTypeText.setText("Textual Tab");
        }
        if (variant == 2) {
            themeGridHolder.commonText.setTextColor(appContext.getResources().getColor(R.color.white));
            themeGridHolder.importantText.setTextColor(appContext.getResources().getColor(R.color.white));
            themeGridHolder.homeText.setTextColor(appContext.getResources().getColor(R.color.white));
            themeGridHolder.searchLabel.setText("Fixed search");
            themeGridHolder.tabsTypeText.setText("Textual Tab");
        }
        // The shared strip params are applied after the variant branches have colored the divider.
        themeGridHolder.dividerText.setLayoutParams(this.stripLayoutParams);
        int fabColor = ((ThemeColors2) this.items.get(themeIndex)).primaryColor;
        FloatingActionButtonSmall floatingActionButtonSmall = themeGridHolder.fab;
        // The background is rebuilt only when the color changes.
        if (floatingActionButtonSmall.colorNormal != fabColor) {
            floatingActionButtonSmall.colorNormal = fabColor;
            floatingActionButtonSmall.updateBackground();
        }
        // The top and accent bars share baseColor; the title bar has its own color.
        themeGridHolder.topBar.setBackgroundColor(((ThemeColors2) this.items.get(themeIndex)).baseColor);
        themeGridHolder.accentBar.setBackgroundColor(((ThemeColors2) this.items.get(themeIndex)).baseColor);
        themeGridHolder.titleBar.setBackgroundColor(((ThemeColors2) this.items.get(themeIndex)).titleBarColor);
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the layout params come from itemLayoutParams on the next
        // line.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_view_item_multiple_style, null, false);
        view.setLayoutParams(this.itemLayoutParams);
        ThemeGridHolder themeGridHolder = new ThemeGridHolder(view);
        themeGridHolder.homeText = view.findViewById(R.id.text_home);
        themeGridHolder.importantText = view.findViewById(R.id.text_important);
        themeGridHolder.messengerSwitch = view.findViewById(R.id.messenger_switch_layout_inner);
        themeGridHolder.itemBackground = view.findViewById(R.id.item_background);
        themeGridHolder.searchButton = view.findViewById(R.id.search);
        themeGridHolder.settingsButton = view.findViewById(R.id.all_settings);
        themeGridHolder.voiceInput = view.findViewById(R.id.voice_input);
        themeGridHolder.verticalBar = view.findViewById(R.id.vertical_bar);
        themeGridHolder.volumeButton = view.findViewById(R.id.volume);
        themeGridHolder.tvBars = view.findViewById(R.id.tv_bars);
        themeGridHolder.searchInactive = view.findViewById(R.id.search_inactive);
        themeGridHolder.voiceInputMessenger = view.findViewById(R.id.voice_input_messenger);
        themeGridHolder.commonText = view.findViewById(R.id.text_common);
        themeGridHolder.dividerText = view.findViewById(R.id.text_divider);
        themeGridHolder.topLayout = view.findViewById(R.id.top_layout);
        themeGridHolder.commonIcon = view.findViewById(R.id.im_common);
        themeGridHolder.homeIcon = view.findViewById(R.id.im_home);
        themeGridHolder.importantIcon = view.findViewById(R.id.im_important);
        themeGridHolder.bottomLayout = view.findViewById(R.id.bottom_layout);
        themeGridHolder.messengerOut = view.findViewById(R.id.messenger_out);
        themeGridHolder.themeName = view.findViewById(R.id.theme_name);
        TextView themeColorText = view.findViewById(R.id.theme_color);
        themeGridHolder.itemViewHolder = view.findViewById(R.id.item_view_holder);
        themeGridHolder.tabsStrip = view.findViewById(R.id.tabs_strip);
        themeGridHolder.topBar = view.findViewById(R.id.view1);
        themeGridHolder.accentBar = view.findViewById(R.id.view2);
        themeGridHolder.titleBar = view.findViewById(R.id.title_bar);
        themeGridHolder.tabsTypeText = view.findViewById(R.id.tabs_strip_type);
        themeGridHolder.searchLabel = view.findViewById(R.id.search_layout);
        themeGridHolder.fab = view.findViewById(R.id.fab);
        // Unit 0 is pixels, taken from the theme_text dimension.
        themeGridHolder.homeText.setTextSize(0, appContext.getResources().getDimension(R.dimen.theme_text));
        themeGridHolder.commonText.setTextSize(0, appContext.getResources().getDimension(R.dimen.theme_text));
        themeGridHolder.importantText.setTextSize(0, appContext.getResources().getDimension(R.dimen.theme_text));
        // Each call needs appContext to be a FragmentActivity, or the cast throws.
        DictionaryUtils.setThemeIconSize((FragmentActivity) appContext, themeGridHolder.importantIcon);
        DictionaryUtils.setThemeIconSize((FragmentActivity) appContext, themeGridHolder.commonIcon);
        DictionaryUtils.setThemeIconSize((FragmentActivity) appContext, themeGridHolder.homeIcon);
        DictionaryUtils.setThemeIconSize((FragmentActivity) appContext, themeGridHolder.settingsButton);
        DictionaryUtils.setThemeIconSize((FragmentActivity) appContext, themeGridHolder.searchButton);
        DictionaryUtils.setThemeIconSize((FragmentActivity) appContext, themeGridHolder.voiceInput);
        DictionaryUtils.setThemeIconSize((FragmentActivity) appContext, themeGridHolder.verticalBar);
        DictionaryUtils.setThemeIconSize((FragmentActivity) appContext, themeGridHolder.verticalBar);
        DictionaryUtils.setThemeIconSize((FragmentActivity) appContext, themeGridHolder.volumeButton);
        DictionaryUtils.setThemeIconSize((FragmentActivity) appContext, themeGridHolder.tvBars);
        DictionaryUtils.setThemeIconSize((FragmentActivity) appContext, themeGridHolder.searchInactive);
        DictionaryUtils.setThemeIconSize((FragmentActivity) appContext, themeGridHolder.voiceInputMessenger);
        return themeGridHolder;
    }
}
