/*
 * Holds the view of the number picker dialog and reacts to it. The plus and minus buttons step the
 * bound field by one, kept within 0 to 999. A tap on the field selects all of it, and losing focus
 * rewrites the text as a padded number. Binding fills pickerDialogNumber and attaches the button
 * handlers; addListeners must be called afterwards for the focus and click listeners.
 */
package be.renritra.intervaltrainer.pickerutils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import be.renritra.intervaltrainer.R;
import be.renritra.intervaltrainer.util.Utils;

import butterknife.BindView;
import butterknife.OnClick;

public class NumberpickerViewHolder {

    public static final String TAG = "NumberpickerViewHolder";

    private final GestureDetector gestureDetector;
    float incrementalScrolly;
    private float threshold = 100f;
    private TextView scrollingView;

    @BindView(R.id.pickerDialogNumber)
    public EditText pickerDialogNumber;

    public NumberpickerViewHolder(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // accumulate the scroll distance until it passes the threshold
                incrementalScrolly += distanceY;
                if (Math.abs(incrementalScrolly) < threshold) {
                    return true;
                }

                if (incrementalScrolly > 0) {
                    incrementTextView(scrollingView);
                } else {
                    decrementTextView(scrollingView);
                }
                incrementalScrolly = 0;

                scrollingView.clearFocus();

                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
    }

    /**
     * The binding class attaches this to the plus button through ButterKnife's debouncing click
     * listener.
     */
    @OnClick(R.id.numberPlus)
    protected void numberPlus() {
        incrementTextView(pickerDialogNumber);
    }

    @OnClick(R.id.numberMin)
    protected void numberMin() {
        decrementTextView(pickerDialogNumber);
    }

    /**
     * Parses the current text, adds one, clamps at 999 and writes the value back padded to two
     * digits: "09" becomes "10" and "999" stays "999". The click sound plays only when the value
     * actually changed, so a press at the cap is silent.
     */
    private void incrementTextView(TextView scrollingView) {
        int number = Utils.getNumberSafe(scrollingView);
        int oldNumber = number;
        number++;
        if (number > 999) {
            number = 999;
        }
        scrollingView.setText(String.format("%02d", number));
        if (number != oldNumber) {
            scrollingView.playSoundEffect(SoundEffectConstants.CLICK);
        }
    }

    /**
     * Mirror of incrementTextView with a floor of 0: "01" becomes "00", and "00" stays "00"
     * without a sound.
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
     * Call this only after binding, since both listeners are attached to pickerDialogNumber.
     */
    public void addListeners() {
        pickerDialogNumber.setOnFocusChangeListener(numberOnFocusChangeListener);
        pickerDialogNumber.setOnClickListener(numberOnClickListener);
    }

    /**
     * Selecting all the text on a tap lets a typed number replace the old one instead of being
     * inserted into it.
     */
    View.OnClickListener numberOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof EditText) {
                ((EditText) v).selectAll();
            }
        }
    };
    private View.OnFocusChangeListener numberOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v instanceof EditText) {
                EditText et = (EditText) v;
                // On focus loss the text is reparsed and padded, so "5" becomes "05". This path
                // only reformats and does not apply the 0 to 999 clamp of the buttons.
                if (!hasFocus) {
                    et.setText(String.format("%02d", Utils.getNumberSafe(et)));
                } else {
                    Utils.showKeyboard(v);
                }
            }
        }
    };
}
