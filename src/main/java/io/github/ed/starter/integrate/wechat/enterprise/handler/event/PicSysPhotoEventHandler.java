/*
 * Abstract base for event handlers that accept only the pic_sysphoto event type, typed to
 * BaseEventReceiveMessageDTO, with a fixed display name; subclasses supply the processing.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler.event;

import io.github.ed.starter.integrate.wechat.enterprise.handler.EventMessageHandler;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseEventReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 系统拍照事件处理器
 * 专门处理系统拍照事件的基类
 */
public abstract class PicSysPhotoEventHandler extends EventMessageHandler<BaseEventReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(PicSysPhotoEventHandler.class);

    /**
     * Exact, case-sensitive comparison; a null event type gives false.
     */
    @Override
    public boolean canHandleEvent(String eventType) {
        return "pic_sysphoto".equals(eventType);
    }

    @Override
    public String getHandlerName() {
        return "系统拍照事件处理器";
    }
}
