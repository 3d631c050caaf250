/*
 * Part of the backend stand-in (see Backend): the endpoints of the app's ChatOperateService (friend requests,
 * free groups, group mute, recent contacts, system-message red hints, user search) and of the chat library's
 * ChatService (sending, pulling and acknowledging messages, the push devices).
 *
 * Collections (seed: seed-chat.json), besides those of UserApi (users, friends, friendRequests, chambers,
 * chamberMembers, notifies) and of PulseApi (freeGroups {id, freeGroupName, groupLogo, createBy, activityId, createTime},
 * freeGroupMembers {id, freeGroupId, userId, disturbStatus}) that it reads and writes:
 *
 * chatMessages     {id (= messageId), senderId, receiverId (single chat), chatGroupId (group chat),
 *                   messageTarget (SINGAL_CHAT | GROUP_CHAT), messageType (TEXT | IMAGE | AUDIO | REDBAG | FORWARD),
 *                   messageContent, redEnvelopsId, redEnvelopsDesc, title, content, coverPath, url,
 *                   extMap {photo, name, specialMarkerStr, groupName}, messageTime}
 * pushMessages     {id (= pushMessageId), userId (receiver), messageId, received (boolean), createTime}
 *                  (one per receiver of a message; pull serves the receiver's unreceived ones; a push of a new
 *                  system notification has notifyId (UserApi's notifies) in place of messageId)
 * devices          {id, deviceId, userId (bound user, 0 = none), createTime}
 * emLoginExceptions {id, account, message, baseData, createTime}
 * recentContacts   {id, userId, contactId, contactType (USER | FREE_GROUP | CHAMBER_GROUP), lastUpdate}
 * pushDisturbs     {id, groupId, userId, disturbStatus (YES | NO)}  (the push service's copy of a group's mute state)
 * chamberMembers get a "disturbStatus" too (YES = muted, absent = NO).
 * A group id names a free group or, for a chamber group, the chamber (ids are unique across collections).
 *
 * A message kept for a receiver whose bound device is the one logged in to the Easemob stand-in
 * (EMClient.getCurrentUser()) is also handed to that stand-in's listeners at once, outside the backend's lock.
 * Tests send as another user with sendAs / sendToGroupAs.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatApi {

    static final String FREE_GROUPS = "freeGroups";
    static final String FREE_GROUP_MEMBERS = "freeGroupMembers";

    static void register(Backend b) {
        Store st = b.store();

        // ------------------------------------------------------------------ friends

        b.route("POST", "app/userApplyRecord/addFriend", req -> {
            long me = req.userId();
            JsonObject o = req.obj();
            long to = Store.num(o, "userApplyTo");
            if (st.byId("users", to) == null) {
                return Backend.fail("404", "用户不存在");
            }
            if (to == me) {
                return Backend.fail("400", "不能添加自己为好友");
            }
            if (UserApi.areFriends(st, me, to)) {
                return Backend.fail("1031", "对方已经是您的好友");
            }
            String reason = UserApi.field(o, "applyReason");
            JsonObject r = st.first("friendRequests", x -> Store.num(x, "userApplyFrom") == me
                    && Store.num(x, "userApplyTo") == to && "WAIT".equals(Store.str(x, "status")));
            if (r == null) {
                r = new JsonObject();
                r.addProperty("userApplyFrom", me);
                r.addProperty("userApplyTo", to);
                r.addProperty("status", "WAIT");
                st.add("friendRequests", r);
            }
            r.addProperty("applyReason", reason);
            r.addProperty("createTime", System.currentTimeMillis());
            return Backend.ok(null);
        });

        b.route("GET", "app/userApplyRecord/myFriendRequest", req -> {
            long me = req.userId();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject r : UserApi.newestFirst(st.where("friendRequests", x -> Store.num(x, "userApplyTo") == me
                    && !"NO".equals(Store.str(x, "status"))))) {
                JsonObject from = st.byId("users", Store.num(r, "userApplyFrom"));
                if (from == null) {
                    continue;
                }
                JsonObject it = UserApi.userCard(st, from, me);
                it.addProperty("applyReason", Store.str(r, "applyReason"));
                it.addProperty("applyRecordId", Store.num(r, "id"));
                items.add(it);
            }
            return Backend.ok(Backend.page(items, 0, 0));
        });

        b.route("PUT", "app/userApplyRecord/affirm/friend/{applyRecordId}", req -> {
            long me = req.userId();
            JsonObject r = st.byId("friendRequests", req.varLong("applyRecordId"));
            if (r == null || Store.num(r, "userApplyTo") != me) {
                return Backend.fail("404", "申请不存在");
            }
            if (!"WAIT".equals(Store.str(r, "status"))) {
                return Backend.fail("1021", "该申请已处理");
            }
            // the app sends no answer when it accepts: only "NO" refuses
            if ("NO".equals(UserApi.field(req.obj(), "agreeOrNot"))) {
                r.addProperty("status", "NO");
                return Backend.ok(null);
            }
            r.addProperty("status", "YES");
            long from = Store.num(r, "userApplyFrom");
            addFriend(st, me, from);
            addFriend(st, from, me);
            return Backend.ok(null);
        });

        b.route("GET", "app/userInfo/findAll", req -> {
            long me = req.userId();
            String[] words = req.param("searchWord", "").trim().toLowerCase().split("\\s+");
            List<JsonObject> items = new ArrayList<>();
            if (!words[0].isEmpty()) {
                for (JsonObject u : st.where("users", x -> Store.num(x, "id") != me)) {
                    String hay = (Store.str(u, "name") + " " + Store.str(u, "cellphone")).toLowerCase();
                    boolean all = true;
                    for (String w : words) {
                        all &= hay.contains(w);
                    }
                    if (all) {
                        items.add(UserApi.userCard(st, u, me));
                    }
                }
            }
            return Backend.ok(Backend.page(items, 0, 0));
        });

        // ------------------------------------------------------------------ free groups

        b.route("POST", "app/freeGroup", req -> {
            long me = req.userId();
            Set<Long> ids = userIds(st, UserApi.arr(req.obj(), "groupMemberIdList"));
            ids.remove(me);
            if (ids.isEmpty()) {
                return Backend.fail("400", "请选择群成员");
            }
            List<Long> all = new ArrayList<>();
            all.add(me);
            all.addAll(ids);
            List<String> names = new ArrayList<>();
            for (long id : all) {
                if (names.size() < 3) {
                    names.add(Store.str(st.byId("users", id), "name"));
                }
            }
            JsonObject g = new JsonObject();
            g.addProperty("freeGroupName", String.join("、", names) + (all.size() > 3 ? "等" : ""));
            g.add("groupLogo", JsonNull.INSTANCE);
            g.addProperty("createBy", me);
            g.addProperty("activityId", 0);
            g.addProperty("createTime", System.currentTimeMillis());
            st.add(FREE_GROUPS, g);
            long groupId = Store.num(g, "id");
            for (long id : all) {
                PulseApi.addGroupMember(st, groupId, id);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("freeGroupId", groupId);
            return Backend.ok(data);
        });

        b.route("GET", "app/freeGroup/myGroupInfo", req -> {
            long me = req.userId();
            long groupId = req.longParam("freeGroupId", 0);
            JsonObject data = new JsonObject();
            if ("CHAMBER_GROUP".equals(req.param("groupType"))) {
                JsonObject c = st.byId("chambers", groupId);
                if (c == null) {
                    return Backend.fail("404", "群不存在");
                }
                JsonObject m = st.first("chamberMembers", x -> Store.num(x, "chamberId") == groupId && Store.num(x, "userId") == me);
                data.addProperty("groupName", Store.str(c, "chamberName"));
                data.addProperty("disturbStatus", disturbStatus(m));
                data.addProperty("freeGroupId", groupId);
                data.addProperty("groupMemberNumber", st.where("chamberMembers", x -> Store.num(x, "chamberId") == groupId).size());
                data.addProperty("isGroupUser", false);
                return Backend.ok(data);
            }
            JsonObject g = st.byId(FREE_GROUPS, groupId);
            if (g == null) {
                return Backend.fail("404", "群不存在");
            }
            boolean owner = Store.num(g, "createBy") == me;
            data.addProperty("groupName", Store.str(g, "freeGroupName"));
            data.addProperty("disturbStatus", disturbStatus(member(st, groupId, me)));
            data.addProperty("freeGroupId", groupId);
            data.addProperty("groupMemberNumber", members(st, groupId).size());
            // true for the group's creator: the screens offer removing members and dissolving to the creator
            data.addProperty("isGroupUser", owner);
            return Backend.ok(data);
        });

        b.route("POST", "app/freeGroupMember", req -> {
            long me = req.userId();
            JsonObject o = req.obj();
            long groupId = Store.num(o, "freeGroupId");
            if (st.byId(FREE_GROUPS, groupId) == null) {
                return Backend.fail("404", "群不存在");
            }
            if (member(st, groupId, me) == null) {
                return Backend.fail("403", "您不在该群中");
            }
            Set<Long> ids = userIds(st, UserApi.arr(o, "groupMemberIdList"));
            if (ids.isEmpty()) {
                return Backend.fail("400", "请选择要添加的成员");
            }
            for (long id : ids) {
                PulseApi.addGroupMember(st, groupId, id);
            }
            return Backend.ok(null);
        });

        b.route("DELETE", "app/freeGroupMember/groupUserId/{id}", req -> {
            long me = req.userId();
            long groupId = req.varLong("id");
            JsonObject g = st.byId(FREE_GROUPS, groupId);
            if (g == null) {
                return Backend.fail("404", "群不存在");
            }
            if (Store.num(g, "createBy") != me) {
                return Backend.fail("403", "只有群主可以移除成员");
            }
            Set<Long> ids = new LinkedHashSet<>();
            for (JsonElement e : UserApi.arr(req.obj(), "groupMemberIdList")) {
                ids.add(e.getAsLong());
            }
            ids.remove(me);
            if (ids.isEmpty()) {
                return Backend.fail("400", "请选择要删除的成员");
            }
            st.remove(FREE_GROUP_MEMBERS, m -> Store.num(m, "freeGroupId") == groupId && ids.contains(Store.num(m, "userId")));
            return Backend.ok(null);
        });

        b.route("DELETE", "app/freeGroupMember/outGroup/{id}", req -> {
            long me = req.userId();
            long groupId = req.varLong("id");
            JsonObject g = st.byId(FREE_GROUPS, groupId);
            if (g == null) {
                return Backend.fail("404", "群不存在");
            }
            if (member(st, groupId, me) == null) {
                return Backend.fail("403", "您不在该群中");
            }
            if (Store.num(g, "createBy") == me) {
                return Backend.fail("400", "群主不能退群，请解散该群");
            }
            st.remove(FREE_GROUP_MEMBERS, m -> Store.num(m, "freeGroupId") == groupId && Store.num(m, "userId") == me);
            return Backend.ok(null);
        });

        b.route("DELETE", "app/freeGroup/{id}", req -> {
            long me = req.userId();
            long groupId = req.varLong("id");
            JsonObject g = st.byId(FREE_GROUPS, groupId);
            if (g == null) {
                return Backend.fail("404", "群不存在");
            }
            if (Store.num(g, "createBy") != me) {
                return Backend.fail("403", "只有群主可以解散该群");
            }
            st.remove(FREE_GROUP_MEMBERS, m -> Store.num(m, "freeGroupId") == groupId);
            st.remove(FREE_GROUPS, x -> Store.num(x, "id") == groupId);
            st.remove("recentContacts", x -> Store.num(x, "contactId") == groupId && "FREE_GROUP".equals(Store.str(x, "contactType")));
            return Backend.ok(null);
        });

        b.route("PUT", "app/freeGroup/{groupId}", req -> {
            long me = req.userId();
            long groupId = req.varLong("groupId");
            JsonObject g = st.byId(FREE_GROUPS, groupId);
            if (g == null) {
                return Backend.fail("404", "群不存在");
            }
            if (member(st, groupId, me) == null) {
                return Backend.fail("403", "您不在该群中");
            }
            String name = UserApi.field(req.obj(), "freeGroupName").trim();
            if (name.isEmpty()) {
                return Backend.fail("400", "群名称不能为空");
            }
            g.addProperty("freeGroupName", name);
            return Backend.ok(null);
        });

        b.route("PUT", "app/freeGroupMember/messageSet/{id}", req -> {
            long me = req.userId();
            JsonObject m = member(st, req.varLong("id"), me);
            if (m == null) {
                return Backend.fail("403", "您不在该群中");
            }
            m.addProperty("disturbStatus", "YES".equals(UserApi.field(req.obj(), "disturbStatus")) ? "YES" : "NO");
            return Backend.ok(null);
        });

        b.route("PUT", "app/chamberMember/messageSet/{id}", req -> {
            long me = req.userId();
            long chamberId = req.varLong("id");
            JsonObject m = st.first("chamberMembers", x -> Store.num(x, "chamberId") == chamberId && Store.num(x, "userId") == me);
            if (m == null) {
                return Backend.fail("403", "您不在该商会中");
            }
            m.addProperty("disturbStatus", "YES".equals(UserApi.field(req.obj(), "disturbStatus")) ? "YES" : "NO");
            return Backend.ok(null);
        });

        // ------------------------------------------------------------------ recent contacts

        b.route("POST", "app/recentContact", req -> {
            long me = req.userId();
            JsonObject o = req.obj();
            // AddRecentContactRequest(contact id, contact type): USER, FREE_GROUP, CHAMBER_GROUP or GROUP
            String cid = UserApi.field(o, "contactId");
            long contactId = cid.matches("\\d+(\\.0*)?") ? (long) Double.parseDouble(cid) : 0;
            String type = UserApi.field(o, "contactType").toUpperCase();
            if (type.equals("GROUP")) {
                type = st.byId(FREE_GROUPS, contactId) != null ? "FREE_GROUP" : "CHAMBER_GROUP";
            } else if (!type.equals("FREE_GROUP") && !type.equals("CHAMBER_GROUP")) {
                type = "USER";
            }
            String t = type;
            if (contactRow(b, me, contactId, t) == null) {
                return Backend.fail("404", "联系人不存在");
            }
            JsonObject r = st.first("recentContacts", x -> Store.num(x, "userId") == me
                    && Store.num(x, "contactId") == contactId && t.equals(Store.str(x, "contactType")));
            if (r == null) {
                r = new JsonObject();
                r.addProperty("userId", me);
                r.addProperty("contactId", contactId);
                r.addProperty("contactType", t);
                st.add("recentContacts", r);
            }
            r.addProperty("lastUpdate", System.currentTimeMillis());
            return Backend.ok(null);
        });

        b.route("GET", "app/recentContact/my", req -> {
            long me = req.userId();
            List<JsonObject> rows = st.where("recentContacts", x -> Store.num(x, "userId") == me);
            rows.sort(Comparator.comparingLong((JsonObject x) -> Store.num(x, "lastUpdate")).reversed());
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject r : rows) {
                JsonObject row = contactRow(b, me, Store.num(r, "contactId"), Store.str(r, "contactType"));
                if (row != null) {
                    row.addProperty("lastUpdate", Store.num(r, "lastUpdate"));
                    items.add(row);
                }
            }
            return Backend.ok(Backend.page(items, 0, req.intParam("limit", 0)));
        });

        b.route("DELETE", "app/recentContact/{id}", req -> {
            long me = req.userId();
            long id = req.varLong("id");
            // the app sends the contact's id
            boolean gone = st.remove("recentContacts", x -> Store.num(x, "userId") == me && Store.num(x, "contactId") == id);
            return gone ? Backend.ok(null) : Backend.fail("404", "联系人不存在");
        });

        // ------------------------------------------------------------------ system notifications

        b.route("GET", "app/notify/unreadMessage", req -> {
            long me = req.userId();
            return Backend.ok(st.where("notifies", x -> Store.num(x, "userId") == me
                    && !"YES".equals(Store.str(x, "readStatus"))).size());
        });

        b.route("PUT", "app/notify/{id}", req -> {
            long me = req.userId();
            JsonObject n = st.byId("notifies", req.varLong("id"));
            if (n == null || Store.num(n, "userId") != me) {
                return Backend.fail("404", "消息不存在");
            }
            // ChangeSystemRedHintRequest: readStatus "YES" = read
            n.addProperty("readStatus", "NO".equals(UserApi.field(req.obj(), "readStatus")) ? "NO" : "YES");
            return Backend.ok(null);
        });

        // ------------------------------------------------------------------ chat library: messages

        b.route("POST", "app/pushMessage/single", req -> {
            long me = req.userId();
            JsonObject o = req.obj();
            Sent sent = send(b, me, "SINGAL_CHAT", Store.num(o, "receiverId"), o);
            deliverLater(sent);
            return sent.answer;
        });

        b.route("POST", "app/pushMessage/group", req -> {
            long me = req.userId();
            JsonObject o = req.obj();
            Sent sent = send(b, me, "GROUP_CHAT", Store.num(o, "chatGroupId"), o);
            deliverLater(sent);
            return sent.answer;
        });

        b.route("GET", "app/pushMessage/pull", req -> {
            long me = req.userId();
            long after = req.longParam("pushMessageId", 0);
            int offset = req.intParam("offset", 0);
            int limit = req.intParam("limit", 20);
            List<JsonObject> waiting = st.where("pushMessages", p -> Store.num(p, "userId") == me
                    && Store.num(p, "id") > after && !bool(p, "received"));
            waiting.sort(Comparator.comparingLong(p -> Store.num(p, "id")));
            int from = Math.min(Math.max(0, offset), waiting.size());
            int to = limit <= 0 ? waiting.size() : Math.min(waiting.size(), from + limit);
            JsonArray list = new JsonArray();
            for (JsonObject p : waiting.subList(from, to)) {
                JsonObject it = new JsonObject();
                it.addProperty("pushMessageId", Store.num(p, "id"));
                it.addProperty("message", messageJson(b, p));
                list.add(it);
            }
            JsonObject data = new JsonObject();
            data.addProperty("hasMore", to < waiting.size());
            data.add("pullMessageList", list);
            return Backend.ok(data);
        });

        b.route("PUT", "pushMessage/received/{id}", req -> {
            long me = req.userId();
            JsonObject p = st.byId("pushMessages", req.varLong("id"));
            if (p == null || Store.num(p, "userId") != me) {
                return Backend.fail("404", "消息不存在");
            }
            p.addProperty("received", true);
            return Backend.ok(null);
        });

        b.route("PUT", "app/pushMessage/dontDisturb", req -> {
            long me = req.userId();
            JsonObject o = req.obj();
            long groupId = Store.num(o, "groupId");
            if (Store.num(o, "userId") != me) {
                return Backend.fail("403", "无权操作");
            }
            JsonObject m = member(st, groupId, me);
            if (m == null) {
                m = st.first("chamberMembers", x -> Store.num(x, "chamberId") == groupId && Store.num(x, "userId") == me);
            }
            if (m == null) {
                return Backend.fail("403", "您不在该群中");
            }
            JsonObject d = st.first("pushDisturbs", x -> Store.num(x, "groupId") == groupId && Store.num(x, "userId") == me);
            if (d == null) {
                d = new JsonObject();
                d.addProperty("groupId", groupId);
                d.addProperty("userId", me);
                st.add("pushDisturbs", d);
            }
            // the push service follows the mute state that the app has just set on the group member
            d.addProperty("disturbStatus", disturbStatus(m));
            return Backend.ok(null);
        });

        // ------------------------------------------------------------------ chat library: devices

        b.route("POST", "app/deviceNotify/regist", req -> registDevice(st, req));

        b.route("POST", "app/deviceNotify", req -> registDevice(st, req));

        b.route("POST", "app/deviceNotify/bind", req -> {
            long me = req.userId();
            String deviceId = UserApi.field(req.obj(), "deviceId");
            if (deviceId.isEmpty()) {
                return Backend.fail("400", "设备号不能为空");
            }
            JsonObject d = device(st, deviceId);
            // one device per user: a login on this device takes the user's pushes from any other
            for (JsonObject other : st.where("devices", x -> Store.num(x, "userId") == me)) {
                other.addProperty("userId", 0);
            }
            d.addProperty("userId", me);
            return Backend.ok(null);
        });

        b.route("POST", "app/deviceNotify/unbind", req -> {
            long me = req.userId();
            String deviceId = UserApi.field(req.obj(), "deviceId");
            JsonObject d = st.first("devices", x -> deviceId.equals(Store.str(x, "deviceId")));
            if (d != null && Store.num(d, "userId") == me) {
                d.addProperty("userId", 0);
            }
            return Backend.ok(null);
        });

        b.route("POST", "app/emLoginException", req -> {
            JsonObject o = req.obj();
            JsonObject e = new JsonObject();
            e.addProperty("account", UserApi.field(o, "account"));
            e.addProperty("message", UserApi.field(o, "message"));
            e.addProperty("baseData", UserApi.field(o, "baseData"));
            e.addProperty("createTime", System.currentTimeMillis());
            st.add("emLoginExceptions", e);
            return Backend.ok(null);
        });
    }

    // ---------------------------------------------------------------------------------------- test hooks

    /**
     * Sends a text message from {@code fromUserId} to {@code toUserId} as POST app/pushMessage/single does
     * for that user (as if written on another phone), and hands it to the Easemob stand-in on this thread
     * when the receiver's device is the one logged in. Returns the message id (0 when refused).
     */
    public static long sendAs(Backend b, long fromUserId, long toUserId, String text) {
        return sendAs(b, fromUserId, "SINGAL_CHAT", toUserId, text);
    }

    /** The same for a group message to every member of {@code groupId} (a free group or a chamber) but the sender. */
    public static long sendToGroupAs(Backend b, long fromUserId, long groupId, String text) {
        return sendAs(b, fromUserId, "GROUP_CHAT", groupId, text);
    }

    /**
     * The same for a message with the fields of a send body (messageType, messageContent, title, content,
     * coverPath, url, ...), e.g. a FORWARD card.
     */
    public static long sendAs(Backend b, long fromUserId, long toUserId, JsonObject message) {
        return sendAs(b, fromUserId, "SINGAL_CHAT", toUserId, message);
    }

    private static long sendAs(Backend b, long fromUserId, String target, long to, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("messageType", "TEXT");
        o.addProperty("messageContent", text);
        return sendAs(b, fromUserId, target, to, o);
    }

    private static long sendAs(Backend b, long fromUserId, String target, long to, JsonObject o) {
        Sent sent;
        synchronized (b) {
            sent = send(b, fromUserId, target, to, o);
        }
        deliver(sent.pushes);
        return sent.messageId;
    }

    // ---------------------------------------------------------------------------------------- routing

    /** The answer of a send and the pushes to hand to the Easemob stand-in. */
    private static class Sent {
        Map<String, Object> answer;
        long messageId;
        final List<EMMessage> pushes = new ArrayList<>();
    }

    /** Keeps a message and one push message per receiver; the caller holds the backend's lock. */
    private static Sent send(Backend b, long me, String target, long to, JsonObject o) {
        Store st = b.store();
        Sent sent = new Sent();
        JsonObject sender = st.byId("users", me);
        boolean group = target.equals("GROUP_CHAT");
        List<Long> receivers = new ArrayList<>();
        String groupName = null;
        if (group) {
            JsonObject g = st.byId(FREE_GROUPS, to);
            JsonObject c = g == null ? st.byId("chambers", to) : null;
            if (g == null && c == null) {
                sent.answer = Backend.fail("404", "群不存在");
                return sent;
            }
            receivers = g != null ? members(st, to) : chamberMemberIds(st, to);
            if (!receivers.remove(me)) {
                sent.answer = Backend.fail("403", "您不在该群中");
                return sent;
            }
            groupName = g != null ? Store.str(g, "freeGroupName") : Store.str(c, "chamberName");
        } else {
            if (st.byId("users", to) == null) {
                sent.answer = Backend.fail("404", "用户不存在");
                return sent;
            }
            receivers.add(to);
        }
        String type = UserApi.field(o, "messageType");
        if (type.isEmpty()) {
            sent.answer = Backend.fail("400", "消息类型不能为空");
            return sent;
        }
        long now = System.currentTimeMillis();
        JsonObject m = new JsonObject();
        m.addProperty("senderId", me);
        if (group) {
            m.addProperty("chatGroupId", to);
        } else {
            m.addProperty("receiverId", to);
        }
        m.addProperty("messageTarget", target);
        m.addProperty("messageType", type);
        for (String f : new String[]{"messageContent", "redEnvelopsDesc", "title", "content", "coverPath", "url"}) {
            if (o.has(f) && !o.get(f).isJsonNull()) {
                m.addProperty(f, UserApi.field(o, f));
            }
        }
        if (Store.num(o, "redEnvelopsId") != 0) {
            m.addProperty("redEnvelopsId", Store.num(o, "redEnvelopsId"));
        }
        // the sender's extras as the app sent them, with the stored name and photo (string values only)
        JsonObject ext = new JsonObject();
        if (o.has("extMap") && o.get("extMap").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("extMap").entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    ext.addProperty(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        ext.addProperty("name", Store.str(sender, "name"));
        if (!Store.str(sender, "photo").isEmpty()) {
            ext.addProperty("photo", Store.str(sender, "photo"));
        } else {
            ext.remove("photo");
        }
        if (groupName != null) {
            ext.addProperty("groupName", groupName);
        }
        m.add("extMap", ext);
        m.addProperty("messageTime", now);
        st.add("chatMessages", m);
        long messageId = Store.num(m, "id");
        for (long r : receivers) {
            JsonObject p = new JsonObject();
            p.addProperty("userId", r);
            p.addProperty("messageId", messageId);
            p.addProperty("received", false);
            p.addProperty("createTime", now);
            st.add("pushMessages", p);
            push(b, sent, p, me);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("messageId", messageId);
        data.put("messageTime", now);
        sent.answer = Backend.ok(data);
        sent.messageId = messageId;
        return sent;
    }

    /** Adds the push for the Easemob stand-in when the receiver's bound device is the one logged in. */
    private static void push(Backend b, Sent sent, JsonObject p, long from) {
        String currentDevice = EMClient.getInstance().getCurrentUser();
        JsonObject device = b.store().first("devices", d -> Store.num(d, "userId") == Store.num(p, "userId"));
        if (device != null && Store.str(device, "deviceId").equals(currentDevice)) {
            Map<String, String> attributes = new HashMap<>();
            attributes.put("message", messageJson(b, p));
            sent.pushes.add(new EMMessage(String.valueOf(Store.num(p, "id")), String.valueOf(from), currentDevice,
                    Store.num(p, "createTime"), attributes));
        }
    }

    /**
     * Keeps a push of a new system notification for its receiver and hands it to the Easemob stand-in (UserApi
     * calls this where it adds one to "notifies"; the caller holds the backend's lock).
     */
    static void pushNotify(Backend b, long from, JsonObject notify) {
        JsonObject p = new JsonObject();
        p.addProperty("userId", Store.num(notify, "userId"));
        p.addProperty("notifyId", Store.num(notify, "id"));
        p.addProperty("received", false);
        p.addProperty("createTime", Store.num(notify, "createTime"));
        b.store().add("pushMessages", p);
        Sent sent = new Sent();
        push(b, sent, p, from);
        deliverLater(sent);
    }

    /** The BaseMessage JSON of a push message, as the push carries it in "message" and pull serves it. */
    static String messageJson(Backend b, JsonObject push) {
        Store st = b.store();
        JsonObject m = st.byId("chatMessages", Store.num(push, "messageId"));
        JsonObject out = new JsonObject();
        out.addProperty("pushMessageId", Store.num(push, "id"));
        out.addProperty("messageId", Store.num(push, "messageId"));
        JsonObject n = st.byId("notifies", Store.num(push, "notifyId"));
        if (n != null) {
            // a notification: its type marks it as one (ChatUtil.isNotification), its text is the content
            out.addProperty("receiverId", Store.num(n, "userId"));
            out.addProperty("notifyType", Store.str(n, "notifyType"));
            out.addProperty("messageContent", Store.str(n, "notifyContent"));
            out.addProperty("messageTime", Store.num(n, "createTime"));
            out.add("extMap", new JsonObject());
            return out.toString();
        }
        if (m != null) {
            for (Map.Entry<String, JsonElement> e : m.entrySet()) {
                if (!e.getKey().equals("id")) {
                    out.add(e.getKey(), e.getValue());
                }
            }
            // the sender's photo as a URL of the stand-in (the store may keep a path)
            JsonObject ext = new JsonObject();
            if (m.has("extMap") && m.get("extMap").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : m.getAsJsonObject("extMap").entrySet()) {
                    ext.add(e.getKey(), e.getValue());
                }
            }
            if (!Store.str(ext, "photo").isEmpty()) {
                ext.addProperty("photo", DiscoverApi.url(b, Store.str(ext, "photo")));
            }
            out.add("extMap", ext);
            if ("GROUP_CHAT".equals(Store.str(m, "messageTarget"))) {
                out.addProperty("receiverId", Store.num(push, "userId"));
            }
        }
        return out.toString();
    }

    /** Hands a send's pushes to the Easemob stand-in on a thread of its own (the handler holds the backend's lock). */
    private static void deliverLater(Sent sent) {
        if (!sent.pushes.isEmpty()) {
            new Thread(() -> deliver(sent.pushes), "ChatApi-push").start();
        }
    }

    private static void deliver(List<EMMessage> pushes) {
        if (!pushes.isEmpty()) {
            EMClient.getInstance().chatManager().receive(pushes);
        }
    }

    // ---------------------------------------------------------------------------------------- helpers

    private static Map<String, Object> registDevice(Store st, Backend.Req req) {
        String deviceId = UserApi.field(req.obj(), "deviceId");
        if (deviceId.isEmpty()) {
            return Backend.fail("400", "设备号不能为空");
        }
        device(st, deviceId);
        return Backend.ok(null);
    }

    /** The device record, added when new. */
    private static JsonObject device(Store st, String deviceId) {
        JsonObject d = st.first("devices", x -> deviceId.equals(Store.str(x, "deviceId")));
        if (d == null) {
            d = new JsonObject();
            d.addProperty("deviceId", deviceId);
            d.addProperty("userId", 0);
            d.addProperty("createTime", System.currentTimeMillis());
            st.add("devices", d);
        }
        return d;
    }

    private static void addFriend(Store st, long userId, long friendId) {
        if (!UserApi.areFriends(st, userId, friendId)) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", userId);
            f.addProperty("friendId", friendId);
            f.addProperty("createTime", System.currentTimeMillis());
            st.add("friends", f);
        }
    }

    /** The ids of a JSON list that name existing users, in order, without repeats. */
    private static Set<Long> userIds(Store st, JsonArray list) {
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonElement e : list) {
            if (e.isJsonPrimitive() && st.byId("users", e.getAsLong()) != null) {
                ids.add(e.getAsLong());
            }
        }
        return ids;
    }

    static JsonObject member(Store st, long groupId, long userId) {
        return st.first(FREE_GROUP_MEMBERS, m -> Store.num(m, "freeGroupId") == groupId && Store.num(m, "userId") == userId);
    }

    /** The user ids of a free group's members, in the order they joined. */
    static List<Long> members(Store st, long groupId) {
        List<Long> ids = new ArrayList<>();
        for (JsonObject m : st.where(FREE_GROUP_MEMBERS, x -> Store.num(x, "freeGroupId") == groupId)) {
            ids.add(Store.num(m, "userId"));
        }
        return ids;
    }

    private static List<Long> chamberMemberIds(Store st, long chamberId) {
        List<Long> ids = new ArrayList<>();
        for (JsonObject m : st.where("chamberMembers", x -> Store.num(x, "chamberId") == chamberId)) {
            ids.add(Store.num(m, "userId"));
        }
        return ids;
    }

    private static String disturbStatus(JsonObject member) {
        return "YES".equals(Store.str(member, "disturbStatus")) ? "YES" : "NO";
    }

    private static boolean bool(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    /** An image path as a URL of the stand-in, JSON null when there is none. */
    private static JsonElement url(Backend b, String path) {
        return path.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(DiscoverApi.url(b, path));
    }

    /** A recent contact as the app's RecentContactBean (without lastUpdate), or null when the contact is gone. */
    private static JsonObject contactRow(Backend b, long me, long contactId, String type) {
        Store st = b.store();
        JsonObject row = new JsonObject();
        row.addProperty("contactId", contactId);
        row.addProperty("contactType", type);
        if (type.equals("FREE_GROUP")) {
            JsonObject g = st.byId(FREE_GROUPS, contactId);
            if (g == null) {
                return null;
            }
            row.addProperty("name", Store.str(g, "freeGroupName"));
            row.add("photo", url(b, Store.str(g, "groupLogo")));
            row.addProperty("authCheck", "");
            row.addProperty("disturbStatus", disturbStatus(member(st, contactId, me)));
        } else if (type.equals("CHAMBER_GROUP")) {
            JsonObject c = st.byId("chambers", contactId);
            if (c == null) {
                return null;
            }
            row.addProperty("name", Store.str(c, "chamberName"));
            row.add("photo", url(b, Store.str(c, "chamberLogo")));
            row.addProperty("authCheck", "");
            row.addProperty("disturbStatus", disturbStatus(st.first("chamberMembers",
                    x -> Store.num(x, "chamberId") == contactId && Store.num(x, "userId") == me)));
        } else {
            JsonObject u = st.byId("users", contactId);
            if (u == null) {
                return null;
            }
            row.addProperty("name", Store.str(u, "name"));
            row.add("photo", url(b, Store.str(u, "photo")));
            row.addProperty("authCheck", Store.str(u, "authCheck").isEmpty() ? "NO_SUBMIT" : Store.str(u, "authCheck"));
            row.addProperty("disturbStatus", "NO");
        }
        return row;
    }
}
