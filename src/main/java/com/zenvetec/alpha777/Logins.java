/*
 * Entry screen that checks a ten-digit phone number with the server and sends the user either to
 * password login or to registration, and skips itself when a session token is already stored.
 * onCreate wires the buttons: the number check calls login(), while the forgot-password cards call
 * HandleForget with step "0" to request a code and step "1" to submit that code with a new
 * password. A separate request fetches the support number used by the WhatsApp card. On Android O
 * and later it also subscribes to a push topic, creates a notification channel and fetches an
 * instance ID token. Every network call is enqueued with Retrofit, and its callback updates views
 * or starts an activity.
 */
package com.zenvetec.alpha777;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.chaos.view.PinView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvetec.alpha777.api.RetrofitClient;
import com.zenvetec.alpha777.api.api;
import com.zenvetec.alpha777.model.Forget_Response;
import com.zenvetec.alpha777.model.Forget_SendData;
import com.zenvetec.alpha777.model.LoginResponse;
import com.zenvetec.alpha777.model.Login_SendData;
import com.zenvetec.alpha777.model.RegistrationResponse;
import com.zenvetec.alpha777.model.TransferSendData;
import com.zenvetec.alpha777.storage.ShareprefManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Logins extends AppCompatActivity {
    RelativeLayout progress;
    CardView card_login2;
    CardView whatsapp;
    EditText num_input2;
    EditText num_input;
    /**
     * Verification code entry; the verify button accepts it only at exactly four characters.
     */
    PinView otp;
    RelativeLayout first;
    TextView resend_btn;
    /**
     * Number typed in the forgot-password card. Both HandleForget steps send it, so it must keep
     * its value from step "0" through step "1"; each cancel handler clears it.
     */
    EditText registered_number;
    TextView change_num;
    /**
     * Forgot-password number card. card_login2, bound to R.id.card_login, is the code and
     * new-password card shown after step "0" succeeds.
     */
    CardView card_login1;
    EditText npassword;
    EditText cpassword;

    int i =0;
    String verificationId;
    ProgressBar progressBar;
    String tokens;

    @Override
    protected void onStart() {
        // A stored TOKEN means a session exists, so the main screen opens in a new task and the
        // current task is cleared. super.onStart() is still called afterwards on this path.
        if (!TextUtils.isEmpty(ShareprefManager.getData("TOKEN",this))) {
            Intent intent = new Intent(this, ZENVETECMain_Screen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }


        super.onStart();
    }

    /**
     * Back never leaves directly; it shows the exit dialog, and only its yes button finishes the
     * activity. The dialog is cancelable, so tapping outside or pressing back again just closes
     * it.
     */
    @Override
    public void onBackPressed() {
        // Start AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(Logins.this);
        // Set options dialog box
        builder.setCancelable(true);
        // Inflated with no parent because the dialog takes the view over through setView.
        View view = getLayoutInflater().inflate(R.layout.exit_dialog, null);
        builder.setView(view);
        AppCompatButton btnYes = view.findViewById(R.id.btn_yes);
        AppCompatButton btnNo = view.findViewById(R.id.btn_no);

        // The dialog is created before the listeners are attached because both handlers capture it
        // in order to dismiss it.
        AlertDialog dialog = builder.create();

        btnYes.setOnClickListener(view12 -> {
            dialog.dismiss();
            Logins.this.finish();
        });

        btnNo.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logins);
        progress = findViewById(R.id.progress);
        card_login2 = findViewById(R.id.card_login);
        num_input = findViewById(R.id.num_input);
        num_input2 = findViewById(R.id.num_input2);
        card_login1 = findViewById(R.id.card_login1);

        whatsapp = findViewById(R.id.whatsapp);
        AppCompatButton send_otp =findViewById(R.id.send_otp_btn);
        otp = findViewById(R.id.otp_num);
        first=findViewById(R.id.first);
        npassword=findViewById(R.id.npassword);
        cpassword=findViewById(R.id.cpassword);
        registered_number=findViewById(R.id.registernumber);



        // Push setup runs only on API 26 and later, where NotificationChannel exists; on older
        // devices this code makes no topic subscription and fetches no token.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FirebaseApp.initializeApp(getApplicationContext());
            FirebaseMessaging.getInstance().subscribeToTopic("alpha777");
            NotificationChannel channel = new NotificationChannel("alpha777", "alpha777", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("alpha777");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);


            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(Task<InstanceIdResult> task) {
                            if (!task.isSuccessful()) {

                                // A failed fetch is only logged, and tokens stays null.
                                Log.d("device id is", task.getException().toString());

                                return;
                            }


                            // Get new Instance ID token. Set asynchronously, so tokens is null
                            // until this callback succeeds.
                            tokens = task.getResult().getToken();
                        }
                    });
        }
        // Checks run in order: an empty field first, then an exact length of 10, so a 9-digit
        // entry shows the invalid-number toast. The spinner is shown first and hidden on each
        // rejected path; on the accepted path login() hides it when its call finishes.
        send_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progress.setVisibility(View.VISIBLE);
                if (num_input.getText().toString().isEmpty()) {
                    progress.setVisibility(View.GONE);
                    Toast.makeText(Logins.this, "Fill Phone Number", Toast.LENGTH_SHORT).show();
                }

                else if(num_input.getText().toString().length()!=10){
                    progress.setVisibility(View.GONE);
                    Toast.makeText(Logins.this, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                }
                else {
                   login();
                }
            }
        });
        TextView txt = findViewById(R.id.goregister);
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Logins.this, ZENVETECMainActivity.class);
                startActivity(intent);
            }
        });
        // Fetches the support number when the screen is created. The WhatsApp card gets a click
        // handler from this code only after an answer with status true, so before that, or after a
        // failure, tapping it does nothing here.
        api api = RetrofitClient.getRetrofit().create(api.class);
        // Only the subdomain field is filled; the other four fields are empty strings.
        Call<RegistrationResponse> call = api.WHATSAPP(new TransferSendData("", "", getString(R.string.subdomain), "", ""));
        call.enqueue(new Callback<RegistrationResponse>() {

            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                if (response.body() != null && response.body().isStatus()) {

                    whatsapp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The server message is used as the phone number with +91 in
                                // front, so a message of 1234567890 gives phone=+911234567890. The
                                // greeting is URL-encoded, which is why
                                // UnsupportedEncodingException has to be caught.
                                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=+91" + response.body().getMessage() + "&text=" + URLEncoder.encode("Hello I want support", "UTF-8"));
                                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                                PackageManager pm = getPackageManager();
                                // Prefers the consumer WhatsApp package and otherwise targets the
                                // business package without checking that it is installed.
                                if (isAppInstalled("com.whatsapp", pm)) {
                                    sendIntent.setPackage("com.whatsapp");
                                    startActivity(sendIntent);

                                } else {
                                    sendIntent.setPackage("com.whatsapp.w4b");
                                    startActivity(sendIntent);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                // Any transport failure is reported as lost connectivity, and the WhatsApp card
                // stays without a handler.
                Toast.makeText(Logins.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        });


        // Opens the number card of the forgot-password flow; the cancel handlers undo this.
        findViewById(R.id.forgot).setOnClickListener(view -> {
            card_login1.setVisibility(View.VISIBLE);
            first.setAlpha(0.5f);
            num_input.setClickable(false);
            num_input.setEnabled(false);
            num_input2.setClickable(false);
            num_input2.setEnabled(false);
        });

        // Closing the number card undoes the forgot handler: it removes the dimming, re-enables
        // both number fields and clears the typed number.
        ImageView close_number_card = findViewById(R.id.cancell);
        close_number_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                card_login1.setVisibility(View.GONE);
                registered_number.setText("");

                first.setAlpha(1);

                num_input.setClickable(true);
                num_input.setEnabled(true);

                num_input2.setClickable(true);
                num_input2.setEnabled(true);
            }
        });

        Button sendotp = findViewById(R.id.sendnumber);
        sendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Step "0" needs exactly 10 characters. Unlike the login check, no spinner is
                // shown on this path.
                if(registered_number.getText().toString().length()!=10){

                    Toast.makeText(Logins.this, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                }else{
                    HandleForget("0");
                }


            }
        });




        // Clears every forgot-password field, including the registered number, so the next attempt
        // has to start again from the number card.
        ImageView close_otp_card = findViewById(R.id.cancel);
        close_otp_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                card_login2.setVisibility(View.GONE);
                registered_number.setText("");
                npassword.setText("");
                otp.setText("");
                cpassword.setText("");

                first.setAlpha(1);

                num_input.setClickable(true);
                num_input.setEnabled(true);

                num_input2.setClickable(true);
                num_input2.setEnabled(true);

            }
        });

        Button verfy_btn=findViewById(R.id.verfy_btn);
        verfy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks stop at the first failure: a four-character code, then a non-empty new
                // password, then a non-empty confirmation, then equality of the two. Only after
                // all of them pass is step "1" sent.
                if (otp.length()!=4){
                    Toast.makeText(Logins.this, "Fill Verification Code", Toast.LENGTH_SHORT).show();
                }
                else if (npassword.getText().toString().isEmpty()) {
                    Toast.makeText(Logins.this, "Fill New Password", Toast.LENGTH_SHORT).show();
                } else if (cpassword.getText().toString().isEmpty()) {
                    Toast.makeText(Logins.this, "Fill Confirm Password", Toast.LENGTH_SHORT).show();
                } else if(!cpassword.getText().toString().equals(npassword.getText().toString()) ){
                    Toast.makeText(Logins.this, "New Password And Confirm Password Should be Same", Toast.LENGTH_SHORT).show();
                }else{
                    HandleForget("1");

                }


            }
        });


    }

    /**
     * Sends one forgot-password request. Step "0" sends only the registered number and the
     * subdomain to ask for a code; step "1" also sends the new password and the code. With status
     * true, step "0" swaps the number card for the code card, and step "1" closes both cards,
     * clears every field and restores the form. Whenever a body arrives, its message is toasted.
     */
    private void HandleForget(String step) {


        api api = RetrofitClient.getRetrofit().create(api.class);

        Call<Forget_Response> call;
        if(step=="0"){

            call = api.FORGET_RESPONSE_CALL(new Forget_SendData("", registered_number.getText().toString(), "",getString(R.string.subdomain)));

        }else{
            // Arguments are the new password, the number, the code and the subdomain; in the step
            // "0" call the first and third are empty.
            call = api.FORGET_RESPONSE_CALL(new Forget_SendData(npassword.getText().toString(), registered_number.getText().toString(), otp.getText().toString(),getString(R.string.subdomain)));

        }

        call.enqueue(new Callback<Forget_Response>() {
            @Override
            public void onResponse(Call<Forget_Response> call, Response<Forget_Response> response) {
                // A status-false answer leaves both cards as they are, so the user can correct the
                // input and retry.
                if (response.body() != null && response.body().isStatus()) {

                    if(step=="0"){
                        card_login1.setVisibility(View.GONE);
                        card_login2.setVisibility(View.VISIBLE);

                        otp.setText("");
                        npassword.setText("");
                        cpassword.setText("");
                    }else{

                        card_login1.setVisibility(View.GONE);
                        card_login2.setVisibility(View.GONE);

                        otp.setText("");
                        npassword.setText("");
                        cpassword.setText("");

                        registered_number.setText("");

                        first.setAlpha(1);

                        num_input.setClickable(true);
                        num_input.setEnabled(true);

                        num_input2.setClickable(true);
                        num_input2.setEnabled(true);
                    }
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                } else if (response.body() != null) {

                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();

                } else {
                    // Retrofit gives a null body for non-2xx responses, so server errors end up
                    // here rather than in the branch above.
                    Toast.makeText(getApplicationContext(), "Unexpected error occurred.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Forget_Response> call, Throwable t) {

                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Checks whether the number is registered. Every outcome starts another activity, so the user
     * always leaves this screen once the call ends. The request sends the trimmed number, while
     * the intent extras carry the raw field text.
     */
    private void login() {
        progress.setVisibility(View.VISIBLE);
        api api = RetrofitClient.getRetrofit().create(api.class);
        Call<LoginResponse> call = api.LOGIN_CHECK(new Login_SendData(num_input.getText().toString().trim(), "", ""));
        call.enqueue(new Callback<LoginResponse>() {

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // True means the number is known, so the user goes to password login. False, or an
                // error answer, goes to registration with the number passed along.
                if (response.body() != null && response.body().isStatus()) {

                    Intent intent = new Intent(Logins.this, ZENVETECLogin.class);
                    intent.putExtra("number",num_input.getText().toString());
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(Logins.this, ZENVETECMainActivity.class);
                    intent.putExtra("number",num_input.getText().toString());
                    startActivity(intent);

                }
                progress.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // A network failure is handled like an unknown number: the spinner is hidden and
                // the user goes to registration.
                progress.setVisibility(View.GONE);
                Intent intent = new Intent(Logins.this, ZENVETECMainActivity.class);
                intent.putExtra("number",num_input.getText().toString());
                startActivity(intent);
            }
        });
    }
    /**
     * Reports whether a package is installed by asking for its package info, where
     * NameNotFoundException means it is absent. GET_ACTIVITIES only widens the info returned and
     * does not change the answer.
     */
    private boolean isAppInstalled(String packageName, PackageManager pm) {

        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
