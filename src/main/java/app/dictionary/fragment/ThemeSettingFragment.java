/*
 * Shows eighteen theme colour sets as a two-column grid inside the settings screen. The first
 * onCreateView inflates theme_setting, turns each ThemeColors entry into a ThemeColors2 item with
 * resolved colour values, sizes the grid cells from the screen and wires a ThemeAdapter with
 * clickHandler as its listener. The built view is kept in rootView and returned as-is on later
 * calls, and onDestroyView detaches it from its parent so it can be attached again.
 */
package app.dictionary.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.google.android.gms.ads.internal.overlay.d_2;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import java.util.ArrayList;

import adapter.ThemeAdapter;
import theme.ThemeColors;
import theme.ThemeColors2;

public class ThemeSettingFragment extends androidx.fragment.app.Fragment {
    public View rootView;
    /**
     * Filled only while rootView is still null; because rootView is kept once built, the list
     * receives its 18 items once per fragment instance and is not duplicated.
     */
    public final ArrayList<ThemeColors2> colorItems = new ArrayList<>();
    public ThemeAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Starting values handed to DictionaryUtils.scaleSize on the first onCreateView, which then
     * overwrites both fields with the results.
     */
    public int txtSize = 6;
    public int tSize1 = 1;
    public final d_2 clickHandler = new d_2(12, this);

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.rootView != null) {
            ViewParent parentView = this.rootView.getParent();
            // A view that still has a parent cannot be added to another container, so the cached
            // rootView is removed here to let the next onCreateView return it.
            if (parentView != null) {
                try {
                    ((ViewGroup) parentView).removeView(this.rootView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Registers this fragment on the host ActivitySettings on every call, before the cache check,
     * so the host's reference is refreshed even when the cached view is returned; the host must be
     * an ActivitySettings or the cast throws.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((ActivitySettings) this.getActivity()).themeSettingFragment = this;
        if (this.rootView != null) {
            return this.rootView;
        } else {
            txtSize = DictionaryUtils.scaleSize(this.getResources(), txtSize);
            tSize1 = DictionaryUtils.scaleSize(this.getResources(), tSize1);
            this.rootView = inflater.inflate(R.layout.theme_setting, container, false);
            recyclerView = rootView.findViewById(R.id.rv);
            // Every ThemeColors array must hold at least 18 entries; the i-th entry of each
            // supplies one preview, and getColor turns each colour resource id into an ARGB value.
            for (int i = 0; i < 18; i++) {
                String title = ThemeColors.titles[i];
                int bodyColor = ThemeColors.bodyColors[i];
                // the header colour is read but not passed to the theme item
                int headerColor = ThemeColors.headerColors[i];
                int shortColor = ThemeColors.shortColors[i];
                int seperatorColor = ThemeColors.separatorColors[i];
                int titleColor = ThemeColors.titleColors[i];
                int synonymcolor = ThemeColors.synonymColors[i];
                ThemeColors2 themeColors = new ThemeColors2(title, getResources().getColor(bodyColor), getResources().getColor(shortColor), getResources().getColor(seperatorColor), getResources().getColor(titleColor), getResources().getColor(synonymcolor));
                colorItems.add(themeColors);
            }
            recyclerView.setHasFixedSize(true);
            FragmentActivity activity = this.getActivity();
            int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightId > 0) {
                getResources().getDimensionPixelSize(statusBarHeightId);
            }
            adapter = new ThemeAdapter();
            // appContext is static on ThemeAdapter, so this activity becomes the context shared by
            // every adapter instance.
            ThemeAdapter.appContext = activity;
            adapter.items = colorItems;
            int screenWidth = DictionaryUtils.getScreenWidth(activity);
            // Each cell takes half the screen in both directions and the strip is a sixth of the
            // width and 4 px tall; on a 1080 x 1920 screen that gives 540 x 960 cells and a 180 x
            // 4 strip.
            int itemWidth = screenWidth / 2;
            int itemHeight = DictionaryUtils.getScreenHeight(activity) / 2;
            adapter.itemLayoutParams = new RecyclerView.LayoutParams(itemWidth, itemHeight);
            adapter.stripLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 6, 4);
            getActivity();
            LinearLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            // The saved grid position, 0 when nothing is stored, is applied before the layout
            // manager is attached, so the grid opens at that item with no offset.
            int s = Prefs.getInt(getActivity(), 0, "b52");
            gridLayoutManager.scrollToPositionWithOffset(s, 0);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
            adapter.clickListener = clickHandler;
            return this.rootView;
        }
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
