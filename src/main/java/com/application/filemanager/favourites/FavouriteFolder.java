package com.application.filemanager.favourites;

import android.content.Context;

import com.application.filemanager.b.FileItem;

import java.io.File;

/**
 * A favourite folder: a row of the favourites table (path and label) and a drawer entry that
 * opens the folder.
 */
public class FavouriteFolder extends FileItem {
	private String path;
	private String label;

	/** For reading rows back. */
	FavouriteFolder() {
	}

	public FavouriteFolder(String path, String label) {
		this.path = path;
		this.label = label;
	}

	public FavouriteFolder(File dir, String label) {
		this(dir.getAbsolutePath(), label);
	}

	public boolean exists() {
		return getFile().isDirectory();
	}

	@Override
	public File getFile() {
		return new File(path);
	}

	@Override
	public CharSequence getTitle(Context context) {
		return label;
	}
}
