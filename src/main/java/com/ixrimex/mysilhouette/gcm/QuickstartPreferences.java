package com.ixrimex.mysilhouette.gcm;

/**
 * Can be used throughout to retrieve/store application preferences
 */
public class QuickstartPreferences {

    /**
     * Changing either value stops matching anything stored or sent under the old string.
     */
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

}
