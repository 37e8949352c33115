/*
 * Abstract base that limits a handler to text messages and gives it a fixed display name, so
 * concrete subclasses only supply the processing.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler;

import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.TextReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文本消息处理器
 * 专门处理文本消息的基类
 */
public abstract class TextMessageHandler extends WechatMessageHandler<TextReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(TextMessageHandler.class);

    /**
     * Matches only when msgType is exactly "text"; a null msgType gives false, and final stops
     * subclasses from changing the match.
     */
    @Override
    public final boolean support(BaseReceiveMessageDTO message) {
        return "text".equals(message.getMsgType());
    }

    @Override
    public String getHandlerName() {
        return "文本消息处理器";
    }
}
