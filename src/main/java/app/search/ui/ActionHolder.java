/*
 * Row holder that adds add, delete and remove buttons and a date view to the base row. One extra
 * listener, when given, is set on those three buttons and on the base class's mic button, so it
 * receives clicks from all four; with null, none of them get a listener from here.
 */
package app.search.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bddroid.android.somali.R;

public class ActionHolder extends EntryHolder {

	public final ImageView addButton;
	public final TextView dateView;
	public final ImageView deleteButton;
	public final ImageView removeButton;

	public ActionHolder(Context context, View view, android.view.View.OnClickListener onclicklistener, android.view.View.OnLongClickListener onlongclicklistener, android.view.View.OnClickListener onclicklistener1) {
		super(context, view, onclicklistener, onlongclicklistener);
		addButton = (ImageView)view.findViewById(R.id.add);
		deleteButton = (ImageView)view.findViewById(R.id.del);
		removeButton = (ImageView)view.findViewById(R.id.remove);
		dateView = (TextView)view.findViewById(R.id.date);
		// When a listener is given, the layout must hold all four button ids, or setting it fails
		// on a missing view.
		if(onclicklistener1 != null) {
			addButton.setOnClickListener(onclicklistener1);
			deleteButton.setOnClickListener(onclicklistener1);
			removeButton.setOnClickListener(onclicklistener1);
			micButton.setOnClickListener(onclicklistener1);
		}
	}
}
