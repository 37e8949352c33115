/*
 * Routes template_card_menu_event events to a handler typed on TemplateCardReceiveMessageDTO; as
 * an abstract class it is used only via a concrete subclass.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler.event;

import io.github.ed.starter.integrate.wechat.enterprise.handler.EventMessageHandler;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.TemplateCardReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 接收事件信息：模板卡片菜单事件
 */
public abstract class TemplateCardMenuEventHandler extends EventMessageHandler<TemplateCardReceiveMessageDTO> {

    private static final Logger log = LoggerFactory.getLogger(TemplateCardMenuEventHandler.class);

    @Override
    public boolean canHandleEvent(String eventType) {
        // Exact case-sensitive comparison, so a null or differently cased eventType returns false.
        return "template_card_menu_event".equals(eventType);
    }

    @Override
    public String getHandlerName() {
        return "模板卡片菜单事件处理器";
    }
}
