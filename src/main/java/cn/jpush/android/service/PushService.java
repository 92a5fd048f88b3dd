/*
 * Runs a long-lived Android service that keeps one background push connection alive, carries out
 * commands delivered as start intents, and rebuilds the connection after failures. onStartCommand
 * routes each intent action to one of several jobs: starting or stopping the connection, sending a
 * raw protocol payload, sending a tag or alias request, or running a numbered command. Connection
 * work runs as a PushConnectionTask on a single-thread executor. The static on* callbacks receive
 * the service, update the shared counters and flags, and queue numbered messages with delays on
 * ServiceHandler. PushConnectionTask.connectionId identifies the current connection, and zero
 * means there is none.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import cn.jpush.android.BuildConfigInfo;
import cn.jpush.android.JPushConfig;
import cn.jpush.android.ServiceBinder;
import cn.jpush.android.api.PushManager;
import cn.jpush.android.api.RequestTracker;
import cn.jpush.android.data.PendingAction;
import cn.jpush.android.dispatch.ActionHandler;
import cn.jpush.android.dispatch.ConnectionInfo;
import cn.jpush.android.dispatch.ConnectionStatus;
import cn.jpush.android.dispatch.PushServiceBinder;
import cn.jpush.android.dispatch.RequestSender;
import cn.jpush.android.http.DeviceInfo;
import cn.jpush.android.http.Logger;
import cn.jpush.android.http.LoginReporter;
import cn.jpush.android.http.PushUtils;
import cn.jpush.android.http.StatsReporter;
import cn.jpush.android.http.StringUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service {

    /**
     * Passed unchanged, together with silentMode and debugMode, to ActionHandler.reportState when
     * a heartbeat reply finds a state report due.
     */
    public static String pushTag = decode("");
    public static boolean debugMode = false;
    public static boolean silentMode = false;
    /**
     * Assigned from RequestSender.getInstance only when a tag or alias request is about to be
     * sent.
     */
    RequestSender requestSender;
    /**
     * startConnectionTask replaces this on each attempt and first shuts down any previous executor
     * that is still running.
     */
    ExecutorService executor;
    /**
     * Null until the first connection attempt; processUserMessage, onConnectionCheck and onDestroy
     * stop it.
     */
    PushConnectionTask connectTask;
    ServiceHandler handler;
    /**
     * Stays true unless BuildConfigInfo.initialize succeeds and the component check then fails;
     * while false, onStartCommand ignores every intent and posts message 1003.
     */
    private boolean initialized = true;
    /**
     * onConnected sets this to true and onConnectionClosed clears it; tryConnect, sendHeartbeat,
     * onConnectionCheck and isConnected read it.
     */
    boolean connectRequested = false;
    /**
     * Exponent of the retry backoff in scheduleRetry; onConnected resets it to zero and each
     * onConnectionClosed adds one.
     */
    int retryCount = 0;
    /**
     * onConnectionCheck adds one per check; onConnected, onConnectionClosed and a matching
     * heartbeat reply reset it.
     */
    int consecutiveFailures = 0;
    /**
     * Wall-clock milliseconds of the last accepted heartbeat reply; starting at zero means the
     * first unforced heartbeat passes the 30 s gate.
     */
    long lastHeartbeatTime = 0;
    /**
     * Holds the id of the thread that ran onCreate.
     */
    public static long mainThreadId;
    private ServiceBinder binder = null;

    @Override
    public void onCreate() {
        Logger.traceInfo();
        new StringBuilder(strings[8]).append(Thread.currentThread().getId());
        Logger.traceVerbose();
        // The running flag and the binder are set before any initialization, so both exist even if
        // configuration setup fails.
        BuildConfigInfo.serviceRunning = true;
        binder = new PushServiceBinder(this);
        mainThreadId = Thread.currentThread().getId();
        super.onCreate();
        this.handler = new ServiceHandler(this);
        Logger.debug(strings[0], strings[10]);
        // The component check and the package comparison run only when configuration
        // initialization succeeds; otherwise initialized keeps its default of true.
        if (BuildConfigInfo.initialize(getApplicationContext())) {
            initialized = PushUtils.checkComponents(getApplicationContext());
            if (!initialized) {
                Logger.warn(strings[0], strings[7]);
            } else {
                Context context = getApplicationContext();
                String oldPackageName = JPushConfig.getSavedPackageName();
                // A saved package name that is non-empty, differs from one fixed table entry and
                // differs case-insensitively from the current package causes the stored
                // registration and the JSON file cache to be cleared.
                if (!StringUtils.isEmpty(oldPackageName) && !strings[11].equals(oldPackageName)
                        && !BuildConfigInfo.packageName.equalsIgnoreCase(oldPackageName)) {
                    Logger.debug(strings[6], strings[9]);
                    JPushConfig.clearRegistration();
                    cn.jpush.android.http.JsonFileCache.resetCache(context);
                }
                PushUtils.onServiceCreated(getApplicationContext());
            }
        }
        // Components are enabled whatever the outcome of initialization.
        PushServiceHelper.setComponentsEnabled(this.getApplicationContext(), true);
        // With the daemon option on, a ServiceWakeTask thread starts with a delay of zero.
        if (BuildConfigInfo.daemonEnabled) {
            PushService.this.startConnectThread(0L);
        }
    }

    /**
     * Starts a new connection task unless isConnected reports true, or a connect was requested and
     * at most one check has failed; pending messages 1011 and 1005 are removed before the new task
     * starts.
     */
    final void tryConnect() {
        Logger.verbose(strings[0], strings[21]);
        if (this.isConnected()) {
            Logger.debug(strings[0], strings[19]);
            return;
        }
        if (this.connectRequested && !this.hasTooManyFailures()) {
            Logger.debug(strings[0], strings[20]);
            return;
        }
        handler.removeMessages(1011);
        handler.removeMessages(1005);
        startConnectionTask();
    }

    /**
     * Each call starts a fresh thread running ServiceWakeTask; the delay is handed to that task
     * and is not applied here.
     */
    private void startConnectThread(final long delayMs) {
        Logger.traceDebug();
        final long delay = delayMs;
        Thread thread = new Thread(new ServiceWakeTask(this, delay));
        thread.start();
    }

    /**
     * Clears both counters, records ConnectMode.a and queues message 1005 for 15 s later.
     */
    static void onConnected(PushService service, long connectionId) {
        Logger.debug(strings[0], strings[12] + connectionId);
        service.connectRequested = true;
        service.retryCount = 0;
        service.consecutiveFailures = 0;
        ConnectionStatus.update(service.getApplicationContext(), ConnectMode.a);
        service.handler.sendEmptyMessageDelayed(1005, 15000L);
    }

    /**
     * Only logs the connection id and the error code; the service state is left unchanged.
     */
    static void onConnectionError(PushService service, long connectionId, int code) {
        Logger.debug(strings[0], strings[15] + connectionId + strings[14] + code);
    }

    static void releaseExecutor(PushService service, ExecutorService executorService) {
        shutdownExecutor(executorService);
    }

    // skipped unless forced or no heartbeat reply arrived within the last 30 seconds
    static void sendHeartbeat(PushService service, boolean force) {
        if (force || System.currentTimeMillis() - service.lastHeartbeatTime >= 30000L) {
            Logger.debug(strings[0], strings[1]);
            service.handler.removeMessages(1005);
            // Once past the 30 s gate, message 1005 is removed in every case. A heartbeat goes out
            // only while the task is not closing and a connect is requested. Example:
            // lastHeartbeatTime 100000 and now 125000 gives 25000 ms, so an unforced call only
            // logs.
            if (!PushConnectionTask.closing.get() && service.connectRequested) {
                Long uid = JPushConfig.getUid();
                int sid = JPushConfig.getSid();
                long serverId = JPushConfig.getServerId();
                // Each heartbeat takes a new sequence number from ConnectionStatus.
                short sequence = ConnectionStatus.nextSequence();
                new StringBuilder(strings[2]).append(serverId).append(strings[3]).append(sequence);
                Logger.traceDebug();
                PushProtocol.HbJPush(PushConnectionTask.connectionId.get(), uid, sid, serverId, sequence);
                // Only one 1022 is kept queued; a reply on the current connection removes it
                // within the 10 s.
                if (!service.handler.hasMessages(1022)) {
                    service.handler.sendEmptyMessageDelayed(1022, 10000L);
                }
                return;
            }
        }
        Logger.traceVerbose();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(strings[0], strings[67] + intent + strings[46] + BuildConfigInfo.versionName + strings[45] + PushConnectionTask.connectionId.get());
        // Before setup completes, every intent is dropped and message 1003 is posted after 100 ms;
        // START_STICKY asks the system to recreate the service if it is killed.
        if (!initialized) {
            Logger.debug(strings[0], strings[71]);
            handler.sendEmptyMessageDelayed(1003, 100);
            return START_STICKY;
        }
        String action = null;
        Bundle bundle = null;
        if (intent != null) {
            action = intent.getAction();
            bundle = intent.getExtras();
        }

        if (bundle != null) {
            new StringBuilder(strings[66]).append(bundle.toString());
            Logger.traceVerbose();
        }
        // Intents without an action or without extras are ignored.
        if (action == null || bundle == null) {
            return START_STICKY;
        }
        Logger.debug(strings[0], strings[75] + action);
        if (strings[68].equals(action)) {
            byte[] bArr = bundle.getByteArray(strings[65]);
            // Payloads missing or shorter than 24 bytes are rejected before they reach IMProtocol
            // on the current connection.
            if (bArr == null || bArr.length < 24) {
                Logger.error(strings[0], strings[44]);
                return START_STICKY;
            }
            PushProtocol.IMProtocol(PushConnectionTask.connectionId.get(), bArr, 0);

        } else if (strings[37].equals(action)) {
            // The wake lock is held for the whole branch and released after it.
            PushUtils.acquireWakeLock(this);
            if (PushConnectionTask.connectionId.get() != 0L) {
                // With a live connection and a non-empty string extra, a delay of 5000 replaces
                // queued 1005 and 1004 with a single 1004 after 5000 ms. A delay of 0 removes 1005
                // and sends it at once unless a 1004 is still queued. Without the string extra,
                // 1005 is sent at once.
                int delay = bundle.getInt(strings[34], 0);
                if (!StringUtils.isEmpty(bundle.getString(strings[40]))) {
                    if (delay != 0) {
                        handler.removeMessages(1005);
                        handler.removeMessages(1004);
                        handler.sendEmptyMessageDelayed(1004, delay);
                    } else {
                        handler.removeMessages(1005);
                        if (!handler.hasMessages(1004)) {
                            handler.sendEmptyMessage(1005);
                        }
                    }
                } else {
                    handler.sendEmptyMessage(1005);
                }
            } else {
                tryConnect();
            }
            PushUtils.releaseWakeLock();
        } else if (strings[41].equals(action)) {
            PushUtils.acquireWakeLock(this);
            // A mode equal to ConnectMode.a's name tries to connect when no connection exists and
            // sends message 1006 otherwise; empty or other modes are only traced.
            String mode = bundle.getString(strings[39]);
            if (!StringUtils.isEmpty(mode)) {
                if (mode.equals(ConnectMode.a.name())) {
                    Logger.traceDebug();
                    if (PushConnectionTask.connectionId.get() == 0L) {
                        tryConnect();
                    } else {
                        handler.sendEmptyMessage(1006);
                    }
                } else {
                    Logger.traceDebug();
                }
            } else {
                Logger.traceDebug();
            }
            PushUtils.releaseWakeLock();
        } else if (strings[56].equals(action)) {
            // Clears the stop state, then starts a task only if no connection id is set.
            JPushConfig.setPushStopState(getApplicationContext(), 0);
            if (PushConnectionTask.connectionId.get() == 0L) {
                startConnectionTask();
            } else {
                Logger.traceDebug();
            }
        } else if (strings[47].equals(action)) {
            // Records stop state 1 before processUserMessage, which ends the service.
            JPushConfig.setPushStopState(getApplicationContext(), 1);
            String pkgName = bundle.getString(strings[72]);
            String myPkgName = BuildConfigInfo.packageName;
            processUserMessage(pkgName, myPkgName);
        } else if (strings[48].equals(action)) {
            String tagAliasAction = bundle.getString(strings[32]);
            String msgId = bundle.getString(strings[73]);
            // Null and empty values return early, and one fixed value clears RequestTracker; any
            // other value is only logged as a warning.
            if (tagAliasAction == null) {
                return START_STICKY;
            }
            new StringBuilder(strings[55]).append(tagAliasAction).append(strings[57]).append(msgId);
            Logger.traceVerbose();
            if (StringUtils.isEmpty(tagAliasAction)) {
                Logger.traceVerbose();
                return START_STICKY;
            } else if (tagAliasAction.equals(strings[38])) {
                RequestTracker.getInstance().clear(getApplicationContext());
                return START_STICKY;
            }
            Logger.traceWarn();
        } else if (strings[31].equals(action)) {
            if (bundle.getInt(strings[62], -1) != -1) {
                Logger.traceDebug();
            }
        } else if (strings[53].equals(action)) {
            // A connection task is started if none exists, but the request below is sent straight
            // away without waiting for it.
            if (PushConnectionTask.connectionId.get() == 0L) {
                startConnectionTask();
            }
            String tag = bundle.getString(strings[49]);
            String alias = bundle.getString(strings[61]);
            long msgId = bundle.getLong(strings[42], 0);
            // The JSON holds only the keys whose values are non-null. Example: a tag alone gives a
            // single-key object. The request is sent with a 20 * 1000 = 20000 ms timeout.
            if (tag != null || alias != null) {
                requestSender = RequestSender.getInstance(
                        getApplicationContext(), handler);
                JSONObject tagAliasJson = new JSONObject();
                try {
                    if (tag != null) {
                        tagAliasJson.put(strings[49], tag);
                    }
                    if (alias != null) {
                        tagAliasJson.put(strings[61], alias);
                    }
                    final String json = tagAliasJson.toString();
                    cn.jpush.protocol.im.request.TagAliasRequest setTagAliasRequest = new cn.jpush.protocol.im.request.TagAliasRequest(
                            msgId, BuildConfigInfo.packageName, json);
                    requestSender.send(setTagAliasRequest, 20 * 1000);
                } catch (JSONException e) {
                    new StringBuilder(strings[76]).append(e.getMessage());
                    Logger.traceWarn();
                }
            }
        } else if (strings[29].equals(action)) {
            JPushConfig.setPushStopState(getApplicationContext(), 0);
            if (PushConnectionTask.connectionId.get() == 0L) {
                startConnectionTask();
            } else {
                Logger.traceDebug();
            }
        } else if (strings[59].equals(action) || strings[54].equals(action)) {
            // These two actions are acknowledged without doing any work.
            return START_STICKY;
        } else if (strings[33].equals(action)) {
            // Bundle.getInt returns 0 for a missing key, and 0 has no case, so that command falls
            // to the default and does nothing.
            int cmd = bundle.getInt(strings[58]);
            new StringBuilder(strings[69]).append(cmd);
            Logger.traceVerbose();
            switch (cmd) {
                case 1:
                    String tags = bundle.getString(strings[70]);
                    String alias = bundle.getString(strings[50]);
                    JPushConfig.handleCallback(getApplicationContext(), tags, alias);
                    break;
                case 3:
                    String pkg = bundle.getString(strings[60]);
                    JPushConfig.saveCommandText(getApplicationContext(), pkg);
                    break;
                case 4:
                    String intent1 = bundle.getString(strings[74]);
                    JPushConfig.handleReport(getApplicationContext(), intent1);
                    break;
                case 5:
                    boolean test = bundle.getBoolean(strings[51]);
                    JPushConfig.handlePushFlag(getApplicationContext(), test);
                    break;
                case 2:

                    int extra = bundle.getInt(strings[36]);
                    int count = ConnectionInfo.getCount();
                    // Example: a count of 5 with extra 3 cancels 5 - 3 = 2 notifications; when
                    // extra is 5 or more, nothing is cancelled. The badge count is stored either
                    // way.
                    if (extra < count) {
                        count -= extra;
                        new StringBuilder(strings[64]).append(count);
                        Logger.traceVerbose();
                        PushManager.cancelNotifications(getApplicationContext(), count);
                    }
                    JPushConfig.handleBadgeCount(getApplicationContext(), extra);
                    break;
                case 6:
                    // The cast throws if the extra holds a Serializable of another type.
                    PendingAction pendingAction = (PendingAction) bundle.getSerializable(strings[63]);
                    PendingActionManager.getInstance(getApplicationContext()).saveAndSchedule(getApplicationContext(), pendingAction);
                    break;
                case 7:
                {
                    long expiredTime = bundle.getLong(strings[30]);
                    PendingActionManager.getInstance(getApplicationContext()).processRecord(getApplicationContext(), expiredTime);
                    break;
                }
                case 8:
                    {
                        PendingActionManager.getInstance(getApplicationContext()).cleanupExpired(getApplicationContext());
                        break;
                    }
                case 9:
                {
                   int index = bundle.getInt(strings[35]);
                   // The index is added only if absent. Example: with a limit of 3, a count of 4
                   // polls one server id and resends it unless the id is 0.
                   if (!ConnectionInfo.contains(index)) {
                       ConnectionInfo.add(index);
                   }
                   if (ConnectionInfo.getCount() > JPushConfig.getRequestLimit(getApplicationContext())) {
                       int nextServerId = ConnectionInfo.poll();
                       if (nextServerId != 0) {
                           PushManager.resendRequest(getApplicationContext(), nextServerId);
                       }
                   }
                   break;
                }
                case 10:
                    PushManager.init(getApplicationContext());
                    break;
                case 11:
                    String ext = bundle.getString(strings[52]);
                    ActionHandler.handle(getApplicationContext(), ext);
                    break;
                default:
                    break;
            }
        } else {
            // Unknown actions are only logged as a warning.
            new StringBuilder(strings[43]).append(action);
            Logger.traceWarn();
            return START_STICKY;
        }
        return START_STICKY;
    }

    /**
     * The finally block runs on every path, including the early return for an empty package name.
     * Each call therefore removes message 1005, records ConnectMode.b, stops any connect task and
     * calls stopSelf; the package names only affect logging.
     */
    private void processUserMessage(String pkgName, String myPkgName) {
        try {
            new StringBuilder(strings[28]).append(myPkgName);
            Logger.traceDebug();
            if (StringUtils.isEmpty(pkgName) || StringUtils.isEmpty(myPkgName)) {
                String.format(strings[27], pkgName, myPkgName);
                Logger.traceError();
                return;
            }
        } catch (Exception e) {
        	// nothing to do.
        } finally {
            if (handler.hasMessages(1005)) {
                Logger.traceVerbose();
                handler.removeMessages(1005);
            }
            ConnectionStatus.update(getApplicationContext(), ConnectMode.b);
            if (connectTask == null) {
                // no connection task was created
                Logger.traceWarn();
            } else {
                connectTask.stop();
            }
            stopSelf();
        }
    }

    /**
     * Null is ignored. Otherwise the executor gets an orderly shutdown, then a forced one after
     * 100 ms, then one more wait of 100 ms, so this blocks about 200 ms at most. When interrupted,
     * the interrupt flag is restored after the forced shutdown.
     */
    private static void shutdownExecutor(ExecutorService executorService) {
        Logger.traceVerbose();
        if (executorService == null) {
            return;
        }
        executorService.shutdown();
        try {
            if (!executorService.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                executorService.shutdownNow();
                if (!executorService.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                    Logger.traceVerbose();
                }
            }
        } catch (InterruptedException ie) {
            executorService.shutdownNow();
            Logger.traceVerbose();
            Thread.currentThread().interrupt();
        }
        Logger.traceVerbose();
    }

    /**
     * Synchronized, so two callers cannot each build an executor at once. The network check comes
     * first, so while offline the existing executor is left untouched.
     */
    private synchronized void startConnectionTask() {

        Logger.debug(strings[0], strings[5] + android.os.Process.myPid());

        if (!PushUtils.isNetworkConnected(getApplicationContext())) {
            Logger.info(strings[0], strings[4]);
            return;
        }
        if (executor != null && !executor.isShutdown()) {
            Logger.traceDebug();
            PushService.shutdownExecutor(executor);
        }
        executor = Executors.newSingleThreadExecutor();
        // A new task is created for every attempt, with the handler so that it can report back.
        connectTask = new PushConnectionTask(getApplicationContext(), handler, false);
        executor.execute(connectTask);
    }

    static void onConnectionClosed(PushService service, long connectionId) {
        Logger.debug(strings[0], strings[26] + connectionId);
        // When the stop state is set and no connection id remains, nothing is reset and no retry
        // is scheduled.
        boolean bound = JPushConfig.getPushStopState(service.getApplicationContext()) > 0;
        if (PushConnectionTask.connectionId.get() == 0L && bound) {
            Logger.traceDebug();
            return;
        }
        service.connectRequested = false;
        service.consecutiveFailures = 0;
        ConnectionStatus.update(service.getApplicationContext(), ConnectMode.b);
        // The executor is shut down before any retry, so the next startConnectionTask starts from
        // a fresh one.
        shutdownExecutor(service.executor);
        if (PushUtils.isNetworkConnected(service.getApplicationContext())) {
            service.scheduleRetry();
        }
        // The increment comes after scheduleRetry, so the delay uses the old count: the first
        // close after a connect retries after 3 s, not 6 s.
        service.retryCount++;
    }

    /**
     * Skips retrying when blocked, offline or suspended. Example: retryCount 2 gives 2^2 * 3000 =
     * 12000 ms; with a heartbeat interval of 20 s the cap is 20 * 1000 / 2 = 10000, so 10000 ms is
     * used.
     */
    final void scheduleRetry() {
        Logger.debug(strings[0], strings[18] + this.retryCount);
        if (PushServiceHelper.isBlocked(getApplicationContext())) {
            return;
        }
        if (!PushUtils.isNetworkConnected(getApplicationContext()) || ConnectionStatus.isSuspended()) {
            return;
        }
        android.net.NetworkInfo network = ((android.net.ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        int netWFlag = network == null ? -1 : network.getType();
        int retryTime = (int) (Math.pow(2, retryCount) * 3 * 1000);
        int maxRetryTime = JPushConfig.getHeartbeatInterval() * 1000 / 2;
        retryTime = retryTime > maxRetryTime ? maxRetryTime : retryTime;
        // From the fifth retry on, only a network whose type is ConnectivityManager.TYPE_WIFI (1)
        // keeps retrying; other types and no network (-1) stop here.
        if (retryCount >= 5 && netWFlag != 1) {
            Logger.traceDebug();
            return;
        }
        // At most one retry message 1011 is queued at a time.
        if (!this.handler.hasMessages(1011)) {
            Logger.debug(strings[0], strings[17] + retryTime);
            this.handler.sendEmptyMessageDelayed(1011, retryTime);
        } else {
            Logger.traceDebug();
        }
    }

    /**
     * Every check counts as a failure until onHeartbeatReply or onConnected resets the counter. A
     * live connection is checked again in 10 s. A connect that is not requested, or more than one
     * failure, stops the task and schedules a retry; otherwise the next check comes in 5 s.
     */
    static void onConnectionCheck(PushService service) {
        service.consecutiveFailures++;
        Logger.debug(strings[0], strings[23] + service.consecutiveFailures);
        Logger.verbose(strings[0], strings[22]);
        if (service.isConnected()) {
            Logger.debug(strings[0], strings[24]);
            service.handler.sendEmptyMessageDelayed(1005, 10000L);
            return;
        }
        if (!service.connectRequested || service.hasTooManyFailures()) {
            if (service.connectTask != null) {
                service.connectTask.stop();
            }
            service.scheduleRetry();
            return;
        }
        Logger.debug(strings[0], strings[25]);
        service.handler.sendEmptyMessageDelayed(1005, 5000L);
    }

    static void onHeartbeatReply(PushService service, long connectionId) {
        Logger.debug(strings[0], strings[16] + connectionId);
        // Replies from a connection id other than the current one are ignored.
        if (connectionId != PushConnectionTask.connectionId.get()) {
            Logger.traceDebug();
            return;
        }
        if (service.handler.hasMessages(1022)) {
            service.handler.removeMessages(1022);
        }
        // A matching reply clears the failure count and refreshes the heartbeat gate, then runs
        // each pending job that its configuration switch enables.
        service.lastHeartbeatTime = System.currentTimeMillis();
        service.consecutiveFailures = 0;
        PendingActionManager.getInstance(service.getApplicationContext()).runAsync(service.getApplicationContext());
        if (JPushConfig.isDeviceReportEnabled()) {
            DeviceInfo.reportDeviceInfo(service.getApplicationContext());
        }
        if (JPushConfig.isStatsReportEnabled()) {
            StatsReporter.processReports(service.getApplicationContext());
        }
        if (JPushConfig.isStateReportEnabled(service.getApplicationContext()) && JPushConfig.isStateReportDue()) {
            ActionHandler.reportState(service.getApplicationContext(), true, pushTag, silentMode, debugMode);
        }
        if (JPushConfig.isActionPending()) {
            ActionHandler.handle(service.getApplicationContext(), (String) null);
        }
        if (JPushConfig.isLoginReportDue(service.getApplicationContext())) {
            LoginReporter.report(service.getApplicationContext());
        }
        // With the daemon option on, each matching reply starts another ServiceWakeTask thread
        // with a delay of 3600.
        if (BuildConfigInfo.daemonEnabled) {
            service.startConnectThread(3600L);
        }
    }

    /**
     * Example: 1 failure gives false and 2 failures give true.
     */
    final boolean hasTooManyFailures() {
        return this.consecutiveFailures > 1;
    }

    /**
     * True only while a connection id is set and connectRequested is false.
     */
    final boolean isConnected() {
        return PushConnectionTask.connectionId.get() != 0L && !this.connectRequested;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        new StringBuilder(strings[13]).append(android.os.Process.myPid());
        Logger.traceDebug();


        BuildConfigInfo.serviceRunning = false;

        if (this.handler != null) {
            // removeCallbacksAndMessages(null) drops every queued message, so no retry, check or
            // heartbeat message is handled after destroy.
            this.handler.removeCallbacksAndMessages(null);
        }

        PushUtils.onServiceDestroyed(getApplicationContext());

        // The task is stopped only while a connection id exists, and then the executor is shut
        // down if it is still running.
        if (connectTask != null && PushConnectionTask.connectionId.get() != 0L) {
            connectTask.stop();
        }
        if (executor != null && !executor.isShutdown()) {
            PushService.shutdownExecutor(executor);
        }
    }



    @Override
    public boolean onUnbind(Intent intent) {
        Logger.traceError();
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.traceDebug();
        // Returns the PushServiceBinder created in onCreate.
        return binder;
    }



    /**
     * Log texts and bundle keys are looked up by position throughout the class and decoded once
     * when the class is initialized.
     */
    static final String[] strings = {
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
    };

    // strings are stored XOR-encoded with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key depends on the position modulo 5, and positions 2 and 4 use the default
            // value; the result is interned so that equal strings share one instance.
            switch (index % 5) {
                case 0:
                    key = 115;
                    break;
                case 1:
                    key = 120;
                    break;
                case 3:
                    key = 82;
                    break;
                default:
                    key = 51;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
