/*
 * Robolectric tests start MainActivity and check what it fills from the selected entry: the
 * category spinner, the thumbnail gallery, the preview image, and the name and description text.
 * They also check the intent a preview tap sends to FullScreenActivity. The expected names, sizes
 * and texts follow the app's test assets, which hold two categories with "Red square" first. The
 * last test reads the StartApp log tag to see the ad SDK calls and their order.
 */
package com.sydevel.freesexpositions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;
    private Gallery gallery;

    /**
     * JUnit runs this before each test, so every test starts from a new activity with the first
     * category and first entry selected.
     */
    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        gallery = main.findViewById(R.id.gallery1);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * widthOf expects a BitmapDrawable. A view with no drawable makes getDrawable return null, and
     * the call then throws.
     */
    private static int widthOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void spinnerLoadsEachCategoryAndShowsItsFirstEntry() {
        Spinner spinner = main.findViewById(R.id.spinner);
        assertEquals(2, spinner.getCount());
        assertEquals("First set", spinner.getSelectedItem());
        assertEquals(2, gallery.getCount());
        assertEquals("Blue circle", gallery.getItemAtPosition(1));
        View thumb = gallery.getAdapter().getView(0, null, gallery);
        // The thumbnail is 40 pixels wide while the preview of the same entry is 120, so gallery
        // items are drawn smaller than the preview.
        assertEquals(40, widthOf((ImageView) thumb.findViewById(R.id.gallery_item_imageView)));
        assertEquals(120, widthOf((ImageView) main.findViewById(R.id.imageView1)));
        assertEquals("Red square", text(R.id.txtName));
        assertEquals("A placeholder entry drawn as a red square.", text(R.id.txtDesc));

        spinner.setSelection(1);
        // The spinner delivers its selection through the main looper. Until the looper is idled,
        // the gallery and texts still show the first category.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Green diamond", gallery.getItemAtPosition(0));
        assertEquals("Green diamond", text(R.id.txtName));
        assertEquals("A placeholder entry drawn as a green diamond.", text(R.id.txtDesc));
    }

    @Test
    public void galleryTapShowsThatEntry() {
        // Position 1 in the first category is Blue circle, the second entry. The click goes
        // straight to the gallery's item listener.
        gallery.performItemClick(null, 1, 0);
        assertEquals("Blue circle", text(R.id.txtName));
        assertEquals("A placeholder entry drawn as a blue circle.", text(R.id.txtDesc));
    }

    @Test
    public void previewTapOpensFullScreenWithImageAndTitle() {
        gallery.performItemClick(null, 1, 0);
        main.findViewById(R.id.imageView1).performClick();
        // getNextStartedActivity takes the intent the application shadow recorded. Its extras
        // carry the asset path built from the entry name and the name itself as the title.
        Intent full = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("images/Blue circle.png", full.getStringExtra("imgPicFn"));
        assertEquals("Blue circle", full.getStringExtra("txtPicFn"));
    }

    @Test
    public void adSdkIsStartedAndGivenTheBackPress() {
        main.onBackPressed();
        assertTrue(main.isFinishing());
        List<String> asked = new ArrayList<String>();
        // Messages are kept in logged order. Index 0 is not checked, init must come second and the
        // splash request third. The back press must be the last message logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StartApp")) asked.add(item.msg);
        assertEquals("init asked for app id YOUR_STARTAPP_APP_ID", asked.get(1));
        assertEquals("splash asked by MainActivity", asked.get(2));
        assertEquals("back press handed on", asked.get(asked.size() - 1));
    }
}
