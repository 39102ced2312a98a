package com.application.filemanager.folders;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.application.filemanager.BaseFileAdapter;
import com.application.filemanager.a.ClipboardMode;
import com.application.filemanager.a.FileClipboard;
import com.application.utils.FileUtils;
import com.application.utils.ThumbnailCache;
import com.mtool.filemanager.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The folder browser, started with the extra "directory" (null: the external storage root). A tap
 * opens a folder or a file, Back goes up to the starting folder and then leaves. When the
 * clipboard holds files, the options menu pastes them into the folder shown: a screen that asked
 * for a result gets RESULT_OK and reads the clipboard itself.
 */
public class FolderActivity extends FileSelectionActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	private File startDir;
	private File currentDir;
	private final List<File> files = new ArrayList<File>();
	private FolderAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_folder);
		String path = getIntent().getStringExtra("directory");
		startDir = path != null ? new File(path) : Environment.getExternalStorageDirectory();
		ListView listView = (ListView) findViewById(R.id.list);
		listView.setEmptyView(findViewById(R.id.nodatatextview));
		adapter = new FolderAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		setupToolbar(startDir.getName());
		showFolder(startDir);
	}

	/**
	 * Lists the folder, folders first and then by name; hidden files only while showHidden is on.
	 */
	private void showFolder(File dir) {
		currentDir = dir;
		setTitle(dir.getName());
		files.clear();
		files.addAll(FileUtils.getAllFiles(dir, false, MainActivity.showHidden));
		Collections.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				if (a.isDirectory() != b.isDirectory())
					return a.isDirectory() ? -1 : 1;
				return a.getName().compareToIgnoreCase(b.getName());
			}
		});
		allFiles.clear();
		allFiles.addAll(files);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File file = files.get(position);
		if (!selectedFiles.isEmpty())
			toggleSelection(file);
		else if (file.isDirectory())
			showFolder(file);
		else
			openFile(file);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		toggleSelection(files.get(position));
		return true;
	}

	private void toggleSelection(File file) {
		setFileSelected(file, !selectedFiles.contains(file));
		adapter.notifyDataSetChanged();
	}

	private void openFile(File file) {
		String mime = FileUtils.getMimeType(file);
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), mime == null ? "*/*" : mime);
			startActivity(intent);
		} catch (ActivityNotFoundException noActivity) {
			Toast.makeText(this, "Oops! No Applications found to open this", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed() {
		if (!currentDir.equals(startDir) && currentDir.getParentFile() != null)
			showFolder(currentDir.getParentFile());
		else
			super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.folder, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.menu_paste).setVisible(!FileClipboard.getInstance(this).isEmpty());
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.menu_paste:
				paste();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Copies (Copy) or moves (Cut) the clipboard's files into the folder shown. A screen that asked
	 * for a result gets RESULT_OK and clears the clipboard itself; otherwise it is cleared here.
	 */
	private void paste() {
		FileClipboard clipboard = FileClipboard.getInstance(this);
		boolean done = true;
		for (File file : clipboard.getFiles()) {
			try {
				if (clipboard.getMode() == ClipboardMode.Cut)
					moveFile(file, currentDir);
				else
					copyFile(file, currentDir);
			} catch (IOException e) {
				e.printStackTrace();
				done = false;
			}
		}
		if (!done)
			showStatus(SnackbarType.FAILURE, getString(R.string.paste_failure));
		if (getCallingActivity() != null) {
			setResult(Activity.RESULT_OK);
			finish();
		} else {
			clipboard.clear();
			showFolder(currentDir);
		}
	}

	/**
	 * Copies the file or folder into dir. A name taken there gets a free one, "a (1).txt", so
	 * pasting where the file already is makes a second copy.
	 */
	static void copyFile(File file, File dir) throws IOException {
		checkTarget(file, dir);
		copy(file, freeTarget(file, dir));
	}

	/**
	 * Moves the file or folder into dir; a file already there stays as it is. Where a rename can't
	 * move it (another volume), it is copied and then deleted, children first.
	 */
	static void moveFile(File file, File dir) throws IOException {
		checkTarget(file, dir);
		if (dir.getAbsoluteFile().equals(file.getAbsoluteFile().getParentFile()))
			return;
		File target = freeTarget(file, dir);
		if (file.renameTo(target))
			return;
		copy(file, target);
		Set<File> all = new HashSet<File>(FileUtils.getAllFiles(file, true, true));
		all.add(file);
		if (!FileUtils.deleteAllFiles(all))
			throw new IOException("Cannot delete " + file);
	}

	/** A folder can't go into itself or one of its sub-folders. */
	private static void checkTarget(File file, File dir) throws IOException {
		if ((dir.getAbsolutePath() + "/").startsWith(file.getAbsolutePath() + "/"))
			throw new IOException("Cannot paste " + file + " into " + dir);
	}

	private static File freeTarget(File file, File dir) {
		String name = file.getName();
		int dot = file.isDirectory() ? -1 : name.lastIndexOf('.');
		String base = dot > 0 ? name.substring(0, dot) : name;
		String extension = dot > 0 ? name.substring(dot) : "";
		File target = new File(dir, name);
		for (int n = 1; target.exists(); n++)
			target = new File(dir, base + " (" + n + ")" + extension);
		return target;
	}

	private static void copy(File source, File target) throws IOException {
		if (source.isDirectory()) {
			if (!target.mkdirs())
				throw new IOException("Cannot create " + target);
			File[] children = source.listFiles();
			if (children != null)
				for (File child : children)
					copy(child, new File(target, child.getName()));
			return;
		}
		try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
			FileUtils.copy(in, out);
		}
	}

	/**
	 * Called once no action mode is left (it ended, or a rename or delete finished it), so the
	 * selection is over.
	 */
	@Override
	public void refreshListing() {
		selectedFiles.clear();
		showFolder(currentDir);
	}

	@Override
	public void setSelectedFiles(HashSet<File> files) {
		showFolder(currentDir);
	}

	/** The files cut from here were moved away. */
	@Override
	public void setSelectedFileSet(Set<File> files) {
		showFolder(currentDir);
	}

	/** The files were copied elsewhere, or deleted from here. */
	@Override
	public void removeFiles(Set<File> files) {
		showFolder(currentDir);
	}

	/** Opens the folder an archive was extracted into. */
	@Override
	public void navigateToFolder(File newDir) {
		showFolder(newDir);
	}

	@Override
	public void setSelectAllChecked(boolean isChecked) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showStatus(int type, String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/** The file rows, tinted while selected. */
	private class FolderAdapter extends BaseFileAdapter {

		FolderAdapter() {
			super(FolderActivity.this, R.layout.list_item_file, files, new ThumbnailCache(FolderActivity.this));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = super.getView(position, convertView, parent);
			row.setBackgroundResource(selectedFiles.contains(getItem(position)) ? R.color.selection_overlay
					: R.drawable.transparent);
			return row;
		}
	}
}
