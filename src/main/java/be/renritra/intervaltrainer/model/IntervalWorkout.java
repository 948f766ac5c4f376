/*
 * Models a timed interval workout: a prepare phase, then a number of rounds separated by rests,
 * with no rest after the last round. Every time query takes the seconds since start and walks the
 * same sequence. It subtracts prepare, then subtracts each round and, except after the last round,
 * each rest, stopping at the first phase that has not fully elapsed. getRoundTime, getRoundStatus
 * and getRoundNumber each repeat that walk, and the colour and text helpers build on
 * getRoundStatus. The examples below use prepare 10, round 60, rest 30 and 3 rounds, for a total
 * of 250 seconds.
 */
package be.renritra.intervaltrainer.model;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import be.renritra.intervaltrainer.R;
import be.renritra.intervaltrainer.util.Utils;

import com.orhanobut.hawk.Hawk;

import org.parceler.Parcel;

@Parcel
public class IntervalWorkout implements Workout {

    /**
     * Package-private so the Parcelable wrapper in this package can read and write the fields
     * directly.
     */
    int restDurationSeconds;
    int prepareDurationSeconds;
    int roundDurationSeconds;
    int rounds;

    public IntervalWorkout() {
        //for parceler
    }

    public int getPrepareDurationSeconds() {
        return prepareDurationSeconds;
    }

    public void setPrepareDurationSeconds(int prepareDurationSeconds) {
        this.prepareDurationSeconds = prepareDurationSeconds;
    }

    public int getRestDurationSeconds() {
        return restDurationSeconds;
    }

    public void setRestDurationSeconds(int restDurationSeconds) {
        this.restDurationSeconds = restDurationSeconds;
    }

    public int getRoundDurationSeconds() {
        return roundDurationSeconds;
    }

    public void setRoundDurationSeconds(int roundDurationSeconds) {
        this.roundDurationSeconds = roundDurationSeconds;
    }

    public int getRounds() {
        return rounds;
    }

    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    public WorkoutSegment[] buildWorkoutMap() {
        // One slot for prepare, then a round and a rest for each round; 3 rounds give 7 slots.
        WorkoutSegment[] segmentMap = new WorkoutSegment[getRounds() * 2 + 1];
        long totalWorkoutTimeStart = 0;

        // The extra pass with i equal to the length overwrites the last slot, which the loop
        // filled as a rest, with a zero-length FINISH segment starting at the total time. With 0
        // rounds, the single prepare slot becomes FINISH.
        for (int i = 0; i <= segmentMap.length; i++) {
            if (i == segmentMap.length) {
                //FINISH
                segmentMap[i - 1] = new WorkoutSegment(Status.FINISH, 0, getTotalWorkoutTime());
                continue;
            }
            if (i == 0) {
                segmentMap[i] = new WorkoutSegment(Status.PREPARE, getPrepareDurationSeconds(), totalWorkoutTimeStart);
                totalWorkoutTimeStart += getPrepareDurationSeconds();
                continue;
            }

            // Odd indexes are rounds and even indexes after 0 are rests, each starting where the
            // previous one ended. In the example, round 1 starts at 10, the first rest at 70 and
            // round 2 at 100.
            if (i % 2 == 0) {
                segmentMap[i] = new WorkoutSegment(Status.REST, getRestDurationSeconds(), totalWorkoutTimeStart);
                totalWorkoutTimeStart += getRestDurationSeconds();
            } else {
                segmentMap[i] = new WorkoutSegment(Status.ROUND, getRoundDurationSeconds(), totalWorkoutTimeStart);
                totalWorkoutTimeStart += getRoundDurationSeconds();
            }

        }

        return segmentMap;
    }

    public int getTotalWorkoutTime() {
        if (getRounds() == 0) {
            return 0;
        } else {
            // Each round adds a round and a rest, minus the one trailing rest that does not exist,
            // plus prepare: (30+60)*3-30+10 = 250. With 0 rounds the total is 0 even if prepare is
            // set.
            return ((getRestDurationSeconds() + getRoundDurationSeconds()) * getRounds()) - getRestDurationSeconds() + getPrepareDurationSeconds();
        }
    }


    /**
     * Returns the seconds elapsed within the current phase. At 80, prepare leaves 70, round 1
     * leaves 10, and the 30-second rest does not fit, so the result is 10 seconds into the first
     * rest. At 100 the result is 0, the start of round 2.
     */
    public int getRoundTime(int secondsPassed) {
        int workoutTimePassed = secondsPassed;

        // during prepare time the passed time is returned unchanged
        if (workoutTimePassed - getPrepareDurationSeconds() >= 0) {
            workoutTimePassed -= getPrepareDurationSeconds();

            for (int i = 0; i < getRounds(); i++) {
                if (workoutTimePassed - getRoundDurationSeconds() >= 0) {
                    workoutTimePassed -= getRoundDurationSeconds();
                    //if we are at last round, we should not count a rest, return workoutTimePassed
                    if (i >= getRounds() - 1) {
                        break;
                    }
                    if (workoutTimePassed - getRestDurationSeconds() >= 0) {
                        workoutTimePassed -= getRestDurationSeconds();
                    } else {
                        break;
                    }

                } else {
                    break;
                }
            }
        }
        return workoutTimePassed;
    }

    public Status getRoundStatus(int secondsPassed) {
        Status status = Status.PREPARE;

        // Exactly the total time, 250 in the example, is FINISH.
        if (secondsPassed == getTotalWorkoutTime()) {
            status = Status.FINISH;
        } else {

            int workoutTimePassed = secondsPassed;

            if (workoutTimePassed - getPrepareDurationSeconds() >= 0) {
                workoutTimePassed -= getPrepareDurationSeconds();
                // stays FINISH if all rounds have passed
                status = Status.FINISH;

                // The FINISH set above survives only when this loop does not run, that is with 0
                // rounds. With one or more rounds, every exit from the loop sets its own status.
                for (int i = 0; i < getRounds(); i++) {
                    if (workoutTimePassed - getRoundDurationSeconds() >= 0) {
                        workoutTimePassed -= getRoundDurationSeconds();
                        //if we are at last round, we should not count a rest
                        if (i >= getRounds() - 1) {
                            // After the last round has fully elapsed, the status is REST.
                            status = Status.REST;
                            break;
                        }
                        if (workoutTimePassed - getRestDurationSeconds() >= 0) {
                            workoutTimePassed -= getRestDurationSeconds();
                        } else {
                            // A completed round whose following rest has not fully elapsed is
                            // REST; at 80 the walk stops here.
                            status = Status.REST;
                            break;
                        }

                    } else {
                        // Time still inside a round's duration is ROUND; 245 is 55 seconds into
                        // round 3.
                        status = Status.ROUND;
                        break;
                    }
                }
            } else {
                // we are in prepare time
                status = Status.PREPARE;
            }
        }
        return status;

    }


    /**
     * Maps the status to a fixed colour resource id. Unlike getTimerColor, it ignores the colours
     * chosen in settings.
     */
    public int getTimerColorResId(int secondsPassed) {
        int colorRes = R.color.green;
        Status roundStatus = getRoundStatus(secondsPassed);

        switch (roundStatus) {

            case PREPARE:
                colorRes = R.color.orange;
                break;
            case REST:
                colorRes = R.color.red;
                break;
            case ROUND:
                colorRes = R.color.green;
                break;
            case FINISH:
                colorRes = R.color.green;
                break;
            default:
                colorRes = R.color.green;
        }
        return colorRes;
    }

    /**
     * Returns a resolved colour int from Hawk, using the keys SettingsFragment writes and falling
     * back to the same per-phase defaults that fragment uses.
     */
    public int getTimerColor(int secondsPassed, Context context) {
        int color;
        Status roundStatus = getRoundStatus(secondsPassed);

        switch (roundStatus) {

            case PREPARE:
                color = Hawk.get("timer_colors_prepare", ContextCompat.getColor(context, R.color.orange));
                break;
            case REST:
                color = Hawk.get("timer_colors_rest", ContextCompat.getColor(context, R.color.red));
                break;
            case ROUND:
                color = Hawk.get("timer_colors_round", ContextCompat.getColor(context, R.color.green));
                break;
            case FINISH:
                color = Hawk.get("timer_colors_finish", ContextCompat.getColor(context, R.color.green));
                break;
            default:
                color = Hawk.get("timer_colors_round", ContextCompat.getColor(context, R.color.green));
        }
        return color;
    }

    /**
     * Same mapping as getTimerColorResId, but for a status the caller already has.
     */
    public int getStatusColor(Status status) {
        int colorRes = R.color.green;
        switch (status) {

            case PREPARE:
                colorRes = R.color.orange;
                break;
            case REST:
                colorRes = R.color.red;
                break;
            case ROUND:
                colorRes = R.color.green;
                break;
            case FINISH:
                colorRes = R.color.green;
                break;
            default:
                colorRes = R.color.green;
        }
        return colorRes;
    }


    /**
     * Counting down shows the phase length minus the time already spent in it. At 80 that is 30
     * minus 10, giving 20; counting up gives 10.
     */
    public String getTimerText(int secondsPassed, boolean countDown) {
        String secondsStr;
        if (countDown) {
            secondsStr = Utils.getFormattedTime(getTotalRoundTime(secondsPassed) - getRoundTime(secondsPassed));
        } else {
            secondsStr = Utils.getFormattedTime(getRoundTime(secondsPassed));
        }
        return secondsStr;
    }

    /**
     * The full length of the current phase, with FINISH counting as 0 seconds long.
     */
    private int getTotalRoundTime(int secondsPassed) {
        int totalRound;
        Status roundStatus = getRoundStatus(secondsPassed);

        switch (roundStatus) {
            case PREPARE:
                totalRound = getPrepareDurationSeconds();
                break;
            case REST:
                totalRound = getRestDurationSeconds();
                break;
            case ROUND:
                totalRound = getRoundDurationSeconds();
                break;
            case FINISH:
                totalRound = 0;
                break;
            default:
                totalRound = getRoundDurationSeconds();
        }
        return totalRound;
    }

    /**
     * Returns -1 during prepare, otherwise 1 plus the number of completed rounds. During a rest it
     * already shows the next round: both 80 and 100 return 2.
     */
    public int getRoundNumber(int secondsPassed) {
        int workoutTimePassed = secondsPassed;
        int round = 1;
        if (workoutTimePassed - getPrepareDurationSeconds() >= 0) {
            workoutTimePassed -= getPrepareDurationSeconds();

            for (int i = 0; i < getRounds(); i++) {
                if (workoutTimePassed - getRoundDurationSeconds() >= 0) {
                    workoutTimePassed -= getRoundDurationSeconds();
                    round++;
                    //if we are at last round, we should not count a rest
                    if (i >= getRounds() - 1) {
                        break;
                    }
                    if (workoutTimePassed - getRestDurationSeconds() >= 0) {
                        workoutTimePassed -= getRestDurationSeconds();
                    } else {
                        break;
                    }

                } else {
                    break;
                }
            }

        } else {
            // we are in prepare time
            round = -1;
        }

        return round;

    }

}
