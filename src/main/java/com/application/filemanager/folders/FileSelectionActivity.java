/*
 * Base activity for screens whose files can be selected. It keeps the selected set and the list of
 * every file shown, and it drives a support action mode whose menu acts on the selection. Listing,
 * removal and status display are left to the abstract methods. setFileSelected and selectFiles
 * start the mode when it is needed and refresh its title and menu through updateActionMode. Ending
 * the mode clears the selection unless finishActionMode was last called with true, then refreshes
 * the listing. Copy and cut fill the file clipboard and open the folder screen, whose result
 * onActivityResult handles.
 */
package com.application.filemanager.folders;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.application.filemanager.a.ClipboardMode;
import com.application.filemanager.a.FileClipboard;
import com.application.filemanager.custom.FileItem;
import com.application.filemanager.custom.MediaListHolder;
import com.application.filemanager.custom.mediachooser.Bucket;
import com.application.filemanager.custom.mediachooser.MediaItem;
import com.application.utils.InputCallback;
import com.application.utils.ShortcutUtils;
import com.mtool.filemanager.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class FileSelectionActivity extends AppCompatActivity implements android.support.v7.view.ActionMode.Callback {

	/**
	 * Files the user picked. Because this is a set of File, which compares by path, selecting a
	 * path twice keeps a single entry.
	 */
	final HashSet<File>				selectedFiles	= new HashSet<File>();
	/**
	 * Every file the current listing shows, rebuilt by the load and set methods below and read by
	 * select all.
	 */
	List<File>						allFiles		= new ArrayList<File>();

	private ShareActionProvider		shareProvider;
	private android.support.v7.view.ActionMode	actionMode;
	/**
	 * Read by onDestroyActionMode: false clears the selection when the mode ends and true keeps
	 * it. Each new mode starts with it false.
	 */
	private boolean actionModeFinishing = false;

	private String itemLabel = "Objects";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public abstract void setSelectedFiles(HashSet<File> files);

	public abstract void setSelectedFileSet(Set<File> files);

	/**
	 * Only an OK result acts. Request 1 comes from cut and hands the clipboard files to
	 * setSelectedFileSet; request 2 comes from copy and hands them to removeFiles. The clipboard
	 * is cleared after any OK result, while a cancelled one leaves it filled.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("<<<checking AppActionBar.onActivityResult() " + requestCode);

		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				setSelectedFileSet(FileClipboard.getInstance(FileSelectionActivity.this).getFiles());
			} else if (requestCode == 2) {
				removeFiles(FileClipboard.getInstance(FileSelectionActivity.this).getFiles());
			}
			FileClipboard.getInstance(FileSelectionActivity.this).clear();
		}
	}

	/**
	 * Rebuilds allFiles from the media list alone and expects that list to be non-null.
	 */
	public void loadPrimaryFiles() {
		allFiles.clear();
		List<FileItem> fileItems = MediaListHolder.getInstance().getMediaItems();
		for (FileItem item : fileItems) {
			allFiles.add(new File(item.getFilePath()));
		}
	}
	
	public void setItemLabel(String label) {
		itemLabel = label;
	}

	/**
	 * Rebuilds allFiles from the media items followed by the favourites and skips whichever list
	 * is null; a path found in both lists is added twice.
	 */
	public void loadAllFiles() {
		allFiles.clear();
		if (MediaListHolder.getInstance().getMediaItems() != null) {
			List<FileItem> fileItems = MediaListHolder.getInstance().getMediaItems();
			for (FileItem item : fileItems) {
				allFiles.add(new File(item.getFilePath()));
			}
		}
		if (MediaListHolder.getInstance().getFavouriteItems() != null) {
			List<FileItem> fileItems = MediaListHolder.getInstance().getFavouriteItems();
			for (FileItem item : fileItems) {
				allFiles.add(new File(item.getFilePath()));
			}
		}
	}

	/**
	 * Each bucket adds the folder of its cover image, so select all picks folders: a cover of
	 * /sdcard/DCIM/Camera/a.jpg adds /sdcard/DCIM/Camera.
	 */
	public void setFilesFromMedia(List<Bucket> items) {
		allFiles.clear();
		for (Bucket item : items)
			allFiles.add(new File(item.coverPath).getParentFile());
	}

	public void setFilesFromItems(List<MediaItem> items) {
		allFiles.clear();
		for (MediaItem item : items)
			allFiles.add(new File(item.path));
	}

	public void setupToolbar(String name) {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
		getSupportActionBar().setElevation(0);
		setTitle(name);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(R.color.accent_color)));
	}

	public void setTitle(String title) {
		if (title != null)
			getSupportActionBar().setTitle(title);
	}

	/**
	 * Deselecting the last file finishes the mode with the flag false, so onDestroyActionMode also
	 * clears the selection.
	 */
	public void setFileSelected(File file, boolean selected) {
		// The first selection starts the mode, and starting it runs onCreateActionMode, which
		// resets actionModeFinishing.
		if (actionMode == null)
			actionMode = startSupportActionMode(this);
		if (selected)
			selectedFiles.add(file);
		else
			selectedFiles.remove(file);

		updateActionMode();

		if (selectedFiles.isEmpty())
			finishActionMode(false);
	}

	/**
	 * Tells onDestroyActionMode what to do with the selection: true keeps it, false clears it. It is set
	 * before finish() so the handler sees the new value.
	 */
	void finishActionMode(boolean actionModeFinishing) {
		this.actionModeFinishing = actionModeFinishing;
		if (actionMode != null)
			actionMode.finish();
	}

	/**
	 * invalidate makes the mode run onPrepareActionMode again, which resets rename, extract and
	 * share visibility for the new count. The title is the _d_objects string formatted with the
	 * count.
	 */
	void updateActionMode() {
		if (actionMode != null) {
			actionMode.invalidate();
			int selectedCount = selectedFiles.size();

			String title = getString(R.string._d_objects, selectedCount);
			actionMode.setTitle(title);

			// The share intent follows the count: none gives null, one gives ACTION_SEND with that
			// file's MIME type, and several give ACTION_SEND_MULTIPLE with the URIs of the
			// non-directory files and a MIME type common to the whole selection.
			if (shareProvider != null) {
				final Intent intent;
				if (selectedFiles.isEmpty()) {
					intent = null;
				} else if (selectedFiles.size() == 1) {
					File file = selectedFiles.toArray(new File[0])[0];

					intent = new Intent(Intent.ACTION_SEND);
					intent.setType(com.application.utils.FileUtils.getMimeType(file));
					intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				} else {
					ArrayList<Uri> uris = new ArrayList<Uri>(selectedFiles.size());
					for (File file : selectedFiles) {
						if (!file.isDirectory())
							uris.add(Uri.fromFile(file));
					}

					intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
					intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
					intent.setType(com.application.utils.FileUtils.getCommonMimeType(selectedFiles));
				}

				shareProvider.setShareIntent(intent);
			}
		}
	}

	/**
	 * Pre-fills the field and selects the text before the first dot, so typing replaces only the
	 * base name: for "report.final.pdf" the dot is at 6 and "report" is selected. A name with no
	 * dot or a leading dot gets no selection. The positive button passes the trimmed text to the
	 * callback and then calls onSelectionReset; cancel calls neither.
	 */
	void showInputDialog(int titleId, int actionTitleId, final InputCallback<CharSequence> callback,
			CharSequence hintText, CharSequence initialValue) {
		LayoutInflater inflater = getLayoutInflater();
		View rootView = getWindow().getDecorView();
		View v = inflater.inflate(R.layout.dialog_edittext, (ViewGroup) rootView, false);
		final EditText input = (EditText) v.findViewById(android.R.id.edit);
		input.setHint(hintText);
		input.setText(initialValue);
		if (!TextUtils.isEmpty(initialValue)) {
			int dot = initialValue.toString().indexOf('.');
			if (dot > 0)
				input.setSelection(0, dot);
		}

		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(titleId).setView(v)
				.setPositiveButton(actionTitleId, new DialogInterface.OnClickListener() {
					@SuppressWarnings("null")
					@Override
					public void onClick(DialogInterface dialog, int which) {
						CharSequence newName = input.getText();
						callback.onInput(newName != null ? newName.toString().trim() : null);
						onSelectionReset();
					}
				}).setNegativeButton(android.R.string.cancel, null).create();

		dialog.show();
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	/**
	 * For several files the message starts with their names. For every case it then adds the total
	 * size, for exactly one file the path and last-modified time, and last a MIME type common to
	 * all. The title is the file's name for one file and the count string otherwise, so an empty
	 * collection gets the count string with 0.
	 */
	void showFileInfoDialog(Collection<File> files) {
		StringBuilder message = new StringBuilder();

		String title = files.size() == 1 ? files.toArray(new File[0])[0].getName() : getString(
				R.string._d_objects, files.size());

		if (files.size() > 1)
			message.append(com.application.utils.FileUtils.getFileNames(files)).append("\n\n");
		message.append(Html.fromHtml(getString(R.string.size_s,
				com.application.utils.FileUtils.getTotalSize(files)))).append("\n\n");

		if (files.size() == 1) {
			message.append(getString(R.string.path_s, files.toArray(new File[0])[0].getAbsolutePath()))
					.append("\n\n");
			message.append(getString(R.string.lastmodified_s, com.application.utils.FileUtils
					.getLastModified(files.toArray(new File[0])[0].getAbsolutePath()))).append("\n\n");
		}

		message.append(getString(R.string.mime_type_s,
				com.application.utils.FileUtils.getCommonMimeType(files)));

		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	protected void onSelectionReset() {}

	/**
	 * The files no longer where they were (deleted or moved away); copied ones are left out.
	 */
	static Set<File> goneFiles(Set<File> files) {
		Set<File> gone = new HashSet<File>();
		for (File file : files)
			if (!file.exists())
				gone.add(file);
		return gone;
	}

	/**
	 * Runs after a successful rename, before the status, for a listing that keeps its items.
	 */
	protected void onFileRenamed(File file, String newName) {}

	/**
	 * True when every listed file is selected, also when a path is listed twice.
	 */
	private boolean isAllSelected() {
		// containsAll of an empty list is true, so when nothing is listed, select all takes the
		// clearing branch.
		return selectedFiles.containsAll(allFiles);
	}

	@Override
	public boolean onActionItemClicked(android.support.v7.view.ActionMode mode, MenuItem item) {
		switch (item.getItemId()) {
			// onPrepareActionMode hides this item when the selection is empty or holds a folder.
			// The intent is built the same way as the share intent in updateActionMode.
			case R.id.action_share:
				Intent intent = null;
				if (!selectedFiles.isEmpty()) {
					if (selectedFiles.size() == 1) {
						File file = selectedFiles.toArray(new File[0])[0];
						intent = new Intent(Intent.ACTION_SEND);
						intent.setType(com.application.utils.FileUtils.getMimeType(file));
						intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
					} else {
						ArrayList<Uri> uris = new ArrayList<Uri>(selectedFiles.size());
						for (File file : selectedFiles) {
							if (!file.isDirectory())
								uris.add(Uri.fromFile(file));
						}

						intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
						intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
						intent.setType(com.application.utils.FileUtils.getCommonMimeType(selectedFiles));
					}
				}
				startActivity(Intent.createChooser(intent, getString(R.string.share)));
				return true;
			case R.id.action_info:
				if (selectedFiles.isEmpty())
					return true;
				showFileInfoDialog(selectedFiles);
				return true;
			case R.id.action_selectAll:
				// Works as a toggle. When every listed file is already selected, it clears the
				// selection and ends the mode; otherwise it adds all listed files and keeps any
				// other files already selected.
				if (isAllSelected()) {
					clearSelection();
					finishActionMode(false);
					item.setTitle(getString(R.string.select_all));
				} else {
					selectFiles(allFiles);
					setSelectAllChecked(true);
					item.setTitle(getString(R.string.unselect_all));
				}
				return true;
			case R.id.action_rename:
				// Rename is shown only when exactly one file is selected (see onPrepareActionMode), so this array
				// holds that single file.
				final File f = selectedFiles.toArray(new File[0])[0];
				showInputDialog(f.isDirectory() ? R.string.rename_folder : R.string.rename_file,
						R.string.rename, new InputCallback<CharSequence>() {

							@Override
							public void onInput(CharSequence result) {
								if (TextUtils.isEmpty(result))
									return;
								// Ends the mode while keeping the selection, before renaming. f
								// keeps its old path after renameTo, so onFileRenamed receives the
								// old File with the new name, and both status messages show the
								// old name.
								finishActionMode(true);
								if (f.renameTo(new File(f.getParentFile(), result.toString()))) {
									onFileRenamed(f, result.toString());
									showStatus(SnackbarType.SUCCESS, getString(R.string.rename_success, f.getName()));
									refreshListing();
								} else
									showStatus(SnackbarType.FAILURE, getString(R.string.rename_failure, f.getName()));
							}
						}, f.getName(), f.getName());
				return true;
			// Adds one shortcut for each selected file and then finishes the mode directly. The
			// flag is still false from onCreateActionMode, so the selection is cleared.
			case R.id.menu_add_homescreen_icon:
				for (File file : selectedFiles) {				
					ShortcutUtils.addShortcut(FileSelectionActivity.this, file);
				}
				Toast.makeText(FileSelectionActivity.this, R.string.shortcut_created, Toast.LENGTH_SHORT).show();
				actionMode.finish();
				return true;
			case R.id.menu_extractzip:
				try {
					// Unpacks into a folder beside the archive, named after it without its last
					// extension: /sdcard/photos.zip goes into /sdcard/photos, while a name whose
					// only dot is at index 0 is kept whole. On success the mode ends, clearing the
					// selection, and the subclass moves to the new folder. An IOException leaves
					// the mode open, and the case then returns false.
					File zip = selectedFiles.toArray(new File[0])[0];

					System.out.println("<<<checking FileUtils.unzip " + zip.getAbsolutePath());
					String fileName = zip.getName();
					int dotIndex = fileName.lastIndexOf(".");
					if (dotIndex > 0)
						fileName = fileName.substring(0, dotIndex);

					File outputDir = new File(zip.getParentFile(), fileName);

					System.out.println("<<<checking FileUtils.unzip " + outputDir.getAbsolutePath());
					com.application.utils.FileUtils.unzip(FileSelectionActivity.this, zip, outputDir);
					finishActionMode(false);
					navigateToFolder(outputDir);
				} catch (IOException e) {
					System.out.println("<<<checking FileUtils.unzip AppActionBar.onActionItemClicked() "
							+ e.toString());
					Toast.makeText(this, "File open failed.", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				break;
			// The clipboard is filled before the mode ends, because ending it with false clears
			// selectedFiles. The folder screen opens at the external storage root under request
			// code 2, which onActivityResult matches.
			case R.id.action_copy:
				FileClipboard.getInstance(FileSelectionActivity.this).setItems(selectedFiles,
						ClipboardMode.Copy);
				finishActionMode(false);
				Intent	copyIntent = new Intent(FileSelectionActivity.this, FolderActivity.class);
				
				copyIntent.putExtra("directory", Environment.getExternalStorageDirectory().getAbsolutePath());
				startActivityForResult(copyIntent, 2);

				Toast.makeText(FileSelectionActivity.this, "Open MenuOptions and paste", Toast.LENGTH_SHORT)
						.show();
				return true;
			// Same as copy but with request code 1, and the mode ends only after the folder screen
			// has been started.
			case R.id.action_cut:

				FileClipboard.getInstance(FileSelectionActivity.this).setItems(selectedFiles,
						ClipboardMode.Cut);

				Intent	cutIntent = new Intent(FileSelectionActivity.this, FolderActivity.class);
				cutIntent.putExtra("directory", Environment.getExternalStorageDirectory().getAbsolutePath());
				
				startActivityForResult(cutIntent, 1);

				Toast.makeText(FileSelectionActivity.this, R.string.objects_cut_to_clipboard,
						Toast.LENGTH_SHORT).show();
				finishActionMode(false);
				return true;

			case R.id.action_delete:
				System.out.println("AppActionBar.onActionItemClicked() delete");
				new AlertDialog.Builder(this)
						.setMessage(getString(R.string.delete_d_items_, selectedFiles.size()))
						.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// This local set hides the field allFiles. It gathers each
								// selected entry plus, for a folder, what getAllFiles returns for
								// it, so deleteAllFiles and removeFiles receive folder contents as
								// well as the folders.
								Set<File> allFiles = new HashSet<File>();

								for (File file : selectedFiles) {
									if (file.isDirectory())
										allFiles.addAll(com.application.utils.FileUtils.getAllFiles(file, true,
												true));
									allFiles.addAll(Arrays.asList(file));
								}

								if (com.application.utils.FileUtils.deleteAllFiles(allFiles)) {
									showStatus(SnackbarType.SUCCESS, getString(R.string.delete_success));
								} else
									showStatus(SnackbarType.FAILURE, getString(R.string.delete_failure));

								// The mode ends keeping the selection whatever deleteAllFiles
								// returned; removeFiles then gets the whole gathered set.
								finishActionMode(true);
								removeFiles(allFiles);
								refreshListing();
							}
						}).setNegativeButton(android.R.string.cancel, null).show();
				return true;
		}
		return false;
	}

	@Override
	public boolean onPrepareActionMode(android.support.v7.view.ActionMode mode, Menu menu) {

		int count = selectedFiles.size();

		// Rename and extract need exactly one file. With any other count they are hidden and the
		// shortcut item takes its plural title.
		if (count == 1) {
			File file = selectedFiles.toArray(new File[0])[0];
			// The extension is the text after the last dot of the full path, so /sdcard/a.zip
			// gives "zip". With no dot, lastIndexOf gives -1 and the whole path is compared, which
			// keeps extract hidden.
			String extension = file.getAbsolutePath().substring(
					file.getAbsolutePath().lastIndexOf('.') + 1);
			menu.findItem(R.id.menu_extractzip).setVisible(extension != null && (extension.equals("zip") || extension.equals("rar")));
			menu.findItem(R.id.action_rename).setVisible(true);
			menu.findItem(R.id.menu_add_homescreen_icon).setTitle(R.string.add_to_homescreen);
		} else {
			menu.findItem(R.id.menu_extractzip).setVisible(false);
			menu.findItem(R.id.action_rename).setVisible(false);
			menu.findItem(R.id.menu_add_homescreen_icon).setTitle(R.string.add_to_homescreen_multiple);
		}

		// Sharing is offered only when no folder is selected
		boolean shareVisible = count > 0;
		if (shareVisible) {
			for (File file : selectedFiles) {
				if (file.isDirectory()) {
					shareVisible = false;
					break;
				}
			}
		}
		menu.findItem(R.id.action_share).setVisible(shareVisible);

		return true;
	}

	void clearSelection() {
		selectedFiles.clear();
		updateActionMode();
	}

	/**
	 * A null or empty collection neither changes the selection nor starts the mode. Otherwise it
	 * starts the mode if needed and adds the files to what is already selected.
	 */
	void selectFiles(Collection<File> files) {
		if (files == null || files.isEmpty())
			return;
		if (actionMode == null)
			actionMode = startSupportActionMode(this);
		selectedFiles.addAll(files);
		updateActionMode();
	}

	void resetSelection() {
		clearSelection();
	}

	public abstract void navigateToFolder(File newDir);

	/**
	 * Offers to open the folder an archive was extracted into in the folder screen. The dialog
	 * appears only for a non-empty directory; listFiles returns null for a non-directory or an
	 * unreadable one.
	 */
	void offerExtractedFolder(final File file) {
		if (file == null
				|| file.listFiles() == null
				|| file.listFiles().length <= 0) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(FileSelectionActivity.this)
				.setTitle("File extracted")
				.setMessage("File extracted to " + file.getAbsolutePath())
				.setPositiveButton("Open",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent i = new Intent(FileSelectionActivity.this,
										FolderActivity.class);
								i.putExtra("directory", file.getAbsolutePath());
								FileSelectionActivity.this.startActivity(i);
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
		builder.show();
	}

	/**
	 * Both menu resources go into one menu, and onPrepareActionMode then shows or hides their
	 * items. Resetting the flag here makes a mode that the system ends, or that finish() ends
	 * directly, clear the selection.
	 */
	@Override
	public boolean onCreateActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
		getMenuInflater().inflate(R.menu.action_file, menu);
		getMenuInflater().inflate(R.menu.action_file_single, menu);
		actionModeFinishing = false;
		return true;
	}

	public abstract void removeFiles(Set<File> files);

	public abstract void refreshListing();

	/**
	 * Runs however the mode ends. Nulling actionMode lets the next selection start a fresh mode.
	 * The selection is cleared unless finishActionMode(true) came before, and the listing is
	 * refreshed either way.
	 */
	@Override
	public void onDestroyActionMode(android.support.v7.view.ActionMode mode) {
		actionMode = null;
		shareProvider = null;
		if (!actionModeFinishing)
			resetSelection();
		refreshListing();
	}

	public abstract void setSelectAllChecked(boolean isChecked);

	public abstract void showStatus(int type, String message);
}
