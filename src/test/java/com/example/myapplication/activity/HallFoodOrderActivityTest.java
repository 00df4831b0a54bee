/*
 * Drives the seat screen opened from the main screen's drawer: listing, adding, editing and
 * deleting seats, and the seat form's checks, comparing list rows with the seats the server holds.
 * Each test starts from openSeats, which waits until Main has set transferManager, taps the drawer
 * entry and waits for the three seats the server starts with. The add and edit form is read from
 * the screen's releaseDialog field after each tap that opens one, so a later form is never the
 * earlier dialog. The photo helpers reach the form's GridView cells by child position: photo cells
 * first, then one trailing add cell.
 */
package com.example.myapplication.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.AppTestBase;
import com.example.myapplication.MainActivity;
import com.example.myapplication.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import shopserver.ShopState;

/**
 * Robolectric's native graphics mode runs real Android rendering for bitmaps and canvases instead
 * of the legacy shadows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HallFoodOrderActivityTest extends AppTestBase {

    /** The seats from the drawer with their states; a seat added with a photo, edited with another, deleted. */
    @Test
    public void seatsAreListedAddedEditedAndDeleted() throws Exception {
        HallFoodOrderActivity screen = openSeats();
        RecyclerView list = screen.findViewById(R.id.recy_order);
        // The number cell shows the seat title followed by "#桌位", the same form checked for C02
        // further down.
        assertEquals("A01#桌位", rowText(list, 0, R.id.tv_number));
        assertEquals("未使用", rowText(list, 0, R.id.tv_status));
        assertEquals("使用中", rowText(list, 1, R.id.tv_status));

        click(screen.findViewById(R.id.right));
        // Read only after the tap, because the field points at whichever dialog the screen opened
        // last.
        Dialog form = screen.releaseDialog;
        assertEquals("添加座位", text(form, R.id.seat_type));
        // In add mode the delete action is hidden; the edit form opened later shows it.
        assertEquals(View.GONE, form.findViewById(R.id.tv_delete).getVisibility());
        ((EditText) form.findViewById(R.id.edit_name)).setText("C01");
        // The count starts empty. Three plus taps give 1, 2, 3 and one minus gives 2.
        click(form.findViewById(R.id.iv_add));
        click(form.findViewById(R.id.iv_add));
        click(form.findViewById(R.id.iv_add));
        click(form.findViewById(R.id.iv_less));
        assertEquals("2", text(form, R.id.edit_num));
        // Its bytes are later compared with the file the server stored for the seat.
        File first = pngFile("seat.png", 40);
        addPhoto(screen, form, first);
        click(form.findViewById(R.id.tv_login));
        waitForToast("添加成功");
        // Three seats from the server's start plus the new one.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertFalse(form.isShowing());
        // Index 3 is the seat just appended. The edit below is checked on this same object, so it
        // must be updated in place.
        ShopState.Seat seat = server.state().seats.get(3);
        assertEquals("C01", seat.title);
        assertEquals(2, seat.number);
        assertEquals(1, seat.imgs.size());
        assertArrayEquals(Files.readAllBytes(first.toPath()), server.storedFile(seat.imgs.get(0)));

        click(seatRow(list, 3).findViewById(R.id.update_seat));
        Dialog edit = screen.releaseDialog;
        assertEquals("修改座位", text(edit, R.id.seat_type));
        assertEquals("C01", text(edit, R.id.edit_name));
        assertEquals("2", text(edit, R.id.edit_num));
        // Removing the only photo leaves just the add cell, so the adapter count drops to 1.
        click(cell(edit, 0).findViewById(R.id.ivDelete));
        assertEquals(1, grid(edit).getAdapter().getCount());
        File second = pngFile("seat2.png", 50);
        // With a count of 1, addPhoto clicks position 0 and waits for two cells.
        addPhoto(screen, edit, second);
        ((EditText) edit.findViewById(R.id.edit_name)).setText("C02");
        click(edit.findViewById(R.id.tv_login));
        waitForToast("修改成功");
        // The same Seat object read before the edit now carries the new title and only the second
        // photo.
        assertEquals("C02", seat.title);
        assertEquals(1, seat.imgs.size());
        assertArrayEquals(Files.readAllBytes(second.toPath()), server.storedFile(seat.imgs.get(0)));
        // The list refreshes after the toast, so the row text is polled rather than read once.
        waitFor(() -> "C02#桌位".equals(rowText(list, 3, R.id.tv_number)));

        click(seatRow(list, 3).findViewById(R.id.update_seat));
        // In edit mode the form's delete action removes the seat without a separate confirmation
        // step in this flow.
        click(screen.releaseDialog.findViewById(R.id.tv_delete));
        waitForToast("删除成功");
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Back to the three seats the server started with.
        assertEquals(3, server.state().seats.size());
    }

    /** Seat form checks: no name, a count below 1 (minus stops at 1, typed 0), no photo (the last one removed). */
    @Test
    public void seatFormRefusesMissingNameCountAndPhoto() throws Exception {
        HallFoodOrderActivity screen = openSeats();
        click(screen.findViewById(R.id.right));
        Dialog form = screen.releaseDialog;
        // Checks run in order (name, then count, then photo), and each toast appears only once the
        // earlier fields pass.
        click(form.findViewById(R.id.tv_login));
        waitForToast("请输入座位名称");
        ((EditText) form.findViewById(R.id.edit_name)).setText("C01");
        click(form.findViewById(R.id.tv_login));
        waitForToast("请输入最大容纳数量");
        click(form.findViewById(R.id.iv_add));
        // Minus does not go below 1, so plus then minus leaves "1".
        click(form.findViewById(R.id.iv_less));
        assertEquals("1", text(form, R.id.edit_num));
        ((EditText) form.findViewById(R.id.edit_num)).setText("0");
        click(form.findViewById(R.id.tv_login));
        waitForToast("请输入最大容纳数量");
        ((EditText) form.findViewById(R.id.edit_num)).setText("3");
        click(form.findViewById(R.id.tv_login));
        waitForToast("请选择桌位图片");

        RecyclerView list = screen.findViewById(R.id.recy_order);
        // Seat 0 starts with one photo, as the last assertion confirms.
        click(seatRow(list, 0).findViewById(R.id.update_seat));
        Dialog edit = screen.releaseDialog;
        // Removing that photo leaves the edit form with no photo, which trips the same check as an
        // empty add form.
        click(cell(edit, 0).findViewById(R.id.ivDelete));
        click(edit.findViewById(R.id.tv_login));
        waitForToast("请选择桌位图片");
        // Neither refused form reached the server: the count and seat 0's photo are unchanged.
        assertEquals(3, server.state().seats.size());
        assertEquals(1, server.state().seats.get(0).imgs.size());
    }

    private HallFoodOrderActivity openSeats() {
        MainActivity main = openMain();
        // The drawer tap is made only after Main has set transferManager.
        waitFor(() -> main.transferManager != null);
        click(main.findViewById(R.id.rl_stea));
        HallFoodOrderActivity screen = follow(HallFoodOrderActivity.class);
        RecyclerView list = screen.findViewById(R.id.recy_order);
        // The three seats are the server's starting data. Waiting here lets every test read rows 0
        // to 2 at once.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        return screen;
    }

    /** Taps the grid's add cell, picks the image in the gallery and waits for it to show as a photo cell. */
    private void addPhoto(HallFoodOrderActivity screen, Dialog form, File image) throws Exception {
        GridView grid = grid(form);
        // The adapter holds the photos plus one add cell, so count − 1 is both the number of
        // photos and the add cell's position. For example, a count of 1 gives 0 photos and a click
        // at position 0.
        int photos = grid.getAdapter().getCount() - 1;
        grid.performItemClick(cell(form, photos), photos, photos);
        pickImages(screen, 1, image);
        // After picking, the cell at the old add position must show the delete icon. Two more
        // children than photos means the new photo plus the add cell, e.g. 0 photos → 2 children.
        waitFor(() -> grid.getChildCount() == photos + 2
                && grid.getChildAt(photos).findViewById(R.id.ivDelete).getVisibility() == View.VISIBLE);
    }

    private static GridView grid(Dialog form) {
        return form.findViewById(R.id.my_grid);
    }

    private static View cell(Dialog form, int position) {
        // getChildAt counts laid-out children only, so this waits until the grid has more than
        // position of them.
        waitFor(() -> grid(form).getChildCount() > position);
        return grid(form).getChildAt(position);
    }

    private static View seatRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null until the row is laid out, hence the wait
        // before reading itemView.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Goes through seatRow, so it also waits. Inside waitFor it is re-read on each check.
        return ((TextView) seatRow(list, position).findViewById(id)).getText().toString();
    }
}
