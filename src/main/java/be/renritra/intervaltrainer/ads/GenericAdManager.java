/*
 * Abstract base for ad managers. Subclasses implement the pause, resume, destroy and load
 * lifecycle. This class holds the host activity and view, plus an optional AdCallback through
 * which subclasses report load results.
 */
package be.renritra.intervaltrainer.ads;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

/**
 * Generic ad manager
 */

public abstract class GenericAdManager {
    private final Activity activity;
    private final View view;
    private AdCallback adCallback;

    public GenericAdManager(View view, Activity activity) {
        this.activity = activity;
        this.view = view;
    }

    abstract public void pause();

    abstract public void resume();

    abstract public void destroy();

    abstract public void load();

    protected Resources getResources() {
        return activity.getResources();
    }

    public AdCallback getAdCallback() {
        return adCallback;
    }

    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    /**
     * Receives the load outcome. The field stays null until setAdCallback is called.
     */
    public interface AdCallback {
        void adLoaded();

        void adFailed();
    }
}
