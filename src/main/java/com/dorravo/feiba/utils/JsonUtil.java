package com.dorravo.feiba.utils;

/**
 * The JSON text a request's sign is computed over; it is the same text GsonTools writes into the
 * request body.
 */
public class JsonUtil {
    public static String bean2json(Object bean) {
        return GsonTools.createGsonString(bean);
    }

    public static String bean2jsonnew(Object bean) {
        return GsonTools.createGsonString(bean);
    }
}
