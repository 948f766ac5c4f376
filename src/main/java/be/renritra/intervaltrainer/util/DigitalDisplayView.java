/*
 * Text view that auto-fits its text and, once inflated from a layout, draws it in a
 * digital-display font loaded from the app's assets.
 */
package be.renritra.intervaltrainer.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import be.renritra.intervaltrainer.ui.AutoFitTextView;

public class DigitalDisplayView extends AutoFitTextView {
    public DigitalDisplayView(Context context) {
        super(context);
        init();
    }

    public DigitalDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Android calls this only after inflating the view from XML, so views built purely in code
     * keep their default font.
     */
    @Override
    protected void onFinishInflate() {
        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/DigitaldreamFat.ttf");
        super.setTypeface(typeFace);
        super.onFinishInflate();
    }
}
