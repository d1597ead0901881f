/*
 * Lets the user crop the image file named by the "path" extra, reads the text in the cropped area
 * and hands it back to the caller. Choosing the crop menu item starts an asynchronous crop. Its
 * completion listener shows a blocking progress dialog, runs getText on a background thread, then
 * returns to the UI thread to close the dialog. The result, RESULT_OK with the text under "text",
 * is set at once, or after an interstitial closes when one has loaded. extractedText is the state
 * the background step and the UI step share.
 */
package com.alvolor.all.languages.translator.speechtext.voice.translate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class ZenCropActivity extends AppCompatActivity {
CropImageView cropImageView;
    ProgressDialog progressDialog;
    String TAG="CropActivity";
    /**
     * Written on a background thread by getText and read on the UI thread only after getText has
     * returned. The UI runnable is posted at the end of the same background task, which keeps that
     * order.
     */
    String extractedText = "";
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenactivity_crop);
        progressDialog=new ProgressDialog(this);
        progressDialog.setTitle("Processing :-");
        // Neither back nor an outside touch closes the dialog, so it stays up until recognition
        // finishes and the code dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Processing your image .Please wait");
        // Dialog.create() exists only from API 21, hence the version guard; on older devices the
        // dialog is built when it is first shown.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            progressDialog.create();
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit));
        // The ad is requested only when ZenAdHelper.canShowAd() is true. Otherwise isLoaded()
        // stays false and the result is returned without an ad.
        if (ZenAdHelper.canShowAd()){
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        cropImageView=findViewById(R.id.cropImageView);
        String path=getIntent().getStringExtra("path");
        // A missing extra, or a path to a file that does not exist, leaves the crop view empty and
        // reports nothing.
        if(path!=null){
            File imgFile=new File(path);
            if(imgFile.exists()){
                cropImageView.setImageUriAsync(Uri.fromFile(imgFile));
                Log.i(TAG, "onCreate: file exist "+imgFile.getAbsolutePath());
            }
        }

        cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, final CropImageView.CropResult result) {
                progressDialog.show();
                // Text recognition runs off the UI thread. The dialog is shown before it starts,
                // so the user cannot act in the meantime.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        getText(result.getBitmap());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                if ((interstitialAd.isLoaded())) {
                                    interstitialAd.show();
                                    interstitialAd.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdClosed() {
                                            super.onAdClosed();
                                            Intent intent=new Intent();
                                            intent.putExtra("text",extractedText);
                                            setResult(RESULT_OK,intent);
                                            finish();
                                        }
                                    });
                                }else{
                                    Intent intent=new Intent();
                                    intent.putExtra("text",extractedText);
                                    setResult(RESULT_OK,intent);
                                    finish();
                                }
                            }
                        });
                    }
                });


            }
        });
    }

    /**
     * Sets extractedText to every text block's value, in order, one per line; "" when no block is
     * found.
     */
    private void getText(Bitmap bitmap) {
        // Reset first because the field outlives a single crop; without this a second crop would
        // append to the text of the first.
        extractedText = "";
        TextRecognizer textRecognizer = new TextRecognizer.Builder(getApplicationContext()).build();
        Frame mFrame=new Frame.Builder().setBitmap(bitmap).build();
        if(mFrame==null){
            Toast.makeText(getApplicationContext(),"Please select image from zengallery.",Toast.LENGTH_SHORT).show();
        }else{
            SparseArray<TextBlock> mTextBlock = textRecognizer.detect(mFrame);
            for (int i =0; i<mTextBlock.size(); i++){
                TextBlock tBlock = mTextBlock.get(mTextBlock.keyAt(i));
                 // The separator goes only before later blocks: blocks "A" then "B" give "A" and
                 // then "A\nB", with no leading or trailing newline.
                 extractedText += (extractedText.isEmpty() ? "" : "\n") + tBlock.getValue();
                Log.i("getText", "getText: "+extractedText);


            }
        }
        // A new recognizer is built on every call, so each one is released here once detection is
        // done.
        textRecognizer.release();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.crop_image_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.crop_image_menu_rotate_right) {
            cropImageView.rotateImage(90);
        }

        if (item.getItemId() == R.id.crop_image_menu_flip_horizontally) {
            cropImageView.flipImageHorizontally();
            return true;
        }
        if (item.getItemId() == R.id.crop_image_menu_flip_vertically) {
            cropImageView.flipImageVertically();
            return true;
        }

        if (item.getItemId() == R.id.crop_image_menu_crop) {
            // Starts the crop. The result arrives in the OnCropImageCompleteListener set in
            // onCreate, which runs recognition.
            cropImageView.getCroppedImageAsync();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
