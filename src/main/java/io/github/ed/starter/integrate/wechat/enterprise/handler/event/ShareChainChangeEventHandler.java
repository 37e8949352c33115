/*
 * Matches share_chain_change event callbacks to a handler that receives them as
 * BaseEventReceiveMessageDTO; the class is abstract, so it can only be instantiated through a
 * concrete subclass.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler.event;

import io.github.ed.starter.integrate.wechat.enterprise.handler.EventMessageHandler;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseEventReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 接收事件消息：分享链变化事件
 */
public abstract class ShareChainChangeEventHandler extends EventMessageHandler<BaseEventReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(ShareChainChangeEventHandler.class);

    @Override
    public boolean canHandleEvent(String eventType) {
        // Literal-first equals yields false, not an exception, when eventType is null.
        return "share_chain_change".equals(eventType);
    }

    @Override
    public String getHandlerName() {
        return "链分享变更事件处理器";
    }
}
