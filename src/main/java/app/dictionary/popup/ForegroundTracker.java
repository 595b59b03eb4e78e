/*
 * Tracks the most recently created or resumed activity and keeps a running count of resumes minus
 * pauses, sending a local broadcast with a "foreground" flag on each resume and pause. Only
 * create, resume and pause do any work; the other lifecycle callbacks are empty.
 */
package app.dictionary.popup;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.solrivo.android.main.utility.DictionaryUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
	/**
	 * Set by onActivityCreated and onActivityResumed; nothing here clears it when an activity is
	 * destroyed.
	 */
	public Activity activity;
	/**
	 * Goes up on each resume and down on each pause, for example A resumed (1), B resumed before A
	 * paused (2), A paused (1).
	 */
	public int activityCount;

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		this.activity = activity;
	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {
		this.activity = activity;

		activityCount++;
		byte[] bytes = DictionaryUtils.byteData;
		// tell the service component that the app is in the foreground
		final Intent intent = new Intent("com.sample.servicecomponent.updated");
		intent.putExtra("foreground", true);

		// LocalBroadcastManager delivers only within this process, to receivers registered for
		// this exact action string.
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
	}

	@Override
	public void onActivityPaused(Activity activity) {
		activityCount--;
		byte[] bytes = DictionaryUtils.byteData;
		
		// tell the service component that the app left the foreground
		final Intent intent = new Intent("com.sample.servicecomponent.updated");
		intent.putExtra("foreground", false);
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}
}
