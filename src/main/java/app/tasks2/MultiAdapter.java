/*
 * Wraps a single object in `delegate` and exposes it through many unrelated interfaces. Each
 * method casts `delegate` to the one type it needs, so only the methods that match the object
 * given to the constructor may be called, and a mismatched one throws ClassCastException.
 * Constructors fix `kind`, which only onSuccess reads to choose its branch. The paths include
 * forwarding calls to a WebView provider factory and a profile store, resolving generic reflection
 * types against a table, rewriting failed app set ID tasks, scheduling delayed submenu hover
 * actions, and parsing posted web messages as JSON session commands.
 */
package app.tasks2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;
import android.util.Range;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.webkit.Profile;
import androidx.webkit.ProfileStore;
import androidx.webkit.internal.t_2;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.internal.ads.bt0;
import com.google.android.gms.internal.ads.cq0;
import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.ads.fr;
import com.google.android.gms.internal.ads.fv;
import com.google.android.gms.internal.ads.gf;
import com.google.android.gms.internal.ads.h90;
import com.google.android.gms.internal.ads.s80;
import com.google.android.gms.internal.ads.us0;
import com.google.android.gms.internal.ads.zzcej;
import com.google.android.gms.phenotype.PhenotypeFlag;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.reflect.b0_2;
import com.google.common.reflect.e0_2;
import com.google.common.reflect.f0_2;
import com.solrivo.android.main.activity.ProntestUpdater;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.utility.WebMessagePortAdapter;

import java.io.File;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.chromium.support_lib_boundary.util.a_2;
import org.json.JSONException;
import org.json.JSONObject;

import adsclient.AdsClientSettings;
import app.tasks.BackgroundTask;
import callbacks.UpdateListener;
import collection.KeyTypeMap;
import gtasks.SuccessListener;
import gtasks.TaskContinuation;
import gtasks.TaskImpl;
import gtasks.TaskResult;
import gtasks.TaskSource;
import helpers.RangeDefaults;
import helpers.TaskUtils;
import inject.InstanceProvider;
import playcore.DataSource;
import playcore.PlayCoreListener;
import state.StateUpdateListener;

public final class MultiAdapter implements DataSource, InstanceProvider, android.support.v4.media.n_2, MenuItemHoverListener, androidx.core.view.c_2, kotlin.ranges.g_2, Profile, ProfileStore, WebMessageListenerBoundaryInterface, androidx.webkit.internal.w_2, PlayCoreListener, fv, bt0, RemoteCall, TaskContinuation, com.google.android.gms.phenotype.b_2, SuccessListener, UpdateListener {
    public static MultiAdapter instance;
    /**
     * Set once by the constructor: 16 for a byte buffer, 4 for media metadata, 18 for a listener
     * set, 19 for a bitmap, 20 for a list, or a caller-given value; only onSuccess branches on it,
     * treating 26 apart from every other value.
     */
    public final int kind;
    /**
     * The one wrapped object; no method checks its type before casting, so the caller must invoke
     * only the interface whose type matches what was stored here.
     */
    public Object delegate;

    /**
     * Leaves `delegate` null, so any method that dereferences it throws NullPointerException until
     * a value is assigned.
     */
    public MultiAdapter(int i) {
        this.kind = i;
    }

    public MultiAdapter(ByteBuffer byteBuffer) {
        this.kind = 16;
        // The slice starts at the caller's current position and has its own position and limit, so
        // digest can move them without disturbing the caller's buffer; for example, position 10
        // and limit 110 give a 100-byte slice, and zza_2 then reports 100.
        this.delegate = byteBuffer.slice();
    }

    public MultiAdapter(MediaMetadataCompat mediaMetadataCompat) {
        this.kind = 4;
        // Copying the bundle means the scaled bitmaps below replace entries only in this copy, not
        // in the metadata object passed in.
        Bundle bundle = new Bundle(mediaMetadataCompat.getBundle());
        this.delegate = bundle;
        android.support.v4.media.session.MediaSessionCompat.ensureClassLoader(bundle);
        for (String str : ((Bundle) this.delegate).keySet()) {
            Object obj = ((Bundle) this.delegate).get(str);
            if (obj instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) obj;
                // A bitmap is rescaled when either side is positive; a bitmap with both sides zero
                // keeps its original entry.
                if (bitmap.getHeight() > 0 || bitmap.getWidth() > 0) {
                    float min = Math.min(0.0f / ((float) bitmap.getWidth()), 0.0f / ((float) bitmap.getHeight()));
                    Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (((float) bitmap.getWidth()) * min), (int) (((float) bitmap.getHeight()) * min), true);
                    KeyTypeMap keyTypes = KeyTypeMap.METADATA_KEYS_TYPE;
                    // Keys missing from METADATA_KEYS_TYPE may hold a bitmap, but a listed key
                    // whose type code is not 2 makes the constructor throw
                    // IllegalArgumentException, after the scaled copy has already been created.
                    if (keyTypes.containsKey(str) && ((Integer) keyTypes.getOrDefault(str, null)).intValue() != 2) {
                        throw new IllegalArgumentException(androidx.privacysandbox.ads.adservices.java.internal.a_2.o("The ", str, " key cannot be used to put a Bitmap"));
                    }
                    ((Bundle) this.delegate).putParcelable(str, createScaledBitmap);
                }
            }
        }
    }

    public MultiAdapter() {
        this.kind = 18;
        // Holds the StateUpdateListener objects that notifyStateUpdate calls; as a HashSet it
        // keeps each listener object at most once.
        this.delegate = new HashSet();
    }

    public MultiAdapter(int i, Object obj) {
        this.kind = i;
        this.delegate = obj;
    }

    /**
     * The billing argument is not stored; only the list becomes the delegate.
     */
    public MultiAdapter(com.android.billingclient.api.d_2 billing, ArrayList arrayList) {
        this.kind = 20;
        this.delegate = arrayList;
    }

    public MultiAdapter(Context context, int i) {
        this.kind = 19;
        String path = Prefs.getImagePath(context);
        byte[] data = DictionaryUtils.data;
        Bitmap bitmap;
        try {
            // A decode failure can show up either as a null return or as an exception; the catch
            // turns the exception case into null so both reach the same fallback.
            bitmap = BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        this.delegate = bitmap;
        // Fall back to a generated bitmap when the stored image cannot be decoded
        if (bitmap == null) {
            this.delegate = DictionaryUtils.createDefaultBitmap(context, i);
        }
    }

    /**
     * Hashes the byte window [j, j + i) of the wrapped buffer; for example, j = 4 and i = 8 set
     * the limit to 12 and the position to 4, which yields an 8-byte slice.
     */
    @Override
    public void digest(MessageDigest[] messageDigestArr, long j, int i) {
        ByteBuffer byteBuffer;
        // Position and limit are mutated on the shared buffer, so the lock keeps concurrent digest
        // calls from interleaving those settings before the slice is taken.
        synchronized (this.delegate) {
            ((Buffer) this.delegate).limit(((int) j) + i);
            ((Buffer) this.delegate).position((int) j);
            byteBuffer = ((ByteBuffer) this.delegate).slice();
        }
        for (MessageDigest messageDigest : messageDigestArr) {
            ((Buffer) byteBuffer).position(0);
            messageDigest.update(byteBuffer);
        }
    }

    @Override
    public void accept(Object obj, Object obj2) {
        ((BiConsumer) this.delegate).accept((Api$AnyClient) obj, (TaskSource) obj2);
    }

    @Override
    public String[] b() {
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    @Override
    public boolean contains(Comparable comparable) {
        return comparable.compareTo(d()) >= 0 && comparable.compareTo(e()) <= 0;
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) a_2.a(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(webView));
    }

    @Override
    public Comparable d() {
        return (Comparable) ((Range) this.delegate).getLower();
    }

    @Override
    public boolean deleteProfile(String str) {
        if (t_2.d.b()) {
            return ((ProfileStoreBoundaryInterface) this.delegate).deleteProfile(str);
        }
        throw t_2.a();
    }

    @Override
    public Comparable e() {
        return (Comparable) ((Range) this.delegate).getUpper();
    }

    @Override
    public void f(String str, int i, String str2, boolean z) {
        zzcej zzcej = ((com.google.android.gms.ads.internal.overlay.g_2) this.delegate).t;
        if (zzcej != null) {
            zzcej.zzaa();
        }
    }

    @Override
    public void g() {
        ((ProntestUpdater) this.delegate).prontest.runOnUiThread(new androidx.activity.e_2(18, this));
    }

    @Override
    public List getAllProfileNames() {
        if (t_2.d.b()) {
            return ((ProfileStoreBoundaryInterface) this.delegate).getAllProfileNames();
        }
        throw t_2.a();
    }

    @Override
    public DropDataContentProviderBoundaryInterface getDropDataProvider() {
        return (DropDataContentProviderBoundaryInterface) a_2.a(DropDataContentProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getDropDataProvider());
    }

    @Override
    public Profile getOrCreateProfile(String str) {
        if (t_2.d.b()) {
            return new MultiAdapter(10, (ProfileBoundaryInterface) a_2.a(ProfileBoundaryInterface.class, ((ProfileStoreBoundaryInterface) this.delegate).getOrCreateProfile(str)));
        }
        throw t_2.a();
    }

    @Override
    public Profile getProfile(String str) {
        if (!t_2.d.b()) {
            throw t_2.a();
        }
        InvocationHandler profile = ((ProfileStoreBoundaryInterface) this.delegate).getProfile(str);
        if (profile != null) {
            return new MultiAdapter(10, (ProfileBoundaryInterface) a_2.a(ProfileBoundaryInterface.class, profile));
        } else {
            return null;
        }
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) a_2.a(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getProfileStore());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) a_2.a(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) a_2.a(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getWebkitToCompatConverter());
    }

    /**
     * Resolves a type recursively against the type table in `delegate`: variables are looked up in
     * the table, parameterized types have their owner, raw type and arguments resolved, array
     * component types and wildcard bounds are resolved, and any other type, such as a plain Class,
     * comes back unchanged.
     */
    public Type resolveType(Type type) {
        Preconditions.checkNotNull(type);
        if (type instanceof TypeVariable) {
            TypeVariable variable = (TypeVariable) type;
            com.google.common.reflect.e_2 typeTable = (com.google.common.reflect.e_2) this.delegate;
            // The second argument is built from the same variable and table, and the table lookup
            // receives it along with the variable.
            return typeTable.a(variable, new com.google.common.reflect.d_2(variable, typeTable));
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type ownerType = parameterizedType.getOwnerType();
            Type resolvedOwner;
            if (ownerType == null) {
                resolvedOwner = null;
            } else {
                resolvedOwner = resolveType(ownerType);
            }
            Type rawType = resolveType(parameterizedType.getRawType());
            Type[] arguments = resolveTypes(parameterizedType.getActualTypeArguments());
            // This cast relies on a raw Class resolving to itself through the final return of
            // resolveType.
            Class rawClass = (Class) rawType;
            Joiner joiner = f0_2.a;
            b0_2 result;
            // Without an owner, the owner is computed from the raw class; with one, the raw class
            // must be nested, otherwise an IllegalArgumentException is thrown with the "Owner type
            // for unenclosed" message.
            if (resolvedOwner == null) {
                result = new b0_2(com.google.common.reflect.r_2.c.a(rawClass), rawClass, arguments);
            } else {
                Preconditions.checkNotNull(arguments);
                Preconditions.checkArgument(rawClass.getEnclosingClass() != null, "Owner type for unenclosed %s", rawClass);
                result = new b0_2(resolvedOwner, rawClass, arguments);
            }
            return result;
        }
        if (type instanceof GenericArrayType) {
            return f0_2.c(resolveType(((GenericArrayType) type).getGenericComponentType()));
        }
        if (type instanceof WildcardType) {
            WildcardType wildcardType = (WildcardType) type;
            Type[] lowerBounds = wildcardType.getLowerBounds();
            Type[] upperBounds = wildcardType.getUpperBounds();
            return new e0_2(resolveTypes(lowerBounds), resolveTypes(upperBounds));
        }
        return type;
    }

    public Type[] resolveTypes(Type[] types) {
        // The result has the same length and order as the input; an empty array yields an empty
        // array.
        Type[] resolved = new Type[types.length];
        for (int i = 0; i < types.length; i++) {
            resolved[i] = resolveType(types[i]);
        }
        return resolved;
    }

    @Override
    public boolean isEmpty() {
        return RangeDefaults.isEmpty(this);
    }

    @Override
    public Object then(TaskResult task) {
        com.google.android.gms.internal.appset.h_2 appSetClient = (com.google.android.gms.internal.appset.h_2) this.delegate;
        // The canceled check casts to TaskImpl, so a task that failed without succeeding must be a
        // TaskImpl.
        if (!(task.isSuccessful() || ((TaskImpl) task).canceled)) {
            Exception exception = task.getException();
            if (exception instanceof com.google.android.gms.common.api.d_2) {
                int i = ((com.google.android.gms.common.api.d_2) exception).c.c;
                // Codes 17 and 43001 to 43003 are answered with the result of appSetClient.b.a()
                // instead of the failure; code 15 becomes a timeout failure, 43000 an
                // internal-error failure, and any other code or exception type falls through to
                // return the original task.
                if (i == 17 || i == 43001 || i == 43002 || i == 43003) {
                    return appSetClient.b.a();
                }
                if (i == 15) {
                    return TaskUtils.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                }
                if (i == 43000) {
                    return TaskUtils.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                }
            }
        }
        return task;
    }

    @Override
    public Object zza() {
        ViewRunnable runnable = ViewRunnable.create(((ViewRunnableModule) this.delegate).source);
        if (runnable != null) {
            return runnable;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public long zza_2() {
        return (long) ((ByteBuffer) this.delegate).capacity();
    }

    @Override
    public Object zzh() {
        return ((PhenotypeFlag) this.delegate).zzg();
    }

    public HashMap filterEntriesByKeys(Collection collection) {
        // For every outer key, collects the inner-map values whose inner keys appear in the
        // collection; for example, {"a": {"x": "1", "y": "2"}} with ["x"] gives {"a": {"1"}}. An
        // outer key with no matches maps to an empty set, and equal values collapse into one
        // entry.
        HashMap hashMap = new HashMap();
        Map map = (Map) this.delegate;
        for (String str : (Set<String>) map.keySet()) {
            Set values;
            if (!map.containsKey(str)) {
                values = Collections.emptySet();
            } else {
                HashSet matching = new HashSet();
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) map.get(str)).entrySet()) {
                    if (collection.contains(entry.getKey())) {
                        matching.add((String) entry.getValue());
                    }
                }
                values = Collections.unmodifiableSet(matching);
            }
            hashMap.put(str, values);
        }
        return hashMap;
    }

    public void handleOverlayEvent(us0 us0) {
        com.google.android.gms.ads.internal.overlay.l_2 overlay = (com.google.android.gms.ads.internal.overlay.l_2) this.delegate;
        // A non-empty event string is stored on the overlay only while flag gf.ya is off; this
        // happens before dispatch, so code 8157 clears the value again right after.
        String str = us0.b;
        if (!TextUtils.isEmpty(str)) {
            df df = gf.ya;
            if (!((Boolean) AdsClientSettings.instance.flags.zza(df)).booleanValue()) {
                overlay.a = str;
            }
        }
        // Codes 8152, 8155 and 8153 fire open, close and click events; 8157 resets the overlay's
        // fields; 8160 to 8162 fire a failure event whose map carries the code, such as {"error":
        // "8161"}; any other code fires nothing.
        int i = us0.a;
        if (i == 8152) {
            overlay.c("onLMDOverlayOpened", new HashMap());
        } else if (i == 8155) {
            overlay.c("onLMDOverlayClose", new HashMap());
        } else if (i == 8157) {
            overlay.a = null;
            overlay.c = null;
            overlay.b = false;
        } else if (i == 8153) {
            overlay.c("onLMDOverlayClicked", new HashMap());
        } else if (i == 8160 || i == 8161 || i == 8162) {
            HashMap hashMap = new HashMap();
            hashMap.put("error", String.valueOf(i));
            overlay.c("onLMDOverlayFailedToOpen", hashMap);
        }
    }

    /**
     * Calls every registered listener with the same object while holding this instance's lock; a
     * listener that changes the set from inside onStateUpdate would make the iterator throw
     * ConcurrentModificationException.
     */
    public synchronized void notifyStateUpdate(Object obj) {
        Iterator it = ((HashSet) this.delegate).iterator();
        while (it.hasNext()) {
            ((StateUpdateListener) it.next()).onStateUpdate(obj);
        }
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menuBuilder, MenuItem menuItem) {
        androidx.appcompat.view.menu.g_2 menu = (androidx.appcompat.view.menu.g_2) this.delegate;
        // A null token removes every pending callback on the handler, so only the submenu entered
        // last can still fire.
        menu.w.removeCallbacksAndMessages((Object) null);
        ArrayList arrayList = menu.y;
        int size = arrayList.size();
        int i = 0;
        // Linear search for the entry whose menu is the hovered one; i ends as -1 when none
        // matches, and then nothing is scheduled.
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menuBuilder == ((androidx.appcompat.view.menu.f_2) arrayList.get(i)).b) {
                break;
            } else {
                i++;
            }
        }
        if (i != -1) {
            int i2 = i + 1;
            // The task receives the entry after the hovered one, or null when the hovered entry is
            // last; for example, with entries A and B, hovering in A passes B and hovering in B
            // passes null.
            androidx.appcompat.view.menu.f_2 nextItem = i2 < arrayList.size() ? (androidx.appcompat.view.menu.f_2) arrayList.get(i2) : null;
            BackgroundTask hoverTask = new BackgroundTask((Object) this, (Object) nextItem, (Object) menuItem, (Object) menuBuilder, 1, false);
            long uptimeMillis = SystemClock.uptimeMillis() + 200;
            // Runs 200 ms later and is tagged with the menu as token, so onItemHoverExit can
            // cancel exactly this pending task.
            menu.w.postAtTime((Runnable) hoverTask, (Object) menuBuilder, uptimeMillis);
        }
    }

    @Override
    public void onItemHoverExit(MenuBuilder menuBuilder, MenuItem menuItem) {
        ((androidx.appcompat.view.menu.g_2) this.delegate).w.removeCallbacksAndMessages(menuBuilder);
    }

    @Override
    public void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean z, InvocationHandler invocationHandler2) {
        androidx.webkit.e_2 e2;
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) a_2.a(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        WebMessagePortAdapter[] portAdapters = new WebMessagePortAdapter[ports.length];
        for (int i = 0; i < ports.length; i++) {
            Object shared = WebMessagePortAdapter.shared;
            WebMessagePortAdapter portAdapter = new WebMessagePortAdapter();
            portAdapter.port = (WebMessagePortBoundaryInterface) a_2.a(WebMessagePortBoundaryInterface.class, ports[i]);
            portAdapters[i] = portAdapter;
        }
        // When t_2.a.b() holds, the payload is typed: 0 means a string, 1 an array buffer, and any
        // other type leaves e2 null so the message is ignored; otherwise the legacy string from
        // getData is used.
        if (t_2.a.b()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) a_2.a(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            if (type == 0) {
                e2 = new androidx.webkit.e_2(webMessagePayloadBoundaryInterface.getAsString(), portAdapters);
            } else if (type != 1) {
                e2 = null;
            } else {
                e2 = new androidx.webkit.e_2(webMessagePayloadBoundaryInterface.getAsArrayBuffer(), portAdapters);
            }
        } else {
            String data = webMessageBoundaryInterface.getData();
            e2 = new androidx.webkit.e_2(data, portAdapters);
        }
        if (e2 != null) {
            IsomorphicObjectBoundaryInterface replyProxy = (JsReplyProxyBoundaryInterface) a_2.a(JsReplyProxyBoundaryInterface.class, invocationHandler2);
            androidx.webkit.internal.o_2 peer = (androidx.webkit.internal.o_2) replyProxy.getOrCreatePeer(new androidx.webkit.internal.n_2(0, replyProxy));
            s80 s80 = (s80) this.delegate;
            String message = e2.a();
            s80.getClass();
            try {
                JSONObject jSONObject = new JSONObject(message);
                String string = jSONObject.getString("method");
                String string2 = jSONObject.getJSONObject("data").getString("adSessionId");
                // Methods other than these two are ignored, and a finishSession id absent from the
                // map does nothing.
                if (string.equals("startSession")) {
                    fr.z((fr) s80.d, string2);
                } else if (string.equals("finishSession")) {
                    cq0 session = (cq0) ((HashMap) ((fr) s80.d).t).get(string2);
                    if (session != null) {
                        session.a();
                        ((HashMap) ((fr) s80.d).t).remove(string2);
                    }
                }
            } catch (JSONException e3) {
                h90.l("Error parsing JS message in JavaScriptSessionService.", e3);
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 26:
                List packNames = (List) obj;
                com.google.android.play.core.assetpacks.t_2 storage = (com.google.android.play.core.assetpacks.t_2) this.delegate;
                int version = storage.b.a();
                Iterator it = ((ArrayList) storage.f()).iterator();
                while (it.hasNext()) {
                    File file = (File) it.next();
                    // A directory is passed to t_2.h only when its name is not in the list and its
                    // stored version differs from the current one; with current version 3 and keep
                    // list ["p1"], directories p1 (v2), p2 (v3) and p3 (v2) send only p3.
                    if (!packNames.contains(file.getName()) && com.google.android.play.core.assetpacks.t_2.b(file, true) != version) {
                        com.google.android.play.core.assetpacks.t_2.h(file);
                    }
                }
                return;
            default:
                // The cast still runs, so a value of another type throws ClassCastException before
                // f is called.
                com.google.android.play.core.assetpacks.z_2 state = (com.google.android.play.core.assetpacks.z_2) obj;
                ((com.google.android.play.core.assetpacks.o_2) this.delegate).f();
                return;
        }
    }
}
