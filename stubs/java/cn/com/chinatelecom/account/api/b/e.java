/*
 * Part of the stand-in for the carrier number-auth SDK (a sign-in service, not rebuilt here): a
 * task with its time limit. Whoever marks it completed first (the task or its timeout) delivers
 * the one result; callers hold the task's lock around isCompleted and setCompleted.
 */
package cn.com.chinatelecom.account.api.b;

import android.util.Log;

import java.util.TimerTask;

public abstract class e {
    final long timeOut;
    TimerTask timeoutTask;
    private volatile boolean completed;

    public e(long timeOut) {
        this.timeOut = timeOut;
    }

    public abstract void runTask();

    public void timeout() {
        Log.w("CtAuth", "task timed out after " + timeOut + " ms");
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void removeTimeoutTask() {
        if (timeoutTask != null) {
            timeoutTask.cancel();
        }
    }
}
