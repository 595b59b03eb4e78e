/*
 * Applies view changes for a PopupTask, reaching the overlay through that task: code 0 hides the
 * history list, and any other code resets the expand icon to the down arrow.
 */
package app.dictionary.popup;

import android.view.View;
import android.widget.ImageView;

import com.bddroid.android.somali.R;

public final class PopupViewTask implements Runnable {
		public final int action;
		public final PopupTask task;
		
		public PopupViewTask(PopupTask task, int action) {
			this.action = action;
			this.task = task;
		}
		
		@Override
		public void run() {
			switch (action) {
			case 0: {
				PopupTask task = this.task;
				InstantScanOverlay popup = task.popup;
				popup.historyList.setVisibility(View.GONE);
				break; }
			default: {
				View rootView = task.popup.rootView;
				// Skipped when the overlay has no root view.
				if (rootView == null) {
					break;
				}
				ImageView expand = (ImageView) rootView.findViewById(R.id.expand);
				expand.setImageResource(R.drawable.double_down);
				break; }
			}
		}
	}
