/*
 * Registers the message receive service and the handler chain as Spring beans, and each is created
 * only when the application has not defined a bean of that type itself. The chain is built from
 * every WechatMessageHandler bean in the context.
 */
package io.github.ed.starter.integrate.wechat.enterprise.config;

import io.github.ed.starter.integrate.wechat.enterprise.handler.WechatMessageHandler;
import io.github.ed.starter.integrate.wechat.enterprise.handler.WechatMessageHandlerChain;
import io.github.ed.starter.integrate.wechat.enterprise.service.WechatMessageReceiveService;

import java.util.stream.Collectors;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 企业微信消息接收自动配置
 * <p>
 * 创建消息接收服务，以及由应用中所有消息处理器组成的处理器链
 */
@Configuration(proxyBeanMethods = false)
public class WechatEnterpriseAutoConfiguration {

    @Bean
    @ConditionalOnMissingBean
    public WechatMessageReceiveService wechatMessageReceiveService() {
        return new WechatMessageReceiveService();
    }

    @Bean
    @ConditionalOnMissingBean
    public WechatMessageHandlerChain wechatMessageHandlerChain(ObjectProvider<WechatMessageHandler<?>> handlers) {
        // orderedStream sorts the handlers by Ordered or @Order before they are collected, so that
        // order becomes the chain's order. An application with no handler beans gets a chain over
        // an empty list.
        return new WechatMessageHandlerChain(handlers.orderedStream().collect(Collectors.toList()));
    }
}
