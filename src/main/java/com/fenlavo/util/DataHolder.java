package com.fenlavo.util;

import android.app.Application;
import android.content.Context;

/**
 * The application class (registered in the manifest): it keeps the application context for code
 * that has none of its own, such as SharedPrefsUtil, from the start of the process.
 */
public class DataHolder extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
