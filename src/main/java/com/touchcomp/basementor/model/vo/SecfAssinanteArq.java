/*
 * Maps each row of secf_assinante_arq to a JPA entity. It holds a person's name, CPF, phone, email
 * and CRC as plain strings, plus lazy links to a FuncaoAssinanteSped and a SpedEcf. None of the
 * strings is validated or formatted here, so whatever text is set is stored as is. Equality and
 * hashing depend only on the generated key, and no toString is declared.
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
@Table(name = "secf_assinante_arq")
public class SecfAssinanteArq implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_secf_assinante_arq")
    private Long identificador;

    @Column(name = "nome")
    private String nome;

    /**
     * Kept as free text, and this class enforces no digit count or mask.
     */
    @Column(name = "cpf")
    private String cpf;

    @Column(name = "telefone")
    private String telefone;

    @Column(name = "email")
    private String email;

    @Column(name = "crc")
    private String crc;

    /**
     * The field name differs from its type and column, so JPQL must use funcaoAssinanteSpedEcf
     * while the column stays id_funcao_assinante_sped.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_funcao_assinante_sped")
    private FuncaoAssinanteSped funcaoAssinanteSpedEcf;

    /**
     * Lazy many-to-one, so many signers may point at one SpedEcf.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public FuncaoAssinanteSped getFuncaoAssinanteSpedEcf() {
        return funcaoAssinanteSpedEcf;
    }

    public void setFuncaoAssinanteSpedEcf(FuncaoAssinanteSped funcaoAssinanteSpedEcf) {
        this.funcaoAssinanteSpedEcf = funcaoAssinanteSpedEcf;
    }

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    /**
     * Two unsaved signers with null keys are never equal, even when all their other fields match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfAssinanteArq)) {
            return false;
        }
        return identificador != null && identificador.equals(((SecfAssinanteArq) obj).getIdentificador());
    }

    /**
     * Returns 0 before the key is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

}
