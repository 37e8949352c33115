// Stand-in for the WeChat Work (企业微信) server, which can't be had here: it sends the example
// application the callbacks that WeChat Work would send, encrypted and signed on WeChat Work's callback protocol.
//
//   java stubs/WechatServerStub.java [options] verify
//   java stubs/WechatServerStub.java [options] send FILE    (FILE: message XML, or - for standard input)
//
// Options (defaults match the example's application.yml):
//   --url http://localhost:8080/callback  --token QDG6eK  --aes-key jWmYm7qr5nMoAUwZRjGtBxmz3KA1tkAj3ykkR6q2B2C
//   --corp-id wx5823bf96d3bd56c7  --agent-id 1000002

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class WechatServerStub {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    private static final Map<String, String> OPTIONS = new HashMap<>(Map.of(
            "url", "http://localhost:8080/callback",
            "token", "QDG6eK",
            "aes-key", "jWmYm7qr5nMoAUwZRjGtBxmz3KA1tkAj3ykkR6q2B2C",
            "corp-id", "wx5823bf96d3bd56c7",
            "agent-id", "1000002"));

    public static void main(String[] args) throws Exception {
        int i = 0;
        for (; i + 1 < args.length && args[i].startsWith("--"); i += 2) {
            if (OPTIONS.put(args[i].substring(2), args[i + 1]) == null) {
                usage();
            }
        }
        String command = i < args.length ? args[i] : "";
        if (command.equals("verify")) {
            System.exit(verify() ? 0 : 1);
        } else if (command.equals("send") && i + 1 < args.length) {
            String file = args[i + 1];
            byte[] xml = file.equals("-") ? System.in.readAllBytes() : Files.readAllBytes(Path.of(file));
            System.exit(send(new String(xml, StandardCharsets.UTF_8)) ? 0 : 1);
        }
        usage();
    }

    private static void usage() {
        System.err.println("usage: java stubs/WechatServerStub.java [--url U] [--token T] [--aes-key K] [--corp-id C] [--agent-id A] verify | send FILE|-");
        System.exit(2);
    }

    /** URL verification: a random echostr, encrypted and signed; the application must answer it decrypted. */
    private static boolean verify() throws Exception {
        String echostr = String.valueOf(RANDOM.nextLong() & Long.MAX_VALUE);
        String encrypted = encrypt(echostr);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = String.valueOf(RANDOM.nextInt(Integer.MAX_VALUE));
        String query = "?msg_signature=" + signature(timestamp, nonce, encrypted) + "&timestamp=" + timestamp
                + "&nonce=" + nonce + "&echostr=" + URLEncoder.encode(encrypted, StandardCharsets.UTF_8);
        HttpResponse<String> response = HTTP.send(HttpRequest.newBuilder(URI.create(OPTIONS.get("url") + query)).build(),
                HttpResponse.BodyHandlers.ofString());
        boolean ok = response.statusCode() == 200 && echostr.equals(response.body());
        System.out.println("HTTP " + response.statusCode() + "; echostr " + echostr + "; answer " + response.body());
        System.out.println(ok ? "verify: OK" : "verify: FAILED");
        return ok;
    }

    /** Posts the message encrypted and signed; a passive reply in the answer is checked and printed decrypted. */
    private static boolean send(String messageXml) throws Exception {
        String encrypted = encrypt(messageXml);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = String.valueOf(RANDOM.nextInt(Integer.MAX_VALUE));
        String body = "<xml><ToUserName><![CDATA[" + OPTIONS.get("corp-id") + "]]></ToUserName><AgentID><![CDATA["
                + OPTIONS.get("agent-id") + "]]></AgentID><Encrypt><![CDATA[" + encrypted + "]]></Encrypt></xml>";
        String query = "?msg_signature=" + signature(timestamp, nonce, encrypted) + "&timestamp=" + timestamp + "&nonce=" + nonce;
        HttpRequest request = HttpRequest.newBuilder(URI.create(OPTIONS.get("url") + query))
                .header("Content-Type", "text/xml; charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        HttpResponse<String> response = HTTP.send(request, HttpResponse.BodyHandlers.ofString());
        System.out.println("HTTP " + response.statusCode());
        if (response.statusCode() != 200 || response.body().isBlank()) {
            System.out.println(response.body().isBlank() ? "(no reply)" : response.body());
            return response.statusCode() == 200;
        }
        Element reply = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(response.body().getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        String replyEncrypted = text(reply, "Encrypt");
        if (!signature(text(reply, "TimeStamp"), text(reply, "Nonce"), replyEncrypted).equals(text(reply, "MsgSignature"))) {
            System.out.println("reply: wrong signature\n" + response.body());
            return false;
        }
        System.out.println("reply (signature OK), decrypted:\n" + decrypt(replyEncrypted));
        return true;
    }

    private static String text(Element element, String name) {
        return element.getElementsByTagName(name).item(0).getTextContent();
    }

    private static String signature(String timestamp, String nonce, String encrypted) throws Exception {
        String joined = Stream.of(OPTIONS.get("token"), timestamp, nonce, encrypted).sorted().collect(Collectors.joining());
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(joined.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** 16 random bytes, the length (4 bytes, big-endian), the text and the CorpID, padded to 32-byte blocks; AES-256-CBC. */
    private static String encrypt(String text) throws Exception {
        byte[] textBytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] corpId = OPTIONS.get("corp-id").getBytes(StandardCharsets.UTF_8);
        int length = 20 + textBytes.length + corpId.length;
        int pad = 32 - length % 32;
        ByteBuffer plain = ByteBuffer.allocate(length + pad);
        byte[] random = new byte[16];
        RANDOM.nextBytes(random);
        plain.put(random).putInt(textBytes.length).put(textBytes).put(corpId);
        while (plain.hasRemaining()) {
            plain.put((byte) pad);
        }
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.array()));
    }

    /** Decrypts, and checks that the receiver id after the text is the CorpID. */
    private static String decrypt(String encrypted) throws Exception {
        byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encrypted));
        int length = ByteBuffer.wrap(plain, 16, 4).getInt();
        int end = plain.length - plain[plain.length - 1];
        String receiverId = new String(plain, 20 + length, end - 20 - length, StandardCharsets.UTF_8);
        if (!receiverId.equals(OPTIONS.get("corp-id"))) {
            throw new IllegalStateException("receiver id " + receiverId + " is not the CorpID");
        }
        return new String(plain, 20, length, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = Base64.getDecoder().decode(OPTIONS.get("aes-key") + "=");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(key, 16)));
        return cipher;
    }
}
