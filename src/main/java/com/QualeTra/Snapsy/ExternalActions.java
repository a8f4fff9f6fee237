/*
 * Saves a frame given as ARGB pixels as a JPEG in a Snapsy folder under the public Pictures
 * directory. The saved file is kept in a static field and passed to media scanners so the gallery
 * can show it or open it. lastFile is shared between saveImage and openGallery, so opening the
 * gallery refers to the latest save made in this process.
 */
package com.QualeTra.Snapsy;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class ExternalActions implements _ExternalActionsInterface {
    /**
     * Set by each saveImage call that finds external storage mounted; it stays null until then.
     */
    static File lastFile;

    @Override
    public void saveImage(int[] imagePixels, int width, int height) {
        if (isExternalStorageWritable()) {

            // mkdirs creates any missing parent folders and does nothing if the folder already
            // exists; its result is not checked.
            File snapsyDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Snapsy");
            snapsyDir.mkdirs();

            lastFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+ "/Snapsy/" + getNewImageName());

            //let's try writing the bitmap to file now
            Bitmap bmp = Bitmap.createBitmap(imagePixels, width, height,
                    Bitmap.Config.ARGB_8888);

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(lastFile);
                // Quality 100 is the JPEG maximum. JPEG has no alpha channel, so the bitmap's
                // alpha is not kept.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("failed to write output stream");
            } finally {
                try{
                    out.flush();
                   out.close();
                    new NewFileScanner(MainActivity.context, lastFile);

                } catch(Throwable ignore) {}
            }
        }
    }

    private String getNewImageName() {
        String strTimeStamp = "" + System.currentTimeMillis();
        // Drops the first digit and keeps the milliseconds, so a 13-digit value leaves 12 digits
        // and two saves in the same second get different names.
        strTimeStamp = strTimeStamp.substring(1);

        return "Snapsy_" + strTimeStamp + ".jpg";
    }

    private boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    public void openGallery() {
        new OpenGalleryScanner(MainActivity.context, lastFile);
    }

    @Override
    public long getAvailableMemory() {
        // This is how far the heap can still grow: the maximum heap minus the heap already
        // reserved. Free space inside the reserved heap is not counted.
        return Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory();
    }
}
