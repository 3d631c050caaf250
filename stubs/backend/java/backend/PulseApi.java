/*
 * Part of the backend stand-in (see Backend): the endpoints of the app's PulseService
 * (a feed's detail, business contacts by category, senior position, friends, business friends,
 * who looked at me, my group chats, group members).
 * GET app/freeGroupMember/memberList is served here once for both PulseService.getGroupChatMember (no paging,
 * reads groupMemberId) and ChatOperateService.getGroupMemberList (offset/limit, reads the GroupMemberBean fields).
 *
 * Collections (seed: seed-pulse.json). It reuses those of UserApi (users, chambers, chamberOffices, chamberMembers,
 * friends, visits), DiscoverApi (feeds) and CommerceApi (memberMarkers), and adds:
 * councillors      {id, userId, councilTitle}  (policy contacts: deputies, committee members)
 * freeGroups       {id, freeGroupName, groupLogo (null = none), createBy, activityId (0 = a plain free group;
 *                   else the group chat of that activity), createTime}
 * freeGroupMembers {id, freeGroupId, userId, disturbStatus (YES | NO), createTime}  (the creator is a member too)
 * settings         + seniorOfficeIds [chamberOffices ids that count as a senior position]
 * Group types: FREE_GROUP (a freeGroups object, groupId = its id) and CHAMBER_GROUP (a chamber whose
 * autoJoinGroupStatus is YES, groupId = the chamber id, members = its chamberMembers).
 * Business friends are the members of the caller's chambers; "my business contacts" are those and the caller's friends.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class PulseApi {

    static void register(Backend b) {
        Store st = b.store();

        b.route("GET", "app/feed/(?<id>[0-9]+)", req -> {
            long me = req.userId();
            JsonObject f = st.byId("feeds", req.varLong("id"));
            JsonObject it = f == null ? null : DiscoverApi.feedItem(b, st, f, me);
            if (it == null) {
                return Backend.fail("404", "动态不存在");
            }
            return Backend.ok(it);
        });

        // type: BusinessContacts | SeniorBusinessContacts | Councillor | SameHomeCounty | SameIndustry; searchWord filters
        b.route("GET", "app/userInfo/findBusiContacts", req -> {
            JsonObject me = req.user();
            long myId = Store.num(me, "id");
            String type = req.param("type", "BusinessContacts");
            String word = req.param("searchWord", "").trim().toLowerCase();
            Set<Long> ids = new LinkedHashSet<>();
            switch (type) {
                case "SeniorBusinessContacts":
                    if (!isSenior(st, myId)) {
                        return Backend.fail("1050", "您还不是商会高层，不能查看高级商脉");
                    }
                    for (JsonObject m : st.list("chamberMembers")) {
                        if (seniorOffices(st).contains(Store.num(m, "chamberOfficeId"))) {
                            ids.add(Store.num(m, "userId"));
                        }
                    }
                    break;
                case "Councillor":
                    for (JsonObject c : st.list("councillors")) {
                        ids.add(Store.num(c, "userId"));
                    }
                    break;
                case "SameHomeCounty": {
                    long county = Store.num(me, "homeCountyCode");
                    for (JsonObject u : st.list("users")) {
                        if (county != 0 && Store.num(u, "homeCountyCode") == county) {
                            ids.add(Store.num(u, "id"));
                        }
                    }
                    break;
                }
                case "SameIndustry": {
                    List<String> mine = UserApi.strings(me, "industrys");
                    long grade = Store.num(me, "firstGradeId");
                    for (JsonObject u : st.list("users")) {
                        boolean same = grade != 0 && Store.num(u, "firstGradeId") == grade;
                        for (String i : UserApi.strings(u, "industrys")) {
                            same |= mine.contains(i);
                        }
                        if (same) {
                            ids.add(Store.num(u, "id"));
                        }
                    }
                    break;
                }
                default:
                    for (JsonObject f : st.where("friends", x -> Store.num(x, "userId") == myId)) {
                        ids.add(Store.num(f, "friendId"));
                    }
                    ids.addAll(chamberContacts(st, myId));
                    break;
            }
            ids.remove(myId);
            List<JsonObject> items = new ArrayList<>();
            for (long id : ids) {
                JsonObject u = st.byId("users", id);
                if (u == null) {
                    continue;
                }
                JsonObject card = UserApi.userCard(st, u, myId);
                if (word.isEmpty() || (Store.str(u, "name") + " " + Store.str(u, "company") + " " + Store.str(u, "jobTitle")
                        + " " + Store.str(card, "chamberNames")).toLowerCase().contains(word)) {
                    items.add(card);
                }
            }
            return Backend.ok(req.page(items));
        });

        b.route("GET", "app/chamberMember/seniorPosition", req -> {
            long me = req.userId();
            JsonObject data = new JsonObject();
            data.addProperty("isSeniorPosition", isSenior(st, me));
            return Backend.ok(data);
        });

        b.route("GET", "app/userInfo/myFriends", req -> {
            long me = req.userId();
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject f : st.where("friends", x -> Store.num(x, "userId") == me)) {
                JsonObject u = st.byId("users", Store.num(f, "friendId"));
                if (u != null) {
                    people.add(CommerceApi.memberItem(st, u));
                }
            }
            return Backend.ok(CommerceApi.byLetter(people));
        });

        b.route("GET", "app/userInfo/myBusiFriends", req -> {
            long me = req.userId();
            List<JsonObject> people = new ArrayList<>();
            for (long id : chamberContacts(st, me)) {
                JsonObject u = st.byId("users", id);
                if (u != null) {
                    people.add(CommerceApi.memberItem(st, u));
                }
            }
            return Backend.ok(CommerceApi.byLetter(people));
        });

        // the latest visit of each visitor, newest first
        b.route("GET", "app/recentVisit", req -> {
            long me = req.userId();
            Set<Long> seen = new LinkedHashSet<>();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject v : UserApi.newestFirst(st.where("visits", x -> Store.num(x, "userId") == me))) {
                long vid = Store.num(v, "visitorId");
                JsonObject u = st.byId("users", vid);
                if (vid == me || u == null || !seen.add(vid)) {
                    continue;
                }
                JsonObject card = UserApi.userCard(st, u, me);
                card.addProperty("displayDate", UserApi.displayDate(Store.num(v, "createTime")));
                items.add(card);
            }
            return Backend.ok(req.page(items));
        });

        b.route("GET", "app/group/my", req -> {
            long me = req.userId();
            JsonArray data = new JsonArray();
            for (JsonObject m : st.where("chamberMembers", x -> Store.num(x, "userId") == me)) {
                JsonObject c = st.byId("chambers", Store.num(m, "chamberId"));
                if (c != null && "YES".equals(Store.str(c, "autoJoinGroupStatus"))) {
                    JsonObject it = new JsonObject();
                    it.addProperty("groupId", Store.num(c, "id"));
                    it.addProperty("groupName", Store.str(c, "chamberName"));
                    it.add("groupLogo", logo(b, Store.str(c, "chamberLogo")));
                    it.addProperty("groupType", "CHAMBER_GROUP");
                    data.add(it);
                }
            }
            for (JsonObject gm : st.where("freeGroupMembers", x -> Store.num(x, "userId") == me)) {
                JsonObject g = st.byId("freeGroups", Store.num(gm, "freeGroupId"));
                if (g != null) {
                    JsonObject it = new JsonObject();
                    it.addProperty("groupId", Store.num(g, "id"));
                    it.addProperty("groupName", Store.str(g, "freeGroupName"));
                    it.add("groupLogo", logo(b, Store.str(g, "groupLogo")));
                    it.addProperty("groupType", "FREE_GROUP");
                    data.add(it);
                }
            }
            return Backend.ok(data);
        });

        // PulseService.getGroupChatMember (no paging: all members) and ChatOperateService.getGroupMemberList (offset/limit)
        b.route("GET", "app/freeGroupMember/memberList", req -> {
            req.userId();
            long gid = req.longParam("groupId", -1);
            String type = req.param("groupType", "FREE_GROUP");
            List<JsonObject> items = new ArrayList<>();
            if ("CHAMBER_GROUP".equals(type)) {
                if (st.byId("chambers", gid) == null) {
                    return Backend.fail("404", "群不存在");
                }
                for (JsonObject m : st.where("chamberMembers", x -> Store.num(x, "chamberId") == gid)) {
                    JsonObject u = st.byId("users", Store.num(m, "userId"));
                    if (u != null) {
                        JsonObject office = st.byId("chamberOffices", Store.num(m, "chamberOfficeId"));
                        items.add(groupMemberItem(b, u, Store.str(office, "chamberOfficeName"), CommerceApi.marker(st, m)));
                    }
                }
            } else {
                JsonObject g = st.byId("freeGroups", gid);
                if (g == null) {
                    return Backend.fail("404", "群不存在");
                }
                for (JsonObject m : st.where("freeGroupMembers", x -> Store.num(x, "freeGroupId") == gid)) {
                    JsonObject u = st.byId("users", Store.num(m, "userId"));
                    if (u != null) {
                        items.add(groupMemberItem(b, u, null, ""));
                    }
                }
            }
            if (req.param("offset") == null && req.param("limit") == null && req.param("page") == null) {
                return Backend.ok(Backend.page(items, 0, 0));
            }
            return Backend.ok(req.page(items));
        });
    }

    // ---------------------------------------------------------------------------------------- helpers

    /** The chamberOffices ids that count as a senior position (settings.seniorOfficeIds). */
    static Set<Long> seniorOffices(Store st) {
        Set<Long> out = new LinkedHashSet<>();
        JsonElement e = st.settings().get("seniorOfficeIds");
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsLong());
            }
        }
        return out;
    }

    static boolean isSenior(Store st, long userId) {
        Set<Long> senior = seniorOffices(st);
        return st.first("chamberMembers", m -> Store.num(m, "userId") == userId
                && senior.contains(Store.num(m, "chamberOfficeId"))) != null;
    }

    /** The other members of the user's chambers. */
    static Set<Long> chamberContacts(Store st, long userId) {
        Set<Long> out = new LinkedHashSet<>();
        for (JsonObject m : st.where("chamberMembers", x -> Store.num(x, "userId") == userId)) {
            long cid = Store.num(m, "chamberId");
            for (JsonObject o : st.where("chamberMembers", x -> Store.num(x, "chamberId") == cid)) {
                out.add(Store.num(o, "userId"));
            }
        }
        out.remove(userId);
        return out;
    }

    /** Adds the user to a free group unless already in it. */
    static void addGroupMember(Store st, long groupId, long userId) {
        if (st.first("freeGroupMembers", x -> Store.num(x, "freeGroupId") == groupId && Store.num(x, "userId") == userId) != null) {
            return;
        }
        JsonObject m = new JsonObject();
        m.addProperty("freeGroupId", groupId);
        m.addProperty("userId", userId);
        m.addProperty("disturbStatus", "NO");
        m.addProperty("createTime", System.currentTimeMillis());
        st.add("freeGroupMembers", m);
    }

    private static JsonElement logo(Backend b, String path) {
        return path.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(DiscoverApi.url(b, path));
    }

    /** A group member as the app's GroupMemberBean and GroupChatMemberResponse.ItemsBean (groupMemberId = user id). */
    private static JsonObject groupMemberItem(Backend b, JsonObject u, String office, String marker) {
        JsonObject it = new JsonObject();
        it.addProperty("groupMemberId", Store.num(u, "id"));
        it.addProperty("name", Store.str(u, "name"));
        JsonElement photo = UserApi.photoOf(u);
        it.add("photo", photo.isJsonNull() ? photo : new JsonPrimitive(DiscoverApi.url(b, photo.getAsString())));
        it.addProperty("company", Store.str(u, "company"));
        it.addProperty("jobTitle", Store.str(u, "jobTitle"));
        it.addProperty("authCheck", Store.str(u, "authCheck").isEmpty() ? "NO_SUBMIT" : Store.str(u, "authCheck"));
        it.addProperty("chamberOffice", office);
        it.addProperty("specialMarkerStr", marker);
        it.addProperty("selected", false);
        return it;
    }
}
