/*
 * Holds one contact for UserDao. The public setters forward to the matching realmSet$ methods, so
 * both write the same private fields, and UserDao reads them back through the realmGet$ methods
 * when building the row. extend can be set only through its proxy setter.
 */
package com.alretra.chatlibrary.model;

import io.realm.UserInfoRealmProxyInterface;

/**
 * A chat contact as stored by UserDao. contactId is the user id plus "user" (e.g. "42user") and is
 * the row's key; contactType 1 is a user.
 */
public class UserInfo implements UserInfoRealmProxyInterface {

    private long userId;
    private int contactType;
    /**
     * Primary key of the user table: a later contact with the same value replaces the earlier one
     * on insert.
     */
    private String contactId;
    private String name;
    private String photo;
    /**
     * Stays null unless realmSet$extend is called, and a null is stored as null.
     */
    private String extend;

    /**
     * Going through realmSet$ keeps a single write path per field.
     */
    public void setUserId(long userId) {
        realmSet$userId(userId);
    }

    public void setContactType(int contactType) {
        realmSet$contactType(contactType);
    }

    public void setContactId(String contactId) {
        realmSet$contactId(contactId);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPhoto(String photo) {
        realmSet$photo(photo);
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    @Override
    public int realmGet$contactType() {
        return contactType;
    }

    @Override
    public String realmGet$contactId() {
        return contactId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$photo() {
        return photo;
    }

    @Override
    public String realmGet$extend() {
        return extend;
    }

    @Override
    public void realmSet$userId(long value) {
        this.userId = value;
    }

    @Override
    public void realmSet$contactType(int value) {
        this.contactType = value;
    }

    @Override
    public void realmSet$contactId(String value) {
        this.contactId = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public void realmSet$photo(String value) {
        this.photo = value;
    }

    @Override
    public void realmSet$extend(String value) {
        this.extend = value;
    }
}
