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
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.infoxmed_android.App;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.yf.module_base.util.sp.SpzUtils;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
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
 * (default target/start.png), start.steps (';'-separated), start.stepsFile (one step a line) and start.pick
 * (the file a person picks when the app opens the system's file picker, and the one photo in its gallery), start.images
 * (host:port of the image hosts' stand-in, default start.server's; see Env).
 * Steps: open CLASS [key=value ...] | click ID | clicktext TEXT | press ID | tap ID [FX FY] | type ID TEXT | key ID |
 * page METHOD [ARGUMENT] | back | wait MS | print | shot FILE.
 * <p>
 * As a phone's system does, it answers a screen's permission request as a person tapping allow, hands a finished
 * screen's result (or the file picker's) to the screen that started it for one, starts and binds the app's services,
 * and draws frames as its clock runs; Runner and Env give the app what a phone gives it before App.onCreate. The job tests run on the same.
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
    /** The services the app has started, by component, and the starts not yet handed over. */
    private static final Map<ComponentName, android.app.Service> services = new HashMap<>();
    private static final List<Intent> starts = new ArrayList<>();
    /** For each activity started for a result: who asked (activity, its fragment's "who", request code). */
    private static final Map<Activity, Object[]> askedBy = new HashMap<>();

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
                click(need(w[1]));
                break;
            case "clicktext":
                clickText(line.substring(line.indexOf(' ') + 1));
                return;
            case "press":
                // A long press on the view with this id, or else on the shown text.
                View p = find(w[1]);
                if (p == null) p = withText(line.substring(line.indexOf(' ') + 1));
                if (p == null) throw new IllegalStateException("no view #" + w[1] + " on screen:\n" + screen());
                press(p);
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
                TextView t = field(need(w[1]));
                t.requestFocus();
                t.setText(w.length > 2 ? w[2] : "");
                break;
            case "key":
                // The keyboard's action key (search, done …, as the field's imeOptions ask; else done or next, as
                // Android picks for a field without one).
                TextView k = field(need(w[1]));
                int action = k.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                if (action == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    action = k.focusSearch(View.FOCUS_DOWN) != null ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE;
                }
                k.onEditorAction(action);
                break;
            case "page":
                page(w[1], w.length > 2 ? w[2] : null);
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
            recreate();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(STEP, ms - t)));
            follow();
            loadPages();
            speech();
            // The display draws what has changed once laid out; animations that advance as they are drawn (a drawer's
            // slide) need it.
            for (View root : windows()) {
                if (root.isDirty() && !root.isLayoutRequested()) root.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            }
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
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) allow(next);
            else if (!pick(next)) open(next);
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) starts.add(next);
        // A service already running (started, or bound by the app) gets the command; else it is created first. One
        // that the app has bound but that is not created yet gets it once created.
        for (Intent start : new ArrayList<>(starts)) {
            Object record = bound().get(start.getComponent());
            android.app.Service running = record == null ? services.get(start.getComponent()) : ReflectionHelpers.getField(record, "service");
            if (record != null && running == null) continue;
            starts.remove(start);
            try {
                if (running == null) {
                    Class<?> c = Class.forName(start.getComponent().getClassName());
                    running = Robolectric.buildService(c.asSubclass(android.app.Service.class), start).create().get();
                    services.put(start.getComponent(), running);
                }
                running.onStartCommand(start, 0, 1);
            } catch (Exception e) {
                System.out.println("(service " + start.getComponent() + " not started: " + e + ")");
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            // Its result goes to the activity that asked for it (to its fragment or launcher through it), before that one resumes.
            Object[] asked = askedBy.remove(c.get());
            Activity caller = asked == null ? null : (Activity) asked[0];
            Runnable result = () -> {
                if (caller != null && !caller.isFinishing()) {
                    shadowOf(caller).internalCallDispatchActivityResult((String) asked[1], (int) asked[2],
                            shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                }
            };
            if (wasTop) {
                c.pause().stop().destroy();
                ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1).restart();
                result.run();
                if (below != null) below.resume();
            } else {
                c.destroy();
                result.run();
            }
        }
    }

    /**
     * A phone destroys and recreates an activity in a new configuration (AppCompat's night mode recreates them all) and
     * draws it at once. Robolectric's recreate, which Activity.recreate posts, waits for the new window's first frame
     * before giving it focus (windowFocusChanged), and with frames paused to the runner's clock (Env) that frame never
     * came: its window had no ViewRootImpl yet. While a recreate is due, frames come as they are asked for (the frame
     * already asked for first: until it is drawn, its barrier holds the recreate back).
     */
    private static void recreate() {
        if (!recreating()) return;
        List<Activity> before = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) before.add(c.get());
        ShadowChoreographer.setPaused(false);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        } finally {
            ShadowChoreographer.setPaused(true);
        }
        for (int i = 0; i < before.size() && i < stack.size(); i++) {
            if (stack.get(i).get() != before.get(i)) System.out.println("> recreated " + stack.get(i).get().getClass().getName());
        }
    }

    /** Whether the main looper holds an activity's recreate (Robolectric's ShadowActivity posts it). */
    private static boolean recreating() {
        android.os.MessageQueue queue = Looper.getMainLooper().getQueue();
        synchronized (queue) {
            for (android.os.Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
                if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith(org.robolectric.shadows.ShadowActivity.class.getName())) return true;
            }
        }
        return false;
    }

    /** The speech engine the app made last, and how many of its sentences have been said. */
    private static android.speech.tts.TextToSpeech engine;
    private static int said;

    /**
     * A phone's text-to-speech engine: it reports ready (onInit SUCCESS, on the main thread) to the TextToSpeech the app
     * makes, which Robolectric's never does, and says each sentence it is given, printed as "> say …". Robolectric's
     * engine reports each utterance's start and end to the app's UtteranceProgressListener on the main thread.
     */
    private static void speech() {
        android.speech.tts.TextToSpeech tts = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts == null) return;
        org.robolectric.shadows.ShadowTextToSpeech shadow = Shadow.extract(tts);
        if (tts != engine) {
            engine = tts;
            said = 0;
            if (shadow.getOnInitListener() != null) shadow.getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        }
        for (List<String> spoken = shadow.getSpokenTextList(); said < spoken.size(); said++) System.out.println("> say " + spoken.get(said));
    }

    /** The services the app has bound (Robolectric's records of them, by component). */
    private static Map<ComponentName, Object> bound() {
        Object instrumentation = Shadow.extract(((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        return ReflectionHelpers.getField(ReflectionHelpers.getField(instrumentation, "realBoundServices"), "records");
    }

    /**
     * A screen's permission request, answered as a person tapping allow in the system's dialog: the permissions are
     * granted and the result goes back to the asking activity (or its fragment), as the dialog's result does.
     */
    private static void allow(Intent request) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        System.out.println("> allow " + String.join(", ", names));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        Object[] asked = asked(request);
        Intent data = new Intent(request.getAction()).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);
        shadowOf((Activity) asked[0]).internalCallDispatchActivityResult((String) asked[1], (int) asked[2], Activity.RESULT_OK, data);
    }

    /**
     * The system's file picker, asked for a file for a result: the person picks the file start.pick names, or backs out
     * without one (no such option). Returns false for any other intent.
     */
    private static boolean pick(Intent intent) {
        Intent asks = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        Object[] asked = asked(intent);
        if (asks == null || (int) asked[2] < 0
                || !Intent.ACTION_GET_CONTENT.equals(asks.getAction()) && !Intent.ACTION_OPEN_DOCUMENT.equals(asks.getAction())) return false;
        String file = System.getProperty("start.pick", "");
        System.out.println(file.isEmpty() ? "> (file picker: nothing picked)" : "> pick " + file);
        shadowOf((Activity) asked[0]).internalCallDispatchActivityResult((String) asked[1], (int) asked[2],
                file.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                file.isEmpty() ? null : new Intent().setData(android.net.Uri.fromFile(new File(file).getAbsoluteFile())));
        return true;
    }

    /** Who started this intent (the top activity, as only it starts screens), its fragment's "who" and the request code. */
    private static Object[] asked(Intent intent) {
        Object instrumentation = Shadow.extract(((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        Map<Intent.FilterComparison, Object> started = ReflectionHelpers.getField(instrumentation, "intentRequestCodeMap");
        Object asked = started.get(new Intent.FilterComparison(intent));
        if (asked == null) return new Object[]{top(), null, -1};
        return new Object[]{top(), ReflectionHelpers.getField(asked, "target"), ReflectionHelpers.getField(asked, "requestCode")};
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
        Object[] asked = top() == null ? null : asked(intent);
        ActivityController<? extends Activity> prev = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (prev != null && !prev.get().isFinishing() && prev.get().getClass().getName().equals(cn.getClassName()) && singleTop(cn, intent)) {
            // A singleTop screen already in front gets the intent (onNewIntent) instead of a second copy, as on a phone.
            prev.newIntent(intent.setComponent(cn));
            System.out.println("> new intent " + cn.getClassName());
            return top();
        }
        if (prev != null) prev.pause();
        try {
            Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent.setComponent(cn));
            if (asked != null && (int) asked[2] >= 0) askedBy.put(c.get(), asked);
            stack.add(c.setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (prev != null) stopWindows(prev).stop();
        System.out.println("> started " + cn.getClassName());
        return top();
    }

    /**
     * A screen about to stop has its windows (its dialogs and popups with it) stopped first, as a phone's performStop
     * does: they neither lay out nor draw until the screen restarts, whose performRestart starts them again.
     * Robolectric's stop() keeps them going, so a list behind another screen would bind its rows again.
     */
    private static <T extends Activity> ActivityController<T> stopWindows(ActivityController<T> stopping) {
        WindowManagerGlobal.getInstance().setStoppedState(stopping.get().getActivityToken(), true);
        return stopping;
    }

    /**
     * The device's media store (content://media), which a gallery lists: on a phone it holds the person's photos, here
     * the image start.pick names (none without it). Queries run in SQL on a table of it, as MediaStore's provider runs them.
     */
    public static class Gallery extends android.content.ContentProvider {
        private final android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, media_type INTEGER, width INTEGER,"
                    + " height INTEGER, duration INTEGER, _size INTEGER, bucket_display_name TEXT, _display_name TEXT, bucket_id INTEGER,"
                    + " date_added INTEGER, date_modified INTEGER, orientation INTEGER)");
            db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, _data TEXT, image_id INTEGER, video_id INTEGER, kind INTEGER, width INTEGER, height INTEGER)");
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, android.os.Bundle args, android.os.CancellationSignal cancel) {
            if (args == null) args = android.os.Bundle.EMPTY;
            return query(uri, projection, args.getString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION),
                    args.getStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), args.getString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER),
                    args.getString(android.content.ContentResolver.QUERY_ARG_SQL_GROUP_BY), args.getString(android.content.ContentResolver.QUERY_ARG_SQL_LIMIT));
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return query(uri, projection, selection, args, sortOrder, null, null);
        }

        // The gallery's loaders ask from several threads at once: each gets the table as it is and its rows read.
        private synchronized android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sortOrder, String groupBy, String limit) {
            db.delete("files", null, null);
            File photo = photo();
            if (photo != null) {
                android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
                size.inJustDecodeBounds = true;
                android.graphics.BitmapFactory.decodeFile(photo.getPath(), size);
                android.content.ContentValues v = new android.content.ContentValues();
                v.put("_id", 1);
                v.put("_data", photo.getPath());
                v.put("mime_type", java.net.URLConnection.guessContentTypeFromName(photo.getName()));
                v.put("media_type", android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                v.put("width", size.outWidth);
                v.put("height", size.outHeight);
                v.put("duration", 0);
                v.put("_size", photo.length());
                v.put("bucket_display_name", photo.getParentFile().getName());
                v.put("_display_name", photo.getName());
                v.put("bucket_id", photo.getParent().toLowerCase().hashCode());
                v.put("date_added", photo.lastModified() / 1000);
                v.put("date_modified", photo.lastModified() / 1000);
                v.put("orientation", 0);
                db.insert("files", null, v);
            }
            // One item (content://media/external/images/media/ID) or a whole collection; no thumbnails are made.
            String id = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+") ? uri.getLastPathSegment() : null;
            android.database.sqlite.SQLiteQueryBuilder q = new android.database.sqlite.SQLiteQueryBuilder();
            q.setTables(uri.getPath().contains("/thumbnails") ? "thumbnails" : "files");
            if (id != null) q.appendWhere("_id=" + Long.parseLong(id));
            android.database.Cursor rows = q.query(db, projection, selection, args, groupBy, null, sortOrder, limit);
            rows.getCount();
            return rows;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            File photo = photo();
            if (photo == null || !"1".equals(uri.getLastPathSegment())) throw new java.io.FileNotFoundException(uri.toString());
            return android.os.ParcelFileDescriptor.open(photo, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        private static File photo() {
            String file = System.getProperty("start.pick", "");
            return file.isEmpty() ? null : new File(file).getAbsoluteFile();
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Whether the manifest or the intent makes this activity singleTop. */
    private static boolean singleTop(ComponentName cn, Intent intent) {
        try {
            return (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                    || RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(cn, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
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

    /** The text field a person types into at this view: the view itself when it takes text, else the first field inside it. */
    private static TextView field(View v) {
        TextView f = editable(v);
        if (f == null && !(v instanceof TextView)) throw new IllegalStateException("no text field at #" + idName(v) + ":\n" + screen());
        return f != null ? f : (TextView) v;
    }

    private static TextView editable(View v) {
        if (v instanceof TextView && ((TextView) v).onCheckIsTextEditor()) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView f = editable(((ViewGroup) v).getChildAt(i));
            if (f != null) return f;
        }
        return null;
    }

    /** A finger's tap on the view: its nearest clickable view (itself or a parent) takes it. */
    public static void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** A finger's long press on the view: its nearest long-clickable view (itself or a parent) takes it. */
    public static void press(View v) {
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
    }

    /** Taps the first shown view whose text is this (or its nearest clickable parent), once it shows (at most 10 s). */
    public static void clickText(String text) {
        runUntil(10000, () -> withText(text) != null);
        View v = withText(text);
        if (v == null) throw new IllegalStateException("no \"" + text + "\" on screen:\n" + screen());
        click(v);
        run(500);
    }

    /** The first shown label (not a field) whose text is this, searching the windows from the top one down. */
    public static View withText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = withText(roots.get(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** The first shown label in this view's tree whose text is this; of a pager, only its current page is shown. */
    public static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && !((TextView) v).onCheckIsTextEditor() && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            if (v instanceof androidx.viewpager.widget.ViewPager && child.getLayoutParams() instanceof androidx.viewpager.widget.ViewPager.LayoutParams
                    && !((androidx.viewpager.widget.ViewPager.LayoutParams) child.getLayoutParams()).isDecor
                    && (int) ReflectionHelpers.getField(child.getLayoutParams(), "position") != ((androidx.viewpager.widget.ViewPager) v).getCurrentItem()) continue;
            View found = withText(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * What the top screen's H5 page does when it calls the app: the method of its WebView's JavaScript interface, on
     * the WebView's bridge thread (not the main one), with the argument (none, text, or "@PATH": the data the backend
     * answers on PATH to the signed-in user, which the page itself would load).
     */
    public static void page(String method, String argument) throws Exception {
        if (argument != null && argument.startsWith("@")) argument = backend(argument.substring(1));
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            for (WebView web : webViews(roots.get(i), new ArrayList<>())) {
                Map<String, Object> bridges = ReflectionHelpers.getField(shadowOf(web), "javascriptInterfaces");
                for (Object bridge : bridges.values()) {
                    for (Method m : bridge.getClass().getMethods()) {
                        if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)
                                && m.getParameterCount() == (argument == null ? 0 : 1)) {
                            Object[] args = argument == null ? new Object[0] : new Object[]{value(argument, m.getParameterTypes()[0])};
                            Throwable[] thrown = new Throwable[1];
                            onBridge(() -> {
                                try {
                                    m.invoke(bridge, args);
                                } catch (Exception e) {
                                    thrown[0] = e.getCause() != null ? e.getCause() : e;
                                }
                            });
                            if (thrown[0] != null) throw new IllegalStateException(method + " threw", thrown[0]);
                            return;
                        }
                    }
                }
            }
        }
        throw new IllegalStateException("no page interface with " + method + " on screen:\n" + screen());
    }

    /** The app's JavaBridge thread (a new one for each run of the app, as each is a new process) and the app it serves. */
    private static HandlerThread bridgeThread;
    private static Application bridgeApp;

    /**
     * Runs a page's call on the JavaBridge thread, as a phone does: a thread with a Looper of its own (a HandlerThread),
     * so that the app can build Handlers there; waits until the call has returned.
     */
    private static void onBridge(Runnable call) throws InterruptedException {
        if (bridgeApp != RuntimeEnvironment.getApplication()) {
            if (bridgeThread != null) bridgeThread.quitSafely();
            bridgeThread = new HandlerThread("JavaBridge");
            bridgeThread.start();
            bridgeApp = RuntimeEnvironment.getApplication();
        }
        CountDownLatch done = new CountDownLatch(1);
        new Handler(bridgeThread.getLooper()).post(() -> {
            try {
                call.run();
            } finally {
                done.countDown();
            }
        });
        done.await();
    }

    /** For each WebView, the last load of each kind already reported to its clients (the shadow's records, by identity). */
    private static final Map<WebView, Object[]> reported = new WeakHashMap<>();

    /**
     * A phone's WebView tells its clients of each page it loads (loadUrl, loadData, loadDataWithBaseURL; a "javascript:"
     * URL runs in the page already there and loads none): progress, page started, progress 100, page finished, on the
     * main thread. Robolectric's only records the load; here each WebView of the app's windows reports its new loads
     * once, as the clock runs.
     */
    private static void loadPages() {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            for (WebView web : root == null ? new ArrayList<WebView>() : webViews(root, new ArrayList<>())) {
                ShadowWebView s = shadowOf(web);
                Object[] seen = reported.computeIfAbsent(web, w -> new Object[3]);
                String url = s.getLastLoadedUrl();
                ShadowWebView.LoadData data = s.getLastLoadData();
                ShadowWebView.LoadDataWithBaseURL based = s.getLastLoadDataWithBaseURL();
                if (url != null && url != seen[0]) {
                    // Kept as an equal copy, so that loading the same URL text again is a new load.
                    seen[0] = new String(url);
                    ReflectionHelpers.setField(s, "lastUrl", seen[0]);
                    if (!url.startsWith("javascript:") && !s.wasDestroyCalled()) pageLoaded(web, url);
                }
                if (data != null && data != seen[1]) {
                    seen[1] = data;
                    if (!s.wasDestroyCalled()) pageLoaded(web, "data:" + (data.mimeType == null ? "text/html" : data.mimeType)
                            + ("base64".equals(data.encoding) ? ";base64" : "") + "," + data.data);
                }
                if (based != null && based != seen[2]) {
                    seen[2] = based;
                    if (!s.wasDestroyCalled()) pageLoaded(web, based.historyUrl == null ? "about:blank" : based.historyUrl);
                }
            }
        }
    }

    private static void pageLoaded(WebView web, String url) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        if (chrome != null) chrome.onProgressChanged(web, 10);
        if (client != null) client.onPageStarted(web, url, null);
        if (chrome != null) chrome.onProgressChanged(web, 100);
        if (client != null) client.onPageFinished(web, url);
    }

    /** The page's argument as the bridge hands it to a parameter of this type (a JavaScript number or boolean, else text). */
    private static Object value(String argument, Class<?> type) {
        if (type == int.class) return Integer.parseInt(argument);
        if (type == long.class) return Long.parseLong(argument);
        if (type == double.class) return Double.parseDouble(argument);
        if (type == boolean.class) return Boolean.parseBoolean(argument);
        return argument;
    }

    private static List<WebView> webViews(View v, List<WebView> out) {
        if (v instanceof WebView) out.add((WebView) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) webViews(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The data the backend (start.server) answers on path to the signed-in user (GET), as JSON text, or text for a string. */
    private static String backend(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("start.server", "") + path).openConnection();
        c.setRequestProperty("ToKen", SpzUtils.getString("token"));
        try (InputStream in = c.getInputStream()) {
            JsonElement data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
    }

    private static View need(String idName) {
        View v = find(idName);
        // Not on screen yet: as a person does, scroll the front window's list down, a part of a screen at a time.
        for (int i = 0; v == null && i < 10 && scrollDown(); i++) {
            run(300);
            v = find(idName);
        }
        if (v == null) throw new IllegalStateException("no view #" + idName + " on screen:\n" + screen());
        return v;
    }

    /** Scrolls the front window's first list that can go further down by most of its height; false when none can. */
    private static boolean scrollDown() {
        List<View> ws = windows();
        View list = ws.isEmpty() ? null : scrollable(ws.get(ws.size() - 1));
        if (list == null) return false;
        list.scrollBy(0, list.getHeight() * 3 / 4);
        return true;
    }

    private static View scrollable(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getHeight() > 0 && v.canScrollVertically(1)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = scrollable(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    public static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The screen as text: the top activity's name, then each shown view with an id or text (a WebView's: the page it loads), indented by depth. */
    public static String screen() {
        Activity top = top();
        StringBuilder sb = new StringBuilder("== ").append(top == null ? "(no activity)" : top.getClass().getName()).append('\n');
        for (View root : windows()) tree(root, 1, sb);
        return sb.toString();
    }

    private static void tree(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : v instanceof WebView && ((WebView) v).getUrl() != null ? ((WebView) v).getUrl() : "";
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

    /**
     * Robolectric's runner as the app's host: App gets the server address through Config before its onCreate runs,
     * and the host does what a phone does around it (see Env). A service the app binds to is created and bound for
     * real (the audio player's media session service), as Android does.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass, runner());
        }

        private static org.robolectric.util.inject.Injector runner() {
            System.setProperty("robolectric.bindRealServices", "true");
            keepFromCompiler("android/content/pm/ActivityInfo$1.*createFromParcel");
            return defaultInjector()
                    .bind(AndroidSandbox.TestEnvironmentSpec.class, new AndroidSandbox.TestEnvironmentSpec(Env.class)).build();
        }
    }

    /**
     * This JVM's C2 compiler crashes (SIGSEGV in Node::uncast) compiling ActivityInfo's parcel creator, Robolectric's
     * instrumented copy included, and now and then other instrumented methods. pom.xml's argLine keeps C2 off; a JVM
     * started without those options gets this method kept from the compiler as directives.
     */
    private static void keepFromCompiler(String method) {
        try {
            File f = File.createTempFile("directives", ".json");
            f.deleteOnExit();
            Files.write(f.toPath(), ("[{match: \"" + method + "\", c1: {Exclude: true}, c2: {Exclude: true}},"
                    + " {match: \"*.*\", inline: \"-" + method + "\"}]").getBytes(StandardCharsets.UTF_8));
            Object said = java.lang.management.ManagementFactory.getPlatformMBeanServer().invoke(
                    new javax.management.ObjectName("com.sun.management:type=DiagnosticCommand"), "compilerDirectivesAdd",
                    new Object[]{new String[]{f.getPath()}}, new String[]{String[].class.getName()});
            // The command answers in text; a pattern it can't parse is refused there, not thrown.
            if (!String.valueOf(said).contains("directives added")) System.out.println("(compiler directives not added: " + said + ")");
        } catch (Exception e) {
            System.out.println("(compiler directives not added: " + e + ")");
        }
    }

    /**
     * What a phone gives the app before App.onCreate: Retrofit's Android platform, which it picks by java.vm.name
     * ("Dalvik" on a phone; only there are enqueue() callbacks handed to the main thread, where the app's views want
     * them); utilcode's Utils.init, which its start-up provider does on a phone (this build merges no library manifests);
     * and frames at a display's pace: Robolectric's Choreographer otherwise advances the clock by itself while frames
     * are wanted, so a view asking for a layout on every pass (AIProgressView) never lets the clock stop; paused,
     * frames come as the runner's clock runs. And shared storage, which Robolectric's device lacks until told (the
     * app's storage-permission check looks at it). And the network's part for Qiniu: uploads go to the
     * upload host's stand-in (standin.qiniu.up, default start.server's qiniu/up), and the image hosts the app names
     * are reached at the image hosts' stand-in, as a phone on a network whose proxy serves them would (ImageHosts).
     */

    public static class Env extends AndroidTestEnvironment {
        public Env(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                   ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
        }

        /** The upload host this test's start gave the Qiniu stand-in when none was given; it goes with the test's process. */
        private String qiniuUp;

        /**
         * Each test is a new process for the app; the services still bound or started at its end are ended, as a
         * process's end ends them (media3 keeps its sessions in a process-wide registry, which a new process has empty).
         */
        @Override
        public void tearDownApplication() {
            // Requests still in flight would outlive the app here and reach its interceptor once its package is gone
            // (SystemUtil.getVersionName then throws on OkHttp's thread): they get a few seconds to end first.
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end
                    && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http")); ) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    break;
                }
            }
            for (Object service : new ArrayList<>(bound().values())) {
                if (ReflectionHelpers.getField(service, "service") != null) ReflectionHelpers.callInstanceMethod(service, "unbindAndDestroy");
            }
            for (android.app.Service service : services.values()) {
                if (!bound().containsKey(new ComponentName(service, service.getClass()))) service.onDestroy();
            }
            services.clear();
            starts.clear();
            if (qiniuUp != null && qiniuUp.equals(System.getProperty("standin.qiniu.up"))) System.clearProperty("standin.qiniu.up");
            qiniuUp = null;
            super.tearDownApplication();
        }

        @Override
        protected Instrumentation pickInstrumentation() {
            return new RoboMonitoringInstrumentation() {
                @Override
                public void callApplicationOnCreate(Application app) {
                    String vm = System.getProperty("java.vm.name");
                    System.setProperty("java.vm.name", "Dalvik");
                    try {
                        Class.forName("retrofit2.Platform");
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    } finally {
                        System.setProperty("java.vm.name", vm);
                    }
                    com.blankj.utilcode.util.Utils.init(app);
                    ShadowChoreographer.setPaused(true);
                    org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0");
                    Robolectric.setupContentProvider(Gallery.class, android.provider.MediaStore.AUTHORITY);
                    String server = System.getProperty("start.server", "");
                    if (!server.isEmpty()) {
                        // A new process: no Config yet. Config reads App.appContext, which onCreate sets to this same app.
                        ReflectionHelpers.setStaticField(com.example.infoxmed_android.net.Config.class, "instance", null);
                        App.appContext = app;
                        com.example.infoxmed_android.net.Config.getInstance()
                                .switchToCustom(server, System.getProperty("start.web", server));
                        if (System.getProperty("standin.qiniu.up") == null) {
                            qiniuUp = server + "qiniu/up";
                            System.setProperty("standin.qiniu.up", qiniuUp);
                        }
                    }
                    ImageHosts.install();
                    super.callApplicationOnCreate(app);
                }
            };
        }
    }

    /**
     * The image hosts the app names (Qiniu's public hosts for its buckets) are served by the image hosts' stand-in
     * here. As a phone on a network whose proxy serves those hosts: the JVM's proxy selection sends them, and only
     * them, through an HTTP proxy at start.images (host:port; default start.server's), which tunnels (CONNECT) to the
     * stand-in's TLS; everything else goes as the selector before it says. And the JVM trusts the stand-in's
     * certificate (stubs/server/images.crt) beside its own CAs, as a phone trusts one installed in its store: a trust
     * store of the JDK's cacerts and that certificate, set before anything has used TLS (OkHttp's platform trust
     * manager and HttpsURLConnection's default both read it). The app's URLs and certificate checks stay as they are.
     */
    private static class ImageHosts extends ProxySelector {
        private static final List<String> HOSTS = java.util.Arrays.asList("img.medimages.example", "img.photo-cdn.example");
        private final ProxySelector before;

        private ImageHosts(ProxySelector before) {
            this.before = before;
        }

        /** Once a process (JVM): a test's new App finds both in place; the address follows the settings at each request. */
        static void install() {
            if (!ProxySelector.getDefault().getClass().getName().equals(ImageHosts.class.getName())) {
                ProxySelector.setDefault(new ImageHosts(ProxySelector.getDefault()));
            }
            if (System.getProperty("javax.net.ssl.trustStore") != null) return;
            try {
                KeyStore store = KeyStore.getInstance(new File(System.getProperty("java.home"), "lib/security/cacerts"), "changeit".toCharArray());
                try (InputStream in = new java.io.FileInputStream("stubs/server/images.crt")) {
                    store.setCertificateEntry("image-hosts-standin", CertificateFactory.getInstance("X.509").generateCertificate(in));
                }
                File f = File.createTempFile("truststore", ".jks");
                f.deleteOnExit();
                try (OutputStream out = new FileOutputStream(f)) {
                    store.store(out, "changeit".toCharArray());
                }
                System.setProperty("javax.net.ssl.trustStore", f.getPath());
                System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
                System.setProperty("javax.net.ssl.trustStoreType", store.getType());
            } catch (Exception e) {
                System.out.println("(image hosts' certificate not trusted: " + e + ")");
            }
        }

        @Override
        public List<Proxy> select(URI uri) {
            String at = System.getProperty("start.images");
            if (at == null && !System.getProperty("start.server", "").isEmpty()) {
                URI server = URI.create(System.getProperty("start.server"));
                at = server.getHost() + ":" + server.getPort();
            }
            if (at == null || !HOSTS.contains(uri.getHost())) return before.select(uri);
            int colon = at.lastIndexOf(':');
            return java.util.Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                    new InetSocketAddress(at.substring(0, colon), Integer.parseInt(at.substring(colon + 1)))));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress at, IOException e) {
            before.connectFailed(uri, at, e);
        }
    }
}
