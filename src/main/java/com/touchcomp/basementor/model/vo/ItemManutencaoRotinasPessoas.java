/*
 * JPA entity for table item_manutencao_rotinas_pessoas. Each row links a Rotina to a Pessoa,
 * optionally with a Funcao, a Veiculo and an InfoAdicionalRotinaPeriodica. It also holds a
 * realized-occurrence quantity, two dates and a free-text note. All references are lazy foreign
 * keys, and the generated key alone decides equality, hashing and the string form.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "item_manutencao_rotinas_pessoas")
public class ItemManutencaoRotinasPessoas implements Serializable {

    /**
     * Short column set independently of infoAdicionalRotina; nothing in this class keeps the two
     * consistent, so callers set both together.
     */
    @Column(name = "possui_informacao_adicional")
    private Short possuiInformacaoAdicional;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Funcao and Veiculo are separate nullable links. A row may carry either, both or neither,
     * since nothing here ties them together.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_funcao")
    private Funcao funcao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_veiculo")
    private Veiculo veiculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_rotina")
    private Rotina rotina;

    /**
     * Double allows fractional quantities such as 1.5, and null when no count was set.
     */
    @Column(name = "qtd_ocorrencia_realizada")
    private Double qtdOcorrenciaRealizada;

    /**
     * Both dates keep only the day part under TemporalType.DATE. The column name data_relizacao
     * must match the table exactly as written.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_relizacao")
    private Date dataRelizacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento")
    private Date dataVencimento;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_info_adicional_rotina")
    private InfoAdicionalRotinaPeriodica infoAdicionalRotina;

    /**
     * The key is assigned by the provider. The column name id_item_manutencao_rotinas_pess must
     * match the existing table column exactly, since it is not derived from the field name.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_manutencao_rotinas_pess")
    private Long identificador;

    public Short getPossuiInformacaoAdicional() {
        return possuiInformacaoAdicional;
    }

    public void setPossuiInformacaoAdicional(Short possuiInformacaoAdicional) {
        this.possuiInformacaoAdicional = possuiInformacaoAdicional;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public Veiculo getVeiculo() {
        return veiculo;
    }

    public void setVeiculo(Veiculo veiculo) {
        this.veiculo = veiculo;
    }

    public Rotina getRotina() {
        return rotina;
    }

    public void setRotina(Rotina rotina) {
        this.rotina = rotina;
    }

    public Double getQtdOcorrenciaRealizada() {
        return qtdOcorrenciaRealizada;
    }

    public void setQtdOcorrenciaRealizada(Double qtdOcorrenciaRealizada) {
        this.qtdOcorrenciaRealizada = qtdOcorrenciaRealizada;
    }

    public Date getDataRelizacao() {
        return dataRelizacao;
    }

    public void setDataRelizacao(Date dataRelizacao) {
        this.dataRelizacao = dataRelizacao;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public InfoAdicionalRotinaPeriodica getInfoAdicionalRotina() {
        return infoAdicionalRotina;
    }

    public void setInfoAdicionalRotina(InfoAdicionalRotinaPeriodica infoAdicionalRotina) {
        this.infoAdicionalRotina = infoAdicionalRotina;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemManutencaoRotinasPessoas)) {
            return false;
        }
        // Compares by key only, reading the other side through its getter so a provider-made
        // subclass for the same row also matches. Two new rows with null ids never match.
        return identificador != null && identificador.equals(((ItemManutencaoRotinasPessoas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
