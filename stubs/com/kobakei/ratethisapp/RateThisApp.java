/*
 * Unlike the library, whose thresholds can be set through its Config class, this stub uses fixed
 * constants and offers no way to change them.
 */
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Stand-in for the RateThisApp library. Starts are counted in SharedPreferences from the first
 * start's date on; once there are at least 10 starts and 10 days have passed, a dialog asks for a
 * rating: Rate opens the app's store page, Later starts the count again, No thanks stops asking.
 */
public class RateThisApp {
    private static final String PREFS_NAME = "RateThisApp";
    private static final String KEY_FIRST_START = "rta_first_start";
    private static final String KEY_START_COUNT = "rta_start_count";
    private static final String KEY_OPT_OUT = "rta_opt_out";
    private static final int MIN_STARTS = 10;
    /**
     * Ten days here, where the library's default waits seven days since install before asking.
     */
    private static final long MIN_MILLIS = 10L * 24 * 60 * 60 * 1000;

    public static void onStart(Context context) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(KEY_FIRST_START)) {
            editor.putLong(KEY_FIRST_START, System.currentTimeMillis());
        }
        editor.putInt(KEY_START_COUNT, prefs.getInt(KEY_START_COUNT, 0) + 1).apply();
    }

    public static boolean showRateDialogIfNeeded(final Context context) {
        SharedPreferences prefs = getPrefs(context);
        boolean due = !prefs.getBoolean(KEY_OPT_OUT, false)
                && prefs.getInt(KEY_START_COUNT, 0) >= MIN_STARTS
                && System.currentTimeMillis() - prefs.getLong(KEY_FIRST_START, 0) >= MIN_MILLIS;
        if (due) {
            showRateDialog(context);
        }
        return due;
    }

    private static void showRateDialog(final Context context) {
        final SharedPreferences prefs = getPrefs(context);
        // The title, message and button texts are fixed English strings here, where the library
        // takes them from its own string resources, so they can be translated or overridden.
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, would you take a moment to rate it?")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(KEY_OPT_OUT, true).apply();
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putLong(KEY_FIRST_START, System.currentTimeMillis())
                                .putInt(KEY_START_COUNT, 0).apply();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(KEY_OPT_OUT, true).apply();
                    }
                })
                .show();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
