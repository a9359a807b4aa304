/*
 * Every caller opens the same private preferences file by name, so a value written by the launcher
 * is seen by the editor.
 */
package com.velverix.rainphotoeditor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, where the chosen photo's URI is kept under "resulturi".
 */
public class PreferenceUtil {

    public static SharedPreferences getData(Context context) {
        return context.getSharedPreferences("rainphotoeditor", Context.MODE_PRIVATE);
    }
}
