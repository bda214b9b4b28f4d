/* Stand-in for Google Play services' FitnessActivities, written for this project: activity names
   and the codes stored in activity segments. */
package com.google.android.gms.fitness;

/**
 * Only these eight activity names exist here, far fewer than Google Play services' list; getName
 * turns any other code, including 4, into "unknown".
 */
public final class FitnessActivities {

    public static final String IN_VEHICLE = "in_vehicle";
    public static final String BIKING = "biking";
    public static final String ON_FOOT = "on_foot";
    public static final String STILL = "still";
    public static final String UNKNOWN = "unknown";
    public static final String TILTING = "tilting";
    public static final String WALKING = "walking";
    public static final String RUNNING = "running";

    private FitnessActivities() {
    }

    public static String getName(int activity) {
        switch (activity) {
            case 0:
                return IN_VEHICLE;
            case 1:
                return BIKING;
            case 2:
                return ON_FOOT;
            case 3:
                return STILL;
            case 5:
                return TILTING;
            case 7:
                return WALKING;
            case 8:
                return RUNNING;
            default:
                return UNKNOWN;
        }
    }
}
