/*
 * Main browsing screen: a spinner chooses a category, the category's asset text file lists image
 * base names, and those names fill a thumbnail gallery. Picking a thumbnail shows a larger preview
 * plus a name and description taken from string resources, and tapping the preview opens
 * FullScreenActivity with that image's asset path. list_img is shared by updateLS, updatePS and
 * the gallery adapter, and cPosition indexes into it. updateLS must run before updatePS because
 * updatePS reads list_img at the given position.
 */
package com.sydevel.freesexpositions;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity{

    private Spinner spinner;

    private TextView myTxtName,myTxtDesc;
    private Gallery mygall;
    /**
     * Image base names for the current category, one per line of its asset file; the same list
     * object is handed to ImageAdapter, so clearing and refilling it in updateLS changes the
     * adapter's data too.
     */
    ArrayList<String> list_img = new ArrayList<String>();
    String file_name = "all.txt";
    private  ImageView myImgV;
    /**
     * Index of the selected entry in list_img; updateLS resets it to 0.
     */
    private int cPosition=0;
    private ImageAdapter adapter1;
    /**
     * Asset path of the full-size image for the current entry, passed to FullScreenActivity on a
     * tap.
     */
    private String curNameFI;
    private String curNameP;
    private String[] list_cat;
    /**
     * Counts taps on the preview image; it is only ever incremented.
     */
    private int cColClick=1;
    private String cur_cat="";
    private final int IDD_THREE_BUTTONS = 0;
    private boolean inForeground = false;

    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.showSplash(this, savedInstanceState);
        setContentView(R.layout.activity_main);
        mygall = findViewById(R.id.gallery1);
        myImgV = findViewById(R.id.imageView1);
        myImgV.setOnClickListener(new ClickPos());
        myTxtName = findViewById(R.id.txtName);
        myTxtDesc = findViewById(R.id.txtDesc);
        spinner = findViewById(R.id.spinner);
        ArrayAdapter adapter = ArrayAdapter.createFromResource(this, R.array.list_cat, R.layout.view_spinner_item );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // The category is identified only by its spinner position, so the third entry gives
            // "2" and loads asset "2.txt".
            cur_cat = Integer.toString(position);
                updateLS(cur_cat);
                // updateLS has just reset cPosition to 0, so the first entry of the new category
                // is shown.
                updatePS(cPosition);
           }
           public void onNothingSelected(AdapterView<?> adapterView) {
           return;
           }
});

        // Loads the initially selected category straight away so the gallery and preview are
        // filled on first display.
        cur_cat=Integer.toString(spinner.getSelectedItemPosition());
        updateLS(cur_cat);
        updatePS(cPosition);

        mygall.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Gallery positions match list_img indexes because the adapter wraps that same
                // list.
                cPosition=position;
                updatePS(cPosition);
            }
        });
    }

    public void updatePS(int position)
    {
        try
        {
            // For a name "a b" the full-screen path is "images/a b.png" while the preview is read
            // from "images/CTW a b.png"; curNameFI is set even if the preview asset then fails to
            // open.
            curNameFI="images/" + list_img.get(position) + ".png";
            String temp_curNameFI="images/CTW " + list_img.get(position) + ".png";
            // A missing preview asset throws IOException, which is ignored, leaving the previous
            // bitmap in place.
            InputStream ims = getApplicationContext().getAssets().open(temp_curNameFI);
            Bitmap bmOriginal = BitmapFactory.decodeStream(ims);
            ims.close();
            myImgV.setImageBitmap(bmOriginal);
        }
        catch(IOException ex)
        {
        }
        // Requires an entry at position; with an empty list, for example when the category file
        // could not be read, this get throws.
        Log.d("Debug", list_img.get(position));
        String tempSTR=list_img.get(position).replace(" ","_");
        Log.d("Debug", tempSTR);
        // String resources are found by name with spaces turned into underscores, so "a b" looks
        // up "a_b" and its description "a_b_desc"; getIdentifier returns 0 when none exists, and
        // getString(0) then throws Resources.NotFoundException.
        int idName = getResources().getIdentifier(list_img.get(position).replace(" ","_"), "string", getApplicationContext().getPackageName());
        curNameP=getString(idName);
        // setText is given the resource id, so the view shows the resource's text.
        myTxtName.setText(idName);
        int idNameDesc = getApplicationContext().getResources().getIdentifier(list_img.get(position).replace(" ","_")+"_desc", "string", getApplicationContext().getPackageName());
        myTxtDesc.setText(idNameDesc);
    }

    public void updateLS(String my_catt)
    {
        // This local name shadows the field of the same name; only the category file is read here.
        String file_name=my_catt+".txt";
        // Cleared first, so a read failure leaves only the lines read before it, possibly none.
        list_img.clear();
        try
        {
            AssetManager manger = getAssets();
            InputStream is = manger.open(file_name);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);

            String line;
            while((line = br.readLine()) != null)
            {
                list_img.add(line);
            }
            br.close();
        }
        catch(IOException ex)
        {
        }
        // A new adapter is built for every category change, and the selection and cPosition go
        // back to the first item.
        adapter1 = new ImageAdapter(MainActivity.this, list_img);
        mygall.setAdapter(adapter1);
        mygall.setSelection(0);
        cPosition=0;
    }

    class ClickPos implements View.OnClickListener {
        public void onClick (View v) {
            String txtPicFn=curNameP;
            String imgPicFn=curNameFI;
            cColClick++;

            Intent i = new Intent(getApplicationContext(), FullScreenActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Pass image file name and title to the full-screen activity
            i.putExtra("imgPicFn", imgPicFn);
            i.putExtra("txtPicFn", txtPicFn);
            startActivity(i);
        };
    }

    /**
     * Gallery adapter that shows a thumbnail for each name in data; getItemId always returns 0.
     */
    public class ImageAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<String> data;
        private LayoutInflater inflater;

        public ImageAdapter(Context c, ArrayList<String> data) {
            inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mContext = c;
            this.data = data;
        }

        public int getCount() {
            return data.size();
        }

        public Object getItem(int position) {
            return data.get(position);
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused, and a new one is inflated only when none is offered.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.gallery_item, parent, false);
            }

            ImageView imageView = convertView.findViewById(R.id.gallery_item_imageView);


            try
            {
                // The thumbnail is decoded from "images/mini raz <name>.png" on every getView call
                // with no caching; a missing asset leaves the view's previous bitmap.
                InputStream ims = mContext.getAssets().open("images/mini raz " + data.get(position) + ".png");
                Bitmap bmOriginal = BitmapFactory.decodeStream(ims);
                ims.close();
                imageView.setImageBitmap(bmOriginal);
            }
            catch(IOException ex){}

            return convertView;
        }
    }
    @Override
    public void onBackPressed() {
        // The ad object handles back first, then the default handling finishes the activity.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Opens an analytics session that onStop closes.
        FlurryAgent.onStartSession(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
