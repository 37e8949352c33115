/*
 * Routes enterprise WeChat messages of type "event" to subclasses by their "Event" property:
 * support and handle both ask canHandleEvent, then handle converts the message through the base
 * class and passes it to processMessage.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler;

import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseEventReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 事件消息处理器
 * 专门处理事件消息的基类
 */
public abstract class EventMessageHandler<T extends BaseEventReceiveMessageDTO> extends WechatMessageHandler<T> {

    private static final Logger log = LoggerFactory.getLogger(EventMessageHandler.class);

    /**
     * Final, so subclasses choose events only through canHandleEvent.
     */
    @Override
    public final boolean support(BaseReceiveMessageDTO message) {
        // String.valueOf turns an absent Event into the text "null" instead of throwing.
        return "event".equals(message.getMsgType()) && canHandleEvent(String.valueOf(message.get_properties().get("Event")));
    }

    @Override
    public boolean handle(BaseReceiveMessageDTO message) {
        // Calling toString here needs the Event property present, or it throws
        // NullPointerException.
        String event = message.get_properties().get("Event").toString();
        if (!canHandleEvent(event)) {
            // Per the base contract, false stops the later handlers.
            return false;
        }

        // 转换消息后交由子类处理
        return processMessage(super.convertMessage(message));
    }

    /**
     * 判断是否能处理该事件类型
     * 子类需要实现此方法
     * 
     * @param eventType 事件类型
     * @return 是否能处理该事件
     */
    public abstract boolean canHandleEvent(String eventType);

    @Override
    public String getHandlerName() {
        return "事件消息处理器";
    }
}
