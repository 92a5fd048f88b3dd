/*
 * Settles one stored pending action by id when its main-thread timer fires after
 * PendingActionManager.schedule posts it. It locks the manager instance, the same monitor held by
 * the manager's synchronized methods, because it reads into and writes through the manager's
 * static database helper and shared record. Depending on the row's status and remaining count, it
 * marks the row finished, lowers the count, or broadcasts the action once the trigger time has
 * passed and then zeroes the count.
 */
package cn.jpush.android.service;

import android.database.Cursor;

import cn.jpush.android.data.PendingActionDbHelper;
import cn.jpush.android.http.Logger;

final class DelayedActionTask implements Runnable {
    /**
     * The owner supplies the monitor, the context and the package name, and recordId picks the
     * database row.
     */
    final PendingActionManager owner;
    final long recordId;

    DelayedActionTask(final PendingActionManager pm, final long rid) {
        this.owner = pm;
        this.recordId = rid;
    }

    @Override
    public final void run() {
        synchronized (this.owner) {
            // The helper is created lazily in case no manager method has run yet; with a null
            // context it stays null and the open call below fails into the empty catch.
            if (PendingActionManager.dbHelper == null && this.owner.context != null)
                PendingActionManager.dbHelper = new PendingActionDbHelper(this.owner.context);

            Cursor cursor = null;
            try {
                PendingActionManager.dbHelper.open(true);

                //先查询，并处理该条数据.更新当前Record对象的值，反映当前的数据。
                cursor = PendingActionManager.dbHelper.queryById(recordId, 0);
                // readRecord overwrites the shared static record, which is why all of this sits
                // inside the owner's monitor.
                PendingActionManager.dbHelper.readRecord(cursor, PendingActionManager.record);
                // With status 1 the row is finished without a broadcast: it is rewritten with
                // count 0 and the third field 1, the same write processRecord makes.
                if (1 == PendingActionManager.record.getStatus()) {

                    Logger.trace();
                    //直接标记为已执行
                    PendingActionManager.dbHelper.update(PendingActionManager.record.getId(),
                            0, 1, 0,
                            PendingActionManager.record.getAction(),
                            PendingActionManager.record.getTriggerTime(),
                            PendingActionManager.record.getCreateTime());
                } else if (PendingActionManager.record.getCount() > 1) {// 立即执行次数大于一次

                    // Example: a stored count of 3 becomes 2 and nothing is broadcast; only a run
                    // that finds count 1 can fire the action.
                    Logger.trace();

                    //次数减一
                    PendingActionManager.dbHelper.update(PendingActionManager.record.getId(),
                            PendingActionManager.record.getCount() - 1, 0, 0,
                            PendingActionManager.record.getAction(),
                            PendingActionManager.record.getTriggerTime(),
                            PendingActionManager.record.getCreateTime());
                } else if (PendingActionManager.record.getCount() == 1) {// 最后一次，只有等到时间到才做.

                    Logger.trace();

                    long currentTime = System.currentTimeMillis();
                    // A timer posted with a delay of triggerTime minus now normally finds this
                    // true; if it runs early, the row is left as it is for a later scan.
                    if (PendingActionManager.record.getTriggerTime() <= currentTime) {
                        this.owner.broadcastAction(this.owner.context,
                                PendingActionManager.record.getAction(),
                                this.owner.packageName, "");

                        //执行完成后，把原来的有效记录直接标识为执行完成. 日期相同.
                        PendingActionManager.dbHelper.update(
                                PendingActionManager.record.getId(),
                                0, 0, 0,
                                PendingActionManager.record.getAction(),
                                PendingActionManager.record.getTriggerTime(),
                                PendingActionManager.record.getCreateTime());// 日期应该不变
                    } else {
                        Logger.trace();
                    }
                } else {
                    Logger.trace();
                }

                // Reached only when no step threw; the finally still closes the cursor on every
                // path.
                PendingActionManager.dbHelper.close();

            } catch (final Exception e) {

            } finally {
                if (cursor != null) cursor.close();
            }
        }
    }
}
