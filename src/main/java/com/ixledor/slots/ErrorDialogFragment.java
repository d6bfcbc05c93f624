/*
 * Shows a non-cancelable alert whose title, message and button text come from the fragment
 * arguments. Pressing the button runs the action given to setOnOkListener, if one was set. onStart
 * then centers the platform title view when it can be found.
 */
package com.ixledor.slots;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ErrorDialogFragment extends DialogFragment {

	private Runnable onOkAction;

	public void setOnOkListener(Runnable action) {
		onOkAction = action;
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		Bundle b = getArguments();
		String title = b.getString("title","");
		String message = b.getString("message","");
		// With no "ok" argument, the button falls back to the platform's localized OK text.
		String ok = b.getString("ok",getResources().getText(android.R.string.ok).toString());
		AlertDialog dialog = new AlertDialog.Builder(getActivity())
		.setTitle(title)
		.setMessage(message)
		.setCancelable(false)
		.setNeutralButton(ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				if (onOkAction != null) {
					onOkAction.run();
				}
			}
		})
		.create();
		// Together with setCancelable(false), neither the back key nor an outside touch dismisses
		// it, so dismissal goes through the button.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Looks up the framework's alertTitle id by name; getIdentifier returns 0 when it is
		// absent, and centering is then skipped.
		int textViewId = getResources().getIdentifier("alertTitle", "id", "android");
		if (textViewId > 0) {
			TextView titleView = (TextView)getDialog().findViewById(textViewId);
			if(titleView != null){
				titleView.setGravity(Gravity.CENTER);
				
			}
		}
	}
}
