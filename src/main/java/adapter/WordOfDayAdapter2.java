/*
 * Shows the notification times in a word-of-the-day settings list, one row per FlaggedString, each
 * with its time text, an enabled checkbox and a delete icon. The caller's list is held directly,
 * not copied, so changes the caller makes appear after a notify call. Each bind stores the row's
 * position as a tag on the container, the label and the icon. sortAndSave reorders, saves and
 * reschedules in one step, and selectedTime chooses which row is drawn in the highlight color.
 */
package adapter;

import android.view.LayoutInflater;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.SortComparator;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dictionary.FlaggedString;

public final class WordOfDayAdapter2 extends Adapter {
    public final Context context;
    public final List items;
    public final AppSettings settings;
    /**
     * Compared against each item's text while binding; with the default of -1, a row is
     * highlighted only if its text equals that value.
     */
    public String selectedTime = "-1";
    public final int highlightColor;
    public final int normalColor;

    /**
     * The highlight is indigo in day mode and yellow otherwise; the normal color comes from
     * DictionaryUtils.getThemeColor called with 1.
     */
    public WordOfDayAdapter2(FragmentActivity fragmentActivity, ArrayList arrayList) {
        Resources resources;
        int i;
        this.items = arrayList;
        this.context = fragmentActivity;
        this.settings = AppSettings.getInstance(fragmentActivity);
        if (DictionaryUtils.isDayMode(fragmentActivity)) {
            resources = fragmentActivity.getResources();
            i = R.color.indigo_A700;
        } else {
            resources = fragmentActivity.getResources();
            i = R.color.yellow_600;
        }
        this.highlightColor = resources.getColor(i);
        this.normalColor = fragmentActivity.getResources().getColor(DictionaryUtils.getThemeColor(fragmentActivity, 1));
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
        FlaggedString flaggedString = (FlaggedString) this.items.get(position);
        // The item text is parsed with the pattern HH:mm and shown in the hh:mm aa pattern through
        // DictionaryUtils.reformatDate.
        optionViewHolder.label.setText(DictionaryUtils.reformatDate(flaggedString.text, "HH:mm", "hh:mm aa"));
        optionViewHolder.checkBox.setChecked(flaggedString.enabled);
        optionViewHolder.container.setTag(Integer.valueOf(position));
        optionViewHolder.label.setTag(Integer.valueOf(position));
        optionViewHolder.icon.setTag(Integer.valueOf(position));
        // Both branches set a color because rows are recycled and may still carry the color from
        // an earlier bind.
        if (selectedTime.equals(flaggedString.text)) {
            optionViewHolder.label.setTextColor(highlightColor);
        } else {
            optionViewHolder.label.setTextColor(normalColor);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Text sizes are set in pixels (unit 0) from settings; the title view is sized only here
        // and is not kept in the holder, so binding never touches it.
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_of_day_setting_item, parent, false);
        OptionViewHolder optionViewHolder = new OptionViewHolder(viewInflate);
        optionViewHolder.label = (TextView) viewInflate.findViewById(R.id.notification_time);
        ((TextView) viewInflate.findViewById(R.id.notification_title)).setTextSize(0, this.settings.settingTitleTextSize);
        optionViewHolder.label.setTextSize(0, this.settings.settingDescriptionTextSize);
        optionViewHolder.icon = (ImageView) viewInflate.findViewById(R.id.delete_icon);
        optionViewHolder.checkBox = (CompoundButton) viewInflate.findViewById(R.id.notification_checkbox);
        optionViewHolder.container = viewInflate.findViewById(R.id.checkbox_layout);
        return optionViewHolder;
    }

    /**
     * Sorts with SortComparator(16) before saving, so the saved order matches the shown order,
     * then reschedules the word of the day and redraws every row. The list being sorted is the
     * same one the caller passed in.
     */
    public final void sortAndSave() {
        Collections.sort(this.items, new SortComparator(16));
        DictionaryUtils.saveWordFlags(this.context, this.items);
        DictionaryUtils.scheduleWordOfTheDay(this.context);
        notifyDataSetChanged();
    }
}
