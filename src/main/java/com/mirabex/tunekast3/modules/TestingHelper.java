package com.mirabex.tunekast3.modules;

import android.content.Context;
import android.util.Pair;

import com.axhive.logging.LogFactory;

/**
 * Features of the Testing module: each is a pair of the word that turns it on in the module's
 * parameters and its id.
 */
public class TestingHelper {

    public static final Pair<String, Integer> FEATURE_ALL_MODELS_TEST_DATA = new Pair<String, Integer>("all_models", 0);
    public static final Pair<String, Integer> FEATURE_BREAKING_TEST_MODEL_DATA = new Pair<String, Integer>("breaking_news", 1);
    public static final Pair<String, Integer> FEATURE_PREROLL_AUDIO_TEST_MODEL_DATA = new Pair<String, Integer>("preroll_audio", 2);
    public static final Pair<String, Integer> FEATURE_NAVIGATION_CONTROL_TEST_MODEL_DATA = new Pair<String, Integer>("navigation_control", 3);
    public static final Pair<String, Integer> FEATURE_INTERSTITIAL_VIDEO_DATA = new Pair<String, Integer>("interstitial_video", 4);

    // indexed by id
    private static final Pair<String, Integer>[] FEATURES = new Pair[] {
            FEATURE_ALL_MODELS_TEST_DATA,
            FEATURE_BREAKING_TEST_MODEL_DATA,
            FEATURE_PREROLL_AUDIO_TEST_MODEL_DATA,
            FEATURE_NAVIGATION_CONTROL_TEST_MODEL_DATA,
            FEATURE_INTERSTITIAL_VIDEO_DATA
    };

    private static TestingHelper instance;

    /**
     * Interface of the Testing module
     */
    public interface TestingExtention {

        <T> T prepareModelData(T model, Object... params);

        <T> T prepareModelDataByName(String modelName, T model, Object... params);

        boolean hasFeature(int id);

        void switchFeature(int id, boolean enabled);
    }

    public static synchronized TestingHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TestingHelper();
        }
        return instance;
    }

    public static int getTotalFeatures() {
        return FEATURES.length;
    }

    /**
     * @return id of the feature with this word, or -1 when there is none
     */
    public static int getFeatureByName(String name) {
        for (Pair<String, Integer> feature : FEATURES) {
            if (feature.first.equals(name)) {
                return feature.second;
            }
        }
        return -1;
    }

    /**
     * Logs the code with the words of the features that the extention has on.
     */
    public void test(int code, TestingExtention extention) {
        StringBuilder enabled = new StringBuilder();
        for (Pair<String, Integer> feature : FEATURES) {
            if (extention.hasFeature(feature.second)) {
                enabled.append(' ').append(feature.first);
            }
        }
        LogFactory.get().i(TestingHelper.class, "Test " + code + ", features:" + enabled);
    }
}
