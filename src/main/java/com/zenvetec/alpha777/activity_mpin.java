/*
 * Sets the user's MPIN. The value is typed twice, checked locally, then sent with the stored token
 * and username to the server's mpins call. Only after the server accepts it is the MPIN saved
 * under the "mpin" key and the main screen opened as the only activity of a new task. Rejections
 * and errors just show a toast and keep this screen.
 */
package com.zenvetec.alpha777;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.alpha777.api.RetrofitClient;
import com.zenvetec.alpha777.api.api;
import com.zenvetec.alpha777.model.mpinResponse;
import com.zenvetec.alpha777.model.mpinsenddata;
import com.zenvetec.alpha777.storage.ShareprefManager;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class activity_mpin extends AppCompatActivity {

    private EditText etMpin, etMpin2;
    private Button btnLogin;
    private CircleImageView logoImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpin);

        etMpin = findViewById(R.id.etMpin);
        etMpin2 = findViewById(R.id.etMpin2);
        btnLogin = findViewById(R.id.btnLogin);
        logoImage = findViewById(R.id.logoImage);



        btnLogin.setOnClickListener(view -> {
            // Both values are trimmed, so surrounding spaces neither count toward the 4 characters
            // nor cause a mismatch.
            String mpin = etMpin.getText().toString().trim();
            String confirmMpin = etMpin2.getText().toString().trim();

            if (!validateMPIN(mpin, confirmMpin)) return;

            saveMPIN(mpin, confirmMpin);
        });
    }

    /**
     * Checks run as empty, then mismatch, then length, and the first failure is reported. For
     * example, "123" and "124" report a mismatch, not the length. Only the character count is
     * checked, not that the characters are digits.
     */
    private boolean validateMPIN(String mpin, String confirmMpin) {
        if (TextUtils.isEmpty(mpin) || TextUtils.isEmpty(confirmMpin)) {
            Toast.makeText(this, "Both fields are required", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!mpin.equals(confirmMpin)) {
            Toast.makeText(this, "MPINs do not match", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (mpin.length() != 4) {
            Toast.makeText(this, "MPIN must be 4 digits", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    private void saveMPIN(String mpin, String confirmMpin) {
        String token = ShareprefManager.getData("TOKEN", this);
        String username = ShareprefManager.getData("USERNAME", this);
        api apiService = RetrofitClient.getRetrofit().create(api.class);
        // mpinsenddata takes token, username and PIN in that order. confirmMpin equals mpin once
        // validation has passed.
        Call<mpinResponse> call = apiService.mpins(new mpinsenddata(token,username,confirmMpin));
        call.enqueue(new Callback<mpinResponse>() {
            @Override
            public void onResponse(Call<mpinResponse> call, Response<mpinResponse> response) {
                if (response.body() != null && response.body().getStatus()) {
                    // The PIN is stored only after the server accepts it, so a rejected PIN never
                    // replaces the local one.
                    ShareprefManager.setData("mpin",confirmMpin,activity_mpin.this);
                    Toast.makeText(activity_mpin.this, "MPIN set successfully!", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(activity_mpin.this, ZENVETECMain_Screen.class);
                    // NEW_TASK with CLEAR_TASK removes this screen from the stack, so Back cannot
                    // return to it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                } else if(response.body() !=null){
                    Toast.makeText(activity_mpin.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                }else{

                    Toast.makeText(activity_mpin.this, "Unexpected error occurred.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<mpinResponse> call, Throwable t) {
                // Network or conversion failures show the throwable's message and leave both
                // fields as typed.
                Toast.makeText(activity_mpin.this, "Request failed: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
