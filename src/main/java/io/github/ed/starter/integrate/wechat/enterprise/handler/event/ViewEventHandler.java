/*
 * Routes view events to a handler typed on BaseEventReceiveMessageDTO; being abstract, it is used
 * only via a concrete subclass.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler.event;

import io.github.ed.starter.integrate.wechat.enterprise.handler.EventMessageHandler;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseEventReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 接收事件消息：链接跳转事件
 */
public abstract class ViewEventHandler extends EventMessageHandler<BaseEventReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(ViewEventHandler.class);

    @Override
    public boolean canHandleEvent(String eventType) {
        // Case-sensitive exact match; a null eventType gives false.
        return "view".equals(eventType);
    }

    @Override
    public String getHandlerName() {
        return "链接跳转事件处理器";
    }
}
