/*
 * Maps a row of embalagem_expedicao: a package linked to an Expedicao, an Embalagem, a Usuario and
 * an EmbalagemProducaoOS, with its weights, volumes, box option, seal value and conference date.
 * Its ItemEmbalagemExpedicao children are linked through the item-side embalagemExpedicao field,
 * and they are saved, removed and orphan-deleted together with this package. Gross and net weight
 * start at zero on a new instance, while both volumes start null. Equality and hashing follow only
 * the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "embalagem_expedicao")
public class EmbalagemExpedicao implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_expedicao")
    private Expedicao expedicao;

    @Id
    @GeneratedValue
    @Column(name = "id_embalagem_expedicao")
    private Long identificador;

    /**
     * This side holds its own column, id_embalagem_prod_os, while EmbalagemProducaoOS has a
     * separate id_embalagem_expedicao column that points back; neither mapping updates the other,
     * so callers must set both when linking the two.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_embalagem_prod_os")
    private EmbalagemProducaoOS embalagemProdOS;

    /**
     * With mappedBy, the foreign key is written from each item's embalagemExpedicao field, so an
     * item added to this list without that field set is not linked. Removing an item from the list
     * deletes its row on flush, and every operation on this package cascades to the items.
     */
    @OneToMany(mappedBy = "embalagemExpedicao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemEmbalagemExpedicao> itemEmbalagemExpedicao;

    /**
     * DATE keeps only the calendar day, so any time of day held in the Date is dropped when it is
     * stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_conferencia")
    private Date dataConferencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_embalagem")
    private Embalagem embalagem;

    @Column(name = "opcao_caixa")
    private Short opcaoCaixa;

    @Column(name = "nr_embalagem")
    private Integer nrEmbalagem;

    @Column(name = "lacra_embalagem")
    private Short lacraEmbalagem;

    /**
     * Starts at 0.0 so a new package reports zero weight instead of null; a setter call or a null
     * column loaded from the database can still make it null.
     */
    @Column(name = "peso_bruto")
    private Double pesoBruto = 0.0;

    @Column(name = "peso_liquido")
    private Double pesoLiquido = 0.0;

    /**
     * Has no default, so both volumes stay null until set, and nothing in this class relates
     * volumeUtilizado to volume.
     */
    @Column(name = "volume")
    private Double volume;

    @Column(name = "volume_utilizado")
    private Double volumeUtilizado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Expedicao getExpedicao() {
        return expedicao;
    }

    public void setExpedicao(Expedicao expedicao) {
        this.expedicao = expedicao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EmbalagemProducaoOS getEmbalagemProdOS() {
        return embalagemProdOS;
    }

    public void setEmbalagemProdOS(EmbalagemProducaoOS embalagemProdOS) {
        this.embalagemProdOS = embalagemProdOS;
    }

    public List<ItemEmbalagemExpedicao> getItemEmbalagemExpedicao() {
        return itemEmbalagemExpedicao;
    }

    public void setItemEmbalagemExpedicao(List<ItemEmbalagemExpedicao> itemEmbalagemExpedicao) {
        this.itemEmbalagemExpedicao = itemEmbalagemExpedicao;
    }

    public Date getDataConferencia() {
        return dataConferencia;
    }

    public void setDataConferencia(Date dataConferencia) {
        this.dataConferencia = dataConferencia;
    }

    public Embalagem getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(Embalagem embalagem) {
        this.embalagem = embalagem;
    }

    public Short getOpcaoCaixa() {
        return opcaoCaixa;
    }

    public void setOpcaoCaixa(Short opcaoCaixa) {
        this.opcaoCaixa = opcaoCaixa;
    }

    public Integer getNrEmbalagem() {
        return nrEmbalagem;
    }

    public void setNrEmbalagem(Integer nrEmbalagem) {
        this.nrEmbalagem = nrEmbalagem;
    }

    public Short getLacraEmbalagem() {
        return lacraEmbalagem;
    }

    public void setLacraEmbalagem(Short lacraEmbalagem) {
        this.lacraEmbalagem = lacraEmbalagem;
    }

    public Double getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(Double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public Double getPesoLiquido() {
        return pesoLiquido;
    }

    public void setPesoLiquido(Double pesoLiquido) {
        this.pesoLiquido = pesoLiquido;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Double getVolumeUtilizado() {
        return volumeUtilizado;
    }

    public void setVolumeUtilizado(Double volumeUtilizado) {
        this.volumeUtilizado = volumeUtilizado;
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
        if (!(obj instanceof EmbalagemExpedicao)) {
            return false;
        }
        // Unsaved instances with a null id match only themselves; otherwise equal ids mean equal
        // entities.
        return identificador != null && identificador.equals(((EmbalagemExpedicao) obj).getIdentificador());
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
