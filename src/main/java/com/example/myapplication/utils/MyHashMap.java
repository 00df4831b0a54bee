package com.example.myapplication.utils;

import java.util.HashMap;

/**
 * Form fields for a request. A null value is kept as "", because Retrofit's @FieldMap refuses
 * null values (AddImageActivity puts the cover before its upload may have finished).
 */
public class MyHashMap extends HashMap<String, String> {

    @Override
    public String put(String key, String value) {
        return super.put(key, value == null ? "" : value);
    }
}
