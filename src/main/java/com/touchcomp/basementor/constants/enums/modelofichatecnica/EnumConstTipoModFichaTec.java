/*
 * Lists the contexts a technical-sheet model can apply to. Each constant pairs a short code from 0
 * to 12 with a label. get maps a stored code back to its constant, and getTiposOrdenados gives
 * every constant sorted by its label for display.
 */
package com.touchcomp.basementor.constants.enums.modelofichatecnica;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public enum EnumConstTipoModFichaTec {

    GERAL(0, "Geral"),
    LOTE_FABRICACAO(1, "Lote de fabricação"),
    OS_LINHA_PRODUCAO(2, "OS linha de produção"),
    OS_SOB_ENCOMENDA_PRODUCAO(3, "OS sob encomenda de produção"),
    EVENTOS_OS_PRODUCAO(4, "Eventos de OS de produção"),
    COMUNICADO_PRODUCAO(5, "Comunicado de produção"),
    CONTROLE_QUAL_ESPECIFICACOES(6, "Especificações do controle de qualidade"),
    FORNECEDORES(7, "Fornecedores"),
    PROSPECCAO(8, "Prospecção"),
    TICKET_FISCAL(9, "Ticket fiscal"),
    INFORMACOES_ADICIONAIS_PESSOA(10, "Informações adicionais da pessoa"),
    INFORMACOES_ACESSO(11, "Informações de acesso"),
    CONTRATO_LOCACAO(12, "Contrato de locação");

    private final short value;
    private final String descricao;

    private EnumConstTipoModFichaTec(int value, String descricao) {
        this.value = (short) value;
        this.descricao = descricao;
    }

    public short getValue() {
        return value;
    }

    /**
     * The stored short is widened to long before comparing, so get(12) returns CONTRATO_LOCACAO. A
     * code outside 0 to 12 returns null, as does a null argument.
     */
    public static EnumConstTipoModFichaTec get(Short value) {
        if (value == null) {
            return null;
        }
        for (EnumConstTipoModFichaTec e : values()) {
            if (e.value == value.longValue()) {
                return e;
            }
        }
        return null;
    }

    /**
     * Every kind, in the alphabetical order of its description.
     */
    public static List<EnumConstTipoModFichaTec> getTiposOrdenados() {
        // values() is copied into an ArrayList, so callers get a list they can sort or resize
        // without touching the enum.
        List<EnumConstTipoModFichaTec> tipos = new ArrayList<>(Arrays.asList(values()));
        // String natural order compares UTF-16 code units, so the sort is case-sensitive. For
        // example "Comunicado de produção" comes before "Contrato de locação" because 'm' sorts
        // before 'n'.
        tipos.sort(Comparator.comparing(t -> t.descricao));
        return tipos;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
