/*
 * Drives the local push notifications for the daily and the timed bonus through the
 * BonusEligibility methods. isAvailable builds and posts the notification. isClaimed works out
 * when the next bonus is due and stores that time in shared preferences and in the cheat model.
 * isExpired cancels the notification. Posting and cancelling both take their id from
 * getNotificationId, so a cancel removes the notification posted for the same type. Other types
 * return false from the first two methods and cancel id -1.
 */
package com.ixledor.slots;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.mvc.StringResources;
import com.rennonex.bonus.BonusEligibility;
import com.rennonex.core.log.android.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class LocalPushNotifier implements BonusEligibility {
	private final Context context;

	public LocalPushNotifier(Context context) {
		this.context = context;
	}

	/**
	 * Adds the offset to the current time and hands the result to the cheat model as a 24-hour
	 * string; an offset of 90000 at 10:00:00 gives 10:01:30.
	 */
	private void logScheduledTime(int millis_bonus_in_future) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MILLISECOND, millis_bonus_in_future);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		String date = simpleDateFormat.format(calendar.getTime());

		ModelRegistry.getCheat().setTimedBonusTime(date);
	}

	/**
	 * Daily gets 101 and timed gets 100; any other type, including null, gets -1.
	 */
	private int getNotificationId(BonusType type) {
		int id = -1;
		if (type == BonusType.NFT_DailyBonus) {
			id = 101;
		} else if (type == BonusType.NFT_TimedBonus) {
			id = 100;
		}
		return id;
	}

	@Override
	public boolean isAvailable(BonusType type) {
		RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.richpush);

		String title;
		String body;
		int drawableId;
		int notificationId = getNotificationId(type);

		if (type == BonusType.NFT_DailyBonus) {
			title = "gtca_localpush_dailybonus_title";
			body = "gtca_localpush_dailybonus_message";
			drawableId = R.drawable.pushnotification_bkg_dailybonus;
		} else if (type == BonusType.NFT_TimedBonus) {
			title = "gtca_localpush_timedbonus_title";
			body = "gtca_localpush_timedbonus_message";
			drawableId = R.drawable.pushnotification_bkg_timedbonus;
		} else {
			// Unknown types return here, before anything is posted.
			return false;
		}
		// The keys above are replaced by the text that StringResources finds for them.
		title = StringResources.lookup(title, context);
		body = StringResources.lookup(body, context);
		expandedView.setTextViewText(R.id.localnotify_default_push_subject, title);
		expandedView.setTextViewText(R.id.localnotify_default_push_message, body);
		expandedView.setImageViewResource(R.id.localnotify_default_push_image, drawableId);

		Intent landingActivity = new Intent(context, ShellActivity.class);
		// The notification id doubles as the request code, which keeps the daily and timed
		// PendingIntents distinct.
		PendingIntent landingIntent = PendingIntent.getActivity(context, notificationId, landingActivity, 0);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentIntent(landingIntent);
		builder.setContent(expandedView);

		Notification notification = builder.setSmallIcon(R.drawable.ic_notification).setContentText("hey").setAutoCancel(true).build();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// default lights, auto-cancel and show lights
		notification.defaults = Notification.DEFAULT_LIGHTS;
		// These are set after build, so they replace whatever defaults and flags the builder
		// wrote.
		notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;

		Logger.info("Notification with ID: " + notificationId + " Type: " + type);
		// Posting again with the same id replaces the earlier notification of that type instead of
		// adding a second one.
		notificationManager.notify(notificationId, notification);
		return true;
	}

	@Override
	public boolean isClaimed(BonusType type) {
		Calendar calendar = Calendar.getInstance();
		long currentTimeMillis = calendar.getTimeInMillis();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.getDefault());
		String date = simpleDateFormat.format(currentTimeMillis);
		SharedPreferences.Editor sharedPrefEditor = context.getApplicationContext().getSharedPreferences("com.ixledor.gtca", Context.MODE_PRIVATE).edit();

		if (type == BonusType.NFT_DailyBonus) {
			int hour;
			int minute;
			int randomHour = new Random().nextInt(4); // give a time from 0 to
														// 3
			hour = randomHour + 9; // add 9 so random time is from 9 to 12
			// Hour 12 keeps minute 0, so the time lies between 9:00 and 12:00. A randomHour of 3
			// gives 12:00, and a randomHour of 0 with minute 40 gives 9:40.
			if (hour >= 12) {
				minute = 0; // set minutes to 0 if hour is 12
			} else {
				// nextInt(59) yields a value from 0 to 58.
				minute = new Random().nextInt(59); // random minutes if hour is
													// 9, 10 or 11
			}

			calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
			calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
			// Calendar is lenient by default, so day 31 plus one rolls over to the first of the
			// next month.
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1); // add
																							// one
																							// day
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, minute);
			// Milliseconds keep the value taken at getInstance.
			calendar.set(Calendar.SECOND, 0);

			// debuging
			long milisecndsToGetToBonus = calendar.getTimeInMillis();
			simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.getDefault());
			String dailybonustime_debugger = simpleDateFormat.format(milisecndsToGetToBonus);

			simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.getDefault());
			String dailybonustime = simpleDateFormat.format(milisecndsToGetToBonus);

			// sets the time for the dailybonus
			ModelRegistry.getCheat().setDailyBonusTime(dailybonustime);

			// sets the time for local notification dailybonus
			sharedPrefEditor.remove("dailylocalnotificationtime");
			// The next daily bonus is stored as epoch milliseconds.
			sharedPrefEditor.putLong("dailylocalnotificationtime", milisecndsToGetToBonus).apply();

			return true;
		} else if (type == BonusType.NFT_TimedBonus) {
			// The reward count is taken as seconds, so 3600 becomes 3,600,000 ms, one hour from
			// now.
			int timedBonusTime = ModelRegistry.getTimedBonus().buildReward().count;
			timedBonusTime = timedBonusTime * 1000; // as it is easier to add
													// milliseconds to current
													// timestamp.

			// for cheat
			logScheduledTime(timedBonusTime);

			// set the time for local notifications
			sharedPrefEditor.remove("timedlocalnotificationtime");
			// Stored as an absolute epoch time: now plus the offset.
			sharedPrefEditor.putLong("timedlocalnotificationtime", currentTimeMillis + timedBonusTime).apply();

			return true;
		}

		return false;
	}

	@Override
	public boolean isExpired(BonusType type) {
		// Always cancels and returns true; for types without an id, the cancel targets -1.
		int notificationId = getNotificationId(type);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(notificationId);
		return true;
	}

}
