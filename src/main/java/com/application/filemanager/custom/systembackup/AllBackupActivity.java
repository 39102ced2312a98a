/*
 * Writes a backup of every contact or every SMS to a file, named with the current time, in the
 * backup folder, and reports the outcome in the status text. onCreate reads the intent extras and
 * falls back to contacts when they are missing. A click runs the whole backup on the main thread:
 * it queries the provider, writes one entry per row, then shows the count and path. For contacts,
 * each row makes a second query for that contact's phone numbers.
 */
package com.application.filemanager.custom.systembackup;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.application.filemanager.folders.MainActivity;
import com.mtool.filemanager.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Backs up all contacts (id 8, one vCard file) or all SMS (id 3, one text file) into the backup
 * folder. The intent carries the screen's "title", the string id "nameid" of what is backed up and
 * the backup kind "id".
 */
public class AllBackupActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The intent's id values that choose the backup kind; any id other than SMS is handled as
     * contacts.
     */
    private static final int CONTACTS = 8;
    private static final int SMS = 3;

    private int backupId;
    private String name;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_backup);
        setTitle(getIntent().getStringExtra("title"));
        backupId = getIntent().getIntExtra("id", CONTACTS);
        name = getString(getIntent().getIntExtra("nameid", R.string.contacts));
        statusText = (TextView) findViewById(R.id.txt_status);
        statusText.setText(getString(R.string.backup_all, name));
        findViewById(R.id.btn_backup).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Locale.US keeps the stamp in ASCII digits; names take the form sms_yyyyMMdd_HHmmss.txt
        // or contacts_yyyyMMdd_HHmmss.vcf.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // getBackupPath makes the folder when it is missing, so the FileWriter below can create
        // the file in it.
        File folder = new File(BackupHelper.get(this).getBackupPath());
        File out = new File(folder, backupId == SMS ? "sms_" + stamp + ".txt" : "contacts_" + stamp + ".vcf");
        // SMS rows come oldest first by date, and contacts come sorted by display name; the column
        // order of each projection fixes the indexes the loop reads.
        Cursor cursor = backupId == SMS
                ? getContentResolver().query(MainActivity.smsUri, new String[]{Telephony.Sms.ADDRESS,
                        Telephony.Sms.DATE, Telephony.Sms.TYPE, Telephony.Sms.BODY}, null, null, Telephony.Sms.DATE)
                : getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{
                        ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null,
                        ContactsContract.Contacts.DISPLAY_NAME);
        try {
            // An empty or failed query writes no file; the finally block still closes the cursor.
            if (cursor == null || cursor.getCount() == 0) {
                statusText.setText(getString(R.string.nothing_to_back_up, name));
                return;
            }
            // try-with-resources flushes and closes the file before the success message is shown;
            // an IOException skips that message and shows backup_failed instead.
            try (Writer writer = new FileWriter(out)) {
                while (cursor.moveToNext()) {
                    if (backupId == SMS) {
                        // One block per message, followed by a blank line; date is the raw
                        // millisecond value and type is the provider's numeric code.
                        writer.write("address: " + cursor.getString(0) + "\ndate: " + cursor.getLong(1)
                                + "\ntype: " + cursor.getInt(2) + "\nbody: " + cursor.getString(3) + "\n\n");
                    } else {
                        writeVCard(writer, cursor.getLong(0), cursor.getString(1));
                    }
                }
            }
            // getCount equals the number of entries written, since the loop visits every row.
            statusText.setText(getString(R.string.backed_up_to, cursor.getCount(), name, out.getAbsolutePath()));
        } catch (IOException e) {
            statusText.setText(getString(R.string.backup_failed, e.getMessage()));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Writes one vCard 3.0 entry with CRLF line ends: FN from the display name and one TEL line
     * per phone number of the contact, e.g. two numbers give two TEL lines.
     */
    private void writeVCard(Writer writer, long contactId, String displayName) throws IOException {
        writer.write("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:" + displayName + "\r\n");
        // The query is bound by CONTACT_ID, and its cursor closes when the block ends, even when a
        // write throws.
        try (Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{String.valueOf(contactId)}, null)) {
            // A null cursor writes no TEL lines, and the card still ends with END:VCARD.
            while (phones != null && phones.moveToNext()) {
                writer.write("TEL:" + phones.getString(0) + "\r\n");
            }
        }
        writer.write("END:VCARD\r\n");
    }
}
