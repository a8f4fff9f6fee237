/*
 * Stand-in for the phone's media scanner (not product code). Robolectric's own records each
 * scanned path but never answers; this one records it the same way and then answers the caller
 * with the scanned file's address, as the scanner does once the file is indexed.
 */
package phone;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@Implements(MediaScannerConnection.class)
public class MediaScanner extends ShadowMediaScannerConnection {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        if (callback == null) return;
        for (String path : paths) callback.onScanCompleted(path, Uri.fromFile(new File(path)));
    }
}
