/*
 * Abstract base for event handlers that accept only the share_agent_change event type, typed to
 * BaseEventReceiveMessageDTO, with a fixed display name; subclasses supply the processing.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler.event;

import io.github.ed.starter.integrate.wechat.enterprise.handler.EventMessageHandler;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseEventReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 应用分享变更事件处理器
 * 专门处理应用分享变更事件的基类
 */
public abstract class ShareAgentChangeEventHandler extends EventMessageHandler<BaseEventReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(ShareAgentChangeEventHandler.class);

    /**
     * Exact, case-sensitive comparison; a null event type gives false.
     */
    @Override
    public boolean canHandleEvent(String eventType) {
        return "share_agent_change".equals(eventType);
    }

    @Override
    public String getHandlerName() {
        return "应用分享变更事件处理器";
    }
}
