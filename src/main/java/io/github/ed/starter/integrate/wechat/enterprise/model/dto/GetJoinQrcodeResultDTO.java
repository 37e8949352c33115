/*
 * Holds the join QR code value from a result response, along with the inherited result fields.
 */
package io.github.ed.starter.integrate.wechat.enterprise.model.dto;

public class GetJoinQrcodeResultDTO extends DefaultResultDTO {
    /**
     * The underscore name keeps the Jackson property as join_qrcode.
     */
    private String join_qrcode;

    public String getJoin_qrcode() {
        return join_qrcode;
    }

    public void setJoin_qrcode(String join_qrcode) {
        this.join_qrcode = join_qrcode;
    }
}
