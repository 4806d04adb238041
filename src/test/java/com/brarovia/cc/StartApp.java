package com.brarovia.cc;

import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start in its host here, Robolectric (not part of the plain test run): opens the
 * launcher CCStartActivity, lets the 1200 ms splash pass and prints the main screen it opens.
 * With -Dstorage=DIR, DIR is the mounted external storage, so DIR/CC/course.db is the database.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		String storage = System.getProperty("storage");
		if (storage != null) {
			ShadowEnvironment.setExternalStorageDirectory(new File(storage).getAbsoluteFile().toPath());
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		}
		CCStartActivity splash = Robolectric.setupActivity(CCStartActivity.class);
		ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
		CCMainActivity main = Screens.next(splash, CCMainActivity.class);
		System.out.println(((TextView) main.findViewById(R.id.title)).getText());
		print((ViewGroup) main.findViewById(R.id.TableTile));
		print((ViewGroup) main.findViewById(R.id.TableLayout));
	}

	private static void print(ViewGroup table) {
		for (int r = 0; r < table.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) table.getChildAt(r);
			StringBuilder line = new StringBuilder();
			boolean shown = false;
			for (int c = 0; c < row.getChildCount(); c++) {
				String text = ((TextView) row.getChildAt(c)).getText().toString().trim();
				shown |= !text.isEmpty();
				line.append(c == 0 ? "" : "\t").append(text.isEmpty() ? "." : text);
			}
			if (shown) {
				System.out.println(line);
			}
		}
	}
}
