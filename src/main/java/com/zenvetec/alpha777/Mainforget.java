/*
 * Runs a two-stage password reset and a support-chat shortcut. The user types a 10-character
 * registered number, which HandleForget sends to the forget endpoint. On success the number card
 * is swapped for a card that takes a 4-character code and a new password typed twice, and
 * HandleForget sends these again as step "1". The view fields are the shared state: the nested
 * listeners and Retrofit callbacks read and clear them. Separately, onCreate asks the server for a
 * contact number and, only if that call succeeds, makes the whatsapp text open a chat with it.
 */
package com.zenvetec.alpha777;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvetec.alpha777.api.RetrofitClient;
import com.zenvetec.alpha777.api.api;
import com.zenvetec.alpha777.model.Forget_Response;
import com.zenvetec.alpha777.model.Forget_SendData;
import com.zenvetec.alpha777.model.RegistrationResponse;
import com.zenvetec.alpha777.model.TransferSendData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Mainforget extends AppCompatActivity {
    TextView back_to_login,whatsapp;
    EditText registered_number;
    /**
     * card_login1 holds the number entry and card_login2 (layout id card_login) holds the code and
     * password entry. progress is shown while a reset request is in flight and hidden again by its
     * callback.
     */
    RelativeLayout card_login1,card_login2,progress;
    TextInputEditText cpassword,npassword,otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainforget);
        card_login1=findViewById(R.id.card_login1);
        card_login2=findViewById(R.id.card_login);
        otp=findViewById(R.id.otp_num);
        whatsapp=findViewById(R.id.whatsapp);
        progress=findViewById(R.id.progress);
        npassword=findViewById(R.id.npassword);
        cpassword=findViewById(R.id.cpassword);
        registered_number=findViewById(R.id.registernumber);

        back_to_login=findViewById(R.id.backlog);
        back_to_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Mainforget.this, ZENVETECLogin.class);
                // NEW_TASK with CLEAR_TASK starts login as the only activity of a fresh task, so
                // Back cannot return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

        });
        AppCompatButton sendnumber=findViewById(R.id.sendnumber);
        sendnumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check comes first so an empty field gets its own message. The next
                // check counts characters only, so any 10-character text, e.g. "9876543210", is
                // sent.
                if(registered_number.getText().toString().isEmpty()){
                    Toast.makeText(Mainforget.this, "Fill Phone Number",Toast.LENGTH_SHORT).show();
                }else {
                    if (registered_number.getText().toString().length() != 10) {
                        Toast.makeText(Mainforget.this, "Invalid Registered Number ",Toast.LENGTH_SHORT).show();
                    }else{
                        // Progress is shown before the call, and both onResponse and onFailure
                        // hide it again.
                        progress.setVisibility(View.VISIBLE);
                        HandleForget("0");
                    }
                }
            }

            // step is "0" to request a code and "1" to submit code and new password. Both steps use
            // the same endpoint and differ only in which fields are filled.
            private void HandleForget(String step) {
                api api= RetrofitClient.getRetrofit().create(api.class);
                Call<Forget_Response> call;
                if(step=="0"){
                   // Forget_SendData takes new password, number, code and subdomain in that order,
                   // as the step "1" call shows. Step "0" leaves the password and code empty.
                   call= api.FORGET_RESPONSE_CALL(new Forget_SendData("",registered_number.getText().toString(),"",getString(R.string.subdomain)));
                }else{
                    call= api.FORGET_RESPONSE_CALL(new Forget_SendData(npassword.getText().toString(),registered_number.getText().toString(),otp.getText().toString(),getString(R.string.subdomain)));
                }
                call.enqueue(new Callback<Forget_Response>() {
                    @Override
                    public void onResponse(Call<Forget_Response> call, Response<Forget_Response> response) {
                        // body() is null for a non-2xx reply, so that case gets the generic
                        // message below. A parsed body with a false status shows the server's own
                        // message instead.
                        if(response.body() != null && response.body().isStatus()){
                            if(step.equals("0")){
                                // After a code request, the code card replaces the number card and
                                // its three fields are cleared of earlier input. The number is
                                // kept, because step "1" sends it again.
                                card_login1.setVisibility(View.GONE);
                                card_login2.setVisibility(View.VISIBLE);
                                otp.setText("");
                                npassword.setText("");
                                cpassword.setText("");
                            }
                            else{
                                // After a completed reset, both cards are hidden and every field,
                                // the number included, is cleared.
                                card_login1.setVisibility(View.GONE);
                                card_login2.setVisibility(View.GONE);
                                otp.setText("");
                                registered_number.setText("");
                                npassword.setText("");
                                cpassword.setText("");

                            }Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                        else if(response.body() != null){
                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                        else {
                            Toast.makeText(getApplicationContext(), "Unexpected error occurred.", Toast.LENGTH_LONG).show();
                        }progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<Forget_Response> call, Throwable t) {
                        // Network or conversion failures land here. The cards stay as they were,
                        // so the user can retry.
                        progress.setVisibility(View.GONE);
                        Toast.makeText(Mainforget.this, "Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
                    }
                });
                // The verify button gets its listener only here, so it has none until a code
                // request is sent. Each HandleForget call sets it again, replacing the previous
                // one.
                AppCompatButton verifynumber=findViewById(R.id.verifynumber);
                verifynumber.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order and only the first failing one is reported. The code
                        // must be exactly 4 characters, so 3 or 5 fail.
                        if(otp.length()!=4){
                            Toast.makeText(Mainforget.this, "Fill Verification Code",Toast.LENGTH_SHORT).show();
                        }else if(npassword.getText().toString().isEmpty()){
                            Toast.makeText(Mainforget.this, "Fill New Password",Toast.LENGTH_SHORT).show();
                        }else if(cpassword.getText().toString().isEmpty()){
                            Toast.makeText(Mainforget.this, "Fill Confirm Password",Toast.LENGTH_SHORT).show();
                        }else if(!(cpassword.getText().toString().equals(npassword.getText().toString()))) {
                            Toast.makeText(Mainforget.this, "New Password And Confirm Password Should be Same",Toast.LENGTH_SHORT).show();
                        }else{
                            progress.setVisibility(View.VISIBLE);
                            // HandleForget only enqueues the request, so login starts at once
                            // without waiting for the reply. The reply's toast uses the
                            // application context and can still appear over the login screen.
                            HandleForget("1");
                            Intent intent=new Intent(Mainforget.this,ZENVETECLogin.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
        // Runs on every creation, apart from the reset flow. Only the third TransferSendData
        // field, the subdomain, is filled.
        api api= RetrofitClient.getRetrofit().create(api.class);
        Call<RegistrationResponse> call=api.WHATSAPP(new TransferSendData("","",getString(R.string.subdomain),"",""));
            call.enqueue(new Callback<RegistrationResponse>() {
                @Override
                public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                    // The tap listener is set only after a successful reply, so until then, or
                    // after a failure, tapping whatsapp does nothing.
                    if(response.body() != null && response.body().isStatus()){
                        whatsapp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try
                                {
                                    // The reply's message is used as the phone number after "+91",
                                    // and the prefilled text is URL-encoded. Java always supports
                                    // UTF-8, so the catch below is not reached in practice.
                                    Uri uri = Uri.parse(

                                            "https://api.whatsapp.com/send?phone=+91" + response.body().getMessage() + "&text="

                                                    + URLEncoder.encode("Hii", "UTF-8"));
                                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                                    PackageManager manager = getPackageManager();

                                    // The com.whatsapp package is tried first. If it is not found,
                                    // the intent goes to com.whatsapp.w4b without a further check.
                                    if(isAppInstalled("com.whatsapp",manager)){
                                        sendIntent.setPackage("com.whatsapp");
                                        startActivity(sendIntent);
                                    }
                                    else{
                                        sendIntent.setPackage("com.whatsapp.w4b");
                                        startActivity(sendIntent);
                                    }
                                }
                                catch (UnsupportedEncodingException e)
                                {

                                    e.printStackTrace();

                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                    // On failure no listener is set, and only this toast reports it.
                    Toast.makeText(Mainforget.this, "No Internet Connection !",Toast.LENGTH_SHORT).show();
                }
            });


        }
    /**
     * getPackageInfo throws NameNotFoundException when the package is not found, and that becomes
     * false. The GET_ACTIVITIES flag only shapes the result, which is discarded.
     */
    private boolean isAppInstalled(String packageName, PackageManager manager) {
        try{
            manager.getPackageInfo(packageName,PackageManager.GET_ACTIVITIES);
            return true;
        }catch (PackageManager.NameNotFoundException ex){
            return false;
        }
    }
}
