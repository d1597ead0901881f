// Stand-in for Google Mobile Vision (not served by any registry here): its text recognizer hands
// each frame to Debian's tesseract.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class TextRecognizer {
    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }

    /**
     * Writes the frame to a PNG, runs "tesseract FILE stdout" on it and returns one block per
     * paragraph (paragraphs are separated by blank lines), in reading order.
     */
    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        try {
            File image = File.createTempFile("frame", ".png");
            try (FileOutputStream out = new FileOutputStream(image)) {
                frame.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process tesseract = new ProcessBuilder("tesseract", image.getPath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            tesseract.waitFor();
            image.delete();
            for (String paragraph : text.split("\\n\\s*\\n")) {
                if (!paragraph.trim().isEmpty()) {
                    // Each non-blank paragraph becomes one block, keyed 0, 1, 2 in reading order.
                    // The blocks carry only their text, with no bounding boxes or lines.
                    blocks.append(blocks.size(), new TextBlock(paragraph.trim()));
                }
            }
        } catch (IOException | InterruptedException e) {
            // Nothing is appended before every step of the run has succeeded, so a failure always
            // returns an empty array instead of throwing.
            Log.e("TextRecognizer", "tesseract failed", e);
        }
        return blocks;
    }

    /** Nothing is held between frames: each detect runs and ends its own tesseract process. */
    public void release() {
    }
}
