/*
 * Maps table esoc_insercao_recibo to a JPA entity that groups ItemEsocInsercaoRecibo rows under
 * one record, tied to an Empresa, a Usuario and a TipoEventoEsocial, with creation and update
 * times. The items own the link through their insercaoRecibo field. Every persistence operation on
 * this record cascades to them. Equality, hashing and text use only the generated identifier.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "esoc_insercao_recibo")
public class EsocInsercaoRecibo implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_insercao_recibo")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Fetched lazily, so reading its fields needs an open persistence context or an earlier fetch;
     * the same holds for usuario and tipoEvento.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_evento")
    private TipoEventoEsocial tipoEvento;

    /**
     * Only each item's insercaoRecibo reference writes the foreign key, so an item added here must
     * also point back to this record to be linked. With orphanRemoval, an item dropped from the
     * list has its row deleted on flush. The field is null until it is set or loaded.
     */
    @OneToMany(mappedBy = "insercaoRecibo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemEsocInsercaoRecibo> itens;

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

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public TipoEventoEsocial getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEventoEsocial tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public List<ItemEsocInsercaoRecibo> getItens() {
        return itens;
    }

    public void setItens(List<ItemEsocInsercaoRecibo> itens) {
        this.itens = itens;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocInsercaoRecibo)) {
            return false;
        }
        // Identifier-only comparison: two receipts with the same company, type and items but
        // different identifiers are unequal.
        return identificador != null && identificador.equals(((EsocInsercaoRecibo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the identifier is null, otherwise the Long's own hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
