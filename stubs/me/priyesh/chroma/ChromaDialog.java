/*
 * Unlike the Chroma picker's own view, the picker here is built from plain sliders inside an
 * AlertDialog, with RGB as its only mode.
 */
package me.priyesh.chroma;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Stand-in for the Chroma colour picker dialog, in RGB mode only: a preview of the colour over a
 * slider for each of red, green and blue; OK hands the colour to the listener and closes.
 */
public class ChromaDialog extends DialogFragment {
    private int initialColor;
    private ColorSelectListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final View preview = new View(getActivity());
        preview.setBackgroundColor(initialColor);
        layout.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (64 * getResources().getDisplayMetrics().density)));

        // These are three bare sliders, 0 to 255 each, with no channel name or number beside them
        // as Chroma's view shows.
        final SeekBar[] sliders = new SeekBar[3];
        int[] values = {Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor)};
        for (int i = 0; i < sliders.length; i++) {
            sliders[i] = new SeekBar(getActivity());
            sliders[i].setMax(255);
            sliders[i].setProgress(values[i]);
            sliders[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    preview.setBackgroundColor(rgb(sliders));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(sliders[i]);
        }

        // The dialog has only an OK button, where Chroma's picker also offers a Cancel button.
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onColorSelected(rgb(sliders));
                    }
                })
                .create();
    }

    private static int rgb(SeekBar[] sliders) {
        return Color.rgb(sliders[0].getProgress(), sliders[1].getProgress(), sliders[2].getProgress());
    }

    public static class Builder {
        private int initialColor = Color.GRAY;
        private ColorSelectListener listener;

        public Builder initialColor(@ColorInt int initialColor) {
            this.initialColor = initialColor;
            return this;
        }

        /**
         * RGB is the only mode here.
         */
        public Builder colorMode(ColorMode colorMode) {
            // The mode is ignored and RGB is always used, where Chroma also offers other modes
            // such as HSV and ARGB.
            return this;
        }

        public Builder onColorSelected(ColorSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public ChromaDialog create() {
            ChromaDialog dialog = new ChromaDialog();
            dialog.initialColor = initialColor;
            dialog.listener = listener;
            return dialog;
        }
    }
}
