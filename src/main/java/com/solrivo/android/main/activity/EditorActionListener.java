/*
 * Handles the keyboard action key for three editors chosen by type. Type 0 runs the settings
 * search-back step, type 1 saves the word-matching user name, and any other type hides the
 * instant-scan overlay's keyboard and shows the overlay for the typed text.
 */
package com.solrivo.android.main.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.dictionary.popup.InstantScanOverlay;
import com.solrivo.android.main.utility.DictionaryUtils;

public final class EditorActionListener implements TextView.OnEditorActionListener {
	
	public final int type;
	
	public final Object target;
	
	public EditorActionListener(int type, Object target) {
		this.type = type;
		this.target = target;
	}
	
	@Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch(type) {
            case 0: {
                try {
					try {
						// The action id is tested first, so the key event is read only when no
						// action matches; a null event there throws, and the exception is caught
						// and printed.
						if (actionId == EditorInfo.IME_ACTION_DONE ||
								actionId == EditorInfo.IME_ACTION_GO ||
								actionId == EditorInfo.IME_ACTION_SEARCH ||
								event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
							try{
								((ActivitySettings)target).onSearchBackClick(null);
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
                } catch (Throwable ignored) {
                }
                // Returns false so the editor still applies its own handling of the action.
                return false;
            }
            case 1: {
                if (actionId == EditorInfo.IME_ACTION_DONE ||
						actionId == EditorInfo.IME_ACTION_GO ||
						actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ActivityWordMatching.saveUserName((ActivityWordMatching)target);
                    // Only this branch consumes the action, by returning true.
                    return true;
                }
                return false;
            }
            default: {
                InstantScanOverlay inst = (InstantScanOverlay)target;
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        try {
                            DictionaryUtils.hideKeyboard(inst.searchInput, inst.context);
                            // Reapplies flags 262152 to the overlay window before showing results,
                            // just as the back-key handling in ActivityHelper does.
                            inst.updateLayoutParams(262152);
                            inst.windowManager.updateViewLayout(inst.rootView,
                                    inst.layoutParams);

                            inst.showOverlayWithText(inst.searchInput.getText().toString());

                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e22) {
                                e22.printStackTrace();
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
            return false;
        }
    }
}
