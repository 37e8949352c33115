/*
 * Logs the sender and AgentID of each subscribe event and returns true. ExampleApplicationTest
 * spies on this bean to check that only subscribe events reach it.
 */
package io.github.ed.starter.integrate.wechat.enterprise.example;

import io.github.ed.starter.integrate.wechat.enterprise.handler.event.SubscribeEventHandler;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseEventReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 示例成员关注事件处理器
 */
@Component
public class ExampleSubscribeEventHandler extends SubscribeEventHandler {

    private static final Logger log = LoggerFactory.getLogger(ExampleSubscribeEventHandler.class);

    @Override
    public boolean processMessage(BaseEventReceiveMessageDTO message) {
        log.info("成员关注 - 成员: {}, AgentID: {}", message.getFromUserName(), message.getAgentId());
        return true;
    }
}
