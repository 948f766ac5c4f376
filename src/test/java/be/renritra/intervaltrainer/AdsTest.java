/*
 * Robolectric tests of how remote config flags steer the main screen's banner. They check whether
 * the AdView is added, whether the fallback banner shows and opens the pro app's store page, and
 * how the start button moves with the banner. One more test checks when the rate dialog appears.
 * Each test sets its flags as remote config defaults before launching, and the flags are cleared
 * after each test so none carry into the next.
 */
package be.renritra.intervaltrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Only the named keys are put in, each as true, and setDefaults replaces the earlier defaults,
     * so an empty call unsets every flag.
     */
    private static void remoteConfig(String... trueKeys) {
        Map<String, Object> values = new HashMap<>();
        for (String key : trueKeys) {
            values.put(key, true);
        }
        FirebaseRemoteConfig.getInstance().setDefaults(values);
    }

    @After
    public void clearRemoteConfig() {
        remoteConfig();
    }

    /** Starts the main screen and lets the ad load fail and the banner slide in. */
    private static MainActivity startMainScreen() {
        MainActivity activity = MainActivityTest.launch().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void failedAdShowsFallbackThatOpensTheProStorePage() {
        remoteConfig("show_ad_fallback");
        MainActivity activity = startMainScreen();
        // The ad container holds exactly the one AdView that AdManager added, since disable_ad is
        // off.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
        View fallback = activity.findViewById(R.id.ad_fallback);
        assertEquals(View.VISIBLE, fallback.getVisibility());
        // With the fallback shown, the button is lifted by the full banner height.
        assertEquals(-activity.getResources().getDimensionPixelSize(R.dimen.adBannerHeight),
                activity.findViewById(R.id.startWorkoutButton).getTranslationY(), 0);

        MainActivityTest.click(activity.getWindow().getDecorView(), R.id.ad_fallback_click_wrapper);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The check stops at the ampersand, so the referrer source that follows is not pinned; the
        // market link, not the web one, is the one expected.
        assertTrue(store.getDataString(), store.getDataString().startsWith(
                "market://details?id=be.renritra.intervaltrainer.pro&"));
    }

    @Test
    public void fallbackStaysGoneUnlessRemoteConfigAsks() {
        MainActivity activity = startMainScreen();
        assertEquals(View.GONE, activity.findViewById(R.id.ad_fallback).getVisibility());
        assertEquals(0, activity.findViewById(R.id.startWorkoutButton).getTranslationY(), 0);
    }

    @Test
    public void disabledAdLoadsNothingAndKeepsTheFallbackRule() {
        remoteConfig("disable_ad", "show_ad_fallback");
        MainActivity activity = startMainScreen();
        // disable_ad keeps any AdView out of the container, yet show_ad_fallback still makes the
        // fallback visible.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_fallback).getVisibility());
    }

    @Test
    public void buttonFollowsTheBannerTranslationOnlyWhenRemoteConfigSays() {
        MainActivity activity = startMainScreen();
        // The button's CoordinatorLayout behavior is tested directly against the layout that holds
        // the wrapper, without a real scroll or animation.
        CoordinatorLayout parent = (CoordinatorLayout) activity.findViewById(R.id.wrapper).getParent();
        View button = activity.findViewById(R.id.startWorkoutButton);
        View fallback = activity.findViewById(R.id.ad_fallback);
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) button.getLayoutParams()).getBehavior();
        assertTrue(behavior.layoutDependsOn(parent, button, fallback));
        assertTrue(behavior.layoutDependsOn(parent, button, activity.findViewById(R.id.adView)));
        assertFalse(behavior.layoutDependsOn(parent, button, activity.findViewById(R.id.wrapper)));

        // Take a fallback 50 px tall and moved down 20 px. Without the flag, the button rises by
        // the full height, giving -50. With push_button_up_when_ad_loaded, it rises only by the
        // visible part: -(50 - 20) = -30.
        fallback.layout(0, 0, 100, 50);
        fallback.setTranslationY(20);
        behavior.onDependentViewChanged(parent, button, fallback);
        assertEquals(-50, button.getTranslationY(), 0);
        remoteConfig("push_button_up_when_ad_loaded");
        behavior.onDependentViewChanged(parent, button, fallback);
        assertEquals(-30, button.getTranslationY(), 0);
    }

    @Test
    public void rateDialogShowsOnceTenStartsAndTenDaysHavePassed() {
        // Ten starts in under a day are not enough, so the start count alone does not bring up the
        // dialog.
        for (int start = 1; start <= 10; start++) {
            MainActivityTest.launch();
        }
        assertNull("10 starts within a day", ShadowAlertDialog.getLatestAlertDialog());

        Context app = RuntimeEnvironment.getApplication();
        // The saved first start is moved 11 days back and the count is set to one start. The loop
        // from 2 to 9 then leaves nine starts, and the launch after it makes ten.
        app.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit().clear()
                .putLong("rta_first_start", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(11))
                .putInt("rta_start_count", 1).apply();
        for (int start = 2; start <= 9; start++) {
            MainActivityTest.launch();
        }
        assertNull("9 starts in 11 days", ShadowAlertDialog.getLatestAlertDialog());
        MainActivityTest.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
    }
}
