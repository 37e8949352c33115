package io.github.ed.starter.integrate.wechat.enterprise.handler;

import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.utils.DtoConversionUtil;

/**
 * 企业微信消息处理器基类
 */
public abstract class WechatMessageHandler<T> {

    /**
     * 判断是否支持处理该消息
     *
     * @param message 接收到的消息
     * @return 是否支持处理
     */
    public abstract boolean support(BaseReceiveMessageDTO message);

    /**
     * 处理消息
     *
     * @param message 接收到的消息
     * @return 处理结果，true表示继续执行后续处理器，false表示停止执行
     */
    public boolean handle(BaseReceiveMessageDTO message) {
        return processMessage(convertMessage(message));
    }

    /**
     * 获取处理器名称
     * 用于日志记录和调试
     *
     * @return 处理器名称
     */
    public abstract String getHandlerName();

    /**
     * 获取处理器优先级
     * 数字越小优先级越高
     * 默认优先级为100
     *
     * @return 优先级
     */
    public int getPriority() {
        // Smaller numbers run first, so a handler that must run before the default ones returns a
        // value below 100.
        return 100;
    }

    /**
     * 处理异常
     * 可以在子类中重写此方法，以定制异常处理逻辑
     *
     * @param message   原始消息
     * @param exception 异常
     */
    public void handleException(BaseReceiveMessageDTO message, Exception exception) {
        // 默认不做处理，子类可以重写
    }

    /**
     * 处理消息
     * 子类需要实现此方法，进行实际的消息处理逻辑
     *
     * @param convertedMessage 转换后的消息
     * @return 处理结果，true表示继续执行后续处理器，false表示停止执行
     */
    public abstract boolean processMessage(T convertedMessage);

    /**
     * 转换消息
     * 子类可以重写此方法，以实现自定义的消息转换逻辑
     *
     * @param message 原始消息
     * @return 转换后的消息
     */
    @SuppressWarnings("unchecked")
    protected T convertMessage(BaseReceiveMessageDTO message) {
            // Generic erasure leaves this cast unchecked. A DTO of the wrong type only raises
            // ClassCastException later, where processMessage uses it as T.
            return (T) DtoConversionUtil.convertToDto(message);
    }
}
