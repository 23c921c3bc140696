/*
 * Checks that starting the app builds exactly the modules the shipped config names: Testing as a
 * TestingModule and Nielsen, but no Omniture.
 */
package com.mirabex.tunekast3.modules;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.mirabex.tunekast3.TuneKastApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startCreatesTheConfiguredModules() {
        Injector injector = ((TuneKastApplication) RuntimeEnvironment.getApplication()).getInjector();
        ApplicationModuleFactory factory = injector.getInstance(ApplicationModuleFactory.class);

        assertTrue(factory.getModule("Testing") instanceof TestingModule);
        assertNotNull(factory.getModule("Nielsen"));
        // getModule returns null for any name the factory did not create, whether it is absent
        // from "modules" or its class failed to load.
        assertNull(factory.getModule("Omniture"));
    }
}
