/*
 * Checks that DtoConversionUtil.convertToDto turns a generic BaseReceiveMessageDTO, read by
 * XML_MAPPER, into the subclass chosen by MsgType, Event and ChangeType, and that nested elements
 * bind into typed objects and lists. Each case puts only its distinctive fields into the shared
 * envelope built by convert. A change_contact event with create_user has no dedicated class here,
 * so it stays a BaseEventReceiveMessageDTO whose extra fields remain in the property map.
 */
package io.github.ed.starter.integrate.wechat.enterprise.utils;

import io.github.ed.starter.integrate.wechat.enterprise.model.dto.ApproveStatusReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseEventReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.LocationReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.QrcodeReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.TagMemberReceiveMessageDTO;

import org.junit.jupiter.api.Test;

import static io.github.ed.starter.integrate.wechat.enterprise.utils.DtoConversionUtil.XML_MAPPER;
import static org.assertj.core.api.Assertions.assertThat;

class DtoConversionUtilTest {

    @Test
    void messageBecomesTheDtoOfItsTypeEventAndChangeType() throws Exception {
        // Only some location fields are sent; the text 23.134521 must arrive as a Double and the
        // label unchanged.
        LocationReceiveMessageDTO location = (LocationReceiveMessageDTO) convert("<MsgType>location</MsgType>"
                + "<Location_X>23.134521</Location_X><Location_Y>113.358803</Location_Y><Label>广州</Label>");
        assertThat(location.getLocationX()).isEqualTo(23.134521);
        assertThat(location.getLabel()).isEqualTo("广州");

        // The update_tag ChangeType selects TagMemberReceiveMessageDTO, and the text 7 becomes the
        // integer 7.
        TagMemberReceiveMessageDTO tag = (TagMemberReceiveMessageDTO) convert("<MsgType>event</MsgType>"
                + "<Event>change_contact</Event><ChangeType>update_tag</ChangeType><TagId>7</TagId>");
        assertThat(tag.getTagId()).isEqualTo(7);

        BaseReceiveMessageDTO user = convert("<MsgType>event</MsgType><Event>change_contact</Event><ChangeType>create_user</ChangeType>");
        // The exact class is checked, so a subclass chosen by mistake would fail, and ChangeType
        // is then readable only from the map.
        assertThat(user.getClass()).isEqualTo(BaseEventReceiveMessageDTO.class);
        assertThat(user.get_properties()).containsEntry("ChangeType", "create_user");
    }

    @Test
    void nestedFieldsArrive() throws Exception {
        // scancode_waitmsg selects QrcodeReceiveMessageDTO, and ScanResult inside the nested
        // ScanCodeInfo stays the string 42.
        QrcodeReceiveMessageDTO scan = (QrcodeReceiveMessageDTO) convert("<MsgType>event</MsgType><Event>scancode_waitmsg</Event>"
                + "<ScanCodeInfo><ScanType>qrcode</ScanType><ScanResult>42</ScanResult></ScanCodeInfo>");
        assertThat(scan.getScanCodeInfo().getScanResult()).isEqualTo("42");

        ApproveStatusReceiveMessageDTO approval = (ApproveStatusReceiveMessageDTO) convert("<MsgType>event</MsgType>"
                + "<Event>open_approval_change</Event><ApprovalInfo><ThirdNo>201806010001</ThirdNo><OpenSpStatus>2</OpenSpStatus>"
                + "<ApplyUserName>xiaoming</ApplyUserName><ApprovalNodes><ApprovalNode><NodeStatus>2</NodeStatus><Items>"
                + "<Item><ItemName>xiaohong</ItemName><ItemSpeech>同意</ItemSpeech></Item><Item><ItemName>xiaoli</ItemName></Item>"
                + "</Items></ApprovalNode><ApprovalNode><NodeStatus>1</NodeStatus></ApprovalNode></ApprovalNodes>"
                + "<NotifyNodes><NotifyNode><ItemName>xiaogang</ItemName></NotifyNode></NotifyNodes></ApprovalInfo>");
        // Each list element wraps its repeated element, hence getApprovalNode and getItem. The
        // first of the two nodes has two items, the second has none, and OpenSpStatus and
        // NodeStatus become integers.
        ApproveStatusReceiveMessageDTO.ApprovalInfo info = approval.getApprovalInfo();
        assertThat(info.getThirdNo()).isEqualTo("201806010001");
        assertThat(info.getOpenSpStatus()).isEqualTo(2);
        assertThat(info.getApplyUserName()).isEqualTo("xiaoming");
        assertThat(info.getApprovalNodes()).extracting(node -> node.getApprovalNode().getNodeStatus()).containsExactly(2, 1);
        assertThat(info.getApprovalNodes().get(0).getApprovalNode().getItems()).extracting(item -> item.getItem().getItemName())
                .containsExactly("xiaohong", "xiaoli");
        assertThat(info.getNotifyNodes().get(0).getNotifyNode().getItemName()).isEqualTo("xiaogang");
    }

    /**
     * Reads the envelope as the base DTO first and converts it second, the same two steps a
     * received message goes through.
     */
    private static BaseReceiveMessageDTO convert(String fields) throws Exception {
        String xml = "<xml><ToUserName>corp</ToUserName><FromUserName>zhangsan</FromUserName><CreateTime>1</CreateTime>"
                + fields + "<AgentID>1</AgentID></xml>";
        return DtoConversionUtil.convertToDto(XML_MAPPER.readValue(xml, BaseReceiveMessageDTO.class));
    }
}
