// Stand-in for the NetEase NIM SDK 5.x (com.netease.nimlib.sdk): the client: services by interface, login status, notification settings; messages live in memory (what is sent is stored, the recent-contact list follows, observers hear of both).
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.team.TeamService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NIMClient {
    private static final Store STORE = new Store();
    private static StatusCode status = StatusCode.UNLOGIN;
    private static boolean notificationEnabled = true;
    private static StatusBarNotificationConfig notificationConfig;

    private NIMClient() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        // Only the four interfaces Store implements are served, all by one shared object; any
        // other service the real SDK provides, such as those for friends or users, throws here.
        if (clazz.isInstance(STORE)) {
            return (T) STORE;
        }
        throw new IllegalArgumentException("no such service: " + clazz.getName());
    }

    public static StatusCode getStatus() {
        return status;
    }

    public static void toggleNotification(boolean on) {
        // Only stores the flag; nothing in this stub shows status-bar notifications.
        notificationEnabled = on;
    }

    public static boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    public static StatusBarNotificationConfig getStatusBarNotificationConfig() {
        return notificationConfig;
    }

    static final class Store implements AuthService, MsgService, MsgServiceObserve, TeamService {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final Map<String, IMMessage> messages = new LinkedHashMap<>();
        private final Map<String, Contact> recents = new LinkedHashMap<>();
        private final List<Observer<List<IMMessage>>> messageObservers = new ArrayList<>();
        private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();

        /** With no IM server, an account and a token that are both non-empty log in; otherwise 302 (wrong account or token). */
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            boolean ok = info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken());
            // Status changes here only through login and logout; the real client also reports
            // states such as connecting, network loss and being kicked out.
            status = ok ? StatusCode.LOGINED : StatusCode.UNLOGIN;
            return new Answer<>(info, ok ? 0 : 302);
        }

        @Override
        public void logout() {
            status = StatusCode.UNLOGIN;
        }

        @Override
        public InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
            final List<RecentContact> changed = new ArrayList<>();
            synchronized (this) {
                messages.put(message.getUuid(), message);
                String key = message.getSessionType() + "/" + message.getSessionId();
                Contact c = new Contact(message);
                recents.remove(key);
                recents.put(key, c);
                changed.add(c);
            }
            // Receive observers hear of one's own sent message here, whereas the real SDK reports
            // only incoming messages to them; no message from another account ever arrives in this
            // stub.
            main.post(new Runnable() {
                @Override
                public void run() {
                    for (Observer<List<IMMessage>> o : new ArrayList<>(messageObservers)) {
                        o.onEvent(Collections.singletonList(message));
                    }
                    for (Observer<List<RecentContact>> o : new ArrayList<>(recentObservers)) {
                        o.onEvent(changed);
                    }
                }
            });
            // Sending always succeeds at once with no server; the real call reports success or
            // failure from the server.
            return new Answer<Void>(null, 0);
        }

        @Override
        public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
            List<IMMessage> result = new ArrayList<>();
            for (String uuid : uuids) {
                IMMessage m = messages.get(uuid);
                if (m != null) {
                    result.add(m);
                }
            }
            return result;
        }

        @Override
        public synchronized List<RecentContact> queryRecentContactsBlock() {
            List<RecentContact> result = new ArrayList<RecentContact>(recents.values());
            Collections.sort(result, new Comparator<RecentContact>() {
                @Override
                public int compare(RecentContact a, RecentContact b) {
                    return Long.compare(b.getTime(), a.getTime());
                }
            });
            return result;
        }

        /** The messages of the anchor's session older (QUERY_OLD) or newer (QUERY_NEW) than the anchor, at most limit, nearest first unless asc. */
        @Override
        public synchronized List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            List<IMMessage> result = new ArrayList<>();
            for (IMMessage m : messages.values()) {
                if (m.getSessionType() == anchor.getSessionType() && m.getSessionId().equals(anchor.getSessionId())
                        && (direction == QueryDirectionEnum.QUERY_OLD ? m.getTime() <= anchor.getTime() : m.getTime() >= anchor.getTime())) {
                    result.add(m);
                }
            }
            final boolean oldFirst = direction == QueryDirectionEnum.QUERY_NEW;
            Collections.sort(result, new Comparator<IMMessage>() {
                @Override
                public int compare(IMMessage a, IMMessage b) {
                    return oldFirst ? Long.compare(a.getTime(), b.getTime()) : Long.compare(b.getTime(), a.getTime());
                }
            });
            if (result.size() > limit) {
                result = new ArrayList<>(result.subList(0, limit));
            }
            if (asc != oldFirst) {
                Collections.reverse(result);
            }
            return result;
        }

        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            if (register) {
                messageObservers.add(observer);
            } else {
                messageObservers.remove(observer);
            }
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            if (register) {
                recentObservers.add(observer);
            } else {
                recentObservers.remove(observer);
            }
        }

        @Override
        public InvocationFuture<TeamMsgAckInfo> fetchTeamMessageReceiptDetail(IMMessage message) {
            if (message == null || message.getSessionType() != SessionTypeEnum.Team) {
                return new Answer<>(null, 414);
            }
            return new Answer<>(new TeamMsgAckInfo(message.getUuid()), 0);
        }
    }

    /** A call that has already finished: it answers the callback on the main thread. */
    static final class Answer<T> implements AbortableFuture<T> {
        private final T value;
        private final int failCode;

        Answer(T value, int failCode) {
            this.value = value;
            this.failCode = failCode;
        }

        private boolean aborted;

        @Override
        public boolean abort() {
            aborted = true;
            return true;
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (aborted) {
                        return;
                    }
                    if (failCode == 0) {
                        callback.onSuccess(value);
                    } else {
                        callback.onFailed(failCode);
                    }
                }
            });
        }
    }

    static final class Contact implements RecentContact {
        private final IMMessage message;

        Contact(IMMessage message) {
            this.message = message;
        }

        @Override
        public String getContactId() {
            return message.getSessionId();
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return message.getSessionType();
        }

        @Override
        public String getRecentMessageId() {
            return message.getUuid();
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return message.getMsgType();
        }

        @Override
        public String getContent() {
            return message.getContent();
        }

        @Override
        public MsgAttachment getAttachment() {
            return message.getAttachment();
        }

        @Override
        public int getUnreadCount() {
            // Always zero here; the real contact counts the session's unread messages.
            return 0;
        }

        @Override
        public long getTime() {
            return message.getTime();
        }
    }
}
