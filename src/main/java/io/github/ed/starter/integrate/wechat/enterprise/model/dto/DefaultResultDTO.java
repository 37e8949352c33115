package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import lombok.Data;
import lombok.ToString;

/**
 * 接口响应结果基类
 */
@Data
@ToString
public class DefaultResultDTO {

    /**
     * 错误码
     */
    private Long errcode;

    /**
     * 错误信息
     */
    private String errmsg;
}
