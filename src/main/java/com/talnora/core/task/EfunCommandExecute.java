/*
 * One shared instance starts each command on a new EfunCommandAsyncTask using the thread-pool
 * executor, so several commands can run at once.
 */
package com.talnora.core.task;

import android.app.Activity;

import com.talnora.core.task.command.abstracts.EfunCommand;

public class EfunCommandExecute {

    private static final EfunCommandExecute INSTANCE = new EfunCommandExecute();

    public static EfunCommandExecute getInstance() {
        return INSTANCE;
    }

    public void asynExecute(Activity activity, EfunCommand command) {
        new EfunCommandAsyncTask(activity, command).asyncExcute();
    }
}
