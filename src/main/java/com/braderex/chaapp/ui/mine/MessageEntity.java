package com.braderex.chaapp.ui.mine;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class MessageEntity extends BaseBean {
    private List<Message> list;

    public List<Message> getList() {
        return list;
    }

    public static class Message extends BaseBean {
        private String id;
        private String isRead;
        private String msgType;
        private String sendDate;
        private String messageContent;

        public String getId() {
            return id;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getSendDate() {
            return sendDate;
        }

        public String getMessageContent() {
            return messageContent;
        }
    }
}
