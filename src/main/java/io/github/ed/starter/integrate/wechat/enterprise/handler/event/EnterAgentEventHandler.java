/*
 * Abstract base for event handlers that accept only the enter_agent event type, typed to
 * BaseEventReceiveMessageDTO, with a fixed display name; subclasses supply the processing.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler.event;

import io.github.ed.starter.integrate.wechat.enterprise.handler.EventMessageHandler;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseEventReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 进入应用事件处理器
 * 专门处理进入应用事件的基类
 */
public abstract class EnterAgentEventHandler extends EventMessageHandler<BaseEventReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(EnterAgentEventHandler.class);

    /**
     * Exact, case-sensitive comparison; a null event type gives false.
     */
    @Override
    public boolean canHandleEvent(String eventType) {
        return "enter_agent".equals(eventType);
    }

    @Override
    public String getHandlerName() {
        return "进入应用事件处理器";
    }
}
