/*
 * Holds one course row's name text, select button, detail text and toggle button, cached as the
 * row's tag.
 */
package com.brarovia.ccinday;

import android.widget.Button;
import android.widget.TextView;

class CourseRowHolder {
	final ImportCourse owner;
	public TextView courseText;
	public Button selectButton;
	public TextView detailText;
	public Button toggleButton;
	
	CourseRowHolder(ImportCourse owner) {
		this.owner = owner;
	}
}
