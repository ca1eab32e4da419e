/*
 * Column names for the sqlitelist table, used by AddressHelper in queries and cursor reads.
 */
package com.music.singinglessons;

import android.provider.BaseColumns;

public class ChatRoomsColumns implements BaseColumns
{
    public static final String listid = "listid";
    public static final String title = "title";
    public static final String descriptor = "descriptor";
    public static final String language = "language";
}
