/*
 * Records where each intercepted RecyclerView touch lands, on a host chosen by type. Type 0 writes
 * to a WordBookActivity, 1 to a DisplaySettingsFragment's dragOffset, 2 to a HomeFragment, and any
 * other type to a TabReorderFragment. The listener never claims a gesture, so scrolling and item
 * touches go on as usual.
 */
package com.solrivo.android.main.activity;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.fragment.DisplaySettingsFragment;
import app.dictionary.fragment.HomeFragment;
import app.dictionary.fragment.TabReorderFragment;

public final class RecyclerTouchTracker implements RecyclerView.OnItemTouchListener {
	public final Object target;

	public final int type;

	/**
	 * The type must match the class of o, since onInterceptTouchEvent casts without checking.
	 */
	public RecyclerTouchTracker(int v, Object o) {
		this.type = v;
		this.target = o;
	}

	private final void disallowWordBook(boolean param1Boolean) {}

	private final void disallowDisplay(boolean param1Boolean) {}

	private final void disallowHome(boolean param1Boolean) {}

	private final void disallowTabReorder(boolean param1Boolean) {}

	private final void touchWordBook(RecyclerView param1RecyclerView, MotionEvent param1MotionEvent) {}

	private final void touchDisplay(RecyclerView param1RecyclerView, MotionEvent param1MotionEvent) {}

	private final void touchHome(RecyclerView param1RecyclerView, MotionEvent param1MotionEvent) {}

	private final void touchTabReorder(RecyclerView param1RecyclerView, MotionEvent param1MotionEvent) {}

	@Override
	public final boolean onInterceptTouchEvent(RecyclerView param1RecyclerView, MotionEvent param1MotionEvent) {
		switch (this.type) {
			default:
				((TabReorderFragment)this.target).touchPoint.set(param1MotionEvent.getX(), param1MotionEvent.getY());
				return false;
			case 2:
				((HomeFragment)this.target).touchPoint.set(param1MotionEvent.getX(), param1MotionEvent.getY());
				return false;
			case 1:
				((DisplaySettingsFragment)this.target).dragOffset.set(param1MotionEvent.getX(), param1MotionEvent.getY());
				return false;
			case 0:
				break;
		}
		((WordBookActivity)this.target).touchPoint.set(param1MotionEvent.getX(), param1MotionEvent.getY());
		return false;
	}

	@Override
	public final void onRequestDisallowInterceptTouchEvent(boolean paramBoolean) {
		int v = this.type;
	}

	@Override
	public final void onTouchEvent(RecyclerView recyclerView, MotionEvent param1MotionEvent) {
		int v = this.type;
	}
}
