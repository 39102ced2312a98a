/*
 * Base for list entries backed by a File: subclasses supply the file, and this class derives the
 * subtitle and icon from it and opens it as a folder on click.
 */
package com.application.filemanager.b;

import android.content.Context;
import android.widget.ImageView;

import com.application.filemanager.folders.MainActivity;
import com.application.utils.FileUtils;

import java.io.File;

public abstract class FileItem implements ListItem {

	public abstract File getFile ();
	
	@Override
	public boolean onClicked (MainActivity mainActivity) {
		// A click on the activity's internal directory opens nothing, yet it is still reported as
		// handled.
		if (getFile ().equals (mainActivity.getInternalDir ()) == false) {
            mainActivity.openFolder(getFile ().getAbsolutePath ());
		}
		return true;
	}
	
	@Override
	public CharSequence getSubTitle (Context context) {
		return FileUtils.getFileDetails (getFile ());
	}
	
	public void setImageToView (ImageView imgView) {
		imgView.setImageResource(FileUtils.getFileIconResource (getFile ()));
	}
	
	@Override
	public int getViewType () {
		return 0;
	}
}
