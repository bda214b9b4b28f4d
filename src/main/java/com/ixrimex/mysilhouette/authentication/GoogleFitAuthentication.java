/*
 * Signs the user in with a Google account that requests Fitness activity, location, nutrition and
 * body scopes, then opens Main2Activity. onCreate builds the sign-in options and an auto-managed
 * GoogleApiClient holding the sign-in and Fitness APIs, and wires the button to an interactive
 * sign-in. onStart first tries a silent sign-in, and both that path and the interactive result in
 * onActivityResult end in handleSignInResult. handleSignInResult moves on only on success.
 * mFitClient is used by every step, so it must be built in onCreate before onStart runs.
 */
package com.ixrimex.mysilhouette.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.ixrimex.mysilhouette.Main2Activity;
import com.ixrimex.mysilhouette.R;

public class GoogleFitAuthentication extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    private static final int REQUEST_OAUTH = 1;
    private static final String AUTH_PENDING = "auth_state_pending";
    private static final String TAG = "LogSessionActivity";


    private GoogleApiClient mFitClient = null;
    private boolean authInProgress = false;
    /**
     * Request code passed to startActivityForResult in signIn and matched in onActivityResult to
     * pick out the sign-in result.
     */
    private static final int RC_SIGN_IN = 9001;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate...");

        setContentView(R.layout.layout_googlefit_authentication);


        // Log into the Google Sign In API
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/fitness.activity.read"))
                .requestScopes(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                .requestScopes(new Scope("https://www.googleapis.com/auth/fitness.location.write"))
                .requestScopes(new Scope("https://www.googleapis.com/auth/fitness.nutrition.write"))
                .requestScopes(new Scope("https://www.googleapis.com/auth/fitness.body.write"))
                .requestProfile()
                .requestEmail()
                .build();
        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // Fitness APIs.
        mFitClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addApi(Fitness.HISTORY_API)
                .addApi(Fitness.RECORDING_API)
                .addApi(Fitness.CONFIG_API)
                .addApi(Fitness.SESSIONS_API)
                .build();

        // Clicking starts the interactive sign-in, and the button gets the same scope array as gso
        // so both describe the same access.
        SignInButton signInButton = (SignInButton) findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        signInButton.setSize(SignInButton.SIZE_STANDARD);
        signInButton.setScopes(gso.getScopeArray());
    }
    private void signIn() {
        // The intent comes from mFitClient, so the client must already be built, and the result
        // returns through onActivityResult under RC_SIGN_IN.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mFitClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        Log.d(TAG, "Processing onActivityResult...");
        // Result returned from the sign-in intent started in signIn()
        if (requestCode == RC_SIGN_IN) {
            // Results with other request codes are ignored here. A cancelled or failed sign-in
            // still arrives in this branch, and handleSignInResult sorts it out through isSuccess.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * Logs connection failures.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "Connecting...");
        // silentSignIn tries to reuse an earlier sign-in without showing any UI. If it is already
        // done, the result is handled at once, otherwise the callback handles it later. Either
        // way, a user with a usable earlier sign-in goes straight on.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mFitClient);
        if (opr.isDone()) {
            Log.d(TAG, "Got cached sign-in");
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(@NonNull GoogleSignInResult googleSignInResult) {
                    handleSignInResult(googleSignInResult);
                }
            });
        }
    }
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        // On failure nothing happens and the activity stays open with its button, which is how a
        // first-time user reaches the interactive flow after the silent attempt fails.
        if (result.isSuccess()) {
            // Signed in successfully, open the main screen.
            result.getSignInAccount();
            Intent start_google_fit = new Intent(this, Main2Activity.class);
            startActivity(start_google_fit);
            // finish removes this screen, so going back from Main2Activity does not return to
            // sign-in.
            finish();
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop...");
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
