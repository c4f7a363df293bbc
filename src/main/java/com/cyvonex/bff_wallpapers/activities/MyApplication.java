package com.cyvonex.bff_wallpapers.activities;

import android.app.Application;

import c.a.a.n;
import c.a.a.o;

import com.onesignal.p0;

public class MyApplication extends Application {
    public static final String TAG = MyApplication.class.getSimpleName();
    private static MyApplication instance;
    private o requestQueue;

    /**
     * Null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Created on first use with the application context, then reused.
     */
    public o getRequestQueue() {
        if (this.requestQueue == null)
            this.requestQueue = c.a.a.w.o.a(getApplicationContext());
        return this.requestQueue;
    }

    public <T> void addToRequestQueue(n<T> req) {
        // Every request is tagged with TAG before it is queued.
        req.b(TAG);
        getRequestQueue().a(req);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        p0.n builder = p0.n(this);
        builder.a(true);
        builder.a();
    }
}
