package com.touchcomp.basementormessages;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * The program's messages by code ("E.ERP.0202.001"), read from messages.properties beside this
 * class. A text that is not a known code is used as the message itself.
 */
public class MessagesBaseMentor {

    private static Properties messages;

    private static synchronized Properties getMessages() {
        if (messages == null) {
            Properties p = new Properties();
            try (InputStream in = MessagesBaseMentor.class.getResourceAsStream("messages.properties")) {
                if (in != null) {
                    p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            } catch (IOException ex) {
                throw new IllegalStateException("Erro ao ler as mensagens do sistema.", ex);
            }
            messages = p;
        }
        return messages;
    }

    public static String getMsg(String code, Object... args) {
        String text = getMessages().getProperty(code, code);
        if (args == null || args.length == 0) {
            return text;
        }
        return MessageFormat.format(text.replace("'", "''"), args);
    }

    public static String getErrorMsg(String code, Object... args) {
        return getMsg(code, args);
    }

    /**
     * The longer text of a message, under the key "code.detalhes", or the message itself.
     */
    public static String getTextDetailsMsg(String code) {
        String details = getMessages().getProperty(code + ".detalhes");
        return details != null ? details : getMsg(code);
    }
}
