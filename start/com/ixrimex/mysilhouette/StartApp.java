/*
 * Drives one full launch. It sets the stub server as proxy, builds whatever activity the manifest
 * marks as launcher, and clicks its sign-in button. The recorded sign-in request is answered with
 * a result carrying a name and email, and the activity that sign-in then starts is built as
 * Main2Activity. Between steps, settle lets main-thread posts and background threads progress. The
 * dashboard's texts and a PNG of its decor view are then written out, and the server is stopped in
 * finally even if a step throws.
 */
package com.ixrimex.mysilhouette;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a device would: the stub server stands in for the food and
 * weather services, the manifest's launcher opens, the sign-in is answered as a user would, and
 * the dashboard's texts are printed and its picture written to target/dashboard.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        StubServer.useAsProxy(server);
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcherClass =
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            Activity signIn = Robolectric.buildActivity(launcherClass, launcher).setup().get();
            settle(1);

            // The user taps the sign-in button and signs in.
            signIn.findViewById(R.id.sign_in_button).performClick();
            // Robolectric records the intent the click started for a result, and handing that same
            // intent to receiveResult lets it match the request code, so onActivityResult gets the
            // answer.
            Intent signInIntent = shadowOf(signIn).getNextStartedActivityForResult().intent;
            Intent account = new Intent()
                    .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Alex Martin")
                    .putExtra(GoogleSignInAccount.EXTRA_EMAIL, "alex.martin@example.com");
            // These two extras are the keys the sign-in stub reads to build the signed-in account.
            shadowOf(signIn).receiveResult(signInIntent, Activity.RESULT_OK, account);

            // This is the activity the sign-in screen started after the OK result.
            Intent main = shadowOf(signIn).getNextStartedActivity();
            Main2Activity dashboard = Robolectric.buildActivity(Main2Activity.class, main).setup().get();
            // Five seconds leaves time for the dashboard's background requests through the stub
            // server to finish and post their results.
            settle(5);

            System.out.println("Sign-in screen closed: " + signIn.isFinishing());
            System.out.println("Screen: " + dashboard.getClass().getSimpleName());
            printTexts(dashboard.getWindow().getDecorView());

            View root = dashboard.getWindow().getDecorView();
            // Sized from the laid-out decor view, and createBitmap throws if either size is zero.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            // The path is relative to the working directory, which is the project root under mvn.
            File png = new File("target/dashboard.png");
            FileOutputStream out = new FileOutputStream(png);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Picture: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Lets the main looper and the background tasks run for that many seconds.
     */
    private static void settle(int seconds) throws InterruptedException {
        // Each step is 50 ms, so the loop runs 20 steps per second; settle(5) runs 100 steps.
        // idleFor advances Robolectric's main-looper clock and runs due posts, while the real
        // sleep gives background threads wall-clock time to finish.
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void printTexts(View view) {
        // Buttons extend TextView, so visible button labels are printed too, but empty and hidden
        // texts are not.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        // Children are visited depth-first in child order, so the output follows the layout tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
