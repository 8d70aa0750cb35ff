package mentor.model.impl;

import java.util.Date;

/**
 * The balance of a value account (or of a line such as the advances) on a date, as the cash
 * flow listings show it.
 */
public class SaldoContaValores {

    private Date dataSaldo;

    private Double valor = 0.0;

    private String descricao;

    private String nrConta;

    public Date getDataSaldo() {
        return dataSaldo;
    }

    public void setDataSaldo(Date dataSaldo) {
        this.dataSaldo = dataSaldo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getNrConta() {
        return nrConta;
    }

    public void setNrConta(String nrConta) {
        this.nrConta = nrConta;
    }
}
