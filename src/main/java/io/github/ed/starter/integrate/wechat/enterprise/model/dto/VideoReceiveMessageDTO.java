/*
 * Adds the video and thumbnail media ids and the 64-bit message id to the shared received-message
 * fields, bound to capitalized payload keys.
 */
package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@EqualsAndHashCode(callSuper = false)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class VideoReceiveMessageDTO extends BaseReceiveMessageDTO {

    /**
     * Media id of the video itself, as opposed to its thumbnail below.
     */
    @JsonProperty("MediaId")
    private String mediaId;

    /**
     * 视频消息缩略图的媒体id，可以调用获取媒体文件接口拉取数据
     */
    @JsonProperty("ThumbMediaId")
    private String thumbMediaId;

    /**
     * 消息id，64位整型
     */
    @JsonProperty("MsgId")
    private Long msgId;

}
