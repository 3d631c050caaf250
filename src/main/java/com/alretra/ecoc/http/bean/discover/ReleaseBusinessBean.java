/*
 * Carries a single int opportunity id, which is 0 until setOpportunityId stores a value.
 */
package com.alretra.ecoc.http.bean.discover;

public class ReleaseBusinessBean {

    private int opportunityId;

    public int getOpportunityId() {
        return opportunityId;
    }

    public void setOpportunityId(int opportunityId) {
        this.opportunityId = opportunityId;
    }
}
