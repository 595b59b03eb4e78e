/*
 * Shows the pages of a FlipPageAdapter one at a time and flips between them with a 3D turn around
 * the vertical centre line. One value, angle, drives it all: each page spans 180 degrees, setAngle
 * rebinds the previous, current and next PageHolders when the rounded page changes, and
 * dispatchDraw paints the still halves and the turning page from it. Touches pass through
 * onInterceptTouchEvent until a mostly horizontal move passes the touch slop; onTouchEvent then
 * turns finger movement into angle and, on release, starts the Scroller toward a whole page, which
 * dispatchDraw applies each frame. A tap with no movement becomes an item click on the enclosing
 * ListView, and the resting page is saved in the owning adapter's map.
 */
package com.solrivo.android.main.flashcard.flipviewpager.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.EdgeEffect;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import androidx.appcompat.app.o_2;

import com.solrivo.android.main.flashcard.FlashCardAdapter;

import flippager.PageHolder;

import java.util.HashMap;

import flipadapter.FlipPageAdapter;

public class FlipViewPager extends FrameLayout {
    public final Rect leftRect = new Rect();
    /**
     * Rounded page index of angle; the -1 start makes the first setAngle call rebind all three
     * holders.
     */
    public int currentIndex = -1;
    public final Rect rightRect = new Rect();
    public final Scroller scroller;
    public final int touchSlop;
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    public ListAdapter adapter;
    public final HashMap pageViews = new HashMap();
    public final PageHolder previousPage = new PageHolder(this);
    public final PageHolder currentPage = new PageHolder(this);
    public final PageHolder nextPage = new PageHolder(this);
    public final Camera flipCamera = new Camera();
    public final Matrix flipMatrix = new Matrix();
    public final Paint darkPaint = new Paint(1);
    public final Paint lightPaint = new Paint(1);
    public int pageCount = -1;
    /**
     * Row index passed in by setPageAdapter; click handling reports cards leftItemIndex * 2 and
     * leftItemIndex * 2 + 1.
     */
    public int leftItemIndex = 0;
    public int itemTotal = 0;
    /**
     * Flip position in degrees: 0 at the first page and (pageCount - 1) * 180 at the last.
     */
    public float angle = -1.0f;
    public float lastX = -1.0f;
    public float lastY = -1.0f;
    public int activePointerId = -1;
    public boolean dragging;
    public boolean overscrolling;
    public o_2 pageState;
    public VelocityTracker velocityTracker;
    public final EdgeEffect startEdge;
    public final EdgeEffect endEdge;

    public FlipViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        this.scroller = new Scroller(getContext(), new LinearInterpolator());
        this.touchSlop = viewConfiguration.getScaledPagingTouchSlop();
        this.minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        this.startEdge = new EdgeEffect(getContext());
        this.endEdge = new EdgeEffect(getContext());
        this.darkPaint.setColor(-16777216);
        this.lightPaint.setColor(-1);
    }

    /**
     * Returns the angle within the current flip, in [0, 180): 450 gives 90 and -30 gives 150. At
     * 90 or more the turning page has passed the centre line.
     */
    public final float getNormalizedAngle() {
        float f = this.angle % 180.0f;
        if (f < 0.0f) {
            f += 180.0f;
        }
        return (f / 180.0f) * 180.0f;
    }

    /**
     * When the lifted pointer is the tracked one, switches to the other of the first two pointers
     * and clears the velocity samples so a later fling ignores the lifted finger's motion.
     */
    public final void handlePointerUp(MotionEvent motionEvent) {
        int actionIndex = motionEvent.getActionIndex();
        if (motionEvent.getPointerId(actionIndex) == this.activePointerId) {
            int newIndex = actionIndex == 0 ? 1 : 0;
            this.lastX = motionEvent.getX(newIndex);
            this.activePointerId = motionEvent.getPointerId(newIndex);
            VelocityTracker tracker = this.velocityTracker;
            if (tracker != null) {
                tracker.clear();
            }
        }
    }

    /**
     * Cached PageHolders are reused and their old views passed to getView for recycling; the cache
     * is cleared only when it holds more pages than the adapter now has.
     */
    public final void setPageAdapter(FlipPageAdapter flipPageAdapter, int page, int leftIndex, int total) {
        this.adapter = flipPageAdapter;
        removeAllViews();
        if (this.pageViews.size() > flipPageAdapter.getCount()) {
            this.pageViews.clear();
        }
        for (int index = 0; index < flipPageAdapter.getCount(); index++) {
            PageHolder pageHolder = this.pageViews.containsKey(index) ? (PageHolder) this.pageViews.get(index) : new PageHolder(this);
            pageHolder.view = flipPageAdapter.getView(index, this.pageViews.containsKey(index) ? ((PageHolder) this.pageViews.get(index)).view : null, this);
            this.pageViews.put(index, pageHolder);
        }
        this.pageCount = this.pageViews.size();
        this.leftItemIndex = leftIndex;
        this.itemTotal = total;
        // Resetting both to -1 makes setAngle(0) rebind the holders instead of returning early on
        // an unchanged angle.
        this.currentIndex = -1;
        this.angle = -1.0f;
        setAngle(0.0f);
        Scroller scroller = this.scroller;
        float f = this.angle;
        // The scroll runs from 0 to page * 180 with zero duration, so the next dispatchDraw jumps
        // straight there: page 2 lands at angle 360.
        scroller.startScroll(0, (int) f, 0, (int) (page * 180 - f), (int) (Math.sqrt(Math.abs(0) / 180.0f) * 300.0d));
    }

    // Rebinds the previous, current and next pages whenever the visible page index changes.
    public final void setAngle(float newAngle) {
        if (newAngle == this.angle) {
            return;
        }
        this.angle = newAngle;
        // Example: angle 250 rounds to page 1 and 280 to page 2, so the holders are rebound as a
        // flip passes halfway.
        int round = Math.round(newAngle / 180.0f);
        if (this.currentIndex != round) {
            this.currentIndex = round;

            PageHolder pageHolder = this.previousPage;
            pageHolder.container.removeView(pageHolder.view);
            PageHolder pageHolder2 = this.currentPage;
            pageHolder2.container.removeView(pageHolder2.view);
            PageHolder pageHolder3 = this.nextPage;
            pageHolder3.container.removeView(pageHolder3.view);
            int currentIndex = this.currentIndex;
            // Neighbours are loaded only where they exist: no previous page at index 0 and no next
            // page at the last index.
            if (currentIndex > 0) {
                pageHolder.load(currentIndex - 1);
            }
            int currentIndex2 = this.currentIndex;
            if (currentIndex2 >= 0 && currentIndex2 < this.pageCount) {
                pageHolder2.load(currentIndex2);
            }
            int currentIndex3 = this.currentIndex;
            if (currentIndex3 < this.pageCount - 1) {
                pageHolder3.load(currentIndex3 + 1);
            }
        }
        invalidate();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        boolean invalidate;
        // Advances the animation first so the angle and the bound pages match the frame being
        // drawn.
        if (!this.scroller.isFinished() && this.scroller.computeScrollOffset()) {
            setAngle((float) this.scroller.getCurrY());
        }
        if (this.dragging || !this.scroller.isFinished()) {
            canvas.save();
            canvas.clipRect(this.leftRect);
            // Once the flip passes 90 degrees the left half shows the previous page and the right
            // the current one; before that the left shows the current and the right the next.
            PageHolder pageHolder = getNormalizedAngle() >= 90.0f ? this.previousPage : this.currentPage;
            drawChild(canvas, pageHolder.view, 0);
            canvas.restore();
            canvas.save();
            canvas.clipRect(this.rightRect);
            drawChild(canvas, (getNormalizedAngle() >= 90.0f ? this.currentPage : this.nextPage).view, 0);
            canvas.restore();
            canvas.save();
            Camera camera = this.flipCamera;
            camera.save();
            // The turning current page is clipped to the half it is over: up to 90 degrees it
            // turns by minus the normalised angle on the right half, past 90 by 180 minus it on
            // the left half.
            canvas.clipRect(getNormalizedAngle() > 90.0f ? this.leftRect : this.rightRect);
            camera.rotateY(getNormalizedAngle() > 90.0f ? 180.0f - getNormalizedAngle() : -getNormalizedAngle());
            Matrix matrix = this.flipMatrix;
            camera.getMatrix(matrix);
            matrix.preScale(0.25f, 0.25f);
            matrix.postScale(4.0f, 4.0f);
            // The translations put the pivot at the view centre so the camera turns the page
            // around the middle, not the top-left corner.
            matrix.preTranslate((float) (-getWidth() / 2), (float) (-getHeight() / 2));
            matrix.postTranslate((float) (getWidth() / 2), (float) (getHeight() / 2));
            canvas.concat(matrix);
            drawChild(canvas, this.currentPage.view, 0);
            // The shade grows with the turn up to alpha 130: at 45 a white overlay of alpha 65
            // covers the right half, at 135 a black overlay of alpha 65 covers the left half.
            if (getNormalizedAngle() < 90.0f) {
                this.lightPaint.setAlpha((int) ((getNormalizedAngle() / 90.0f) * 130.0f));
                canvas.drawRect(this.rightRect, this.lightPaint);
            } else {
                this.darkPaint.setAlpha((int) ((Math.abs(getNormalizedAngle() - 180.0f) / 90.0f) * 130.0f));
                canvas.drawRect(this.leftRect, this.darkPaint);
            }
            camera.restore();
            canvas.restore();
        } else {
            this.scroller.abortAnimation();
            drawChild(canvas, this.currentPage.view, 0);
            o_2 pageState = this.pageState;
            if (pageState != null) {
                // Remember the page shown for this row so it is restored when the row is rebound.
                ((HashMap) ((FlashCardAdapter) pageState.q).state.q).put(Integer.valueOf(pageState.d), Integer.valueOf(this.currentIndex));
            }
        }
        // Only one edge glow is drawn per frame, the end edge first; a true result from draw means
        // the glow is still animating, so another frame is requested.
        boolean endEdgeActive = !this.endEdge.isFinished();
        if (endEdgeActive || !this.startEdge.isFinished()) {
            canvas.save();
            this.endEdge.setSize(getHeight(), getWidth());
            canvas.rotate(endEdgeActive ? 270.0f : 90.0f);
            canvas.translate(endEdgeActive ? (float) (-getHeight()) : 0.0f, endEdgeActive ? 0.0f : (float) (-getWidth()));
            invalidate = (endEdgeActive ? this.endEdge : this.startEdge).draw(canvas);
            canvas.restore();
        } else {
            invalidate = false;
        }
        if (invalidate) {
            invalidate();
        }
    }

    public final void setDragging(boolean z) {
        this.dragging = z;
        // Asking the parent not to intercept keeps the enclosing list from taking the gesture as a
        // vertical scroll while a flip is dragged.
        getParent().requestDisallowInterceptTouchEvent(z);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        if (action != MotionEvent.ACTION_CANCEL && action != MotionEvent.ACTION_UP) {
            // Apart from UP and CANCEL, which end any drag and free the tracker, events are
            // examined only on DOWN or while a drag is under way.
            if (action == MotionEvent.ACTION_DOWN || this.dragging) {
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        int pointerId = this.activePointerId;
                        if (pointerId != -1) {
                            int findPointerIndex = motionEvent.findPointerIndex(pointerId);
                            if (findPointerIndex == -1) {
                                this.activePointerId = -1;
                            } else {
                                float x = motionEvent.getX(findPointerIndex);
                                float deltaX = Math.abs(x - this.lastX);
                                float y = motionEvent.getY(findPointerIndex);
                                float deltaY = Math.abs(y - this.lastY);
                                // A drag starts only when horizontal movement exceeds the slop and
                                // the vertical movement: with a slop of 16, dx 20 and dy 5 starts
                                // it, dx 20 and dy 30 does not.
                                if (deltaX > ((float) this.touchSlop) && deltaX > deltaY) {
                                    setDragging(true);
                                    this.lastX = x;
                                    this.lastY = y;
                                }
                            }
                        }
                    } else if (action == MotionEvent.ACTION_POINTER_UP) {
                        handlePointerUp(motionEvent);
                    }
                } else {
                    // For ACTION_DOWN the pointer-index bits are zero, so the first pointer is
                    // tracked; a touch while the scroller still runs starts dragging at once,
                    // catching the flip mid-animation.
                    this.activePointerId = motionEvent.getAction() & 65280;
                    this.lastX = motionEvent.getX(this.activePointerId);
                    this.lastY = motionEvent.getY(this.activePointerId);
                    setDragging(!this.scroller.isFinished());
                }
                if (!this.dragging) {
                    if (this.velocityTracker == null) {
                        this.velocityTracker = VelocityTracker.obtain();
                    }
                    this.velocityTracker.addMovement(motionEvent);
                }
                // Returns true while no drag has started, so this view's onTouchEvent receives the
                // events.
                return !this.dragging;
            }
            return false;
        }
        setDragging(false);
        this.activePointerId = -1;
        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
            tracker.recycle();
            this.velocityTracker = null;
        }
        return false;
    }

    @Override
    public final void onLayout(boolean z, int left, int top, int right, int bottom) {
        boolean notChanged = !z;
        super.onLayout(notChanged, left, top, right, bottom);
        // Halves of the view, for a width of 1080 pixels 0–540 and 540–1080, used for clipping,
        // shading and tap hit tests.
        this.leftRect.set(0, 0, getWidth() / 2, getHeight());
        this.rightRect.set(getWidth() / 2, 0, getWidth(), getHeight());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children get this view's own specs, and the view takes the sizes those specs give, with
        // 0 as the fallback.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), View.getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(motionEvent);
        int maskedAction = action & MotionEvent.ACTION_MASK;
        if (maskedAction == MotionEvent.ACTION_DOWN) {
            this.lastX = motionEvent.getX();
            this.lastY = motionEvent.getY();
            this.activePointerId = motionEvent.getPointerId(0);
        } else if (maskedAction == MotionEvent.ACTION_UP || maskedAction == MotionEvent.ACTION_CANCEL) {

            if (this.dragging) {
                // Settle on the nearest page, or the next one in the fling direction.
                this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                int xVelocity = (int) this.velocityTracker.getXVelocity(this.activePointerId);
                // Positive x velocity, a finger moving right, floors to the earlier page; negative
                // ceils to the later one; slower releases round; the result is clamped to
                // 0..pageCount-1. Example: angle 250, velocity -2000, minimum 150 gives ceil(1.39)
                // = 2, target 360, distance 110.
                int target = Math.min(Math.max(xVelocity > this.minFlingVelocity ? (int) Math.floor((double) (this.angle / 180.0f)) : xVelocity < (-this.minFlingVelocity) ? (int) Math.ceil((double) (this.angle / 180.0f)) : Math.round(this.angle / 180.0f), 0), this.pageCount - 1) * 180;
                int distance = target - ((int) this.angle);
                setDragging(false);
                VelocityTracker tracker = this.velocityTracker;
                if (tracker != null) {
                    tracker.recycle();
                    this.velocityTracker = null;
                }
                // Duration grows with the square root of the distance: 110 degrees gives
                // sqrt(110/180) * 300 ≈ 234 ms, a full page 300 ms.
                this.scroller.startScroll(0, (int) this.angle, 0, distance, (int) (Math.sqrt(Math.abs(distance) / 180.0f) * 300.0d));
                invalidate();
                this.activePointerId = -1;
                this.startEdge.onRelease();
                this.endEdge.onRelease();
            } else if (maskedAction == MotionEvent.ACTION_UP) {
                // A tap is an UP at exactly the DOWN coordinates; the click goes to the listener
                // of the ListView two levels up.
                if (motionEvent.getX() == this.lastX && motionEvent.getY() == this.lastY) {
                    AdapterView.OnItemClickListener listener = null;
                    if (getParent().getParent() instanceof ListView) {
                        listener = ((ListView) getParent().getParent()).getOnItemClickListener();
                    }
                    if (listener != null) {
                        // On page 1 the tapped half picks the card, the right one only when
                        // itemTotal shows it exists; on page 0 the left card and on page 2 the
                        // right card are reported, with id 0 instead of -1.
                        if (this.currentIndex == 1) {
                            int x = (int) motionEvent.getX();
                            int y = (int) motionEvent.getY();
                            if (this.leftRect.contains(x, y)) {
                                listener.onItemClick(null, this, this.leftItemIndex * 2, -1);
                                return false;
                            }
                        }
                        if (this.currentIndex == 1) {
                            int x = (int) motionEvent.getX();
                            int y = (int) motionEvent.getY();
                            if (this.rightRect.contains(x, y) && this.itemTotal > (this.leftItemIndex * 2) + 1) {
                                listener.onItemClick(null, this, (this.leftItemIndex * 2) + 1, -1);
                                return false;
                            }
                        }
                        int index = this.currentIndex;
                        if (index == 0) {
                            listener.onItemClick(null, this, this.leftItemIndex * 2, 0);
                        } else if (index == 2) {
                            listener.onItemClick(null, this, 1 + (this.leftItemIndex * 2), 0);
                        }
                    }
                    return false;
                }
            }
        } else if (maskedAction == MotionEvent.ACTION_MOVE) {

            if (!this.dragging) {
                int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                if (findPointerIndex == -1) {
                    this.activePointerId = -1;
                    return true;
                }
                float x = motionEvent.getX(findPointerIndex);
                float deltaX = Math.abs(x - this.lastX);
                float y = motionEvent.getY(findPointerIndex);
                float deltaY = Math.abs(y - this.lastY);
                if (deltaX > ((float) this.touchSlop) && deltaX > deltaY) {
                    setDragging(true);
                    this.lastX = x;
                    this.lastY = y;
                }
            }
            if (this.dragging) {
                int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                if (findPointerIndex == -1) {
                    this.activePointerId = -1;
                    return true;
                }
                float x = motionEvent.getX(findPointerIndex);
                float previousX = this.lastX;
                this.lastX = motionEvent.getX(findPointerIndex);
                this.lastY = motionEvent.getY(findPointerIndex);
                // width / 180 is whole pixels per degree, so on a 1080-pixel view a 60-pixel move
                // to the left adds 10 degrees, toward later pages.
                setAngle(this.angle + ((previousX - x) / ((float) (getWidth() / 180))));
                int maxAngle = (this.pageCount - 1) * 180;
                // Beyond either end the angle is clamped and the overshoot in degrees, divided by
                // the width, pulls a glow: past the last page the start edge, before the first the
                // end edge.
                if (this.angle < 0.0f || this.angle > ((float) maxAngle)) {
                    this.overscrolling = true;
                    setDragging(this.dragging);
                    float overscroll = this.angle - (this.angle < 0.0f ? 0.0f : (float) maxAngle);
                    if (overscroll > 0.0f) {
                        this.startEdge.onPull(overscroll / ((float) getWidth()));
                    } else if (overscroll < 0.0f) {
                        this.endEdge.onPull((-overscroll) / ((float) getWidth()));
                    }
                    setAngle(this.angle < 0.0f ? 0.0f : (float) maxAngle);
                } else if (this.overscrolling) {
                    this.overscrolling = false;
                }
            }
        } else if (maskedAction != MotionEvent.ACTION_POINTER_UP) {
            // A new finger becomes the tracked pointer and its position the reference for the next
            // move.
            if (maskedAction == MotionEvent.ACTION_POINTER_DOWN) {
                int actionIndex = motionEvent.getActionIndex();
                this.lastX = motionEvent.getX(actionIndex);
                this.lastY = motionEvent.getY(actionIndex);
                this.activePointerId = motionEvent.getPointerId(actionIndex);
                return true;
            }
        } else {
            // After handlePointerUp picks the remaining pointer, both coordinates are reread from
            // it so the next move is measured from that finger.
            handlePointerUp(motionEvent);
            int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
            this.lastX = motionEvent.getX(findPointerIndex);
            this.lastY = motionEvent.getY(findPointerIndex);
        }
        return true;
    }
}
