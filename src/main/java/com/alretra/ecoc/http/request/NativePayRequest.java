/*
 * Reports the outcome of a payment: user id, order number, a success flag and a result string.
 */
package com.alretra.ecoc.http.request;

public class NativePayRequest {

    /**
     * Fields are package-private, so code in the same package can read or change them without the
     * accessors.
     */
    long userId;
    String orderNo;
    boolean payIsSuccess;
    String nativeResult;

    public NativePayRequest(long userId, String orderNo, boolean payIsSuccess, String nativeResult) {
        this.userId = userId;
        this.orderNo = orderNo;
        this.payIsSuccess = payIsSuccess;

        this.nativeResult = nativeResult;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * The accessor is named isPayIsSuccess, so an accessor-based serializer would expose the
     * property as payIsSuccess.
     */
    public boolean isPayIsSuccess() {
        return payIsSuccess;
    }

    public void setPayIsSuccess(boolean payIsSuccess) {
        this.payIsSuccess = payIsSuccess;
    }

    public String getNativeResult() {
        return nativeResult;
    }

    public void setNativeResult(String nativeResult) {
        this.nativeResult = nativeResult;
    }
}
