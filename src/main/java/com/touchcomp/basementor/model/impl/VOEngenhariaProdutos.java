/*
 * Groups, as a nested class, one production route row that pairs a productive cell with a route
 * id, a phase name, two capacities and a time per unit. Every field is a plain value set and read
 * through accessors, and no method computes anything from them.
 */
package com.touchcomp.basementor.model.impl;

public class VOEngenhariaProdutos {

    /**
     * A production route of a product with the capacity of its productive cell.
     */
    public static class VOEngenhariaProdutosRoteiro {

        /**
         * The cell's id and its text are kept side by side and nothing ties them together, so a
         * caller that changes one must also set the other.
         */
        private Long idCelulaProdutiva;
        private String celulaProdutiva;
        private Long idRoteiroProducao;
        private String faseProdutiva;
        /**
         * These three numbers are boxed and start null, so code that does arithmetic on them must
         * first handle an unset value.
         */
        private Double capacidadeRoteiro;
        private Double capacidadeProdutiva;
        private Double tempoUnidade;

        public Long getIdCelulaProdutiva() {
            return idCelulaProdutiva;
        }

        public void setIdCelulaProdutiva(Long idCelulaProdutiva) {
            this.idCelulaProdutiva = idCelulaProdutiva;
        }

        public String getCelulaProdutiva() {
            return celulaProdutiva;
        }

        public void setCelulaProdutiva(String celulaProdutiva) {
            this.celulaProdutiva = celulaProdutiva;
        }

        public Long getIdRoteiroProducao() {
            return idRoteiroProducao;
        }

        public void setIdRoteiroProducao(Long idRoteiroProducao) {
            this.idRoteiroProducao = idRoteiroProducao;
        }

        public String getFaseProdutiva() {
            return faseProdutiva;
        }

        public void setFaseProdutiva(String faseProdutiva) {
            this.faseProdutiva = faseProdutiva;
        }

        public Double getCapacidadeRoteiro() {
            return capacidadeRoteiro;
        }

        public void setCapacidadeRoteiro(Double capacidadeRoteiro) {
            this.capacidadeRoteiro = capacidadeRoteiro;
        }

        public Double getCapacidadeProdutiva() {
            return capacidadeProdutiva;
        }

        public void setCapacidadeProdutiva(Double capacidadeProdutiva) {
            this.capacidadeProdutiva = capacidadeProdutiva;
        }

        public Double getTempoUnidade() {
            return tempoUnidade;
        }

        public void setTempoUnidade(Double tempoUnidade) {
            this.tempoUnidade = tempoUnidade;
        }
    }
}
