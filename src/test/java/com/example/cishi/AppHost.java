package com.example.cishi;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Looper;
import android.view.Window;

import com.example.fensanor.contrast.AddContrastSqlService;
import com.example.stub.StubServer;
import com.fensanor.MySql.CollectionSqlService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, shared by the start and the tests: the server stand-in behind the JVM's HTTP
 * proxy, and the app's two bound services handed to every bindService intent that names them, as
 * the OS would (Robolectric binds no service by itself).
 */
public final class AppHost {
	private static StubServer server;

	private AppHost() {
	}

	/**
	 * Starts the server stand-in once per sandbox (each has its own copy of this class) and points
	 * every http request of the JVM at this sandbox's server.
	 */
	public static synchronized StubServer server() throws Exception {
		if (server == null) {
			server = StubServer.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		return server;
	}

	public static synchronized void stopServer() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** Runs the steps with every request failing (the proxy points at a closed port). */
	public static void failing(Runnable steps) {
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			steps.run();
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	/** Runs the steps with no network reported (the app asks before its requests). */
	public static void offline(Runnable steps) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		try {
			steps.run();
		} finally {
			shadowOf(cm).setActiveNetworkInfo(online);
		}
	}

	/** Creates the services and registers their binders for their class and their action. */
	public static void bindServices() {
		bind(AddContrastSqlService.class, "android.intent.YY.ACSS");
		bind(CollectionSqlService.class, "android.intent.MSQL.CSLS");
	}

	private static void bind(Class<? extends Service> type, String action) {
		Application app = RuntimeEnvironment.getApplication();
		IBinder binder = Robolectric.setupService(type).onBind(new Intent(action));
		ComponentName name = new ComponentName(app, type);
		ShadowApplication host = shadowOf(app);
		host.setComponentNameAndServiceForBindServiceForIntent(new Intent(action), name, binder);
		host.setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type), name, binder);
	}

	/**
	 * Robolectric refuses every implicit service intent; the OS refuses them only from target SDK
	 * 21 on (ContextImpl.validateServiceIntent), and the app targets less. Registered for every run
	 * in robolectric.properties.
	 */
	@Implements(className = "android.app.ContextImpl")
	public static class ImplicitServiceIntents extends ShadowContextImpl {
		@Override
		protected void validateServiceIntent(Intent service) {
			if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= 21) {
				super.validateServiceIntent(service);
			}
		}
	}

	/**
	 * Robolectric's own shadows fake TabActivity, ActivityGroup and TabHost (a detached TabHost
	 * whose tabs start nothing); these empty ones let the framework's code run, so the tabs start
	 * their activities in the layout's TabHost as on a device. Registered in robolectric.properties;
	 * shadowOf(a TabActivity) doesn't apply then: ask the application's shadow for started activities.
	 */
	@Implements(android.app.TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	@Implements(android.app.ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(android.widget.TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(android.widget.TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/**
	 * The OS starts an ActivityGroup's children through ActivityThread, which Robolectric can't;
	 * here each tab's activity is created and resumed by Robolectric, once per tab id, and its
	 * window handed to the TabHost, which shows the window's content as on a device.
	 */
	@Implements(android.app.LocalActivityManager.class)
	public static class TabActivities {
		private final Map<String, Activity> started = new HashMap<>();
		private Activity current;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			current = started.get(id);
			if (current == null) {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class);
				current = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
				started.put(id, current);
			}
			return current.getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current;
		}

		@Implementation
		protected Activity getActivity(String id) {
			return started.get(id);
		}
	}

	/** The comparison store, reached as the app reaches it: bound by its action. */
	public static AddContrastSqlService contrastStore() {
		return ((AddContrastSqlService.AddContrastSqlBinder) bound("android.intent.YY.ACSS")).getAddContrastSqlService();
	}

	/** The collection store, bound by its action. */
	public static CollectionSqlService collectionStore() {
		return ((CollectionSqlService.addCollectionSqlBinder) bound("android.intent.MSQL.CSLS")).getaddCollectionSqlService();
	}

	private static IBinder bound(String action) {
		AtomicReference<IBinder> binder = new AtomicReference<>();
		RuntimeEnvironment.getApplication().bindService(new Intent(action), new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder service) {
				binder.set(service);
			}

			public void onServiceDisconnected(ComponentName name) {
			}
		}, Context.BIND_AUTO_CREATE);
		waitFor(() -> binder.get() != null);
		return binder.get();
	}

	/** Runs the main looper until the condition holds (background loads post their results there). */
	public static boolean waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	/** Lets the loads under way finish: runs the main looper for the given time. */
	public static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		waitFor(() -> System.currentTimeMillis() >= end);
	}
}
