/*
 * Lets a listener take a chosen file path and say whether anything is selected.
 */
package com.application.filemanager.a;

public interface FileActionCallback {
    void selectPath(String filePath);
    boolean hasSelection();
}
