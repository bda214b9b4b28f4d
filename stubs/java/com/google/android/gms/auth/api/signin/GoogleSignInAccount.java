/* Stand-in for Google Play services' GoogleSignInAccount, written for this project. It also keeps
   the account signed in for this process: a sign-in result intent carries the account in the two
   EXTRA_ keys, and signOut() forgets it. */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

    public static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.api.signin.DISPLAY_NAME";
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.api.signin.EMAIL";

    // Guarded by GoogleSignInAccount.class.
    private static GoogleSignInAccount signedIn;

    private final String displayName;
    private final String email;

    GoogleSignInAccount(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public static synchronized void signOut() {
        signedIn = null;
    }

    static synchronized GoogleSignInAccount signedIn() {
        return signedIn;
    }

    static synchronized void setSignedIn(GoogleSignInAccount account) {
        signedIn = account;
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount{" + displayName + ", " + email + "}";
    }
}
