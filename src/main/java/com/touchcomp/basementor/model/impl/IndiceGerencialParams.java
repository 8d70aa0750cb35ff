package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.CentroCusto;

public class IndiceGerencialParams {

    /**
     * A variable of a managerial index and the cost centre that it is computed for.
     */
    public static class VarCentroCusto {

        private String variavel;
        private CentroCusto centroCusto;

        public String getVariavel() {
            return variavel;
        }

        public void setVariavel(String variavel) {
            this.variavel = variavel;
        }

        public CentroCusto getCentroCusto() {
            return centroCusto;
        }

        public void setCentroCusto(CentroCusto centroCusto) {
            this.centroCusto = centroCusto;
        }
    }
}
