/*
 * Routes taskcard_click events to a handler whose payload type is TaskCardClickReceiveMessageDTO
 * rather than the base event DTO; it is abstract and needs a concrete subclass.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler.event;

import io.github.ed.starter.integrate.wechat.enterprise.handler.EventMessageHandler;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.TaskCardClickReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 接收事件信息：任务卡片点击事件
 */
public abstract class TaskCardClickEventHandler extends EventMessageHandler<TaskCardClickReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(TaskCardClickEventHandler.class);

    @Override
    public boolean canHandleEvent(String eventType) {
        // Case-sensitive exact match; a null eventType returns false.
        return "taskcard_click".equals(eventType);
    }

    @Override
    public String getHandlerName() {
        return "任务卡片点击事件处理器";
    }
}
