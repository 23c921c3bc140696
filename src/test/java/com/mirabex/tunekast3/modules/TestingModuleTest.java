/*
 * Tests the Testing module that the started app created, reading which features are on from
 * TestingHelper's log line and what each does from the objects returned. Feature changes made
 * inside a test carry over to later calls in the same test.
 */
package com.mirabex.tunekast3.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mirabex.tunekast3.TuneKastApplication;
import com.mirabex.tunekast3.models.BreakingNews;
import com.mirabex.tunekast3.models.MenuItem;
import com.mirabex.tunekast3.models.NavigationControl;
import com.mirabex.tunekast3.models.PrerollAudio;
import com.mirabex.tunekast3.utils.ads.InterstitialRequestInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestingModuleTest {

    private final Application app = RuntimeEnvironment.getApplication();
    // started from the shipped config: "breaking_news preroll_audio"
    private final TestingModule module = (TestingModule) ((TuneKastApplication) app).getInjector()
            .getInstance(ApplicationModuleFactory.class).getModule("Testing");

    /**
     * TestingHelper.test writes the feature words in id order, not parameter order, under the
     * class's simple name as tag.
     */
    private static String lastTestLine() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TestingHelper");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void featuresComeFromTheParameterWords() {
        assertEquals("Test 502, features: breaking_news preroll_audio", lastTestLine());
        assertFalse(module.hasFeature(TestingHelper.FEATURE_ALL_MODELS_TEST_DATA));

        // Initialize replaces the whole feature set: the unknown word is dropped, and
        // breaking_news, on at start, ends up off.
        module.initialize(app, "navigation_control unknown all_models");
        assertEquals("Test 502, features: all_models navigation_control", lastTestLine());
        assertFalse(module.hasFeature(TestingHelper.FEATURE_BREAKING_TEST_MODEL_DATA));

        module.switchFeature(1, true);
        // Ids 5 and -1 fall outside the five features and are ignored.
        module.switchFeature(5, true);
        module.switchFeature(-1, true);
        assertTrue(module.hasFeature(TestingHelper.FEATURE_BREAKING_TEST_MODEL_DATA));
        assertFalse(module.hasFeature(5));
        assertFalse(module.hasFeature(-1));
    }

    @Test
    public void breakingNewsAndPrerollAreReplacedByTestModels() {
        BreakingNews news = new BreakingNews();
        PrerollAudio preroll = new PrerollAudio();
        // With breaking_news on, a new object comes back; by name, even a null PrerollAudio is
        // replaced.
        assertNotSame(news, module.prepareModelData(news));
        assertNotNull(module.prepareModelDataByName("PrerollAudio", null));

        module.switchFeature(1, false);
        module.switchFeature(2, false);
        assertSame(news, module.prepareModelData(news));
        assertSame(preroll, module.prepareModelDataByName("PrerollAudio", preroll));

        // all_models brings replacement back even with features 1 and 2 off.
        module.switchFeature(0, true);
        assertNotSame(news, module.prepareModelDataByName("BreakingNews", news));
        assertNotSame(preroll, module.prepareModelData(preroll));
    }

    @Test
    public void navigationControlGetsVideosItemInBothLists() {
        NavigationControl control = new NavigationControl();
        MenuItem example = new MenuItem();
        example.setEnableUrl("http://enable.example");
        control.getMenuItems().add(example);

        // navigation_control is off at start, so the list stays as given.
        assertSame(control, module.prepareModelData(control));
        assertEquals(1, control.getMenuItems().size());

        module.switchFeature(TestingHelper.FEATURE_NAVIGATION_CONTROL_TEST_MODEL_DATA.second, true);
        // Once the feature is on, the same control is changed in place: one item is appended to
        // each list, and the appended item has the first item's enable URL.
        assertSame(control, module.prepareModelData(control));
        assertEquals(2, control.getMenuItems().size());
        assertEquals(1, control.getMenuItemsWithoutAd().size());
        assertEquals("http://enable.example", control.getMenuItems().get(1).getEnableUrl());

        NavigationControl empty = new NavigationControl();
        // An empty control still gets one item.
        assertSame(empty, module.prepareModelData(empty));
        assertEquals(1, empty.getMenuItems().size());
    }

    @Test
    public void interstitialOfTypeOneGetsTestData() {
        InterstitialRequestInfo info = new InterstitialRequestInfo();
        info.key = "key";

        // all_models alone does not cover interstitials, and with feature 4 on, type 0 is left
        // alone too.
        module.switchFeature(0, true);
        module.prepareModelData(info, 1);
        assertEquals("key", info.key);

        module.switchFeature(4, true);
        module.prepareModelData(info, 0);
        assertEquals("key", info.key);

        // Feature 4 with type 1 fills the object in place: the key gets "(test)", both ids and
        // eleven target params are set, and AD_TYPE stays an empty string.
        assertSame(info, module.prepareModelDataByName("InterstitialRequestInfo", info, 1));
        assertEquals("key(test)", info.key);
        assertEquals("YOUR_PARTNER_ID", info.partnerId);
        assertEquals("YOUR_SITE_ID", info.siteId);
        assertEquals(11, info.targetParams.size());
        assertEquals("TEST_STATION", info.targetParams.get("CALLSIGN"));
        assertEquals("", info.targetParams.get("AD_TYPE"));
    }
}
