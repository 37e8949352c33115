/*
 * Abstract base that limits a handler to video messages and gives it a fixed display name, so
 * concrete subclasses only supply the processing.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler;

import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.VideoReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 视频消息处理器
 * 专门处理视频消息的基类
 */
public abstract class VideoMessageHandler extends WechatMessageHandler<VideoReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(VideoMessageHandler.class);

    /**
     * Matches only when msgType is exactly "video", case-sensitive; null gives false. Not final,
     * so a subclass may override the match.
     */
    @Override
    public boolean support(BaseReceiveMessageDTO message) {
        return "video".equals(message.getMsgType());
    }

    @Override
    public String getHandlerName() {
        return "视频消息处理器";
    }
}
