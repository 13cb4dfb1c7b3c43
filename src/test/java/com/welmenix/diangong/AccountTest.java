/*
 * Drives the account screens through Robolectric against the stub server. Each test types into
 * fields and taps buttons, then waits on the main looper for the reply to show as a toast, a
 * popup, a started activity or stored preferences. SMS codes are read back from the server's log,
 * and any users or orders a test needs are put into the server's tables first.
 */
package com.welmenix.diangong;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welmenix.diangong.global.MethodTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs from the login screen: register, log in, recover a password, log out, the unread badge. */
public class AccountTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static LoginActivity loginScreen() {
        // setup() takes the screen through create, start and resume, so its views are ready to
        // type into.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types phone and password on the login screen and taps 登录. */
    private static LoginActivity logIn(String phone, String password) {
        LoginActivity login = loginScreen();
        type(login, R.id.et_Phone, phone);
        type(login, R.id.et_Password, password);
        click(login, R.id.login_bt);
        return login;
    }

    private static void waitForToast(String text) throws Exception {
        // String.valueOf turns a missing toast into "null", so the check just fails and waitFor
        // keeps polling until the text matches or time runs out.
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void registerWithTheSmsCodeLandsOnTheMainScreen() throws Exception {
        unreachable("http"); // the code, the password and the login after go over https only
        LoginActivity login = loginScreen();
        click(login, R.id.rel_s);
        RegisterActivity register = next(login);
        type(register, R.id.et_Phone, "13700000101");
        click(register, R.id.bt_verificationCode);
        // The code is read from the stub server's log, so the request for it must reach the server
        // first; smsCode waits for that.
        type(register, R.id.et_verificationCode, smsCode("13700000101"));
        type(register, R.id.et_Password, "abc123");
        type(register, R.id.et_againPassword, "abc123");
        click(register, R.id.tijiaozhuce);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Answers the popup shown after registering with its btn_false button. The main screen is
        // expected to start only after that.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_false).performClick();
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", MethodTools.getSharePreference(register).getType());
    }

    @Test
    public void registerRefusesAWrongCodeAndAPhoneTaken() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_Phone, "13800000001");
        click(register, R.id.bt_verificationCode);
        // This number is expected to be taken, so asking for its code shows the already-registered
        // toast.
        waitForToast("该手机号已注册");

        type(register, R.id.et_Phone, "13700000102");
        click(register, R.id.bt_verificationCode);
        String code = smsCode("13700000102");
        // Types a code sure to differ from the one sent: if the server sent 000000, 111111 goes
        // in, otherwise 000000.
        type(register, R.id.et_verificationCode, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.et_Password, "abc123");
        type(register, R.id.et_againPassword, "abc123");
        click(register, R.id.tijiaozhuce);
        waitForToast("验证码错误");
    }

    @Test
    public void logInOpensTheMainScreen() throws Exception {
        LoginActivity login = logIn("13900000002", "123456");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Login stores the account's type and id, and both are expected to be "2" for this number.
        assertEquals("2", MethodTools.getSharePreference(login).getType());
        assertEquals("2", MethodTools.getSharePreference(login).getUserid());
    }

    @Test
    public void logInRefusesAWrongPasswordAndAShortPhone() throws Exception {
        // Waits, because the refusal comes back from the server.
        logIn("13900000002", "654321");
        waitForToast("手机号或密码错误");
        logIn("1390000000", "123456");
        // No wait here: the ten-digit number is expected to be rejected on the tap itself, with
        // the toast already showing.
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recoveredPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        // The user is created with password 123456, which is what the later refused login tries.
        newUser("13700000103", "1");
        LoginActivity login = loginScreen();
        click(login, R.id.findpassword);
        FindPasswordActivity find = next(login);
        type(find, R.id.et_Phone, "13700000103");
        click(find, R.id.bt_verificationCode);
        type(find, R.id.et_verificationCode, smsCode("13700000103"));
        type(find, R.id.et_Password, "newpass");
        type(find, R.id.et_againPassword, "newpass");
        click(find, R.id.commit);
        // The recovery screen closing is taken as the sign that the new password was accepted.
        waitFor(find::isFinishing);

        logIn("13700000103", "123456");
        waitForToast("手机号或密码错误");
        LoginActivity again = logIn("13700000103", "newpass");
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
    }

    @Test
    public void logOutFromThePersonalCentreShowsTheLoginScreen() throws Exception {
        MainActivity main = main("13800000001", "1", "1");
        main.findViewById(R.id.wo_ll).performClick();
        // The exit button lives in mTab03, so the test waits until that fragment exists and is
        // visible.
        waitFor(() -> main.mTab03 != null && main.mTab03.isVisible());
        main.findViewById(R.id.exit_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logging out leaves an empty user id in the preferences.
        assertEquals("", MethodTools.getSharePreference(main).getUserid());
    }

    @Test
    public void badgeShowsTheServersUnreadCount() throws Exception {
        JsonObject order = new JsonObject();
        order.addProperty("id", "9001");
        order.addProperty("userid", "90");
        order.addProperty("eid", "91");
        // An order of user 90 that is still unread by that user, which the badge is expected to
        // count.
        order.addProperty("userunread", true);
        // StubServer.start() hands back the running server, so the order lands in the table the
        // app will query.
        StubServer.start().table("orders").add(order);
        MainActivity main = main("13700000190", "1", "90");
        TextView badge = main.findViewById(R.id.newMsg);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }
}
