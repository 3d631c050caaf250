/*
 * Wraps one static Gson instance for converting between JSON strings and objects, so callers share
 * it instead of building their own.
 */
package com.sudao.basemodule.common.util;

import com.google.gson.Gson;

/**
 * One shared Gson.
 */
public class GsonHelper {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
