package com.mellanix.bharatSarkariyojana;

import android.content.Context;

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

    /**
     * Copies the bundled zip into the databases directory, then unpacks it there using ArchiveKey.
     * Returns true only after the unpacking calls complete. Copy IOExceptions propagate.
     */
    public boolean extractDatabase() throws IOException {

        InputStream is = context.getAssets().open("bharat_sarkari_yojana.zip");
        OutputStream os = new FileOutputStream("/data/data/com.mellanix.bharatSarkariyojana/databases/bharat_sarkari_yojana.zip");
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream; the loop also stops on 0.
        while ((length = is.read(buffer)) > 0) {
            os.write(buffer, 0, length);
        }
        os.flush();
        os.close();
        is.close();
        a.a.a.a.b zFile = null;
        try {
            zFile = new a.a.a.a.b("/data/data/com.mellanix.bharatSarkariyojana/databases/bharat_sarkari_yojana.zip");
        } catch (a.a.a.c.a_2 e) {
            extracted=false;
            e.printStackTrace();
        }
        try {
            if (zFile.a()) {
                zFile.b(ArchiveKey.get(context));
                zFile.a("/data/data/com.mellanix.bharatSarkariyojana/databases/");
                extracted = true;
            }
        } catch (a.a.a.c.a_2 e) {
            e.printStackTrace();
        }
        return extracted;
    }
}
