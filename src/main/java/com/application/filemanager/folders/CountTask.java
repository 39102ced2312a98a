package com.application.filemanager.folders;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import com.application.filemanager.custom.FileItem;
import com.application.filemanager.custom.MediaProjections;
import com.application.filemanager.custom.appbackup.StorageInfo;
import com.application.utils.FileUtils;
import com.mtool.filemanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Loads what the home screen shows for one code off the main thread and hands each result to the
 * callback on the main thread: 1 images, 2 music, 3 videos, 4 apps (through
 * MainActivity.searchApkFiles), 14 apps on removable cards, 7 documents (office and text files),
 * 8 PDFs, 9 the WhatsApp image count, 10 archives, 11 the Downloads folder, and 102 the storage
 * usage, which gives two results: 12 "label#percent" of the primary storage and 13
 * "path@label#percent" of a removable card, or null when there is none.
 */
public class CountTask extends AsyncTask<Integer, CountTask.Result, Void> {

	/** The extension lists for the screens that load a category without MainActivity (as it keeps them). */
	private static final String[] PDF = {"pdf"};
	private static final String[] TEXT = {"txt", "csv", "xml"};
	private static final String[] ARCHIVE = {"zip", "rar"};
	private static final String[] OFFICE = {"doc", "docx", "ppt", "pptx", "xls"};

	private final Context context;
	private final CountCallback callback;

	public CountTask(Context context, CountCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	static class Result {
		final int code;
		final List<FileItem> data;
		final String number;
		final List<FileItem> docData;

		Result(int code, List<FileItem> data, String number, List<FileItem> docData) {
			this.code = code;
			this.data = data;
			this.number = number;
			this.docData = docData;
		}
	}

	@Override
	protected Void doInBackground(Integer... codes) {
		for (int code : codes) {
			if (code == 102) {
				publishProgress(new Result(12, null, context.getString(R.string.internal_storage) + "#"
						+ StorageInfo.getInternalProgress(), null));
				publishProgress(new Result(13, null, findCard(), null));
			} else {
				publishProgress(load(code));
			}
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Result... results) {
		for (Result result : results) {
			String number = result.number;
			if (result.code == 14) {
				// The apps label is shared with code 4, so it shows the running total.
				number = String.valueOf(((MainActivity) context).appFiles.size() + result.data.size());
			}
			callback.onCountLoaded(result.code, result.data, number, result.docData);
		}
	}

	private Result load(int code) {
		MainActivity home = (MainActivity) context;
		List<FileItem> data;
		switch (code) {
			case 4:
				// searchApkFiles puts its finds in a new appFiles list; they are handed on as the
				// result, and case 4 adds them to a fresh list, so none shows twice.
				code = home.searchApkFiles(".apk");
				data = home.appFiles;
				home.appFiles = new ArrayList<FileItem>();
				break;
			case 14:
				data = new ArrayList<FileItem>();
				for (String volume : removableVolumes()) {
					data.addAll(findApks(context, new File(volume)));
				}
				break;
			case 7:
				data = loadFiles(context, home.officeExtensions, 7);
				List<FileItem> textFiles = loadFiles(context, home.textExtensions, 7);
				return new Result(7, data, String.valueOf(data.size() + textFiles.size()), textFiles);
			case 8:
				data = loadFiles(context, home.pdfExtensions, 8);
				break;
			case 10:
				data = loadFiles(context, home.archiveExtensions, 10);
				break;
			case 9:
				data = loadMedia(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1,
						MediaStore.Images.Media.DATA + " LIKE ?", FileUtils.getWhatsAppImagesPath() + "/%");
				break;
			default:
				data = loadCategory(context, code);
				if (data == null) {
					data = new ArrayList<FileItem>();
				}
				break;
		}
		return new Result(code, data, String.valueOf(data.size()), null);
	}

	/**
	 * The files of a category code: 1 images, 2 music, 3 videos, 4 apps (.apk files on the
	 * external storage), 8 PDFs, 10 archives, 11 the Downloads folder; null
	 * when there are none.
	 */
	public static List<FileItem> loadCategory(Context context, int code) {
		List<FileItem> items;
		switch (code) {
			case 1:
				items = loadMedia(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1, null, null);
				break;
			case 2:
				items = loadMedia(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 2, null, null);
				break;
			case 3:
				items = loadMedia(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 3, null, null);
				break;
			case 4:
				items = findApks(context, Environment.getExternalStorageDirectory());
				break;
			case 8:
				items = loadFiles(context, PDF, 8);
				break;
			case 10:
				items = loadFiles(context, ARCHIVE, 10);
				break;
			case 11:
				items = listFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
				break;
			default:
				items = null;
		}
		return items == null || items.isEmpty() ? null : items;
	}

	/** The media store's images (type 1), audio (2) or videos (3), newest first. */
	private static List<FileItem> loadMedia(Context context, Uri uri, int type, String selection, String argument) {
		String[] projection = type == 1 ? MediaProjections.IMAGE_PROJECTION
				: type == 2 ? MediaProjections.AUDIO_PROJECTION : MediaProjections.VIDEO_PROJECTION;
		Cursor cursor = context.getContentResolver().query(uri, projection, selection,
				argument == null ? null : new String[]{argument}, MediaStore.MediaColumns.DATE_ADDED + " DESC");
		return toItems(cursor, type);
	}

	/** The media store's files with one of the extensions, as items of the type. */
	private static List<FileItem> loadFiles(Context context, String[] extensions, int type) {
		StringBuilder selection = new StringBuilder();
		String[] arguments = new String[extensions.length];
		for (int i = 0; i < extensions.length; i++) {
			selection.append(i == 0 ? "" : " OR ").append(MediaStore.Files.FileColumns.DATA).append(" LIKE ?");
			arguments[i] = "%." + extensions[i];
		}
		Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
				MediaProjections.FILE_PROJECTION, selection.toString(), arguments,
				MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
		return toItems(cursor, type);
	}

	private static List<FileItem> toItems(Cursor cursor, int type) {
		List<FileItem> items = new ArrayList<FileItem>();
		if (cursor == null) {
			return items;
		}
		int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
		int mime = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
		int size = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
		int modified = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
		while (cursor.moveToNext()) {
			FileItem item = new FileItem();
			item.setType(type);
			item.setPath(cursor.getString(data));
			item.setName(new File(item.getFilePath()).getName());
			item.setMimeType(cursor.getString(mime));
			item.setSize(cursor.getLong(size));
			item.setLastModified(cursor.getLong(modified) * 1000);
			items.add(item);
		}
		cursor.close();
		return items;
	}

	/** The folder's entries: sub-folders as type 15, files as their category's type. */
	private static List<FileItem> listFolder(File dir) {
		List<FileItem> items = new ArrayList<FileItem>();
		for (File file : FileUtils.getAllFiles(dir, false, MainActivity.showHidden)) {
			items.add(fileItem(file, file.isDirectory() ? 15 : typeOf(file), FileUtils.getMimeType(file)));
		}
		return items;
	}

	static FileItem fileItem(File file, int type, String mimeType) {
		FileItem item = new FileItem();
		item.setType(type);
		item.setName(file.getName());
		item.setPath(file.getAbsolutePath());
		item.setMimeType(mimeType);
		item.setSize(file.length());
		item.setLastModified(file.lastModified());
		return item;
	}

	private static int typeOf(File file) {
		String name = file.getName().toLowerCase(Locale.ROOT);
		String extension = name.substring(name.lastIndexOf('.') + 1);
		String mime = FileUtils.getMimeType(file);
		if (extension.equals("apk")) {
			return 4;
		} else if (Arrays.asList(PDF).contains(extension)) {
			return 8;
		} else if (Arrays.asList(ARCHIVE).contains(extension)) {
			return 10;
		} else if (Arrays.asList(OFFICE).contains(extension) || Arrays.asList(TEXT).contains(extension)) {
			return 7;
		} else if (mime != null && mime.startsWith("image/")) {
			return 1;
		} else if (mime != null && mime.startsWith("audio/")) {
			return 2;
		} else if (mime != null && mime.startsWith("video/")) {
			return 3;
		}
		return 0;
	}

	/** The .apk files under the folder that the package manager can read, as type 4 items. */
	private static List<FileItem> findApks(Context context, File dir) {
		List<FileItem> items = new ArrayList<FileItem>();
		for (File file : FileUtils.getAllFiles(dir, true, MainActivity.showHidden)) {
			if (!file.isDirectory() && file.getName().toLowerCase(Locale.ROOT).endsWith(".apk")) {
				ApplicationInfo info = FileUtils.getArchiveInfo(context, file);
				if (info != null) {
					FileItem item = fileItem(file, 4, "application/vnd.android.package-archive");
					item.setApplicationInfo(info);
					items.add(item);
				}
			}
		}
		return items;
	}

	/** The mounted volumes other than the primary storage. */
	private static HashSet<String> removableVolumes() {
		HashSet<String> volumes = MainActivity.getMountedVolumes();
		volumes.remove(MainActivity.externalStoragePath);
		return volumes;
	}

	/** "path@label#percent" of the first removable card with a size, or null. */
	private String findCard() {
		for (String volume : removableVolumes()) {
			if (new File(volume).isDirectory()) {
				StatFs stat = new StatFs(volume);
				long total = stat.getTotalBytes();
				if (total > 0) {
					long percent = (total - stat.getAvailableBytes()) * 100 / total;
					return volume + "@" + context.getString(R.string.sd_card) + "#" + percent;
				}
			}
		}
		return null;
	}
}
