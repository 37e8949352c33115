package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 链接消息
 */
@EqualsAndHashCode(callSuper = false)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LinkReceiveMessageDTO extends BaseReceiveMessageDTO {

    /**
     * 标题
     */
    @JsonProperty("Title")
    private String title;

    /**
     * 描述
     */
    @JsonProperty("Description")
    private String description;

    /**
     * 链接跳转的url
     */
    @JsonProperty("Url")
    private String url;

    /**
     * 封面缩略图的url
     */
    @JsonProperty("PicUrl")
    private String picUrl;

    /**
     * 消息id，64位整型
     */
    @JsonProperty("MsgId")
    private Long msgId;

}
