/*
 * Exercises the conversation screen under Robolectric. Each test opens it the way the launcher's
 * button does, taps a side's mic, delivers recognition results through the shadow SpeechRecognizer
 * and reads the rows the RecyclerView shows. speak ties these steps together and waits for one
 * more child view. The translation finishes on a background thread and reaches the list only once
 * waitFor has run the main looper. The expected translations are what the local server started by
 * AppTest answers.
 */
package com.alvolor.all.languages.translator.speechtext.voice.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ConversationTest extends AppTest {

    /** The conversation screen as the launcher screen opens it, with RECORD_AUDIO granted or not. */
    private static ZenConversationActivity open(boolean mayRecord) {
        Application application = RuntimeEnvironment.getApplication();
        // The permission is granted before the screen is built, so it holds from the first mic
        // tap.
        if (mayRecord) {
            shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        ZenTranslateActivity launcher = Robolectric.buildActivity(ZenTranslateActivity.class).setup().get();
        launcher.findViewById(R.id.conversation).performClick();
        // The screen is built from the Intent the button started, so it gets exactly the extras
        // the launcher sends.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(ZenConversationActivity.class, started).setup().get();
    }

    private static void hear(String words) {
        Bundle results = new Bundle();
        // A single candidate under RESULTS_RECOGNITION, delivered to the most recently created
        // recognizer.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(words)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    /** Taps a mic, hears the words and waits for their row. */
    private static void speak(ZenConversationActivity conversation, int mic, String words) {
        // The model rows are counted before the tap, and the wait is for one more child view, so
        // speak returns only once the new row is on screen.
        int rows = conversation.zenConversationModelArrayList.size();
        conversation.findViewById(mic).performClick();
        hear(words);
        waitFor(() -> conversation.recyclerView.getChildCount() == rows + 1);
    }

    /** The rows as shown, top to bottom: side, spoken text and translation. */
    private static List<String> rows(ZenConversationActivity conversation) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < conversation.recyclerView.getChildCount(); i++) {
            views.add(conversation.recyclerView.getChildAt(i));
        }
        // Child order need not follow screen order, so the views are sorted by Y to read them top
        // to bottom.
        views.sort((a, b) -> Float.compare(a.getY(), b.getY()));
        List<String> rows = new ArrayList<>();
        for (View row : views) {
            // Each row view holds both sides; whichever part is visible decides which pair of text
            // views is read.
            boolean left = row.findViewById(R.id.left).getVisibility() == View.VISIBLE;
            rows.add((left ? "L " : "R ")
                    + ((TextView) row.findViewById(left ? R.id.translationFirstLeft : R.id.translationFirstRight)).getText() + " > "
                    + ((TextView) row.findViewById(left ? R.id.translationSecondLeft : R.id.translationSecondRight)).getText());
        }
        return rows;
    }

    private static String recognitionLanguage() {
        // The language extra of the last Intent given to the latest recognizer, that is, the tag
        // of the most recent listen.
        return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent()
                .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE);
    }

    @Test
    public void eachSideIsTranslatedIntoRowsInSpokenOrderNewestAtTheBottom() {
        ZenConversationActivity conversation = open(true);
        speak(conversation, R.id.firstTranslate, "good morning");
        assertEquals("en-US", recognitionLanguage());
        speak(conversation, R.id.secondTranslate, "پانی");
        assertEquals("ur-PK", recognitionLanguage());
        speak(conversation, R.id.firstTranslate, "hello");
        // Three turns give three rows, top to bottom in speaking order, each on its speaker's
        // side.
        assertEquals(Arrays.asList("L good morning > اچھا صبح", "R پانی > water", "L hello > ہیلو"), rows(conversation));
    }

    @Test
    public void aRowKeepsTheSideThatSpokeWhileTheOtherSideStarts() throws Exception {
        ZenConversationActivity conversation = open(true);
        // The latch keeps one task parked on AsyncTask's serial executor, so work queued after it
        // through AsyncTask waits until countDown.
        CountDownLatch hold = new CountDownLatch(1);
        AsyncTask.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        conversation.findViewById(R.id.firstTranslate).performClick();
        hear("hello");
        // The second mic is tapped while the first result's work is still held, yet the row must
        // still land on the left.
        conversation.findViewById(R.id.secondTranslate).performClick();
        hold.countDown();
        waitFor(() -> conversation.recyclerView.getChildCount() == 1);
        assertEquals(Collections.singletonList("L hello > ہیلو"), rows(conversation));
    }

    @Test
    public void withoutRecordAudioAMicTapOnlyRequestsIt() {
        ZenConversationActivity conversation = open(false);
        conversation.findViewById(R.id.firstTranslate).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(conversation).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
    }

    @Test
    public void onlyOneSideListensAtATime() {
        ZenConversationActivity conversation = open(true);
        conversation.findViewById(R.id.firstTranslate).performClick();
        conversation.findViewById(R.id.secondTranslate).performClick();
        // The second tap is refused with a toast, and the last listen still carries the first
        // side's tag.
        assertEquals("Please end the other conversation first", ShadowToast.getTextOfLatestToast());
        assertEquals("en-US", recognitionLanguage());
    }

    @Test
    public void aRecognitionErrorFreesBothSidesAndTheRecognizerEndsWithTheScreen() {
        ZenConversationActivity conversation = open(true);
        conversation.findViewById(R.id.firstTranslate).performClick();
        // The error ends the listen: the first flag shows again and the second side can start.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals(View.VISIBLE, conversation.firstFlag.getVisibility());
        conversation.findViewById(R.id.secondTranslate).performClick();
        assertEquals("ur-PK", recognitionLanguage());

        // A separate instance is built and destroyed. Its recognizer is then the latest one, so
        // the check is that destroying a screen destroys its recognizer.
        Robolectric.buildActivity(ZenConversationActivity.class).setup().destroy();
        assertTrue(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed());
    }

    @Test
    public void pickingASideLanguageChangesItsLabelsAndRecognitionTag() {
        ZenConversationActivity conversation = open(true);
        conversation.firstLang.performClick();
        pickLanguage(conversation, "French");
        assertEquals("French", conversation.firstLang.getText().toString());
        assertEquals("French", conversation.firstLang1.getText().toString());
        speak(conversation, R.id.firstTranslate, "bonjour");
        assertEquals("fr-FR", recognitionLanguage());
        // Only the first side changed, so bonjour is still translated into the second side's Urdu.
        assertEquals(Collections.singletonList("L bonjour > ہیلو"), rows(conversation));
    }

    @Test
    public void theSpeakerPlaysTheTranslationAndEmptyTextOnlyToasts() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every data source is reported as playable, and each created player's shadow is kept to
        // check what it was asked to play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ZenConversationActivity conversation = open(true);
        speak(conversation, R.id.secondTranslate, "پانی");
        conversation.recyclerView.getChildAt(0).findViewById(R.id.speakRight).performClick();
        // The right side's speaker plays the translation, water, from a speech address built from
        // that text and the language code en.
        assertEquals(DataSource.toDataSource("https://translate.google.com/translate_tts?ie=UTF-8&q=water&tl=en&client=tw-ob"),
                players.get(0).getDataSource());

        // Hearing an empty string still adds a row, one with empty text.
        speak(conversation, R.id.firstTranslate, "");
        View empty = conversation.recyclerView.getLayoutManager().findViewByPosition(0);
        empty.findViewById(R.id.speakLeft).performClick();
        assertEquals("No text found", ShadowToast.getTextOfLatestToast());
        // The player count staying at one shows the empty row started no player.
        assertEquals(1, players.size());
    }

    @Test
    public void longPressCopiesTheTranslation() {
        ZenConversationActivity conversation = open(true);
        speak(conversation, R.id.firstTranslate, "hello");
        conversation.recyclerView.getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets anything the button posted finish before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) conversation.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ہیلو", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Translation copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigationOpensTranslateAndHistoryAtOnce() {
        ZenConversationActivity conversation = open(true);
        conversation.findViewById(R.id.translateNav).performClick();
        Intent translate = shadowOf(conversation).getNextStartedActivity();
        assertEquals(ZenTranslateActivity.class.getName(), translate.getComponent().getClassName());
        // The translate Intent must carry CLEAR_TOP and the conversation screen must finish
        // itself.
        assertTrue((translate.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(conversation.isFinishing());

        // A fresh screen is opened, since the first one has finished.
        conversation = open(true);
        conversation.findViewById(R.id.historyNav).performClick();
        assertEquals(ActivityHistory.class.getName(),
                shadowOf(conversation).getNextStartedActivity().getComponent().getClassName());
    }
}
