package com.app.filemanager;

/**
 * Marks the screen that hosts the navigation drawer (MainActivity). The drawer's rows call into
 * MainActivity itself, so nothing is called through this type.
 */
public interface FileManagerCallbacks {
}
