/*
 * Holds one page of system messages: items carries the rows, total carries the server-side count,
 * and the nested ItemsBean holds one message's fields behind getters and setters. Fields keep Java
 * defaults until set, so id and targetId read 0 and the strings read null when the reply lacks
 * them.
 */
package com.alretra.ecoc.http.response;

import java.util.List;

/**
 * One page of system messages.
 */
public class SystemMessageResponse {

    private List<ItemsBean> items;
    /**
     * The number of rows on the server, not in items; paging stops when it is reached.
     */
    private int total;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One system message. Also the data of the message detail.
     */
    public static class ItemsBean {

        /**
         * id is an int while targetId is a long; widening id to long keeps its value, but a
         * targetId above Integer.MAX_VALUE cannot be narrowed to int without losing it.
         */
        private int id;
        private String title;
        private String notifyType;
        private String notifyContent;
        private String chamberLogo;
        private String displayDate;
        /**
         * readStatus is text rather than a boolean, so any check on it must match the exact string
         * the reply uses, including case.
         */
        private String readStatus;
        /**
         * A primitive long, so a missing value reads as 0 rather than null and cannot be told
         * apart from a real id of 0.
         */
        private long targetId;
        /**
         * For a "热门推荐" message, what to ask getHotCommend for.
         */
        private String extra;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNotifyType() {
            return notifyType;
        }

        public void setNotifyType(String notifyType) {
            this.notifyType = notifyType;
        }

        public String getNotifyContent() {
            return notifyContent;
        }

        public void setNotifyContent(String notifyContent) {
            this.notifyContent = notifyContent;
        }

        public String getChamberLogo() {
            return chamberLogo;
        }

        public void setChamberLogo(String chamberLogo) {
            this.chamberLogo = chamberLogo;
        }

        public String getDisplayDate() {
            return displayDate;
        }

        public void setDisplayDate(String displayDate) {
            this.displayDate = displayDate;
        }

        public String getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(String readStatus) {
            this.readStatus = readStatus;
        }

        public long getTargetId() {
            return targetId;
        }

        public void setTargetId(long targetId) {
            this.targetId = targetId;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }
}
