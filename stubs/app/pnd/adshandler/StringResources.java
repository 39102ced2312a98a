/*
 * Stand-in for the ad library's StringResources: the library's string ids, here the app's own.
 */
package app.pnd.adshandler;

import com.mtool.filemanager.R;

public class StringResources {

    public static int app_name = R.string.app_name;
}
