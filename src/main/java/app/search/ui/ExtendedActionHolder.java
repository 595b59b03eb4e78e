package app.search.ui;

import android.content.Context;
import android.view.View;

/**
 * Action holder with an extra view assigned after construction.
 */
public final class ExtendedActionHolder extends ActionHolder {

	public View extraView;

	/**
	 * All buttons wire up through ActionHolder; the extra view is left null.
	 */
	public ExtendedActionHolder(Context context, View view, android.view.View.OnClickListener onclicklistener, android.view.View.OnLongClickListener onlongclicklistener, android.view.View.OnClickListener onclicklistener1) {
		super(context, view, onclicklistener, onlongclicklistener, onclicklistener1);
	}
}
