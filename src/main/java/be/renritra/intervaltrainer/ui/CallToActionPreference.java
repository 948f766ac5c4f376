/*
 * Renders a preference row that stands out, with a white background, an elevation taken from a
 * dimension resource, and bold title and summary text. All of these are set each time the row is
 * bound.
 */
package be.renritra.intervaltrainer.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewCompat;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.widget.TextView;

import be.renritra.intervaltrainer.R;

public class CallToActionPreference extends Preference {
    public CallToActionPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CallToActionPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CallToActionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallToActionPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.itemView.setBackgroundResource(android.R.color.white);
        // The dimension is converted to whole pixels by getDimensionPixelSize, and ViewCompat
        // applies the elevation only on platform versions that support it.
        ViewCompat.setElevation(holder.itemView, getContext().getResources().getDimensionPixelSize(R.dimen.default_elevation_size));
        TextView titleView = (TextView) holder.findViewById(android.R.id.title);
        titleView.setTypeface(null, Typeface.BOLD);
        // The summary is bolded as well, and the cast needs the row layout to include a summary
        // TextView.
        TextView summary = (TextView) holder.findViewById(android.R.id.summary);
        summary.setTypeface(null, Typeface.BOLD);
    }
}
