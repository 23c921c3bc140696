/*
 * Robolectric tests of NielsenHelper as the started app's graph holds it, plus graphs from
 * helperWith when one config property must differ. Results are read from the log: LogFactory tags
 * each line with the caller's simple class name, so "NielsenHelper" holds the helper's own lines
 * and "TuneKastApplication" holds the SDK events that the startup listener logs. The startup init
 * and its start event are already logged when a test begins.
 */
package com.mirabex.tunekast3.modules;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.mirabex.tunekast3.TuneKastApplication;
import com.mirabex.tunekast3.utils.Config;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NielsenHelperTest {

    private static final String APP_ID = "P00000000-0000-0000-0000-000000000000";
    private static final String INIT = "Try to Initizalize Nielsen sdk with : ";

    private final Application app = RuntimeEnvironment.getApplication();
    private final Injector injector = ((TuneKastApplication) app).getInjector();
    private final NielsenHelper helper = injector.getInstance(NielsenHelper.class);
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final NielsenHelper.NielsenEventListener events = (timestamp, eventId, eventName) -> { };

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * The helper logs INIT with the JSON and then one result line, so the latest JSON sits second
     * from the end.
     */
    private static JSONObject lastInitJson() throws Exception {
        List<String> logs = logs("NielsenHelper");
        return new JSONObject(logs.get(logs.size() - 2).substring(INIT.length()));
    }

    /** A helper of its own app graph, whose config gives the value for one property. */
    private NielsenHelper helperWith(final String property, final String value) throws IOException {
        // Only the named property differs; all other lookups still read the shipped config file.
        final Config config = new Config(app) {
            @Override
            public String getProperty(String name) {
                return property.equals(name) ? value : super.getProperty(name);
            }
        };
        // A new injector builds its own singletons, so ApplicationModuleFactory is created again
        // here from this config rather than shared with the app's graph.
        return Guice.createInjector(binder -> {
            binder.bind(Context.class).toInstance(app);
            binder.bind(Config.class).toInstance(config);
        }).getInstance(NielsenHelper.class);
    }

    @Test
    public void startInitializesTheSdk() throws Exception {
        // No call sign is saved yet, so appName is empty; sfcode differs from the "drm" seen below
        // once the module is re-initialized without "debug".
        assertEquals("{\"appName\":\"\",\"appVersion\":\"3.3.1\",\"sfcode\":\"uat-cert\",\"appId\":\"" + APP_ID + "\"}",
                lastInitJson().toString());
        assertEquals("Nielsen Initialized", logs("NielsenHelper").get(1));
        assertEquals(asList("Nielsen event 1: start " + APP_ID), logs("TuneKastApplication"));
    }

    @Test
    public void initJsonFollowsCallSignsConfigAndModule() throws Exception {
        // The multistation sign wins while it is saved; the "multistation" property at "0", or
        // removing its key, falls back to call_sign.
        prefs.edit().putString("call_sign", "WABC").putString("multistation_call_sign", "MULTI").commit();
        helper.initializeSdk(app, events);
        assertEquals("MULTI", lastInitJson().getString("appName"));
        helperWith("multistation", "0").initializeSdk(app, events);
        assertEquals("WABC", lastInitJson().getString("appName"));
        prefs.edit().remove("multistation_call_sign").commit();
        helper.initializeSdk(app, events);
        assertEquals("WABC", lastInitJson().getString("appName"));

        // Re-initializing the shared module with only an id clears debug, and the next
        // initializeSdk reads both changes.
        injector.getInstance(ApplicationModuleFactory.class).getModule("Nielsen").initialize(app, "APP1");
        helper.initializeSdk(app, events);
        assertEquals("drm", lastInitJson().getString("sfcode"));
        assertEquals("APP1", lastInitJson().getString("appId"));

        // An empty parameter string leaves the app id empty, which NielsenSdk counts as invalid,
        // so the helper's last line reports failure.
        injector.getInstance(ApplicationModuleFactory.class).getModule("Nielsen").initialize(app, "");
        helper.initializeSdk(app, events);
        assertFalse(helper.isValid());
        List<String> logs = logs("NielsenHelper");
        assertEquals("Fail to initialize Nielsen", logs.get(logs.size() - 1));
    }

    @Test
    public void playAndStopFollowTheOptOutPreference() {
        // This helper never ran initializeSdk; its calls, with null contexts, must not throw, and
        // the whole test may show only one play and one stop event.
        NielsenHelper fresh = new NielsenHelper();
        injector.injectMembers(fresh);
        fresh.play(null);
        fresh.stop(null);

        helper.play(app);
        helper.stop(null);
        // With opt_out at 1 both calls log "not supported" and send no event, whatever context is
        // passed.
        prefs.edit().putInt("opt_out", 1).commit();
        helper.play(null);
        helper.stop(app);

        assertEquals(asList("Nielsen event 1: start " + APP_ID, "Nielsen event 2: play", "Nielsen event 3: stop"),
                logs("TuneKastApplication"));
        assertEquals(asList("Call Nielsen Play", "Call Nielsen Stop", "Play: Nielsen not supported", "Stop: Nielsen not supported"),
                logs("NielsenHelper").subList(2, 6));
    }

    @Test
    public void optOutGoesToTheSdk() {
        assertEquals("https://optout.example/?appid=" + APP_ID, helper.getOupOutUrl());
        helper.setOutOut("1");
        // Index 1 skips the start event logged at startup.
        assertEquals("Nielsen event 4: opt-out 1", logs("TuneKastApplication").get(1));
    }

    @Test
    public void withoutNielsenModuleEveryCallOnlyLogs() throws Exception {
        // The module list leaves out Nielsen; MissingModule has no class, so the factory logs it
        // as not available and skips it.
        NielsenHelper absent = helperWith("modules", "Testing Missing");
        // Drops the lines written while building the graph, so the list below holds only the calls
        // that follow.
        ShadowLog.clear();
        absent.initializeSdk(app, events);
        absent.play(app);
        absent.stop(app);
        absent.setOutOut("1");

        assertFalse(absent.isValid());
        assertNull(absent.getOupOutUrl());
        // Five lines for six calls, since isValid writes nothing; the URL getter's line comes last
        // because it runs inside assertNull.
        assertEquals(asList("initialize : Nielsen not supported", "Play: Nielsen not supported", "Stop: Nielsen not supported",
                "Set OptOut Url: Nielsen not supported", "Get OptOut Url: Nielsen not supported"), logs("NielsenHelper"));
    }
}
