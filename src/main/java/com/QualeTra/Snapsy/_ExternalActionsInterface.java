/*
 * Platform callbacks: save pixel image, open gallery, report available memory.
 */
package com.QualeTra.Snapsy;

public interface _ExternalActionsInterface {
    public void saveImage(int[] pixels, int w, int h);
    public void openGallery();

    public long getAvailableMemory();
}
