// Stand-in for the character scanner library (not served by any registry here): its listener.
package com.lucem.anb.characterscanner;

public interface ScannerListener {
    void onDetected(String result);

    void onStateChanged(String state, int color);
}
