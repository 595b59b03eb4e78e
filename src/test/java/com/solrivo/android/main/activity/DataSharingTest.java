/*
 * Exercises the LAN sharing screen with the test itself acting as the other device. Before each
 * test, the app is reset, the sample database is installed and the LAN address preference is set
 * to loopback. Test a sends UDP announcements and watches the screen's adapter list grow and
 * shrink. Test b accepts the screen's outgoing TCP transfer and checks its line framing, then
 * connects to the screen's own server and pushes one row for import. Both tests open the screen
 * through the main drawer with open and release its sockets with close.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import app.dictionary.DeviceInfo;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import database.DatabaseHelper;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * LAN sharing between devices, all on this machine: the setting points the broadcast at 127.0.0.1
 * and the test plays the other device (UDP 5001 announcements, TCP 48123 transfers).
 * The screen's TCP server keeps its port for the life of the JVM, so the test that lets it listen
 * runs last (name order).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DataSharingTest {
  /**
   * Resolved once at class load; loopback wraps the checked exception because a static initialiser
   * cannot throw one.
   */
  private static final InetAddress LOCAL = loopback();
  /**
   * Every announcement, leave notice and transfer line carries this device_id, so all of them
   * refer to one listed device.
   */
  private static final int PEER = 77;

  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
    // Set in every test, after the reset and database install, so each screen aims its broadcast
    // at loopback.
    Prefs.putString(TestApp.context(), DataSharingActivity.LAN_ADDRESS_KEY, "127.0.0.1");
  }

  @Test
  public void a_announcedDeviceIsListedAndGoesWhenItLeavesOrFallsSilent() throws Exception {
    // Holding the transfer port here keeps this screen from binding it; if the port is taken, the
    // resource is null and try-with-resources simply skips closing it.
    try (ServerSocket placeholder = occupyTransferPort()) {
      ActivityController<DataSharingActivity> screen = open();
      DataSharingActivity sharing = screen.get();
      try {
        announce("device_info", "Peer phone");
        // Announcements arrive asynchronously over UDP, so the list is polled instead of asserted
        // at once.
        waitForDevices(sharing, 1);
        assertEquals("Peer phone", ((DeviceInfo) sharing.adapter.items.get(0)).deviceModel);
        // A leave notice has no model, so announce sends only type and device_id.
        announce("device_left", null);
        waitForDevices(sharing, 0);
        assertEquals(0, sharing.adapter.items.size());

        announce("device_info", "Peer phone");
        waitForDevices(sharing, 1);
        assertEquals(1, sharing.adapter.items.size());
        // No further announcement follows: real time passes just over ten seconds and the main
        // looper is idled ten seconds, so the device can only drop out by falling silent.
        Thread.sleep(10100);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, sharing.adapter.items.size());

        // With no device listed, pressing send shows the waiting toast instead of connecting.
        sharing.findViewById(R.id.send_btn).performClick();
        assertEquals("Waiting for the receiver devices", ShadowToast.getTextOfLatestToast());
      } finally {
        close(screen);
      }
    }
  }

  @Test
  public void b_sendWritesTheListsToTheDeviceAndReceivedListsAreImported() throws Exception {
    // Kept outside the try so the lines can be checked after the screen is closed.
    List<JSONObject> received = new ArrayList<>();
    try (ServerSocket peer = occupyTransferPort()) {
      // A screen that never connects fails accept after 10 s instead of hanging the run.
      peer.setSoTimeout(10000);
      ActivityController<DataSharingActivity> screen = open();
      DataSharingActivity sharing = screen.get();
      try {
        announce("device_info", "Peer phone");
        waitForDevices(sharing, 1);
        sharing.findViewById(R.id.send_btn).performClick();
        try (Socket in = peer.accept()) {
          in.setSoTimeout(10000);
          BufferedReader reader = new BufferedReader(new InputStreamReader(in.getInputStream(), StandardCharsets.UTF_8));
          // One connection carries the whole transfer; readLine returns null once the screen
          // closes its side, which ends the loop.
          for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            received.add(new JSONObject(line));
          }
        }
        TestApp.waitFor(() -> "Sending Completed".equals(((TextView) sharing.findViewById(R.id.progress_view)).getText().toString()));
        assertEquals("Sending Completed", ((TextView) sharing.findViewById(R.id.progress_view)).getText().toString());
      } finally {
        close(screen);
      }
    }
    DatabaseHelper db = DictionaryUtils.getDatabase(TestApp.context());
    // the sample's history (21), favourites (5) and word-of-day log (4), with the day's word that the main screen logs
    String day = Prefs.getString(TestApp.context(), "k44", null);
    // Example: if the day's word is Moon, it is already one of the four logged entries and rows =
    // 21 + 5 + 4 = 30; any other word adds a fifth row, giving 31.
    int rows = 21 + 5 + (java.util.Arrays.asList("Moon", "Tree", "Money", "Tomorrow").contains(day) ? 4 : 5);
    // One JSON line per row, framed by the start line at index 0 and the end line at index rows +
    // 1; 30 rows give 32 lines.
    assertEquals(rows + 2, received.size());
    assertTrue(received.get(0).getBoolean("start_data"));
    assertTrue(received.get(rows + 1).getBoolean("end_data"));
    // History rows come first and word-of-day rows last.
    assertEquals("wn_history_new", received.get(1).getString("table"));
    assertEquals("wn_word_of_day", received.get(rows).getString("table"));

    // The peer ServerSocket closed with its try, so this second screen can bind 48123 and receive.
    ActivityController<DataSharingActivity> receiving = open();
    try (Socket out = new Socket()) {
      out.connect(new java.net.InetSocketAddress(LOCAL, 48123), 10000);
      // With auto-flush on, each println leaves at once; closing the socket at the end of the try
      // ends the stream for the screen.
      PrintWriter writer = new PrintWriter(out.getOutputStream(), true);
      // The lines follow the same framing the sender produced: start_data, one wn_lwp_new row,
      // end_data.
      writer.println(new JSONObject().put("device_id", PEER).put("start_data", true));
      writer.println(new JSONObject().put("device_id", PEER).put("table", "wn_lwp_new")
          .put("word", "Zebra").put("meaning", "dameer farow").put("time", 1234L));
      writer.println(new JSONObject().put("device_id", PEER).put("end_data", true));
    }
    // The import runs asynchronously, so the row is polled for before the assertion.
    TestApp.waitFor(() -> DictionaryUtils.wordExistsInTable(db, "Zebra", "wn_lwp_new"));
    assertTrue(DictionaryUtils.wordExistsInTable(db, "Zebra", "wn_lwp_new"));
    close(receiving);
  }

  /** The main screen's drawer row "Share with nearby devices" opens the sharing screen. */
  private static ActivityController<DataSharingActivity> open() throws Exception {
    DictionaryActivity main = TestApp.startMain(null);
    NavigationMenuTest.drawerRow(main, "Share with nearby devices").performClick();
    // The drawer click only records the intent, so the screen is then built from it by hand.
    Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(DataSharingActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(DataSharingActivity.class, intent).setup();
  }

  /** Destroys the screen and waits until its leave notice has closed its UDP sockets. */
  private static void close(ActivityController<DataSharingActivity> screen) throws Exception {
    DataSharingActivity sharing = screen.get();
    // The full lifecycle runs in order, so destroy sends the leave notice.
    screen.pause().stop().destroy();
    // A null socket counts as closed, for a screen that never opened one.
    TestApp.waitFor(() -> sharing.listenSocket == null || sharing.listenSocket.isClosed());
  }

  /** Holds TCP 48123 on 127.0.0.1 (the other device's side); null if a screen already holds it. */
  private static ServerSocket occupyTransferPort() {
    try {
      // Backlog 5, bound to loopback only, the same address the screen binds.
      return new ServerSocket(48123, 5, LOCAL);
    } catch (Exception e) {
      return null;
    }
  }

  private static InetAddress loopback() {
    try {
      return InetAddress.getByName("127.0.0.1");
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static void announce(String type, String model) throws Exception {
    // Every message carries its type and the peer's id.
    JSONObject message = new JSONObject().put("type", type).put("device_id", PEER);
    if (model != null) {
      // An info message also carries the model and the counts 1, 2 and 3 under history, favorite
      // and logview.
      message.put("model", model).put("history", 1).put("favorite", 2).put("logview", 3);
    }
    byte[] data = message.toString().getBytes(StandardCharsets.UTF_8);
    // Each message uses a fresh unbound socket, closed after its single packet to UDP 5001.
    try (DatagramSocket socket = new DatagramSocket()) {
      socket.send(new DatagramPacket(data, data.length, LOCAL, 5001));
    }
  }

  private static void waitForDevices(DataSharingActivity sharing, int count) throws InterruptedException {
    TestApp.waitFor(() -> sharing.adapter.items.size() == count);
  }
}
