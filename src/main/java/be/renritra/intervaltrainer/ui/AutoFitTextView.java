package be.renritra.intervaltrainer.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line TextView whose text size is the largest that fits its width and height, never above
 * the max text size. Subclasses call init() from their constructors.
 */
public class AutoFitTextView extends TextView {
    private float maxTextSize;

    public AutoFitTextView(Context context) {
        super(context);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Until setMaxTextSize is called, the size given in the layout is the max.
     */
    public void init() {
        maxTextSize = getTextSize();
        setMaxLines(1);
    }

    public void setMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
        fitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    /**
     * Halves the range between 1 px and the max until the largest fitting size is within half a
     * pixel. Does nothing before the view has a size.
     */
    private void fitText() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0 || maxTextSize <= 1) {
            return;
        }
        String text = getText().toString();
        TextPaint paint = new TextPaint(getPaint());
        float low = 1;
        float high = maxTextSize;
        while (high - low > 0.5f) {
            float size = (low + high) / 2;
            paint.setTextSize(size);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            if (paint.measureText(text) <= width && metrics.descent - metrics.ascent <= height) {
                low = size;
            } else {
                high = size;
            }
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
    }
}
