/*
 * Fields keep fixed defaults, and prefs and editor stay null until assigned; the real manager
 * fills these fields from its admob preferences.
 */
package adutil;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.AppSettingsSnapshot;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Set;

/** Stand-in for the Google Mobile Ads shared-preference manager ("admob" preferences). */
public class ActionRunnable {
    public final Object lock = new Object();
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public boolean useHttps;
    public boolean contentUrlOptedOut = true;
    public String contentUrlHashes = "";
    public boolean gadIdless;
    public boolean contentVerticalOptedOut = true;
    public String contentVerticalHashes = "";
    public int versionCode = -1;
    public AppSettingsSnapshot appSettings = new AppSettingsSnapshot("", 0L);
    public long lastBackgroundTimeMs;
    public int requestInSessionCount;
    public long firstAdReqTimeMs;
    public Set<String> neverPoolSlots = Collections.emptySet();
    public String displayCutout = "";
    public int appMeasurementNpa = -1;
    public int sdAppMeasureNpa = -1;
    public long sdAppMeasureNpaTs;
    public String inspectorInfo = "{}";
    public boolean linkedDevice;
    public String linkedAdUnit = "";
    public String inspectorUiStorage = "{}";
    public String iabtcfTcString = "-1";
    public int gadHasConsentForCookies = -1;
    public JSONObject nativeAdvancedSettings = new JSONObject();
    public boolean loaded;

    /** Marks the settings as loaded. */
    public void onSettingsLoaded() {
        loaded = true;
    }
}
