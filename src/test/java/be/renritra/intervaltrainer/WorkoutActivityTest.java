/*
 * Drives WorkoutActivity second by second, without real time passing. setUp sends RxJava's
 * computation and new-thread schedulers to one TestScheduler, and makes every MediaPlayer a shadow
 * whose completions are counted as bells. start() opens MainActivity, takes the intent that
 * WorkoutActivity.start records, and builds the workout screen from it. Each tick() moves the
 * scheduler one second and then runs the main looper, so the posted view updates land before the
 * asserts. The tests read the status, clock, colour, pause overlay and ad view against the workout
 * of prepare 2, round 3, rest 2 and 2 rounds.
 */
package be.renritra.intervaltrainer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import be.renritra.intervaltrainer.model.IntervalWorkoutTest;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class WorkoutActivityTest {
    /**
     * Time on this scheduler moves only when tick() calls advanceTimeBy, so nothing runs between
     * ticks.
     */
    private final TestScheduler ticker = new TestScheduler();
    /**
     * Every player created, in creation order; the settings test reads the bell resource from the
     * first one.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /** Bells rung: each start of the stand-in player plays through at once and completes. */
    private int bells;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start() and kept so the tests can drive lifecycle steps and recreate the screen.
     */
    private ActivityController<WorkoutActivity> controller;

    @Before
    public void setUp() {
        // Whatever scheduler is asked for, the same ticker is returned.
        Func1<Scheduler, Scheduler> toTicker = new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return ticker;
            }
        };
        RxJavaHooks.setOnComputationScheduler(toTicker);
        RxJavaHooks.setOnNewThreadScheduler(toTicker);
        // MediaInfo(100, 0) gives every source a 100 ms length and no preparation delay. Each bell
        // therefore completes well inside the one-second idle of the first test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            players.add(shadow);
            player.setOnCompletionListener(mp -> bells++);
        });
    }

    @After
    public void tearDown() {
        // Removes the scheduler hooks, so they do not carry over into tests that expect real
        // schedulers.
        RxJavaHooks.reset();
    }

    /** Starts the timer the way MainActivity does, with prepare 2, round 3, rest 2 and 2 rounds. */
    private WorkoutActivity start() {
        MainActivity main = MainActivityTest.launch().get();
        WorkoutActivity.start(main, IntervalWorkoutTest.workout(2, 3, 2, 2));
        // getNextStartedActivity hands over the intent that WorkoutActivity.start recorded on
        // MainActivity. setup() then takes the new activity through create, start and resume.
        controller = Robolectric.buildActivity(WorkoutActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        return controller.get();
    }

    /** One second of the workout's ticker. */
    private void tick() {
        // Advancing first lets the timer emit; idling afterwards runs the UI work that the
        // emission posted to the main thread.
        ticker.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(WorkoutActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean vibrating() {
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void runsThroughEveryStatusToFinish() {
        WorkoutActivity activity = start();
        // The total is prepare + rounds + rests between them: 2 + 3 + 3 + 2 = 10 seconds.
        assertEquals("Total time: 00:10", text(activity, R.id.workoutTotalTime));
        // Index n is the screen after n + 1 ticks, which shows workout second n. For example,
        // index 5 is second 5, the first of the rest, and shows "Rest 00:00" in red.
        String[] status = {"Prepare", "Prepare", "Round 1", "Round 1", "Round 1", "Rest", "Rest",
                "Round 2", "Round 2", "Round 2", "Finish"};
        String[] clock = {"00:00", "00:01", "00:00", "00:01", "00:02", "00:00", "00:01", "00:00",
                "00:01", "00:02", "Finish"};
        int[] colour = {R.color.orange, R.color.orange, R.color.green, R.color.green, R.color.green,
                R.color.red, R.color.red, R.color.green, R.color.green, R.color.green, R.color.green};
        int changes = 0;
        for (int second = 0; second <= 10; second++) {
            tick();
            assertEquals(status[second], text(activity, R.id.roundCounter));
            assertEquals(clock[second], text(activity, R.id.time));
            assertEquals(ContextCompat.getColor(app, colour[second]),
                    ((TextView) activity.findViewById(R.id.time)).getCurrentTextColor());
            // A vibration is expected on the first tick and whenever the status differs from the
            // one before. That happens at seconds 0, 2, 5, 7 and 10, so five in all.
            boolean change = second == 0 || !status[second].equals(status[second - 1]);
            assertEquals("vibration at " + second, change, vibrating());
            changes += change ? 1 : 0;
            // the bell plays and the vibration ends within the second
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            // The bell count is cumulative, so it checks for exactly one bell per status change so
            // far.
            assertEquals("bells at " + second, changes, bells);
            // The ad view is expected to become visible only at second 10, the Finish.
            assertEquals(second == 10, activity.findViewById(R.id.adView).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void settingsCountDownColourTheBackgroundAndPickTheBell() {
        // Count-down shows the segment length minus the seconds spent in it. After two ticks the
        // screen is at second 1 of a 2-second prepare, so it shows 2 − 1 = 1.
        Hawk.put("round_count_up_down_key", true);
        Hawk.put("timer_background_color_key", true);
        Hawk.put("bell_sound", R.raw.ding);
        WorkoutActivity activity = start();
        tick();
        tick();
        assertEquals("00:01", text(activity, R.id.time));
        assertEquals(ContextCompat.getColor(app, R.color.orange),
                ((ColorDrawable) activity.findViewById(R.id.clockWrapper).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.time)).getCurrentTextColor());
        // The first player created must use the bell resource stored under bell_sound.
        assertEquals(R.raw.ding, players.get(0).getSourceResId());
    }

    @Test
    public void tapPausesAndResumes() {
        WorkoutActivity activity = start();
        tick();
        tick();
        // After two ticks the screen is at second 1. The tap pauses, and the two ticks that follow
        // must leave the clock at 00:01.
        MainActivityTest.click(activity.getWindow().getDecorView(), R.id.wrapper);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pauseOverlay).getVisibility());
        tick();
        tick();
        assertEquals("00:01", text(activity, R.id.time));
        MainActivityTest.click(activity.getWindow().getDecorView(), R.id.wrapper);
        // One tick after resuming moves to second 2, the first of round 1, so paused ticks were
        // not counted.
        tick();
        assertEquals("Round 1", text(activity, R.id.roundCounter));
        assertEquals("00:00", text(activity, R.id.time));
    }

    @Test
    public void leftAndResumedWorkoutEndsOnFinish() {
        WorkoutActivity activity = start();
        for (int second = 0; second <= 3; second++) {
            tick();
        }
        // Four ticks put the workout at second 3 (round 1, 00:01). Going through pause, stop,
        // start and resume must bring it back paused at that second.
        controller.pause().stop().start().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pauseOverlay).getVisibility());
        tick();
        assertEquals("00:01", text(activity, R.id.time));
        MainActivityTest.click(activity.getWindow().getDecorView(), R.id.wrapper);
        // Seventeen more ticks go well past second 10, so the screen must stay on Finish once
        // reached.
        for (int second = 4; second <= 20; second++) {
            tick();
        }
        assertEquals("Finish", text(activity, R.id.roundCounter));
        assertEquals("Finish", text(activity, R.id.time));
    }

    @Test
    public void recreatedScreenResumesPausedAtSavedSecond() {
        start();
        for (int second = 0; second <= 3; second++) {
            tick();
        }
        // Recreated after four ticks, the saved position is second 3. The new screen comes back
        // paused with an empty clock until it is tapped.
        WorkoutActivity activity = controller.recreate().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pauseOverlay).getVisibility());
        tick();
        assertEquals("", text(activity, R.id.time));
        MainActivityTest.click(activity.getWindow().getDecorView(), R.id.wrapper);
        tick();
        // One tick after resuming gives second 4, whose round time is 4 − 2 = 2, shown as 00:02.
        assertEquals("Round 1", text(activity, R.id.roundCounter));
        assertEquals("00:02", text(activity, R.id.time));
    }
}
