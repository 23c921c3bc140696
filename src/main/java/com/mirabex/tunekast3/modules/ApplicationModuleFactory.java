package com.mirabex.tunekast3.modules;

import android.content.Context;
import android.text.TextUtils;

import com.axhive.logging.LogFactory;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.mirabex.tunekast3.utils.Config;

import java.util.HashMap;

/**
 * Creates the modules that the config names in "modules" and initializes each with the context
 * and its "module.NAME" parameter string. A module is found by the name the config gives it.
 */
@Singleton
public class ApplicationModuleFactory {

    private final HashMap<String, ApplicationModule> modules = new HashMap<String, ApplicationModule>();

    @Inject
    public ApplicationModuleFactory(Context context, Config config) {
        String names = config.getProperty("modules");
        if (TextUtils.isEmpty(names)) {
            return;
        }

        for (String name : names.split(" ")) {
            ApplicationModule module;
            try {
                module = (ApplicationModule) Class.forName(getClass().getPackage().getName() + "." + name + "Module")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                LogFactory.get().i(ApplicationModuleFactory.class, "Module " + name + " is not available: " + ex);
                continue;
            }

            module.initialize(context, config.getProperty("module." + name));
            modules.put(name, module);
        }
    }

    public ApplicationModule getModule(String name) {
        return modules.get(name);
    }
}
