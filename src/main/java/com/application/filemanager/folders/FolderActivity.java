package com.application.filemanager.folders;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

// SKELETON: placeholder so the build compiles; the folder-screen issue replaces it.
public class FolderActivity extends FileSelectionActivity {
	@Override public void setSelectedFiles(HashSet<File> files) { }
	@Override public void setSelectedFileSet(Set<File> files) { }
	@Override public void navigateToFolder(File newDir) { }
	@Override public void removeFiles(Set<File> files) { }
	@Override public void refreshListing() { }
	@Override public void setSelectAllChecked(boolean isChecked) { }
	@Override public void showStatus(int type, String string) { }
}
