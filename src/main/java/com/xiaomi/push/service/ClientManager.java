/*
 * Keeps a process-wide registry of bound push clients, keyed by channel id and then by client
 * token with any "@" suffix removed, and tracks each client's bind status. Callers register
 * clients with addClient and drive status through ClientInfo.updateStatus. That method tells the
 * callbacks, then either reports to the client's StatusDispatcher at once or queues the client's
 * single NotifyJob on the service with a delay. Each ClientInfo can link to its peer's Messenger
 * binder, and whether that peer is still linked decides if later notifications are delayed or
 * dropped. Registry methods are synchronized on the manager, which guards the inner HashMaps and
 * the change listener list.
 */
package com.xiaomi.push.service;

import android.content.Context;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger;

public class ClientManager {
    private static ClientManager instance;
    /**
     * Outer key is chid, inner key is the result of stripAtSuffix, so "abc@x" and "abc" share one
     * slot; empty inner maps are dropped on removal.
     */
    private ConcurrentHashMap<String, HashMap<String, ClientInfo>> clients = new ConcurrentHashMap<>();
    /**
     * Told after addClient, removeClient and removeClientsByChid, but not after clearAllClients.
     */
    private List<ChangeListener> listeners = new ArrayList<>();

    public interface ChangeListener {
        void onChanged();
    }

    public enum ClientStatus {
        unbind,
        binding,
        binded
    }

    /**
     * Per-client state: identity fields, bind status, the link to the peer's Messenger and the
     * counters that shape notification timing.
     */
    public static class ClientInfo {
        public String appId;
        public String chid;
        public String clientToken;
        public Context context;
        public StatusDispatcher dispatcher;
        /**
         * Every updateStatus call goes to these callbacks; copy-on-write lets iteration go on
         * while callbacks are added or removed.
         */
        private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
        Messenger messenger;
        /**
         * One reusable job per client: prepare overwrites its fields and updateStatus removes any
         * pending run first, so a newer status replaces a queued one.
         */
        final NotifyJob notifyJob = new NotifyJob();
        public String packageName;
        public String reason;
        public String sdkVersion;
        XMPushService service;
        public String userId;
        public String sessionId;
        public String extra;
        ClientStatus status = ClientStatus.unbind;
        /**
         * Status as of the last dispatchStatus call; null until then and again after unlinkDeath,
         * which makes shouldNotify return true and updateStatus use no delay.
         */
        ClientStatus lastStatus = null;
        /**
         * Counts open results that were not binded and carried reason "wait"; reset when an open
         * finds the client binded, and scales getRetryDelay.
         */
        private int waitCount = 0;
        /**
         * Set only by a successful linkDeath and cleared when linking throws; unlinkDeath leaves
         * it unchanged.
         */
        private boolean peerLinked = false;
        XMPushService.BindJob jobLink = new XMPushService.BindJob(this);
        IBinder.DeathRecipient deathRecipient = null;
        public boolean active;

        /**
         * Registered on the peer's binder by linkDeath; keeps the messenger it was created for.
         */
        class PeerDeathRecipient implements IBinder.DeathRecipient {
            final ClientInfo owner;
            final Messenger messenger;

            PeerDeathRecipient(ClientInfo owner, Messenger messenger) {
                this.owner = owner;
                this.messenger = messenger;
            }

            @Override
            public void binderDied() {
                Logger.debug("peer died, chid = " + owner.chid);

                // Runs at once; the check job below closes the channel a minute later only if the
                // client is still registered with no messenger.
                service.executeJobDelayed(new ClearPeerJob(this, 0), 0);

                // for chid 9 inside the xmsf package, check the peer again after a minute
                if ("9".equals(owner.chid) && "com.xiaomi.xmsf".equals(service.getPackageName())) {
                    service.executeJobDelayed(new CheckPeerJob(this, 0), 60000);
                }

            }
        }

        class NotifyJob extends XMPushService.Job {
            String clientToken;
            int param;
            String reason;
            int type;

            @Override
            public String getDesc() {
                return "notify job";
            }

            public NotifyJob() {
                super(0);
            }

            /**
             * Overwrites the arguments of this single instance and returns it for scheduling, so
             * preparing it again replaces any earlier values.
             */
            public XMPushService.Job prepare(int typ, int p, String clientToken, String reason) {
                this.type = typ;
                this.param = p;
                this.clientToken = clientToken;
                this.reason = reason;
                return this;
            }

            @Override
            public void process() {
                // Runs after the delay chosen in updateStatus, so shouldNotify sees the peer and
                // status as they are by then.
                if (shouldNotify(this.type, this.param, this.reason)) {
                    dispatchStatus(this.type, this.param, this.clientToken, this.reason);
                    return;
                }
                Logger.debug(" ignore notify client :" + ClientInfo.this.chid);
            }
        }

        public interface StatusCallback {
            void onStatusChanged(ClientStatus clientStatus, ClientStatus clientStatus2, int i);
        }

        public ClientInfo(XMPushService clientService) {
            this.service = clientService;
            addListener(new PeerStateListener(this));
        }

        public void addListener(StatusCallback listener) {
            this.listeners.add(listener);
        }

        public void removeListener(StatusCallback listener) {
            this.listeners.remove(listener);
        }

        /**
         * Returns the text after the last slash: "a/b/c" gives "c", "a/" gives "", and null, empty
         * or slash-free input gives "".
         */
        public static String lastPathSegment(String path) {
            if (!TextUtils.isEmpty(path)) {
                int pos = path.lastIndexOf("/");
                if (pos != -1) {
                    return path.substring(pos + 1);
                }
            }
            return "";
        }

        /**
         * Milliseconds of 15 seconds per step plus jitter truncated toward zero to -9..9 seconds:
         * waitCount 0 gives 6000..24000, waitCount 2 gives 36000..54000.
         */
        public long getRetryDelay() {
            return ((long) (Math.random() * 20.0d - 10.0d) + (this.waitCount + 1) * 15) * 1000L;
        }

        public String actionName(int type) {
            switch (type) {
                case 1:
                    return "OPEN";
                case 2:
                    return "CLOSE";
                case 3:
                    return "KICK";
                default:
                    return "unknown";
            }
        }

        void unlinkDeath() {
            try {
                // Unlinks only a recipient registered through linkDeath; exceptions from the
                // binder are swallowed.
                if (!(this.messenger == null || this.deathRecipient == null)) {
                    this.messenger.getBinder().unlinkToDeath(this.deathRecipient, 0);
                }
            } catch (Exception e) {
            }
            // Clearing lastStatus makes the next shouldNotify return true and the next
            // updateStatus use a zero delay.
            this.lastStatus = null;
        }

        void linkDeath(Messenger m) {
            // Drops any earlier registration first; with a null messenger only a log is written
            // and messenger and peerLinked keep their earlier values.
            unlinkDeath();
            try {
                if (m != null) {
                    this.messenger = m;
                    this.peerLinked = true;
                    this.deathRecipient = new PeerDeathRecipient(this, m);
                    // Throws if the binder is already dead, and the catch then clears messenger
                    // and peerLinked so the client counts as unlinked.
                    m.getBinder().linkToDeath(this.deathRecipient, 0);
                    return;
                }
                Logger.debug("peer linked with old sdk chid = " + this.chid);
            } catch (Exception e) {
                Logger.debug("peer linkToDeath err: " + e.getMessage());
                this.messenger = null;
                this.peerLinked = false;
            }
        }

        /**
         * Chooses immediate dispatch over the delayed NotifyJob; extra holds updateStatus's
         * reason. Type 1 needs a status other than binded, a connected service, param not 21, and
         * not param 7 with "wait"; type 2 needs a connected service; type 3 needs a value other
         * than "wait"; other types never pass.
         */
        private boolean shouldDispatch(int type, int param, String extra) {
            switch (type) {
                case 1:
                    if (this.status == ClientStatus.binded) {
                        return false;
                    }
                    if (this.service.isConnected() && param != 21 && (param != 7 || !"wait".equals(extra))) {
                        return true;
                    }
                    return false;
                case 2:
                    if (this.service.isConnected()) {
                        return true;
                    }
                    return false;
                case 3:
                    if (!"wait".equals(extra)) {
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        /**
         * Saves the current status as lastStatus, then calls the dispatcher by type; both callers
         * pass the client token as extra.
         */
        private void dispatchStatus(int type, int param, String extra, String reason) {
            boolean needPending = true;
            this.lastStatus = this.status;
            if (type == 2) {
                this.dispatcher.notifyChannelClosed(this.context, this, param);
            } else if (type == 3) {
                this.dispatcher.notifyKicked(this.context, this, reason, extra);
            } else if (type == 1) {
                // The boolean sent with an open result is true only when the status at dispatch
                // time is binded.
                if (this.lastStatus != ClientStatus.binded) {
                    needPending = false;
                }

                // Binded resets waitCount and sends message 16 to the peer, ignoring
                // RemoteException; not binded with reason "wait" bumps waitCount, lengthening
                // getRetryDelay; any other reason leaves it alone.
                if (needPending || !"wait".equals(reason)) {
                    if (needPending) {
                        // reset the wait count once binded
                        this.waitCount = 0;
                        if (this.messenger != null) {
                            Message message = Message.obtain(null, 16, this.service.replyObject);
                            try {
                                this.messenger.send(message);
                            } catch (RemoteException e) {
                            }
                        }
                    }
                } else {
                    this.waitCount++;
                }
                this.dispatcher.notifyChannelOpenResult(this.service, this, needPending, param, extra);
            }

        }

        /**
         * Notifies when nothing was dispatched since the last unlink or the peer was never linked;
         * otherwise skips when status is back to the last dispatched one or the messenger is gone.
         */
        private boolean shouldNotify(int type, int param, String reason) {
            if (this.lastStatus == null || !this.peerLinked) {
                return true;
            }
            if (this.lastStatus == this.status) {
                Logger.debug(" status recovered, don't notify client:" + this.chid);
                return false;
            } else if (this.messenger == null || !this.peerLinked) {
                Logger.debug("peer died, ignore notify " + this.chid);
                return false;
            } else {
                Logger.debug("Peer alive notify status to client:" + this.chid);
                return true;
            }
        }

        /**
         * Callbacks see old and new status even when unchanged; binding never reaches the
         * dispatcher, and a missing dispatcher only logs.
         */
        public void updateStatus(ClientStatus newStatus, int type, int param, String clientToken, String reason) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                StatusCallback listener = (StatusCallback) iterator.next();
                if (listener != null) {
                    listener.onStatusChanged(this.status, newStatus, param);
                }
            }

            if (this.status != newStatus) {
                Logger.info(String.format("update the client %7$s status. %1$s->%2$s %3$s %4$s %5$s %6$s", this.status, newStatus, actionName(type), PushReason.describe(param), clientToken, reason, this.chid));
                this.status = newStatus;
            }

            if (this.dispatcher == null) {
                Logger.warn("status changed while the client dispatcher is missing");
            } else if (newStatus != ClientStatus.binding) {
                int delay = 0;
                // 0 ms when nothing was dispatched yet or the peer is unlinked, 1000 ms with a
                // messenger, 10100 ms when linked but the messenger is null.
                if (this.lastStatus != null && this.peerLinked) {
                    if (this.messenger != null && this.peerLinked) {
                        // normal case, update status to client delay 1s
                        delay = 1000;
                    } else {
                        // peer died, update status to client with a longer delay
                        delay = 10100;
                    }
                }

                // Cancels the pending notification so a stale delayed one cannot follow this newer
                // status.
                this.service.removeJobs(this.notifyJob);
                if (shouldDispatch(type, param, reason)) {
                    dispatchStatus(type, param, clientToken, reason);
                    return;
                }
                this.service.executeJobDelayed(this.notifyJob.prepare(type, param, clientToken, reason), (long) delay);
            }
        }
    }

    private ClientManager() {
    }

    /**
     * Creates the single manager on first call under the class lock.
     */
    public static synchronized ClientManager getInstance() {
        ClientManager clientManager;
        synchronized (ClientManager.class) {
            if (instance == null) {
                instance = new ClientManager();
            }
            clientManager = instance;
        }
        return clientManager;
    }

    /**
     * An entry with the same chid and stripped token is replaced.
     */
    public synchronized void addClient(ClientInfo client) {
        HashMap<String, ClientInfo> map = this.clients.get(client.chid);
        if (map == null) {
            map = new HashMap<>();
            this.clients.put(client.chid, map);
        }
        map.put(stripAtSuffix(client.clientToken), client);
        Logger.info("add active client. " + client.packageName);
        for (ChangeListener listener : this.listeners) {
            listener.onChanged();
        }
    }

    /**
     * Unlinks the peer before removal and drops the chid entry once empty; listeners are told even
     * when nothing matched.
     */
    public synchronized void removeClient(String chid, String clientToken) {
        HashMap<String, ClientInfo> map = this.clients.get(chid);
        if (map != null) {
            ClientInfo client = map.get(stripAtSuffix(clientToken));
            if (client != null) {
                client.unlinkDeath();
            }
            map.remove(stripAtSuffix(clientToken));
            if (map.isEmpty()) {
                this.clients.remove(chid);
            }
        }

        for (ChangeListener listener : this.listeners) {
            listener.onChanged();
        }
    }

    public synchronized void removeClientsByChid(String chid) {
        HashMap<String, ClientInfo> map = this.clients.get(chid);
        if (map != null) {
            for (ClientInfo client : map.values()) {
                client.unlinkDeath();
            }
            map.clear();
            this.clients.remove(chid);
        }

        for (ChangeListener listener : this.listeners) {
            listener.onChanged();
        }
    }

    public synchronized ClientInfo getClient(String chid, String clientToken) {
        HashMap<String, ClientInfo> map = this.clients.get(chid);
        if (map == null) {
            return null;
        }
        return map.get(stripAtSuffix(clientToken));
    }

    /**
     * Returns values of a shallow copy, so later registry changes do not show; an unknown chid
     * gives an empty list.
     */
    public synchronized Collection getClientsByChid(String chid) {
        if (!this.clients.containsKey(chid)) {
            return new ArrayList();
        }
        HashMap map = (HashMap) this.clients.get(chid).clone();
        return map.values();
    }

    public synchronized ArrayList getAllClients() {
        ArrayList result;
        result = new ArrayList();
        for (HashMap map : this.clients.values()) {
            result.addAll(map.values());
        }
        return result;
    }

    /**
     * Adds one chid per matching client, so a chid repeats for each token the package holds under
     * it; packageName must not be null.
     */
    public synchronized List getChidsByPackage(String packageName) {
        List list;
        list = new ArrayList();
        for (HashMap<String, ClientInfo> map : this.clients.values()) {
            for (ClientInfo clientInfo : map.values()) {
                if (packageName.equals(clientInfo.packageName)) {
                    list.add(clientInfo.chid);
                }
            }
        }
        return list;
    }

    /**
     * Unlinks every peer, then empties the registry without telling change listeners.
     */
    public synchronized void clearAllClients() {
        Iterator iterator = getAllClients().iterator();
        while (iterator.hasNext()) {
            ((ClientInfo) iterator.next()).unlinkDeath();
        }
        this.clients.clear();
    }

    private String stripAtSuffix(String clientToken) {
        if (TextUtils.isEmpty(clientToken)) {
            return null;
        }
        int index = clientToken.indexOf("@");
        if (index > 0) {
            return clientToken.substring(0, index);
        }
        return clientToken;
    }

    /**
     * Counts chids, not clients: two tokens under one chid count once.
     */
    public synchronized int getClientCount() {
        return this.clients.size();
    }

    /**
     * Reports each client as unbind through a close (type 2) with errCode as param; dispatched at
     * once only while the service is connected.
     */
    public synchronized void updateAllStatus(Context context, int errCode) {
        for (HashMap<String, ClientInfo> map : this.clients.values()) {
            for (ClientInfo clientInfo : map.values()) {
                clientInfo.updateStatus(ClientStatus.unbind, 2, errCode, null, null);
            }
        }
    }

    public synchronized void addListener(ChangeListener listener) {
        this.listeners.add(listener);
    }

    public synchronized void clearListeners() {
        this.listeners.clear();
    }

    /**
     * Status becomes unbind before shouldDispatch runs, so each open result (type 1, param 3)
     * dispatches at once exactly when the service is connected.
     */
    public synchronized void unbindAll(Context context) {
        for (HashMap<String, ClientInfo> map : this.clients.values()) {
            for (ClientInfo clientInfo : map.values()) {
                clientInfo.updateStatus(ClientStatus.unbind, 1, 3, null, null);
            }
        }
    }
}
