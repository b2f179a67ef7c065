/*
 * Checks DeviceUtil's user token, its storage report and its device name. The tests run with
 * Environment's data folder pointed at a fresh temporary folder, so the internal token file starts
 * absent and is written where the test can delete it.
 */
package com.brinetor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.brinetor.Game;
import com.brinetor.gjwow.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private File dataDirectory;

	/** The app's /data folder, kept inside the test's own temporary folder. */
	@Before
	public void dataDirectory() throws Exception {
		dataDirectory = Environment.getDataDirectory();
		// DIR_ANDROID_DATA is a private static field, so it keeps its value across tests;
		// restoreDataDirectory puts the saved value back.
		ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", Files.createTempDirectory("data").toFile());
	}

	@After
	public void restoreDataDirectory() {
		ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", dataDirectory);
	}

	@Test
	public void userTokenIsMadeOnceAndReadBackFromEitherCopy() {
		String token = DeviceUtil.getUserToken(context);
		assertEquals(token, DeviceUtil.getUserToken(context));
		// No copy goes to the external sgDataGlobal folder, so after the internal file is deleted
		// the same token must come from some other place where DeviceUtil keeps it.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "sgDataGlobal/AccessToken.properties").exists());
		File internal = new File(Environment.getDataDirectory(), "data/" + context.getPackageName() + "/files/AccessToken.properties");
		assertTrue(internal.delete());
		assertEquals(token, DeviceUtil.getUserToken(context));

		// createUserToken replaces the stored token rather than returning the existing one.
		String replaced = DeviceUtil.createUserToken(context);
		assertNotEquals(token, replaced);
		assertEquals(replaced, DeviceUtil.getUserToken(context));
	}

	@Test
	public void storageDiagnosticsAndDeviceName() {
		GameActivity activity = Game.launch(0);
		// The mounted state is set after launch, and section 3 of the report shows it as
		// "mounted".
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String report = DeviceUtil.getStorageDiagnostics(activity);
		assertTrue(report, report.contains(" [1]=getExternalStorageStatus= externalRootDir canRead = true canWrite = true ExternalStorage open succ"));
		assertTrue(report, report.contains(" [2]=getPublicDirectoryStatus=publicDir mkdirs return true"));
		assertTrue(report, report.contains(" [3]=sdcardState=mounted"));
		assertTrue(report, report.contains(" [4]=internalStorage=internalStorage mkdirs return true"));

		ShadowBuild.setManufacturer("Acme");
		ShadowBuild.setModel("Phone X 2");
		// Manufacturer and model are joined with "_" and the model's spaces become "-": "Acme" and
		// "Phone X 2" give "Acme_Phone-X-2".
		assertEquals("Acme_Phone-X-2", DeviceUtil.getDeviceName(activity));
	}
}
