package com.application.filemanager.custom;

import android.content.Context;
import android.net.Uri;

import java.io.File;

// SKELETON: placeholder so the build compiles; the home-screen issue replaces it.
public class SearchQuery {
    public SearchQuery(Context context) { }
    public void setUri(Uri uri) { }
    public void setKeyword(String keyword) { }
    public void reset() { }
    public void setStartDirectory(File dir) { }
    public void setSearchRoot(File root) { }
}
