/*
 * Shared base for the Robolectric screen tests. It points the app at a local translation server,
 * then offers helpers. launchApp starts the launcher screen. waitFor drains the main looper while
 * background work ends. pass runs a started-for-result child screen and returns its result.
 * textImage draws text into PNG files for the image readers. Subclasses call waitFor after
 * anything that posts back to the main thread.
 */
package com.alvolor.all.languages.translator.speechtext.voice.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import translationservice.TranslationServer;

/**
 * Runs the screens in Robolectric against the translation stand-in, started once on a free port
 * of this machine before ZenGlobalVars reads its address.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        // Runs once, when the first test class loads, before app code reads ZenGlobalVars, whose
        // address is fixed when that class initialises. A property already set from outside is
        // left alone, so the tests can target another server.
        if (System.getProperty("translate.base.url") == null) {
            try {
                // Port 0 lets the system choose a free port, which is read back to build the
                // address.
                int port = TranslationServer.start(0).getAddress().getPort();
                System.setProperty("translate.base.url", "http://127.0.0.1:" + port + "/api/v1.5/tr.json");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the activity that the manifest names as the LAUNCHER. */
    static Activity launchApp() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher entry, not a fixed class, so these tests follow
        // whatever screen the manifest names.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, launcher).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until condition holds, as background work ends, for 20 s at most. */
    static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            // Runs everything posted to the main thread, such as runOnUiThread callbacks from
            // background work, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Gives background threads 20 ms between polls; after 20 s the test fails.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    /**
     * Starts the screen that parent started for a result, lets use work it, waits until it finishes
     * and hands its result back to parent.
     */
    static <T extends Activity> T pass(Activity parent, Class<T> child, Consumer<T> use) {
        ShadowActivity.IntentForResult request = shadowOf(parent).getNextStartedActivityForResult();
        assertEquals(child.getName(), request.intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(child, request.intent).setup().get();
        use.accept(activity);
        waitFor(activity::isFinishing);
        // Feeds the child's result code and Intent into the parent's onActivityResult together
        // with the original request.
        shadowOf(parent).receiveResult(request.intent, shadowOf(activity).getResultCode(),
                shadowOf(activity).getResultIntent());
        return activity;
    }

    /** Picks the one language whose name matches the search in the ZenPickLanguage that parent started. */
    static void pickLanguage(Activity parent, String search) {
        pass(parent, ZenPickLanguage.class, pick -> {
            ((EditText) pick.findViewById(R.id.searchLanguage)).setText(search);
            // The search must narrow the list to exactly one language, or waitFor times out and
            // the test fails.
            waitFor(() -> pick.zenLanguageAdapter.getItemCount() == 1);
            ((RecyclerView) pick.findViewById(R.id.languageList)).getChildAt(0).performClick();
        });
    }

    /** A PNG of the paragraphs in large black letters on white, turned a quarter clockwise if asked. */
    static File textImage(boolean quarterTurn, String... paragraphs) throws IOException {
        // Each paragraph gets a 160-pixel band with its baseline 100 pixels down, so two
        // paragraphs make a 900 by 320 image.
        BufferedImage image = new BufferedImage(900, 160 * paragraphs.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setColor(Color.BLACK);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 48));
        for (int i = 0; i < paragraphs.length; i++) {
            graphics.drawString(paragraphs[i], 40, 100 + 160 * i);
        }
        if (quarterTurn) {
            BufferedImage turned = new BufferedImage(image.getHeight(), image.getWidth(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    // Pixel (x, y) moves to (height - 1 - y, x). With height 320 the top-left
                    // corner lands at (319, 0), the top-right corner: a clockwise quarter turn
                    // that swaps width and height.
                    turned.setRGB(image.getHeight() - 1 - y, x, image.getRGB(x, y));
                }
            }
            image = turned;
        }
        File file = File.createTempFile("text", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }
}
