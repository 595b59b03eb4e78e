/*
 * Serves as one callback object for many unrelated callers: the int type picks the behavior, and
 * target holds the object each branch casts and acts on. A type must therefore be paired with a
 * target of the class its branch expects. Types 0 and 1 are created by ToolLauncher; they copy
 * grammar files out of an asset pack and then open a grammar screen. Other methods pass timing,
 * key, menu, parcel and JSON events on to their target, and findWords runs a word search over a
 * letter grid.
 */
package com.solrivo.android.main.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.util.JsonWriter;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.util.Base64Utils;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.internal.ads.ih0;
import com.google.android.gms.internal.ads.n7_2;
import com.google.android.gms.internal.ads.o7_2;
import com.google.android.gms.internal.ads.sr0;
import com.google.android.gms.internal.ads.zzbkd;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.play.core.assetpacks.w1;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import o3.y1;
import app.dictionary.popup.InstantScanOverlay;
import app.dictionary.fragment.ScanFragment;
import app.dictionary.fragment.DelayedSetupTask;
import app.errors.TunnelException;
import app.tasks2.StatusHolder;
import app.ingest.Transformer;
import callback.ResultCallback;
import callback.DataLoader;
import database.DatabaseHelper;
import game.LetterGrid;
import listener.KeyEventListener;
import com.solrivo.android.main.utility.DataCache;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

public final class ActivityHelper implements ResultCallback, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener, Transformer,
		DataLoader, okhttp3.q_2, RemoteCall, sr0, n7_2, q5.g_2, q5.c_2, q5.f_2, q5.d_2, KeyEventListener,
		r3.d_2, OnDelegateCreatedListener {
	
	public final int type;
	
	/**
	 * Cast by each branch to its own class; it is mutable, and the (int, boolean) constructor
	 * leaves it null.
	 */
	public Object target;
	
	public ActivityHelper(int type, Object target) {
		this.type = type;
		this.target = target;
	}
	
	public ActivityHelper(Context context, ih0 adUnitId) {
		this.type = 13;
		this.target = new zzbkd(context, adUnitId);
	}
	
	public ActivityHelper(int type, boolean warn) {
		this.type = type;
	}
	
	/**
	 * Types 18 and 21 get a map or a count-one latch. Every other type gets a y1 builder whose d
	 * set starts with one fixed string, which addAdMobExtras may remove.
	 */
	public ActivityHelper(int type) {
		this.type = type;
		switch (type) {
			case 18: {
				target = new ConcurrentHashMap<>();
				new AtomicInteger(0);
				break;
			}
			case 21: {
				target = new CountDownLatch(1);
				break;
			}
			default: {
				y1 builder = new y1();
				target = builder;
				builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
				break;
			}
		}
	}
	
	private void ignoreFailure(Exception e) {
	}
	
	private void ignoreError(Exception e) {
	}
	
	@Override
	public final Object j(q5.j_2 jobTask) {
		ArrayList results = new ArrayList<>();
		for (q5.j_2 task : (Collection<q5.j_2>) target) {
			results.add(task.h());
		}
		return results;
	}
	
	/**
	 * Reports the milliseconds elapsed since startTime, so a start 1000 ms ago reports 1000.
	 */
	@Override
	public final void a(int uid, String message, long startTime) {
		((n3.d_2) target).x.d(uid, System.currentTimeMillis() - startTime, null, null, message);
	}
	
	@Override
	public final void b(int uidRx, long startTime) {
		((n3.d_2) target).x.c(uidRx, System.currentTimeMillis() - startTime);
	}
	
	@Override
	public final void onKeyEvent(KeyEvent keyEvent) {
		// Only key code 4 acts: it hides the keyboard and reapplies the overlay layout with flags
		// 262152. Any exception is printed and swallowed.
		InstantScanOverlay InstantScanOverlay = (InstantScanOverlay) target;
		try {
			if (keyEvent.getKeyCode() == 4) {
				DictionaryUtils.hideKeyboard(InstantScanOverlay.searchInput, InstantScanOverlay.context);
				InstantScanOverlay.updateLayoutParams(262152);
				InstantScanOverlay.windowManager.updateViewLayout(InstantScanOverlay.rootView,
						InstantScanOverlay.layoutParams);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** Type 11: the ScanFragment's list finished loading (same step as the default of onSuccess). */
	@Override
	public final void refreshList() {
		onSuccess();
	}

	@Override
	public final void onSuccess() {
		// Types 0 and 1 differ only in the grammar screen they launch. Both first copy the pack's
		// grammar folder to the grammar path so that the screen finds its files.
		switch (type) {
			case 0: {
				ToolLauncher launcher = (ToolLauncher) target;
				try {
					DataCache cache = DataCache.getInstance();
					// The asset pack manager is created once and cached on DataCache for later
					// calls.
					if (cache.assetPackManager == null) {
						cache.assetPackManager = com.google.android.play.core.assetpacks.b_2.d(
								launcher.activity.getApplicationContext());
					}
					File source = new File(((w1) cache.assetPackManager).c().c + "/grammar");
					DictionaryUtils.copyFiles(source, new File(Prefs.getGrammarPath(launcher.activity)));
					// A launch failure is caught on its own, so an unresolved activity does not
					// skip the state update below.
					try {
						Intent intent = new Intent();
						intent.setClassName("com.bddroid.android.somali",
								"com.solrivo.android.module_grmr.grammar.GrammarActivity");
						launcher.activity.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Runs whether the copy succeeded or threw, so the state is recorded even when
				// nothing was launched.
				DataCache.getInstance().setDbState(launcher.activity, "on_demand_grammar");
				return;
			}
			case 1: {
				ToolLauncher launcher = (ToolLauncher) target;
				try {
					DataCache cache = DataCache.getInstance();
					if (cache.assetPackManager == null) {
						cache.assetPackManager = com.google.android.play.core.assetpacks.b_2.d(
								launcher.activity.getApplicationContext());
					}
					File source = new File(((w1) cache.assetPackManager).c().c + "/grammar");
					DictionaryUtils.copyFiles(source, new File(Prefs.getGrammarPath(launcher.activity)));
					try {
						Intent intent = new Intent();
						intent.setClassName("com.bddroid.android.somali",
								"com.sathi.android.tool.grammar.GrammarAdvanceActivity");
						launcher.activity.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				DataCache.getInstance().setDbState(launcher.activity, "on_demand_grammar");
				return;
			}
			default: {
				ScanFragment fragment = (ScanFragment) target;
				// Posts the setup task 10 ms later, but only while the fragment has a content view
				// and an activity; otherwise the call does nothing.
				if (fragment.contentView != null && fragment.getActivity() != null) {
					((DictionaryActivity) fragment.getActivity()).handler.postDelayed(new DelayedSetupTask(2, this), 10L);
				}
				return;
			}
		}
	}
	
	@Override
	public final void onError(Exception e) {
		// Failures are not reported.
	}
	
	@Override
	public final void g(JsonWriter writer) throws IOException {
		// Bodies under 10000 bytes are written inline as Base64, larger ones only as the MD5
		// digest of that Base64 text, and bodylength is written either way. For example, a
		// 12000-byte body yields bodydigest and bodylength 12000; if the digest is null, only
		// bodylength appears.
		writer.name("params").beginObject();
		byte[] body = (byte[]) target;
		int length = body.length;
		String encoded = Base64Utils.encode(body);
		if (length < 10000) {
			writer.name("body").value(encoded);
		} else {
			String digest = r3.c_2.a(encoded, "MD5");
			if (digest != null) {
				writer.name("bodydigest").value(digest);
			}
		}
		writer.name("bodylength").value(length);
		writer.endObject();
	}
	
	/**
	 * The type-21 latch starts at one, so the first of h, k or the default onSuccess(Object)
	 * releases the waiters, and later calls change nothing.
	 */
	@Override
	public final void h() {
		((CountDownLatch) target).countDown();
	}
	
	@Override
	public final void k(Exception e) {
		((CountDownLatch) target).countDown();
	}
	
	@Override
	public final void c(o7_2 option) {
		((zzbzt) target).zzd(option);
	}
	
	/**
	 * Stores the bundle in the builder's b under the AdMobAdapter class name. When its
	 * _emulatorLiveAds flag is true, the fixed string from the type-only constructor is removed
	 * from d.
	 */
	public final void addAdMobExtras(Bundle bundle) {
		y1 builder = (y1) target;
		String adapterName = AdMobAdapter.class.getName();
		builder.b.putBundle(adapterName, bundle);
		if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
			builder.d.remove("B3EEABB8EE11C2BE770B684D95219ECB");
		}
	}
	
	@Override
	public final void onDelegateCreated(LifecycleDelegate param1LifecycleDelegate) {
		DeferredLifecycleHelper deferredLifecycleHelper = (DeferredLifecycleHelper) target;
		DeferredLifecycleHelper.zac(deferredLifecycleHelper, param1LifecycleDelegate);
		for (r4.j_2 pending : (LinkedList<r4.j_2>) DeferredLifecycleHelper.zab(deferredLifecycleHelper)) {
			DeferredLifecycleHelper.zaa(deferredLifecycleHelper);
			pending.zab();
		}
		DeferredLifecycleHelper.zab(deferredLifecycleHelper).clear();
		DeferredLifecycleHelper.zad(deferredLifecycleHelper, null);
	}

	@Override
	public final StatusHolder transform(StatusHolder status) {
		androidx.work.impl.model.d_2 action = new androidx.work.impl.model.d_2(1, status, (DatabaseHelper) target);
		Object result;
		try {
			result = action.call();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new TunnelException((new StringBuilder(
				"TunnelExceptions should always be unwrapped to deal with the checked exception underneath, this ")).
				append("message should never be seen if TunnelException is used properly.").toString(),
				e);
		}
		return (StatusHolder) result;
	}
	
	@Override
	public final void accept(Object apiKey, Object taskSource) throws RemoteException {
		BaseGmsClient client = (l4.c_2) apiKey;
		q5.k_2 completionSource = (q5.k_2) taskSource;
		l4.a_2 service = (l4.a_2) client.getService();
		Parcel parcel = Parcel.obtain();
		// After the interface token comes a presence flag: 0 for a null target, or 1 followed by
		// the TelemetryData fields.
		parcel.writeInterfaceToken(service.q);
		TelemetryData telemetryData = (TelemetryData) target;
		if (telemetryData == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			telemetryData.writeToParcel(parcel, 0);
		}
		try {
			// One-way call: no reply parcel.
			service.d.transact(1, parcel, null, 1);
		} finally {
			parcel.recycle();
		}
		// Completes the task with null as soon as the parcel is sent, with no reply read; this
		// line is not reached when transact throws.
		completionSource.b(null);
	}
	
	@Override
	public final void onSuccess(Object result) {
		// Type 19 holds another ActivityHelper whose target is a q5.k_2 and calls m() on its a
		// field. Other types count down a latch and ignore the result.
		switch (type) {
			case 19:
				ActivityHelper saveBinary = (ActivityHelper) target;
				((q5.k_2) saveBinary.target).a.m();
				break;
			default:
				((CountDownLatch) target).countDown();
				break;
		}
	}
	
	public final void showSuggestions(List zahl) {
		// Both branches read the owner of a SearchTextWatcher target: type 2 passes the list to a
		// DictionaryActivity, and any other type to an InstantScanOverlay.
		switch (type) {
			case 2:
				DictionaryActivity dictionaryActivity = (DictionaryActivity) ((SearchTextWatcher) target).owner;
				dictionaryActivity.showSuggestions(zahl);
				break;
			default:
				((InstantScanOverlay) ((SearchTextWatcher) target).owner).setSuggestions(zahl);
				break;
		}
	}
	
	// Collects every word that can be traced through neighbouring cells of the grid.
	public LinkedHashSet findWords(LetterGrid grid) {
		// Starts a search from every cell with an empty mask and one shared builder; the
		// LinkedHashSet drops repeats and keeps the order words were found.
		LinkedHashSet result = new LinkedHashSet<>();
		StringBuilder wordSb = new StringBuilder(grid.columns * grid.rows);
		int row = 0;
		for (int rowCount = grid.rows; row < rowCount; ++row) {
			int column = 0;
			for (int columnCount = grid.columns; column < columnCount; ++column) {
				this.collectWords(result, grid, row, column, 0, wordSb);
			}
		}
		return result;
	}
	
	// Depth-first search; cells already on the path are kept as bits of the visited mask.
	public void collectWords(LinkedHashSet linkedHashSet, LetterGrid grid, int row, int column, int visited,
			StringBuilder wordSb) {
		// Each cell is one bit of its row-major index; in a 4-column grid, row 1, column 2 gives 1
		// << 6 = 64. A set bit means the cell is already on the path, which ends this branch.
		int bit = 1 << row * grid.columns + column;
		if ((visited & bit) == 0) {
			visited |= bit;
			char letter = grid.letters[row * grid.columns + column];
			int previousLength = wordSb.length();
			// Q adds the two letters qu; other letters are lower-cased.
			if (letter == 'Q') {
				wordSb.append("qu");
			} else {
				wordSb.append(Character.toLowerCase(letter));
			}
			// Bit 1 of the target's rating marks a complete word, and a value above 1 lets the
			// search go deeper; only words of two or more characters are kept.
			int prefixState = ((androidx.appcompat.app.o_2) target).f(wordSb);
			if (wordSb.length() >= 2 && (prefixState & 1) != 0) {
				linkedHashSet.add(wordSb.toString());
			}
			int nextRow;
			if (prefixState > 1) {
				// Tries every offset from -1 to 1 in both directions, including the cell itself,
				// which its own visited bit rejects.
				for (int dy = -1; dy <= 1; ++dy) {
					nextRow = row + dy;
					if (nextRow >= 0 && nextRow < grid.columns) {
						for (int dx = -1; dx <= 1; ++dx) {
							int x = column + dx;
							if (x >= 0 && x < grid.rows) {
								this.collectWords(linkedHashSet, grid, nextRow, x, visited, wordSb);
							}
						}
					}
				}
			}
			// Trims the builder back to its length before this cell so sibling branches share the
			// same prefix; visited is a local copy and needs no clearing.
			wordSb.setLength(previousLength);
		}
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		switch (type) {
			case 3: {
				// Ids 0 to 4 act on the quote at clickedGroup and clickedChild: share, copy,
				// rating 1, rating 0, speak. Speech is skipped when tts is null, and every id
				// returns false.
				int itemId = item.getItemId();
				QuotesActivity quotesActivity = (QuotesActivity)target;
				if (itemId == 0) {
					DictionaryUtils.shareText(quotesActivity,
							quotesActivity.adapter.getChildText(quotesActivity.clickedGroup, quotesActivity.clickedChild));
				} else if (itemId == 1) {
					DictionaryUtils.copyToClipboard(quotesActivity,
							quotesActivity.adapter.getChildText(quotesActivity.clickedGroup, quotesActivity.clickedChild));
				} else if (itemId == 2) {
					quotesActivity.adapter.setChildRating(quotesActivity.clickedGroup, quotesActivity.clickedChild, 1);
					DictionaryUtils.showCustomToast(quotesActivity, 1, "Added to Favorites");
				} else if (itemId == 3) {
					quotesActivity.adapter.setChildRating(quotesActivity.clickedGroup, quotesActivity.clickedChild, 0);
					DictionaryUtils.showCustomToast(quotesActivity, 1, "Remove from Favorites");
				} else if (itemId == 4) {
					String quote = quotesActivity.adapter.getChildText(quotesActivity.clickedGroup,
							quotesActivity.clickedChild);
					TextToSpeech speech = quotesActivity.tts;
					if (speech != null) {
						speech.speak(quote, 1, quotesActivity.speechParams);
					}
				}
				return false;
			}
			default: {
				int itemId = item.getItemId();
				SessionActivity sessionActivity = (SessionActivity)target;
				// Id 0 deletes every bsession row and sets session_id to -1 on all history rows
				// before reloading, so the list and history no longer point at removed sessions.
				// Id 1 only closes.
				if (itemId == 0) {
					DatabaseHelper database = sessionActivity.database;
					database.delete("bsession", null);
					ContentValues values = new ContentValues();
					values.put("session_id", Integer.valueOf(-1));
					database.update("wn_history_new", values, null);
					sessionActivity.sessionAdapter.reloadSessions();
					sessionActivity.onCloseSession(null);
				} else if (itemId == 1) {
					sessionActivity.onCloseSession(null);
				}
				return false;
			}
		}
	}
}
