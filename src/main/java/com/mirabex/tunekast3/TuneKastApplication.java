/*
 * Builds the app's Guice injector when the process starts, then uses it to start Nielsen
 * measurement and log each event the SDK reports. The application itself is bound as the Context,
 * and a single shared TestingHelper is bound too. getInjector returns null until onCreate has run.
 */
package com.mirabex.tunekast3;

import android.app.Application;
import android.content.Context;

import com.axhive.logging.LogFactory;
import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Singleton;
import com.mirabex.tunekast3.modules.NielsenHelper;
import com.mirabex.tunekast3.modules.TestingHelper;

public class TuneKastApplication extends Application {

    private Injector injector;

    @Override
    public void onCreate() {
        super.onCreate();

        injector = Guice.createInjector(new AbstractModule() {
            @Override
            protected void configure() {
                bind(Context.class).toInstance(TuneKastApplication.this);
                bind(TestingHelper.class).toInstance(TestingHelper.getInstance(TuneKastApplication.this));
                // Bound as a singleton, so the helper initialized below is the one every later
                // getInstance call on this injector returns.
                bind(NielsenHelper.class).in(Singleton.class);
            }
        });

        injector.getInstance(NielsenHelper.class).initializeSdk(this, new NielsenHelper.NielsenEventListener() {
            @Override
            public void onEvent(long timestamp, int eventId, String eventName) {
                LogFactory.get().i(TuneKastApplication.class, "Nielsen event " + eventId + ": " + eventName);
            }
        });
    }

    public Injector getInjector() {
        return injector;
    }
}
