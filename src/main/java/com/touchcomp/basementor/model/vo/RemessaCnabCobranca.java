/*
 * Maps remessa_cnab_cobranca rows to JPA entities for a CNAB collection remittance. Each holds the
 * company, financial institution, remittance type, registration, update and generation times, file
 * sequence number, file encoding and the ItemRemessaCnabCobranca rows it covers. The items are
 * linked through the join table remessa_cnab_co_item_remessa_co, which this entity owns, rather
 * than through a foreign key on each item, and every operation cascades to them. Equality and the
 * hash rest only on the generated identifier.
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
@Table(name = "remessa_cnab_cobranca")
public class RemessaCnabCobranca implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_remessa_cnab_cobranca")
    private Long identificador;

    /**
     * TIMESTAMP keeps both the date and the time of registration.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_instituicao_valores")
    private InstituicaoValores instituicaoValores;

    @Column(name = "hora_geracao")
    private Timestamp horaGeracao;

    /**
     * Stored as given. This class applies no sequence rule.
     */
    @Column(name = "numero_sequencia_arquivo")
    private Long numeroSequenciaArquivo;

    /**
     * This side owns the join table, so adding or removing an item in this list inserts or deletes
     * only the link row. CascadeType.ALL also makes persist, merge and remove reach the items
     * themselves, so removing a remittance removes its items too.
     */
    @ManyToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinTable(name = "remessa_cnab_co_item_remessa_co", joinColumns = @JoinColumn(name = "id_remessa_cnab_cobranca"), inverseJoinColumns = @JoinColumn(name = "id_item_remessa_cnab_cobranc_r"))
    private List<ItemRemessaCnabCobranca> itemRemessaCobranca;

    /**
     * Foreign key id_tipo_remessa to TipoRemessaCnab, loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_remessa")
    private TipoRemessaCnab tipoRemessa;

    /**
     * Free text naming the file encoding. The class does not check it against known charset names.
     */
    @Column(name = "codificacao_arquivo")
    private String codificacaoArquivo;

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

    public InstituicaoValores getInstituicaoValores() {
        return instituicaoValores;
    }

    public void setInstituicaoValores(InstituicaoValores instituicaoValores) {
        this.instituicaoValores = instituicaoValores;
    }

    public Timestamp getHoraGeracao() {
        return horaGeracao;
    }

    public void setHoraGeracao(Timestamp horaGeracao) {
        this.horaGeracao = horaGeracao;
    }

    public Long getNumeroSequenciaArquivo() {
        return numeroSequenciaArquivo;
    }

    public void setNumeroSequenciaArquivo(Long numeroSequenciaArquivo) {
        this.numeroSequenciaArquivo = numeroSequenciaArquivo;
    }

    public List<ItemRemessaCnabCobranca> getItemRemessaCobranca() {
        return itemRemessaCobranca;
    }

    public void setItemRemessaCobranca(List<ItemRemessaCnabCobranca> itemRemessaCobranca) {
        this.itemRemessaCobranca = itemRemessaCobranca;
    }

    public TipoRemessaCnab getTipoRemessa() {
        return tipoRemessa;
    }

    public void setTipoRemessa(TipoRemessaCnab tipoRemessa) {
        this.tipoRemessa = tipoRemessa;
    }

    public String getCodificacaoArquivo() {
        return codificacaoArquivo;
    }

    public void setCodificacaoArquivo(String codificacaoArquivo) {
        this.codificacaoArquivo = codificacaoArquivo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemessaCnabCobranca)) {
            return false;
        }
        // Two distinct instances are equal only when both identifiers are non-null and equal.
        // Proxies of this type pass the instanceof check.
        return identificador != null && identificador.equals(((RemessaCnabCobranca) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identifier, or "null" for a remittance not yet saved.
        return String.valueOf(identificador);
    }
}
