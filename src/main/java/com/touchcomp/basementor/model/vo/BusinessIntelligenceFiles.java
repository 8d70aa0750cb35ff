/*
 * Maps one stored report file in business_intelligence_files: a name, a Short flag for the main
 * file, two byte-array sources and a layout key. It has no field for its owner. The owning
 * BusinessIntelligence's unidirectional list writes the id_business_intelligence column, so a file
 * saved on its own has no owner set. Identity rests on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "business_intelligence_files")
public class BusinessIntelligenceFiles implements Serializable {

    @Column(name = "nome")
    private String nome;

    /**
     * A Short code rather than a Boolean. This class does not check its values.
     */
    @Column(name = "arquivo_principal")
    private Short arquivoPrincipal;

    @Column(name = "source_jrxml")
    private byte[] sourceJrxml;

    @Lob
    @Column(name = "source_jasper")
    private byte[] sourceJasper;

    @Id
    @GeneratedValue
    @Column(name = "id_business_intelligence_files")
    private Long identificador;

    /**
     * A free string. Nothing here checks its format or uniqueness.
     */
    @Column(name = "chave_layout")
    private String chaveLayout;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Short getArquivoPrincipal() {
        return arquivoPrincipal;
    }

    public void setArquivoPrincipal(Short arquivoPrincipal) {
        this.arquivoPrincipal = arquivoPrincipal;
    }

    /**
     * Returns the stored array itself, not a copy, so changing it changes the entity's state.
     */
    public byte[] getSourceJrxml() {
        return sourceJrxml;
    }

    public void setSourceJrxml(byte[] sourceJrxml) {
        this.sourceJrxml = sourceJrxml;
    }

    public byte[] getSourceJasper() {
        return sourceJasper;
    }

    public void setSourceJasper(byte[] sourceJasper) {
        this.sourceJasper = sourceJasper;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChaveLayout() {
        return chaveLayout;
    }

    public void setChaveLayout(String chaveLayout) {
        this.chaveLayout = chaveLayout;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BusinessIntelligenceFiles)) {
            return false;
        }
        // Equal only on matching non-null ids, read through the other side's getter. An unsaved
        // file equals only itself.
        return identificador != null && identificador.equals(((BusinessIntelligenceFiles) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until the id is assigned, in step with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the name, or an empty string when it is null.
        return nome == null ? "" : nome;
    }
}
