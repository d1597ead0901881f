/*
 * Always returns true, so every check through canShowAd allows ads.
 */
package com.alvolor.all.languages.translator.speechtext.voice.translate;

/**
 * The one switch that allows ad requests on every screen.
 */
public class ZenAdHelper {
    public static boolean canShowAd() {
        return true;
    }
}
