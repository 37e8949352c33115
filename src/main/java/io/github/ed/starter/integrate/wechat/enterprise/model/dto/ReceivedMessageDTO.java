/*
 * Plain Lombok holder for a received message's addressee, agent id and still-encrypted payload
 * text.
 */
package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 接受的消息DTO
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ReceivedMessageDTO {

    private String toUserName;

    private Long agentID;

    private String encrypt;

}
