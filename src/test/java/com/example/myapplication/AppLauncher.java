/*
 * Starts the launcher activity in Robolectric, gives it about three seconds of main-looper time,
 * then walks every window root the framework holds. It prints the visible texts of each root and
 * paints the roots into one bitmap the size of the activity's decor view.
 */
package com.example.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host, Robolectric, against the server already running on this machine
 * (see README): opens the manifest's launcher activity, lets it run for a few seconds, prints the
 * texts on screen and saves a screenshot to target/screen.png. Not a test: run it with
 * {@code mvn test -Dtest=AppLauncher}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and the getComponent call
        // then throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible, so its first
        // requests are already sent.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // 60 rounds of idle plus 50 ms sleep give about 3 s for replies from other threads to be
        // posted and run on the main looper.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Runs whatever the last sleep let other threads post.
        shadowOf(Looper.getMainLooper()).idle();

        // WindowManagerGlobal.mViews lists the root view of every window added, so dialogs and
        // popups are drawn too; it is copied so reordering leaves the framework's list untouched.
        Field views = Class.forName("android.view.WindowManagerGlobal").getDeclaredField("mViews");
        views.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<View> roots = new ArrayList<>((List<View>) views.get(Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)));
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws when the decor has not been laid out and its width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The decor moves to the front so it is painted first and the other windows land on top of
        // it.
        roots.remove(decor);
        roots.add(0, decor);
        for (View root : roots) {
            System.out.println("== window " + root.getClass().getSimpleName());
            printTexts(root);
            canvas.save();
            // Each root is centred on the decor: a 800x600 dialog over a 1080x1920 decor is
            // shifted by (140, 660).
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        // Only the most recent toast is reported; earlier ones are lost.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The path is relative to the working directory, and the target folder must exist for the
        // stream to open.
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree, even children set visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their texts are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
