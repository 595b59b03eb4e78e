/*
 * Handles touches on one item of a WordSearchActivity list, tinting the item while it is pressed.
 * A press and release that stay within 40 pixels count as a tap, which stores the item's index
 * under the activity's preferenceKey and shows page 0. The press point is kept in the activity's
 * currentLevel and currentTopic fields, which every item's listener shares, and -1 there means no
 * press is in progress.
 */
package com.solrivo.android.main.activity;

import android.view.MotionEvent;
import android.view.View;

import com.solrivo.android.main.utility.Prefs;

public final class TapHighlightListener implements View.OnTouchListener {

	public final WordSearchActivity activity;
	public final int pressedColor;
	public final int itemIndex;
	public final int answerIndex;
	public final int correctColor;

	public TapHighlightListener(WordSearchActivity paramWordSearchActivity, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
		this.activity = paramWordSearchActivity;
		this.pressedColor = paramInt1;
		this.itemIndex = paramInt2;
		this.answerIndex = paramInt3;
		this.correctColor = paramInt4;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// The action is compared raw: 0 is down, 1 up and 2 move in MotionEvent. Cancel and any
		// action carrying a pointer index fall to the default case, which restores the resting
		// color.
		int action = event.getAction();
		int x = (int)event.getX();
		int y = (int)event.getY();
		WordSearchActivity wordSearchActivity = activity;
		switch (action) {
			case 2:
				// moving too far from the press point cancels the tap
				if (Math.abs(x - wordSearchActivity.currentLevel) >= 40 || Math.abs(y - wordSearchActivity.currentTopic) >= 40) {
					// -1 is opaque white as an ARGB int, the resting color of items that are not
					// the answer.
					v.setBackgroundColor(-1);
					wordSearchActivity.currentLevel = -1;
					wordSearchActivity.currentTopic = -1;
				}
				break;
			case 1:
				// The item whose itemIndex equals answerIndex keeps correctColor after release.
				if (this.itemIndex == this.answerIndex) {
					v.setBackgroundColor(this.correctColor);
				} else {
					v.setBackgroundColor(-1);
				}
				// Example: a press at (100, 50) and release at (130, 80) is within 40 on both
				// axes, so it counts as a tap, while a release at (140, 50) does not. The -1
				// checks reject a release that comes after a move has already cancelled the press.
				if (Math.abs(x - wordSearchActivity.currentLevel) < 40 && Math.abs(y - wordSearchActivity.currentTopic) < 40
						&& wordSearchActivity.currentLevel != -1 && wordSearchActivity.currentTopic != -1) {
					Prefs.putInt(wordSearchActivity, this.itemIndex, wordSearchActivity.preferenceKey);
					wordSearchActivity.showPage(0);
				}
				wordSearchActivity.currentLevel = -1;
				wordSearchActivity.currentTopic = -1;
				break;
			case 0:
				v.setBackgroundColor(this.pressedColor);
				wordSearchActivity.currentLevel = x;
				wordSearchActivity.currentTopic = y;
				break;
			default:
				if (this.itemIndex == this.answerIndex) {
					v.setBackgroundColor(this.correctColor);
				} else {
					v.setBackgroundColor(-1);
				}
				break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling, such as a
		// click listener, still runs.
		return false;
	}
}
