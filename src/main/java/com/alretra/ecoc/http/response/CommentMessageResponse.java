package com.alretra.ecoc.http.response;

import java.util.List;

/**
 * One page of comments on the user's feed entries and topics.
 */
public class CommentMessageResponse {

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
     * One comment and what it was made on.
     */
    public static class ItemsBean {

        private String content;
        private String relationTitle;
        private int targetId;
        private String targetType;
        private long createBy;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRelationTitle() {
            return relationTitle;
        }

        public void setRelationTitle(String relationTitle) {
            this.relationTitle = relationTitle;
        }

        public int getTargetId() {
            return targetId;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public String getTargetType() {
            return targetType;
        }

        public void setTargetType(String targetType) {
            this.targetType = targetType;
        }

        public long getCreateBy() {
            return createBy;
        }

        public void setCreateBy(long createBy) {
            this.createBy = createBy;
        }
    }
}
