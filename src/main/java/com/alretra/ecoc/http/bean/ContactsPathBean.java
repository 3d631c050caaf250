/*
 * Holds one person or link of a contacts path and flattens it into an Android Parcel and back.
 * writeToParcel and the Parcel constructor must handle the seven values in the same order, and
 * CREATOR is what rebuilds an instance on the receiving side. The getters and setters do no
 * checks, so unset strings stay null and userId stays 0.
 */
package com.alretra.ecoc.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One person, or one link between two people, on a contacts path. Parcelable because the path
 * screens pass it in extras and argument lists.
 */
public class ContactsPathBean implements Parcelable {

    /**
     * A long, unlike the int user ids of the other beans; an int value widens into it without
     * loss.
     */
    private long userId;
    private String name;
    private String photo;
    private String company;
    private String jobTitle;
    private String authCheck;
    /**
     * On a link between two people of the path: true when they are friends (else chamber partners).
     */
    private boolean goodShip;

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument one, and
     * the bean must still be creatable empty and filled through its setters.
     */
    public ContactsPathBean() {
    }

    /**
     * Reads the values in the order writeToParcel writes them.
     */
    protected ContactsPathBean(Parcel in) {
        userId = in.readLong();
        name = in.readString();
        photo = in.readString();
        company = in.readString();
        jobTitle = in.readString();
        authCheck = in.readString();
        // Any non-zero byte reads back as true, so the 1 or 0 written below round-trips exactly.
        goodShip = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means writing it here and reading it in the Parcel constructor at the
        // same position; a mismatch shifts every later value.
        dest.writeLong(userId);
        dest.writeString(name);
        dest.writeString(photo);
        dest.writeString(company);
        dest.writeString(jobTitle);
        dest.writeString(authCheck);
        dest.writeByte((byte) (goodShip ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android looks up a public static final field named CREATOR on a Parcelable class to rebuild
     * it, so this name and these modifiers must stay.
     */
    public static final Creator<ContactsPathBean> CREATOR = new Creator<ContactsPathBean>() {
        @Override
        public ContactsPathBean createFromParcel(Parcel in) {
            return new ContactsPathBean(in);
        }

        @Override
        public ContactsPathBean[] newArray(int size) {
            return new ContactsPathBean[size];
        }
    };

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getAuthCheck() {
        return authCheck;
    }

    public void setAuthCheck(String authCheck) {
        this.authCheck = authCheck;
    }

    public boolean isGoodShip() {
        return goodShip;
    }

    public void setGoodShip(boolean goodShip) {
        this.goodShip = goodShip;
    }
}
