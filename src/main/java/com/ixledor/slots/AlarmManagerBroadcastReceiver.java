/*
 * Schedules and handles local bonus alarms. scheduleNotification reads a stored wall-clock time
 * for the given bonus type and sets an RTC_WAKEUP alarm. The alarm's broadcast comes back to this
 * same receiver with the type as an extra. onReceive reads that extra, makes sure the app
 * singleton exists, then runs the eligibility check for the matching bonus type.
 */
package com.ixledor.slots;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rennonex.bonus.BonusEligibility;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.Refreshable;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {
	
	public void scheduleNotification(Context await, String type)
	{
		long wait = 0;
		
		AlarmManager alarmManager = (AlarmManager) await.getSystemService(Context.ALARM_SERVICE);

		Intent alarmIntent = new Intent(await, AlarmManagerBroadcastReceiver.class);
		alarmIntent.putExtra("type", type);
		long id = 0;
			
			if (type.equals ("NFT_TimedBonus"))
			{
				id = 101;
				// The stored value is passed straight to AlarmManager as an absolute wall-clock
				// time in milliseconds, not as a delay; 0 is used when nothing has been stored.
				wait = await.getSharedPreferences("com.ixledor.gtca", Context.MODE_PRIVATE).getLong("timedlocalnotificationtime", 0);
				Logger.info("int id of timed notification:" + Integer.toString((int) id));
			}
			else if (type.equals ("NFT_DailyBonus"))
			{
				id = 102;
				wait = await.getSharedPreferences("com.ixledor.gtca", Context.MODE_PRIVATE).getLong("dailylocalnotificationtime", 0);
				Logger.info("int id of daily notification:" + Integer.toString((int) id));
			}

		// Request codes 101 and 102 keep the timed and daily alarms as separate PendingIntents, so
		// scheduling one type again replaces only that type's alarm. An unknown type leaves both
		// id and trigger time at 0.
		PendingIntent pi = PendingIntent.getBroadcast(await, (int) id, alarmIntent, 0);
		alarmManager.set(AlarmManager.RTC_WAKEUP, wait, pi);

	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle b = intent.getExtras();

		// Without the singleton, the application is refreshed first, because the branches below
		// dereference getInstance() directly.
		if (GtcApp.getInstance() == null) {
			((Refreshable) context.getApplicationContext()).refresh();
		}
		
		if (b != null && b.getString("type", "").equals("") == false)
		{
			if (b.getString("type","").equals ("NFT_TimedBonus"))
			{
				GtcApp.getInstance().getContext().getBonusEligibility().isAvailable(BonusEligibility.BonusType.NFT_TimedBonus);
			}
			else if (b.getString("type","").equals ("NFT_DailyBonus"))
			{
				GtcApp.getInstance().getContext().getBonusEligibility().isAvailable(BonusEligibility.BonusType.NFT_DailyBonus);
			}		
		}
		
	}

}
