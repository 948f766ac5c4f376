/*
 * Shows a standard preference row whose title is drawn in bold. The four constructors only pass
 * their arguments on to Preference, so it can be created from XML or from code just like the base
 * class.
 */
package be.renritra.intervaltrainer.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.widget.TextView;

public class BoldPreference extends Preference {
    public BoldPreference(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BoldPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BoldPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoldPreference(Context context) {
        super(context);
    }

    /**
     * Bold is applied on every bind, after the base class has filled the row, because a row view
     * can be bound again for another preference.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView titleView = (TextView) holder.findViewById(android.R.id.title);
        titleView.setTypeface(null, Typeface.BOLD);
    }
}
