package com.alretra.chatlibrary.network.request;

/**
 * Mute switch for a group: disturbStatus "YES" mutes it, "NO" unmutes it.
 */
public class DontDisturbRequest {

    private String disturbStatus;

    public DontDisturbRequest(String disturbStatus) {
        this.disturbStatus = disturbStatus;
    }

    public String getDisturbStatus() {
        return disturbStatus;
    }
}
