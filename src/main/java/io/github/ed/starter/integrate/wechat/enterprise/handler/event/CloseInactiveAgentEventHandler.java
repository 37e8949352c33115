/*
 * Abstract base for event handlers that accept only the close_inactive_agent event type, typed to
 * BaseEventReceiveMessageDTO, with a fixed display name; subclasses supply the processing.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler.event;

import io.github.ed.starter.integrate.wechat.enterprise.handler.EventMessageHandler;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseEventReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 应用停用事件处理器
 * 专门处理应用停用事件的基类
 */
public abstract class CloseInactiveAgentEventHandler extends EventMessageHandler<BaseEventReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(CloseInactiveAgentEventHandler.class);

    /**
     * Exact, case-sensitive comparison; a null event type gives false.
     */
    @Override
    public boolean canHandleEvent(String eventType) {
        return "close_inactive_agent".equals(eventType);
    }

    @Override
    public String getHandlerName() {
        return "应用停用事件处理器";
    }
}
