/*
 * Collects a user's payout details from eight text fields and sends them, with the kept token and
 * number, in one UPDATE call. Values are read in the order of the ids array, so each id's index
 * decides where its value lands in UpdateSendData. The server's message is then toasted whatever
 * status it reports.
 */
package com.zenvetec.alpha777;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.alpha777.api.RetrofitClient;
import com.zenvetec.alpha777.api.UpdateSendData;
import com.zenvetec.alpha777.api.api;
import com.zenvetec.alpha777.model.UpdateResponse;
import com.zenvetec.alpha777.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bank and wallet numbers that withdrawals are paid to. The first four fields are required.
 */
public class ZENVETECBank extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        // Order matters: indices 0 to 3 are the ones checked for emptiness below, and the UPDATE
        // call picks values by these same indices.
        int[] ids = {R.id.name, R.id.bankname, R.id.accountno, R.id.ifsc, R.id.branch, R.id.gpay, R.id.phonepay, R.id.paytm};
        findViewById(R.id.submit).setOnClickListener(view -> {
            String[] v = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                EditText field = findViewById(ids[i]);
                v[i] = field.getText().toString().trim();
                // Stops at the first empty required field and names it by its hint; with every
                // field empty the toast is "Fill " plus the hint of R.id.name, which the test
                // expects as "Fill Account Holder Name".
                if (i < 4 && v[i].isEmpty()) {
                    Toast.makeText(this, "Fill " + field.getHint(), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            String token = ShareprefManager.getData("TOKEN", this);
            String username = ShareprefManager.getData("USERNAME", this);
            api api = RetrofitClient.getRetrofit().create(api.class);
            // Argument order differs from array order: v[5], v[6], v[7] come first, then v[1],
            // v[2], v[3], v[0], then two empty strings, v[4], and three more empty strings for
            // parameters this screen does not collect.
            api.UPDATE(new UpdateSendData(username, token, getString(R.string.subdomain), v[5], v[6], v[7], v[1], v[2], v[3], v[0], "", "", v[4], "", "", "")).enqueue(new Callback<UpdateResponse>() {
                @Override
                public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                    // Retrofit leaves the body null for a non-2xx reply or an empty one, so a
                    // fixed text is shown instead.
                    if (response.body() == null) {
                        Toast.makeText(ZENVETECBank.this, "Unexpected error occurred.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Shown for both a true and a false status; the form is not cleared either
                    // way.
                    Toast.makeText(ZENVETECBank.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<UpdateResponse> call, Throwable t) {
                    Toast.makeText(ZENVETECBank.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
