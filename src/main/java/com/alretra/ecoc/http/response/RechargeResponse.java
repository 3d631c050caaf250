package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.AlipayBean;
import com.alretra.ecoc.http.bean.WechatPayBean;

/**
 * An accepted top-up: the order number and the credential that starts the payment.
 */
public class RechargeResponse {

    private String orderNo;
    private CredentialBean credential;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public CredentialBean getCredential() {
        return credential;
    }

    public void setCredential(CredentialBean credential) {
        this.credential = credential;
    }

    /**
     * What the payment SDK needs; only the part of the chosen channel is filled.
     */
    public static class CredentialBean {

        private AlipayBean alipay;
        private WechatPayBean wx;

        public AlipayBean getAlipay() {
            return alipay;
        }

        public void setAlipay(AlipayBean alipay) {
            this.alipay = alipay;
        }

        public WechatPayBean getWx() {
            return wx;
        }

        public void setWx(WechatPayBean wx) {
            this.wx = wx;
        }
    }
}
