/*
 * Builds an about box as an AlertDialog whose body is the inflated about layout, with one close
 * button, the app icon and a title joining app name and version.
 */
package com.zenrara.air.gametemplate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.brisabex.plantsvsmonter.R;

public class AboutDialog extends AlertDialog {
	public AboutDialog(Context context) {
		super(context);
		
		View view = getLayoutInflater().inflate(R.layout.about, null);

		// A null listener is enough here because AlertDialog buttons dismiss the dialog on their
		// own after a click.
		setButton(context.getText(com.scoreloop.client.android.ui.R.string.close), (DialogInterface.OnClickListener)null);
        setIcon(com.scoreloop.client.android.ui.R.drawable.icon);
        // The title comes out like "X Version:1.2", with the app name and version strings glued
        // around the literal " Version:".
        setTitle(context.getText(com.scoreloop.client.android.ui.R.string.app_name) + " Version:" + context.getText(com.scoreloop.client.android.ui.R.string.app_version));
        setView(view);
	}
}
