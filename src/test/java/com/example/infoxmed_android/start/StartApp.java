package com.example.infoxmed_android.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.example.infoxmed_android.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.android.internal.RoboMonitoringInstrumentation;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.inject.Named;

/**
 * Starts the app under Robolectric as Android would: App from the manifest (its onCreate runs for
 * real), then the manifest's launcher activity; runs the main looper's clock until the launcher has
 * gone on (accepting the first-run agreement on the way), prints the screen and writes a PNG of it,
 * then plays the steps. Not matched by surefire's default includes: run it with -Dtest=StartApp.
 * <p>
 * Options (system properties): start.server (the backend's base URL, stored through Config's
 * switchToCustom before App.onCreate), start.web (H5 base URL, default start.server), start.shot
 * (default target/start.png), start.steps (';'-separated) and start.stepsFile (one step a line).
 * Steps: open CLASS [key=value ...] | click ID | tap ID [FX FY] | type ID TEXT | back | wait MS | print | shot FILE.
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = StartApp.SCREEN)
public class StartApp {
    /** A common phone: 393 × 852 dp at xxhdpi, the density of the app's mipmaps. */
    public static final String SCREEN = "w393dp-h852dp-port-xxhdpi";
    private static final int STEP = 50;
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Test
    public void start() throws Exception {
        launch();
        System.out.print(screen());
        shot(System.getProperty("start.shot", "target/start.png"));
        String steps = System.getProperty("start.steps", "").replace(';', '\n');
        String file = System.getProperty("start.stepsFile", "");
        if (!file.isEmpty()) steps += "\n" + new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8);
        for (String s : steps.split("\n")) {
            if (!s.trim().isEmpty() && !s.trim().startsWith("#")) step(s.trim());
        }
    }

    /** Creates App, opens the launcher activity and runs the clock until it has gone on; returns the top activity. */
    public static Activity launch() {
        stack.clear();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = open(main).getClass();
        runUntil(30000, () -> {
            View agree = find("tv_agree");
            if (agree != null) {
                System.out.print(screen());
                System.out.println("> click tv_agree");
                agree.performClick();
            }
            return top() == null || top().getClass() != launcher;
        });
        run(3000);
        return top();
    }

    /** One step, as a person's finger would do it. */
    public static void step(String line) throws Exception {
        System.out.println("> " + line);
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "open":
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activityName(w[1]));
                for (String kv : line.split("\\s+")) {
                    if (kv.contains("=")) intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
                }
                if (top() != null) top().startActivity(intent);
                else RuntimeEnvironment.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "click":
                View v = need(w[1]);
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
                break;
            case "tap":
                // A finger's touch at fractions of the view's width and height (default its centre), for views
                // that read where they are touched (e.g. the bottom bar's items).
                View tv = need(w[1]);
                String[] at = w.length > 2 ? w[2].split("\\s+") : new String[0];
                float x = tv.getWidth() * (at.length > 0 ? Float.parseFloat(at[0]) : 0.5f);
                float y = tv.getHeight() * (at.length > 1 ? Float.parseFloat(at[1]) : 0.5f);
                long now = SystemClock.uptimeMillis();
                tv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                tv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                break;
            case "type":
                TextView t = (TextView) need(w[1]);
                t.requestFocus();
                t.setText(w.length > 2 ? w[2] : "");
                break;
            case "back":
                // To the topmost window: a dialog or popup gets the key, an activity its onBackPressed.
                List<View> ws = windows();
                View front = ws.isEmpty() ? null : ws.get(ws.size() - 1);
                if (top() != null && front == top().getWindow().peekDecorView()) {
                    top().onBackPressed();
                } else if (front != null) {
                    front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "wait":
                run(Long.parseLong(w[1]));
                return;
            case "print":
                System.out.print(screen());
                return;
            case "shot":
                shot(w[1]);
                return;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        run(500);
    }

    /** Runs the main looper's clock for ms, giving background threads real time, and follows started and finished activities. */
    public static void run(long ms) {
        for (long t = 0; t < ms; t += STEP) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(STEP, ms - t)));
            follow();
            try {
                Thread.sleep(STEP / 5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the clock until done holds or maxMs have passed; returns done. */
    public static boolean runUntil(long maxMs, BooleanSupplier done) {
        for (long t = 0; t < maxMs && !done.getAsBoolean(); t += STEP) run(STEP);
        return done.getAsBoolean();
    }

    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private static void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) open(next);
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<?> c = Class.forName(next.getComponent().getClassName());
                Robolectric.buildService(c.asSubclass(android.app.Service.class), next).create().startCommand(0, 1);
            } catch (Exception e) {
                System.out.println("(service " + next.getComponent() + " not started: " + e + ")");
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (wasTop) {
                c.pause().stop().destroy();
                if (!stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
            } else {
                c.destroy();
            }
        }
    }

    /** Builds the activity an intent names (or resolves to) and puts it on top, as the system would. */
    private static Activity open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri == null) {
                System.out.println("(no activity for " + intent + ")");
                return null;
            }
            cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        if (!cn.getPackageName().equals(app.getPackageName())) {
            System.out.println("(outside the app: " + intent + ")");
            return null;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) c.get().finish();
        }
        ActivityController<? extends Activity> prev = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (prev != null) prev.pause();
        try {
            Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(cls, intent.setComponent(cn)).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (prev != null) prev.stop();
        System.out.println("> started " + cn.getClassName());
        return top();
    }

    /** A manifest activity by full name, by ".relative" name or by simple name. */
    private static String activityName(String name) throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        if (name.startsWith(".")) return app.getPackageName() + name;
        for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (a.name.equals(name) || a.name.endsWith("." + name)) return a.name;
        }
        return name;
    }

    /** The windows now shown: the top activity's, then its dialogs and popups, bottom to top. */
    public static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            boolean otherActivity = false;
            for (ActivityController<? extends Activity> c : stack) {
                otherActivity |= c.get() != top() && c.get().getWindow().peekDecorView() == root;
            }
            if (root != null && root.getVisibility() == View.VISIBLE && !otherActivity) roots.add(root);
        }
        // Stacked as the window manager does: by window type (the activity's base window first), then by when added.
        roots.sort(Comparator.comparingInt(r -> ((WindowManager.LayoutParams) r.getLayoutParams()).type));
        return roots;
    }

    /** The first shown view with this id name, searching the windows from the top one down. */
    public static View find(String idName) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), idName);
            if (v != null) return v;
        }
        return null;
    }

    /** The first shown view with this id name in this view's tree. */
    public static View find(View v, String idName) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (idName.equals(idName(v))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), idName);
            if (found != null) return found;
        }
        return null;
    }

    private static View need(String idName) {
        View v = find(idName);
        if (v == null) throw new IllegalStateException("no view #" + idName + " on screen:\n" + screen());
        return v;
    }

    public static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The screen as text: the top activity's name, then each shown view with an id or text, indented by depth. */
    public static String screen() {
        Activity top = top();
        StringBuilder sb = new StringBuilder("== ").append(top == null ? "(no activity)" : top.getClass().getName()).append('\n');
        for (View root : windows()) tree(root, 1, sb);
        return sb.toString();
    }

    private static void tree(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        String hint = v instanceof TextView && text.isEmpty() && ((TextView) v).getHint() != null ? ((TextView) v).getHint().toString() : "";
        if (id != null || !text.isEmpty() || !hint.isEmpty() || depth == 1) {
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(v.getClass().getSimpleName());
            if (id != null) sb.append(" #").append(id);
            if (!text.isEmpty()) sb.append(" \"").append(text.replace("\n", "\\n")).append('"');
            if (!hint.isEmpty()) sb.append(" hint \"").append(hint.replace("\n", "\\n")).append('"');
            sb.append('\n');
            depth++;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            tree(((ViewGroup) v).getChildAt(i), depth, sb);
        }
    }

    /** Draws the shown windows into a PNG the size of the top activity's window. */
    public static void shot(String file) throws Exception {
        if (top() == null) throw new IllegalStateException("no activity to shoot");
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor((int) (lp.dimAmount * 255) << 24);
            Rect at = new Rect();
            Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.START : lp.gravity, root.getWidth(), root.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        File f = new File(file).getAbsoluteFile();
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  wrote " + f);
    }

    /** Robolectric's runner whose App gets the server address through Config before its onCreate runs. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass, defaultInjector()
                    .bind(AndroidSandbox.TestEnvironmentSpec.class, new AndroidSandbox.TestEnvironmentSpec(Env.class)).build());
        }
    }

    public static class Env extends AndroidTestEnvironment {
        public Env(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                   ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
        }

        @Override
        protected Instrumentation pickInstrumentation() {
            return new RoboMonitoringInstrumentation() {
                @Override
                public void callApplicationOnCreate(Application app) {
                    String server = System.getProperty("start.server", "");
                    if (!server.isEmpty()) {
                        // A new process: no Config yet. Config reads App.appContext, which onCreate sets to this same app.
                        ReflectionHelpers.setStaticField(com.example.infoxmed_android.net.Config.class, "instance", null);
                        App.appContext = app;
                        com.example.infoxmed_android.net.Config.getInstance()
                                .switchToCustom(server, System.getProperty("start.web", server));
                    }
                    super.callApplicationOnCreate(app);
                }
            };
        }
    }
}
