/*
 * Holds one feed entry: author details, title, content, thumbnail, a link, pictures and praise and
 * comment counters. It also implements Parcelable. writeToParcel writes every field in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * A field added to the class is carried across only if it is written and read at the same position
 * in both methods.
 */
package com.alretra.ecoc.http.bean.pulse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One feed entry. Parcelable because the list passes it to the detail screen as an extra.
 */
public class DiscoverPulseDetailBean implements Parcelable {

    /**
     * feedId and relationId are ints, while createBy is a long; the parcel code reads and writes
     * each with its matching int or long call.
     */
    private int feedId;
    private String feedType;
    private int relationId;
    private long createBy;
    private String name;
    private String photo;
    private String company;
    private String jobTitle;
    private String displayDate;
    private String title;
    private String content;
    private String thumbnail;
    private String infoUrl;
    /**
     * May be null; the parcel round trip keeps a null list null and does not turn it into an empty
     * one.
     */
    private List<String> picList;
    private int praiseNumber;
    private int commentNumber;
    /**
     * True when the current user has praised this entry.
     */
    private boolean praise;

    /**
     * Leaves every field at its Java default: zero numbers, null strings and list, and false for
     * praise.
     */
    public DiscoverPulseDetailBean() {
    }

    /**
     * Reads the values in the order writeToParcel writes them.
     */
    protected DiscoverPulseDetailBean(Parcel in) {
        feedId = in.readInt();
        feedType = in.readString();
        relationId = in.readInt();
        createBy = in.readLong();
        name = in.readString();
        photo = in.readString();
        company = in.readString();
        jobTitle = in.readString();
        displayDate = in.readString();
        title = in.readString();
        content = in.readString();
        thumbnail = in.readString();
        infoUrl = in.readString();
        // Reads the list that writeStringList wrote; when the written list was null, this returns
        // null.
        picList = in.createStringArrayList();
        praiseNumber = in.readInt();
        commentNumber = in.readInt();
        // The boolean travels as a byte: any non-zero value reads back as true, matching the 1 or
        // 0 written below.
        praise = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not used; each value is written unconditionally, and the order here is the
        // contract the Parcel constructor depends on.
        dest.writeInt(feedId);
        dest.writeString(feedType);
        dest.writeInt(relationId);
        dest.writeLong(createBy);
        dest.writeString(name);
        dest.writeString(photo);
        dest.writeString(company);
        dest.writeString(jobTitle);
        dest.writeString(displayDate);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(thumbnail);
        dest.writeString(infoUrl);
        dest.writeStringList(picList);
        dest.writeInt(praiseNumber);
        dest.writeInt(commentNumber);
        // Written as 1 for true and 0 for false, because the read side tests the byte against
        // zero.
        dest.writeByte((byte) (praise ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this field by its exact name, CREATOR, and needs it public and static to
     * rebuild the entry on the receiving side.
     */
    public static final Creator<DiscoverPulseDetailBean> CREATOR = new Creator<DiscoverPulseDetailBean>() {
        @Override
        public DiscoverPulseDetailBean createFromParcel(Parcel in) {
            return new DiscoverPulseDetailBean(in);
        }

        @Override
        public DiscoverPulseDetailBean[] newArray(int size) {
            // Returns an array of nulls of the requested size; the framework fills it.
            return new DiscoverPulseDetailBean[size];
        }
    };

    public int getFeedId() {
        return feedId;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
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

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        // Keeps the caller's list reference, so later changes to that list show through this
        // entry.
        this.picList = picList;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }
}
