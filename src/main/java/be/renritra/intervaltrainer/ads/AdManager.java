/*
 * Creates a banner AdView only when the given view is a ViewGroup, adds it there and passes each
 * load's result to the callback. After that, pause, resume, destroy and load go straight to that
 * AdView. Every method checks for the AdView first, because it stays null for a null view or any
 * view that is not a ViewGroup.
 */
package be.renritra.intervaltrainer.ads;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import be.renritra.intervaltrainer.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Banner ads: an AdView is put into the given container, and each load's outcome goes to the
 * AdCallback when one is set. Without a container every call does nothing.
 */
public class AdManager extends GenericAdManager {
    private AdView adView;

    public AdManager(@Nullable View view, Activity activity) {
        super(view, activity);
        if (view instanceof ViewGroup) {
            adView = new AdView(activity);
            // The unit id is set here so it is in place before the first loadAd.
            adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The callback is read when each event fires, so a callback set after
                    // construction still gets the result.
                    if (getAdCallback() != null) {
                        getAdCallback().adLoaded();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The error code is dropped; the callback only learns that the load failed.
                    if (getAdCallback() != null) {
                        getAdCallback().adFailed();
                    }
                }
            });
            ((ViewGroup) view).addView(adView);
        }
    }

    @Override
    public void pause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void resume() {
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void load() {
        if (adView != null) {
            // Each call sends a new default request.
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
