/*
 * Unchecked exception that carries a message, and optionally a cause, for failures while receiving
 * enterprise WeChat messages.
 */
package io.github.ed.starter.integrate.wechat.enterprise.exception;

/**
 * 企业微信消息接收异常
 */
public class WechatMessageReceiveException extends RuntimeException {

    public WechatMessageReceiveException(String message) {
        super(message);
    }

    public WechatMessageReceiveException(String message, Throwable cause) {
        super(message, cause);
    }
}
