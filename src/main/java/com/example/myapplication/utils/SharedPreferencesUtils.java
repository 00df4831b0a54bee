/*
 * Saves and reads single settings in one private preferences file, picking the typed
 * SharedPreferences call from the runtime class of the value or the default. getInstance lazily
 * makes one shared instance, and every call fetches the file again through the application
 * context. saveData and getData agree only when a key is always saved and read with the same type.
 */
package com.example.myapplication.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.myapplication.ZgwApplication;

/**
 * The app's settings, kept in the preferences file "config".
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "config";
    private static SharedPreferencesUtils instance;

    public static synchronized SharedPreferencesUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtils();
        }
        return instance;
    }

    /**
     * ZgwApplication.getContext() must already return a context, so this works only once the
     * application has been created.
     */
    private SharedPreferences getPreferences() {
        return ZgwApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores an Integer, String, Boolean, Long or Float under key.
     */
    public void saveData(String key, Object data) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof String) {
            editor.putString(key, (String) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // getData right after sees the new value; a Double or a null puts nothing.
        editor.apply();
    }

    /**
     * Returns the value under key, of the same type as defValue, or defValue when none is stored.
     */
    public Object getData(String key, Object defValue) {
        SharedPreferences preferences = getPreferences();
        if (defValue instanceof Integer) {
            // A key stored with another type makes the typed getter throw ClassCastException:
            // saveData("isfirst", 1) followed by getData("isfirst", "") fails in getString.
            return preferences.getInt(key, (Integer) defValue);
        } else if (defValue instanceof String) {
            return preferences.getString(key, (String) defValue);
        } else if (defValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return preferences.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return preferences.getFloat(key, (Float) defValue);
        }
        // Reached when defValue is null or a type outside the five, such as Double.
        return null;
    }
}
