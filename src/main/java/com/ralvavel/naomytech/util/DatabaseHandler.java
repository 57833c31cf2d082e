/*
 * Wraps a single SQLite table of favourite entries, created on first open and wiped on any version
 * change. Rows are written from a ContentEntity's four fields and read back into new ContentEntity
 * objects. Lookups and deletes match the exact name string.
 */
package com.ralvavel.naomytech.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralvavel.naomytech.entity.ContentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the favourite entries, keyed by name.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String TABLE_FAVORITE = "favorite";

    public DatabaseHandler(Context context) {
        // Version 1; raising it runs onUpgrade on existing installs.
        super(context, "naomytech.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT, category TEXT, icon INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table, so every stored favourite is lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);
        onCreate(db);
    }

    public List<ContentEntity> getFavRow(String name) {
        List<ContentEntity> list = new ArrayList<ContentEntity>();
        // Returns every row whose name equals the argument exactly; an empty list means the name
        // is not a favourite.
        Cursor cursor = getReadableDatabase().query(TABLE_FAVORITE, new String[]{"name", "path", "category", "icon"},
                "name = ?", new String[]{name}, null, null, null);
        // Column indexes 0 to 3 follow the projection order above, not the table order, where
        // index 0 would be id.
        while (cursor.moveToNext()) {
            ContentEntity contentEntity = new ContentEntity(cursor.getString(0), cursor.getString(1), cursor.getString(2));
            contentEntity.setResIcon(cursor.getInt(3));
            list.add(contentEntity);
        }
        cursor.close();
        return list;
    }

    public void AddtoFavorite(ContentEntity contentEntity) {
        ContentValues values = new ContentValues();
        values.put("name", contentEntity.getName());
        values.put("path", contentEntity.getPath());
        values.put("category", contentEntity.getCategory());
        values.put("icon", contentEntity.getResIcon());
        // There is no uniqueness check: adding the same name twice stores two rows, which
        // getFavRow returns and RemoveFav deletes together.
        getWritableDatabase().insert(TABLE_FAVORITE, null, values);
    }

    public void RemoveFav(String name) {
        getWritableDatabase().delete(TABLE_FAVORITE, "name = ?", new String[]{name});
    }
}
