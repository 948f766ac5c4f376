/*
 * Builds and shows a dialog for editing one whole number. It inflates the picker layout, binds a
 * NumberpickerViewHolder to it for the buttons and field listeners, and fills in the starting
 * value. On Save it parses the text and hands the number to the caller's listener along with the
 * request code.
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
 * Helper to provide a number picker dialog
 */
public class NumberpickerHelper {

    /**
     * Receives the value parsed from the text field when Save is tapped, along with the
     * requestCode given to showNumberPickerDialog, so one listener can tell several dialogs apart.
     */
    public interface OnNumberpickerResultListener {
        void numberpickerResult(int number, int requestCode);
    }

    /**
     * title is a string resource id, resolved with activity.getString. number is shown padded to
     * at least two digits, so 7 appears as "07" and 123 stays "123".
     */
    public static void showNumberPickerDialog(final Activity activity, int title, int number, final int requestCode,
                                              final OnNumberpickerResultListener callback) {
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_number_picker, null, false);
        final NumberpickerViewHolder dialogViewHolder = new NumberpickerViewHolder(activity);
        ButterKnife.bind(dialogViewHolder, dialogView);
        // This must come after the bind call, because addListeners reads pickerDialogNumber, which
        // binding fills in.
        dialogViewHolder.addListeners();

        dialogViewHolder.pickerDialogNumber.setText(String.format("%02d", number));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        builder.setTitle(activity.getString(title));
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The field is read when Save is tapped, so text the user typed is parsed as it
                // stands.
                int number = Utils.getNumberSafe(dialogViewHolder.pickerDialogNumber.getText().toString());

                callback.numberpickerResult(number, requestCode);
            }
        });
        // This runs for every way the dialog closes, Save included, while the callback above fires
        // only for Save.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Utils.hideKeyboard(activity);
            }
        });
        builder.show();
    }
}
