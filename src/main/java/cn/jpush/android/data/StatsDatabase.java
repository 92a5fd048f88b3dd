/*
 * Process-wide singleton SQLite store for event statistics. open must succeed before any query or
 * write, because they use the db field it sets; it returns false instead of throwing when the
 * database cannot be opened. Each query hands back a cursor already on its first row, or null,
 * ordered by the time column that insert stamps. readRecord turns that row into a StatRecord, and
 * the caller closes the cursor.
 */
package cn.jpush.android.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The event statistics waiting to be reported, one row per kind of event (msg_id). Rows with a pn count
 * are summaries; the others carry the timings (details).
 */
public class StatsDatabase extends SQLiteOpenHelper {
	private static final String TABLE = "stats";
	/**
	 * Order matters: readRecord reads by position, and values() pairs these names with its row
	 * array by index, so all three must change together. time is left out and written only by
	 * insert.
	 */
	private static final String[] COLUMNS = { "msg_id", "carrier", "si", "ip", "event_code", "pn", "count",
			"fast_count", "medium_count", "slow_count", "extra_count" };
	private static StatsDatabase instance;
	private SQLiteDatabase db;

	private StatsDatabase(Context context) {
		super(context, "jpush_stats.db", null, 1);
	}

	public static synchronized StatsDatabase getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context, so the singleton holds no activity.
			instance = new StatsDatabase(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (msg_id TEXT PRIMARY KEY, carrier TEXT, si TEXT, ip TEXT,"
				+ " event_code TEXT, pn INTEGER, count INTEGER, fast_count INTEGER, medium_count INTEGER,"
				+ " slow_count INTEGER, extra_count INTEGER, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A version change deletes all unreported stats.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	public boolean open(boolean writable) {
		try {
			db = writable ? getWritableDatabase() : getReadableDatabase();
			return true;
		} catch (SQLiteException e) {
			return false;
		}
	}

	// a cursor on the first row found, or null
	private Cursor first(String where, String... args) {
		Cursor cursor = db.query(TABLE, COLUMNS, where, args, null, null, "time");
		// The caller owns a returned cursor and must close it. An empty result is closed here and
		// gives null.
		if (cursor.moveToFirst()) {
			return cursor;
		}
		cursor.close();
		return null;
	}

	public boolean contains(String msgId) {
		// Only existence matters, so the cursor is closed at once.
		Cursor cursor = query(msgId);
		if (cursor == null) {
			return false;
		}
		cursor.close();
		return true;
	}

	public Cursor query(String msgId) {
		return first("msg_id = ?", msgId);
	}

	public Cursor querySummary() {
		// With no arguments, the varargs become an empty array.
		return first("pn > 0");
	}

	public Cursor queryDetails() {
		return first("pn = 0");
	}

	public StatRecord readRecord(Cursor cursor) {
		// Reads by column position, which matches COLUMNS because first() always queries with that
		// array.
		if (cursor == null || cursor.isBeforeFirst() || cursor.isAfterLast()) {
			return null;
		}
		StatRecord record = new StatRecord();
		record.msgId = cursor.getString(0);
		record.carrier = cursor.getString(1);
		record.si = cursor.getString(2);
		record.ip = cursor.getString(3);
		record.eventCode = cursor.getString(4);
		record.pn = cursor.getInt(5);
		record.count = cursor.getInt(6);
		record.fastCount = cursor.getInt(7);
		record.mediumCount = cursor.getInt(8);
		record.slowCount = cursor.getInt(9);
		record.extraCount = cursor.getInt(10);
		return record;
	}

	private static ContentValues values(String msgId, String carrier, String si, String ip, String eventCode, int pn,
			int count, int fastCount, int mediumCount, int slowCount, int extraCount) {
		Object[] row = { msgId, carrier, si, ip, eventCode, pn, count, fastCount, mediumCount, slowCount, extraCount };
		ContentValues values = new ContentValues();
		for (int i = 0; i < COLUMNS.length; i++) {
			// Every value is stored as text, counts included, and INTEGER columns convert numeric
			// text back. A null msgId becomes the string "null".
			values.put(COLUMNS[i], String.valueOf(row[i]));
		}
		return values;
	}

	public long insert(String msgId, String carrier, String si, String ip, String eventCode, int pn, int count,
			int fastCount, int mediumCount, int slowCount, int extraCount) {
		ContentValues values = values(msgId, carrier, si, ip, eventCode, pn, count, fastCount, mediumCount, slowCount,
				extraCount);
		// time is set only here and never by update, so a row keeps its first insert time and its
		// place in the query order.
		values.put("time", System.currentTimeMillis());
		// msg_id is the primary key, so inserting an existing id fails and returns -1. An existing
		// row needs update.
		return db.insert(TABLE, null, values);
	}

	public int update(String msgId, String carrier, String si, String ip, String eventCode, int pn, int count,
			int fastCount, int mediumCount, int slowCount, int extraCount) {
		// Rewrites every column except time for the row with this msg_id. Returns 0 when no such
		// row exists.
		return db.update(TABLE,
				values(msgId, carrier, si, ip, eventCode, pn, count, fastCount, mediumCount, slowCount, extraCount),
				"msg_id = ?", new String[] { msgId });
	}

	/** when the first (or else the last) event now kept was counted, 0 with none. */
	public long getReportTime(boolean first) {
		Cursor cursor = db.rawQuery("SELECT " + (first ? "MIN" : "MAX") + "(time) FROM " + TABLE, null);
		try {
			// MIN or MAX over an empty table is NULL, which getLong reads as 0.
			return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
		} finally {
			cursor.close();
		}
	}

	public void clear() {
		// Deletes every row, summaries and details alike.
		db.delete(TABLE, null, null);
	}
}
