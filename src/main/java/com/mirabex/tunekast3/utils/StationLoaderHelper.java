/*
 * Static reads of two call signs from the default shared preferences; each gives an empty string
 * when its key was never saved.
 */
package com.mirabex.tunekast3.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the call signs that the station loader saves in the default preferences.
 */
public class StationLoaderHelper {

    private static final String CALL_SIGN = "call_sign";
    /**
     * NielsenHelperTest writes these keys and expects the multistation sign, when saved, to become
     * the Nielsen appName.
     */
    private static final String MULTISTATION_CALL_SIGN = "multistation_call_sign";

    public static String getCallSign(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(CALL_SIGN, "");
    }

    public static String getMultistationCallSign(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(MULTISTATION_CALL_SIGN, "");
    }
}
