package com.touchcomp.basementorservice.model.task;

import java.util.ArrayList;
import java.util.List;

/**
 * What a background task did, one line per event, shown to the user at its end.
 */
public class TaskProcessResult {

    private final List<String> linhas = new ArrayList<>();

    public void add(String linha) {
        linhas.add(linha);
    }

    public List<String> getLinhas() {
        return linhas;
    }

    public String getStrAll() {
        return String.join("\n", linhas);
    }
}
