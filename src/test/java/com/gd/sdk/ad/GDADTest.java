/*
 * Robolectric tests drive GDAD by sending message codes to its handler, then check the module's
 * logs and AppsFlyer's debug log. Each instance builds an Activity, turns on AppsFlyer debug
 * logging, then creates GDAD, so startup output is already logged when a test runs. Messages are
 * handled synchronously by idling the main looper. AppsFlyer output is polled, since AppsFlyer
 * sends on other threads.
 */
package com.gd.sdk.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GDADTest {
    private final Activity activity=Robolectric.buildActivity(Activity.class).setup().get();
    {
        // Field initializers and this block run in text order, so debug logging is on before GDAD
        // is built; without it the start test finds no AppsFlyer lines.
        AppsFlyerLib.getInstance().setDebugLog(true);
    }
    private final GDAD ad=new GDAD(activity);

    private String logs(String tags){
        String out="";
        for(ShadowLog.LogItem item:ShadowLog.getLogs()){
            // tags is a regex that must match the whole tag, e.g. "AppsFlyer.*"; matching messages
            // are joined with newlines in log order.
            if(item.tag.matches(tags)) out+=item.msg+"\n";
        }
        return out;
    }

    /** AppsFlyer sends events on its own threads. */
    private void awaitAppsFlyer(String text) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about ten seconds, before the assert fails with the
        // missing text as its message.
        for(int i=0;i<100&&!logs("AppsFlyer.*").contains(text);i++) Thread.sleep(100);
        assertTrue(text,logs("AppsFlyer.*").contains(text));
    }

    private void send(int what,Object obj){
        ad.getHandlerAD().obtainMessage(what,obj).sendToTarget();
        // Idling the main looper runs the queued message before returning, so the asserts that
        // follow see its effect.
        ShadowLooper.idleMainLooper();
    }

    private void gameEvent(Map<String,Object> values){
        Map<String,Object> msg=new HashMap<>();
        msg.put("activity",activity);
        msg.put("event","vip_level");
        msg.put("mapEvent",values);
        send(6,msg);
    }

    @Test
    public void start() throws InterruptedException {
        // GDEventAction logs start immediately before AppsFlyer logs the start of tracking.
        assertTrue(logs("GDEventAction|AppsFlyer.*").contains("start\nStarting AppsFlyer Tracking"));
        assertEquals("gdgame",AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.AF_KEY));
        awaitAppsFlyer("sendTrackingWithEvent: adv_start\n");
        // The log nests event values as an escaped JSON string, so each quote appears as
        // backslash-quote.
        awaitAppsFlyer("\\\"platform\\\":\\\"android\\\"}");
    }

    @Test
    public void lifecycleAndBackKey(){
        for(int what=1;what<=5;what++) send(what,activity);
        ad.onResume(activity);
        String step=" "+activity+"\nonAd";
        // Codes 1 to 5 give Start, Resume, Pause, Stop and Destory in order, then the direct
        // onResume call adds one more Resume.
        assertEquals("onAdStart"+step+"Resume"+step+"Pause"+step+"Stop"+step+"Destory"+step+"Resume "+activity+"\n",logs("GDEventUtil"));
        assertFalse(ad.onBackPressed());
    }

    @Test
    public void gameEventAndItsCheck() throws InterruptedException {
        Map<String,Object> values=new HashMap<>();
        gameEvent(null);
        values.put("af_key","");
        gameEvent(values);
        AlertDialog tip=(AlertDialog)ShadowDialog.getLatestDialog();
        assertEquals("vip_level:no params",shadowOf(tip).getMessage().toString());
        assertEquals("OK",tip.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Both the null map and the empty af_key show a tip, which makes two dialogs.
        assertEquals(2,ShadowDialog.getShownDialogs().size());

        values.put("af_key","5");
        gameEvent(values);
        ad.onGmaeEvent(activity,"level_up",null);
        awaitAppsFlyer("sendTrackingWithEvent: level_up\n");
        awaitAppsFlyer("\"eventValue\":\"{\\\"af_key\\\":\\\"5\\\"}\"");
        String sent=logs("AppsFlyer.*");
        // Equal first and last index means vip_level was sent once: only the af_key 5 call reached
        // AppsFlyer.
        assertEquals(sent.indexOf("sendTrackingWithEvent: vip_level"),sent.lastIndexOf("sendTrackingWithEvent: vip_level"));
    }

    @Test
    public void createAndSelectRole() throws InterruptedException {
        send(7,activity);
        send(8,activity);
        // After the startup start line, code 7 logs create_role and code 8 logs select_role twice.
        assertEquals("start\ncreate_role\nselect_role\nselect_role\n",logs("GDEventAction"));
        awaitAppsFlyer("sendTrackingWithEvent: create_role\n");
    }
}
