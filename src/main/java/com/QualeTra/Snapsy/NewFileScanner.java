package com.QualeTra.Snapsy;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Hands a newly written photo to the media scanner, so the gallery lists it.
 */
public class NewFileScanner {

    public NewFileScanner(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
    }
}
