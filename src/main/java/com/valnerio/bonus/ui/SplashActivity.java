/*
 * Launch activity with no layout of its own: onCreate immediately starts MainActivity and finishes
 * itself, so going back from MainActivity does not return here.
 */
package com.valnerio.bonus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SplashActivity extends AppCompatActivity {
    public Map<Integer, View> viewCache;

    public SplashActivity() {
        this.viewCache = new LinkedHashMap<>();
    }

    private final void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        navigateToMain();
    }
}
