/*
 * Exercises LoginActivity under Robolectric against the server: start-up with a token, the
 * first-start consent dialog with its links and refusal, sending and using a login code, the
 * form's checks, and the agreement links. consentedLogin starts the screen with isfirst at 1 (the
 * value agreeing records) and both location permissions granted. Tests without it get the consent
 * dialog, which consentDialog looks up after running the main looper. Screens the login screen
 * starts are taken with follow. assertText checks the text page, and assertNoOtherMain fails on
 * any further MainActivity intent.
 */
package com.example.myapplication.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.example.myapplication.AppTestBase;
import com.example.myapplication.MainActivity;
import com.example.myapplication.R;
import com.example.myapplication.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

public class LoginActivityTest extends AppTestBase {

    /**
     * Used both to request a code and to look up the code the server issued for it.
     */
    private static final String PHONE = "13800138000";

    @Test
    public void startUpSavesSocketAddressAndOpensMainWithSavedToken() {
        loggedIn();
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Waits until the WEBSOCKEt preference is non-empty, then it must equal the server's
        // socket address.
        waitFor(() -> !"".equals(SharedPreferencesUtils.getInstance().getData("WEBSOCKEt", "")));
        assertEquals(server.socketUrl(), SharedPreferencesUtils.getInstance().getData("WEBSOCKEt", ""));
        waitForToast("当前是测试服");
        follow(MainActivity.class);
        // follow took one MainActivity start. Any other MainActivity intent left in startedScreens
        // fails here.
        assertNoOtherMain();
    }

    /** Agreeing on first start asks for location, records consent and opens Main once. */
    @Test
    public void firstStartAgreeAsksLocationAndOpensMain() {
        // A token but no isfirst value, so the consent dialog still shows.
        SharedPreferencesUtils.getInstance().saveData("access_token", server.issueToken());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DialogFragment dialog = consentDialog(login);
        assertTrue(dialog.getDialog().isShowing());
        // Nothing is started while the dialog waits for an answer.
        assertTrue(startedScreens().isEmpty());
        click(dialog.requireView().findViewById(R.id.user_agree));
        // assertArrayEquals is order-sensitive: coarse must be requested before fine.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(login).getLastRequestedPermission().requestedPermissions);
        // Agreeing records consent as isfirst = 1.
        assertEquals(1, SharedPreferencesUtils.getInstance().getData("isfirst", 0));
        follow(MainActivity.class);
        assertNoOtherMain();
    }

    /** The dialog's links open the server's texts; "不同意" twice (not "我在想想") closes the app. */
    @Test
    public void consentDialogLinksAndRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = consentDialog(login).requireView();
        TextView read = root.findViewById(R.id.user_read);
        // The test relies on the first span opening the merchant agreement and the second the
        // privacy text.
        ClickableSpan[] links = ((Spanned) read.getText()).getSpans(0, read.length(), ClickableSpan.class);
        links[0].onClick(read);
        assertText("商户入驻协议", server.state().agreements.get("shop_login_xie_yi"));
        links[1].onClick(read);
        assertText("隐私协议", server.state().agreements.get("y_s_xie_yi"));

        TextView disagree = root.findViewById(R.id.user_disagree);
        TextView agree = root.findViewById(R.id.user_agree);
        click(disagree);
        // One refusal turns the dialog to a second page whose refuse button reads "不同意并退出".
        assertEquals("不同意并退出", disagree.getText().toString());
        // Tapping the other button there returns to the first page (agree reads "同意", the links
        // visible again). The next refusal therefore counts as a first one again.
        click(agree);
        assertEquals("同意", agree.getText().toString());
        assertEquals(View.VISIBLE, read.getVisibility());
        click(disagree);
        // One refusal on the first page does not kill the process. The second one does.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        click(disagree);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Refusing never records consent and starts no screen.
        assertEquals(0, SharedPreferencesUtils.getInstance().getData("isfirst", 0));
        assertTrue(startedScreens().isEmpty());
    }

    /** The server sends a code for the phone and the button counts down, unclickable. */
    @Test
    public void sendCodeStartsCountdown() {
        LoginActivity login = consentedLogin();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(PHONE);
        TextView send = login.findViewById(R.id.send_code);
        click(send);
        waitForToast("验证码已发送");
        assertNotNull(server.lastCode(PHONE));
        // The button label must reach a seconds value from 50 to 58.
        waitFor(() -> send.getText().toString().matches("5[0-8]s"));
        assertFalse(send.isClickable());
    }

    /** The code the server sent logs the shop in: its token is saved and Main opens. */
    @Test
    public void loginWithServerCodeSavesTokenAndOpensMain() {
        LoginActivity login = consentedLogin();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(PHONE);
        click(login.findViewById(R.id.send_code));
        waitForToast("验证码已发送");
        ((EditText) login.findViewById(R.id.edit_code)).setText(server.lastCode(PHONE));
        ((CheckBox) login.findViewById(R.id.is_agree)).setChecked(true);
        click(login.findViewById(R.id.tv_login));
        waitForToast("登录成功");
        assertTrue(server.isValidToken((String) SharedPreferencesUtils.getInstance().getData("access_token", "")));
        // The server drops the code once it has been used.
        assertNull(server.lastCode(PHONE));
        follow(MainActivity.class);
        // The login screen finishes itself after opening Main.
        assertTrue(login.isFinishing());
    }

    /** Login checks: empty phone, empty code, unticked agreement, and a wrong code from the server. */
    @Test
    public void formChecksRefuseWithToasts() {
        LoginActivity login = consentedLogin();
        View send = login.findViewById(R.id.send_code);
        View submit = login.findViewById(R.id.tv_login);
        click(send);
        // Sending a code and submitting both check the phone first.
        waitForToast("请输入手机号码");
        click(submit);
        waitForToast("请输入手机号码");
        ((EditText) login.findViewById(R.id.edit_phone)).setText(PHONE);
        click(submit);
        waitForToast("请输入验证码");
        ((EditText) login.findViewById(R.id.edit_code)).setText("0000");
        click(submit);
        // The agreement box is checked before the code goes to the server.
        waitForToast("请先阅读并同意协议");
        ((CheckBox) login.findViewById(R.id.is_agree)).setChecked(true);
        click(submit);
        waitForToast("验证码错误");
        // A rejected code saves no token.
        assertEquals("", SharedPreferencesUtils.getInstance().getData("access_token", ""));
        assertTrue(startedScreens().isEmpty());
    }

    /** The login screen's two links show the merchant agreement and the privacy text. */
    @Test
    public void agreementLinksShowServerTexts() {
        LoginActivity login = consentedLogin();
        click(login.findViewById(R.id.tv_usermemment));
        // The same agreement text as the dialog's first link, under a different title on this
        // entry point.
        assertText("商家协议", server.state().agreements.get("shop_login_xie_yi"));
        click(login.findViewById(R.id.tv_yinsi));
        assertText("隐私协议", server.state().agreements.get("y_s_xie_yi"));
    }

    /** Fails if MainActivity was started again. */
    private static void assertNoOtherMain() {
        for (Intent i : startedScreens()) {
            // Intents without a component are skipped; only an explicit MainActivity start fails.
            assertFalse(i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName()));
        }
    }

    private static LoginActivity consentedLogin() {
        SharedPreferencesUtils.getInstance().saveData("isfirst", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static DialogFragment consentDialog(LoginActivity login) {
        // DialogFragment.show commits its transaction asynchronously, so the looper is run first;
        // without a dialog the lookup gives null.
        shadowOf(getMainLooper()).idle();
        return (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("UserPolicyAndPrivacyDialog");
    }

    /** Waits for the text screen the login screen opens and checks its title and text. */
    private static void assertText(String title, String text) {
        // The text page must be the next started screen.
        ArrmentActivity page = follow(ArrmentActivity.class);
        assertEquals(title, ((TextView) page.findViewById(R.id.text_title)).getText().toString());
        assertEquals(text, ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
    }
}
