// Stand-in for the push client's native protocol bridge and the push server behind it (outside code, not
// rebuilt). It hands out connection handles but reaches no push server: connecting fails, a receive waits
// until the connection is stopped or closed, and nothing is sent.
package cn.jpush.android.service;

import java.util.concurrent.atomic.AtomicLong;

public final class PushProtocol {

    private static final AtomicLong lastHandle = new AtomicLong();
    private static final Object lock = new Object();
    private static long open;

    private PushProtocol() {
    }

    public static long InitConn() {
        synchronized (lock) {
            open = lastHandle.incrementAndGet();
            return open;
        }
    }

    /** 0 once connected; here there is no push server to connect to. */
    public static int Connect(long conn, String host, int port) {
        return -1;
    }

    /** the user id the server registers, or a negative error. */
    public static long Register(long conn, String appKey, String deviceId, String packageName) {
        return -1;
    }

    /** 0 logged in (session gets sid, server id, session id), a negative error, or a positive code asking to
     * come back later. */
    public static int Login(long conn, long uid, String password, long[] session) {
        return -1;
    }

    public static long Close(long conn) {
        Stop(conn);
        return 0;
    }

    public static void Stop(long conn) {
        synchronized (lock) {
            if (open == conn) {
                open = 0;
            }
            lock.notifyAll();
        }
    }

    /** bytes received, -994 when the wait timed out, another negative value once the connection is gone. */
    public static int RecvPush(long conn, byte[] buffer, int timeoutSeconds) {
        long end = System.currentTimeMillis() + timeoutSeconds * 1000L;
        synchronized (lock) {
            while (open == conn && conn != 0) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return -994;
                }
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    public static int HbJPush(long conn, long uid, int sid, long serverId, short sequence) {
        return -1;
    }

    public static int IMProtocol(long conn, byte[] data, int flag) {
        return -1;
    }

    public static int CtrlResponse(long conn, int code, long uid, long messageId, String appKey, int sessionId) {
        return -1;
    }

    public static int MsgResponse(long conn, int code, long uid, byte type, long messageId, long rid, int sessionId) {
        return -1;
    }
}
