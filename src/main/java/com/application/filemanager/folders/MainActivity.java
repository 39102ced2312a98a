/*
 * The home screen of the file manager. onCreate wires the dashboard tiles and storage arcs, then
 * starts several CountTask jobs in parallel. Each job reports back through onCountLoaded with a
 * code that picks which list to fill and which label to update. A tile click hands the gathered
 * list to MediaListHolder, or sets a "no_data" flag, and then opens the matching screen. Two kinds
 * of background threads animate the storage display. Each thread bumps a shared counter field and
 * posts a message per step, either to animationHandler or to progressHandler, which update the
 * views on the main thread.
 */
package com.application.filemanager.folders;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.AppHelper;
import app.pnd.adshandler.AdLoader;
import app.pnd.adshandler.AdManager;
import app.pnd.adshandler.RateDialog;

import com.app.filemanager.FileManagerApplication;
import com.app.filemanager.FileManagerCallbacks;
import com.app.filemanager.NavigationDrawerFragment;
import com.application.filemanager.AppStateProvider;
import com.application.filemanager.custom.FileItem;
import com.application.filemanager.custom.MediaListHolder;
import com.application.filemanager.custom.SearchQuery;
import com.application.filemanager.custom.SearchResultsProvider;
import com.application.filemanager.custom.appbackup.AppBackupActivity;
import com.application.filemanager.custom.appbackup.StorageInfo;
import com.application.filemanager.custom.systembackup.AllBackupActivity;
import com.application.filemanager.custom.systembackup.BackupHelper;
import com.application.utils.FileUtils;
import com.application.utils.SeekArc;
import com.application.utils.SeekArcListener;
import com.mtool.filemanager.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Serves as its own click listener for every tile and backup button, with onClick telling them
 * apart by view identity. It also receives the file-manager callbacks and the CountCallback
 * results that CountTask delivers.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,
                                                               FileManagerCallbacks, CountCallback {

    public static final  int    sdkVersion      = Build.VERSION.SDK_INT;
    /**
     * Static, so the flag outlives this activity and is shared by every instance in the process.
     */
    public static              boolean firstRunHandled = false;
    public static final        Uri     smsUri         = Uri.parse("content://sms");
    /**
     * Shared, process-wide flag for hidden files. The checkbox listener and the two menu items in
     * onOptionsItemSelected write it, and onPrepareOptionsMenu reads it to pick which menu item to
     * show.
     */
    public static              boolean showHidden     = false;
    /**
     * Static, and reassigned from BackupHelper's configured path on every onCreate, so the most
     * recently created instance decides its value.
     */
    public static              File    backupFolder;
    /**
     * Read once when the class loads, so a later change to the storage root is not reflected here.
     * searchApkFiles falls back to the filesystem root when this is null.
     */
    static String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
    /**
     * The index is the power of 1024 the unit stands for: 0 for bytes, 1 for Kb, up to 6.
     * formatSize depends on this order.
     */
    private static final String[] sizeUnits = new String[]{"Bytes", "Kb", "Mb", "Gb", "T", "P", "E"};
    public static String adPlacementFileManager = "MTOOL_FILEMANAGER";
    public static String adPlacementCopy = "MTOOL_CP";
    TextView externalArcLabel;
    /**
     * Target value for the internal arc. The animation thread increments it one step at a time and
     * the handler copies it into the SeekArc on message 0.
     */
    int internalArcProgress;
    int externalArcProgress;
    TextView appsCountView;
    TextView pdfsCountView;
    TextView whatsappCountView;
    TextView compressCountView;
    TextView docsCountView;
    TextView downloadsCountView;
    TextView     internalLabel;
    TextView     externalLabel;
    ProgressBar  internalProgress;
    ProgressBar  externalProgress;
    /**
     * Step counter for the internal usage animation. animateInternalUsage increments it from a
     * worker thread, and refreshCounts puts it back to 0.
     */
    int          internalCounter;
    int          externalCounter;
    SeekArc      internalSeekArc;
    SeekArc      externalSeekArc;
    TextView     internalArcLabel;
    /**
     * Page opened in a browser by the menu_privacy item.
     */
    String       privacyPolicyUrl = "https://docs.example/privacy-policy";
    /**
     * Each list below is filled by onCountLoaded from CountTask results and read by onClick. Their
     * contents are what the detail screens receive.
     */
    List<FileItem> imageFiles        = new ArrayList<FileItem>();
    List<FileItem> videoFiles        = new ArrayList<FileItem>();
    List<FileItem> musicFiles        = new ArrayList<FileItem>();
    List<FileItem> appFiles          = new ArrayList<FileItem>();
    List<FileItem> pdfFiles          = new ArrayList<FileItem>();
    List<FileItem> textFiles         = new ArrayList<FileItem>();
    List<FileItem> compressedFiles   = new ArrayList<FileItem>();
    List<FileItem> officeFiles       = new ArrayList<FileItem>();
    List<FileItem> downloadFiles     = new ArrayList<FileItem>();
    String[] pdfExtensions      = {"pdf"};
    String[] textExtensions     = {"txt", "csv", "xml"};
    String[] archiveExtensions  = {"zip", "rar"};
    String[] officeExtensions   = {"doc", "docx", "ppt", "pptx", "xls"};
    /**
     * Stays null until onCountLoaded receives code 13 with a path. onClick and the external arc's
     * listener pass it as the "directory" extra.
     */
    String externalDirectory = null;
    private   View                      moreAppsButton;
    private   View                      contactBackupButton;
    private   View                      smsBackupButton;
    private   View                      appBackupButton;
    /**
     * False until the first onResume, which lets refreshCounts skip the recount that onCreate has
     * already started.
     */
    private boolean hasResumed        = false;
    /**
     * Makes the arc animations run only on the first onPostResume of this instance.
     */
    private boolean animationsStarted = false;
    /**
     * Created during field initialization on the thread that builds the activity, the main thread,
     * so handleMessage runs there. That is why the worker threads post to it instead of touching
     * the SeekArc directly.
     */
    Handler animationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages 0 and 1 carry no value. The handler reads whatever the counter field holds
            // when the message is handled, so several steps may collapse into one update.
            if(msg.what == 0) {
                internalSeekArc.setProgress(internalArcProgress);
            } else if(msg.what == 1) {
                externalSeekArc.setProgress(externalArcProgress);
            } else if(msg.what == 2) {
                // Message 2 restarts the external arc animation and shows a confirmation toast.
                startExternalAnimation();
                StorageInfo.showToast(MainActivity.this,"Ram Cleaned");
            }
        }
    };
    private NavigationDrawerFragment navDrawer;
    private android.support.v7.widget.Toolbar mToolbar;
    private RateDialog rateDialog;
    private AppHelper appMenuHelper;
    private AdManager adsBannerHelper;
    private LinearLayout            adsBannerContainer;
    RelativeLayout                      internalLayout;
    LinearLayout                        externalLayout;
    private LinearLayout                storageLayout;
    private LinearLayout                imagesLayout;
    private LinearLayout                videosLayout;
    private LinearLayout                musicLayout;
    private LinearLayout                appsLayout;
    private LinearLayout                pdfsLayout;
    private LinearLayout                whatsappLayout;
    private LinearLayout                compressLayout;
    private LinearLayout                docsLayout;
    private LinearLayout                downloadsLayout;
    private LinearLayout                largeAdsContainer;
    private CheckBox                    showHiddenCheckBox;
    TextView imagesCountView;
    TextView videosCountView;
    TextView musicCountView;
    private ImageView                   internalIcon;
    private ImageView                   externalIcon;
    String                              sdCardName;
    String                              internalName;
    /**
     * Parsed from the code 9 result. Unlike the other tiles, that tile is backed by this number
     * instead of a list.
     */
    int                                 whatsappCount;
    /**
     * Receives messages 0 and 1 from animateInternalUsage and animateExternalUsage, one per step.
     */
    ProgressHandler progressHandler;
    /**
     * Turns the hardware menu key into opening the toolbar's overflow menu, and returns true so
     * the key goes no further. Every other key gets the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_MENU) {
            mToolbar.showOverflowMenu();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }
    /**
     * Sets up the dashboard. It binds every view, registers listeners and starts the parallel
     * count jobs whose results arrive in onCountLoaded. It then builds the ad views and the two
     * storage arcs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before anything else, so the static backup folder is set even for an instance that
        // only forwards to FolderActivity.
        backupFolder = new File(BackupHelper.get(this)
                        .getBackupPath());
        // When started with a "directory" extra, this activity passes the path straight on to
        // FolderActivity and finishes itself.
        if(this.getIntent()
                .getStringExtra("directory") != null) {
            Intent i = new Intent(this, FolderActivity.class);
            i.putExtra("directory", this.getIntent()
                    .getStringExtra("directory"));
            startActivity(i);
            this.finish();
        }
        // A new helper is built on every onCreate and initialised before the app state is read
        // below.
        final StartupHelper startupHelper = new StartupHelper(this);
        startupHelper.init();
        FileUtils.appState = ((FileManagerApplication)getApplication()).getStateManager()
                .getAppState();
        FileUtils.appState = AppStateProvider.get(this)
                .getAppState();
        // Every findViewById call below needs this layout set first. Without it each lookup
        // returns null.
        setContentView(R.layout.activity_main_topdrawer);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        navDrawer = (NavigationDrawerFragment) getFragmentManager()
                .findFragmentById(R.id.fragment_drawer);
        // The drawer fragment has to be found and set up with the toolbar before the isDrawerOpen
        // check further down.
        navDrawer.setup(R.id.fragment_drawer, (DrawerLayout) findViewById(R.id.drawer), mToolbar);
        internalLayout = (RelativeLayout) findViewById(R.id.rl_internal);
        externalLayout = (LinearLayout) findViewById(R.id.rl_external);
        storageLayout = (LinearLayout) findViewById(R.id.ll_storage);
        imagesLayout = (LinearLayout) findViewById(R.id.ll_images);
        videosLayout = (LinearLayout) findViewById(R.id.ll_videos);
        musicLayout = (LinearLayout) findViewById(R.id.ll_music);
        appsLayout = (LinearLayout) findViewById(R.id.ll_apps);
        pdfsLayout = (LinearLayout) findViewById(R.id.ll_pdfs);
        whatsappLayout = (LinearLayout) findViewById(R.id.ll_whatsapp);
        compressLayout = (LinearLayout) findViewById(R.id.ll_compress);
        docsLayout = (LinearLayout) findViewById(R.id.ll_docs);
        downloadsLayout = (LinearLayout) findViewById(R.id.ll_downloads);
        showHiddenCheckBox = (CheckBox) findViewById(R.id.show_hidden);
        internalIcon = (ImageView) findViewById(R.id.img_l_storage);
        externalIcon = (ImageView) findViewById(R.id.img_l_sd);
        internalLabel = (TextView) findViewById(R.id.txt_internal);
        externalLabel = (TextView) findViewById(R.id.txt_external);
        imagesCountView = (TextView) findViewById(R.id.txt_totalimages);
        videosCountView = (TextView) findViewById(R.id.txt_totalvideos);
        musicCountView = (TextView) findViewById(R.id.txt_totalmusic);
        appsCountView = (TextView) findViewById(R.id.txt_totalapps);
        docsCountView = (TextView) findViewById(R.id.txt_totaldocs);
        compressCountView = (TextView) findViewById(R.id.txt_totalcompress);
        pdfsCountView = (TextView) findViewById(R.id.txt_totalpdfs);
        whatsappCountView = (TextView) findViewById(R.id.txt_totalwhatsapp);
        downloadsCountView = (TextView) findViewById(R.id.txt_totaldownloads);
        internalProgress = (ProgressBar) findViewById(R.id.progress_internal);
        externalProgress = (ProgressBar) findViewById(R.id.progress_external);
        appBackupButton = findViewById(R.id.appbackup);
        appBackupButton.setOnClickListener(this);
        smsBackupButton = findViewById(R.id.smsbackup);
        smsBackupButton.setOnClickListener(this);
        contactBackupButton = findViewById(R.id.contactbackup);
        contactBackupButton.setOnClickListener(this);
        moreAppsButton = findViewById(R.id.moreapps);
        moreAppsButton.setOnClickListener(this);
        externalLayout.setOnClickListener(this);
        imagesLayout.setOnClickListener(this);
        videosLayout.setOnClickListener(this);
        internalLayout.setOnClickListener(this);
        musicLayout.setOnClickListener(this);
        appsLayout.setOnClickListener(this);
        pdfsLayout.setOnClickListener(this);
        whatsappLayout.setOnClickListener(this);
        compressLayout.setOnClickListener(this);
        docsLayout.setOnClickListener(this);
        downloadsLayout.setOnClickListener(this);
        // Writes only the shared static flag. onPrepareOptionsMenu picks the change up the next
        // time the menu is shown.
        showHiddenCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showHidden = isChecked;
            }
        });
        // Must exist before any usage animation starts, since those threads post to it on every
        // step.
        progressHandler = new ProgressHandler(this);
        // externalDirectory is still null here, so the external tile and its arc start hidden.
        // Case 13 in onCountLoaded shows them again once a path arrives.
        if(externalDirectory == null) {
            externalLayout.setVisibility(View.GONE);
            findViewById(R.id.seekArcContainer2).setVisibility(View.GONE);
        }
        // THREAD_POOL_EXECUTOR lets these jobs run at the same time instead of one after another
        // on AsyncTask's default serial executor. Each integer is the request code the task
        // receives, and results come back through onCountLoaded.
        new CountTask(MainActivity.this, MainActivity.this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 102);
        new CountTask(MainActivity.this, MainActivity.this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 1);
        new CountTask(MainActivity.this, MainActivity.this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 3);
        new CountTask(MainActivity.this, MainActivity.this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 2);
        new CountTask(MainActivity.this, MainActivity.this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 14);
        new CountTask(MainActivity.this, MainActivity.this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 7);
        new CountTask(MainActivity.this, MainActivity.this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 10);
        new CountTask(MainActivity.this, MainActivity.this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 8);
        new CountTask(MainActivity.this, MainActivity.this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 9);
        new CountTask(MainActivity.this, MainActivity.this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 11);
        new CountTask(MainActivity.this, MainActivity.this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 4);
        // Makes sure the screen opens with the drawer closed.
        if(navDrawer.isDrawerOpen()) {
            navDrawer.closeDrawer();
        }
        // Creates rateDialog and appMenuHelper, which the options menu and the more-apps button
        // use. It must run before either can be clicked.
        initAds();
        internalSeekArc = (SeekArc) this.findViewById(R.id.seekArc);
        internalArcLabel = (TextView) this.findViewById(R.id.seekArcProgress);
        externalSeekArc = (SeekArc) findViewById(R.id.seekArc2);
        // The line below shows used and total space as two formatted sizes joined by "/", for
        // example "12 GB/32 GB", as StorageInfo.formatBytes produces them.
        externalArcLabel = (TextView) findViewById(R.id.seekArcProgress2);
        ((TextView) findViewById(R.id.txt_space)).setText(StorageInfo.formatBytes(StorageInfo.getStorageSize(StorageInfo.USED), true) + "/" + StorageInfo.formatBytes(StorageInfo.getStorageSize(StorageInfo.TOTAL), true));
        // Tapping an arc opens the same folder as the matching storage tile in onClick.
        internalSeekArc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, FolderActivity.class);
                i.putExtra("directory", Environment.getExternalStorageDirectory()
                        .getAbsolutePath());
                startActivity(i);
            }
        });
        externalSeekArc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, FolderActivity.class);
                i.putExtra("directory", externalDirectory);
                startActivity(i);
            }
        });
        // Keeps each arc's text label equal to its current progress, so the number counts up along
        // with the animation.
        internalSeekArc.setOnSeekArcChangeListener(new SeekArcListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                internalArcLabel.setText(String.valueOf(progress));
            }
        });
        externalSeekArc.setOnSeekArcChangeListener(new SeekArcListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                externalArcLabel.setText(String.valueOf(progress));
            }
        });
    }
    /**
     * Starts the arc animations here instead of in onCreate, after the activity is visible. The
     * flag keeps later resumes from restarting them.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if(!animationsStarted) {
            startInternalAnimation();
            startExternalAnimation();
            animationsStarted = true;
        }
    }
    /**
     * Resets the arc's look, then animates its progress on a worker thread. The thread steps from
     * 0 up to StorageInfo.getInternalProgress(), 8 ms per step. A value of 60 takes about 480 ms.
     */
    private void startInternalAnimation() {
        internalSeekArc.setProgress(0);
        internalSeekArc.setArcWidth(10);
        internalSeekArc.setProgressWidth(8);
        internalSeekArc.setRoundedEdges(true);
        internalSeekArc.setTouchInSide(false);
        internalSeekArc.invalidate();
        // The thread never touches the view. It only increments the shared field and posts message
        // 0, and animationHandler applies the value on the main thread.
        new Thread(new Runnable() {
            public void run() {
                int total = StorageInfo.getInternalProgress();
                for(int i = 0; i < total; i++) {
                    internalArcProgress++;
                    try {
                        Thread.sleep(8);
                        animationHandler.sendEmptyMessage(0);
                    } catch(InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
    /**
     * Same scheme as the internal arc, but 7 ms per step, driven by
     * StorageInfo.getExternalProgress and message 1. animationHandler also calls this again when
     * it receives message 2.
     */
    final void startExternalAnimation() {
        externalSeekArc.setProgress(0);
        externalSeekArc.setArcWidth(10);
        externalSeekArc.setProgressWidth(8);
        externalSeekArc.setRoundedEdges(true);
        externalSeekArc.setTouchInSide(false);
        externalSeekArc.invalidate();
        new Thread(new Runnable() {
            public void run() {
                int total = StorageInfo.getExternalProgress(MainActivity.this);
                for(int i = 0; i < total; i++) {
                    externalArcProgress++;
                    try {
                        Thread.sleep(7);
                        animationHandler.sendEmptyMessage(1);
                    } catch(InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
    /**
     * A back press first closes an open drawer, and only leaves the activity when the drawer is
     * already closed.
     */
    @Override
    public void onBackPressed() {
        if(navDrawer.isDrawerOpen()) {
            navDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Inflates the main menu. onPrepareOptionsMenu then decides which of the show/hide items is
     * visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    /**
     * Handles the menu actions itself, then still returns the superclass result for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.menu_showhidden:
                showHidden = true;
                break;
            case R.id.menu_hidehidden:
                showHidden = false;
                break;
            case R.id.menu_share:
                appMenuHelper.shareApp(MainActivity.this);
                break;
            case R.id.menu_rateus:
                rateDialog.show(MainActivity.this, getResources().getDrawable(R.drawable.iconapp));
                break;
            case R.id.menu_moreapps:
                appMenuHelper.openDeveloperPage(MainActivity.this);
                break;
            case R.id.menu_feedback:
                appMenuHelper.sendFeedback(MainActivity.this);
                break;
            case R.id.menu_privacy:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(privacyPolicyUrl));
                startActivity(browserIntent);
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Runs each time the menu is shown. Exactly one of the two hidden-file items is visible, the
     * one that would flip the current flag.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menu_showhidden)
                .setVisible(!showHidden);
        menu.findItem(R.id.menu_hidehidden)
                .setVisible(showHidden);
        return super.onPrepareOptionsMenu(menu);
    }
    /**
     * If another screen has set FileUtils.refreshNeeded, the drawer is rebuilt once and the flag
     * is cleared so it does not rebuild again. Counts are refreshed on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(FileUtils.refreshNeeded) {
            navDrawer.refresh();
            FileUtils.refreshNeeded = false;
        }
        refreshCounts();
    }
    /**
     * Zeroes the usage step counters so the next animation counts from the start. The recount is
     * skipped on the first resume because onCreate has just started the same job. Later resumes
     * run it through execute(), on AsyncTask's serial executor.
     */
    private void refreshCounts() {
        internalCounter = 0;
        externalCounter = 0;
        if(hasResumed) {
            new CountTask(MainActivity.this, MainActivity.this)
                    .execute(102);
        }
        hasResumed = true;
    }
    /**
     * Turns a byte count into a string of at most two decimals with the largest unit it reaches.
     */
    public String formatSize(long size) {
        String formatted = null;
        // The loop walks from the largest unit down and takes the first one the size reaches, so
        // index i means 1024^i. For example, 1536 gives "1.50 Kb" and exactly 1024 "1.00 Kb".
        for(int i = sizeUnits.length - 1; i >= 0; i--) {
            // The size is converted to double before dividing, which keeps fractions. 5368709120
            // reaches i = 3, giving "5.00 Gb". The decimal separator follows Locale.getDefault().
            double k             = Math.pow(1024, i);
            if(size >= k) {
                double finalSize = size / k;
                formatted = String.format(Locale.getDefault(), "%3.2f %s", finalSize,
                        sizeUnits[i]);
                break;
            }
        }
        // Sizes below 1, that is 0 and negatives, match no unit and are returned as a bare
        // number without a suffix.
        if(formatted == null) {
            formatted = Long.toString(size);
        }
        return formatted;
    }

    /**
     * Saves the app state and the session before calling the superclass, so they are written even
     * if the process is killed once the activity has paused.
     */
    @Override
    protected void onPause() {
        FileManagerApplication app = (FileManagerApplication)getApplication();
        app.getStateManager().saveState(FileUtils.appState);
        app.getStateManager().saveSession(getApplicationContext());
        super.onPause();
    }
    /**
     * Every category tile first asks for an interstitial, then opens its screen. List-backed tiles
     * either publish their list to MediaListHolder or, when the list is empty or null, send
     * "no_data" = true. Storage tiles and backup buttons open their screens without an ad.
     */
    @Override
    public void onClick(View v) {
        // Images and videos do not publish a list. MediaActivity gets only a "type" extra, and the
        // local list decides just whether "no_data" is set.
        if(v == imagesLayout) {
            showInterstitialAd();
            if(imageFiles != null && imageFiles.size() > 0) {
                Intent mediaIntent = new Intent(this, MediaActivity.class);
                mediaIntent.putExtra("type", "image");
                mediaIntent.putExtra("page_type", "Images");
                startActivity(mediaIntent);
            } else {
                Intent mediaIntent = new Intent(this, MediaActivity.class);
                mediaIntent.putExtra("type", "image");
                mediaIntent.putExtra("page_type", "Images");
                mediaIntent.putExtra("no_data", true);
                startActivity(mediaIntent);
            }
        } else if(v == videosLayout) {
            showInterstitialAd();
            if(videoFiles != null && videoFiles.size() > 0) {
                Intent mediaIntent = new Intent(MainActivity.this, MediaActivity.class);
                mediaIntent.putExtra("page_type", "Videos");
                mediaIntent.putExtra("type", "video");
                startActivity(mediaIntent);
            } else {
                Intent mediaIntent = new Intent(MainActivity.this, MediaActivity.class);
                mediaIntent.putExtra("page_type", "Videos");
                mediaIntent.putExtra("type", "video");
                mediaIntent.putExtra("no_data", true);
                startActivity(mediaIntent);
            }
        } else if(v == downloadsLayout) {
            showInterstitialAd();
            // MediaListHolder is a shared singleton, so the list set here is the one DataActivity
            // can read when it starts. It must be set before startActivity.
            if(downloadFiles != null && downloadFiles.size() > 0) {
                MediaListHolder.getInstance()
                        .setMediaItems(downloadFiles);
                Intent mediaIntent = new Intent(this, DataActivity.class);
                mediaIntent.putExtra("page_type", "Downloads");
                startActivity(mediaIntent);
            } else {
                Intent mediaIntent = new Intent(this, DataActivity.class);
                mediaIntent.putExtra("page_type", "Downloads");
                mediaIntent.putExtra("no_data", true);
                startActivity(mediaIntent);
            }
        } else if(v == internalLayout) {
            // Opens the device's primary external storage root directly, not a path reported by a
            // count job.
            Intent i = new Intent(MainActivity.this, FolderActivity.class);
            i.putExtra("directory", Environment.getExternalStorageDirectory()
                    .getAbsolutePath());
            startActivity(i);
        } else if(v == externalLayout) {
            // Passes externalDirectory as it is. The tile is only visible once case 13 has set it.
            Intent i = new Intent(MainActivity.this, FolderActivity.class);
            i.putExtra("directory", externalDirectory);
            startActivity(i);
        } else if(v == musicLayout) {
            showInterstitialAd();
            if(musicFiles != null && musicFiles.size() > 0) {
                MediaListHolder.getInstance()
                        .setMediaItems(musicFiles);
                Intent mediaIntent = new Intent(this, DataActivity.class);
                mediaIntent.putExtra("page_type", "Music");
                startActivity(mediaIntent);
            } else {
                Intent mediaIntent = new Intent(this, DataActivity.class);
                mediaIntent.putExtra("page_type", "Music");
                mediaIntent.putExtra("no_data", true);
                startActivity(mediaIntent);
            }
        } else if(v == docsLayout) {
            showInterstitialAd();
            // The documents screen opens with data if either list has items. officeFiles become
            // the media items and textFiles the favourites.
            if((officeFiles != null && officeFiles.size() > 0)
                            || (textFiles != null && textFiles.size() > 0)) {
                MediaListHolder.getInstance()
                        .setMediaItems(officeFiles);
                MediaListHolder.getInstance()
                        .setFavouriteItems(textFiles);
                Intent mediaIntent = new Intent(this, DocumentsActivity.class);
                mediaIntent.putExtra("page_type", "Documents");
                startActivity(mediaIntent);
            } else {
                Intent mediaIntent = new Intent(this, DocumentsActivity.class);
                mediaIntent.putExtra("page_type", "Documents");
                mediaIntent.putExtra("no_data", true);
                startActivity(mediaIntent);
            }
        } else if(v == appsLayout) {
            showInterstitialAd();
            if(appFiles != null && appFiles.size() > 0) {
                MediaListHolder.getInstance()
                        .setMediaItems(appFiles);
                Intent mediaIntent = new Intent(this, DataActivity.class);
                mediaIntent.putExtra("page_type", "Apps");
                startActivity(mediaIntent);
            } else {
                Intent mediaIntent = new Intent(this, DataActivity.class);
                mediaIntent.putExtra("page_type", "Apps");
                mediaIntent.putExtra("no_data", true);
                startActivity(mediaIntent);
            }
        } else if(v == pdfsLayout) {
            showInterstitialAd();
            if(pdfFiles != null && pdfFiles.size() > 0) {
                MediaListHolder.getInstance()
                        .setMediaItems(pdfFiles);
                Intent mediaIntent = new Intent(this, DataActivity.class);
                mediaIntent.putExtra("page_type", "PDF");
                startActivity(mediaIntent);
            } else {
                Intent mediaIntent = new Intent(this, DataActivity.class);
                mediaIntent.putExtra("page_type", "PDF");
                mediaIntent.putExtra("no_data", true);
                startActivity(mediaIntent);
            }
        } else if(v == whatsappLayout) {
            showInterstitialAd();
            if(whatsappCount > 0) {
                Intent mediaIntent = new Intent(this, MediaActivity.class);
                mediaIntent.putExtra("type", "whatsapp");
                mediaIntent.putExtra("page_type", "WhatsApp Images");
                startActivity(mediaIntent);
            } else {
                Intent mediaIntent = new Intent(this, MediaActivity.class);
                mediaIntent.putExtra("type", "whatsapp");
                mediaIntent.putExtra("page_type", "WhatsApp Images");
                mediaIntent.putExtra("no_data", true);
                startActivity(mediaIntent);
            }
        } else if(v == compressLayout) {
            showInterstitialAd();
            if(compressedFiles != null && compressedFiles.size() > 0) {
                MediaListHolder.getInstance()
                        .setMediaItems(compressedFiles);
                Intent mediaIntent = new Intent(this, DataActivity.class);
                mediaIntent.putExtra("page_type", "Compressed");
                startActivity(mediaIntent);
            } else {
                Intent mediaIntent = new Intent(this, DataActivity.class);
                mediaIntent.putExtra("page_type", "Compressed");
                mediaIntent.putExtra("no_data", true);
                startActivity(mediaIntent);
            }
        } else if(v == moreAppsButton) {
            // Uses the same helper as the "more apps" menu item, so initAds must have run first.
            appMenuHelper.openDeveloperPage(MainActivity.this);
        } else if(v == contactBackupButton) {
            // The string resource and the backup id are passed through openBackup unchanged, as
            // the "nameid" and "id" extras.
            openBackup(R.string.contacts, 8, getString(R.string.contactsbackup));
        } else if(v == smsBackupButton) {
            openBackup(R.string.smsmessages, 3, getString(R.string.messagesbackup));
        } else if(v == appBackupButton) {
            Intent apkBackup = new Intent(this, AppBackupActivity.class);
            startActivity(apkBackup);
        }
    }
    /**
     * Sends AllBackupActivity the screen title, a string resource id and a backup id, all taken
     * from the caller.
     */
    private void openBackup(final int stringId, final int backupId, String title) {
        Intent appBackupIntent = new Intent(MainActivity.this, AllBackupActivity.class);
        appBackupIntent.putExtra("title", title);
        appBackupIntent.putExtra("nameid", stringId);
        appBackupIntent.putExtra("id", backupId);
        startActivity(appBackupIntent);
    }
    /**
     * Codes 1 and 2 clear and set the selected state of the internal storage bar and icon, and
     * codes 3 and 4 do the same for the external ones. Any other value changes nothing.
     */
    final void setStorageSelected(int storage) {
        switch(storage) {
            case 1:
                internalProgress.setSelected(false);
                internalIcon.setSelected(false);
                break;
            case 2:
                internalProgress.setSelected(true);
                internalIcon.setSelected(true);
                break;
            case 3:
                externalProgress.setSelected(false);
                externalIcon.setSelected(false);
                break;
            case 4:
                externalProgress.setSelected(true);
                externalIcon.setSelected(true);
                break;
        }
    }
    /**
     * Builds a SearchQuery for the keyword, rooted at the storage path. It then reads NAME and
     * PATH rows from SearchResultsProvider, newest _id first, and turns each readable package
     * archive into a type-4 FileItem. appFiles is replaced with a new list, not appended to, and
     * the method returns 4.
     */
    final int searchApkFiles(String keyword) {
        SearchQuery query = new SearchQuery(MainActivity.this);
        query.setUri(SearchResultsProvider.CONTENT_URI);
        query.setKeyword(keyword);
        String directory = MainActivity.externalStoragePath;
        File initialDir = null;
        // Falls back to the filesystem root when the class-level storage path is null. The same
        // directory is both the start directory and the search root.
        if(directory != null) {
            initialDir = new File(directory);
        } else {
            initialDir = new File("/");
        }
        query.reset();
        query.setStartDirectory(initialDir);
        query.setSearchRoot(initialDir);
        String[] projection = new String[]{"NAME", "PATH"};
        // Sorting by "_id DESC" puts the most recently inserted rows first.
        Cursor cursor = getContentResolver().query(SearchResultsProvider.CONTENT_URI, projection,
                        null, null, "_id DESC");
        // Assigned before the loop, so a rejected archive still leaves appFiles as a new list,
        // possibly empty.
        appFiles = new ArrayList<FileItem>();
        while(cursor.moveToNext()) {
            FileItem item = new FileItem();
            item.setType(4);
            item.setName(cursor.getString(0));
            item.setPath(cursor.getString(1));
            item.setMimeType("application/vnd.android.package-archive");
            item.setSize(new File(item.getFilePath()).length());
            item.setLastModified(new File(item.getFilePath()).lastModified());
            // A row whose archive PackageManager can't parse is skipped.
            PackageInfo info = getPackageManager().getPackageArchiveInfo(cursor.getString(1), 0);
            if(info == null) {
                continue;
            }
            // getPackageArchiveInfo reads an archive that is not installed. Pointing both source
            // paths at the file lets anything that loads the label or icon from this
            // ApplicationInfo read from the archive.
            info.applicationInfo.sourceDir = item.getFilePath();
            info.applicationInfo.publicSourceDir = item.getFilePath();
            item.setApplicationInfo(info.applicationInfo);
            appFiles.add(item);
        }
        cursor.close();
        return 4;
    }
    /**
     * Counts internalCounter up once per percent, 20 ms apart, and posts message 0 to
     * progressHandler after each step. 63 gives 63 steps in about 1.26 s, and 0 or a negative
     * value gives none.
     */
    final void animateInternalUsage(final int percent) {
        new Thread(new Runnable() {
            public void run() {
                for(int i = 1; i <= percent; i++) {
                    internalCounter++;
                    try {
                        Thread.sleep(20);
                        progressHandler.sendEmptyMessage(0);
                    } catch(InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
    /**
     * The external twin of animateInternalUsage. It counts from 0 below percent instead of from 1
     * up to it, so both run exactly percent steps, here posting message 1.
     */
    final void animateExternalUsage(final int percent) {
        new Thread(new Runnable() {
            public void run() {
                for(int i = 0; i < percent; i++) {
                    externalCounter++;
                    try {
                        Thread.sleep(20);
                        progressHandler.sendEmptyMessage(1);
                    } catch(InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
    /**
     * Runs the "mount" command, reads its full output, and collects the mount points of read-write
     * vold volumes with a common filesystem type. Duplicates collapse because the result is a set.
     * If the command fails, the stack trace is printed and only the text read so far is parsed.
     */
    public static HashSet<String> getMountedVolumes() {
        final HashSet<String> volumes  = new HashSet<String>();
        String                dumpText = "";
        // Error output is merged into standard output, so one stream holds everything and any
        // error lines are filtered by the same rules.
        try {
            Process p = new ProcessBuilder().command("mount")
                            .redirectErrorStream(true)
                            .start();
            InputStream in     = p.getInputStream();
            byte[]      buffer = new byte[1024];
            int         read;
            while((read = in.read(buffer)) != -1) {
                dumpText += new String(buffer, 0, read);
            }
            in.close();
            // Waited for once its output is read, so a long output can't fill the pipe and stall it.
            p.waitFor();
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Each output line is checked on its own. The HashSet keeps one entry per path even when a
        // mount point appears on several lines.
        final String[] lines = dumpText.split("\n");
        for(String line: lines) {
            // Lines mentioning "asec", in any letter case, are skipped before the filesystem
            // pattern is tried.
            if(!line.toLowerCase(Locale.US)
                    .contains("asec")) {
                // The match ignores case and only needs "vold", one of the listed filesystem names
                // and "rw" to appear in that order somewhere in the line.
                if(line.matches("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*")) {
                    // Words are split on single spaces. Every word that starts with "/" and does
                    // not mention vold is kept, so "/dev/block/vold/x /storage/card vfat rw" adds
                    // only "/storage/card".
                    String[] words = line.split(" ");
                    for(String word: words) {
                        if(word.startsWith("/") && !word.toLowerCase(Locale.US)
                                .contains("vold")) {
                            volumes.add(word);
                        }
                    }
                }
            }
        }
        return volumes;
    }
    /**
     * Opens FolderActivity at the given path, the same way the storage tiles do.
     */
    public void openFolder(String path) {
        Intent i = new Intent(this, FolderActivity.class);
        i.putExtra("directory", path);
        startActivity(i);
    }
    /**
     * Returns a relative path named "internal", which is not resolved against any storage root.
     */
    public File getInternalDir() {
        return new File("internal");
    }
    /**
     * Receives each count job's result. The code picks the target. data fills the list, number is
     * either the text for the count label or an encoded storage string, and docData is read only
     * for code 7.
     */
    @Override
    public void onCountLoaded(int code, List<FileItem> data, String number,
                    List<FileItem> docData) {
        // Most list cases append data to their list. The list cases read data without a null
        // check, so a job reporting a list code must pass a non-null list.
        switch(code) {
            case 1:
                imageFiles.addAll(data);
                imagesCountView.setText("(" + number + ")");
                break;
            case 3:
                videoFiles.addAll(data);
                videosCountView.setText("(" + number + ")");
                break;
            case 2:
                // Music is cleared before it is filled, so a repeated load replaces the list
                // instead of adding to it.
                musicFiles.clear();
                musicFiles.addAll(data);
                musicCountView.setText("(" + number + ")");
                break;
            case 4:
                appFiles.addAll(data);
                appsCountView.setText("(" + number + ")");
                break;
            case 14:
                // Code 14 appends to the same list as code 4, but changes the apps label only when
                // it brought at least one item.
                appFiles.addAll(data);
                if(data.size() > 0) {
                    appsCountView.setText("(" + number + ")");
                }
                break;
            case 13:
                // "path@label#percent" for the external storage, or null when there is none
                if(number != null) {
                    // Example: "/storage/card@SD card#42" gives the directory "/storage/card", the
                    // label "SD card" and 42 percent. A string missing "@" or "#", or a
                    // non-numeric percent, throws before any view is updated.
                    externalDirectory = number.split("@")[0];
                    String externalLabelText = number.split("@")[1].split("#")[0];
                    int    externalPercent   = Integer.valueOf(number.split("#")[1]);
                    externalLabel.setText(externalLabelText);
                    externalLayout.setVisibility(View.VISIBLE);
                    findViewById(R.id.seekArcContainer2).setVisibility(View.VISIBLE);
                    animateExternalUsage(externalPercent);
                } else {
                    externalLayout.setVisibility(View.GONE);
                    storageLayout.setBackgroundResource(R.drawable.single_frame);
                }
                break;
            case 12:
                // Example: "Phone#63" gives the label "Phone" and starts a 63-step internal usage
                // animation. This case does not check for a null number.
                String internalLabelText = number.split("#")[0];
                int    internalPercent   = Integer.valueOf(number.split("#")[1]);
                animateInternalUsage(internalPercent);
                internalLabel.setText(internalLabelText);
                break;
            case 7:
                // The documents tile uses both lists. Office formats come in data and text formats
                // in docData.
                officeFiles.addAll(data);
                textFiles.addAll(docData);
                docsCountView.setText("(" + number + ")");
                break;
            case 8:
                pdfFiles.addAll(data);
                pdfsCountView.setText("(" + number + ")");
                break;
            case 9:
                // Integer.valueOf throws NumberFormatException if the number text is not numeric.
                // In that case neither the field nor the label changes.
                whatsappCount = Integer.valueOf(number);
                whatsappCountView.setText("(" + number + ")");
                break;
            case 10:
                compressedFiles.addAll(data);
                compressCountView.setText("(" + number + ")");
                break;
            case 11:
                downloadFiles.addAll(data);
                downloadsCountView.setText("(" + number + ")");
                break;
        }
    }
    /**
     * The rate dialog and menu helper are always created. The banners, and with them
     * adsBannerHelper, are only created when FileUtils reports a connection, so adsBannerHelper
     * stays null when offline.
     */
    private void initAds() {
        rateDialog = new RateDialog();
        appMenuHelper = new AppHelper();
        // Without a connection both ad containers keep their layout visibility and get no views
        // added.
        if(FileUtils.hasConnection(this)) {
            adsBannerHelper = new AdManager();
            adsBannerContainer = (LinearLayout) findViewById(R.id.adsbanner);
            largeAdsContainer = (LinearLayout) findViewById(R.id.adsbannerlarge);
            adsBannerContainer.setVisibility(View.VISIBLE);
            new AdLoader(this).load(this, adPlacementFileManager, null, adPlacementCopy, null, true);
            adsBannerContainer.addView(adsBannerHelper.getBannerView(this));
            largeAdsContainer.addView(adsBannerHelper.getLargeBannerView(this));
            largeAdsContainer.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Does nothing without a connection, or when initAds created no ad manager. That null check is
     * what lets every category tile call this unconditionally.
     */
    public void showInterstitialAd() {
        if(FileUtils.hasConnection(this) && adsBannerHelper != null) {
            adsBannerHelper.showInterstitial(this, false);
        }
    }
}
