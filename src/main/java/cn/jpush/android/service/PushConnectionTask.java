/*
 * Runs one push connection from start to end: it opens a connection through PushProtocol,
 * connects, registers if the device is not yet registered, and logs in. It then loops receiving
 * packets and passes each one to CommandDispatcher or turns it into a Handler message. Results are
 * posted to the Handler as numbered messages: 7304 connected, 7303 heartbeat reply, 7306 login
 * error and 7301 closed. The static connectionId and closing flags are shared with ServiceHandler.
 * stop() may be called from another thread, and run() checks the stopped flag before connecting
 * and between receives.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.PushSettings;
import cn.jpush.android.RuntimeConfig;
import cn.jpush.android.core.ConnectionHelper;
import cn.jpush.android.dispatch.CommandDispatcher;
import cn.jpush.android.http.Logger;
import cn.jpush.android.http.PushUtils;
import cn.jpush.protocol.common.packet.ControlPacket;
import cn.jpush.protocol.common.packet.Packet;
import cn.jpush.protocol.common.packet.PacketParser;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class PushConnectionTask
  implements Runnable
{
  private static final String[] STRINGS;
  /**
   * Shared id of the open connection, written by run() and closeConnection() and read by
   * ServiceHandler when it sends requests; zero means no connection, and both closeConnection()
   * and the receive loop test for it.
   */
  public static AtomicLong connectionId = new AtomicLong(0L);
  /**
   * True only while PushProtocol.Close is running; ServiceHandler also resets it to false on
   * message 7307.
   */
  public static AtomicBoolean closing = new AtomicBoolean(false);
  private Context context;
  private Handler handler;
  private boolean skipCheck;
  /**
   * Volatile so that a stop() from another thread is seen by the receive loop's next check.
   */
  private volatile boolean stopped = false;

  // Decodes the obfuscated string table (XOR with a five-value key).
  static
  {
    // Holds 22 entries: slot advances with step, and the loop ends after storing slot 21, when
    // step is 20.
    String[] decoded = new String[22];
    String source = "";
    int step = -1;
    int slot = 0;
    outer:
    while (true)
    {
      char[] chars = source.toCharArray();
      int length = chars.length;
      int pos = 0;
      boolean pending = length <= 1;
      while (true)
      {
        if (pending)
        {
          int keyIndex = pos;
          while (true)
          {
            char ch = chars[pos];
            int key;
            switch (keyIndex % 5)
            {
            case 0:
              key = 39;
              break;
            case 1:
              key = 48;
              break;
            case 2:
              key = 110;
              break;
            case 3:
              key = 104;
              break;
            default:
              key = 75;
              break;
            }
            chars[pos] = (char) (ch ^ key);
            keyIndex++;
            if (length != 0)
              break;
            pos = length;
          }
          pos = keyIndex;
          pending = false;
          continue;
        }
        if (length <= pos)
        {
          decoded[slot] = new String(chars).intern();
          if (step == 20)
          {
            STRINGS = decoded;
            break outer;
          }
          source = "";
          step++;
          slot = step + 1;
          break;
        }
        pending = true;
      }
    }
  }

  public PushConnectionTask(Context context, Handler handler, boolean skip)
  {
    this.context = context;
    this.handler = handler;
    this.skipCheck = false;
  }

  /**
   * Does nothing but log when connectionId is zero. Otherwise the id is replaced by what Close
   * returns and message 7301 reports it. If Close throws, closing stays true and the old id
   * remains, yet 7301 is still sent.
   */
  private void closeConnection()
  {
    Logger.d(STRINGS[1], STRINGS[21] + connectionId.get());
    if (0L != connectionId.get())
    {
      try
      {
        closing.set(true);
        connectionId.set(PushProtocol.Close(connectionId.get()));
        Logger.d(STRINGS[1], STRINGS[20] + connectionId.get());
        closing.set(false);
      }
      catch (Exception e)
      {
        Logger.exception();
      }
      ConnectionHelper.sendWithId(Message.obtain(this.handler, 7301), connectionId.get());
      return;
    }
    Logger.d();
  }

  /**
   * Marks the task stopped and passes the current id to PushProtocol.Stop; run() notices the flag
   * at its next check.
   */
  public final void stop()
  {
    Logger.d(STRINGS[1], STRINGS[0] + connectionId.get());
    this.stopped = true;
    PushProtocol.Stop(connectionId.get());
  }

  public final boolean isStopped()
  {
    return this.stopped;
  }

  @Override
  public final void run()
  {
    Logger.i(STRINGS[1], STRINGS[12] + Thread.currentThread().getId());
    // The new id is stored in the shared field before any other step, so every later call uses it.
    connectionId.set(PushProtocol.InitConn());
    new StringBuilder(STRINGS[16]).append(connectionId.get());
    Logger.d();
    ConnectionConfig config = ConnectionHelper.loadConfig(this.context);
    if (config != null)
      config.prepare();
    // A stop() that arrived while the config was loading closes the fresh connection instead of
    // connecting it.
    if (this.stopped)
    {
      Logger.w();
      closeConnection();
      return;
    }
    if (!ConnectionHelper.connect(this, this.context, connectionId.get(), config))
    {
      closeConnection();
      return;
    }
    // Registration is attempted only for an unregistered device. When it fails and the interval
    // equals 86400, message 1001 is posted after 100 ms; that message stops the service and
    // schedules an alarm.
    if (!PushSettings.isRegistered())
    {
      if (!ConnectionHelper.register(this.context, connectionId.get(), this.skipCheck))
      {
        if (86400 == PushSettings.getInterval())
        {
          Logger.v();
          this.handler.sendEmptyMessageDelayed(1001, 100L);
        }
        else
        {
          Logger.v();
        }
        closeConnection();
        return;
      }
      // A pending reschedule is cleared first and then handed to message 1031, which schedules the
      // alarm.
      if (ConnectionHelper.needsReschedule())
      {
        ConnectionHelper.clearReschedule();
        this.handler.sendEmptyMessageDelayed(1031, 100L);
      }
    }
    // A negative result closes quietly, a positive one is reported through 7306 before closing,
    // and zero continues to the receive loop.
    int loginResult = ConnectionHelper.login(this.context, connectionId.get());
    if (loginResult < 0)
    {
      closeConnection();
      return;
    }
    if (loginResult > 0)
    {
      long id = connectionId.get();
      new StringBuilder(STRINGS[13]).append(loginResult);
      Logger.v();
      ConnectionHelper.sendWithId(Message.obtain(this.handler, 7306), id);
      closeConnection();
      return;
    }
    if (0L != connectionId.get())
    {
      long id = connectionId.get();
      Logger.v(STRINGS[1], STRINGS[7] + id);
      ConnectionHelper.sendWithId(Message.obtain(this.handler, 7304), id);
      // One 8192-byte buffer is reused across receives; each packet is copied out at its exact
      // size, so 120 received bytes become a 120-byte array.
      byte[] buffer = new byte[8192];
      while (!this.stopped)
      {
        Logger.d(STRINGS[1], STRINGS[8]);
        int received = PushProtocol.RecvPush(connectionId.get(), buffer, 86400);
        Logger.d(STRINGS[1], new StringBuilder(STRINGS[4]).append(received).append(STRINGS[10])
            .append(connectionId.get()).append(STRINGS[11]).append(RuntimeConfig.current).toString());
        // The id becomes zero if the connection was closed during the blocking receive; the method
        // then returns without closing a second time.
        if (0L == connectionId.get())
        {
          Logger.w(STRINGS[1], STRINGS[15]);
          return;
        }
        // A positive count is a packet. A count of -994 skips to the next receive, and any other
        // zero or negative count ends the loop.
        if (received > 0)
        {
          Context ctx = this.context;
          byte[] data = new byte[received];
          System.arraycopy(buffer, 0, data, 0, received);
          Packet packet = PacketParser.parse(data);
          if (packet == null)
          {
            // Data the parser rejects is still broadcast raw when its packet type is 100; anything
            // else is dropped.
            if (100 == PushUtils.getPacketType(data))
            {
              PushUtils.broadcastBytesExtra(ctx, STRINGS[5], STRINGS[14], data);
              continue;
            }
            Logger.e();
            continue;
          }
          Logger.d(STRINGS[1], STRINGS[9] + packet.getType());
          Logger.v(STRINGS[1], packet.toString());
          // Packets carrying a nonzero error code are only logged, never dispatched.
          if (packet.errorCode != 0)
          {
            Logger.w(STRINGS[1], new StringBuilder(STRINGS[19]).append(packet.errorCode).append(STRINGS[6])
                .append(packet.errorMessage).toString());
            continue;
          }
          // Type 3 goes to processMessage, 25 to processControlResponse and 19 is handled as a
          // control packet below; 10 and any other type are only logged.
          int type = packet.getType();
          if (type == 3)
          {
            CommandDispatcher.processMessage(ctx, this.handler, connectionId.get(), packet);
            continue;
          }
          if (type == 10)
          {
            Logger.w();
            continue;
          }
          if (type != 19)
          {
            if (type == 25)
            {
              CommandDispatcher.processControlResponse(ctx, this.handler, connectionId.get(), packet);
              continue;
            }
            new StringBuilder(STRINGS[17]).append(packet.getType());
            Logger.w();
            continue;
          }
          long controlId = connectionId.get();
          int action = ((ControlPacket) packet).getAction();
          // Action 2 becomes a 7303 heartbeat-reply message; action 10 falls through to the log at
          // the end of the loop body.
          if (action == 2)
          {
            Logger.d();
            ConnectionHelper.sendWithId(Message.obtain(this.handler, 7303), controlId);
            continue;
          }
          if (action != 10)
          {
            new StringBuilder(STRINGS[3]).append(action);
            Logger.w();
            continue;
          }
        }
        else if (received != -994)
        {
          Logger.d(STRINGS[1], STRINGS[2] + received);
          break;
        }
        Logger.d();
      }
      // Every way out of the loop, whether by stop or by a failed receive, ends by closing the
      // connection.
      if (this.stopped)
        Logger.d(STRINGS[1], STRINGS[18] + connectionId.get());
      closeConnection();
      return;
    }
    // Reached only when login succeeded but the id is already zero, so there is nothing to close.
    Logger.w();
  }
}
