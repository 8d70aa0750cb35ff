/*
 * Checks how HelperOpcoesPCP turns the option rows of an OpcoesPCP into the items map that
 * CompOpcoes reads. Each row is keyed by its enum constant's name. A stored value comes back both
 * as a Short and as a yes/no answer, and a key that was never stored reads as null. A null
 * settings object still builds a map, and any option read from it is not affirmative.
 */
package com.touchcomp.basementorservice.helpers.impl.opcoes.opcoespcp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.opcoespcp.EnumConstOpcoesPCPOP;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OpcoesPCPOp;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The dynamic options of the production planning settings, as the event screens read them.
 */
class HelperOpcoesPCPTest {

    /**
     * Builds one option row whose code is the constant's enum name, which is the key CompOpcoes
     * later looks up; the value is kept as the raw string given.
     */
    private static OpcoesPCPOp op(EnumConstOpcoesPCPOP chave, String valor) {
        OpcoesPCPOp op = new OpcoesPCPOp();
        op.setCodigo(chave.name());
        op.setValor(valor);
        return op;
    }

    @Test
    void leAsOpcoesPeloCodigo() {
        OpcoesPCP opcoes = new OpcoesPCP();
        // The two rows store "0" and "1", the values the asserts below expect as no and yes; every
        // other option stays absent from the map.
        opcoes.setOpcoesPCPOp(Arrays.asList(op(EnumConstOpcoesPCPOP.RESPEITAR_EMPRESA_OS_APONTAMENTO, "0"),
                op(EnumConstOpcoesPCPOP.NAO_PERMITIR_NOVO_APONTAMENTO_ANTERIOR_ABERTO, "1")));
        Map<String, String> itens = new HelperOpcoesPCP().build(opcoes).getItens();

        // The map holds strings, so getOption with Short.class converts the stored "0" to Short 0
        // when it reads it.
        assertEquals(Short.valueOf((short) 0), CompOpcoes.getOption(itens, EnumConstOpcoesPCPOP.RESPEITAR_EMPRESA_OS_APONTAMENTO, Short.class));
        assertFalse(CompOpcoes.isAffirmative(itens, EnumConstOpcoesPCPOP.RESPEITAR_EMPRESA_OS_APONTAMENTO));
        assertTrue(CompOpcoes.isAffirmative(itens, EnumConstOpcoesPCPOP.NAO_PERMITIR_NOVO_APONTAMENTO_ANTERIOR_ABERTO));
        // An option that was never set reads as unset, not as no.
        assertNull(CompOpcoes.getOption(itens, EnumConstOpcoesPCPOP.DESCONTAR_HORA_REPOUSO_APONTAMENTO, Short.class));
        // build(null) still returns a result whose items can be read, so a caller with no saved
        // settings gets a plain no rather than an exception.
        assertFalse(CompOpcoes.isAffirmative(new HelperOpcoesPCP().build(null).getItens(), EnumConstOpcoesPCPOP.DESCONTAR_HORA_REPOUSO_APONTAMENTO));
    }
}
