package be.renritra.intervaltrainer;

import android.app.Application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.orhanobut.hawk.Hawk;

/**
 * Readies Hawk, where the screens keep the workout and the settings, and the remote config that
 * decides on the ads.
 */
public class IntervalApplication extends Application {
    private static FirebaseRemoteConfig firebaseRemoteConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    public static FirebaseRemoteConfig getFirebaseRemoteConfig() {
        return firebaseRemoteConfig;
    }
}
