/*
 * Builds an AlertDialog with a message and one positive button; each setter returns the builder so
 * the calls chain.
 */
package com.gd.platform.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.gd.sdk.GDLib;

/** The module's one-button tip over an Activity. */
public class GDTip extends AlertDialog.Builder {

    public GDTip(Activity activity){
        super(activity);
    }

    public GDTip setMessageStr(String message){
        setMessage(message);
        return this;
    }

    public GDTip setOnSingleListener(String btnName,SingleListener listener){
        // btnName is a string resource name, not the label; GDLib resolves it, and the listener
        // runs on click.
        setPositiveButton(GDLib.getString(getContext(),btnName),(dialog,which)->listener.onPositive());
        return this;
    }

    public interface SingleListener {
        void onPositive();
    }
}
