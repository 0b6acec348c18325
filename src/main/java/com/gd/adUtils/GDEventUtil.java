/*
 * Singleton bridge for ad events. adInit starts AppsFlyer tracking on the Activity's application,
 * with the game code in the dev key argument. The lifecycle hooks only log, and the back key is
 * never consumed.
 */
package com.gd.adUtils;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

public class GDEventUtil {
    private static final GDEventUtil instance=new GDEventUtil();

    public static GDEventUtil getInstance(){
        return instance;
    }

    public void adInit(Activity activity,String gameCode){
        AppsFlyerLib.getInstance().startTracking(activity.getApplication(),gameCode);
    }

    public void onAdStart(Activity activity){
        // Each hook logs its name, a space and the Activity; GDADTest compares this exact text,
        // spelling included, so any change to a message breaks it.
        Log.i("GDEventUtil","onAdStart "+activity);
    }

    public void onAdResume(Activity activity){
        Log.i("GDEventUtil","onAdResume "+activity);
    }

    public void onAdPause(Activity activity){
        Log.i("GDEventUtil","onAdPause "+activity);
    }

    public void onAdStop(Activity activity){
        Log.i("GDEventUtil","onAdStop "+activity);
    }

    public void onAdDestory(Activity activity){
        Log.i("GDEventUtil","onAdDestory "+activity);
    }

    /** The module opens no ad view over the game, so the game handles the back key. */
    public boolean onAdBackPressed(){
        return false;
    }
}
