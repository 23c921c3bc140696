package com.mirabex.tunekast3.modules;

import android.content.Context;

/**
 * Base of the optional modules that ApplicationModuleFactory creates from the config.
 */
public abstract class ApplicationModule {

    /**
     * Initialize module.
     * First parameter is Context, second String with parameters
     *
     * @param params
     */
    public abstract void initialize(Object... params);

    /**
     * Get name of module.
     *
     * @return
     */
    public abstract String getName();

    /**
     * The application is pause.
     *
     * @param context
     */
    public void onPause(Context context) {
    }

    /**
     * The application is resume or launched.
     *
     * @param context
     */
    public void onResume(Context context) {
    }
}
