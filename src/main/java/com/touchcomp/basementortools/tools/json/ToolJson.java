package com.touchcomp.basementortools.tools.json;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class ToolJson {

    /**
     * The objects of a JSON array, each as a map of its fields.
     */
    public static List<Map<String, Object>> readJsonAsMapList(String json) throws IOException {
        return new ObjectMapper().readValue(json, new TypeReference<List<Map<String, Object>>>() {
        });
    }
}
