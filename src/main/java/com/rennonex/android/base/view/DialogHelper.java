/*
 * Shows a non-cancellable alert dialog whose message comes from a string resource, with an OK
 * button and an optional cancel button. The static showMessage resolves the message text and hands
 * everything to the shared instance. That instance's protected buildAndShowDialog builds and shows
 * the dialog, so a subclass assigned as the instance can change how dialogs are made. Each button
 * runs its optional callback first and then closes the dialog.
 */
package com.rennonex.android.base.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

public class DialogHelper {
	
	public static enum MessageType {
		SUCCESS,
		INFO,
		WARNING,
		ERROR
	}

	/**
	 * Must be assigned before showMessage is called, since every call goes through it.
	 */
	static DialogHelper instance;

	public static void showMessage (final Context context, 
			final int messageKey,
			final MessageType type, 
			final int okBtnKey, 
			final int cancelBtnKey, 
			final Runnable okRunnable, 
			final Runnable cancelRunnable) {
		
		if (instance ==  null) {
			throw new NullPointerException("instanciate a DialogHelper class");
		}
		
		final String message = context.getResources().getString(messageKey);
		
		instance.buildAndShowDialog(
				context, 
				message, 
				type, 
				okBtnKey, 
				cancelBtnKey, 
				okRunnable, 
				cancelRunnable);
		
	}

	/**
	 * @param context
	 * @param message
	 * @param type
	 * @param okBtnKey
	 * @param cancelBtnKey -1 for a dialog without cancel button
	 * @param okRunnable
	 * @param cancelRunnable
	 */
	protected void buildAndShowDialog(
			final Context context, 
			final String message,
			final MessageType type, 
			final int okBtnKey, 
			final int cancelBtnKey, 
			final Runnable okRunnable, 
			final Runnable cancelRunnable) {
		
		final Resources res = context
				.getResources();

		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
				context);

		final String okButton = res.getString(okBtnKey);
		
		// With cancelable set to false, back presses and outside touches don't close the dialog,
		// so a button is the only way out.
		dialogBuilder.setMessage(message)
					 .setCancelable(false)
					 .setPositiveButton(okButton,
							new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog,
										final int id) {

									if (okRunnable != null) {
										okRunnable.run();
									}

									dialog.cancel();
								}
							});
		
		// A cancel key of -1 leaves out the negative button, giving a dialog with OK only.
		if (cancelBtnKey != -1) {
			final String cancelString = res.getString(cancelBtnKey);
			dialogBuilder.setNegativeButton(cancelString,
					new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog,
								final int id) {
							if (cancelRunnable != null) {
								cancelRunnable.run();
							}
							dialog.cancel();
						}
					});
		}


		final AlertDialog alert = dialogBuilder.create();
		alert.show();

	}
}
