package com.application.filemanager.custom.mediachooser;

import android.os.AsyncTask;

/**
 * The base of the thumbnail tasks: an AsyncTask run on the shared THREAD_POOL_EXECUTOR.
 */
public abstract class ImageLoadExecutor<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
