package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for the Answers analytics SDK. There is no analytics server here, so each event is
 * written to the log.
 */
public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", "custom event: " + event.getEventName());
    }
}
