/*
 * Acts as a second signed-in user by calling the backend's HTTP API with OkHttp, so a test can
 * create or open red packets that the app under test then shows. The constructor logs in with the
 * given phone and a fixed password and keeps the returned token, and each later call sends that
 * token in a token header. call turns any response whose code is not "200", and any I/O failure,
 * into an AssertionError, so the test fails at that step.
 */
package com.alretra.ecoc.jobs.wallet;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import backend.Backend;

/** Another user on another phone: talks to the stand-in over HTTP as the app does. */
final class OtherPhone {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Backend backend;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Empty until the constructor's login returns, so the login request itself goes out with an
     * empty token header.
     */
    private String token = "";

    OtherPhone(Backend backend, String phone) {
        this.backend = backend;
        JsonObject login = new JsonObject();
        login.addProperty("cellphone", phone);
        login.addProperty("password", "123456");
        token = call("POST", "app/auth/login", login).getAsJsonObject("data").get("token").getAsString();
    }

    /** Sends a red packet (POST app/redEnvelopes/) and its REDBAG chat message; returns the packet id. */
    long sendRedPacket(String target, long to, String redType, String amount, int size, String desc) {
        JsonObject red = new JsonObject();
        red.addProperty("groupId", to);
        // Only the exact target SINGAL_CHAT makes a USER packet; any other target is sent as a
        // FREE_GROUP packet, and its message goes to the group push path keyed by chatGroupId.
        red.addProperty("groupType", target.equals("SINGAL_CHAT") ? "USER" : "FREE_GROUP");
        red.addProperty("amount", amount);
        red.addProperty("size", size);
        red.addProperty("redEnvelopsType", redType);
        red.addProperty("redEnvelopsDesc", desc);
        red.addProperty("password", "123456");
        // The new packet's id comes back as data and is put into the REDBAG message, so the chat
        // message refers to the packet just created.
        long id = call("POST", "app/redEnvelopes/", red).get("data").getAsLong();
        JsonObject message = new JsonObject();
        message.addProperty(target.equals("SINGAL_CHAT") ? "receiverId" : "chatGroupId", to);
        message.addProperty("messageType", "REDBAG");
        message.addProperty("redEnvelopsId", id);
        message.addProperty("redEnvelopsDesc", desc);
        call("POST", target.equals("SINGAL_CHAT") ? "app/pushMessage/single" : "app/pushMessage/group", message);
        return id;
    }

    /** Opens a red packet (GET app/redEnvelopes/open/{id}); returns the cents received. */
    long open(long redPacketId) {
        return call("GET", "app/redEnvelopes/open/" + redPacketId, null).get("data").getAsLong();
    }

    private JsonObject call(String method, String path, JsonObject body) {
        // A null body sends no request body, as the GET in open does; any other body is sent as
        // JSON text.
        Request request = new Request.Builder().url(backend.baseUrl() + path).header("token", token)
                .method(method, body == null ? null : RequestBody.create(JSON, body.toString())).build();
        try (Response response = client.newCall(request).execute()) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // Success is decided by the code field in the JSON answer, compared as the string
            // "200", not by the HTTP status; try-with-resources closes the response on every path.
            if (!"200".equals(answer.get("code").getAsString())) {
                throw new AssertionError(path + ": " + answer);
            }
            return answer;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
