/*
 * Keeps one analytics Tracker for the whole app, created on the first request from the app's
 * GoogleAnalytics instance.
 */
package com.melberia.bangladeshcricket.application;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Holds the one analytics tracker that the screens share.
 */
public class MyApplication extends Application {
    private Tracker mTracker;

    /**
     * Synchronized so that two threads calling at once cannot each create a tracker.
     */
    synchronized public Tracker getTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
        }
        return mTracker;
    }
}
