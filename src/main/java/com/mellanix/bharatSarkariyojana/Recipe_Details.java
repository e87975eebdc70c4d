/*
 * Shows one scheme entry: the group comes from the default preferences key "index" and the
 * position and title from the intent. The name and description are read from YojanaDbHelper, and a
 * down-sampled image comes from the typed array that matches the group. A checkbox toggles a
 * favourite kept in four preference files, all keyed by the same group-position string. The share
 * menu builds a send intent with the text and a JPEG written to external storage, and leaving with
 * back deletes that folder. An app-indexing view action starts in onStart and ends in onStop.
 */
package com.mellanix.bharatSarkariyojana;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ShareActionProvider;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Recipe_Details extends Activity {

    SharedPreferences favouritePrefs;
    SharedPreferences sahityaPrefs;
    SharedPreferences krutiPrefs;
    SharedPreferences imagesPrefs;
    SharedPreferences defaultPrefs;
    SharedPreferences.Editor favouriteEditor;
    SharedPreferences.Editor sahityaEditor;
    SharedPreferences.Editor krutiEditor;
    SharedPreferences.Editor imagesEditor;
    SharedPreferences imageLetterPrefs;
    TextView txtsahitya, txtkruti;
    ImageView img;
    Bundle bundle;
    List<String> favouriteKeys;
    List<String> sahityaKeys;
    List<String> krutiKeys;
    List<String> imageKeys;
    YojanaDbHelper dbHelper;
    TypedArray imagesg0, imagesg1, imagesg2, imagesg3, imagesg4, imagesg5,imagesg6;
    /**
     * Points at whichever group array onCreate picked for groups 1 to 7; it is recycled right
     * after the image's resource id is read.
     */
    TypedArray ArrayImages;
    CheckBox favouriteCheckBox;
    int pos;
    int group;
    String text;
    String sahitya;
    String kruti;
    String favouriteKey;
    String img_resource;
    Bitmap bitmap;
    private GoogleApiClient client;
    Uri shareUri=null;

    /**
     * Deletes depth-first, children before their directory, because File.delete removes a
     * directory only when it is already empty.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        fileOrDirectory.delete();
    }

    /**
     * The text is the title, then the name and the description each under its own heading, then a
     * fixed trailing line.
     */
    private Intent createShareIntent() {
        String shareText=text+"\n"+"साहित्य: "+"\n"+sahitya+"\n"+"कृती: "+"\n"+kruti+"\n"+" Marathi Recipes - https://play.google.com/store/apps/details?id=com.example.marathi_recipe";
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT,shareText);//Image With Text
            // saveShareImage writes to external storage, so it relies on the storage permission
            // requested in onCreate. It returns null when writing throws; the text goes alone then.
            File image = saveShareImage();
            if (image != null) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
            }
            // Lets the app that receives the intent read the attached file URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/jpeg");
        return shareIntent;
    }

    /**
     * Resolves img_resource as a raw resource name in this package, for example "a3" for letter
     * "a" at position 2, and writes it as Shared_Images/a3.jpeg under the external storage root.
     * Any earlier file with that name is deleted first.
     */
    private File saveShareImage(){
        Bitmap bitmap = BitmapFactory.decodeResource(Recipe_Details.this.getResources(),getResources().getIdentifier(img_resource, "raw", getPackageName()));
        String file_path = Environment.getExternalStorageDirectory().toString();
        File dir = new File(file_path + "/Shared_Images");
        File file;
        dir.mkdir();
        String fileName = img_resource + ".jpeg";
        file = new File(dir, fileName);
         if (file.exists()) {
            file.delete();
        }
        Log.e("File created","created "+img_resource);
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Compresses at quality 100 into memory, then writes the bytes to the file in one
            // call.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, buffer);
            fOut.write(buffer.toByteArray());
            fOut.flush();
            fOut.close();
            Log.e("Image path",Environment.getExternalStorageDirectory() + File.separator + "Shared_Images" + File.separator + img_resource + ".jpeg");
        return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions above the request. For
     * example, 1200x800 with a 300x300 request gives halves 600 and 400: at 1, both exceed 300, so
     * it becomes 2, and 600/2 is 300, which is no longer greater, so 2 is returned and the image
     * decodes at 600x400.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image already within the requested size in both dimensions is decoded at full size,
        // with a factor of 1.
        if (width > reqWidth || height > reqHeight) {

            final int halfWidth = width / 2;
            final int halfHeight = height / 2;

            while ((halfWidth / inSampleSize) > reqWidth && (halfHeight / inSampleSize) > reqHeight) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Decodes in two passes: the first, with inJustDecodeBounds, only fills outWidth and outHeight
     * without allocating pixels, and the second decodes with the computed sample factor.
     */
    public Bitmap decodeSampledBitmap(Resources resources, int resourceId, int reqWidth, int reqHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resourceId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(resources, resourceId, options);
    }

    /**
     * Below API 23 the permission is granted at install time, so true is returned at once. On
     * newer versions a missing grant triggers a request with code 1 and returns false; the answer
     * arrives later in onRequestPermissionsResult, which only forwards to super.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int hasWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Rebuilds all four key lists from preferences on every call, but only the Favourite keys
     * decide the result, by comparing each key as a string with the decimal form of i.
     */
    public boolean isFavourite(int i) {

        favouriteKeys = new ArrayList<String>();
        sahityaKeys = new ArrayList<>();
        krutiKeys = new ArrayList<>();
        imageKeys = new ArrayList<>();
        for (Map.Entry<String, ?> entry : imagesPrefs.getAll().entrySet()) {
            imageKeys.add(entry.getKey());
        }
        for (Map.Entry<String, ?> entry : sahityaPrefs.getAll().entrySet()) {
            sahityaKeys.add(entry.getKey());
        }
        for (Map.Entry<String, ?> entry : krutiPrefs.getAll().entrySet()) {
            krutiKeys.add(entry.getKey());
        }
        for (Map.Entry<String, ?> entry : favouritePrefs.getAll().entrySet()) {
            favouriteKeys.add(entry.getKey());
        }

        // For example, group 2 and position 5 give the key "255", which matches a stored key
        // "255".
        for (String key : favouriteKeys) {
            if (key.equals(String.valueOf(i))) {
                return true;
            } else {
                Log.d("Equal Check", key + "\n" + String.valueOf(i));
            }
        }
        return false;
    }

    /**
     * onCreate passes pos as j, so the key written here, group then pos then j, equals the
     * favouriteKey that isFavourite checks.
     */
    public void bindAddFavourite(final int j) {
        favouriteCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = String.valueOf(group) + String.valueOf(pos) + String.valueOf(j);
                favouriteCheckBox.setChecked(true);
                // Title, name, description and image name go to four separate preference files
                // under the same key, and each commit writes its file synchronously before the
                // next.
                favouriteEditor.putString(value, text);
                favouriteEditor.commit();
                sahityaEditor.putString(value, sahitya);
                sahityaEditor.commit();
                krutiEditor.putString(value, kruti);
                krutiEditor.commit();
                img_resource = imageLetterPrefs.getString("Letter", null)+(j+1);
                imagesEditor.putString(value,img_resource);
                imagesEditor.commit();
                Log.d("Added Item: ", value);
                Toast.makeText(getApplication(), "Added To Favorites", Toast.LENGTH_LONG).show();
                // Rerunning onCreate rebuilds the screen, so the checkbox listener is swapped to
                // the remove handler.
                onCreate(bundle);
            }
        });
    }

    public void bindRemoveFavourite(final int j) {
        favouriteCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = String.valueOf(group) + String.valueOf(pos) + String.valueOf(j);
                favouriteCheckBox.setChecked(false);
                // Only the Favourite entry is removed; the Sahitya, Kruti and Images entries stay,
                // and isFavourite consults only Favourite, so the item then reads as not
                // favourite.
                favouriteEditor.remove(value);
                favouriteEditor.commit();
                Toast.makeText(getApplication(), "Removed From Favorites", Toast.LENGTH_LONG).show();
                onCreate(bundle);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removes the Shared_Images folder and every image saveShareImage wrote into it for
        // sharing.
        String file_path = Environment.getExternalStorageDirectory().toString();
        File file;
        file = new File(file_path + "/Shared_Images");
        deleteRecursive(file);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sahitya_kruti);
        // The request is made up front because building the share intent later writes the image to
        // external storage.
        checkStoragePermission();
        sahityaPrefs = getSharedPreferences("Sahitya", Context.MODE_PRIVATE);
        sahityaEditor = sahityaPrefs.edit();
        krutiPrefs = getSharedPreferences("Kruti", Context.MODE_PRIVATE);
        krutiEditor = krutiPrefs.edit();
        favouritePrefs = getSharedPreferences("Favourite", Context.MODE_PRIVATE);
        favouriteEditor = favouritePrefs.edit();
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // The same "index" value that YojanaDbHelper reads selects both the database type_id and
        // the image array below.
        group = defaultPrefs.getInt("index", 0);
        imagesPrefs = getSharedPreferences("Images",Context.MODE_PRIVATE);
        imagesEditor = imagesPrefs.edit();
        imageLetterPrefs = getSharedPreferences("ImageLetter",Context.MODE_PRIVATE);
        img = (ImageView) findViewById(R.id.imgvw);
        txtsahitya = (TextView) findViewById(R.id.txtsahity);
        txtkruti = (TextView) findViewById(R.id.txtkruti);
        favouriteCheckBox = (CheckBox) findViewById(R.id.chkfav);
        Bundle extras = getIntent().getExtras();
        pos = extras.getInt("lstpos");
        text = extras.getString("lstval");

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(text);

        // Groups 1 to 7 map to arr0 to arr6 in order.
        if (group == 1) {
            imagesg0 = getResources().obtainTypedArray(R.array.arr0);
            imagesg0.getDrawable(0);
            ArrayImages = imagesg0;
        }
        else if (group == 2) {
            imagesg1 = getResources().obtainTypedArray(R.array.arr1);
            imagesg1.getDrawable(0);
            ArrayImages = imagesg1;
        }
        else if (group == 3) {
            imagesg2 = getResources().obtainTypedArray(R.array.arr2);
            imagesg2.getDrawable(0);
            ArrayImages = imagesg2;
        }
        else if (group == 4) {
            imagesg3 = getResources().obtainTypedArray(R.array.arr3);
            imagesg3.getDrawable(0);
            ArrayImages = imagesg3;
        }
        else if (group == 5) {
            imagesg4 = getResources().obtainTypedArray(R.array.arr4);
            imagesg4.getDrawable(0);
            ArrayImages = imagesg4;
        }
        else if (group == 6) {
            imagesg5 = getResources().obtainTypedArray(R.array.arr5);
            imagesg5.getDrawable(0);
            ArrayImages = imagesg5;
        }
        else if (group == 7) {
            imagesg6 = getResources().obtainTypedArray(R.array.arr6);
            imagesg6.getDrawable(0);
            ArrayImages = imagesg6;
        }
        // The letter from preferences plus the one-based position, for example position 0 gives
        // suffix 1; saveShareImage looks up this name as a raw resource.
        img_resource = imageLetterPrefs.getString("Letter", null)+(pos+1);
        dbHelper = new YojanaDbHelper(this);
        // The helper turns the zero-based pos into the one-based row_id it queries.
        sahitya = dbHelper.getItemName(group, pos);
        kruti = dbHelper.getItemDescription(group, pos);
        dbHelper.close();
        txtsahitya.setText(sahitya);
        txtkruti.setText(kruti);
        // Sampling keeps the decoded bitmap at least 300 pixels in each dimension, unless the
        // source is already smaller.
        bitmap = decodeSampledBitmap(Recipe_Details.this.getResources(), ArrayImages.getResourceId(pos, -1), 300, 300);
        ArrayImages.recycle();
        img.setImageBitmap(bitmap);
        // For example, group 3 and pos 4 give "344", which is then parsed to the int 344.
        favouriteKey = String.valueOf(group)+String.valueOf(pos)+String.valueOf(pos);
        if (isFavourite(Integer.parseInt(favouriteKey))) {
            favouriteCheckBox.setChecked(true);
            bindRemoveFavourite(pos);
        } else {
            favouriteCheckBox.setChecked(false);
            bindAddFavourite(pos);
        }
        // A favourite click reruns onCreate; the client onStart connected is kept.
        if (client == null) {
            client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share intent is built when the menu is created, so the JPEG is written at that point
        // and the intent carries the text loaded in onCreate.
        getMenuInflater().inflate(R.menu.main, menu);

        MenuItem share_item = menu.findItem(R.id.action_share);
        ShareActionProvider share_action_provider = (ShareActionProvider) share_item.getActionProvider();
        share_action_provider.setShareIntent(createShareIntent());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client is built in onCreate, so it exists before this connect; the view action
        // started here is ended by the matching call in onStop.
        client.connect();
        Action viewAction = Action.newAction(
                "http://schema.org/ViewAction",
                "Recipe_Details Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.example.bharatSarkariyojana/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();
        Action viewAction = Action.newAction(
                "http://schema.org/ViewAction",
                "Recipe_Details Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.example.bharatSarkariyojana/http/host/path")
        );
        // The action is ended before disconnecting, because AppIndexApi.end needs the client that
        // started it.
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }
}
