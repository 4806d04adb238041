/*
 * Negative button of the dialog opened from the delete menu item; it is empty, so pressing it only
 * closes the dialog.
 */
package com.brarovia.cc;

import android.content.DialogInterface;

class CancelMenuDeleteListener implements DialogInterface.OnClickListener{
	final CrouseShowD detailActivity;
	
	CancelMenuDeleteListener(CrouseShowD detailActivity) {
		this.detailActivity = detailActivity;
	}
	public void onClick(DialogInterface dialog, int which) {}
}
