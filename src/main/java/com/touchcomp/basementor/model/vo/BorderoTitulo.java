package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "bordero_titulo")
public class BorderoTitulo implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_bordero_titulo")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    @Column(name = "carteira_origem")
    private String carteiraOrigem;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_bordero")
    private Date dataBordero;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "bordero_titulo_item_bordero_cob", joinColumns = @JoinColumn(name = "id_bordero_titulo"), inverseJoinColumns = @JoinColumn(name = "id_item_bordero_cobranca_r"))
    private List<ItemBorderoCobranca> itemBorderoCobranca;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public String getCarteiraOrigem() {
        return carteiraOrigem;
    }

    public void setCarteiraOrigem(String carteiraOrigem) {
        this.carteiraOrigem = carteiraOrigem;
    }

    public Date getDataBordero() {
        return dataBordero;
    }

    public void setDataBordero(Date dataBordero) {
        this.dataBordero = dataBordero;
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

    public List<ItemBorderoCobranca> getItemBorderoCobranca() {
        return itemBorderoCobranca;
    }

    public void setItemBorderoCobranca(List<ItemBorderoCobranca> itemBorderoCobranca) {
        this.itemBorderoCobranca = itemBorderoCobranca;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BorderoTitulo)) {
            return false;
        }
        return identificador != null && identificador.equals(((BorderoTitulo) obj).getIdentificador());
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
