/*
 * Abstract base for event handlers that accept only the batch_job_result event type, typed to
 * BatchJobReceiveMessageDTO, with a fixed display name; subclasses supply the processing.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler.event;

import io.github.ed.starter.integrate.wechat.enterprise.handler.EventMessageHandler;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BatchJobReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 异步任务完成事件处理器
 * 专门处理异步任务完成事件的基类
 */
public abstract class BatchJobEventHandler extends EventMessageHandler<BatchJobReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(BatchJobEventHandler.class);

    /**
     * Exact, case-sensitive comparison; a null event type gives false.
     */
    @Override
    public boolean canHandleEvent(String eventType) {
        return "batch_job_result".equals(eventType);
    }

    @Override
    public String getHandlerName() {
        return "异步任务完成事件处理器";
    }
}
