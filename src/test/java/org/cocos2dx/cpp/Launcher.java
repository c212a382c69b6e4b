package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valsalor.ndkwrapper.AndroidNDKHelper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does and plays the native game's part: each line of the file named by
 * -Dmessages goes to AndroidNDKHelper's native entry. Run: mvn test -Dtest=Launcher -Dmessages=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void run() throws Exception {
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			System.out.println("VDIWEA".charAt(item.type - 2) + "/" + item.tag + ": " + item.msg);
		ShadowLog.stream = System.out;
		ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).create().start().resume();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
			if (line.trim().isEmpty())
				continue;
			System.out.println("native sends " + line);
			AndroidNDKHelper.ReceiveCppMessage(line);
			shadowOf(Looper.getMainLooper()).idle();
		}
		app.pause().stop().destroy();
	}
}
