/*
 * Reads whole streams into memory. getContentFromAsset opens one of the activity's asset files,
 * drains it through readFully, and closes it in a finally block.
 */
package com.solrivan.android.common.utils;

import android.app.Activity;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtils {

    private static final String TAG                 = "IOUtils";
    private static final int    IO_BUFFER_SIZE      = 8 * 1024;

    private IOUtils() {
    }

    /**
     * Returns null after logging when the asset cannot be opened or read;
     * ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
     */
    public static String getContentFromAsset(Activity activity, String filename) {

        InputStream inStream    = null;
        String content          = null;

        try {
            inStream = activity.getAssets().open(filename);
            content = readFully(inStream).toString();

        } catch (IOException ioe) {
            Log.e(TAG, "Can't read asset file : " + filename, ioe);
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException ioe) {
                    Log.e(TAG, "Can't close asset file after reading : " + filename, ioe);
                }
            }
        }

        return content;
    }

    /**
     * Reads the stream to its end; the caller closes it.
     */
    public static ByteArrayOutputStream readFully(InputStream inStream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[IO_BUFFER_SIZE];
        int l;
        // read returns -1 only at end of stream, and each chunk writes just the l bytes read (up
        // to 8 KB), so no stale buffer bytes are added.
        while ((l = inStream.read(buffer)) != -1) {
            bytes.write(buffer, 0, l);
        }
        return bytes;
    }
}
