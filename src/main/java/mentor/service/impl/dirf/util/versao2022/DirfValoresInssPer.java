/*
 * Holds one person's INSS amounts for a payment date and collaborator type in two separate fields,
 * valorInss and valorInss13. It is a plain holder with no logic.
 */
package mentor.service.impl.dirf.util.versao2022;

import java.util.Date;

public class DirfValoresInssPer {

    private String cpf;
    private Date dataPagamento;
    private Long tipoColaborador;
    /**
     * Both amounts start at 0.0, so an entry where only one is set still reads zero, not null, for
     * the other.
     */
    private Double valorInss = 0.0;
    private Double valorInss13 = 0.0;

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

    public Double getValorInss() {
        return valorInss;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
    }

    public Double getValorInss13() {
        return valorInss13;
    }

    public void setValorInss13(Double valorInss13) {
        this.valorInss13 = valorInss13;
    }
}
