/*
 * Wraps an ad and event-tracking utility singleton for one host activity. Construction logs a
 * start event, initializes the utility with the game code and sends an advertising start event.
 * Lifecycle calls reach the singleton either directly or through a Handler, whose message codes 1
 * to 8 select lifecycle forwarding, game-event logging or role events. One GDEventAction is
 * created lazily and then reused by every later call.
 */
package com.gd.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.appsflyer.AppsFlyerLib;
import com.gd.adUtils.GDEventUtil;
import com.gd.platform.action.GDEventAction;
import com.gd.platform.constant.GDEventType;
import com.gd.platform.view.GDTip;
import com.gd.sdk.GDLib;
import com.gd.sdk.util.dto.GDResInfo;

import java.util.Map;

public class GDAD {
    private Activity activity;

    private GDEventAction eventAction;

    public GDAD(Activity activity){
        this.activity=activity;
        init();
    }

    private void init(){
        GDResInfo resInfo= GDLib.getInstance().getResInfo(activity);
        // This is the first getEventAction call, so the shared action is built with the
        // constructor's activity, and contexts passed later do not replace it.
        getEventAction(activity).handlerLogEvent(GDEventType.GD_EVENT_TYPE_START, null);
        // The game code from resInfo initializes the ad utility here and is sent again, with the
        // platform, in the start event below.
        GDEventUtil.getInstance().adInit(activity,resInfo.getGameCode());

        getEventAction(activity).advStartEvent(activity,resInfo.getGameCode(),resInfo.getPlatform());
    }

    public void onStart(Activity activity) {
        GDEventUtil.getInstance().onAdStart(activity);
    }

    public void onResume(Activity activity) {
        GDEventUtil.getInstance().onAdResume(activity);
    }

    public void onPause(Activity activity) {
        GDEventUtil.getInstance().onAdPause(activity);
    }

    public void onStop(Activity activity) {
        GDEventUtil.getInstance().onAdStop(activity);
    }

    public void onDestroy(Activity activity) {
        GDEventUtil.getInstance().onAdDestory(activity);
    }

    /**
     * Returns the singleton's answer unchanged, so the caller decides from it whether the back
     * press was consumed.
     */
    public boolean onBackPressed(){
        return GDEventUtil.getInstance().onAdBackPressed();
    }


    public void onGmaeEvent(Context context, String event, Map<String,Object> mapEvent){
        getEventAction(context).gameEvent(event,mapEvent);
    }


    public Handler getHandlerAD(){
        return handlerAD;
    }


    /**
     * Codes 1 to 5, 7 and 8 expect msg.obj to be an Activity, and code 6 expects a Map. Any other
     * code is ignored.
     */
    public Handler handlerAD = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    onStart((Activity) msg.obj);
                    break;
                case 2:
                    onResume((Activity) msg.obj);
                    break;
                case 3:
                    onPause((Activity) msg.obj);
                    break;
                case 4:
                    onStop((Activity) msg.obj);
                    break;
                case 5:
                    onDestroy((Activity) msg.obj);
                    break;
                case 6:
                    // The map must hold "activity" and "event", because a missing event makes the
                    // equals calls below throw. "mapEvent" is optional and stays null when absent.
                    Map<String,Object> msgMap=(Map<String, Object>) msg.obj;
                    Activity msgActivity=(Activity)msgMap.get("activity");
                    String evMsg=(String)msgMap.get("event");
                    Map<String,Object> mapEvent=null;
                    if(msgMap.containsKey("mapEvent")) {
                        mapEvent = (Map<String, Object>) msgMap.get("mapEvent");
                    }
                    // These events require a non-empty "af_key" parameter; otherwise show a tip instead of logging
                    if(evMsg.equals("af_level_achieved")||evMsg.equals("active_days")||evMsg.equals("vip_level")) {
                        // For example, "vip_level" with {"af_key": ""} shows the tip "vip_level:no
                        // params", and the break skips onGmaeEvent.
                        if (mapEvent == null || mapEvent.get("af_key") == null || mapEvent.get("af_key").equals("")) {
                            // The OK listener has an empty body, so the tip adds no action beyond
                            // showing the message.
                            new GDTip(msgActivity).setMessageStr(evMsg+":no params").setOnSingleListener("gd_ok", new GDTip.SingleListener() {
                                @Override
                                public void onPositive() {
                                }
                            }).show();
                            break;
                        }
                    }
                    onGmaeEvent(msgActivity,evMsg,mapEvent);
                    break;
                case 7:
                    Activity createActivity=(Activity) msg.obj;
                    // Role creation logs both create-role and select-role events, then sends
                    // "create_role" to AppsFlyer with no extra values.
                    getEventAction(createActivity).handlerLogEvent(GDEventType.GD_EVENT_TYPE_CREATE_ROLE, null);
                    getEventAction(createActivity).handlerLogEvent(GDEventType.GD_EVENT_TYPE_SELECT_ROLE, null);

                    AppsFlyerLib.getInstance().trackEvent(createActivity, "create_role", null);
                    break;
                case 8:
                    Activity playerActivity=(Activity) msg.obj;
                    // Unlike code 7, this logs only select-role and makes no AppsFlyer call.
                    getEventAction(playerActivity).handlerLogEvent(GDEventType.GD_EVENT_TYPE_SELECT_ROLE, null);

                    break;
            }
        }
    };


    /**
     * Creates and context-initializes the action on the first call only. Later calls return that
     * instance and ignore their context argument.
     */
    private GDEventAction getEventAction(Context context){
        if(eventAction ==null) {
            eventAction = new GDEventAction(context);
            eventAction.setContextInit(context);
        }
        return eventAction;
    }
}
