package app.scheduler;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.work.Constraints;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.albelio.shifto.autonotification.AutoWallpaperService;
import com.albelio.shifto.workers.ImageWorker;

import java.util.concurrent.TimeUnit;

//PROVIDES INTERFACE FOR WALLPAPER SCHEDULING WORKS
public final class WallpaperScheduler
{
	/**
	 * @param context is used to create work request tasks, retrieving settings and starting the auto-wallpaper service
	 * @param shouldStartService decides whether the auto-wallpaper service is started
	 *                           when notifications are enabled
	 */
	public final void schedulePeriodicWork(Context context,boolean shouldStartService)
	{
		//cancel existing work request
		cancelWallpaperWork(context,false);

		Log.d(this.toString(),
				"ONE TIME WORKER ENABLED");

		SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);

		// The stored string must be numeric or parseInt throws NumberFormatException; a stored "3"
		// becomes 180 minutes below, while "15" stays 15 minutes.
		int interval= Integer.parseInt(String.valueOf(sharedPreferences.getString("interval_select","1")));

		boolean charging= sharedPreferences.getBoolean("charging_select",false);
		boolean idle=sharedPreferences.getBoolean("idle_key",false);

		boolean notify=sharedPreferences.getBoolean("notification_key",false);

		//start auto-wallpaper service if requested
		if(notify && shouldStartService) ContextCompat.startForegroundService(context,new Intent(context, AutoWallpaperService.class));

		//15 and 30 are minutes, other values are hours
		if(interval!=15 && interval!=30) interval*=60;


		//conditions for scheduling work
		Constraints constraints=new Constraints.Builder()
				.setRequiresCharging(charging).setRequiresDeviceIdle(idle).build();

		PeriodicWorkRequest periodicWorkRequest=
				new PeriodicWorkRequest.Builder(ImageWorker.class, interval, TimeUnit.MINUTES)
						.setConstraints(constraints).build();

		//enqueue new worker
		WorkManager.getInstance(context).enqueue(periodicWorkRequest);
	}

	/**
	 * The service is stopped only when asked and the notification setting is on;
	 * schedulePeriodicWork passes false, so the service keeps running across a reschedule.
	 */
	public final void cancelWallpaperWork(Context context,boolean shouldStopService)
	{
		WorkManager.getInstance(context).cancelAllWork();

		if(shouldStopService && PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean("notification_key",false))
			context.stopService(new Intent(context, AutoWallpaperService.class));
	}
}
