/*
 * Launches the app's activities one after another under Robolectric on a 360 by 640 dp xxhdpi
 * screen, which is 1080 by 1920 pixels, and records what each one shows. The test starts the API
 * server through Host and takes the first activity from a system property or from the manifest. It
 * then repeats build, settle and capture, following each intent the app asked to start. show draws
 * every window root into one bitmap, writes a PNG and prints the visible texts.
 */
package com.dortatia.dortatia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatia.dortatia.base.ContentApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the app the way Android does, under Robolectric: the API server stand-in on 127.0.0.1,
 * then the activity that the manifest marks as launcher (or -Dactivity=class), following each
 * screen that it starts. Writes a PNG of each screen under target/screens/ and prints its texts.
 * Named so that the normal test run skips it: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ContentApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    /**
     * Caps the chain, so screens that keep starting others, or themselves, stop after the sixth
     * capture.
     */
    private static final int MAX_SCREENS = 6;

    @Test
    public void start() throws Exception {
        Host.startServer();
        String name = System.getProperty("activity", "");
        // An empty value, or one beginning with "$", falls back to the manifest's launcher. A
        // leading dot is resolved against the app package, so ".activity.LoginActivity" becomes
        // "com.dortatia.dortatia.activity.LoginActivity".
        if (name.isEmpty() || name.startsWith("$")) {
            name = launcher();
        } else if (name.startsWith(".")) {
            name = "com.dortatia.dortatia" + name;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Host.decodeClips();
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            Host.settle();
            show(screen, activity);
            // Robolectric removes the intent it returns, so each started activity is followed
            // once. A null, when a screen started nothing, ends the loop.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    /**
     * Only the first activity whose tag is followed at once by an intent-filter with MAIN as its
     * first action matches; categories are not looked at. The captured name is appended to the
     * package, so it is taken as relative, beginning with a dot.
     */
    private static String launcher() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")),
                StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<activity android:name=\"([^\"]+)\"[^>]*>\\s*<intent-filter>\\s*"
                + "<action android:name=\"android.intent.action.MAIN\"").matcher(manifest);
        if (!m.find()) {
            throw new IllegalStateException("no launcher in the manifest");
        }
        return "com.dortatia.dortatia" + m.group(1);
    }

    private static void show(int screen, Activity activity) throws Exception {
        List<View> roots = rootViews();
        if (roots.isEmpty()) {
            roots.add(activity.getWindow().getDecorView());
        }
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the activity's decor size, at least 1 by 1 since a bitmap cannot be
        // zero-sized. Other windows are drawn at their screen offset and are cut off at its edges.
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        List<String> texts = new ArrayList<>();
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
            collect(root, texts);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        String name = activity.getClass().getSimpleName();
        // Named by screen number and simple class name, as in 01-LoginActivity.png.
        File png = new File(dir, String.format("%02d-%s.png", screen, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getName() + " -> " + png);
        for (String t : texts) {
            System.out.println("   " + t);
        }
    }

    /**
     * Reaches every window's root view, dialogs and popups included, through the private mViews of
     * WindowManagerGlobal. The copy lets show add the decor view without touching the framework's
     * list.
     */
    @SuppressWarnings("unchecked")
    private static List<View> rootViews() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }

    /**
     * An invisible or gone view cuts off its whole subtree. Each non-blank text is trimmed and put
     * on one line, in child order.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
