/*
 * Lets the user set up an interval workout (prepare, round and rest durations plus a round count),
 * shows each value as text and starts the workout screen from it. In onCreate the workout is read
 * from Hawk storage, or built with defaults on first run, and then shown. Picker dialogs write
 * their results back into the same workout object and redraw the text. Each onStop saves that
 * object back under the same key. An ad banner loads unless the remote config flag "disable_ad" is
 * true; when ads are off or fail to load, a fallback banner may slide in, and clicking it opens
 * the Play Store.
 */
package be.renritra.intervaltrainer;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.renritra.intervaltrainer.ads.AdManager;
import be.renritra.intervaltrainer.ads.GenericAdManager;
import be.renritra.intervaltrainer.model.IntervalWorkout;
import be.renritra.intervaltrainer.pickerutils.NumberpickerHelper;
import be.renritra.intervaltrainer.pickerutils.TimepickerHelper;
import be.renritra.intervaltrainer.util.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.kobakei.ratethisapp.RateThisApp;
import com.orhanobut.hawk.Hawk;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity {
    public static final String TAG = "MainActivity";

    @BindView(R.id.wrapper)
    LinearLayout wrapper;
    @BindView(R.id.prepareDurationText)
    TextView prepareDurationText;
    @BindView(R.id.roundDurationText)
    TextView roundDurationText;
    @BindView(R.id.restDurationText)
    TextView restDurationText;
    @BindView(R.id.roundCountText)
    TextView roundCountText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Nullable
    @BindView(R.id.adView)
    View adview;

    @Nullable
    @BindView(R.id.ad_fallback)
    View adFallback;

    @Nullable
    @BindView(R.id.ad_fallback_click_wrapper)
    View adFallbackClickWrapper;

    private AdManager adManager;

    private IntervalWorkout workout;

    /**
     * Hawk key for the saved workout; onCreate reads it and onStop writes it, so both must keep
     * using this same value.
     */
    private String WORKOUT_KEY = "INTERVALWORKOUT";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // must run before setContentView() so the theme is applied
        Utils.setDarkModeIfEnabled(this, true);
        setContentView(R.layout.activity_main_new);
        ButterKnife.bind(this);

        // With nothing saved yet, defaults are 30 s prepare, 30 s rest, 180 s rounds (shown as
        // 03:00) and 5 rounds; otherwise the stored workout is used, with a blank IntervalWorkout
        // as the fallback.
        if (!Hawk.contains(WORKOUT_KEY)) {
            workout = new IntervalWorkout();
            workout.setPrepareDurationSeconds(30);
            workout.setRestDurationSeconds(30);
            workout.setRoundDurationSeconds(180);
            workout.setRounds(5);
        } else {
            workout = Hawk.get(WORKOUT_KEY, new IntervalWorkout());
        }

        // Has to run after ButterKnife.bind and after workout is set, because it writes workout
        // values into the bound TextViews.
        updateWorkoutDetails();

        RateThisApp.onStart(this);
        RateThisApp.showRateDialogIfNeeded(this);

        setSupportActionBar(toolbar);

        // When the flag is true no AdManager is created, so adManager stays null and onDestroy
        // skips destroy().
        if (!IntervalApplication.getFirebaseRemoteConfig().getBoolean("disable_ad")) {
            adManager = new AdManager(adview, this);
            // Only a failed load triggers the fallback; a successful load leaves the layout
            // unchanged.
            adManager.setAdCallback(new GenericAdManager.AdCallback() {
                @Override
                public void adLoaded() {
                }

                @Override
                public void adFailed() {
                    showAdFallback();
                }
            });
            adManager.load();
        } else {
            showAdFallback();
        }
    }


    /**
     * adFallback is nullable because the layout may not contain it, and a second flag,
     * "show_ad_fallback", must also be true. The view is first shifted down by the banner height
     * and then animated to 0, so it slides up into place.
     */
    private void showAdFallback() {
        if (adFallback != null) {
            if (IntervalApplication.getFirebaseRemoteConfig().getBoolean("show_ad_fallback")) {
                Utils.sendCustomEventSafe("showAdFallback");
                // slide the fallback banner in from below
                adFallback.setTranslationY(getResources().getDimensionPixelSize(R.dimen.adBannerHeight));
                adFallback.setVisibility(View.VISIBLE);
                ViewCompat.animate(adFallback).translationY(0).start();
            }
        }
    }

    @Optional
    @OnClick(R.id.ad_fallback_click_wrapper)
    public void fallBackClicked() {
        // Two analytics events are recorded before the Play Store is opened.
        Utils.sendCustomEventSafe("fallBackClicked");
        Utils.sendCustomEventSafe("launchPlayStoreForProMainScreen");
        Utils.launchPlayStore(this, "launchPlayStoreForProMainScreen");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.preferences) {
            SettingsActivity.start(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.startWorkoutButton)
    public void startWorkout() {
        // A workout with zero total time does not start; a long Snackbar with a black background
        // is shown on wrapper instead.
        if (workout.getTotalWorkoutTime() == 0) {
            Snackbar snackbar = Snackbar.make(wrapper, R.string.error_workout_too_short, Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundResource(android.R.color.black);
            snackbar.show();
        } else {
            WorkoutActivity.start(this, workout);
        }
    }

    /**
     * Each duration is shown as mm:ss, with minutes taken as seconds % 3600 / 60, so whole hours
     * are dropped: 3725 s gives 125 / 60 = 2 and 3725 % 60 = 5, shown as "02:05", and 180 s shows
     * "03:00".
     */
    private void updateWorkoutDetails() {
        int minutes = workout.getPrepareDurationSeconds() % 3600 / 60;
        int seconds = workout.getPrepareDurationSeconds() % 60;
        prepareDurationText.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));

        minutes = workout.getRestDurationSeconds() % 3600 / 60;
        seconds = workout.getRestDurationSeconds() % 60;

        restDurationText.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));

        minutes = workout.getRoundDurationSeconds() % 3600 / 60;
        seconds = workout.getRoundDurationSeconds() % 60;
        roundDurationText.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));

        // The round count is zero-padded to two digits, so 5 shows as "05".
        roundCountText.setText(String.format("%02d", workout.getRounds()));
    }

    @OnClick({R.id.rowPrepareDuration, R.id.rowRoundDuration, R.id.rowRestDuration})
    public void showTimePicker(View v) {
        // Stays 0 only if the clicked view matches none of the three cases.
        int initialSeconds = 0;


        switch (v.getId()) {
            case R.id.rowPrepareDuration:
                initialSeconds = workout.getPrepareDurationSeconds();
                break;
            case R.id.rowRoundDuration:
                initialSeconds = workout.getRoundDurationSeconds();
                break;
            case R.id.rowRestDuration:
                initialSeconds = workout.getRestDurationSeconds();
                break;
        }

        // the clicked row's id is passed as request code to know which value to update
        TimepickerHelper.showTimePickerDialog(this, R.string.timepicker_title, initialSeconds, v.getId(), new TimepickerHelper.OnTimepickerResultListener() {
            @Override
            public void timepickerResult(int minutes, int seconds, int requestCode) {
                // requestCode is the clicked row's id passed in above, and picks which duration to
                // update. The value is stored as minutes * 60 + seconds, so 2 min 30 s becomes
                // 150.
                switch (requestCode) {
                    case R.id.rowPrepareDuration:
                        workout.setPrepareDurationSeconds(minutes * 60 + seconds);
                        break;
                    case R.id.rowRoundDuration:
                        workout.setRoundDurationSeconds(minutes * 60 + seconds);
                        break;
                    case R.id.rowRestDuration:
                        workout.setRestDurationSeconds(minutes * 60 + seconds);
                        break;
                }
                updateWorkoutDetails();
            }
        });

    }

    @OnClick(R.id.rowRounds)
    public void showRounds(View v) {
        // R.id.rowRounds is passed as the request code, but the result listener ignores it and
        // always sets the round count.
        NumberpickerHelper.showNumberPickerDialog(this, R.string.numberpicker_title, workout.getRounds(), R.id.rowRounds, new NumberpickerHelper.OnNumberpickerResultListener() {
            @Override
            public void numberpickerResult(int number, int requestCode) {
                workout.setRounds(number);
                updateWorkoutDetails();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the "disable_ad" flag skipped ad setup in onCreate.
        if (adManager != null) {
            adManager.destroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving on every stop is what lets onCreate restore the user's edits on the next launch.
        Hawk.put(WORKOUT_KEY, workout);
    }
}
