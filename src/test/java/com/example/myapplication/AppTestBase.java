package com.example.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.activity.LoginActivity;
import com.example.myapplication.utils.SharedPreferencesUtils;
import com.example.myapplication.utils.WebSocketManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import shopserver.ShopServer;

/**
 * Runs each test against a fresh server stand-in in this JVM, on the port of the app's base-address
 * setting, and gives the steps a person takes: open the app, wait for replies, follow a started screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        String base = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        server = new ShopServer(HttpUrl.get(base).port());
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        WebSocketManager.getInstance().close();
        WebSocketManager.getInstance().release();
        server.shutdown();
    }

    /** Runs the main looper until the condition holds: replies come on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the latest toast shows the text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A shop that agreed to the terms and logged in before: consent and a token are saved. */
    protected void loggedIn() {
        SharedPreferencesUtils.getInstance().saveData("isfirst", 1);
        SharedPreferencesUtils.getInstance().saveData("access_token", server.issueToken());
    }

    /** Opens the app from its launcher with a saved login and returns the MainActivity it opens. */
    protected MainActivity openMain() {
        loggedIn();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (server.state().app_test == 1) {
            // the start-up toast comes once, so that it cannot replace a toast under test later
            waitForToast("当前是测试服");
        }
        return follow(login, MainActivity.class);
    }

    /** Starts the screen that the activity started last, as the system would, and returns it. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            // a system screen, such as a permission request
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks a view as a finger would and lets the main looper run. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at a position of a list, after laying out its screen as a 1080x1920 display would. */
    protected static View row(RecyclerView list, int position) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text a TextView under the view shows. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** Brings a screen back to the front after the screen it started has closed, as the system would. */
    protected static void backTo(Activity activity) {
        android.app.Instrumentation instrumentation =
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A PNG of random pixels, side x side (about 4 bytes a pixel; real bytes under @GraphicsMode(NATIVE)). */
    protected static File pngFile(String name, int side) throws IOException {
        Random random = new Random(side);
        int[] pixels = new int[side * side];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Taps entry (0 camera, 1 gallery) of the photo sheet showing over host and returns the images
     * as PictureSelector does; gives the intent the sheet started the picker with.
     */
    protected static Intent pickImages(Activity host, int entry, File... images) throws Exception {
        // The picker ignores a start within 800 ms of the one before, as a double tap.
        Thread.sleep(800);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView items = findList(sheet.getWindow().getDecorView());
        waitFor(() -> items.getChildCount() > entry);
        items.performItemClick(items.getChildAt(entry), entry, entry);
        shadowOf(Looper.getMainLooper()).idle();
        return returnImages(host, images);
    }

    /** Returns the images as PictureSelector does, to the picker the host started last; gives its intent. */
    protected static Intent returnImages(Activity host, File... images) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (File image : images) {
            LocalMedia m = new LocalMedia();
            m.setPath(image.getPath());
            m.setCutPath(image.getPath());
            media.add(m);
        }
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        return started.intent;
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
