/*
 * Opens file_manager.db with a table for FavouriteFolder at version 1 and, when the database is
 * first created, seeds it with default favourite folders. onCreate builds a candidate list from
 * external storage and writes each folder that exists through the parent's insert, using the
 * stored context to look up localised folder labels.
 */
package com.application.filemanager.c;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.application.filemanager.favourites.FavouriteFolder;
import com.application.utils.FileUtils;
import com.mtool.filemanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FavouritesDbHelper extends ClassTableDbHelper {
	private final Context context;

	public FavouritesDbHelper (Context context) {
		super (context, "file_manager.db", null, 1, new Class[] { FavouriteFolder.class });
		this.context = context;
	}
	
	/**
	 * SQLiteOpenHelper calls this only when the database file does not yet exist, so the seeding
	 * below runs once and a favourite removed later is not put back.
	 */
	@Override
	public void onCreate (SQLiteDatabase db) {
		super.onCreate (db);
			
		List<FavouriteFolder> favourites = new ArrayList<>();
		// Candidate folders are chosen by whether external storage is a directory. When it isn't,
		// only the file system root named R.string.root is offered.
		if (Environment.getExternalStorageDirectory ().isDirectory ()) {
            String WHATSAPP_DIR = FileUtils.getWhatsAppPath();
            // The WhatsApp folder is offered only if its path exists and is a directory; otherwise
            // it is skipped without error.
            if(new File(WHATSAPP_DIR).exists() && new File(WHATSAPP_DIR).isDirectory()) {
                FavouriteFolder favouriteFolder = new FavouriteFolder(WHATSAPP_DIR, "WhatsApp");
                favourites.add(favouriteFolder);
            }
			// Downloads is added only when the public downloads directory is a directory, and it
			// is labelled from the downloads string resource.
			if (Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_DOWNLOADS).isDirectory ()) {
				FavouriteFolder favouriteFolder = new FavouriteFolder (Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_DOWNLOADS), getString (R.string.downloads));
				favourites.add (favouriteFolder);
			}
   	
		} else {
			FavouriteFolder favouriteFolder = new FavouriteFolder (new File ("/"), getString (R.string.root));
			favourites.add (favouriteFolder);
		}
		
		// Each candidate is checked with exists() again before it is written through insert().
		for (FavouriteFolder folder: favourites) {
			if (folder.exists ()) {
				insert(db, folder);
			}
		}
	}
	
	/**
	 * Resolves labels through the context given to the constructor.
	 */
	protected String getString (int resId) {
		return context.getString (resId);
	}
}
