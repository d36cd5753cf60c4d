// Helpers the Robolectric tests share: idle, click, text, grid, waitFor, nextStarted/opened and write.
package com.lorvonix.cleanmaster;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public final class TestViews {

    private TestViews() {
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen's list, laid out at 2000 x 2000 px so that all its rows exist. */
    public static RecyclerView grid(Activity activity) {
        return laidOut(activity.findViewById(R.id.recyclerview));
    }

    /** The list, laid out at 2000 x 2000 px so that all its rows exist. */
    public static RecyclerView laidOut(RecyclerView list) {
        int exactly = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        list.measure(exactly, exactly);
        list.layout(0, 0, 2000, 2000);
        return list;
    }

    /** The next activity intent the activity started, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The class the next started intent opens, or its action where it names no class. */
    public static String opened(Activity activity) {
        Intent intent = nextStarted(activity);
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    /**
     * Work on other threads posts to the main looper: run it, letting its clock go on, until the
     * condition holds (5 s at most), then assert the condition.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Writes a file of that many zero bytes as name under dir, making its folders. */
    public static File write(String dir, String name, long bytes) {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }
}
