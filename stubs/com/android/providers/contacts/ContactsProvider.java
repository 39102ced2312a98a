/*
 * Stand-in for the device's contacts provider (authority "com.android.contacts"), which
 * Robolectric does not have. Two in-memory SQLite tables answer the paths the app reads:
 * "contacts" (ContactsContract.Contacts: _id, display_name) and "data/phones"
 * (CommonDataKinds.Phone: contact_id, data1 = the number). Rows are inserted through the
 * ContentResolver at the same URIs. The start run and the tests register it.
 */
package com.android.providers.contacts;

import android.net.Uri;

import com.android.providers.InMemoryProvider;

public class ContactsProvider extends InMemoryProvider {

    public ContactsProvider() {
        super("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT)",
                "CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT)");
    }

    @Override
    protected String table(Uri uri) {
        return uri.getPath().startsWith("/data/phones") ? "phones" : "contacts";
    }
}
