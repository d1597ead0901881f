/*
 * Builds the request address and performs it as a blocking HTTP GET, so fetchTranslation must run
 * off the main thread.
 */
package com.alvolor.all.languages.translator.speechtext.voice.translate;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Requests to the translation service.
 */
public class ZenQueryUtils {
    /**
     * The address that asks the service, with key, to translate text from sourceLang into
     * resultLang.
     */
    public static String requestUrl(String key, String sourceLang, String resultLang, String text) {
        // The builder appends translate to the base path and encodes each value. With key k, hello
        // from en to ur, this gives .../tr.json/translate?key=k&lang=en-ur&text=hello.
        return Uri.parse(ZenGlobalVars.BASE_REQ_URL).buildUpon()
                .appendPath("translate")
                .appendQueryParameter("key", key)
                .appendQueryParameter("lang", sourceLang + "-" + resultLang)
                .appendQueryParameter("text", text)
                .toString();
    }

    /**
     * GETs requestUrl and returns the first entry of "text" in the JSON answer. Any status but 200
     * throws.
     */
    public static String fetchTranslation(String requestUrl) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Translation service answered " + connection.getResponseCode());
            }
            // The \\A delimiter matches only at the start of the input, so next() returns the
            // whole body as one token.
            String json = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            return new JSONObject(json).getJSONArray("text").getString(0);
        } finally {
            // Runs after success and after every throw, so the connection is always released.
            connection.disconnect();
        }
    }
}
