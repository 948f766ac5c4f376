/*
 * Works like the plain bold preference but on a switch preference. The switch state and its
 * persistence come from SwitchPreferenceCompat, and only the title typeface changes when the row
 * is bound.
 */
package be.renritra.intervaltrainer.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.preference.PreferenceViewHolder;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.util.AttributeSet;
import android.widget.TextView;

public class BoldSwitchPreference extends SwitchPreferenceCompat {
    public BoldSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BoldSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BoldSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoldSwitchPreference(Context context) {
        super(context);
    }

    /**
     * The title is looked up by the platform title id, and the cast assumes the row layout has a
     * TextView under that id.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView titleView = (TextView) holder.findViewById(android.R.id.title);
        titleView.setTypeface(null, Typeface.BOLD);
    }
}
