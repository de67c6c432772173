package com.dortatia.dortatia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;

import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.network.service_info.ServiceUrl;
import com.dortatia.dortatia.stubserver.ApiServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.stream.Stream;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/** The host's part for the tests: the API server stand-in, starting screens, letting the looper run. */
public final class Host {
    private static final long DEADLINE_SECONDS = 20;
    /** Work handed to RxJava's io scheduler (the app's requests) and not yet done or dropped. */
    private static final AtomicInteger IO_WORK = new AtomicInteger();
    private static ApiServer server;
    /** Where the class files of the app, its stand-ins and its unpacked AARs are (not the tests', nor the jars'). */
    private static final String APP_CLASSES = classFile("com.dortatia.dortatia.base.ContentApplication")
            .replace("com/dortatia/dortatia/base/ContentApplication.class", "");
    private static final Map<String, Boolean> OF_APP = new ConcurrentHashMap<>();
    /** When a thread without frames was first seen; such a thread counts as starting for half a second. */
    private static final Map<Thread, Long> SEEN = new WeakHashMap<>();
    private static final long STARTING_NANOS = TimeUnit.MILLISECONDS.toNanos(500);

    static {
        RxJavaHooks.setOnIOScheduler(Counted::new);
        RxJavaHooks.setOnComputationScheduler(s -> new LooperClock());
    }

    private Host() {
    }

    /** Starts the API server stand-in once for the test JVM, at the address of the setting. */
    public static synchronized void startServer() {
        if (server == null) {
            try {
                server = new ApiServer();
                server.start(ApiServer.portOfSetting());
            } catch (BindException e) {
                // Tests of another graphics mode run in another Robolectric sandbox of this JVM,
                // whose server stand-in answers at the setting's address already.
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The records that the API server stand-in keeps in a table. */
    public static JsonArray stored(String table) {
        startServer();
        try (Reader in = new InputStreamReader(
                new URL("http://127.0.0.1:" + ApiServer.portOfSetting() + "/tables/" + table).openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a declared activity as Android would, and lets its first requests come back. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        startServer();
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClassName(RuntimeEnvironment.getApplication(), cls.getName());
        decodeClips();
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    /**
     * Runs the job with the app pointed at a port where no server answers, then points it back.
     * An error that the app leaves unhandled on the main thread (a crash on a device) fails it.
     */
    public static <T> T offline(Supplier<T> job) {
        int port;
        try (ServerSocket none = new ServerSocket(0)) {
            port = none.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return at("http://127.0.0.1:" + port + "/", job);
    }

    /**
     * Runs the job with the app pointed at the given server address, then points it back.
     * An error that the app leaves unhandled on the main thread (a crash on a device) fails it.
     */
    public static <T> T at(String url, Supplier<T> job) {
        String shared = System.getProperty(ServiceUrl.PROPERTY);
        System.setProperty(ServiceUrl.PROPERTY, url);
        RetroAdapter.reset();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler was = main.getUncaughtExceptionHandler();
        StringBuilder crashes = new StringBuilder();
        main.setUncaughtExceptionHandler((t, e) -> crashes.append(e).append('\n'));
        try {
            T result = job.get();
            if (crashes.length() > 0) {
                throw new AssertionError("unhandled on the main thread: " + crashes);
            }
            return result;
        } finally {
            main.setUncaughtExceptionHandler(was);
            if (shared == null) System.clearProperty(ServiceUrl.PROPERTY); else System.setProperty(ServiceUrl.PROPERTY, shared);
            RetroAdapter.reset();
        }
    }

    /**
     * The device's video decoder for the clips that the app keeps in its cache: each clip's size,
     * a two-second length and the frame in its media data, given to Robolectric's media retriever.
     */
    public static void decodeClips() {
        try (Stream<Path> files = Files.walk(RuntimeEnvironment.getApplication().getCacheDir().toPath())) {
            for (Path clip : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".mp4"))::iterator) {
                byte[] data = Files.readAllBytes(clip);
                int at = new String(data, StandardCharsets.ISO_8859_1).indexOf("mdat") + 4;
                Bitmap frame = at < 4 ? null : BitmapFactory.decodeByteArray(data, at, data.length - at);
                if (frame != null) {
                    DataSource source = DataSource.toDataSource(clip.toString());
                    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + frame.getWidth());
                    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + frame.getHeight());
                    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
                    ShadowMediaMetadataRetriever.addFrame(source, 1000000, frame);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (UncheckedIOException e) {
            decodeClips(); // a file of the cache went away while it was walked (the HTTP cache's own)
        }
    }

    /**
     * Lets the main looper's clock run 2 s in steps of 100 ms; before each step and after the last,
     * waits until what the app has sent has come back: a step of the clock comes after the answers,
     * as if the server answered at once. Gives up waiting after 20 s.
     */
    public static void settle() {
        startServer();
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(DEADLINE_SECONDS);
        boolean quiet = true;
        for (int i = 0; i < 20; i++) {
            quiet = quiet && awaitQuiet(deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (!(quiet && awaitQuiet(deadline))) {
            System.err.println("Host.settle: still busy after " + DEADLINE_SECONDS + " s: io work " + IO_WORK.get()
                    + ", threads " + Arrays.toString(busyThreads()));
        }
    }

    /** Idles the main looper until no io work is left, no app thread is busy and no task is due, thrice in a row. */
    private static boolean awaitQuiet(long deadline) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int calm = 0; ; ) {
            main.idle();
            calm = IO_WORK.get() == 0 && busyThreads().length == 0 && main.isIdle() ? calm + 1 : 0;
            if (calm == 3) {
                return true;
            }
            if (System.nanoTime() > deadline) {
                return false;
            }
            try {
                Thread.sleep(calm > 0 ? 1 : 5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * The app's threads at work: those that run the app's code (or its stand-ins' or AARs') and
     * are running (reading a socket counts) or waiting for a lock, those just started, and those
     * of the app's java.util.Timers with a task to come.
     */
    private static Thread[] busyThreads() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        final ThreadGroup system = root;
        Thread[] all = new Thread[system.activeCount() + 32];
        long now = System.nanoTime();
        return Arrays.stream(all, 0, system.enumerate(all, true)).filter(t -> {
            Thread.State state = t.getState();
            if (t.getClass().getName().equals("java.util.TimerThread")) {
                // An unnamed Timer is the app's (the stand-in names its own); with no task, it waits without end.
                return t.getName().startsWith("Timer-") && state != Thread.State.WAITING
                        && state != Thread.State.TERMINATED;
            }
            if (t == Thread.currentThread() || (state != Thread.State.RUNNABLE && state != Thread.State.BLOCKED)) {
                return false;
            }
            StackTraceElement[] frames = t.getStackTrace();
            if (frames.length == 0) {
                // Not yet in its run(), or a thread of the system or of native code (RenderThread).
                return t.getThreadGroup() != system && now - SEEN.computeIfAbsent(t, x -> now) < STARTING_NANOS;
            }
            return Arrays.stream(frames).anyMatch(f -> OF_APP.computeIfAbsent(f.getClassName(),
                    c -> classFile(c).startsWith(APP_CLASSES)));
        }).toArray(Thread[]::new);
    }

    private static String classFile(String className) {
        URL url = Host.class.getClassLoader().getResource(className.replace('.', '/') + ".class");
        return url == null ? "" : url.toString();
    }

    /** The next screen that the app asked Android to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** RxJava's io scheduler, counting in IO_WORK what is handed to it until it is done or dropped. */
    private static final class Counted extends Scheduler {
        private final Scheduler io;

        Counted(Scheduler io) {
            this.io = io;
        }

        @Override
        public Worker createWorker() {
            final Worker worker = io.createWorker();
            final CompositeSubscription pending = new CompositeSubscription();
            return new Worker() {
                @Override
                public Subscription schedule(Action0 action) {
                    return schedule(action, 0, TimeUnit.MILLISECONDS);
                }

                @Override
                public Subscription schedule(final Action0 action, long delay, TimeUnit unit) {
                    IO_WORK.incrementAndGet();
                    final Subscription work = Subscriptions.create(IO_WORK::decrementAndGet);
                    pending.add(work);
                    final Subscription scheduled = worker.schedule(() -> {
                        try {
                            action.call();
                        } finally {
                            pending.remove(work);
                        }
                    }, delay, unit);
                    return Subscriptions.create(() -> {
                        scheduled.unsubscribe();
                        pending.remove(work);
                    });
                }

                @Override
                public void unsubscribe() {
                    worker.unsubscribe();
                    pending.unsubscribe();
                }

                @Override
                public boolean isUnsubscribed() {
                    return worker.isUnsubscribed();
                }
            };
        }
    }

    /**
     * RxJava's computation scheduler, which the app's timers (interval, delay, throttle) use, on the
     * main looper and its clock, as Android's own timers are here: letting the clock run runs them.
     */
    private static final class LooperClock extends Scheduler {
        @Override
        public long now() {
            return SystemClock.uptimeMillis();
        }

        @Override
        public Worker createWorker() {
            final Worker main = AndroidSchedulers.mainThread().createWorker();
            return new Worker() {
                @Override
                public Subscription schedule(Action0 action) {
                    return main.schedule(action);
                }

                @Override
                public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                    return main.schedule(action, delay, unit);
                }

                @Override
                public long now() {
                    return SystemClock.uptimeMillis();
                }

                @Override
                public void unsubscribe() {
                    main.unsubscribe();
                }

                @Override
                public boolean isUnsubscribed() {
                    return main.isUnsubscribed();
                }
            };
        }
    }
}
