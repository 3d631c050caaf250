/*
 * Part of the backend stand-in (see Backend): registers the endpoints of each area.
 */
package backend;

class Api {

    static void registerAll(Backend b) {
        ChatApi.register(b);
        UserApi.register(b);
        DiscoverApi.register(b);
        CommerceApi.register(b);
        PulseApi.register(b);
    }
}
