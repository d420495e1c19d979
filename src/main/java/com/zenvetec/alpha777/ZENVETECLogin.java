/*
 * Signs a registered user in with number and password. Both fields are checked, then sent with the
 * app's subdomain string in one login call. On a true status the returned token is stored under
 * "TOKEN" and the trimmed number under "USERNAME" before activity_mpin opens. The funds screens
 * read these two keys for their calls, so they are written before the next screen starts.
 */
package com.zenvetec.alpha777;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.alpha777.api.RetrofitClient;
import com.zenvetec.alpha777.api.api;
import com.zenvetec.alpha777.model.LoginResponse;
import com.zenvetec.alpha777.model.Login_SendData;
import com.zenvetec.alpha777.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Password login for a registered number. On success the token and number are kept and the user
 * goes on to set an MPIN.
 */
public class ZENVETECLogin extends AppCompatActivity {
    EditText number, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zenvetec_login);
        number = findViewById(R.id.number);
        password = findViewById(R.id.password);
        // Registration passes the number in this extra; a null extra leaves the field empty.
        number.setText(getIntent().getStringExtra("number"));
        // Forgot password opens Mainforget with no extras.
        findViewById(R.id.forgot).setOnClickListener(view -> startActivity(new Intent(this, Mainforget.class)));
        findViewById(R.id.login).setOnClickListener(view -> {
            // The number is trimmed, but the password is sent exactly as typed.
            String mobile = number.getText().toString().trim();
            if (mobile.isEmpty()) {
                Toast.makeText(this, "Fill Phone Number", Toast.LENGTH_SHORT).show();
            } else if (password.getText().toString().isEmpty()) {
                Toast.makeText(this, "Fill Password", Toast.LENGTH_SHORT).show();
            } else {
                api api = RetrofitClient.getRetrofit().create(api.class);
                api.LOGIN_RESPONSE_CALL(new Login_SendData(mobile, password.getText().toString(), getString(R.string.subdomain))).enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        if (response.body() == null) {
                            Toast.makeText(ZENVETECLogin.this, "Unexpected error occurred.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (response.body().isStatus()) {
                            // apply() updates the in-memory preferences at once, so the MPIN
                            // screen started just after can already read both keys.
                            ShareprefManager.setData("TOKEN", response.body().getToken(), ZENVETECLogin.this);
                            // The trimmed input, not a value from the server, is kept as the user
                            // name.
                            ShareprefManager.setData("USERNAME", mobile, ZENVETECLogin.this);
                            // No finish() is called, so this screen stays on the back stack.
                            startActivity(new Intent(ZENVETECLogin.this, activity_mpin.class));
                        } else {
                            // A false status shows the server's message and leaves the fields as
                            // typed.
                            Toast.makeText(ZENVETECLogin.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        Toast.makeText(ZENVETECLogin.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
