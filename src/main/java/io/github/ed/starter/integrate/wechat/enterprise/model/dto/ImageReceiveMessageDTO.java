package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 图片消息
 */
@EqualsAndHashCode(callSuper = false)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ImageReceiveMessageDTO extends BaseReceiveMessageDTO {

    /**
     * 图片链接
     */
    @JsonProperty("PicUrl")
    private String picUrl;

    /**
     * 图片媒体文件id，可以调用获取媒体文件接口拉取数据
     */
    @JsonProperty("MediaId")
    private String mediaId;

    /**
     * 消息id，64位整型
     */
    @JsonProperty("MsgId")
    private Long msgId;

}
