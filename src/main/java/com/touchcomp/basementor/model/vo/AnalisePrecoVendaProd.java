package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

@Entity
@Table(name = "analise_preco_venda_prod")
public class AnalisePrecoVendaProd implements Serializable {

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "analise_preco_v_cenarios", joinColumns = @JoinColumn(name = "id_analise_preco_venda_prod"), inverseJoinColumns = @JoinColumn(name = "id_analise_pr_venda_prod_cen_r"))
    private List<AnalisePrVendaProdCen> cenarios;

    @Id
    @GeneratedValue
    @Column(name = "id_analise_preco_venda_prod")
    private Long identificador;

    public List<AnalisePrVendaProdCen> getCenarios() {
        return cenarios;
    }

    public void setCenarios(List<AnalisePrVendaProdCen> cenarios) {
        this.cenarios = cenarios;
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
        if (!(obj instanceof AnalisePrecoVendaProd)) {
            return false;
        }
        return identificador != null && identificador.equals(((AnalisePrecoVendaProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
