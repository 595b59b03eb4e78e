/*
 * A relative layout that holds a drag view above a second view and moves the drag view between a
 * spot at the top (fraction 0) and one at the bottom right (fraction 1), or sideways by the
 * DragState's slide offset. Attributes read in the constructors are handed in onFinishInflate to a
 * vertical or horizontal DragState, which supplies sizes and offsets, and to a ViewDragHelper that
 * performs the moves. Touches are screened in onInterceptTouchEvent, then fed to the helper in
 * onTouchEvent, where short taps minimize or maximize. Each move starts a settle animation that
 * computeScroll keeps running frame by frame, and when an activity holder is set some moves also
 * show or hide its floating action button.
 */
package com.solrivo.android.main.view.pedrovgs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.BackKeyHandler;
import com.solrivo.android.main.fab.FloatingActionButton;

import androidx.customview.widget.ViewDragHelper;

import f1.CircleStyleables;

import app.drag.DraggableViewCallback;

import w8.DragState;
import w8.HorizontalDragState;
import w8.VerticalDragState;

public class DraggableView extends RelativeLayout {
    /**
     * Drag view height in pixels from XML; the default -1, or any value not above 0, leaves the
     * inflated layout height alone.
     */
    public int fixedHeight;
    /**
     * Both ratios default to 2.0 and are only copied into the DragState in onFinishInflate.
     */
    public float horizontalRatio;
    public float verticalRatio;
    /**
     * Both margins default to 30 pixels and are also copied into the DragState.
     */
    public int topMargin;
    public int bottomMargin;
    /**
     * Looked up among the children in onFinishInflate, defaulting to R.id.drag_view and
     * R.id.second_view.
     */
    public int dragViewId;
    public int secondViewId;
    /**
     * True selects VerticalDragState, false HorizontalDragState.
     */
    public boolean verticalLayout;
    public boolean draggable;
    /**
     * A tap on the drag view at the top minimizes only when minimizeOnClick is set, and a tap on a
     * minimized view maximizes only when maximizeOnClick is set.
     */
    public boolean minimizeOnClick;
    public boolean maximizeOnClick;
    /**
     * Optional; when null, the slide, minimize and maximize methods skip every floating action
     * button change.
     */
    public BackKeyHandler activityHolder;
    public View secondView;
    public DragState positionCalculator;
    /** Same object as positionCalculator (the name DraggableViewCallback reads). */
    public DragState dragState;
    /** Fade the minimized view while it is dragged sideways. */
    public boolean fadeOnHorizontalDrag;
    public View dragView;
    public ViewDragHelper dragHelper;
    /**
     * X of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    public float touchDownX;
    /**
     * -1 equals MotionEvent.INVALID_POINTER_ID, the value before any ACTION_DOWN.
     */
    public int activePointerId = -1;

    public DraggableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public DraggableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Initialize attributes.
     */
    public final void initAttributes(final AttributeSet attrs) {
        // Each default below applies when the attribute is absent, and dimension defaults are raw
        // pixels, not dp.
        TypedArray styledAttributes =
                getContext().obtainStyledAttributes(attrs, CircleStyleables.DRAGGABLE_VIEW);

        draggable = styledAttributes.getBoolean(3, true);
        minimizeOnClick = styledAttributes.getBoolean(1, true);
        maximizeOnClick = styledAttributes.getBoolean(2, true);
        verticalLayout = styledAttributes.getBoolean(8, false);
        fixedHeight = styledAttributes.getDimensionPixelSize(4, -1);
        horizontalRatio = styledAttributes.getFloat(9, 2.0f);
        verticalRatio = styledAttributes.getFloat(10, 2.0f);
        topMargin = styledAttributes.getDimensionPixelSize(6, 30);
        bottomMargin = styledAttributes.getDimensionPixelSize(7, 30);
        dragViewId = styledAttributes.getResourceId(5, R.id.drag_view);
        secondViewId = styledAttributes.getResourceId(0, R.id.second_view);
        fadeOnHorizontalDrag = styledAttributes.getBoolean(11, true);
        styledAttributes.recycle();
    }

    @Override
    public final void computeScroll() {
        // dragHelper is created only outside edit mode, so this check keeps the preview from
        // dereferencing null. While continueSettling returns true, another frame is posted, which
        // calls computeScroll again until the settle ends.
        if(!isInEditMode() && dragHelper.continueSettling(true)){
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public final void slideToLeft() {
        // The target is the slide offset to the left at the minimized height: an offset of 400 and
        // a height of 1920 with a minimized height of 300 gives (-400, 1620).
        int leftFinalPosition = -positionCalculator.getSlideOffset();
        int topFinalPosition = getHeight() - positionCalculator.getMinimizedHeight();
        // smoothSlideViewTo returns false when the view already sits at the target, and then
        // neither the frame post nor the button update happens.
        if (dragHelper.smoothSlideViewTo(dragView, leftFinalPosition, topFinalPosition)) {
            ViewCompat.postInvalidateOnAnimation(this);
            if (activityHolder != null) {
                // The button is shown once the activity's game is over and hidden otherwise.
                if(activityHolder.activity.gameOver) {
                    ((FloatingActionButton) activityHolder.activity.findViewById(R.id.fab)).show(true);
                } else {
                    ((FloatingActionButton) activityHolder.activity.findViewById(R.id.fab)).hide(true);
                }
            }
        }
    }

    public final void slideToRight() {
        // Mirror of slideToLeft with a positive offset, so the same numbers give (400, 1620).
        int leftFinalPosition = positionCalculator.getSlideOffset();
        int topFinalPosition = getHeight() - positionCalculator.getMinimizedHeight();
        if (dragHelper.smoothSlideViewTo(dragView, leftFinalPosition, topFinalPosition)) {
            ViewCompat.postInvalidateOnAnimation(this);
            if (activityHolder != null) {
                if(activityHolder.activity.gameOver) {
                    ((FloatingActionButton) activityHolder.activity.findViewById(R.id.fab)).show(true);
                } else {
                    ((FloatingActionButton) activityHolder.activity.findViewById(R.id.fab)).hide(true);
                }
            }
        }
    }

    /**
     * Both close methods only delegate to the matching slide, so they share its targets and button
     * updates.
     */
    public final void closeToLeft() {
        slideToLeft();
    }

    public final void closeToRight() {
        slideToRight();
    }

    /** Slides the view off the screen to the left. */
    public final void close() {
        slideToLeft();
    }

    /** Brings a closed view back to its minimized spot. */
    public final void reopen() {
        slideToFraction(1.0f);
    }

    /** True while the view rests minimized in the bottom-right corner. */
    public final boolean isMinimized() {
        // Returns the same value as canMinimize, which depends on which drag directions the
        // DragState enables, not on where the view is.
        return canMinimize();
    }

    public final boolean isAtTop(){
        // Compares the top edge of the DragState's view with 0, the top of this layout; onLayout
        // and onTouchEvent both branch on this result.
        return positionCalculator.view.getTop() == 0;
    }

    public final boolean canMinimize() {
        return positionCalculator.isHorizontalDragEnabled()
                && positionCalculator.isVerticalDragEnabled();
    }

    public final void minimize() {
        slideToFraction(1.0f);
        // Unlike the slide methods, minimize and maximize hide the button whether or not an
        // animation started.
        if (activityHolder != null) ((FloatingActionButton) activityHolder.activity.findViewById(R.id.fab)).hide(true);
    }

    public final void maximize() {
        // Fraction 0 puts the left edge at 0 and the top at the top padding.
        slideToFraction(0.0f);
        if (activityHolder != null) ((FloatingActionButton) activityHolder.activity.findViewById(R.id.fab)).hide(true);
    }

    public final void slideToFraction(float slideFraction) {
        // The fraction scales the span between the full and minimized sizes: for a 1080x1920
        // layout with a 540x300 minimized view and no padding, 1.0 gives (540, 1620) and 0.5 gives
        // (270, 810), with the casts truncating any fraction of a pixel.
        int leftFinalPosition =
                (int) ((getWidth() - positionCalculator.getMinimizedWidth()) * slideFraction);
        int topFinalPosition =
                (int) ((getHeight() - positionCalculator.getMinimizedHeight()) * slideFraction
                        + getPaddingTop());
        if (dragHelper.smoothSlideViewTo(dragView, leftFinalPosition, topFinalPosition)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Runs once the children are inflated, so the id lookups can find both views. In edit mode
     * nothing is set up, which leaves dragView, secondView, the DragState and dragHelper null.
     */
    @Override public final void onFinishInflate() {
        super.onFinishInflate();
        if(!isInEditMode()) {
            dragView = findViewById(dragViewId);
            secondView = findViewById(secondViewId);

            DragState dragState;
            if (verticalLayout) {
                dragState = new VerticalDragState(dragView, this);
            } else {
                dragState = new HorizontalDragState(dragView, this);
            }
            // Both fields point at one object, so code reading either one sees the same state.
            positionCalculator = this.dragState = dragState;

            if (fixedHeight > 0) {
                // Pin the drag view to the configured height
                dragState.fixedHeight = fixedHeight;
                View view = dragState.view;
                // The cast requires the drag view's layout params to be RelativeLayout params.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.height = fixedHeight;
                view.setLayoutParams(layoutParams);
            }
            positionCalculator.horizontalRatio = horizontalRatio;
            positionCalculator.verticalRatio = verticalRatio;
            positionCalculator.bottomMargin = Math.round(bottomMargin);
            positionCalculator.topMargin = Math.round(topMargin);
            // The helper is created last, with sensitivity 1.0 and a callback given this layout
            // and the drag view; every method that uses dragHelper relies on this having run.
            dragHelper = ViewDragHelper.create(this, 1.0f, new DraggableViewCallback(this, dragView));
        }
    }

    @Override public final boolean onInterceptTouchEvent(MotionEvent event) {
        // A disabled layout never intercepts, so its children keep receiving touches.
        if (!isEnabled()) return false;

        int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Records the pointer that starts the gesture; an invalid id stops interception at
                // once.
                activePointerId = event.getPointerId(event.getActionIndex());
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Cancelling at the end of a gesture resets the helper's drag state before the
                // next gesture.
                dragHelper.cancel();
                return false;
            }
        }

        // Any touch over the drag view is intercepted, which sends the rest of the gesture to
        // onTouchEvent; elsewhere the helper's own drag detection decides.
        boolean interceptForDrag =
                dragHelper.isViewUnder(dragView, (int) event.getX(), (int) event.getY());

        boolean interceptForTap = dragHelper.shouldInterceptTouchEvent(event);

        return interceptForTap || interceptForDrag;
    }

    @Override public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // The preview uses the default layout because the child views are never looked up there.
        if(isInEditMode()){
         super.onLayout(changed, l, t, r, b);
        }
        else if(isAtTop()) {
            // At the top, the DragState's bottom margin value is the line dividing the two views:
            // the drag view spans from t down to it, the second view spans from it down to b, and
            // setY moves both to those tops.
            dragView.layout(l, t, r, positionCalculator.getBottomMargin());
            secondView.layout(l, positionCalculator.getBottomMargin(), r, b);

            dragView.setY(t);
            secondView.setY(positionCalculator.getBottomMargin());
        }
        else{
            // Away from the top only the second view is laid out, so a layout pass leaves the drag
            // view where dragging put it.
            secondView.layout(l, positionCalculator.getBottomMargin(), r, b);
        }
    }

    @Override public final boolean onTouchEvent(MotionEvent event) {

        // pointerIndex repeats the masked action; on ACTION_DOWN that value is 0, so
        // getPointerId(action) reads the pointer at index 0.
        int action = event.getActionMasked();
        final int pointerIndex = action & MotionEvent.ACTION_MASK;

        if (pointerIndex == MotionEvent.ACTION_DOWN) {
            activePointerId = event.getPointerId(action);
        }

        if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
            return false;
        }

        // Every event reaches the helper before any early return below, so dragging keeps working
        // when the rest of the method returns early.
        dragHelper.processTouchEvent(event);
        // If the view is invisible
        if (dragView.getRight() <= 0 || dragView.getLeft() >= getWidth()) {
            // Not consuming here lets the touch go to other handlers.
            return false;
        }

        boolean isDragViewHit =
                isPointInsideView(dragView, (int) event.getX(), (int) event.getY());

        boolean isSecondViewHit =
                isPointInsideView(secondView, (int) event.getX(), (int) event.getY());

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {

                touchDownX = event.getX();

                break;
            }
            case MotionEvent.ACTION_UP: {

                // A release within 10 pixels horizontally of the down position counts as a tap;
                // vertical movement is not checked.
                if (Math.abs(event.getX() - touchDownX) < 10
                        && event.getAction() != MotionEvent.ACTION_MOVE) {
                    if (isDragViewHit) {
                        // A tap on the maximized view minimizes it, a tap on the minimized one maximizes it.
                        if (isAtTop() && minimizeOnClick) minimize();
                        else if (isMinimized() && maximizeOnClick) maximize();
                    }
                }
            }
        }

        // At the top the event is passed on so the drag view's children can react. Elsewhere they
        // get a synthesized ACTION_CANCEL at the same point, which ends any touch they were
        // tracking.
        if (isAtTop()) {
            dragView.dispatchTouchEvent(event);
        } else {
            final MotionEvent cancelEvent =
                    MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                            MotionEvent.ACTION_CANCEL, event.getX(), event.getY(),
                            event.getMetaState());
            dragView.dispatchTouchEvent(cancelEvent);
        }

        // Claiming the event when either view is hit keeps the rest of the gesture coming here.
        return isDragViewHit || isSecondViewHit;
    }

    /**
     * x and y are relative to this layout, so both are converted to screen coordinates before a
     * half-open bounds check: with this layout at screen (0, 200), a touch at (50, 100) becomes
     * (50, 300), which is inside a 1080x400 view whose screen top-left is (0, 250).
     */
    public final boolean isPointInsideView(View view, int x, int y) {

        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int[] parentLocation = new int[2];

        this.getLocationOnScreen(parentLocation);

        int screenX = parentLocation[0] + x;
        int screenY = parentLocation[1] + y;

        return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth()
                && screenY >= viewLocation[1] && screenY < viewLocation[1] + view.getHeight();
    }
}
