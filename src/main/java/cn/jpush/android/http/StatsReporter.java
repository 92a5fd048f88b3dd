/*
 * Keeps per-event timing statistics in StatsDatabase and later turns them into one JSON report for
 * upload. saveReportEvent keys each row by network type, event code, si and local IP, raising a
 * total count and one of three latency buckets. processReports runs sendReports, which builds
 * header fields from JPushConfig plus summary and detail lists from the database and passes them
 * to JsonFileCache.uploadObject, then runs clearOldReports. The three methods that touch the
 * database are static synchronized and share the class lock.
 */
package cn.jpush.android.http;

import android.content.Context;
import android.database.Cursor;

import cn.jpush.android.JPushConfig;
import cn.jpush.android.data.StatRecord;
import cn.jpush.android.data.StatsDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatsReporter {

    /**
     * Decoded once at class load; JSON keys and log fragments are read by fixed index, so the
     * order of the entries matters.
     */
    private static final String[] STRINGS;

    // Decodes the obfuscated string table.
    static {
        String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "" };
        STRINGS = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            do {
                int key;
                // Same position-cycling XOR as in FileUtils, with a different set of five keys.
                switch (pos % 5) {
                    case 0:
                        key = 92;
                        break;
                    case 1:
                        key = 106;
                        break;
                    case 2:
                        key = 85;
                        break;
                    case 3:
                        key = 32;
                        break;
                    default:
                        key = 90;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            } while (pos < chars.length);
            STRINGS[index] = new String(chars).intern();
        }
    }

    /**
     * Detail form: the five summary fields plus a nested object holding the fast, medium and slow
     * counts; if a put throws, the object keeps only the keys added before it.
     */
    private static JSONObject recordToJson(StatRecord record) {
        JSONObject json = new JSONObject();
        try {
            json.put(STRINGS[6], record.getCarrier());
            json.put(STRINGS[2], record.getSi());
            json.put(STRINGS[7], record.getIp());
            json.put(STRINGS[5], record.getEventCode());
            json.put(STRINGS[1], record.getCount());
            JSONObject statAttrObj = new JSONObject();
            statAttrObj.put(STRINGS[0], record.getFastCount());
            statAttrObj.put(STRINGS[4], record.getMediumCount());
            statAttrObj.put(STRINGS[8], record.getSlowCount());
            json.put(STRINGS[3], statAttrObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * clearOldReports runs after sendReports even when reporting is disabled or sending failed,
     * and the class lock is released between the two calls.
     */
    public static void processReports(Context context) {
        if (context == null)
            return;

        sendReports(context);
        clearOldReports(context);
    }

    public synchronized static void saveReportEvent(Context context,
            int eventCode, long elapse, int pn) {
        Logger.info();
        String carrier = PushUtils.getNetworkType(context);
        String si = JPushConfig.getSi() == null ? ""
                : JPushConfig.getSi();
        // The parts are joined with empty separators, so the key is their direct concatenation.
        String msgId = carrier + "" + eventCode + "" + si + "" + PushUtils.getLocalIpAddress();
        new StringBuilder(STRINGS[11]).append(msgId).append(STRINGS[9]).append(elapse);
        Logger.debug();

        // Buckets count only when pn is zero: elapse 800 is fast, 2500 medium, 3001 slow; any
        // other pn leaves all three false, so only count and pn grow.
        boolean range1, range3, range8;
        range1 = range3 = range8 = false;
        if (pn == 0) {
            range1 = (elapse <= 1000);
            range3 = (elapse > 1000 && elapse <= 3000);
            range8 = (elapse > 3000);
        }

        StatsDatabase db = StatsDatabase.getInstance(context);

        if (db == null)
            return;

        // When open fails, the method returns without calling close.
        boolean isOpen = db.open(true);
        if (!isOpen) {
            Logger.error();
            return;
        } else {
            // Read-modify-write under the class lock, so two concurrent calls cannot lose an
            // increment; for example, a stored count of 4 and fast count of 2, updated with elapse
            // 500 and pn 0, become count 5 and fast 3.
            if (db.contains(msgId)) {
                new StringBuilder(STRINGS[10]).append(msgId).append(STRINGS[13]);
                Logger.info();
                Cursor cursor = null;
                try {
                    cursor = db.query(msgId);

                    if (cursor == null) {
                        Logger.warn();
                    }
                    StatRecord record = db.readRecord(cursor);
                    if (record != null) {
                        // The extra count is carried over unchanged.
                        db.update(msgId, carrier, si, PushUtils.getLocalIpAddress(), eventCode + "",
                                record.getPn() + pn, 1 + record.getCount(),
                                range1 ? 1 + record.getFastCount() : record.getFastCount(),
                                range3 ? 1 + record.getMediumCount() : record.getMediumCount(),
                                range8 ? 1 + record.getSlowCount() : record.getSlowCount(),
                                0 + record.getExtraCount());
                    } else {
                        Logger.warn();
                    }
                } catch (Exception e) {
                    // a failed update is skipped silently
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

            } else {
                new StringBuilder(STRINGS[10]).append(msgId).append(STRINGS[12]);
                Logger.info();
                // A new row starts with count 1, and when pn is zero exactly one bucket is set to
                // 1.
                db.insert(msgId, carrier, si, PushUtils.getLocalIpAddress(), eventCode + "", pn,
                        1, range1 ? 1 : 0, range3 ? 1 : 0, range8 ? 1 : 0, 0);
            }
        }

        db.close();
    }

    private static JSONObject recordToSummaryJson(StatRecord record) {
        JSONObject json = new JSONObject();
        try {
            json.put(STRINGS[6], record.getCarrier());
            json.put(STRINGS[2], record.getSi());
            json.put(STRINGS[7], record.getIp());
            json.put(STRINGS[5], record.getEventCode());
            json.put(STRINGS[1], record.getCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    private synchronized static void sendReports(Context context) {
        if (!JPushConfig.isReportEnabled())
            return;

        JSONObject report = new JSONObject();
        StatsDatabase db = StatsDatabase.getInstance(context);

        Cursor cursor = null;
        try {
            report.put(STRINGS[22],
                    JPushConfig.getAppKey());
            report.put(STRINGS[20], STRINGS[15]);
            // A new SimpleDateFormat on each call avoids sharing that class, which is not
            // thread-safe, across threads.
            report.put(STRINGS[18], (new SimpleDateFormat(
                    STRINGS[19])).
                    format(new Date(JPushConfig.getReportStartTime())));

            boolean isOpen = db.open(false);
            if (!isOpen) {
                Logger.error();
                return;
            }

            // getReportTime is called once with each flag, and each result is stored under its own
            // key.
            report.put(STRINGS[17], db.getReportTime(true));
            report.put(STRINGS[21], db.getReportTime(false));

            JSONArray summaryList = new JSONArray();
            cursor = db.querySummary();
            if (cursor != null) {
                // The row is read before moveToNext, so this relies on querySummary returning a
                // cursor already on its first row; rows with no record or an empty msgId are
                // skipped.
                do {
                    StatRecord record = db.readRecord(cursor);
                    if (record != null && !StringUtils.isEmpty(record.getMsgId())) {
                        summaryList.put(recordToSummaryJson(record));
                    } else {
                        Logger.debug();
                    }
                } while (cursor.moveToNext());
                // Closed here because the variable is reused for the detail query; the finally
                // block covers whichever cursor was open when an exception broke out.
                cursor.close();
            }
            report.put(STRINGS[14], summaryList);

            JSONArray detailList = new JSONArray();
            cursor = db.queryDetails();
            if (cursor != null) {
                do {
                    StatRecord record = db.readRecord(cursor);
                    if (record != null && !StringUtils.isEmpty(record.getMsgId())) {
                        detailList.put(recordToJson(record));
                    } else {
                        Logger.debug();
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }
            report.put(STRINGS[16], detailList);

            // Closed before the upload; the finally block closes the database again on every path.
            db.close();
            //send
            JsonFileCache.uploadObject(context, report);
        } catch (JSONException e) {
            Logger.error();
            e.printStackTrace();
        } catch (Exception e) {
            Logger.error();
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Opens with the same flag as saveReportEvent before calling clear.
     */
    private synchronized static void clearOldReports(Context context) {
        StatsDatabase db = StatsDatabase.getInstance(context);

        if (db != null) {
            db.open(true);
            db.clear();
            db.close();
        }
    }

}
