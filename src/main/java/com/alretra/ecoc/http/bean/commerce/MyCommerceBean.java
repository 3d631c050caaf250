/*
 * Holds one chamber's id, office id, logo, name, slogan, office text, member count and founded
 * time, and implements Android's Parcelable so instances can be written into and rebuilt from a
 * Parcel. writeToParcel writes the eight fields in a fixed order, and the protected Parcel
 * constructor reads them back in that same order. CREATOR is the hook the platform calls to
 * rebuild single instances and arrays.
 */
package com.alretra.ecoc.http.bean.commerce;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCommerceBean implements Parcelable {
    private int chamberId;
    private String chamberLogo;
    private String chamberName;
    private int memberNumber;
    private String chamberSlogan;
    private String chamberOffice;
    private int chamberOfficeId;
    private long foundedTime;

    public int getChamberOfficeId() {
        return chamberOfficeId;
    }

    public void setChamberOfficeId(int chamberOfficeId) {
        this.chamberOfficeId = chamberOfficeId;
    }

    public int getChamberId() {
        return chamberId;
    }

    public void setChamberId(int chamberId) {
        this.chamberId = chamberId;
    }

    public String getChamberLogo() {
        return chamberLogo;
    }

    public void setChamberLogo(String chamberLogo) {
        this.chamberLogo = chamberLogo;
    }

    public String getChamberName() {
        return chamberName;
    }

    public void setChamberName(String chamberName) {
        this.chamberName = chamberName;
    }

    public int getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(int memberNumber) {
        this.memberNumber = memberNumber;
    }

    public String getChamberSlogan() {
        return chamberSlogan;
    }

    public void setChamberSlogan(String chamberSlogan) {
        this.chamberSlogan = chamberSlogan;
    }

    public String getChamberOffice() {
        return chamberOffice;
    }

    public void setChamberOffice(String chamberOffice) {
        this.chamberOffice = chamberOffice;
    }

    public long getFoundedTime() {
        return foundedTime;
    }

    public void setFoundedTime(long foundedTime) {
        this.foundedTime = foundedTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. It must match the read order in the Parcel
        // constructor field for field and type for type, or values shift into the wrong fields. A
        // new field has to go in at the same position in both places.
        dest.writeString(this.chamberLogo);
        dest.writeString(this.chamberName);
        dest.writeInt(this.memberNumber);
        dest.writeString(this.chamberSlogan);
        dest.writeString(this.chamberOffice);
        dest.writeInt(this.chamberId);
        dest.writeInt(this.chamberOfficeId);
        dest.writeLong(this.foundedTime);
    }

    /**
     * Reads the strings, ints and the long in exactly the sequence writeToParcel wrote them; a
     * mismatch here misreads every field that follows.
     */
    protected MyCommerceBean(Parcel in) {
        this.chamberLogo = in.readString();
        this.chamberName = in.readString();
        this.memberNumber = in.readInt();
        this.chamberSlogan = in.readString();
        this.chamberOffice = in.readString();
        this.chamberId = in.readInt();
        this.chamberOfficeId = in.readInt();
        this.foundedTime = in.readLong();
    }

    public static final Parcelable.Creator<MyCommerceBean> CREATOR = new Parcelable.Creator<MyCommerceBean>() {
        @Override
        public MyCommerceBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so reading stays in one place.
            return new MyCommerceBean(source);
        }

        @Override
        public MyCommerceBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new MyCommerceBean[size];
        }
    };
}
