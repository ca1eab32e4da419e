/*
 * Copies a bundled SQLite file from the raw resources into app-private storage on first use, opens
 * it, and turns rows of the sqlitelist table into RegionModel lists. OpenDatabase must run before
 * any query or update, because those methods read myDataBase directly; close releases the handle
 * and clears the field so a later OpenDatabase reopens it. Query results pass through
 * parseChatCursorToList, which reads columns by the names in ChatRoomsColumns.
 */
package com.music.singinglessons;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * @Description 将 raw 资源中的数据库文件复制为名称为 DATABASE_NAME 的文件并从中获取数据
 */
public class AddressHelper {
    /**
     * Open handle set by OpenDatabase and cleared by close; the query and update methods use it
     * without their own null check.
     */
    private SQLiteDatabase myDataBase;
    public static final String DATABASE_NAME = "data";
    /**
     * 表的名称
     */
    private static final String TABLE_Province = "sqlitelist";
    private final static int DATABASE_VERSION = 1;

    /**
     * Copies only when the file is absent, so an existing copy is kept as it is, whatever its
     * content.
     */
    private void initAddressDB(Context context) {
        File file = context.getFileStreamPath(AddressHelper.DATABASE_NAME);
        if (!file.exists()) {

            InputStream is = context.getResources().openRawResource(R.raw.data);
            int length = -1;
            byte[] buffer = new byte[512];
            FileOutputStream fos = null;
            try {
                fos = context.openFileOutput(AddressHelper.DATABASE_NAME,
                        Context.MODE_PRIVATE);
                // read returns -1 at end of stream, which ends the loop; a 1300-byte file is
                // copied as 512, 512, then 276 bytes.
                while ((length = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                    fos.flush();
                }
            } catch (FileNotFoundException e) {
                // Copy errors are logged. A copy that fails partway is deleted, so OpenDatabase
                // throws and a later call copies again.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                context.deleteFile(AddressHelper.DATABASE_NAME);
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 打开数据库文件，不存在时先从 raw 资源复制
     *
     * @param context
     */
    public synchronized void OpenDatabase(Context context) {
        // Repeat calls while the handle is open do nothing; after close, the file is checked and
        // the database reopened.
        if (myDataBase == null || !myDataBase.isOpen()) {
            initAddressDB(context);
            // NO_LOCALIZED_COLLATORS without OPEN_READONLY opens the file read-write, which update
            // needs; if the file is missing, this call throws.
            myDataBase = SQLiteDatabase.openDatabase(context
                            .getFileStreamPath(AddressHelper.DATABASE_NAME)
                            .getAbsolutePath(), null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }
    }

    /**
     * 关闭数据库
     */
    public synchronized void close() {
        if (myDataBase != null) {
            myDataBase.close();
            myDataBase = null;
        }
    }

    /**
     * 获取所有省
     *
     * @return 返回一个Province的元素集合
     */
    public ArrayList<RegionModel> getProvinces() {
        ArrayList<RegionModel> pros = new ArrayList<RegionModel>();
        Cursor mCursor = null;
        try {
            // Selects only rows whose listid is the string 0, sorted numerically by areaid, so 10
            // comes after 9 rather than after 1.
            mCursor = myDataBase.query(TABLE_Province,
                    new String[]{ChatRoomsColumns.listid,
                            ChatRoomsColumns.title}, ChatRoomsColumns.listid + "=?",
                    new String[]{"0"}, null, null,
                    "cast(areaid as int)");
            if (mCursor != null) {
                while (mCursor.moveToNext()) {
                    RegionModel address = new RegionModel();
                    address.setListid(mCursor.getString(0));
                    // Titles are cut to their first two characters, so "Singing" becomes "Si".
                    address.setTitle(formatString(mCursor.getString(1), 2));
                    pros.add(address);
                }
            }
        } catch (Exception e) {
            // Any failure, including a null title reaching formatString, stops the loop and
            // returns the rows gathered so far.
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return pros;
    }


    public ArrayList<RegionModel> queryLanguage(String language) {
        Log.e("tag",language);
        ArrayList<RegionModel> list = new ArrayList<RegionModel>();
        String sql = "select * from sqlitelist "
                + "where language=?";
        // The language value is bound to the placeholder and matched as a literal; MainActivity
        // passes en, zh or zh-tw.
        Cursor cursor = myDataBase.rawQuery(sql, new String[]{language});
        try {
            list = parseChatCursorToList(cursor);
        } catch (Exception e) {
        }
        return list;

    }
    public ArrayList<RegionModel> queryAll() {
        ArrayList<RegionModel> list = new ArrayList<RegionModel>();
        // Reads all columns of all rows, in the order the database returns them; the full list is
        // logged after parsing.
        Cursor cursor = myDataBase.query(TABLE_Province, null,null,null,null,null,null);
        try {
            list = parseChatCursorToList(cursor);
            Log.e("tag","alldata"+list.toString());
        } catch (Exception e) {
        }
        return list;

    }
    /**
     * Every row starts with opened false. The cursor is closed here, so callers must not reuse
     * it.
     */
    public ArrayList<RegionModel> parseChatCursorToList(Cursor cursor) {
        ArrayList<RegionModel> chatListModels = new ArrayList<RegionModel>();
        // Columns are looked up by name on each row, so the cursor must include listid, title,
        // descriptor and language.
        while (cursor.moveToNext()) {
            RegionModel regionModel = new RegionModel();
            if (cursor != null && cursor.getCount() != 0) {
                regionModel.setListid(cursor.getString(cursor.getColumnIndex(ChatRoomsColumns.listid)));
                regionModel.setTitle(cursor.getString(cursor.getColumnIndex(ChatRoomsColumns.title)));
                regionModel.setDescriptor(cursor.getString(cursor.getColumnIndex(ChatRoomsColumns.descriptor)));
                regionModel.setLanguage(cursor.getString(cursor.getColumnIndex(ChatRoomsColumns.language)));
                regionModel.setOpened(false);
                chatListModels.add(regionModel);

            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return chatListModels;
    }

    /**
     * Binds name, then _id, in the order of the two placeholders; synchronized with open and close
     * on this instance.
     */
    public synchronized void update(String _id, String name) {
        String sql = "update sqlitelist " + "set name = ?"
                + " where id= ?";
        myDataBase.execSQL(sql, new Object[]{name, _id});
    }


    /**
     * 格式化字符串
     *
     * @return 返回fotmat格式后的字符串
     */
    private String formatString(String oldStr, int cutLength) {
        // Keeps at most cutLength characters; with 2, a 7-character string gives its first 2, and
        // one of 2 or fewer comes back unchanged.
        return oldStr.length() > cutLength ? oldStr.substring(0, cutLength)
                : oldStr;
    }
}
