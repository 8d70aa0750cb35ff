/*
 * groups EmbalagemProducao packings into one lot of an Empresa, with a box count, a serial and
 * creation and update times. The packings are linked through a join table that this entity alone
 * writes, and every operation on the lot, delete included, is carried to the packings in its list.
 * Identity follows the generated id.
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
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "lote_embalagem_producao")
public class LoteEmbalagemProducao implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_lote_embalagem_producao")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * a Short column, so it holds -32768 to 32767; nothing here ties it to the size of embalagens.
     */
    @Column(name = "numero_caixas")
    private Short numeroCaixas;

    /**
     * each entry of the list becomes a row of lote_embalagem__embalagens pairing
     * id_lote_embalagem_producao with id_embalagem_producao_r; with CascadeType.ALL, a remove on
     * the lot is applied to each listed EmbalagemProducao itself, not only to its link row.
     */
    @ManyToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinTable(name = "lote_embalagem__embalagens", joinColumns = @JoinColumn(name = "id_lote_embalagem_producao"), inverseJoinColumns = @JoinColumn(name = "id_embalagem_producao_r"))
    private List<EmbalagemProducao> embalagens;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * held as text, so any leading zeros are kept.
     */
    @Column(name = "serial")
    private String serial;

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

    public Short getNumeroCaixas() {
        return numeroCaixas;
    }

    public void setNumeroCaixas(Short numeroCaixas) {
        this.numeroCaixas = numeroCaixas;
    }

    public List<EmbalagemProducao> getEmbalagens() {
        return embalagens;
    }

    public void setEmbalagens(List<EmbalagemProducao> embalagens) {
        this.embalagens = embalagens;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoteEmbalagemProducao)) {
            return false;
        }
        // an unsaved lot, whose id is null, is equal only to itself.
        return identificador != null && identificador.equals(((LoteEmbalagemProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // returns 0 before the id is generated and the hash of the id after.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
