package com.nielsen.sdk;

import org.json.JSONObject;

/**
 * Plain stand-in for the Nielsen measurement SDK, which is not served and measures nothing here:
 * it takes the init JSON and a listener, is valid once the JSON has an app id, and reports each
 * call to the listener as an event.
 */
public class NielsenSdk {

    private static final int EVENT_START = 1;
    private static final int EVENT_PLAY = 2;
    private static final int EVENT_STOP = 3;
    private static final int EVENT_OPT_OUT = 4;

    public interface Listener {
        void onEvent(long timestamp, int eventId, String eventName);
    }

    private final String appId;
    private final Listener listener;

    public NielsenSdk(JSONObject init, Listener listener) {
        this.appId = init.optString("appId");
        this.listener = listener;
        if (isValid()) {
            report(EVENT_START, "start " + appId);
        }
    }

    public boolean isValid() {
        return !appId.isEmpty();
    }

    public void play() {
        report(EVENT_PLAY, "play");
    }

    public void stop() {
        report(EVENT_STOP, "stop");
    }

    public String getOptOutUrl() {
        return "https://optout.example/?appid=" + appId;
    }

    public void setOptOut(String optOut) {
        report(EVENT_OPT_OUT, "opt-out " + optOut);
    }

    private void report(int eventId, String eventName) {
        listener.onEvent(System.currentTimeMillis(), eventId, eventName);
    }
}
