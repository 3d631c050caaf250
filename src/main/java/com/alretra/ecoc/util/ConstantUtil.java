/*
 * Collects the app's shared string constants, plus one boolean flag, as static fields in a class
 * with no methods; nothing is computed, and callers read the fields directly. Lowercase values
 * such as "commerce_id" are used as names, uppercase values such as "DEMAND" or "CHECK_PASS" are
 * codes compared with other strings, and a few hold Chinese display text. Some fields are final
 * and others are not, so the non-final ones can be reassigned by any code, and the new value is
 * shared by the whole process.
 */
package com.alretra.ecoc.util;

public class ConstantUtil {

    public static final String COMMERCE_ID = "commerce_id";//商会id
    public static final String COMMERCE_WEB_TITLE = "commerce_web_title";//商会官网title
    public static final String COMMERCE_WEB_URL = "commerce_web_url";//商会官网url
    public static final String COMMERCE_NEWS_ID = "commerce_news_id";//商会新闻id

    /**
     * These fields are not final, so they are not compile-time constants: they cannot be used as
     * switch case labels, and a reassignment anywhere changes the value for every reader.
     */
    public static String IS_FIRST_LOGIN = "is_first_login"; // 判断第一次登陆
    public static String LAST_MAIN_COMMERCE_ID = "last_main_commerce_id"; // 上一次的主商会ID
    public static String USER_PHONE_NUMBER = "user_phone_number"; // 保存用户登录时的手机号
    public static String USER_PSW = "user_psw"; // 保存用户登录时的密码
    public static final String USER_NAME = "user_name";  //保存用户名字

    /**
     * Relationship codes. The value GOOD_AND_BUSI stands for both of the first two relations at
     * once, so a check for either single relation must also accept it.
     */
    public static final String RELATION_BUSI_FRIEND = "BUSI_FRIEND";  //商务伙伴
    public static final String RELATION_GOOD_FRIEND = "GOOD_FRIEND"; //好友
    public static final String RELATION_MYSELF = "MYSELF";  //自己
    public static final String RELATION_NO_RELATION = "NO_RELATION"; // 无关系
    public static final String RELATION_GOOD_AND_BUSI = "GOOD_AND_BUSI";  // 商务好友：既是商务伙伴又是好友


    public static final String TOKEN = "token"; //用户token
    public static String USER_ID = "user_id"; //用户ID
    public static final String USER_INFO = "user_info"; //用户信息

    /**
     * Holds the single Chinese currency unit character for yuan, not a code.
     */
    public static final String RMB = "元";
    /**
     * The value strings differ from the constant names; for example, BUSINESS_SERVICE holds the
     * plural "SERVICES". Comparisons must therefore use these fields rather than text built from
     * the names.
     */
    public static final String BUSINESS_DEMAND = "DEMAND";//商务投标
    public static final String BUSINESS_PRODUCT = "PRODUCT";//产品商品
    public static final String BUSINESS_SERVICE = "SERVICES";//服务商品

    public static final String BUSINESS_ID = "business_id";
    public static final String BUSINESS_INFO_TYPE = "business_info_type"; // 发布需求的模块 商务合作/产品商品/服务商品

    /**
     * PULSE_TYPE is a lowercase name, while the PLUSE_ fields below are the uppercase codes.
     * PLUSE_CHAMBER_ACTIVITY and PLUSE_PLATFORM_ACTIVITY hold the same strings as
     * MINE_COMMERCE_ACTIVITY and MINE_PLATFORM_ACTIVITY, so equals() cannot tell them apart.
     */
    public static final String PULSE_TYPE = "pulse_type";// 脉搏页面点击的type
    public static final String PLUSE_NEWS = "NEWS";//商会对会员新闻
    public static final String PLUSE_SURVEY = "SURVEY";//商会问卷调查
    public static final String PLUSE_COURSE = "COURSE";//商会课程讲座
    public static final String PLUSE_CHAMBER_ACTIVITY = "CHAMBER_ACTIVITY";//商会活动
    public static final String PLUSE_PLATFORM_ACTIVITY = "PLATFORM_ACTIVITY";//平台活动
    public static final String PLUSE_GOVERNMENT = "GOVERNMENT";//政务信息
    public static final String PLUSE_FINANCIAL_REPORTS = "FINANCIAL_REPORTS";//财务报表
    public static final String PLUSE_BUSINESS_OPPORTUNITY = "BUSINESS_OPPORTUNITY";//商务投标信息
    public static final String PLUSE_FEED_NEWS = "FEED_NEWS";//人脉动批
    public static final String PLUSE_USER_ACTIVITY = "USER_ACTIVITY";//个人活动
    public static final String PLUSE_TOPIC = "TOPIC";//脉搏话题
    public static final String PLUSE_COMMENT = "COMMENT";//评论


    public static final String ACTIVITY_URL = "activity_url";//活动地址
    public static final String ACTIVITY_ID = "activity_id";//活动ID
    public static final String AUTHENTIC_CHECK="authentic_check";//ID认证

    /**
     * ACTIVITY_COMMERCE holds "BUSINESS", not "COMMERCE", so code must compare against the field
     * and not against its name.
     */
    public static final String ACTIVITY_COMMERCE = "BUSINESS";//商会活动
    public static final String ACTIVITY_LIFE = "LIFE";//生活活动
    public static final String ACTIVITY_TYPE="activity_type";//活动分类
    public static final String DETAIL_POLICY = "policy_detail";//政策信息的详情
    public static final String DETAIL_BUSINESS = "business_detail";//商务投标信息的详情
    public static final String DETAIL_ACTIVITY = "activity_detail";//活动的详情

    /**
     * String comparison is exact, so these status codes must be kept character for character.
     */
    public static final String FAITH_NO_JOIN = "NO_JOIN";//守信----未参与
    public static final String FAITH_NO_SUBMIT = "NO_SUBMIT";//守信----未提交
    public static final String FAITH_WAIT_FOR_CHECKINIG = "WAIT_FOR_CHECKINIG";//守信----待审核
    public static final String FAITH_CHECK_NOT_PASS = "CHECK_NOT_PASS";//守信----审核拒绝
    public static final String FAITH_CHECK_PASS = "CHECK_PASS";//守信----审核通过

    /**
     * A mutable, process-wide flag that starts false and stays false until some code sets it. It
     * is the only non-String field here.
     */
    public static boolean IS_CHAMBER = false;//是否是商会会员
    public static final String CHAMBER = "CHAMBER";//商会会员
    public static final String PERSONAL_NAME = "personal_name";//个体名称
    public static final String PERSONAL_ID = "personal_id";//个体ID
    public static final String COMMERCE_URL = "commerce_url";
    public static final String COMMERCE_TIME = "commerce_time";
    /**
     * Unlike its neighbours, this value is the bare "title" with no commerce_ prefix.
     */
    public static final String COMMERCE_TITLE = "title";//商会名称
    public static final String COMMERCE_SLOGAN = "commerce_slogan";//商会口号
    public static final String COMMERCE_LOGO = "commerce_logo";//商会头像
    public static final String COMMERCE_MEMBER = "commerce_member";//商会会长
    /**
     * These values are mixed case, such as "Councillor", so comparisons are case-sensitive against
     * exactly this spelling.
     */
    public static final String COUNCILLOR = "Councillor";//理事
    public static final String SENIORBUSINESSCONTACTS = "SeniorBusinessContacts";//高级商务联系人
    public static final String BUSINESSCONTACTS = "BusinessContacts";//商务联系人
    public static final String SAMEHOMECOUNTY = "SameHomeCounty";//同乡
    public static final String SAMEINDUSTRY = "SameIndustry";//同行

    public static final String MINE_PRIVATE_ACTIVITY = "PERSONAL_ACTIVITY";//个人活动
    public static final String MINE_COMMERCE_ACTIVITY = "CHAMBER_ACTIVITY";//商会活动
    public static final String MINE_PLATFORM_ACTIVITY = "PLATFORM_ACTIVITY";//平台活动
    public static final String MINE_INFO = "mine_info";//发布成功传值

    public static final String AD_BUSINESS_MSG = "BUSINESS_INFORMATION";//广告商务——商务投标信息

    /**
     * These hold Chinese display text for the same status names as the FAITH_ codes above. For
     * example, FAITH_CHECK_PASS holds the code "CHECK_PASS", while CHECK_PASS holds the text 审核通过.
     */
    public static final String CHECK_PASS = "审核通过";
    public static final String CHECK_NOT_PASS = "审核拒绝";
    public static final String NO_JOIN = "未参加";
    public static final String NO_SUBMIT = "未提交";
    public static final String WAIT_FOR_CHECKINIG = "待审核";

    public static final String WEBSITE_TYPE = "website_type";//官网类型
    public static final String COMMERCE_NOTICE = "commerce_notice";//商会公告

    //环信消息类型
    public static String NOTIFY_TYPE = "notifyType";
    /**
     * Record type codes; like the other fields in this block, they are not final.
     */
    public static String RECORD_RECHARGE = "ACCOUNT_RECHARGE"; //充值到账
    public static String RECORD_SEND_RED_ENVELOPE  = "SEND_RED_ENVELOPE"; //发出红包
    public static String RECORD_PICK_RED_ENVELOPE  = "PICK_RED_ENVELOPE";//领取红包
    public static String RECORD_WITHDRAW  = "WITHDRAW"; // 提现
    public static String RECORD_JOIN_MEMBER  = "JOIN_MEMBER"; //升级会员费用
    public static String RECORD_RED_ENVELOPE_RETURN  = "RED_ENVELOPE_RETURN"; //红包退款


    public static String RED_PACKET_SEND = "SEND";
    public static String RED_PACKET_RECEIVE = "RECEIVE";

    /**
     * These three hold the same strings as RED_PACKET_ONE_WAY, RED_PACKET_GROUP_RANDOM and
     * RED_PACKET_GROUP_DIVIDE below, so a value equal to one is equal to its twin. These three can
     * be reassigned, while the final twins cannot.
     */
    public static String RED_PACKET_TYPE_ONE_WAY  = "ONE_WAY";//定向红包
    public static String RED_PACKET_TYPE_GROUP_RANDOM  = "GROUP_RANDOM";//群随机红包
    public static String RED_PACKET_TYPE_GROUP_DIVIDE  = "GROUP_DIVIDE";//群平分红包


    public static final String RED_PACKET_ONE_WAY  = "ONE_WAY";//定向红包
    public static final String RED_PACKET_GROUP_RANDOM  = "GROUP_RANDOM";//群随机红包
    public static final String RED_PACKET_GROUP_DIVIDE  = "GROUP_DIVIDE";//群平分红包


    public static final String YES = "YES";
    public static final String NO = "NO";

    /**
     * Invitation state codes. They are not final, so they cannot serve as switch labels.
     */
    public static String STATE_PROCESSING = "PROCESSING"; // 处理中
    public static String  STATE_AGREE = "AGREE"; //邀请达成
    public static String STATE_REFUSE = "REFUSE"; //邀请被拒绝

    public static String WITHDRAW_ALIPAY = "ALIPAY";
    public static String   WITHDRAW_WECHAT= "WECHAT";



    /**
     * Financing-stage codes. Each value equals its field name.
     */
    public static String NOT_FINANCING = "NOT_FINANCING";//	未融资
    public static String A_ROUND_FINANCING = "A_ROUND_FINANCING";//	A轮融资
    public static String B_ROUND_FINANCING = "B_ROUND_FINANCING";//	B轮融资
    public static String C_ROUND_FINANCING = "C_ROUND_FINANCING";//	C轮融资
    public static String D_ROUND_FINANCING = "D_ROUND_FINANCING";//	D轮融资
    public static String ANGEL_FINANCING = "ANGEL_FINANCING";//	天使轮融资
    public static String LISTED_COMPANY = "LISTED_COMPANY";// 上市公司
    public static String NO_FINANCING_REQUIRED = "NO_FINANCING_REQUIRED"; //	无融资需求

    /**
     * Company-size codes. Each value equals its field name, and the trailing comments give the
     * headcount ranges.
     */
    public static String LESS_THAN_FIFTY = "LESS_THAN_FIFTY"; //50人以下
    public static String LESS_THAN_ONE_HUNDRED_AND_FIFTY = "LESS_THAN_ONE_HUNDRED_AND_FIFTY";//100-150人
    public static String LESS_THAN_FIVE_HUNDRED = "LESS_THAN_FIVE_HUNDRED"; //150-500人
    public static String LESS_THAN_ONE_THOUSAND = "LESS_THAN_ONE_THOUSAND";//	500-1000人
    public static String LESS_THAN_FIVE_THOUSAND = "LESS_THAN_FIVE_THOUSAND";//	1000-5000人
    public static String LESS_THAN_THN_THOUSAND = "LESS_THAN_THN_THOUSAND";//5000-10000人
    public static String GREATE_THAN_THN_THOUSAND = "GREATE_THAN_THN_THOUSAND";//10000人以上


}
