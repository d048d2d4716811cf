package com.dorravo.feiba.widget.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConstactUtil {

    /**
     * Every phone number in the address book, by contact name (a name with several numbers keeps
     * the last), with spaces and dashes taken out of the numbers.
     */
    public static Map<String, String> getAllCallRecords(Context context) {
        Map<String, String> records = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        if (cursor == null) {
            return records;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (name != null && number != null) {
                    records.put(name, number.replace(" ", "").replace("-", ""));
                }
            }
        } finally {
            cursor.close();
        }
        return records;
    }
}
