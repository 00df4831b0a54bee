/*
 * Tests of the goods management screen: category tabs, search, pull to refresh, shelving a single
 * product, batch selection, and the add, edit and delete form. `column` measures and lays out a
 * `RecyclerView` at a fixed phone size and reads one value from each child. `row` builds on
 * `column` to find a child by its text, and `ClassifyTest` uses both. `picture` writes a small red
 * PNG, so every picture in a test has the same bytes. Server state is read through `goods()` under
 * the state object's monitor, and category results are passed back to the form by hand in
 * `pickCategory`.
 */
package com.example.myapplication.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.AddImageActivity;
import com.example.myapplication.AppTestBase;
import com.example.myapplication.MainActivity;
import com.example.myapplication.R;
import com.example.myapplication.ZgwApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import shopserver.ShopState;

public class GoodsTest extends AppTestBase {

    /** Category tabs headed by "全部", a tab's goods, search by name, empty results, pull to refresh. */
    @Test
    public void goodsByCategorySearchAndRefresh() throws Exception {
        GoodsManageActivity g = openGoods();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs(g).getChildCount(); i++) {
            // Each tab is a `ViewGroup` whose first child is its `TextView` title.
            titles.add(((TextView) ((ViewGroup) tabs(g).getChildAt(i)).getChildAt(0)).getText().toString());
        }
        assertEquals(Arrays.asList("全部", "招牌主食", "小吃", "饮品"), titles);
        // Child 2 is the third tab, because index 0 is "全部".
        click(tabs(g).getChildAt(2));
        waitFor(() -> rows(g).equals(Arrays.asList("酸辣土豆丝", "卤蛋")));
        search(g, "鸡腿");
        waitFor(() -> rows(g).equals(Arrays.asList("香辣鸡腿堡")));
        search(g, "披萨");
        waitFor(() -> rows(g).isEmpty());
        ((EditText) g.findViewById(R.id.edit_text)).setText("");
        waitFor(() -> rows(g).equals(Arrays.asList("酸辣土豆丝", "卤蛋")));
        // Tab 3 holds no goods until the first product is moved into that category on the server.
        // The refresh then has to reload the list from the server.
        click(tabs(g).getChildAt(3));
        waitFor(() -> rows(g).isEmpty());
        synchronized (server.state()) {
            server.state().goods.get(0).cate_id = 3;
        }
        pullToRefresh(g.findViewById(R.id.swipe_refresh));
        waitFor(() -> rows(g).equals(Arrays.asList("红烧牛肉饭")));
    }

    /** One product onto the shelf; batch mode, select all, untick one, take the rest off. */
    @Test
    public void shelfOneProductAndBatchWithSelectAll() {
        GoodsManageActivity g = openGoods();
        // This label is the action offered, so an off-shelf product shows the label for putting it
        // on the shelf, and the label flips after the tap.
        assertEquals("上架商品", text(row(g, "卤蛋"), R.id.tv_isup));
        click(row(g, "卤蛋").findViewById(R.id.ll_is_up));
        waitForToast("上架成功");
        waitFor(() -> "下架商品".equals(text(row(g, "卤蛋"), R.id.tv_isup)));
        assertEquals(1, goods("卤蛋").is_up);

        click(g.findViewById(R.id.tv_type));
        assertEquals(View.VISIBLE, row(g, "卤蛋").findViewById(R.id.is_choose).getVisibility());
        CheckBox all = g.findViewById(R.id.checkboxAll);
        click(all);
        // Select-all ticks all four rows. Unticking row 0 then clears select-all and leaves three
        // products to take off the shelf.
        assertEquals(Arrays.asList(true, true, true, true), ticks(g));
        click(row(g, "红烧牛肉饭").findViewById(R.id.is_choose));
        assertEquals(Arrays.asList(false, true, true, true), ticks(g));
        assertFalse(all.isChecked());
        click(g.findViewById(R.id.ll_down));
        waitForToast("下架成功");
        synchronized (server.state()) {
            // The unticked product stays on the shelf. The other three, including the one just
            // shelved, go to `is_up` 0.
            assertEquals(1, goods("红烧牛肉饭").is_up);
            for (String name : Arrays.asList("香辣鸡腿堡", "酸辣土豆丝", "卤蛋")) {
                assertEquals(name, 0, goods(name).is_up);
            }
        }
    }

    /** Add a product with cover, slides and a picked category, then edit it and delete it. */
    @Test
    public void addEditAndDeleteProduct() throws Exception {
        GoodsManageActivity g = openGoods();
        waitFor(() -> ZgwApplication.cssinfoBean != null);
        click(g.findViewById(R.id.add_manger));
        AddImageActivity add = follow(AddImageActivity.class);
        click(add.findViewById(R.id.round_add_goods));
        File cover = picture("cover.png");
        byte[] png = Files.readAllBytes(cover.toPath());
        pickImages(add, 1, cover);
        waitFor(() -> add.cover != null);
        forgetPickerTap();
        click(add.findViewById(R.id.rl_add));
        // Two slides are returned to the slide picker, and the form's list has to grow to two.
        returnImages(add, picture("slide1.png"), picture("slide2.png"));
        waitFor(() -> add.list.size() == 2);
        type(add, R.id.edit_name, "南瓜粥");
        type(add, R.id.edit_price, "8");
        type(add, R.id.edit_yuanjia, "10");
        type(add, R.id.edit_num, "20");
        pickCategory(add, "小吃");
        click(add.findViewById(R.id.save_commidty));
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        synchronized (server.state()) {
            ShopState.Goods saved = goods("南瓜粥");
            // Prices are stored with two decimals, so 8 becomes "8.00", and picking "小吃" gives
            // category id 2.
            assertEquals(Arrays.asList("8.00", "10.00", "2", "20"),
                    Arrays.asList(saved.price, saved.line_price, "" + saved.cate_id, "" + saved.sum_stock));
            assertArrayEquals(png, server.storedFile(saved.cover));
            assertEquals(2, saved.slides.size());
            for (String slide : saved.slides) {
                // All pictures are the same red 8×8 PNG, so the cover and every slide must match
                // its bytes exactly.
                assertArrayEquals(png, server.storedFile(slide));
            }
        }
        backTo(g);
        waitFor(() -> rows(g).contains("南瓜粥"));

        click(row(g, "南瓜粥"));
        AddImageActivity edit = follow(AddImageActivity.class);
        type(edit, R.id.edit_name, "南瓜小米粥");
        ClassifyMangeActivity picker = pickCategory(edit, "招牌主食");
        // When the picker opens from the edit form, the previously chosen category carries the
        // selected mark.
        ImageView mark = row(picker.recyList, R.id.text_name, "小吃").findViewById(R.id.image_alipy);
        assertEquals(R.mipmap.payment_select, shadowOf(mark.getDrawable()).getCreatedFromResId());
        click(edit.findViewById(R.id.save_commidty));
        waitForToast("修改成功");
        ShopState.Goods edited = goods("南瓜小米粥");
        // Picking "招牌主食" gives category 1, while stock and slides keep their earlier values.
        assertEquals(Arrays.asList(1, 20, 2), Arrays.asList(edited.cate_id, edited.sum_stock, edited.slides.size()));
        backTo(g);
        waitFor(() -> rows(g).contains("南瓜小米粥"));

        click(row(g, "南瓜小米粥"));
        AddImageActivity delete = follow(AddImageActivity.class);
        click(delete.findViewById(R.id.delete_shop));
        waitForToast("删除成功");
        // Deleting leaves the server with the four seeded goods.
        assertEquals(4, server.state().goods.size());
        backTo(g);
        waitFor(() -> rows(g).size() == 4);
    }

    /** Product form checks: name, price, strike-through price and category, then the server's cover check. */
    @Test
    public void productFormChecks() throws Exception {
        GoodsManageActivity g = openGoods();
        waitFor(() -> ZgwApplication.cssinfoBean != null);
        click(g.findViewById(R.id.add_manger));
        AddImageActivity add = follow(AddImageActivity.class);
        View save = add.findViewById(R.id.save_commidty);
        click(save);
        waitForToast("请输入商品名称");
        type(add, R.id.edit_name, "南瓜粥");
        click(save);
        waitForToast("请输入售价");
        type(add, R.id.edit_price, "8");
        // The strike-through price is checked in three steps: -1 is refused as not above 0, "." is
        // refused as not a number, and an empty field passes on to the category check.
        type(add, R.id.edit_yuanjia, "-1");
        click(save);
        waitForToast("划线价格必须大于0");
        type(add, R.id.edit_yuanjia, ".");
        click(save);
        waitForToast("请输入正确的划线价格");
        type(add, R.id.edit_yuanjia, "");
        click(save);
        waitForToast("请选择商品分类");
        type(add, R.id.edit_num, "20");
        pickCategory(add, "小吃");
        click(save);
        waitForToast("请上传商品图片");
        assertFalse(add.isFinishing());

        // Changing the storage secret makes the cover upload fail. The failure toast appears, and
        // no progress dialog is left showing.
        server.state().cos.secret_id = "changed";
        click(add.findViewById(R.id.round_add_goods));
        pickImages(add, 1, picture("refused.png"));
        waitForToast("图片上传失败");
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    private GoodsManageActivity openGoods() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.goods_manger));
        GoodsManageActivity g = follow(GoodsManageActivity.class);
        // The screen is ready once it shows four rows and four tabs, "全部" plus the three seeded
        // categories.
        waitFor(() -> rows(g).size() == 4 && tabs(g).getChildCount() == 4);
        return g;
    }

    /** Opens the category picker from the product form, taps the row and hands its result back. */
    private ClassifyMangeActivity pickCategory(AddImageActivity form, String name) {
        click(form.findViewById(R.id.shop_type));
        ClassifyMangeActivity picker = follow(ClassifyMangeActivity.class);
        waitFor(() -> row(picker.recyList, R.id.text_name, name) != null);
        click(row(picker.recyList, R.id.text_name, name));
        // Robolectric does not pass results between activities, so the picker's request intent,
        // result code and data are delivered to the form explicitly.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(name, text(form.getWindow().getDecorView(), R.id.shop_type));
        return picker;
    }

    private static File picture(String name) throws Exception {
        File f = new File(ZgwApplication.getContext().getCacheDir(), name);
        // The 8×8 bitmap filled with a single color always encodes to the same bytes, which the
        // byte-equality checks rely on.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private ShopState.Goods goods(String name) {
        synchronized (server.state()) {
            return server.state().goods.stream().filter(x -> x.name.equals(name)).findFirst().orElseThrow(AssertionError::new);
        }
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void search(GoodsManageActivity g, String text) {
        EditText box = g.findViewById(R.id.edit_text);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static ViewGroup tabs(GoodsManageActivity g) {
        // The first child of the `VerticalTabLayout` is the container that holds the individual
        // tab views.
        return (ViewGroup) ((VerticalTabLayout) g.findViewById(R.id.tab_layout)).getChildAt(0);
    }

    private static List<String> rows(GoodsManageActivity g) {
        return column(g.findViewById(R.id.recy_manger), r -> text(r, R.id.shop_name));
    }

    private static List<Boolean> ticks(GoodsManageActivity g) {
        // A row counts as ticked when its image was created from the `payment_select` drawable.
        return column(g.findViewById(R.id.recy_manger), r -> shadowOf(((ImageView) r.findViewById(R.id.is_choose))
                .getDrawable()).getCreatedFromResId() == R.mipmap.payment_select);
    }

    /** A value of each row the list shows, top to bottom (laid out as on a phone screen). */
    static <T> List<T> column(RecyclerView list, Function<View, T> cell) {
        // Without an explicit measure and layout, the list may have no child views. At 1080 × 1920
        // px, only the rows that fit in that height are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<T> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(cell.apply(list.getChildAt(i)));
        }
        return out;
    }

    private static View row(GoodsManageActivity g, String name) {
        return row(g.findViewById(R.id.recy_manger), R.id.shop_name, name);
    }

    static View row(RecyclerView list, int textId, String text) {
        // `indexOf` takes the first row with that text, and a missing text gives -1, which yields
        // null.
        int i = column(list, r -> text(r, textId)).indexOf(text);
        return i < 0 ? null : list.getChildAt(i);
    }
}
