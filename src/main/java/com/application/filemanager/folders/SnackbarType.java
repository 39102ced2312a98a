package com.application.filemanager.folders;

/**
 * The kind of status that showStatus reports.
 */
public final class SnackbarType {

    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;

    private SnackbarType() {
    }
}
