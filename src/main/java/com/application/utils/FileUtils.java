package com.application.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;
import android.widget.ViewSwitcher;

import com.application.filemanager.custom.appbackup.StorageInfo;
import com.mtool.filemanager.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * File helpers shared by every screen, and the app-wide view and session flags.
 */
public final class FileUtils {

    /** Intent extra with the in-app prompt's data, "imageUrl,target". */
    public static final String EXTRA_PROMPT_DATA = "prompt_data";

    private static final int THUMBNAIL_SIZE = 96;

    /** The session state that MainActivity restores on create and saves on pause. */
    public static Bundle appState;

    /** Set when the favourites change, so the drawer is reloaded on the next resume. */
    public static boolean refreshNeeded = false;

    /**
     * The grid/list mode of every screen. Each view switcher holds [GridView, ListView], so grid
     * is child 0.
     */
    public static boolean isGridView = true;

    private FileUtils() {
    }

    /** Shows the child of the current mode and returns the mode (true for grid). */
    public static boolean isGridView(ViewSwitcher viewSwitcher) {
        viewSwitcher.setDisplayedChild(isGridView ? 0 : 1);
        return isGridView;
    }

    /** Flips the mode, shows its child and returns the new mode. */
    public static boolean toggleViewSwitcher(ViewSwitcher viewSwitcher) {
        isGridView = !isGridView;
        return isGridView(viewSwitcher);
    }

    /** Flips the mode from the menu item, and sets the item's icon for the new mode. */
    public static void toggleViewSwitcher(ViewSwitcher viewSwitcher, MenuItem item) {
        toggleViewSwitcher(viewSwitcher);
        updateViewMenuItem(viewSwitcher, item);
    }

    /** The item shows the mode a tap would switch to: the list icon in grid mode. */
    public static void updateViewMenuItem(ViewSwitcher viewSwitcher, MenuItem item) {
        if (item != null) {
            item.setIcon(isGridView(viewSwitcher) ? R.drawable.asus_ic_list_view_click
                    : R.drawable.asus_ic_grid_view_click);
        }
    }

    public static boolean hasConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The MIME type from the file's extension, or null when it is unknown. */
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (file.isDirectory() || dot < 0) {
            return null;
        }
        return MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /** The one type all files share, else their shared group ("image/*"), else any type. */
    public static String getCommonMimeType(Collection<File> files) {
        String common = null;
        for (File file : files) {
            String type = getMimeType(file);
            if (type == null) {
                return "*/*";
            }
            if (common == null) {
                common = type;
            } else if (!common.equals(type)) {
                String group = type.substring(0, type.indexOf('/'));
                if (!common.startsWith(group + "/")) {
                    return "*/*";
                }
                common = group + "/*";
            }
        }
        return common == null ? "*/*" : common;
    }

    public static String getFileNames(Collection<File> files) {
        StringBuilder names = new StringBuilder();
        for (File file : files) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(file.getName());
        }
        return names.toString();
    }

    /** The size of all files, folders counted with all they hold. */
    public static String getTotalSize(Collection<File> files) {
        long total = 0;
        for (File file : files) {
            total += getSize(file);
        }
        return StorageInfo.formatBytes(total, false);
    }

    private static long getSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    public static String getLastModified(String path) {
        return DateFormat.format("dd MMM yyyy, HH:mm", new Date(new File(path).lastModified()))
                .toString();
    }

    /** Extracts the archive into outputDir. */
    public static void unzip(Context context, File zip, File outputDir) throws IOException {
        try (ZipFile zipFile = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(zipFile.entries())) {
                File out = new File(outputDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry);
                     OutputStream os = new FileOutputStream(out)) {
                    copy(in, os);
                }
            }
        }
    }

    /** Copies what is left of in to out; closes neither. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
    }

    /** Every file and folder under dir; hidden ones only when includeHidden is set. */
    public static Collection<File> getAllFiles(File dir, boolean recursive, boolean includeHidden) {
        List<File> all = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isHidden() && !includeHidden) {
                    continue;
                }
                all.add(child);
                if (recursive && child.isDirectory()) {
                    all.addAll(getAllFiles(child, true, includeHidden));
                }
            }
        }
        return all;
    }

    /** Deletes the files, the deepest paths first so that folders are empty when their turn comes. */
    public static boolean deleteAllFiles(Set<File> files) {
        List<File> ordered = new ArrayList<>(files);
        Collections.sort(ordered, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return b.getAbsolutePath().length() - a.getAbsolutePath().length();
            }
        });
        boolean all = true;
        for (File file : ordered) {
            if (file.exists() && !file.delete()) {
                all = false;
            }
        }
        return all;
    }

    /** A small picture of an image or a video frame, or null for other files. */
    public static Bitmap getThumbnail(File file) {
        String type = getMimeType(file);
        if (type == null) {
            return null;
        }
        if (type.startsWith("image/")) {
            return decodeSampled(file.getAbsolutePath(), THUMBNAIL_SIZE);
        }
        if (type.startsWith("video/")) {
            return ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(),
                    MediaStore.Images.Thumbnails.MINI_KIND);
        }
        return null;
    }

    /** The image sampled down to about size pixels on its shorter side, or null when it can't be read. */
    public static Bitmap decodeSampled(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / size);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The cache key of a file that has a thumbnail (images, videos, apks), or null. */
    public static String getThumbnailKey(File file) {
        String type = getMimeType(file);
        if (type == null || !(type.startsWith("image/") || type.startsWith("video/")
                || file.getName().endsWith(".apk"))) {
            return null;
        }
        return file.getAbsolutePath() + ":" + file.lastModified();
    }

    /** The thumbnail of an image or video, or an apk's icon; null when none can be made. */
    public static Bitmap createThumbnail(File file, Context context, boolean large) {
        if (!file.getName().endsWith(".apk")) {
            return getThumbnail(file);
        }
        ApplicationInfo app = getArchiveInfo(context, file);
        if (app == null) {
            return null;
        }
        Drawable icon = app.loadIcon(context.getPackageManager());
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(THUMBNAIL_SIZE, THUMBNAIL_SIZE, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The app in an .apk file, its paths set so that its icon and label load from the file; null
     * when the package manager can't read it.
     */
    public static ApplicationInfo getArchiveInfo(Context context, File apk) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        if (info == null) {
            return null;
        }
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        return info.applicationInfo;
    }

    /** "N items" for a folder, else the size and the date. */
    public static CharSequence getFileDetails(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            return (children == null ? 0 : children.length) + " items";
        }
        return StorageInfo.formatBytes(file.length(), false) + ", "
                + getLastModified(file.getAbsolutePath());
    }

    public static int getFileIconResource(File file) {
        if (file.isDirectory()) {
            return R.drawable.icon_folder;
        }
        String type = getMimeType(file);
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".apk")) {
            return getPlaceholderResource(4);
        } else if (name.endsWith(".pdf")) {
            return getPlaceholderResource(8);
        } else if (name.endsWith(".zip") || name.endsWith(".rar")) {
            return getPlaceholderResource(10);
        } else if (type == null) {
            return R.drawable.icon_file;
        } else if (type.startsWith("image/")) {
            return getPlaceholderResource(1);
        } else if (type.startsWith("audio/")) {
            return getPlaceholderResource(2);
        } else if (type.startsWith("video/")) {
            return getPlaceholderResource(3);
        } else if (type.startsWith("text/") || type.startsWith("application/")) {
            return getPlaceholderResource(7);
        }
        return R.drawable.icon_file;
    }

    /** The placeholder of a category code (1 image, 2 audio, 3 video, 4 app, 7 document, 8 pdf, 10 archive, 15 folder). */
    public static int getPlaceholderResource(int mediaType) {
        switch (mediaType) {
            case 1:
                return R.drawable.ic_cat_image;
            case 2:
                return R.drawable.ic_cat_music;
            case 3:
                return R.drawable.ic_cat_video;
            case 4:
                return R.drawable.ic_cat_apps;
            case 7:
                return R.drawable.ic_cat_docs;
            case 8:
                return R.drawable.ic_cat_pdf;
            case 10:
                return R.drawable.ic_cat_compress;
            case 15:
                return R.drawable.icon_folder;
            default:
                return R.drawable.icon_file;
        }
    }

    /** The WhatsApp folder on the external storage. */
    public static String getWhatsAppPath() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp").getAbsolutePath();
    }

    /** The WhatsApp Images folder, whose images (its sub-folders' included) the WhatsApp tile counts and shows. */
    public static String getWhatsAppImagesPath() {
        return new File(getWhatsAppPath(), "Media/WhatsApp Images").getAbsolutePath();
    }
}
