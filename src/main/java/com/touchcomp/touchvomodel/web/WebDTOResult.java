package com.touchcomp.touchvomodel.web;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The messages that an operation hands back, each under its key.
 */
public class WebDTOResult {

    private final Map<String, String> messages = new LinkedHashMap<>();

    public void addMessage(String chave, String mensagem) {
        messages.put(chave, mensagem);
    }

    public Map<String, String> getMessages() {
        return messages;
    }
}
