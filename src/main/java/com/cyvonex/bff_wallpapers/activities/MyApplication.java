/*
 * Process-wide singleton that holds one lazily created Volley RequestQueue and starts OneSignal
 * when the application is created. instance is set in onCreate, so getInstance returns null before
 * that.
 */
package com.cyvonex.bff_wallpapers.activities;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.onesignal.OneSignal;

public class MyApplication extends Application {
    public static final String TAG = MyApplication.class.getSimpleName();
    private static MyApplication instance;
    private RequestQueue requestQueue;

    /**
     * The wallpapers API address: system property api.url, or the published address.
     */
    public static String apiUrl() {
        // The property is read on every call, so a later System.setProperty takes effect.
        return System.getProperty("api.url", "https://wallpapers.example/api/");
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (this.requestQueue == null)
            this.requestQueue = Volley.newRequestQueue(getApplicationContext());
        return this.requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // The shared tag lets all requests added here be cancelled together with cancelAll(TAG).
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OneSignal.Builder builder = OneSignal.startInit(this);
        // The option is set on the builder before init, which must come last.
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
    }
}
