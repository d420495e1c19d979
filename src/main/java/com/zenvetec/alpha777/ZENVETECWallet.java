/*
 * Shows the wallet list by reusing ZENVETECHistory.load with the fixed kind "wallet" and para "0",
 * feeding the entries into a WalletHistoryAdapter.
 */
package com.zenvetec.alpha777;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.alpha777.ZENVETECAdapter.WalletHistoryAdapter;

import java.util.ArrayList;

/**
 * The user's wallet entries, received ones in green.
 */
public class ZENVETECWallet extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WalletHistoryAdapter adapter = new WalletHistoryAdapter(this, new ArrayList<>());
        // No setContentView here, because load sets the layout.
        ZENVETECHistory.load(this, "wallet", "0", adapter, adapter::set_list);
    }
}
