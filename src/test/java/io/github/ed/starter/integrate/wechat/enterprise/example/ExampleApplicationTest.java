/*
 * Boots the example application on a random port and calls its /callback endpoint the way WeChat
 * Work would: each message is encrypted with AES_KEY and CORP_ID, signed with TOKEN and posted in
 * an XML envelope. The four handler beans are spies, so the real handler chain still runs while
 * each test checks which handler received which typed DTO. The click and template-card handlers
 * are imported test classes rather than scanned components. The text reply is decrypted back
 * through WechatMessageReceiveService to check it. Spy beans are reset after each test, so every
 * verify counts only the calls of its own test.
 */
package io.github.ed.starter.integrate.wechat.enterprise.example;

import io.github.ed.starter.integrate.wechat.enterprise.controller.WechatEnterpriseMessageController;
import io.github.ed.starter.integrate.wechat.enterprise.handler.WechatMessageHandlerChain;
import io.github.ed.starter.integrate.wechat.enterprise.handler.event.ClickEventHandler;
import io.github.ed.starter.integrate.wechat.enterprise.handler.event.TemplateCardEventHandler;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseEventReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.PassiveReplyMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.TemplateCardReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.service.WechatMessageReceiveService;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.annotation.Import;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import static io.github.ed.starter.integrate.wechat.enterprise.utils.DtoConversionUtil.XML_MAPPER;
import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

/**
 * 以企业微信服务器的方式调用示例应用的回调接口
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@Import({ExampleApplicationTest.TestClickEventHandler.class, ExampleApplicationTest.TestTemplateCardEventHandler.class})
class ExampleApplicationTest {

    // 与 application.yml 相同，取自企业微信回调文档的示例
    private static final String TOKEN = "QDG6eK";
    private static final String AES_KEY = "jWaGi1cf9iCvKQrPAlJpGcgo8JC8bnEo3jzmA2v6E8H";
    private static final String CORP_ID = "wx5823bf96d3bd56c7";
    // An encrypted echostr used for URL verification, and in the forged-POST check as an envelope
    // body whose signature cannot match.
    private static final String ECHOSTR = "P9nAzCzyDtyTWESHep1vC5X9xho/qYX3Zpb4yKa9SKld1DsH3Iyt3tP3zNdtp+4RPcs8TgAE7OaBO+FZXvnaqQ==";

    @Autowired
    private TestRestTemplate restTemplate;

    @Autowired
    private WechatMessageReceiveService wechatMessageReceiveService;

    @Autowired
    private WechatMessageHandlerChain wechatMessageHandlerChain;

    // A spy wraps the real component bean, so the chain still calls its processMessage and verify
    // can inspect the argument.
    @SpyBean
    private ExampleTextMessageHandler textHandler;

    @SpyBean
    private ExampleSubscribeEventHandler subscribeHandler;

    @SpyBean
    private TestClickEventHandler clickHandler;

    @SpyBean
    private TestTemplateCardEventHandler templateCardHandler;

    @Test
    void verifiesUrlAndRefusesWrongSignatures() {
        // With the fixed timestamp and nonce used by verifyUrl, this signature is valid and the
        // body must be the decrypted echostr.
        assertThat(verifyUrl("5c45ff5e21c57e6ad56bac8758b79b1d9ac89fd3").getBody()).isEqualTo("1616140317555161061");
        // This signature differs from the valid one only in its last hex digit, and the rejection
        // surfaces as HTTP 500.
        assertThat(verifyUrl("5c45ff5e21c57e6ad56bac8758b79b1d9ac89fd4").getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);

        // A POST whose msg_signature matches nothing is refused in the same way.
        ResponseEntity<String> forged = restTemplate.postForEntity("/callback?msg_signature=forged&timestamp=1&nonce=2",
                "<xml><Encrypt>" + ECHOSTR + "</Encrypt></xml>", String.class);
        assertThat(forged.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
    }

    @Test
    void textMessageReachesTextHandlerAndGetsEncryptedReply() throws Exception {
        // Agent 1000002 is the one the example controller accepts, in contrast to
        // messageForAnotherAgentReachesNoHandler.
        ResponseEntity<String> response = post(message("text", "1000002", "<Content>你好</Content>"));

        verify(textHandler).processMessage(argThat(message -> "你好".equals(message.getContent())));
        // The response is itself an encrypted passive reply, so its MsgSignature, TimeStamp and
        // Nonce are fed back through processReceivedMessage, which checks the reply's signature
        // and decrypts it.
        PassiveReplyMessageDTO reply = XML_MAPPER.readValue(response.getBody(), PassiveReplyMessageDTO.class);
        BaseReceiveMessageDTO replyMessage = wechatMessageReceiveService.processReceivedMessage(response.getBody(),
                reply.getMsgSignature(), reply.getTimeStamp(), reply.getNonce(), TOKEN, AES_KEY);
        // The sender and receiver are swapped relative to the incoming message: the reply comes
        // from the corp and goes to the original sender.
        assertThat(replyMessage.getFromUserName()).isEqualTo(CORP_ID);
        assertThat(replyMessage.getToUserName()).isEqualTo("zhangsan");
        // The text comes from ExampleMessageController.buildReplyMessage and is read from the raw
        // property map, because the decrypted reply is a base DTO.
        assertThat(replyMessage.get_properties()).containsEntry("Content", "已收到：你好");
    }

    @Test
    void voteCardEventReachesItsHandlerAsTypedDto() throws Exception {
        // Two SelectedItem elements, the first with two OptionId children, check that repeated
        // nested elements bind into lists in document order.
        post(message("event", "1000002", "<Event>template_card_event</Event><CardType>vote_interaction</CardType>"
                + "<SelectedItems>"
                + "<SelectedItem><QuestionKey>q1</QuestionKey><OptionIds><OptionId>o1</OptionId><OptionId>o2</OptionId></OptionIds></SelectedItem>"
                + "<SelectedItem><QuestionKey>q2</QuestionKey><OptionIds><OptionId>o3</OptionId></OptionIds></SelectedItem>"
                + "</SelectedItems>"));

        ArgumentCaptor<TemplateCardReceiveMessageDTO> card = ArgumentCaptor.forClass(TemplateCardReceiveMessageDTO.class);
        verify(templateCardHandler).processMessage(card.capture());
        assertThat(card.getValue().getSelectedItems())
                .extracting(TemplateCardReceiveMessageDTO.SelectedItemDTO::getQuestionKey).containsExactly("q1", "q2");
        assertThat(card.getValue().getSelectedItems().get(0).getOptionIds())
                .extracting(TemplateCardReceiveMessageDTO.SelectedItemDTO.OptionId::getOptionId).containsExactly("o1", "o2");
    }

    @Test
    void eachEventHandlerGetsItsOwnEvent() throws Exception {
        // A click event with EventKey menu must reach only the click handler, and the subscribe
        // spy must not be called.
        post(message("event", "1000002", "<Event>click</Event><EventKey>menu</EventKey>"));
        verify(clickHandler).processMessage(argThat(event -> "menu".equals(event.getEventKey())));
        verify(subscribeHandler, never()).processMessage(any());

        // The same context then receives a subscribe event, which reaches the subscribe handler.
        post(message("event", "1000002", "<Event>subscribe</Event>"));
        verify(subscribeHandler).processMessage(any());
    }

    @Test
    void messageForAnotherAgentReachesNoHandler() throws Exception {
        // Only the encrypted inner message names agent 1000003, while the envelope from post still
        // says 1000002, so this test expects the agent filter to read the decrypted AgentID. post
        // still asserts HTTP 200.
        post(message("text", "1000003", "<Content>你好</Content>"));

        verify(textHandler, never()).processMessage(any());
    }

    @Test
    void controllerWithoutAgentIdHandlesMessagesOfAnyAgent() throws Exception {
        // The anonymous subclass is not a Spring bean, so the instance initializer fills its
        // protected fields with the test's beans, and it overrides neither getCorpId nor
        // getAgentId.
        WechatEnterpriseMessageController controller = new WechatEnterpriseMessageController() {
            {
                wechatMessageReceiveService = ExampleApplicationTest.this.wechatMessageReceiveService;
                wechatMessageHandlerChain = ExampleApplicationTest.this.wechatMessageHandlerChain;
            }

            @Override
            protected String getToken() {
                return TOKEN;
            }

            @Override
            protected String getEncodingAesKey() {
                return AES_KEY;
            }
        };
        // receiveMessage is called directly, bypassing HTTP, with agent 1000003, which the
        // Spring-managed controller would drop.
        String encrypt = WechatMessageReceiveService.encrypt(message("text", "1000003", "<Content>你好</Content>"), AES_KEY, CORP_ID);
        controller.receiveMessage(WechatMessageReceiveService.signature(TOKEN, "1409659589", "263014780", encrypt),
                "1409659589", "263014780", "<xml><Encrypt>" + encrypt + "</Encrypt></xml>");

        verify(textHandler).processMessage(any());
    }

    private ResponseEntity<String> verifyUrl(String msgSignature) {
        // The URL is passed as a URI so that the already percent-encoded echostr, with its plus,
        // slash and equals signs, is sent as is and not encoded a second time.
        return restTemplate.getForEntity(URI.create("/callback?msg_signature=" + msgSignature
                + "&timestamp=1409659589&nonce=263014780&echostr=" + URLEncoder.encode(ECHOSTR, StandardCharsets.UTF_8)), String.class);
    }

    // Builds the plaintext message XML: the fields string is inserted between MsgType and AgentID,
    // and the string fields are wrapped in CDATA.
    private static String message(String msgType, String agentId, String fields) {
        return "<xml><ToUserName><![CDATA[" + CORP_ID + "]]></ToUserName><FromUserName><![CDATA[zhangsan]]></FromUserName>"
                + "<CreateTime>1348831860</CreateTime><MsgType><![CDATA[" + msgType + "]]></MsgType>"
                + fields + "<AgentID>" + agentId + "</AgentID></xml>";
    }

    /**
     * 像企业微信服务器一样加密、签名并推送消息
     */
    private ResponseEntity<String> post(String messageXml) throws Exception {
        String encrypt = WechatMessageReceiveService.encrypt(messageXml, AES_KEY, CORP_ID);
        // The timestamp and nonce are fixed, and the signature is computed over TOKEN, them and
        // the ciphertext, exactly as sent in the query.
        String signature = WechatMessageReceiveService.signature(TOKEN, "1409659589", "263014780", encrypt);
        ResponseEntity<String> response = restTemplate.postForEntity(
                "/callback?msg_signature=" + signature + "&timestamp=1409659589&nonce=263014780",
                "<xml><ToUserName>" + CORP_ID + "</ToUserName><AgentID>1000002</AgentID><Encrypt>" + encrypt + "</Encrypt></xml>",
                String.class);
        // Every post requires HTTP 200, so even a message that reaches no handler must be answered
        // OK.
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
        return response;
    }

    // Registered through @Import and spied by clickHandler, it overrides the priority with 200 and
    // accepts every click event without doing any work.
    static class TestClickEventHandler extends ClickEventHandler {

        @Override
        public int getPriority() {
            return 200;
        }

        @Override
        public boolean processMessage(BaseEventReceiveMessageDTO message) {
            return true;
        }
    }

    // It returns true without work, so the test only inspects the captured
    // TemplateCardReceiveMessageDTO.
    static class TestTemplateCardEventHandler extends TemplateCardEventHandler {

        @Override
        public boolean processMessage(TemplateCardReceiveMessageDTO message) {
            return true;
        }
    }
}
