/*
 * Maps nf_ce_geren_maq_abastecimento rows, each tying an adressMac string and a Short acessoMaster
 * flag to one NFCeOpcoes record through a lazy many-to-one. Identity comes only from the generated
 * id, which equals and hashCode use and toString prints.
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
@Table(name = "nf_ce_geren_maq_abastecimento")
public class NFCeGerenMaqAbastecimento implements Serializable {

    /**
     * The id_nfce_opcoes foreign key is on this table, so many rows may point at the same
     * NFCeOpcoes. The link is loaded only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nfce_opcoes")
    private NFCeOpcoes nfceOpcoes;

    /**
     * The name attribute must match the database column exactly as it is spelled here.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_nf_ce_geren_maq_abasteciment")
    private Long identificador;

    /**
     * Stored exactly as given; this class checks no format.
     */
    @Column(name = "adress_mac")
    private String adressMac;

    @Column(name = "acesso_master")
    private Short acessoMaster;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAdressMac() {
        return adressMac;
    }

    public void setAdressMac(String adressMac) {
        this.adressMac = adressMac;
    }

    public Short getAcessoMaster() {
        return acessoMaster;
    }

    public void setAcessoMaster(Short acessoMaster) {
        this.acessoMaster = acessoMaster;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NFCeGerenMaqAbastecimento)) {
            return false;
        }
        // A null id on this side always gives false, except when comparing the same reference.
        return identificador != null && identificador.equals(((NFCeGerenMaqAbastecimento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" before the entity is persisted.
        return String.valueOf(identificador);
    }

    public NFCeOpcoes getNfceOpcoes() {
        return nfceOpcoes;
    }

    public void setNfceOpcoes(NFCeOpcoes nfceOpcoes) {
        this.nfceOpcoes = nfceOpcoes;
    }

}
