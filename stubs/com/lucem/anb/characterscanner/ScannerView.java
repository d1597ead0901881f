// Stand-in for the character scanner library's camera view (the camera is a device, not here):
// frames come in from outside through onFrame and are read by the TextRecognizer stand-in.
package com.lucem.anb.characterscanner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

public class ScannerView extends View {
    private ScannerListener listener;

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The activity goes unused here and no camera is opened, so text arrives only through onFrame.
     */
    public void setOnDetectedListener(Activity activity, ScannerListener listener) {
        this.listener = listener;
    }

    /** One camera frame: the text read from it, if any, goes to the listener's onDetected. */
    public void onFrame(Bitmap frame) {
        SparseArray<TextBlock> blocks = new TextRecognizer.Builder(getContext()).build()
                .detect(new Frame.Builder().setBitmap(frame).build());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < blocks.size(); i++) {
            text.append(i == 0 ? "" : "\n").append(blocks.valueAt(i).getValue());
        }
        // Only non-empty text is reported, and onStateChanged is never called here.
        if (text.length() > 0 && listener != null) {
            listener.onDetected(text.toString());
        }
    }
}
