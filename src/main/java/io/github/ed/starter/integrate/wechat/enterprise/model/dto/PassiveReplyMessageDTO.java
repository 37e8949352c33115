package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 被动回复
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PassiveReplyMessageDTO {

    //加密后的消息体
    private String encrypt;
    //消息体签名(为安全考虑，判断post的消息是由微信服务器推送)
    private String msgSignature;
    //时间戳
    private String timeStamp;
    //随机数
    private String nonce;

}
