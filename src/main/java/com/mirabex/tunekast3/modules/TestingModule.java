/*
 * Supports testing by enabling features from a space-separated parameter string and letting
 * callers pass model objects through so registered testers can replace or alter them. initialize
 * must run first: it sizes the feature flags by TestingHelper.getTotalFeatures, registers one
 * tester per model name in a map, and then hands itself to TestingHelper under id 502.
 * prepareModelData finds a tester by the model's simple class name, prepareModelDataByName by an
 * explicit name. Each tester acts only while its feature flag, or for most of them the all-models
 * flag, is on; otherwise the input comes back unchanged.
 */
package com.mirabex.tunekast3.modules;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.mirabex.tunekast3.models.BreakingNews;
import com.mirabex.tunekast3.models.BreakingNewsItem;
import com.mirabex.tunekast3.models.MenuItem;
import com.mirabex.tunekast3.models.NavigationControl;
import com.mirabex.tunekast3.models.PrerollAudio;
import com.mirabex.tunekast3.ui.MenuActions;
import com.mirabex.tunekast3.utils.MirabexAppUtils;
import com.mirabex.tunekast3.utils.ads.InterstitialRequestInfo;

import java.util.HashMap;

public class TestingModule extends ApplicationModule implements TestingHelper.TestingExtention
{
    private Context context;
    private String parameters;
    /**
     * Indexed by feature id from TestingHelper; every reader and writer here ignores ids outside
     * the array.
     */
    boolean[] enabledFeatures;
    /**
     * Keyed by model simple name, such as "BreakingNews"; filled only in createModelTests, so it
     * is empty until initialize runs.
     */
    private HashMap<String, PrepareModelTester> modelTests;

    /**
     * Initialize Testing module.
     * First parameter is Context, second String with parameters
     *
     * @param params
     */
    @Override
    public void initialize(Object... params) {

        // init arrays
        modelTests = new HashMap<String, PrepareModelTester>();

        // save context
        this.context = (Context) params[0];

        // save parameters
        this.parameters = (String) params[1];

        // get total count of features
        enabledFeatures = new boolean[TestingHelper.getTotalFeatures()];

        // Each space-separated token is resolved to a feature id; unknown names, which give -1,
        // and ids beyond the array are skipped, so a string with one known and one unknown name
        // enables only the known feature's slot.
        if (!TextUtils.isEmpty(parameters)) {
            String[] features = parameters.split(" ");
            for (String feature : features) {
                Integer id = TestingHelper.getFeatureByName(feature);
                if (id != -1 && id < enabledFeatures.length) {
                    enabledFeatures[id] = true;
                }
            }
        }
        // create model tests
        createModelTests();

        // Runs only after the flags and testers exist, so whatever TestingHelper does with this
        // module under id 502 sees them in place.
        TestingHelper.getInstance(context).test(502, this);
    }

    /**
     * The application is pause.
     *
     * @param context
     */
    @Override
    public void onPause(Context context) {
        super.onPause(context);
    }

    /**
     * The application is resume or launched.
     *
     * @param context
     */
    @Override
    public void onResume(Context context) {
        super.onResume(context);
    }

    /**
     * If model will use by this method, testing module can change model data.
     *
     * @param model
     * @return
     */
    @Override
    public <T> T prepareModelData(T model, Object... params) {

        // A null model comes back as null, since there is no class to find a tester by;
        // prepareModelDataByName lets a tester build a model from nothing.
        if (model != null) {
            // get prepare model tester for model
            PrepareModelTester tester = modelTests.get(model.getClass().getSimpleName());

            // if we found model tester - use
            if (tester != null) {
                // The tester may return a different object from the one it received, so the result
                // replaces the local reference.
                model = tester.prepareModelData(model.getClass().getSimpleName(), model, params);
            }
        }

        return model;
    }


    /**
     *  If model will use by this method and model can't found in context, testing module can create if for testing.
     *
     * @param model
     * @return
     */
    @Override
    public <T> T prepareModelDataByName(String modelName, T model, Object... params)
    {
        // Here the model may be null: the name alone picks the tester, so testers that build their
        // own model, such as the BreakingNews one, can supply data where none existed.
        if (modelName != null)
        {
            // get prepare model tester for model
            PrepareModelTester tester = modelTests.get(modelName);

            // if we found model tester - use
            if (tester != null)
            {
                return tester.prepareModelData(modelName, model, params);
            }
        }

        return model;
    }


    /**
     * if this future is allowed in current launch return true
     *
     * @param id of feature
     * @return
     */
    @Override
    public boolean hasFeature(int id) {
        // Negative or too-large ids report false instead of throwing.
        if (id >= 0 && id < enabledFeatures.length) {
            return enabledFeatures[id];
        }

        return false;
    }

    /**
     * Only the pair's Integer in second is used; the name in first is ignored, and a null pair
     * reports false.
     */
    public boolean hasFeature(Pair<String, Integer> feature){
        if (feature != null){
            return hasFeature(feature.second);
        }
        return false;
    }

    @Override
    public void switchFeature(int id, boolean enabled) {
        // Out-of-range ids are ignored, so switching an unknown feature has no effect.
        if (id >= 0 && id < enabledFeatures.length) {
            enabledFeatures[id] = enabled;
        }

    }

    /**
     * Interface for testing prepare model data
     */
    public static interface PrepareModelTester {
        // if we can use input or output new model
        public <T> T prepareModelData(String modelName, T model, Object... params);
    }

    /**
     * Create model tests
     */
    private void createModelTests() {
        // create test for BreakingNews
        PrepareModelTester breakingNewsModelTest = new PrepareModelTester() {
            @Override
            public <T> T prepareModelData(String modelName, T model, Object... params) {
                // Enabled by its own flag or the all-models flag; the incoming model is discarded
                // and a new BreakingNews with a 300 interval and one item of three lines is
                // returned in its place.
                if (hasFeature(TestingHelper.FEATURE_BREAKING_TEST_MODEL_DATA) || hasFeature(TestingHelper.FEATURE_ALL_MODELS_TEST_DATA)) {
                    if (modelName != null && "BreakingNews".equals(modelName)) {
                        // create model
                        BreakingNews breakingNews = new BreakingNews();
                        breakingNews.setInterval(300);

                        // create item
                        BreakingNewsItem breakingNewsItem = new BreakingNewsItem();
                        breakingNewsItem.setAudioId("acbTest");
                        breakingNewsItem.setAudioUrl("http://media.example/audio/breaking_news21.mp3");
                        breakingNewsItem.setImageUrl("https://encrypted-tbn2.gstatic.com/images?q=tbn:ANd9GcR6qNNQixXIqCFYtp1bnHoRR5EjIpxSg_zt-ZKiQ4fUnrOAKemP");
                        breakingNewsItem.setImageMd5("5fc5c0cd61d2d663714c6416fa5248d7");
                        breakingNewsItem.setLoadComplete(true);
                        breakingNewsItem.setTime("10-10-10 5:5:5");
                        breakingNewsItem.addLine("news 1 - Test line 1");
                        breakingNewsItem.addLine("news 2 - Test line 2");
                        breakingNewsItem.addLine("news 3 - Test line 3");

                        // add item to news
                        breakingNews.addItem(breakingNewsItem);

                        return (T) breakingNews;
                    }
                }
                return model;
            }
        };
        // add to map
        modelTests.put("BreakingNews", breakingNewsModelTest);


        //test for InterstitialRequestInfo
        PrepareModelTester interstitialTest = new PrepareModelTester() {
            @Override
            public <T> T prepareModelData(String modelName, T model, Object... params)
            {
                // This is the one tester that ignores the all-models flag, and it edits the given
                // model in place rather than replacing it, so a null model is returned as it came.
                if (hasFeature(TestingHelper.FEATURE_INTERSTITIAL_VIDEO_DATA) && model != null)
                {
                    if (modelName != null && "InterstitialRequestInfo".equals(modelName))
                    {
                        InterstitialRequestInfo info = (InterstitialRequestInfo) model;
                        // params[0] selects the variant; with no params the type stays 0 and the
                        // model is returned untouched, and only type 1 appends "(test)" to key and
                        // replaces the ids and target parameters.
                        int type = 0;
                        if (params != null && params.length > 0)
                            type = (Integer)params[0];

                        if(type == 1)
                        {
                            info.key += "(test)";
                            info.partnerId = "YOUR_PARTNER_ID";
                            info.siteId = "YOUR_SITE_ID";
                            // The target map is built by MirabexAppUtils.createMapFromAdParameters
                            // from a list of "=>" pairs separated by "||".
                            info.targetParams = MirabexAppUtils.createMapFromAdParameters("UNIQUE_ID=>TEST_UNIQUE_ID||JAVASCRIPT=>yes||RESPONSE_TYPE=>xml_with_xhtml||KEYWORDS=> ||POSTAL_CODE=>00000||PLATFORM=>ANDROID||SCRN=>72x128||CALLSIGN=>TEST_STATION||AD_TYPE=>||APP_VERSION=>3.3.1.102-d||CATEGORY_ID=>INSPIRATIONAL");
                        }

                        return model;
                    }
                }
                return model;
            }
        };
        //add to map
        modelTests.put("InterstitialRequestInfo", interstitialTest);


        // create test for PrerollAudio
        PrepareModelTester prerollTest = new PrepareModelTester() {
            @Override
            public <T> T prepareModelData(String modelName, T model, Object... params) {
                // Like the BreakingNews tester, this one replaces the model outright, here with a
                // new PrerollAudio whose interval is 300 and whose md5 is empty.
                if (hasFeature(TestingHelper.FEATURE_PREROLL_AUDIO_TEST_MODEL_DATA) || hasFeature(TestingHelper.FEATURE_ALL_MODELS_TEST_DATA)) {
                    if (modelName != null && "PrerollAudio".equals(modelName)) {
                        // create model
                        PrerollAudio modelData = new PrerollAudio();
                        modelData.setAudioId("testAudioId");
                        modelData.setAudioInterval(300L);
                        modelData.setAudioMd5("");
                        modelData.setAudioUrl("http://feeds.soundcloud.com/stream/100000000-test-show.mp3");

                        return (T) modelData;
                    }
                }
                return model;
            }
        };
        // add to map
        modelTests.put("PrerollAudio", prerollTest);


        // create test for NavigationControl
        PrepareModelTester navigationControlTest = new PrepareModelTester() {
            @Override
            public <T> T prepareModelData(String modelName, T model, Object... params) {
                if (hasFeature(TestingHelper.FEATURE_NAVIGATION_CONTROL_TEST_MODEL_DATA) || hasFeature(TestingHelper.FEATURE_ALL_MODELS_TEST_DATA)) {
                    if (modelName != null && "NavigationControl".equals(modelName)) {
                        // Unlike the replacing testers, this one needs an existing model: a null
                        // model is returned as null with nothing added.
                        NavigationControl modelControl = (NavigationControl) model;
                        if (modelControl != null) {

                            // get item for example, a blank one when the menu is empty
                            MenuItem exampleItem = modelControl.getMenuItems().isEmpty() ? new MenuItem()
                                    : modelControl.getMenuItems().get(modelControl.getMenuItems().size() - 1);

                            // create new menu item
                            MenuItem testItem = new MenuItem();
                            // Enable URL, md5, view type and view screen are copied from the
                            // example item, so the added entry shares its enable check and view
                            // settings.
                            testItem.setName(MenuActions.VIDEOS_MENU_NAME);
                            testItem.setAppRefName(MenuActions.EVENT_VIDEOS);
                            testItem.setNextScreenTitle("Videos");
                            testItem.setEnableUrl(exampleItem.getEnableUrl());
                            testItem.setEnableMd5(exampleItem.getEnableMd5());
                            testItem.setNextScreenUrl("https://ws.service.example/ws/getVideoPodcastShowsMaster.php?sid=922&station_grp_id=58&did=andr&msg_fmt=json&scrn=64x96&uid=000000000000000&app_ver=5.0.0&lang=eng&car=&mcc=&mnc=&misocc=&sess=00000000-0000-0000-0000-000000000000&lts=1413484587&radio=0&bg=0&lat=0.0&lon=0.0");
                            testItem.setViewType(exampleItem.getViewType());
                            testItem.setViewScreen(exampleItem.getViewScreen());

                            // Added to both lists so it appears whether or not ad items are left
                            // out; each call appends another entry, since nothing checks for one
                            // already present.
                            modelControl.getMenuItems().add(testItem);
                            modelControl.getMenuItemsWithoutAd().add(testItem);

                        }

                        return (T)modelControl;
                    }
                }

                return model;
            }
        };
        // add to map
        modelTests.put("NavigationControl", navigationControlTest);
    }

    /**
     * Get name of module.
     *
     * @return
     */
    @Override
    public String getName() {
        return "Omniture";
    }
}
