/*
 * Opens the file picker for choosing a slide file; request code 1 is the code
 * CrouseShowD.onActivityResult checks before storing the picked path.
 */
package com.brarovia.cc;

import android.content.Intent;
import android.view.View;

class BrowseFilesListener implements View.OnClickListener {
	final CrouseShowD detailActivity;
	
	BrowseFilesListener(CrouseShowD detailActivity) {
		this.detailActivity = detailActivity;
	}
	public void onClick(View v) {
		//选择课件
		 Intent intent = new Intent(detailActivity, MyFileManager.class);
		 detailActivity.startActivityForResult(intent, 1);
			
		}

}
