/*
 * Robolectric tests that drive MainActivity's drawer and shop settings against the test shop
 * server, checking both the screen and `server.state()` after each action. Most tests begin with
 * `openLoaded`, which waits until the shop name is filled in, a sign that the profile reply has
 * been bound. The open/close SwitchButton is driven through `tap`, which sends a real down/up
 * touch pair, while other views use `click`. The business-hour wheels are read and moved through
 * `shownTime` and `pick`, which rely on `main.strings` listing the wheel entries in row order.
 * Tests that need the order socket save its address under the "WEBSOCKEt" key before Main starts,
 * and wait for `settled()` so that late start-up replies cannot land after the step under test.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.example.myapplication.activity.ArrmentActivity;
import com.example.myapplication.activity.ClassifyMangeActivity;
import com.example.myapplication.activity.GoodsManageActivity;
import com.example.myapplication.activity.HallFoodOrderActivity;
import com.example.myapplication.activity.LoginActivity;
import com.example.myapplication.activity.MessageListActivity;
import com.example.myapplication.activity.MyAccountActivity;
import com.example.myapplication.utils.SharedPreferencesUtils;
import com.example.myapplication.utils.WheelView;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import shopserver.ShopState;

public class MainActivityTest extends AppTestBase {

    /**
     * Opens Main and returns only once the profile has filled the shop name, so later text
     * assertions do not race the profile reply.
     */
    private MainActivity openLoaded() {
        MainActivity main = openMain();
        waitFor(() -> text(main, R.id.shop_name).length() > 0);
        return main;
    }

    /**
     * Reads the saved access token, with "" as the default, so a blanked token and a missing one
     * both read as empty for the logout checks.
     */
    private static String token() {
        return (String) SharedPreferencesUtils.getInstance().getData("access_token", "");
    }

    /**
     * Dispatches a full gesture at (5,5): ACTION_DOWN, then ACTION_UP 50 ms later, for views such
     * as the switch here that act on raw touches. The main looper then runs for a second so that
     * posted callbacks and animations finish before the test reads any state.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The wheel's first child holds one TextView per entry, and the row drawn in #333333 is taken
     * as the one shown. Returns null when no row has that colour.
     */
    private static String shownTime(WheelView wheel) {
        ViewGroup rows = (ViewGroup) wheel.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            if (row.getCurrentTextColor() == Color.parseColor("#333333")) return row.getText().toString();
        }
        return null;
    }

    /** Scrolls the wheel to the time and lifts the finger; it settles there. */
    private static void pick(WheelView wheel, MainActivity main, String time) {
        // Every row is taken to be as tall as the first, so the offset is index × height; an entry
        // at index 3 with 40 px rows scrolls to y = 120.
        int height = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
        wheel.scrollTo(0, main.strings.indexOf(time) * height);
        long t = SystemClock.uptimeMillis();
        // No ACTION_DOWN is sent: the lone ACTION_UP after the scroll is what lets the wheel
        // settle, and the looper then runs a second for the settling to finish.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The drawer shows the server's profile of the shop. */
    @Test
    public void drawerShowsShopProfile() {
        MainActivity main = openLoaded();
        click(main.findViewById(R.id.icon_mine));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The decor view is drawn once on a 1080×1920 bitmap before the drawer's open state is
        // checked, and the looper is idled again afterwards for anything the draw posted.
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((DrawerLayout) main.findViewById(R.id.main_drawer_layout)).isDrawerOpen(main.findViewById(R.id.main_left_drawer_layout)));
        ShopState.Shop shop = server.state().shop;
        assertEquals(shop.name, text(main, R.id.shop_name));
        assertEquals(shop.mobile, text(main, R.id.tel_phone));
        // The balance label is the server's balance with the "余额￥" prefix and no formatting of the
        // number.
        assertEquals("余额￥" + shop.balance, text(main, R.id.tv_bannlce));
        // The seeded shop is open, so the switch starts checked; the switch test below ties
        // checked to business_status 1 and unchecked to 0. Both type labels start on their manual
        // texts.
        assertTrue(((SwitchButton) main.findViewById(R.id.sb_read_fire)).isChecked());
        assertEquals("手动接单", text(main, R.id.tv_stakettype));
        assertEquals("手动出餐", text(main, R.id.tv_outtype));
        // The avatar loads asynchronously, so the test waits for a drawable to appear instead of
        // asserting it at once.
        waitFor(() -> ((ImageView) main.findViewById(R.id.round_image)).getDrawable() != null);
    }

    /** A profile the server refuses (expired login) blanks the token and returns to Login. */
    @Test
    public void refusedProfileReturnsToLogin() {
        // A logged-in device whose token the server then refuses: Login is set up with the expired
        // token and starts Main, and Main's profile request is the one refused.
        loggedIn();
        SharedPreferencesUtils.getInstance().saveData("access_token", "expired");
        Robolectric.buildActivity(LoginActivity.class).setup();
        follow(MainActivity.class);
        waitFor(() -> token().isEmpty());
        Intent back = started(LoginActivity.class);
        // Login must be started with FLAG_ACTIVITY_CLEAR_TASK so it replaces Main instead of
        // stacking on top of it.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** Closing the shop closes the order socket, opening it connects it again. */
    @Test
    public void switchClosesAndOpensShopWithItsSocket() {
        // The socket address has to be saved before Main starts, or Main would not connect to the
        // test server's socket.
        SharedPreferencesUtils.getInstance().saveData("WEBSOCKEt", server.socketUrl());
        MainActivity main = openLoaded();
        // every start-up reply is in, the profile's own echo of the open state among them
        waitFor(() -> server.socketConnected() && settled());
        SwitchButton open = main.findViewById(R.id.sb_read_fire);
        // Closing must both set business_status 0 on the server and drop the socket; reopening
        // must restore both.
        tap(open);
        waitFor(() -> server.state().shop.business_status == 0 && !server.socketConnected());
        assertFalse(open.isChecked());
        tap(open);
        waitFor(() -> server.state().shop.business_status == 1 && server.socketConnected());
        assertTrue(open.isChecked());
    }

    /** The notice dialog sends the text; an empty one is refused in the dialog. */
    @Test
    public void noticeDialogSetsShopNotice() {
        MainActivity main = openLoaded();
        click(main.findViewById(R.id.re_editnotifty));
        Dialog dialog = dialogWith(R.id.edit_name);
        // Confirming with the field still empty is refused inside the dialog: a toast appears, the
        // dialog stays open and nothing is sent.
        click(dialog.findViewById(R.id.tv_login));
        waitForToast("请输入您的公告");
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("今日满30减5");
        click(dialog.findViewById(R.id.tv_login));
        waitForToast("公告已更新");
        assertEquals("今日满30减5", server.state().shop.notice);
        assertFalse(dialog.isShowing());
    }

    /** Choosing automatic order taking is saved and labelled. */
    @Test
    public void takeTypeDialogSetsAutomatic() {
        MainActivity main = openLoaded();
        click(main.findViewById(R.id.re_stakettype));
        // In the take-type and out-type dialogs, rela_alipy is the automatic choice (value 1) and
        // rela_flower the manual one (value 2).
        click(dialogWith(R.id.rela_alipy).findViewById(R.id.rela_alipy));
        waitFor(() -> text(main, R.id.tv_stakettype).equals("自动接单"));
        assertEquals(1, server.state().shop.take_type);
    }

    /** Choosing automatic meal-out is saved and labelled. */
    @Test
    public void outTypeDialogSetsAutomatic() {
        MainActivity main = openLoaded();
        click(main.findViewById(R.id.re_status_out));
        click(dialogWith(R.id.rela_alipy).findViewById(R.id.rela_alipy));
        waitFor(() -> text(main, R.id.tv_outtype).equals("自动出餐"));
        assertEquals(1, server.state().shop.out_type);
    }

    /** Take/out labels: 1 reads automatic from the profile, the other choice (2) manual. */
    @Test
    public void typeLabelsFollowValueOneOrOther() {
        // Both types are set to 1 on the server before Main opens, so the labels come from the
        // profile and not from a dialog choice.
        server.state().shop.take_type = 1;
        server.state().shop.out_type = 1;
        MainActivity main = openLoaded();
        assertEquals("自动接单", text(main, R.id.tv_stakettype));
        assertEquals("自动出餐", text(main, R.id.tv_outtype));
        click(main.findViewById(R.id.re_stakettype));
        click(dialogWith(R.id.rela_flower).findViewById(R.id.rela_flower));
        waitFor(() -> text(main, R.id.tv_stakettype).equals("手动接单"));
        click(main.findViewById(R.id.re_status_out));
        click(dialogWith(R.id.rela_flower).findViewById(R.id.rela_flower));
        waitFor(() -> text(main, R.id.tv_outtype).equals("手动出餐"));
        assertEquals(2, server.state().shop.take_type);
        assertEquals(2, server.state().shop.out_type);
    }

    /** The wheels open on the saved whole-hour times and the picked pair is saved. */
    @Test
    public void businessHoursPickedOnWheelsAreSaved() {
        MainActivity main = openLoaded();
        click(main.findViewById(R.id.set_time));
        Dialog dialog = dialogWith(R.id.recy_list);
        WheelView start = dialog.findViewById(R.id.recy_list);
        WheelView end = dialog.findViewById(R.id.recy_list2);
        // The seeded shop's saved hours are 09:00 to 21:00, and both wheels open on them.
        assertEquals("09:00", shownTime(start));
        assertEquals("21:00", shownTime(end));
        // Only the end wheel is moved, so the saved pair keeps the start at 09:00 and takes 22:30
        // as the end.
        pick(end, main, "22:30");
        click(dialog.findViewById(R.id.tv_finish));
        waitForToast("营业时间已更新");
        assertEquals("09:00", server.state().shop.business_start);
        assertEquals("22:30", server.state().shop.business_end);
    }

    /** A shop that has saved no business hours yet opens the wheels on the defaults. */
    @Test
    public void businessHoursOpenBeforeAnyAreSaved() {
        // With both hours null on the server, the wheels fall back to 00:02 and 23:59.
        server.state().shop.business_start = null;
        server.state().shop.business_end = null;
        MainActivity main = openLoaded();
        click(main.findViewById(R.id.set_time));
        Dialog dialog = dialogWith(R.id.recy_list);
        assertEquals("00:02", shownTime(dialog.findViewById(R.id.recy_list)));
        assertEquals("23:59", shownTime(dialog.findViewById(R.id.recy_list2)));
    }

    /** Refused replies: their message is shown and the server keeps its state; a refused open/close logs out. */
    @Test
    public void refusedSettingsShowMessageAndKeepState() {
        MainActivity main = openLoaded();
        click(main.findViewById(R.id.set_time));
        Dialog dialog = dialogWith(R.id.recy_list);
        // Setting the end to the same 09:00 as the start is refused with the server's message, and
        // the saved end stays at 21:00.
        pick(dialog.findViewById(R.id.recy_list2), main, "09:00");
        click(dialog.findViewById(R.id.tv_finish));
        waitForToast("开始时间和结束时间不能相同");
        assertEquals("21:00", server.state().shop.business_end);

        // From here on the token is refused, so the take-type change fails with "请先登录", and both
        // the label and take_type 2 stay as they were.
        SharedPreferencesUtils.getInstance().saveData("access_token", "expired");
        click(main.findViewById(R.id.re_stakettype));
        click(dialogWith(R.id.rela_alipy).findViewById(R.id.rela_alipy));
        waitForToast("请先登录");
        assertEquals("手动接单", text(main, R.id.tv_stakettype));
        assertEquals(2, server.state().shop.take_type);

        // A refused open/close logs out instead: the token is blanked, business_status stays 1 and
        // Login starts.
        tap(main.findViewById(R.id.sb_read_fire));
        waitFor(() -> token().isEmpty());
        assertEquals(1, server.state().shop.business_status);
        started(LoginActivity.class);
    }

    /** Customer service shows the server's number and dials it. */
    @Test
    public void customerServiceDialsConfiguredNumber() {
        MainActivity main = openLoaded();
        click(main.findViewById(R.id.re_servicr));
        Dialog dialog = dialogWith(R.id.tv_phone);
        // The dialog's number is the server's "shop_ke_fu" config value; confirming opens the
        // dialer with it as a tel: URI.
        String number = server.state().config.get("shop_ke_fu");
        assertEquals(number, ((TextView) dialog.findViewById(R.id.tv_phone)).getText().toString());
        click(dialog.findViewById(R.id.tv_login));
        // The intent must be ACTION_DIAL, which only opens the dialer and does not place the call.
        Intent dial = started(i -> Intent.ACTION_DIAL.equals(i.getAction()));
        assertEquals("tel:" + number, dial.getDataString());
    }

    /** The drawer opens the user agreement and the privacy text. */
    @Test
    public void drawerOpensAgreements() {
        MainActivity main = openLoaded();
        assertAgreementOpens(main, R.id.rl_user_, "用户协议", "reg_xie_yi");
        assertAgreementOpens(main, R.id.rl_user_yinsi, "隐私协议", "y_s_xie_yi");
    }

    /**
     * Clicks the drawer entry, follows the ArrmentActivity it starts, and checks the page title
     * and that its body equals the server's agreement text stored under the given type key.
     */
    private void assertAgreementOpens(MainActivity main, int entry, String title, String type) {
        click(main.findViewById(entry));
        ArrmentActivity page = follow(ArrmentActivity.class);
        assertEquals(title, text(page, R.id.text_title));
        assertEquals(server.state().agreements.get(type), text(page, R.id.tv_content));
    }

    /** Log out and cancel account each close the socket, blank the token and show Login. */
    @Test
    public void logoutAndCancelAccountReturnToLogin() {
        SharedPreferencesUtils.getInstance().saveData("WEBSOCKEt", server.socketUrl());
        // Each of the two buttons gets a fresh Main, since the first pass finishes the activity it
        // used.
        for (int id : new int[]{R.id.login_out, R.id.login_zhuxiao}) {
            MainActivity main = openLoaded();
            // every start-up reply is in, so that none comes after the logout and opens Login again
            waitFor(() -> server.socketConnected() && settled());
            click(main.findViewById(id));
            // The token is already blank and Main already finishing right after the click, before
            // any reply arrives; only the socket close is waited for.
            assertEquals("", token());
            assertTrue(main.isFinishing());
            follow(LoginActivity.class);
            waitFor(() -> !server.socketConnected());
        }
    }

    /** The unread badge follows the server on start and on each resume. */
    @Test
    public void unreadBadgeFollowsServerOnResume() {
        MainActivity main = openLoaded();
        View badge = main.findViewById(R.id.is_mark);
        // every start-up reply is in, so none read before the change can land after the resume's
        waitFor(() -> badge.getVisibility() == View.VISIBLE && settled());
        // The unread state is changed under the state lock so that the server does not answer an
        // app request halfway through the change.
        synchronized (server.state()) {
            server.state().readAllMessages();
            server.state().readAllNotices("0");
        }
        // Pause followed by resume on the main thread is what makes Main ask the server for the
        // unread counts again.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        });
        waitFor(() -> badge.getVisibility() == View.GONE);
    }

    /** The drawer entries open their screens. */
    @Test
    public void drawerEntriesOpenTheirScreens() {
        MainActivity main = openLoaded();
        // `ids` and `screens` are parallel arrays: the entry at index i must open the screen at
        // index i.
        int[] ids = {R.id.re_myacesst, R.id.rl_stea, R.id.goods_manger, R.id.rl_noticy, R.id.rl_classify_manger};
        Class<?>[] screens = {MyAccountActivity.class, HallFoodOrderActivity.class, GoodsManageActivity.class,
                MessageListActivity.class, ClassifyMangeActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main.findViewById(ids[i]));
            // `asSubclass` turns the Class<?> into the Activity type `follow` takes; the opened
            // screen must not finish itself on start.
            assertFalse(follow(screens[i].asSubclass(Activity.class)).isFinishing());
        }
    }
}
