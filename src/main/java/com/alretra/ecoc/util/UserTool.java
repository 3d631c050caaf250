/*
 * Builds a UserBean from either a login response or a profile response, copying the same four
 * fields from each.
 */
package com.alretra.ecoc.util;

import com.sudao.basemodule.basicapi.UserBean;
import com.sudao.basemodule.basicapi.response.LoginBean;
import com.alretra.ecoc.http.bean.MineInfoBean;

public class UserTool {
    public static UserBean loginToUserInfo(LoginBean loginBean) {
        // Only user id, name, cellphone and photo are set; any other UserBean field keeps its
        // default.
        UserBean mUserBean = new UserBean();
        mUserBean.setUserId(loginBean.getUserId());
        mUserBean.setName(loginBean.getName());
        mUserBean.setCellphone(loginBean.getCellphone());
        mUserBean.setPhoto(loginBean.getPhoto());
        return mUserBean;
    }

    public static UserBean profileToUserInfo(MineInfoBean mineInfoBean) {
        UserBean mUserBean = new UserBean();
        mUserBean.setUserId(mineInfoBean.getUserId());
        mUserBean.setName(mineInfoBean.getName());
        mUserBean.setCellphone(mineInfoBean.getCellphone());
        mUserBean.setPhoto(mineInfoBean.getPhoto());
        return mUserBean;
    }
}
