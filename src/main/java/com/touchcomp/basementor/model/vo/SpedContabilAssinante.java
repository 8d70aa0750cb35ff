/*
 * Stores one signer of a SpedContabil record as a JPA entity on table sped_contabil_assinante. It
 * holds a name, the cnpjCpf document, email and phone contacts, and the CRC registration data:
 * number, UF, validity date and sequence. Three lazy many-to-one links point to the owning
 * SpedContabil, a FuncaoAssinanteSped and an optional ResponsavelEmpresa. Equality and hashing
 * rest only on the generated identifier.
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
@Table(name = "sped_contabil_assinante")
public class SpedContabilAssinante implements Serializable {

    /**
     * Raw Short code with no range check here, so any short value or null is stored as given.
     */
    @Column(name = "tipo_assinante")
    private Short tipoAssinante;

    @Column(name = "nome")
    private String nome;

    @Column(name = "cnpj_cpf")
    private String cnpjCpf;

    /**
     * This side holds the foreign key column id_funcao_assinante_sped, so setting this field is
     * what links the signer to its function row when the row is written.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_funcao_assinante_sped")
    private FuncaoAssinanteSped funcaoAssinanteSped;

    @Column(name = "crc")
    private String crc;

    @Column(name = "email")
    private String email;

    @Column(name = "telefone")
    private String telefone;

    @Column(name = "uf_crc")
    private String ufCRC;

    /**
     * With DATE precision only the calendar day is persisted, so a time of day set on this Date is
     * gone after the row is stored and loaded again.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_validade_crc")
    private Date dataValidadeCRC;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_responsavel_empresa")
    private ResponsavelEmpresa responsavelEmpresa;

    @Column(name = "nr_seq_crc")
    private Integer nrSeqCRC;

    /**
     * This is the owning side of the link to SpedContabil, so the id_sped_contabil column is
     * written only from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_contabil")
    private SpedContabil spedContabil;

    /**
     * Generated by the persistence provider on persist under the default AUTO strategy, and null
     * before that. It is the only input to equals and hashCode.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_sped_contabil_assinante")
    private Long identificador;

    public SpedContabilAssinante() {
    }

    /**
     * Fills only three fields. tipoAssinante, the CRC data, email and all three links stay null
     * until set.
     */
    public SpedContabilAssinante(String nome, String cnpjCpf, String telefone) {
        this.nome = nome;
        this.cnpjCpf = cnpjCpf;
        this.telefone = telefone;
    }

    /**
     * The argument order differs from the field order: crc comes second and cnpjCpf third.
     * Swapping the two strings still compiles and silently stores each value in the other column.
     */
    public SpedContabilAssinante(String nome, String crc, String cnpjCpf, String email, String telefone, Date dataValidadeCRC, String ufCRC) {
        this.nome = nome;
        this.crc = crc;
        this.cnpjCpf = cnpjCpf;
        this.email = email;
        this.telefone = telefone;
        this.dataValidadeCRC = dataValidadeCRC;
        this.ufCRC = ufCRC;
    }

    public Short getTipoAssinante() {
        return tipoAssinante;
    }

    public void setTipoAssinante(Short tipoAssinante) {
        this.tipoAssinante = tipoAssinante;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCnpjCpf() {
        return cnpjCpf;
    }

    public void setCnpjCpf(String cnpjCpf) {
        this.cnpjCpf = cnpjCpf;
    }

    public FuncaoAssinanteSped getFuncaoAssinanteSped() {
        return funcaoAssinanteSped;
    }

    public void setFuncaoAssinanteSped(FuncaoAssinanteSped funcaoAssinanteSped) {
        this.funcaoAssinanteSped = funcaoAssinanteSped;
    }

    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getUfCRC() {
        return ufCRC;
    }

    public void setUfCRC(String ufCRC) {
        this.ufCRC = ufCRC;
    }

    public Date getDataValidadeCRC() {
        return dataValidadeCRC;
    }

    public void setDataValidadeCRC(Date dataValidadeCRC) {
        this.dataValidadeCRC = dataValidadeCRC;
    }

    public ResponsavelEmpresa getResponsavelEmpresa() {
        return responsavelEmpresa;
    }

    public void setResponsavelEmpresa(ResponsavelEmpresa responsavelEmpresa) {
        this.responsavelEmpresa = responsavelEmpresa;
    }

    public Integer getNrSeqCRC() {
        return nrSeqCRC;
    }

    public void setNrSeqCRC(Integer nrSeqCRC) {
        this.nrSeqCRC = nrSeqCRC;
    }

    public SpedContabil getSpedContabil() {
        return spedContabil;
    }

    public void setSpedContabil(SpedContabil spedContabil) {
        this.spedContabil = spedContabil;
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
        if (!(obj instanceof SpedContabilAssinante)) {
            return false;
        }
        // Before saving, both ids are null, so two separate instances are never equal and an
        // instance equals only itself. After saving, two instances with the same id, for example
        // 5, are equal even when loaded separately.
        return identificador != null && identificador.equals(((SpedContabilAssinante) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, then the Long's hash once the id is generated, for
        // example 5 for id 5.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the name for display, or an empty string instead of "null" when no name is set.
        return nome == null ? "" : nome;
    }
}
