/*
 * Called with the number of selected videos after every selection toggle.
 */
package com.application.filemanager.custom.mediachooser;

public  interface  OnVideoSelectedListener {
    void onSelectionCountChanged(int count);

}
