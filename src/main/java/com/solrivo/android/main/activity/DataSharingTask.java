/*
 * Runs the background and UI-thread steps of peer-to-peer data sharing, chosen by action code.
 * Discovery uses UDP: one loop keeps announcing this device on broadcastSocket, and another
 * receives peers' messages on listenSocket and passes them to handleMessage. Action 2 sends a
 * device_left notice and closes both sockets, which ends both loops. Action 4 pushes three tables
 * to every listed device over TCP and posts an action-5 task to the UI thread for each device;
 * that task counts progress and reports completion.
 */
package com.solrivo.android.main.activity;

import com.solrivo.android.main.utility.DictionaryUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.dictionary.DeviceInfo;

public final class DataSharingTask implements Runnable {
    /**
     * Selects the step: 0 expiry check, 1 receive loop, 2 leave and close, 3 announce loop, 4 send
     * to devices, and any other value the progress count.
     */
    public final int action;
    public final DataSharingActivity activity;

    public DataSharingTask(DataSharingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0: {
                DataSharingActivity activity = this.activity;
                try {
                    // Drops stale devices, then schedules timeoutTask again after 10 seconds; if
                    // removeExpired throws, the error is logged and the rescheduling is skipped.
                    activity.adapter.removeExpired();
                    activity.handler.postDelayed(activity.timeoutTask, 10000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                // Keeps receiving UDP messages until the listening socket is closed
                DataSharingActivity activity = this.activity;
                // One buffer and one packet are reused for every datagram; receive overwrites the
                // data and sets the length each time.
                byte[] data = new byte[1000];
                DatagramPacket packet = new DatagramPacket(data, data.length);
                while (true) {
                    try {
                        while (true) {
                            DatagramSocket listenSocket = activity.listenSocket;
                            // Checked before each receive, so clearing or closing listenSocket, as
                            // action 2 does, ends the thread. Closing it while receive is blocked
                            // makes receive throw; the outer loop logs that and this check then
                            // returns.
                            if (listenSocket == null || listenSocket.isClosed()) {
                                return;
                            }
                            activity.listenSocket.receive(packet);
                            // Only the bytes from offset to offset plus length are decoded, so
                            // bytes left over from a longer earlier datagram are never read.
                            String payload = new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.UTF_8);
                            DataSharingActivity.handleMessage(activity, payload, packet.getAddress().getHostAddress());
                        }
                    } catch (Exception e2) {
                        // Any exception from receive or handleMessage is logged, and the loop goes
                        // back to the socket check and the next receive.
                        e2.printStackTrace();
                    }
                }
            }
            case 2: {
                DataSharingActivity activity = this.activity;
                try {
                    DatagramSocket broadcastSocket = activity.broadcastSocket;
                    JSONObject json = new JSONObject();
                    String message;
                    try {
                        // The farewell message is built and sent before the sockets are closed,
                        // because broadcastSocket is needed to send it.
                        json.put("type", "device_left");
                        json.put("device_id", activity.deviceId);
                        message = json.toString();
                    } catch (JSONException t) {
                        t.printStackTrace();
                        message = null;
                    }
                    DictionaryUtils.sendUdpPacket(broadcastSocket, message, activity.broadcastAddress);
                    // Closing broadcastSocket stops the announce loop at its next check, and
                    // closing listenSocket stops the receive loop.
                    if (activity.broadcastSocket != null) {
                        activity.broadcastSocket.close();
                    }
                    if (activity.listenSocket != null) {
                        activity.listenSocket.close();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                break;
            }
            case 3:
                // Announces this device once a second while the broadcast socket is open
                while (true) {
                    DataSharingActivity activity = this.activity;
                    // Exits once broadcastSocket is cleared or closed; because of the sleep below,
                    // this check runs about once a second.
                    if (activity.broadcastSocket == null || activity.broadcastSocket.isClosed()) {
                        return;
                    }
                    // The device-info message is built on first use and then resent unchanged;
                    // setting lastMessage to null makes the next pass rebuild it.
                    if (activity.lastMessage == null) {
                        activity.lastMessage = DataSharingActivity.buildDeviceInfo(activity);
                    }
                    DictionaryUtils.sendUdpPacket(activity.broadcastSocket, activity.lastMessage, activity.broadcastAddress);
                    try {
                        // An interrupt is only logged and does not stop the loop.
                        Thread.sleep(1000L);
                    } catch (InterruptedException e32) {
                        e32.printStackTrace();
                    }
                }
            case 4: {
                DataSharingActivity activity = this.activity;
                // Devices are sent to one after another in list order, each over its own
                // connection to TCP port 48123.
                for (int i = 0; i < ((ArrayList) activity.adapter.items).size(); i++) {
                    String deviceIp = ((DeviceInfo) ((ArrayList) activity.adapter.items).get(i)).address;
                    Socket socket = null;
                    PrintWriter out = null;
                    try {
                        socket = new Socket();
                        socket.connect(new InetSocketAddress(deviceIp, 48123));
                        out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream()));
                        // The stream is framed as a start marker, then the wn_history_new,
                        // wn_lwp_new and wn_word_of_day tables, then an end marker, and it is
                        // flushed before closing.
                        activity.sendStartData(out);
                        activity.sendTable("wn_history_new", out);
                        activity.sendTable("wn_lwp_new", out);
                        activity.sendTable("wn_word_of_day", out);
                        activity.sendEndData(out);
                        out.flush();
                    } catch (Exception e4) {
                        // A failure for one device is logged, and the loop moves on to the next
                        // device.
                        e4.printStackTrace();
                    } finally {
                        if (out != null) {
                            out.close();
                        }
                        if (socket != null) {
                            try {
                                socket.close();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                    // Posted after the finally block, so each device counts toward progress
                    // whether or not its send succeeded.
                    activity.runOnUiThread(new DataSharingTask(activity, 5));
                }
                break;
            }
            default: {
                DataSharingActivity activity = this.activity;
                // Runs on the UI thread, once per device. With 3 devices, the third call makes
                // progress 3, which equals the list size, so the completion message is shown and
                // progress and isSending are reset for the next send.
                activity.progress++;
                if (activity.progress == ((ArrayList) activity.adapter.items).size()) {
                    activity.runOnUiThread(new TaskRunnable(4, activity, "Sending Completed"));
                    activity.progress = 0;
                    activity.isSending = false;
                }
                break;
            }
        }
    }
}
