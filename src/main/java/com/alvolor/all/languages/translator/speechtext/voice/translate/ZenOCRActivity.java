/*
 * Shows a live text scanner and copies each detected string into a text view. Pressing the
 * translate button returns whatever that view holds, under "text" with RESULT_OK, and closes the
 * activity.
 */
package com.alvolor.all.languages.translator.speechtext.voice.translate;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lucem.anb.characterscanner.ScannerListener;
import com.lucem.anb.characterscanner.ScannerView;

public class ZenOCRActivity extends AppCompatActivity {
TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zenactivity_ocr);
        textView=findViewById(R.id.textView);

        ScannerView scannerView = findViewById(R.id.scanner);
        scannerView.setOnDetectedListener(this, new ScannerListener() {
            @Override
            public void onDetected(String result) {
                // Each detection replaces the previous text rather than appending to it.
                textView.setText(result);
            }

            @Override
            public void onStateChanged(String state, int color) {
                Log.d("state",state);
            }
        });

        findViewById(R.id.translateText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // If nothing has been detected yet, the text the view got from its layout is
                // returned.
                intent.putExtra("text",textView.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }
}
