/*
 * Gets the signed-in account through a silent sign-in and adds the dashboard fragment on first
 * creation, passing it the account's name and mail. It also starts the weather task with itself as
 * the receiver. The fragment calls back with the week's calorie deficit and weight loss, which
 * fill two text views. The weather result picks the toolbar icon. Back goes to a listener the
 * fragment may set, else to the default handling.
 */
package com.ixrimex.mysilhouette;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.ixrimex.mysilhouette.API.Weather_API.JSONWeatherTask;
import com.ixrimex.mysilhouette.API.Weather_API.Weather;
import com.ixrimex.mysilhouette.Interface.AsyncResponse;
import com.ixrimex.mysilhouette.Interface.BaseBackPressedListener;
import com.ixrimex.mysilhouette.Utils.Utils;
import com.ixrimex.mysilhouette.model.IconWeatherHashMap;
import com.ixrimex.mysilhouette.ui.BlankFragment;
import com.ixrimex.mysilhouette.ui.Settings;

/**
 * The main screen that the sign-in opens: the dashboard fragment under the toolbar, with the
 * week's advice and the weather icon.
 */
public class Main2Activity extends AppCompatActivity implements BlankFragment.OnDataSelectedListener, AsyncResponse {

    /**
     * Null until the silent sign-in has a result.
     */
    private GoogleSignInAccount account;
    private BaseBackPressedListener onBackPressedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The account of the sign-in screen, through the same sign-in API.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestProfile()
                .requestEmail()
                .build();
        GoogleApiClient signInClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(signInClient);
        // A cached result is read at once. Otherwise the account arrives later in the callback,
        // and the name and mail read before that are null.
        if (opr.isDone()) {
            account = opr.get().getSignInAccount();
        } else {
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(@NonNull GoogleSignInResult result) {
                    account = result.getSignInAccount();
                }
            });
        }

        // Only on first creation, because after recreation the fragment manager restores the
        // fragment, and adding it again would place a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, BlankFragment.newInstance(getUserName(), getUserMail()))
                    .commit();
        }

        // Runs on every creation, so recreating the screen fetches the weather again.
        new JSONWeatherTask(this, this).execute();
    }

    @Override
    public String getUserName() {
        // Null while the account is unknown.
        return account == null ? null : account.getDisplayName();
    }

    @Override
    public String getUserMail() {
        // Null while the account is unknown.
        return account == null ? null : account.getEmail();
    }

    /**
     * Math.round gives a whole number, for example 512.6 becomes "513 kcal".
     */
    @Override
    public void setCalorieDeficit(Double calorie_deficit) {
        ((TextView) findViewById(R.id.calorie_deficit_week)).setText(
                getString(R.string.calorie_deficit) + " : " + Math.round(calorie_deficit) + " kcal");
    }

    /**
     * Rounded half up to one decimal, for example 0.84 shows as 0.8 followed by the unit given.
     */
    @Override
    public void setWeeklyWeightLoss(Float weight_loss, String unit) {
        ((TextView) findViewById(R.id.weight_loss_week)).setText(
                getString(R.string.weekly_weight_loss) + " : " + Utils.round(weight_loss, 1) + " " + unit);
    }

    @Override
    public void processFinish(Weather output) {
        // Maps the weather service's icon code to a bundled drawable. A code without a drawable
        // leaves the image as it was.
        Drawable icon = new IconWeatherHashMap(this).getParams().get(output.currentCondition.getIcon());
        if (icon != null) {
            ((ImageView) findViewById(R.id.weather_icon)).setImageDrawable(icon);
        }
    }

    public void setOnBackPressedListener(BaseBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    @Override
    public void onBackPressed() {
        // With a listener set, Back pops the fragment back stack or, when the stack is empty,
        // closes the screen.
        if (onBackPressedListener != null) {
            onBackPressedListener.doBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here, and any other item goes to the default handling.
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, Settings.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
