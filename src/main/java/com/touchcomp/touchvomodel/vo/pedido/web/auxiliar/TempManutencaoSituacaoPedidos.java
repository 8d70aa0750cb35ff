/*
 * Holds one order row of the situation maintenance screen: ids, order number, client, planned
 * dates, invoice counts, situation, a release flag and its shipments. Rows compare and hash by
 * identificador alone, so lists and sets treat two objects for the same order as one even when
 * their edited fields differ. Each TempManutencaoSituacaoPedidosExp refers to its order by
 * identificadorPedido, not by an object reference.
 */
package com.touchcomp.touchvomodel.vo.pedido.web.auxiliar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * One order as the order situation maintenance lists it. The "Old" values are those read from the
 * database, kept to tell which rows were changed on screen.
 */
public class TempManutencaoSituacaoPedidos {

    /**
     * The only field that equals and hashCode use. Changing it while the object sits in a HashSet,
     * or serves as a HashMap key, leaves the object in the wrong bucket.
     */
    private Long identificador;
    private String nrPedido;
    private Long identificadorCliente;
    private String nomeCliente;
    private Date dataPrevSaida;
    /**
     * Only two values have an Old copy: dataPrevSaida and identificadorSituacaoPedido. Edits to
     * other fields, such as liberado or dataPrevisaoFat, leave nothing here to compare against.
     */
    private Date dataPrevSaidaOld;
    private Date dataPrevisaoFat;
    /**
     * qtdNotasConferidas and qtdNotas are independent Integers; nothing here keeps one within the
     * other or ties them to the size of expedicoes.
     */
    private Integer qtdNotasConferidas;
    private Integer qtdNotas;
    private Long identificadorSituacaoPedido;
    private Long identificadorSituacaoPedidoOld;
    private Short liberado;
    /**
     * Starts empty; setExpedicoes replaces it, null included.
     */
    private List<TempManutencaoSituacaoPedidosExp> expedicoes = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNrPedido() {
        return nrPedido;
    }

    public void setNrPedido(String nrPedido) {
        this.nrPedido = nrPedido;
    }

    public Long getIdentificadorCliente() {
        return identificadorCliente;
    }

    public void setIdentificadorCliente(Long identificadorCliente) {
        this.identificadorCliente = identificadorCliente;
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    public Date getDataPrevSaida() {
        return dataPrevSaida;
    }

    public void setDataPrevSaida(Date dataPrevSaida) {
        this.dataPrevSaida = dataPrevSaida;
    }

    public Date getDataPrevSaidaOld() {
        return dataPrevSaidaOld;
    }

    public void setDataPrevSaidaOld(Date dataPrevSaidaOld) {
        this.dataPrevSaidaOld = dataPrevSaidaOld;
    }

    public Date getDataPrevisaoFat() {
        return dataPrevisaoFat;
    }

    public void setDataPrevisaoFat(Date dataPrevisaoFat) {
        this.dataPrevisaoFat = dataPrevisaoFat;
    }

    public Integer getQtdNotasConferidas() {
        return qtdNotasConferidas;
    }

    public void setQtdNotasConferidas(Integer qtdNotasConferidas) {
        this.qtdNotasConferidas = qtdNotasConferidas;
    }

    public Integer getQtdNotas() {
        return qtdNotas;
    }

    public void setQtdNotas(Integer qtdNotas) {
        this.qtdNotas = qtdNotas;
    }

    public Long getIdentificadorSituacaoPedido() {
        return identificadorSituacaoPedido;
    }

    public void setIdentificadorSituacaoPedido(Long identificadorSituacaoPedido) {
        this.identificadorSituacaoPedido = identificadorSituacaoPedido;
    }

    public Long getIdentificadorSituacaoPedidoOld() {
        return identificadorSituacaoPedidoOld;
    }

    public void setIdentificadorSituacaoPedidoOld(Long identificadorSituacaoPedidoOld) {
        this.identificadorSituacaoPedidoOld = identificadorSituacaoPedidoOld;
    }

    public Short getLiberado() {
        return liberado;
    }

    public void setLiberado(Short liberado) {
        this.liberado = liberado;
    }

    public List<TempManutencaoSituacaoPedidosExp> getExpedicoes() {
        return expedicoes;
    }

    public void setExpedicoes(List<TempManutencaoSituacaoPedidosExp> expedicoes) {
        this.expedicoes = expedicoes;
    }

    /**
     * Returns true when obj is this type or a subclass and the identificadors match under
     * Objects.equals. A null obj fails instanceof and gives false, and two rows that both have a
     * null identificador count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TempManutencaoSituacaoPedidos)) {
            return false;
        }
        return Objects.equals(identificador, ((TempManutencaoSituacaoPedidos) obj).identificador);
    }

    /**
     * Kept consistent with equals: the hash depends only on identificador, and Objects.hashCode
     * gives 0 for null.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * A shipment of the order.
     */
    public static class TempManutencaoSituacaoPedidosExp {

        /**
         * Shipments keep the default identity equals, so two objects with the same identificador
         * stay distinct in lists and sets.
         */
        private Long identificador;
        /**
         * Refers to the order by id only; nothing here checks it against the order whose
         * expedicoes list holds this shipment.
         */
        private Long identificadorPedido;
        /**
         * conferida, like numeroNota and the other fields, has no default and starts as null.
         */
        private Short conferida;
        private String serie;
        private Integer numeroNota;
        private Long identificadorWmsPedido;

        public Long getIdentificador() {
            return identificador;
        }

        public void setIdentificador(Long identificador) {
            this.identificador = identificador;
        }

        public Long getIdentificadorPedido() {
            return identificadorPedido;
        }

        public void setIdentificadorPedido(Long identificadorPedido) {
            this.identificadorPedido = identificadorPedido;
        }

        public Short getConferida() {
            return conferida;
        }

        public void setConferida(Short conferida) {
            this.conferida = conferida;
        }

        public String getSerie() {
            return serie;
        }

        public void setSerie(String serie) {
            this.serie = serie;
        }

        public Integer getNumeroNota() {
            return numeroNota;
        }

        public void setNumeroNota(Integer numeroNota) {
            this.numeroNota = numeroNota;
        }

        public Long getIdentificadorWmsPedido() {
            return identificadorWmsPedido;
        }

        public void setIdentificadorWmsPedido(Long identificadorWmsPedido) {
            this.identificadorWmsPedido = identificadorWmsPedido;
        }
    }
}
