/*
 * Declares what a workout timer must answer: total time, plus the round, status, timer text and
 * colour derived from the seconds elapsed so far.
 */
package be.renritra.intervaltrainer;

public interface Workout {
    int getTotalWorkoutTime();

    int getRoundTime(int passedSeconds);

    int getRoundNumber(int passedSeconds);

    Status getRoundStatus(int passedSeconds);

    String getTimerText(int passedSeconds, boolean showSubRoundTime);

    int getTimerColorResId(int passedSeconds);

    enum Status {
        REST,
        ROUND,
        PREPARE,
        FINISH
    }
}
