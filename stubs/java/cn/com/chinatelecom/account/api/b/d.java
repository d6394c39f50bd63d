/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): runs
 * a task on a worker thread and calls its timeout() when its time is out, unless it completed.
 */
package cn.com.chinatelecom.account.api.b;

import java.util.Timer;
import java.util.TimerTask;

public class d {
    private static final Timer TIMER = new Timer("ct-timeout", true);

    public void a(final e task) {
        task.timeoutTask = new TimerTask() {
            public void run() {
                if (!task.isCompleted()) {
                    task.timeout();
                }
            }
        };
        TIMER.schedule(task.timeoutTask, Math.max(0, task.timeOut));
        Thread worker = new Thread(new Runnable() {
            public void run() {
                task.runTask();
            }
        }, "ct-task");
        worker.setDaemon(true);
        worker.start();
    }
}
