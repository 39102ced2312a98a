/*
 * Stand-in for the device's SMS provider (authority "sms", content://sms), which Robolectric does
 * not have. One in-memory SQLite table "sms" with the Telephony.Sms columns the app reads
 * (address, date, type, body) answers its queries; rows are inserted through the ContentResolver
 * at content://sms. The start run and the tests register it.
 */
package com.android.providers.telephony;

import android.net.Uri;

import com.android.providers.InMemoryProvider;

public class SmsProvider extends InMemoryProvider {

    public SmsProvider() {
        super("CREATE TABLE sms (_id INTEGER PRIMARY KEY, address TEXT, date INTEGER, type INTEGER, body TEXT)");
    }

    @Override
    protected String table(Uri uri) {
        return "sms";
    }
}
