/*
 * Maps a template-card click event onto the shared event fields, adding the task id and card type,
 * plus the response code and per-question selections that only vote cards carry. Selections nest
 * as a list of question entries, each holding a list of single-field option objects, mirroring the
 * payload's nesting.
 */
package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * Equality ignores inherited event fields because callSuper is false.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TemplateCardReceiveMessageDTO extends BaseEventReceiveMessageDTO {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class SelectedItemDTO {

        @Data
        @NoArgsConstructor
        @AllArgsConstructor
        public static class OptionId {

            @JsonProperty("OptionId")
            private String optionId;

        }

        /**
         * Names the question that the nested option ids answer.
         */
        @JsonProperty("QuestionKey")
        private String questionKey;

        @JsonProperty("OptionIds")
        private List<OptionId> optionIds;

    }


    /**
     * 任务ID，用于标记每次点击，标识本次行为的唯一性
     */
    @JsonProperty("TaskId")
    private String taskId;

    /**
     *  0或无此字段，消息以文本卡片发出
     *  1，消息以文本按钮卡片发出
     *  2，消息以投票选择型卡片发出
     */
    @JsonProperty("CardType")
    private String cardType;

    /**
     * 该字段仅 投票选择型卡片时有
     */
    @JsonProperty("ResponseCode")
    private String responseCode;

    /**
     * 该字段仅 投票选择型卡片时有
     */
    @JsonProperty("SelectedItems")
    private List<SelectedItemDTO> selectedItems;

}
