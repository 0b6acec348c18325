// Stand-in for AppsFlyer's SDK, an ad attribution service that can't be reached here: it writes each call to the Android log.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance=new AppsFlyerLib();

    public static AppsFlyerLib getInstance(){
        return instance;
    }

    public void startTracking(Context context,String key){
        Log.i("AppsFlyer","startTracking "+key);
    }

    public void trackEvent(Context context,String event,Map<String,Object> values){
        Log.i("AppsFlyer","trackEvent "+event+" "+values);
    }
}
