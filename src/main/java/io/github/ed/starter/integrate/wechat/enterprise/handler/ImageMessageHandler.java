/*
 * Abstract base that limits a handler to image messages and gives it a fixed display name, so
 * concrete subclasses only supply the processing.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler;

import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.ImageReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 图片消息处理器
 * 专门处理图片消息的基类
 */
public abstract class ImageMessageHandler extends WechatMessageHandler<ImageReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(ImageMessageHandler.class);

    /**
     * Matches only when msgType is exactly "image"; a null msgType gives false, and final stops
     * subclasses from changing the match.
     */
    @Override
    public final boolean support(BaseReceiveMessageDTO message) {
        return "image".equals(message.getMsgType());
    }

    @Override
    public String getHandlerName() {
        return "图片消息处理器";
    }
}
