package com.mellanix.bharatSarkariyojana;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.widget.ActivityChooserModel;
import android.widget.ShareActionProvider;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives Recipe_Details, opened from the second tab, through Journey. The tests cover the
 * favourite box, the share intent offered through ShareActionProvider (text plus a JPEG copy that
 * back removes) and the share without writable storage. The last test checks that the storage
 * permission is requested and that the app-indexing client is connected and shows the page view
 * while the screen is started.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeDetailsTest {

    /**
     * Returns the controller rather than the activity, so a test can move it through pause and
     * stop.
     */
    static ActivityController<Recipe_Details> open(int category, int scheme) {
        return Robolectric.buildActivity(Recipe_Details.class, Journey.tapScheme(category, 1, scheme)).setup();
    }

    @Test
    public void favouriteAddsAndRemoves() {
        Recipe_Details detail = open(1, 2).get();
        // The user answers the storage request before the screen can be used.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharedPreferences favourites = detail.getSharedPreferences("Favourite", 0);
        detail.favouriteCheckBox.performClick();
        // Checking the box stores the name under the scheme's key in Favourite and its description
        // in Kruti; checking it again removes the key.
        assertEquals("राष्ट्रीय छात्रवृत्ति योजना", favourites.getString("222", null));
        assertEquals("मेधावी विद्यार्थियों को छात्रवृत्ति।", detail.getSharedPreferences("Kruti", 0).getString("222", null));
        assertTrue(detail.favouriteCheckBox.isChecked());
        detail.favouriteCheckBox.performClick();
        assertFalse(favourites.contains("222"));
        assertFalse(detail.favouriteCheckBox.isChecked());
    }

    @Test
    public void shareSendsTextAndJpegThatBackClears() throws Exception {
        Recipe_Details detail = open(3, 1).get();
        // The share intent is read from the chooser model behind ShareActionProvider's default
        // history file, which is where the screen registered it.
        Intent share = ActivityChooserModel.get(detail, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
        assertEquals("image/jpeg", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("प्रधानमंत्री आवास योजना (शहरी)"));
        assertTrue(text.contains("शहर में घर के लिए ब्याज सब्सिडी।"));
        // The stream Uri's path names the copied image on external storage.
        File jpeg = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("img2.jpeg", jpeg.getName());
        byte[] start = new byte[2];
        try (FileInputStream in = new FileInputStream(jpeg)) {
            in.read(start);
        }
        // 0xFF 0xD8 is the start-of-image marker that opens every JPEG, so the copy is a real JPEG
        // and not an empty file.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, start);

        detail.onBackPressed();
        // Going back removes the whole Shared_Images folder, not only the image.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Shared_Images").exists());
    }

    @Test
    public void shareWithoutWritableStorageSendsTheText() throws Exception {
        // Storage that refuses the image, as before the permission is granted.
        ShadowEnvironment.setExternalStorageDirectory(File.createTempFile("storage", null).toPath());
        Recipe_Details detail = open(3, 1).get();
        Intent share = ActivityChooserModel.get(detail, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("प्रधानमंत्री आवास योजना (शहरी)"));
        // The share keeps its text but has no stream when the image could not be written.
        assertFalse(share.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void asksStoragePermissionAndIndexesTheView() throws Exception {
        ActivityController<Recipe_Details> controller = open(0, 0);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
        // The request code is 1.
        assertEquals(1, shadowOf(controller.get()).getLastRequestedPermission().requestCode);

        // The client is read by reflection because the screen keeps it in a field named client
        // that the test cannot otherwise reach.
        Field field = Recipe_Details.class.getDeclaredField("client");
        field.setAccessible(true);
        GoogleApiClient client = (GoogleApiClient) field.get(controller.get());
        assertTrue(client.connected);
        assertEquals("Recipe_Details Page", ((Action) client.view).name);
        // Pausing and then stopping ends the page view and disconnects the client.
        controller.pause().stop();
        assertFalse(client.connected);
        assertEquals(null, client.view);
    }
}
