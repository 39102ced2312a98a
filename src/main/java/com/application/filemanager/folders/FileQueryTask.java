package com.application.filemanager.folders;

import android.content.Context;
import android.os.AsyncTask;

import com.application.filemanager.custom.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reloads one category by its CountTask code (2 music, 4 apps, 8 PDF, 10 compressed) and hands
 * the new list to the listener on the main thread. Code 0 reloads nothing and hands on null.
 */
public class FileQueryTask extends AsyncTask<Integer, Void, List<FileItem>> {

	private final Context context;
	private final UpdateListener listener;

	public FileQueryTask(Context context, UpdateListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected List<FileItem> doInBackground(Integer... codes) {
		if (codes[0] == 0)
			return null;
		List<FileItem> items = CountTask.loadCategory(context, codes[0]);
		// The loader gives null when the category is empty, which here is an empty listing.
		return items != null ? items : new ArrayList<FileItem>();
	}

	@Override
	protected void onPostExecute(List<FileItem> items) {
		listener.onUpdate(items == null ? 0 : items.size(), items, null, null);
	}
}
