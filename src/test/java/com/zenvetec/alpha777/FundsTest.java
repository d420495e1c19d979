/*
 * Drives the funds screens end to end against a GameServer. Each test signs in, reaches the funds
 * screen from the app's start through the b3 button, and then exercises withdraw, add points or
 * bank details. It checks toasts, list rows and what the server stored. firstRow gives the
 * RecyclerView fixed bounds and lays it out by hand so that it creates rows to inspect.
 */
package com.zenvetec.alpha777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.net.URL;
import java.util.Map;
import java.util.Scanner;

public class FundsTest extends AppTest {
    /** The funds hub, reached from the app's start as a signed-in user. */
    private Activity funds() throws Exception {
        signedIn();
        // next(launch()) expects the start screen to open another screen by itself for a kept
        // login; b3 there opens activityfund, the funds screen.
        Activity main = next(launch());
        click(main, R.id.b3);
        return next(main);
    }

    /** The first row that the list screen shows, once the server's entries are there. */
    private static View firstRow(Activity list) throws Exception {
        RecyclerView view = list.findViewById(R.id.list);
        // Waits for the async list reply; if no entry arrives, waitFor fails after its 500 rounds.
        waitFor(() -> view.getAdapter().getItemCount() > 0);
        // Fixed 480 by 800 pixel bounds; the layout pass makes the RecyclerView bind its visible
        // rows, so child 0 is the adapter's first entry.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view.getChildAt(0);
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void withdrawalListsAsPendingInWithdrawHistory() throws Exception {
        Activity funds = funds();
        click(funds, R.id.withdrawfund);
        Activity withdraw = next(funds);
        // Empty amount: no call is made, only the local toast appears.
        click(withdraw, R.id.submit);
        assertEquals("Enter Amount", toast());
        type(withdraw, R.id.amount, "250");
        click(withdraw, R.id.submit);
        assertEquals("Withdraw request submitted", toast());
        // An unserved path makes the server answer with an error, so the body is null and the
        // fixed text shows; the amount is typed again because the successful request cleared the
        // field.
        serveAt("/down/");
        type(withdraw, R.id.amount, "250");
        click(withdraw, R.id.submit);
        assertEquals("Unexpected error occurred.", toast());
        // Switched back before opening the history, which builds its own Retrofit client and reads
        // the property at that moment.
        serveAt("/");
        click(funds, R.id.with);
        Activity history = next(funds);
        assertEquals("Withdraw History", history.getTitle());
        View row = firstRow(history);
        // Only the first withdrawal reached the served path, so one pending entry of 250 is listed
        // as "- 250" in #FFC107.
        assertEquals("- 250", text(row, R.id.amount).getText().toString());
        assertEquals(Color.parseColor("#FFC107"), text(row, R.id.amount).getCurrentTextColor());
        assertEquals("bank", text(row, R.id.type).getText().toString());
    }

    @Test
    public void addPointsPageRecordsAPendingDepositAndComesBack() throws Exception {
        Activity funds = funds();
        click(funds, R.id.addpoint);
        Activity add = next(funds);
        click(add, R.id.submit);
        assertEquals("Enter Amount", toast());
        type(add, R.id.amount, "100");
        click(add, R.id.submit);
        WebView page = add.findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        // Built from the ADDFUND request: token-1 and NUMBER from signedIn, alpha777 from the
        // subdomain string, and the typed 100; orderid changes with the clock, so only the prefix
        // is matched.
        assertTrue(url, url.contains("/pay/index.php?token=token-1&mobile=" + NUMBER + "&subdomain=alpha777&amount=100&orderid="));
        // The page as the WebView would load it.
        String html = new Scanner(new URL(url).openStream()).useDelimiter("\\A").next();
        // The served page must call Android.closeWebView(); the next line makes that call
        // directly, as the page's script would.
        assertTrue(html.contains("Android.closeWebView()"));
        ((JavaScriptInterface) shadowOf(page).getJavascriptInterface("Android")).closeWebView();
        // closeWebView is expected to restart ZENVETECAddPoint with FLAG_ACTIVITY_CLEAR_TOP, as
        // the two asserts below check.
        Activity back = next(add);
        assertEquals(ZENVETECAddPoint.class, back.getClass());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getIntent().getFlags());

        // img8 opens the add fund history, where the new, unpaid deposit shows in #FFC107.
        click(funds, R.id.img8);
        Activity history = next(funds);
        assertEquals("Add Fund History", history.getTitle());
        assertEquals(Color.parseColor("#FFC107"), text(firstRow(history), R.id.amount).getCurrentTextColor());

        // entries.get(0) is this test's deposit, because each test gets a fresh server; markPaid
        // finds it by its orderid.
        Map<String, String> deposit = server.entries.get(0);
        server.markPaid(deposit.get("orderid"));
        click(funds, R.id.b2);
        View row = firstRow(next(funds));
        // Once paid, the wallet screen reached through b2 lists it as "+ 100" in #349738, the
        // colour of received entries.
        assertEquals("+ 100", text(row, R.id.amount).getText().toString());
        assertEquals(Color.parseColor("#349738"), text(row, R.id.amount).getCurrentTextColor());
    }

    @Test
    public void bankDetailsAreSentAndRequired() throws Exception {
        Activity funds = funds();
        click(funds, R.id.bank);
        Activity bank = next(funds);
        click(bank, R.id.submit);
        // The hint of the first required field names it; the other required fields are not
        // reached.
        assertEquals("Fill Account Holder Name", toast());
        int[] ids = {R.id.name, R.id.bankname, R.id.accountno, R.id.ifsc, R.id.branch, R.id.gpay, R.id.phonepay, R.id.paytm};
        // keys line up with ids by index and name the values the server stores per user.
        String[] keys = {"name", "bankname", "accountno", "ifsc", "branch", "gpay", "phonepay", "paytm"};
        for (int i = 0; i < ids.length; i++) {
            type(bank, ids[i], keys[i] + "-value");
        }
        click(bank, R.id.submit);
        // All eight values are typed, so each field, optional ones included, must reach the server
        // under its own key despite UpdateSendData's differing argument order.
        assertEquals("Profile updated", toast());
        for (String key : keys) {
            assertEquals(key + "-value", server.users.get(NUMBER).get(key));
        }
    }
}
