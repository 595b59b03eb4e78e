/*
 * Packs many unrelated deferred actions into one Runnable. run switches on kind and casts target
 * and payload to whatever that kind expects, so each creator must pair the kind with matching
 * objects or the cast fails at run time. The branches cover Play split-install and asset-pack
 * callbacks, billing notifications, Guava future callbacks, ML Kit task plumbing, WebView script
 * evaluation and background work for several app screens. Kind 4 chains into kind 3 by posting a
 * new instance to a Handler, and toString is specialized only for kind 20.
 */
package app.tasks2;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import androidx.work.impl.utils.PreferenceUtils;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.k11;
import com.google.android.gms.internal.consent_sdk.zzbu;
import com.google.android.play.core.assetpacks.a1_2;
import com.google.android.play.core.assetpacks.e1_2;
import com.google.android.play.core.assetpacks.g0;
import com.google.android.play.core.assetpacks.g1;
import com.google.android.play.core.assetpacks.h1;
import com.google.android.play.core.assetpacks.n1;
import com.google.android.play.core.assetpacks.p1;
import com.google.android.play.core.assetpacks.q1;
import com.google.android.play.core.assetpacks.u1;
import com.google.android.play.core.assetpacks.w0_2;
import com.google.android.play.core.assetpacks.z1;
import com.google.common.base.MoreObjects;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.mlkit.common.sdkinternal.ModelResource;
import com.google.mlkit.common.sdkinternal.TaskQueue;
import com.solrivo.android.main.activity.ActivityDBType;
import com.solrivo.android.main.activity.ActivitySubtitle;
import com.solrivo.android.main.activity.ActivityWordMatching;
import com.solrivo.android.main.activity.BottomSheetActivity;
import com.solrivo.android.main.activity.OnDemandDbHandler;
import com.solrivo.android.main.activity.PurchaseRestorer;
import com.solrivo.android.main.activity.PurchaseManager;
import com.solrivo.android.main.activity.BackupCountUpdater;
import com.solrivo.android.main.activity.SubtitleViewUpdater;
import com.solrivo.android.main.utility.BundleStateCheck;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import app.dictionary.WordPair;
import future.FutureFailureHelper;
import database.DatabaseHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run; values 0 through 28 have their own cases and every other value
     * falls to the default case.
     */
    public final int kind;

    /**
     * The object acted on; its type depends on kind and is checked only by the cast in run, so a
     * wrong pairing fails there with ClassCastException.
     */
    public final Object target;

    /**
     * Input for the action, usually a callback, future, callable or value; like target it is typed
     * only by the cast in the matching case.
     */
    public final Object payload;

    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Takes payload before target, the reverse of the first constructor, so callers must match
     * argument order to the overload they use.
     */
    public TaskRunnable(int kind, Object payload, Object target, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Builds a kind 5 task, whose run checks each permission against the fragment's activity.
     */
    public TaskRunnable(Fragment fragment, String[] permissions, int requestCode) {
        this.kind = 5;
        this.payload = permissions;
        this.target = fragment;
    }

    /**
     * Run by kind 15. Iterates a snapshot of packManager.d taken while holding packManager's
     * monitor, so a listener that adds or removes listeners from inside its callback does not
     * disturb the loop; the monitor stays held across every onStateUpdate call.
     */
    private final void notifyStateUpdate() {
        com.google.android.play.core.assetpacks.r_2 packManager = (com.google.android.play.core.assetpacks.r_2) this.payload;
        com.google.android.play.core.assetpacks.y_2 state = (com.google.android.play.core.assetpacks.y_2) this.target;
        synchronized (packManager) {
            for (Object listener : new HashSet(packManager.d)) {
                ((y5.StateUpdateListener) listener).onStateUpdate(state);
            }
        }
    }

    @Override
    public final void run() {
        Object call;
        switch (this.kind) {
            case 0:
                z_2 callback = ((f_2) this.target).b;
                a8.b_2 moduleRequest = (a8.b_2) this.payload;
                ArrayList moduleNames = (ArrayList) moduleRequest.d;
                ArrayList languages = f_2.f((ArrayList) moduleRequest.q);
                // Builds a session-state bundle with session 0, status 5, error 0 and zero byte
                // counts, and hands it to the callback through c_2.b.
                Bundle bundle = new Bundle();
                bundle.putInt("session_id", 0);
                bundle.putInt("status", 5);
                bundle.putInt("error_code", 0);
                // Lists are copied and added only when non-empty, so a reader finds the key absent
                // rather than an empty list; a request with modules but no languages yields only
                // module_names.
                if (!moduleNames.isEmpty()) {
                    bundle.putStringArrayList("module_names", new ArrayList(moduleNames));
                }
                if (!languages.isEmpty()) {
                    bundle.putStringArrayList("languages", new ArrayList(languages));
                }
                bundle.putLong("total_bytes_to_download", 0);
                bundle.putLong("bytes_downloaded", 0);
                callback.g(c_2.b(bundle));
                return;
            case 1:
                ((androidx.core.provider.FontsContractCompat.FontRequestCallback) this.payload).onTypefaceRetrieved((Typeface) this.target);
                return;
            case 2:
                ((androidx.core.util.Consumer) this.payload).accept(this.target);
                return;
            case 3:
                ((TaskRunnable) this.target).getClass();
                throw null;
            case 4:
                try {
                    // Runs the callable on the current thread; any Exception becomes a null
                    // result, so the posted task cannot tell a failure from a null return.
                    call = ((Callable) this.payload).call();
                } catch (Exception unused) {
                    call = null;
                }
                // Posts a kind 3 task to the handler with this task as target and the result as
                // payload, moving the result onto the handler's thread.
                TaskRunnable resultRunnable = new TaskRunnable(3, this, call);
                ((Handler) this.target).post(resultRunnable);
                return;
            case 5:
                String[] strArr = (String[]) this.payload;
                // Entries line up with strArr by index.
                int[] iArr = new int[strArr.length];
                Fragment fragment = (Fragment) this.target;
                Context activity = fragment.getActivity();
                if (activity != null) {
                    PackageManager packageManager = activity.getPackageManager();
                    String packageName = activity.getPackageName();
                    int length = strArr.length;
                    for (int i = 0; i < length; i++) {
                        iArr[i] = packageManager.checkPermission(strArr[i], packageName);
                    }
                } else {
                    // With no activity attached, every permission is reported as -1, the value of
                    // PackageManager.PERMISSION_DENIED.
                    Arrays.fill(iArr, -1);
                }
                androidx.privacysandbox.ads.adservices.java.internal.a_2.z(fragment);
                throw null;
            case 6:
                androidx.room.v_2 roomTask = (androidx.room.v_2) this.target;
                // roomTask.a() sits in finally so it runs whether or not the wrapped runnable
                // throws.
                try {
                    ((Runnable) this.payload).run();
                } finally {
                    roomTask.a();
                }
                return;
            case 7:
                SettableFuture settableFuture = (SettableFuture) this.payload;
                // Catching Throwable means the future is completed either with the last cancel-all
                // time or with the failure, never left pending.
                try {
                    settableFuture.set(((PreferenceUtils) this.target).getLastCancelAllTimeMillis());
                    return;
                } catch (Throwable th) {
                    settableFuture.setException(th);
                    return;
                }
            case 8:
                // Kinds 8, 9 and 11 each pass billingClient.h the result of p_2.a(24, n, r_2.l),
                // differing only in the middle argument (8, 9 and 3); kind 9 then hands
                // PurchaseRestorer the list held in h_2.u.
                com.android.billingclient.api.b_2 billingClient = (com.android.billingclient.api.b_2) this.payload;
                billingClient.getClass();
                billingClient.h(com.android.billingclient.api.p_2.a(24, 8, com.android.billingclient.api.r_2.l));
                ((PurchaseRestorer) this.target).getClass();
                return;
            case 9:
                com.android.billingclient.api.b_2 billingClient2 = (com.android.billingclient.api.b_2) this.payload;
                billingClient2.getClass();
                billingClient2.h(com.android.billingclient.api.p_2.a(24, 9, com.android.billingclient.api.r_2.l));
                com.google.android.gms.internal.play_billing.c_2 billingState = com.google.android.gms.internal.play_billing.e_2.d;
                com.google.android.gms.internal.play_billing.h_2 purchaseList = com.google.android.gms.internal.play_billing.h_2.u;
                ((PurchaseRestorer) this.target).onPurchasesQueried(purchaseList);
                return;
            case 10:
                com.android.billingclient.api.b_2 billingClient3 = (com.android.billingclient.api.b_2) this.payload;
                com.android.billingclient.api.d_2 billingResult = (com.android.billingclient.api.d_2) this.target;
                // The listener stored in billingClient3.d.b receives the result with a null
                // purchase list; when none is set the event is only logged and dropped.
                if (billingClient3.d.b != null) {
                    ((PurchaseManager) billingClient3.d.b).onPurchasesUpdated(billingResult, null);
                    return;
                } else {
                    com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            case 11:
                com.android.billingclient.api.b_2 billingClient4 = (com.android.billingclient.api.b_2) this.payload;
                billingClient4.getClass();
                billingClient4.h(com.android.billingclient.api.p_2.a(24, 3, com.android.billingclient.api.r_2.l));
                ((com.google.android.datatransport.runtime.scheduling.persistence.f_2) this.target).getClass();
                return;
            case 12:
                Future future = (Future) this.payload;
                // Acts as a timeout: a future already done or cancelled is left alone, otherwise
                // it is cancelled with interruption and the fallback in target runs if one was
                // given, since target may be null.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable runnable = (Runnable) this.target;
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            case 13:
                ((com.google.android.gms.ads.internal.overlay.g_2) ((com.google.android.gms.ads.internal.overlay.f_2) this.payload).c).d.getWindow().setBackgroundDrawable((Drawable) this.target);
                return;
            case 14:
                WebView webView = (zzbu) this.payload;
                String str = (String) this.target;
                boolean evaluateSupported;
                // The probe result is cached in a static on j_2 under the class lock, so the empty
                // function is evaluated only while that cached value is null, even across threads.
                synchronized (com.google.android.gms.internal.consent_sdk.j_2.class) {
                    if (com.google.android.gms.internal.consent_sdk.j_2.a == null) {
                        try {
                            webView.evaluateJavascript("(function(){})()", null);
                            com.google.android.gms.internal.consent_sdk.j_2.a = Boolean.TRUE;
                        } catch (IllegalStateException unused2) {
                            com.google.android.gms.internal.consent_sdk.j_2.a = Boolean.FALSE;
                        }
                    }
                    evaluateSupported = com.google.android.gms.internal.consent_sdk.j_2.a.booleanValue();
                }
                if (evaluateSupported) {
                    webView.evaluateJavascript(str, null);
                    return;
                } else {
                    webView.loadUrl("javascript:".concat(str));
                    return;
                }
            case 15:
                notifyStateUpdate();
                return;
            case 16:
                com.google.android.play.core.assetpacks.r_2 packManager = (com.google.android.play.core.assetpacks.r_2) this.payload;
                w0_2 assetPackService = packManager.g;
                assetPackService.getClass();
                // The extraction loop runs only when assetPackService.b returns true for this
                // check of the bundle.
                BundleStateCheck stateCheck = new BundleStateCheck(assetPackService, (Bundle) this.target);
                if (((Boolean) assetPackService.b(stateCheck)).booleanValue()) {
                    com.google.android.play.core.assetpacks.m0_2 extractor = packManager.h;
                    v5.f_2 notifierProvider = extractor.j;
                    com.google.android.play.core.assetpacks.m0_2.k.b("Run extractor loop", new Object[0]);
                    // compareAndSet lets a single thread run the loop at a time; a second caller
                    // logs and returns at once, and the flag is reset once the loop ends.
                    if (extractor.i.compareAndSet(false, true)) {
                        while (true) {
                            k11 extractionTask = null;
                            try {
                                // A failure fetching the next task leaves extractionTask null, so
                                // the loop stops right after reporting it; the error is forwarded
                                // only when its code e.c is zero or more.
                                extractionTask = extractor.h.a();
                            } catch (com.google.android.play.core.assetpacks.l0_2 e) {
                                com.google.android.play.core.assetpacks.m0_2.k.c("Error while getting next extraction task: %s", e.getMessage());
                                int i2 = e.c;
                                if (i2 >= 0) {
                                    ((z1) notifierProvider.a()).b(i2);
                                    extractor.a(e, i2);
                                }
                            }
                            if (extractionTask == null) {
                                break;
                            }
                            // Each task type goes to its own handler; a handler that throws is
                            // logged and reported under the task's a field, and the loop then
                            // moves on to the next task.
                            try {
                                if (extractionTask instanceof g0) {
                                    extractor.b.a((g0) extractionTask);
                                } else if (extractionTask instanceof u1) {
                                    extractor.c.a((u1) extractionTask);
                                } else if (extractionTask instanceof e1_2) {
                                    extractor.d.a((e1_2) extractionTask);
                                } else if (extractionTask instanceof g1) {
                                    extractor.e.a((g1) extractionTask);
                                } else if (extractionTask instanceof n1) {
                                    extractor.f.a((n1) extractionTask);
                                } else if (extractionTask instanceof p1) {
                                    extractor.g.a((p1) extractionTask);
                                } else {
                                    com.google.android.play.core.assetpacks.m0_2.k.c("Unknown task type: %s", extractionTask.getClass().getName());
                                }
                            } catch (Exception e2) {
                                com.google.android.play.core.assetpacks.m0_2.k.c("Error during extraction task: %s", e2.getMessage());
                                ((z1) notifierProvider.a()).b(extractionTask.a);
                                extractor.a(e2, extractionTask.a);
                            }
                        }
                        extractor.i.set(false);
                        return;
                    }
                    com.google.android.play.core.assetpacks.m0_2.k.f("runLoop already looping; return");
                    return;
                }
                return;
            case 17:
                ((a1_2) this.payload).b.b((Intent) this.target);
                return;
            case 18:
                h1 taskHandler = (h1) this.payload;
                taskHandler.getClass();
                g1 taskData = (g1) this.target;
                taskHandler.a.a(taskData.c, (String) taskData.b, taskData.d);
                return;
            case 19:
                q1 taskHandler2 = (q1) this.payload;
                taskHandler2.getClass();
                p1 taskData2 = (p1) this.target;
                taskHandler2.a.a(taskData2.d, (String) taskData2.b, taskData2.e);
                return;
            case 20:
                Future future2 = (Future) this.payload;
                // Futures that expose their failure directly skip the exception path: a non-null
                // failure goes straight to onFailure, while null falls through to getDone.
                boolean isFailureAccess = future2 instanceof FutureFailureHelper;
                FutureCallback futureCallback = (FutureCallback) this.target;
                if (isFailureAccess) {
                    Throwable failure = ((FutureFailureHelper) future2).tryInternalFastPathGetFailure();
                    if (failure != null) {
                        futureCallback.onFailure(failure);
                        return;
                    }
                }
                Object done;
                try {
                    // An ExecutionException is unwrapped to its cause. A cancelled future throws
                    // CancellationException and an unfinished one makes getDone throw
                    // IllegalStateException; both are RuntimeExceptions and reach onFailure
                    // unchanged.
                    done = Futures.getDone(future2);
                } catch (ExecutionException e3) {
                    futureCallback.onFailure(e3.getCause());
                    return;
                } catch (RuntimeException e4) {
                    futureCallback.onFailure(e4);
                    return;
                } catch (Error e5) {
                    futureCallback.onFailure(e5);
                    return;
                }
                futureCallback.onSuccess(done);
                return;
            case 21:
                ReferenceQueue referenceQueue = (ReferenceQueue) this.payload;
                // Blocks on the queue until the target set is empty. A dequeued reference runs
                // cleanupRef.d only when removing it from cleanupRef.c succeeds, so a reference
                // already removed does not run it again; interrupts are swallowed and the wait
                // resumes.
                while (!((Set) this.target).isEmpty()) {
                    try {
                        com.google.mlkit.common.sdkinternal.d_2 cleanupRef = (com.google.mlkit.common.sdkinternal.d_2) referenceQueue.remove();
                        if (cleanupRef.c.remove(cleanupRef)) {
                            cleanupRef.clear();
                            cleanupRef.d.run();
                        }
                    } catch (InterruptedException unused3) {
                    }
                }
                return;
            case 22:
                Callable callable = (Callable) this.payload;
                q5.k_2 completionSource = (q5.k_2) this.target;
                Object result;
                // g7.a_2 failures pass through unchanged, any other Exception is wrapped in a new
                // g7.a_2 that keeps it as the cause, and an Error is not caught and propagates out
                // of run.
                try {
                    result = callable.call();
                } catch (g7.a_2 e6) {
                    completionSource.a(e6);
                    return;
                } catch (Exception e7) {
                    completionSource.a(new g7.a_2("Internal error has occurred when executing ML Kit tasks", e7));
                    return;
                }
                completionSource.b(result);
                return;
            case 23:
                ((ModelResource) this.payload).zzb((q5.k_2) this.target);
                return;
            case 24:
                Runnable runnable2 = (Runnable) this.target;
                TaskQueue taskQueue = (TaskQueue) this.payload;
                // getAndSet records this thread as running and must return null, so checkState
                // throws IllegalStateException if another thread was already recorded.
                Preconditions.checkState(TaskQueue.zza(taskQueue).getAndSet(Thread.currentThread()) == null);
                try {
                    runnable2.run();
                } catch (Throwable t) {
                    try {
                        TaskQueue.zza(taskQueue).set(null);
                        TaskQueue.zzb(taskQueue);
                    } catch (Throwable cleanupError) {
                    }
                    throw t;
                }
                TaskQueue.zza(taskQueue).set(null);
                TaskQueue.zzb(taskQueue);
                return;
            case 25:
                ((ActivityDBType) this.target).database.executeSql("vacuum");
                ActivityDBType activityDBType = (ActivityDBType) this.target;
                androidx.activity.e_2 uiUpdate = new androidx.activity.e_2(16, this);
                activityDBType.runOnUiThread(uiUpdate);
                return;
            case 26:
                OnDemandDbHandler downloadHandler = (OnDemandDbHandler) this.target;
                // Dismiss errors are ignored so the error message is still shown.
                try {
                    downloadHandler.dbType.progressDialog.dismiss();
                } catch (Exception unused4) {
                }
                DictionaryUtils.showMessageOnMainThread(downloadHandler.dbType, "Error while downloading  initial DB:" + ((Exception) this.payload).getMessage());
                return;
            case 27:
                ActivitySubtitle activitySubtitle = (ActivitySubtitle) this.target;
                DatabaseHelper subtitleDictionary = activitySubtitle.database;
                File file = (File) this.payload;
                // unchecked is true when the duplicate box is cleared and is passed to every
                // translateLine call.
                boolean unchecked = !activitySubtitle.duplicateCheckBox.isChecked();
                byte[] utilityBytes = DictionaryUtils.sharedBytes;
                BufferedReader subtitleReader = null;
                try {
                    subtitleReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                    String outputDir = Prefs.getOutputDirectory(activitySubtitle);
                    DictionaryUtils.ensureDirectory(outputDir);
                    // The output keeps the input's file name inside the output directory.
                    File outputFile = new File(outputDir, file.getName());
                    outputFile.delete();
                    PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(outputFile)));
                    // The list and map are shared across all lines of this file, so translateLine
                    // sees state built up by earlier lines.
                    ArrayList wordList = new ArrayList();
                    HashMap wordMap = new HashMap();
                    // One more than the int read for "k78".
                    int prefIndex = Prefs.getInt(activitySubtitle, 1, "k78") + 1;
                    while (true) {
                        String readLine = subtitleReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        String trimmed = readLine.trim();
                        // Blank or whitespace-only lines become a bare CRLF; others are trimmed,
                        // translated and ended with CRLF. For input "Hi", "", "  Yo " the output
                        // is the translation of "Hi", an empty line, then the translation of "Yo",
                        // each ended by \r\n.
                        if (trimmed.isEmpty()) {
                            printWriter.print("\r\n");
                            continue;
                        }
                        String translated = DictionaryUtils.translateLine(trimmed, subtitleDictionary, wordList, prefIndex, wordMap, unchecked);
                        // Each translated line is also shown as a toast.
                        ActivitySubtitle.showToast(activitySubtitle, translated);
                        printWriter.print(translated + "\r\n");
                    }
                    printWriter.flush();
                    printWriter.close();
                    ActivitySubtitle.showToast(activitySubtitle, "Translated Successfully");
                    // Both UI updates are posted only after the writer is closed, so the view gets
                    // a complete file.
                    activitySubtitle.runOnUiThread(new BackupCountUpdater(activitySubtitle, 0, 1));
                    String absolutePath = outputFile.getAbsolutePath();
                    activitySubtitle.runOnUiThread(new SubtitleViewUpdater(activitySubtitle, absolutePath, 0));
                } catch (FileNotFoundException e8) {
                    e8.printStackTrace();
                    ActivitySubtitle.showToast(activitySubtitle, e8.getMessage());
                } catch (IOException e9) {
                    e9.printStackTrace();
                    ActivitySubtitle.showToast(activitySubtitle, e9.getMessage());
                } finally {
                    // The reader is closed on every path; a failing close is only printed.
                    if (subtitleReader != null) {
                        try {
                            subtitleReader.close();
                        } catch (IOException e10) {
                            e10.printStackTrace();
                        }
                    }
                }
                return;
            case 28:
                String str2 = (String) this.payload;
                ActivityWordMatching activityWordMatching = (ActivityWordMatching) this.target;
                DictionaryUtils.showToast(activityWordMatching, 1, str2);
                try {
                    // The dialog reference is cleared after dismissing so later code does not
                    // dismiss it again; any exception here is ignored so finish still runs.
                    if (activityWordMatching.dialog != null) {
                        activityWordMatching.dialog.dismiss();
                        activityWordMatching.dialog = null;
                    }
                } catch (Exception unused5) {
                }
                activityWordMatching.finish();
                return;
            default:
                ((BottomSheetActivity) this.target).showWordShareDialog((WordPair) this.payload);
                return;
        }
    }

    @Override
    public String toString() {
        // Only kind 20 adds its callback to the string, naming the callback when the task is
        // logged; other kinds use Object.toString.
        switch (this.kind) {
            case 20:
                MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
                helper.addValue((FutureCallback) this.target);
                return helper.toString();
            default:
                return super.toString();
        }
    }
}
