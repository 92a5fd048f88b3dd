/*
 * Stores pending actions in a database and fires each one as an ordered broadcast when its trigger
 * time arrives. saveAndSchedule writes a row and sets a main-thread timer if the row is due within
 * five minutes. runAsync starts a background scan that broadcasts rows already due and sets timers
 * for rows due soon. Each timer runs a DelayedActionTask that settles its row. All database work
 * goes through a static helper and one shared scratch record, guarded by this instance's monitor.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.data.PendingAction;
import cn.jpush.android.data.PendingActionDbHelper;
import cn.jpush.android.data.PendingActionRecord;
import cn.jpush.android.http.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PendingActionManager {

    /**
     * decode combines KEY with the entries to produce STRINGS, which supplies every log tag,
     * message, intent action and extra key by index.
     */
    private static final int[] KEY = {37, 20, 125, 58, 125};

    private static final String[] STRINGS;

    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            decoded[n] = decode(encoded[n]);
        }
        STRINGS = decoded;
    }

    /**
     * Built at most once under lock; later callers get the same instance and keep the first
     * caller's context.
     */
    private static PendingActionManager instance = null;
    private Handler handler = null;

    Context context = null;
    String packageName = "";

    /**
     * With a single worker, scans queued by runAsync run one at a time in the order they were
     * submitted.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    static PendingActionDbHelper dbHelper = null;
    /**
     * This is scratch space that every readRecord call overwrites, so it is valid only until the
     * next read made under the monitor.
     */
    static PendingActionRecord record = new PendingActionRecord();

    private static Object lock = new Object();

    // 按位置循环异或解码字符串
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        int n = 0;
        do {
            // Each char is XORed with KEY at index n mod 5, so the key repeats every five
            // characters.
            cs[n] = (char) (cs[n] ^ KEY[n % 5]);
            n++;
        } while (n < cs.length);
        return new String(cs).intern();
    }

    private PendingActionManager(Context context) {
        Logger.trace();
        this.handler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.packageName = this.context.getPackageName();
    }

    public static PendingActionManager getInstance(Context context) {
        Logger.trace();
        synchronized (lock) {
            if (instance == null) {
                instance = new PendingActionManager(context);
            }
        }
        return instance;
    }

    /**
     * A negative id is logged and dropped; with no handler nothing is posted.
     */
    private synchronized void schedule(long id, long delay) {
        Logger.trace();
        if (id < 0) {
            Logger.error();
            return;
        }

        if (this.handler != null) {
            Runnable r = new DelayedActionTask(this, id);
            // An overdue trigger gives a zero or negative delay and is posted to run as soon as
            // the main looper can.
            if (delay <= 0) {
                Logger.trace();
                this.handler.post(r);
                return;
            } else {
                new StringBuilder(STRINGS[0]).append(delay);
                Logger.trace();
                this.handler.postDelayed(r, delay);
                return;
            }
        }
    }

    final void broadcastAction(Context c, String action, String from, String media) {
        Logger.trace();

        Intent intent = new Intent(STRINGS[11]);
        intent.putExtra(STRINGS[9], media);
        intent.putExtra(STRINGS[8], from);
        intent.putExtra(STRINGS[7], action);
        intent.putExtra(STRINGS[10], 1);
        // The package name is used as both the category and the prefix of the required receiver
        // permission, so only holders of that permission receive the ordered broadcast.
        intent.addCategory(from);
        c.sendOrderedBroadcast(intent,
                new StringBuilder(from).append(STRINGS[6]).toString());
        Logger.trace();
    }

    final synchronized void dispatchPending(Context c) {
        Logger.trace();
        Cursor cursor = null;
        try {
            if (dbHelper == null) dbHelper = new PendingActionDbHelper(c);//初始化一个DB辅助

            dbHelper.open(true);

            long currentTime = System.currentTimeMillis();
            // 先把到时间的执行，并同步更新数据
            cursor = dbHelper.queryDue(1, currentTime);
            if (cursor.moveToFirst()) {
                // 解析到时间的所有数据，并执行
                do {
                    dbHelper.readRecord(cursor, record); // 更新当前Record对象的值，反映当前的数据
                    String action = record.getAction();
                    broadcastAction(c, action, packageName, "");

                    // 更新数据记录
                    dbHelper.update(record.getId(), 0, 0, 0,
                            record.getAction(), record.getTriggerTime(), record.getCreateTime()); // 日期应该不变
                } while (cursor.moveToNext());
            }

            dbHelper.close();

        } catch (Exception e) {
            Logger.warn(STRINGS[3], new StringBuilder(STRINGS[13]).append(e.getMessage()).toString());
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Marks the row finished without broadcasting by writing count 0 and third field 1.
     * DelayedActionTask will then skip it through its status-1 branch.
     */
    public final synchronized boolean processRecord(Context c, long id) {
        Logger.debug(STRINGS[3], STRINGS[1]);
        if (dbHelper == null) dbHelper = new PendingActionDbHelper(c);//初始化一个DB辅助

        Cursor cursor = null;
        try {
            dbHelper.open(true);

            cursor = dbHelper.queryById(id, 0);
            dbHelper.readRecord(cursor, record); // 更新当前Record对象的值，反映当前的数据
            if (record.getCount() > 0) {
                new StringBuilder(STRINGS[2]).append(record.getCount());
                Logger.trace();
                dbHelper.update(id, 0, 1,
                        0, record.getAction(), record.getTriggerTime(), record.getCreateTime());
            }

            dbHelper.close();
        } catch (Exception e) {

        } finally {
            if (cursor != null) cursor.close();
        }

        // Returns true even when the row is missing or a database error was swallowed.
        return true;
    }

    public final synchronized boolean saveAndSchedule(Context c,
                                                      PendingAction data) {
        Logger.debug(STRINGS[3], STRINGS[12]);
        long currentTime = System.currentTimeMillis();
        // The remaining time is taken before any database work. Example: a trigger 120000 ms ahead
        // gives remain 120000.
        long remain = data.getTriggerTime() - currentTime;
        // The result only affects logging; saving and scheduling go ahead either way.
        boolean isForegroundRunning = PushServiceHelper.isBlocked(c);
        if (isForegroundRunning) {
            Logger.trace();
        }

        if (dbHelper == null) dbHelper = new PendingActionDbHelper(c);//初始化一个DB辅助

        Cursor cursor = null;
        try {
            dbHelper.open(true);

            // 更新当前Record对象的值，反映当前的数据
            cursor = dbHelper.queryById(data.getId(), 0);
            dbHelper.readRecord(cursor, record);

            // If the id read back differs from the one being saved, no matching row was found and
            // one is inserted. Otherwise the existing row is reset to count 1 with a fresh
            // creation time.
            if (record.getId() != data.getId()) {
                dbHelper.insert(data.getId(),
                        1, 0, 0, data.getAction(), data.getTriggerTime(), currentTime);
            } else {
                dbHelper.update(data.getId(),
                        1, 0, 0, data.getAction(), data.getTriggerTime(), currentTime);
            }
            dbHelper.close();
        } catch (Exception e) {
        } finally {
            if (cursor != null) cursor.close();
        }

        // 保存完自动启动一个定时
        if (remain < 300000L) {
            // Only triggers less than 300000 ms away get a timer now. A trigger 10 minutes ahead
            // is stored only and gets a timer from a later scheduleExpiring scan once it falls
            // inside the window.
            schedule(data.getId(), remain);
        }

        return true;
    }

    public final synchronized void cleanupExpired(Context c) {
        Logger.debug(STRINGS[3], STRINGS[4]);

        if (dbHelper == null) dbHelper = new PendingActionDbHelper(c);//初始化一个DB辅助

        // There is no try here, so any database exception reaches the caller.
        dbHelper.open(true);
        if (dbHelper.deleteExpired()) Logger.trace();

        dbHelper.close();
    }

    public final synchronized void scheduleExpiring(Context c) {
        Logger.trace();
        try {
            if (dbHelper == null) dbHelper = new PendingActionDbHelper(c);//初始化一个DB辅助

            Cursor cursor = null;
            try {
                // This is the only place that opens with false; the scan reads rows and writes
                // none.
                dbHelper.open(false);
                long currentTime = System.currentTimeMillis();
                // 查出五分钟内到期的数据
                cursor = dbHelper.queryUpcoming(currentTime, 300000L);
                if (cursor.moveToFirst()) {
                    // 解析到时间的所有数据
                    do {
                        dbHelper.readRecord(cursor, record); // 更新当前Record对象的值，反映当前的数据
                        // The delay is measured from a single currentTime taken before the query,
                        // so every row found in this scan uses the same reference time.
                        schedule(record.getId(),
                                record.getTriggerTime() - currentTime);
                    } while (cursor.moveToNext());
                }
                dbHelper.close();
            } catch (Exception e) {
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            // This outer catch covers failures outside the inner try, such as building the helper;
            // errors inside the inner try are swallowed there.
            new StringBuilder(STRINGS[5]).append(e);
            Logger.trace();
            e.printStackTrace();
        }
    }

    public final void runAsync(Context c) {
        Logger.trace();
        // Returns at once; the scan runs on the executor thread while each timer it sets runs
        // later on the main looper.
        executor.execute(new PendingScanTask(this, c));
    }
}
