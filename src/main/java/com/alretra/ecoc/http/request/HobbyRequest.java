package com.alretra.ecoc.http.request;

import java.util.List;

/**
 * Saves the user's hobby tags.
 */
public class HobbyRequest {

    /**
     * Spelled hobbys, as in MineInfoBean.
     */
    private List<String> hobbys;

    public HobbyRequest(List<String> hobbys) {
        this.hobbys = hobbys;
    }

    public List<String> getHobbys() {
        return hobbys;
    }

    public void setHobbys(List<String> hobbys) {
        this.hobbys = hobbys;
    }
}
