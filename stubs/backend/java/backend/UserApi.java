/*
 * Part of the backend stand-in (see Backend): the endpoints of the app's UserService
 * (login, registration, profile, tags, messages, wallet, red packets, micro-site, my releases).
 *
 * Collections (seed: seed-user.json; other areas reuse them and may add items of their own).
 * Times are epoch milliseconds; money is kept in cents (fen) as whole numbers.
 *
 * users            {id, cellphone, password, name, photo (null = none), gender (1 man, 2 woman, 0 unset), company, jobTitle,
 *                   homeProvinceCode, homeCityCode, homeCountyCode, currentProvinceCode, currentCityCode, currentCountyCode,
 *                   firstGradeId (industryTags id), industrys [level-1 tag names], tagNames [level-2 tag names],
 *                   hobbys [names], authCheck (NO_SUBMIT | WAIT_FOR_CHECKINIG | CHECK_PASS | CHECK_NOT_PASS),
 *                   userInfluence, balance (cents), openId, accessToken, createTime}
 * chambers         {id, chamberName, chamberLogo, chamberSlogan, chamberProfile, foundedTime, createTime, registerUrl,
 *                   infoUrl, autoJoinGroupStatus, specialMarkerStr}
 * chamberOffices   {id, chamberOfficeName}  (offices a member holds in a chamber, e.g. 会长, 会员)
 * chamberMembers   {id, chamberId, userId, chamberOfficeId, adminStatus (boolean), createTime}
 * invitations      {id, chamberId, cellphone, name, chamberOfficeId, invitedBy (user id),
 *                   status (PROCESSING | AGREE | REFUSE), createTime}  (keyed by phone: the invitee may not be a user yet)
 * chamberEnterApplies {id, userId, chamberName, contactPhone, contactName, createTime}
 * industryTags     {id, tagName, parentId (0 = level 1)}
 * notifies         {id, userId (receiver), title, notifyType (e.g. 系统通知, 热门推荐, 申请互看手机号), notifyContent,
 *                   chamberLogo, readStatus (YES | NO), targetId, extra (热门推荐: comma-separated infos ids), createTime}
 * actionNotifies   {id, userId (receiver), createBy, content, relationTitle, targetId, targetType (TOPIC | FEED_NEWS), createTime}
 * infos            {id, infoTitle, abstractContent, coverPath, readNumber, weMediaName, infoTypeText, infoUrl, createTime}
 * friends          {id, userId, friendId, createTime}  (one object per direction: a friendship is two objects)
 * friendRequests   {id, userApplyFrom, userApplyTo, applyReason, status (WAIT | YES | NO), createTime}
 * phoneRequests    {id, userApplyFrom, userApplyTo, status (WAIT | YES | NO), createTime}  (apply to see each other's phone)
 * visits           {id, userId (visited), visitorId, createTime}  (added when a user opens another's profile)
 * authInfos        {id, userId, realName, idCard, frontUrl, reverseUrl, businessCardUrl, businessLicenceUrl, createTime}
 * microSites       {id, userId, siteLogo, companyName, companyProvinceCode, companyCityCode, industry, tagNames,
 *                   financingStatus, companySize, companyIntroduced, advantagesIntroduced,
 *                   companyPrincipal {companyPosition, name, photo, principalIntro}, webSiteUrl, email, address,
 *                   siteVideo, siteProfile, contactName, fixNumber, createTime}
 * activities       {id, platformType (PERSONAL_ACTIVITY | CHAMBER_ACTIVITY | PLATFORM_ACTIVITY), chamberId (chamber ones),
 *                   createBy, activityTitle, activityContent, activityType (BUSINESS | LIFE), thumbnail, activityAddress,
 *                   activityTime, endTime, activityNumber (places), picList [urls], status (OPEN | CLOSED), infoUrl, createTime}
 * activityParticipants {id, activityId, userId, checkStatus (WAIT_FOR_CHECKINIG | CHECK_PASS | CHECK_NOT_PASS), createTime}
 * businessOpportunities {id, createBy, businessType (DEMAND | PRODUCT | SERVICES), opportunityTitle, opportunityContent,
 *                   coverPath, picList [urls], cityCode, tagNames [names], readNumber, infoUrl, createTime}
 * topics           {id, createBy, topicTitle, topicContent, createTime}
 * comments         {id, createBy, content, targetType (TOPIC | FEED_NEWS | COMMENT), targetId, createTime}
 * redEnvelopes     {id, createBy, groupId, groupType, redEnvelopsType (ONE_WAY | GROUP_RANDOM | GROUP_DIVIDE),
 *                   redEnvelopsDesc, amount (cents, total), size, shares [cents still to grab], createTime}
 * redEnvelopeReceipts {id, redEnvelopeId, userId, amount (cents), createTime}
 * transactions     {id, userId, transactionType (ACCOUNT_RECHARGE | RED_ENVELOPES_SEND | RED_ENVELOPES_RECEIVE | WITHDRAW),
 *                   transactionSubject, transactionAmount (cents), payChannels, processingStatus, createTime}
 * withdraws        {id, userId, withdrawAmount (cents), payChannels (ALIPAY | WECHAT), processingStatus
 *                   (PROCESSING | AGREE | REFUSE), createTime}
 * rechargeOrders   {id, orderNo, userId, amount (cents), orderChannel (ALIPAY | WECHAT), status (WAIT_PAY | PAID | FAILED),
 *                   nativeResult, createTime}
 * feedbacks        {id, userId, content, createTime}
 * settings         {latestVersion, forcedUpgrade, redEnvelopeHours}
 *
 * The static helpers at the end (userCard, myChamberItem, activityItem, opportunityItem, topicItem, displayDate ...)
 * render these objects under the app's bean field names; other areas may call them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

class UserApi {

    private static final Random RANDOM = new SecureRandom();

    static void register(Backend b) {
        Store st = b.store();

        // ------------------------------------------------------------------ start, login, register

        b.route("GET", "app/version/forcedUpgrade", req -> {
            JsonObject s = st.settings();
            String latest = s.has("latestVersion") ? s.get("latestVersion").getAsString() : "";
            boolean forced = s.has("forcedUpgrade") && s.get("forcedUpgrade").getAsBoolean();
            String running = req.param("versionCode");
            // a forced upgrade applies only to an app older than the latest version
            if (forced && running != null && !running.isEmpty() && !latest.isEmpty()) {
                forced = compareVersions(running, latest) < 0;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("latestVersion", latest);
            data.put("forcedUpgrade", forced);
            return Backend.ok(data);
        });

        b.route("POST", "app/auth/login", req -> {
            JsonObject o = req.obj();
            String phone = field(o, "cellphone");
            String password = field(o, "password");
            if (phone.isEmpty() || password.isEmpty()) {
                return Backend.fail("400", "手机号和密码不能为空");
            }
            JsonObject u = userByPhone(st, phone);
            if (u == null) {
                return Backend.fail("1001", "该手机号尚未注册");
            }
            if (!password.equals(Store.str(u, "password"))) {
                return Backend.fail("1002", "密码错误");
            }
            long id = Store.num(u, "id");
            String token = req.login(id);
            JsonObject profile = new JsonObject();
            profile.addProperty("userId", id);
            profile.add("name", u.get("name") == null ? JsonNull.INSTANCE : u.get("name"));
            profile.add("photo", photoOf(u));
            profile.addProperty("cellphone", Store.str(u, "cellphone"));
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            data.add("profile", profile);
            data.addProperty("invitationQuantity", st.where("invitations", i -> phone.equals(Store.str(i, "cellphone"))).size());
            data.addProperty("chamberQuantity", st.where("chamberMembers", m -> Store.num(m, "userId") == id).size());
            data.addProperty("tagExist", strings(u, "tagNames").size() > 0);
            return Backend.ok(data);
        });

        b.route("GET", "app/auth/logout", req -> {
            req.userId();
            req.logout();
            return Backend.ok(null);
        });

        b.route("POST", "phoneCode", req -> {
            List<String> phones = new ArrayList<>();
            for (JsonElement e : req.array()) {
                phones.add(e.getAsString().trim());
            }
            if (phones.isEmpty() || phones.get(0).isEmpty()) {
                return Backend.fail("400", "手机号码不能为空");
            }
            for (String p : phones) {
                b.smsCodes.put(p, String.format("%06d", RANDOM.nextInt(1000000)));
            }
            return Backend.ok(null);
        });

        b.route("POST", "app/register", req -> {
            JsonObject o = req.obj();
            String phone = field(o, "cellphone");
            String password = field(o, "password");
            String code = field(o, "code");
            if (phone.isEmpty() || password.isEmpty() || code.isEmpty()) {
                return Backend.fail("400", "手机号、验证码和密码不能为空");
            }
            if (userByPhone(st, phone) != null) {
                return Backend.fail("1003", "该手机号已注册");
            }
            if (!code.equals(b.smsCodes.get(phone))) {
                return Backend.fail("1004", "验证码错误");
            }
            b.smsCodes.remove(phone);
            JsonObject u = new JsonObject();
            u.addProperty("cellphone", phone);
            u.addProperty("password", password);
            u.add("name", JsonNull.INSTANCE);
            u.add("photo", JsonNull.INSTANCE);
            u.addProperty("gender", 0);
            u.addProperty("company", "");
            u.addProperty("jobTitle", "");
            u.add("industrys", new JsonArray());
            u.add("tagNames", new JsonArray());
            u.add("hobbys", new JsonArray());
            u.addProperty("authCheck", "NO_SUBMIT");
            u.addProperty("userInfluence", 0);
            u.addProperty("balance", 0);
            u.addProperty("createTime", System.currentTimeMillis());
            st.add("users", u);
            return Backend.ok(null);
        });

        b.route("PUT", "app/password", req -> {
            JsonObject o = req.obj();
            String phone = field(o, "cellphone");
            String password = field(o, "password");
            String code = field(o, "code");
            JsonObject u = userByPhone(st, phone);
            if (u == null) {
                return Backend.fail("1001", "该手机号尚未注册");
            }
            if (password.length() < 6) {
                return Backend.fail("400", "密码不能少于6位");
            }
            if (!code.equals(b.smsCodes.get(phone))) {
                return Backend.fail("1004", "验证码错误");
            }
            b.smsCodes.remove(phone);
            u.addProperty("password", password);
            return Backend.ok(null);
        });

        b.route("PUT", "app/profile/password", req -> {
            JsonObject u = req.user();
            JsonObject o = req.obj();
            String oldPsw = field(o, "oldPassword");
            String newPsw = field(o, "newPassword");
            if (!oldPsw.equals(Store.str(u, "password"))) {
                return Backend.fail("1002", "原密码错误");
            }
            if (newPsw.length() < 6) {
                return Backend.fail("400", "新密码不能少于6位");
            }
            u.addProperty("password", newPsw);
            return Backend.ok(null);
        });

        // ------------------------------------------------------------------ chambers of the account

        b.route("GET", "app/chamberInvitation/listByInvateChamber", req -> {
            JsonObject u = req.user();
            JsonArray items = new JsonArray();
            for (JsonObject inv : st.where("invitations", i -> Store.str(u, "cellphone").equals(Store.str(i, "cellphone"))
                    && "PROCESSING".equals(Store.str(i, "status")))) {
                JsonObject c = st.byId("chambers", Store.num(inv, "chamberId"));
                if (c == null || isMember(st, Store.num(u, "id"), Store.num(c, "id"))) {
                    continue;
                }
                JsonObject it = new JsonObject();
                it.addProperty("chamberId", Store.num(c, "id"));
                it.addProperty("chamberLogo", Store.str(c, "chamberLogo"));
                it.addProperty("chamberName", Store.str(c, "chamberName"));
                it.addProperty("checked", false);
                items.add(it);
            }
            return Backend.ok(whole(items));
        });

        b.route("PUT", "app/chamberInvitation/agreeJoinChamber", req -> {
            JsonObject u = req.user();
            long uid = Store.num(u, "id");
            JsonArray ids = arr(req.obj(), "chamberIdList");
            if (ids.size() == 0) {
                return Backend.fail("400", "至少加入一个商会!");
            }
            for (JsonElement e : ids) {
                long cid = e.getAsLong();
                JsonObject inv = st.first("invitations", i -> Store.str(u, "cellphone").equals(Store.str(i, "cellphone"))
                        && Store.num(i, "chamberId") == cid && "PROCESSING".equals(Store.str(i, "status")));
                if (inv == null) {
                    return Backend.fail("1010", "没有该商会的邀请");
                }
                inv.addProperty("status", "AGREE");
                if (!isMember(st, uid, cid)) {
                    JsonObject m = new JsonObject();
                    m.addProperty("chamberId", cid);
                    m.addProperty("userId", uid);
                    m.addProperty("chamberOfficeId", Store.num(inv, "chamberOfficeId"));
                    m.addProperty("adminStatus", false);
                    m.addProperty("createTime", System.currentTimeMillis());
                    st.add("chamberMembers", m);
                }
            }
            return Backend.ok(null);
        });

        b.route("POST", "app/chamberEnterApply", req -> {
            JsonObject u = req.user();
            JsonObject o = req.obj();
            String name = field(o, "chamberName");
            String phone = field(o, "contactPhone");
            String contact = field(o, "contactName");
            if (name.isEmpty() || phone.isEmpty() || contact.isEmpty()) {
                return Backend.fail("400", "商会名称、联系电话和联系人不能为空");
            }
            JsonObject a = new JsonObject();
            a.addProperty("userId", Store.num(u, "id"));
            a.addProperty("chamberName", name);
            a.addProperty("contactPhone", phone);
            a.addProperty("contactName", contact);
            a.addProperty("createTime", System.currentTimeMillis());
            st.add("chamberEnterApplies", a);
            return Backend.ok(null);
        });

        b.route("GET", "app/chamberMember/chamberList/{userId}", req -> {
            req.userId();
            long uid = req.varLong("userId");
            JsonArray data = new JsonArray();
            for (JsonObject m : st.where("chamberMembers", x -> Store.num(x, "userId") == uid)) {
                JsonObject it = myChamberItem(st, m);
                JsonObject p = new JsonObject();
                p.add("chamberLogo", it.get("chamberLogo"));
                p.add("chamberName", it.get("chamberName"));
                p.add("chamberSlogan", it.get("chamberSlogan"));
                p.add("chamberOffice", it.get("chamberOffice"));
                data.add(p);
            }
            return Backend.ok(data);
        });

        b.route("GET", "app/chamberMember/chamber/{userId}", req -> {
            req.userId();
            long uid = req.varLong("userId");
            JsonArray items = new JsonArray();
            for (JsonObject m : st.where("chamberMembers", x -> Store.num(x, "userId") == uid)) {
                items.add(myChamberItem(st, m));
            }
            return Backend.ok(whole(items));
        });

        // ------------------------------------------------------------------ profile

        b.route("PUT", "app/userInfo/perfectInfo", req -> {
            JsonObject u = req.user();
            JsonObject o = req.obj();
            if (field(o, "name").isEmpty()) {
                return Backend.fail("400", "请填写姓名!");
            }
            copy(o, u, "name", "photo", "gender", "company", "jobTitle", "homeProvinceCode", "homeCityCode",
                    "homeCountyCode", "currentProvinceCode", "currentCityCode", "currentCountyCode");
            return Backend.ok(null);
        });

        b.route("PUT", "app/userInfo", req -> {
            JsonObject u = req.user();
            JsonObject o = req.obj();
            copy(o, u, "photo", "company", "jobTitle", "firstGradeId", "currentProvinceCode", "currentCityCode",
                    "currentCountyCode", "homeProvinceCode", "homeCityCode", "homeCountyCode");
            return Backend.ok(null);
        });

        b.route("PUT", "app/userInfo/tag", req -> {
            JsonObject u = req.user();
            JsonObject o = req.obj();
            JsonArray level2 = firstArray(o, "tagNames");
            JsonArray level1 = firstArray(o, "industrys");
            if (level2.size() == 0) {
                return Backend.fail("400", "请选择行业标签");
            }
            if (level2.size() > 3) {
                return Backend.fail("400", "你最多只能选择3个行业");
            }
            if (level1.size() == 0) {
                // the parents of the chosen level-2 tags
                Set<String> parents = new LinkedHashSet<>();
                for (JsonElement e : level2) {
                    JsonObject t = st.first("industryTags", x -> Store.num(x, "parentId") != 0
                            && e.getAsString().equals(Store.str(x, "tagName")));
                    JsonObject p = t == null ? null : st.byId("industryTags", Store.num(t, "parentId"));
                    if (p != null) {
                        parents.add(Store.str(p, "tagName"));
                    }
                }
                for (String p : parents) {
                    level1.add(p);
                }
            }
            u.add("tagNames", level2);
            u.add("industrys", level1);
            return Backend.ok(null);
        });

        b.route("PUT", "app/userInfo/hobby", req -> {
            JsonObject u = req.user();
            JsonObject o = req.obj();
            JsonArray hobbys = firstArray(o, "hobbys");
            u.add("hobbys", hobbys);
            return Backend.ok(null);
        });

        b.route("GET", "app/userInfo", req -> {
            JsonObject u = req.user();
            long uid = Store.num(u, "id");
            JsonObject d = new JsonObject();
            d.add("photo", photoOf(u));
            d.addProperty("name", Store.str(u, "name"));
            d.addProperty("company", Store.str(u, "company"));
            d.addProperty("jobTitle", Store.str(u, "jobTitle"));
            d.addProperty("userInfluence", Store.num(u, "userInfluence"));
            d.addProperty("userId", uid);
            d.addProperty("cellphone", Store.str(u, "cellphone"));
            for (String f : new String[]{"gender", "currentProvinceCode", "currentCityCode", "currentCountyCode",
                    "homeProvinceCode", "homeCityCode", "homeCountyCode", "firstGradeId"}) {
                d.addProperty(f, Store.num(u, f));
            }
            JsonObject industry = st.byId("industryTags", Store.num(u, "firstGradeId"));
            d.addProperty("industry", industry != null ? Store.str(industry, "tagName")
                    : strings(u, "industrys").isEmpty() ? "" : strings(u, "industrys").get(0));
            d.add("accountBalance", new JsonPrimitive(yuan(Store.num(u, "balance"))));
            d.addProperty("microSiteUrl", microSiteUrl(b, st, uid));
            d.add("hobbys", arr(u, "hobbys"));
            d.add("industrys", arr(u, "industrys"));
            d.add("tagNames", arr(u, "tagNames"));
            d.addProperty("authCheck", authText(Store.str(u, "authCheck")));
            return Backend.ok(d);
        });

        b.route("GET", "app/userInfo/view/{id}", req -> {
            long me = req.userId();
            long id = req.varLong("id");
            JsonObject u = st.byId("users", id);
            if (u == null) {
                return Backend.fail("404", "用户不存在");
            }
            if (me != id) {
                JsonObject v = new JsonObject();
                v.addProperty("userId", id);
                v.addProperty("visitorId", me);
                v.addProperty("createTime", System.currentTimeMillis());
                st.add("visits", v);
            }
            boolean friend = areFriends(st, me, id);
            boolean partner = shareChamber(st, me, id);
            JsonObject d = new JsonObject();
            d.addProperty("authCheck", authText(Store.str(u, "authCheck")));
            d.addProperty("cellphone", Store.str(u, "cellphone"));
            d.addProperty("company", Store.str(u, "company"));
            d.addProperty("displayMobileStatus", me == id || phoneAgreed(st, me, id) ? "YES" : "NO");
            d.addProperty("goodFriendStatus", friend ? "YES" : "NO");
            d.add("hobbys", arr(u, "hobbys"));
            d.addProperty("jobTitle", Store.str(u, "jobTitle"));
            d.addProperty("microSiteUrl", microSiteUrl(b, st, id));
            d.addProperty("name", Store.str(u, "name"));
            d.add("photo", photoOf(u));
            d.addProperty("userInfluence", Store.num(u, "userInfluence"));
            d.addProperty("userRelation", me == id ? "MYSELF" : friend && partner ? "GOOD_AND_BUSI"
                    : friend ? "GOOD_FRIEND" : partner ? "BUSI_FRIEND" : "NO_RELATION");
            return Backend.ok(d);
        });

        b.route("POST", "app/authInfo", req -> {
            JsonObject u = req.user();
            JsonObject o = req.obj();
            String realName = field(o, "name");
            String idCard = field(o, "idCard");
            if (realName.isEmpty() || idCard.isEmpty()) {
                return Backend.fail("400", "姓名和身份证号不能为空");
            }
            JsonObject a = new JsonObject();
            a.addProperty("userId", Store.num(u, "id"));
            a.addProperty("realName", realName);
            a.addProperty("idCard", idCard);
            a.addProperty("frontUrl", field(o, "idCardFront"));
            a.addProperty("reverseUrl", field(o, "idCardReverse"));
            a.addProperty("businessCardUrl", field(o, "businessCard"));
            a.addProperty("businessLicenceUrl", field(o, "businessLicence"));
            a.addProperty("createTime", System.currentTimeMillis());
            st.remove("authInfos", x -> Store.num(x, "userId") == Store.num(u, "id"));
            st.add("authInfos", a);
            u.addProperty("authCheck", "WAIT_FOR_CHECKINIG");
            return Backend.ok(null);
        });

        b.route("POST", "app/feedback", req -> {
            JsonObject u = req.user();
            String content = field(req.obj(), "content");
            if (content.isEmpty()) {
                return Backend.fail("400", "请填写内容");
            }
            JsonObject f = new JsonObject();
            f.addProperty("userId", Store.num(u, "id"));
            f.addProperty("content", content);
            f.addProperty("createTime", System.currentTimeMillis());
            st.add("feedbacks", f);
            return Backend.ok(null);
        });

        // ------------------------------------------------------------------ tags

        b.route("GET", "app/tag/industry", req -> {
            JsonArray data = new JsonArray();
            for (JsonObject t : st.where("industryTags", x -> Store.num(x, "parentId") == 0)) {
                JsonObject it = new JsonObject();
                it.addProperty("tagId", Store.num(t, "id"));
                it.addProperty("tagName", Store.str(t, "tagName"));
                data.add(it);
            }
            return Backend.ok(data);
        });

        b.route("GET", "app/tag/all", req -> {
            JsonArray data = new JsonArray();
            for (JsonObject t : st.where("industryTags", x -> Store.num(x, "parentId") == 0)) {
                long pid = Store.num(t, "id");
                JsonObject it = new JsonObject();
                it.addProperty("tagId", pid);
                it.addProperty("tagName", Store.str(t, "tagName"));
                JsonArray children = new JsonArray();
                for (JsonObject c : st.where("industryTags", x -> Store.num(x, "parentId") == pid)) {
                    JsonObject ch = new JsonObject();
                    ch.addProperty("tagId", Store.num(c, "id"));
                    ch.addProperty("tagName", Store.str(c, "tagName"));
                    ch.addProperty("flag", false);
                    children.add(ch);
                }
                it.add("childrens", children);
                data.add(it);
            }
            return Backend.ok(data);
        });

        // ------------------------------------------------------------------ images

        b.route("POST", "image", req -> {
            List<String> urls = new ArrayList<>();
            for (Backend.Part p : req.parts()) {
                if (p.fileName == null && !"filename".equals(p.name)) {
                    continue;
                }
                String ext = "";
                if (p.fileName != null && p.fileName.lastIndexOf('.') >= 0) {
                    ext = p.fileName.substring(p.fileName.lastIndexOf('.')).toLowerCase(Locale.ROOT);
                    if (!ext.matches("\\.[a-z0-9]{1,5}")) {
                        ext = "";
                    }
                }
                String name = UUID.randomUUID().toString().replace("-", "") + (ext.isEmpty() ? ".jpg" : ext);
                b.files.put(name, p.bytes);
                urls.add(b.baseUrl() + "image/" + name);
            }
            if (urls.isEmpty()) {
                return Backend.fail("400", "没有收到图片");
            }
            return Backend.ok(urls);
        });

        b.route("GET", "image/{name}", req -> {
            byte[] bytes = b.files.get(req.var("name"));
            if (bytes == null && req.var("name").matches("[\\w.-]+")) {
                // the seed's pictures, kept beside the seed files
                try (java.io.InputStream in = Backend.class.getResourceAsStream("/backend/images/" + req.var("name"))) {
                    bytes = in == null ? null : Backend.readAll(in);
                }
            }
            if (bytes == null) {
                return Backend.fail("404", "图片不存在");
            }
            String n = req.var("name").toLowerCase(Locale.ROOT);
            String type = n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif"
                    : n.endsWith(".webp") ? "image/webp" : "image/jpeg";
            return req.raw(type, bytes);
        });

        // ------------------------------------------------------------------ micro-site

        b.route("POST", "app/microSite", req -> {
            JsonObject u = req.user();
            long uid = Store.num(u, "id");
            JsonObject o = req.obj();
            JsonObject site = st.first("microSites", x -> Store.num(x, "userId") == uid);
            if (site == null) {
                site = new JsonObject();
                site.addProperty("userId", uid);
                site.addProperty("createTime", System.currentTimeMillis());
                st.add("microSites", site);
            }
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("userId") && !e.getValue().isJsonNull()) {
                    site.add(e.getKey(), e.getValue());
                }
            }
            return Backend.ok(null);
        });

        b.route("GET", "app/microSite/{userId}", req -> {
            req.userId();
            long uid = req.varLong("userId");
            JsonObject site = st.first("microSites", x -> Store.num(x, "userId") == uid);
            if (site == null) {
                return Backend.fail("404", "该用户还没有微网站");
            }
            JsonObject d = new JsonObject();
            d.addProperty("siteId", Store.num(site, "id"));
            for (String f : new String[]{"siteLogo", "companyName", "industry", "tagNames", "financingStatus", "companySize",
                    "companyIntroduced", "advantagesIntroduced", "webSiteUrl", "email", "address", "siteVideo",
                    "siteProfile", "contactName", "fixNumber"}) {
                d.addProperty(f, Store.str(site, f));
            }
            d.addProperty("companyProvinceCode", Store.num(site, "companyProvinceCode"));
            d.addProperty("companyCityCode", Store.num(site, "companyCityCode"));
            JsonObject principal = site.has("companyPrincipal") && site.get("companyPrincipal").isJsonObject()
                    ? site.getAsJsonObject("companyPrincipal") : new JsonObject();
            JsonObject p = new JsonObject();
            for (String f : new String[]{"companyPosition", "name", "photo", "principalIntro"}) {
                p.addProperty(f, Store.str(principal, f));
            }
            d.add("companyPrincipal", p);
            return Backend.ok(d);
        });

        // ------------------------------------------------------------------ relations

        b.route("GET", "app/userRelation/myRelation/{userId}", req -> {
            long me = req.userId();
            long target = req.varLong("userId");
            JsonArray data = new JsonArray();
            for (List<Long> path : shortestPaths(st, me, target, 3, 5)) {
                JsonArray row = new JsonArray();
                for (int i = 0; i < path.size(); i++) {
                    JsonObject u = st.byId("users", path.get(i));
                    JsonObject p = new JsonObject();
                    p.addProperty("authCheck", Store.str(u, "authCheck"));
                    p.addProperty("company", Store.str(u, "company"));
                    p.addProperty("jobTitle", Store.str(u, "jobTitle"));
                    p.addProperty("name", Store.str(u, "name"));
                    p.add("photo", photoOf(u));
                    p.addProperty("userId", path.get(i));
                    row.add(p);
                    if (i + 1 < path.size()) {
                        // the link to the next person: a friendship (goodShip) or a chamber partnership
                        JsonObject link = new JsonObject();
                        link.addProperty("goodShip", areFriends(st, path.get(i), path.get(i + 1)));
                        row.add(link);
                    }
                }
                data.add(row);
            }
            return Backend.ok(data);
        });

        b.route("POST", "app/userRelation/find/common", req -> {
            req.userId();
            JsonArray groups = arr(req.obj(), "userIds");
            JsonArray data = new JsonArray();
            for (JsonElement g : groups) {
                JsonArray ids = g.getAsJsonArray();
                JsonArray row = new JsonArray();
                for (int i = 0; i + 1 < ids.size(); i++) {
                    JsonObject it = new JsonObject();
                    JsonArray common = new JsonArray();
                    for (String s : commonGround(st, ids.get(i).getAsLong(), ids.get(i + 1).getAsLong())) {
                        common.add(s);
                    }
                    it.add("commonGroundList", common);
                    row.add(it);
                }
                data.add(row);
            }
            return Backend.ok(data);
        });

        b.route("POST", "app/userInfo/import", req -> {
            long me = req.userId();
            JsonArray phones = firstArray(req.obj(), "cellphones");
            JsonArray items = new JsonArray();
            Set<String> seen = new LinkedHashSet<>();
            for (JsonElement e : phones) {
                String phone = e.getAsString().replaceAll("[^0-9]", "");
                if (phone.length() > 11 && phone.startsWith("86")) {
                    phone = phone.substring(phone.length() - 11);
                }
                JsonObject u = userByPhone(st, phone);
                if (u == null || Store.num(u, "id") == me || !seen.add(phone)) {
                    continue;
                }
                items.add(userCard(st, u, me));
            }
            return Backend.ok(whole(items));
        });

        b.route("POST", "app/userApplyRecord/lookCellPhone", req -> {
            long me = req.userId();
            long to = Store.num(req.obj(), "userApplyTo");
            JsonObject target = st.byId("users", to);
            if (target == null || to == me) {
                return Backend.fail("400", "用户不存在");
            }
            if (st.first("phoneRequests", x -> Store.num(x, "userApplyFrom") == me && Store.num(x, "userApplyTo") == to
                    && "WAIT".equals(Store.str(x, "status"))) != null) {
                return Backend.fail("1020", "已申请，请等待对方同意");
            }
            JsonObject r = new JsonObject();
            r.addProperty("userApplyFrom", me);
            r.addProperty("userApplyTo", to);
            r.addProperty("status", "WAIT");
            r.addProperty("createTime", System.currentTimeMillis());
            st.add("phoneRequests", r);
            JsonObject from = st.byId("users", me);
            JsonObject n = new JsonObject();
            n.addProperty("userId", to);
            n.addProperty("title", "申请互看手机号");
            n.addProperty("notifyType", "申请互看手机号");
            n.addProperty("notifyContent", Store.str(from, "name") + "申请与您互看手机号");
            n.add("chamberLogo", photoOf(from));
            n.addProperty("readStatus", "NO");
            n.addProperty("targetId", Store.num(r, "id"));
            n.addProperty("extra", "");
            n.addProperty("createTime", System.currentTimeMillis());
            st.add("notifies", n);
            ChatApi.pushNotify(b, me, n);
            return Backend.ok(null);
        });

        b.route("PUT", "app/userApplyRecord/affirm/lookCellphone/{id}", req -> {
            long me = req.userId();
            JsonObject r = st.byId("phoneRequests", req.varLong("id"));
            if (r == null || Store.num(r, "userApplyTo") != me) {
                return Backend.fail("404", "申请不存在");
            }
            if (!"WAIT".equals(Store.str(r, "status"))) {
                return Backend.fail("1021", "该申请已处理");
            }
            String answer = field(req.obj(), "agreeOrNot");
            r.addProperty("status", "YES".equals(answer) ? "YES" : "NO");
            return Backend.ok(null);
        });

        // ------------------------------------------------------------------ messages

        b.route("GET", "app/notify", req -> {
            long me = req.userId();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject n : newestFirst(st.where("notifies", x -> Store.num(x, "userId") == me))) {
                items.add(notifyItem(n));
            }
            return Backend.ok(req.page(items));
        });

        b.route("GET", "app/notify/{id}", req -> {
            long me = req.userId();
            JsonObject n = st.byId("notifies", req.varLong("id"));
            if (n == null || Store.num(n, "userId") != me) {
                return Backend.fail("404", "消息不存在");
            }
            n.addProperty("readStatus", "YES");
            return Backend.ok(notifyItem(n));
        });

        b.route("POST", "app/notify/popularRecommendationList", req -> {
            req.userId();
            String extra = field(req.obj(), "extra");
            JsonArray items = new JsonArray();
            for (String s : extra.split("[,，\\s]+")) {
                if (!s.matches("\\d+")) {
                    continue;
                }
                JsonObject i = st.byId("infos", Long.parseLong(s));
                if (i == null) {
                    continue;
                }
                JsonObject it = new JsonObject();
                it.addProperty("id", Store.num(i, "id"));
                it.addProperty("title", Store.str(i, "infoTitle"));
                it.addProperty("coverPath", Store.str(i, "coverPath"));
                it.addProperty("readNumberStr", Store.num(i, "readNumber") + "阅读");
                it.addProperty("weMediaName", Store.str(i, "weMediaName"));
                it.addProperty("infoUrl", Store.str(i, "infoUrl"));
                it.addProperty("feedTypeStr", Store.str(i, "infoTypeText"));
                it.addProperty("displayDate", displayDate(Store.num(i, "createTime")));
                it.addProperty("abstractContent", Store.str(i, "abstractContent"));
                items.add(it);
            }
            return Backend.ok(whole(items));
        });

        b.route("GET", "app/actionNotify", req -> {
            long me = req.userId();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject n : newestFirst(st.where("actionNotifies", x -> Store.num(x, "userId") == me))) {
                JsonObject it = new JsonObject();
                it.addProperty("id", Store.num(n, "id"));
                it.addProperty("content", Store.str(n, "content"));
                it.addProperty("createBy", Store.num(n, "createBy"));
                JsonObject by = st.byId("users", Store.num(n, "createBy"));
                it.addProperty("name", Store.str(by, "name"));
                it.add("photo", photoOf(by));
                it.addProperty("relationTitle", Store.str(n, "relationTitle"));
                it.addProperty("targetId", Store.num(n, "targetId"));
                it.addProperty("targetType", Store.str(n, "targetType"));
                it.addProperty("displayDate", displayDate(Store.num(n, "createTime")));
                items.add(it);
            }
            return Backend.ok(req.page(items));
        });

        // ------------------------------------------------------------------ wallet

        b.route("GET", "app/userInfo/balance", req -> Backend.ok(yuan(Store.num(req.user(), "balance"))));

        b.route("POST", "app/pay/prepay", req -> {
            JsonObject u = req.user();
            JsonObject o = req.obj();
            long cents = cents(o.get("balance"));
            String channel = field(o, "orderChannel");
            if (cents <= 0) {
                return Backend.fail("400", "请输入充值金额");
            }
            if (!"ALIPAY".equals(channel) && !"WECHAT".equals(channel)) {
                return Backend.fail("400", "请选择支付方式");
            }
            String orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date())
                    + String.format("%06d", RANDOM.nextInt(1000000));
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", orderNo);
            order.addProperty("userId", Store.num(u, "id"));
            order.addProperty("amount", cents);
            order.addProperty("orderChannel", channel);
            order.addProperty("status", "WAIT_PAY");
            order.addProperty("createTime", System.currentTimeMillis());
            st.add("rechargeOrders", order);
            JsonObject alipay = new JsonObject();
            // The Alipay app SDK expects an orderInfo string that the merchant has signed,
            // carrying app_id, method, biz_content and sign. This one is an unsigned query string
            // with only the order number, amount and subject, so it serves the app's request shape
            // but would not pass the real SDK's payment call.
            alipay.addProperty("orderInfo", "out_trade_no=" + orderNo + "&total_amount=" + yuan(cents)
                    + "&subject=账户充值");
            JsonObject wx = new JsonObject();
            wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            // WeChat Pay's app payment wants the merchant's own partnerid and a sign computed over
            // the request fields with the merchant's API key. Here partnerid is a fixed string,
            // and sign is just the hex hashCode of the order number plus the amount. The real
            // WeChat SDK would reject these parameters.
            wx.addProperty("partnerid", "stand-in");
            wx.addProperty("prepayid", "wx" + orderNo);
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", Integer.toHexString((orderNo + cents).hashCode()));
            JsonObject credential = new JsonObject();
            credential.add("alipay", "ALIPAY".equals(channel) ? alipay : JsonNull.INSTANCE);
            credential.add("wx", "WECHAT".equals(channel) ? wx : JsonNull.INSTANCE);
            JsonObject data = new JsonObject();
            data.add("credential", credential);
            data.addProperty("orderNo", orderNo);
            return Backend.ok(data);
        });

        b.route("POST", "app/pay/nativePayResult", req -> {
            long me = req.userId();
            JsonObject o = req.obj();
            String orderNo = field(o, "orderNo");
            JsonObject order = st.first("rechargeOrders", x -> orderNo.equals(Store.str(x, "orderNo")));
            if (order == null || Store.num(order, "userId") != me) {
                return Backend.fail("404", "订单不存在");
            }
            order.addProperty("nativeResult", field(o, "nativeResult"));
            if (!"WAIT_PAY".equals(Store.str(order, "status"))) {
                return Backend.ok(null);
            }
            boolean paid = o.has("payIsSuccess") && o.get("payIsSuccess").getAsBoolean();
            order.addProperty("status", paid ? "PAID" : "FAILED");
            if (paid) {
                long cents = Store.num(order, "amount");
                JsonObject u = st.byId("users", me);
                u.addProperty("balance", Store.num(u, "balance") + cents);
                addTransaction(st, me, "ACCOUNT_RECHARGE", "账户充值", cents, Store.str(order, "orderChannel"));
            }
            return Backend.ok(null);
        });

        b.route("GET", "app/transactionRecord", req -> {
            long me = req.userId();
            String type = req.param("transactionType", "");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : newestFirst(st.where("transactions", x -> Store.num(x, "userId") == me
                    && (type.isEmpty() || type.equals(Store.str(x, "transactionType")))))) {
                JsonObject it = new JsonObject();
                it.addProperty("displayDate", displayDate(Store.num(t, "createTime")));
                it.addProperty("payChannels", Store.str(t, "payChannels"));
                it.addProperty("processingStatus", Store.str(t, "processingStatus"));
                it.addProperty("transactionAmount", yuan(Store.num(t, "transactionAmount")));
                it.addProperty("transactionSubject", Store.str(t, "transactionSubject"));
                it.add("withdrawAmount", JsonNull.INSTANCE);
                items.add(it);
            }
            // the app asks without paging: every record
            return Backend.ok(Backend.page(items, 0, 0));
        });

        b.route("POST", "app/withdrawRecord", req -> {
            JsonObject u = req.user();
            JsonObject o = req.obj();
            long cents = cents(o.get("withdrawAmount"));
            String channel = field(o, "payChannels");
            if (!field(o, "password").equals(Store.str(u, "password"))) {
                return Backend.fail("2041", "密码错误");
            }
            if (cents <= 0) {
                return Backend.fail("400", "请输入提现金额");
            }
            if (cents > Store.num(u, "balance")) {
                return Backend.fail("2024", "余额不足");
            }
            if (!"ALIPAY".equals(channel) && !"WECHAT".equals(channel)) {
                return Backend.fail("400", "请选择提现方式");
            }
            u.addProperty("balance", Store.num(u, "balance") - cents);
            JsonObject w = new JsonObject();
            w.addProperty("userId", Store.num(u, "id"));
            w.addProperty("withdrawAmount", cents);
            w.addProperty("payChannels", channel);
            w.addProperty("processingStatus", "PROCESSING");
            w.addProperty("createTime", System.currentTimeMillis());
            st.add("withdraws", w);
            return Backend.ok(null);
        });

        b.route("GET", "app/withdrawRecord/myWithadrawRecord", req -> {
            long me = req.userId();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject w : newestFirst(st.where("withdraws", x -> Store.num(x, "userId") == me))) {
                JsonObject it = new JsonObject();
                it.addProperty("displayDate", displayDate(Store.num(w, "createTime")));
                it.addProperty("payChannels", Store.str(w, "payChannels"));
                it.addProperty("processingStatus", Store.str(w, "processingStatus"));
                it.add("transactionAmount", JsonNull.INSTANCE);
                it.addProperty("transactionSubject", "提现");
                it.addProperty("withdrawAmount", yuan(Store.num(w, "withdrawAmount")));
                items.add(it);
            }
            // the app asks without paging: every record
            return Backend.ok(Backend.page(items, 0, 0));
        });

        b.route("GET", "app/withdrawRecord/check", req -> {
            JsonObject u = req.user();
            JsonObject data = new JsonObject();
            data.addProperty("isPass", Store.str(u, "openId").isEmpty() ? "false" : "true");
            return Backend.ok(data);
        });

        b.route("POST", "app/withdrawRecord/openId", req -> {
            JsonObject u = req.user();
            JsonObject o = req.obj();
            String openId = field(o, "openId");
            if (openId.isEmpty()) {
                return Backend.fail("400", "授权失败");
            }
            u.addProperty("openId", openId);
            u.addProperty("accessToken", field(o, "accessToken"));
            return Backend.ok(null);
        });

        // ------------------------------------------------------------------ red packets

        b.route("POST", "app/redEnvelopes", req -> {
            JsonObject u = req.user();
            long me = Store.num(u, "id");
            JsonObject o = req.obj();
            if (!field(o, "password").equals(Store.str(u, "password"))) {
                return Backend.fail("2041", "密码错误");
            }
            String type = field(o, "redEnvelopsType");
            int size = o.has("size") && !o.get("size").isJsonNull() ? o.get("size").getAsInt() : 1;
            long amount = cents(o.get("amount"));
            if (!type.equals("ONE_WAY") && !type.equals("GROUP_RANDOM") && !type.equals("GROUP_DIVIDE")) {
                return Backend.fail("400", "红包类型错误");
            }
            if (type.equals("ONE_WAY")) {
                size = 1;
            }
            if (size < 1 || amount <= 0) {
                return Backend.fail("400", "请输入红包金额和个数");
            }
            long total = type.equals("GROUP_DIVIDE") ? amount * size : amount;
            if (total < size) {
                return Backend.fail("400", "单个红包金额不能少于0.01元");
            }
            if (total > Store.num(u, "balance")) {
                return Backend.fail("2024", "余额不足");
            }
            u.addProperty("balance", Store.num(u, "balance") - total);
            JsonArray shares = new JsonArray();
            for (long s : split(total, size, type.equals("GROUP_RANDOM"))) {
                shares.add(s);
            }
            JsonObject r = new JsonObject();
            r.addProperty("createBy", me);
            r.addProperty("groupId", Store.num(o, "groupId"));
            r.addProperty("groupType", field(o, "groupType"));
            r.addProperty("redEnvelopsType", type);
            r.addProperty("redEnvelopsDesc", field(o, "redEnvelopsDesc").isEmpty() ? "恭喜发财，大吉大利" : field(o, "redEnvelopsDesc"));
            r.addProperty("amount", total);
            r.addProperty("size", size);
            r.add("shares", shares);
            r.addProperty("createTime", System.currentTimeMillis());
            st.add("redEnvelopes", r);
            addTransaction(st, me, "RED_ENVELOPES_SEND", "发红包", total, "BALANCE");
            return Backend.ok(Store.num(r, "id"));
        });

        b.route("GET", "app/redEnvelopes/snatch/{id}", req -> {
            long me = req.userId();
            JsonObject r = st.byId("redEnvelopes", req.varLong("id"));
            if (r == null) {
                return Backend.fail("404", "红包不存在");
            }
            JsonObject sender = st.byId("users", Store.num(r, "createBy"));
            JsonObject d = new JsonObject();
            d.addProperty("name", Store.str(sender, "name"));
            d.add("photo", photoOf(sender));
            d.addProperty("redEnvelopsDesc", Store.str(r, "redEnvelopsDesc"));
            d.addProperty("redEnvelopsType", Store.str(r, "redEnvelopsType"));
            Map<String, Object> answer;
            boolean oneWaySender = "ONE_WAY".equals(Store.str(r, "redEnvelopsType")) && Store.num(r, "createBy") == me;
            if (receipt(st, r, me) != null || oneWaySender) {
                answer = Backend.fail("2027", "红包已领取");
            } else if (expired(st, r)) {
                answer = Backend.fail("2026", "红包已过期");
            } else {
                answer = Backend.fail("2028", "可以拆红包");
            }
            answer.put("data", d);
            return answer;
        });

        b.route("GET", "app/redEnvelopes/open/{redPacketId}", req -> {
            long me = req.userId();
            JsonObject r = st.byId("redEnvelopes", req.varLong("redPacketId"));
            if (r == null) {
                return Backend.fail("404", "红包不存在");
            }
            JsonObject got = receipt(st, r, me);
            if (got != null) {
                return Backend.ok(String.valueOf(Store.num(got, "amount")));
            }
            boolean oneWay = "ONE_WAY".equals(Store.str(r, "redEnvelopsType"));
            if (oneWay && Store.num(r, "groupId") != me) {
                // a one-way packet is only for the user it was sent to
                return Backend.ok("0");
            }
            if (expired(st, r)) {
                return Backend.fail("2026", "红包已过期");
            }
            JsonArray shares = r.getAsJsonArray("shares");
            if (shares == null || shares.size() == 0) {
                return Backend.ok("0");
            }
            long share = shares.get(0).getAsLong();
            JsonArray rest = new JsonArray();
            for (int i = 1; i < shares.size(); i++) {
                rest.add(shares.get(i));
            }
            r.add("shares", rest);
            JsonObject rc = new JsonObject();
            rc.addProperty("redEnvelopeId", Store.num(r, "id"));
            rc.addProperty("userId", me);
            rc.addProperty("amount", share);
            rc.addProperty("createTime", System.currentTimeMillis());
            st.add("redEnvelopeReceipts", rc);
            JsonObject u = st.byId("users", me);
            u.addProperty("balance", Store.num(u, "balance") + share);
            addTransaction(st, me, "RED_ENVELOPES_RECEIVE", "领取红包", share, "BALANCE");
            return Backend.ok(String.valueOf(share));
        });

        b.route("GET", "app/redEnvelopes/payees/{id}", req -> {
            req.userId();
            JsonObject r = st.byId("redEnvelopes", req.varLong("id"));
            if (r == null) {
                return Backend.fail("404", "红包不存在");
            }
            JsonArray data = new JsonArray();
            JsonObject sender = st.byId("users", Store.num(r, "createBy"));
            data.add(redUser(r, sender, "SEND", Store.num(r, "amount"), Store.num(r, "createTime")));
            long rid = Store.num(r, "id");
            for (JsonObject rc : st.where("redEnvelopeReceipts", x -> Store.num(x, "redEnvelopeId") == rid)) {
                data.add(redUser(r, st.byId("users", Store.num(rc, "userId")), "RECEIVE", Store.num(rc, "amount"),
                        Store.num(rc, "createTime")));
            }
            return Backend.ok(data);
        });

        // ------------------------------------------------------------------ my releases and joins

        b.route("GET", "app/userActivity/myActive", req -> {
            long me = req.userId();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : newestFirst(st.where("activities", x -> Store.num(x, "createBy") == me
                    && "PERSONAL_ACTIVITY".equals(Store.str(x, "platformType"))))) {
                items.add(activityItem(b, st, a, me));
            }
            return Backend.ok(req.page(items));
        });

        b.route("GET", "app/userActivity/userActive", req -> {
            long me = req.userId();
            long uid = req.longParam("userId", me);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : newestFirst(st.where("activities", x -> Store.num(x, "createBy") == uid
                    && "PERSONAL_ACTIVITY".equals(Store.str(x, "platformType"))))) {
                items.add(activityItem(b, st, a, me));
            }
            return Backend.ok(req.page(items));
        });

        b.route("DELETE", "app/userActivity/{id}", req -> {
            long me = req.userId();
            long id = req.varLong("id");
            JsonObject a = st.byId("activities", id);
            if (a == null) {
                return Backend.fail("404", "活动不存在");
            }
            if (Store.num(a, "createBy") != me) {
                return Backend.fail("403", "只能删除自己发布的活动");
            }
            st.remove("activities", x -> Store.num(x, "id") == id);
            st.remove("activityParticipants", x -> Store.num(x, "activityId") == id);
            return Backend.ok(null);
        });

        b.route("PUT", "app/userActivity/closeUserActive/{id}", req -> {
            long me = req.userId();
            JsonObject a = st.byId("activities", req.varLong("id"));
            if (a == null) {
                return Backend.fail("404", "活动不存在");
            }
            if (Store.num(a, "createBy") != me) {
                return Backend.fail("403", "只能关闭自己发布的活动");
            }
            a.addProperty("status", "CLOSED");
            return Backend.ok(null);
        });

        b.route("GET", "app/activityParticipant/myJoinActiveList", req -> {
            long me = req.userId();
            String type = req.param("platformType", "");
            List<JsonObject> items = new ArrayList<>();
            List<JsonObject> joins = newestFirst(st.where("activityParticipants", x -> Store.num(x, "userId") == me));
            for (JsonObject j : joins) {
                JsonObject a = st.byId("activities", Store.num(j, "activityId"));
                if (a != null && (type.isEmpty() || type.equals(Store.str(a, "platformType")))) {
                    items.add(activityItem(b, st, a, me));
                }
            }
            return Backend.ok(req.page(items));
        });

        b.route("GET", "app/businessOpportunity/myBusinessList", req -> {
            long me = req.userId();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject o : newestFirst(st.where("businessOpportunities", x -> Store.num(x, "createBy") == me))) {
                items.add(opportunityItem(b, st, o));
            }
            return Backend.ok(req.page(items));
        });

        b.route("GET", "app/businessOpportunity/userBusinessList", req -> {
            long me = req.userId();
            long uid = req.longParam("userId", me);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject o : newestFirst(st.where("businessOpportunities", x -> Store.num(x, "createBy") == uid))) {
                items.add(opportunityItem(b, st, o));
            }
            return Backend.ok(req.page(items));
        });

        b.route("GET", "app/appETopic/myTopicList", req -> {
            long me = req.userId();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : newestFirst(st.where("topics", x -> Store.num(x, "createBy") == me))) {
                items.add(topicItem(st, t));
            }
            return Backend.ok(req.page(items));
        });

        b.route("GET", "app/appETopic/myJoinTopic", req -> {
            long me = req.userId();
            Set<Long> joined = new LinkedHashSet<>();
            for (JsonObject c : newestFirst(st.where("comments", x -> Store.num(x, "createBy") == me
                    && "TOPIC".equals(Store.str(x, "targetType"))))) {
                joined.add(Store.num(c, "targetId"));
            }
            List<JsonObject> items = new ArrayList<>();
            for (long id : joined) {
                JsonObject t = st.byId("topics", id);
                if (t != null) {
                    items.add(topicItem(st, t));
                }
            }
            return Backend.ok(req.page(items));
        });
    }

    // ---------------------------------------------------------------------------------------- helpers

    /** A whole (unpaged) list as the app reads a list: {"items": [...], "total": n}. */
    static JsonObject whole(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("total", items.size());
        return data;
    }

    /** A field of the object as a string ("" when absent or null). */
    static String field(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** An array field (an empty array when absent or not an array). */
    static JsonArray arr(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonArray firstArray(JsonObject o, String... names) {
        for (String n : names) {
            if (o.has(n) && o.get(n).isJsonArray()) {
                return o.getAsJsonArray(n);
            }
        }
        return new JsonArray();
    }

    static List<String> strings(JsonObject o, String name) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr(o, name)) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static void copy(JsonObject from, JsonObject to, String... names) {
        for (String n : names) {
            if (from.has(n) && !from.get(n).isJsonNull()) {
                to.add(n, from.get(n));
            }
        }
    }

    static JsonObject userByPhone(Store st, String phone) {
        return st.first("users", u -> phone.equals(Store.str(u, "cellphone")));
    }

    /** The photo as JSON: null when the user has none (the app tests the photo against null). */
    static JsonElement photoOf(JsonObject u) {
        String p = Store.str(u, "photo");
        return p.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(p);
    }

    /** The Chinese text of an authCheck code, as the profile screens show it. */
    static String authText(String code) {
        switch (code) {
            case "CHECK_PASS":
                return "审核通过";
            case "CHECK_NOT_PASS":
                return "审核拒绝";
            case "WAIT_FOR_CHECKINIG":
                return "待审核";
            case "NO_JOIN":
                return "未参加";
            default:
                return "未提交";
        }
    }

    static boolean isMember(Store st, long userId, long chamberId) {
        return st.first("chamberMembers", m -> Store.num(m, "userId") == userId && Store.num(m, "chamberId") == chamberId) != null;
    }

    static boolean areFriends(Store st, long a, long b) {
        return st.first("friends", f -> Store.num(f, "userId") == a && Store.num(f, "friendId") == b) != null;
    }

    static boolean shareChamber(Store st, long a, long b) {
        for (JsonObject m : st.where("chamberMembers", x -> Store.num(x, "userId") == a)) {
            if (isMember(st, b, Store.num(m, "chamberId"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean phoneAgreed(Store st, long a, long b) {
        return st.first("phoneRequests", r -> "YES".equals(Store.str(r, "status"))
                && (Store.num(r, "userApplyFrom") == a && Store.num(r, "userApplyTo") == b
                || Store.num(r, "userApplyFrom") == b && Store.num(r, "userApplyTo") == a)) != null;
    }

    /** The names of the user's chambers joined with "、". */
    static String chamberNames(Store st, long userId) {
        List<String> names = new ArrayList<>();
        for (JsonObject m : st.where("chamberMembers", x -> Store.num(x, "userId") == userId)) {
            JsonObject c = st.byId("chambers", Store.num(m, "chamberId"));
            if (c != null) {
                names.add(Store.str(c, "chamberName"));
            }
        }
        return String.join("、", names);
    }

    /** A user as the app's ChamberUserBean (lists of people: import, search, friend requests ...). */
    static JsonObject userCard(Store st, JsonObject u, long viewerId) {
        long id = Store.num(u, "id");
        JsonObject c = new JsonObject();
        c.addProperty("userId", id);
        c.addProperty("name", Store.str(u, "name"));
        c.add("photo", photoOf(u));
        c.addProperty("compnay", Store.str(u, "company"));
        c.addProperty("company", Store.str(u, "company"));
        c.addProperty("jobTitle", Store.str(u, "jobTitle"));
        c.addProperty("isFriend", viewerId == id || areFriends(st, viewerId, id) ? "YES" : "NO");
        c.addProperty("chamberNames", chamberNames(st, id));
        c.addProperty("authCheck", Store.str(u, "authCheck").isEmpty() ? "NO_SUBMIT" : Store.str(u, "authCheck"));
        return c;
    }

    /** A chamberMembers object as the app's MyCommerceBean (my chambers). */
    static JsonObject myChamberItem(Store st, JsonObject member) {
        long cid = Store.num(member, "chamberId");
        JsonObject c = st.byId("chambers", cid);
        JsonObject office = st.byId("chamberOffices", Store.num(member, "chamberOfficeId"));
        JsonObject it = new JsonObject();
        it.addProperty("chamberId", cid);
        it.addProperty("chamberLogo", Store.str(c, "chamberLogo"));
        it.addProperty("chamberName", Store.str(c, "chamberName"));
        it.addProperty("memberNumber", st.where("chamberMembers", x -> Store.num(x, "chamberId") == cid).size());
        it.addProperty("chamberSlogan", Store.str(c, "chamberSlogan"));
        it.addProperty("chamberOffice", Store.str(office, "chamberOfficeName"));
        it.addProperty("chamberOfficeId", Store.num(member, "chamberOfficeId"));
        it.addProperty("foundedTime", Store.num(c, "foundedTime"));
        return it;
    }

    /** An activities object as the app's activity beans (MineActivityBean, PersonalActivityBean, HotActivityBean). */
    static JsonObject activityItem(Backend b, Store st, JsonObject a, long viewerId) {
        long id = Store.num(a, "id");
        JsonObject it = new JsonObject();
        it.addProperty("activityId", id);
        it.addProperty("activityTitle", Store.str(a, "activityTitle"));
        it.addProperty("activityContent", Store.str(a, "activityContent"));
        it.addProperty("activityType", Store.str(a, "activityType"));
        it.addProperty("thumbnail", Store.str(a, "thumbnail"));
        it.addProperty("infoUrl", Store.str(a, "infoUrl").isEmpty() ? b.baseUrl() + "web/activity/detail?id=" + id : Store.str(a, "infoUrl"));
        it.addProperty("activityJoinNumber", st.where("activityParticipants", x -> Store.num(x, "activityId") == id).size());
        it.addProperty("activityStatusStr", "CLOSED".equals(Store.str(a, "status")) ? "已关闭"
                : Store.num(a, "endTime") > 0 && Store.num(a, "endTime") < System.currentTimeMillis() ? "已结束" : "报名中");
        it.addProperty("createBy", Store.num(a, "createBy"));
        it.addProperty("endTime", Store.num(a, "endTime"));
        it.addProperty("isMyActive", Store.num(a, "createBy") == viewerId);
        it.addProperty("myActive", Store.num(a, "createBy") == viewerId);
        return it;
    }

    /** A businessOpportunities object as the app's LatestBusinessChanceBean. */
    static JsonObject opportunityItem(Backend b, Store st, JsonObject o) {
        long id = Store.num(o, "id");
        long by = Store.num(o, "createBy");
        JsonObject it = new JsonObject();
        it.addProperty("opportunityId", id);
        it.addProperty("opportunityTitle", Store.str(o, "opportunityTitle"));
        it.addProperty("opportunityContent", Store.str(o, "opportunityContent"));
        it.addProperty("createTime", Store.num(o, "createTime"));
        it.addProperty("coverPath", Store.str(o, "coverPath"));
        it.addProperty("infoUrl", Store.str(o, "infoUrl").isEmpty() ? b.baseUrl() + "web/business/detail?id=" + id : Store.str(o, "infoUrl"));
        it.addProperty("microSiteUrl", microSiteUrl(b, st, by));
        it.addProperty("readNumberStr", Store.num(o, "readNumber") + "阅读");
        it.addProperty("displayDate", displayDate(Store.num(o, "createTime")));
        it.addProperty("createBy", by);
        return it;
    }

    /** A topics object as the app's TopicBean. */
    static JsonObject topicItem(Store st, JsonObject t) {
        long id = Store.num(t, "id");
        JsonObject it = new JsonObject();
        it.addProperty("topicId", id);
        it.add("photo", photoOf(st.byId("users", Store.num(t, "createBy"))));
        it.addProperty("topicTitle", Store.str(t, "topicTitle"));
        it.addProperty("displayDate", displayDate(Store.num(t, "createTime")));
        it.addProperty("commentNumber", st.where("comments", c -> "TOPIC".equals(Store.str(c, "targetType"))
                && Store.num(c, "targetId") == id).size());
        it.addProperty("createBy", Store.num(t, "createBy"));
        return it;
    }

    private static JsonObject notifyItem(JsonObject n) {
        JsonObject it = new JsonObject();
        it.addProperty("id", Store.num(n, "id"));
        String logo = Store.str(n, "chamberLogo");
        it.add("chamberLogo", logo.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(logo));
        it.addProperty("displayDate", displayDate(Store.num(n, "createTime")));
        it.addProperty("extra", Store.str(n, "extra"));
        it.addProperty("notifyContent", Store.str(n, "notifyContent"));
        it.addProperty("notifyType", Store.str(n, "notifyType"));
        it.addProperty("readStatus", Store.str(n, "readStatus").isEmpty() ? "NO" : Store.str(n, "readStatus"));
        it.addProperty("targetId", Store.num(n, "targetId"));
        it.addProperty("title", Store.str(n, "title"));
        return it;
    }

    /** The URL of the user's micro-site, "" when the user has none. */
    static String microSiteUrl(Backend b, Store st, long userId) {
        return st.first("microSites", x -> Store.num(x, "userId") == userId) == null ? "" : b.baseUrl() + "web/microSite?userId=" + userId;
    }

    static String displayDate(long millis) {
        if (millis <= 0) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(millis));
    }

    /** Newest first by createTime (then by id). */
    static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort((x, y) -> {
            int c = Long.compare(Store.num(y, "createTime"), Store.num(x, "createTime"));
            return c != 0 ? c : Long.compare(Store.num(y, "id"), Store.num(x, "id"));
        });
        return out;
    }

    /** Yuan (a JSON number or string such as 12.5) to cents; 0 when absent or not a number. */
    static long cents(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return new BigDecimal(e.getAsString().trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** Cents to a yuan string with two decimals, e.g. 1250 -> "12.50". */
    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    static void addTransaction(Store st, long userId, String type, String subject, long cents, String channel) {
        JsonObject t = new JsonObject();
        t.addProperty("userId", userId);
        t.addProperty("transactionType", type);
        t.addProperty("transactionSubject", subject);
        t.addProperty("transactionAmount", cents);
        t.addProperty("payChannels", channel);
        t.addProperty("processingStatus", "AGREE");
        t.addProperty("createTime", System.currentTimeMillis());
        st.add("transactions", t);
    }

    /** Splits total cents into n shares of at least one cent: random ("double average") or equal. */
    static List<Long> split(long total, int n, boolean random) {
        List<Long> out = new ArrayList<>();
        if (!random) {
            for (int i = 0; i < n; i++) {
                out.add(total / n + (i < total % n ? 1 : 0));
            }
            return out;
        }
        long left = total;
        for (int i = n; i > 1; i--) {
            long max = Math.max(1, left / i * 2 - 1);
            long s = Math.min(left - (i - 1), 1 + (long) (RANDOM.nextDouble() * max));
            out.add(Math.max(1, s));
            left -= out.get(out.size() - 1);
        }
        out.add(left);
        Collections.shuffle(out, RANDOM);
        return out;
    }

    private static JsonObject receipt(Store st, JsonObject r, long userId) {
        long rid = Store.num(r, "id");
        return st.first("redEnvelopeReceipts", x -> Store.num(x, "redEnvelopeId") == rid && Store.num(x, "userId") == userId);
    }

    private static boolean expired(Store st, JsonObject r) {
        long hours = st.settings().has("redEnvelopeHours") ? st.settings().get("redEnvelopeHours").getAsLong() : 24;
        return System.currentTimeMillis() - Store.num(r, "createTime") > hours * 3600_000L;
    }

    private static JsonObject redUser(JsonObject r, JsonObject u, String action, long cents, long time) {
        JsonObject it = new JsonObject();
        it.addProperty("displayDate", displayDate(time));
        it.addProperty("redEnvelopsType", Store.str(r, "redEnvelopsType"));
        it.addProperty("name", Store.str(u, "name"));
        it.addProperty("createBy", Store.num(u, "id"));
        it.addProperty("redEnvelopsDesc", Store.str(r, "redEnvelopsDesc"));
        it.add("redEnvelopsBalance", new JsonPrimitive(new BigDecimal(yuan(cents))));
        it.addProperty("redEnvelopsAction", action);
        it.addProperty("redEnvelopsNumber", Store.num(r, "size"));
        it.add("photo", photoOf(u));
        return it;
    }

    /** The people linked to a user: friends, and members of the same chambers. */
    private static Set<Long> neighbours(Store st, long userId) {
        Set<Long> out = new LinkedHashSet<>();
        for (JsonObject f : st.where("friends", x -> Store.num(x, "userId") == userId)) {
            out.add(Store.num(f, "friendId"));
        }
        for (JsonObject m : st.where("chamberMembers", x -> Store.num(x, "userId") == userId)) {
            long cid = Store.num(m, "chamberId");
            for (JsonObject o : st.where("chamberMembers", x -> Store.num(x, "chamberId") == cid)) {
                out.add(Store.num(o, "userId"));
            }
        }
        out.remove(userId);
        return out;
    }

    /** The shortest paths (at most maxLinks links, at most maxPaths of them) from one user to another. */
    private static List<List<Long>> shortestPaths(Store st, long from, long to, int maxLinks, int maxPaths) {
        List<List<Long>> found = new ArrayList<>();
        ArrayDeque<List<Long>> queue = new ArrayDeque<>();
        List<Long> start = new ArrayList<>();
        start.add(from);
        queue.add(start);
        Map<Long, Integer> depth = new HashMap<>();
        depth.put(from, 0);
        while (!queue.isEmpty() && found.size() < maxPaths) {
            List<Long> path = queue.poll();
            if (!found.isEmpty() && path.size() >= found.get(0).size()) {
                break;
            }
            if (path.size() > maxLinks) {
                continue;
            }
            for (long n : neighbours(st, path.get(path.size() - 1))) {
                Integer d = depth.get(n);
                if (path.contains(n) || d != null && d < path.size()) {
                    continue;
                }
                depth.put(n, path.size());
                List<Long> next = new ArrayList<>(path);
                next.add(n);
                if (n == to) {
                    found.add(next);
                } else {
                    queue.add(next);
                }
            }
        }
        return found;
    }

    /** What two users have in common: chambers, home town, industry, hobbies. */
    private static List<String> commonGround(Store st, long a, long b) {
        List<String> out = new ArrayList<>();
        JsonObject ua = st.byId("users", a);
        JsonObject ub = st.byId("users", b);
        if (ua == null || ub == null) {
            return out;
        }
        for (JsonObject m : st.where("chamberMembers", x -> Store.num(x, "userId") == a)) {
            if (isMember(st, b, Store.num(m, "chamberId"))) {
                out.add(Store.str(st.byId("chambers", Store.num(m, "chamberId")), "chamberName"));
            }
        }
        if (areFriends(st, a, b)) {
            out.add("好友");
        }
        if (Store.num(ua, "homeCityCode") != 0 && Store.num(ua, "homeCityCode") == Store.num(ub, "homeCityCode")) {
            out.add("同乡");
        }
        for (String t : strings(ua, "tagNames")) {
            if (strings(ub, "tagNames").contains(t)) {
                out.add("同行：" + t);
            }
        }
        for (String h : strings(ua, "hobbys")) {
            if (strings(ub, "hobbys").contains(h)) {
                out.add(h);
            }
        }
        return out;
    }

    /** Compares dotted version names numerically ("1.2.10" > "1.2.9"). */
    static int compareVersions(String x, String y) {
        String[] a = x.split("[.]");
        String[] c = y.split("[.]");
        for (int i = 0; i < Math.max(a.length, c.length); i++) {
            long p = i < a.length && a[i].matches("\\d+") ? Long.parseLong(a[i]) : 0;
            long q = i < c.length && c[i].matches("\\d+") ? Long.parseLong(c[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }
}
