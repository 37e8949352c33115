/*
 * Extends DefaultResultDTO with the chatid of a created group chat, exposed through a plain getter
 * and setter.
 */
package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

public class AppChatCreateResultDTO extends DefaultResultDTO {
    
    /**
     * 群聊会话id
     */
    private String chatid;
    
    public String getChatid() {
        return chatid;
    }
    
    public void setChatid(String chatid) {
        this.chatid = chatid;
    }
}
