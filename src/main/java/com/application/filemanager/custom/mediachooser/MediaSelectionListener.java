/*
 * Callbacks the host activity implements to learn of bucket taps and selection counts.
 */
package com.application.filemanager.custom.mediachooser;

public interface MediaSelectionListener {
    public void onBucketClicked(String bucketName);

    public void onSelectionCountChanged(int count);
}
