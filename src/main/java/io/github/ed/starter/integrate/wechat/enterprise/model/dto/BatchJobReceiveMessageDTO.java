/*
 * Models the callback sent when an asynchronous batch job finishes, adding to the base event
 * fields the job id, the job type and the result code and message. These map from the JSON
 * properties JobId, JobType, ErrCode and ErrMsg.
 */
package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 异步任务完成事件推送
 */
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@ToString
@Data
public class BatchJobReceiveMessageDTO extends BaseEventReceiveMessageDTO {


    /**
     * The jobType field holds one of these four strings, each naming a kind of bulk user or
     * department operation.
     */
    public interface JobType {
        /**
         * 增量更新成员
         */
        String SYNC_USER = "sync_user";
        /**
         * 全量覆盖成员
         */
        String REPLACE_USER = "replace_user";
        /**
         * 邀请成员
         */
        String INVITE_USER = "invite_user";
        /**
         * 全量覆盖部门
         */
        String REPLACE_PARTY = "replace_party";
    }

    /**
     * 异步任务id，最大长度为64字节
     */
    @JsonProperty("JobId")
    private String jobId;
    /**
     * 操作类型，字符串，这里只能是sync_user（增量更新成员）、 replace_user（全量覆盖成员）、invite_user（邀请成员）replace_party（全量覆盖部门）
     */
    @JsonProperty("JobType")
    private String jobType;
    /**
     * 返回码
     */
    @JsonProperty("ErrCode")
    private Integer errCode;
    /**
     * 对返回码的文本描述内容
     */
    @JsonProperty("ErrMsg")
    private String errMsg;

}
