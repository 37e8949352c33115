/*
 * Holds the fields common to every decrypted message XML, bound by their XML element names.
 * Jackson collects every other element into _properties, keeping arrival order, and the any-getter
 * writes those elements back out on serialization, so re-serializing keeps them.
 */
package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Data;
import lombok.ToString;

/**
 * 接收消息基类
 */
@Data
@ToString
public class BaseReceiveMessageDTO {

    /**
     * 企业微信CorpID
     */
    @JsonProperty("ToUserName")
    private String toUserName;

    /**
     * 成员UserID
     */
    @JsonProperty("FromUserName")
    private String fromUserName;

    /**
     * 消息创建时间（整型）
     */
    @JsonProperty("CreateTime")
    private Long createTime;

    /**
     * 消息类型
     */
    @JsonProperty("MsgType")
    private String msgType;

    /**
     * 企业应用的id
     */
    @JsonProperty("AgentID")
    private Long agentId;

    /**
     * 消息的其余字段
     */
    @JsonAnySetter
    private Map<String, Object> _properties = new LinkedHashMap<>();

    @JsonAnyGetter
    public Map<String, Object> get_properties() {
        return _properties;
    }
}
