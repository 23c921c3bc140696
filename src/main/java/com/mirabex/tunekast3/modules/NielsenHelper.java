/*
 * Wraps an optional extension, obtained lazily from ApplicationModuleFactory under the name
 * "Nielsen", and forwards SDK setup, play, stop and opt-out calls to it, logging each outcome.
 * Every public method first calls getExtention, so when no registered module implements
 * NielsenExtention each call only logs and returns a default. initializeSdk builds the JSON init
 * payload from the station call sign, the package version and the extension's app id and debug
 * flag, and it saves the context so later play and stop calls may pass null. play and stop skip
 * the extension when the default shared preferences hold a non-zero "opt_out" value.
 */
package com.mirabex.tunekast3.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.mirabex.tunekast3.utils.Config;
import com.mirabex.tunekast3.utils.StationLoaderHelper;
import com.axhive.logging.LogFactory;
import com.google.inject.Inject;

import io.sentry.android.core.SentryLogcatAdapter;

import org.json.JSONObject;

public class NielsenHelper {

    /**
     * Kept after the first successful lookup; while the factory returns no matching module it
     * stays null, so the lookup is repeated on every call.
     */
    private NielsenExtention moduleExtention;

    /**
     * Null until initializeSdk first reads the config flag, then fixed for the lifetime of this
     * helper.
     */
    private Boolean cachedIsMultistation = null;

    @Inject
    private Config config;

    @Inject
    private ApplicationModuleFactory applicationModuleFactory;

    @Inject
    private TestingHelper testingHelper;

    /**
     * Context from the last initializeSdk call, used by play and stop when they are given null.
     */
    private Context savedContext;

    public interface NielsenExtention {

        boolean isValid();

        void initializeSdk(Context context, JSONObject initObject, NielsenEventListener eventListener);

        void play();

        void stop();

        String getOupOutUrl();

        String getAppId();

        boolean isDebug();

        void setOutOut(String optOut);

    }

    /**
     * Passed through to the extension's initializeSdk; this helper never calls it itself.
     */
    public interface NielsenEventListener

    {
        void onEvent(long timestamp, int eventId, String eventName);
    }


    public NielsenExtention getExtention() {

        // Only a module that is an instance of NielsenExtention is kept; any other module, or
        // null, leaves the field null.
        if (moduleExtention == null) {
            ApplicationModule module = applicationModuleFactory.getModule("Nielsen");
            if (module instanceof NielsenExtention) {
                moduleExtention = (NielsenExtention) module;
            }
        }

        return moduleExtention;
    }


    public boolean isValid() {
        if (getExtention() != null) {
            return moduleExtention.isValid();
        }

        return false;
    }


    public void initializeSdk(Context context, NielsenEventListener eventListener) {
        savedContext = context;

        if (getExtention() != null) {

            if (cachedIsMultistation == null) {
                // Only the exact string "1" counts as multistation; a missing or different value
                // gives false.
                cachedIsMultistation = "1".equals(config.getProperty("multistation"));
            }

            String appName = null;

            if (cachedIsMultistation) {

                // Multistation apps prefer the multistation call sign and fall back to the plain
                // call sign when it is null or empty.
                appName = StationLoaderHelper.getMultistationCallSign(context);

                if (TextUtils.isEmpty(appName)) {
                    appName = StationLoaderHelper.getCallSign(context);
                }

            } else {

                appName = StationLoaderHelper.getCallSign(context);
            }

            String appId = moduleExtention.getAppId();
            boolean isDebug = moduleExtention.isDebug();

            PackageManager pManager = context.getPackageManager();
            String version = "";

            // If the package lookup fails, the version stays an empty string and initialization
            // still goes ahead.
            try {
                PackageInfo pInfo = pManager.getPackageInfo(context.getPackageName(), 0);
                version = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }

            // A debug extension gets "uat-cert" as sfcode; any other gets "drm".
            String code = "drm";

            if (isDebug) {
                code = "uat-cert";
            }

            JSONObject data = new JSONObject();

            // A failed put is only reported; the extension still receives whatever keys were added
            // before the failure.
            try {

                data.put("appName", appName);
                data.put("appVersion", version);
                data.put("sfcode", code);
                data.put("appId", appId);

            } catch (Exception ex) {
                SentryLogcatAdapter.e("NielsenHelper", "can't make json", ex);
            }

            LogFactory.get().i(NielsenHelper.class, "Try to Initizalize Nielsen sdk with : " + data.toString());

            moduleExtention.initializeSdk(context, data, eventListener);
            // Validity is read again after initializeSdk only to choose which result to log.
            if (moduleExtention.isValid()) {
                LogFactory.get().i(NielsenHelper.class, "Nielsen Initialized");
            } else {
                LogFactory.get().i(NielsenHelper.class, "Fail to initialize Nielsen");
            }
        } else {
            LogFactory.get().i(NielsenHelper.class, "initialize : Nielsen not supported");
        }
    }


    public void play(Context context) {

        // A null context falls back to the one saved by initializeSdk; if that is also null the
        // call does nothing.
        if (context == null) {

            context = savedContext;
            if (savedContext == null) {
                return;
            }
        }

        if (getExtention() != null) {

            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            // A missing key reads as 0, so reporting is on by default; any other stored value
            // suppresses the call to the extension.
            int isOptedOut = sharedPrefs.getInt("opt_out", 0);


            if (isOptedOut == 0) {
                moduleExtention.play();
                LogFactory.get().i(NielsenHelper.class, "Call Nielsen Play");
            } else {
                LogFactory.get().i(NielsenHelper.class, "Play: Nielsen not supported");
            }
        } else {
            LogFactory.get().i(NielsenHelper.class, "Play: Nielsen not supported");
        }
    }


    public void stop(Context context) {

        // Same fallback and opt-out rule as play.
        if (context == null) {

            context = savedContext;
            if (savedContext == null) {
                return;
            }
        }

        if (getExtention() != null) {

            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            int isOptedOut = sharedPrefs.getInt("opt_out", 0);

            if (isOptedOut == 0) {
                moduleExtention.stop();
                LogFactory.get().i(NielsenHelper.class, "Call Nielsen Stop");
            } else {
                LogFactory.get().i(NielsenHelper.class, "Stop: Nielsen not supported");
            }
        } else {
            LogFactory.get().i(NielsenHelper.class, "Stop: Nielsen not supported");
        }
    }


    public String getOupOutUrl() {
        if (getExtention() != null) {
            // The extension's URL is returned even when empty; null comes back only when there is
            // no extension.
            String url = moduleExtention.getOupOutUrl();
            if (TextUtils.isEmpty(url)) {
                LogFactory.get().i(NielsenHelper.class, "Call Nielsen OptOutUrl, url is empty!");
            } else {
                LogFactory.get().i(NielsenHelper.class, "Call Nielsen OptOutUrl, url = " + url);
            }
            return url;
        } else {
            LogFactory.get().i(NielsenHelper.class, "Get OptOut Url: Nielsen not supported");
        }
        return null;
    }


    public void setOutOut(String optOut) {
        if (getExtention() != null) {
            LogFactory.get().i(NielsenHelper.class, "Nielsen set optOut = " + optOut);
            // The value is passed through unchanged; this helper does not write the "opt_out"
            // preference that play and stop read.
            moduleExtention.setOutOut(optOut);
        } else {
            LogFactory.get().i(NielsenHelper.class, "Set OptOut Url: Nielsen not supported");
        }
    }

}
