/*
 * Sends a withdrawal request for the typed amount, using the kept token and number. The amount
 * only has to be non-empty after trimming and is sent as text. The reply is read as a
 * RegistrationResponse, so only its status and message are used. The server's message is toasted
 * for every parsed reply.
 */
package com.zenvetec.alpha777;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.alpha777.api.RetrofitClient;
import com.zenvetec.alpha777.api.api;
import com.zenvetec.alpha777.model.RegistrationResponse;
import com.zenvetec.alpha777.model.TransferSendData;
import com.zenvetec.alpha777.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for a withdrawal of points to the user's bank account.
 */
public class ZENVETECWithdrawPoint extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        EditText amount = findViewById(R.id.amount);
        findViewById(R.id.submit).setOnClickListener(view -> {
            // Without an amount no call is made, only this local toast.
            if (amount.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Enter Amount", Toast.LENGTH_SHORT).show();
                return;
            }
            String token = ShareprefManager.getData("TOKEN", this);
            String username = ShareprefManager.getData("USERNAME", this);
            api api = RetrofitClient.getRetrofit().create(api.class);
            // The mode is fixed to "bank"; any non-empty text goes as the amount, unparsed.
            api.TRANSFER(new TransferSendData(token, username, getString(R.string.subdomain), amount.getText().toString().trim(), "bank")).enqueue(new Callback<RegistrationResponse>() {
                @Override
                public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                    // A null body, for example from a non-2xx reply, keeps the typed amount.
                    if (response.body() == null) {
                        Toast.makeText(ZENVETECWithdrawPoint.this, "Unexpected error occurred.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(ZENVETECWithdrawPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // Cleared only on a true status, so a refused request can be sent again as
                    // typed.
                    if (response.body().isStatus()) {
                        amount.setText("");
                    }
                }

                @Override
                public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                    Toast.makeText(ZENVETECWithdrawPoint.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
