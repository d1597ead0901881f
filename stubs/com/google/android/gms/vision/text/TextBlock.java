// Stand-in for Google Mobile Vision (not served by any registry here): its text recognizer hands
// each frame to Debian's tesseract.
package com.google.android.gms.vision.text;

public class TextBlock {
    private final String value;

    TextBlock(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
