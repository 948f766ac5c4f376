/*
 * Runs a workout timer screen: a one-second RxJava ticker advances a shared seconds counter, and
 * each tick asks the Workout for status, round number, timer text and colour, which a main-thread
 * subscriber renders. Sound, vibration, blinking and the round label change only when status or
 * round differs from the previous tick. Pausing is a flag that the ticker's filter reads, so
 * paused ticks are dropped rather than counted. onPause sets it and unsubscribes, and onResume
 * builds a fresh ticker that continues from the counter. The counter survives recreation through
 * the instance state bundle, and a restored screen starts paused.
 */
package be.renritra.intervaltrainer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import be.renritra.intervaltrainer.ads.AdManager;
import be.renritra.intervaltrainer.model.Workout;
import be.renritra.intervaltrainer.ui.AutoFitTextView;
import be.renritra.intervaltrainer.util.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.parceler.Parcels;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WorkoutActivity extends AppCompatActivity {

    public static final String TAG = "WorkoutActivity";

    @BindView(R.id.time)
    AutoFitTextView time;

    @BindView(R.id.workoutTotalTime)
    TextView workoutTotalTime;

    @BindView(R.id.roundCounter)
    TextView roundCounter;

    @BindView(R.id.pauseOverlay)
    View pauseOverlay;

    @BindView(R.id.clockWrapper)
    View clockWrapper;

    @Nullable
    @BindView(R.id.adView)
    View adView;

    private Workout workout;
    private MediaPlayer mp;
    private Vibrator vibrator;
    private ObjectAnimator blinkAnimation;
    /**
     * Read from the round count up/down preference and passed to getTimerText on every tick.
     */
    private Boolean countDown;

    /**
     * Status and round of the previous tick; they start as null and -1, so the first tick always
     * counts as a change.
     */
    private Workout.Status lastStatus;
    private Subscription tickerSubscription;
    /**
     * Used with vibrate(pattern, -1), this alternates off and on durations in milliseconds
     * starting with off: three 100 ms pulses separated by 200 ms gaps, played once.
     */
    long[] vibratePattern = {0, 100, 200, 100, 200, 100};

    /**
     * Starts at -1 so the first incrementAndGet yields second 0; atomic because the ticker
     * increments it off the main thread while the main thread reads and restores it.
     */
    private AtomicLong secondsPassed = new AtomicLong(-1);
    private int lastRound = -1;
    /**
     * Written on the main thread and read by the ticker's filter on the interval thread.
     */
    private AtomicBoolean paused = new AtomicBoolean(false);

    /**
     * When true the status colour goes on clockWrapper's background and the digits turn white;
     * otherwise the digits themselves take the colour.
     */
    private boolean changeTimerBackground;

    private AdManager adManager;

    /**
     * Stores the workout as a Parceler parcelable under "workout", the key onCreate unwraps.
     */
    public static void start(Context context, Workout workout) {
        Intent starter = new Intent(context, WorkoutActivity.class);
        starter.putExtra("workout", Parcels.wrap(workout));
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer);
        ButterKnife.bind(this);

        // Expects the extra that start() puts in the intent.
        workout = Parcels.unwrap(getIntent().getExtras().getParcelable("workout"));

        time.setMaxTextSize(600);

        adManager = new AdManager(adView, this);
        // Fades the timer between alpha 1 and 0.5 every 250 ms, reversing forever, until
        // stopBlinkTime cancels it.
        blinkAnimation = ObjectAnimator.ofPropertyValuesHolder(time, PropertyValuesHolder.ofFloat
                ("alpha", 1f, 0.5f));
        blinkAnimation.setDuration(250);
        blinkAnimation.setRepeatMode(ValueAnimator.REVERSE);
        blinkAnimation.setRepeatCount(ValueAnimator.INFINITE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        workoutTotalTime.setText(getString(R.string.workout_total_time, Utils.getFormattedTime
                (workout.getTotalWorkoutTime())));

        // Both preferences default to false when unset.
        changeTimerBackground = Hawk.get("timer_background_color_key", false);
        countDown = Hawk.get("round_count_up_down_key", false);

        // A recreated activity takes back the saved count and opens paused with the overlay fully
        // shown, so the user taps to continue.
        if (savedInstanceState != null && secondsPassed != null) {
            secondsPassed.set(savedInstanceState.getLong("secondsPassed"));
            paused.set(true);
            pauseOverlay.setVisibility(View.VISIBLE);
            pauseOverlay.setAlpha(1f);
        }
    }

    @Override
    public void onDestroy() {
        adManager.destroy();
        blinkAnimation.cancel();
        if (mp != null) {
            mp.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Interval ticks start one second after subscription. The chain is rebuilt on every
        // resume, so its limit uses the counter as it is at that moment.
        tickerSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        return !WorkoutActivity.this.paused.get();
                    }
                })
                .flatMap(new Func1<Long, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Long aLong) {
                        Log.i(TAG, "incrementing");
                        // The counter advances only here, after the pause filter, so paused
                        // seconds are never counted. Example: on a fresh start with a total of 60
                        // the limit is 60 - (-1) = 61 values, 0 to 60; resumed at 20 it is 40
                        // values, 21 to 60.
                        return Observable.just(WorkoutActivity.this.secondsPassed.incrementAndGet());
                    }
                })
                // Counts on from the second reached so far up to the total, so a resumed workout
                // still ends on Finish.
                .limit(workout.getTotalWorkoutTime() - (int) secondsPassed.get())
                .flatMap(new Func1<Long, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Long aLong) {
                        // Narrowed to int because the Workout methods take int seconds.
                        return Observable.just(aLong.intValue());
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // Runs once the limit is reached, leaving the finish text in place of the
                        // clock.
                        WorkoutActivity.this.time.setText(R.string.workout_finish);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer secondsPassed) {

                        final Workout.Status status = workout.getRoundStatus(secondsPassed);
                        WorkoutActivity.this.time.setText(workout.getTimerText(secondsPassed, countDown));

                        int round = workout.getRoundNumber(secondsPassed);
                        // Feedback and styling run only on a transition, not on every second
                        // within the same status and round.
                        if (lastStatus != status || lastRound != round) {
                            // A repeat index of -1 plays the pattern once.
                            vibrator.vibrate(vibratePattern, -1);
                            playSound();
                            Log.i(TAG, "status changed: " + status);
                            if (changeTimerBackground) {
                                clockWrapper.setBackgroundColor(workout.getTimerColor
                                        (secondsPassed, WorkoutActivity.this));
                                time.setTextColor(ContextCompat.getColor(WorkoutActivity.this, android.R.color.white));
                            } else {
                                time.setTextColor(workout.getTimerColor(secondsPassed, WorkoutActivity.this));
                            }
                            // REST, PREPARE and FINISH blink the clock and ROUND stops it; only
                            // FINISH shows the ad, every other status hides it.
                            if (status == Workout.Status.REST) {
                                hideAdView();
                                roundCounter.setText(R.string.workout_rest);
                                blinkTime();
                            } else if (status == Workout.Status.FINISH) {
                                roundCounter.setText(R.string.workout_finish);
                                blinkTime();
                                showAdView();
                            } else if (status == Workout.Status.PREPARE) {
                                hideAdView();
                                roundCounter.setText(R.string.workout_prepare);
                                blinkTime();
                            } else if (status == Workout.Status.ROUND) {
                                hideAdView();
                                roundCounter.setText(getString(R.string.workout_round, round));
                                stopBlinkTime();
                            } else {
                                hideAdView();
                                stopBlinkTime();
                            }
                        }

                        // Stored after the checks so the next tick compares against this one.
                        lastRound = round;
                        lastStatus = status;
                    }
                });
    }

    /**
     * Does nothing when the layout has no ad view; INVISIBLE keeps the total time's layout space
     * while the ad shows.
     */
    private void showAdView() {
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
            workoutTotalTime.setVisibility(View.INVISIBLE);
            adManager.load();
        }
    }

    private void hideAdView() {
        if (adView != null && adView.getVisibility() == View.VISIBLE) {
            adView.setVisibility(View.GONE);
        }
    }

    private void blinkTime() {
        blinkAnimation.start();
    }

    /**
     * Cancelling leaves alpha wherever the animation stopped, so it is reset to fully opaque.
     */
    private void stopBlinkTime() {
        blinkAnimation.cancel();
        time.setAlpha(1f);
    }

    /**
     * The flag plus unsubscribing stop all ticks while the screen is hidden; the overlay is
     * already showing when the user returns.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused.set(true);
        pauseOverlay.setVisibility(View.VISIBLE);
        pauseOverlay.setAlpha(1f);
        if (tickerSubscription != null && !tickerSubscription.isUnsubscribed())
            tickerSubscription.unsubscribe();
        super.onPause();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The player is created on first use from the resource id stored under "bell_sound", falling
     * back to R.raw.bell, then reused and released in onDestroy.
     */
    public void playSound() {
        if (mp == null) {
            mp = MediaPlayer.create(this, Hawk.get("bell_sound", R.raw.bell));
        }
        mp.start();
    }

    /**
     * Flipping the flag takes effect on the ticker's next emission. The overlay fades over 200 ms,
     * becoming VISIBLE as a fade-in starts and GONE after a fade-out ends.
     */
    @OnClick(R.id.wrapper)
    public void togglePause() {
        paused.set(!paused.get());
        if (paused.get()) {
            ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder
                    (pauseOverlay, PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    pauseOverlay.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            anim.setDuration(200);
            anim.start();
        } else {
            ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder
                    (pauseOverlay, PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    pauseOverlay.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            anim.setDuration(200);
            anim.start();
        }
    }

    /**
     * Saves the counter so onCreate or onRestoreInstanceState can resume from it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (secondsPassed != null) {
            outState.putLong("secondsPassed", secondsPassed.get());
        }
    }

    /**
     * Same restore as in onCreate; it runs before onResume, so the new ticker's limit sees the
     * restored count.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (secondsPassed != null) {
            secondsPassed.set(savedInstanceState.getLong("secondsPassed"));
            paused.set(true);
            pauseOverlay.setVisibility(View.VISIBLE);
            pauseOverlay.setAlpha(1f);
        }
    }
}
