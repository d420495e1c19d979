/*
 * Drives the sign-in screens and checks both the toasts and the server's state: the number check
 * on Logins, registration, password login with its kept token and MPIN setup, and password reset
 * through the cards on Logins and through the Mainforget screen. It also covers server failures,
 * the WhatsApp link and the exit dialog. Assertions read server.users and server.codes directly,
 * so they depend on keys such as "pass", "token" and "mpin" in those maps.
 */
package com.zenvetec.alpha777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zenvetec.alpha777.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SignInTest extends AppTest {
    @Test
    public void numberCheckRoutesKnownAndUnknownNumbers() throws Exception {
        Logins logins = launch();
        click(logins, R.id.send_otp_btn);
        assertEquals("Fill Phone Number", toast());
        type(logins, R.id.num_input, "912345678");
        click(logins, R.id.send_otp_btn);
        // The expected text ends in a space, and assertEquals needs it exactly.
        assertEquals("Invalid Registered Number ", toast());
        type(logins, R.id.num_input, NUMBER);
        click(logins, R.id.send_otp_btn);
        // NUMBER is not yet on the server, so the check sends it to registration, carrying the
        // number in the "number" extra.
        Activity registration = next(logins);
        assertEquals(ZENVETECMainActivity.class, registration.getClass());
        assertEquals(NUMBER, registration.getIntent().getStringExtra("number"));
        registered();
        click(logins, R.id.send_otp_btn);
        // Once the number is registered, the same button opens password login instead.
        assertEquals(ZENVETECLogin.class, next(logins).getClass());
    }

    @Test
    public void registrationOpensPasswordLoginAndRefusesATakenNumber() throws Exception {
        Logins logins = launch();
        click(logins, R.id.goregister);
        Activity registration = next(logins);
        type(registration, R.id.number, NUMBER);
        type(registration, R.id.password, "secret");
        click(registration, R.id.register);
        // The server's registration path has no "Fill Name" answer, so this refusal comes from the
        // app.
        assertEquals("Fill Name", toast());
        type(registration, R.id.name, "Asha");
        click(registration, R.id.register);
        Activity login = next(registration);
        assertEquals("Registration successful", toast());
        // The login screen opens with the registered number filled in, and the server keeps the
        // password exactly as typed.
        assertEquals(NUMBER, ((android.widget.TextView) login.findViewById(R.id.number)).getText().toString());
        assertEquals("secret", server.users.get(NUMBER).get("pass"));
        // The registration screen stays usable, and sending the same number again hits the
        // server's already-registered branch.
        click(registration, R.id.register);
        assertEquals("Number already registered", toast());
    }

    @Test
    public void passwordLoginKeepsTokenAndSetsMpin() throws Exception {
        registered();
        Activity login = loginScreen();
        type(login, R.id.password, "wrong");
        click(login, R.id.login);
        // login.php refuses the wrong password and issues no token.
        assertEquals("Invalid number or password", toast());
        type(login, R.id.password, "secret");
        click(login, R.id.login);
        Activity mpin = next(login);
        // login.php gives a fresh random token on each success; the app must keep exactly that one
        // under "TOKEN" and the number under "USERNAME".
        assertEquals(server.users.get(NUMBER).get("token"), ShareprefManager.getData("TOKEN", login));
        assertEquals(NUMBER, ShareprefManager.getData("USERNAME", login));
        type(mpin, R.id.etMpin, "1234");
        type(mpin, R.id.etMpin2, "1235");
        click(mpin, R.id.btnLogin);
        // mpin.php never compares two values, so this mismatch is caught by the app.
        assertEquals("MPINs do not match", toast());
        type(mpin, R.id.etMpin2, "1234");
        click(mpin, R.id.btnLogin);
        assertEquals(ZENVETECMain_Screen.class, next(mpin).getClass());
        // The matching MPIN is stored on the user by mpin.php, and the main screen opens.
        assertEquals("1234", server.users.get(NUMBER).get("mpin"));
    }

    @Test
    public void mpinIsRefusedForAnUnknownToken() throws Exception {
        signedIn();
        // Replacing the server's token leaves the app's kept token unknown, so mpin.php answers
        // "Invalid token".
        server.users.get(NUMBER).put("token", "token-2");
        Activity mpin = Robolectric.setupActivity(activity_mpin.class);
        type(mpin, R.id.etMpin, "1234");
        type(mpin, R.id.etMpin2, "1234");
        click(mpin, R.id.btnLogin);
        assertEquals("Invalid token", toast());
    }

    /** The password screen, as Logins opens it for a registered number. */
    private Activity loginScreen() throws Exception {
        Logins logins = launch();
        type(logins, R.id.num_input, NUMBER);
        click(logins, R.id.send_otp_btn);
        return next(logins);
    }

    @Test
    public void forgotPasswordCardsOnLoginsChangeThePassword() throws Exception {
        registered();
        Logins logins = launch();
        click(logins, R.id.forgot);
        assertEquals(View.VISIBLE, logins.findViewById(R.id.card_login1).getVisibility());
        // While the number card is open, num_input2 is disabled; cancelling re-enables it.
        assertFalse(logins.findViewById(R.id.num_input2).isEnabled());
        click(logins, R.id.cancell);
        assertTrue(logins.findViewById(R.id.num_input2).isEnabled());
        click(logins, R.id.forgot);
        type(logins, R.id.registernumber, NUMBER);
        click(logins, R.id.sendnumber);
        assertEquals("Verification code sent", toast());
        assertEquals(View.VISIBLE, logins.findViewById(R.id.card_login).getVisibility());
        String code = server.codes.get(NUMBER);
        // Picks a code sure to differ from the real one: a real "0000" gets "1111", and any other,
        // say "0472", gets "0000".
        type(logins, R.id.otp_num, code.equals("0000") ? "1111" : "0000");
        type(logins, R.id.npassword, "fresh");
        type(logins, R.id.cpassword, "fresh");
        click(logins, R.id.verfy_btn);
        assertEquals("Invalid verification code", toast());
        // A failed attempt leaves the code in server.codes, since forgot.php removes it only on
        // success, so the right code still works here.
        type(logins, R.id.otp_num, code);
        click(logins, R.id.verfy_btn);
        assertEquals("Password changed", toast());
        assertEquals("fresh", server.users.get(NUMBER).get("pass"));
        assertTrue(logins.findViewById(R.id.num_input).isEnabled());
        click(logins, R.id.forgot);
        type(logins, R.id.registernumber, NUMBER);
        click(logins, R.id.sendnumber);
        assertEquals("Verification code sent", toast());
        click(logins, R.id.cancel);
        // Cancelling on the code card hides it and re-enables num_input2, leaving the second code
        // unused.
        assertEquals(View.GONE, logins.findViewById(R.id.card_login).getVisibility());
        assertTrue(logins.findViewById(R.id.num_input2).isEnabled());
    }

    @Test
    public void forgotPasswordScreenChangesThePassword() throws Exception {
        registered();
        Activity login = loginScreen();
        click(login, R.id.forgot);
        Activity forget = next(login);
        type(forget, R.id.registernumber, NUMBER);
        click(forget, R.id.sendnumber);
        assertEquals("Verification code sent", toast());
        type(forget, R.id.otp_num, server.codes.get(NUMBER));
        type(forget, R.id.npassword, "fresh");
        type(forget, R.id.cpassword, "other");
        click(forget, R.id.verifynumber);
        // forgot.php reads no confirmation value, so this mismatch is caught by the app.
        assertEquals("New Password And Confirm Password Should be Same", toast());
        type(forget, R.id.cpassword, "fresh");
        click(forget, R.id.verifynumber);
        // A successful reset sends the user back to password login; the backlog button does too.
        assertEquals(ZENVETECLogin.class, next(forget).getClass());
        assertEquals("Password changed", toast());
        assertEquals("fresh", server.users.get(NUMBER).get("pass"));
        click(forget, R.id.backlog);
        assertEquals(ZENVETECLogin.class, next(forget).getClass());
    }

    @Test
    public void serverErrorAnswersAreShownWithoutCrashing() throws Exception {
        // Paths under /down/ match no GameServer case, so each request here gets a 404 with no
        // body.
        serveAt("/down/");
        Logins logins = launch();
        type(logins, R.id.num_input, NUMBER);
        click(logins, R.id.send_otp_btn);
        Activity register = next(logins);
        // A failed number check still leads to the registration screen.
        assertEquals(ZENVETECMainActivity.class, register.getClass());
        type(register, R.id.name, "Ravi");
        type(register, R.id.password, "secret");
        click(register, R.id.register);
        assertEquals("Unexpected error occurred.", toast());
        click(logins, R.id.forgot);
        type(logins, R.id.registernumber, NUMBER);
        click(logins, R.id.sendnumber);
        assertEquals("Unexpected error occurred.", toast());
        Activity forget = Robolectric.setupActivity(Mainforget.class);
        type(forget, R.id.registernumber, NUMBER);
        click(forget, R.id.sendnumber);
        assertEquals("Unexpected error occurred.", toast());
        // The reset screen must hide its progress indicator after the failure.
        assertEquals(View.GONE, forget.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void whatsappOpensTheSupportNumber() throws Exception {
        Logins logins = launch();
        View whatsapp = logins.findViewById(R.id.whatsapp);
        // The test polls until the button has a listener, so the click does not come before one is
        // set.
        waitFor(whatsapp::hasOnClickListeners);
        click(logins, R.id.whatsapp);
        Intent intent = shadowOf(logins).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.whatsapp.w4b", intent.getPackage());
        // The link must target WhatsApp Business and the expected support number, with a text
        // parameter after it.
        assertTrue(intent.getDataString().startsWith("https://api.whatsapp.com/send?phone=+919000012345&text="));
    }

    @Test
    public void backShowsTheExitDialog() {
        Logins logins = launch();
        logins.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_no).performClick();
        // No closes the dialog and leaves Logins running; a second back press shows a new dialog,
        // whose Yes finishes Logins.
        assertFalse(dialog.isShowing());
        assertFalse(logins.isFinishing());
        logins.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(logins.isFinishing());
    }
}
