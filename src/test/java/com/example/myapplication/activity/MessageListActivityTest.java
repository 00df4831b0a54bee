/*
 * Walks the message screens from Main's drawer: the category list with unread marks, a category's
 * messages grouped by day, one message's text page, then clearing all unread marks. At each step
 * the screens are compared with the server's messages and read flags.
 */
package com.example.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.AppTestBase;
import com.example.myapplication.MainActivity;
import com.example.myapplication.R;

import org.junit.Test;

public class MessageListActivityTest extends AppTestBase {

    /** Categories from the drawer, a category's messages and text, then clearing the unread marks. */
    @Test
    public void categoriesMessagesAndClearUnread() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.rl_noticy));
        MessageListActivity list = follow(MessageListActivity.class);
        RecyclerView cates = list.findViewById(R.id.recy_list);
        // One row per category the server holds.
        waitFor(() -> cates.getAdapter().getItemCount() == server.state().message_cates.size());
        View orders = row(cates, 0);
        assertEquals("订单消息", text(orders, R.id.tv_title));
        assertEquals("新订单提醒", text(orders, R.id.tv_text));
        // The is_read view is shown for a category with unread messages; category 1 has none.
        assertEquals(View.VISIBLE, orders.findViewById(R.id.is_read).getVisibility());
        assertEquals(View.GONE, row(cates, 1).findViewById(R.id.is_read).getVisibility());

        click(orders);
        MessageListSecondActivity second = follow(MessageListSecondActivity.class);
        assertEquals("订单消息", text(second.getWindow().getDecorView(), R.id.text_title));
        RecyclerView days = second.findViewById(R.id.recy_list);
        // The category's messages fall into two day groups.
        waitFor(() -> days.getAdapter().getItemCount() == 2);
        View day = row(days, 0);
        assertEquals("2024-06-01", text(day, R.id.tv_time));
        // Each day row holds its own nested list of messages.
        View message = row(day.findViewById(R.id.recy_list), 0);
        assertEquals("新订单提醒", text(message, R.id.tv_stitle));
        // Opening the category marks all of its messages read on the server before any message is
        // tapped.
        assertTrue(server.state().messages.stream().filter(m -> m.cate_id == 1).allMatch(m -> m.is_read == 1));
        click(message);
        ArrmentActivity page = follow(ArrmentActivity.class);
        assertEquals("订单消息", text(page.getWindow().getDecorView(), R.id.text_title));
        assertEquals(server.state().messages.get(0).body, text(page.getWindow().getDecorView(), R.id.tv_content));

        // Category 2 is still unread, so only the opened category was marked.
        assertEquals(View.VISIBLE, row(cates, 2).findViewById(R.id.is_read).getVisibility());
        click(list.findViewById(R.id.tv_clear));
        waitFor(() -> server.state().messages.stream().allMatch(m -> m.is_read == 1));
        // The list screen, still open underneath, updates its mark without being reopened.
        waitFor(() -> row(cates, 2).findViewById(R.id.is_read).getVisibility() == View.GONE);
    }
}
