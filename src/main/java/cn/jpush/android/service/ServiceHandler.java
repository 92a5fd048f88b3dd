/*
 * Carries out service-side actions for numbered messages, many of them posted by
 * PushConnectionTask, on the Handler's thread. It holds PushService only weakly and drops every
 * message once the service has been collected. Messages 7301, 7303, 7304 and 7306 carry a
 * connection id in their data bundle, and 7306 also carries a code in arg2. Messages 1009, 7403
 * and 7404 pass their payload in obj and need the service's requestSender.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.dispatch.ActionHandler;
import cn.jpush.android.dispatch.ConnectionStatus;
import cn.jpush.android.http.Logger;
import cn.jpush.android.http.PushUtils;
import cn.jpush.protocol.common.packet.Packet;

import java.lang.ref.WeakReference;

final class ServiceHandler extends Handler
{
  private static final String[] STRINGS;
  /**
   * Queued messages can outlive the service; a weak reference keeps them from holding it in
   * memory.
   */
  private final WeakReference<PushService> serviceRef;

  // Decodes the obfuscated string table (XOR with a five-value key).
  static
  {
    // Holds 3 entries: the loop ends after storing slot 2, when step is 1.
    String[] decoded = new String[3];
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
              key = 26;
              break;
            case 1:
              key = 102;
              break;
            case 2:
              key = 4;
              break;
            case 3:
              key = 47;
              break;
            default:
              key = 96;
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
          if (step == 1)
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

  public ServiceHandler(PushService service)
  {
    this.serviceRef = new WeakReference<>(service);
  }

  @Override
  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    new StringBuilder(STRINGS[1]).append(message.toString());
    Logger.v();
    PushService service = this.serviceRef.get();
    if (service == null)
    {
      Logger.w();
      return;
    }
    Context context = service.getApplicationContext();
    switch (message.what)
    {
    case 1001:
      Logger.d();
      service.stopSelf();
      PushUtils.scheduleAlarm(service.getApplicationContext());
      ConnectionStatus.update(context, ConnectMode.b);
      return;
    case 1002:
      ActionHandler.reportState(context, true, PushService.pushTag, PushService.silentMode, PushService.debugMode);
      return;
    case 1003:
      service.stopSelf();
      return;
    case 1004:
      PushService.sendHeartbeat(service, true);
      return;
    case 1005:
      PushService.sendHeartbeat(service, false);
      return;
    // Removes pending 1011 and 1010 messages before scheduling 1011 again in 3 s. Repeated 1006
    // messages within those 3 s therefore end in a single tryConnect.
    case 1006:
      removeMessages(1011);
      removeMessages(1010);
      sendEmptyMessageDelayed(1011, 3000L);
      return;
    // Releases the executor 200 ms later through message 1010, unless a 1006 removes it first.
    case 1007:
      sendEmptyMessageDelayed(1010, 200L);
      return;
    // The packet in obj is sent on the current shared connection id; without a requestSender the
    // message is only logged.
    case 1009:
      if (service.requestSender == null)
      {
        Logger.w();
        return;
      }
      service.requestSender.sendRequest(PushConnectionTask.connectionId.get(), (Packet) message.obj);
      return;
    case 1010:
      PushService.releaseExecutor(service, service.executor);
      return;
    case 1011:
      service.tryConnect();
      return;
    case 1022:
      PushService.onConnectionCheck(service);
      return;
    case 1031:
      PushUtils.scheduleAlarm(service.getApplicationContext());
      return;
    // The connection id is read from the bundle's long under the same key for 7301, 7303, 7304 and
    // 7306.
    case 7301:
      PushService.onConnectionClosed(service, message.getData().getLong(STRINGS[2]));
      return;
    case 7303:
      PushService.onHeartbeatReply(service, message.getData().getLong(STRINGS[2]));
      return;
    case 7304:
      PushService.onConnected(service, message.getData().getLong(STRINGS[2]));
      return;
    case 7306:
      PushService.onConnectionError(service, message.getData().getLong(STRINGS[2]), message.arg2);
      return;
    case 7307:
      PushConnectionTask.closing.set(false);
      return;
    // Messages 7403 and 7404 carry a Long request id in obj, and both need a requestSender.
    case 7403:
      if (service.requestSender == null)
      {
        Logger.w();
        return;
      }
      service.requestSender.onRequestTimeout((Long) message.obj);
      return;
    case 7404:
      if (service.requestSender == null)
      {
        Logger.w();
        return;
      }
      service.requestSender.removeRequest((Long) message.obj);
      return;
    default:
      new StringBuilder(STRINGS[0]).append(message.what);
      Logger.v();
      return;
    }
  }
}
