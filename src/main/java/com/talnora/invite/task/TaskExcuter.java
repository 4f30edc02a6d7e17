package com.talnora.invite.task;

import android.content.Context;

import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.command.abstracts.EfunCommand;

/**
 * Runs an invite command off the UI thread, then hands it to its callback on the UI thread.
 */
public class TaskExcuter {

	private Context context;
	private EfunCommand command;

	public TaskExcuter(Context context, EfunCommand command) {
		this.context = context;
		this.command = command;
	}

	public void asyncExcute() {
		new EfunCommandAsyncTask(context, command).asyncExcute();
	}
}
