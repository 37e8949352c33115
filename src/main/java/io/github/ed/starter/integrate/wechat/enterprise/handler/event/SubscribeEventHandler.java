/*
 * Selects member subscribe events for a handler typed on BaseEventReceiveMessageDTO; being
 * abstract, it takes effect only through a concrete subclass.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler.event;

import io.github.ed.starter.integrate.wechat.enterprise.handler.EventMessageHandler;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseEventReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 接收事件消息：成员关注事件处理器
 */
public abstract class SubscribeEventHandler extends EventMessageHandler<BaseEventReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(SubscribeEventHandler.class);

    @Override
    public boolean canHandleEvent(String eventType) {
        // Exact, case-sensitive match; a null eventType gives false rather than a
        // NullPointerException.
        return "subscribe".equals(eventType);
    }

    @Override
    public String getHandlerName() {
        return "成员关注事件处理器";
    }
}
