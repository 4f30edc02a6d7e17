/*
 * Checks three core behaviours under Robolectric. A command handed to
 * EfunCommandExecute.asynExecute runs its execute on a background thread and its callback on the
 * main looper thread. EfunDatabase keeps strings, longs and integers per file name and answers ""
 * or 0 for keys that were never written. EfunResConfiguration.getSDKLanguage gives "en_US" here
 * until a language is stored under EFUN_SDK_LANGUAGE in Efun.db, and the stored value after that.
 */
package com.talnora.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void aCommandRunsOffTheUiThreadAndItsCallbackOnIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Slot 0 records the thread that ran execute and slot 1 the thread that ran the callback.
        // An array is used because the anonymous classes cannot assign captured locals.
        final Thread[] threads = new Thread[2];
        EfunCommand command = new EfunCommand() {
            public void execute() {
                threads[0] = Thread.currentThread();
            }

            public String getResponse() {
                return "done";
            }
        };
        command.setCommandMsg("waiting...");
        command.setCallback(new EfunCommandCallBack() {
            public void cmdCallBack(EfunCommand cmd) {
                assertEquals("done", cmd.getResponse());
                threads[1] = Thread.currentThread();
            }
        });
        EfunCommandExecute.getInstance().asynExecute(activity, command);
        // Polls up to 100 times, 20 ms apart (about two seconds), and drains the main looper each
        // time so a callback posted there can run. The loop stops as soon as the callback has
        // recorded its thread.
        for (int i = 0; i < 100 && threads[1] == null; i++) {
            TimeUnit.MILLISECONDS.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the callback never ran, threads[1] stays null and the second assertion fails rather
        // than the loop hanging.
        assertNotSame(Looper.getMainLooper().getThread(), threads[0]);
        assertSame(Looper.getMainLooper().getThread(), threads[1]);
    }

    @Test
    public void theKeyValueStoreKeepsValuesPerFileAndAnswersEmptyWhenAbsent() {
        Context context = RuntimeEnvironment.getApplication();
        EfunDatabase.saveSimpleInfo(context, "Efun.db", "LOGIN_TYPE_KEY", "efun");
        EfunDatabase.saveSimpleInfo(context, "Efun.db", "left", 59L);
        EfunDatabase.saveSimpleInteger(context, "Efun.db", "already_loginout", 2);

        assertEquals("efun", EfunDatabase.getSimpleString(context, "Efun.db", "LOGIN_TYPE_KEY"));
        // The same key under another file name is absent, and the string getter answers the empty
        // string rather than null.
        assertEquals("", EfunDatabase.getSimpleString(context, "common.db", "LOGIN_TYPE_KEY"));
        assertEquals(59L, EfunDatabase.getSimpleLong(context, "Efun.db", "left"));
        assertEquals(2, EfunDatabase.getSimpleInteger(context, "Efun.db", "already_loginout"));
        // An integer key never written reads back as 0.
        assertEquals(0, EfunDatabase.getSimpleInteger(context, "Efun.db", "never"));
    }

    @Test
    public void theSdkLanguageIsTheStoredChoiceElseTheSetting() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing stored yet, the language comes from the configured setting, which is en_US
        // in this environment.
        assertEquals("en_US", EfunResConfiguration.getSDKLanguage(context));
        EfunDatabase.saveSimpleInfo(context, "Efun.db", "EFUN_SDK_LANGUAGE", "zh_CH");
        assertEquals("zh_CH", EfunResConfiguration.getSDKLanguage(context));
    }
}
