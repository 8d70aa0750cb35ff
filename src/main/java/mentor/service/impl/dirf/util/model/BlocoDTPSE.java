/*
 * Holds cpfDependente, dataNascimento, nome and relacaoDependencia, plus an amount valor, each
 * with a getter and setter.
 */
package mentor.service.impl.dirf.util.model;

import java.util.Date;

public class BlocoDTPSE {

    private String cpfDependente;
    /**
     * The setter keeps the given Date object itself, so later changes to that Date show here too.
     */
    private Date dataNascimento;
    private String nome;
    private String relacaoDependencia;
    /**
     * Starts at 0.0 while the other fields start null, so adding to it needs no null check unless
     * null is set explicitly.
     */
    private Double valor = 0.0;

    public String getCpfDependente() {
        return cpfDependente;
    }

    public void setCpfDependente(String cpfDependente) {
        this.cpfDependente = cpfDependente;
    }

    public Date getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getRelacaoDependencia() {
        return relacaoDependencia;
    }

    public void setRelacaoDependencia(String relacaoDependencia) {
        this.relacaoDependencia = relacaoDependencia;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }
}
