/* Stand-in for Google Play services' Scopes, written for this project: the Fitness scope strings. */
package com.google.android.gms.common;

public final class Scopes {

    public static final String FITNESS_ACTIVITY_READ = "https://www.googleapis.com/auth/fitness.activity.read";
    public static final String FITNESS_ACTIVITY_WRITE = "https://www.googleapis.com/auth/fitness.activity.write";
    public static final String FITNESS_LOCATION_WRITE = "https://www.googleapis.com/auth/fitness.location.write";
    public static final String FITNESS_NUTRITION_WRITE = "https://www.googleapis.com/auth/fitness.nutrition.write";
    public static final String FITNESS_BODY_WRITE = "https://www.googleapis.com/auth/fitness.body.write";

    private Scopes() {
    }
}
