package app.dictionary.popup;

import android.content.ClipboardManager;
import android.content.Intent;

import com.solrivo.android.main.DictionaryApplication;
import com.solrivo.android.main.activity.ShareActivity;
import com.solrivo.android.main.service.DictionaryService;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

// Opens the scanning screen whenever new text lands on the clipboard
public final class ClipboardWatcher implements ClipboardManager.OnPrimaryClipChangedListener {
	public final DictionaryService service;
	
	public ClipboardWatcher(DictionaryService service) {
		this.service = service;
	}
	
	@Override
	public void onPrimaryClipChanged() {
		DictionaryService service = this.service;
		final String text = DictionaryUtils.getClipboardText(service.getApplicationContext());
		if (text == null || text.isEmpty()) {
			return;
		}
		
		try {
			// If reading the popup state throws, the change is dropped instead of opening the
			// screen.
			if (DictionaryApplication.appState.isSuppressed()) {
				return;
			}
		} catch (Exception e) {
			return;
		}

		// Nothing opens unless the "k67" preference is true; the default is false.
		final boolean enabled = Prefs.getBoolean(service, "k67", false);
		if (!enabled) {
			return;
		}
		
		// ignore clipboard changes arriving within a second of the last one
		final long now = System.currentTimeMillis();
		// The one-second window is measured from the last scan that opened the screen, because
		// skipped changes never update service.lastTime.
		if (now - service.lastTime < 1000) {
			return;
		}
		service.lastTime = now;
		
		final Intent intent = new Intent(service, ShareActivity.class);
		// ShareActivity receives the "scanning" type on the intent to tell this launch apart from
		// a normal share.
		intent.setType("scanning");
		// A service has no task of its own, so starting an activity from it needs NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(intent);
	}
	
}
