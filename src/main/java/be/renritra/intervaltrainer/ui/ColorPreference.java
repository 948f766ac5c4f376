/*
 * Stores a color as an int preference and shows it as a tinted swatch in the row's widget area. A
 * click opens a Chroma RGB picker, and the chosen color is persisted and painted back onto the
 * swatch. The picker needs a FragmentManager supplied through setFragmentManager before a click;
 * without one, a click only logs an error. The swatch view is captured on bind, so setColor relies
 * on the row having been bound.
 */
package be.renritra.intervaltrainer.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import be.renritra.intervaltrainer.R;

import me.priyesh.chroma.ChromaDialog;
import me.priyesh.chroma.ColorMode;
import me.priyesh.chroma.ColorSelectListener;

public class ColorPreference extends Preference {
    public static final String TAG = "ColorPreference";

    /**
     * Holds whatever setFragmentManager was last given; it is null until then and is read only
     * when the row is clicked.
     */
    private FragmentManager mFragmentManager;
    /**
     * Holds the swatch ImageView from the widget layout, taken again on each bind.
     */
    private ImageView mPreviewView;

    public ColorPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public ColorPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColorPreference(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setWidgetLayoutResource(R.layout.preference_widget_color);

    }

    /**
     * Persists the color first, then tints a mutated copy of the swatch drawable with SRC_ATOP.
     * SRC_ATOP lets the shape keep its alpha while taking the color, and the mutation keeps the
     * tint from reaching other users of the same drawable.
     */
    public void setColor(@ColorInt int color) {

        persistInt(color);
        Drawable colorDrawable = mPreviewView.getDrawable().mutate();
        colorDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        mPreviewView.setImageDrawable(colorDrawable);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        mPreviewView = (ImageView) holder.findViewById(R.id.color_view);

        TextView titleView = (TextView) holder.findViewById(android.R.id.title);
        titleView.setTypeface(null, Typeface.BOLD);

        // Repaints the swatch from the stored value, falling back to black when nothing is stored,
        // and shows it at half alpha while the preference is disabled.
        setColor(getPersistedInt(ContextCompat.getColor(getContext(), android.R.color.black)));
        if (!isEnabled()) {
            mPreviewView.setAlpha(0.5f);
        } else {
            mPreviewView.setAlpha(1f);
        }
    }

    public int getColor() {
        return getPersistedInt(ContextCompat.getColor(getContext(), android.R.color.black));
    }

    @Override
    protected void onClick() {
        super.onClick();

        if (getFragmentManager() == null) {
            Log.e(TAG, "onClick: ", new Exception("set fragmentmanager on ColorPreference to show Chroma Colorpicker"));
        } else {

            new ChromaDialog.Builder()
                    .initialColor(getColor())
                    .colorMode(ColorMode.RGB)
                    .onColorSelected(new ColorSelectListener() {
                        @Override
                        public void onColorSelected(@ColorInt int color) {
                            setColor(color);
                        }
                    })
                    .create()
                    .show(getFragmentManager(), "ChromaDialog");
        }
    }

    private FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    /**
     * Writes the given color only when no value is stored yet; an existing value is read back and
     * stored again unchanged.
     */
    public void setDefaultColor(@ColorInt int color) {
        persistInt(getPersistedInt(color));
    }
}
