/*
 * Part of the backend stand-in (see Backend): the endpoints of the app's DiscoverService
 * (business chances, information, banners, platform and personal activities, feeds, praise, comments, topics).
 *
 * Collections (seed: seed-discover.json). It reuses those of UserApi with the same fields (infos, activities,
 * businessOpportunities, topics, comments, actionNotifies, users, chamberMembers, industryTags) and adds:
 * advertisings     {id, adPosition (BUSINESS_INFORMATION | BUSINESS_OPPORTUNITY), adTitle, adURL, openType, photoPath, sort}
 * infos            + infoType (NEWS | COURSE | GOVERNMENT, the values the app sends as infoType), infoVideo
 * feeds            {id, createBy, feedType (FEED_NEWS = a dynamic; TOPIC | BUSINESS_OPPORTUNITY | USER_ACTIVITY = a release;
 *                   NEWS | COURSE | GOVERNMENT = a shared infos item), content, picList [urls], relationId
 *                   (the topic, opportunity, activity or info of the other types), createTime}
 * praises          {id, userId, targetType (FEED_NEWS | COMMENT | TOPIC), targetId, createTime}  (one object per like)
 * Picture fields hold either a full URL or a path under this server ("image/x.png"); answers carry full URLs.
 * Releasing a topic, an opportunity or an activity also adds a feed of its type; a feed whose item is gone is not listed.
 * Path ids match digits only, so that the named paths beside them (topicList, myTopicList, allFeed ...) never land there.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

class DiscoverApi {

    private static final long DAY = 24L * 60 * 60 * 1000;

    static void register(Backend b) {
        Store st = b.store();

        // ------------------------------------------------------------------ business chances, banners, information

        b.route("GET", "app/businessOptIndex", req -> {
            long me = viewer(req);
            JsonArray ads = new JsonArray();
            for (JsonObject a : ads(st, "BUSINESS_OPPORTUNITY")) {
                ads.add(bannerItem(b, a));
            }
            JsonArray activities = new JsonArray();
            for (JsonObject a : first(UserApi.newestFirst(st.where("activities",
                    x -> "PLATFORM_ACTIVITY".equals(Store.str(x, "platformType")) && !"CLOSED".equals(Store.str(x, "status")))), 3)) {
                activities.add(activityItem(b, st, a, me));
            }
            JsonArray chances = new JsonArray();
            for (JsonObject o : first(UserApi.newestFirst(st.list("businessOpportunities")), 5)) {
                chances.add(opportunityItem(b, st, o));
            }
            JsonObject data = new JsonObject();
            data.add("advertisingList", ads);
            data.add("platformActivityList", activities);
            data.add("businessOpportunitylist", chances);
            return Backend.ok(data);
        });

        b.route("GET", "app/advertising", req -> {
            String position = req.param("adPosition", "");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : ads(st, position)) {
                items.add(bannerItem(b, a));
            }
            return Backend.ok(pageOrAll(req, items));
        });

        // getBusinessNews (infoType, offset, limit) and getSearchBusinessInfoList (offset, limit, searchWord)
        b.route("GET", "app/information", req -> {
            String type = req.param("infoType", "");
            String word = req.param("searchWord", "").trim();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject i : UserApi.newestFirst(st.where("infos", x -> (type.isEmpty() || type.equals(Store.str(x, "infoType")))
                    && matches(word, x, "infoTitle", "abstractContent", "weMediaName")))) {
                items.add(infoItem(b, i));
            }
            return Backend.ok(pageOrAll(req, items));
        });

        b.route("GET", "app/businessOpportunity/filterBusiness", req -> {
            String word = req.param("searchWord", "").trim();
            String area = req.param("areaCode", "").trim();
            String industry = req.param("industry", "").trim();
            String type = req.param("opportunityType", "").trim();
            long since = since(req.intParam("time", 0));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject o : UserApi.newestFirst(st.where("businessOpportunities",
                    x -> matches(word, x, "opportunityTitle", "opportunityContent")
                            && inArea(area, Store.str(x, "cityCode"))
                            && inIndustry(st, industry, x)
                            && (type.isEmpty() || type.equals(Store.str(x, "businessType")))
                            && Store.num(x, "createTime") >= since))) {
                items.add(opportunityItem(b, st, o));
            }
            return Backend.ok(req.page(items));
        });

        b.route("POST", "app/businessOpportunity", req -> {
            long me = req.userId();
            JsonObject r = req.obj();
            String title = UserApi.field(r, "opportunityTitle").trim();
            String content = UserApi.field(r, "opportunityContent").trim();
            String type = UserApi.field(r, "opportunityType");
            String area = UserApi.field(r, "areaCode").trim();
            if (title.isEmpty() || content.isEmpty()) {
                return Backend.fail("400", "商机标题和内容不能为空");
            }
            if (!type.equals("PRODUCT") && !type.equals("SERVICES") && !type.equals("DEMAND")) {
                return Backend.fail("400", "请选择商机类型");
            }
            if (!area.matches("[1-9][0-9]{0,11}")) {
                return Backend.fail("400", "请选择所在地");
            }
            JsonObject o = new JsonObject();
            o.addProperty("createBy", me);
            o.addProperty("businessType", type);
            o.addProperty("opportunityTitle", title);
            o.addProperty("opportunityContent", content);
            o.addProperty("coverPath", UserApi.field(r, "coverPath"));
            o.add("picList", UserApi.arr(r, "picList"));
            o.addProperty("cityCode", Long.parseLong(area));
            o.add("tagNames", UserApi.arr(r, "tagNames"));
            o.addProperty("readNumber", 0);
            o.addProperty("createTime", System.currentTimeMillis());
            st.add("businessOpportunities", o);
            addFeed(st, me, "BUSINESS_OPPORTUNITY", Store.num(o, "id"));
            JsonObject data = new JsonObject();
            data.addProperty("opportunityId", Store.num(o, "id"));
            return Backend.ok(data);
        });

        b.route("DELETE", "app/businessOpportunity/(?<id>[0-9]+)", req -> {
            long me = req.userId();
            long id = req.varLong("id");
            JsonObject o = st.byId("businessOpportunities", id);
            if (o == null) {
                return Backend.fail("404", "商机不存在");
            }
            if (Store.num(o, "createBy") != me) {
                return Backend.fail("403", "只能删除自己发布的商机");
            }
            st.remove("businessOpportunities", x -> Store.num(x, "id") == id);
            removeFeeds(st, "BUSINESS_OPPORTUNITY", id);
            return Backend.ok(null);
        });

        // ------------------------------------------------------------------ activities

        b.route("GET", "app/platformActivity/platformActive", req -> {
            long me = viewer(req);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : UserApi.newestFirst(st.where("activities", x -> "PLATFORM_ACTIVITY".equals(Store.str(x, "platformType"))))) {
                items.add(activityItem(b, st, a, me));
            }
            return Backend.ok(req.page(items));
        });

        b.route("GET", "app/userActivity/searchUserActive", req -> {
            long me = viewer(req);
            String word = req.param("searchWord", "").trim();
            String type = req.param("activityType", "").trim();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : UserApi.newestFirst(st.where("activities", x -> "PERSONAL_ACTIVITY".equals(Store.str(x, "platformType"))
                    && (type.isEmpty() || type.equals(Store.str(x, "activityType")))
                    && matches(word, x, "activityTitle", "activityContent", "activityAddress")))) {
                items.add(activityItem(b, st, a, me));
            }
            return Backend.ok(req.page(items));
        });

        b.route("POST", "app/userActivity", req -> {
            long me = req.userId();
            JsonObject r = req.obj();
            String title = UserApi.field(r, "activityTitle").trim();
            String content = UserApi.field(r, "activityContent").trim();
            String type = UserApi.field(r, "activityType");
            long endTime = time(UserApi.field(r, "endTime"));
            if (title.isEmpty() || content.isEmpty()) {
                return Backend.fail("400", "活动标题和内容不能为空");
            }
            if (!type.equals("BUSINESS") && !type.equals("LIFE")) {
                return Backend.fail("400", "请选择活动类型");
            }
            if (endTime <= 0) {
                return Backend.fail("400", "请选择活动时间");
            }
            String number = UserApi.field(r, "activityNumber");
            JsonObject a = new JsonObject();
            a.addProperty("platformType", "PERSONAL_ACTIVITY");
            a.addProperty("createBy", me);
            a.addProperty("activityTitle", title);
            a.addProperty("activityContent", content);
            a.addProperty("activityType", type);
            a.addProperty("thumbnail", UserApi.field(r, "thumbnail"));
            a.addProperty("activityAddress", UserApi.field(r, "activityAddress"));
            a.addProperty("activityTime", endTime);
            a.addProperty("endTime", endTime);
            a.addProperty("activityNumber", number.matches("\\d{1,9}") ? Long.parseLong(number) : 0);
            a.add("picList", UserApi.arr(r, "picList"));
            a.addProperty("status", "OPEN");
            a.addProperty("createTime", System.currentTimeMillis());
            st.add("activities", a);
            addFeed(st, me, "USER_ACTIVITY", Store.num(a, "id"));
            JsonObject data = new JsonObject();
            data.addProperty("activityId", Store.num(a, "id"));
            return Backend.ok(data);
        });

        // ------------------------------------------------------------------ feeds (dynamics)

        b.route("GET", "app/feed/allFeed", req -> {
            long me = viewer(req);
            return Backend.ok(req.page(feedItems(b, st, x -> true, me)));
        });

        b.route("GET", "app/feed/myFeed", req -> {
            long me = req.userId();
            return Backend.ok(req.page(feedItems(b, st, x -> Store.num(x, "createBy") == me, me)));
        });

        b.route("GET", "app/feed/userFeed", req -> {
            long me = viewer(req);
            long uid = req.longParam("userId", me);
            return Backend.ok(req.page(feedItems(b, st, x -> Store.num(x, "createBy") == uid, me)));
        });

        b.route("GET", "app/feed/chamberMemberFeed", req -> {
            long me = req.userId();
            long chamberId = req.longParam("chamberId", -1);
            if (!UserApi.isMember(st, me, chamberId)) {
                return Backend.fail("403", "您已不在该商会");
            }
            return Backend.ok(req.page(feedItems(b, st, x -> UserApi.isMember(st, Store.num(x, "createBy"), chamberId), me)));
        });

        b.route("POST", "app/feed", req -> {
            long me = req.userId();
            JsonObject r = req.obj();
            String content = UserApi.field(r, "content").trim();
            JsonArray pics = UserApi.arr(r, "picList");
            if (content.isEmpty() && pics.size() == 0) {
                return Backend.fail("400", "动态内容不能为空");
            }
            JsonObject f = new JsonObject();
            f.addProperty("createBy", me);
            f.addProperty("feedType", "FEED_NEWS");
            f.addProperty("content", content);
            f.add("picList", pics);
            f.addProperty("relationId", 0);
            f.addProperty("createTime", System.currentTimeMillis());
            st.add("feeds", f);
            return Backend.ok(null);
        });

        b.route("DELETE", "app/feed/(?<id>[0-9]+)", req -> {
            long me = req.userId();
            long id = req.varLong("id");
            JsonObject f = st.byId("feeds", id);
            if (f == null) {
                return Backend.fail("404", "动态不存在");
            }
            if (Store.num(f, "createBy") != me) {
                return Backend.fail("403", "只能删除自己发布的动态");
            }
            st.remove("feeds", x -> Store.num(x, "id") == id);
            removeComments(st, "FEED_NEWS", id);
            st.remove("praises", x -> "FEED_NEWS".equals(Store.str(x, "targetType")) && Store.num(x, "targetId") == id);
            return Backend.ok(null);
        });

        // ------------------------------------------------------------------ praise and comments

        b.route("POST", "app/opt/praise", req -> {
            long me = req.userId();
            JsonObject r = req.obj();
            String type = UserApi.field(r, "relationType");
            String idText = UserApi.field(r, "relationId");
            if (!idText.matches("\\d{1,15}")) {
                return Backend.fail("400", "点赞对象不能为空");
            }
            long id = Long.parseLong(idText);
            String collection = "COMMENT".equals(type) ? "comments" : "FEED_NEWS".equals(type) ? "feeds"
                    : "TOPIC".equals(type) ? "topics" : null;
            if (collection == null || st.byId(collection, id) == null) {
                return Backend.fail("404", "点赞的内容不存在");
            }
            Predicate<JsonObject> mine = x -> Store.num(x, "userId") == me && type.equals(Store.str(x, "targetType"))
                    && Store.num(x, "targetId") == id;
            boolean praised = st.first("praises", mine) == null;
            if (praised) {
                JsonObject p = new JsonObject();
                p.addProperty("userId", me);
                p.addProperty("targetType", type);
                p.addProperty("targetId", id);
                p.addProperty("createTime", System.currentTimeMillis());
                st.add("praises", p);
            } else {
                st.remove("praises", mine);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("praise", praised);
            data.put("praiseNumber", praiseCount(st, type, id));
            return Backend.ok(data);
        });

        // getDiscoverPulseComment (page) and getTopicCommentList (offset): req.page takes either
        b.route("GET", "app/appEComment/selectComment", req -> {
            long me = viewer(req);
            long id = req.longParam("relationId", 0);
            String type = req.param("relationType", "");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : UserApi.newestFirst(st.where("comments", x -> Store.num(x, "targetId") == id
                    && (type.isEmpty() || type.equals(Store.str(x, "targetType")))))) {
                items.add(commentItem(b, st, c, me));
            }
            return Backend.ok(req.page(items));
        });

        b.route("POST", "app/appEComment", req -> {
            long me = req.userId();
            JsonObject r = req.obj();
            String content = UserApi.field(r, "comment").trim();
            String type = UserApi.field(r, "relationType");
            String idText = UserApi.field(r, "relationId");
            if (content.isEmpty()) {
                return Backend.fail("400", "评论内容不能为空");
            }
            JsonObject target = !idText.matches("\\d{1,15}") ? null
                    : "TOPIC".equals(type) ? st.byId("topics", Long.parseLong(idText))
                    : "FEED_NEWS".equals(type) ? st.byId("feeds", Long.parseLong(idText)) : null;
            if (target == null) {
                return Backend.fail("404", "评论的内容不存在");
            }
            long id = Long.parseLong(idText);
            long now = System.currentTimeMillis();
            JsonObject c = new JsonObject();
            c.addProperty("createBy", me);
            c.addProperty("content", content);
            c.addProperty("targetType", type);
            c.addProperty("targetId", id);
            c.addProperty("createTime", now);
            st.add("comments", c);
            long owner = Store.num(target, "createBy");
            if (owner != me) {
                JsonObject n = new JsonObject();
                n.addProperty("userId", owner);
                n.addProperty("createBy", me);
                n.addProperty("content", content);
                n.addProperty("relationTitle", "TOPIC".equals(type) ? Store.str(target, "topicTitle") : Store.str(target, "content"));
                n.addProperty("targetId", id);
                n.addProperty("targetType", type);
                n.addProperty("createTime", now);
                st.add("actionNotifies", n);
            }
            return Backend.ok(null);
        });

        // ------------------------------------------------------------------ topics

        b.route("GET", "app/appETopic/topicList", req -> {
            String word = req.param("searchWord", "").trim();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : UserApi.newestFirst(st.where("topics", x -> matches(word, x, "topicTitle", "topicContent")))) {
                items.add(topicItem(b, st, t));
            }
            return Backend.ok(req.page(items));
        });

        b.route("GET", "app/appETopic/(?<id>[0-9]+)", req -> {
            JsonObject t = st.byId("topics", req.varLong("id"));
            if (t == null) {
                return Backend.fail("404", "话题不存在");
            }
            long id = Store.num(t, "id");
            JsonObject u = st.byId("users", Store.num(t, "createBy"));
            JsonObject data = new JsonObject();
            data.addProperty("topicId", id);
            data.addProperty("createBy", Store.num(t, "createBy"));
            data.addProperty("authCheck", authCheck(u));
            data.addProperty("commentNumber", commentCount(st, "TOPIC", id));
            data.addProperty("company", Store.str(u, "company"));
            data.addProperty("displayDate", UserApi.displayDate(Store.num(t, "createTime")));
            data.addProperty("jobTitle", Store.str(u, "jobTitle"));
            data.addProperty("name", Store.str(u, "name"));
            data.add("photo", photo(b, u));
            data.addProperty("topicContent", Store.str(t, "topicContent"));
            data.addProperty("topicTitle", Store.str(t, "topicTitle"));
            return Backend.ok(data);
        });

        b.route("POST", "app/appETopic", req -> {
            long me = req.userId();
            JsonObject r = req.obj();
            String title = UserApi.field(r, "topicTitle").trim();
            String content = UserApi.field(r, "topicContent").trim();
            if (title.isEmpty() || content.isEmpty()) {
                return Backend.fail("400", "话题标题和内容不能为空");
            }
            JsonObject t = new JsonObject();
            t.addProperty("createBy", me);
            t.addProperty("topicTitle", title);
            t.addProperty("topicContent", content);
            t.addProperty("createTime", System.currentTimeMillis());
            st.add("topics", t);
            addFeed(st, me, "TOPIC", Store.num(t, "id"));
            return Backend.ok(null);
        });

        b.route("DELETE", "app/appETopic/(?<id>[0-9]+)", req -> {
            long me = req.userId();
            long id = req.varLong("id");
            JsonObject t = st.byId("topics", id);
            if (t == null) {
                return Backend.fail("404", "话题不存在");
            }
            if (Store.num(t, "createBy") != me) {
                return Backend.fail("403", "只能删除自己发布的话题");
            }
            st.remove("topics", x -> Store.num(x, "id") == id);
            removeComments(st, "TOPIC", id);
            st.remove("praises", x -> "TOPIC".equals(Store.str(x, "targetType")) && Store.num(x, "targetId") == id);
            removeFeeds(st, "TOPIC", id);
            return Backend.ok(null);
        });
    }

    // ---------------------------------------------------------------------------------------- helpers

    /** The caller's user id, or 0 when the request carries no session (lists anyone may read). */
    private static long viewer(Backend.Req req) {
        try {
            return req.userId();
        } catch (Backend.Unauthorized e) {
            return 0;
        }
    }

    /** Paged when the request pages (offset, page or limit), else the whole list as {items, total}. */
    private static Map<String, Object> pageOrAll(Backend.Req req, List<?> all) {
        if (req.param("offset") == null && req.param("page") == null && req.param("limit") == null) {
            return Backend.page(all, 0, 0);
        }
        return req.page(all);
    }

    /** A time as the app sends it: epoch milliseconds, or a "yyyy-MM-dd" date; 0 when neither. */
    private static long time(String text) {
        if (text.matches("\\d{1,15}")) {
            return Long.parseLong(text);
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static List<JsonObject> first(List<JsonObject> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    /** True when the word is empty or one of the fields contains it (case-insensitive). */
    private static boolean matches(String word, JsonObject o, String... fields) {
        if (word.isEmpty()) {
            return true;
        }
        String w = word.toLowerCase();
        for (String f : fields) {
            if (Store.str(o, f).toLowerCase().contains(w)) {
                return true;
            }
        }
        return false;
    }

    /** Division codes (GB/T 2260): a province code (..0000) takes its cities, a city code (....00) its districts. */
    private static boolean inArea(String area, String code) {
        if (area.isEmpty()) {
            return true;
        }
        if (code.isEmpty()) {
            return false;
        }
        if (area.equals(code)) {
            return true;
        }
        if (area.length() == 6 && code.length() == 6) {
            if (area.endsWith("0000")) {
                return code.startsWith(area.substring(0, 2));
            }
            if (area.endsWith("00")) {
                return code.startsWith(area.substring(0, 4));
            }
        }
        return false;
    }

    /** The industry is a level-1 or level-2 tag name: an opportunity's tags or their level-1 parents must hold it. */
    private static boolean inIndustry(Store st, String industry, JsonObject o) {
        if (industry.isEmpty()) {
            return true;
        }
        for (String tag : UserApi.strings(o, "tagNames")) {
            if (industry.equals(tag)) {
                return true;
            }
            JsonObject t = st.first("industryTags", x -> tag.equals(Store.str(x, "tagName")) && Store.num(x, "parentId") != 0);
            JsonObject parent = t == null ? null : st.byId("industryTags", Store.num(t, "parentId"));
            if (parent != null && industry.equals(Store.str(parent, "tagName"))) {
                return true;
            }
        }
        return false;
    }

    /** The time filter of the business search: 1 a week, 2 a month, 3 three months, else no limit. */
    private static long since(int time) {
        long now = System.currentTimeMillis();
        switch (time) {
            case 1:
                return now - 7 * DAY;
            case 2:
                return now - 30 * DAY;
            case 3:
                return now - 90 * DAY;
            default:
                return Long.MIN_VALUE;
        }
    }

    private static List<JsonObject> ads(Store st, String position) {
        List<JsonObject> list = st.where("advertisings", x -> position.isEmpty() || position.equals(Store.str(x, "adPosition")));
        list.sort((x, y) -> Long.compare(Store.num(x, "sort"), Store.num(y, "sort")));
        return list;
    }

    /** A picture field as a full URL: paths of this server get its base URL; "" stays "". */
    static String url(Backend b, String path) {
        if (path == null || path.isEmpty() || path.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
            return path == null ? "" : path;
        }
        return b.baseUrl() + path.replaceAll("^/+", "");
    }

    private static JsonElement photo(Backend b, JsonObject u) {
        JsonElement p = UserApi.photoOf(u);
        return p.isJsonNull() ? p : new JsonPrimitive(url(b, p.getAsString()));
    }

    private static JsonArray urls(Backend b, JsonArray pics) {
        JsonArray out = new JsonArray();
        for (JsonElement e : pics) {
            out.add(url(b, e.getAsString()));
        }
        return out;
    }

    private static String authCheck(JsonObject u) {
        String a = Store.str(u, "authCheck");
        return a.isEmpty() ? "NO_SUBMIT" : a;
    }

    private static JsonObject bannerItem(Backend b, JsonObject a) {
        JsonObject it = new JsonObject();
        it.addProperty("adTitle", Store.str(a, "adTitle"));
        it.addProperty("adURL", Store.str(a, "adURL"));
        it.addProperty("openType", Store.str(a, "openType"));
        it.addProperty("photoPath", url(b, Store.str(a, "photoPath")));
        return it;
    }

    private static String infoTypeText(JsonObject i) {
        if (!Store.str(i, "infoTypeText").isEmpty()) {
            return Store.str(i, "infoTypeText");
        }
        switch (Store.str(i, "infoType")) {
            case "COURSE":
                return "课程";
            case "GOVERNMENT":
                return "政策";
            default:
                return "要闻";
        }
    }

    /** The page of an infos item; it carries a query, since the app appends "&token=..." to it. */
    private static String infoUrl(Backend b, JsonObject i) {
        String u = Store.str(i, "infoUrl");
        return u.isEmpty() ? b.baseUrl() + "web/information/detail?id=" + Store.num(i, "id") : url(b, u);
    }

    /** An infos object as the app's DiscoverNewsBean. */
    private static JsonObject infoItem(Backend b, JsonObject i) {
        JsonObject it = new JsonObject();
        it.addProperty("infoId", Store.num(i, "id"));
        it.addProperty("infoTitle", Store.str(i, "infoTitle"));
        it.addProperty("readNumber", Store.num(i, "readNumber"));
        it.addProperty("coverPath", url(b, Store.str(i, "coverPath")));
        it.addProperty("createTime", Store.num(i, "createTime"));
        it.addProperty("createTimeStr", UserApi.displayDate(Store.num(i, "createTime")));
        it.addProperty("infoVideo", Store.str(i, "infoVideo"));
        it.addProperty("infoUrl", infoUrl(b, i));
        it.addProperty("readNumberStr", Store.num(i, "readNumber") + "阅读");
        it.addProperty("weMediaName", Store.str(i, "weMediaName"));
        it.addProperty("infoTypeText", infoTypeText(i));
        return it;
    }

    /** UserApi's activity item with its picture as a full URL; without a session nothing is the caller's own. */
    private static JsonObject activityItem(Backend b, Store st, JsonObject a, long viewerId) {
        JsonObject it = UserApi.activityItem(b, st, a, viewerId);
        it.addProperty("thumbnail", url(b, Store.str(a, "thumbnail")));
        boolean mine = viewerId != 0 && Store.num(a, "createBy") == viewerId;
        it.addProperty("isMyActive", mine);
        it.addProperty("myActive", mine);
        return it;
    }

    /** UserApi's opportunity item with its picture as a full URL. */
    private static JsonObject opportunityItem(Backend b, Store st, JsonObject o) {
        JsonObject it = UserApi.opportunityItem(b, st, o);
        it.addProperty("coverPath", url(b, Store.str(o, "coverPath")));
        return it;
    }

    /** UserApi's topic item with the author's photo as a full URL. */
    private static JsonObject topicItem(Backend b, Store st, JsonObject t) {
        JsonObject it = UserApi.topicItem(st, t);
        it.add("photo", photo(b, st.byId("users", Store.num(t, "createBy"))));
        return it;
    }

    private static int commentCount(Store st, String type, long id) {
        return st.where("comments", c -> type.equals(Store.str(c, "targetType")) && Store.num(c, "targetId") == id).size();
    }

    private static int praiseCount(Store st, String type, long id) {
        return st.where("praises", p -> type.equals(Store.str(p, "targetType")) && Store.num(p, "targetId") == id).size();
    }

    private static boolean praised(Store st, String type, long id, long userId) {
        return userId != 0 && st.first("praises", p -> Store.num(p, "userId") == userId && type.equals(Store.str(p, "targetType"))
                && Store.num(p, "targetId") == id) != null;
    }

    private static void addFeed(Store st, long userId, String type, long relationId) {
        JsonObject f = new JsonObject();
        f.addProperty("createBy", userId);
        f.addProperty("feedType", type);
        f.addProperty("content", "");
        f.add("picList", new JsonArray());
        f.addProperty("relationId", relationId);
        f.addProperty("createTime", System.currentTimeMillis());
        st.add("feeds", f);
    }

    private static void removeFeeds(Store st, String type, long relationId) {
        for (JsonObject f : st.where("feeds", x -> type.equals(Store.str(x, "feedType")) && Store.num(x, "relationId") == relationId)) {
            long id = Store.num(f, "id");
            removeComments(st, "FEED_NEWS", id);
            st.remove("praises", x -> "FEED_NEWS".equals(Store.str(x, "targetType")) && Store.num(x, "targetId") == id);
            st.remove("feeds", x -> Store.num(x, "id") == id);
        }
    }

    private static void removeComments(Store st, String type, long id) {
        for (JsonObject c : st.where("comments", x -> type.equals(Store.str(x, "targetType")) && Store.num(x, "targetId") == id)) {
            long cid = Store.num(c, "id");
            st.remove("praises", x -> "COMMENT".equals(Store.str(x, "targetType")) && Store.num(x, "targetId") == cid);
        }
        st.remove("comments", x -> type.equals(Store.str(x, "targetType")) && Store.num(x, "targetId") == id);
    }

    /** The feeds that pass the test, newest first, as the app's DiscoverPulseDetailBean (feeds whose item is gone are left out). */
    static List<JsonObject> feedItems(Backend b, Store st, Predicate<JsonObject> test, long viewerId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject f : UserApi.newestFirst(st.where("feeds", test))) {
            JsonObject it = feedItem(b, st, f, viewerId);
            if (it != null) {
                items.add(it);
            }
        }
        return items;
    }

    /** A feeds object as the app's DiscoverPulseDetailBean, or null when the item it points to is gone. */
    static JsonObject feedItem(Backend b, Store st, JsonObject f, long viewerId) {
        long id = Store.num(f, "id");
        String type = Store.str(f, "feedType");
        long rel = Store.num(f, "relationId");
        String title = "";
        String thumbnail = "";
        String content = Store.str(f, "content");
        String infoUrl = "";
        switch (type) {
            case "FEED_NEWS":
                break;
            case "TOPIC": {
                JsonObject t = st.byId("topics", rel);
                if (t == null) {
                    return null;
                }
                title = Store.str(t, "topicTitle");
                content = Store.str(t, "topicContent");
                thumbnail = url(b, Store.str(st.byId("users", Store.num(t, "createBy")), "photo"));
                break;
            }
            case "BUSINESS_OPPORTUNITY": {
                JsonObject o = st.byId("businessOpportunities", rel);
                if (o == null) {
                    return null;
                }
                JsonObject it = opportunityItem(b, st, o);
                title = Store.str(it, "opportunityTitle");
                content = Store.str(it, "opportunityContent");
                thumbnail = Store.str(it, "coverPath");
                infoUrl = Store.str(it, "infoUrl");
                break;
            }
            case "USER_ACTIVITY":
            case "PLATFORM_ACTIVITY":
            case "CHAMBER_ACTIVITY": {
                JsonObject a = st.byId("activities", rel);
                if (a == null) {
                    return null;
                }
                JsonObject it = activityItem(b, st, a, viewerId);
                title = Store.str(it, "activityTitle");
                content = Store.str(it, "activityContent");
                thumbnail = Store.str(it, "thumbnail");
                infoUrl = Store.str(it, "infoUrl");
                break;
            }
            default: {
                // NEWS, COURSE, GOVERNMENT: a shared infos item
                JsonObject i = st.byId("infos", rel);
                if (i == null) {
                    return null;
                }
                title = Store.str(i, "infoTitle");
                content = Store.str(i, "abstractContent");
                thumbnail = url(b, Store.str(i, "coverPath"));
                infoUrl = infoUrl(b, i);
                break;
            }
        }
        JsonObject u = st.byId("users", Store.num(f, "createBy"));
        JsonObject it = new JsonObject();
        it.addProperty("feedId", id);
        it.addProperty("feedType", type);
        it.addProperty("createBy", Store.num(f, "createBy"));
        it.addProperty("name", Store.str(u, "name"));
        it.add("photo", photo(b, u));
        it.addProperty("company", Store.str(u, "company"));
        it.addProperty("jobTitle", Store.str(u, "jobTitle"));
        it.addProperty("displayDate", UserApi.displayDate(Store.num(f, "createTime")));
        it.addProperty("content", content);
        it.add("picList", urls(b, UserApi.arr(f, "picList")));
        it.addProperty("relationId", rel);
        it.addProperty("title", title);
        it.addProperty("thumbnail", thumbnail);
        it.addProperty("infoUrl", infoUrl);
        it.addProperty("commentNumber", commentCount(st, "FEED_NEWS", id));
        it.addProperty("praiseNumber", praiseCount(st, "FEED_NEWS", id));
        it.addProperty("praise", praised(st, "FEED_NEWS", id, viewerId));
        return it;
    }

    /** A comments object as the app's DiscoverPulseCommentListBean. */
    private static JsonObject commentItem(Backend b, Store st, JsonObject c, long viewerId) {
        long id = Store.num(c, "id");
        JsonObject u = st.byId("users", Store.num(c, "createBy"));
        JsonObject it = new JsonObject();
        it.addProperty("commentId", id);
        it.addProperty("comment", Store.str(c, "content"));
        it.addProperty("createBy", Store.num(c, "createBy"));
        it.addProperty("name", Store.str(u, "name"));
        it.add("photo", photo(b, u));
        it.addProperty("authCheck", authCheck(u));
        it.addProperty("displayDate", UserApi.displayDate(Store.num(c, "createTime")));
        it.addProperty("praiseNumber", praiseCount(st, "COMMENT", id));
        it.addProperty("praise", praised(st, "COMMENT", id, viewerId));
        return it;
    }
}
