/*
 * Robolectric tests of the course detail screen reached by tapping a timetable cell. They cover
 * deleting a course through its button or its first menu item behind a confirmation dialog,
 * attaching a slide through the MyFileManager picker, opening and deleting slides, and starting a
 * class. Each test seeds the database through Screens.course and CourseDatabase.addSlide before
 * the timetable is built, so the detail screen reads that data when it starts. Results are checked
 * in the database, in intents the screen starts, in toasts, and in the timetable, reached through
 * CCMainActivity.instance after the main screen is rebuilt.
 */
package com.brarovia.cc;

import static com.brarovia.cc.Screens.cell;
import static com.brarovia.cc.Screens.course;
import static com.brarovia.cc.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

	/** Opens the details of the course on Wednesday, sections 3-4, from the timetable. */
	private static ActivityController<CrouseShowD> details(String... slides) {
		// Weekday 2 lands in timetable column 3, and sections 3-4 in table rows 5 and 7, since
		// Screens.cell reads row 2*section-1.
		course("高等数学", "王老师", 2, 3, 4);
		for (String slide : slides) {
			// Slides are stored before the main screen is built, so the detail screen lists them
			// when it opens.
			new CourseDatabase(RuntimeEnvironment.getApplication()).addSlide(1, "高等数学", slide);
		}
		CCMainActivity main = Screens.main();
		// Section 3 holds the course name; tapping it starts the detail screen, which started then
		// builds and returns.
		cell(main, 3, 2).performClick();
		return Screens.started(main, CrouseShowD.class);
	}

	private static View slideRow(CrouseShowD detail, int position) {
		ListView list = detail.findViewById(R.id.slide_list);
		// A null convertView makes the adapter build a new row on each call, and that row's
		// buttons still act on the detail screen, as the tests below show.
		return list.getAdapter().getView(position, null, list);
	}

	private static String slideNames(CrouseShowD detail) {
		ListView list = detail.findViewById(R.id.slide_list);
		List<String> names = new ArrayList<String>();
		// the last row is the add-slide footer
		for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
			names.add(((TextView) slideRow(detail, i).findViewById(R.id.slide_name)).getText().toString());
		}
		return names.toString();
	}

	private static void answer(int button) {
		// The dialog is taken as the latest one shown, so this helper works only right after a
		// delete click.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定要删除这门课程吗？", shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		// Idling lets anything the click posted to the main looper run before the caller's
		// assertions.
		idle();
	}

	@Test
	public void deleteAsksThenDeselectsDropsSlidesAndClosesOnlyOnOk() {
		CrouseShowD detail = details("/课件/第一章.pdf").get();
		detail.findViewById(R.id.delete_course).performClick();
		// Cancelling leaves the screen open and the course still selected.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(detail.isFinishing());
		assertEquals(1, new CourseDatabase(detail).getSelectedCourses().size());

		detail.findViewById(R.id.delete_course).performClick();
		// Confirming shows the toast, closes the screen, deselects the course and removes its
		// slides. It also frees the timetable cell, whose free text is three spaces.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("课程已删除", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());
		assertEquals(0, new CourseDatabase(detail).getSelectedCourses().size());
		assertEquals(0, new CourseDatabase(detail).getSlidePaths("高等数学").size());
		assertEquals("   ", cell(CCMainActivity.instance, 3, 2).getText().toString());
	}

	@Test
	public void menuDeleteKeepsSlidesWhileAnotherSelectedCourseHasTheName() {
		// This second selected course has the same name and sits on Friday, sections 1-2, so the
		// name is still in use after the Wednesday course is deleted.
		course("高等数学", "李老师", 4, 1, 2);
		CrouseShowD detail = details("/课件/第一章.pdf").get();
		// Menu item 0 raises the same confirmation as the delete button.
		shadowOf(detail).clickMenuItem(0);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(detail.isFinishing());
		assertEquals(1, new CourseDatabase(detail).getSelectedCourses().size());
		// The slide is kept because slides are looked up by course name, and the Friday course
		// still has that name.
		assertEquals(1, new CourseDatabase(detail).getSlidePaths("高等数学").size());
		assertEquals("   ", cell(CCMainActivity.instance, 3, 2).getText().toString());
		// Friday's section 1 still shows the remaining course, cut to three characters and an
		// ellipsis.
		assertEquals("高等数...", cell(CCMainActivity.instance, 1, 4).getText().toString());
	}

	/** Taps the picker's row of that name and returns the names then listed. */
	private static List<String> open(MyFileManager picker, String name) {
		ListView list = picker.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(list.getAdapter().getItem(i))) {
				// Only the first match is tapped, because the tap can change the listing the
				// adapter holds.
				list.performItemClick(null, i, i);
				break;
			}
		}
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add((String) list.getAdapter().getItem(i));
		}
		return names;
	}

	@Test
	public void pickedSlideFileIsAttachedAndListedByBaseName() throws Exception {
		// The files are made under the external storage folder the picker browses; only the .pdf
		// and .ppt files are expected to appear.
		File folder = new File(Environment.getExternalStorageDirectory(), "课件");
		folder.mkdirs();
		for (String name : new String[] {"第一章.pdf", "第二章.ppt", "说明.txt"}) {
			new File(folder, name).createNewFile();
		}
		ActivityController<CrouseShowD> controller = details();
		ListView slides = controller.get().findViewById(R.id.slide_list);
		// The last row is the add-slide footer; clicking it starts MyFileManager for a result.
		slides.getAdapter().getView(slides.getAdapter().getCount() - 1, null, slides).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertEquals(MyFileManager.class.getName(), pick.intent.getComponent().getClassName());
		// The picker is built from the captured intent, as the system would start it.
		MyFileManager picker = Robolectric.buildActivity(MyFileManager.class, pick.intent).setup().get();

		List<String> inFolder = open(picker, "课件");
		// The first two rows are b1 and b2, then the folder's files in any order, which is why
		// sets are compared; 说明.txt is left out.
		assertEquals(Arrays.asList("b1", "b2"), inFolder.subList(0, 2));
		assertEquals(new HashSet<String>(Arrays.asList("第一章.pdf", "第二章.ppt")),
				new HashSet<String>(inFolder.subList(2, inFolder.size())));
		// From inside the folder, b2 leads to a listing that contains the folder again, and b1
		// leads to a listing with no b1 row. Each step is followed by going back into the folder.
		assertTrue(open(picker, "b2").contains("课件"));
		open(picker, "课件");
		assertFalse(open(picker, "b1").contains("b1"));
		open(picker, "课件");
		// Picking a file sets the picker's result and finishes it.
		open(picker, "第一章.pdf");
		assertTrue(picker.isFinishing());

		// The picker's result is handed back to the detail screen as the answer to its
		// start-for-result request.
		shadowOf(controller.get()).receiveResult(pick.intent, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		idle();
		// The database stores the full file path, while the list shows only the name without its
		// extension.
		assertEquals(Arrays.asList(new File(folder, "第一章.pdf").getPath()),
				new CourseDatabase(picker).getSlidePaths("高等数学"));
		assertEquals("[第一章]", slideNames(controller.get()));
	}

	@Test
	public void browseSendsPdfToTheViewerAndWarnsOnOtherFormats() {
		CrouseShowD detail = details("/课件/第一章.pdf", "/课件/说明.txt").get();
		// A .pdf row starts the CC_TO_CN action with the slide path; a .txt row starts nothing and
		// shows the unsupported-format toast.
		slideRow(detail, 0).findViewById(R.id.slide_browse).performClick();
		Intent sent = shadowOf(detail).getNextStartedActivity();
		assertEquals("com.android.activity.CC_TO_CN", sent.getAction());
		assertEquals("/课件/第一章.pdf", sent.getStringExtra("filePath"));

		slideRow(detail, 1).findViewById(R.id.slide_browse).performClick();
		assertNull(shadowOf(detail).getNextStartedActivity());
		assertEquals("不支持该课件格式", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deletingASlideRemovesItFromDatabaseAndList() {
		CrouseShowD detail = details("/课件/第一章.pdf", "/课件/第二章.ppt").get();
		// Deleting updates the database and the list at once, with no idle needed.
		slideRow(detail, 0).findViewById(R.id.slide_delete).performClick();
		assertEquals(Arrays.asList("/课件/第二章.ppt"), new CourseDatabase(detail).getSlidePaths("高等数学"));
		assertEquals("[第二章]", slideNames(detail));
	}

	@Test
	public void startClassSendsTheCourseName() {
		CrouseShowD detail = details().get();
		// The start-class button sends the course's name under the courseName extra.
		detail.findViewById(R.id.start_cs).performClick();
		Intent sent = shadowOf(detail).getNextStartedActivity();
		assertEquals("com.android.activity.CC_TO_CS", sent.getAction());
		assertEquals("高等数学", sent.getStringExtra("courseName"));
	}
}
