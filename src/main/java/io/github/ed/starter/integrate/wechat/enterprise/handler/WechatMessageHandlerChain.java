/*
 * Holds message handlers sorted by ascending priority and runs each received message through them.
 * handle walks the list in order, skips handlers whose support rejects the message, and calls
 * handle on each match. A false result ends dispatch, and continueOnMatch decides whether a
 * successful match or a caught exception lets later handlers run. Caught exceptions go to
 * exceptionHandle, which first offers them to the handler's handleException. The add methods
 * re-sort the list after every insertion.
 */
package io.github.ed.starter.integrate.wechat.enterprise.handler;

import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseReceiveMessageDTO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * 微信消息处理器链
 * 负责管理和执行消息处理器链
 */
public class WechatMessageHandlerChain {

    private static final Logger log = LoggerFactory.getLogger(WechatMessageHandlerChain.class);

    /**
     * 消息处理器列表
     */
    private final List<WechatMessageHandler<?>> handlers;

    /**
     * 处理器成功处理后是否继续执行后续处理器
     */
    private boolean continueOnMatch;

    /**
     * 带初始处理器的构造函数
     *
     * @param handlers 初始消息处理器列表
     */
    public WechatMessageHandlerChain(List<WechatMessageHandler<?>> handlers) {
        // A null or empty argument gets a fresh ArrayList. Otherwise the given list itself is kept
        // and sorted in place, so the caller's list is reordered and later adds and removes change
        // it too.
        if (CollectionUtils.isEmpty(handlers)) {
            this.handlers = new ArrayList<>();
        } else {
            this.handlers = handlers;
            sortHandlers();
        }
    }



    /**
     * 添加消息处理器
     *
     * @param handler 消息处理器
     * @return 当前链实例，支持链式调用
     */
    public WechatMessageHandlerChain addHandler(WechatMessageHandler<?> handler) {
        if (handler != null) {
            this.handlers.add(handler);
            // The list is re-sorted on each add. List.sort is stable, so handlers with equal
            // priority keep their insertion order. For example, adding priority 10 and then 5 runs
            // the handler with 5 first.
            sortHandlers();
        }
        return this;
    }

    /**
     * 添加多个消息处理器
     *
     * @param handlers 消息处理器列表
     * @return 当前链实例，支持链式调用
     */
    public WechatMessageHandlerChain addHandlers(List<? extends WechatMessageHandler<?>> handlers) {
        if (handlers != null && !handlers.isEmpty()) {
            // Each element goes through addHandler, so null elements are skipped and the list is
            // re-sorted once per element.
            for (WechatMessageHandler<?> handler : handlers) {
                addHandler(handler);
            }
        }
        return this;
    }

    /**
     * 移除消息处理器
     *
     * @param handler 消息处理器
     * @return 当前链实例，支持链式调用
     */
    public WechatMessageHandlerChain removeHandler(WechatMessageHandler<?> handler) {
        if (handler != null) {
            // List.remove uses equals and drops only the first matching entry.
            this.handlers.remove(handler);
        }
        return this;
    }

    /**
     * 清空消息处理器
     *
     * @return 当前链实例，支持链式调用
     */
    public WechatMessageHandlerChain clearHandlers() {
        this.handlers.clear();
        return this;
    }

    /**
     * 设置是否在处理器支持消息并成功处理后继续执行后续处理器
     *
     * @param continueOnMatch true表示继续执行，false表示停止执行
     * @return 当前链实例，支持链式调用
     */
    public WechatMessageHandlerChain setContinueOnMatch(boolean continueOnMatch) {
        this.continueOnMatch = continueOnMatch;
        return this;
    }

    /**
     * 处理消息
     * 按优先级顺序遍历所有处理器，执行处理器支持的消息处理
     *
     * @param message 待处理的消息
     * @throws Exception 处理异常
     */
    public void handle(BaseReceiveMessageDTO message) throws Exception {
        if (handlers.isEmpty()) {
            log.warn("No WechatMessageHandlers configured in the chain.");
            return;
        }

        // Becomes true only after a handler returns true. It drives the warning for a message that
        // no handler took.
        boolean handled = false;
        // 按优先级顺序遍历处理器
        for (WechatMessageHandler<?> handler : handlers) {
            try {
                // 判断处理器是否支持该消息
                if (!handler.support(message)) {
                    continue;
                }

                // 处理消息
                boolean result = handler.handle(message);
                // A false result ends the whole dispatch at once, skips later handlers, and also
                // skips the not-handled warning.
                if (!result) {
                    return;
                }

                handled = true;

                // 是否继续执行后续处理器
                if (!continueOnMatch) {
                    break;
                }
            } catch (Exception e) {
                exceptionHandle(handler, message, e);
            }
        }
        // This warning also fires when every matching handler threw while continueOnMatch was
        // true.
        if (!handled) {
            log.warn("WechatMessageHandlers not found in the chain. {}", message.getMsgType());
        }
    }

    private void exceptionHandle(WechatMessageHandler<?> handler, BaseReceiveMessageDTO message, Exception exception)
            throws Exception {
        try {
            // A failure inside handleException is only logged, so it never replaces the original
            // exception.
            handler.handleException(message, exception);
        } catch (Exception ex) {
            log.error("Exception in handleException of handler {}: {}", handler.getClass().getName(), ex.getMessage(),
                    ex);
        }
        // If continueOnMatch is false, the original exception propagates out of handle and stops
        // the chain. If it is true, the loop goes on to the next handler.
        if (!continueOnMatch) {
            throw exception;
        }
    }


    /**
     * 按类型获取处理器
     *
     * @param handlerClass 处理器类型
     * @param <T>          处理器类型
     * @return 该类型的处理器列表
     */
    @SuppressWarnings("unchecked")
    public <T extends WechatMessageHandler<?>> List<T> getHandlersByType(Class<T> handlerClass) {
        // isInstance also admits subclasses of handlerClass. The result is a new list in chain
        // order, and it is empty when nothing matches.
        return handlers.stream()
                .filter(handlerClass::isInstance)
                .map(handlerClass::cast)
                .collect(Collectors.toList());
    }

    /**
     * 获取处理器数量
     *
     * @return 处理器数量
     */
    public int getHandlerCount() {
        return handlers.size();
    }

    /**
     * 按优先级排序处理器
     */
    private void sortHandlers() {
        handlers.sort(Comparator.comparingInt(WechatMessageHandler::getPriority));
    }

    /**
     * 获取所有处理器
     *
     * @return 处理器列表
     */
    public List<WechatMessageHandler<?>> getHandlers() {
        // Returns the internal list itself, so changes made through it bypass re-sorting.
        return handlers;
    }

}
