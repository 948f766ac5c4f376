/*
 * Immutable record of one workout phase: its status, its duration in seconds and its start time in
 * seconds from the workout start, as built by IntervalWorkout.buildWorkoutMap.
 */
package be.renritra.intervaltrainer.model;

public class WorkoutSegment {
    private final Workout.Status status;
    private final int segmentDuration;
    private final long segmentStart;

    public WorkoutSegment(Workout.Status status, int segmentDuration, long segmentStart) {
        this.status = status;
        this.segmentDuration = segmentDuration;
        this.segmentStart = segmentStart;
    }

    public Workout.Status getStatus() {
        return status;
    }

    public int getSegmentDuration() {
        return segmentDuration;
    }

    public long getSegmentStart() {
        return segmentStart;
    }

}
