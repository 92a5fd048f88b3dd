/*
 * Starts every service component returned by PushUtils.getPushServices, at most once per time
 * window. The window is set by startTime and measured against the last wake time stored in
 * PushSettings. When that time is -1, or lies further than startTime seconds from now, the current
 * time is saved and each component is started.
 */
package cn.jpush.android.service;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import cn.jpush.android.PushSettings;
import cn.jpush.android.http.Logger;
import cn.jpush.android.http.PushUtils;

import java.util.List;

final class ServiceWakeTask
  implements Runnable
{
  private static final String[] STRINGS;
  final PushService service;
  /**
   * Compared against a gap in seconds, so it serves as the minimum number of seconds between
   * wakes.
   */
  final long startTime;

  // Decodes the obfuscated string table (XOR with a five-value key).
  static
  {
    // Holds 5 entries: the loop ends after storing slot 4, when step is 3.
    String[] decoded = new String[5];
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
              key = 1;
              break;
            case 1:
              key = 75;
              break;
            case 2:
              key = 16;
              break;
            case 3:
              key = 89;
              break;
            default:
              key = 55;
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
          if (step == 3)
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

  ServiceWakeTask(PushService service, long startTime)
  {
    this.service = service;
    this.startTime = startTime;
  }

  @Override
  public final void run()
  {
    try
    {
      long now = System.currentTimeMillis() / 1000L;
      long lastWakeTime = PushSettings.getLastWakeTime();
      new StringBuilder(STRINGS[3]).append(now).append(STRINGS[2]).append(lastWakeTime);
      Logger.d();
      // A stored -1 means no earlier wake and skips the check. Math.abs also treats a clock moved
      // backward as recent. For example, startTime 3600, last 1000 and now 2000 give a distance of
      // 1000, so nothing is started.
      if (-1L != lastWakeTime)
      {
        long distance = now - lastWakeTime;
        if (Math.abs(distance) <= this.startTime)
        {
          new StringBuilder(STRINGS[1]).append(distance);
          Logger.v();
          return;
        }
      }
      List<ComponentName> services = PushUtils.getPushServices(this.service.getApplicationContext());
      // The time is saved before any service starts, so a SecurityException part-way still delays
      // the next wake.
      PushSettings.setLastWakeTime(now);
      int count = services != null ? services.size() : 0;
      for (int i = 0; i < count; i++)
      {
        Intent intent = new Intent();
        intent.setComponent(services.get(i));
        // Flag 32 is Intent.FLAG_INCLUDE_STOPPED_PACKAGES, which exists from API 12; it lets the
        // intent reach packages in the stopped state.
        if (Build.VERSION.SDK_INT >= 12)
          intent.setFlags(32);
        this.service.startService(intent);
      }
    }
    catch (SecurityException e)
    {
      // A SecurityException from startService ends the loop, so the remaining components are not
      // started.
      Logger.w(STRINGS[4], STRINGS[0]);
      e.printStackTrace();
    }
  }
}
