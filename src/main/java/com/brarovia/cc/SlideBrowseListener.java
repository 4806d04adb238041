/*
 * Opens one of the course's slides in another app through an implicit intent that carries the file
 * path, or shows a format warning toast.
 */
package com.brarovia.cc;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class SlideBrowseListener implements View.OnClickListener {
	final SlideListAdapter adapter;
	private final int slideIndex;
	SlideBrowseListener(SlideListAdapter adapter, int slideIndex) {
		this.adapter = adapter;
		this.slideIndex = slideIndex;
	}
	public void onClick(View v) {
		// The text after the last dot is taken as the extension and must match exactly in
		// lowercase, so "/s/a.ppt" opens while "/s/a.PPT" gets the warning.
		String subStrings[] = ((String) adapter.detailActivity.slides.get(this.slideIndex)).split("\\.");
		if(subStrings[subStrings.length-1].equals("ppt") || subStrings[subStrings.length-1].equals("doc") || subStrings[subStrings.length-1].equals("xls") || subStrings[subStrings.length-1].equals("pdf")) {
			Intent intentCN = new Intent();
	        intentCN.setAction("com.android.activity.CC_TO_CN");
	        intentCN.putExtra("filePath", (String) adapter.detailActivity.slides.get(this.slideIndex));
	        adapter.detailActivity.startActivity(intentCN);
		}
		else {
			Toast toast = Toast.makeText(adapter.detailActivity, R.string.slide_format_warning, Toast.LENGTH_SHORT); 
			toast.show();
		}		
		}

}
