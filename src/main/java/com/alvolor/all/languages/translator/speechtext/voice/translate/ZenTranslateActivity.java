/*
 * Wires the launcher screen's buttons to the other screens and to a background translation. The
 * language codes live in source and target, and only onActivityResult changes them.
 * onActivityResult also receives read text from the crop and camera screens; the gallery path
 * takes two results, first the picked image, then the crop's text. translate takes the codes as
 * arguments at tap time, so a pick made while a request runs does not change that request.
 */
package com.alvolor.all.languages.translator.speechtext.voice.translate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * The launcher screen: translates the typed text between the two picked languages and keeps each
 * translation in the history. Text read from a gallery image (ZenCropActivity) or the camera
 * (ZenOCRActivity) lands in the input.
 */
public class ZenTranslateActivity extends AppCompatActivity {
    EditText inputText;
    TextView resultText;
    TextView firstLang;
    TextView secondLang;
    /**
     * These defaults must agree with the labels the layout first shows, English and Urdu; a pick
     * replaces them with ZenPickLanguage's "code" extra.
     */
    String source = "en";
    String target = "ur";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenactivity_translate);
        inputText = findViewById(R.id.inputText);
        resultText = findViewById(R.id.resultText);
        firstLang = findViewById(R.id.firstLang);
        secondLang = findViewById(R.id.secondLang);

        // Request codes: 1 and 2 pick the source and target, 3 is the gallery, 4 the crop and 5
        // the camera.
        firstLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ZenTranslateActivity.this, ZenPickLanguage.class), 1);
            }
        });
        secondLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ZenTranslateActivity.this, ZenPickLanguage.class), 2);
            }
        });
        findViewById(R.id.translate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so input of only spaces counts as empty
                // and no request is made.
                String text = inputText.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter some text", Toast.LENGTH_SHORT).show();
                    return;
                }
                translate(text, source, target);
            }
        });
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 3);
            }
        });
        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ZenTranslateActivity.this, ZenOCRActivity.class), 5);
            }
        });
        findViewById(R.id.conversation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ZenTranslateActivity.this, ZenConversationActivity.class));
            }
        });
        findViewById(R.id.history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ZenTranslateActivity.this, ActivityHistory.class));
            }
        });
    }

    /**
     * Translates text off the main thread, then shows the result and keeps it in the history.
     */
    private void translate(final String text, final String sourceLang, final String resultLang) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Final so the UI-thread runnable below can capture it; it is assigned only when
                // the request succeeds.
                final String languageResult;
                try {
                    languageResult = ZenQueryUtils.fetchTranslation(ZenQueryUtils.requestUrl(
                            "YOUR_TRANSLATE_API_KEY_1", sourceLang, resultLang, text));
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Translation failed", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                // The view and the history are updated on the main thread, and the history gets
                // the trimmed input, not the raw box text.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resultText.setText(languageResult);
                        ActivityHistory.keep(ZenTranslateActivity.this, text, languageResult);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a result without an Intent leaves every field as it was.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                // The code drives later requests; the name only relabels the button.
                source = data.getStringExtra("code");
                firstLang.setText(data.getStringExtra("name"));
                break;
            case 2:
                target = data.getStringExtra("code");
                secondLang.setText(data.getStringExtra("name"));
                break;
            case 3:
                // The picked image is copied to a file, since ZenCropActivity opens a file path.
                File file = new File(getCacheDir(), "picked.png");
                try (InputStream in = getContentResolver().openInputStream(data.getData());
                     FileOutputStream out = new FileOutputStream(file)) {
                    // decodeStream returns null for data it cannot decode, so compress then throws
                    // and the catch shows the toast instead of starting the crop.
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Please select an image", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Started only after the copy succeeds; its result comes back here under request
                // code 4.
                startActivityForResult(new Intent(this, ZenCropActivity.class).putExtra("path", file.getAbsolutePath()), 4);
                break;
            // The crop and camera screens both return the read text in the same "text" extra, and
            // it replaces the whole input.
            case 4:
            case 5:
                inputText.setText(data.getStringExtra("text"));
                break;
        }
    }
}
