/*
 * Opens the favorites SQLite database named in Constant, where each row copies one Content's
 * fields and is matched by its magazine id. insertItem, removeItem and isThere each get the
 * writable or readable database on demand. onUpgrade drops and recreates the table, so changing
 * the version clears stored favorites.
 */
package com.prirorio.worldmagazines;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {


    public DBHelper(Context context) {
        super(context, Constant.dbName, null, Constant.dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(Constant.dbCreate);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL(Constant.dbDelete);
        onCreate(sqLiteDatabase);
    }

    /**
     * Returns true whatever insert reports. The table has no unique constraint on id, so inserting
     * the same id twice stores two rows.
     */
    public boolean insertItem(int id,String name,String mUrl, String wUrl, int photo){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("name", name);
        contentValues.put("mUrl", mUrl);
        contentValues.put("wUrl",wUrl);
        contentValues.put("photo",photo);
        db.insert(Constant.favTableName, null, contentValues);
        return true;
    }

    public boolean removeItem(int id){
        SQLiteDatabase db = this.getWritableDatabase();
       // Deletes every row with this id, duplicates included, and returns true when at least one
       // row was removed.
       return db.delete(Constant.favTableName, "id = ?", new String[]{Integer.toString(id)}) != 0;
    }

    public boolean isThere(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts matching rows instead of reading them; a count of one or more means the id is a
        // favorite.
        return DatabaseUtils.queryNumEntries(db, Constant.favTableName, "id = ?", new String[]{Integer.toString(id)}) >= 1;
    }


}
