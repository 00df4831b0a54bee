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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.myapplication.activity.LoginActivity;
import com.example.myapplication.utils.SharedPreferencesUtils;
import com.example.myapplication.utils.WebSocketManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.HttpUrl;
import shopserver.ShopServer;

/**
 * Runs each test against a fresh server stand-in in this JVM, on the port of the app's base-address
 * setting, and gives the steps a person takes: open the app, wait for replies, follow a started screen.
 * Each step waits for its own event: the toast, dialog or screen that came after the ones taken before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.ShownToasts.class)
public abstract class AppTestBase {

    protected ShopServer server;

    /** The screens started that no step has taken yet, oldest first. */
    private static final List<Intent> untaken = new ArrayList<>();

    /** How many of the toasts shown the steps have passed. */
    private static int toastsTaken;

    private final AtomicInteger rxPending = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        untaken.clear();
        ShownToasts.texts.clear();
        toastsTaken = 0;
        // Counts the app's RxJava work (requests and their main-thread replies).
        RxJavaPlugins.setScheduleHandler(run -> {
            rxPending.incrementAndGet();
            return () -> {
                try {
                    run.run();
                } finally {
                    rxPending.decrementAndGet();
                }
            };
        });
        String base = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        server = new ShopServer(HttpUrl.get(base).port());
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        WebSocketManager.getInstance().close();
        WebSocketManager.getInstance().release();
        server.shutdown();
        RxJavaPlugins.reset();
    }

    /** The text of every toast shown, in order: the app reuses one Toast, so its shadow keeps only the last text. */
    @Implements(Toast.class)
    public static class ShownToasts extends ShadowToast {
        static final List<String> texts = new ArrayList<>();

        @Implementation
        @Override
        protected void show() {
            super.show();
            texts.add(getTextOfLatestToast());
        }
    }

    /** True when every request the app sent has been answered and its reply handled. */
    protected boolean settled() {
        return rxPending.get() == 0;
    }

    /** Runs the main looper until the condition holds: replies come on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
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

    /** Waits for a toast with the text after the toasts taken before, and takes it. */
    protected static void waitForToast(String text) {
        waitFor(() -> ShownToasts.texts.subList(toastsTaken, ShownToasts.texts.size()).contains(text));
        toastsTaken += ShownToasts.texts.subList(toastsTaken, ShownToasts.texts.size()).indexOf(text) + 1;
    }

    /** The screens started that no step has taken yet, oldest first (Robolectric hands out the newest first). */
    protected static List<Intent> startedScreens() {
        int end = untaken.size();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            untaken.add(end, i);
        }
        return untaken;
    }

    /** Waits for the next start of a screen the step looks for and takes it, passing over the starts before it. */
    protected static Intent started(Predicate<Intent> which) {
        waitFor(() -> startedScreens().stream().anyMatch(which));
        Intent found = untaken.stream().filter(which).findFirst().get();
        untaken.subList(0, untaken.indexOf(found) + 1).clear();
        return found;
    }

    protected static Intent started(Class<? extends Activity> type) {
        return started(i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()));
    }

    /** Waits for a showing dialog that holds the view and returns it. */
    protected static Dialog dialogWith(int id) {
        return dialogWhere(d -> d.findViewById(id) != null);
    }

    protected static Dialog dialogWhere(Predicate<Dialog> which) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && which.test(d)).findFirst().orElse(null)) != null);
        return found[0];
    }

    /** A shop that agreed to the terms and logged in before: consent and a token are saved. */
    protected void loggedIn() {
        SharedPreferencesUtils.getInstance().saveData("isfirst", 1);
        SharedPreferencesUtils.getInstance().saveData("access_token", server.issueToken());
    }

    /** Opens the app from its launcher with a saved login and returns the MainActivity it opens. */
    protected MainActivity openMain() {
        loggedIn();
        Robolectric.buildActivity(LoginActivity.class).setup();
        return follow(MainActivity.class);
    }

    /** Waits for the screen's next start and starts it as the system would; returns it. */
    protected static <T extends Activity> T follow(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** Clicks a view as a finger would and lets the main looper run. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls a list down as a finger would: the spinner shows and the screen's refresh listener runs. */
    protected static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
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
        ListView items = findList(dialogWhere(d -> findList(d.getWindow().getDecorView()) != null).getWindow().getDecorView());
        forgetPickerTap();
        waitFor(() -> items.getChildCount() > entry);
        items.performItemClick(items.getChildAt(entry), entry, entry);
        shadowOf(Looper.getMainLooper()).idle();
        return returnImages(host, images);
    }

    /**
     * The picker takes a start within 800 ms of the one before as a double tap; the tap before was
     * another step's, so the picker forgets it.
     */
    protected static void forgetPickerTap() throws ReflectiveOperationException {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** Returns the images as PictureSelector does, to the picker the host started next; gives its intent. */
    protected static Intent returnImages(Activity host, File... images) {
        Intent picker = started(i -> i.getComponent() != null && i.getComponent().getClassName().startsWith("com.luck.picture"));
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (File image : images) {
            LocalMedia m = new LocalMedia();
            m.setPath(image.getPath());
            m.setCutPath(image.getPath());
            media.add(m);
        }
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        return picker;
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
