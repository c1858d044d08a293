/*
 * Application subclass whose onCreate runs three start-up steps in a fixed order: it configures
 * RatePrefs with SetupBlock, initializes AppBootstrap with the application context, then
 * initializes MobileAds.
 */
package com.valnerio.bonus;

import app.theme.AppBootstrap;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import rating.RatePrefs;

public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        configureSetup();
        AppBootstrap.initialize(getApplicationContext());
        initializeAds();
    }

    private void initializeAds() {
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
    }

    private void configureSetup() {
        RatePrefs.INSTANCE.setup(getApplicationContext(), SetupBlock.INSTANCE);
    }
}
