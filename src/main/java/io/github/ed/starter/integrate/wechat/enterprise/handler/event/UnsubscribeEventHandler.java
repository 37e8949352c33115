/*
 * Selects member unsubscribe events for a handler typed on BaseEventReceiveMessageDTO, the same
 * payload type as subscribe; it is abstract and needs a concrete subclass.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler.event;

import io.github.ed.starter.integrate.wechat.enterprise.handler.EventMessageHandler;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseEventReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 接收事件消息：成员取消关注事件
 */
public abstract class UnsubscribeEventHandler extends EventMessageHandler<BaseEventReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(UnsubscribeEventHandler.class);

    @Override
    public boolean canHandleEvent(String eventType) {
        // Only the exact string unsubscribe matches; a null eventType yields false.
        return "unsubscribe".equals(eventType);
    }

    @Override
    public String getHandlerName() {
        return "成员取消关注事件处理器";
    }
}
