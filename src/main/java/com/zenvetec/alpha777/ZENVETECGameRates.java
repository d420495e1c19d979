package com.zenvetec.alpha777;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows only the game rates layout. No data is loaded or bound here.
 */
public class ZENVETECGameRates extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static layout only; this screen needs neither the token nor the server.
        setContentView(R.layout.activity_game_rates);
    }
}
