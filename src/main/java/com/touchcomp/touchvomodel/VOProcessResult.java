/*
 * Collects process errors in the order they are added; hasErrors turns true once any entry exists.
 */
package com.touchcomp.touchvomodel;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a batch process: the errors found, one per failed row.
 */
public class VOProcessResult {

    private final List<VOPRocessErro> erros = new ArrayList<>();

    public void addErro(VOPRocessErro erro) {
        erros.add(erro);
    }

    /**
     * Returns the live list, so entries added or removed through it also change what hasErrors
     * reports.
     */
    public List<VOPRocessErro> getErros() {
        return erros;
    }

    public boolean hasErrors() {
        return !erros.isEmpty();
    }

    /**
     * Holds a single error, described by free text only.
     */
    public static class VOPRocessErro {

        private String descricao;

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }
    }
}
