/*
 * Shows one bundled asset image full screen, scaled to fit the display while keeping its aspect
 * ratio, with a small margin left around it. onCreate reads the screen size, decodes the asset
 * named by the "imgPicFn" extra, shrinks or enlarges it and puts it in the image view. Tapping the
 * image or pressing back closes the screen. An analytics session is opened in onStart and closed
 * in onStop.
 */
package com.sydevel.freesexpositions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.InputStream;

public class FullScreenActivity extends Activity {

    /**
     * Display size in pixels, read in onCreate before any image is decoded, since the scale factor
     * depends on it.
     */
    private int screenWidth, screenHeight;
    private int imageWidth, imageHeigth;
    double scale,heightScale,widthScale;
    private int newWidth,newHeight;
    /**
     * Fraction of the fitted size actually used, so 0.95 leaves the image at 95% of the largest
     * size that fits.
     */
    double margin=0.95;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);

        screenWidth=outMetrics.widthPixels;
        screenHeight=outMetrics.heightPixels;

        setContentView(R.layout.activity_full_screen);
        //get intent data
        Intent i = getIntent();

        // Selected image file name
        String fnimage = i.getStringExtra("imgPicFn");
        String fntext = i.getStringExtra("txtPicFn");

        ImageView imgRecipe = findViewById(R.id.imageRSFull);

        try
        {
                // The extra holds an asset path such as "images/<name>.png"; if the asset cannot
                // be opened the IOException is swallowed, the view stays empty, and the tap
                // listener below is still attached.
                InputStream ims = getAssets().open(fnimage);
                Bitmap bmOriginal = BitmapFactory.decodeStream(ims);
                ims.close();
                imageWidth=bmOriginal.getWidth();
                imageHeigth=bmOriginal.getHeight();
                // Fit the image to the screen, keeping its aspect ratio
                widthScale=(double)screenWidth/imageWidth;
                heightScale=(double)screenHeight/imageHeigth;
                // The smaller ratio wins so both sides fit: for a 1080x1920 screen and a 540x1200
                // image, widthScale is 2.0 and heightScale is 1.6, so scale is 1.6 and the result
                // is (int)820.8 = 820 by 1824 pixels.
                if (widthScale>heightScale) scale=heightScale; else scale=widthScale;
                newWidth=(int)(imageWidth*scale*margin);
                newHeight=(int)(imageHeigth*scale*margin);
                // With filter set to false the scaled bitmap is made without bilinear filtering.
                Bitmap bmNEW=Bitmap.createScaledBitmap(bmOriginal, newWidth, newHeight, false);
                imgRecipe.setImageBitmap(bmNEW);
        }
        catch(IOException ex)
        {
        }
        imgRecipe.setOnClickListener(new ClickRecipe());
    }

    /**
     * Any tap on the image ends this activity and returns to the screen that started it.
     */
    class ClickRecipe implements View.OnClickListener{
        public void onClick (View v) {
            finish();
        };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
