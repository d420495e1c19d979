/*
 * Wires seven views to seven screens by position, so views[i] opens screens[i]. Each click starts
 * its target with FLAG_ACTIVITY_CLEAR_TOP. An instance already in the back stack is then brought
 * forward, and the screens above it are finished.
 */
package com.zenvetec.alpha777;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main screen of a signed-in user: the bottom bar and the entries to notification settings and
 * the passbook.
 */
public class ZENVETECMain_Screen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        // Both arrays must keep the same length and matching order; R.id.homme reopens this
        // screen.
        int[] views = {R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.homme, R.id.notification, R.id.passbook};
        Class<?>[] screens = {bidd.class, ZENVETECWallet.class, activityfund.class, ZENVETECGameRates.class,
                ZENVETECMain_Screen.class, Notification.class, Mainpassbook.class};
        for (int i = 0; i < views.length; i++) {
            Class<?> screen = screens[i];
            findViewById(views[i]).setOnClickListener(view -> {
                Intent intent = new Intent(this, screen);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            });
        }
    }
}
