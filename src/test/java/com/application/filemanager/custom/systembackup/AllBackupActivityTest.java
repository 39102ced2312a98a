/*
 * Fills the contacts and SMS providers, opens the backup screen from each home-screen button and
 * taps Back up. It reads the output file named in the status text and checks its exact format: one
 * vCard file for all contacts, one text file for all messages. An empty SMS store gives a status
 * message and no new file.
 */
package com.application.filemanager.custom.systembackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.android.providers.contacts.ContactsProvider;
import com.android.providers.telephony.SmsProvider;
import com.application.filemanager.folders.HomeScreen;
import com.application.filemanager.folders.MainActivity;
import com.mtool.filemanager.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllBackupActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private File folder;

    /**
     * Both providers are registered before each test, so each test starts with empty contacts and
     * SMS.
     */
    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        folder = new File(BackupHelper.get(app).getBackupPath());
    }

    /**
     * pairs alternates key and value; each value is stored as its String.valueOf form, so an id of
     * 5 is stored as "5".
     */
    private Uri insert(Uri uri, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return app.getContentResolver().insert(uri, values);
    }

    /** Opens the screen from the home screen's button, taps Back up and returns the status shown. */
    private String backUp(int buttonId, int titleId) throws InterruptedException {
        Intent intent = HomeScreen.tap(buttonId, 0);
        AllBackupActivity activity = Robolectric.buildActivity(AllBackupActivity.class, intent).setup().get();
        assertEquals(app.getString(titleId), activity.getTitle().toString());
        activity.findViewById(R.id.btn_backup).performClick();
        // The status is read right after the click, so the backup has already finished and set it
        // by then.
        return ((TextView) activity.findViewById(R.id.txt_status)).getText().toString();
    }

    /** The file that the status names, in the backup folder. */
    private String backupFile(String status) throws Exception {
        // The path is everything after the first " to "; +4 skips that separator, so "... to
        // /x/y.vcf" gives "/x/y.vcf".
        File file = new File(status.substring(status.indexOf(" to ") + 4));
        // The written file must sit directly in the backup folder.
        assertEquals(folder, file.getParentFile());
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void backsUpAllContactsAsOneVCard() throws Exception {
        String[][] people = {{"Ann", "555-0101"}, {"Bob", "555-0102"}, {"Cy", "555-0103"}};
        for (String[] p : people) {
            // The new contact's id is the last path segment of the Uri that the insert returns.
            long id = Long.parseLong(insert(ContactsContract.Contacts.CONTENT_URI,
                    ContactsContract.Contacts.DISPLAY_NAME, p[0]).getLastPathSegment());
            insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id, ContactsContract.CommonDataKinds.Phone.NUMBER, p[1]);
        }
        String vcf = backupFile(backUp(R.id.contactbackup, R.string.contactsbackup));
        // Splitting on the marker gives one more piece than there are cards, so 3 cards give 4
        // pieces.
        assertEquals(3, vcf.split("BEGIN:VCARD").length - 1);
        for (String[] p : people) {
            // Each card must hold the name, then the number, then the end marker, each line ending
            // in CRLF.
            assertTrue(vcf, vcf.contains("FN:" + p[0] + "\r\nTEL:" + p[1] + "\r\nEND:VCARD"));
        }
    }

    @Test
    public void backsUpAllSmsAsOneFile() throws Exception {
        insert(MainActivity.smsUri, "address", "+15550101", "date", 1000, "type", 1, "body", "Hi there");
        insert(MainActivity.smsUri, "address", "+15550102", "date", 2000, "type", 2, "body", "See you");
        String sms = backupFile(backUp(R.id.smsbackup, R.string.messagesbackup));
        // Each message is four "key: value" lines followed by a blank line, in insertion order.
        assertEquals("address: +15550101\ndate: 1000\ntype: 1\nbody: Hi there\n\n"
                + "address: +15550102\ndate: 2000\ntype: 2\nbody: See you\n\n", sms);
    }

    @Test
    public void nothingToBackUpSaysSoAndWritesNothing() throws Exception {
        int files = folder.list().length;
        // With no SMS rows the status says there is nothing to back up, and the folder count stays
        // the same.
        assertEquals("No SMS messages to back up.", backUp(R.id.smsbackup, R.string.messagesbackup));
        assertEquals(files, folder.list().length);
    }
}
