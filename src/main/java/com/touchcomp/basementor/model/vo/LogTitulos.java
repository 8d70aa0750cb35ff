/*
 * Keeps one change record for a Titulo in log_titulos, tying it to the Empresa, the Usuario, the
 * TipoAlteracaoTitulo, a BoletoTitulo and an ItemLogDadosTitulo, with a timestamp and a reason.
 * The six references are lazy many-to-one joins, each fetched only when first read. No method here
 * sets or checks them, so which ones get filled is up to the code that creates the record.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "log_titulos")
public class LogTitulos implements Serializable {

    /**
     * Join columns are nullable by default in JPA, so this and the other references may be left
     * null on save unless the schema forbids it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_boleto_titulo")
    private BoletoTitulo boletoTitulo;

    @Id
    @GeneratedValue
    @Column(name = "id_log_titulos")
    private Long identificador;

    /**
     * TIMESTAMP keeps both the date and the time of the entry.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_log_dados_titulo")
    private ItemLogDadosTitulo itemLogDadosTitulo;

    /**
     * Many log rows may point to the same Titulo through id_titulo.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_alteracao_titulo")
    private TipoAlteracaoTitulo tipoAlteracaoTitulo;

    @Column(name = "motivo")
    private String motivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public BoletoTitulo getBoletoTitulo() {
        return boletoTitulo;
    }

    public void setBoletoTitulo(BoletoTitulo boletoTitulo) {
        this.boletoTitulo = boletoTitulo;
    }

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

    public ItemLogDadosTitulo getItemLogDadosTitulo() {
        return itemLogDadosTitulo;
    }

    public void setItemLogDadosTitulo(ItemLogDadosTitulo itemLogDadosTitulo) {
        this.itemLogDadosTitulo = itemLogDadosTitulo;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public TipoAlteracaoTitulo getTipoAlteracaoTitulo() {
        return tipoAlteracaoTitulo;
    }

    public void setTipoAlteracaoTitulo(TipoAlteracaoTitulo tipoAlteracaoTitulo) {
        this.tipoAlteracaoTitulo = tipoAlteracaoTitulo;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogTitulos)) {
            return false;
        }
        // Equality uses only the key, so two unsaved logs differ unless they are the same object,
        // whatever their other fields hold.
        return identificador != null && identificador.equals(((LogTitulos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes only the key and gives 0 while it is null, so the hash changes once the row is
        // saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
