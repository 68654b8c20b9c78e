/*
 * Starts an app version check as soon as the service is created, and returns the service itself to
 * bound clients through its binder.
 */
package com.example.fensanor.setup;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.quatevex.update.CheckAppVersion;

public class UpdataService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return new addUpdataBinder();
	}
	
	public class addUpdataBinder extends Binder{
			public UpdataService getaddUpdataService(){
				return UpdataService.this;
			}
    }
	@Override
	public void onCreate() {
		// The service is passed as the checker's context.
		CheckAppVersion upapp = new CheckAppVersion(this);
		upapp.execute();
		super.onCreate();
	}
}
