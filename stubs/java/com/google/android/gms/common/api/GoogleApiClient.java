/* Stand-in for Google Play services' GoogleApiClient, written for this project. There is no service to
   reach: connect() always succeeds, later on the main thread once the client's screen has been
   laid out, and then calls onConnected(null) on every ConnectionCallbacks. */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        int CAUSE_SERVICE_DISCONNECTED = 1;
        int CAUSE_NETWORK_LOST = 2;

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addApi(Api api, Object options) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        // Connections never fail here, so failure listeners are never called.
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        // Nothing is managed automatically: the caller connects and disconnects.
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connecting;
    private boolean connected;
    // Bumped by every connect() and disconnect(), so a stale pending connection is dropped.
    private int attempt;

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = new ArrayList<ConnectionCallbacks>(callbacks);
    }

    public synchronized void connect() {
        if (connecting || connected) {
            return;
        }
        connecting = true;
        final int thisAttempt = ++attempt;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isCurrent(thisAttempt)) {
                    afterLayout(thisAttempt);
                }
            }
        });
    }

    public synchronized void disconnect() {
        attempt++;
        connecting = false;
        connected = false;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized boolean isConnecting() {
        return connecting;
    }

    private synchronized boolean isCurrent(int thisAttempt) {
        return thisAttempt == attempt;
    }

    /** Runs on the main thread: waits for the activity window's layout pass if one is still due. */
    private void afterLayout(final int thisAttempt) {
        final View decor = decorView();
        if (decor == null
                || (decor.isAttachedToWindow() && decor.isLaidOut() && !decor.isLayoutRequested())) {
            finishLater(thisAttempt);
            return;
        }
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                decor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                finishLater(thisAttempt);
            }
        });
    }

    /** Posts again, so what the layout pass posted (such as Spinner selection events) runs first. */
    private void finishLater(final int thisAttempt) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (GoogleApiClient.this) {
                    if (thisAttempt != attempt) {
                        return;
                    }
                    connecting = false;
                    connected = true;
                }
                for (ConnectionCallbacks callback : callbacks) {
                    callback.onConnected(null);
                }
            }
        });
    }

    private View decorView() {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity && ((Activity) c).getWindow() != null) {
            return ((Activity) c).getWindow().peekDecorView();
        }
        return null;
    }
}
