/*
 * Copies the zip bundled in assets into the app's databases directory and, when that archive is
 * encrypted, extracts all of its entries beside it using the password from ArchiveKey.get. The
 * result is true only once an extraction has finished; an unencrypted archive is copied but left
 * unextracted.
 */
package com.mellanix.bharatSarkariyojana;

import android.content.Context;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseExtractor {

    Context context;
    boolean extracted=false;
    public AssetDatabaseExtractor(Context context) {
        this.context=context;
    }

    public boolean extractDatabase() throws IOException {

        File zipPath = context.getDatabasePath("bharat_sarkari_yojana.zip");
        // The databases directory may not exist yet on first run, and without it the
        // FileOutputStream below cannot create the file.
        zipPath.getParentFile().mkdirs();
        try (InputStream is = context.getAssets().open("bharat_sarkari_yojana.zip");
             OutputStream os = new FileOutputStream(zipPath)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
            os.close();
            is.close();
        }
        ZipFile zFile = null;
        try {
            zFile = new ZipFile(zipPath);
        } catch (ZipException e) {
            extracted=false;
            e.printStackTrace();
        }
        try {
            if (zFile.isEncrypted()) {
                zFile.setPassword(ArchiveKey.get(context));
                // Extracts into the zip's own directory, which is where YojanaDbHelper looks up
                // its file through getDatabasePath.
                zFile.extractAll(zipPath.getParent());
                extracted = true;
            }
        } catch (ZipException e) {
            e.printStackTrace();
        }
        return extracted;
    }
}
