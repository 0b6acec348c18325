package com.gd.sdk.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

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
    private final GDAD ad=new GDAD(activity);

    private String logs(){
        String out="";
        for(ShadowLog.LogItem item:ShadowLog.getLogs()){
            if(item.tag.matches("GDEvent.*|AppsFlyer")) out+=item.msg+"\n";
        }
        return out;
    }

    private void send(int what,Object obj){
        ad.getHandlerAD().obtainMessage(what,obj).sendToTarget();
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
    public void start(){
        assertEquals("start\nstartTracking gdgame\ntrackEvent adv_start {game_code=gdgame, platform=android}\n",logs());
    }

    @Test
    public void lifecycleAndBackKey(){
        for(int what=1;what<=5;what++) send(what,activity);
        ad.onResume(activity);
        String step=" "+activity+"\nonAd";
        assertTrue(logs().endsWith("onAdStart"+step+"Resume"+step+"Pause"+step+"Stop"+step+"Destory"+step+"Resume "+activity+"\n"));
        assertFalse(ad.onBackPressed());
    }

    @Test
    public void gameEventAndItsCheck(){
        String before=logs();
        Map<String,Object> values=new HashMap<>();
        gameEvent(null);
        values.put("af_key","");
        gameEvent(values);
        AlertDialog tip=(AlertDialog)ShadowDialog.getLatestDialog();
        assertEquals("vip_level:no params",shadowOf(tip).getMessage().toString());
        assertEquals("OK",tip.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(2,ShadowDialog.getShownDialogs().size());
        assertEquals(before,logs());

        values.put("af_key","5");
        gameEvent(values);
        ad.onGmaeEvent(activity,"level_up",null);
        assertTrue(logs().endsWith("trackEvent vip_level {af_key=5}\ntrackEvent level_up null\n"));
    }

    @Test
    public void createAndSelectRole(){
        send(7,activity);
        send(8,activity);
        assertTrue(logs().endsWith("\ncreate_role\nselect_role\ntrackEvent create_role null\nselect_role\n"));
    }
}
