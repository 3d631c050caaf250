package com.sudao.basemodule.basicapi;

/**
 * The logged-in user, kept as JSON in SP "user_info".
 */
public class UserBean {

    private long userId;
    private String name;
    private String photo;
    private String cellphone;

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

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }
}
