/*
 * Carries a red envelope's sender name, photo, greeting and type between screens as a Parcelable.
 * The four strings are written and read back in the same fixed order, and CREATOR rebuilds the
 * object on the receiving side. Any string may be null, since Parcel writes and reads null
 * strings.
 */
package com.alretra.ecoc.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sender and greeting of a red envelope about to be opened. Parcelable because it is passed to
 * SingleRedReceiveActivity as an extra.
 */
public class GrabRedPacketBean implements Parcelable {

    private String name;
    private String photo;
    /**
     * Spelled redEnvelops, as in RedUserBean and RedPacketSendRequest.
     */
    private String redEnvelopsDesc;
    /**
     * Kept as the text it arrives as; nothing in this class reads or compares it.
     */
    private String redEnvelopsType;

    /**
     * Kept so the bean can still be built empty and filled by setters, because the Parcel
     * constructor removes Java's implicit one.
     */
    public GrabRedPacketBean() {
    }

    /**
     * Reads the values in the order writeToParcel writes them.
     */
    protected GrabRedPacketBean(Parcel in) {
        // Each read must match the write order in writeToParcel: name, photo, greeting, type.
        name = in.readString();
        photo = in.readString();
        redEnvelopsDesc = in.readString();
        redEnvelopsType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means writing it here and reading it at the same position in the Parcel
        // constructor, or every later value shifts.
        dest.writeString(name);
        dest.writeString(photo);
        dest.writeString(redEnvelopsDesc);
        dest.writeString(redEnvelopsType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static final CREATOR field by name to rebuild the object from a
     * parcel.
     */
    public static final Creator<GrabRedPacketBean> CREATOR = new Creator<GrabRedPacketBean>() {
        @Override
        public GrabRedPacketBean createFromParcel(Parcel in) {
            return new GrabRedPacketBean(in);
        }

        @Override
        public GrabRedPacketBean[] newArray(int size) {
            return new GrabRedPacketBean[size];
        }
    };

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

    public String getRedEnvelopsDesc() {
        return redEnvelopsDesc;
    }

    public void setRedEnvelopsDesc(String redEnvelopsDesc) {
        this.redEnvelopsDesc = redEnvelopsDesc;
    }

    public String getRedEnvelopsType() {
        return redEnvelopsType;
    }

    public void setRedEnvelopsType(String redEnvelopsType) {
        this.redEnvelopsType = redEnvelopsType;
    }
}
