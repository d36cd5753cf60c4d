/*
 * launch resolves the start intent through launchIntent and builds that activity. It then steps
 * the main looper in 100 ms slices until the deadline, and whenever the current activity starts
 * another activity of this app, it switches to that one. At the end it walks the visible view tree
 * with printTexts. It saves either the showing dialog's window or the activity's window with
 * savePng.
 */
package com.lorvonix.cleanmaster;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric is this app's host here: this starts the manifest's launcher activity (or the one
 * named by -Dactivity=...) as Android would, follows the activities it starts, runs the main
 * looper for -Dseconds (3 by default), prints the texts on screen and saves a PNG of the window
 * as launch.png in the build folder (target/). Run it with the command in the README; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // With no -Dactivity property the name is null, and launchIntent falls back to the
        // launcher query.
        Intent intent = launchIntent(System.getProperty("activity"));
        ActivityController<?> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        // -Dseconds=5 sets the deadline 5000 ms ahead, and a value that is not a number throws
        // NumberFormatException.
        long end = System.currentTimeMillis() + 1000L * Integer.parseInt(System.getProperty("seconds", "3"));
        while (System.currentTimeMillis() < end) {
            // idleFor moves the paused main looper's clock 100 ms ahead and runs every task due in
            // that span. The short sleep gives background threads real time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // getNextStartedActivity consumes the intent, so each start is followed only once.
            // Intents without a component, or aimed at another package such as a viewer app, are
            // ignored.
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                System.out.println("started " + next.getComponent().getClassName());
                // The previous activity is not finished, and from here on only the newest one is
                // inspected.
                controller = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
        }
        Activity activity = controller.get();
        View window = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        printTexts(window);
        // This is the latest dialog shown anywhere. When it is still showing, its texts are
        // printed as well and its window, not the activity's, goes into the PNG.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView());
            window = dialog.getWindow().getDecorView();
        }
        // -Dbuild.dir picks the output folder, and target is the default.
        savePng(window, new File(System.getProperty("build.dir", "target"), "launch.png"));
    }

    private static Intent launchIntent(String name) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        if (name != null) {
            return new Intent().setComponent(new ComponentName(pkg, name));
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        // get(0) takes the first launcher match and throws IndexOutOfBoundsException when the
        // manifest declares none.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        return main.setComponent(new ComponentName(pkg, info.activityInfo.name));
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void savePng(View view, File file) throws Exception {
        // A view that was never laid out has a width or height of 0, which createBitmap rejects.
        // The minimum of 1 still yields an image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // mkdirs creates the output folder when it is missing, for example on a fresh checkout.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
