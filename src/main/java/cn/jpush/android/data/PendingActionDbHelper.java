/*
 * SQLite store of scheduled actions. open must be called before any query, insert, update or
 * delete, because they all use the db field it sets. Queries return cursors sorted by
 * trigger_time, and readRecord copies the current row into a reusable PendingActionRecord.
 */
package cn.jpush.android.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The pending actions, one row each: how many runs are left (count), whether it ran (status), the action,
 * when it is due and when it was saved.
 */
public class PendingActionDbHelper extends SQLiteOpenHelper {
	private static final String TABLE = "pending_action";
	private SQLiteDatabase db;

	public PendingActionDbHelper(Context context) {
		super(context, "jpush_pending.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// flag is stored and matched by queryById, but readRecord never copies it.
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, count INTEGER, status INTEGER, flag INTEGER,"
				+ " action TEXT, trigger_time INTEGER, create_time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change discards every saved action.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	public void open(boolean writable) {
		db = writable ? getWritableDatabase() : getReadableDatabase();
	}

	private Cursor select(String where, Object... args) {
		// query binds only String[], so every argument becomes text. With INTEGER columns, SQLite
		// converts the text back to a number for the comparison.
		String[] values = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			values[i] = String.valueOf(args[i]);
		}
		return db.query(TABLE, null, where, values, null, null, "trigger_time");
	}

	public Cursor queryById(long id, int flag) {
		return select("_id = ? AND flag = ?", id, flag);
	}

	// the actions with runs left that are due by now
	public Cursor queryDue(int count, long now) {
		// The caller picks the minimum count, and both bounds are inclusive: with count 1 and now
		// 5000, a row with count 1 and trigger_time 5000 matches.
		return select("count >= ? AND trigger_time <= ?", count, now);
	}

	// the actions with runs left that fall due within the window
	public Cursor queryUpcoming(long now, long window) {
		// now is excluded and now + window included. With now 1000 and window 500, trigger times
		// 1001 to 1500 match.
		return select("count > 0 AND trigger_time > ? AND trigger_time <= ?", now, now + window);
	}

	/** copies the cursor's row into the record; an empty cursor leaves it without id. */
	public void readRecord(Cursor cursor, PendingActionRecord record) {
		// Moves the cursor only when it has not been positioned yet, so a row the caller stepped
		// to is read where it stands. An empty cursor resets the record, so getId returns -1.
		if (cursor.isBeforeFirst() && !cursor.moveToFirst()) {
			record.id = -1;
			record.action = null;
			record.count = record.status = 0;
			record.triggerTime = record.createTime = 0;
			return;
		}
		record.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
		record.count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
		record.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
		record.action = cursor.getString(cursor.getColumnIndexOrThrow("action"));
		record.triggerTime = cursor.getLong(cursor.getColumnIndexOrThrow("trigger_time"));
		record.createTime = cursor.getLong(cursor.getColumnIndexOrThrow("create_time"));
	}

	private static ContentValues values(int count, int status, int flag, String action, long triggerTime,
			long createTime) {
		ContentValues values = new ContentValues();
		values.put("count", count);
		values.put("status", status);
		values.put("flag", flag);
		values.put("action", action);
		values.put("trigger_time", triggerTime);
		values.put("create_time", createTime);
		return values;
	}

	public long insert(long id, int count, int status, int flag, String action, long triggerTime, long createTime) {
		ContentValues values = values(count, status, flag, action, triggerTime, createTime);
		values.put("_id", id);
		// CONFLICT_REPLACE makes insert an upsert: a row with the same _id is replaced. Returns
		// the row id, or -1 on error.
		return db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public int update(long id, int count, int status, int flag, String action, long triggerTime, long createTime) {
		// Returns the number of rows changed, 0 when no row has this id. Unlike insert, update
		// never creates a row.
		return db.update(TABLE, values(count, status, flag, action, triggerTime, createTime), "_id = ?",
				new String[] { String.valueOf(id) });
	}

	// drops the actions that have no runs left and whose time has passed
	public boolean deleteExpired() {
		// Only rows whose trigger_time is strictly before now are deleted. Returns true when at
		// least one row was removed.
		return db.delete(TABLE, "count <= 0 AND trigger_time < ?",
				new String[] { String.valueOf(System.currentTimeMillis()) }) > 0;
	}
}
