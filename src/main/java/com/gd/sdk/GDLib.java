/*
 * Singleton that reads string resources by name from the calling app's own package; getResInfo
 * bundles gd_game_code and gd_platform into a GDResInfo.
 */
package com.gd.sdk;

import android.content.Context;

import com.gd.sdk.util.dto.GDResInfo;

public class GDLib {
    private static final GDLib instance=new GDLib();

    public static GDLib getInstance(){
        return instance;
    }

    public GDResInfo getResInfo(Context context){
        return new GDResInfo(getString(context,"gd_game_code"),getString(context,"gd_platform"));
    }

    public static String getString(Context context,String name){
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier(name,"string",context.getPackageName()));
    }
}
