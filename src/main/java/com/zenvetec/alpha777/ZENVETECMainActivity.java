/*
 * Creates an account from name, number and password, then hands the number on to password login.
 * The three fields are checked in that order, and the first empty one stops the submit with a
 * toast. Name and number are trimmed, while the password is sent as typed. For any parsed reply
 * the server's message is shown, and only a true status opens ZENVETECLogin.
 */
package com.zenvetec.alpha777;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.alpha777.api.RetrofitClient;
import com.zenvetec.alpha777.api.api;
import com.zenvetec.alpha777.model.RegistrationResponse;
import com.zenvetec.alpha777.model.Registration_SendData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration: name, number and password. A registered number goes on to password login.
 */
public class ZENVETECMainActivity extends AppCompatActivity {
    EditText name, number, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        name = findViewById(R.id.name);
        number = findViewById(R.id.number);
        password = findViewById(R.id.password);
        // Prefilled from an incoming "number" extra if there is one; null leaves the field empty.
        number.setText(getIntent().getStringExtra("number"));
        findViewById(R.id.register).setOnClickListener(view -> {
            // Read once per click and captured by the callback, so the number passed on is the one
            // sent even if the field changes while the call runs.
            String mobile = number.getText().toString().trim();
            if (name.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Fill Name", Toast.LENGTH_SHORT).show();
            } else if (mobile.isEmpty()) {
                Toast.makeText(this, "Fill Phone Number", Toast.LENGTH_SHORT).show();
            } else if (password.getText().toString().isEmpty()) {
                Toast.makeText(this, "Fill Password", Toast.LENGTH_SHORT).show();
            } else {
                api api = RetrofitClient.getRetrofit().create(api.class);
                api.REGISTRATION_RESPONSE_CALL(new Registration_SendData(name.getText().toString().trim(), mobile, password.getText().toString(), getString(R.string.subdomain))).enqueue(new Callback<RegistrationResponse>() {
                    @Override
                    public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                        // A null body gets a fixed text and no navigation.
                        if (response.body() == null) {
                            Toast.makeText(ZENVETECMainActivity.this, "Unexpected error occurred.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Shown before the status check, so the user sees the server's text on
                        // success and on refusal alike.
                        Toast.makeText(ZENVETECMainActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        if (response.body().isStatus()) {
                            Intent intent = new Intent(ZENVETECMainActivity.this, ZENVETECLogin.class);
                            // ZENVETECLogin reads this extra to prefill its number field.
                            intent.putExtra("number", mobile);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                        // Network or conversion failures show the throwable's message and keep the
                        // user on this screen.
                        Toast.makeText(ZENVETECMainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
