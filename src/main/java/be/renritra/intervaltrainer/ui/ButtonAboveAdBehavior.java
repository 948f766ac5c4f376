/*
 * Keeps a view lifted above an ad in a CoordinatorLayout. The layout reports a dependency on the
 * ad view or its fallback, and each change to that view moves the child up by the ad's height.
 */
package be.renritra.intervaltrainer.ui;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import be.renritra.intervaltrainer.IntervalApplication;
import be.renritra.intervaltrainer.R;

public class ButtonAboveAdBehavior extends CoordinatorLayout.Behavior<View> {
    public ButtonAboveAdBehavior() {
    }

    public ButtonAboveAdBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {

        return dependency.getId() == R.id.adView || dependency.getId() == R.id.ad_fallback;
    }

    /**
     * With the remote flag on, the ad's own translation is added back. For example, height 100 and
     * translationY 40 give -60, so the child follows a sliding ad; with the flag off the child
     * stays at -100. Returning true tells the layout the child moved.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        boolean push_button_up = IntervalApplication.getFirebaseRemoteConfig().getBoolean("push_button_up_when_ad_loaded");

        if (push_button_up) {
            child.setTranslationY(-dependency.getHeight() + dependency.getTranslationY());
        } else {
            child.setTranslationY(-dependency.getHeight());
        }
        return true;
    }
}
