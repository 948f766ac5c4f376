/*
 * Holds the two fields of the duration dialog and keeps them in range. The four buttons step
 * minutes or seconds by one, kept within 0 to 59. Once two digits are typed, a value above 59 is
 * lowered by 60, and a lowered seconds value carries one into minutes. Binding fills the fields
 * and button handlers; addListeners must then be called for the text watchers and for the focus
 * and click listeners both fields share.
 */
package be.renritra.intervaltrainer.pickerutils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import be.renritra.intervaltrainer.R;
import be.renritra.intervaltrainer.util.Utils;

import butterknife.BindView;
import butterknife.OnClick;

public class TimepickerViewHolder {

    public static final String TAG = "DialogViewHolder";

    @BindView(R.id.pickerDialogSeconds)
    public EditText pickerDialogSeconds;

    @BindView(R.id.pickerDialogMinutes)
    public EditText pickerDialogMinutes;

    public TimepickerViewHolder(Context context) {
    }

    @OnClick(R.id.secondsPlus)
    protected void secondsPlus() {
        incrementTextView(pickerDialogSeconds);
    }

    @OnClick(R.id.secondsMin)
    protected void secondsMin() {
        decrementTextView(pickerDialogSeconds);
    }

    @OnClick(R.id.minutesPlus)
    protected void minutesPlus() {
        incrementTextView(pickerDialogMinutes);
    }

    @OnClick(R.id.minutesMin)
    protected void minutesMin() {
        decrementTextView(pickerDialogMinutes);
    }

    /**
     * Parses the field, adds one, clamps at 59 and writes the value back padded: "09" becomes "10"
     * and "59" stays "59". The click sounds only on a real change. The seconds watcher also calls
     * this to carry into minutes, so the carry stops at 59 minutes.
     */
    private void incrementTextView(TextView scrollingView) {

        int number = Utils.getNumberSafe(scrollingView);

        int oldNumber = number;
        number++;
        if (number > 59) {
            number = 59;
        }
        scrollingView.setText(String.format("%02d", number));
        if (number != oldNumber) {
            scrollingView.playSoundEffect(SoundEffectConstants.CLICK);
        }
    }

    /**
     * Same as incrementTextView with a floor of 0, so "00" stays "00" and makes no sound.
     */
    private void decrementTextView(TextView scrollingView) {
        int number = Utils.getNumberSafe(scrollingView);

        int oldNumber = number;
        number--;
        if (number < 0) {
            number = 0;
        }
        scrollingView.setText(String.format("%02d", number));
        if (number != oldNumber) {
            scrollingView.playSoundEffect(SoundEffectConstants.CLICK);
        }
    }

    /**
     * Both fields must already be bound. Each call adds another pair of text watchers, so call it
     * once.
     */
    public void addListeners() {

        pickerDialogMinutes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String ss = s.toString();
                // Checking the length first waits until two digits are typed, so "7" on its way to
                // "75" is left alone. Typing "75" rewrites the field to "15"; the setText
                // re-enters this watcher, which then finds 15 and stops.
                if(ss.length()>=2 && Utils.getNumberSafe(ss)>59){
                    pickerDialogMinutes.setText(String.format("%02d", Utils.getNumberSafe(ss) - 60));
                    pickerDialogMinutes.selectAll();
                }
            }
        });

        pickerDialogSeconds.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String ss = s.toString();
                // Same wrap as for minutes, plus a carry: typing "75" seconds leaves "15" and adds
                // one minute through incrementTextView.
                if(ss.length()>=2 && Utils.getNumberSafe(ss)>59){
                    pickerDialogSeconds.setText(String.format("%02d", Utils.getNumberSafe(ss) - 60));
                    pickerDialogSeconds.selectAll();
                    incrementTextView(pickerDialogMinutes);
                }
            }
        });

        pickerDialogMinutes.setOnFocusChangeListener(numberOnFocusChangeListener);
        pickerDialogSeconds.setOnFocusChangeListener(numberOnFocusChangeListener);

        pickerDialogMinutes.setOnClickListener(numberOnClickListener);
        pickerDialogSeconds.setOnClickListener(numberOnClickListener);
    }

    /**
     * Shared by both fields: losing focus reformats the text as a padded number, and gaining focus
     * shows the keyboard.
     */
    private View.OnFocusChangeListener numberOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v instanceof EditText) {
                EditText et = (EditText) v;
                if (!hasFocus) {
                    et.setText(String.format("%02d", Utils.getNumberSafe(et)));
                } else {
                    Utils.showKeyboard(v);
                }
            }
        }
    };

    /**
     * A tap selects the whole field, so typing replaces its value.
     */
    View.OnClickListener numberOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof EditText) {
                ((EditText) v).selectAll();
            }
        }
    };
}
