/*
 * Runs one of fifteen short jobs on whatever thread executes it, chosen by the integer type set at
 * construction. The jobs are: loading four kinds of ads, closing a menu before opening a submenu,
 * removing a media browser subscription, fetching a cached entry over a binder, reporting an
 * attribution error, looking up a quote's author, filling a one-word list, refreshing a
 * home-screen widget, logging two kinds of model events, and flushing two queues. All three
 * constructors fill the same five final fields, only in different argument orders. run() then
 * casts target, argument, data and callback to whatever its chosen case expects, so a caller must
 * pass objects of matching types or the cast throws ClassCastException. Several cases return
 * nothing directly and hand their result on through a listener, a future, a handler post or a log
 * sender instead.
 */
package app.tasks;

import holders.ClientRef;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.widget.RemoteViews;

import androidx.appcompat.app.i_2;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.f_2;
import androidx.appcompat.view.menu.g_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.LibraryVersion;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.ai1;
import com.google.android.gms.internal.ads.aq0;
import com.google.android.gms.internal.ads.db0;
import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.ads.do0;
import com.google.android.gms.internal.ads.fr;
import com.google.android.gms.internal.ads.gb;
import com.google.android.gms.internal.ads.gf;
import com.google.android.gms.internal.ads.lc;
import com.google.android.gms.internal.ads.mn0;
import com.google.android.gms.internal.ads.q90;
import com.google.android.gms.internal.ads.rc;
import com.google.android.gms.internal.ads.rg0;
import com.google.android.gms.internal.ads.rn0;
import com.google.android.gms.internal.ads.rx;
import com.google.android.gms.internal.ads.sc;
import com.google.android.gms.internal.ads.uc;
import com.google.android.gms.internal.ads.vc;
import com.google.android.gms.internal.ads.we0;
import com.google.android.gms.internal.ads.xc;
import com.google.android.gms.internal.ads.xk;
import com.google.android.gms.internal.ads.yc;
import com.google.android.gms.internal.ads.zzbae;
import com.google.android.gms.internal.ads.zzbah;
import com.google.android.gms.internal.ads.zzbtq;
import com.google.android.gms.internal.ads.zzbwp;
import com.google.android.gms.internal.ads.zzbxa;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.mlkit_common.zzih;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;
import com.solrivo.android.main.activity.ActivityHelper;
import com.solrivo.android.main.activity.QuotesTextWatcher;
import com.solrivo.android.main.activity.TaskRunnable;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;

import telemetry.DownloadEvent;
import telemetry.DownloadLogInfo;
import telemetry.LogDefaults;
import telemetry.LogEventBuilder;
import telemetry.LogEventType;
import telemetry.ModelDetails;
import telemetry.ModelEventLogger;
import telemetry.ModelKind;
import telemetry.ModelLogInfo;
import telemetry.ModelLogOptions;
import telemetry.ModelLogging;
import telemetry.ModelSource;

import ads.AdLoadRequest;

import database.DatabaseHelper;

import adapter.WordListAdapter3;

import app.dictionary.ExtendedSearchPair;

import ipc.BinderProxy;

import logging.ErrorLog;

import settings.AdFlags;

import prefs.PreferenceHelper;

import interstitial.InterstitialLoadListener;

import rewarded.RewardedLoadListener;

import queue.QueueFlusher;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds four untyped slots whose meaning changes with type. For example, type 8 reads target as a
 * Context, argument as a DatabaseHelper, data as an AppWidgetManager and callback as a
 * ComponentName.
 */
public final class BackgroundTask implements Runnable {
    // Selects which job run() performs.
    public final int type;
    /**
     * First operand, usually a Context or the object whose method is invoked. Case 1 checks it for
     * null; the cases that call methods on it directly need it to be non-null.
     */
    public final Object target;
    /**
     * Second operand, often a String such as an ad unit id, a subscription id or a URL, depending
     * on type.
     */
    public final Object argument;
    /**
     * Third operand, such as the ad request, a removal token, an error or a deque.
     */
    public final Object data;
    /**
     * Usually where the result or notification goes: a listener, a future, a watcher or a second
     * queue.
     */
    public final Object callback;

    /**
     * Stores the values as given, in the order target, argument, data, callback, type.
     */
    public BackgroundTask(Object target, Object argument, Object data, Object callback, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Types 0 to 13 each have their own case. Any other value, such as 14 or -1, falls to the
        // default branch, which loads a rewarded ad.
        switch (this.type) {
            case 0: {
                Context context = (Context) this.target;
                String adUnitId = (String) this.argument;
                AdLoadRequest adRequest = (AdLoadRequest) this.data;
                RewardedInterstitialListener listener = (RewardedInterstitialListener) this.callback;
                // The load starts directly on this thread. An IllegalStateException is reported
                // under the label RewardedInterstitialAd.load and swallowed rather than passed to
                // the executor.
                try {
                    new zzbxa(context, adUnitId).zza(adRequest.requestData, listener);
                    return;
                } catch (IllegalStateException e) {
                    zzbtq.zza(context).zzh(e, "RewardedInterstitialAd.load");
                    return;
                }
            }
            case 1: {
                f_2 menuInfo = (f_2) this.target;
                // A null target skips the close step, but the submenu can still be opened below.
                if (menuInfo != null) {
                    ClientRef clientRef = (ClientRef) this.callback;
                    ((g_2) clientRef.ref).Q = true;
                    menuInfo.b.close(false);
                    ((g_2) clientRef.ref).Q = false;
                }
                MenuItem menuItem = (MenuItem) this.argument;
                // The item action runs only for an enabled item that has a submenu; otherwise
                // run() returns right after the close.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((MenuBuilder) this.data).performItemAction(menuItem, 4);
                    return;
                }
                return;
            }
            case 2: {
                // The messenger's binder identifies the calling client and is the key into the
                // service's connection map d. getOrDefault yields null for a client that never
                // connected.
                IBinder binder = ((Messenger) ((ClientRef) this.target).ref).getBinder();
                ClientRef clientRef2 = (ClientRef) this.callback;
                androidx.media.a_2 connection = (androidx.media.a_2) ((androidx.media.c_2) clientRef2.ref).d.getOrDefault(binder, null);
                String id = (String) this.argument;
                if (connection == null) {
                    Log.w("MBServiceCompat", "removeSubscription for callback that isn't registered id=" + id);
                    return;
                }
                androidx.media.c_2 mediaBrowserServiceCompat = (androidx.media.c_2) clientRef2.ref;
                // getClass() has no effect here beyond throwing NullPointerException if the
                // service reference is null.
                mediaBrowserServiceCompat.getClass();
                HashMap hashMap = connection.e;
                IBinder iBinder = (IBinder) this.data;
                boolean removed = false;
                try {
                    // A null token removes every callback registered for id at once. A non-null
                    // token removes only the pairs whose first element is that same binder object,
                    // compared by identity.
                    if (iBinder == null) {
                        if (hashMap.remove(id) != null) {
                            removed = true;
                        }
                    } else {
                        List list = (List) hashMap.get(id);
                        if (list != null) {
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                if (iBinder == ((androidx.core.util.Pair) it.next()).first) {
                                    it.remove();
                                    removed = true;
                                }
                            }
                            // Once the last callback for id is gone, the id key is dropped as
                            // well, so an emptied list is not left in the map.
                            if (list.size() == 0) {
                                hashMap.remove(id);
                            }
                        }
                    }
                } finally {
                    // q is cleared whether or not the removal above throws.
                    mediaBrowserServiceCompat.q = null;
                }
                // Example: removing token B when id holds pairs for A and B leaves only A, sets
                // removed, and logs nothing. Removing token C instead leaves both pairs and logs
                // this warning.
                if (!removed) {
                    Log.w("MBServiceCompat", "removeSubscription called for " + id + " which is not subscribed");
                    return;
                }
                return;
            }
            case 3: {
                vc cache = (vc) this.target;
                rc client = (rc) this.argument;
                final zzbzt future = (zzbzt) this.callback;
                try {
                    // getService() can itself throw RemoteException; the outer catch handles that
                    // the same way as a failed transaction.
                    BinderProxy service = (sc) client.getService();
                    boolean isAlternate = client.a();
                    zzbah request = (zzbah) this.data;
                    try {
                        zzbae entry;
                        // client.a() picks the transaction code: 2 when it returns true, 1
                        // otherwise. Both branches send the same request and read the reply back
                        // as a zzbae.
                        if (isAlternate) {
                            Parcel parcel = service.obtainData();
                            gb.c(parcel, request);
                            Parcel reply = service.transact(parcel, 2);
                            entry = (zzbae) gb.a(reply, zzbae.CREATOR);
                            reply.recycle();
                        } else {
                            Parcel parcel = service.obtainData();
                            gb.c(parcel, request);
                            Parcel reply = service.transact(parcel, 1);
                            entry = (zzbae) gb.a(reply, zzbae.CREATOR);
                            reply.recycle();
                        }
                        // An entry whose g() is false fails the future with a RuntimeException,
                        // and no stream is opened.
                        if (!entry.g()) {
                            future.zzd(new RuntimeException("No entry contents."));
                            xc.a(cache.c);
                            return;
                        }
                        uc stream = new uc(cache, entry.d());
                        // One byte is read to check that the stream is not empty. A result of -1
                        // throws IOException, which the catch below turns into a failed future.
                        int read = stream.read();
                        if (read == -1) {
                            throw new IOException("Unable to read from cache.");
                        }
                        // The probe byte is pushed back so that whoever reads the yc sees the
                        // stream from its first byte.
                        stream.unread(read);
                        future.zzc(new yc(stream, entry.f(), entry.k(), entry.b(), entry.j()));
                        return;
                    } catch (IOException | RemoteException e) {
                        ErrorLog.error("Unable to obtain a cache service instance.", e);
                        future.zzd(e);
                        xc.a(cache.c);
                        return;
                    }
                } catch (RemoteException e) {
                    ErrorLog.error("Unable to obtain a cache service instance.", e);
                    future.zzd(e);
                    xc.a(cache.c);
                    return;
                }
            }
            case 4: {
                df flag = gf.q9;
                // The flag read through AdFlags decides which reporter field is refreshed and
                // which label the error is logged under. When true, i is refreshed via zzc and the
                // plain label is used; when false, h is refreshed via zza and the Sampled label is
                // used.
                boolean enabled = ((Boolean) AdFlags.instance.reader.zza(flag)).booleanValue();
                do0 owner = (do0) this.target;
                Throwable error = (Throwable) this.data;
                if (enabled) {
                    rx reporter = (rx) owner.t;
                    reporter.i = zzbtq.zzc(reporter.a);
                    ((rx) owner.t).i.zzh(error, "AttributionReporting.registerSourceAndPingClickUrl");
                } else {
                    rx reporter2 = (rx) owner.t;
                    reporter2.h = zzbtq.zza(reporter2.a);
                    ((rx) owner.t).h.zzh(error, "AttributionReportingSampled.registerSourceAndPingClickUrl");
                }
                String url = (String) this.argument;
                ((aq0) this.callback).a(url, null);
                return;
            }
            case 5: {
                Object value = ((fr) this.target).u;
                // Hands argument, data and callback, in that order, to rg0.c.
                rg0.c((rn0) this.argument, (mn0) this.data, (we0) this.callback);
                return;
            }
            case 6: {
                String str = null;
                String text = ((CharSequence) this.target).toString();
                QuotesTextWatcher watcher = (QuotesTextWatcher) this.callback;
                DatabaseHelper databaseHelper = watcher.activity.database;
                byte[] table = DictionaryUtils.byteTable;
                // The text is cleaned and uppercased before escaping, and the query compares it
                // with upper(quote), so letter case is ignored on both sides. sqlEscapeString
                // wraps the value as a quoted string literal, and limit 0,1 returns at most the
                // first matching row.
                Cursor cursor = databaseHelper.query("SELECT Author FROM quotes where upper(quote) ="
                        + DatabaseUtils.sqlEscapeString(DictionaryUtils.cleanText(text).toUpperCase()) + " limit 0,1;");
                // The cursor is closed on both branches. str stays null when the cursor is null or
                // holds no row.
                if (cursor != null && cursor.moveToFirst()) {
                    str = cursor.getString(0);
                    cursor.close();
                } else if (cursor != null) {
                    cursor.close();
                }
                // The author, possibly null, is handed back by posting a TaskRunnable to the
                // activity's handler with this task attached. Whatever that triggers therefore
                // runs on the handler's thread, not this one.
                watcher.activity.handler.post(new TaskRunnable(15, this, str));
                return;
            }
            case 7: {
                ExtendedSearchPair wordItem = (ExtendedSearchPair) this.argument;
                i_2 holder = (i_2) this.callback;
                RecyclerView recyclerView;
                try {
                    // If holder.t is not a RecyclerView, the stack trace is printed and the task
                    // ends without touching the view.
                    recyclerView = (RecyclerView) holder.t;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                Context context2 = (Context) holder.d;
                try {
                    recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(1));
                    WordListAdapter3 wordListAdapter = new WordListAdapter3(context2, (DatabaseHelper) this.target, null);
                    wordListAdapter.hideHeader = true;
                    // items may still be null after construction, so the list is created before
                    // the single word is added.
                    if (wordListAdapter.items == null) {
                        wordListAdapter.items = new ArrayList<>();
                    }
                    // The adapter ends up showing only this one word, with its header hidden.
                    wordListAdapter.items.add(wordItem);
                    wordListAdapter.notifyDataSetChanged();
                    recyclerView.setAdapter(wordListAdapter);
                    // Groups marked disabled in the data map are removed after the adapter is
                    // already attached to the view.
                    DictionaryUtils.removeDisabledGroups((HashMap) this.data, wordListAdapter, context2);
                    // recyclerView and currentWord are both assigned before shareWord() is called.
                    wordListAdapter.recyclerView = recyclerView;
                    wordListAdapter.currentWord = wordItem;
                    wordListAdapter.shareWord();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 8: {
                Context context = (Context) this.target;
                // The widget views are rebuilt from the database and pushed to the provider named
                // by callback in a single updateAppWidget call.
                RemoteViews from = DictionaryUtils.buildWidgetViews((DatabaseHelper) this.argument, context);
                ((AppWidgetManager) this.data).updateAppWidget((ComponentName) this.callback, from);
                return;
            }
            case 9: {
                ModelEventLogger eventLogger = (ModelEventLogger) this.target;
                eventLogger.getClass();
                DatabaseHelper record = (DatabaseHelper) this.data;
                LogEventBuilder event = (LogEventBuilder) record.event;
                // The event type comes from callback and is set on the builder before zzih reads
                // that builder.
                event.eventType = (LogEventType) this.callback;
                ModelDetails details = new zzih(event, null).zzf();
                String modelName;
                // modelName falls back to NA when no details come back or when the name is null or
                // empty. For example, an empty string gives NA, while a name such as base passes
                // through unchanged.
                if (details != null) {
                    int level = LogDefaults.level;
                    String name = details.modelName;
                    if (name != null && !name.isEmpty()) {
                        modelName = Preconditions.checkNotNull(name);
                    } else {
                        modelName = "NA";
                    }
                } else {
                    modelName = "NA";
                }
                // argument supplies the second value for buildMetadata. The record is sent only
                // after its metadata is filled in.
                record.metadata = eventLogger.buildMetadata(modelName, (String) this.argument);
                eventLogger.sender.send(record);
                return;
            }
            case 10: {
                ModelEventLogger eventLogger2 = (ModelEventLogger) this.target;
                eventLogger2.getClass();
                LogEventType eventType = LogEventType.MODEL_DOWNLOAD;
                DatabaseHelper record2 = (DatabaseHelper) this.argument;
                ((LogEventBuilder) record2.event).eventType = eventType;
                DownloadEvent downloadEvent = (DownloadEvent) this.data;
                // The version string comes from versionOverride when one is present, and otherwise
                // from LibraryVersion for libraryName.
                record2.metadata = eventLogger2.buildMetadata(downloadEvent.modelName, eventLogger2.versionOverride.isPresent() ? (String) eventLogger2.versionOverride.get() : LibraryVersion.getInstance().getVersion(eventLogger2.libraryName));
                GmsLogger sharedLogger = ModelLogging.logger;
                PreferenceHelper remoteModel = (PreferenceHelper) this.callback;
                remoteModel.getClass();
                ActivityHelper infoHolder = new ActivityHelper(7, false);
                ai1 modelInfo = new ai1();
                modelInfo.c = remoteModel.getModelName();
                // This model info always records a cloud source and an empty q.
                modelInfo.d = ModelSource.CLOUD;
                int level = LogDefaults.level;
                modelInfo.q = "";
                int ordinal = downloadEvent.modelType.ordinal();
                // Maps the model type by ordinal: 2 becomes BASE_TRANSLATE, 4 becomes CUSTOM, 5
                // becomes BASE_DIGITAL_INK. Any other ordinal, such as 0 or 3, becomes
                // TYPE_UNKNOWN.
                modelInfo.t = ordinal != 2 ? ordinal != 4 ? ordinal != 5 ? ModelKind.TYPE_UNKNOWN : ModelKind.BASE_DIGITAL_INK : ModelKind.CUSTOM : ModelKind.BASE_TRANSLATE;
                infoHolder.target = new ModelLogInfo(modelInfo);
                ModelLogOptions modelLogOptions = new ModelLogOptions(infoHolder);
                com.google.android.play.core.assetpacks.i1 i = new com.google.android.play.core.assetpacks.i1();
                // The download status and both codes are copied unchanged from the download event.
                i.q = downloadEvent.downloadStatus;
                i.u = downloadEvent.errorCode;
                i.v = downloadEvent.downloadCode;
                i.c = modelLogOptions;
                GmsLogger logger = ModelLogging.logger;
                boolean recordFirstUse = downloadEvent.recordFirstUse;
                SharedPrefManager prefManager = eventLogger2.prefManager;
                // A stored begin time of 0 means none was recorded. In that case the first-use
                // interval is skipped with a warning and d stays unset.
                if (recordFirstUse) {
                    long modelDownloadBeginTimeMs = prefManager.getModelDownloadBeginTimeMs(remoteModel);
                    if (modelDownloadBeginTimeMs == 0) {
                        logger.w("RemoteModelUtils", "Model downloaded without its beginning time recorded.");
                    } else {
                        long modelFirstUseTimeMs = prefManager.getModelFirstUseTimeMs(remoteModel);
                        // First use is stamped only once. If no time is stored yet, the current
                        // elapsedRealtime is saved, and later events reuse that saved value.
                        if (modelFirstUseTimeMs == 0) {
                            modelFirstUseTimeMs = SystemClock.elapsedRealtime();
                            prefManager.setModelFirstUseTimeMs(remoteModel, modelFirstUseTimeMs);
                        }
                        // Masking with Long.MAX_VALUE clears the sign bit, so the stored interval
                        // is not negative. Begin 1000 and first use 4000 give 3000, which the mask
                        // leaves unchanged.
                        i.d = (modelFirstUseTimeMs - modelDownloadBeginTimeMs) & Long.MAX_VALUE;
                    }
                }
                // Download time runs from the stored begin time to now, with the same zero check
                // and the same masking. For example, begin 1000 and now 6000 give t = 5000.
                if (downloadEvent.recordDownloadTime) {
                    long modelDownloadBeginTimeMs2 = prefManager.getModelDownloadBeginTimeMs(remoteModel);
                    if (modelDownloadBeginTimeMs2 == 0) {
                        logger.w("RemoteModelUtils", "Model downloaded without its beginning time recorded.");
                    } else {
                        i.t = (SystemClock.elapsedRealtime() - modelDownloadBeginTimeMs2) & Long.MAX_VALUE;
                    }
                }
                DownloadLogInfo downloadLogInfo = new DownloadLogInfo(i);
                ((LogEventBuilder) record2.event).downloadInfo = downloadLogInfo;
                eventLogger2.sender.send(record2);
                return;
            }
            case 11: {
                Context context3 = (Context) this.target;
                String adUnitId2 = (String) this.argument;
                AdLoadRequest adRequest2 = (AdLoadRequest) this.data;
                db0 listener2 = (db0) this.callback;
                try {
                    // Here the request data and listener go to the lc constructor, and loading
                    // starts with c(). Failures are logged under AppOpenAd.load.
                    new lc(context3, adUnitId2, adRequest2.requestData, listener2).c();
                    return;
                } catch (IllegalStateException e) {
                    zzbtq.zza(context3).zzh(e, "AppOpenAd.load");
                    return;
                }
            }
            case 12: {
                Context context4 = (Context) this.target;
                String adUnitId3 = (String) this.argument;
                AdLoadRequest adRequest3 = (AdLoadRequest) this.data;
                InterstitialLoadListener listener3 = (InterstitialLoadListener) this.callback;
                try {
                    // An IllegalStateException from this load is logged under InterstitialAd.load
                    // and not rethrown.
                    new xk(context4, adUnitId3).d(adRequest3.requestData, listener3);
                    return;
                } catch (IllegalStateException e) {
                    zzbtq.zza(context4).zzh(e, "InterstitialAd.load");
                    return;
                }
            }
            case 13: {
                QueueFlusher queueFlusher = (QueueFlusher) this.target;
                q90 source = (q90) this.argument;
                // The data deque is flushed before the callback deque, under the labels to and of
                // respectively, both against the same source.
                queueFlusher.flush(source, (ArrayDeque) this.data, "to");
                queueFlusher.flush(source, (ArrayDeque) this.callback, "of");
                return;
            }
            // Reached for type 14 and for any other value outside 0 to 13.
            default: {
                Context context5 = (Context) this.target;
                String adUnitId4 = (String) this.argument;
                AdLoadRequest adRequest4 = (AdLoadRequest) this.data;
                RewardedLoadListener listener4 = (RewardedLoadListener) this.callback;
                try {
                    new zzbwp(context5, adUnitId4).zza(adRequest4.requestData, listener4);
                    return;
                } catch (IllegalStateException e) {
                    zzbtq.zza(context5).zzh(e, "RewardedAd.load");
                    return;
                }
            }
        }
    }

    // Same fields as the first constructor, with the callback passed first.
    public BackgroundTask(Object callback, Object target, Object argument, Object data, int type, boolean callbackFirst) {
        this.type = type;
        this.callback = callback;
        this.target = target;
        this.argument = argument;
        this.data = data;
    }

    /**
     * Fills the same five fields, taking data and callback before argument, which here must be a
     * String.
     */
    public BackgroundTask(Object target, Object data, Object callback, String argument, int type) {
        this.type = type;
        this.target = target;
        this.data = data;
        this.callback = callback;
        this.argument = argument;
    }
}
