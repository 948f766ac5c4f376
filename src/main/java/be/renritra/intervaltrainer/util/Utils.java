package be.renritra.intervaltrainer.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import be.renritra.intervaltrainer.R;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.orhanobut.hawk.Hawk;

public class Utils {
    public static final String TAG = "Utils";
    private static final String PRO_PACKAGE = "be.renritra.intervaltrainer.pro";

    /**
     * Sets the dark theme when dark_mode_enabled is on in Hawk. Before the content is set that is
     * enough; on a screen already shown (beforeContent false) the activity is recreated, so that it
     * shows the chosen theme, dark or light.
     */
    public static void setDarkModeIfEnabled(Activity activity, boolean beforeContent) {
        if (Hawk.get("dark_mode_enabled", false)) {
            activity.setTheme(R.style.AppTheme_Dark);
        }
        if (!beforeContent) {
            activity.recreate();
        }
    }

    /**
     * Analytics must never break the app, so any failure is only logged.
     */
    public static void sendCustomEventSafe(String eventName) {
        try {
            Answers.getInstance().logCustom(new CustomEvent(eventName));
        } catch (Exception e) {
            Log.e(TAG, "sendCustomEventSafe: " + eventName, e);
        }
    }

    /**
     * Opens the pro app's store page in the store app, tagged with source, or on the web when no
     * store app is installed.
     */
    public static void launchPlayStore(Context context, String source) {
        String query = "?id=" + PRO_PACKAGE + "&referrer=utm_source%3D" + source;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details" + query)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details" + query)));
        }
    }

    /**
     * Seconds as "mm:ss"; minutes go on past 59, so 3725 gives "62:05".
     */
    public static String getFormattedTime(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The whole number in text, or 0 when it holds none.
     */
    public static int getNumberSafe(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getNumberSafe(TextView textView) {
        return getNumberSafe(textView.getText().toString());
    }

    public static void showKeyboard(View view) {
        getInputMethodManager(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        hideKeyboard(view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(View view) {
        getInputMethodManager(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
