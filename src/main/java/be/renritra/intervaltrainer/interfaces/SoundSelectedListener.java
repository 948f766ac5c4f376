/*
 * Callback that carries the raw resource id of the sound the user picked.
 */
package be.renritra.intervaltrainer.interfaces;

import android.support.annotation.RawRes;

public interface SoundSelectedListener {
    void soundSelected(@RawRes Integer soundResId);
}
