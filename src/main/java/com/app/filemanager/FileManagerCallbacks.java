package com.app.filemanager;

// SKELETON: placeholder so the build compiles; the home-screen issue replaces it.
public interface FileManagerCallbacks {
}
