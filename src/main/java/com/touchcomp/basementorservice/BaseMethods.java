package com.touchcomp.basementorservice;

import java.util.Collection;

public class BaseMethods {

    /**
     * True when the collection has at least one element.
     */
    public static boolean isWithData(Collection colecao) {
        return colecao != null && !colecao.isEmpty();
    }
}
