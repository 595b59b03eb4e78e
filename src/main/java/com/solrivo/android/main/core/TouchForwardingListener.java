/*
 * Replays touch events received by one view onto the source view, shifting y by the target view's
 * translationY, then lets an optional extra listener handle the same event. Action codes follow
 * MotionEvent: 1 is UP, 2 is MOVE, 3 is CANCEL. An incoming DOWN is ignored, so on the first MOVE
 * a synthetic DOWN is sent to give the source a complete gesture. The forwarding flag records this
 * and is cleared on UP or CANCEL. All three references are weak.
 */
package com.solrivo.android.main.core;

import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public final class TouchForwardingListener implements View.OnTouchListener {

    public final WeakReference targetRef;
    public final WeakReference sourceRef;
    public final WeakReference listenerRef;
    /**
     * True from the synthetic DOWN until the next UP or CANCEL.
     */
    public boolean forwarding;

    public TouchForwardingListener(WeakReference sourceRef, WeakReference targetRef, WeakReference listenerRef) {
        this.sourceRef = sourceRef;
        this.targetRef = targetRef;
        this.listenerRef = listenerRef;

        this.forwarding = false;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        View source = (View) this.sourceRef.get();
        boolean b = true;

        if (source != null) {
            View target = (View) this.targetRef.get();
            switch (event.getAction()) {
                case 2: if (forwarding == false) {
                            // The synthetic DOWN is stamped 1 ms earlier so it precedes the MOVE;
                            // example: y 40 with target translationY -100 is sent as y -60.
                            source.dispatchTouchEvent(MotionEvent.obtain(event.getDownTime() - 1L, event.getEventTime() - 1L, 0, event.getX(), event.getY() + ViewTransformCompat.impl.getTranslationY(target), 0));
                            forwarding = true;
                        }

                        source.dispatchTouchEvent(MotionEvent.obtain(event.getDownTime(), event.getEventTime(), 2, event.getX(), event.getY() + ViewTransformCompat.impl.getTranslationY(target), 0));
                        break;
                case 3:
                        source.dispatchTouchEvent(event);
                        forwarding = false;
                        break;
                // UP is delivered as CANCEL with unshifted coordinates, so the source aborts the
                // gesture instead of completing it.
                case 1: source.dispatchTouchEvent(MotionEvent.obtain(event.getDownTime(), event.getEventTime(), 3, event.getX(), event.getY(), 0));
                        forwarding = false;
                        break;
                default: break;
            }
        } else {
            // With the source gone the result is false unless the extra listener consumes the
            // event.
            b = false;
        }

        View.OnTouchListener listener = (View.OnTouchListener) this.listenerRef.get();
        if (listener != null) {
            // The non-short-circuit OR means the extra listener is called even when b is already
            // true.
            b = b | listener.onTouch(v, event);
        }
        return b;
    }
}
