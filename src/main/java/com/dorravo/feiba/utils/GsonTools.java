/*
 * Converts objects to JSON and back through one Gson instance shared by all calls.
 */
package com.dorravo.feiba.utils;

import com.google.gson.Gson;

public class GsonTools {
    private static final Gson GSON = new Gson();

    public static String createGsonString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T changeGsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
