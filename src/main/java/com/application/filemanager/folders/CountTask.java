package com.application.filemanager.folders;

import android.content.Context;
import android.os.AsyncTask;

import com.application.filemanager.custom.FileItem;

import java.util.List;

// SKELETON: placeholder so the build compiles; the home-screen issue replaces it.
public class CountTask extends AsyncTask<Integer, Void, Void> {
	public CountTask(Context context, CountCallback callback) { }
	@Override protected Void doInBackground(Integer... codes) { return null; }
	/** The files of a category code (2 music, 4 apps, 8 PDF, 10 compressed, ...); FileQueryTask reloads through it. */
	public static List<FileItem> loadCategory(Context context, int code) { return null; }
}
