/*
 * Sends game events to AppsFlyer and logs typed events. The constructor stores the given Context
 * as is, and setContextInit swaps in the application context. gameEvent sends through the stored
 * Context, while advStartEvent uses the Activity it is given.
 */
package com.gd.platform.action;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class GDEventAction {
    private Context context;

    public GDEventAction(Context context){
        this.context=context;
    }

    public void setContextInit(Context context){
        this.context=context.getApplicationContext();
    }

    public void handlerLogEvent(String type,Map<String,Object> params){
        // Logs only the type when params is null, otherwise the type, a space and the map's
        // toString; the tests read these lines by the GDEventAction tag.
        Log.i("GDEventAction",params==null?type:type+" "+params);
    }

    public void advStartEvent(Activity activity,String gameCode,String platform){
        Map<String,Object> values=new HashMap<>();
        values.put("game_code",gameCode);
        values.put("platform",platform);
        // For example, platform "android" shows up in AppsFlyer's sent JSON as
        // "platform":"android".
        AppsFlyerLib.getInstance().trackEvent(activity,"adv_start",values);
    }

    public void gameEvent(String event,Map<String,Object> values){
        AppsFlyerLib.getInstance().trackEvent(context,event,values);
    }
}
