/*
 * Part of the backend stand-in (see Backend): the endpoints of the app's CommerceService
 * (chamber details, offices, members, invitations, news, chamber activities and their applicants,
 * opinions and help requests, surveys, financial reports, QR codes).
 *
 * Collections (seed: seed-commerce.json). It reuses those of UserApi with the same fields (users, chambers,
 * chamberOffices, chamberMembers, invitations, activities, activityParticipants) and adds:
 * chamberNews      {id, chamberId, newsTitle, newsContent, coverPath, readNumber, infoUrl ("" = this server's page), createTime}
 * chamberSurveys   {id, chamberId, surveyTitle, surveyContent, status (OPEN | CLOSED), endTime, infoUrl, createTime}
 * chamberSurveyVotes {id, surveyId, userId, createTime}  (one per vote; a survey's totalNum counts them)
 * chamberFinancialReports {id, chamberId, reportsTitle, infoUrl, createTime}
 * chamberOpinions  {id, chamberId, userId, type (OPINION | HELP), question, anonymousStatus (YES | NO),
 *                   answer (null = not answered yet), createTime}
 * memberMarkers    {id, chamberId, userId, specialMarkerStr (e.g. NOT_PAY_CHAMBER_FEE)}  (a member's marker in a chamber;
 *                   a "specialMarkerStr" field on the chamberMembers object itself is read first)
 * qrcodes          {id, content (the scanned text), chamberId, url ("" = the chamber's register page)}
 * Chamber activities are activities with platformType CHAMBER_ACTIVITY and a chamberId; their applicants are
 * activityParticipants (checkStatus WAIT_FOR_CHECKINIG | CHECK_PASS | CHECK_NOT_PASS). An approved applicant joins the
 * activity's group chat (a freeGroups object with that activityId, see PulseApi) and a removed one leaves it.
 * A chamber's registerUrl and infoUrl, when empty in the store, are pages of this server.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class CommerceApi {

    static void register(Backend b) {
        Store st = b.store();

        b.route("POST", "app/chamberInvitation", req -> {
            long me = req.userId();
            JsonObject o = req.obj();
            long chamberId = Store.num(o, "chamberId");
            String phone = UserApi.field(o, "cellphone").trim();
            String name = UserApi.field(o, "name").trim();
            JsonObject c = st.byId("chambers", chamberId);
            if (c == null) {
                return Backend.fail("404", "商会不存在");
            }
            if (!isAdmin(st, me, chamberId)) {
                return Backend.fail("1020", "只有商会管理员可以添加成员");
            }
            if (phone.isEmpty() || name.isEmpty()) {
                return Backend.fail("400", "手机号和姓名不能为空");
            }
            if (!phone.matches("1\\d{10}")) {
                return Backend.fail("400", "请输入有效的手机号!");
            }
            JsonObject office = st.byId("chamberOffices", Store.num(o, "chamberOfficeId"));
            if (office == null) {
                // no office picked (0): the plain member office
                office = st.first("chamberOffices", x -> "会员".equals(Store.str(x, "chamberOfficeName")));
            }
            JsonObject invitee = UserApi.userByPhone(st, phone);
            if (invitee != null && UserApi.isMember(st, Store.num(invitee, "id"), chamberId)) {
                return Backend.fail("1021", "该用户已是商会成员");
            }
            JsonObject inv = st.first("invitations", i -> phone.equals(Store.str(i, "cellphone"))
                    && Store.num(i, "chamberId") == chamberId && "PROCESSING".equals(Store.str(i, "status")));
            if (inv == null) {
                inv = new JsonObject();
                inv.addProperty("chamberId", chamberId);
                inv.addProperty("cellphone", phone);
                inv.addProperty("status", "PROCESSING");
                st.add("invitations", inv);
            }
            inv.addProperty("name", name);
            inv.addProperty("chamberOfficeId", Store.num(office, "id"));
            inv.addProperty("invitedBy", me);
            inv.addProperty("createTime", System.currentTimeMillis());
            return Backend.ok(null);
        });

        b.route("GET", "app/userInfo/chamberAdminStatus/{chamberId}", req -> {
            long me = req.userId();
            JsonObject data = new JsonObject();
            data.addProperty("chamberAdminStatus", isAdmin(st, me, req.varLong("chamberId")));
            return Backend.ok(data);
        });

        b.route("GET", "app/chamber/getChamberInfo", req -> {
            long me = req.userId();
            long id = req.longParam("id", -1);
            JsonObject c = st.byId("chambers", id);
            JsonObject member = member(st, me, id);
            if (c == null || member == null) {
                return Backend.fail("403", "您已不在该商会");
            }
            JsonObject data = new JsonObject();
            data.addProperty("registerUrl", registerUrl(b, c));
            data.addProperty("chamberName", Store.str(c, "chamberName"));
            data.addProperty("chamberLogo", Store.str(c, "chamberLogo"));
            data.addProperty("chamberSlogan", Store.str(c, "chamberSlogan"));
            data.addProperty("memberNumber", st.where("chamberMembers", x -> Store.num(x, "chamberId") == id).size());
            data.addProperty("createTime", Store.num(c, "createTime"));
            data.addProperty("foundedTime", Store.num(c, "foundedTime"));
            data.addProperty("chamberProfile", Store.str(c, "chamberProfile"));
            data.addProperty("autoJoinGroupStatus", Store.str(c, "autoJoinGroupStatus").isEmpty() ? "NO" : Store.str(c, "autoJoinGroupStatus"));
            data.addProperty("specialMarkerStr", marker(st, member));
            data.addProperty("infoUrl", infoUrl(b, c));
            return Backend.ok(data);
        });

        b.route("GET", "web/chamber/chamberOfficeBeans", req -> {
            JsonArray data = new JsonArray();
            for (JsonObject o : st.list("chamberOffices")) {
                JsonObject it = new JsonObject();
                it.addProperty("chamberOfficeId", Store.num(o, "id"));
                it.addProperty("chamberOfficeName", Store.str(o, "chamberOfficeName"));
                data.add(it);
            }
            return Backend.ok(data);
        });

        b.route("GET", "app/chamberMember/myChamber", req -> {
            long me = req.userId();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : st.where("chamberMembers", x -> Store.num(x, "userId") == me)) {
                if (st.byId("chambers", Store.num(m, "chamberId")) != null) {
                    items.add(UserApi.myChamberItem(st, m));
                }
            }
            return Backend.ok(Backend.page(items, 0, 0));
        });

        b.route("GET", "app/qrcode/find", req -> {
            req.userId();
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                return Backend.fail("400", "二维码内容为空");
            }
            JsonObject q = st.first("qrcodes", x -> content.equals(Store.str(x, "content")));
            if (q != null) {
                if (!Store.str(q, "url").isEmpty()) {
                    return Backend.ok(Store.str(q, "url"));
                }
                JsonObject c = st.byId("chambers", Store.num(q, "chamberId"));
                if (c != null) {
                    return Backend.ok(registerUrl(b, c));
                }
            }
            // the chamber links that the app itself shows as QR codes (registerUrl) and their info pages
            for (JsonObject c : st.list("chambers")) {
                if (content.equals(registerUrl(b, c)) || content.equals(infoUrl(b, c))) {
                    return Backend.ok(content);
                }
            }
            return Backend.fail("1040", "无法识别的二维码");
        });

        b.route("GET", "app/chamberNews/chamberNews/{chamberId}", req -> {
            req.userId();
            long cid = req.varLong("chamberId");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject n : UserApi.newestFirst(st.where("chamberNews", x -> Store.num(x, "chamberId") == cid))) {
                long id = Store.num(n, "id");
                JsonObject it = new JsonObject();
                it.addProperty("newsContent", Store.str(n, "newsContent"));
                it.addProperty("coverPath", DiscoverApi.url(b, Store.str(n, "coverPath")));
                it.addProperty("newsTitle", Store.str(n, "newsTitle"));
                it.addProperty("newsId", id);
                it.addProperty("chamberId", cid);
                it.addProperty("readNumber", Store.num(n, "readNumber"));
                it.addProperty("displayDate", UserApi.displayDate(Store.num(n, "createTime")));
                it.addProperty("infoUrl", page(b, n, "web/chamberNews/detail?id=" + id));
                items.add(it);
            }
            return Backend.ok(req.page(items));
        });

        b.route("GET", "app/chamberActivity/chamberActive/{chamberId}", req -> {
            long me = req.userId();
            long cid = req.varLong("chamberId");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : UserApi.newestFirst(st.where("activities", x -> "CHAMBER_ACTIVITY".equals(Store.str(x, "platformType"))
                    && Store.num(x, "chamberId") == cid))) {
                JsonObject it = UserApi.activityItem(b, st, a, me);
                it.addProperty("thumbnail", DiscoverApi.url(b, Store.str(a, "thumbnail")));
                items.add(it);
            }
            if (req.param("offset") == null && req.param("limit") == null && req.param("page") == null) {
                return Backend.ok(Backend.page(items, 0, 0));
            }
            return Backend.ok(req.page(items));
        });

        b.route("GET", "app/chamberMember/{chamberId}/members", req -> {
            req.userId();
            long cid = req.varLong("chamberId");
            if (st.byId("chambers", cid) == null) {
                return Backend.fail("404", "商会不存在");
            }
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject m : st.where("chamberMembers", x -> Store.num(x, "chamberId") == cid)) {
                JsonObject u = st.byId("users", Store.num(m, "userId"));
                if (u == null) {
                    continue;
                }
                JsonObject it = memberItem(st, u);
                it.addProperty("chamberOfficeName", Store.str(st.byId("chamberOffices", Store.num(m, "chamberOfficeId")), "chamberOfficeName"));
                it.addProperty("specialMarkerStr", marker(st, m));
                people.add(it);
            }
            return Backend.ok(byLetter(people));
        });

        // type 2: the applicants still to approve (waiting or refused); type 1: the approved ones
        b.route("GET", "app/activityParticipant/joinActiveMemberList/{id}/{type}", req -> {
            req.userId();
            long aid = req.varLong("id");
            String type = req.var("type");
            if (st.byId("activities", aid) == null) {
                return Backend.fail("404", "活动不存在");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : st.where("activityParticipants", x -> Store.num(x, "activityId") == aid)) {
                String status = Store.str(p, "checkStatus");
                boolean passed = "CHECK_PASS".equals(status);
                if ("1".equals(type) != passed) {
                    continue;
                }
                JsonObject u = st.byId("users", Store.num(p, "userId"));
                if (u == null) {
                    continue;
                }
                JsonObject it = new JsonObject();
                it.addProperty("id", Store.num(u, "id"));
                it.addProperty("participantId", aid);
                it.addProperty("checkStatus", status.isEmpty() ? "WAIT_FOR_CHECKINIG" : status);
                it.addProperty("name", Store.str(u, "name"));
                it.add("photo", UserApi.photoOf(u));
                long gender = Store.num(u, "gender");
                it.addProperty("sex", gender == 1 ? "男" : gender == 2 ? "女" : "");
                it.addProperty("company", Store.str(u, "company"));
                it.addProperty("jobTitle", Store.str(u, "jobTitle"));
                it.addProperty("chamberNames", UserApi.chamberNames(st, Store.num(u, "id")));
                items.add(it);
            }
            return Backend.ok(Backend.page(items, 0, 0));
        });

        // {id} is the applicant's user id; the body names the activity and the new status
        b.route("PUT", "app/activityParticipant/aduitJoinActive/{id}/{activeType}", req -> {
            long me = req.userId();
            long uid = req.varLong("id");
            JsonObject o = req.obj();
            String aidText = UserApi.field(o, "participantId");
            String status = UserApi.field(o, "checkStatus");
            if (aidText.isEmpty() || !Arrays.asList("CHECK_PASS", "CHECK_NOT_PASS", "WAIT_FOR_CHECKINIG").contains(status)) {
                return Backend.fail("400", "审核参数不正确");
            }
            long aid = (long) Double.parseDouble(aidText);
            JsonObject a = st.byId("activities", aid);
            if (a == null) {
                return Backend.fail("404", "活动不存在");
            }
            if (Store.num(a, "createBy") != me && !isAdmin(st, me, Store.num(a, "chamberId"))) {
                return Backend.fail("1030", "只有活动发起人或商会管理员可以审核");
            }
            JsonObject p = st.first("activityParticipants", x -> Store.num(x, "activityId") == aid && Store.num(x, "userId") == uid);
            if (p == null) {
                return Backend.fail("404", "该用户没有报名此活动");
            }
            if ("CHECK_PASS".equals(status) && !"CHECK_PASS".equals(Store.str(p, "checkStatus")) && Store.num(a, "activityNumber") > 0
                    && st.where("activityParticipants", x -> Store.num(x, "activityId") == aid
                    && "CHECK_PASS".equals(Store.str(x, "checkStatus"))).size() >= Store.num(a, "activityNumber")) {
                return Backend.fail("1031", "活动报名人数已满");
            }
            p.addProperty("checkStatus", status);
            JsonObject group = st.first("freeGroups", g -> Store.num(g, "activityId") == aid);
            if (group != null && Store.num(a, "createBy") != uid) {
                long gid = Store.num(group, "id");
                if ("CHECK_PASS".equals(status)) {
                    PulseApi.addGroupMember(st, gid, uid);
                } else {
                    st.remove("freeGroupMembers", x -> Store.num(x, "freeGroupId") == gid && Store.num(x, "userId") == uid);
                }
            }
            return Backend.ok(null);
        });

        b.route("POST", "app/chamberOpinionHelp", req -> {
            long me = req.userId();
            JsonObject o = req.obj();
            long cid = Store.num(o, "chamberId");
            String type = UserApi.field(o, "type");
            String question = UserApi.field(o, "question").trim();
            if (!"OPINION".equals(type) && !"HELP".equals(type)) {
                return Backend.fail("400", "类型不正确");
            }
            if (question.isEmpty()) {
                return Backend.fail("400", "内容不能为空");
            }
            if (!UserApi.isMember(st, me, cid)) {
                return Backend.fail("403", "您已不在该商会");
            }
            JsonObject op = new JsonObject();
            op.addProperty("chamberId", cid);
            op.addProperty("userId", me);
            op.addProperty("type", type);
            op.addProperty("question", question);
            op.addProperty("anonymousStatus", "YES".equals(UserApi.field(o, "anonymousStatus")) ? "YES" : "NO");
            op.add("answer", JsonNull.INSTANCE);
            op.addProperty("createTime", System.currentTimeMillis());
            st.add("chamberOpinions", op);
            return Backend.ok(null);
        });

        b.route("GET", "app/chamberOpinionHelp/getMyHelpList", req -> {
            long me = req.userId();
            long cid = req.longParam("chamberId", -1);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject op : UserApi.newestFirst(st.where("chamberOpinions", x -> Store.num(x, "chamberId") == cid
                    && Store.num(x, "userId") == me))) {
                JsonObject it = new JsonObject();
                it.addProperty("id", Store.num(op, "id"));
                it.addProperty("type", Store.str(op, "type"));
                it.addProperty("question", Store.str(op, "question"));
                String answer = Store.str(op, "answer");
                it.add("answer", answer.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(answer));
                it.addProperty("displayDate", UserApi.displayDate(Store.num(op, "createTime")));
                items.add(it);
            }
            return Backend.ok(req.page(items));
        });

        b.route("GET", "app/chamberSurvey/getSurveyList/{id}", req -> {
            req.userId();
            long cid = req.varLong("id");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject s : UserApi.newestFirst(st.where("chamberSurveys", x -> Store.num(x, "chamberId") == cid))) {
                long id = Store.num(s, "id");
                boolean closed = "CLOSED".equals(Store.str(s, "status"))
                        || Store.num(s, "endTime") > 0 && Store.num(s, "endTime") < System.currentTimeMillis();
                JsonObject it = new JsonObject();
                it.addProperty("surveyId", id);
                it.addProperty("surveyTitle", Store.str(s, "surveyTitle"));
                it.addProperty("surveyContent", Store.str(s, "surveyContent"));
                it.addProperty("totalNum", st.where("chamberSurveyVotes", x -> Store.num(x, "surveyId") == id).size());
                it.addProperty("serveyStatusStr", closed ? "已结束" : "进行中");
                it.addProperty("infoUrl", page(b, s, "web/chamberSurvey/detail?id=" + id));
                items.add(it);
            }
            return Backend.ok(req.page(items));
        });

        b.route("GET", "app/chamberFinancialReports/reportList/{id}", req -> {
            req.userId();
            long cid = req.varLong("id");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject r : UserApi.newestFirst(st.where("chamberFinancialReports", x -> Store.num(x, "chamberId") == cid))) {
                long id = Store.num(r, "id");
                JsonObject it = new JsonObject();
                it.addProperty("reportsId", id);
                it.addProperty("reportsTitle", Store.str(r, "reportsTitle"));
                it.addProperty("displayDate", UserApi.displayDate(Store.num(r, "createTime")));
                it.addProperty("infoUrl", page(b, r, "web/chamberFinancialReports/detail?id=" + id));
                items.add(it);
            }
            return Backend.ok(req.page(items));
        });
    }

    // ---------------------------------------------------------------------------------------- helpers

    static JsonObject member(Store st, long userId, long chamberId) {
        return st.first("chamberMembers", m -> Store.num(m, "userId") == userId && Store.num(m, "chamberId") == chamberId);
    }

    static boolean isAdmin(Store st, long userId, long chamberId) {
        JsonObject m = member(st, userId, chamberId);
        JsonElement a = m == null ? null : m.get("adminStatus");
        return a != null && !a.isJsonNull() && a.getAsBoolean();
    }

    /** A member's marker in a chamber (e.g. NOT_PAY_CHAMBER_FEE), "" when none. */
    static String marker(Store st, JsonObject member) {
        if (!Store.str(member, "specialMarkerStr").isEmpty()) {
            return Store.str(member, "specialMarkerStr");
        }
        JsonObject mk = st.first("memberMarkers", x -> Store.num(x, "chamberId") == Store.num(member, "chamberId")
                && Store.num(x, "userId") == Store.num(member, "userId"));
        return Store.str(mk, "specialMarkerStr");
    }

    static String registerUrl(Backend b, JsonObject c) {
        return page(b, c, "registerUrl", "web/chamber/register?chamberId=" + Store.num(c, "id"));
    }

    static String infoUrl(Backend b, JsonObject c) {
        return page(b, c, "infoUrl", "web/chamber/info?chamberId=" + Store.num(c, "id"));
    }

    /** The object's "infoUrl", or the given page of this server when it has none. */
    private static String page(Backend b, JsonObject o, String path) {
        return page(b, o, "infoUrl", path);
    }

    private static String page(Backend b, JsonObject o, String field, String path) {
        String u = Store.str(o, field);
        return u.isEmpty() ? b.baseUrl() + path : DiscoverApi.url(b, u);
    }

    /** A user as the app's CommerceMemberBean (member, friend and contact lists grouped by letter). */
    static JsonObject memberItem(Store st, JsonObject u) {
        long id = Store.num(u, "id");
        String pinYin = pinyin(Store.str(u, "name"));
        String first = pinYin.isEmpty() ? "#" : pinYin.substring(0, 1).toUpperCase();
        JsonObject it = new JsonObject();
        it.addProperty("userId", id);
        it.addProperty("name", Store.str(u, "name"));
        it.add("photo", UserApi.photoOf(u));
        it.addProperty("compnay", Store.str(u, "company"));
        it.addProperty("jobTitle", Store.str(u, "jobTitle"));
        it.addProperty("chamberNames", UserApi.chamberNames(st, id));
        it.addProperty("chamberOfficeName", "");
        it.addProperty("authCheck", Store.str(u, "authCheck").isEmpty() ? "NO_SUBMIT" : Store.str(u, "authCheck"));
        it.addProperty("specialMarkerStr", "");
        it.addProperty("pinYin", pinYin);
        it.addProperty("firstPinYin", first.matches("[A-Z]") ? first : "#");
        it.addProperty("selected", false);
        return it;
    }

    /** CommerceMemberGroupBean list: [{letter, userFriendVos}] by the first letter of the pinyin, "#" last. */
    static JsonArray byLetter(List<JsonObject> people) {
        people.sort((x, y) -> Store.str(x, "pinYin").compareTo(Store.str(y, "pinYin")));
        Map<String, JsonArray> groups = new TreeMap<>((x, y) -> x.equals(y) ? 0 : x.equals("#") ? 1 : y.equals("#") ? -1 : x.compareTo(y));
        for (JsonObject p : people) {
            groups.computeIfAbsent(Store.str(p, "firstPinYin"), k -> new JsonArray()).add(p);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("letter", e.getKey());
            g.add("userFriendVos", e.getValue());
            data.add(g);
        }
        return data;
    }

    /** The pinyin of a name without tones, e.g. "张三" -> "zhangsan"; other characters are kept (lower case). */
    static String pinyin(String name) {
        StringBuilder sb = new StringBuilder();
        for (char ch : name.toCharArray()) {
            String[] p = PinyinHelper.toHanyuPinyinStringArray(ch);
            if (p != null && p.length > 0) {
                sb.append(p[0].replaceAll("[^a-z]", ""));
            } else {
                sb.append(Character.toLowerCase(ch));
            }
        }
        return sb.toString();
    }
}
