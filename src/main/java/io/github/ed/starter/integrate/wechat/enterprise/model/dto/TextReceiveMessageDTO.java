package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 文本消息
 */
@EqualsAndHashCode(callSuper = false)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TextReceiveMessageDTO extends BaseReceiveMessageDTO {

    /**
     * 文本消息内容
     */
    @JsonProperty("Content")
    private String content;

    /**
     * 消息id，64位整型
     */
    @JsonProperty("MsgId")
    private Long msgId;

}
