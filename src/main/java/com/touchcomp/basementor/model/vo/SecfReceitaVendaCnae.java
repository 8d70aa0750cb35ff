/*
 * JPA entity for table secf_receita_venda_cnae. Each row links lazily to one SpedEcf and one
 * Empresa and holds a cnae text with a revenue amount. The amount defaults to 0.0 and the other
 * fields start null. Identity rests only on the generated identificador.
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
@Table(name = "secf_receita_venda_cnae")
public class SecfReceitaVendaCnae implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_secf_receita_venda_cnae")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    /**
     * A second lazy reference next to spedEcf. With no nullable=false declared, either link may be
     * empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Up to 10 characters in the mapped column, with no format check here.
     */
    @Column(name = "cnae", length = 10)
    private String cnae;

    /**
     * 0.0 for new instances, but a NULL column or a null passed to the setter leaves null.
     */
    @Column(name = "valor_receita")
    private Double valorReceita = 0.0;

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getCnae() {
        return cnae;
    }

    public void setCnae(String cnae) {
        this.cnae = cnae;
    }

    public Double getValorReceita() {
        return valorReceita;
    }

    public void setValorReceita(Double valorReceita) {
        this.valorReceita = valorReceita;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    /**
     * Matching non-null ids decide equality, so a new row equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfReceitaVendaCnae)) {
            return false;
        }
        return identificador != null && identificador.equals(((SecfReceitaVendaCnae) obj).getIdentificador());
    }

    /**
     * 0 until the id is assigned, so the hash shifts at persist.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

}
