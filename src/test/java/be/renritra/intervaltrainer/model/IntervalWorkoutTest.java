/*
 * Checks IntervalWorkout's timing by hand-worked seconds. It covers the status, round number, time
 * in segment, colour and clock text at each segment edge, plus the zero-rest and zero-round cases
 * and the segment map. workout() builds a workout from four durations through its setters and is
 * also used by WorkoutActivityTest.
 */
package be.renritra.intervaltrainer.model;

import static org.junit.Assert.assertEquals;

import be.renritra.intervaltrainer.R;
import be.renritra.intervaltrainer.model.Workout.Status;

import org.junit.Test;

public class IntervalWorkoutTest {

    public static IntervalWorkout workout(int prepare, int round, int rest, int rounds) {
        IntervalWorkout workout = new IntervalWorkout();
        workout.setPrepareDurationSeconds(prepare);
        workout.setRoundDurationSeconds(round);
        workout.setRestDurationSeconds(rest);
        workout.setRounds(rounds);
        return workout;
    }

    /** Prepare 0-9, round 10-39, rest 40-54, round 55-84, rest 85-99, round 100-129, finish 130. */
    private final IntervalWorkout workout = workout(10, 30, 15, 3);

    @Test
    public void boundarySecondsOfEverySegment() {
        // 10 + 3 × 30 + 2 × 15 = 130. There is a rest only between rounds, so three rounds have
        // two rests.
        assertEquals(130, workout.getTotalWorkoutTime());
        int[] seconds = {0, 9, 10, 39, 40, 54, 55, 99, 100, 129, 130};
        Status[] status = {Status.PREPARE, Status.PREPARE, Status.ROUND, Status.ROUND, Status.REST,
                Status.REST, Status.ROUND, Status.REST, Status.ROUND, Status.ROUND, Status.FINISH};
        // The round is -1 during prepare. A rest already carries the number of the round after it
        // (second 40 gives 2), and Finish gives rounds + 1 = 4.
        int[] round = {-1, -1, 1, 1, 2, 2, 2, 3, 3, 3, 4};
        // The time is counted from the start of the current segment. For example, second 54 is 54
        // − 40 = 14 into the rest.
        int[] roundTime = {0, 9, 0, 29, 0, 14, 0, 14, 0, 29, 0};
        int[] colour = {R.color.orange, R.color.orange, R.color.green, R.color.green, R.color.red,
                R.color.red, R.color.green, R.color.red, R.color.green, R.color.green, R.color.green};
        for (int i = 0; i < seconds.length; i++) {
            assertEquals("status at " + seconds[i], status[i], workout.getRoundStatus(seconds[i]));
            assertEquals("round at " + seconds[i], round[i], workout.getRoundNumber(seconds[i]));
            assertEquals("round time at " + seconds[i], roundTime[i], workout.getRoundTime(seconds[i]));
            assertEquals("colour at " + seconds[i], colour[i], workout.getTimerColorResId(seconds[i]));
        }
    }

    @Test
    public void timerTextCountsUpOrDown() {
        // Second 50 is 10 seconds into the 15-second rest, so it shows 00:10 counting up and 15 −
        // 10 = 5 counting down. The first second of a segment counts down from its full length,
        // and Finish shows 00:00.
        assertEquals("00:10", workout.getTimerText(50, false));
        assertEquals("00:05", workout.getTimerText(50, true));
        assertEquals("00:10", workout.getTimerText(0, true));
        assertEquals("00:30", workout.getTimerText(10, true));
        assertEquals("00:00", workout.getTimerText(130, true));
    }

    @Test
    public void zeroRestRunsRoundsBackToBack() {
        // 2 + 3 + 0 + 3 = 8. Second 5 is the first of round 2, since no rest segment sits between
        // the rounds.
        IntervalWorkout noRest = workout(2, 3, 0, 2);
        assertEquals(8, noRest.getTotalWorkoutTime());
        assertEquals(Status.ROUND, noRest.getRoundStatus(5));
        assertEquals(2, noRest.getRoundNumber(5));
        assertEquals(0, noRest.getRoundTime(5));
        assertEquals(Status.FINISH, noRest.getRoundStatus(8));
    }

    @Test
    public void zeroRoundsIsFinishedAtOnce() {
        // With no rounds the prepare time is left out too. The total is 0, and the map holds only
        // a Finish at 0.
        IntervalWorkout none = workout(10, 30, 15, 0);
        assertEquals(0, none.getTotalWorkoutTime());
        assertEquals(Status.FINISH, none.getRoundStatus(0));
        WorkoutSegment[] map = none.buildWorkoutMap();
        assertEquals(1, map.length);
        assertEquals(Status.FINISH, map[0].getStatus());
        assertEquals(0, map[0].getSegmentStart());
    }

    @Test
    public void workoutMapListsSegmentsInOrderWithTheirStarts() {
        WorkoutSegment[] map = workout(2, 3, 2, 2).buildWorkoutMap();
        Status[] status = {Status.PREPARE, Status.ROUND, Status.REST, Status.ROUND, Status.FINISH};
        // Each start is the previous start plus its duration: 0, 0 + 2, 2 + 3, 5 + 2, 7 + 3.
        // Finish has no length.
        long[] start = {0, 2, 5, 7, 10};
        int[] duration = {2, 3, 2, 3, 0};
        assertEquals(status.length, map.length);
        for (int i = 0; i < map.length; i++) {
            assertEquals(status[i], map[i].getStatus());
            assertEquals(start[i], map[i].getSegmentStart());
            assertEquals(duration[i], map[i].getSegmentDuration());
        }
    }
}
