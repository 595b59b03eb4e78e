/*
 * Holds three CircularMenuLayout children in the quadrants of a 2x2 grid, each rotated to match
 * its quadrant, and rotates the whole view in 90-degree steps, negative when direction is not 1.
 * currentIndex counts those steps. animateRotation animates the rotation property, and settle
 * re-lays out the children, commits targetIndex, snaps the rotation to an exact step and derives
 * selectedIndex from the current slot. getSelectedItem returns null while an animation is pending
 * or when the slot holds no item.
 */
package com.rey.material.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import animation.ViewUpdateListener;

import ui.menu.CircularMenuLayout;
import ui.menu.MenuAnimatorListener;

public class RingMenuView extends FrameLayout
{
	public final CircularMenuLayout[] items = new CircularMenuLayout[]{null, null, null};
	public int targetIndex = 0;
	public int currentIndex = 0;
	public float angle = 0;
	public ObjectAnimator animator = null;
	public int direction = 1;
	public int selectedIndex = 0;
	
	public final int getSlotAngle()
	{
		return direction == 1 ? 90 : -90;
	}
	
	public final int getCurrentSlot()
	{
		if (direction == 1)
		{
			int index = currentIndex % 3;
			int[] slots = new int[]{0, 1, 3};
			// Java's % can be negative, so 3 is added back; currentIndex -1 gives index 2, which
			// maps to slot 3 when direction is 1.
			return slots[index >= 0 ? index : index + 3];
		}
		else
		{
			int index = currentIndex % 3;
			int[] slots = new int[]{3, 2, 0};
			return slots[index >= 0 ? index : index + 3];
		}
	}
	
	public final int getSlotForItem(int menuIndex, int itemIndex)
	{
		if (direction == 1)
		{
			int[] keys = new int[]{-1, -5, 3};
			// (menuIndex - key) is normalised into 0..11 and divided by 3 to give a slot from 0 to
			// 3. With menuIndex 0, item 0 gives 1/3 = 0, item 1 gives 5/3 = 1, and item 2 gives -3
			// → 9 → 3. The other direction mirrors the result with 3 - m.
			int m = (menuIndex - keys[itemIndex]) % 12;
			m = (m >= 0 ? m : m + 12) / 3;
			return m;
		}
		else
		{
			int[] keys = new int[]{-1, -5, 3};
			int m = (menuIndex - keys[itemIndex]) % 12;
			m = (m >= 0 ? m : m + 12) / 3;
			return 3-m;
		}
	}

	public final void layoutItem(CircularMenuLayout item, int slot)
	{
		if (direction == 1)
		{
			// The measured height is the quadrant side. Slots 0 to 3 are top-right, bottom-right,
			// bottom-left and top-left, and each slot adds 90 degrees of rotation.
			int s = item.getMeasuredHeight();
			item.setVisibility(View.VISIBLE);

			switch (slot)
			{
				case 0:
					item.layout(s, 0, 2 * s, s);
					item.setRotation(0);
					break;

				case 1:
					item.layout(s, s, 2 * s, 2 * s);
					item.setRotation(90);
					break;

				case 2:
					item.layout(0, s, s, 2 * s);
					item.setRotation(180);
					break;

				case 3:
					item.layout(0, 0, s, s);
					item.setRotation(270);
					break;
			}
		}
		else
		{
			int s = item.getMeasuredHeight();
			item.setVisibility(View.VISIBLE);

			switch (slot)
			{
				case 0:
					// For this direction every slot's rotation is 90 degrees further than for
					// direction 1, wrapping 270 to 0.
					item.layout(s, 0, 2 * s, s);
					item.setRotation(90);
					break;

				case 1:
					item.layout(s, s, 2 * s, 2 * s);
					item.setRotation(180);
					break;

				case 2:
					item.layout(0, s, s, 2 * s);
					item.setRotation(270);
					break;

				case 3:
					item.layout(0, 0, s, s);
					item.setRotation(0);
					break;
			}
		}
	}

	public final void settle()
	{
		if (animator != null)
		{
			// Clearing animator lets getSelectedItem return an item again.
			animator = null;

			for (int i = 0; i < items.length; i++)
			{
				CircularMenuLayout item = items[i];
				int slot = getSlotForItem(currentIndex, i);
				layoutItem(item, slot);
			}

			currentIndex = targetIndex;
			// The rotation snaps to an exact multiple of the step; targetIndex 2 with direction 1
			// gives 180.
			setRotation(getSlotAngle() * currentIndex);

			if (direction == 1)
			{
				// The array maps the current slot to an item index. -1 marks the slot with no
				// selectable item, and getSelectedItem returns null for it.
				int[] indexes = new int[]{0, 2, -1, 1};
				selectedIndex = indexes[getCurrentSlot()];
			}
			else
			{
				int[] indexes = new int[]{1, -1, 2, 0};
				selectedIndex = indexes[getCurrentSlot()];
			}
			invalidate();
		}
	}

	@SuppressWarnings("deprecation")
	public RingMenuView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setLayerType(LAYER_TYPE_HARDWARE, new Paint());

		// The three children are built with indexes 0 to 2 from the application context.
		items[0] = new CircularMenuLayout(context.getApplicationContext(), 0);
		items[1] = new CircularMenuLayout(context.getApplicationContext(), 1);
		items[2] = new CircularMenuLayout(context.getApplicationContext(), 2);

		for (int i = 0; i < items.length; i++)
			addView(items[i]);
	}

	public final CircularMenuLayout getSelectedItem()
	{
		if (animator == null && selectedIndex >= 0 && selectedIndex < items.length)
			return items[selectedIndex];

		return null;
	}
	
	public final void animateRotation(float target)
	{
		float current = getRotation();
		float maxDuration = 300;
		animator = ObjectAnimator.ofFloat(this, "rotation", current, target);
		// The duration is 300 ms times the square root of the turn measured in quarter turns,
		// capped at 300 ms: 22.5 degrees gives sqrt(0.25) × 300 = 150 ms.
		animator.setDuration(Math.min((long) (maxDuration * (float) Math.sqrt(Math.abs(target - current) / 90.0f)), (long) maxDuration));
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ViewUpdateListener(this));
		animator.addListener(new MenuAnimatorListener(1, this));
		animator.start();
	}
	
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		
		// The size is taken from item 0's measurement alone, doubled to hold the 2x2 grid.
		setMeasuredDimension(items[0].getMeasuredWidth() * 2, items[0].getMeasuredHeight() * 2);
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		// The bounds passed in are ignored; the placement depends only on currentIndex and
		// direction.
		for (int i = 0; i < items.length; i++)
		{
			CircularMenuLayout item = items[i];
			int slot = getSlotForItem(currentIndex, i);
			layoutItem(item, slot);
		}
	}
}
