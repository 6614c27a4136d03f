/*
 * Holds one lazily created instance that keeps only the application context, so the static
 * reference does not hold on to an Activity.
 */
package com.melretor.app.clickapps.utils;

import android.content.Context;

public class RecordKeeper {
    private static final String SP_NAME = "com.melretor.app.clickapps.util";
    private static final String SP_KEY_MAP_THEME = "SP_KEY_MAP_THEME";
    private static RecordKeeper sInstance;

    private Context appContext = null;

    private RecordKeeper(Context appContext) {
        // Taking the application context lets callers pass any Context.
        this.appContext = appContext.getApplicationContext();
    }

    public static RecordKeeper instance(Context context) {
        if (sInstance == null) {
            sInstance = new RecordKeeper(context);
        }
        return sInstance;
    }


}
