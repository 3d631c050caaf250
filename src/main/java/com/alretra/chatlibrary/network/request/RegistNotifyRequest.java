package com.alretra.chatlibrary.network.request;

/**
 * Device registration body for the push service; deviceId is the Android id without hyphens.
 */
public class RegistNotifyRequest {

    private String deviceId;

    public RegistNotifyRequest(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
