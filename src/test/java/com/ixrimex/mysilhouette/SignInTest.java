/*
 * Robolectric tests for the app's launch screen and sign-in. launch finds the launcher activity
 * through the package manager and starts it. The tests check that a cached sign-in goes straight
 * to the dashboard, and that the sign-in button sends a Google sign-in request. A cancelled result
 * must leave the screen open, while a successful one opens the dashboard and finishes the launch
 * screen.
 */
package com.ixrimex.mysilhouette;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.ixrimex.mysilhouette.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    private Activity launch() throws Exception {
        // The launcher class is taken from the manifest, so the tests follow whichever activity is
        // declared there.
        Intent i = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static void assertOpensDashboard(Activity a) {
        assertEquals(Main2Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The launch screen must finish so it does not stay beneath the dashboard.
        assertTrue(a.isFinishing());
    }

    @Test
    public void cachedSignInOpensDashboard() throws Exception {
        AppTestSupport.signIn();
        assertOpensDashboard(launch());
    }

    @Test
    public void buttonSignsInAndCancelKeepsScreen() throws Exception {
        Activity a = launch();
        ShadowActivity s = shadowOf(a);
        // Without a cached sign-in, launching starts nothing.
        assertNull(s.getNextStartedActivity());
        a.findViewById(R.id.sign_in_button).performClick();
        Intent request = s.getNextStartedActivity();
        // getNextStartedActivity consumes the request intent, so the checks after each result see
        // only new starts.
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, request.getAction());

        // A cancelled result neither starts an activity nor closes the screen.
        s.receiveResult(request, Activity.RESULT_CANCELED, null);
        assertNull(s.getNextStartedActivity());
        assertFalse(a.isFinishing());

        // The same request answered with success and account extras must open the dashboard.
        s.receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Alex Martin")
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, "alex.martin@example.com"));
        assertOpensDashboard(a);
    }
}
