package com.touchcomp.basementortools.tools.json;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class ToolJson {

    /**
     * The objects of a JSON array, each as a map of its fields.
     */
    public static List<HashMap> readJsonAsMapList(String json) throws IOException {
        return new ObjectMapper().readValue(json, new TypeReference<List<HashMap>>() {
        });
    }
}
