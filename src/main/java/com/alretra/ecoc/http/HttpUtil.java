/*
 * Hands out one shared service object for each API interface. Each object is created lazily
 * through ServiceGenerator on the first request, then kept in a static field and reused by every
 * later caller in the process. Every getter checks only its own field, so the five services are
 * created independently and only when first asked for.
 */
package com.alretra.ecoc.http;

import com.sudao.basemodule.http.ServiceGenerator;
import com.alretra.ecoc.http.service.ChatOperateService;
import com.alretra.ecoc.http.service.CommerceService;
import com.alretra.ecoc.http.service.DiscoverService;
import com.alretra.ecoc.http.service.PulseService;
import com.alretra.ecoc.http.service.UserService;

@SuppressWarnings("all")
public class HttpUtil {

    /**
     * Each cached service stays null until its getter first runs, and from then on it holds the
     * single instance returned to all callers.
     */
    private static UserService sUserService;
    private static CommerceService sCommerceService;
    private static PulseService sPulseService;
    private static DiscoverService sDiscoverService;
    private static ChatOperateService sChatOperateService;

    /**
     * The first call finds sUserService null, builds it and stores it. A second call skips the
     * branch and returns the identical object.
     */
    public static UserService getUserService() {
        if (sUserService == null) {
            sUserService = ServiceGenerator.createService(UserService.class);
        }
        return sUserService;
    }

    public static CommerceService getCommerceService() {
        if (sCommerceService == null) {
            sCommerceService = ServiceGenerator.createService(CommerceService.class);
        }
        return sCommerceService;
    }

    public static PulseService getPulseService() {
        if (sPulseService == null) {
            sPulseService = ServiceGenerator.createService(PulseService.class);
        }
        return sPulseService;
    }

    public static DiscoverService getDiscoverService() {
        if (sDiscoverService == null) {
            sDiscoverService = ServiceGenerator.createService(DiscoverService.class);
        }
        return sDiscoverService;
    }

    public static ChatOperateService getChatOperateService() {
        if (sChatOperateService == null) {
            sChatOperateService = ServiceGenerator.createService(ChatOperateService.class);
        }
        return sChatOperateService;
    }
}
