/*
 * Maps one row of n_fe_aut_download_xml, attaching a cnpjCPF text to a NotaFiscalPropria through a
 * lazy many-to-one link. Equality, hashing and the text form come from the generated identificador
 * alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "n_fe_aut_download_xml")
public class NFeAutDownloadXML implements Serializable {

    /**
     * Free text with no length or format check here; whatever the caller sets is stored as is,
     * within the column's limits.
     */
    @Column(name = "cnpj_cpf")
    private String cnpjCPF;

    /**
     * Owning side of the link. Each row points at one NotaFiscalPropria, and several rows may
     * point at the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    @Id
    @GeneratedValue
    @Column(name = "id_n_fe_aut_download_xml")
    private Long identificador;

    public String getCnpjCPF() {
        return cnpjCPF;
    }

    public void setCnpjCPF(String cnpjCPF) {
        this.cnpjCPF = cnpjCPF;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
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
        if (!(obj instanceof NFeAutDownloadXML)) {
            return false;
        }
        return identificador != null && identificador.equals(((NFeAutDownloadXML) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id rather than the cnpjCPF, so an unsaved row shows the text null.
        return String.valueOf(identificador);
    }
}
