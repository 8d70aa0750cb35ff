/*
 * JPA entity for cancelamento_n_fe recording, for one NotaFiscalPropria, the Empresa, a reason, a
 * protocol number and a registration timestamp. The table mapping declares a unique constraint on
 * id_nota_fiscal_propria, so a schema built from it accepts at most one row per note. Equality,
 * hash and text come from the generated id only.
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
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "cancelamento_n_fe", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CANCELAMENTO_NFE", columnNames = {"id_nota_fiscal_propria"}))
public class CancelamentoNFe implements Serializable {

    // Mapped as many-to-one, yet the unique constraint limits each note to one referencing row.
    // Marked LAZY, so loading may wait until the note is first read.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    @Id
    @GeneratedValue
    @Column(name = "id_cancelamento_n_fe")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "motivo_cancelamento")
    private String motivoCancelamento;

    // Kept as text, so the protocol number is stored as given, with no numeric parsing.
    @Column(name = "nr_protocolo_cancelamento")
    private String nrProtocoloCancelamento;

    // TIMESTAMP keeps the date and time of day. The setter stores the given Date object itself,
    // not a copy.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public String getNrProtocoloCancelamento() {
        return nrProtocoloCancelamento;
    }

    public void setNrProtocoloCancelamento(String nrProtocoloCancelamento) {
        this.nrProtocoloCancelamento = nrProtocoloCancelamento;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelamentoNFe)) {
            return false;
        }
        // With ids 12 and 12 this returns true. With a null id on this side it returns false.
        return identificador != null && identificador.equals(((CancelamentoNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before insert and follows the id after.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
