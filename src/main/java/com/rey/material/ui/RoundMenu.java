/*
 * A fan-shaped quick menu anchored to a bottom corner of the screen. It inflates a background, a
 * center icon, three arc views and a ring of item layers, and wires the indicator and middle arc
 * back to this layout. Every touch is intercepted here and also forwarded to the ring. A drag
 * rotates the ring and indicator live and snaps them on release, while a short tap clicks an item,
 * triggers an action, or selects one of three segments. Selection is kept in step across
 * `selectedIndex`, the indicator's index and the ring's index, and the touch fields carry state
 * from down to move to up.
 */
package com.rey.material.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bddroid.android.somali.R;
import com.google.android.gms.internal.ads.x4;

import app.dictionary.fragment.DelayedSetupTask;

import okhttp3.n_2;

import ui.menu.DisplayMetricsUtil;
import ui.menu.ArcMiddleFadeListener;
import ui.menu.CircularMenuLayout;
import menu.SegmentSwitchMap;

import util.WordChecker;

public class RoundMenu extends RelativeLayout {
	
	public final View backgroundView;
	public ImageView centerMenu = null;
	
	public final ArcMiddleView middleView;
	public final ArcOutsideView outsideView;
	public final ArcIndicatorView indicatorView;
	
	/**
	 * Assigned in the constructor before `resetViews()` runs, because `resetViews()` reads the
	 * ring's selected layer.
	 */
	public RingMenuView ringMenu = null;
	public CircularMenuLayout activeItems;

	public x4 touchedSegment;
	public float touchStartAngle;
	public float touchStartOffset;
	public float touchDownX, touchDownY;
	public float touchX, touchY;
	public boolean dragging;
	public boolean dragArmed;
	public int side;
	/**
	 * Default of 100 px, replaced in the constructor by 100 density-scaled units rounded to
	 * nearest, e.g. scale 2.625 gives 262.5 + 0.5, truncated to 263.
	 */
	public int menuRadius;

	/**
	 * Static, so the value looked up once is shared by every instance, and 0 means not yet
	 * resolved.
	 */
	public static int statusBarHeight;
	public int selectedIndex;

	// Long-press delay in milliseconds
	public final long longPressDelay;

	public final DelayedSetupTask longPressTask;

	public RoundMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		dragging = false;
		dragArmed = false;
		touchStartAngle = 0f;
		selectedIndex = 0;
		touchStartOffset = 0f;
		longPressDelay = 300L;
		side = 1;
		menuRadius = 100;
		longPressTask = new DelayedSetupTask(20, this);
		touchedSegment = null;

		// The children scale, fade and rotate continuously, so they are drawn through a hardware
		// layer.
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
		
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		inflater.inflate(R.layout.round_menu, this);
		backgroundView = findViewById(R.id.round_menu_background);
		indicatorView = (ArcIndicatorView) findViewById(R.id.fanIndicatorView);
		// Back-references are set right after inflation, before `resetViews()` or any touch can
		// use them.
		indicatorView.menu = this;
		middleView = (ArcMiddleView) findViewById(R.id.fanMiddleView);
		middleView.indicator = indicatorView;
		outsideView = (ArcOutsideView) findViewById(R.id.fanOutsideView);
		centerMenu = (ImageView) findViewById(R.id.center_menu);
		ringMenu = (RingMenuView) findViewById(R.id.ring_menu);

		menuRadius = (int) (100 * DisplayMetricsUtil.getScale(context) + 0.5f);
		// Starts every arc at alpha 0 so that `onAttachedToWindow` can reveal them with its grow
		// animations.
		resetViews();
	}
	
	/**
	 * Reads the platform's internal `status_bar_height` dimension by reflection and caches it. If
	 * the lookup throws, the trace is printed and 0 is returned, so the lookup is retried on the
	 * next call. The result is subtracted from raw Y so that touch positions are measured below
	 * the status bar.
	 */
	public final int getStatusBarHeight() {
		if (statusBarHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				statusBarHeight = getResources().getDimensionPixelSize((Integer) c.getField("status_bar_height").get(c.newInstance()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return statusBarHeight;
	}

	/**
	 * Only indices 0 to 2 are valid, and re-selecting the current index does nothing. The ring
	 * either rotates by the index difference or, when jumping between 0 and 2, hides layer 1 and
	 * rotates one slot the other way. Example of the plain branch: ring index 1 to 2 with
	 * `currentIndex` 5 gives `currentIndex` 4, then the ring rotates to 4 slot angles.
	 */
	public final void selectIndex(int newIndex) {
		if (newIndex == selectedIndex || newIndex < 0 || newIndex > 2) {
			return;
		}
		selectedIndex = newIndex;

		if (indicatorView.selectedIndex != newIndex) {
			indicatorView.selectedIndex = newIndex;
			indicatorView.targetAngle = indicatorView.angleForIndex(newIndex);
			indicatorView.animateArc(false);
		}

		int ringIndex = ringMenu.selectedIndex;
		if (ringIndex != newIndex) {
			CircularMenuLayout[] layers = ringMenu.items;
			// Both direction branches perform the same steps.
			if (ringMenu.direction == 1) {
				if (newIndex == 2 && ringIndex == 0) {
					// For a 0-to-2 jump, the middle layer is hidden and layer 2 is placed in the
					// slot next to the current one. The ring then turns a single slot instead of
					// passing through layer 1.
					layers[1].setVisibility(View.INVISIBLE);
					ringMenu.layoutItem(layers[2], ringMenu.getSlotForItem(ringMenu.currentIndex, 1));
					ringMenu.animateRotation(ringMenu.getSlotAngle() * (ringMenu.currentIndex - 1));
					ringMenu.targetIndex = ringMenu.currentIndex -= 2;
				} else if (newIndex == 0 && ringIndex == 2) {
					layers[1].setVisibility(View.INVISIBLE);
					ringMenu.layoutItem(layers[0], ringMenu.getSlotForItem(ringMenu.currentIndex, 1));
					ringMenu.animateRotation(ringMenu.getSlotAngle() * (ringMenu.currentIndex + 1));
					ringMenu.targetIndex = ringMenu.currentIndex += 2;
				} else {
					ringMenu.currentIndex -= newIndex - ringIndex;
					ringMenu.animateRotation(ringMenu.getSlotAngle() * ringMenu.currentIndex);
					ringMenu.targetIndex = ringMenu.currentIndex;
				}
			} else if (newIndex == 2 && ringIndex == 0) {
				layers[1].setVisibility(View.INVISIBLE);
				ringMenu.layoutItem(layers[2], ringMenu.getSlotForItem(ringMenu.currentIndex, 1));
				ringMenu.animateRotation(ringMenu.getSlotAngle() * (ringMenu.currentIndex - 1));
				ringMenu.targetIndex = ringMenu.currentIndex -= 2;
			} else if (newIndex == 0 && ringIndex == 2) {
				layers[1].setVisibility(View.INVISIBLE);
				ringMenu.layoutItem(layers[0], ringMenu.getSlotForItem(ringMenu.currentIndex, 1));
				ringMenu.animateRotation(ringMenu.getSlotAngle() * (ringMenu.currentIndex + 1));
				ringMenu.targetIndex = ringMenu.currentIndex += 2;
			} else {
				ringMenu.currentIndex -= newIndex - ringIndex;
				ringMenu.animateRotation(ringMenu.getSlotAngle() * ringMenu.currentIndex);
				ringMenu.targetIndex = ringMenu.currentIndex;
			}
			ringMenu.selectedIndex = newIndex;
		}
	}
	
	/**
	 * Ends a gesture. A drag settles the indicator and ring onto their target positions, unless an
	 * animation is already running. Otherwise the touch is treated as a tap and routed by the
	 * hit-test result.
	 */
	public final void handleTouchUp(MotionEvent event) {
		
		touchX = event.getRawX();
		touchY = event.getRawY() - getStatusBarHeight();
		if (dragging) {
			// Settle on the target positions
			if (indicatorView.animator == null) {
				indicatorView.animateArc(true);
			}
			if (ringMenu.animator == null) {
				// Commits the index chosen during the drag, so the rotation lands on a whole slot.
				ringMenu.currentIndex = ringMenu.targetIndex;
				ringMenu.animateRotation(ringMenu.getSlotAngle() * ringMenu.currentIndex);
			}
			dragging = false;
			touchStartAngle = 0f;
			touchStartOffset = 0f;
			return;
		}

		touchedSegment = indicatorView.hitTest(event.getX(), event.getY());
		int switch_on = WordChecker.ordinal(touchedSegment.a);

		switch (SegmentSwitchMap.cases[switch_on]) {
		case 3:
			// A tap means less than 10 px of movement on both axes since the touch went down.
			if (Math.abs(touchDownX - touchX) < 10 && Math.abs(touchDownY - touchY) < 10) {
				CircularMenuLayout activeLayer = ringMenu.getSelectedItem();
				
				for (int i = 0; i < activeLayer.childViews.size(); i++) {

					View child = (View) activeLayer.childViews.get(i);
					final Rect hitRect = new Rect();
					final int[] screenPos = new int[2];
					child.getDrawingRect(hitRect);
					child.getLocationOnScreen(screenPos);
					hitRect.offset(screenPos[0], screenPos[1]);
					
					// While item animations are pending, each child's drawn rect is moved along
					// the line from the layer's anchor to the item. Items 0 to 3 use `offsets[0]`
					// and later items use `offsets[1]`. Y is negated because screen Y grows
					// downward. Example: an item 30 px right and 40 px up (relative -40) with
					// offset 10 gives a shift of (6, +8) before negation.
					if (activeLayer.pendingAnimations.size() > 0) {
						// Shift the hit area along the item's direction from the anchor point
						Point itemPosition = activeLayer.getItemPosition(i);
						Point item_center_point = activeLayer.getAnchorPoint();
						Point item_relative_center_point = new Point(itemPosition.x - item_center_point.x, itemPosition.y - item_center_point.y);
						double lineLength = Math.sqrt(Math.pow(item_relative_center_point.x, 2) + Math.pow(item_relative_center_point.y, 2));
						
						int offset_idx = i < 4 ? 0 : 1;
						int offsetX = (int) (activeLayer.offsets[offset_idx] * item_relative_center_point.x / lineLength);
						int offsetY = (int) (activeLayer.offsets[i < 4 ? 0 : 1] * item_relative_center_point.y / lineLength);
						
						hitRect.offset(offsetX, -offsetY);
					}
					// The first child whose rect contains the raw touch point is clicked, and the
					// gesture ends without reaching the next case.
					if (hitRect.contains((int) event.getRawX(), (int) event.getRawY())) {
						child.callOnClick();
						return;
					}
				}
			}
			// fall through
		case 4:
			if (Math.abs(touchDownX - touchX) < 10 && Math.abs(touchDownY - touchY) < 10) {
				n_2.c();
			}
			return;
		case 2:
			// Selects the segment index carried in the hit result's `b` field.
			selectIndex(touchedSegment.b);
			return;
		}
	}
	
	/**
	 * Hides the center icon and the three arcs, and opens the ring's current layer.
	 * `onAttachedToWindow` later brings the alphas back to 1.
	 */
	public final void resetViews() {
		centerMenu.setAlpha(0f);
		middleView.setAlpha(0f);
		indicatorView.setAlpha(0f);
		outsideView.setAlpha(0f);
		activeItems = ringMenu.getSelectedItem();
		activeItems.animateOpen();
	}
	
	@Override
	public final void onAttachedToWindow() {
		
		super.onAttachedToWindow();
		
		backgroundView.setBackground(getResources().getDrawable(R.drawable.fan_background));
		
		centerMenu.setAlpha(1f);
		
		// On side 1 the pivot is the bottom-left corner (0, radius). On other sides it is (radius,
		// radius), the bottom-right corner, so the icon grows out of the corner.
		float pivotX;
		float pivotY;
		
		if (side == 1) {
			pivotX = 0;
			pivotY = menuRadius;
		} else {
			pivotX = menuRadius;
			pivotY = pivotX;
		}
		
		Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f, pivotX, pivotY);
    	animation.setDuration(50);
		centerMenu.startAnimation(animation);
		
		middleView.setAlpha(1f);
		float middlePivotX;
		float middlePivotY;
		if (middleView.direction == 1) {
			middlePivotX = 0;
			middlePivotY = middleView.size;
		} else {
			middlePivotX = middleView.size;
			middlePivotY = middlePivotX;
		}
		
		animation = new ScaleAnimation(0f, 1f, 0f, 1f, middlePivotX, middlePivotY);
    	// Durations of 50, 150 and 320 ms make the center, middle and outer arcs finish growing in
    	// that order.
    	animation.setDuration(150);
    	animation.setAnimationListener(new ArcMiddleFadeListener(middleView, 0));
		
		middleView.startAnimation(animation);
		
		outsideView.setAlpha(1f);
		float outsidePivotX;
		float outsidePivotY;
		if (outsideView.direction == 1) {
			outsidePivotX = 0;
			outsidePivotY = outsideView.size;
		} else {
			outsidePivotX = outsideView.size;
			outsidePivotY = outsidePivotX;
		}
		animation = new ScaleAnimation(0f, 1f, 0f, 1f, outsidePivotX, outsidePivotY);
    	animation.setDuration(320);
		outsideView.startAnimation(animation);
		
		CircularMenuLayout layer = ringMenu.getSelectedItem();
		layer.setAlpha(1f);
		
		// At most nine items are animated, and `pendingAnimations` must have an entry for each
		// child index reached.
		for (int i = 0; i < layer.childViews.size() && i < 9; i++) {
			View child = (View) layer.childViews.get(i);
			Animation item_animation = (Animation) layer.pendingAnimations.get(i);
			child.startAnimation(item_animation);
		}
	}
	
	@Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        
		int middleSizeX = middleView.getMeasuredWidth();
		int middleSizeY = middleView.getMeasuredHeight();
		int indicatorSizeX = indicatorView.getMeasuredWidth();
		int indicatorSizeY = indicatorView.getMeasuredHeight();
		int outsideSizeX = outsideView.getMeasuredWidth();
		int outsideSizeY = outsideView.getMeasuredHeight();
		int ringSizeX = ringMenu.getMeasuredWidth();
		int ringSizeY = ringMenu.getMeasuredHeight();
		
		// On sides other than 1, the icon and arcs are pinned to the bottom-right corner. The ring
		// is centered on that corner, so only a quarter of it is on screen.
		if (side != 1) {
			
			centerMenu.setImageResource(R.drawable.ic_center_menu_right);
	        centerMenu.layout(right - centerMenu.getMeasuredWidth(), bottom - centerMenu.getMeasuredHeight(), right, bottom);
	        middleView.layout(right - middleSizeX, bottom - middleSizeY, right, bottom);
	        indicatorView.layout(right - indicatorSizeX, bottom - indicatorSizeY, right, bottom);
	        outsideView.layout(right - outsideSizeX, bottom - outsideSizeY, right, bottom);
	        
	        ringMenu.layout(right - ringSizeX / 2, bottom - ringSizeY / 2, right + ringSizeX / 2, bottom + ringSizeY / 2);
		} else {
			// Side 1: the ring is centered on the bottom-left corner.
			ringMenu.layout(-ringSizeX / 2, bottom - ringSizeY / 2, ringSizeX / 2, bottom + ringSizeY / 2);
		}
		
		// Pivoting at the ring's center makes `setRotation` turn it around the anchored corner.
		ringMenu.setPivotX(ringSizeX / 2);
		ringMenu.setPivotY(ringSizeY / 2);
		
    }

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		// Children never receive touches directly. All input comes through `onTouchEvent`, which
		// forwards it to the ring itself.
		return true;
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// While the static flag `n_2.v` is false, touches are not consumed.
		if (!n_2.v) {
			return false;
		}
		
		ringMenu.onTouchEvent(event);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Arms the long-press task for 300 ms. Any move or lift removes it.
			getHandler().postDelayed(longPressTask, longPressDelay);
			if (indicatorView.animator != null || ringMenu.animator != null) {
				if (indicatorView.animator != null) {
					// The indicator angle is snapped to its target before the animator is
					// cancelled, so the drag starts from a settled position.
					indicatorView.currentAngle = indicatorView.targetAngle;
					indicatorView.animator.cancel();
				}
				if (ringMenu.animator != null) {
					ringMenu.animator.cancel();
				}
			}
			touchedSegment = indicatorView.hitTest(event.getX(), event.getY());
			switch (SegmentSwitchMap.cases[WordChecker.ordinal(touchedSegment.a)]) {
			case 3:
			case 4:
				dragging = false;
				// A drag can be armed only when the touch goes down on case 3 or 4. It records the
				// hit result's `c` value and the indicator angle as the drag origin.
				touchStartAngle = touchedSegment.c;
				touchStartOffset = indicatorView.currentAngle;
				dragArmed = true;
			}
			touchDownX = event.getRawX();
			touchDownY = event.getRawY() - getStatusBarHeight();
			touchX = event.getRawX();
			touchY = event.getRawY() - getStatusBarHeight();
			break;
		case MotionEvent.ACTION_UP:
			getHandler().removeCallbacks(longPressTask);
			handleTouchUp(event);
			break;
		case MotionEvent.ACTION_MOVE:
			getHandler().removeCallbacks(longPressTask);

			touchX = event.getRawX();
			touchY = event.getRawY() - getStatusBarHeight();
			touchedSegment = indicatorView.hitTest(event.getX(), event.getY());

			switch (SegmentSwitchMap.cases[WordChecker.ordinal(touchedSegment.a)]) {
			case 3:
			case 4:
				// A drag starts once movement exceeds 10 px on either axis. Clearing `dragArmed`
				// keeps it from restarting within the same gesture.
				if (Math.abs(touchDownX - touchX) > 10 || Math.abs(touchDownY - touchY) > 10) {
					if (dragArmed) {
						dragging = true;
						dragArmed = false;
					}
				}

				if (dragging) {
					// A negative `c` value ends the drag as if the finger had lifted.
					if (touchedSegment.c < 0) {
						handleTouchUp(event);
						return true;
					}
					if (dragging) {

						// The change in `c` since the touch went down is clamped to ±90, and
						// changes under 1 are ignored. `calc` scales it to -1..1, and beyond 0.2
						// (18 units) the drag switches one slot. Example: 60 to 30 gives diff 30
						// and calc 0.33, so `switchRingIndex` is -1, the ring is offset by 30, and
						// the indicator moves by -10.
						float diff = touchStartAngle - touchedSegment.c;

						if (diff > 90) {
							diff = 90;
						}
						if (!(diff >= -90)) {
							diff = -90;
						}

						if (Math.abs(diff) < 1) {
							return true;
						}

						float calc = diff / 90;
						if (!(calc >= -1) || !(calc <= 1)) {
							return true;
						}

						int switchRingIndex = 0;
						if (Math.abs(calc) > 0.2f) {
							switchRingIndex = calc < 0 ? 1 : -1;
						}
						// On sides other than 1 the ring mirrors the drag direction.
						if (side != 1) {
							calc = -calc;
						}
						
						// Live rotation is the committed slot angle plus the drag offset. It is
						// applied only when no ring animation is running.
						if (ringMenu.animator == null) {
							ringMenu.angle = calc * 90;
							ringMenu.setRotation(ringMenu.getSlotAngle() * ringMenu.currentIndex + ringMenu.angle);
							if (switchRingIndex != 0) {
								ringMenu.targetIndex = ringMenu.currentIndex - switchRingIndex;
							}
						}

						float indicatorAngle = touchStartOffset - calc * 30;
						if (indicatorView.animator == null) {
							indicatorView.currentAngle = indicatorAngle;
							if (switchRingIndex != 0) {
								// Wrap around the three segments
								int nextIndex = indicatorView.selectedIndex + switchRingIndex;
								if (nextIndex >= 3) {
									nextIndex -= 3;
								} else if (nextIndex < 0) {
									nextIndex += 3;
								}
								indicatorView.targetAngle = indicatorView.angleForIndex(nextIndex);
							}
							indicatorView.invalidate();
						}
					}
				}
			}
			break;
		}
		return true;
	}
}
