/*
 * Opens tool screens by explicit class name and mirrors loading on the owning DBhandlerActivity
 * through showLoading, onLoaded and hideLoading. For type 0 and unlisted types, the grammar screen
 * opens at once when the grammar path exists. Otherwise an ActivityHelper of type 0 or 1, with
 * this launcher as target, goes to DataCache.requestPack; that helper copies the files and then
 * opens the same screen.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;

import java.io.File;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.DataCache;
import com.solrivo.android.main.utility.Prefs;
import callback.ResultCallback;
import tasks.TaskListener;

/**
 * The type chooses which tool screen onSuccess opens; the loading callbacks behave the same for
 * every type.
 */
public final class ToolLauncher implements ResultCallback, TaskListener {
	
	/**
	 * 0 opens the basic grammar screen, and a value without a case, such as 6, opens the advanced
	 * one; 1 to 5 and 7 open other tools without checking any files.
	 */
	public final int type;
	
	public final DBhandlerActivity activity;
	
	public ToolLauncher(DBhandlerActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}
	
	@Override
	public final void onStart() {
		activity.showLoading();
	}
	
	@Override
	public final void onResult(Object result) {
		activity.onLoaded();
	}
	
	@Override
	public final void onEnd() {
		activity.hideLoading();
	}
	
	@Override
	public final void onSuccess() {
		switch(type) {
			case 0:
				DBhandlerActivity dbHandlerActivity2 = activity;
				// An existing grammar path counts as installed. onToolOpened runs even when the
				// launch failed and was printed.
				if (new File(Prefs.getGrammarPath(dbHandlerActivity2)).exists()) {
					try{
						Intent i = new Intent();
						i.setClassName("com.bddroid.android.somali",
								"com.solrivo.android.module_grmr.grammar.GrammarActivity");
						dbHandlerActivity2.startActivity(i);
					}catch(Exception e){
						e.printStackTrace();
					}
					DBhandlerActivity.onToolOpened();
				}else {
					// The grammar files are fetched first and the screen opens once they are in place.
					DataCache.getInstance()
					.requestPack(dbHandlerActivity2, new ActivityHelper(0, this));
				}
				break;
			case 1:
				DBhandlerActivity dbHandlerActivity1 = activity;
				try {
					Intent i = new Intent();
					i.setClassName("com.bddroid.android.somali",
							 "org.billthefarmer.editor.Editor");
					dbHandlerActivity1.startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				DBhandlerActivity dbHandlerActivity = activity;
				try {
					Intent i = new Intent();
					i.setClassName("com.bddroid.android.somali",
							"com.solrivo.android.module_ocr.activity.GraphActivity");
					dbHandlerActivity.startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3:
				DBhandlerActivity dbHandlerActivity3 = activity;
				try {
					Intent intent2 = new Intent();
					intent2.setClassName("com.bddroid.android.somali",
							"com.solrivo.android.module_bckup.activity.ActivityBackupRestore");
					// Started for a result with request code 104, so the activity's result handler
					// can match the reply.
					dbHandlerActivity3.startActivityForResult(intent2, 104);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 4:
				DBhandlerActivity dbHandlerActivity4 = activity;
				try {
					Intent intent2 = new Intent();
					intent2.setClassName("com.bddroid.android.somali",
							"com.solrivo.android.module_ocr.activity.HomophonesActivity");
					// Types 4 and 5 open the same screen and differ only in the title extra.
					intent2.putExtra("title", "Homonyms");
					dbHandlerActivity4.startActivity(intent2);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 5:
				DBhandlerActivity dbHandlerActivity5 = activity;
				try {
					Intent intent2 = new Intent();
					intent2.setClassName("com.bddroid.android.somali",
							"com.solrivo.android.module_ocr.activity.HomophonesActivity");
					intent2.putExtra("title", "Homophones");
					dbHandlerActivity5.startActivity(intent2);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 7:
				DBhandlerActivity dbHandlerActivity6 = activity;
				try {
					Intent i = new Intent();
					i.setClassName("com.bddroid.android.somali",
							"com.solrivo.android.module_ocr.appmgr.activity.APPManaagerActivity");
					dbHandlerActivity6.startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default: {
				DBhandlerActivity dbhandlelerActivity6 = activity;
				if (new File(Prefs.getGrammarPath(dbhandlelerActivity6)).exists()) {
					try {
						Intent i = new Intent();
						i.setClassName("com.bddroid.android.somali",
								"com.sathi.android.tool.grammar.GrammarAdvanceActivity");
						dbhandlelerActivity6.startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
					}
					DBhandlerActivity.onToolOpened();
				}else {
					DataCache.getInstance()
					.requestPack(dbhandlelerActivity6, new ActivityHelper(1, this));
				}
				break;
			}
		}
	}
	
	@Override
	public final void onError(Exception e) {
		// Every type shows the same failure toast.
		switch (type) {
			case 0:
				DictionaryUtils.showCustomToast(activity, 1,
						"Failed to install. Please check network connection");
				break;
			case 1:
				DictionaryUtils.showCustomToast(activity, 1,
						"Failed to install. Please check network connection");
				break;
			case 2:
				DictionaryUtils.showCustomToast(activity, 1,
						"Failed to install. Please check network connection");
				break;
			case 3:
				DictionaryUtils.showCustomToast(activity, 1,
						"Failed to install. Please check network connection");
				break;
			case 4:
				DictionaryUtils.showCustomToast(activity, 1,
						"Failed to install. Please check network connection");
				break;
			case 5:
				DictionaryUtils.showCustomToast(activity, 1,
						"Failed to install. Please check network connection");
				break;
			case 7:
				DictionaryUtils.showCustomToast(activity, 1,
						"Failed to install. Please check network connection");
				break;
			default:
				DictionaryUtils.showCustomToast(activity, 1,
						"Failed to install. Please check network connection");
				break;
		}
	}
}
