package com.mirabex.tunekast3.modules;

import android.content.Context;

import com.nielsen.sdk.NielsenSdk;

import org.json.JSONObject;

/**
 * Nielsen measurement module. Its parameters are the app id, then "debug" for the test sfcode.
 * Until initializeSdk is called it is not valid and the calls do nothing.
 */
public class NielsenModule extends ApplicationModule implements NielsenHelper.NielsenExtention {

    private String appId;
    private boolean debug;
    private NielsenSdk sdk;

    /**
     * Initialize Nielsen module.
     * First parameter is Context, second String with parameters
     *
     * @param params
     */
    @Override
    public void initialize(Object... params) {
        String[] words = ((String) params[1]).split(" ");
        appId = words[0];
        debug = words.length > 1 && "debug".equals(words[1]);
    }

    @Override
    public boolean isValid() {
        return sdk != null && sdk.isValid();
    }

    @Override
    public void initializeSdk(Context context, JSONObject initObject, NielsenHelper.NielsenEventListener eventListener) {
        sdk = new NielsenSdk(initObject, eventListener::onEvent);
    }

    @Override
    public void play() {
        if (sdk != null) {
            sdk.play();
        }
    }

    @Override
    public void stop() {
        if (sdk != null) {
            sdk.stop();
        }
    }

    @Override
    public String getOupOutUrl() {
        return sdk != null ? sdk.getOptOutUrl() : null;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    @Override
    public void setOutOut(String optOut) {
        if (sdk != null) {
            sdk.setOptOut(optOut);
        }
    }

    @Override
    public String getName() {
        return "Nielsen";
    }
}
