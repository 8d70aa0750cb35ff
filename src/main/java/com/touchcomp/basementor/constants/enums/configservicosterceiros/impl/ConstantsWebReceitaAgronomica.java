/*
 * The single constant carries the dotted String key that getChave returns; a settings lookup must
 * use exactly this text.
 */
package com.touchcomp.basementor.constants.enums.configservicosterceiros.impl;

/**
 * Keys of the agronomic prescription service settings.
 */
public enum ConstantsWebReceitaAgronomica {

    WEB_RECEITA_ITEM_OBSERVACAO("web.receita.item.observacao");

    private final String value;

    private ConstantsWebReceitaAgronomica(String value) {
        this.value = value;
    }

    public String getChave() {
        return value;
    }
}
