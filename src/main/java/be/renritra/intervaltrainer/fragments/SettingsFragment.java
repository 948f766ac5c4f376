/*
 * Settings screen that builds its preference list from XML, sets up the four timer colour pickers
 * with default colours, and shows the chosen bell sound as a summary. Clicks on the "get_pro",
 * "bell_sound" and "timer_colors_reset" keys are handled here, and the sound picker stores its
 * result in Hawk. While the fragment is resumed, it listens for SharedPreferences changes and
 * copies selected booleans and colours into Hawk, where IntervalWorkout.getTimerColor reads the
 * colour keys. The listener is registered in onResume and removed in onPause, so changes made
 * while paused are not mirrored.
 */
package be.renritra.intervaltrainer.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;
import android.widget.Toast;

import be.renritra.intervaltrainer.R;
import be.renritra.intervaltrainer.interfaces.SoundSelectedListener;
import be.renritra.intervaltrainer.ui.ColorPreference;
import be.renritra.intervaltrainer.util.Utils;

import com.orhanobut.hawk.Hawk;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String TAG = "SettingsFragment";
    /**
     * The four colour preferences are kept in fields so the reset action can set them back without
     * looking them up again.
     */
    private ColorPreference timer_colors_rest;
    private ColorPreference timer_colors_round;
    private ColorPreference timer_colors_prepare;
    private ColorPreference timer_colors_finish;

    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();

        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The XML must be added before the lookups below. Each key must exist in it, or
        // findPreference returns null and the next call on it throws.
        addPreferencesFromResource(R.xml.prefs);

        timer_colors_rest = (ColorPreference) this.getPreferenceManager().findPreference("timer_colors_rest");
        // These defaults match the reset action and the fallbacks in
        // IntervalWorkout.getTimerColor: red for rest, green for round and finish, orange for
        // prepare.
        timer_colors_rest.setDefaultColor(ContextCompat.getColor(getContext(), R.color.red));
        timer_colors_rest.setFragmentManager(getFragmentManager());

        timer_colors_round = (ColorPreference) this.getPreferenceManager().findPreference("timer_colors_round");
        timer_colors_round.setDefaultColor(ContextCompat.getColor(getContext(), R.color.green));
        timer_colors_round.setFragmentManager(getFragmentManager());

        timer_colors_prepare = (ColorPreference) this.getPreferenceManager().findPreference("timer_colors_prepare");
        timer_colors_prepare.setDefaultColor(ContextCompat.getColor(getContext(), R.color.orange));
        timer_colors_prepare.setFragmentManager(getFragmentManager());


        timer_colors_finish = (ColorPreference) this.getPreferenceManager().findPreference("timer_colors_finish");
        timer_colors_finish.setDefaultColor(ContextCompat.getColor(getContext(), R.color.green));
        timer_colors_finish.setFragmentManager(getFragmentManager());

        Preference bell_sound = this.getPreferenceManager().findPreference("bell_sound");
        // The stored value is a raw resource id, defaulting to R.raw.bell. getResourceEntryName
        // turns it into the resource's name for the summary, so the default shows "bell".
        Integer soundRes = Hawk.get("bell_sound", R.raw.bell);
        String soundName = getResources().getResourceEntryName(soundRes);
        bell_sound.setSummary(soundName);


        if (!"be.renritra.intervaltrainer.pro".contains("pro")) {
            // In this branch the three pro preferences are disabled and marked with the pro icon.
            // The other branch instead hides the get_pro entry.
            Preference pro_timer_colors = this.getPreferenceManager().findPreference("pro_timer_colors");
            Preference pro_dark_mode = this.getPreferenceManager().findPreference("pro_dark_mode");
            Preference pro_bell_sound = this.getPreferenceManager().findPreference("pro_bell_sound");
            pro_timer_colors.setEnabled(false);
            pro_timer_colors.setIcon(R.drawable.icon_pro);
            pro_bell_sound.setEnabled(false);
            pro_bell_sound.setIcon(R.drawable.icon_pro);
            pro_dark_mode.setEnabled(false);
            pro_dark_mode.setIcon(R.drawable.icon_pro);

        } else {
            Preference get_pro = this.getPreferenceManager().findPreference("get_pro");
            get_pro.setVisible(false);

        }


    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // Returning true tells the preference framework the click was consumed. The get_pro and
        // bell_sound clicks keep true; the reset key and all other keys return the superclass
        // result.
        boolean actionHandledByUs = true;

        if (preference.getKey().equalsIgnoreCase("get_pro")) {
            launchPlayStoreForPro();
        } else if (preference.getKey().equalsIgnoreCase("bell_sound")) {
            launchSoundPickerDialog(preference);
        } else if (preference.getKey().equalsIgnoreCase("timer_colors_reset")) {
            // Sets each picker back to the same defaults given in onCreate, then confirms with a
            // long Snackbar on a black background.
            timer_colors_rest.setColor(ContextCompat.getColor(getContext(), R.color.red));
            timer_colors_round.setColor(ContextCompat.getColor(getContext(), R.color.green));
            timer_colors_prepare.setColor(ContextCompat.getColor(getContext(), R.color.orange));
            timer_colors_finish.setColor(ContextCompat.getColor(getContext(), R.color.green));
            Snackbar snackbar = Snackbar
                    .make(getView(), R.string.preferences_timer_colors_reset_to_default, Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            sbView.setBackgroundResource(android.R.color.black);
            snackbar.show();
            actionHandledByUs = super.onPreferenceTreeClick(preference);

        } else {
            actionHandledByUs = super.onPreferenceTreeClick(preference);
        }
        return actionHandledByUs;
    }


    private void launchSoundPickerDialog(final Preference preference) {
        final SoundPickerFragment soundPickerFragmentDialog = SoundPickerFragment.newInstance();
        soundPickerFragmentDialog.show(getFragmentManager(), SoundPickerFragment.TAG);
        // SoundPickerFragment hands its listener to the adapter in onViewCreated, so this listener
        // only takes effect if it is set before that callback runs.
        soundPickerFragmentDialog.setOnSoundSelectedListener(new SoundSelectedListener() {
            @Override
            public void soundSelected(Integer soundResId) {
                Hawk.put("bell_sound", soundResId);
                String soundName = getResources().getResourceEntryName(soundResId);
                preference.setSummary(soundName);
                soundPickerFragmentDialog.dismiss();
            }
        });
    }


    private void launchPlayStoreForPro() {
        // Records a custom event, then opens the store page, passing the same label to both calls.
        Utils.sendCustomEventSafe("launchPlayStoreForPro");
        Utils.launchPlayStore(getContext(), "launchPlayStoreForPro");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister call in onPause, so change callbacks arrive only between
        // resume and pause.
        this.getPreferenceManager().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        //put booleans in hawk too
        if (key.equalsIgnoreCase("timer_background_color_key") || key.equalsIgnoreCase("round_count_up_down_key") || key.equalsIgnoreCase("dark_mode_enabled")) {
            // These three keys are boolean switches. Each is mirrored into Hawk under the same
            // key, with false used when the preference has no value.
            Hawk.put(key, sharedPreferences.getBoolean(key, false));
        }

        if (key.equalsIgnoreCase("timer_colors_rest") | key.equalsIgnoreCase("timer_colors_round") | key.equalsIgnoreCase("timer_colors_prepare") | key.equalsIgnoreCase("timer_colors_finish")) {
            // The four colour keys hold ints and are copied under the same key.
            // IntervalWorkout.getTimerColor reads them back with its own per-phase defaults.
            Hawk.put(key, sharedPreferences.getInt(key, ContextCompat.getColor(getContext(), R.color.red)));
        }

        // A dark mode change also reapplies the mode through Utils and shows a short toast.
        if (key.equalsIgnoreCase("dark_mode_enabled")) {
            Utils.setDarkModeIfEnabled(getActivity(), false);
            Toast.makeText(getActivity(), R.string.preferences_dark_mode_toast, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.getPreferenceManager().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }
}
