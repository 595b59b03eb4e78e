/*
 * Starts background work for each broadcast on a new thread. Action "1" runs a DownloadCallback
 * built with 0, while any other action, or a missing one, runs i_2 with this receiver, the
 * context, a Handler and 19.
 */
package com.solrivo.android.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.appcompat.app.i_2;

import p8.DownloadCallback;

public class WordOfTheDay extends BroadcastReceiver {

    public final static int requestCode = 0;


    @Override
    public final void onReceive(Context context, Intent intent) {

        if(context==null){
            return;
        }

        String action = null;
        try {
            action= intent.getAction();
        } catch (Exception e){
            e.printStackTrace();
        }
        if(action!=null && action.equals("1")){
            new Thread(new DownloadCallback(context,0)).start();
        }else{
            // Created on the thread running onReceive, so it is bound to that thread's Looper.
            Handler handler=new Handler();
            new Thread(new i_2(this,context,handler,19)).start();
        }

    }
}
