/*
 * Reports what a launch shows at two moments. The first show call runs right after setup, while
 * the logo is up, and the second runs after one virtual second, when the scenes have moved on.
 * Each show prints the indented view tree with ids, visibility, colors and texts, and writes a PNG
 * of the decor view. Five more virtual seconds then run before every line logged under the engine
 * helper's tag is printed.
 */
package com.brinetor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinetor.gjwow.GameActivity;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (not a test): runs GameActivity in Robolectric as Android starts it, lets the
 * main looper run through the scenes' virtual seconds, and prints what the screen shows at the
 * logo and at the game, with a screenshot of each in target/, and what reached the engine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void run() throws Exception {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		show("logo", activity);
		// One virtual second takes the scenes from the logo to the game screen, as LaunchTest
		// checks after the same wait.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		show("game", activity);
		// Lets later scheduled main-looper work run before the log is read.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		System.out.println("== What reached the engine");
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxHelper.TAG)) {
			System.out.println("  " + item.msg);
		}
	}

	private static void show(String name, GameActivity activity) throws Exception {
		View decor = activity.getWindow().getDecorView();
		System.out.println("== Screen at the " + name);
		print(decor, "  ");
		// The bitmap takes the decor view's laid-out size. The NATIVE graphics mode on the class
		// is what makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// FileOutputStream does not create directories, so target/ must already exist.
		try (FileOutputStream out = new FileOutputStream("target/launch-" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  screenshot: target/launch-" + name + ".png");
	}

	private static void print(View view, String indent) {
		String line = indent + view.getClass().getSimpleName();
		// Views without an id get no name; for the others the layout id's entry name is printed,
		// e.g. " #container".
		if (view.getId() != View.NO_ID) line += " #" + view.getResources().getResourceEntryName(view.getId());
		// Visibility is printed only when it is not VISIBLE: INVISIBLE prints " (hidden)" and GONE
		// prints " (gone)".
		line += view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.INVISIBLE ? " (hidden)" : " (gone)";
		if (view.getBackground() instanceof ColorDrawable) {
			// %08X prints the ARGB color as eight hex digits, so 0x400F0F0F prints as #400F0F0F.
			line += String.format(" background #%08X", ((ColorDrawable) view.getBackground()).getColor());
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) line += " \"" + ((TextView) view).getText() + "\"";
		System.out.println(line);
		if (view instanceof ViewGroup) {
			// Each level of children is indented two more spaces, so the tree's shape can be read
			// from the indent.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
