/*
 * Holds one chamber invitation (id, name, logo) plus a local tick state that the invitation screen
 * flips through setChecked.
 */
package com.alretra.ecoc.http.bean;

/**
 * One chamber invitation of the invitation list.
 */
public class JoinCommerceBean {

    private int chamberId;
    private String chamberName;
    /**
     * The logo value is stored as given; nothing here checks it is non-empty.
     */
    private String chamberLogo;
    /**
     * Tick state on the invitation screen; the accessors are getChecked/setChecked.
     */
    private boolean checked;

    public int getChamberId() {
        return chamberId;
    }

    public void setChamberId(int chamberId) {
        this.chamberId = chamberId;
    }

    public String getChamberName() {
        return chamberName;
    }

    public void setChamberName(String chamberName) {
        this.chamberName = chamberName;
    }

    public String getChamberLogo() {
        return chamberLogo;
    }

    public void setChamberLogo(String chamberLogo) {
        this.chamberLogo = chamberLogo;
    }

    /**
     * Returns false for every new instance until setChecked(true), so no invitation starts ticked.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
