/*
 * Abstract base for event handlers that accept only the pic_photo_or_album event type, typed to
 * BaseEventReceiveMessageDTO, with a fixed display name; subclasses supply the processing.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler.event;

import io.github.ed.starter.integrate.wechat.enterprise.handler.EventMessageHandler;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseEventReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 拍照或相册事件处理器
 * 专门处理拍照或相册事件的基类
 */
public abstract class PicPhotoOrAlbumEventHandler extends EventMessageHandler<BaseEventReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(PicPhotoOrAlbumEventHandler.class);

    /**
     * Exact, case-sensitive comparison; a null event type gives false.
     */
    @Override
    public boolean canHandleEvent(String eventType) {
        return "pic_photo_or_album".equals(eventType);
    }

    @Override
    public String getHandlerName() {
        return "拍照或相册事件处理器";
    }
}
