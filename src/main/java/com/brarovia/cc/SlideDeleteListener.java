/*
 * Removes one slide from the course by course name and path, reloads slides from the store, then
 * sets a new SlideListAdapter so the list redraws and each row's listeners take their new
 * positions.
 */
package com.brarovia.cc;

import android.view.View;

class SlideDeleteListener  implements View.OnClickListener {
	final SlideListAdapter adapter;
	private final int slideIndex;
	SlideDeleteListener(SlideListAdapter adapter, int slideIndex) {
		this.adapter = adapter;
		this.slideIndex = slideIndex;
	}
	public void onClick(View v) {
		adapter.detailActivity.courseStore.removeSlide(adapter.detailActivity.courseName, (String)adapter.detailActivity.slides.get(this.slideIndex));
        adapter.detailActivity.slides = adapter.detailActivity.courseStore.getSlidePaths(adapter.detailActivity.courseName);
        adapter.detailActivity.slideList.setAdapter(new SlideListAdapter(adapter.detailActivity, adapter.context));
		}

}
