/*
 * Robolectric tests that drive the main screen as a user would. They launch it from the launcher
 * intent, open the duration and rounds dialogs from their rows, type or step values and save with
 * the positive button. Then they read the shown texts or the intent that starts a workout. The
 * static helpers launch, text, click and showsText are shared with AdsTest and SettingsTest. click
 * and save idle the main looper, so posted work is done before the next assertion.
 */
package be.renritra.intervaltrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import be.renritra.intervaltrainer.model.IntervalWorkout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the launcher's activity as the app does. */
    static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Going through the package's launch intent also checks that the manifest names
        // MainActivity as the launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, then makes the activity visible.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks and lets the main looper run, which also re-arms ButterKnife's debounced clicks. */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean showsText(View view, String text) {
        // A TextView counts only while it and its parents are shown; the search goes depth-first
        // and stops at the first match.
        if (view instanceof TextView && view.isShown()) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static AlertDialog openDialog(MainActivity activity, int rowId) {
        click(activity.findViewById(android.R.id.content), rowId);
        // The last dialog Robolectric saw is taken to be the one the row just opened.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void save(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Setting text does not idle the looper; the dialog's reaction to typed text is checked right
     * after, as in the carry from 75 seconds.
     */
    private static void setText(AlertDialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    private static void setRounds(MainActivity activity, String rounds) {
        AlertDialog dialog = openDialog(activity, R.id.rowRounds);
        setText(dialog, R.id.pickerDialogNumber, rounds);
        save(dialog);
    }

    @Test
    public void firstStartShowsDefaultWorkout() {
        // Also checks that the manifest uses IntervalApplication, whose onCreate readies Hawk and
        // remote config.
        assertTrue(RuntimeEnvironment.getApplication() instanceof IntervalApplication);
        MainActivity activity = launch().get();
        // The defaults are 30 s prepare, 3 min rounds, 30 s rest and 5 rounds, with the count
        // padded to two digits.
        assertEquals("00:30", text(activity.getWindow().getDecorView(), R.id.prepareDurationText));
        assertEquals("03:00", text(activity.getWindow().getDecorView(), R.id.roundDurationText));
        assertEquals("00:30", text(activity.getWindow().getDecorView(), R.id.restDurationText));
        assertEquals("05", text(activity.getWindow().getDecorView(), R.id.roundCountText));
    }

    @Test
    public void stoppedWorkoutShowsOnNextStart() {
        ActivityController<MainActivity> controller = launch();
        setRounds(controller.get(), "8");
        AlertDialog dialog = openDialog(controller.get(), R.id.rowRestDuration);
        setText(dialog, R.id.pickerDialogSeconds, "45");
        save(dialog);
        // Tearing the activity down fully before the next launch shows the edits are stored, not
        // just held by the live screen; the untouched round duration keeps its default.
        controller.pause().stop().destroy();

        MainActivity next = launch().get();
        assertEquals("00:45", text(next.getWindow().getDecorView(), R.id.restDurationText));
        assertEquals("08", text(next.getWindow().getDecorView(), R.id.roundCountText));
        assertEquals("03:00", text(next.getWindow().getDecorView(), R.id.roundDurationText));
    }

    @Test
    public void durationDialogStepsWrapsAndSaves() {
        MainActivity activity = launch().get();
        AlertDialog dialog = openDialog(activity, R.id.rowPrepareDuration);
        View content = dialog.findViewById(R.id.pickerDialogSeconds).getRootView();
        assertEquals("00", text(content, R.id.pickerDialogMinutes));
        assertEquals("30", text(content, R.id.pickerDialogSeconds));

        // Stepping clamps at the ends: minutes stay at 0 going down and at 59 going up, while
        // seconds go from 30 to 31 and back.
        click(content, R.id.minutesMin);
        assertEquals("00", text(content, R.id.pickerDialogMinutes));
        click(content, R.id.secondsPlus);
        assertEquals("31", text(content, R.id.pickerDialogSeconds));
        setText(dialog, R.id.pickerDialogMinutes, "59");
        click(content, R.id.minutesPlus);
        assertEquals("59", text(content, R.id.pickerDialogMinutes));
        click(content, R.id.secondsMin);
        assertEquals("30", text(content, R.id.pickerDialogSeconds));

        // Typed seconds carry into minutes: 2 min 75 s becomes 3 min 15 s, since 75 = 60 + 15.
        setText(dialog, R.id.pickerDialogMinutes, "2");
        setText(dialog, R.id.pickerDialogSeconds, "75");
        assertEquals("15", text(content, R.id.pickerDialogSeconds));
        assertEquals("03", text(content, R.id.pickerDialogMinutes));
        save(dialog);
        assertEquals("03:15", text(activity.getWindow().getDecorView(), R.id.prepareDurationText));
        assertEquals("03:00", text(activity.getWindow().getDecorView(), R.id.roundDurationText));

        dialog = openDialog(activity, R.id.rowRoundDuration);
        // Empty fields save as zero, giving 00:00.
        setText(dialog, R.id.pickerDialogMinutes, "");
        setText(dialog, R.id.pickerDialogSeconds, "");
        save(dialog);
        assertEquals("00:00", text(activity.getWindow().getDecorView(), R.id.roundDurationText));
    }

    @Test
    public void roundsDialogStepsWithinRangeAndSaves() {
        MainActivity activity = launch().get();
        AlertDialog dialog = openDialog(activity, R.id.rowRounds);
        View content = dialog.findViewById(R.id.pickerDialogNumber).getRootView();
        assertEquals("05", text(content, R.id.pickerDialogNumber));
        click(content, R.id.numberPlus);
        assertEquals("06", text(content, R.id.pickerDialogNumber));
        // 999 is the top, so plus leaves it as typed; minus at 0 stays at 00.
        setText(dialog, R.id.pickerDialogNumber, "999");
        click(content, R.id.numberPlus);
        assertEquals("999", text(content, R.id.pickerDialogNumber));
        setText(dialog, R.id.pickerDialogNumber, "0");
        click(content, R.id.numberMin);
        assertEquals("00", text(content, R.id.pickerDialogNumber));
        // A typed 120 is saved as is and shown in three digits, so the two-digit padding only
        // fills short counts.
        setText(dialog, R.id.pickerDialogNumber, "120");
        save(dialog);
        assertEquals("120", text(activity.getWindow().getDecorView(), R.id.roundCountText));
    }

    @Test
    public void emptyWorkoutIsRefusedWithSnackbar() {
        MainActivity activity = launch().get();
        // Zero rounds makes the workout too short: the error text shows on screen and no workout
        // screen starts.
        setRounds(activity, "0");
        click(activity.getWindow().getDecorView(), R.id.startWorkoutButton);
        assertTrue(showsText(activity.getWindow().getDecorView(),
                activity.getString(R.string.error_workout_too_short)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startPassesWorkoutAsParcel() {
        MainActivity activity = launch().get();
        setRounds(activity, "3");
        click(activity.getWindow().getDecorView(), R.id.startWorkoutButton);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutActivity.class.getName(), started.getComponent().getClassName());

        // Writing the extra to a Parcel and reading it back sends the workout through real
        // marshalling, not just the same object held in the Intent.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(started.getParcelableExtra("workout"), 0);
        parcel.setDataPosition(0);
        Parcelable read = parcel.readParcelable(getClass().getClassLoader());
        // Parcels.unwrap turns the Parceler wrapper back into the model.
        IntervalWorkout workout = Parcels.unwrap(read);
        // The defaults and the 3 rounds set above come through as 30, 180, 30 and 3.
        assertEquals(30, workout.getPrepareDurationSeconds());
        assertEquals(180, workout.getRoundDurationSeconds());
        assertEquals(30, workout.getRestDurationSeconds());
        assertEquals(3, workout.getRounds());
    }
}
