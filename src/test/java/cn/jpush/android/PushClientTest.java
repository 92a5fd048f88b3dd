package cn.jpush.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;

import cn.jpush.android.data.PendingActionDbHelper;
import cn.jpush.android.data.PendingActionRecord;
import cn.jpush.android.data.StatsDatabase;
import cn.jpush.android.http.PushUtils;
import cn.jpush.android.service.AlarmReceiver;
import cn.jpush.android.service.DaemonService;
import cn.jpush.android.service.DownloadService;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;
import cn.jpush.android.ui.PopWinActivity;
import cn.jpush.android.ui.PushActivity;

import com.app.zsha.activity.MainActivity2;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushClientTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void componentsThePushClientLooksForAreDeclared() throws Exception {
		PackageManager pm = app.getPackageManager();
		for (Class<?> service : new Class<?>[] { PushService.class, DaemonService.class, DownloadService.class }) {
			assertFalse(service.getName(), pm.queryIntentServices(new Intent(app, service), 0).isEmpty());
		}
		assertTrue(pm.getServiceInfo(new ComponentName(app, DaemonService.class), 0).exported);
		for (Class<?> receiver : new Class<?>[] { PushReceiver.class, AlarmReceiver.class }) {
			assertTrue(receiver.getName(), PushUtils.isReceiverDeclared(app, receiver.getName()));
		}
		assertFalse(PushUtils.isReceiverDeclared(app, "cn.jpush.android.service.NoSuchReceiver"));
		for (Class<?> activity : new Class<?>[] { PushActivity.class, PopWinActivity.class }) {
			assertFalse(activity.getName(), pm.queryIntentActivities(new Intent(app, activity), 0).isEmpty());
		}
	}

	@Test
	public void deviceIdIsMadeOnceThenServedFromTheCache() {
		JPushConfig.clearDeviceIds();
		String id = PushUtils.resolveDeviceId(app);
		UUID.fromString(id);
		assertEquals(3, PushUtils.idSource);

		assertEquals(id, PushUtils.resolveDeviceId(app));
		assertEquals(0, PushUtils.idSource);

		PushUtils.saveDeviceId(app, "saved-device-id");
		assertEquals("saved-device-id", PushUtils.resolveDeviceId(app));
		JPushConfig.clearDeviceIds();
		assertNotEquals("saved-device-id", PushUtils.resolveDeviceId(app));
	}

	@Test
	public void registrationIdStaysTheSameOnceStored() {
		String id = PushUtils.getOrCreateRegistrationId(app);
		UUID.fromString(id);
		assertEquals(id, JPushConfig.getUdid(app));

		JPushConfig.setUdid(app, null);
		assertEquals(id, PushUtils.getOrCreateRegistrationId(app));
	}

	@Test
	public void packetTypeIsReadFromTheHead() {
		byte[] packet = new byte[20];
		packet[3] = 100;
		assertEquals(100, PushUtils.getPacketType(packet));
		packet[3] = (byte) 200;
		assertEquals(200, PushUtils.getPacketType(packet));
		assertEquals(-1, PushUtils.getPacketType(new byte[19]));
		assertEquals(-1, PushUtils.getPacketType(null));
	}

	@Test
	public void anInstalledAppIsOpenedAtItsLauncher() {
		assertTrue(PushUtils.isPackageInstalled(app, app.getPackageName()));
		assertTrue(PushUtils.startAppActivity(app, app.getPackageName(), null));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity2.class.getName(), started.getComponent().getClassName());

		assertFalse(PushUtils.isPackageInstalled(app, "com.example.absent"));
		assertFalse(PushUtils.startAppActivity(app, "com.example.absent", null));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void installedAppsAreListed() {
		int before = PushUtils.getAppListJson(app).length();
		PackageInfo other = new PackageInfo();
		other.packageName = "com.example.other";
		other.versionName = "2.0";
		shadowOf(app.getPackageManager()).installPackage(other);
		assertEquals(before + 1, PushUtils.getAppListJson(app).length());
	}

	@Test
	public void pendingActionsComeDueInTurnAndAreDroppedOnceRun() {
		PendingActionDbHelper db = new PendingActionDbHelper(app);
		db.open(true);
		long now = System.currentTimeMillis();
		db.insert(1, 1, 0, 0, "due", now - 1000, now - 5000);
		db.insert(2, 1, 0, 0, "soon", now + 60000, now);
		db.insert(3, 1, 0, 0, "later", now + 3600000, now);
		PendingActionRecord record = new PendingActionRecord();

		Cursor due = db.queryDue(1, now);
		assertEquals(1, due.getCount());
		db.readRecord(due, record);
		assertEquals("due", record.getAction());
		assertEquals(now - 5000, record.getCreateTime());
		due.close();

		Cursor soon = db.queryUpcoming(now, 300000L);
		assertEquals(1, soon.getCount());
		db.readRecord(soon, record);
		assertEquals(2, record.getId());
		soon.close();

		db.update(1, 0, 1, 0, "due", now - 1000, now - 5000);
		Cursor ran = db.queryById(1, 0);
		db.readRecord(ran, record);
		assertEquals(1, record.getStatus());
		assertEquals(0, record.getCount());
		ran.close();
		assertEquals(0, db.queryDue(1, now).getCount());

		assertTrue(db.deleteExpired());
		Cursor gone = db.queryById(1, 0);
		db.readRecord(gone, record);
		assertEquals(-1, record.getId());
		gone.close();
		assertFalse(db.deleteExpired());
		db.close();
	}

	@Test
	public void statisticsAreCountedAsSummariesAndDetails() {
		StatsDatabase db = StatsDatabase.getInstance(app);
		assertTrue(db.open(true));
		assertNull(db.querySummary());
		assertEquals(0, db.getReportTime(true));

		db.insert("wifi-10", "wifi", "7", "10.0.0.2", "10", 0, 1, 1, 0, 0, 0);
		db.insert("wifi-11", "wifi", "7", "10.0.0.2", "11", 2, 1, 0, 0, 0, 0);
		assertTrue(db.contains("wifi-10"));
		assertFalse(db.contains("lte-10"));

		Cursor cursor = db.query("wifi-10");
		db.update("wifi-10", "wifi", "7", "10.0.0.2", "10", 0, 2, 1, 1, 0, 0);
		cursor.close();
		Cursor details = db.queryDetails();
		assertEquals(1, details.getCount());
		assertEquals(2, db.readRecord(details).getCount());
		assertEquals(1, db.readRecord(details).getMediumCount());
		details.close();
		Cursor summary = db.querySummary();
		assertEquals(1, summary.getCount());
		assertEquals("11", db.readRecord(summary).getEventCode());
		summary.close();
		assertTrue(db.getReportTime(true) <= db.getReportTime(false));

		db.clear();
		assertFalse(db.contains("wifi-10"));
		db.close();
	}
}
