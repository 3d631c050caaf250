/*
 * Carries a list of wallet records: the outer class holds only the items list, and each nested
 * ItemsBean holds one record's text fields and two amounts, each read through a plain getter after
 * it is set.
 */
package com.alretra.ecoc.http.response;

import com.alretra.ecoc.http.bean.RedUserBean;
import com.alretra.ecoc.http.request.WithdrawRequest;

import java.math.BigDecimal;
import java.util.List;

/**
 * The wallet records of one kind (top-ups, withdrawals...).
 */
public class MoneyRecordResponse {

    /**
     * There is no total count beside this list, so it carries no paging information; items is null
     * until set.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One wallet record. Amounts are BigDecimal, as in RedUserBean and WithdrawRequest.
     */
    public static class ItemsBean {

        /**
         * Kept as text, so no date parsing happens here and the value is passed on exactly as it
         * arrived.
         */
        private String displayDate;
        private String payChannels;
        private String processingStatus;
        /**
         * Either amount may be null when the reply omits it, since a BigDecimal field has no
         * default value. Compare amounts with compareTo rather than equals, because equals also
         * checks scale, so 1.0 and 1.00 are not equal under equals.
         */
        private BigDecimal withdrawAmount;
        private BigDecimal transactionAmount;
        private String transactionSubject;

        public String getDisplayDate() {
            return displayDate;
        }

        public void setDisplayDate(String displayDate) {
            this.displayDate = displayDate;
        }

        public String getPayChannels() {
            return payChannels;
        }

        public void setPayChannels(String payChannels) {
            this.payChannels = payChannels;
        }

        public String getProcessingStatus() {
            return processingStatus;
        }

        public void setProcessingStatus(String processingStatus) {
            this.processingStatus = processingStatus;
        }

        public BigDecimal getWithdrawAmount() {
            return withdrawAmount;
        }

        public void setWithdrawAmount(BigDecimal withdrawAmount) {
            this.withdrawAmount = withdrawAmount;
        }

        public BigDecimal getTransactionAmount() {
            return transactionAmount;
        }

        public void setTransactionAmount(BigDecimal transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public String getTransactionSubject() {
            return transactionSubject;
        }

        public void setTransactionSubject(String transactionSubject) {
            this.transactionSubject = transactionSubject;
        }
    }
}
