/*
 * Prints the launcher screen's class, its title and its view tree as an indented outline, one line
 * per view, showing what a first launch displays without a device.
 */
package com.alvolor.all.languages.translator.speechtext.voice.translate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app in its host: the translation stand-in, then the manifest's LAUNCHER activity in
 * Robolectric, and prints what its screen shows. Run it with
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
public class Start extends AppTest {
    @Test
    public void start() {
        Activity screen = launchApp();
        System.out.println(screen.getClass().getSimpleName() + ": " + screen.getTitle());
        print(screen.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // A view without an id has a non-positive id (View.NO_ID is -1), so only real ids are
        // looked up by their resource name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
