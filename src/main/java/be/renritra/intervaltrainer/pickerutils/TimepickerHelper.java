/*
 * Shows a dialog for editing a duration as minutes and seconds. It inflates the duration layout,
 * binds a TimepickerViewHolder to it, and fills both fields from a total given in seconds. On Save
 * it parses both fields and passes them separately, with the request code, to the caller's
 * listener. The keyboard is hidden whenever the dialog closes.
 */
package be.renritra.intervaltrainer.pickerutils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import be.renritra.intervaltrainer.R;
import be.renritra.intervaltrainer.util.Utils;

import butterknife.ButterKnife;

/**
 * Helper to provide time picker dialog
 */
public class TimepickerHelper {

    public interface OnTimepickerResultListener {
        void timepickerResult(int minutes, int seconds, int requestCode);
    }

    /**
     * title is a string resource id. requestCode is only echoed back to the listener, so one
     * listener can serve several dialogs.
     */
    public static void showTimePickerDialog(final Activity activity, int title, int totalNumberOfSeconds, final int requestCode,
                                            final OnTimepickerResultListener callback) {
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_duration_picker, null, false);
        final TimepickerViewHolder dialogViewHolder = new TimepickerViewHolder(activity);
        ButterKnife.bind(dialogViewHolder, dialogView);
        dialogViewHolder.addListeners();

        // convert the seconds to minutes and remaining seconds
        int minutes = (totalNumberOfSeconds % 3600) / 60;
        // For 3725 seconds, the line above gives (3725 % 3600) / 60 = 2 and this line gives 5, so
        // the fields show "02" and "05". Whole hours are not added to the minutes.
        int seconds = totalNumberOfSeconds % 60;
        dialogViewHolder.pickerDialogSeconds.setText(String.format("%02d", seconds));
        dialogViewHolder.pickerDialogMinutes.setText(String.format("%02d", minutes));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        builder.setTitle(activity.getString(title));
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int minutes = Utils.getNumberSafe(dialogViewHolder.pickerDialogMinutes.getText().toString());
                int seconds = Utils.getNumberSafe(dialogViewHolder.pickerDialogSeconds.getText().toString());

                // Minutes and seconds are returned as separate values, and combining them into a
                // total is left to the listener.
                callback.timepickerResult(minutes, seconds, requestCode);
            }
        });
        // This fires on every close, Save or not, and hides the keyboard through a view inside the
        // dialog.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Utils.hideKeyboard(dialogViewHolder.pickerDialogMinutes);
            }
        });
        builder.show();
    }
}
