/*
 * Runs a two-sided spoken conversation translator, with one side for each chosen language. Tapping
 * a side's microphone starts the single shared SpeechRecognizer in that side's locale, and the
 * isLeft flag records who is speaking. The recognition listener takes the first match and
 * translates it on a background thread through ZenQueryUtils. It then prepends a
 * ZenConversationModel to the list on the UI thread, where TranslationAdapter draws it as a left
 * or right bubble that can be spoken aloud or copied. Language picks come back through
 * onActivityResult, and ad loading and the navigation interstitials are gated by
 * ZenAdHelper.canShowAd.
 */
package com.alvolor.all.languages.translator.speechtext.voice.translate;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class ZenConversationActivity extends AppCompatActivity {

    LottieAnimationView animationFirst;
    LottieAnimationView animationSecond;
    ImageView firstFlag;
    ImageView targetFlag;
    /**
     * Records which side is speaking. The mic taps set it before listening starts; onResults reads
     * it to restore that side's flag, and translate captures it for the new entry.
     */
    private boolean isLeft = true;
    TextView firstLang;
    TextView secondLang;
    TextView firstLang1;
    TextView secondLang1;
    /**
     * One recognizer serves both sides. It is created in onCreate, bound to the listener below,
     * and destroyed in onDestroy.
     */
    SpeechRecognizer recognizer;
    /**
     * Shared by reference with every TranslationAdapter created in translate, so whatever is added
     * here is what the list shows. Index 0 holds the newest entry.
     */
    ArrayList<ZenConversationModel> zenConversationModelArrayList;
    RecyclerView recyclerView;

    /**
     * Both flags false means idle. At most one is set at a time, because each mic tap refuses to
     * start while the other side's flag is set; onResults clears both.
     */
    boolean startedFirst = false;
    boolean startedSecond = false;
    /**
     * The left side's code is source and the right side's is target. The defaults match the labels
     * set in onCreate and the recognition tags below, and onActivityResult keeps the code, label
     * and tag of one side in step.
     */
    String source = "en";
    String target = "ur";
    String specialRecognitionFirstLang = "en-US";
    String specialRecognitionSecondLang = "ur-PK";
    InterstitialAd fbInterstial;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;

    /**
     * Declared as a field initializer, yet its callbacks touch views assigned in onCreate. That
     * works because recognition only starts from a mic tap, after onCreate has run.
     */
    RecognitionListener listener = new RecognitionListener() {
        @Override
        public void onReadyForSpeech(Bundle bundle) {

        }

        @Override
        public void onBeginningOfSpeech() {
            System.out.println("Speech starting");
        }

        @Override
        public void onRmsChanged(float v) {

        }

        @Override
        public void onBufferReceived(byte[] bytes) {

        }

        @Override
        public void onEndOfSpeech() {

        }

        // An error ends the session like a result with no matches: the side's flag comes back and
        // both started flags are cleared, so either side can start again.
        @Override
        public void onError(int i) {
            Log.i("onError", "onError: ");
            onResults(new Bundle());
        }

        @Override
        public void onResults(Bundle bundle) {
            // The session's side is restored whatever the outcome, even when there is no match, so
            // the mic can be tapped again.
            if (isLeft) {
                firstFlag.setVisibility(View.VISIBLE);
                animationFirst.pauseAnimation();
                animationFirst.setVisibility(View.GONE);
                startedFirst = false;
                startedSecond = false;
            } else {
                targetFlag.setVisibility(View.VISIBLE);
                animationSecond.pauseAnimation();
                animationSecond.setVisibility(View.GONE);
                startedFirst = false;
                startedSecond = false;
            }

            //getting all the matches
            ArrayList<String> matches = bundle
                    .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

            // An empty Bundle, as passed from onError, gives null here, so an error only resets
            // the UI and translates nothing.
            if (matches == null) {
                Log.i("onResults", "onResults: " + matches);
            } else {
                // only the first match is translated
                for (String result : matches) {
                    Log.i("onResults", "onResults: " + result);
                    // The direction follows the speaker. Left speech goes from source to target,
                    // and right speech goes from target to source.
                    if (isLeft) {
                        translate(result, source, target);
                    } else {
                        translate(result, target, source);
                    }
                    break;
                }
            }
        }

        @Override
        public void onPartialResults(Bundle bundle) {

        }

        @Override
        public void onEvent(int i, Bundle bundle) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenmactivity_conversation);
        recyclerView = findViewById(R.id.recyclerView);
        // The reverse layout draws item 0 at the bottom, so the conversation reads upward from the
        // newest entry.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit));
        // The same canShowAd check gates each of the three ad loads. When it is false no ad loads,
        // isAdLoaded stays false, and the navigation buttons below move on at once.
        if(ZenAdHelper.canShowAd()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        fbInterstial = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        if(ZenAdHelper.canShowAd()) {
            fbInterstial.loadAd();
        }
        nativeBannerAd = new NativeBannerAd(this, "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID");
        if(ZenAdHelper.canShowAd()) {
            nativeBannerAd.loadAd();
            // Attached just after loadAd, so loading is already under way when the listener is
            // set.
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    if(nativeBannerAd!=null){
                        nativeBannerAd.destroy();
                    }
                    if(nativeAdLayout!=null){
                        nativeAdLayout.removeAllViews();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if(nativeBannerAd!=null) {
                        // Ignores callbacks for any ad other than the one held in the field.
                        if (nativeBannerAd != ad) {
                            return;
                        }
                        inflateAd(nativeBannerAd);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });
        }

        firstFlag = findViewById(R.id.firstFlag);
        targetFlag = findViewById(R.id.targetFlag);
        firstLang = findViewById(R.id.firstLang);
        secondLang = findViewById(R.id.secondLang);
        firstLang1 = findViewById(R.id.firstLang1);
        secondLang1 = findViewById(R.id.secondLang1);
        firstLang.setText("English");
        secondLang.setText("Urdu");
        firstLang1.setText("English");
        secondLang1.setText("Urdu");
        animationFirst = findViewById(R.id.animationFirst);
        animationSecond = findViewById(R.id.animationSecond);
        zenConversationModelArrayList = new ArrayList<>();

        // The left mic tap does one of three things. Without RECORD_AUDIO it only asks for the
        // permission, and the user must tap again after granting it. While the right side is busy
        // it shows a toast. Otherwise it toggles listening for the left side.
        findViewById(R.id.firstTranslate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkIfAlreadyhavePermission()) {
                    requestForSpecificPermission();
                    return;
                }
                if (startedSecond) {
                    Toast.makeText(getApplicationContext(), "Please end the other conversation first", Toast.LENGTH_SHORT).show();
                } else {
                    // Stopping clears only the local flag. The flag and animation come back once
                    // the recognizer reports through onResults or onError.
                    if (startedFirst) {
                        startedFirst = false;
                        if (recognizer != null) {
                            recognizer.stopListening();
                        }
                    } else {
                        // The UI is switched and isLeft is set before startListening, so any
                        // result that follows is routed to the left side.
                        firstFlag.setVisibility(View.GONE);
                        animationFirst.setVisibility(View.VISIBLE);
                        animationFirst.playAnimation();
                        isLeft = true;
                        startedFirst = true;
                        recognizer(specialRecognitionFirstLang);
                    }
                }
            }
        });
        // Mirrors the left mic with the roles swapped. It uses the right side's recognition tag
        // and sets isLeft to false.
        findViewById(R.id.secondTranslate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkIfAlreadyhavePermission()) {
                    requestForSpecificPermission();
                    return;
                }
                if (startedFirst) {
                    Toast.makeText(getApplicationContext(), "Please end the other conversation first", Toast.LENGTH_SHORT).show();
                } else {
                    if (startedSecond) {
                        startedSecond = false;
                        if (recognizer != null) {
                            recognizer.stopListening();
                        }
                    } else {
                        startedSecond = true;
                        targetFlag.setVisibility(View.GONE);
                        animationSecond.setVisibility(View.VISIBLE);
                        animationSecond.playAnimation();
                        isLeft = false;
                        recognizer(specialRecognitionSecondLang);
                    }
                }
            }
        });

        // Request code 1 updates the left language and code 2 the right one, and onActivityResult
        // tells them apart by that code.
        firstLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZenConversationActivity.this, ZenPickLanguage.class);
                startActivityForResult(intent, 1);
            }
        });
        secondLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZenConversationActivity.this, ZenPickLanguage.class);
                startActivityForResult(intent, 2);
            }
        });

        // Created after the click handlers are attached. A tap cannot reach recognizer(...) before
        // this line, since touch events are handled only after onCreate returns.
        recognizer = SpeechRecognizer.createSpeechRecognizer(getApplicationContext());
        recognizer.setRecognitionListener(listener);


        findViewById(R.id.translateNav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an interstitial ready, navigation waits until the user dismisses it. A
                // fresh ad is then requested for a later tap. Without one, navigation happens at
                // once.
                if (fbInterstial.isAdLoaded()) {
                    fbInterstial.show();
                    fbInterstial.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            fbInterstial.loadAd();
                            Intent intent= new Intent(ZenConversationActivity.this,ZenTranslateActivity.class);
                            // NEW_TASK together with CLEAR_TOP reuses an existing translate screen
                            // in the stack instead of stacking another copy. finish() then closes
                            // this screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    Intent intent= new Intent(ZenConversationActivity.this,ZenTranslateActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });

        findViewById(R.id.historyNav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fbInterstial.isAdLoaded()) {
                    fbInterstial.show();
                    fbInterstial.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            fbInterstial.loadAd();
                            // Unlike the translate screen, history is started with no flags, and
                            // this screen is still finished.
                            Intent intent= new Intent(ZenConversationActivity.this,ActivityHistory.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    Intent intent= new Intent(ZenConversationActivity.this,ActivityHistory.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        findViewById(R.id.dictionaryNav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the recognizer's connection to the recognition service before the activity goes
        // away.
        recognizer.destroy();
        super.onDestroy();
    }

    /**
     * Builds a free-form recognition intent in which every language extra carries the same tag,
     * such as en-US. Results arrive through the listener, not as a return value.
     */
    private void recognizer(String locale) {
        final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, locale);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale);

        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                getPackageName());
        intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, locale);
        intent.putExtra(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES, locale);

        recognizer.startListening(intent);
    }

    /**
     * Plays the translated text through Google Translate's text-to-speech service in the given
     * language. Empty text only shows a toast.
     */
    private void speakText(String s, String targetLang) {
        if (s.isEmpty()) {
            Toast.makeText(getApplicationContext(), "No text found", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: with 130 characters whose last space within the first 120 is at index 115, the
        // first 115 characters are spoken. When lastSpace is 0 or -1, the full 120-character cut
        // is used.
        if (s.length() > 120) {
            String se = s.substring(0, 120);
            int lastSpace = se.lastIndexOf(' ');
            // text without spaces (e.g. CJK) is cut at 120 characters
            s = lastSpace > 0 ? se.substring(0, lastSpace) : se;
        }
        // Percent-encodes the text so that spaces, ampersands and non-ASCII letters survive as a
        // single query value.
        String raw = Uri.encode(s);
        String url = "&q=" + raw;
        // A new player is made for each tap. It is prepared asynchronously, starts once ready, and
        // is reset and released when playback completes.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(getApplicationContext(), Uri.parse("https://translate.google.com/translate_tts?ie=UTF-8" + url + "&tl=" + targetLang + "&client=tw-ob"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });
        player.prepareAsync();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        });
    }

    /**
     * Runs the network call off the UI thread. On success it adds one entry holding the spoken
     * text in sourceLang and its translation in resultLang.
     */
    private void translate(String text, String sourceLang, String resultLang) {
        // The side is taken now, so a tap on the other mic meanwhile doesn't move this entry.
        final boolean left = isLeft;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // randomly pick one of the two API keys
                int seed = new Random().nextInt();
                String languageResult;
                try {
                    // Random.nextInt can be negative, and a negative odd value gives -1 here,
                    // which is not 0. Example: seed -3 gives -1 and the second key, while seed -4
                    // gives 0 and the first key.
                    if (seed % 2 == 0) {
                        languageResult = ZenQueryUtils.fetchTranslation(ZenQueryUtils.requestUrl(
                                "YOUR_TRANSLATE_API_KEY_1", sourceLang, resultLang, text));
                    } else {
                        languageResult = ZenQueryUtils.fetchTranslation(ZenQueryUtils.requestUrl(
                                "YOUR_TRANSLATE_API_KEY_2", sourceLang, resultLang, text));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure nothing is added to the list; a toast tells the user.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Translation failed", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }

                // firstLang and firstText hold what was said, and secondLang and secondText hold
                // the translation. The speak buttons and the Copy action use the second pair.
                ZenConversationModel zenConversationModel = new ZenConversationModel();
                zenConversationModel.setFirstLang(sourceLang);
                zenConversationModel.setSecondLang(resultLang);
                zenConversationModel.setFirstText(text);
                zenConversationModel.setSecondText(languageResult);
                zenConversationModel.setLeft(left);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is changed on the UI thread, where the adapter reads it. With
                        // the reversed layout manager, position 0 is drawn at the bottom, so the
                        // newest entry goes first.
                        zenConversationModelArrayList.add(0, zenConversationModel);
                        // A new adapter is attached for every entry, over the same shared list, so
                        // the whole list is rebound each time.
                        TranslationAdapter translationAdapter = new TranslationAdapter(zenConversationModelArrayList);
                        recyclerView.setAdapter(translationAdapter);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without RESULT_OK, such as a back press in the picker, leaves the current
        // language unchanged. Request code 1 sets the left side and 2 sets the right side,
        // matching the codes used when the pickers were launched.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    source = data.getStringExtra("code");
                    firstLang.setText(data.getStringExtra("name"));
                    firstLang1.setText(data.getStringExtra("name"));
                    // The recognition tag is the code, a hyphen, and the map's value upper-cased.
                    // Example: an entry with key fr and value fr gives fr-FR. If the code has no
                    // entry, the side keeps its previous tag while its code and label change.
                    HashMap<String, String> map = ZenLanguages.getArrayList();
                    if (map.containsKey(source)) {
                        specialRecognitionFirstLang = source + "-" + map.get(source).toUpperCase();
                    }
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    target = data.getStringExtra("code");
                    secondLang.setText(data.getStringExtra("name"));
                    secondLang1.setText(data.getStringExtra("name"));
                    HashMap<String, String> map = ZenLanguages.getArrayList();

                    if (map.containsKey(target)) {
                        specialRecognitionSecondLang = target + "-" + map.get(target).toUpperCase();
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checked on every mic tap, because the permission can be revoked while the screen is open.
     */
    private boolean checkIfAlreadyhavePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestForSpecificPermission() {
        // Asks only for RECORD_AUDIO with request code 101. The tap that triggered the request
        // ends without starting recognition.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 101);
    }

    /**
     * Shows each entry as a left or right bubble according to isLeft. The bubble's speak button
     * plays the translation, and a long press offers to copy it.
     */
    private class TranslationAdapter extends RecyclerView.Adapter<TranslationAdapter.MyViewHolder> {

        private List<ZenConversationModel> conversationList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView translationFirstLeft, translationSecondLeft, translationFirstRight, translationSecondRight;
            ImageView speakLeft, speakRight;
            LinearLayout right, left;

            public MyViewHolder(View view) {
                super(view);
                speakLeft = view.findViewById(R.id.speakLeft);
                speakRight = view.findViewById(R.id.speakRight);
                translationFirstLeft = view.findViewById(R.id.translationFirstLeft);
                translationSecondLeft = view.findViewById(R.id.translationSecondLeft);
                translationFirstRight = view.findViewById(R.id.translationFirstRight);
                translationSecondRight = view.findViewById(R.id.translationSecondRight);
                right = view.findViewById(R.id.right);
                left = view.findViewById(R.id.left);
            }
        }

        /**
         * Keeps the caller's list itself, so getItemCount and onBindViewHolder read the activity's
         * list directly.
         */
        public TranslationAdapter(List<ZenConversationModel> conversationList) {
            this.conversationList = conversationList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zenconversation_item, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final ZenConversationModel zenConversationModel = conversationList.get(position);

            // A holder can be reused for either side, so each bind shows one half, hides the
            // other, and fills only the shown half.
            if (zenConversationModel.isLeft()) {
                holder.right.setVisibility(View.GONE);
                holder.left.setVisibility(View.VISIBLE);
                holder.translationFirstLeft.setText(zenConversationModel.getFirstText());
                holder.translationSecondLeft.setText(zenConversationModel.getSecondText());
                holder.speakLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        speakText(zenConversationModel.getSecondText(), zenConversationModel.getSecondLang());
                    }
                });
            } else {
                holder.left.setVisibility(View.GONE);
                holder.right.setVisibility(View.VISIBLE);
                holder.translationFirstRight.setText(zenConversationModel.getFirstText());
                holder.translationSecondRight.setText(zenConversationModel.getSecondText());
                holder.speakRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        speakText(zenConversationModel.getSecondText(), zenConversationModel.getSecondLang());

                    }
                });
            }

            // Attached again on every bind, because recycled holders would otherwise keep the
            // listener of the entry they last showed.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ZenConversationActivity.this);
                    builder.setMessage("Whats would you like to do with the this translation ?.");
                    builder.setCancelable(true);
                    builder.setIcon(getResources().getDrawable(R.drawable.zenicon));
                    builder.setPositiveButton(
                            "Copy",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    try {
                                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        // Only the translated text goes on the clipboard. The
                                        // spoken original is left out.
                                        ClipData clip = ClipData.newPlainText("Translation", zenConversationModel.getSecondText());
                                        if (clipboard != null) {
                                            clipboard.setPrimaryClip(clip);
                                        }
                                        Toast.makeText(getApplicationContext(), "Translation copied", Toast.LENGTH_SHORT).show();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                    builder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert11 = builder.create();
                    alert11.show();
                    // Returning true consumes the long press, so no click handler on the item also
                    // runs.
                    return true;
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reads the shared list's current size, so entries added before a new adapter is
            // attached are all counted.
            return conversationList.size();
        }
    }

    /**
     * Builds the banner view from the loaded ad's metadata and registers it for impressions and
     * clicks. It is called only from onAdLoaded, for the ad held in the field.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Releases any view registered earlier before a new one is registered below.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(ZenConversationActivity.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.zennative_banner_layout, nativeAdLayout, false);
        // A fresh banner view is added to the container on each call.
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView.
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(ZenConversationActivity.this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout keeps its
        // shape when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }

}
