/*
 * Builds the language list from two parallel string resources and shows it in a RecyclerView.
 * Every edit of the search box hands the adapter a newly filtered copy. zenCountryArrayList itself
 * is never changed, so each query filters all languages, not the previous result.
 * ZenLanguageAdapter handles the row taps.
 */
package com.alvolor.all.languages.translator.speechtext.voice.translate;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A searchable list of every language that ZenLanguages maps. Typing filters it by name; a tap
 * returns the row's "name" and "code" through ZenLanguageAdapter.
 */
public class ZenPickLanguage extends AppCompatActivity {
    ArrayList<ZenCountry> zenCountryArrayList = new ArrayList<>();
    ZenLanguageAdapter zenLanguageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenactivity_pick_language);
        String[] names = getResources().getStringArray(R.array.language_names);
        String[] codes = getResources().getStringArray(R.array.language_codes);
        // The names and codes are paired by index, so both arrays must list the languages in the
        // same order.
        for (int i = 0; i < names.length; i++) {
            ZenCountry zenCountry = new ZenCountry();
            zenCountry.setCountryName(names[i]);
            zenCountry.setCountryCode(codes[i]);
            zenCountryArrayList.add(zenCountry);
        }
        RecyclerView recyclerView = findViewById(R.id.languageList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        zenLanguageAdapter = new ZenLanguageAdapter(this, zenCountryArrayList);
        recyclerView.setAdapter(zenLanguageAdapter);

        ((EditText) findViewById(R.id.searchLanguage)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both sides are lowercased, so "URDU" matches "Urdu". An empty or all-space query
                // keeps every name, because every string contains the empty string.
                String query = s.toString().trim().toLowerCase();
                ArrayList<ZenCountry> filterList = new ArrayList<>();
                for (ZenCountry zenCountry : zenCountryArrayList) {
                    if (zenCountry.getCountryName().toLowerCase().contains(query)) {
                        filterList.add(zenCountry);
                    }
                }
                zenLanguageAdapter.filter(filterList);
            }
        });
    }
}
