package app.search.ui;

import android.view.View;

/**
 * Action holder with an extra view assigned after construction.
 */
public final class ExtendedActionHolder extends ActionHolder {

	public View extraView;

	/**
	 * Passes a null view, so the superclass lookups throw as soon as this runs.
	 */
	protected ExtendedActionHolder() {
		super(null, null, null, null, null);
	}
}
