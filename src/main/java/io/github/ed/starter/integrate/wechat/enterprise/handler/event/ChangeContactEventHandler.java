/*
 * Abstract base for event handlers that accept only the change_contact event type, typed to
 * BaseEventReceiveMessageDTO, with a fixed display name; subclasses supply the processing.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler.event;

import io.github.ed.starter.integrate.wechat.enterprise.handler.EventMessageHandler;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseEventReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通讯录变更事件处理器
 * 专门处理通讯录变更事件的基类
 */
public abstract class ChangeContactEventHandler extends EventMessageHandler<BaseEventReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(ChangeContactEventHandler.class);

    /**
     * Exact, case-sensitive comparison; a null event type gives false.
     */
    @Override
    public boolean canHandleEvent(String eventType) {
        return "change_contact".equals(eventType);
    }

    @Override
    public String getHandlerName() {
        return "通讯录变更事件处理器";
    }
}
