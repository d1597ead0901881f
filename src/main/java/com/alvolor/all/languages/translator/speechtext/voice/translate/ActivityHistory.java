/*
 * Keeps every finished translation by appending it to a JSON array string stored under one
 * preferences key, and shows that array reversed in a plain list. keep is static, so another
 * screen can add an entry without opening this one; onCreate only reads. Both go through kept,
 * which turns an absent or unparseable value into an empty array.
 */
package com.alvolor.all.languages.translator.speechtext.voice.translate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Lists the kept translations, newest first. They are kept oldest first as one JSON array in
 * SharedPreferences, each entry the text and its translation on two lines.
 */
public class ActivityHistory extends AppCompatActivity {
    private static final String HISTORY = "history";

    static void keep(Context context, String text, String translation) {
        SharedPreferences preferences = context.getSharedPreferences(HISTORY, MODE_PRIVATE);
        // The whole array is read, appended to and written back, so a corrupt stored value is
        // replaced by an array holding only this entry.
        JSONArray kept = kept(preferences).put(text + "\n" + translation);
        preferences.edit().putString(HISTORY, kept.toString()).apply();
    }

    private static JSONArray kept(SharedPreferences preferences) {
        try {
            return new JSONArray(preferences.getString(HISTORY, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenactivity_history);
        JSONArray kept = kept(getSharedPreferences(HISTORY, MODE_PRIVATE));
        ArrayList<String> rows = new ArrayList<>();
        // Walking from the last index down puts the newest entry in row 0: stored [a, b] shows b,
        // then a.
        for (int i = kept.length() - 1; i >= 0; i--) {
            rows.add(kept.optString(i));
        }
        ListView historyList = findViewById(R.id.historyList);
        historyList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
