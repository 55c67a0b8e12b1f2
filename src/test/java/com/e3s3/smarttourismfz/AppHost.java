package com.e3s3.smarttourismfz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivono.test.baidu.BaiduLocationHelp;
import com.e3s3.email.Preferences;
import com.e3s3.framework.network.BaseHttpClientHelp;
import com.e3s3.smarttourismfz.android.model.event.SyncDataEvent;
import com.e3s3.smarttourismfz.android.model.orm.DbHelp;
import com.e3s3.smarttourismfz.common.file.FileManager;
import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.loopj.android.http.AsyncHttpClient;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.apache.http.impl.client.DefaultHttpClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import de.greenrobot.event.EventBus;

/**
 * What Android does for the app on a device and Robolectric leaves to the test: a mounted card, and one
 * instance of each service in the manifest, handed out when the app binds it and given each start it asks for.
 */
public class AppHost {

	private final Application app = RuntimeEnvironment.getApplication();
	private final Map<String, Service> services = new HashMap<String, Service>();
	private final Map<String, Class<? extends Service>> types = new HashMap<String, Class<? extends Service>>();
	private final List<SyncDataEvent> syncs = new CopyOnWriteArrayList<SyncDataEvent>();

	public AppHost() throws Exception {
		// A device has its card mounted before the app starts; the app's folders are laid on it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FileManager.init(new FileManager(app));
		// A new process has no location client running yet (the app keeps one in a static).
		BaiduLocationHelp.stopListener();
		// nor a connection to the database of an earlier run (the app caches one in a static), nor the mail accounts
		// and preferences an earlier run loaded (the mail module keeps them in statics)
		forget(DbHelp.class, "instance");
		forget(Preferences.class, "preferences", "accounts", "accountsInOrder");
		// The app's requests share one context (the async client keeps one), so a request's user-token step can read
		// the connection another request is releasing, and the host's HttpClient 4.5 then fails it ("Connection has
		// been shut down"). Plain HTTP has no user token to look up.
		Field client = BaseHttpClientHelp.class.getDeclaredField("client");
		client.setAccessible(true);
		((DefaultHttpClient) ((AsyncHttpClient) client.get(null)).getHttpClient()).setUserTokenHandler(context -> null);
		// A device's player plays what it is given; the host's player takes it to be as long as its bytes say.
		ShadowMediaPlayer.setMediaInfoProvider(AppHost::media);
		ServiceInfo[] infos = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_SERVICES).services;
		for (ServiceInfo info : infos) {
			Class<? extends Service> type = Class.forName(info.name).asSubclass(Service.class);
			types.put(info.name, type);
			// A service with a binder of its own is one the app binds: it is made now, to be handed out when bound.
			// The others are made when the app first starts them.
			for (Class<?> inner : type.getDeclaredClasses()) {
				if (IBinder.class.isAssignableFrom(inner)) {
					Intent intent = new Intent(app, type);
					shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type),
							service(info.name).onBind(intent));
				}
			}
		}
	}

	private static void forget(Class<?> type, String... statics) throws Exception {
		for (String name : statics) {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	private Service service(String name) {
		if (!services.containsKey(name) && types.containsKey(name)) {
			services.put(name, Robolectric.buildService(types.get(name)).create().get());
		}
		return services.get(name);
	}

	/** The audio at a player's source (a file, or an address the setting leads to the server): an MP3 at 128 kbit/s. */
	private static MediaInfo media(DataSource source) {
		try {
			Field field = DataSource.class.getDeclaredField("dataSource");
			field.setAccessible(true);
			String path = (String) field.get(source);
			try (InputStream in = path.contains("://") ? new URL(path).openStream() : new FileInputStream(path)) {
				return new MediaInfo(in.readAllBytes().length / 16, 0);
			}
		} catch (Exception e) {
			return null; // nothing there: the player refuses the source
		}
	}

	/** No network: the device says so, and nothing answers (the proxy setting points at a closed port). */
	public void cutNetwork() throws Exception {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
	}

	/** Lets the app's background threads and main looper run for about ms milliseconds. */
	public void run(long ms) throws InterruptedException {
		for (long t = 0; t < ms; t += 50) {
			Thread.sleep(25);
			Intent start;
			while ((start = shadowOf(app).getNextStartedService()) != null) {
				Service service = service(start.getComponent().getClassName());
				if (service != null) {
					service.onStartCommand(start, 0, 1);
				}
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Runs the app until the list (an AdapterView or a waterfall) has rows besides its headers and footers, as its
	 * request fills it: up to 10 s of host time, and fails if none come. */
	public <T extends View> T rows(T list) throws InterruptedException {
		until("rows in " + list, () -> items(list) > 0);
		return list;
	}

	/** Runs the app until what the background work brings has come: up to 10 s of host time, and fails if not. */
	public void until(String what, BooleanSupplier come) throws InterruptedException {
		for (long t = 0; !come.getAsBoolean(); t += 50) {
			if (t >= 10000) {
				throw new AssertionError("no " + what + " came");
			}
			run(50);
		}
	}

	/** Runs the app until the sync its start asked for reports its end, and tells whether it succeeded. */
	public boolean synced() throws InterruptedException {
		EventBus.getDefault().register(this);
		try {
			until("end of the start's sync", () -> !syncs.isEmpty()
					&& syncs.get(syncs.size() - 1).eventType == SyncDataEvent.SYNC_ACTION);
		} finally {
			EventBus.getDefault().unregister(this);
		}
		return syncs.get(syncs.size() - 1).isSuccess;
	}

	/** EventBus hands the app's sync events here. */
	public void onEvent(SyncDataEvent event) {
		syncs.add(event);
	}

	static int items(View list) {
		Adapter adapter = list instanceof AdapterView ? ((AdapterView<?>) list).getAdapter()
				: ((PLA_AdapterView<?>) list).getAdapter();
		int extra = list instanceof ListView
				? ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount() : 0;
		return adapter == null ? 0 : adapter.getCount() - extra;
	}
}
