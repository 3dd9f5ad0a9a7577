/*
 * Drives the app from its launch intent through each activity it starts by itself, and stops at
 * the first screen that starts nothing more. launch asks the package manager for the launch
 * intent. start builds each activity through Robolectric and drains the main looper. The loop
 * follows started intents until none turns up within three seconds. dump then walks the final
 * decor view into the text report, the same view is drawn into a PNG, and both go to standard
 * output in one print.
 */
package com.lanvator.mobipro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Start the app":  mvn -q test -Dtest=LaunchApp
 * Starts the bank stand-in, launches the launcher activity (SplashActivity) under Robolectric, follows each
 * screen the app opens until one waits for the user, prints that screen as a view tree and writes
 * target/screenshots/launch.png. Not run by a plain "mvn test" (its name does not end in Test).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp extends AppDriver {

    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(intent);
        StringBuilder out = new StringBuilder();
        while (true) {
            out.append("=== ").append(activity.getClass().getName()).append('\n');
            // Each screen gets up to three seconds of looper idling, in 20 ms steps, to start its
            // successor; a screen that starts nothing in that time ends the walk.
            long end = System.currentTimeMillis() + 3_000;
            while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked
            // at, so the same intent is never followed twice.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            activity = start(next);
        }
        View root = activity.getWindow().getDecorView();
        out.append("=== screen waiting for the user: ").append(activity.getClass().getName()).append('\n');
        dump(root, 0, out);
        File png = new File("target/screenshots/launch.png");
        png.getParentFile().mkdirs();
        // The bitmap takes the decor view's laid-out size, which comes from the screen set by the
        // @Config qualifiers.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream fos = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        out.append("=== screenshot: ").append(png.getAbsolutePath()).append('\n');
        System.out.println(out);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; if getComponent returns null, this line
        // throws a NullPointerException.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Idling after setup runs tasks the activity has already posted, so a screen that starts
        // its successor from such a task is seen by the peek loop.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void dump(View v, int depth, StringBuilder out) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Indentation is two spaces per depth level, so a grandchild of the decor view starts with
        // four spaces.
        out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids that have no entry name in the resources throw NotFoundException; the catch
                // just leaves the #name out.
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
            }
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Non-empty text wins; only an empty TextView with a hint prints hint="...". An empty
            // one without a hint prints neither.
            if (t.getText().length() > 0) out.append(" \"").append(t.getText()).append('"');
            else if (t.getHint() != null) out.append(" hint=\"").append(t.getHint()).append('"');
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are visited in index order at depth + 1, which gives the printed tree its
            // drawing order.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, out);
        }
    }
}
