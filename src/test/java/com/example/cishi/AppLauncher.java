/*
 * Launches the app's entry activity under Robolectric the way AppHost's host setup runs it. It
 * prints every shown non-empty text of the first screen and saves that screen as a PNG. The order
 * matters: the server sets the JVM proxy and the services are registered before the activity is
 * built, so its first requests and bindService calls succeed. Settling the main looper then lets
 * background loads post their results. The server is stopped at the end.
 */
package com.example.cishi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the app the way the host does, under Robolectric against the server
 * stand-in; prints the visible text of the first screen and writes its screenshot to
 * target/start.png. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		AppHost.server();
		AppHost.bindServices();
		// Resolving MAIN plus LAUNCHER, limited to the app's own package, finds the manifest's
		// entry activity without naming its class here.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch)
				.setup().get();
		// Three seconds of main-looper time, so posted load results reach the views before they
		// are read and drawn.
		AppHost.settle(3000);
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + info.activityInfo.name);
		print(root);
		// The decor view has a size only because setup() laid it out, and NATIVE graphics mode
		// makes draw() render real pixels.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (OutputStream out = new FileOutputStream("target/start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: target/start.png");
		AppHost.stopServer();
	}

	/**
	 * Walks the tree depth-first in child order and prunes any subtree that is not shown, so
	 * hidden tabs and panels print nothing; buttons print too, since Button extends TextView.
	 */
	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
