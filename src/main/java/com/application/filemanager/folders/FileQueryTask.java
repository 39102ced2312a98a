package com.application.filemanager.folders;

import android.content.Context;
import android.os.AsyncTask;

// SKELETON: placeholder so the build compiles; the category-screen issue replaces it.
public class FileQueryTask extends AsyncTask<Integer, Void, Void> {
	public FileQueryTask(Context context, UpdateListener listener) { }
	@Override protected Void doInBackground(Integer... codes) { return null; }
}
