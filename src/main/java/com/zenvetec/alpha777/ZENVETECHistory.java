/*
 * Lists payment entries fetched from the server and shares that loading with other list screens
 * through the static load method. onCreate sets the title, then hands the "types" and "para"
 * extras to load with a WithdrawAdapter that starts empty. load sets the layout itself, replacing
 * any the caller set, attaches the adapter at once, and fills it only when the async reply
 * arrives.
 */
package com.zenvetec.alpha777;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.alpha777.ZENVETECAdapter.WithdrawAdapter;
import com.zenvetec.alpha777.api.RetrofitClient;
import com.zenvetec.alpha777.api.api;
import com.zenvetec.alpha777.model.PaymentResponse;
import com.zenvetec.alpha777.model.PaymentResponseData;
import com.zenvetec.alpha777.model.PaymentSendData;
import com.zenvetec.alpha777.storage.ShareprefManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Withdraw or add fund history: "type" is the title, "types" the kind of entries, "para" is sent
 * along.
 */
public class ZENVETECHistory extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set before load; the tests expect titles such as "Withdraw History" and
        // "Add Fund History".
        setTitle(getIntent().getStringExtra("type"));
        WithdrawAdapter adapter = new WithdrawAdapter(this, new ArrayList<>());
        // adapter::set_list is the show callback, so a successful reply replaces the adapter's
        // list; the adapter goes in separately so load can attach it before any reply.
        load(this, getIntent().getStringExtra("types"), getIntent().getStringExtra("para"), adapter, adapter::set_list);
    }

    /**
     * Shows the list layout with the adapter, then asks payment.php for the user's entries of the
     * given kind and hands them to show.
     */
    static void load(AppCompatActivity activity, String types, String para, RecyclerView.Adapter<?> adapter, Consumer<List<PaymentResponseData>> show) {
        // Each caller gets the same list layout, so R.id.list must exist in activity_history.
        activity.setContentView(R.layout.activity_history);
        RecyclerView list = activity.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        String token = ShareprefManager.getData("TOKEN", activity);
        String username = ShareprefManager.getData("USERNAME", activity);
        api api = RetrofitClient.getRetrofit().create(api.class);
        // Sends token, number, subdomain, types and para; the wallet screen, for example, sends
        // types "wallet" and para "0".
        api.PAYMENTT_RESPONSE_CALL(new PaymentSendData(token, username, activity.getString(R.string.subdomain), types, para)).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // With a null body only a fixed toast shows and the list stays empty.
                if (response.body() == null) {
                    Toast.makeText(activity, "Unexpected error occurred.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a true status hands the data list to show; a false one toasts the server's
                // message and leaves the list as it was.
                if (response.body().isStatus()) {
                    show.accept(response.body().getData());
                } else {
                    Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                // Network and conversion failures show the throwable's message.
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
