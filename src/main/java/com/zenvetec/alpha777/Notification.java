/*
 * Lets the user turn two notification categories on or off and offers the shared bottom navigation
 * bar. For the starline and gali switches, the saved "1" or "0" value under each ShareprefManager
 * key restores the switch. Each change writes the new value locally first, then sends it to the
 * server's UPDATE call with the stored username and token. The two switches fill different
 * positions of UpdateSendData and leave every other field empty. Buttons b1 to b4 open other
 * screens with CLEAR_TOP, while home restarts the main screen in a fresh task.
 */
package com.zenvetec.alpha777;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.zenvetec.alpha777.api.RetrofitClient;
import com.zenvetec.alpha777.api.UpdateSendData;
import com.zenvetec.alpha777.api.api;
import com.zenvetec.alpha777.model.UpdateResponse;
import com.zenvetec.alpha777.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Notification extends AppCompatActivity {
    SwitchCompat switchButton,galiSwitch,starlineSwitch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        RelativeLayout b1 = findViewById(R.id.b1);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Notification.this, bidd.class);
                // With CLEAR_TOP, if the target is already in the back stack, the activities above
                // it are cleared instead of a second copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        RelativeLayout b3 = findViewById(R.id.b3);
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Notification.this, activityfund.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        RelativeLayout b4 = findViewById(R.id.b4);
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Notification.this, ZENVETECGameRates.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        RelativeLayout b2 = findViewById(R.id.b2);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Notification.this, ZENVETECWallet.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        CardView home=findViewById(R.id.homme);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Notification.this, ZENVETECMain_Screen.class);
                // Home clears the whole task, so the main screen becomes its only activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        switchButton = findViewById(R.id.abcccc1);
        galiSwitch = findViewById(R.id.abcccc2);
        starlineSwitch = findViewById(R.id.abcccc3);
        // TextUtils.isEmpty accepts null as well as an empty string, so equals is reached only
        // with a real value. Anything other than "1" leaves the switch at its layout default.
        if (!TextUtils.isEmpty(ShareprefManager.getData("starlinenotification", this)))
        {
            if (ShareprefManager.getData("starlinenotification", this).equals("1"))
            {
                // setChecked runs before the listener is attached below, so restoring the saved
                // state sends no update to the server.
                starlineSwitch.setChecked(true);
            }
        }
        starlineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String results;
                // buttonView.isChecked() matches the isChecked argument here.
                if (buttonView.isChecked()) {
                    results = "1";
                    // The toggle is enabled
                    Toast.makeText(Notification.this, "Notification ON", Toast.LENGTH_SHORT).show();
                } else {
                    // The toggle is disabled
                    Toast.makeText(Notification.this, "Notification OFF", Toast.LENGTH_SHORT).show();
                    results = "0";
                }
                // The value is saved before the request, so the local value follows the switch
                // even when the server rejects the change or the call fails.
                ShareprefManager.setData("starlinenotification", results, Notification.this);
                api api = RetrofitClient.getRetrofit().create(api.class);
                String token = ShareprefManager.getData("TOKEN", Notification.this);
                String username = ShareprefManager.getData("USERNAME", Notification.this);

                // The starline value goes in the second-to-last argument and the last is left
                // empty. The gali handler below uses the reverse.
                Call<UpdateResponse> call = api.UPDATE(new UpdateSendData(username, token,getString(R.string.subdomain),"","","","","","","","","","","",results,""));
                call.enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                        // Success is silent. Only a server rejection shows its message, an error
                        // answer a general one, and the switch keeps its new position either way.
                        if (response.body() == null) {
                            Toast.makeText(Notification.this, "Unexpected error occurred.", Toast.LENGTH_SHORT).show();
                        } else if (!response.body().isStatus()) {
                            Toast.makeText(Notification.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {
                        // Network or conversion failures show the throwable's message. Neither the
                        // switch nor the stored value is rolled back.
                        Toast.makeText(Notification.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // Uses the same restore-before-listener order as starline, under the galinotification key.
        if(!TextUtils.isEmpty(ShareprefManager.getData("galinotification",this))){
            if (ShareprefManager.getData("galinotification", this).equals("1")){
                galiSwitch.setChecked(true);
            }
        }
        galiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String results;
                if (buttonView.isChecked()) {
                    results= "1";
                    // The toggle is enabled
                    Toast.makeText(Notification.this, "Notification ON", Toast.LENGTH_SHORT).show();
                } else {
                    // The toggle is disabled
                    Toast.makeText(Notification.this, "Notification OFF", Toast.LENGTH_SHORT).show();
                    results= "0";
                }
                ShareprefManager.setData("galinotification", results, Notification.this);
                api api = RetrofitClient.getRetrofit().create(api.class);
                String token = ShareprefManager.getData("TOKEN", Notification.this);
                String username = ShareprefManager.getData("USERNAME", Notification.this);

                // Only the last argument carries the gali value, e.g. "0" when the switch is
                // turned off.
                Call<UpdateResponse> call = api.UPDATE(new UpdateSendData(username, token,getString(R.string.subdomain),"","","","","","","","","","","","",results));
                call.enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                        if (response.body() == null) {
                            Toast.makeText(Notification.this, "Unexpected error occurred.", Toast.LENGTH_SHORT).show();
                        } else if (!response.body().isStatus()) {
                            Toast.makeText(Notification.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {
                        Toast.makeText(Notification.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
