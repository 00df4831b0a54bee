/*
 * Robolectric tests of MainActivity's order screens against the test shop server. Each big type is
 * a tab (`fragmentOne` to `fragmentThree`, each a SonTypeFragment whose ViewPager holds one page
 * per son type), and the tests cover those pages, their row buttons, socket pushes, the new-order
 * sound, location pings and the pickup-code dialogs. The `@Before` method saves the socket address
 * and lets ShadowMediaPlayer play the server's new-order sound. `openSettled` waits until every
 * start-up reply is in and every page of the first tab has listed; `page`, `shows` and `row` then
 * reach pages through the pager adapter and wait for lists and rows to bind. Orders are addressed
 * by the ids the server seeds (1001 to 1012), and `order` reads them under the state lock.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.example.myapplication.activity.LoginActivity;
import com.example.myapplication.activity.QrCodeActivity;
import com.example.myapplication.fragment.AfterSaleFragment;
import com.example.myapplication.fragment.DeliveredFragment;
import com.example.myapplication.fragment.DistributionFragment;
import com.example.myapplication.fragment.SonTypeFragment;
import com.example.myapplication.fragment.WaitingListFragment;
import com.example.myapplication.utils.SharedPreferencesUtils;
import com.example.myapplication.utils.WebSocketManager;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.client.android.Intents;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.IntStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import shopserver.ShopState;

public class OrdersTest extends AppTestBase {

    /** A returning shop's device: socket address saved, a one-second new-order sound played as a device plays it. */
    @Before
    public void returningShopDevice() {
        server.state().app_test = 0;
        SharedPreferencesUtils.getInstance().saveData("WEBSOCKEt", server.socketUrl());
        // Registers the sound's URL with ShadowMediaPlayer as 1000 ms long with no preparation
        // delay; without this the shadow player has no media info for that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "files/new_order.wav"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // EMULATE makes calls made in a wrong player state behave as on a device instead of
        // throwing inside the app.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    /** The big types become the tabs, each with a page per son type, counts and waiting badges. */
    @Test
    public void orderTabsShowBigTypesWithSonTypePagesAndCounts() {
        synchronized (server.state()) {
            // Cancelling 1009 empties pickup's pending list, so the pickup tab shows no waiting
            // badge (isHaveTwo GONE) and its pending tab no count.
            server.state().cancelOrder("1009");
        }
        MainActivity main = openSettled();
        assertEquals("外卖", main.rbOne.getText().toString());
        assertEquals("自取", main.rbTwo.getText().toString());
        assertEquals("堂食", main.rbThree.getText().toString());
        assertEquals(View.VISIBLE, main.isHaveOne.getVisibility());
        assertEquals(View.GONE, main.isHaveTwo.getVisibility());
        List<Class<?>> pages = new ArrayList<>();
        // There are six son types in server order. Pages 1 and 4 both use DeliveredFragment, and
        // pages 3 and 5 both use AfterSaleFragment.
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager(main.fragmentOne).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            pages.add(adapter.getItem(i).getClass());
        }
        assertEquals(List.of(WaitingListFragment.class, DeliveredFragment.class, DistributionFragment.class,
                AfterSaleFragment.class, DeliveredFragment.class, AfterSaleFragment.class), pages);
        // Takeaway's pending (tab 0) and in-delivery (tab 2) tabs each show a count of 2, as
        // seeded.
        assertTab(main.fragmentOne, 0, "待接单", "2");
        assertTab(main.fragmentOne, 2, "配送中", "2");

        // Switching big type swaps the visible SonTypeFragment; in the pickup tab, tab 2 is
        // labelled 待取餐, not 配送中.
        click(main.rbTwo);
        assertTrue(main.fragmentTwo.isVisible());
        assertFalse(main.fragmentOne.isVisible());
        assertTab(main.fragmentTwo, 0, "待接单", null);
        assertTab(main.fragmentTwo, 2, "待取餐", "1");
    }

    /** Fewer big types than tabs: the empty tab keeps the shown one; an unknown son type gets no tab or page. */
    @Test
    public void missingBigTypeAndUnknownSonType() {
        synchronized (server.state()) {
            // Dropping the third big type leaves two tabs. The unknown son type 7 is inserted at
            // position 3 of the first big type's list.
            server.state().order_types.remove(2);
            ShopState.SonType unknown = new ShopState.SonType();
            unknown.son_type_id = 7;
            unknown.son_type_name = "预约";
            server.state().order_types.get(0).son_type.add(3, unknown);
        }
        MainActivity main = openMain();
        // The test waits on its own condition instead of `openSettled`, which also requires
        // `fragmentThree`.
        waitFor(() -> main.fragmentTwo != null && main.fragmentOne.isVisible() && settled());
        // Still six pages: son type 7 gets no page, so after-sale stays at index 3 and cancelled
        // at index 5.
        assertEquals(6, pager(main.fragmentOne).getAdapter().getCount());
        assertTab(main.fragmentOne, 3, "售后", "1");
        assertTab(main.fragmentOne, 5, "已取消", "1");
        // The third tab has no big type behind it, so clicking it leaves the first tab visible.
        click(main.rbThree);
        assertTrue(main.fragmentOne.isVisible());
    }

    /** Pending orders: accept moves the order and the pager on, refuse cancels, refresh reloads, 401 logs out. */
    @Test
    public void pendingOrdersAcceptRefuseRefreshAnd401() {
        MainActivity main = openSettled();
        WaitingListFragment waiting = shows(page(main.fragmentOne, 0), 2);
        View first = row(waiting, 0);
        assertEquals("1001", text(first, R.id.tv_order));
        click(first.findViewById(R.id.tv_accept));
        waitForToast("接单成功");
        // Accepting moves 1001 to son type 2 and turns the pager to page 1, which lists accepted
        // orders.
        assertEquals(2, order(1001).son_type_id);
        assertEquals(1, pager(main.fragmentOne).getCurrentItem());
        shows(waiting, 1);

        click(row(waiting, 0).findViewById(R.id.tv_refuse));
        waitForToast("订单已取消");
        // Refusing 1002 cancels it on the server (son type 6) and empties the pending list.
        assertEquals(6, order(1002).son_type_id);
        shows(waiting, 0);

        int id;
        synchronized (server.state()) {
            // The order is placed straight in the server state without a socket push, so only the
            // refresh button brings it into the list.
            id = server.state().placeOrder(1, 2, 1, "顾客", "13700000020", "幸福小区", null, 0).id;
        }
        click(waiting.getView().findViewById(R.id.ll_reasher));
        shows(waiting, 1);
        assertEquals(String.valueOf(id), text(row(waiting, 0), R.id.tv_order));

        SharedPreferencesUtils.getInstance().saveData("access_token", "expired");
        click(waiting.getView().findViewById(R.id.ll_reasher));
        waitForToast("请先登录");
        // The default "x" separates a token saved as "" from a missing key, so the check proves
        // the 401 reply blanked the token.
        assertEquals("", SharedPreferencesUtils.getInstance().getData("access_token", "x"));
        started(LoginActivity.class);
    }

    /** A pull to refresh that meets no server stops its spinner. */
    @Test
    public void refreshWithoutServerStopsSpinner() throws Exception {
        MainActivity main = openSettled();
        WaitingListFragment waiting = shows(page(main.fragmentOne, 0), 2);
        SwipeRefreshLayout spinner = waiting.getView().findViewById(R.id.seifer);
        // With the server down, the refresh request fails. The spinner must still stop, and the
        // list keeps the two orders it had.
        server.shutdown();
        pullToRefresh(spinner);
        waitFor(this::settled);
        assertFalse(spinner.isRefreshing());
        assertEquals(2, listed(waiting));
    }

    /** Accepted, in-delivery and after-sale lists with their buttons: meal out, platform delivery, cancel. */
    @Test
    public void deliveredDistributionAndAfterSaleRowButtons() {
        MainActivity main = openSettled();
        DeliveredFragment delivered = shows(page(main.fragmentOne, 1), 1);
        View accepted = row(delivered, 0);
        assertEquals("5307", text(accepted, R.id.tv_getcode));
        // Meal out moves 1003 from accepted (son type 2) to in delivery (3) and empties the
        // accepted list.
        click(accepted.findViewById(R.id.tv_out_order));
        waitForToast("出餐成功");
        assertEquals(3, order(1003).son_type_id);
        shows(delivered, 0);

        DistributionFragment distribution = shows(page(main.fragmentOne, 2), 2);
        // After the refresh the list also holds 1003, which meal out just moved here, so it shows
        // three rows.
        click(distribution.getView().findViewById(R.id.ll_reasher));
        shows(distribution, 3);
        View noRider = row(distribution, 1);
        assertEquals("1004", text(noRider, R.id.tv_order));
        // Order 1004 has no rider, so its button offers a platform request. After the request the
        // server sets is_help_platform to 1, and the refreshed row shows the new label and the
        // platform rider name.
        assertEquals("请求平台出餐", text(noRider, R.id.tv_out_order));
        click(noRider.findViewById(R.id.ll_type));
        waitForToast("已请求平台出餐");
        assertEquals(1, order(1004).is_help_platform);
        waitFor(() -> "已请求平台出餐".equals(text(row(distribution, 1), R.id.tv_out_order)));
        assertEquals("平台骑手", text(row(distribution, 1), R.id.tv_rider_name));

        AfterSaleFragment afterSale = shows(page(main.fragmentOne, 3), 1);
        View complaint = row(afterSale, 0);
        // After-sale rows hide the ll_type action area; page 4, which also uses a
        // DeliveredFragment, hides it too.
        assertEquals(View.GONE, complaint.findViewById(R.id.ll_type).getVisibility());
        click(complaint.findViewById(R.id.tv_canle_order));
        waitForToast("订单已取消");
        assertEquals(6, order(1006).son_type_id);
        shows(afterSale, 0);
        assertEquals(View.GONE, row(shows(page(main.fragmentOne, 4), 1), 0).findViewById(R.id.ll_type).getVisibility());
    }

    /** Rows bound again to another order show that order's total and rider, not the row's earlier ones. */
    @Test
    public void reboundRowsShowTheirOwnOrdersTotalAndRider() {
        synchronized (server.state()) {
            // Order 1001's total is blanked and 1003 is given rider 张师傅, so these rows differ from
            // the ones their recycled views showed before.
            server.state().order(1001).total_price = "";
        }
        server.riderTake(1003);
        MainActivity main = openSettled();
        WaitingListFragment waiting = shows(page(main.fragmentOne, 0), 2);
        DeliveredFragment delivered = shows(page(main.fragmentOne, 1), 1);
        DistributionFragment distribution = shows(page(main.fragmentOne, 2), 2);
        assertEquals("1002", text(row(waiting, 1), R.id.tv_order));
        assertEquals("张师傅", text(row(delivered, 0), R.id.tv_rider_name));
        assertEquals("张师傅", text(row(distribution, 1), R.id.tv_rider_name));
        // Moving 1002, 1003 and 1005 to new son types makes each refreshed list bind a different
        // order into a row that earlier showed a total or a rider, so a value left from the
        // earlier binding would show up.
        synchronized (server.state()) {
            server.state().order(1002).son_type_id = 2;
            server.state().order(1003).son_type_id = 3;
            server.state().order(1005).son_type_id = 5;
        }
        click(waiting.getView().findViewById(R.id.ll_reasher));
        waitFor(() -> "1001".equals(text(row(waiting, 0), R.id.tv_order)));
        // 1001's blank total must show as "" and not keep the total bound before from 1002.
        assertEquals("", text(row(waiting, 0), R.id.total_price));
        click(delivered.getView().findViewById(R.id.ll_reasher));
        waitFor(() -> order(1002).get_code.equals(text(row(delivered, 0), R.id.tv_getcode)));
        // 1002 has no rider, so the row must show 暂无骑手 and an empty phone instead of 张师傅 from
        // 1003.
        assertEquals("暂无骑手", text(row(delivered, 0), R.id.tv_rider_name));
        assertEquals("", text(row(delivered, 0), R.id.tv_rider_phone));
        click(distribution.getView().findViewById(R.id.ll_reasher));
        waitFor(() -> "1004".equals(text(row(distribution, 1), R.id.tv_order)));
        assertEquals("暂无骑手", text(row(distribution, 1), R.id.tv_rider_name));
    }

    /** A row calls the customer or the rider on the dialer, and says so when no rider took the order. */
    @Test
    public void callCustomerOrRider() {
        MainActivity main = openSettled();
        DistributionFragment distribution = shows(page(main.fragmentOne, 2), 2);
        View noRider = row(distribution, 0);
        // The customer button dials the order's customer phone. The rider button, on an order no
        // rider took, only shows a toast.
        click(noRider.findViewById(R.id.user_go_phone));
        assertDialed("tel:13700000004");
        click(noRider.findViewById(R.id.tv_rider_gophone));
        waitForToast("暂无骑手接单");
        click(row(distribution, 1).findViewById(R.id.tv_rider_gophone));
        assertDialed("tel:13900000001");
    }

    /** Order rows per big type: takeaway shows the address, pickup its time, dine-in its time and seat. */
    @Test
    public void orderRowsShowWhatEachBigTypeNeeds() {
        MainActivity main = openSettled();
        // Takeaway rows show the address block and hide the time block.
        View takeaway = row(shows(page(main.fragmentOne, 0), 2), 0);
        assertEquals(View.VISIBLE, takeaway.findViewById(R.id.rl_address).getVisibility());
        assertEquals(View.GONE, takeaway.findViewById(R.id.rl_time).getVisibility());

        click(main.rbTwo);
        View pickup = row(shows(page(main.fragmentTwo, 0), 1), 0);
        assertEquals(View.GONE, pickup.findViewById(R.id.rl_address).getVisibility());
        assertEquals("自取时间", text(pickup, R.id.tv_type));
        assertEquals(order(1009).to_at, text(pickup, R.id.ziqu_time));

        click(main.rbThree);
        View dineIn = row(shows(page(main.fragmentThree, 0), 1), 0);
        assertEquals("到店时间", text(dineIn, R.id.tv_type));
        // Dine-in time is the order's date and time joined by four spaces; the seat reads as
        // "B01(6)".
        assertEquals(order(1012).to_ymd + "    " + order(1012).to_at, text(dineIn, R.id.ziqu_time));
        assertEquals("B01(6)", text(dineIn, R.id.tv_seat));
        assertEquals(View.VISIBLE, dineIn.findViewById(R.id.rl_seat).getVisibility());
    }

    /** An order a customer places arrives on the socket: the sound plays cycle_count times and the pending list reloads. */
    @Test
    public void newOrderPushSoundsAndReloadsPendingList() {
        MainActivity main = openSettled();
        WaitingListFragment waiting = shows(page(main.fragmentOne, 0), 2);
        // Here the server places the order and pushes it on the socket, unlike
        // `state().placeOrder`, which does not push.
        int id = server.placeOrder();
        waitFor(() -> main.mediaPlayer != null);
        // Six seconds cover the plays, since each play lasts 1 s. The number of starts must equal
        // the server's voice cycle_count.
        assertEquals(server.state().voice.cycle_count, plays(main.mediaPlayer, 6));
        // Once the last play is over, the player must reach END, meaning the app released it.
        waitFor(() -> shadowOf(main.mediaPlayer).getState() == ShadowMediaPlayer.State.END);
        // The push reloads the pending list: three rows, with the new order first.
        shows(waiting, 3);
        assertEquals(String.valueOf(id), text(row(waiting, 0), R.id.tv_order));
    }

    /** Other socket codes: a rider taking an order sounds and reloads; 410 (a newer connection) closes the socket. */
    @Test
    public void riderPushReloadsAndNewerConnectionClosesSocket() {
        MainActivity main = openSettled();
        DeliveredFragment delivered = shows(page(main.fragmentOne, 1), 1);
        assertEquals("暂无骑手", text(row(delivered, 0), R.id.tv_rider_name));
        server.riderTake(1003);
        waitFor(() -> main.mediaPlayer != null);
        assertEquals(server.state().voice.cycle_count, plays(main.mediaPlayer, 6));
        waitFor(() -> "张师傅".equals(text(row(delivered, 0), R.id.tv_rider_name)));

        AtomicBoolean open = new AtomicBoolean();
        // A second connection with a freshly issued token takes over the shop's socket. The server
        // then sends 410 on the app's connection, and the app closes it. The helper connection is
        // opened, then closed, and no connection is left.
        WebSocket other = new OkHttpClient().newWebSocket(new Request.Builder().url(server.socketUrl())
                .header("token", server.issueToken()).build(), new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        open.set(true);
                    }
                });
        waitFor(open::get);
        other.close(1000, null);
        waitFor(() -> !server.socketConnected());
    }

    /** Socket code 401: an expired session heard on the socket blanks the token and opens Login. */
    @Test
    public void expiredSessionOnSocketOpensLogin() {
        openSettled();
        // The server expires every session, which reaches the app as socket code 401.
        server.expireSessions();
        waitForToast("登陆失效，请重新登录");
        assertEquals("", SharedPreferencesUtils.getInstance().getData("access_token", "x"));
        Intent login = started(LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        waitFor(() -> !server.socketConnected());
    }

    /** Once location is allowed, each 5 s location update sends ping_shop, which the server receives. */
    @Test
    public void locationUpdatesPingTheSocketEveryFiveSeconds() {
        MainActivity main = openSettled();
        // Before location is granted, five seconds pass without a single ping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, server.pingCount());
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        // Request code 1 with results 0 (PERMISSION_GRANTED) for both permissions is what starts
        // the location updates.
        main.onRequestPermissionsResult(1, location, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> server.pingCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> server.pingCount() == 2);
        assertEquals(List.of("{\"type\":\"ping_shop\"}", "{\"type\":\"ping_shop\"}"), server.socketMessages());
        // once the screen is gone, the next message on the socket is the app's own, not a ping
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Sent through the app's socket manager after Main is destroyed; it must be the third
        // message, so no ping was sent in the five seconds before it.
        WebSocketManager.getInstance().sendMessage("after");
        waitFor(() -> server.socketMessages().size() == 3);
        assertEquals("after", server.socketMessages().get(2));
    }

    /** Takeaway pickup code: the scan icon starts QrCodeActivity, the scan fills the field, the server checks it. */
    @Test
    public void takeawayPickupCodeScannedAndChecked() {
        MainActivity main = openSettled();
        click(main.findViewById(R.id.waimai_hexiao));
        Dialog dialog = dialogWith(R.id.go_erweima);
        assertEquals("外卖核销", ((TextView) dialog.findViewById(R.id.tv_type)).getText().toString());
        click(dialog.findViewById(R.id.go_erweima));
        Intent scan = started(QrCodeActivity.class);
        // The scan result comes back through Main's activity result, carrying 1010's get_code in
        // Intents.Scan.RESULT.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, order(1010).get_code));
        // "2580" is order 1010's get_code, copied into the dialog's field.
        assertEquals("2580", ((EditText) dialog.findViewById(R.id.edit_name)).getText().toString());
        click(dialog.findViewById(R.id.tv_login));
        // The dialog closes on confirm, before the server's reply; the reply's toast names the
        // order, and 1010 moves to son type 5.
        assertFalse(dialog.isShowing());
        waitForToast("核销成功，订单1010已完成");
        assertEquals(5, order(1010).son_type_id);
    }

    /** The dine-in code dialog is titled 堂食核销, refuses an empty code and closes on confirm. */
    @Test
    public void dineInCodeDialog() {
        MainActivity main = openSettled();
        click(main.findViewById(R.id.tangshi_hexiao));
        Dialog dialog = dialogWith(R.id.go_erweima);
        assertEquals("堂食核销", ((TextView) dialog.findViewById(R.id.tv_type)).getText().toString());
        click(dialog.findViewById(R.id.tv_login));
        waitForToast("请输入核销码");
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edit_name)).setText(order(1011).get_code);
        click(dialog.findViewById(R.id.tv_login));
        assertFalse(dialog.isShowing());
        assertEquals(2, order(1011).son_type_id);
    }

    /**
     * Reads the order under the state lock, since the server thread may be writing it.
     */
    private ShopState.Order order(int id) {
        synchronized (server.state()) {
            return server.state().order(id);
        }
    }

    private static ViewPager pager(SonTypeFragment tab) {
        return tab.getView().findViewById(R.id.view_pager);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(SonTypeFragment tab, int index) {
        return (T) ((FragmentPagerAdapter) pager(tab).getAdapter()).getItem(index);
    }

    /**
     * A null count means the badge must be GONE; otherwise it must be VISIBLE with exactly that
     * text.
     */
    private static void assertTab(SonTypeFragment tab, int index, String name, String count) {
        View view = ((TabLayout) tab.getView().findViewById(R.id.tab_layout)).getTabAt(index).getCustomView();
        assertEquals(name, text(view, R.id.text));
        TextView number = view.findViewById(R.id.text_num);
        assertEquals(count == null ? View.GONE : View.VISIBLE, number.getVisibility());
        if (count != null) assertEquals(count, number.getText().toString());
    }

    /** Opens Main from the launcher and waits for its socket, profile, tabs, the first tab's lists and every reply. */
    private MainActivity openSettled() {
        MainActivity main = openMain();
        waitFor(() -> main.fragmentThree != null && server.socketConnected() && main.shopName.length() > 0 && settled()
                && IntStream.range(0, 6).allMatch(i -> listed(page(main.fragmentOne, i)) > 0));
        return main;
    }

    /**
     * Returns -1 while the page has no view yet, so waits can tell "not created" from an empty
     * list.
     */
    private static int listed(Fragment page) {
        return page.getView() == null ? -1
                : ((RecyclerView) page.getView().findViewById(R.id.recy_list)).getAdapter().getItemCount();
    }

    /** Waits until the page lists n orders. */
    private static <T extends Fragment> T shows(T page, int n) {
        waitFor(() -> listed(page) == n);
        return page;
    }

    /** The row at the position, scrolled into place and laid out. */
    private static View row(Fragment page, int position) {
        RecyclerView list = page.getView().findViewById(R.id.recy_list);
        // The row may be off screen; scrolling to it and waiting for layout to finish ensures a
        // view holder is bound for the position.
        list.scrollToPosition(position);
        waitFor(() -> !list.isLayoutRequested() && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertDialed(String uri) {
        // Checks the last dial intent's tel: URI; ACTION_DIAL only opens the dialer.
        assertEquals(uri, started(i -> Intent.ACTION_DIAL.equals(i.getAction())).getDataString());
    }

    /** Runs the clock for the seconds given and counts how often the player started to play. */
    private static int plays(MediaPlayer player, int seconds) {
        // Samples the player every 100 ms and counts each change into STARTED. For example, 6
        // seconds gives 60 samples. A play shorter than 100 ms could be missed, but the 1000 ms
        // sound cannot.
        ShadowMediaPlayer shadow = shadowOf(player);
        int plays = 0;
        boolean playing = false;
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean now = shadow.getState() == ShadowMediaPlayer.State.STARTED;
            if (now && !playing) plays++;
            playing = now;
        }
        return plays;
    }
}
