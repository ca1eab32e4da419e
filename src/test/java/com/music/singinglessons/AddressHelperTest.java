/*
 * Robolectric tests for AddressHelper and the database file it keeps in the app's files directory.
 * Each test gets a helper that open() has opened and close() closes afterwards, and dataFile()
 * opens that same file apart from the helper so a test can check or change rows on disk. The tests
 * pin the seeded data: 15 rows over three languages, one listid 0 row per language, update
 * touching a single id, a reopen reusing the file, and a failed copy being thrown away.
 */
package com.music.singinglessons;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class AddressHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AddressHelper helper = new AddressHelper();

    @Before
    public void open() {
        helper.OpenDatabase(context);
    }

    @After
    public void close() {
        helper.close();
    }

    /**
     * Flags 0 opens read-write, so a test can delete rows as well as read them.
     */
    private SQLiteDatabase dataFile() {
        return SQLiteDatabase.openDatabase(context.getFileStreamPath(AddressHelper.DATABASE_NAME).getPath(), null, 0);
    }

    @Test
    public void queryAllReturnsEveryRowOfEveryLanguage() {
        ArrayList<RegionModel> all = helper.queryAll();
        assertEquals(15, all.size());
        assertEquals("Breathing from the diaphragm", all.get(0).getTitle());
        assertEquals("橫膈膜呼吸", all.get(10).getTitle());
    }

    @Test
    public void getProvincesKeepsListidZeroInNumericAreaidOrderWithTitlesCut() {
        ArrayList<RegionModel> provinces = helper.getProvinces();
        assertEquals(3, provinces.size());
        // Titles come back cut to their first two characters, so "Breathing from the diaphragm"
        // gives "Br".
        String[] titles = {"Br", "腹式", "橫膈"};
        for (int i = 0; i < 3; i++) {
            assertEquals("0", provinces.get(i).getListid());
            assertEquals(titles[i], provinces.get(i).getTitle());
        }
    }

    @Test
    public void updateRenamesTheRowWithThatIdAlone() {
        // The id goes in as the string "6". Reading it back as the int 6, with a count of 1, shows
        // that this row alone was renamed.
        helper.update("6", "renamed");
        try (SQLiteDatabase db = dataFile();
             Cursor cursor = db.rawQuery("select id from sqlitelist where name = ?", new String[]{"renamed"})) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(6, cursor.getInt(0));
        }
    }

    @Test
    public void closeThenOpenDatabaseReopensTheExistingFileWithoutCopyingAgain() {
        helper.close();
        try (SQLiteDatabase db = dataFile()) {
            // Drops the five English rows while the helper is closed. Had the reopen copied the
            // file again, queryAll would be back at 15 instead of 10.
            db.delete("sqlitelist", "language = ?", new String[]{"en"});
        }
        helper.OpenDatabase(context);
        assertEquals(10, helper.queryAll().size());
    }

    @Test
    public void aCopyThatFailsPartwayIsNotKeptAndTheNextOpenCopiesAgain() {
        helper.close();
        context.deleteFile(AddressHelper.DATABASE_NAME);
        // The disk fills up inside the table's page, leaving a file that SQLite would still open.
        Context diskFull = new ContextWrapper(context) {
            @Override
            public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
                return new FileOutputStream(getFileStreamPath(name)) {
                    @Override
                    public void write(byte[] b, int off, int len) throws IOException {
                        // Every write that starts at or past byte 6144 fails, so the copy stops
                        // midway and leaves a cut-short file.
                        if (getChannel().position() >= 6144) {
                            throw new IOException("No space left on device");
                        }
                        super.write(b, off, len);
                    }
                };
            }
        };
        // The failed open has to surface as this exception rather than leave the partial file in
        // use.
        assertThrows(SQLiteCantOpenDatabaseException.class, () -> helper.OpenDatabase(diskFull));
        // The normal context must copy again; the first English title proves the table came back
        // whole.
        helper.OpenDatabase(context);
        assertEquals("Breathing from the diaphragm", helper.queryAll().get(0).getTitle());
    }
}
