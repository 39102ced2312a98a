/*
 * Gives ad and app screens small helpers of two kinds: values stored between launches, and intents
 * that open mail, sharing and store pages. Each stored value lives in its own private
 * SharedPreferences file, named the same as its key. Every setter saves with commit, so a read
 * right after a set sees the new value. The link-building helpers read the static packageName and
 * developerUrl fields, so packageName must be assigned before sharing or opening the store page,
 * or the link ends with an empty id. Every intent carries FLAG_ACTIVITY_NEW_TASK, so callers may
 * pass an application or service context rather than an Activity.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import app.pnd.adshandler.StringResources;

public class AppHelper {
	/**
	 * Empty until assigned elsewhere; it supplies the id parameter in the share and store links.
	 */
	public static String packageName = "";
	public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";
	public static String ussdCode = "*111#";
	public static String promoUrl = "";
	public static String promoText = "";

	/**
	 * Returns true when nothing has been stored, so a fresh install reads as a first run until
	 * setFirstTime stores false.
	 */
	public boolean isFirstTime(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"ISFIRSTTIME", Activity.MODE_PRIVATE);
		return preferences.getBoolean("ISFIRSTTIME", true);
	}

	public void setFirstTime(Context context, boolean isFirstTime) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ISFIRSTTIME", Activity.MODE_PRIVATE).edit();
		editor.putBoolean("ISFIRSTTIME", isFirstTime);

		// commit writes synchronously and blocks the calling thread until the value is persisted.
		editor.commit();
	}

	public void sendFeedback(Context context) {
		Intent mailIntent = new Intent(Intent.ACTION_SEND);
		mailIntent.setType("text/html");
		mailIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "support@mail.example" });
		mailIntent.putExtra(Intent.EXTRA_SUBJECT, "FeedBack");
		// The body puts the app name first, then the device brand, model and SDK level, each on
		// its own line.
		mailIntent.putExtra(
				Intent.EXTRA_TEXT,
				context.getResources().getString(StringResources.app_name)
						+ "\nDevice Brand:   " + Build.BRAND
						+ "\nDevice Model: " + Build.MODEL
						+ "\nDevice Version: " + Build.VERSION.SDK_INT);
		mailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// A chooser is shown, so the user picks the mail app instead of a default being used
		// silently.
		context.startActivity(Intent.createChooser(mailIntent,
				"Please send your feedback "));
	}

	public void shareApp(Context context) {
		// With packageName "a.b", the id parameter becomes a.b, followed by a fixed feature
		// parameter.
		String shareUrl = "https://play.google.com/store/apps/details?id="
				+ packageName + "&feature=search_result";

		String urlDesc = "<a href=\"" + shareUrl + "\">" + shareUrl + "</a>";
		String sharingData = "";
		sharingData += "Hi, Download this cool and fast performance App\n";

		sharingData += shareUrl + "";
		sharingData += " ";

		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// Html.fromHtml turns the text into a styled CharSequence, so the extra is not a plain
		// String.
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				Html.fromHtml(sharingData));
		sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(Intent.createChooser(sharingIntent,
				"Share using"));
	}

	public void openStorePage(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
				"https://play.google.com/store/apps/details?id="
						+ packageName));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void openDeveloperPage(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(developerUrl));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void setCount(Context context, int count) {
		SharedPreferences.Editor editor = context.getSharedPreferences("count",
				Activity.MODE_PRIVATE).edit();
		editor.putInt("count", count);
		editor.commit();
	}

	public int getCount(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("count",
				Activity.MODE_PRIVATE);
		// Returns 1, not 0, when no count has been stored.
		return preferences.getInt("count", 1);
	}

	public void setAdsImageUrl(Context context, String url) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"AdsImageURL", Activity.MODE_PRIVATE).edit();
		editor.putString("AdsImageURL", url);
		editor.commit();
	}

	public String getAdsImageUrl(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"AdsImageURL", Activity.MODE_PRIVATE);
		// Returns an empty string when no URL has been stored.
		return preferences.getString("AdsImageURL", "");
	}

	/**
	 * Static, unlike the instance helpers above, so it can be called without creating an
	 * AppHelper; it returns 1 when unset.
	 */
	public static int getFetchFromServerCount(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"FeatchFromServerCount", Activity.MODE_PRIVATE);
		return preferences.getInt("FeatchFromServerCount", 1);
	}

	public static void setFetchFromServerCount(Context context, int count) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"FeatchFromServerCount", Activity.MODE_PRIVATE).edit();
		editor.putInt("FeatchFromServerCount", count);
		editor.commit();
	}

	public static int getFullAdsShownCount(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"FulladsshownCount", Activity.MODE_PRIVATE);
		// Returns 0 when nothing has been stored, so counting starts from zero.
		return preferences.getInt("FulladsshownCount", 0);
	}

	public static void setFullAdsShownCount(Context context, int count) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"FulladsshownCount", Activity.MODE_PRIVATE).edit();
		editor.putInt("FulladsshownCount", count);
		editor.commit();
	}

	public static int getFullServiceCount(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"fullservicecount", Activity.MODE_PRIVATE);
		// Follows the same pattern as the other counters and also returns 0 when unset.
		return preferences.getInt("fullservicecount", 0);
	}

	public static void setFullServiceCount(Context context, int count) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"fullservicecount", Activity.MODE_PRIVATE).edit();
		editor.putInt("fullservicecount", count);
		editor.commit();
	}
}
