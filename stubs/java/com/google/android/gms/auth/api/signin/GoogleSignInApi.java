/* Stand-in for Google Play services' GoogleSignInApi, written for this project. The sign-in screen is
   not provided: whoever answers the sign-in intent returns an intent with GoogleSignInAccount's
   EXTRA_ keys, and a null intent means the user cancelled. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;

public final class GoogleSignInApi {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    /** Done at once: succeeds only if a sign-in already finished in this process. */
    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        return new OptionalPendingResult<GoogleSignInResult>(
                new GoogleSignInResult(GoogleSignInAccount.signedIn()));
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return new GoogleSignInResult(null);
        }
        GoogleSignInAccount account = new GoogleSignInAccount(
                data.getStringExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME),
                data.getStringExtra(GoogleSignInAccount.EXTRA_EMAIL));
        GoogleSignInAccount.setSignedIn(account);
        return new GoogleSignInResult(account);
    }
}
