/*
 * Confirm button of the dialog from deleteCourse: it deselects the course by id and name, shows a
 * toast, rebuilds the main timetable through its static instance so the course disappears, and
 * closes the details screen.
 */
package com.brarovia.cc;

import android.content.DialogInterface;
import android.widget.Toast;

class DeleteCourseListener implements DialogInterface.OnClickListener {
	final CrouseShowD detailActivity;	
	DeleteCourseListener(CrouseShowD detailActivity) {
		this.detailActivity = detailActivity;
	}
	public void onClick(DialogInterface dialog, int which) {
		detailActivity.courseStore.deselectCourse(Integer.parseInt(this.detailActivity.courseInfo[this.detailActivity.courseInfo.length-1]), this.detailActivity.courseName);
		Toast toast = Toast.makeText(this.detailActivity, R.string.delete_success, Toast.LENGTH_SHORT); 
		toast.show();
		CCMainActivity.instance.recreate();
		detailActivity.finish();
	}

}
