/*
 * Maps one row of verbas_rescisorias, which holds a name, the text fields campoTermo and
 * formulaImpressao, a Short type code, creation and update times, and an owned list of
 * LancamentoVerbasRescisorias. The list is the inverse side of a cascading one-to-many, so each
 * entry links back through its own verbaRecisoria field. Identity follows the generated key, and
 * toString shows the name.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "verbas_rescisorias")
public class VerbasRescisorias implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_verbas_rescisorias")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "nome")
    private String nome;

    @Column(name = "campo_termo")
    private String campoTermo;

    /**
     * The formula is held as plain text, and nothing in this entity parses or evaluates it.
     */
    @Column(name = "formula_impressao")
    private String formulaImpressao;

    /**
     * mappedBy names the verbaRecisoria field of LancamentoVerbasRescisorias, which holds the
     * foreign key, so a new entry must reference this object to be linked. Cascade ALL with
     * orphanRemoval deletes any entry removed from the list. The list is null on a new instance.
     */
    @OneToMany(mappedBy = "verbaRecisoria", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<LancamentoVerbasRescisorias> lancamentos;

    @Column(name = "tipo_verba")
    private Short tipoVerba;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCampoTermo() {
        return campoTermo;
    }

    public void setCampoTermo(String campoTermo) {
        this.campoTermo = campoTermo;
    }

    public String getFormulaImpressao() {
        return formulaImpressao;
    }

    public void setFormulaImpressao(String formulaImpressao) {
        this.formulaImpressao = formulaImpressao;
    }

    public List<LancamentoVerbasRescisorias> getLancamentos() {
        return lancamentos;
    }

    public void setLancamentos(List<LancamentoVerbasRescisorias> lancamentos) {
        this.lancamentos = lancamentos;
    }

    public Short getTipoVerba() {
        return tipoVerba;
    }

    public void setTipoVerba(Short tipoVerba) {
        this.tipoVerba = tipoVerba;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerbasRescisorias)) {
            return false;
        }
        // A null key on this side gives false, so unsaved instances equal only themselves.
        return identificador != null && identificador.equals(((VerbasRescisorias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the key is null, so it changes when the entity is first persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the name, or an empty string when it is null.
        return nome == null ? "" : nome;
    }
}
