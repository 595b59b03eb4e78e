/*
 * Runs one timer tick whose work is picked by the type given at construction. Type 6 and any
 * unlisted type advance a SelbeFenView's board counter and pause countdown and redraw it when
 * needed. Types 0 to 5 each cast the target to one specific activity or fragment and hand a
 * follow-up runnable to its UI thread or handler. The target must be of the class its type
 * expects; only types 2 and 5 catch the resulting exception, so any other mismatch escapes run on
 * the timer thread.
 */
package com.solrivo.android.main.activity;

import java.util.TimerTask;

import androidx.activity.e_2;

import adapter.CallbackAdapter;
import app.dictionary.fragment.DelayedSetupTask;
import app.dictionary.fragment.BaseListFragment;
import app.dictionary.fragment.WordListFragment;
import app.selbefen.SelbeFenView;
import display.Repaintable;
import puzzle.Board;

public final class DelayedTask extends TimerTask {

	public final int type;
	public final Object target;

	public DelayedTask(int paramInt, Object paramObject) {
		this.type = paramInt;
		this.target = paramObject;
	}

	/**
	 * The CallbackAdapter argument is not kept; type 6 has no case of its own, so it takes the
	 * default branch in run.
	 */
	public DelayedTask(CallbackAdapter paramCallbackAdapter, Repaintable paramRepaintable) {
		this.type = 6;
		this.target = paramRepaintable;
	}

	@Override
	public final void run() {
		switch (this.type) {
			default: {
				Repaintable repaintable = (Repaintable)this.target;
				if (repaintable != null) {
					// The Repaintable is cast to SelbeFenView, so any other implementation throws
					// ClassCastException here.
					SelbeFenView selbeFenView = (SelbeFenView)repaintable;
					if (selbeFenView.canvas != null) {
						Board board = selbeFenView.board;
						if (board != null && board.started) {
							// Example: a counter of 199 becomes 200, and 199/100 = 1 differs from
							// 200/100 = 2, so needsRedraw is set; going from 200 to 201 leaves it
							// as it was.
							int ticks = board.counter;
							// redraw each time the tick count crosses a multiple of 100
							if (ticks / 100 != (board.counter = ticks + 1) / 100)
								selbeFenView.needsRedraw = true;
						}
					}
					// While paused, cacheCapacity counts down once per tick, and a tick that finds
					// it at 0 or below sets finished instead. A capacity of 3 therefore sets
					// finished on the fourth paused tick.
					if (selbeFenView.paused) {
						int remaining = selbeFenView.cacheCapacity;
						if (remaining > 0) {
							selbeFenView.cacheCapacity = remaining - 1;
						} else {
							selbeFenView.finished = true;
						}
					}
					// drawFrame runs whenever needsRedraw is set, whether by this tick or earlier,
					// because nothing in this method clears the flag.
					if (selbeFenView.needsRedraw)
						selbeFenView.drawFrame();
				}
				return;
			}
			case 5:
				try {
					WordListFragment wordListFragment = (WordListFragment)this.target;
					DelayedSetupTask delayedSetupTask = new DelayedSetupTask(5, this);
					// getActivity returns null once the fragment is detached; the exception that
					// follows is caught and printed, so the timer thread survives.
					wordListFragment.getActivity().runOnUiThread((Runnable)delayedSetupTask);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				return;
			case 4: {
				// Unlike type 5, this cast sits outside the try, so a target of the wrong class is
				// not caught.
				BaseListFragment timedFragment = (BaseListFragment)this.target;
				try {
					DelayedSetupTask delayedSetupTask = new DelayedSetupTask(0, this);
					timedFragment.getActivity().runOnUiThread((Runnable)delayedSetupTask);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				timedFragment.getClass();
				return;
			}

			case 3: {
				ActionRunnable actionRunnable1 = new ActionRunnable(12, this);
				MCQActivity mCQActivity = (MCQActivity)this.target;
				mCQActivity.runOnUiThread((Runnable)actionRunnable1);
				return;
			}

			case 2:
				try {
					ActionRunnable actionRunnable = new ActionRunnable(11, this);
					GREListActivity gREListActivity = (GREListActivity)this.target;
					gREListActivity.runOnUiThread((Runnable)actionRunnable);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				return;
			case 1: {
				e_2 delayedAction = new e_2(29, this);
				ActivityWordMatching activityWordMatching = (ActivityWordMatching)this.target;
				activityWordMatching.runOnUiThread((Runnable)delayedAction);
				return;
			}
			case 0:
				break;
		}
		// Type 0 posts through the activity's handler field instead of runOnUiThread, so the
		// runnable runs on that handler's looper.
		ActivitySpellingTest activitySpellingTest = (ActivitySpellingTest)this.target;
		e_2 delayedAction = new e_2(23, this);
		activitySpellingTest.handler.post((Runnable)delayedAction);
	}
}
