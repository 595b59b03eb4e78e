/*
 * Row holder that adds icon and label fields; they are not looked up here and stay null until
 * assigned elsewhere.
 */
package app.search.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextHolder extends EntryHolder {

	public ImageView icon;
	public TextView label;

	public ImageTextHolder(Context c, View v, android.view.View.OnClickListener onclicklistener, android.view.View.OnLongClickListener onlongclicklistener) {
		super(c, v, onclicklistener, onlongclicklistener);
	}
}
