/*
 * Robolectric tests that drive the main screen against the test server and check the shop cover
 * upload, the version-update dialog and the live entry. Each test changes `server.state()` before
 * or during `openMain()` to pick a branch: the version record, the storage secret or the `up_hide`
 * flag. It then acts through clicks, picker results and permission results. The results are
 * checked in two places: on screen, through toasts, dialogs and view state, and on the server,
 * through its state, stored files and the log of served requests. `LIVE_PERMISSIONS` is used both
 * to grant the live permissions and to match the request the app makes when they are missing.
 */
package com.example.myapplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.myapplication.activity.AliveCreamPushActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Native graphics mode makes `Bitmap` encoding produce real image bytes, and the size and
 * JPEG-marker checks on stored covers depend on those bytes.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopCoverUpdateLiveTest extends AppTestBase {

    /**
     * The order must match the app's own request, because `permissionRequest` compares the
     * requested names with `Arrays.equals`, which is order-sensitive.
     */
    private static final String[] LIVE_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO};

    /** The drawer's cover, gallery, upload to storage: the shop's cover on the server, loaded by the next drawer. */
    @Test
    public void coverFromGalleryBecomesTheShopCover() throws Exception {
        MainActivity main = openMain();
        // The cover is tapped only after the main screen has created its transfer manager, so the
        // tap cannot come before the upload client exists.
        waitFor(() -> main.transferManager != null);
        File image = pngFile("cover.png", 40);
        click(main.findViewById(R.id.update_cover));
        // The second argument selects the picker entry: 1 leads to the gallery selector, and 0 in
        // the next test leads to the camera-empty selector, as the class-name checks show.
        Intent picker = pickImages(main, 1, image);
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        waitForToast("封面已更新");
        String cover = server.state().shop.cover;
        // The URL is passed as the assertion message so that a failure prints the URL the server
        // actually recorded.
        assertTrue(cover, cover.startsWith(server.baseUrl() + "cos/shop-1250000000/"));
        assertArrayEquals(Files.readAllBytes(image.toPath()), server.storedFile(cover));

        // A fresh main screen has to fetch the new cover. The served log holds paths relative to
        // `baseUrl()`, so a cover of baseUrl + "cos/…" is looked up as "GET cos/…".
        openMain();
        waitFor(() -> server.served().contains("GET " + cover.substring(server.baseUrl().length())));
    }

    /** Cover branches: the camera entry, a large image compressed to JPEG, an upload the storage refuses. */
    @Test
    public void coverCameraEntryLargeImageAndRefusedUpload() throws Exception {
        MainActivity main = openMain();
        waitFor(() -> main.transferManager != null);
        File large = pngFile("large.png", 560);
        // The generated PNG is made larger than 1000 × 1024 = 1,024,000 bytes, so this test really
        // exercises the large-image branch.
        assertTrue(large.length() > 1000 * 1024);
        click(main.findViewById(R.id.update_cover));
        Intent picker = pickImages(main, 0, large);
        assertEquals(PictureSelectorCameraEmptyActivity.class.getName(), picker.getComponent().getClassName());
        waitForToast("封面已更新");
        byte[] stored = server.storedFile(server.state().shop.cover);
        // The stored file is smaller than the source and starts with 0xFF 0xD8, the JPEG
        // start-of-image marker, so the PNG was re-encoded as JPEG.
        assertTrue(stored.length < large.length());
        assertEquals((byte) 0xFF, stored[0]);
        assertEquals((byte) 0xD8, stored[1]);

        String before = server.state().shop.cover;
        // Changing the storage secret on the server makes it refuse the next upload, while the
        // previous cover stays stored.
        server.state().cos.secret_id = "changed";
        // The size of the log is noted here so that the wait below scans only requests made after
        // this point.
        int served = server.served().size();
        click(main.findViewById(R.id.update_cover));
        pickImages(main, 1, pngFile("refused.png", 30));
        // The test waits until the refused PUT has actually been attempted before it asserts that
        // the shop cover and its stored bytes did not change.
        waitFor(() -> server.served().subList(served, server.served().size()).stream()
                .anyMatch(s -> s.startsWith("PUT cos/")));
        assertEquals(before, server.state().shop.cover);
        assertEquals(stored.length, server.storedFile(before).length);
    }

    /** A newer version shows the update dialog; update downloads the package and reports progress. */
    @Test
    public void newerVersionOffersUpdateAndDownloads() throws Exception {
        MainActivity main = openMain();
        // The dialog shows on open because the server's version record is newer than the app. Its
        // title and content come from that record.
        Dialog dialog = dialogWith(R.id.tv_update_title);
        assertEquals("1.0.12", text(dialog, R.id.tv_update_title));
        assertEquals("1. 新订单提醒更及时\n2. 修复已知问题", text(dialog, R.id.tv_update_content));
        View cancel = dialog.findViewById(R.id.btn_update_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());

        click(dialog.findViewById(R.id.btn_update_sure));
        // Once the download starts, the cancel button is hidden.
        assertEquals(View.GONE, cancel.getVisibility());
        waitFor(() -> !dialog.isShowing());
        // The dialog is found again after it has closed, and the confirm button now reads as
        // finished.
        assertEquals("下载完成", text(dialog, R.id.btn_update_sure));
        // Installation is requested with `ACTION_VIEW` and the APK MIME type. The package is saved
        // in the app's external downloads directory, under a name built from the offered version.
        Intent install = started(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "shop-1.0.12.apk");
        assertTrue(apk.length() > 0);
    }

    /** Update branches: a forced update hides cancel and cannot be dismissed; the app's own version shows nothing. */
    @Test
    public void forcedUpdateAndSameVersion() {
        // `updateType` 1 on the server's Android version record turns the offer into a forced
        // update.
        android().addProperty("updateType", 1);
        openMain();
        Dialog forced = dialogWith(R.id.btn_update_cancel);
        assertEquals(View.GONE, forced.findViewById(R.id.btn_update_cancel).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());

        // The version record now matches the app's own version. The dialog count is taken before
        // reopening, so any new dialog would raise it.
        android().addProperty("versionCode", "1.0.11");
        int dialogs = ShadowDialog.getShownDialogs().size();
        openMain();
        waitFor(this::settled);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** The live entry stays shown (is_hide 0); with the permissions granted it opens the live screen; leaving it ends the live. */
    @Test
    public void liveEntryOpensLiveScreenAndLeavingClosesIt() {
        // All four live permissions are granted before the screen opens, so tapping the entry goes
        // straight to the live screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LIVE_PERMISSIONS);
        MainActivity main = openMain();
        waitFor(this::settled);
        View entry = main.findViewById(R.id.rl_alive);
        assertEquals(View.VISIBLE, entry.getVisibility());
        click(entry);
        // Robolectric does not start activities by itself, so the intent the tap issued is taken
        // and run through setup.
        ActivityController<AliveCreamPushActivity> live =
                Robolectric.buildActivity(AliveCreamPushActivity.class, started(AliveCreamPushActivity.class)).setup();
        AliveCreamPushActivity screen = live.get();
        waitFor(() -> "直播中".equals(screen.tvLiveState.getText().toString())
                && screen.tvPushUrl.getText().length() > 0);
        // The push URL is built from the local server's port and the shop id, and the server marks
        // the shop as live.
        assertEquals("rtmp://127.0.0.1:" + server.getPort() + "/live/shop_1", screen.tvPushUrl.getText().toString());
        assertEquals(1, server.state().shop.live);

        // Tapping back only finishes the screen. The lifecycle is then driven to destroy by hand,
        // and the test waits for the server to record that the live has ended.
        click(screen.findViewById(R.id.back));
        assertTrue(screen.isFinishing());
        live.pause().stop().destroy();
        waitFor(() -> server.state().shop.live == 0);
    }

    /** Live entry branches: up/hide is_hide 1 hides the entry; without the permissions a tap asks for them and opens nothing. */
    @Test
    public void liveEntryHiddenAndWithoutPermissions() {
        // The hide flag is written into the server's `up_hide` data before the screen opens, so
        // the first response already hides the entry.
        server.state().up_hide.get("android").getAsJsonObject("shop").getAsJsonObject("live").addProperty("is_hide", 1);
        MainActivity main = openMain();
        View entry = main.findViewById(R.id.rl_alive);
        waitFor(() -> entry.getVisibility() == View.GONE);

        // the location request of Main's start is answered first: a screen asks one set at a time
        shadowOf(main).receiveResult(permissionRequest(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION), Activity.RESULT_CANCELED, null);
        waitFor(this::settled);
        click(entry);
        // The tap must have issued a request for exactly the four live permissions, in the same
        // order as `LIVE_PERMISSIONS`.
        permissionRequest(LIVE_PERMISSIONS);
        assertTrue(startedScreens().isEmpty());
    }

    /**
     * An intent matches when it has the platform's permission-request action and its names extra
     * equals the given names, element by element and in order.
     */
    private static Intent permissionRequest(String... permissions) {
        return started(i -> "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()) && Arrays.equals(permissions,
                i.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
    }

    /**
     * Reaches the `shop` → `android` object of the server's version state. Tests edit this object
     * in place to steer the update dialog.
     */
    private JsonObject android() {
        return server.state().version.get("shop").getAsJsonObject("android");
    }
}
