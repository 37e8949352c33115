/*
 * Abstract Spring controller base for the enterprise WeChat callback endpoint, where subclasses
 * supply the token and EncodingAESKey and may override the corp ID, agent ID and reply. A GET to
 * /callback passes the signature parameters and echostr to the receive service for URL
 * verification and returns its result. A POST to /callback has the service verify, decrypt and
 * deserialize the body, then passes the message to the handler chain and finally returns whatever
 * buildReplyMessage produces, or an empty string. Failures come out as
 * WechatMessageReceiveException.
 */
package io.github.ed.starter.integrate.wechat.enterprise.controller;

import io.github.ed.starter.integrate.wechat.enterprise.exception.WechatMessageReceiveException;
import io.github.ed.starter.integrate.wechat.enterprise.handler.WechatMessageHandlerChain;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.service.WechatMessageReceiveService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 企业微信消息接收抽象控制器
 * <p>
 * 提供URL验证和消息接收的标准流程，具体处理逻辑由子类实现
 */
public abstract class WechatEnterpriseMessageController {

    private static final Logger log = LoggerFactory.getLogger(WechatEnterpriseMessageController.class);

    /**
     * Shared by the GET and POST endpoints and by buildTextReplyMessage; it does the signature
     * check, decryption and reply encryption.
     */
    @Resource
    protected WechatMessageReceiveService wechatMessageReceiveService;

    /**
     * Every message that passes the agent ID check in handleMessage is handed to this chain.
     */
    @Resource
    protected WechatMessageHandlerChain wechatMessageHandlerChain;

    /**
     * 获取Token
     *
     * @return Token
     */
    protected abstract String getToken();

    /**
     * 获取EncodingAESKey
     *
     * @return EncodingAESKey
     */
    protected abstract String getEncodingAesKey();

    /**
     * 获取CorpId
     * <p>
     * 用作被动回复消息的发送者ID
     * 子类可以重写此方法来返回实际的企业ID
     *
     * @return 企业ID
     */
    protected String getCorpId() {
        // The empty default is passed as the sender ID to buildPassiveReplyMessageXml, so
        // subclasses that send text replies should override this.
        return "";
    }

    /**
     * 获取应用AgentID
     * <p>
     * 用于验证消息的AgentID是否匹配配置的应用ID
     * 子类可以重写此方法来返回实际的AgentID
     *
     * @return AgentID，如果返回null则不进行验证
     */
    protected Long getAgentId() {
        // Returning null turns off the agent ID filter in handleMessage, so messages from any
        // agent are passed to the chain.
        return null;
    }

    /**
     * 企业微信消息处理入口
     *
     * @param message 接收到的企业微信基础消息对象
     */
    protected final void handleMessage(BaseReceiveMessageDTO message) {
        try {
            // 验证消息的AgentID是否匹配配置的应用ID
            Long configuredAgentId = getAgentId();
            // Long.equals compares values, so a message with a null agent ID fails the check
            // whenever an ID is configured. For example, configured 1000002 and message 1000003
            // are rejected.
            if (configuredAgentId != null && !configuredAgentId.equals(message.getAgentId())) {
                log.warn("消息被拒绝 - AgentID不匹配 - 配置的AgentID: {}, 消息的AgentID: {}", configuredAgentId, message.getAgentId());
                // A rejected message only skips the chain. receiveMessage still goes on to call
                // buildReplyMessage for it.
                return;
            }


            log.debug("收到企业微信消息 - 类型: {}, 发送者: {}, 收件人: {}, AgentID: {}", message.getMsgType(), message.getFromUserName(), message.getToUserName(), message.getAgentId());

            // 使用消息处理器链处理消息
            wechatMessageHandlerChain.handle(message);

            log.debug("消息已通过处理器链处理完成 - 消息类型: {}, 发送者: {}", message.getMsgType(), message.getFromUserName());

        } catch (Exception e) {
            // This catch also wraps exceptions thrown by handlers in the chain. receiveMessage
            // then rethrows the wrapper unchanged.
            log.error("处理企业微信消息时发生异常 - 消息类型: {}, 发送者: {}", message.getMsgType(), message.getFromUserName(), e);
            throw new WechatMessageReceiveException("处理企业微信消息时发生异常", e);
        }
    }

    /**
     * 构建消息回复
     * <p>
     * 子类可以重写此方法来自定义回复消息
     *
     * @param message 接收到的消息对象
     * @return 回复消息字符串，如果返回null或空字符串则不回复
     */
    protected String buildReplyMessage(BaseReceiveMessageDTO message) {
        // 默认不回复，子类可以重写此方法来自定义回复
        return "";
    }


    /**
     * URL验证接口
     * <p>
     * 企业微信会在配置回调URL时发送GET请求进行URL验证
     *
     * @param msgSignature 消息签名
     * @param timestamp    时间戳
     * @param nonce        随机数
     * @param echostr      随机字符串，用于验证URL有效性
     * @return 验证结果，验证失败时抛出异常
     */
    @GetMapping(value = "/callback", produces = MediaType.TEXT_PLAIN_VALUE)
    public final String verifyUrl(@RequestParam("msg_signature") String msgSignature, @RequestParam("timestamp") String timestamp, @RequestParam("nonce") String nonce, @RequestParam("echostr") String echostr) {
        try {
            String token = getToken();
            String encodingAesKey = getEncodingAesKey();

            String result = wechatMessageReceiveService.verifyUrlValidity(msgSignature, timestamp, nonce, echostr, token, encodingAesKey);

            // The service's null result is taken as a signature mismatch. A non-null result is
            // returned as plain text as it is.
            if (result == null) {
                throw new WechatMessageReceiveException("URL验证失败，签名不匹配");
            }

            return result;

        } catch (WechatMessageReceiveException e) {
            // 重新抛出业务异常
            throw e;
        } catch (Exception e) {
            // The specific catch above comes first, so exceptions already of the business type are
            // not wrapped a second time.
            throw new WechatMessageReceiveException("URL验证时发生异常", e);
        }
    }

    /**
     * 消息接收接口
     * <p>
     * 接收企业微信推送的加密消息
     *
     * @param msgSignature 消息签名
     * @param timestamp    时间戳
     * @param nonce        随机数
     * @param requestBody  请求体（包含加密的消息XML）
     * @return 回复消息，无回复时返回空字符串
     */
    @PostMapping("/callback")
    public final String receiveMessage(@RequestParam("msg_signature") String msgSignature, @RequestParam("timestamp") String timestamp, @RequestParam("nonce") String nonce, @RequestBody String requestBody) {
        try {
            String token = getToken();
            String encodingAesKey = getEncodingAesKey();

            // 使用服务类处理消息接收流程（验证、解密、反序列化）
            BaseReceiveMessageDTO message = wechatMessageReceiveService.processReceivedMessage(requestBody, msgSignature, timestamp, nonce, token, encodingAesKey);

            // A null message stops the request before the handler chain or the reply builder is
            // reached.
            if (message == null) {
                throw new WechatMessageReceiveException("消息处理失败，无法解密或验证消息签名");
            }

            // 使用消息处理器链处理消息
            handleMessage(message);

            // 构建回复消息
            String replyXml = buildReplyMessage(message);

            // 如果有回复内容，返回回复消息；否则返回空字符串
            if (replyXml != null && !replyXml.isEmpty()) {
                return replyXml;
            } else {
                // Both a null reply and an empty reply become an empty response body.
                return "";
            }

        } catch (WechatMessageReceiveException e) {
            // 重新抛出业务异常
            throw e;
        } catch (Exception e) {
            // Any other exception from the token getters, the service or a subclass override is
            // wrapped here.
            throw new WechatMessageReceiveException("接收消息时发生异常", e);
        }
    }

    /**
     * 构建被动回复消息
     * <p>
     * 此方法用于构建加密的文本被动回复消息XML，用于直接返回给微信服务器。
     * 可在 buildReplyMessage 方法中调用。
     *
     * @param message      接收到的消息对象，用于获取接收者ID、时间戳、AgentID等信息
     * @param replyContent 回复内容
     * @return 加密的被动回复消息XML字符串，失败时抛出异常
     * @throws WechatMessageReceiveException 当构建或加密失败时抛出
     */
    protected String buildTextReplyMessage(BaseReceiveMessageDTO message, String replyContent) {
        // The original sender becomes the reply's recipient. CreateTime and AgentId are turned
        // into strings with String.valueOf, so a null value becomes the text "null".
        try {

            // 调用服务类构建加密回复消息
            return wechatMessageReceiveService.buildPassiveReplyMessageXml(message.getFromUserName(), getCorpId(), "text",  // 消息类型为文本
                    replyContent,                      // 回复内容
                    String.valueOf(message.getCreateTime()), // 使用接收消息的时间戳
                    String.valueOf(message.getAgentId()),    // 应用AgentID
                    getToken(),
                    getEncodingAesKey());

        } catch (WechatMessageReceiveException e) {
            // 重新抛出业务异常
            throw e;
        } catch (Exception e) {
            // Errors are logged only here. Exceptions that are already the business type are
            // rethrown by the catch above without this log line.
            log.error("构建文本被动回复消息时发生异常 - 发送者: {}", message.getFromUserName(), e);
            throw new WechatMessageReceiveException("构建文本被动回复消息时发生异常", e);
        }
    }
}
