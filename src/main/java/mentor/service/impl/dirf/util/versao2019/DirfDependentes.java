/*
 * Holds one dependent count tied to a CPF string and a payment date, with plain getters and
 * setters and no logic.
 */
package mentor.service.impl.dirf.util.versao2019;

import java.util.Date;

public class DirfDependentes {

    private String cpf;
    private Date dataPagamento;
    /**
     * Boxed Short, so it stays null until set rather than defaulting to zero.
     */
    private Short nrDependentes;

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

    public Short getNrDependentes() {
        return nrDependentes;
    }

    public void setNrDependentes(Short nrDependentes) {
        this.nrDependentes = nrDependentes;
    }
}
