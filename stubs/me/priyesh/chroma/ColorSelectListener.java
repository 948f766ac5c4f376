package me.priyesh.chroma;

import android.support.annotation.ColorInt;

/**
 * Stand-in for the Chroma colour picker's listener; see ChromaDialog.
 */
public interface ColorSelectListener {
    void onColorSelected(@ColorInt int color);
}
