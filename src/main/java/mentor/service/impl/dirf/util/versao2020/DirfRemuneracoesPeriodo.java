/*
 * Holds one amount tied to a CPF string, a payment date and a tipoColaborador code, with plain
 * accessors and no logic.
 */
package mentor.service.impl.dirf.util.versao2020;

import java.util.Date;

public class DirfRemuneracoesPeriodo {

    private String cpf;
    private Date dataPagamento;
    private Long tipoColaborador;
    /**
     * Starts at 0.0 so a record that was never set still reads as zero. setValor accepts null,
     * however, and getValor then returns null.
     */
    private Double valor = 0.0;

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Long getTipoColaborador() {
        return tipoColaborador;
    }

    public void setTipoColaborador(Long tipoColaborador) {
        this.tipoColaborador = tipoColaborador;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }
}
