/*
 * Abstract base that limits a handler to location messages and gives it a fixed display name, so
 * concrete subclasses only supply the processing.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler;

import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.LocationReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 位置消息处理器
 * 专门处理位置消息的基类
 */
public abstract class LocationMessageHandler extends WechatMessageHandler<LocationReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(LocationMessageHandler.class);

    /**
     * Matches only when msgType is exactly "location", case-sensitive; null gives false. Not
     * final, so a subclass may override the match.
     */
    @Override
    public boolean support(BaseReceiveMessageDTO message) {
        return "location".equals(message.getMsgType());
    }

    @Override
    public String getHandlerName() {
        return "位置消息处理器";
    }
}
