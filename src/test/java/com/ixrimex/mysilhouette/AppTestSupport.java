package com.ixrimex.mysilhouette;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.FitnessStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: a clean Fit store and sign-in, a signed-in user, and waiting for the
 * background tasks and the main looper.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    private static StubServer server;

    /**
     * Forgets the Fit data and the signed-in account that an earlier test left in this process,
     * and points the app's food and weather URLs at the stub server.
     */
    public static void reset() throws IOException {
        FitnessStore.reset();
        GoogleSignInAccount.signOut();
        if (server == null) {
            server = StubServer.start();
        }
        StubServer.useAsProxy(server);
    }

    /** Signs in as the sign-in screen's result would. */
    public static void signIn() {
        Auth.GoogleSignInApi.getSignInResultFromIntent(new Intent()
                .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Alex Martin")
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, "alex.martin@example.com"));
    }

    /** Opens the dashboard and waits until its last weekly task has shown its advice. */
    public static Main2Activity openDashboard() throws Exception {
        final Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main, R.id.calorie_deficit_week).length() > 0;
            }
        });
        return main;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper while background tasks work, until the condition holds (20 s at most). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in time");
    }

    /** The application context. */
    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
