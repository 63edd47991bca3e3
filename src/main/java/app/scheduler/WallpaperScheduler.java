package app.scheduler;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import b.p.j;
import b.x.n;
import b.x.v.f;
import b.x.v.k;
import b.x.v.r.p;
import b.x.v.s.c_2;
import b.x.v.s.e_2;
import b.x.v.s.q.b_2;

import com.albelio.shifto.autonotification.AutoWallpaperService;
import com.albelio.shifto.workers.ImageWorker;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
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

		SharedPreferences sharedPreferences= j.a(context);

		// The stored string must be numeric or parseInt throws NumberFormatException; a stored "3"
		// becomes 180 minutes below, while "15" stays 15 minutes.
		int interval= Integer.parseInt(String.valueOf(sharedPreferences.getString("interval_select","1")));

		boolean charging= sharedPreferences.getBoolean("charging_select",false);
		boolean idle=sharedPreferences.getBoolean("idle_key",false);

		boolean notify=sharedPreferences.getBoolean("notification_key",false);

		//start auto-wallpaper service if requested
		if(notify && shouldStartService) b.h.d.a_2.a(context,new Intent(context, AutoWallpaperService.class));

		//15 and 30 are minutes, other values are hours
		if(interval!=15 && interval!=30) interval*=60;


		//conditions for scheduling work
		b.x.c_2.a_2 constraintsBuilder=new b.x.c_2.a_2();
		constraintsBuilder.a=charging;
		constraintsBuilder.b_4=idle;

		n.a_2 builder=
				new n.a_2(ImageWorker.class, interval, TimeUnit.MINUTES);

		b.x.c_2 constraints=new b.x.c_2(constraintsBuilder);
		builder.c.j=constraints;

		if(builder.a && constraints.c)
			throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");

		p workSpec=builder.c;
		if(workSpec.q && workSpec.j.c)
			throw new IllegalArgumentException("Cannot run in foreground with an idle mode constraint");

		// The request is built before the builder's id and work spec are replaced below.
		n periodicWorkRequest= new n(builder);

		//the builder gets a fresh id and a copy of its work spec
		builder.b_4=UUID.randomUUID();
		(builder.c=new p(builder.c)).a=builder.b_4.toString();

		//enqueue new worker
		k workManager=k.a(context);

		// A singleton list always holds exactly one request, so this check does not fire.
		List requests=Collections.singletonList(periodicWorkRequest);
		if(requests.isEmpty())
			throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");

		f continuation=new f(workManager,requests);

		// When h is already set, nothing is queued and the ids are only logged.
		if(!continuation.h)
		{
			e_2 enqueueRunnable=new e_2(continuation);
			((b_2) continuation.a.d).a.execute(enqueueRunnable);
			continuation.i=enqueueRunnable.c;
		}
		else
		{
			b.x.k.a().d(f.j, String.format("Already enqueued work ids (%s)", TextUtils.join(", ", continuation.e)));
		}
	}

	/**
	 * The service is stopped only when asked and the notification setting is on;
	 * schedulePeriodicWork passes false, so the service keeps running across a reschedule.
	 */
	public final void cancelWallpaperWork(Context context,boolean shouldStopService)
	{
		k workManager=k.a(context);

		c_2 cancelRunnable=new c_2(workManager);
		((b_2) workManager.d).a.execute(cancelRunnable);

		if(shouldStopService && j.a(context)
				.getBoolean("notification_key",false))
			context.stopService(new Intent(context, AutoWallpaperService.class));
	}
}
