/*
 * Base row holder for the search lists. It looks up the shared row views and routes taps and long
 * presses on the group view to the given listeners. It also styles the two text lines from the app
 * settings and from the day or night mode. Subclasses look up their own views after this
 * constructor has run and may use the fields set here, such as the mic button.
 */
package app.search.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.rey.material.widget.ProgressView;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.AppSettings;

public abstract class EntryHolder extends RecyclerView.ViewHolder {

	public final View editLayout;
	public final View editLayoutAlt;
	public final View groupView;
	public final ViewGroup meaningLayout;
	public final ImageView micButton;
	public final TextView primaryText;
	public final TextView secondaryText;
	public final ImageView shareButton;

	public EntryHolder(Context context, View view, android.view.View.OnClickListener onclicklistener, android.view.View.OnLongClickListener onlongclicklistener) {
		super(view);
		micButton = (ImageView)view.findViewById(R.id.mic);
		shareButton = (ImageView)view.findViewById(R.id.share);
		primaryText = (TextView)view.findViewById(R.id.text_view_1);
		secondaryText = (TextView)view.findViewById(R.id.text_view_2);
		meaningLayout = (ViewGroup)view.findViewById(R.id.layout_meaning);
		groupView = view.findViewById(R.id.group_view);
		// Every layout used with this holder needs group_view, because the listeners are attached
		// without a null check.
		groupView.setOnClickListener(onclicklistener);
		groupView.setOnLongClickListener(onlongclicklistener);
		editLayout = view.findViewById(R.id.edit_layout);
		editLayoutAlt = view.findViewById(R.id.edit_layout1);
		ProgressView progressview = (ProgressView)view.findViewById(R.id.circular_progress);
		TextView textview = (TextView)view.findViewById(R.id.date);
		AppSettings searchoptions = AppSettings.getInstance(context);
		// Unit 0 is pixels, so the stored sizes are applied as raw pixel values.
		primaryText.setTextSize(0, searchoptions.listWordTextSize);
		secondaryText.setTextSize(0, searchoptions.listMeaningTextSize);
		// The date text is optional; layouts without it are left as they are.
		if(textview != null)
			textview.setTextSize(0, searchoptions.listDateTextSize);
		int i;
		// The colours for both lines are chosen separately for day and night mode from resources.
		if(DictionaryUtils.isDayMode(context))
			i = context.getResources().getColor(R.color.black5PercentColor);
		else
			i = context.getResources().getColor(R.color.white5PercentColor);
		primaryText.setTextColor(i);
		if (DictionaryUtils.isDayMode(context)) {
			i = context.getResources().getColor(R.color.black25PercentColor);
		} else {
			i = context.getResources().getColor(R.color.fb_text_color_for_black);
		}
		secondaryText.setTextColor(i);
	}
}
