/*
 * Implements the callback crypto: a SHA-1 signature over four sorted strings, and AES-CBC over a
 * framed, manually padded payload. Both inbound paths check the signature against the ciphertext
 * before decrypting and return null on a mismatch. The reply path runs the other way: it encrypts
 * the reply XML, signs the ciphertext with a fresh nonce, and wraps both in an outer XML.
 */
package io.github.ed.starter.integrate.wechat.enterprise.service;

import io.github.ed.starter.integrate.wechat.enterprise.model.dto.BaseReceiveMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.PassiveReplyMessageDTO;
import io.github.ed.starter.integrate.wechat.enterprise.model.dto.ReceivedMessageDTO;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static io.github.ed.starter.integrate.wechat.enterprise.utils.DtoConversionUtil.XML_MAPPER;

/**
 * 企业微信消息接收服务
 * <p>
 * 按企业微信回调协议验证签名、解密消息，并加密被动回复消息
 */
public class WechatMessageReceiveService {

    /**
     * 补位的块大小
     */
    private static final int BLOCK_SIZE = 32;

    /**
     * Shared source for the 16-byte plaintext prefix in encrypt and for reply nonces.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 验证回调URL
     *
     * @return 解密后的echostr，签名不匹配时返回null
     */
    public String verifyUrlValidity(String msgSignature, String timestamp, String nonce, String echostr,
                                    String token, String encodingAesKey) throws GeneralSecurityException {
        // The signature covers the still-encrypted echostr, so it is checked before any decryption
        // is attempted.
        if (!signature(token, timestamp, nonce, echostr).equals(msgSignature)) {
            return null;
        }
        return decrypt(echostr, encodingAesKey);
    }

    /**
     * 验证并解密接收到的消息
     *
     * @return 解密后的消息，签名不匹配时返回null
     */
    public BaseReceiveMessageDTO processReceivedMessage(String requestBody, String msgSignature, String timestamp,
                                                        String nonce, String token, String encodingAesKey) throws Exception {
        // The outer XML is read only for its Encrypt element; the mapper ignores any other
        // elements.
        ReceivedMessageDTO received = XML_MAPPER.readValue(requestBody, ReceivedMessageDTO.class);
        if (!signature(token, timestamp, nonce, received.getEncrypt()).equals(msgSignature)) {
            return null;
        }
        // The decrypted XML is bound generically; elements that the base class does not declare
        // end up in its _properties map.
        return XML_MAPPER.readValue(decrypt(received.getEncrypt(), encodingAesKey), BaseReceiveMessageDTO.class);
    }

    /**
     * 构建加密的被动回复消息XML
     *
     * @param fromUser 发送者，即企业ID，同时作为加密的接收方ID
     */
    public String buildPassiveReplyMessageXml(String toUser, String fromUser, String msgType, String content,
                                              String timestamp, String agentId, String token, String encodingAesKey) throws Exception {
        // LinkedHashMap keeps the elements in this order in the written XML. The map keys are
        // written as given, not renamed by the mapper's naming strategy.
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("ToUserName", toUser);
        reply.put("FromUserName", fromUser);
        reply.put("CreateTime", timestamp);
        reply.put("MsgType", msgType);
        reply.put("Content", content);
        reply.put("AgentID", agentId);
        // The sender (the enterprise ID) is appended inside the plaintext as the receiver ID of
        // the encrypted frame.
        String encrypt = encrypt(XML_MAPPER.writer().withRootName("xml").writeValueAsString(reply), encodingAesKey, fromUser);
        // The nonce is a non-negative number below Integer.MAX_VALUE, and the same timestamp is
        // used both for CreateTime and for the signature.
        String nonce = String.valueOf(RANDOM.nextInt(Integer.MAX_VALUE));
        PassiveReplyMessageDTO passiveReply = new PassiveReplyMessageDTO(encrypt, signature(token, timestamp, nonce, encrypt), timestamp, nonce);
        return XML_MAPPER.writer().withRootName("xml").writeValueAsString(passiveReply);
    }

    /**
     * 签名：token、时间戳、随机数和密文按字符串排序拼接后的SHA1
     */
    public static String signature(String token, String timestamp, String nonce, String encrypt) throws GeneralSecurityException {
        // Sorting uses natural String order, so the result does not depend on argument order. For
        // example, "b","a","d","c" join as "abcd".
        String joined = Stream.of(token, timestamp, nonce, encrypt).sorted().collect(Collectors.joining());
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(joined.getBytes(StandardCharsets.UTF_8))) {
            // Each signed byte is written as two lowercase hex digits (-1 becomes "ff"), giving 40
            // characters for the 20-byte digest.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * 加密：16字节随机数、消息长度（4字节网络字节序）、消息和接收方ID，按32字节补位后AES-CBC加密
     */
    public static String encrypt(String text, String encodingAesKey, String receiveId) throws GeneralSecurityException {
        byte[] textBytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] receiveIdBytes = receiveId.getBytes(StandardCharsets.UTF_8);
        int length = 16 + 4 + textBytes.length + receiveIdBytes.length;
        // The pad length runs from 1 to 32, never 0. For example, a 100-byte text with an 18-byte
        // ID gives 138, 138 % 32 is 10, so the pad is 22 and the total is 160. A length already a
        // multiple of 32 gets a full extra 32-byte block.
        int pad = BLOCK_SIZE - length % BLOCK_SIZE;
        ByteBuffer plain = ByteBuffer.allocate(length + pad);
        byte[] random = new byte[16];
        RANDOM.nextBytes(random);
        // putInt writes big-endian by default, which matches the 4-byte network-order length
        // field.
        plain.put(random).putInt(textBytes.length).put(textBytes).put(receiveIdBytes);
        // Each pad byte holds the pad count, so the plaintext length is a multiple of 32 and
        // therefore of the 16-byte AES block that NoPadding requires.
        while (plain.hasRemaining()) {
            plain.put((byte) pad);
        }
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, encodingAesKey).doFinal(plain.array()));
    }

    private static String decrypt(String encrypted, String encodingAesKey) throws GeneralSecurityException {
        byte[] plain = cipher(Cipher.DECRYPT_MODE, encodingAesKey).doFinal(Base64.getDecoder().decode(encrypted));
        // Reads the big-endian length at offset 16, just after the random prefix.
        int length = ByteBuffer.wrap(plain, 16, 4).getInt();
        // Only the counted message bytes from offset 20 are returned; the trailing receiver ID and
        // pad bytes are not read.
        return new String(plain, 20, length, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String encodingAesKey) throws GeneralSecurityException {
        // The appended "=" completes a key one character short of a multiple of four. A
        // 43-character key then decodes to 32 bytes, which selects AES-256.
        byte[] aesKey = Base64.getDecoder().decode(encodingAesKey + "=");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        // The IV is the first 16 bytes of the key, so encrypt and decrypt derive the same IV from
        // the key alone.
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(Arrays.copyOf(aesKey, 16)));
        return cipher;
    }
}
