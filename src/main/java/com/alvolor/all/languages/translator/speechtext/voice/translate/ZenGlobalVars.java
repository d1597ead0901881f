package com.alvolor.all.languages.translator.speechtext.voice.translate;

/**
 * Values shared by the screens.
 */
public class ZenGlobalVars {
    /**
     * The translation service's base address. The system property translate.base.url points it at
     * another server, such as the stand-in on this machine.
     */
    public static final String BASE_REQ_URL = System.getProperty("translate.base.url",
            "https://translate.yandex.net/api/v1.5/tr.json");
}
