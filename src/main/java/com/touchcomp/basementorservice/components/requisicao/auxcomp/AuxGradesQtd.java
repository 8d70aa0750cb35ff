package com.touchcomp.basementorservice.components.requisicao.auxcomp;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The quantities that the balances could not cover while requisition items were built, by grade.
 */
public class AuxGradesQtd {

    private final Map<GradeCor, Double> qtdFaltantes = new LinkedHashMap<>();
    private String mensagem = "";

    public void addQtdFaltante(GradeCor gradeCor, double quantidade) {
        Double atual = qtdFaltantes.get(gradeCor);
        qtdFaltantes.put(gradeCor, (atual != null ? atual : 0.0) + quantidade);
    }

    /**
     * Builds the message listing each grade's missing quantity and throws it when any is missing.
     */
    public void analisarQtdFaltantes() throws ExceptionBase {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<GradeCor, Double> e : qtdFaltantes.entrySet()) {
            sb.append("Saldo insuficiente para ").append(e.getKey().getProdutoGrade().getProduto().getNome()).append(" - ")
                    .append(e.getKey().getCor().getNome()).append(": faltam ").append(e.getValue()).append("\n");
        }
        mensagem = sb.toString();
        if (!mensagem.isEmpty()) {
            throw new ExceptionBase(mensagem);
        }
    }

    public String getMensagem() {
        return mensagem;
    }
}
