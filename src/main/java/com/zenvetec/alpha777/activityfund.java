/*
 * Serves as the funds hub. Five buttons open the withdraw history, withdrawal, add points, deposit
 * history and bank screens, and the bottom bar matches the other screens, with b3 reopening this
 * screen itself. The two history buttons open the same ZENVETECHistory screen and differ only in
 * the extras they pass. Every target except home is started with CLEAR_TOP, so if one is already
 * in the back stack, the activities above it are cleared rather than a second copy being stacked.
 * Home instead starts the main screen in a fresh task.
 */
package com.zenvetec.alpha777;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class activityfund extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityfund);
        LinearLayout withdrawHistory=findViewById(R.id.with);
        withdrawHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ZENVETECHistory gets a screen title in "type", the record kind ("withdraw" or
                // "deposit") in "types", and "0" in "para".
                Intent intent=new Intent(activityfund.this, ZENVETECHistory.class);
                intent.putExtra("type","Withdraw History");
                intent.putExtra("types","withdraw");
                intent.putExtra("para","0");
                // CLEAR_TOP avoids stacking a second history screen on top of one already in the
                // back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        LinearLayout withdraw=findViewById(R.id.withdrawfund);
        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activityfund.this, ZENVETECWithdrawPoint.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        LinearLayout addpoint=findViewById(R.id.addpoint);
        addpoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activityfund.this, ZENVETECAddPoint.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        LinearLayout depositHistory=findViewById(R.id.img8);
        depositHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same screen as withdraw history, with the deposit record kind and its
                // own title.
                Intent intent=new Intent(activityfund.this, ZENVETECHistory.class);
                intent.putExtra("type","Add Fund History");
                intent.putExtra("types","deposit");
                intent.putExtra("para","0");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        LinearLayout bank = findViewById(R.id.bank);
        bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activityfund.this, ZENVETECBank.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // b1 to b4 and home form the same bottom bar as on the notification screen. b1 opens bidd,
        // b2 the wallet and b4 the game rates.
        RelativeLayout b1=findViewById(R.id.b1);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activityfund.this, bidd.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        RelativeLayout b3=findViewById(R.id.b3);
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Targets this same activity. With CLEAR_TOP alone and a standard launch mode, the
                // running instance is finished and a fresh one created, so the screen reloads.
                Intent intent = new Intent(activityfund.this, activityfund.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        RelativeLayout b4=findViewById(R.id.b4);
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activityfund.this, ZENVETECGameRates.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        RelativeLayout b2=findViewById(R.id.b2);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activityfund.this, ZENVETECWallet.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        CardView home=findViewById(R.id.homme);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activityfund.this, ZENVETECMain_Screen.class);
                // NEW_TASK with CLEAR_TASK ends every activity in the task, this one included, and
                // leaves the main screen as the only one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
}
