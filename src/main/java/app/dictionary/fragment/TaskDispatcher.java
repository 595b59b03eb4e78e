/*
 * Runs one of many small jobs through a single Runnable: the integer kind picks a case, and that
 * case casts target and payload to the types it expects. The cases cover dictionary list and popup
 * updates, wallpaper backgrounds, task-continuation and listener plumbing, loading ad preferences,
 * putting an ad response into a queue, a coroutine worker loop and split-install cleanup. Other
 * code posts instances to handlers, threads or dispatchers. Some cases chain further work: case 24
 * posts a case 23 dispatcher back to the adapter's handler, and case 23 starts a thread that wraps
 * itself. payload is the only field that can change after construction, and case 7 replaces it
 * with each task it pulls.
 */
package app.dictionary.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.security.NetworkSecurityPolicy;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.s0_2;

import com.bddroid.android.somali.R;
import com.google.android.gms.ads.internal.AdsInitializer;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdConverter;
import com.google.android.gms.internal.ads.AdFlags;
import com.google.android.gms.internal.ads.AdInfo;
import com.google.android.gms.internal.ads.AdQueue;
import com.google.android.gms.internal.ads.AdResponse;
import com.google.android.gms.internal.ads.AppSettingsSnapshot;
import com.google.android.gms.internal.ads.CallbackRunnable;
import com.google.android.gms.internal.ads.QueueEntry;
import com.google.android.gms.internal.ads.SecurityPolicyHelper;
import com.solrivo.android.main.activity.LongClickHandler;
import com.solrivo.android.main.utility.DataCache;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.MultiModeHolder;
import com.solrivo.android.main.utility.Prefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.LimitedDispatcher;

import adclient.AdContainer;
import adclient.AdsRuntime;

import app.dictionary.ExtendedSearchPair;
import app.dictionary.LabeledPair;
import app.dictionary.TaggedBase;
import app.dictionary.TypedItem;
import app.dictionary.WordPair;
import app.dictionary.popup.PopupTask;

import app.tasks2.MultiAdapter;

import adapter.AdBaseAdapter;
import adapter.AsyncActionTask;
import adapter.HistoryAdapter;
import adapter.ReloadTask3;
import adapter.WordListAdapter2;
import adapter.WordListAdapter3;
import adapter.WordLoadTask3;

import scheduler.Scheduler;

import callbacks.CallbackHolder;

import reporting.ErrorReporter;

import org.json.JSONException;
import org.json.JSONObject;

import adutil.ActionRunnable;
import adutil.AppLogger;

import tasks.ContinuationException;
import tasks.ContinuationTask;
import tasks.Continuation;
import tasks.ListenerHolder;
import tasks.OnCompleteCallback;
import tasks.OnFailureCallback;
import tasks.OnSuccessCallback;
import tasks.PendingTask;
import tasks.TaskResult;
import tasks.Tasks;

import adlog.LogHelper;

import wrapper.WrappedObject;

import adpool.AdPool;

import splitinstall.SplitCompatMode;

/** Runnable whose work is chosen by {@code kind}; each case reads its own target and payload. */
public final class TaskDispatcher implements Runnable {
    /**
     * Chooses the switch case in run; any value not listed as a case, including negative numbers
     * and values above 27, reaches the split-install cleanup in default.
     */
    public final int kind;
    /**
     * Final, so a dispatcher keeps the same target for its whole life; its type depends entirely
     * on kind, and a mismatch fails with a ClassCastException at the cast.
     */
    public final Object target;
    /**
     * Left non-final because the coroutine drain loop in case 7 stores each newly pulled task
     * here.
     */
    public Object payload;

    /**
     * Stores the three values exactly as given; nothing is checked until run casts them.
     */
    public TaskDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /** Same as the main constructor with payload and target in swapped order; the flag is unused. */
    public TaskDispatcher(int kind, Object payload, Object target, boolean unusedFlag) {
        // Lets callers that hold the payload first build the same dispatcher without reordering
        // their arguments.
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Each case ends with its own return, so exactly one case runs per call and none falls through
     * into the next.
     */
    @Override
    public void run() {
        switch (kind) {
            case 0: { // add a 1003 item built from the tagged word
                TaggedBase w = (TaggedBase) payload;
                // A null payload makes this case do nothing, so no empty row is added.
                if (w != null) {
                    ExtendedSearchPair pair = new ExtendedSearchPair(1003, w.word, w.detail);
                    // Only a weight of exactly 1 marks the pair as flagged; every other weight
                    // leaves it unflagged.
                    pair.flagged = w.weight == 1;
                    FragmentTask host = (FragmentTask) target;
                    host.fragment.adapter.addItem(pair);
                    // Notifies by the pair's own type, which is 1003 here, so only rows of that
                    // type are refreshed.
                    host.fragment.adapter.notifyItemChangedByType(pair.type);
                }
                return;
            }
            case 1: { // add a 1007 item labelled with today's day and month
                LabeledPair p = (LabeledPair) payload;
                if (p != null) {
                    String word = p.word;
                    long when = System.currentTimeMillis();
                    // reading the field makes sure DictionaryUtils is initialized
                    byte[] bytes = DictionaryUtils.BYTES;
                    // The label is the current day and month in the default locale and time zone,
                    // then a dash and the pair's label; for example, on 5 March with label "x" it
                    // becomes "05-03-x".
                    String label = new SimpleDateFormat("dd-MM").format(new Date(when)) + "-" + p.label;
                    // The row keeps the original word and carries the dated label as its detail,
                    // under type 1007.
                    TypedItem item = new ExtendedSearchPair(1007, word, label);
                    FragmentTask host = (FragmentTask) target;
                    host.fragment.adapter.addItem(item);
                    host.fragment.adapter.notifyItemChangedByType(item.type);
                }
                return;
            }
            case 2: {
                ((ScanFragment) target).setSourceText((String) payload);
                return;
            }
            case 3: { // crop the wallpaper to the view and use it as background, or fall back to a color
                WallpaperSettingFragment f = (WallpaperSettingFragment) target;
                // A fragment detached from its activity cannot read preferences or resources, so
                // the case returns without touching the view.
                if (f.getActivity() != null) {
                    try {
                        // This flag chooses between a plain color and a cropped wallpaper image,
                        // with Prefs supplying the activity's default when the key is unset.
                        boolean bg = Prefs.getBoolean(f.getActivity(), "k31",
                                Prefs.getDefaultBoolean(f.getActivity()));
                        View view = (View) payload;
                        if (!bg) {
                            // The plain-color branch returns here, so none of the wallpaper
                            // helpers below are created or called.
                            view.setBackgroundColor(
                                    Prefs.getInt(f.getActivity(), -16777216, "K10"));
                            return;
                        }
                        // The helper is created lazily and stored on the fragment, so later runs
                        // reuse the same instance.
                        if (f.listView == null) {
                            f.listView = new s0_2(f.getActivity());
                        }
                        Bitmap wall = f.listView.b(-1);
                        // When this call returns null, the view keeps whatever background it
                        // already had.
                        if (wall != null) {
                            s0_2 helper = f.listView;
                            int vw = view.getMeasuredWidth();
                            int vh = view.getMeasuredHeight();
                            // The helper's cache is created on first use, with the helper's
                            // context cast to Context.
                            if (helper.cache == null) {
                                helper.cache = new MultiAdapter((Context) helper.context, -1);
                            }
                            Bitmap bm = helper.b(helper.key);
                            Bitmap cropped = null;
                            if (bm != null) {
                                int bw = bm.getWidth();
                                int bh = bm.getHeight();
                                // Centres the crop window on the bitmap: for a 1080x1920 bitmap
                                // and a 720x1280 view, left is 180 and top is 320, so the crop
                                // covers the middle 720x1280.
                                int left = (bw - vw) / 2;
                                int top = (bh - vh) / 2;
                                // When the view is larger than the bitmap, the offset would be
                                // negative; for a 1200-wide view over 1080 pixels, left becomes
                                // -60, is clamped to 0 here, and the width is then trimmed to 1080
                                // below.
                                if (left < 0) left = 0;
                                if (top < 0) top = 0;
                                if (left + vw > bw) vw = bw - left;
                                if (top + vh > bh) vh = bh - top;
                                // A view that has not been measured yet has a width or height of
                                // 0, so no crop is made and the background is set to null below.
                                if (vh > 0 && vw > 0) {
                                    cropped = Bitmap.createBitmap(bm, left, top, vw, vh);
                                }
                            }
                            Resources res = f.getResources();
                            // reading the field makes sure DictionaryUtils is initialized
                            byte[] bytes = DictionaryUtils.BYTES;
                            // A null drawable removes the background, so a failed or empty crop
                            // leaves the view with no background image rather than a stale one.
                            view.setBackground(cropped != null
                                    ? new BitmapDrawable(res, cropped) : null);
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            }
            case 4: { // scroll to the top of the payload view
                ((View) ((android.support.v4.os.d_2) target).q)
                        .setScrollY(((View) payload).getTop());
                return;
            }
            case 5: { // toggle the favorite state, then report back on the UI thread
                // The payload is not checked for null here, so callers must always pass a
                // WordPair.
                WordPair pair = (WordPair) payload;
                String english = pair.english;
                String meaning = pair.meaning;
                LongClickHandler handler = (LongClickHandler) target;
                WordListFragment frag = (WordListFragment) handler.target;
                // The toggle returns the favourite state after the change, and that value is what
                // the UI callback receives.
                boolean flagged = DictionaryUtils.toggleFavorite(
                        english, meaning, frag.dataSource, frag.getActivity());
                // The toggle runs here, possibly off the main thread. The UI update is marshalled
                // to the UI thread with the new state, unless the fragment has left its activity.
                android.app.Activity activity = frag.getActivity();
                if (activity != null) {
                    // The callback is built with kind 5 and a reference to this dispatcher, so it
                    // can reach the same handler and fragment.
                    activity.runOnUiThread(new CallbackRunnable(5, this, flagged));
                }
                return;
            }
            case 6: { // jump to the word shown in the text view
                DictionaryClickListener listener = (DictionaryClickListener) target;
                String word = ((TextView) payload).getText().toString();
                // The position comes from the adapter's own lookup of the text view's word, and
                // both prefetch calls below use it.
                int pos = listener.fragment.wordAdapter.findPosition(word);
                WordListFragment frag = listener.fragment;
                WordListAdapter2 wla = frag.wordAdapter;
                // Prefetching happens only when the adapter has a database; the loading flag is
                // true just for the duration of each prefetch call.
                if (wla.database != null) {
                    AtomicBoolean running = wla.loading;
                    running.set(true);
                    wla.prefetchAround(pos, false);
                    running.set(false);
                }
                // The row before the target is also prefetched, with the second argument true, but
                // only when pos is at least 1, so a position of 0 or lower skips it.
                if (pos - 1 >= 0) {
                    WordListAdapter2 wla2 = frag.wordAdapter;
                    if (wla2.database != null) {
                        AtomicBoolean running = wla2.loading;
                        running.set(true);
                        wla2.prefetchAround(pos - 1, true);
                        running.set(false);
                    }
                }
                // The follow-up runs later on the fragment's handler, after both prefetches have
                // finished on this thread.
                frag.handler.post(new androidx.core.provider.a_2(pos, 5, this));
                return;
            }
            case 7: { // LimitedDispatcher worker drain loop
                // The first task to run arrives as the payload; after that the loop pulls further
                // tasks from the limited dispatcher itself.
                LimitedDispatcher disp = (LimitedDispatcher) target;
                Runnable next = (Runnable) payload;
                // Counts the tasks pulled since this worker was last dispatched, which decides
                // when it gives up its thread.
                int localBudget = 0;
                while (true) {
                    try {
                        // A task that throws is reported to the coroutine exception handler
                        // instead of ending the loop, so later queued tasks still run.
                        next.run();
                    } catch (Throwable t) {
                        CoroutineExceptionHandlerKt.handleCoroutineException(
                                EmptyCoroutineContext.INSTANCE, t);
                    }
                    // reuse this runnable for the next pulled task
                    next = (Runnable) callPrivate(disp, "obtainTaskOrDeallocateWorker");
                    // A null result means the dispatcher has no more work and has released this
                    // worker, so the loop ends.
                    if (next != null) {
                        // The pulled task is saved in payload, so if this runnable is dispatched
                        // again it resumes with that task and does not repeat the old one.
                        payload = next;
                        // The underlying coroutine dispatcher is read reflectively from a private
                        // field of the limited dispatcher.
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = (kotlinx.coroutines.CoroutineDispatcher) DelayedSetupTask.privateField(disp, "dispatcher");
                        // From the 16th pulled task on, each pass asks whether a dispatch is
                        // needed; if so, this runnable is re-dispatched with the pending task and
                        // returns; if not, the loop goes on and checks again after every later
                        // task.
                        if (++localBudget >= 16 && dispatcher.isDispatchNeeded(disp)) {
                            // after 16 tasks, hand the worker back to the dispatcher
                            dispatcher.dispatch(disp, this);
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
            case 8: {
                ((CallbackHolder) target).callback.dispatch((Bundle) payload);
                return;
            }
            case 9: {
                // Here the target is a Long and the payload an AdInfo, and both go straight to the
                // initializer.
                Long ticks = (Long) target;
                AdsInitializer.init((AdInfo) payload, ticks);
                return;
            }
            case 10: { // add the unwrapped ad view to the container
                AdContainer container = (AdContainer) payload;
                // The target is a wrapped view; it is unwrapped before being added to the
                // container's frame.
                View adView = (View) ObjectWrapper.unwrap((WrappedObject) target);
                container.frame.addView(adView);
                return;
            }
            case 11: { // load the ad settings from the "admob" preferences
                ActionRunnable action = (ActionRunnable) payload;
                Context context = (Context) target;
                // Mode 0 is Context.MODE_PRIVATE, so the "admob" file can only be read by this
                // app.
                SharedPreferences prefs = context.getSharedPreferences("admob", 0);
                SharedPreferences.Editor editor = prefs.edit();
                try {
                    // Every field is assigned while holding the action's lock, so code that locks
                    // the same object sees either none or all of the loaded values.
                    Object obj = action.lock;
                    synchronized (obj) {
                        action.prefs = prefs;
                        action.editor = editor;
                        // NetworkSecurityPolicy exists only from Android 6.0 (API 23), so the
                        // policy helper is called only on those versions.
                        if (PlatformVersion.isAtLeastM()) {
                            SecurityPolicyHelper.apply(NetworkSecurityPolicy.getInstance());
                        }
                        // Each read passes the field's current value as the default, so a key
                        // missing from the file leaves that field unchanged.
                        SharedPreferences prefs2 = action.prefs;
                        action.useHttps = prefs2.getBoolean("use_https",
                                action.useHttps);
                        SharedPreferences prefs3 = action.prefs;
                        action.contentUrlOptedOut = prefs3.getBoolean(
                                "content_url_opted_out", action.contentUrlOptedOut);
                        SharedPreferences prefs4 = action.prefs;
                        action.contentUrlHashes = prefs4.getString(
                                "content_url_hashes", action.contentUrlHashes);
                        SharedPreferences prefs5 = action.prefs;
                        action.gadIdless = prefs5.getBoolean("gad_idless", action.gadIdless);
                        SharedPreferences prefs6 = action.prefs;
                        action.contentVerticalOptedOut = prefs6.getBoolean(
                                "content_vertical_opted_out", action.contentVerticalOptedOut);
                        SharedPreferences prefs7 = action.prefs;
                        action.contentVerticalHashes = prefs7.getString(
                                "content_vertical_hashes", action.contentVerticalHashes);
                        SharedPreferences prefs8 = action.prefs;
                        action.versionCode = prefs8.getInt("version_code",
                                action.versionCode);
                        // When both feature flags are on, the stored app settings are ignored and
                        // replaced by an empty snapshot with time 0.
                        if (((Boolean) AdFlags.ENABLED.get()).booleanValue()
                                && AdsRuntime.settings.flags.isEnabled()) {
                            action.appSettings = new AppSettingsSnapshot("", 0L);
                        } else {
                            // Otherwise the snapshot is rebuilt from the stored JSON and
                            // last-update time, each falling back to the current snapshot's value.
                            AppSettingsSnapshot s = new AppSettingsSnapshot(
                                    action.prefs.getString("app_settings_json",
                                            action.appSettings.json),
                                    action.prefs.getLong("app_settings_last_update_ms",
                                            action.appSettings.lastUpdateMs));
                            action.appSettings = s;
                        }
                        SharedPreferences prefs10 = action.prefs;
                        action.lastBackgroundTimeMs = prefs10.getLong(
                                "app_last_background_time_ms", action.lastBackgroundTimeMs);
                        SharedPreferences prefs11 = action.prefs;
                        action.requestInSessionCount = prefs11.getInt(
                                "request_in_session_count", action.requestInSessionCount);
                        SharedPreferences prefs12 = action.prefs;
                        action.firstAdReqTimeMs = prefs12.getLong(
                                "first_ad_req_time_ms", action.firstAdReqTimeMs);
                        SharedPreferences prefs13 = action.prefs;
                        action.neverPoolSlots = prefs13.getStringSet(
                                "never_pool_slots", action.neverPoolSlots);
                        SharedPreferences prefs14 = action.prefs;
                        action.displayCutout = prefs14.getString(
                                "display_cutout", action.displayCutout);
                        SharedPreferences prefs15 = action.prefs;
                        action.appMeasurementNpa = prefs15.getInt(
                                "app_measurement_npa", action.appMeasurementNpa);
                        SharedPreferences prefs16 = action.prefs;
                        action.sdAppMeasureNpa = prefs16.getInt(
                                "sd_app_measure_npa", action.sdAppMeasureNpa);
                        SharedPreferences prefs17 = action.prefs;
                        action.sdAppMeasureNpaTs = prefs17.getLong(
                                "sd_app_measure_npa_ts", action.sdAppMeasureNpaTs);
                        SharedPreferences prefs18 = action.prefs;
                        action.inspectorInfo = prefs18.getString(
                                "inspector_info", action.inspectorInfo);
                        SharedPreferences prefs19 = action.prefs;
                        action.linkedDevice = prefs19.getBoolean(
                                "linked_device", action.linkedDevice);
                        SharedPreferences prefs20 = action.prefs;
                        action.linkedAdUnit = prefs20.getString(
                                "linked_ad_unit", action.linkedAdUnit);
                        SharedPreferences prefs21 = action.prefs;
                        action.inspectorUiStorage = prefs21.getString(
                                "inspector_ui_storage", action.inspectorUiStorage);
                        SharedPreferences prefs22 = action.prefs;
                        action.iabtcfTcString = prefs22.getString(
                                "IABTCF_TCString", action.iabtcfTcString);
                        SharedPreferences prefs23 = action.prefs;
                        action.gadHasConsentForCookies = prefs23.getInt(
                                "gad_has_consent_for_cookies", action.gadHasConsentForCookies);
                        try {
                            SharedPreferences prefs24 = action.prefs;
                            // A missing key yields "{}", an empty object; malformed JSON is logged
                            // and the previous nativeAdvancedSettings value is kept.
                            JSONObject obj2 = new JSONObject(prefs24.getString(
                                    "native_advanced_settings", "{}"));
                            action.nativeAdvancedSettings = obj2;
                        } catch (JSONException ex) {
                            LogHelper.warn(
                                    "Could not convert native advanced settings to json object",
                                    ex);
                        }
                        // Runs inside the lock and only after every field has been read; if an
                        // earlier step throws, it is skipped.
                        action.onSettingsLoaded();
                    }
                } catch (Throwable t) {
                    // Any throwable from the load, including one from the callback, is both
                    // reported and logged; nothing is rethrown.
                    ErrorReporter.INSTANCE.reporter.report(t,
                            "AdSharedPreferenceManagerImpl.initializeOnBackgroundThread");
                    AppLogger.logError(
                            "AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", t);
                }
                return;
            }
            case 12: { // continuation that yields a result
                PendingTask prev = (PendingTask) payload;
                ContinuationTask holder = (ContinuationTask) target;
                // If the previous task was cancelled, the result sink is cancelled too and the
                // continuation is never called.
                if (prev.cancelled) {
                    holder.resultSink.cancel();
                } else {
                    Object result;
                    try {
                        // This continuation receives the previous task itself, not its result, so
                        // it can inspect failure as well as success.
                        result = holder.continuation.then(prev);
                    } catch (ContinuationException ce) {
                        // A ContinuationException is unwrapped when its cause is an Exception;
                        // otherwise, for example with an Error cause or no cause, the wrapper
                        // itself is stored.
                        if (ce.getCause() instanceof Exception) {
                            holder.resultSink.setException((Exception) ce.getCause());
                        } else {
                            holder.resultSink.setException(ce);
                        }
                        return;
                    } catch (Exception ex) {
                        holder.resultSink.setException(ex);
                        return;
                    }
                    // The result is stored only when the continuation returned normally, including
                    // a null result.
                    holder.resultSink.setResult(result);
                }
                return;
            }
            case 13: { // continuation that yields another task to follow
                TaskResult task = (TaskResult) payload;
                ContinuationTask holder = (ContinuationTask) target;
                TaskResult next;
                try {
                    // Unlike case 12, this case does not check for cancellation first; the
                    // continuation always runs on the given task.
                    next = (TaskResult) holder.continuation.then(task);
                } catch (ContinuationException ce) {
                    if (ce.getCause() instanceof Exception) {
                        holder.resultSink.setException((Exception) ce.getCause());
                    } else {
                        holder.resultSink.setException(ce);
                    }
                    return;
                } catch (Exception ex) {
                    holder.resultSink.setException(ex);
                    return;
                }
                // A null follow-up task is turned into a NullPointerException on the holder,
                // because there is nothing to wait on.
                if (next == null) {
                    holder.setException(new NullPointerException(
                            "Continuation returned null"));
                } else {
                    // The direct executor runs the listeners on whichever thread completes the
                    // follow-up task.
                    Scheduler exec = Tasks.DIRECT_EXECUTOR;
                    next.addOnSuccessListener(exec, holder);
                    next.addOnFailureListener(exec, holder);
                    PendingTask pending = (PendingTask) next;
                    // The holder is also wrapped and added straight to the task's listener list,
                    // which requires the follow-up to be a PendingTask; otherwise this cast
                    // throws.
                    pending.listeners.add(new ListenerHolder(exec, holder));
                    // Notifying right away means a follow-up that has already finished still
                    // delivers its outcome to the holder.
                    pending.notifyListeners();
                }
                return;
            }
            case 14:
                // Cases 14 to 16 read the listener and task from target and payload in the helper
                // methods below.
                notifyComplete();
                return;
            case 15:
                notifyException();
                return;
            case 16:
                notifySuccess();
                return;
            case 17: { // success continuation that yields another task to follow
                ListenerHolder holder = (ListenerHolder) target;
                TaskResult next;
                try {
                    // This continuation receives the previous task's result, not the task, so it
                    // only makes sense after success.
                    next = ((Continuation) holder.owner)
                            .then(((TaskResult) payload).getResult());
                } catch (ContinuationException ce) {
                    if (ce.getCause() instanceof Exception) {
                        holder.setException((Exception) ce.getCause());
                    } else {
                        holder.setException(ce);
                    }
                    return;
                } catch (CancellationException ce) {
                    holder.cancel();
                    return;
                } catch (Exception ex) {
                    holder.setException(ex);
                    return;
                }
                if (next == null) {
                    holder.setException(new NullPointerException(
                            "Continuation returned null"));
                } else {
                    Scheduler exec = Tasks.DIRECT_EXECUTOR;
                    next.addOnSuccessListener(exec, holder);
                    next.addOnFailureListener(exec, holder);
                    PendingTask pending = (PendingTask) next;
                    pending.listeners.add(new ListenerHolder(exec, holder));
                    pending.notifyListeners();
                }
                return;
            }
            case 18: { // run the callable and store its outcome in the task
                PendingTask ret = (PendingTask) payload;
                try {
                    // Here the target is the Callable and the payload is the task that receives
                    // its outcome.
                    ret.setResult(((Callable) target).call());
                } catch (Exception ex) {
                    ret.setException(ex);
                } catch (Throwable t) {
                    ret.setException(new RuntimeException(t));
                }
                return;
            }
            case 19: {
                try {
                    // Each word goes into both the in-memory history and the recent-word cache; an
                    // exception on one word stops the remaining words and is only printed.
                    for (WordPair wp : (List<WordPair>) payload) {
                        MultiModeHolder.getInstance().addToHistory(wp.english);
                        PopupTask holder = (PopupTask) target;
                        DataCache.getInstance(holder.popup.context)
                                .addRecentWord(wp.english);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 20: { // show the loaded description, or hide it when there is none
                PopupTask holder = (PopupTask) target;
                // Without a root view the popup is not inflated, so neither the icon nor the
                // paragraph is touched.
                if (holder.popup.rootView != null) {
                    ((ImageView) holder.popup.rootView.findViewById(R.id.expand))
                            .setImageResource(R.drawable.expand);
                    // A null description hides the paragraph view entirely; any other text is
                    // shown, limited to three lines.
                    String dest = (String) payload;
                    if (dest != null) {
                        holder.popup.paragraphView.setVisibility(View.VISIBLE);
                        holder.popup.paragraphView.setText(dest);
                        holder.popup.paragraphView.setMaxLines(3);
                    } else {
                        holder.popup.paragraphView.setVisibility(View.GONE);
                    }
                }
                return;
            }
            case 21: { // deliver loaded words on the main thread
                WordLoadTask3 loader = (WordLoadTask3) target;
                // Every word listed in the adapter is marked with state 1 (now a favourite) before
                // delivery. Null entries in the list are skipped.
                for (WordPair p : (List<WordPair>) loader.owner.items) {
                    if (p != null) {
                        p.state = 1;
                    }
                }
                // The adapter whose items were just marked is also the one whose ads may be
                // cleared.
                AdBaseAdapter adapter = loader.owner;
                // Ad rows are cleared before the callback, so the delivered list is not mixed with
                // earlier ad items.
                if (adapter.hasNativeItems) {
                    adapter.clearAds();
                }
                // The list is wrapped in a one-element Object array, which is the form this
                // callback takes.
                loader.callback.onResult(new Object[] {(List) payload});
                return;
            }
            case 22: {
                WordListAdapter3 a = (WordListAdapter3) target;
                // The favourite state is found by checking whether the payload word exists in that
                // table of the repository.
                boolean flagged = DictionaryUtils.wordExistsInTable(
                        a.repository, (String) payload, "wn_lwp_new");
                ExtendedSearchPair cw = a.currentWord;
                // The current word may be null; the adapter's favourite state is updated even
                // then.
                if (cw != null) {
                    cw.flagged = flagged;
                }
                a.updateFavoriteState(flagged);
                return;
            }
            case 23: { // apply loaded details, maybe add an ad item, then continue in the background
                // The target is the case 24 dispatcher that posted this one, and its target is the
                // adapter, which is why the adapter is reached through host.target.
                TaskDispatcher host = (TaskDispatcher) target;
                WordListAdapter3 a = (WordListAdapter3) host.target;
                // The loaded detail map is filtered through removeDisabledGroups together with the
                // adapter and its context.
                DictionaryUtils.removeDisabledGroups(
                        (HashMap<String, String>) payload, a, a.context);
                WordListAdapter3 a2 = (WordListAdapter3) host.target;
                // An ad row of type 24 is added only when ads are not hidden and the stored count
                // is above 50; 51 adds it and 50 does not.
                if (!DictionaryUtils.shouldHideAds(a2.context)
                        && Prefs.getInt(a2.context, 0, "k106") > 50) {
                    a2.addItem(new TypedItem(24));
                }
                // Each run starts a new thread that wraps this dispatcher with kind 9, so the rest
                // of the work leaves the calling thread.
                Thread worker = new Thread(new AsyncActionTask(9, this));
                worker.start();
                return;
            }
            case 24: { // load word details in the background and post them back
                WordListAdapter3 a = (WordListAdapter3) target;
                // The details are loaded on whatever thread runs this case, using the adapter's
                // repository and text sizes.
                HashMap<String, String> map = DictionaryUtils.getWordDetails(
                        (ExtendedSearchPair) payload, a.repository, a.textSizes);
                // The map is posted to the adapter's handler inside a case 23 dispatcher whose
                // target is this dispatcher, so case 23 can reach the adapter.
                a.handler.post(new TaskDispatcher(23, this, map));
                return;
            }
            case 25: { // deliver reloaded items on the main thread
                ReloadTask3 rt = (ReloadTask3) target;
                HistoryAdapter h = rt.adapter;
                // As in case 21, ad rows are cleared before the reloaded list is handed to the
                // callback.
                if (h.hasNativeItems) {
                    h.clearAds();
                }
                rt.callback.onResult((List) payload);
                return;
            }
            case 26: { // deliver reloaded items on the main thread
                ReloadTask3 rt = (ReloadTask3) target;
                HistoryAdapter h = rt.adapter;
                // Identical to case 25: clear ads if present, then deliver the list unchanged.
                if (h.hasNativeItems) {
                    h.clearAds();
                }
                rt.callback.onResult((List) payload);
                return;
            }
            case 27:
                // Case 27 takes the first ad response from the target array and adds it to the
                // pool's queue.
                enqueueFirst();
                return;
            default: {
                // Failures while removing already-installed splits are logged and swallowed, so
                // run never throws from this case.
                try {
                    ((SplitCompatMode) target).removeInstalled((HashSet) payload);
                } catch (Exception e) {
                    Log.e("SplitCompat",
                            "Failed to remove from splitcompat storage split that is already installed",
                            e);
                }
                return;
            }
        }
    }

    /** Calls a private no-argument method of a library object. */
    private static Object callPrivate(Object owner, String name) {
        // getDeclaredMethod finds only methods declared on the object's exact class, not inherited
        // ones, and the call must take no arguments.
        try {
            java.lang.reflect.Method method = owner.getClass().getDeclaredMethod(name);
            // Needed because the method is private; without it invoke throws
            // IllegalAccessException.
            method.setAccessible(true);
            return method.invoke(owner);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an unchecked exception; in case 7 this call is outside
            // the try block, so the exception leaves run.
            throw new IllegalStateException(e);
        }
    }

    private void notifyComplete() {
        // The listener is read and called while holding the owner's lock; when the listener is
        // null, nothing is called.
        synchronized (((ListenerHolder) target).owner) {
            OnCompleteCallback cb = (OnCompleteCallback) ((ListenerHolder) target).listener;
            if (cb != null) {
                cb.onComplete((TaskResult) payload);
            }
        }
    }

    private void notifyException() {
        synchronized (((ListenerHolder) target).owner) {
            OnFailureCallback cb = (OnFailureCallback) ((ListenerHolder) target).listener;
            if (cb != null) {
                // checkNotNull throws a NullPointerException if the task reports no exception, so
                // this must only run for a failed task.
                cb.onFailure(Preconditions.checkNotNull(((TaskResult) payload).getException()));
            }
        }
    }

    private void notifySuccess() {
        synchronized (((ListenerHolder) target).owner) {
            OnSuccessCallback cb = (OnSuccessCallback) ((ListenerHolder) target).listener;
            if (cb != null) {
                // Passes the task's result, not the task, to the success listener, under the same
                // lock as the other notifiers.
                cb.onSuccess(((TaskResult) payload).getResult());
            }
        }
    }

    private void enqueueFirst() {
        AdPool pool = (AdPool) payload;
        // Only the first element of the response array is used; if it is null, nothing is queued.
        AdResponse resp = ((AdResponse[]) target)[0];
        if (resp != null) {
            QueueEntry entry = AdConverter.convert(resp);
            AdQueue q = pool.queue;
            // The converted entry is put at the head of the queue's entries while holding the
            // queue's lock.
            synchronized (q) {
                q.entries.addFirst(entry);
            }
        }
    }
}
