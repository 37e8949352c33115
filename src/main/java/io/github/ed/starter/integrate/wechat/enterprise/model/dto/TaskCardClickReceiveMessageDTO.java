package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 任务卡片点击事件
 */
@EqualsAndHashCode(callSuper = false)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TaskCardClickReceiveMessageDTO extends BaseEventReceiveMessageDTO {

    /**
     * 与发送任务卡片消息时指定的task_id相同
     */
    @JsonProperty("TaskId")
    private String taskId;

}
