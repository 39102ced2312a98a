package com.application.filemanager.a;

/**
 * What a paste does with the clipped files.
 */
public enum ClipboardMode {
    Copy, Cut
}
