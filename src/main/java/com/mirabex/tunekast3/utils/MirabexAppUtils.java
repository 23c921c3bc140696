package com.mirabex.tunekast3.utils;

import java.util.HashMap;

public class MirabexAppUtils {

    /**
     * Parses ad parameters written as KEY=>value pairs joined by "||". An empty value stays an
     * empty string.
     */
    public static HashMap<String, String> createMapFromAdParameters(String parameters) {
        HashMap<String, String> map = new HashMap<String, String>();
        for (String pair : parameters.split("\\|\\|")) {
            String[] keyValue = pair.split("=>", 2);
            if (keyValue.length == 2) {
                map.put(keyValue[0], keyValue[1]);
            }
        }
        return map;
    }
}
