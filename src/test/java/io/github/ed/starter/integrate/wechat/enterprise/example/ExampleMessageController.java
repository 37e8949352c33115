/*
 * Configures the library's callback controller from the wechat.enterprise.* properties and, for
 * text messages only, builds a passive reply that echoes the received content behind a fixed
 * prefix. Any other message type returns an empty string from buildReplyMessage.
 */
package io.github.ed.starter.integrate.wechat.enterprise.example;

import io.github.ed.starter.integrate.wechat.enterprise.constants.WechatEnterpriseMessageType;
import io.github.ed.starter.integrate.wechat.enterprise.controller.WechatEnterpriseMessageController;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseReceiveMessageDTO;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例回调控制器，配置来自 application.yml
 */
@RestController
public class ExampleMessageController extends WechatEnterpriseMessageController {

    @Value("${wechat.enterprise.token}")
    private String token;

    @Value("${wechat.enterprise.encoding-aes-key}")
    private String encodingAesKey;

    @Value("${wechat.enterprise.corp-id}")
    private String corpId;

    /**
     * Agent id the controller accepts. ExampleApplicationTest shows that a message for another
     * agent reaches no handler.
     */
    @Value("${wechat.enterprise.agent-id}")
    private Long agentId;

    @Override
    protected String getToken() {
        return token;
    }

    @Override
    protected String getEncodingAesKey() {
        return encodingAesKey;
    }

    @Override
    protected String getCorpId() {
        return corpId;
    }

    @Override
    protected Long getAgentId() {
        return agentId;
    }

    /**
     * 文本消息回复收到的内容
     */
    @Override
    protected String buildReplyMessage(BaseReceiveMessageDTO message) {
        if (!WechatEnterpriseMessageType.MESSAGE_TYPE_TEXT.equals(message.getMsgType())) {
            return "";
        }
        // The message here is the base DTO, so Content is read from the property map. If Content
        // is missing, string concatenation appends the text null.
        return buildTextReplyMessage(message, "已收到：" + message.get_properties().get("Content"));
    }
}
