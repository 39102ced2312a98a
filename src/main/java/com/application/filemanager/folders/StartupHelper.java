package com.application.filemanager.folders;

// SKELETON: placeholder so the build compiles; the home-screen issue replaces it.
public class StartupHelper {
	public StartupHelper(MainActivity activity) { }
	public void init() { }
}
