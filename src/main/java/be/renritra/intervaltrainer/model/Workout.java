/*
 * Time-based view of a workout. Every query takes the seconds passed since the start and derives
 * the phase, the elapsed time, the colour, the timer text or the round number.
 */
package be.renritra.intervaltrainer.model;

import android.content.Context;

public interface Workout {

    int getTotalWorkoutTime();

    int getRoundTime(int secondsPassed);

    enum Status {
        REST, ROUND, PREPARE, FINISH
    }

    Status getRoundStatus(int secondsPassed);

    int getTimerColorResId(int secondsPassed);

    int getTimerColor(int secondsPassed, Context context);

    String getTimerText(int secondsPassed, boolean countDown);

    int getRoundNumber(int secondsPassed);
}
