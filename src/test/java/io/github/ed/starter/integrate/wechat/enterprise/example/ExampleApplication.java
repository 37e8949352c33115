/*
 * Starts a Spring Boot application whose component scan picks up the example callback controller
 * and handlers in this package.
 */
package io.github.ed.starter.integrate.wechat.enterprise.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 示例应用：接收企业微信回调
 */
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
