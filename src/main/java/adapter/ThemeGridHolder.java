/*
 * Holds public view references for one theme preview cell. Its constructor only passes the view to
 * the parent, so every field stays null until ThemeAdapter.onCreateViewHolder looks the views up
 * and assigns them. onBindViewHolder then colors the views and shows or hides them per theme and
 * variant.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrivo.android.main.fab.FloatingActionButtonSmall;

public final class ThemeGridHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public TextView dividerText;
    public TextView importantText;
    public TextView commonText;
    public TextView homeText;
    /**
     * Click target whose tag ThemeAdapter sets to the adapter position.
     */
    public View itemViewHolder;
    public FloatingActionButtonSmall fab;
    public View searchButton;
    public View tabsStrip;
    public View settingsButton;
    public View messengerOut;
    public LinearLayout bottomLayout;
    public View topLayout;
    public TextView tabsTypeText;
    public TextView searchLabel;
    public TextView themeName;
    public View messengerSwitch;
    public View itemBackground;
    public ImageView importantIcon;
    public ImageView commonIcon;
    public ImageView homeIcon;
    public View topBar;
    public View accentBar;
    public View titleBar;
    public View volumeButton;
    public View tvBars;
    public View voiceInput;
    public View verticalBar;
    public View voiceInputMessenger;
    public View searchInactive;

    public ThemeGridHolder(View view) {
        super(view);
    }
}
