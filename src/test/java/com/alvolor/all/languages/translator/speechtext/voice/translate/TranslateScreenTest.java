/*
 * Drives the launcher screen end to end against the local server: picking languages, translating,
 * the history, empty input, a failing request and the two image paths. The translate helper waits
 * until the result text changes, so each call must produce a result different from the one shown.
 * history reopens ActivityHistory from the Intent the button started, so it reads what keep
 * stored.
 */
package com.alvolor.all.languages.translator.speechtext.voice.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lucem.anb.characterscanner.ScannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

public class TranslateScreenTest extends AppTest {

    private static ZenTranslateActivity launch() {
        // launchApp starts whatever the manifest names, so this cast also checks that the launcher
        // is ZenTranslateActivity.
        return (ZenTranslateActivity) launchApp();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void translate(ZenTranslateActivity screen, String input) {
        screen.inputText.setText(input);
        CharSequence before = screen.resultText.getText();
        screen.findViewById(R.id.translate).performClick();
        // The result is set on the main thread after the background request, so waitFor runs the
        // looper until the text differs.
        waitFor(() -> !screen.resultText.getText().equals(before));
    }

    /** Opens the history from the screen's button. */
    private static ListView history(ZenTranslateActivity screen) {
        screen.findViewById(R.id.history).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityHistory.class, started).setup().get().findViewById(R.id.historyList);
    }

    @Test
    public void launcherShowsTheTranslateScreen() {
        ZenTranslateActivity screen = launch();
        assertEquals("English", text(screen, R.id.firstLang));
        assertEquals("Urdu", text(screen, R.id.secondLang));
    }

    @Test
    public void translatesBetweenPickedLanguagesAndKeepsHistoryNewestFirst() {
        ZenTranslateActivity screen = launch();
        screen.secondLang.performClick();
        pickLanguage(screen, "french");
        assertEquals("French", text(screen, R.id.secondLang));

        translate(screen, "good morning");
        assertEquals("bon matin", text(screen, R.id.resultText));
        translate(screen, "Hello friend");
        assertEquals("bonjour ami", text(screen, R.id.resultText));

        ListView history = history(screen);
        assertEquals(2, history.getCount());
        // Newest first: the second translation is row 0, with the input and its translation on two
        // lines.
        assertEquals("Hello friend\nbonjour ami", history.getItemAtPosition(0));
        assertEquals("good morning\nbon matin", history.getItemAtPosition(1));
    }

    @Test
    public void emptyInputOnlyToasts() {
        ZenTranslateActivity screen = launch();
        // Only spaces, which trimming turns into empty input.
        screen.inputText.setText("   ");
        screen.findViewById(R.id.translate).performClick();
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void serviceErrorToastsAndKeepsNothing() {
        ZenTranslateActivity screen = launch();
        // An empty source code makes the request fail, which must end in the failure toast with
        // nothing shown or kept.
        screen.source = "";
        screen.inputText.setText("hello");
        screen.findViewById(R.id.translate).performClick();
        waitFor(() -> "Translation failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(screen, R.id.resultText));
        ListView history = history(screen);
        assertEquals(0, history.getCount());
    }

    @Test
    public void galleryImageIsTurnedCroppedAndReadIntoTheInput() throws Exception {
        ZenTranslateActivity screen = launch();
        screen.findViewById(R.id.gallery).performClick();
        Intent pickImage = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pickImage.getAction());
        // A made-up content address; the shadow resolver serves the image file's bytes when the
        // screen opens it.
        Uri picked = Uri.parse("content://media/external/images/media/1");
        // Two lines are drawn and then turned a quarter clockwise, so the crop screen must turn
        // them back before the text reads.
        File image = textImage(true, "HELLO WORLD", "GOOD MORNING");
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new FileInputStream(image));
        // Delivering the pick runs case 3 of onActivityResult, which copies the image and starts
        // ZenCropActivity for pass to take over.
        shadowOf(screen).receiveResult(pickImage, Activity.RESULT_OK, new Intent().setData(picked));

        pass(screen, ZenCropActivity.class, crop -> {
            PopupMenu menu = new PopupMenu(crop, crop.cropImageView);
            crop.onCreateOptionsMenu(menu.getMenu());
            // Rotate right adds a quarter turn, and the two flips together make a half turn. With
            // textImage's quarter turn that is a full turn, so the image is upright before crop is
            // chosen.
            for (int id : new int[]{R.id.crop_image_menu_rotate_right, R.id.crop_image_menu_flip_horizontally,
                    R.id.crop_image_menu_flip_vertically, R.id.crop_image_menu_crop}) {
                crop.onOptionsItemSelected(menu.getMenu().findItem(id));
            }
        });
        // The two drawn paragraphs come back as two lines of input.
        assertEquals("HELLO WORLD\nGOOD MORNING", screen.inputText.getText().toString());
    }

    @Test
    public void cameraTextIsShownThenReadIntoTheInput() throws Exception {
        ZenTranslateActivity screen = launch();
        screen.findViewById(R.id.camera).performClick();
        File frame = textImage(false, "GOOD MORNING");
        pass(screen, ZenOCRActivity.class, ocr -> {
            ((ScannerView) ocr.findViewById(R.id.scanner)).onFrame(BitmapFactory.decodeFile(frame.getPath()));
            assertEquals("GOOD MORNING", text(ocr, R.id.textView));
            ocr.findViewById(R.id.translateText).performClick();
        });
        assertEquals("GOOD MORNING", screen.inputText.getText().toString());
    }
}
