/*
 * Tests of My account, the list of withdrawal accounts, the Alipay and bank-card forms, and
 * withdrawing, all reached from the main drawer. `open` taps a view, builds the activity from the
 * intent the tap started and runs setup. Controllers of earlier screens are kept, so `back` can
 * bring them to the front again after the screen they started has finished. `list` waits until a
 * `RecyclerView` has the expected number of rows and laid-out children before rows are read by
 * index. Each check compares what the screen shows with `server.state()`, whose seed data here has
 * two accounts, a balance of 1288.5 and two withdrawals.
 */
package com.example.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.AppTestBase;
import com.example.myapplication.R;
import com.example.myapplication.fragment.AddAliFragment;
import com.example.myapplication.fragment.AddCardFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopState;

public class AccountTest extends AppTestBase {

    /** Opens My account from the drawer of the main screen. */
    private ActivityController<MyAccountActivity> myAccount() {
        return open(openMain().findViewById(R.id.re_myacesst), MyAccountActivity.class);
    }

    /**
     * Each call opens a new main screen and a new My account before the account list.
     */
    private ActivityController<AccountListActivity> accountList() {
        return open(myAccount().get().findViewById(R.id.rl_account_manger), AccountListActivity.class);
    }

    /** Clicks the view that opens the screen and starts it, keeping it in hand to come back to. */
    private static <T extends Activity> ActivityController<T> open(View view, Class<T> type) {
        // Robolectric records started activities but does not run them. `started(type)` takes the
        // intent the click issued, and `setup()` runs create, start and resume.
        click(view);
        return Robolectric.buildActivity(type, started(type)).setup();
    }

    /** The screen comes to the front again after the one it started finished. */
    private static void back(ActivityController<?> screen) {
        // Pause and stop are followed by restart, start and resume, the same sequence a device
        // runs when a covered screen returns. Lifecycle-driven reloads therefore run here.
        screen.pause().stop().restart().start().resume();
    }

    /**
     * Rows are read by index, so the first row is 0.
     */
    private static RecyclerView list(Activity a, int id, int rows) {
        RecyclerView list = a.findViewById(id);
        // The adapter can report its rows before layout has created any child views. The wait
        // therefore also requires children, because `getChildAt` reads only laid-out rows.
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
    }

    /**
     * Finds the view anywhere under `parent`. The id must belong to an `EditText`, or the cast
     * throws.
     */
    private static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    private static void type(Activity a, int id, String text) {
        // Searching the decor view covers the whole window of the activity, which is the same
        // scope as `Activity.findViewById`.
        type(a.getWindow().getDecorView(), id, text);
    }

    /**
     * Returns the view of the first attached fragment of the given class. The activity must be a
     * `FragmentActivity`, and an `AssertionError` names the fragment class if none matches.
     */
    private static View form(Activity a, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private ShopState.Account account(int id) {
        // Returns null when no account has the id, which is how deletion is asserted.
        return server.state().accounts.stream().filter(x -> x.id == id).findFirst().orElse(null);
    }

    /** My account shows the server's balance and the withdrawals, newest first. */
    @Test
    public void myAccountShowsBalanceAndHistory() {
        MyAccountActivity a = myAccount().get();
        waitFor(() -> text(a, R.id.tc_banlance).equals("1288.5"));
        RecyclerView log = list(a, R.id.recy_list, 2);
        // The newest withdrawal is row 0, so its amount is shown with a minus sign and two
        // decimals, while row 1 holds the older record's time and status.
        assertEquals("-200.00", text(log.getChildAt(0), R.id.tv_money));
        assertEquals("2024-05-20 15:30:00", text(log.getChildAt(1), R.id.tv_time));
        assertEquals("已到账", text(log.getChildAt(1), R.id.tv_pay_type));
    }

    /** A listed Alipay account is edited and a card deleted; the list shows both on return. */
    @Test
    public void accountListEditsAndDeletes() {
        ActivityController<AccountListActivity> screen = accountList();
        AccountListActivity accounts = screen.get();
        // Row 0 is the seeded Alipay account. Its edit screen is a `BaseFragmentActivity`, filled
        // from that account.
        Activity edit = open(list(accounts, R.id.recy_order, 2).getChildAt(0), BaseFragmentActivity.class).get();
        assertEquals("编辑支付宝", text(edit, R.id.text_title));
        assertEquals("李小厨", text(edit, R.id.edit_aliname));
        assertEquals("13800138000", text(edit, R.id.edit_aliamment));
        type(edit, R.id.edit_aliname, "李大厨");
        click(edit.findViewById(R.id.tv_confirm));
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        // The edit changes the name on the server and keeps the account's type.
        assertEquals("李大厨", account(1).name);
        assertEquals("alipay", account(1).type);
        back(screen);
        // After returning, the list has to reload, so the first row's name shows the edited value.
        waitFor(() -> text(accounts.findViewById(R.id.recy_order), R.id.tv_name).equals("李大厨"));

        // Row 1 is the seeded bank card, and its delete button removes the account from the
        // server.
        Activity card = open(list(accounts, R.id.recy_order, 2).getChildAt(1), BaseFragmentActivity.class).get();
        assertEquals("中国工商银行", text(card, R.id.edit_khcard));
        click(card.findViewById(R.id.tv_delete));
        waitForToast("删除成功");
        assertTrue(card.isFinishing());
        assertNull(account(2));
        back(screen);
        // The list is waited on until exactly one row remains.
        list(accounts, R.id.recy_order, 1);
    }

    /** A bank card added from the account list is saved and listed on return. */
    @Test
    public void addedCardIsSavedAndListed() {
        ActivityController<AccountListActivity> screen = accountList();
        // The list is first waited on at two rows, so the three-row wait after returning really
        // shows the added card.
        list(screen.get(), R.id.recy_order, 2);
        Activity add = open(screen.get().findViewById(R.id.add_manger), AddWithdrawTypeActivity.class).get();
        View card = form(add, AddCardFragment.class);
        type(card, R.id.edit_khmc, "王五");
        type(card, R.id.edit_khcard, "招商银行");
        type(card, R.id.edit_card, "6225880000001111");
        click(card.findViewById(R.id.tv_confirm));
        waitForToast("绑定成功");
        assertTrue(add.isFinishing());
        // The new account gets id 3, after the two seeded ids.
        ShopState.Account saved = account(3);
        assertEquals("bank", saved.type);
        assertEquals("王五 招商银行 6225880000001111", saved.name + " " + saved.bank_name + " " + saved.no);
        back(screen);
        // The new card is appended as the third row, at index 2.
        assertEquals("6225880000001111", text(list(screen.get(), R.id.recy_order, 3).getChildAt(2), R.id.tv_card));
    }

    /** The Alipay form wants the real name, then the account, before it binds an Alipay account. */
    @Test
    public void aliFormChecksNameThenAccount() {
        // The controller is kept so the screen can be destroyed while its request is still
        // outstanding.
        ActivityController<AddWithdrawTypeActivity> screen = open(accountList().get().findViewById(R.id.add_manger), AddWithdrawTypeActivity.class);
        Activity add = screen.get();
        View ali = form(add, AddAliFragment.class);
        type(ali, R.id.edit_aliamment, "ali@example.com");
        click(ali.findViewById(R.id.tv_confirm));
        waitForToast("请输入真实姓名");
        type(ali, R.id.edit_aliname, "赵六");
        type(ali, R.id.edit_aliamment, "");
        click(ali.findViewById(R.id.tv_confirm));
        waitForToast("请输入支付宝账号");
        // Neither refused attempt reached the server, which still has two accounts.
        assertEquals(2, server.state().accounts.size());
        type(ali, R.id.edit_aliamment, "ali@example.com");
        // the shop leaves the form before the reply: the account is bound and that is said
        ali.findViewById(R.id.tv_confirm).performClick();
        // The screen is taken through pause, stop and destroy right after the click. The toast and
        // the saved account show that the reply is still handled after the form is gone.
        screen.pause().stop().destroy();
        waitForToast("绑定成功");
        assertEquals("alipay 赵六 ali@example.com", account(3).type + " " + account(3).name + " " + account(3).no);
    }

    /** The card form wants the holder's name, the bank and the card number, in that order. */
    @Test
    public void cardFormChecksItsThreeFields() {
        Activity add = open(accountList().get().findViewById(R.id.add_manger), AddWithdrawTypeActivity.class).get();
        View card = form(add, AddCardFragment.class);
        // Bank and number are filled first, so the first toast proves the holder's name is checked
        // before them.
        type(card, R.id.edit_khcard, "招商银行");
        type(card, R.id.edit_card, "6225880000001111");
        click(card.findViewById(R.id.tv_confirm));
        waitForToast("请输入开户行名称");
        type(card, R.id.edit_khmc, "王五");
        type(card, R.id.edit_khcard, "");
        click(card.findViewById(R.id.tv_confirm));
        waitForToast("请输入开户银行");
        type(card, R.id.edit_khcard, "招商银行");
        type(card, R.id.edit_card, "");
        click(card.findViewById(R.id.tv_confirm));
        waitForToast("请输入银行卡号");
        // After three refusals the form is still open and the server still has two accounts.
        assertFalse(add.isFinishing());
        assertEquals(2, server.state().accounts.size());
    }

    /** Rules text, then all of the balance to the picked card; My account shows it on return. */
    @Test
    public void withdrawAllToPickedAccount() {
        ActivityController<MyAccountActivity> home = myAccount();
        waitFor(() -> text(home.get(), R.id.tc_banlance).equals("1288.5"));
        WithDarawActivity w = open(home.get().findViewById(R.id.tv_withdraw), WithDarawActivity.class).get();
        // The withdraw screen shows the same balance that My account loaded, placed inside its
        // label.
        assertEquals("可提现余额：1288.5元", text(w, R.id.tv_withdraw_money));
        Activity rules = open(w.findViewById(R.id.imagr_right), ArrmentActivity.class).get();
        assertEquals("提现说明", text(rules, R.id.text_title));
        // The rules text is the server's agreement stored under `shop_ti_desc`.
        assertEquals(server.state().agreements.get("shop_ti_desc"), text(rules, R.id.tv_content));

        // Row 1 of the account list is the seeded card with id 2, which the new withdrawal must
        // carry.
        click(list(w, R.id.recy_list, 2).getChildAt(1));
        // "All" copies the whole balance into the amount field.
        click(w.findViewById(R.id.tv_all));
        assertEquals("1288.5", text(w, R.id.edit_money));
        click(w.findViewById(R.id.tv_confirm));
        waitForToast("提现申请已提交");
        assertTrue(w.isFinishing());
        assertEquals(0.0, server.state().shop.balance, 0);
        // Index 2 is the third withdrawal, the one just made. Its amount is stored with two
        // decimals, 1288.5 becoming "1288.50".
        ShopState.Withdrawal made = server.state().withdrawals.get(2);
        assertEquals("2 1288.50 审核中", made.card_id + " " + made.number + " " + made.status_zh);
        back(home);
        // On return, My account must show the zero balance and, as its first row, the new
        // withdrawal, because the list is newest first.
        waitFor(() -> text(home.get(), R.id.tc_banlance).equals("0.0") && text(home.get(), R.id.tv_money).equals("-1288.50"));
        assertEquals(3, list(home.get(), R.id.recy_list, 3).getAdapter().getItemCount());
    }

    /** Withdrawing wants an amount, then an account; the server refuses more than the balance. */
    @Test
    public void withdrawChecksAmountAndAccount() {
        WithDarawActivity w = open(myAccount().get().findViewById(R.id.tv_withdraw), WithDarawActivity.class).get();
        RecyclerView accounts = list(w, R.id.recy_list, 2);
        click(w.findViewById(R.id.tv_confirm));
        waitForToast("请输入提现金额");
        type(w, R.id.edit_money, "100");
        click(w.findViewById(R.id.tv_confirm));
        waitForToast("请选择提现账户");
        // An account is picked first, so the only remaining refusal is the amount, 5000 against a
        // balance of 1288.5.
        click(accounts.getChildAt(0));
        type(w, R.id.edit_money, "5000");
        click(w.findViewById(R.id.tv_confirm));
        waitForToast("提现金额超出可提现余额");
        assertFalse(w.isFinishing());
        // Neither the balance nor the withdrawals changed on the server.
        assertEquals(1288.5, server.state().shop.balance, 0);
        assertEquals(2, server.state().withdrawals.size());
    }
}
