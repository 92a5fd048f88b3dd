/*
 * Does the background scan queued by runAsync: it first broadcasts the stored actions already due,
 * then sets timers for those due within five minutes.
 */
package cn.jpush.android.service;

import android.content.Context;

final class PendingScanTask implements Runnable {
    final PendingActionManager owner;

    final Context context;

    PendingScanTask(final PendingActionManager pm, final Context c) {
        this.owner = pm;
        this.context = c;
    }

    @Override
    public final void run() {

        // 马上检查有没有需要马上执行的任务
        this.owner.dispatchPending(this.context);

        // 设置定时，在五分钟内到期的自动执行

        this.owner.scheduleExpiring(this.context);
    }
}
