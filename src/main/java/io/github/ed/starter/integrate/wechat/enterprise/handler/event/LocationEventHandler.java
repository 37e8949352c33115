/*
 * Abstract base for event handlers that accept only the LOCATION event type, typed to
 * BaseEventReceiveMessageDTO, with a fixed display name; subclasses supply the processing.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler.event;

import io.github.ed.starter.integrate.wechat.enterprise.handler.EventMessageHandler;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseEventReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 位置上报事件处理器
 * 专门处理位置上报事件的基类
 */
public abstract class LocationEventHandler extends EventMessageHandler<BaseEventReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(LocationEventHandler.class);

    /**
     * The match is case-sensitive and upper case here, so "location" does not match; a null event
     * type gives false.
     */
    @Override
    public boolean canHandleEvent(String eventType) {
        return "LOCATION".equals(eventType);
    }

    @Override
    public String getHandlerName() {
        return "位置上报事件处理器";
    }
}
