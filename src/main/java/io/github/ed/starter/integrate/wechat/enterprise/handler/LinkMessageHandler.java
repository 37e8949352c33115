/*
 * Abstract base that limits a handler to link messages and gives it a fixed display name, so
 * concrete subclasses only supply the processing.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler;

import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.LinkReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 链接消息处理器
 * 专门处理链接消息的基类
 */
public abstract class LinkMessageHandler extends WechatMessageHandler<LinkReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(LinkMessageHandler.class);

    /**
     * Matches only when msgType is exactly "link", case-sensitive; null gives false. Not final, so
     * a subclass may override the match.
     */
    @Override
    public boolean support(BaseReceiveMessageDTO message) {
        return "link".equals(message.getMsgType());
    }

    @Override
    public String getHandlerName() {
        return "链接消息处理器";
    }
}
