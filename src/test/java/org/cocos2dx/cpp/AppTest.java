package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valsalor.ndkwrapper.AndroidNDKHelper;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does before each test, and plays the native game's and Parse's part. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ParseServer.class)
public abstract class AppTest {
	protected ActivityController<AppActivity> app;
	protected AppActivity activity;

	@Before
	public void startApp() {
		app = Robolectric.buildActivity(AppActivity.class).setup();
		activity = app.get();
	}

	/**
	 * The activity ends as Android ends it. Android starts the application once a process,
	 * Robolectric once a test, so Parse is let go.
	 */
	@After
	public void endApp() throws Exception {
		if (!activity.isDestroyed())
			app.pause().stop().destroy();
		Method reset = Class.forName("com.parse.ParsePlugins").getDeclaredMethod("reset");
		reset.setAccessible(true);
		reset.invoke(null);
	}

	/** Native code sends a message; the main looper runs it. */
	protected static void send(String method, String params) {
		AndroidNDKHelper.ReceiveCppMessage("{\"calling_method_name\":\"" + method + "\",\"calling_method_params\":" + params + "}");
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** How many log lines of the tag hold the text. */
	protected static int count(String tag, String text) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.contains(text))
				count++;
		return count;
	}

	protected static boolean logged(String tag, String text) {
		return count(tag, text) > 0;
	}

	/** How many messages native code received with the text. */
	protected static int received(String text) {
		return count("cocos2d-x", text);
	}
}
