/*
 * Checks the notice screen: notice types shown both as list rows and as tabs with unread marks,
 * the first tab's notices, marking one read, then all, and a fresh start showing no marks. open
 * starts the screen directly and waits until there is one tab per type the server holds. Rows and
 * tabs share positions, so one index checks both.
 */
package com.example.myapplication.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.AppTestBase;
import com.example.myapplication.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NoticyListActivityTest extends AppTestBase {

    /** Types as rows and tabs with unread marks, a type's notices, reading one, then all, then reloading. */
    @Test
    public void noticeTypesNoticesAndMarkAllRead() {
        loggedIn();
        NoticyListActivity screen = open();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        RecyclerView types = screen.findViewById(R.id.recy_list);
        assertEquals("系统公告", text(row(types, 0), R.id.tv_title));
        assertEquals(View.VISIBLE, row(types, 0).findViewById(R.id.text_num).getVisibility());
        assertEquals("活动通知", text(tabs.getTabAt(1).getCustomView(), R.id.text));
        assertEquals(View.VISIBLE, badge(tabs, 0));
        assertEquals(View.VISIBLE, badge(tabs, 1));

        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the first tab's page.
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        RecyclerView notices = page.requireView().findViewById(R.id.recyclerView);
        // The first type has two notices.
        waitFor(() -> notices.getAdapter().getItemCount() == 2);
        View first = row(notices, 0);
        assertEquals("端午节配送安排", text(first, R.id.tv_title));
        assertEquals(server.state().notices.get(0).content, text(first, R.id.tv_content));
        assertEquals("2024-05-30 09:00:00", text(first, R.id.tv_time));
        click(first);
        waitForToast("已读");
        // Only the tapped notice is marked. Notice 2, also unread before, stays at 0.
        assertEquals(1, server.state().notices.get(0).is_read);
        assertEquals(0, server.state().notices.get(2).is_read);

        // The title bar's right action marks every notice read.
        click(screen.findViewById(R.id.text_right));
        waitForToast("全部已读");
        assertEquals(0, server.state().notices.stream().filter(n -> n.is_read == 0).count());
        // Every tab badge and every row count must be hidden.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertEquals(View.GONE, badge(tabs, i));
            assertEquals(View.GONE, row(types, i).findViewById(R.id.text_num).getVisibility());
        }

        // A new screen loads from the server, so the cleared marks must have been stored there.
        NoticyListActivity reloaded = open();
        TabLayout reloadedTabs = reloaded.findViewById(R.id.tab_layout);
        assertEquals(View.GONE, badge(reloadedTabs, 1));
        assertEquals(View.GONE, row(reloaded.findViewById(R.id.recy_list), 1).findViewById(R.id.text_num).getVisibility());
    }

    /** Starts the screen by its intent, as nothing in the app starts it, and waits for its types. */
    private NoticyListActivity open() {
        NoticyListActivity screen = Robolectric.buildActivity(NoticyListActivity.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // The tab count reaches the number of types only after the types have loaded.
        waitFor(() -> tabs.getTabCount() == server.state().notice_types.size());
        return screen;
    }

    private static int badge(TabLayout tabs, int position) {
        // The badge is the text_num view inside the tab's custom view; its visibility is returned.
        return tabs.getTabAt(position).getCustomView().findViewById(R.id.text_num).getVisibility();
    }
}
