/*
 * Logs the sender and content of each text message and returns true. ExampleApplicationTest spies
 * on it to check delivery and the per-agent filtering.
 */
package io.github.ed.starter.integrate.wechat.enterprise.example;

import io.github.ed.starter.integrate.wechat.enterprise.handler.TextMessageHandler;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.TextReceiveMessageDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 示例文本消息处理器
 */
@Component
public class ExampleTextMessageHandler extends TextMessageHandler {

    private static final Logger log = LoggerFactory.getLogger(ExampleTextMessageHandler.class);

    @Override
    public boolean processMessage(TextReceiveMessageDTO message) {
        log.info("收到文本消息 - 发送者: {}, 内容: {}", message.getFromUserName(), message.getContent());
        return true;
    }
}
