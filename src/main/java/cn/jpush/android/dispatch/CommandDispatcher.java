package cn.jpush.android.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.protocol.common.packet.ControlResponsePacket;
import cn.jpush.protocol.common.packet.MessageResponsePacket;
import cn.jpush.protocol.common.packet.MsgDispatchReq;
import cn.jpush.protocol.common.packet.Packet;
import cn.jpush.android.BuildConfigInfo;
import cn.jpush.android.JPushConfig;
import cn.jpush.android.api.ApiConstants;
import cn.jpush.android.data.CachedMessage;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.http.Logger;
import cn.jpush.android.http.PushUtils;
import cn.jpush.android.http.ReportTask;
import cn.jpush.android.http.ReportThread;
import cn.jpush.android.http.ServiceActions;
import cn.jpush.android.http.StringUtils;
import cn.jpush.android.service.PushProtocol;
import cn.jpush.android.service.PushServiceHelper;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommandDispatcher {

    private static Queue<CachedMessage> recentMessages = new ConcurrentLinkedQueue<CachedMessage>();

    private static void delayAndNotify(Context context, Handler handler, long delay) {
        new StringBuilder(STRINGS[20]).append(delay);
        Logger.verbose();
        JPushConfig.reset();
        JPushConfig.setDelay(context, delay);
        Message.obtain(handler, 1002).sendToTarget();
    }

    public static void processControlResponse(Context context, Handler handler, long timestamp, Packet p) {
        Logger.verbose();
        ControlResponsePacket crp = (ControlResponsePacket)p;
        long sequence = crp.getMessageId();
        int ret = PushProtocol.CtrlResponse(timestamp, 0, JPushConfig.getUid(), sequence, JPushConfig.getAppKey(),
                JPushConfig.getSessionId());
        new StringBuilder(STRINGS[30]).append(ret);
        Logger.verbose();
        if (ret != 0) {
            Logger.warn(STRINGS[10], new StringBuilder(STRINGS[33]).append(sequence).toString());
        } else {
            new StringBuilder(STRINGS[25]).append(sequence);
            Logger.debug();
        }
        if (ret != 0) {
            return;
        }
        String content = crp.getContent();
        new StringBuilder(STRINGS[32]).append(content);
        Logger.debug();
        if (StringUtils.isEmpty(content)) {
            Logger.warn();
            return;
        }
        try {
            JSONObject json = parseJson(content);
            int command = json.optInt(STRINGS[26]);
            new StringBuilder(STRINGS[28]).append(command);
            Logger.debug();
            switch (command) {
                case 5: {
                    JSONObject jParams = json.getJSONObject(STRINGS[9]);
                    new StringBuilder(STRINGS[15]).append(jParams);
                    Logger.debug();
                    if (jParams.optBoolean(STRINGS[24])) {
                        Logger.debug(STRINGS[10], STRINGS[35]);
                        JPushConfig.setEnabled(context, false);
                        return;
                    } else {
                        Logger.debug(STRINGS[10], STRINGS[34]);
                        JPushConfig.setEnabled(context, true);
                        long delay = jParams.optLong(STRINGS[29]);
                        delayAndNotify(context, handler, delay);
                    }
                    return;
                } case 6:
                case 21:
                case 22: {
                    return;
                } case 51: {
                    handleConfigUpdate(context, json);
                    return;
                } case 50: {
                    handleServiceCommand(context, json);
                    return;
                } case 4:
                    ActionHandler.handleRefresh(context);
                    return;
                case 9: {
                    ActionHandler.handleReset(context);
                    return;
                }
                case 44:
                    ServiceActions.handle(context);
                    return;
                default:
                    break;
            }

            new StringBuilder(STRINGS[31]).append(command);
            Logger.warn();
            return;
        } catch (JSONException e) {
            Logger.verbose(STRINGS[10], STRINGS[27], e);
        } catch (Exception e) {
            Logger.debug(STRINGS[10], STRINGS[4], e);
        }
    }

    private static void handleServiceCommand(Context context, JSONObject json) {
        Logger.debug();
        try {
            JSONObject jParams = json.getJSONObject(STRINGS[9]);
            new StringBuilder(STRINGS[15]).append(jParams);
            Logger.debug();
            int subtype = jParams.optInt(STRINGS[38]);
            new StringBuilder(STRINGS[40]).append(subtype);
            Logger.verbose();
            switch (subtype) {
                default:
                    new StringBuilder(STRINGS[43]).append(subtype);
                    Logger.debug();
                    return;
                case 2: {
                    Logger.debug();
                    return;
                } case 10: {
                    Logger.debug();
                    return;
                } case 1:
                    break;
            }
            String service = jParams.optString(STRINGS[41]);
            String actionIntent = jParams.optString(STRINGS[42]);
            Intent intent = new Intent();
            intent.setClassName(service, actionIntent);
            ComponentName cn = context.startService(intent);
            if (cn == null) {
                Logger.warn(STRINGS[10], new StringBuilder(STRINGS[37]).append(intent).append(STRINGS[44]).append(cn).toString());
            } else {
                Logger.debug(STRINGS[10], new StringBuilder(STRINGS[39]).append(intent).append(STRINGS[44]).append(cn).toString());
            }
        } catch (JSONException e) {
            Logger.debug(STRINGS[10], STRINGS[27], e);
        } catch (Exception e) {
            Logger.debug(STRINGS[10], STRINGS[4], e);
        }
    }

    private static void handleConfigUpdate(Context context, JSONObject json) {
        Logger.debug();
        try {
            JSONObject jParams = json.getJSONObject(STRINGS[9]);
            new StringBuilder(STRINGS[15]).append(jParams);
            Logger.debug();
            boolean appListChanged = jParams.optBoolean(STRINGS[12], false);
            String token = jParams.optString(STRINGS[5], "");
            String type = jParams.optString(STRINGS[7], "");
            String host = jParams.optString(STRINGS[17], "");
            JSONArray jArray = jParams.optJSONArray(STRINGS[18]);
            if (jArray != null) {
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObj = jArray.getJSONObject(i);
                    if (jObj != null) {
                        String hostName = jObj.optString(STRINGS[16], "");
                        String hostAddr = jObj.optString(STRINGS[2], "");
                        if (!StringUtils.isEmpty(hostName)) {
                            if (StringUtils.isEmpty(hostAddr)) {
                                continue;
                            }
                            int hostType = ReportThread.parseType(hostName);
                            if (!hostAddr.startsWith(STRINGS[1])) {
                                hostAddr = new StringBuilder(STRINGS[1]).append(hostAddr).toString();
                            }
                            if (!hostAddr.endsWith("")) {
                                hostAddr = new StringBuilder(hostAddr).append("").toString();
                            }
                            if (hostType != -1) {
                                JPushConfig.setHostAddress(context, hostType, hostAddr);
                            }
                            new StringBuilder(STRINGS[3]).append(hostName).append(STRINGS[0]).append(hostAddr).append(STRINGS[19]).append(hostType);
                            Logger.verbose();
                        }
                    }
                }

            }
            if (!StringUtils.isEmpty(token)) {
                JPushConfig.setToken(context, token);
            }
            if (!StringUtils.isEmpty(type)) {
                JPushConfig.setType(context, type);
            }
            if (!StringUtils.isEmpty(host)) {
                JPushConfig.setHost(context, host);
            }
            new StringBuilder(STRINGS[11]).append(token).append(STRINGS[8]).append(type).append(STRINGS[13]).append(host).append(STRINGS[6])
                    .append(appListChanged);
            Logger.debug();
            if (appListChanged) {
                String model = PushUtils.getDeviceModel(context).toUpperCase();
                if (!model.startsWith(STRINGS[14]) || !StringUtils.isEmpty(JPushConfig.getDeviceId(context))) {
                    ReportThread.schedule(context);
                } else {
                    JPushConfig.setAppListPending(context, true);
                }
            }
        } catch (Exception e) {
            Logger.debug(STRINGS[10], STRINGS[4], e);
        }
    }

    public static void processMessage(Context context, Handler handler, long timestamp, Packet p) {
        MessageResponsePacket mrp = (MessageResponsePacket)p;
        int ret = 0;
        long sequence = mrp.getMessageId();
        byte subtype = (byte)mrp.getMessageType();
        long signfrom = mrp.getHead().getRid();
        int code = PushProtocol.MsgResponse(timestamp, 0, JPushConfig.getUid(), subtype, sequence, signfrom,
                JPushConfig.getSessionId());
        if (code == 0) {
            new StringBuilder(STRINGS[25]).append(sequence);
        }
        Logger.debug();
        sequence = mrp.getMessageId();
        int type = mrp.getMessageType();
        String content = mrp.getContent();
        new StringBuilder(STRINGS[67]).append(type).append(STRINGS[54]).append(sequence);
        Logger.debug();
        new StringBuilder(STRINGS[64]).append(content);
        Logger.verbose();
        LineNumberReader reader = new LineNumberReader(new StringReader(content));
        String action = "";
        String category = "";
        String message = "";
        try {
            action = reader.readLine();
            if (action == null) {
                Logger.error();
                return;
            }
            category = reader.readLine();
            if (category == null) {
                Logger.error();
                return;
            }
            // the message body follows the two header lines and their line breaks
            int length = action.length() + category.length() + 2;
            if (content.length() > length + 1) {
                message = content.substring(length);
            } else {
                Logger.debug();
                message = "";
            }
        } catch (IOException e) {
            Logger.logException();
            return;
        }
        new StringBuilder(STRINGS[63]).append(action).append(STRINGS[58]).append(category).append(STRINGS[57]).append(message);
        Logger.verbose();
        switch (type) {
            case 0:
            case 2: {
                try {
                    new StringBuilder(STRINGS[68]).append(sequence);
                    Logger.debug();
                    if (!PushServiceHelper.isBlocked(context)) {
                        ReportTask task = new ReportTask(STRINGS[10], STRINGS[50]);
                        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(category)) {
                            Logger.warn();
                        } else if (TextUtils.isEmpty(message)) {
                            Logger.error();
                        } else {
                            new StringBuilder(STRINGS[53]).append(sequence);
                            Logger.debug();
                            PushMessage pMsg = MessageBuilder
                                    .parse(context, message, action, category, new StringBuilder().append(sequence).toString());
                            if (pMsg != null) {
                                CachedMessage cMsg = new CachedMessage(pMsg, pMsg);
                                if (!recentMessages.contains(cMsg)) {
                                    // remember only the latest 200 messages for duplicate detection
                                    if (recentMessages.size() >= 200) {
                                        recentMessages.poll();
                                    }
                                    recentMessages.offer(cMsg);
                                    if (category.equalsIgnoreCase(STRINGS[65])) {
                                        MessageBuilder.process(context, pMsg);
                                    } else if (pMsg.isCustom) {
                                        ret = ret | 1;
                                        if (pMsg.type == 4) {
                                            ret = ret | 2;
                                        }
                                    } else {
                                        ret = ret | 2;
                                    }
                                    String sMsgId = new StringBuilder().append(sequence).toString();
                                    new StringBuilder(STRINGS[59]).append(ret);
                                    Logger.debug();
                                    if ((ret & 1) != 0) {
                                        Logger.debug();
                                        Intent intent = new Intent(STRINGS[61]);
                                        intent.putExtra(STRINGS[62], category);
                                        intent.putExtra(STRINGS[48], action);
                                        intent.putExtra(STRINGS[51], message);
                                        intent.putExtra(STRINGS[49], sMsgId);
                                        intent.putExtra(STRINGS[52], pMsg.extra);
                                        intent.addCategory(action);
                                        context.sendOrderedBroadcast(intent, action + STRINGS[46]);
                                    }
                                    if ((ret & 2) != 0) {
                                        Logger.debug();
                                        if (!StringUtils.isEmpty(pMsg.title) || !StringUtils.isEmpty(pMsg.body)) {
                                            PushUtils.showNotification(context, pMsg);
                                        }
                                    }
                                } else {
                                    new StringBuilder(STRINGS[55]).append(cMsg);
                                    Logger.error();
                                }
                            }
                        }
                        task.end();
                    } else {
                        Logger.info();
                    }
                    return;
                } catch (Exception e) {
                    Logger.logException();
                    return;
                }

            } case 9: {
                ActionHandler.handleReset(context);
            } return;
            case 6: {
                return;
            } case 20: {
                Long sMsgId = parseMessageId(message);
                MsgDispatchReq mdr = new MsgDispatchReq(sMsgId.longValue(), mrp.getHead().getSid(), 0, null, 0);
                Message.obtain(handler, 1009, mdr).sendToTarget();
                Logger.debug();
                try {
                    JSONObject jMsg = new JSONObject(message);
                    int dStatus = jMsg.optInt(STRINGS[69], ApiConstants.DEFAULT_STATUS);
                    long dMsgId = jMsg.optLong(STRINGS[23]);
                    Intent intent = new Intent();
                    intent.addCategory(BuildConfigInfo.CATEGORY);
                    intent.setAction(STRINGS[56]);
                    intent.putExtra(STRINGS[45], dStatus);
                    intent.putExtra(STRINGS[66], dMsgId);
                    context.sendBroadcast(intent);
                } catch (Exception e) {
                    new StringBuilder(STRINGS[60]).append(message);
                    Logger.warn();
                    return;
                }
                return;
            } case 21: {
                return;
            } case 22: {
                return;
            } case 3: {
                return;
            } case 4: {
                ActionHandler.handleRefresh(context);
            } return;
            case 5: {
                delayAndNotify(context, handler, 0);
            } return;
            case 44: {
                ServiceActions.handle(context);
            } return;
            default:
                break;
        }

        new StringBuilder(STRINGS[47]).append(type);
        Logger.debug();
    }

    private static JSONObject parseJson(String content) {
        JSONObject json = null;
        try {
            json = new JSONObject(content);
        } catch (JSONException e) {
            try {
                String sJson = JPushConfig.decryptContent(content, "");
                json = new JSONObject(sJson);
            } catch (Exception e1) {
                e.printStackTrace();
            }
            new StringBuilder(STRINGS[36]).append(json);
            Logger.verbose();
        } catch (Exception e) {
        }
        return json;
    }

    private static long parseMessageId(String json) {
        long sMsgId = 0;
        try {
            JSONObject jMsg = new JSONObject(json);
            sMsgId = jMsg.optLong(STRINGS[23]);
        } catch (JSONException e) {
            new StringBuilder(STRINGS[21]).append(json);
            Logger.debug();
            Logger.verbose(STRINGS[10], STRINGS[22], e);
        }
        return sMsgId;
    }

    private static final String[] STRINGS;

    static {
        STRINGS = new String[70];
        String encoded = "";
        int next = -1;
        int index = 0;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            boolean forceFirst = chars.length <= 1;
            int max = chars.length;
            int i = 0;
            // a string of at most one char gets its first char decoded before the length check
            while (forceFirst || i < max) {
                forceFirst = false;
                char c = chars[i];
                int k = i % 5;
                k = k != 0 ? k != 1 ? k != 2 ? k != 3 ? 127 : 27 : 43 : 35 : 86;
                chars[i] = (char)(c ^ k);
                i++;
            }
            String decoded = new String(chars).intern();
            switch (next) {
                case 0:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 1;
                    index = 2;
                    break;
                case 1:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 2;
                    index = 3;
                    break;
                case 2:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 3;
                    index = 4;
                    break;
                case 3:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 4;
                    index = 5;
                    break;
                case 4:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 5;
                    index = 6;
                    break;
                case 5:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 6;
                    index = 7;
                    break;
                case 6:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 7;
                    index = 8;
                    break;
                case 7:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 8;
                    index = 9;
                    break;
                case 8:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 9;
                    index = 10;
                    break;
                case 9:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 10;
                    index = 11;
                    break;
                case 10:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 11;
                    index = 12;
                    break;
                case 11:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 12;
                    index = 13;
                    break;
                case 12:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 13;
                    index = 14;
                    break;
                case 13:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 14;
                    index = 15;
                    break;
                case 14:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 15;
                    index = 16;
                    break;
                case 15:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 16;
                    index = 17;
                    break;
                case 16:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 17;
                    index = 18;
                    break;
                case 17:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 18;
                    index = 19;
                    break;
                case 18:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 19;
                    index = 20;
                    break;
                case 19:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 20;
                    index = 21;
                    break;
                case 20:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 21;
                    index = 22;
                    break;
                case 21:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 22;
                    index = 23;
                    break;
                case 22:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 23;
                    index = 24;
                    break;
                case 23:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 24;
                    index = 25;
                    break;
                case 24:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 25;
                    index = 26;
                    break;
                case 25:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 26;
                    index = 27;
                    break;
                case 26:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 27;
                    index = 28;
                    break;
                case 27:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 28;
                    index = 29;
                    break;
                case 28:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 29;
                    index = 30;
                    break;
                case 29:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 30;
                    index = 31;
                    break;
                case 30:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 31;
                    index = 32;
                    break;
                case 31:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 32;
                    index = 33;
                    break;
                case 32:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 33;
                    index = 34;
                    break;
                case 33:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 34;
                    index = 35;
                    break;
                case 34:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 35;
                    index = 36;
                    break;
                case 35:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 36;
                    index = 37;
                    break;
                case 36:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 37;
                    index = 38;
                    break;
                case 37:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 38;
                    index = 39;
                    break;
                case 38:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 39;
                    index = 40;
                    break;
                case 39:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 40;
                    index = 41;
                    break;
                case 40:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 41;
                    index = 42;
                    break;
                case 41:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 42;
                    index = 43;
                    break;
                case 42:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 43;
                    index = 44;
                    break;
                case 43:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 44;
                    index = 45;
                    break;
                case 44:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 45;
                    index = 46;
                    break;
                case 45:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 46;
                    index = 47;
                    break;
                case 46:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 47;
                    index = 48;
                    break;
                case 47:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 48;
                    index = 49;
                    break;
                case 48:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 49;
                    index = 50;
                    break;
                case 49:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 50;
                    index = 51;
                    break;
                case 50:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 51;
                    index = 52;
                    break;
                case 51:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 52;
                    index = 53;
                    break;
                case 52:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 53;
                    index = 54;
                    break;
                case 53:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 54;
                    index = 55;
                    break;
                case 54:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 55;
                    index = 56;
                    break;
                case 55:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 56;
                    index = 57;
                    break;
                case 56:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 57;
                    index = 58;
                    break;
                case 57:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 58;
                    index = 59;
                    break;
                case 58:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 59;
                    index = 60;
                    break;
                case 59:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 60;
                    index = 61;
                    break;
                case 60:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 61;
                    index = 62;
                    break;
                case 61:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 62;
                    index = 63;
                    break;
                case 62:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 63;
                    index = 64;
                    break;
                case 63:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 64;
                    index = 65;
                    break;
                case 64:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 65;
                    index = 66;
                    break;
                case 65:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 66;
                    index = 67;
                    break;
                case 66:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 67;
                    index = 68;
                    break;
                case 67:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 68;
                    index = 69;
                    break;
                case 68:
                    STRINGS[index] = decoded;
                    break decode;
                default:
                    STRINGS[index] = decoded;
                    encoded = "";
                    next = 0;
                    index = 1;
                    break;
            }
        }
    }
}
