/*
 * Abstract base that limits a handler to voice messages and gives it a fixed display name, so
 * concrete subclasses only supply the processing.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler;

import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.VoiceReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 语音消息处理器
 * 专门处理语音消息的基类
 */
public abstract class VoiceMessageHandler extends WechatMessageHandler<VoiceReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(VoiceMessageHandler.class);

    /**
     * Matches only when msgType is exactly "voice", case-sensitive; null gives false. Not final,
     * so a subclass may override the match.
     */
    @Override
    public boolean support(BaseReceiveMessageDTO message) {
        return "voice".equals(message.getMsgType());
    }

    @Override
    public String getHandlerName() {
        return "语音消息处理器";
    }
}
