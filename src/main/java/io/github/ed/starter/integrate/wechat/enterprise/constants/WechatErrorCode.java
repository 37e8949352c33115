package io.github.ed.starter.integrate.wechat.enterprise.constants;

/**
 * 企业微信错误码
 */
public interface WechatErrorCode {
    /**
     * 请求成功
     */
    Long SUCCESS = 0L;

    /**
     * 企业下已存在手机号
     */
    Long MOBILE_EXISTS = 60104L;

    /**
     * 用户ID已存在
     */
    Long USERID_EXISTS = 60102L;

    /**
     * 部门已存在
     */
    Long DEPT_EXISTS = 60008L;

    /**
     * 部门不存在
     */
    Long DEPT_NOT_FOUND = 60003L;
}
