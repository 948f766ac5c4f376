/*
 * Butter Knife binding for WorkoutActivity: the constructor looks up each view by id in the source
 * view, assigns it to the matching field and wires the wrapper's click to togglePause. unbind
 * clears those fields, detaches the listener and refuses to run twice.
 */
package be.renritra.intervaltrainer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import be.renritra.intervaltrainer.ui.AutoFitTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WorkoutActivity_ViewBinding<T extends WorkoutActivity> implements Unbinder {
    protected T target;

    private View wrapperView;

    @UiThread
    public WorkoutActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Required lookups throw if the view is missing or of the wrong type; adView uses plain
        // findViewById, so it may be null, matching its @Nullable field.
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AutoFitTextView.class);
        target.workoutTotalTime = Utils.findRequiredViewAsType(source, R.id.workoutTotalTime, "field 'workoutTotalTime'", TextView.class);
        target.roundCounter = Utils.findRequiredViewAsType(source, R.id.roundCounter, "field 'roundCounter'", TextView.class);
        target.pauseOverlay = Utils.findRequiredView(source, R.id.pauseOverlay, "field 'pauseOverlay'");
        target.clockWrapper = Utils.findRequiredView(source, R.id.clockWrapper, "field 'clockWrapper'");
        target.adView = source.findViewById(R.id.adView);

        View view;
        view = Utils.findRequiredView(source, R.id.wrapper, "method 'togglePause'");
        wrapperView = view;
        // Butter Knife's debouncing listener ignores further clicks posted in the same frame, so a
        // double tap cannot toggle pause twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.togglePause();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.time = null;
        target.workoutTotalTime = null;
        target.roundCounter = null;
        target.pauseOverlay = null;
        target.clockWrapper = null;
        target.adView = null;

        // Removing the listener drops the click listener's hold on the activity.
        wrapperView.setOnClickListener(null);
        wrapperView = null;

        this.target = null;
    }
}
