package com.QualeTra.Snapsy;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Asks the media scanner for the saved photo's entry, then opens that entry in the gallery.
 * context is the application context, so the gallery starts in a task of its own.
 */
public class OpenGalleryScanner implements MediaScannerConnection.OnScanCompletedListener {

    final Context context;

    public OpenGalleryScanner(Context context, File file) {
        this.context = context;
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, this);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/jpeg");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
