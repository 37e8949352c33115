/*
 * Jackson fills this data holder from an approval-status-change callback: the inherited event
 * fields plus one ApprovalInfo tree. ApprovalInfo holds the applicant details, the current step
 * and two lists, one of approval nodes and one of notify nodes, where each list element is reached
 * through a one-field wrapper. Lombok generates the accessors, constructors, equals and hashCode.
 * Because callSuper is false, equals and hashCode compare only approvalInfo and ignore every field
 * inherited from BaseEventReceiveMessageDTO. Payload names are matched by the exact @JsonProperty
 * strings, which are capitalised except for approverstep.
 */
package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * 接收审批状态变更回调
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class ApproveStatusReceiveMessageDTO extends BaseEventReceiveMessageDTO {

    /**
     * Nested names are matched exactly as written, so a payload that spells approverstep with a
     * capital A leaves that field null. Status, attribute and type values stay as raw Integer
     * codes, and nothing here maps them to meanings. Any property missing from the payload leaves
     * its field null, including approvalNodes and notifyNodes, so callers must null-check both
     * lists before they iterate.
     */
    @JsonProperty("ApprovalInfo")
    private ApprovalInfo approvalInfo;

    /**
     * 审批信息
     */
    @Data
    public static class ApprovalInfo {
        /**
         * 审批申请号
         */
        @JsonProperty("ThirdNo")
        private String thirdNo;

        /**
         * 审批模板名称
         */
        @JsonProperty("OpenSpName")
        private String openSpName;

        /**
         * 审批模板的唯一编号
         */
        @JsonProperty("OpenTemplateId")
        private String openTemplateId;

        /**
         * 审批申请状态
         */
        @JsonProperty("OpenSpStatus")
        private Integer openSpStatus;

        /**
         * 申请提交时间,Unix时间戳
         */
        @JsonProperty("ApplyTime")
        private Long applyTime;

        /**
         * 申请人姓名
         */
        @JsonProperty("ApplyUserName")
        private String applyUserName;

        /**
         * 申请人userid
         */
        @JsonProperty("ApplyUserId")
        private String applyUserId;

        /**
         * 申请人所在部门
         */
        @JsonProperty("ApplyUserParty")
        private String applyUserParty;

        /**
         * 申请人头像地址
         */
        @JsonProperty("ApplyUserImage")
        private String applyUserImage;

        /**
         * 审批节点
         */
        @JsonProperty("ApprovalNodes")
        private List<ApprovalNodeInfo> approvalNodes;

        /**
         * 抄送节点
         */
        @JsonProperty("NotifyNodes")
        private List<NotifyNodeInfo> notifyNodes;

        /**
         * 当前审批步骤
         */
        @JsonProperty("approverstep")
        private Integer approverstep;

        /**
         * 审批节点信息
         */
        @NoArgsConstructor
        @AllArgsConstructor(onConstructor_ = @JsonCreator(mode = JsonCreator.Mode.DELEGATING))
        @Data
        public static class ApprovalNodeInfo {
            @JsonProperty("ApprovalNode")
            private ApprovalNode approvalNode;

            /**
             * 审批节点
             */
            @NoArgsConstructor
            @AllArgsConstructor
            @Data
            public static class ApprovalNode {
                /**
                 * 节点状态
                 */
                @JsonProperty("NodeStatus")
                private Integer nodeStatus;

                /**
                 * 节点属性
                 */
                @JsonProperty("NodeAttr")
                private Integer nodeAttr;

                /**
                 * 节点类型
                 */
                @JsonProperty("NodeType")
                private Integer nodeType;

                /**
                 * 审批人列表
                 */
                @JsonProperty("Items")
                private List<ItemInfo> items;

                /**
                 * 审批人
                 */
                @Data
                public static class Item {
                    /**
                     * 审批人姓名
                     */
                    @JsonProperty("ItemName")
                    private String itemName;

                    /**
                     * 审批人 userid
                     */
                    @JsonProperty("ItemUserId")
                    private String itemUserId;

                    /**
                     * 审批人头像
                     */
                    @JsonProperty("ItemImage")
                    private String itemImage;

                    /**
                     * 审批状态
                     */
                    @JsonProperty("ItemStatus")
                    private Integer itemStatus;

                    /**
                     * 审批意见
                     */
                    @JsonProperty("ItemSpeech")
                    private String itemSpeech;

                    /**
                     * 审批操作时间,Unix时间戳
                     */
                    @JsonProperty("ItemOpTime")
                    private Long itemOpTime;
                }

                /**
                 * 审批人信息
                 */
                @NoArgsConstructor
                @AllArgsConstructor(onConstructor_ = @JsonCreator(mode = JsonCreator.Mode.DELEGATING))
                @Data
                public static class ItemInfo {
                    /**
                     * 审批人
                     */
                    @JsonProperty("Item")
                    private Item item;
                }
            }
        }

        /**
         * 抄送节点信息
         */
        @NoArgsConstructor
        @AllArgsConstructor(onConstructor_ = @JsonCreator(mode = JsonCreator.Mode.DELEGATING))
        @Data
        public static class NotifyNodeInfo {
            /**
             * 抄送信息
             */
            @JsonProperty("NotifyNode")
            private NotifyNode notifyNode;

            /**
             * 抄送信息
             */
            @Data
            @NoArgsConstructor
            @AllArgsConstructor
            public static class NotifyNode {
                /**
                 * 抄送人姓名
                 */
                @JsonProperty("ItemName")
                private String itemName;

                /**
                 * 抄送人 userid
                 */
                @JsonProperty("ItemUserId")
                private String itemUserId;

                /**
                 * 抄送人头像地址
                 */
                @JsonProperty("ItemImage")
                private String itemImage;
            }
        }
    }
}
