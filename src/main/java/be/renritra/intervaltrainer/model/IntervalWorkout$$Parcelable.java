/*
 * Parcelable wrapper that writes and reads the four int fields of an IntervalWorkout, so a workout
 * can be put in a Bundle or Intent. An IdentityCollection tracks the instances already handled in
 * one pass. A repeated instance is written as its id alone and is resolved back to the same object
 * on read. read must consume the fields in exactly the order write produces them: rest, prepare,
 * round duration, then rounds.
 */
package be.renritra.intervaltrainer.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel implementation of be.renritra.intervaltrainer.model.IntervalWorkout
 */
@SuppressWarnings({"unused", "unchecked"})
public class IntervalWorkout$$Parcelable implements Parcelable, ParcelWrapper<IntervalWorkout> {

    private IntervalWorkout intervalWorkout;

    // Android uses this to rebuild the wrapper, and each call starts a fresh identity map.
    public static final Parcelable.Creator<IntervalWorkout$$Parcelable> CREATOR
            = new Parcelable.Creator<IntervalWorkout$$Parcelable>() {
        @Override
        public IntervalWorkout$$Parcelable createFromParcel(Parcel parcel) {
            return new IntervalWorkout$$Parcelable(IntervalWorkout$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public IntervalWorkout$$Parcelable[] newArray(int size) {
            return new IntervalWorkout$$Parcelable[size];
        }
    };

    public IntervalWorkout$$Parcelable(IntervalWorkout intervalWorkout$$0) {
    this.intervalWorkout = intervalWorkout$$0;
}

@Override public void writeToParcel(Parcel parcel$$0, int flags) {
    write(intervalWorkout, parcel$$0, flags, new IdentityCollection());
}


    public static void write(IntervalWorkout intervalWorkout$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey returns -1 when the instance has not yet been written in this pass. Otherwise only
    // its existing id is written, and no fields follow.
    int identity$$0 = identityMap$$0.getKey(intervalWorkout$$1);
    if (identity$$0 != -1) {
        parcel$$1.writeInt(identity$$0);
    } else {
        parcel$$1.writeInt(identityMap$$0.put(intervalWorkout$$1));
        parcel$$1.writeInt(intervalWorkout$$1.restDurationSeconds);
        parcel$$1.writeInt(intervalWorkout$$1.prepareDurationSeconds);
        parcel$$1.writeInt(intervalWorkout$$1.roundDurationSeconds);
        parcel$$1.writeInt(intervalWorkout$$1.rounds);
    }
}

@Override public int describeContents() {
    return 0;
}



    @Override
    public IntervalWorkout getParcel() {
        return intervalWorkout;
    }

    public static IntervalWorkout read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A known id whose entry is still reserved refers to an object still under construction, so
    // reading stops with an exception. Otherwise the instance built earlier is returned.
    if (identityMap$$1.containsKey(identity$$1)) {
        if (identityMap$$1.isReserved(identity$$1)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (IntervalWorkout) identityMap$$1.get(identity$$1);
    } else {
        // A reserved slot is registered before the fields are read. After reading, the finished
        // object is stored again under the id taken from the parcel, so later references to that
        // id resolve to it.
        int reservation$$0 = identityMap$$1.reserve();
        IntervalWorkout intervalWorkout$$2 = new IntervalWorkout();
        identityMap$$1.put(reservation$$0, intervalWorkout$$2);
        intervalWorkout$$2.restDurationSeconds = parcel$$2.readInt();
        intervalWorkout$$2.prepareDurationSeconds = parcel$$2.readInt();
        intervalWorkout$$2.roundDurationSeconds = parcel$$2.readInt();
        intervalWorkout$$2.rounds = parcel$$2.readInt();
        identityMap$$1.put(identity$$1, intervalWorkout$$2);
        return intervalWorkout$$2;
    }
}

}
