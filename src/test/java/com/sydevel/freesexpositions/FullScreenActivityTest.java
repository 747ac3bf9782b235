/*
 * Robolectric tests open FullScreenActivity with an intent holding an asset path and a title. They
 * check that a found image is scaled to fill the display with its shape kept, and that a tap or
 * back press finishes the screen. They also check the missing-image case, where the view stays
 * empty.
 */
package com.sydevel.freesexpositions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The mdpi qualifier makes one dp one pixel, so the display is 360x640 pixels and the expected
 * scaled sizes come out as whole numbers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class FullScreenActivityTest {

    /**
     * The extras use the keys imgPicFn and txtPicFn that the activity reads. setup runs create,
     * start and resume, so the view is filled before any assertion.
     */
    private static FullScreenActivity open(String image) {
        Intent intent = new Intent().putExtra("imgPicFn", image).putExtra("txtPicFn", "Title");
        return Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
    }

    @Test
    public void fitsImageToDisplayKeepingItsShapeAndTapCloses() {
        FullScreenActivity full = open("images/Blue circle.png");
        ImageView view = full.findViewById(R.id.imageRSFull);
        // 60x120 on 360x640: the height limits, 640/120, then times 0.95.
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Both sides take the same factor, 640/120 x 0.95, which is about 5.07. So 60 becomes 304
        // and 120 becomes 608, keeping the 1:2 shape.
        assertEquals(304, shown.getWidth());
        assertEquals(608, shown.getHeight());
        view.performClick();
        assertTrue(full.isFinishing());
    }

    @Test
    public void missingImageLeavesViewEmptyAndTapOrBackCloses() {
        FullScreenActivity full = open("images/none.png");
        ImageView view = full.findViewById(R.id.imageRSFull);
        // A path with no asset behind it leaves the view without a drawable instead of failing
        // setup.
        assertNull(view.getDrawable());
        view.performClick();
        assertTrue(full.isFinishing());

        // A fresh activity is needed because the first one is already finishing.
        FullScreenActivity again = open("images/none.png");
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
