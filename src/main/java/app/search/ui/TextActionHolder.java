/*
 * Row holder that adds a title field; it is not looked up here and stays null until assigned
 * elsewhere.
 */
package app.search.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class TextActionHolder extends ActionHolder {

	public TextView titleView;

	public TextActionHolder(Context context, View view, android.view.View.OnClickListener onclicklistener, android.view.View.OnLongClickListener onlongclicklistener, android.view.View.OnClickListener onclicklistener1) {
		super(context, view, onclicklistener, onlongclicklistener, onclicklistener1);
	}
}
