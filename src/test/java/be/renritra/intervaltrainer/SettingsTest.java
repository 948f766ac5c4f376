/*
 * Robolectric tests of the settings screen. Each test opens it from MainActivity's menu item,
 * builds SettingsActivity from the recorded intent and finds the preference rows in the fragment's
 * list by key. The tests check that colour, sound and switch choices land in the default
 * SharedPreferences and in Hawk, and that the row previews and summaries follow. They also check
 * that turning dark mode on recreates the screen with a dark theme.
 */
package be.renritra.intervaltrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.preference.PreferenceGroup;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import be.renritra.intervaltrainer.fragments.SettingsFragment;
import be.renritra.intervaltrainer.fragments.SoundPickerFragment;
import be.renritra.intervaltrainer.model.IntervalWorkoutTest;
import be.renritra.intervaltrainer.ui.ColorPreference;

import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The settings screen as a user reaches it: through MainActivity's menu item. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SettingsTest {
    private ActivityController<SettingsActivity> controller;
    private SettingsFragment fragment;

    @Before
    public void openSettings() {
        // The main screen is launched first so the menu click records the SettingsActivity intent.
        // Robolectric only records it, so it is started here by hand.
        MainActivity main = MainActivityTest.launch().get();
        shadowOf(main).clickMenuItem(R.id.preferences);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(SettingsActivity.class, next).setup();
        // The fragment is found by the tag SettingsActivity gave it, once setup has run that
        // transaction.
        fragment = settingsFragment();
    }

    private SettingsFragment settingsFragment() {
        return (SettingsFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(SettingsFragment.TAG);
    }

    private View row(String key) {
        RecyclerView list = fragment.getListView();
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter())
                .getPreferenceAdapterPosition(key);
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the tall
        // h1200dp screen keeps every row in view.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(String key) {
        row(key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int stored(String key) {
        // Reads the preference framework's own store, as opposed to Hawk.
        return PreferenceManager.getDefaultSharedPreferences(controller.get()).getInt(key, 0);
    }

    private int colour(int resId) {
        return ContextCompat.getColor(controller.get(), resId);
    }

    @Test
    public void listHoldsThePreferencesAndHidesGetPro() {
        for (String key : new String[]{"timer_colors_prepare", "timer_colors_round", "timer_colors_rest",
                "timer_colors_finish", "timer_colors_reset", "bell_sound", "timer_background_color_key",
                "round_count_up_down_key", "dark_mode_enabled"}) {
            assertNotNull(key, row(key));
        }
        assertFalse(fragment.findPreference("get_pro").isVisible());
        // get_pro stays hidden, and the bell row's summary names the default sound.
        assertEquals("bell", fragment.findPreference("bell_sound").getSummary());
    }

    @Test
    public void chosenColourIsStoredPreviewedAndUsedByTheTimer() {
        click("timer_colors_round");
        DialogFragment chroma = (DialogFragment) fragment.getFragmentManager().findFragmentByTag("ChromaDialog");
        // The first child of the dialog's custom frame holds the sliders; children 1 to 3 are set
        // to 10, 20 and 30, which makes Color.rgb(10, 20, 30).
        ViewGroup sliders = (ViewGroup) ((ViewGroup) chroma.getDialog().findViewById(android.R.id.custom)).getChildAt(0);
        ((SeekBar) sliders.getChildAt(1)).setProgress(10);
        ((SeekBar) sliders.getChildAt(2)).setProgress(20);
        ((SeekBar) sliders.getChildAt(3)).setProgress(30);
        ((AlertDialog) chroma.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        int chosen = Color.rgb(10, 20, 30);
        assertEquals(chosen, stored("timer_colors_round"));
        assertEquals(chosen, (int) Hawk.get("timer_colors_round", 0));
        // The row's swatch is tinted with the chosen colour through an SRC_ATOP filter.
        assertEquals(new PorterDuffColorFilter(chosen, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) row("timer_colors_round").findViewById(R.id.color_view)).getDrawable().getColorFilter());
        // getTimerColor with 2 on this workout returns the round colour, so the timer picks up the
        // new choice.
        assertEquals(chosen, IntervalWorkoutTest.workout(2, 3, 2, 2).getTimerColor(2, controller.get()));
        // Saving also dismisses the dialog.
        assertNull(chroma.getDialog());
    }

    @Test
    public void resetPutsBackTheDefaultsWithSnackbar() {
        ((ColorPreference) fragment.findPreference("timer_colors_rest")).setColor(Color.BLUE);
        // The colour is set directly on the preference, not through the dialog, and this check
        // shows the preference writes to Hawk by itself.
        assertEquals(Color.BLUE, (int) Hawk.get("timer_colors_rest", 0));
        click("timer_colors_reset");
        // Reset writes orange, green, red and green for prepare, round, rest and finish, and Hawk
        // gets the same values.
        assertEquals(colour(R.color.orange), stored("timer_colors_prepare"));
        assertEquals(colour(R.color.green), stored("timer_colors_round"));
        assertEquals(colour(R.color.red), stored("timer_colors_rest"));
        assertEquals(colour(R.color.green), stored("timer_colors_finish"));
        assertEquals(colour(R.color.red), (int) Hawk.get("timer_colors_rest", 0));
        assertTrue(MainActivityTest.showsText(controller.get().getWindow().getDecorView(),
                controller.get().getString(R.string.preferences_timer_colors_reset_to_default)));
    }

    @Test
    public void pickedBellIsStoredAndShown() {
        click("bell_sound");
        SoundPickerFragment picker = (SoundPickerFragment) fragment.getFragmentManager()
                .findFragmentByTag(SoundPickerFragment.TAG);
        RecyclerView sounds = picker.getView().findViewById(R.id.recyclerView);
        // Six sounds are listed, and row 2 is titled Ding.
        assertEquals(6, sounds.getAdapter().getItemCount());
        View ding = sounds.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(MainActivityTest.showsText(ding, "Ding"));
        ding.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping it stores the raw resource id in Hawk, sets the lower-case summary and removes
        // the picker.
        assertEquals(R.raw.ding, (int) Hawk.get("bell_sound", 0));
        assertEquals("ding", fragment.findPreference("bell_sound").getSummary());
        assertNull(fragment.getFragmentManager().findFragmentByTag(SoundPickerFragment.TAG));
    }

    @Test
    public void switchesAreMirroredIntoHawkAndDarkModeRecreatesTheScreen() {
        // Each click switches a toggle from off to on, and the value is mirrored into Hawk.
        click("timer_background_color_key");
        click("round_count_up_down_key");
        assertTrue(Hawk.get("timer_background_color_key", false));
        assertTrue(Hawk.get("round_count_up_down_key", false));

        SettingsActivity light = controller.get();
        // Turning dark mode on shows a toast and recreates the activity, so the controller then
        // holds a new instance.
        click("dark_mode_enabled");
        assertTrue(Hawk.get("dark_mode_enabled", false));
        assertEquals(light.getString(R.string.preferences_dark_mode_toast), ShadowToast.getTextOfLatestToast());
        SettingsActivity dark = controller.get();
        assertNotSame(light, dark);
        TypedValue isLight = new TypedValue();
        dark.getTheme().resolveAttribute(R.attr.isLightTheme, isLight, true);
        // isLightTheme resolving to 0 shows the dark theme was applied before the content.
        assertEquals(0, isLight.data);
        // The settings fragment comes back through the saved state, since SettingsActivity only
        // adds a new one when there is none.
        assertNotNull(dark.getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG));
    }
}
