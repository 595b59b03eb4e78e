/*
 * Runs one deferred action chosen by the integer type given at construction, and casts the shared
 * target object to whatever type that action expects, so each instance is a self-contained
 * Runnable that can be posted or scheduled. The actions cover several jobs: list adapter
 * refreshes, fragment view setup, dialog and popup dismissal, ad listener callbacks, the
 * word-of-the-day notification with its widget refresh, and single frame steps for several
 * animated drawables. Each drawable step measures elapsed time with SystemClock.uptimeMillis()
 * against start times stored on the drawable and writes new geometry or progress back into its
 * fields. While the drawable reports it is running, the step schedules the drawable's own updater
 * about 16 ms ahead, then invalidates it. Type and target are only paired at construction, so a
 * mismatched pair fails with a ClassCastException when run() executes, not earlier.
 */
package app.dictionary.fragment;

import android.animation.TimeInterpolator;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Carousel;

import com.bddroid.android.somali.R;
import com.google.android.gms.internal.ads.rk;
import com.google.android.gms.internal.ads.tq;
import com.rey.material.ui.RoundMenu;
import com.solrivo.android.main.activity.ActivityHelper;
import com.solrivo.android.main.activity.DelayedTask;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.game.CellGridLayout;
import com.solrivo.android.main.receiver.SimpleWidgetProvider;
import com.solrivo.android.main.receiver.WordOfTheDay;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import action.UiAction;
import adapter.AdBaseAdapter;
import adapter.ReloadTask;
import adapter.ReloadTask2;
import adapter.WordPagingAdapter;
import adclient.AdEventListener;
import adclient.AdLoaderStub;
import adclient.AdManagerStub;
import adclient.InitializationStub;
import adlog.AdLog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import database.DatabaseHelper;
import dialog.DismissibleDialog;
import dialog.DismissiblePopup;
import drawable.BarProgressDrawable;
import drawable.ProgressSwitchDrawable;
import drawable.ProgressToggleDrawable;
import drawable.RippleEffectDrawable;
import drawable.SpinnerDrawable;
import drawable.StateChangeDrawable;
import drawable.StateTransitionDrawable;
import listeners.CancelListener;
import listeners.CancelListenerEntry;
import menu.SegmentSwitchMap;
import app.tasks.BackgroundTask;
import util.WordChecker;
import work.QueuedWork;

import java.util.Collections;

// Runs one of several deferred UI, animation and callback actions, selected by type.
public final class DelayedSetupTask implements Runnable {
    /**
     * Selects the branch in run(); values 0 through 28 have their own branches, and any other
     * value falls to the default branch, which expects a ReloadTask2 target.
     */
    public final int type;
    /**
     * Held as Object and cast inside each branch; run() reads and writes fields of this object but
     * never replaces the reference.
     */
    public final Object target;

    /**
     * Nothing is checked here; a type and target that do not match only surface as a cast failure
     * when run() executes.
     */
    public DelayedSetupTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Reads the entry's listener and calls onCanceled while holding the entry's lock, so the read
     * and the callback happen as one step relative to other code synchronizing on the same lock; a
     * null listener means nothing is called.
     */
    private void cancelPending() {
        synchronized (((CancelListenerEntry) this.target).lock) {
            CancelListener listener = (CancelListener) ((CancelListenerEntry) this.target).listener;
            if (listener != null) {
                listener.onCanceled();
            }
        }
    }

    /** Reads a private field of a library object (Carousel, LimitedDispatcher keep their state private). */
    static Object privateField(Object owner, String name) {
        // getDeclaredField searches only the runtime class itself, not its superclasses, so the
        // name must be declared directly on owner's exact class or the lookup fails.
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as an unknown field name, is rethrown unchecked, so
            // run() needs no throws clause and the failure appears at the moment of the call.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Executes the branch for this.type once; the drawable branches keep an animation going by
     * rescheduling the drawable's updater rather than by looping here.
     */
    @Override
    public final void run() {
        switch (this.type) {
            case 28: {
                androidx.core.provider.a_2 rangeTask = (androidx.core.provider.a_2) this.target;

                // The changed range runs from position d to the end of the list; for example, 50
                // items with d = 20 gives start 20 and count 30, covering positions 20 to 49, and
                // d equal to the size gives a count of 0.
                WordPagingAdapter wordPagingAdapter = ((WordPagingAdapter) rangeTask.q);
                int start = rangeTask.d;
                int count = wordPagingAdapter.items.size() - rangeTask.d;

                wordPagingAdapter.notifyItemRangeChanged(start, count);

                break;
            }
            // Re-sets the owner as the adapter of its own recycler view, which makes the
            // RecyclerView drop its current views and bind the items again.
            case 27:
                ((ReloadTask) this.target).owner.recyclerView.setAdapter(((ReloadTask) this.target).owner);
                return;
            case 26:
                // The motion layout is put back to progress 0 before the adapter hears about the
                // item at the carousel's current index, so onNewItem runs with the layout at its
                // start position.
                Carousel carousel = (Carousel) this.target;
                ((androidx.constraintlayout.motion.widget.MotionLayout) privateField(carousel, "mMotionLayout")).setProgress(0.0f);
                carousel.getClass();
                carousel.getClass();
                // The field value is unboxed to int, so a null index would throw a
                // NullPointerException here.
                int position = (Integer) privateField(carousel, "mIndex");
                ((Carousel.Adapter) privateField(carousel, "mAdapter")).onNewItem(position);
                return;
            case 25:
                ((UiAction) this.target).perform();
                return;
            case 24:
                // Delegates to cancelPending, which invokes the listener under the entry's lock.
                cancelPending();
                return;
            case 23:
                ((QueuedWork) this.target).process();
                return;
            case 22:
                Thread.currentThread();
                ((androidx.core.app.v_2) this.target).getClass();
                androidx.core.app.v_2 helper = (androidx.core.app.v_2) this.target;

                helper.j();
                break;
            case 21:
                Context applicationContext;
                byte[] key;

                // Target fields carry the context in d and the word-of-the-day receiver in t.
                androidx.appcompat.app.i_2 ref = (androidx.appcompat.app.i_2) this.target;

                WordOfTheDay wordOfTheDay = (WordOfTheDay) ref.t;
                int requestCode = WordOfTheDay.requestCode;

                wordOfTheDay.getClass();

                Context context = ((Context) ref.d);
                // The application context, not the given one, is used for preferences, the pending
                // intent and the notification.
                applicationContext = context.getApplicationContext();
                key = DictionaryUtils.KEY;
                // Preference "k46" only gates posting the notification; the rescheduling, local
                // broadcast and widget refresh after this block run whether or not it is set.
                if (Prefs.getBoolean(applicationContext, "k46",
                        Prefs.WORD_NOTIFICATION_DEFAULT)) {
                    String title;
                    PendingIntent pendingIntent;
                    String meaning;

                    // The title is a fixed prefix plus a suffix from DictionaryUtils; for example,
                    // a suffix of "Day" would give "Word of the Day".
                    title = "Word of the ".concat(DictionaryUtils.getTitleSuffix(applicationContext));
                    Intent intent2 = new Intent(applicationContext, DictionaryActivity.class);
                    // The opened activity receives "wordnotclick" as its intent action.
                    intent2.setAction("wordnotclick");

                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 31 the flags carry an extra bit besides FLAG_UPDATE_CURRENT; in
                    // both branches request code 0 with an equal intent makes repeated runs update
                    // one shared PendingIntent instead of creating new ones.
                    if (sdkInt >= 31) {
                        pendingIntent =
                                PendingIntent.getActivity(applicationContext, 0, intent2, 67108864 | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent =
                                PendingIntent.getActivity(applicationContext, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    // The word is stored under "k44" and its meaning under "k45"; if either is
                    // missing, the database update runs once and both are read again, and they may
                    // still be null afterwards.
                    String wordOfTheDayName = Prefs.getString(applicationContext, "k44", null);
                    String wordOfTheDayMeaning = Prefs.getString(applicationContext, "k45", null);
                    if (wordOfTheDayName == null || wordOfTheDayMeaning == null) {

                        DatabaseHelper databaseHelper2 = DictionaryUtils.getDatabase(applicationContext);
                        DictionaryUtils.updateWordOfTheDay(databaseHelper2, applicationContext);

                        wordOfTheDayName = Prefs.getString(applicationContext, "k44", null);
                        wordOfTheDayMeaning = Prefs.getString(applicationContext, "k45", null);
                    }
                    meaning = androidx.privacysandbox.ads.adservices.java.internal.a_2.C(wordOfTheDayName, "-", wordOfTheDayMeaning);

                    // Preference "b13" is read with its default and passed straight to
                    // showNotification.
                    boolean longTitle = Prefs.getBoolean(
                            applicationContext,
                            "b13",
                            Prefs.LONG_TITLE_DEFAULT
                    );

                    DictionaryUtils.showNotification(applicationContext, pendingIntent, title, meaning, null, 3, longTitle, 5);
                }
                // Scheduling runs on every pass of this branch, so the next occurrence is set up
                // even when the notification setting is off.
                DictionaryUtils.scheduleWordOfTheDay(context.getApplicationContext());
                // LocalBroadcastManager delivers "wordoftheday" only to receivers registered
                // inside this process.
                Intent intent = new Intent("wordoftheday");
                LocalBroadcastManager
                        .getInstance(context)
                        .sendBroadcast(intent);

                // Widgets are refreshed only when a database is available, and the work runs on a
                // new thread so the caller's thread does not wait for it.
                final DatabaseHelper databaseHelper3 = DictionaryUtils.getDatabase(context);
                if (databaseHelper3 != null) {
                    final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    final ComponentName thisWidget = new ComponentName(context, SimpleWidgetProvider.class);
                    new Thread(new BackgroundTask(context, databaseHelper3, appWidgetManager, thisWidget, 8)).start();
                }

                break;
            case 20:
                // The touched segment's a value is turned into an ordinal by WordChecker.ordinal
                // and mapped through SegmentSwitchMap.cases; only a mapped value of 2 selects the
                // segment at index b, and every other value leaves the menu unchanged.
                int index = SegmentSwitchMap.cases[WordChecker.ordinal(((RoundMenu) this.target).touchedSegment.a)];
                if (2 == index) {
                    ((RoundMenu) this.target).selectIndex(((RoundMenu) this.target).touchedSegment.b);
                    return;
                }
                break;
            case 19:
                // A null target skips the call; otherwise e(1) is invoked, and a RemoteException
                // is logged instead of being thrown out of run().
                tq adCallback = (tq) this.target;

                if (adCallback != null) {
                    try {
                        // keeps the RemoteException handler valid when the callee declares no throws clause
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adCallback.e(1);
                    } catch (RemoteException e) {
                        AdLog.logRemoteError("#007 Could not call remote method.", e);
                    }
                }

                break;
            case 18:
                // The listener receives an empty, immutable list; when no listener is set, nothing
                // is reported.
                rk completeListener = ((InitializationStub) this.target).listener;
                if (completeListener != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        completeListener.F2(Collections.emptyList());
                    } catch (RemoteException e) {
                        AdLog.logError("Could not notify onComplete event.", e);
                    }
                }

                break;
            case 17:
                // The failure is reported with code 1 only when a listener is set, and a
                // RemoteException from it is logged instead of rethrown.
                AdEventListener adListener = ((AdManagerStub) this.target).listener;

                if (adListener != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adListener.onAdFailedToLoad(1);
                    } catch (RemoteException e) {
                        AdLog.logError("Could not notify onAdFailedToLoad event.", e);
                    }
                }

                break;
            case 16:
                // This branch reads the listener through the loader's owner, but otherwise does
                // the same as the branch above.
                AdEventListener loaderListener = ((AdLoaderStub) this.target).owner.listener;
                if (loaderListener != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        loaderListener.onAdFailedToLoad(1);
                    } catch (RemoteException e) {
                        AdLog.logError("Could not notify onAdFailedToLoad event.", e);
                    }
                }

                break;
            case 15:
                // Ripple types -1 and 0 take the combined background and ripple path further down,
                // type 1 animates only the ripple radius, and any other type reaches the break
                // with no update, no reschedule and no invalidate.
                RippleEffectDrawable ripple = (RippleEffectDrawable) this.target;
                int rippleType = ripple.rippleType;
                Runnable runnable = ripple.updater;
                TimeInterpolator outInterpolator = ripple.outInterpolator;
                TimeInterpolator inInterpolator = ripple.inInterpolator;
                PointF point = ripple.ripplePoint;
                int rippleDuration = ripple.rippleDuration;
                // 16 ms between frames gives about 62 frames per second, since 1000 / 16 = 62.5.
                int frameDelay = 16;
                if (rippleType != -1 && rippleType != 0) {
                    if (rippleType == 1) {
                        // Progress is elapsed time over duration, capped at 1; for example, a
                        // start 100 ms ago with a duration of 400 ms gives 0.25.
                        float min = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - ripple.startTime)) / rippleDuration);
                        // Outside state 4 the radius grows through inInterpolator; at full
                        // progress the clock restarts, state 1 moves to 2, and any other state
                        // collapses the radius to 0 and moves to 4.
                        if (ripple.state != 4) {
                            ripple.setRippleEffect(point.x, point.y, inInterpolator.getInterpolation(min) * ripple.maxRippleRadius);
                            if (min == 1.0f) {
                                ripple.startTime = SystemClock.uptimeMillis();
                                if (ripple.state == 1) {
                                    ripple.setState(2);
                                }
                                else {
                                    ripple.setRippleEffect(point.x, point.y, 0.0f);
                                    ripple.setState(4);
                                }
                            }
                        }
                        else {
                            // In state 4 the radius follows outInterpolator, and full progress
                            // returns the drawable to state 0.
                            ripple.setRippleEffect(point.x, point.y, outInterpolator.getInterpolation(min) * ripple.maxRippleRadius);
                            if (min == 1.0f) {
                                ripple.setState(0);
                            }
                        }
                        // A new frame is scheduled only while isRunning() holds, but
                        // invalidateSelf always runs so the frame that ends the animation is still
                        // drawn.
                        if (ripple.isRunning()) {
                            long delay3 = (SystemClock.uptimeMillis() + frameDelay);
                            ripple.scheduleSelf(runnable, delay3);
                        }
                        ripple.invalidateSelf();
                    }
                    break;
                }
                // This path animates background alpha, ripple alpha and radius together, each from
                // the same startTime but with its own duration.
                int rippleState = ripple.state;
                int backgroundColor = ripple.backgroundColor;
                int backgroundDuration = ripple.backgroundDuration;
                if (rippleState != 4) {
                    // Background alpha is scaled by the color's own alpha channel; for example, a
                    // color alpha of 128 at full interpolated progress gives 128 / 255, about
                    // 0.502.
                    float backgroundProgress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - ripple.startTime)) / backgroundDuration);
                    ripple.backgroundAlphaPercent = inInterpolator.getInterpolation(backgroundProgress) * Color.alpha(backgroundColor) / 255.0f;
                    float rippleProgress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - ripple.startTime)) / rippleDuration);
                    ripple.rippleAlphaPercent = inInterpolator.getInterpolation(rippleProgress);
                    ripple.setRippleEffect(point.x, point.y, inInterpolator.getInterpolation(rippleProgress) * ripple.maxRippleRadius);
                    // Both progress values must reach 1 before the state changes, so the longer of
                    // the two durations decides when the phase ends.
                    if (backgroundProgress == 1.0f && rippleProgress == 1.0f) {
                        ripple.startTime = SystemClock.uptimeMillis();
                        // The clock restarts for the next phase; state 1 moves to 2, and any other
                        // state moves to 4.
                        ripple.setState(ripple.state == 1 ? 2 : 4);
                    }
                }
                else {
                    // In state 4 both alphas fade out through outInterpolator, using the startTime
                    // set when state 4 began.
                    float backgroundProgress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - ripple.startTime)) / backgroundDuration);
                    ripple.backgroundAlphaPercent = (1.0f - outInterpolator.getInterpolation(backgroundProgress)) * Color.alpha(backgroundColor) / 255.0f;
                    float rippleProgress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - ripple.startTime)) / rippleDuration);
                    ripple.rippleAlphaPercent = 1.0f - outInterpolator.getInterpolation(rippleProgress);
                    // The radius grows beyond its maximum while fading: an interpolator at 0 gives
                    // 1.0 times maxRippleRadius, and at 1 gives 1.5 times.
                    ripple.setRippleEffect(point.x, point.y, (outInterpolator.getInterpolation(rippleProgress) * 0.5f + 1.0f) * ripple.maxRippleRadius);
                    // State 0 is set only once both the background and ripple fades are complete.
                    if (backgroundProgress == 1.0f && rippleProgress == 1.0f) {
                        ripple.setState(0);
                    }
                }
                if (ripple.isRunning()) {
                    long delay2 = (SystemClock.uptimeMillis() + 16L);
                    ripple.scheduleSelf(runnable, delay2);
                }
                ripple.invalidateSelf();
                break;
            case 14:
                ProgressSwitchDrawable switchDrawable = (ProgressSwitchDrawable) this.target;
                // Progress is capped at 1; once it reaches 1, running is cleared, so no further
                // frame is scheduled, but the final state is still invalidated and drawn.
                float switchProgress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - switchDrawable.startTime)) / switchDrawable.animDuration);
                switchDrawable.animProgress = switchProgress;
                if (switchProgress == 1.0f) {
                    switchDrawable.running = false;
                }
                if (switchDrawable.running) {
                    long delay = (SystemClock.uptimeMillis() + 16L);
                    switchDrawable.scheduleSelf(switchDrawable.updater, delay);
                }
                switchDrawable.invalidateSelf();
                break;
            case 13:
                // Progress mode 0 only advances the run state; modes 1, 2 and 3 also animate the
                // line; any other mode does nothing in this branch.
                BarProgressDrawable bar = (BarProgressDrawable) this.target;
                int barMode = bar.progressMode;
                Runnable barUpdater = bar.updater;

                if (barMode != 0) {
                    if (barMode == 1) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int bounds = bar.getBounds().width();

                        // The shift is in pixels, scaled so one travelDuration moves the line one
                        // full width; for example, 16 ms on a 480 px bar with travelDuration 1000
                        // gives 7.68 px, negated when reversed.
                        float offset = (uptimeMillis - bar.lastUpdateTime) * (float) bounds / bar.travelDuration;
                        boolean reversed = bar.reversed;
                        if (reversed) {
                            offset = -offset;
                        }
                        // Storing this frame's time makes the next frame's shift cover only the
                        // time since this one.
                        bar.lastUpdateTime = uptimeMillis;
                        // Progress states cycle 0, 1, 2, 3, 0: state 0 ends at the maximum width,
                        // state 2 ends at the minimum width, and states 1 and 3 only move the line
                        // until holdDuration has passed.
                        final int progressState = bar.progressState;
                        if (progressState != 0) {
                            if (progressState != 1) {
                                if (progressState != 2) {
                                    if (progressState == 3) {
                                        // In state 3 the line only moves; once holdDuration has
                                        // elapsed, the cycle returns to state 0 with a fresh
                                        // timestamp.
                                        bar.lineOffset = BarProgressDrawable.wrapOffset(bar.lineOffset, offset, (float) bounds);
                                        if (uptimeMillis - bar.lastProgressStateTime > bar.holdDuration) {
                                            bar.progressState = 0;
                                            bar.lastProgressStateTime = uptimeMillis;
                                        }
                                    }
                                } else {
                                    int transformDuration = bar.transformDuration;
                                    // A transformDuration of 0 or less skips the width tween and
                                    // jumps straight to the minimum width, so no division by the
                                    // duration takes place.
                                    if (transformDuration <= 0) {
                                        int minLineWidth = bar.minLineWidth;
                                        float minWidthByRatio = bar.minLineWidthRatio * (float) bounds;
                                        // A minLineWidth of 0 means the minimum is taken as a
                                        // ratio of the bar width instead; for example, a ratio of
                                        // 0.1 on 480 px gives 48 px.
                                        float endValue = ((minLineWidth == 0) ? minWidthByRatio : ((float) minLineWidth));
                                        bar.lineWidth = endValue;
                                        if (reversed) {
                                            bar.lineWidth = -endValue;
                                        }
                                        bar.lineOffset = BarProgressDrawable.wrapOffset(bar.lineOffset, offset, (float) bounds);
                                        bar.progressState = 3;
                                        bar.lastProgressStateTime = uptimeMillis;
                                        // Each completed shrink moves to the next color, wrapping
                                        // modulo the array length; with 3 colors index 2 becomes
                                        // 0, and an empty array would throw an
                                        // ArithmeticException.
                                        bar.colorIndex = (bar.colorIndex + 1) % bar.colors.length;
                                    }
                                    else {
                                        // The fraction is not capped, so it passes 1 on the first
                                        // frame after transformDuration, and the branch below then
                                        // snaps the width to its exact minimum.
                                        float fraction = (float) (uptimeMillis - bar.lastProgressStateTime) / transformDuration;

                                        int maxLineWidth = bar.maxLineWidth;
                                        float maxWidth = ((maxLineWidth == 0) ? bar.maxLineWidthRatio * bounds : ((float) maxLineWidth));

                                        int minLineWidth = bar.minLineWidth;
                                        float minWidth = ((minLineWidth == 0) ? bar.minLineWidthRatio * bounds : ((float) minLineWidth));

                                        float currentWidth = kotlin.sequences.t_2.a(maxWidth, minWidth, 1.0f - bar.transformInterpolator.getInterpolation(fraction), minWidth);

                                        if (bar.reversed) {
                                            currentWidth = -currentWidth;
                                        }
                                        // Adding the old width minus the new width to the shift
                                        // keeps lineOffset + lineWidth moving by the shift alone,
                                        // so the line shrinks from its offset end while its other
                                        // end keeps its pace.
                                        bar.lineOffset = BarProgressDrawable.wrapOffset(bar.lineOffset, offset + bar.lineWidth - currentWidth, (float) bounds);
                                        bar.lineWidth = currentWidth;
                                        // The comparison is strict, so a fraction of exactly 1
                                        // stays in state 2 for one more frame.
                                        if (fraction > 1.0f) {
                                            bar.lineWidth = bar.reversed ? -minWidth : minWidth;
                                            bar.progressState = 3;
                                            bar.lastProgressStateTime = uptimeMillis;
                                            bar.colorIndex = (bar.colorIndex + 1) % bar.colors.length;
                                        }
                                    }
                                }
                            } else {
                                // In state 1 the line moves at full width until holdDuration has
                                // passed, then state 2 begins its shrink.
                                bar.lineOffset = BarProgressDrawable.wrapOffset(bar.lineOffset, offset, (float) bounds);
                                if (uptimeMillis - bar.lastProgressStateTime > bar.holdDuration) {
                                    bar.progressState = 2;
                                    bar.lastProgressStateTime = uptimeMillis;
                                }
                            }

                        } else {
                            // State 0 grows the line; as in state 2, a duration of 0 or less skips
                            // the tween and sets the minimum width before moving on to state 1.
                            int transformDuration = bar.transformDuration;
                            if (transformDuration <= 0) {
                                int minLineWidth = bar.minLineWidth;
                                float minWidth;
                                if (minLineWidth == 0) {
                                    minWidth = bar.minLineWidthRatio * (float) bounds;
                                    bar.lineWidth = minWidth;
                                } else {
                                    minWidth = minLineWidth;
                                    bar.lineWidth = minWidth;
                                }
                                if (reversed) {
                                    bar.lineWidth = -minWidth;
                                }
                                bar.lineOffset = BarProgressDrawable.wrapOffset(bar.lineOffset, offset, (float) bounds);
                                bar.progressState = 1;
                                bar.lastProgressStateTime = uptimeMillis;
                            } else {
                                // Same timing as the shrink, but here the final width is snapped
                                // to maxWidth once the fraction passes 1.
                                float fraction = (float) (uptimeMillis - bar.lastProgressStateTime) / transformDuration;

                                int maxLineWidth = bar.maxLineWidth;

                                float maxWidth = ((maxLineWidth == 0) ? bar.maxLineWidthRatio * bounds : ((float) maxLineWidth));
                                int minLineWidth = bar.minLineWidth;
                                float minWidth = ((minLineWidth == 0) ? bar.minLineWidthRatio * bounds : (float) minLineWidth);
                                bar.lineOffset = BarProgressDrawable.wrapOffset(bar.lineOffset, offset, (float) bounds);
                                float currentWidth = kotlin.sequences.t_2.a(maxWidth, minWidth, bar.transformInterpolator.getInterpolation(fraction), minWidth);
                                bar.lineWidth = currentWidth;
                                boolean reversedNow = bar.reversed;
                                if (reversedNow) {
                                    bar.lineWidth = -currentWidth;
                                }
                                if (fraction > 1.0f) {
                                    bar.lineWidth = reversedNow ? -maxWidth : maxWidth;
                                    bar.progressState = 1;
                                    bar.lastProgressStateTime = uptimeMillis;
                                }
                            }
                        }

                        // Run state 1 becomes 3 once inAnimDuration has passed; run state 4 calls
                        // stop(false) after outAnimDuration and returns before any reschedule or
                        // invalidate.
                        int runState = bar.runState;
                        if (runState == 1) {
                            if (uptimeMillis - bar.lastRunStateTime > bar.inAnimDuration) {
                                bar.runState = 3;
                            }
                        } else if (runState == 4 && uptimeMillis - bar.lastRunStateTime > bar.outAnimDuration) {
                            bar.stop(false);
                            return;
                        }
                        if (bar.isRunning()) {
                            long delay4 = (SystemClock.uptimeMillis() + 16L);
                            bar.scheduleSelf(barUpdater, delay4);
                        }
                        bar.invalidateSelf();
                    } else if (barMode == 2) {
                        long uptimeMillis2 = SystemClock.uptimeMillis();
                        // In mode 2 the offset advances by one period, twice the fixed line width,
                        // per travelDuration; for example, a 10 px line gives a 20 px period, and
                        // 50 ms of a 1000 ms travel adds 1 px.
                        float lineSize = bar.fixedLineWidth;
                        float period = 2.0f * lineSize;
                        bar.lineOffset = period * (uptimeMillis2 - bar.lastUpdateTime) / bar.travelDuration + bar.lineOffset;
                        // Subtracting the period until the offset is no longer above it keeps the
                        // offset within one period; an offset exactly equal to the period is kept
                        // as it is.
                        while (true) {
                            float lineOffset = bar.lineOffset;
                            if (!(lineOffset > period)) {
                                break;
                            }
                            bar.lineOffset = lineOffset - period;
                        }
                        bar.lastUpdateTime = uptimeMillis2;

                        int progressState = bar.progressState;

                        // Mode 2 follows the same 0, 1, 2, 3 cycle, but the width goes between 0
                        // and the fixed line width and the colors are not advanced.
                        if (progressState != 0) {
                            if (progressState != 1) {
                                if (progressState != 2) {
                                    if (progressState == 3 && uptimeMillis2 - bar.lastProgressStateTime > bar.holdDuration) {
                                        bar.progressState = 0;
                                        bar.lastProgressStateTime = uptimeMillis2;
                                    }
                                } else {
                                    // A transformDuration of 0 or less moves directly to state 3
                                    // and leaves lineWidth as it was.
                                    int transformDuration = (bar.transformDuration);
                                    if (transformDuration <= 0) {
                                        bar.progressState = 3;
                                        bar.lastProgressStateTime = uptimeMillis2;
                                    } else {
                                        float fraction = (float) (uptimeMillis2 - bar.lastProgressStateTime) / transformDuration;
                                        // The width shrinks from lineSize toward 0 as the
                                        // interpolated fraction rises, and is set to exactly 0
                                        // once the fraction passes 1.
                                        bar.lineWidth = (float) (1.0f - bar.transformInterpolator.getInterpolation(fraction)) * lineSize;
                                        if (fraction > 1.0f) {
                                            bar.lineWidth = 0.0f;
                                            bar.progressState = 3;
                                            bar.lastProgressStateTime = uptimeMillis2;
                                        }
                                    }
                                }
                            } else if (uptimeMillis2 - bar.lastProgressStateTime > bar.holdDuration) {
                                bar.progressState = 2;
                                bar.lastProgressStateTime = uptimeMillis2;
                            }
                        } else {
                            int transformDuration = (bar.transformDuration);
                            if (transformDuration <= 0) {
                                bar.progressState = 1;
                                bar.lastProgressStateTime = uptimeMillis2;
                            } else {
                                // The width grows from 0 toward lineSize, and is set to exactly
                                // lineSize once the fraction passes 1.
                                float fraction = (float) (uptimeMillis2 - bar.lastProgressStateTime) / transformDuration;
                                bar.lineWidth = bar.transformInterpolator.getInterpolation(fraction) * lineSize;
                                if (fraction > 1.0f) {
                                    bar.lineWidth = lineSize;
                                    bar.progressState = 1;
                                    bar.lastProgressStateTime = uptimeMillis2;
                                }
                            }
                        }
                        int runState = bar.runState;

                        if (runState == 1) {
                            if (uptimeMillis2 - bar.lastRunStateTime > bar.inAnimDuration) {
                                bar.runState = 3;
                            }
                        } else if (runState == 4 && uptimeMillis2 - bar.lastRunStateTime > bar.outAnimDuration) {
                            bar.stop(false);
                            return;
                        }
                        if (bar.isRunning()) {
                            long delay6 = (SystemClock.uptimeMillis() + 16L);
                            bar.scheduleSelf(barUpdater, delay6);
                        }
                        bar.invalidateSelf();
                    } else if (barMode == 3) {
                        long uptimeMillis3 = SystemClock.uptimeMillis();
                        // In mode 3, cycleFraction is the time since lastProgressStateTime over
                        // travelDuration, so 1.0 marks one complete sweep.
                        bar.cycleFraction = (float) (uptimeMillis3 - bar.lastProgressStateTime) / bar.travelDuration;
                        // keeps animating while stopping, without a progress value, or within the current cycle
                        boolean scheduleNext = bar.runState == 4 || bar.progressValue == 0.0f || bar.cycleFraction < 1.0f;
                        // A fraction above 1 moves the cycle start forward and keeps the
                        // remainder; for example, 1.2 with travelDuration 1000 moves
                        // lastProgressStateTime to 200 ms before now and leaves 0.2.
                        float cycleFraction = bar.cycleFraction;
                        if (cycleFraction > 1.0f) {
                            bar.lastProgressStateTime = Math.round(uptimeMillis3 - (cycleFraction - 1.0f) * bar.travelDuration);
                            bar.cycleFraction = cycleFraction - 1.0f;
                        }
                        // Line geometry is recomputed only while frames continue and the bar is
                        // not in run state 4, so an exiting bar keeps its last position.
                        if (scheduleNext && bar.runState != 4) {
                            int width = bar.getBounds().width();
                            int maxLineWidth = bar.maxLineWidth;

                            float maxLineWidthValue = maxLineWidth;

                            float maxWidth = ((maxLineWidth == 0) ? bar.maxLineWidthRatio * width : maxLineWidthValue);

                            int minLineWidth = bar.minLineWidth;
                            float minWidth = (float) ((minLineWidth == 0) ? bar.minLineWidthRatio * width : minLineWidth);
                            bar.lineWidth = kotlin.sequences.t_2.a(minWidth, maxWidth, bar.transformInterpolator.getInterpolation(bar.cycleFraction), maxWidth);
                            if (bar.reversed) {
                                bar.lineWidth = -bar.lineWidth;
                            }
                            // The offset sweeps a distance of width + minWidth: for example, with
                            // a width of 300 and minWidth 20, forward motion goes from 300 at
                            // interpolation 0 to -20 at 1, and reversed motion goes from 0 to 320.
                            if (bar.reversed) {
                                bar.lineOffset = bar.transformInterpolator.getInterpolation(bar.cycleFraction) * ((float) width + minWidth);
                            } else {
                                bar.lineOffset = (1.0f - bar.transformInterpolator.getInterpolation(bar.cycleFraction)) * ((float) width + minWidth) - minWidth;
                            }
                        }
                        if (bar.runState == 1) {
                            if (uptimeMillis3 - bar.lastRunStateTime > bar.inAnimDuration) {
                                bar.runState = 3;
                            }
                        } else if (bar.runState == 4 && uptimeMillis3 - bar.lastRunStateTime > bar.outAnimDuration) {
                            bar.stop(false);
                            return;
                        }
                        if (bar.isRunning()) {
                            // When no further frame is needed, a bar in run state 3 is moved to 2,
                            // which ends the frame loop until something schedules it again.
                            if (scheduleNext) {
                                long delay7 = (SystemClock.uptimeMillis() + 16L);
                                bar.scheduleSelf(barUpdater, delay7);
                            } else if (bar.runState == 3) {
                                bar.runState = 2;
                            }
                        }
                        bar.invalidateSelf();
                    }
                } else {
                    // Mode 0 draws no moving line; it only handles run states, and run state 1
                    // becomes 2 and returns right away, without a reschedule or invalidate on that
                    // frame.
                    long uptimeMillis4 = SystemClock.uptimeMillis();
                    int runState = bar.runState;

                    if (runState == 1) {
                        if (uptimeMillis4 - bar.lastRunStateTime > bar.inAnimDuration) {
                            bar.runState = 2;
                            return;
                        }
                    } else if (runState == 4 && uptimeMillis4 - bar.lastRunStateTime > bar.outAnimDuration) {
                        bar.stop(false);
                        return;
                    }
                    if (bar.isRunning()) {
                        long delay8 = (SystemClock.uptimeMillis() + 16L);
                        bar.scheduleSelf(barUpdater, delay8);
                    }
                    bar.invalidateSelf();
                }
                break;
            case 12:
                StateChangeDrawable changeDrawable = (StateChangeDrawable) this.target;
                changeDrawable.getClass();
                // Progress is capped at 1 and, as in the other transition drawables, reaching it
                // clears running, so this frame is drawn and no further one is scheduled.
                float changeProgress = Math.min(1.0f, (((float) (SystemClock.uptimeMillis() - changeDrawable.startTime)) / changeDrawable.animDuration));

                changeDrawable.animProgress = changeProgress;
                if (changeProgress == 1.0f) {
                    changeDrawable.running = false;
                }
                if (changeDrawable.running) {
                    long delay5 = (SystemClock.uptimeMillis() + 16L);
                    changeDrawable.scheduleSelf(changeDrawable.updater, delay5);
                }
                changeDrawable.invalidateSelf();
                break;
            case 11:
                SpinnerDrawable spinner = (SpinnerDrawable) this.target;

                // Spinner mode 1 rotates the arc; any mode other than 0 and 1 does nothing in this
                // branch, and mode 0 only advances run states.
                int spinnerMode = spinner.progressMode;
                Runnable spinnerUpdater = spinner.updater;
                if (spinnerMode != 0) {
                    if (spinnerMode == 1) {
                        long uptimeMillis5 = SystemClock.uptimeMillis();
                        // The rotation step is in degrees, one full turn per rotateDuration; for
                        // example, 16 ms with rotateDuration 1000 gives 5.76 degrees, negated when
                        // reversed.
                        float angle = (uptimeMillis5 - spinner.lastUpdateTime) * 360.0f / spinner.rotateDuration;
                        boolean reversed = spinner.reversed;
                        if (reversed) {
                            angle = -angle;
                        }
                        spinner.lastUpdateTime = uptimeMillis5;
                        // Arc states cycle 0, 1, 2, 3, 0: state 0 ends at the maximum sweep, state
                        // 2 ends at the minimum sweep and advances the color, and states 1 and 3
                        // only rotate until holdDuration has passed.
                        int progressState = spinner.progressState;
                        if (progressState != 0) {
                            if (progressState != 1) {
                                if (progressState != 2) {
                                    if (progressState == 3) {
                                        spinner.startAngle += angle;
                                        if (uptimeMillis5 - spinner.lastProgressStateTime > spinner.holdDuration) {
                                            spinner.progressState = 0;
                                            spinner.lastProgressStateTime = uptimeMillis5;
                                        }
                                    }
                                } else {
                                    int transformDuration = spinner.transformDuration;
                                    // A transformDuration of 0 or less sets the minimum sweep at
                                    // once and moves to state 3, so no division by the duration
                                    // takes place.
                                    if (transformDuration <= 0) {
                                        float sweepAngle = spinner.minSweepAngle;
                                        spinner.sweepAngle = reversed ? -sweepAngle : sweepAngle;
                                        spinner.progressState = 3;
                                        spinner.startAngle += angle;
                                        spinner.lastProgressStateTime = uptimeMillis5;
                                        // The color index wraps modulo the array length; an empty
                                        // colors array would throw an ArithmeticException here.
                                        spinner.colorIndex = (spinner.colorIndex + 1) % spinner.colors.length;
                                    }
                                    else {
                                        float fraction = (float) (uptimeMillis5 - spinner.lastProgressStateTime) / transformDuration;
                                        float maxSweep = spinner.maxSweepAngle;
                                        if (reversed) {
                                            maxSweep = -maxSweep;
                                        }
                                        float minSweep = reversed ? (-spinner.minSweepAngle) : spinner.minSweepAngle;
                                        float sweep = kotlin.sequences.t_2.a(maxSweep, minSweep, 1.0f - spinner.transformInterpolator.getInterpolation(fraction), minSweep);
                                        // The start angle absorbs the old sweep minus the new one,
                                        // so startAngle + sweepAngle still advances by exactly the
                                        // rotation step while the arc shrinks from its start.
                                        spinner.startAngle = angle + spinner.sweepAngle - sweep + spinner.startAngle;
                                        spinner.sweepAngle = sweep;
                                        // The strict comparison ends the shrink on the first frame
                                        // after transformDuration, snapping the sweep to the
                                        // signed minimum.
                                        if (fraction > 1.0f) {
                                            spinner.sweepAngle = minSweep;
                                            spinner.progressState = 3;
                                            spinner.lastProgressStateTime = uptimeMillis5;
                                            spinner.colorIndex = (spinner.colorIndex + 1) % spinner.colors.length;
                                        }
                                    }
                                }
                            } else {
                                spinner.startAngle += angle;
                                if (uptimeMillis5 - spinner.lastProgressStateTime > spinner.holdDuration) {
                                    spinner.progressState = 2;
                                    spinner.lastProgressStateTime = uptimeMillis5;
                                }
                            }

                        } else {
                            int transformDuration = spinner.transformDuration;
                            // State 0 with no tween duration starts directly at the signed minimum
                            // sweep and moves to state 1.
                            if (transformDuration <= 0) {
                                float sweepAngle = spinner.minSweepAngle;
                                float initialSweep = reversed ? -sweepAngle : sweepAngle;
                                spinner.sweepAngle = initialSweep;
                                spinner.progressState = 1;
                                spinner.startAngle += angle;
                                spinner.lastProgressStateTime = uptimeMillis5;
                            }
                            else {
                                // The sweep grows from the signed minimum toward the signed
                                // maximum, and is set to the maximum once the fraction passes 1.
                                float fraction = (float) (uptimeMillis5 - spinner.lastProgressStateTime) / transformDuration;
                                float maxSweep = spinner.maxSweepAngle;
                                if (reversed) {
                                    maxSweep = -maxSweep;
                                }
                                float minSweep = reversed ? (-spinner.minSweepAngle) : spinner.minSweepAngle;
                                spinner.startAngle += angle;
                                spinner.sweepAngle = kotlin.sequences.t_2.a(maxSweep, minSweep, spinner.transformInterpolator.getInterpolation(fraction), minSweep);
                                if (fraction > 1.0f) {
                                    spinner.sweepAngle = maxSweep;
                                    spinner.progressState = 1;
                                    spinner.lastProgressStateTime = uptimeMillis5;
                                }
                            }
                        }

                        int runState = spinner.runState;

                        if (runState == 1) {
                            if (uptimeMillis5 - spinner.lastRunStateTime > spinner.inAnimDuration) {
                                spinner.runState = 3;
                                // When the entry animation ends and no progress state has started
                                // yet, marked by -1, resetAnimation is called so the cycle begins.
                                if (spinner.progressState == -1) {
                                    spinner.resetAnimation();
                                }
                            }
                        }
                        else if (runState == 4 && uptimeMillis5 - spinner.lastRunStateTime > spinner.outAnimDuration) {
                            // stop(false) ends the exit animation, and the return skips both the
                            // reschedule and the invalidate for this frame.
                            spinner.stop(false);
                            return;
                        }
                        if (spinner.isRunning()) {
                            long delayMillis2 = (SystemClock.uptimeMillis() + 16L);
                            spinner.scheduleSelf(spinnerUpdater, delayMillis2);
                        }
                        spinner.invalidateSelf();
                    }
                }
                else {
                    long uptimeMillis6 = SystemClock.uptimeMillis();
                    int runState = spinner.runState;

                    if (runState == 1) {
                        // In mode 0 the end of the entry animation moves run state 1 to 2 and
                        // returns without scheduling another frame.
                        if (uptimeMillis6 - spinner.lastRunStateTime > spinner.inAnimDuration) {
                            spinner.runState = 2;
                            return;
                        }
                    }
                    else if (runState == 4 && uptimeMillis6 - spinner.lastRunStateTime > spinner.outAnimDuration) {
                        spinner.stop(false);
                        return;
                    }
                    if (spinner.isRunning()) {
                        long delayMillis3 = (SystemClock.uptimeMillis() + 16L);
                        spinner.scheduleSelf(spinnerUpdater, delayMillis3);
                    }
                    spinner.invalidateSelf();
                }
                break;
            case 10:
                StateTransitionDrawable transitionDrawable = (StateTransitionDrawable) this.target;
                transitionDrawable.getClass();
                // Same pattern as the other transition drawables: capped progress, running cleared
                // at 1, one final invalidate.
                float transitionProgress = Math.min(1.0f, (((float) (SystemClock.uptimeMillis() - transitionDrawable.startTime)) / transitionDrawable.animDuration));

                transitionDrawable.animProgress = transitionProgress;
                if (transitionProgress == 1.0f) {
                    transitionDrawable.running = false;
                }
                if (transitionDrawable.running) {
                    long delay11 = (SystemClock.uptimeMillis() + 16L);
                    transitionDrawable.scheduleSelf(transitionDrawable.updater, delay11);
                }
                transitionDrawable.invalidateSelf();
                break;
            case 9:
                ProgressToggleDrawable toggleDrawable = (ProgressToggleDrawable) this.target;
                toggleDrawable.getClass();
                // For example, 150 ms after startTime with animDuration 300 gives 0.5, and any
                // time at or beyond 300 ms gives 1.
                float toggleProgress = Math.min(1.0f, (((float) (SystemClock.uptimeMillis() - toggleDrawable.startTime)) / toggleDrawable.animDuration));
                toggleDrawable.animProgress = toggleProgress;
                if (toggleProgress == 1.0f) {
                    toggleDrawable.running = false;
                }
                if (toggleDrawable.running) {
                    long delay12 = (SystemClock.uptimeMillis() + 16L);
                    toggleDrawable.scheduleSelf(toggleDrawable.updater, delay12);
                }
                toggleDrawable.invalidateSelf();
                break;
            case 8:
                try {
                    // An IllegalArgumentException from dismissing is swallowed; any other
                    // exception still propagates out of run().
                    DismissiblePopup.dismiss((DismissiblePopup) this.target);
                }
                catch (IllegalArgumentException ignored) {}
                break;
            case 7:
                try {
                    // Handles dialogs the same way the popup branch above handles popups: only
                    // IllegalArgumentException is ignored.
                    DismissibleDialog.dismiss((DismissibleDialog) this.target);
                }
                catch (IllegalArgumentException ignored) {}
                break;
            case 6:
                // Every cell of the square grid, gridSize times gridSize children, is reset to the
                // tile background and the invalid color; for example, a gridSize of 5 resets
                // children 0 to 24.
                int cellIndex = 0;
                while (true) {
                    CellGridLayout layout = (CellGridLayout) this.target;
                    if (cellIndex >= layout.gridSize * layout.gridSize) {
                        break;
                    }
                    // Each child at these indices is assumed to be a TextView; any other view type
                    // would fail the cast.
                    TextView textView2 = (TextView) ((CellGridLayout) this.target).getChildAt(cellIndex);
                    textView2.setBackgroundResource(R.drawable.dog_word_tile_bg);
                    textView2.setTextColor(((CellGridLayout) this.target).invalidColor);
                    ++cellIndex;
                }
                break;
            case 5:
                try {
                    // An existing word adapter means the data is already loaded, so only the
                    // character layouts are rebuilt; otherwise the data is loaded. Any exception
                    // is printed instead of rethrown.
                    WordListFragment wordListFragment = (WordListFragment) ((DelayedTask) this.target).target;
                    if (wordListFragment.wordAdapter != null) {
                        WordListFragment fragment = (wordListFragment);
                        fragment.setupCharLayouts();
                    }
                    else {
                        wordListFragment.loadData();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                ((WallpaperResetTask) this.target).fragment.removing = false;
                try {
                    // The button label goes back to "Live Wallpaper"; a missing view throws inside
                    // the try and is printed.
                    TextView textView5 = (TextView) ((WallpaperResetTask) this.target).fragment.rootView.findViewById(R.id.set_as);
                    textView5.setText("Live Wallpaper");
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                ((TabReorderFragment) this.target).rootView.findViewById(R.id.description).setVisibility(View.GONE);
                break;
            case 2:
                ((ScanFragment) ((ActivityHelper) this.target).target).refreshCopyButton();
                break;
            case 1:
                // Keyboard options are set up only while the fragment is attached to an activity,
                // and any failure is printed instead of rethrown.
                if (((SettingsFragment) this.target).getActivity() != null) {
                    try {
                        ((SettingsFragment) this.target).setupKeyboardOptions();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 0:
                try {
                    // An existing adapter is reattached to the recycler view; without one,
                    // setupContent builds the content first.
                    AdBaseAdapter adBaseAdapter = ((BaseListFragment) ((DelayedTask) this.target).target).adapter;
                    if (adBaseAdapter != null) {
                        ((BaseListFragment) ((DelayedTask) this.target).target).recyclerView.setAdapter(adBaseAdapter);
                    }
                    else {
                        BaseListFragment.setupContent((BaseListFragment) ((DelayedTask) this.target).target);
                    }
                    AppSettings pref;
                    final BaseListFragment fragment = (BaseListFragment) ((DelayedTask) this.target).target;
                    // The empty-state view is optional; when it is absent, the message, text size
                    // and header steps are skipped.
                    final View viewById = fragment.contentView.findViewById(R.id.layout_no_data);
                    ((BaseListFragment) ((DelayedTask) this.target).target).getClass();
                    if (viewById != null) {
                        final TextView textView = (TextView) viewById.findViewById(R.id.empty);
                        textView.setText(((BaseListFragment) ((DelayedTask) this.target).target).getEmptyMessage());
                        // Text size comes from AppSettings only when an instance is returned for
                        // the fragment's activity.
                        pref = AppSettings.getInstance(((BaseListFragment) ((DelayedTask) this.target).target).getActivity());
                        if (pref != null) {
                            textView.setTextSize(0, pref.emptyViewTextSize);
                        }

                        // The empty-state view is handed to the adapter as its header view, so it
                        // is shown through the adapter rather than as a separate view.
                        AdBaseAdapter adBaseAdapter2 = ((BaseListFragment) ((DelayedTask) this.target).target).adapter;
                        if (adBaseAdapter2 != null) {
                            (adBaseAdapter2).headerView = viewById;
                        }
                    }
                    ((BaseListFragment) ((DelayedTask) this.target).target).adapter.recyclerView = ((BaseListFragment) ((DelayedTask) this.target).target).recyclerView;
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Any type without its own branch ends up here, re-setting the host as the adapter
                // of its own recycler view, the same way branch 27 does for ReloadTask.
                final ReloadTask2 listRecyclerViewPaging = (ReloadTask2) this.target;
                listRecyclerViewPaging.host.recyclerView.setAdapter(listRecyclerViewPaging.host);
                break;
        }
    }
}
