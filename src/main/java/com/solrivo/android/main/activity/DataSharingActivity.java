/*
 * Lets devices on the same LAN find each other and copy dictionary table rows between them. Each
 * instance picks a random deviceId and opens three sockets: a UDP socket bound to port 5001 for
 * presence messages, a broadcast-enabled UDP socket for sending them, and a TCP ServerSocket on
 * 48123 for incoming data. handleMessage parses each presence message, drops those carrying this
 * device's own id, and hands device_info and device_left to the UI thread. On the receiving side,
 * receiveData passes each text line to handleData, which calls startImport on a start_data line,
 * inserts rows that carry a word, and calls finishImport on end_data. sendStartData, sendTable and
 * sendEndData write lines in those same shapes.
 */
package com.solrivo.android.main.activity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.ads.admob.BannerAppCompatActivity;
import com.solrivo.android.main.utility.AppSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.ItemListAdapter;
import database.DatabaseHelper;

import static com.solrivo.android.main.utility.DictionaryUtils.applyTheme;
import static com.solrivo.android.main.utility.DictionaryUtils.countInRange;
import static com.solrivo.android.main.utility.DictionaryUtils.getDeviceName;
import static com.solrivo.android.main.utility.DictionaryUtils.insertHistoryRow;
import static com.solrivo.android.main.utility.DictionaryUtils.openDatabase;
import static com.solrivo.android.main.utility.DictionaryUtils.showToast;

public class DataSharingActivity extends BannerAppCompatActivity {
    /**
     * Peer devices shown in the list; onSend treats an empty items list as meaning no receiver has
     * been found yet.
     */
    public ItemListAdapter adapter;
    public DatagramSocket listenSocket;
    public DatagramSocket broadcastSocket = null;
    public InetAddress broadcastAddress;
    /**
     * Drawn at random on each launch and put in every outgoing JSON message, so incoming messages
     * with the same value are ignored and a device never reacts to its own broadcasts.
     */
    public int deviceId;
    public DatabaseHelper dbHelper;
    public TextView progressView;
    public Handler handler;
    /**
     * Volatile because worker threads write it while other threads read it; onSend resets it to 0
     * before each send.
     */
    public volatile int progress = 0;
    public String lastMessage = null;

    /**
     * onSend sets this and refuses to start a new send while it is true.
     */
    public volatile boolean isSending;

    /**
     * Posted 10 seconds after onCreate and removed in onDestroy, so a run that is still pending is
     * dropped when the screen closes.
     */
    public final DataSharingTask timeoutTask = new DataSharingTask(this, 0);

    /** Pref key of the address the presence beacon is sent to and listened on. */
    public static final String LAN_ADDRESS_KEY = "lan_broadcast_address";

    /**
     * The LAN broadcast address, 255.255.255.255 unless the pref {@link #LAN_ADDRESS_KEY} or the
     * system property "solrivo.lan.address" names another (the tests set 127.0.0.1).
     */
    public static String getLanAddress(Context context) {
        // The pref takes priority over the system property, which takes priority over the all-ones
        // broadcast address. Both the listen socket and the broadcast target read this value in
        // onCreate, so a change takes effect on the next create.
        return com.solrivo.android.main.utility.Prefs.getString(context, LAN_ADDRESS_KEY,
                System.getProperty("solrivo.lan.address", "255.255.255.255"));
    }

    public void back(View v) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and setContentView so that the inflated
        // views pick it up.
        applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_sharing);
        RecyclerView rv = (RecyclerView) findViewById(R.id.recycler_view);
        Context context = getApplicationContext();
        LinearLayoutManager llm = new LinearLayoutManager(context);
        rv.setLayoutManager(llm);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(rv.getContext(),
                DividerItemDecoration.VERTICAL);
        rv.addItemDecoration(itemDecoration);
        adapter = new ItemListAdapter(2);
        rv.setAdapter(adapter);

        progressView = (TextView) findViewById(R.id.progress_view);

        handler = new Handler();

        // getSupportActionBar returns null when the theme has no action bar; the catch lets
        // onCreate continue in that case.
        try {
            ActionBar bar = getSupportActionBar();
            {
                bar.setDisplayShowHomeEnabled(true);
                bar.setDisplayHomeAsUpEnabled(true);

            }
        } catch (Exception e) {
            {
                try {
                    e.printStackTrace();
                } catch (Exception exception) {
                    {
                        exception.printStackTrace();
                    }
                }
            }
        }
        AppSettings settings = AppSettings.getInstance(this);

        TextView textReceived = (TextView) findViewById(R.id.text_received);
        Button btn = (Button) findViewById(R.id.send_btn);


        // Both views use the user's configured size, interpreted as raw pixels rather than sp.
        textReceived.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.
                searchMeaningTextSize);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.
                searchMeaningTextSize);


        deviceId = new Random().nextInt();
        dbHelper = openDatabase(this);

        try {
            // If binding fails or the address cannot be resolved, listenSocket stays null and the
            // error is only logged.
            if (listenSocket == null) {
                final InetAddress listenAddress;
                {
                    listenAddress = InetAddress.getByName(getLanAddress(this));
                }
                listenSocket = new DatagramSocket(5001, listenAddress);

                listenSocket.setReuseAddress(true);
                // Integer.MAX_VALUE milliseconds is about 24.8 days, so a receive call effectively
                // blocks until a datagram arrives.
                listenSocket.setSoTimeout(Integer.MAX_VALUE);

            }
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        try {
            // An unbound socket with broadcast enabled sends presence messages to
            // broadcastAddress. A failure part way through only logs, which can leave this socket
            // partly configured.
            broadcastSocket = new DatagramSocket();
            broadcastAddress = InetAddress.getByName(getLanAddress(this));
            broadcastSocket.setBroadcast(true);
            broadcastSocket.setSoTimeout(Integer.MAX_VALUE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both tasks run on their own threads so that blocking socket calls stay off the UI
        // thread.
        DataSharingTask mRunnable = new DataSharingTask(this, 3);
        new Thread(mRunnable).start();

        DataSharingTask task1 = new DataSharingTask(this, 1);
        new Thread(task1).start();

        try {
            // If port 48123 is already in use, the screen still opens but no listener thread
            // starts.
            ServerSocket listenerSocket = new ServerSocket(48123);
            TaskRunnable runnable = new TaskRunnable(2, this, listenerSocket);
            new Thread(runnable).start();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // timeoutTask fires once, on the main thread, 10000 ms after this call.
        this.handler.postDelayed(this.timeoutTask, 10000);

        loadBanner("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

    @Override
    public final void onDestroy() {
        try {
            Handler handler = this.handler;
            // The pending timeout is cancelled first, and the mode 2 task then runs on a new
            // thread so it does not block the main thread during teardown.
            handler.removeCallbacks(this.timeoutTask);
            Thread toPost = new Thread(new DataSharingTask(this, 2));
            toPost.start();
        } catch (Exception unused) {
            {
                unused.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * Every menu item, including the home-up arrow enabled in onCreate, simply finishes the
     * activity.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * Builds the presence payload: type, deviceId, model name, and three row counts from
     * countInRange over the range 0 to now plus 100000 ms (100 s), so rows stamped slightly in the
     * future are still counted. Returns null if building the JSON fails.
     */
    public static String buildDeviceInfo(DataSharingActivity activity) {
        JSONObject obj = new JSONObject();
        String message = null;
        try {
            obj.put("type", "device_info");
            obj.put("device_id", activity.deviceId);
            obj.put("model", getDeviceName());
            obj.put("history", countInRange(activity.dbHelper, "wn_history_new", 0,
                    System.currentTimeMillis() + 100 * 1000));
            obj.put("favorite", countInRange(activity.dbHelper, "wn_lwp_new", 0,
                    System.currentTimeMillis() + 100 * 1000));
            obj.put("logview", countInRange(activity.dbHelper, "wn_word_of_day", 0,
                    System.currentTimeMillis() + 100 * 1000));
            message = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }


    /**
     * Synchronized on the activity, the same lock handleMessage holds while posting device_info,
     * so join and leave posts to the UI thread are made one at a time.
     */
    public final synchronized void onDeviceLeft(JSONObject obj) {
        runOnUiThread(new TaskRunnable(3, this, obj));
    }

    /**
     * Messages that are malformed or lack device_id or type are logged and dropped. Other message
     * types are ignored, and senderIp is passed along only with device_info.
     */
    public static void handleMessage(DataSharingActivity activity, String s, String senderIp) {
        {
            final JSONObject obj;
            try {
                obj = new JSONObject(s);
                if (obj.getInt("device_id") != activity.deviceId) {
                    if (obj.getString("type").equals("device_info")) {
                        synchronized (activity) {
                            activity.runOnUiThread(new androidx.appcompat.app.i_2(activity, obj, senderIp, 13));
                        }

                    } else if (obj.getString("type").equals("device_left")) {
                        activity.onDeviceLeft(obj);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The order of checks matters. Lines carrying this device's own id are skipped, end_data
     * finishes the import and returns before any row handling, and a start_data line may also
     * carry a word. A row needs table, word, meaning and time; a missing key throws JSONException,
     * which skips only that line.
     */
    public final void handleData(JSONObject obj) {
        try {
            if (obj.getInt("device_id") == deviceId) {
                return;
            }

            if (obj.has("end_data")) {
                dbHelper.finishImport();
                return;
            }
            if (obj.has("start_data")) {
                dbHelper.startImport();
            }

            if (obj.has("word")) {
                insertHistoryRow(obj.getString("table"),
                        obj.getString("word"),
                        obj.getString("meaning"),
                        obj.getLong("time"), dbHelper);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Shows a receiving status, then reads lines until the peer closes the connection. Invalid
     * JSON on any single line ends the whole loop. The reader and socket are always closed in
     * finally, and an IOException from closing is rethrown unchecked.
     */
    public final void receiveData(Socket socket) {
        runOnUiThread(new TaskRunnable(4, this, "RECEVING....."));
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                JSONObject json = new JSONObject(line);
                handleData(json);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                // close failures reach the caller unchecked
                throw sneakyThrow(e);
            }
        }
    }

    /**
     * Click handler for the send button. It runs on the UI thread, which does both the isSending
     * check and the set, so two quick taps cannot start two sends.
     */
    public void onSend(View view) {
        if (((ArrayList) adapter.items).size() == 0) {
            showToast(this, Toast.LENGTH_LONG, "Waiting for the receiver devices");
        } else {
            if (isSending) {
                showToast(this, Toast.LENGTH_LONG, "Sending on progress, Please wait till sending done");
            } else {
                progress = 0;
                isSending = true;
                runOnUiThread(new TaskRunnable(4, this, "Sending...."));
                new Thread(new DataSharingTask(this, 4)).start();
            }
        }


    }

    /**
     * Writes one line per row, mapping the columns word, b_meaning and ins_time to the keys word,
     * meaning and time. Each line also carries device_id and table, as handleData expects. A
     * single JSONObject is reused, so each row overwrites the values of the previous one. An empty
     * table writes no lines.
     */
    public final void sendTable(String table, PrintWriter writer) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("device_id", deviceId);
            obj.put("table", table);
            DatabaseHelper database = this.dbHelper;
            String[] columns = {"word", "b_meaning", "ins_time"};
            Cursor cursor = ((SQLiteDatabase) database.database).query(table, columns, null, null, null, null, null);
            int wordIndex;
            int meaningIndex;
            int timeIndex;
            if (cursor.moveToFirst()) {
                wordIndex = cursor.getColumnIndex("word");
                meaningIndex = cursor.getColumnIndex("b_meaning");
                timeIndex = cursor.getColumnIndex("ins_time");
                do {
                    obj.put("word", cursor.getString(wordIndex));
                    obj.put("meaning", cursor.getString(meaningIndex));
                    obj.put("time", cursor.getLong(timeIndex));
                    // write never flushes; the lines leave only when the caller flushes or closes
                    // the writer.
                    writer.write(obj + "\n");
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
        }

    }

    /**
     * Closing framing line; the receiver calls finishImport on it, so it must follow all sendTable
     * output.
     */
    public final void sendEndData(PrintWriter writer) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("device_id", deviceId);
            obj.put("end_data", true);
            writer.write(obj + "\n");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opening framing line; the receiver calls startImport on it, so it must precede any sendTable
     * output.
     */
    public final void sendStartData(PrintWriter writer) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("device_id", deviceId);
            obj.put("start_data", true);
            writer.write(obj + "\n");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rethrows any Throwable without declaring it. The cast to T is erased at runtime, so a
     * checked IOException passes through unchanged. The RuntimeException return type only lets
     * callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
