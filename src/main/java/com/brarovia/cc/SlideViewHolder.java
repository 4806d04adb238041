/*
 * Caches one slide row's name label and its browse and delete buttons for SlideListAdapter.
 */
package com.brarovia.cc;

import android.widget.Button;
import android.widget.TextView;

class SlideViewHolder {
	public TextView nameView;
	public Button browseButton;
	public Button deleteButton;
	final CrouseShowD detailActivity;
	SlideViewHolder(CrouseShowD detailActivity) {
		this.detailActivity = detailActivity;
	}
}
