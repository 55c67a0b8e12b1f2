package com.e3s3.smarttourismfz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Environment;
import android.os.Looper;

import com.brivono.test.baidu.BaiduLocationHelp;
import com.e3s3.smarttourismfz.common.file.FileManager;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * What Android does for the app on a device and Robolectric leaves to the test: a mounted card, and one
 * instance of each service in the manifest, handed out when the app binds it and given each start it asks for.
 */
public class AppHost {

	private final Application app = RuntimeEnvironment.getApplication();
	private final Map<String, Service> services = new HashMap<String, Service>();

	public AppHost() throws Exception {
		// A device has its card mounted before the app starts; the app's folders are laid on it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FileManager.init(new FileManager(app));
		// A new process has no location client running yet (the app keeps one in a static).
		BaiduLocationHelp.stopListener();
		ServiceInfo[] infos = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_SERVICES).services;
		for (ServiceInfo info : infos) {
			Class<? extends Service> type = Class.forName(info.name).asSubclass(Service.class);
			Service service = Robolectric.buildService(type).create().get();
			services.put(info.name, service);
			Intent intent = new Intent(app, type);
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type),
					service.onBind(intent));
		}
	}

	/** Lets the app's background threads and main looper run for about ms milliseconds. */
	public void run(long ms) throws InterruptedException {
		for (long t = 0; t < ms; t += 50) {
			Thread.sleep(25);
			Intent start;
			while ((start = shadowOf(app).getNextStartedService()) != null) {
				Service service = services.get(start.getComponent().getClassName());
				if (service != null) {
					service.onStartCommand(start, 0, 1);
				}
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}
}
