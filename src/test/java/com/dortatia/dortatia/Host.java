package com.dortatia.dortatia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.dortatia.dortatia.stubserver.ApiServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.BindException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.stream.Stream;

/** The host's part for the tests: the API server stand-in, starting screens, letting the looper run. */
public final class Host {
    private static ApiServer server;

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
        }
    }

    /** Lets the main looper run (clock included) while answers from the stand-in come back. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The next screen that the app asked Android to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
