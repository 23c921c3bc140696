/*
 * Loads the properties file from the app's assets when constructed and serves lookups from it; a
 * missing name gives null, and a missing or unreadable file makes the constructor throw
 * IOException.
 */
package com.mirabex.tunekast3.utils;

import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The application settings, read from assets/config.properties.
 */
@Singleton
public class Config {

    private final Properties properties = new Properties();

    @Inject
    public Config(Context context) throws IOException {
        try (InputStream stream = context.getAssets().open("config.properties")) {
            properties.load(stream);
        }
    }

    public String getProperty(String name) {
        return properties.getProperty(name);
    }
}
