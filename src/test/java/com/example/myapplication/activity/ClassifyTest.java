/*
 * Tests of category management opened from the main drawer: deleting, editing and adding
 * categories, and the checks both category forms make. `openCategories` waits for the three seeded
 * categories before each test acts. `rowOf` and `names` reuse `GoodsTest` helpers, which lay out
 * the list before reading its rows. Server state is read while holding the monitor of the state
 * object, and each change is checked both on the server and in the list after `backTo` returns to
 * it.
 */
package com.example.myapplication.activity;

import static com.example.myapplication.activity.GoodsTest.column;
import static com.example.myapplication.activity.GoodsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.example.myapplication.AppTestBase;
import com.example.myapplication.MainActivity;
import com.example.myapplication.R;
import com.suke.widget.SwitchButton;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopState;

public class ClassifyTest extends AppTestBase {

    /** The drawer's category list, delete one, edit one, add one; the list follows each change. */
    @Test
    public void listDeleteEditAndAddCategories() {
        ClassifyMangeActivity c = openCategories();
        assertEquals("分类管理", text(c.getWindow().getDecorView(), R.id.text_title));
        // In management mode the selection mark of a row is hidden.
        assertEquals(View.GONE, rowOf(c, "小吃").findViewById(R.id.image_alipy).getVisibility());

        click(rowOf(c, "饮品").findViewById(R.id.classify_del));
        waitForToast("删除成功");
        waitFor(() -> names(c).equals(Arrays.asList("招牌主食", "小吃")));
        // Deleting is a soft delete. The category with id 3 stays on the server with `is_del` set
        // to 1.
        assertEquals(1, category(3).is_del);

        click(rowOf(c, "小吃").findViewById(R.id.classify_edit));
        EditClassifyActivity edit = follow(EditClassifyActivity.class);
        // The edit form is filled from the tapped category, so its sort field shows that
        // category's sort value.
        assertEquals("2", text(edit.getWindow().getDecorView(), R.id.edit_rank));
        SwitchButton shown = edit.findViewById(R.id.sb_read_fire);
        assertTrue(shown.isChecked());
        type(edit, R.id.edit_name, "凉菜");
        type(edit, R.id.edit_rank, "5");
        shown.setChecked(false);
        // The main looper is advanced by one second, so work the switch posted runs before the
        // save reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(edit.findViewById(R.id.go_confirm));
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        ShopState.Category cold = category(2);
        // The switch turned off becomes `is_show` 0, next to the new name and sort.
        assertEquals(Arrays.asList("凉菜", 5, 0), Arrays.asList(cold.name, cold.sort, cold.is_show));
        backTo(c);
        // Only the changed name is asserted here, because both remaining categories keep their
        // places.
        waitFor(() -> names(c).equals(Arrays.asList("招牌主食", "凉菜")));

        click(c.findViewById(R.id.add_manger));
        AddGoodsClassifyActivity add = follow(AddGoodsClassifyActivity.class);
        type(add, R.id.edit_name, "汤品");
        type(add, R.id.edit_rank, "0");
        click(add.findViewById(R.id.go_confirm));
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        // The new category is appended to the server's list at index 3.
        synchronized (server.state()) {
            assertEquals("汤品", server.state().categories.get(3).name);
        }
        backTo(c);
        // With sort 0 the new category heads the list, ahead of the two existing ones.
        waitFor(() -> names(c).equals(Arrays.asList("汤品", "招牌主食", "凉菜")));
    }

    /** Category form checks: both forms refuse an empty name or sort and show the server's refusals; a used category stays. */
    @Test
    public void categoryFormChecks() {
        ClassifyMangeActivity c = openCategories();
        click(rowOf(c, "招牌主食").findViewById(R.id.classify_del));
        // A category that still holds goods is refused by the server, and its `is_del` stays 0.
        waitForToast("该分类下还有商品，无法删除");
        assertEquals(0, category(1).is_del);

        click(c.findViewById(R.id.add_manger));
        AddGoodsClassifyActivity add = follow(AddGoodsClassifyActivity.class);
        click(add.findViewById(R.id.go_confirm));
        waitForToast("请输入分类名称");
        type(add, R.id.edit_name, "小吃");
        click(add.findViewById(R.id.go_confirm));
        waitForToast("请输入分类排序");
        type(add, R.id.edit_rank, "4");
        click(add.findViewById(R.id.go_confirm));
        // Once name and sort are both filled, the server refuses the duplicate name, and the form
        // stays open.
        waitForToast("分类名称已存在");
        assertFalse(add.isFinishing());

        click(rowOf(c, "饮品").findViewById(R.id.classify_edit));
        EditClassifyActivity edit = follow(EditClassifyActivity.class);
        type(edit, R.id.edit_name, "");
        click(edit.findViewById(R.id.go_confirm));
        waitForToast("请输入分类名称");
        type(edit, R.id.edit_name, "小吃");
        type(edit, R.id.edit_rank, "");
        click(edit.findViewById(R.id.go_confirm));
        waitForToast("请输入分类排序");
        synchronized (server.state()) {
            // None of the refused attempts added a category.
            assertEquals(3, server.state().categories.size());
        }
    }

    private ClassifyMangeActivity openCategories() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.rl_classify_manger));
        ClassifyMangeActivity c = follow(ClassifyMangeActivity.class);
        waitFor(() -> names(c).equals(Arrays.asList("招牌主食", "小吃", "饮品")));
        return c;
    }

    private ShopState.Category category(int id) {
        synchronized (server.state()) {
            // A missing id fails the test with an `AssertionError` instead of returning null.
            return server.state().categories.stream().filter(x -> x._id == id).findFirst().orElseThrow(AssertionError::new);
        }
    }

    private static View rowOf(ClassifyMangeActivity c, String name) {
        return GoodsTest.row(c.recyList, R.id.text_name, name);
    }

    private static List<String> names(ClassifyMangeActivity c) {
        return column(c.recyList, r -> text(r, R.id.text_name));
    }
}
