/*
 * Checks the language picker on its own. search types a query, runs the main looper so the
 * filtered list is laid out, and returns the screen for the count and row checks.
 */
package com.alvolor.all.languages.translator.speechtext.voice.translate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PickLanguageTest extends AppTest {

    private ZenPickLanguage search(String query) {
        ZenPickLanguage pick = Robolectric.buildActivity(ZenPickLanguage.class).setup().get();
        // The unfiltered list holds all 102 languages from the resource arrays before anything is
        // typed.
        assertEquals(102, pick.zenLanguageAdapter.getItemCount());
        ((EditText) pick.findViewById(R.id.searchLanguage)).setText(query);
        shadowOf(Looper.getMainLooper()).idle();
        return pick;
    }

    @Test
    public void typingFiltersByNameAndATapReturnsNameAndCode() {
        // Upper case on purpose: the filter lowercases both the query and the names.
        ZenPickLanguage pick = search("URDU");
        assertEquals(1, pick.zenLanguageAdapter.getItemCount());
        RecyclerView list = pick.findViewById(R.id.languageList);
        TextView row = list.getChildAt(0).findViewById(R.id.languageName);
        assertEquals("Urdu", row.getText().toString());
        list.getChildAt(0).performClick();

        // The result is read through the shadow right after the tap.
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals("Urdu", result.getStringExtra("name"));
        assertEquals("ur", result.getStringExtra("code"));
    }

    @Test
    public void searchWithNoMatchShowsNoRows() {
        assertEquals(0, search("zzz").zenLanguageAdapter.getItemCount());
    }
}
