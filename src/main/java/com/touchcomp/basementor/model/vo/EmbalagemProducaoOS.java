/*
 * Maps a row of embalagem_producao_os: a package with a barcode, weights, volumes, an item count,
 * opening, closing and creation dates, an inativaExpedicao value, and links to an Empresa, an
 * Embalagem and a TipoEvento. Its ItemEmbalagemProducaoOS children follow it through cascade and
 * orphan removal. The row may point to an EmbalagemExpedicao, and an
 * ItemPackingEmbalagemProducaoOS may point to it through a one-to-one that the item owns. Equality
 * and hashing use only the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "embalagem_producao_os")
public class EmbalagemProducaoOS implements Serializable {

    /**
     * Plain text, and this mapping does not enforce uniqueness.
     */
    @Column(name = "codigo_barras")
    private String codigoBarras;

    @Id
    @GeneratedValue
    @Column(name = "id_embalagem_producao_os")
    private Long identificador;

    /**
     * A Short rather than a boolean, so it can be null as well as hold any stored number; this
     * class never reads it.
     */
    @Column(name = "inativa_expedicao")
    private Short inativaExpedicao;

    /**
     * Items are linked through their own embalagemProducaoOS field; cascade ALL saves and removes
     * them with this package, and removing one from the list deletes its row on flush.
     */
    @OneToMany(mappedBy = "embalagemProducaoOS", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemEmbalagemProducaoOS> itemEmbalagemProducaoOS;

    /**
     * A full timestamp, while dataAbertura and dataFechamento keep only the calendar day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_embalagem")
    private Embalagem embalagem;

    @Column(name = "opcao_caixa")
    private Short opcaoCaixa;

    @Column(name = "lacra_embalagem")
    private Short lacraEmbalagem;

    @Column(name = "peso_bruto")
    private Double pesoBruto;

    @Column(name = "peso_liquido")
    private Double pesoLiquido;

    @Column(name = "volume")
    private Double volume;

    @Column(name = "volume_utilizado")
    private Double volumeUtilizado;

    /**
     * The time of day is dropped when the value is stored, so 14:30 and 08:00 on the same date
     * read back as identical.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_abertura")
    private Date dataAbertura;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_fechamento")
    private Date dataFechamento;

    /**
     * Lazy and without cascade, so the TipoEvento must already be persisted when this row is
     * saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_evento")
    private TipoEvento tipoEvento;

    /**
     * This class does not derive it from itemEmbalagemProducaoOS, so callers must keep it in step
     * with the items.
     */
    @Column(name = "qtd_total_itens")
    private Double qtdTotalItens;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Owns id_embalagem_expedicao, independent of EmbalagemExpedicao.embalagemProdOS, which has
     * its own column pointing the other way; setting one does not set the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_embalagem_expedicao")
    private EmbalagemExpedicao embalagemExpedicao;

    // The packing item that holds this packaging; the item owns the link.
    @OneToOne(mappedBy = "embalagemProducaoOS", fetch = FetchType.LAZY)
    private ItemPackingEmbalagemProducaoOS itemPackingEmbalagemProducaoOS;

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getInativaExpedicao() {
        return inativaExpedicao;
    }

    public void setInativaExpedicao(Short inativaExpedicao) {
        this.inativaExpedicao = inativaExpedicao;
    }

    public List<ItemEmbalagemProducaoOS> getItemEmbalagemProducaoOS() {
        return itemEmbalagemProducaoOS;
    }

    public void setItemEmbalagemProducaoOS(List<ItemEmbalagemProducaoOS> itemEmbalagemProducaoOS) {
        this.itemEmbalagemProducaoOS = itemEmbalagemProducaoOS;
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

    public Date getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(Date dataAbertura) {
        this.dataAbertura = dataAbertura;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public TipoEvento getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Double getQtdTotalItens() {
        return qtdTotalItens;
    }

    public void setQtdTotalItens(Double qtdTotalItens) {
        this.qtdTotalItens = qtdTotalItens;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public EmbalagemExpedicao getEmbalagemExpedicao() {
        return embalagemExpedicao;
    }

    public void setEmbalagemExpedicao(EmbalagemExpedicao embalagemExpedicao) {
        this.embalagemExpedicao = embalagemExpedicao;
    }

    public ItemPackingEmbalagemProducaoOS getItemPackingEmbalagemProducaoOS() {
        return itemPackingEmbalagemProducaoOS;
    }

    /**
     * Sets only the in-memory reference; since this is the inverse side, the stored link changes
     * only when the item's embalagemProducaoOS is set as well.
     */
    public void setItemPackingEmbalagemProducaoOS(ItemPackingEmbalagemProducaoOS itemPackingEmbalagemProducaoOS) {
        this.itemPackingEmbalagemProducaoOS = itemPackingEmbalagemProducaoOS;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmbalagemProducaoOS)) {
            return false;
        }
        // Null ids match only the same object; otherwise the ids decide, with the other object's
        // id read through its getter.
        return identificador != null && identificador.equals(((EmbalagemProducaoOS) obj).getIdentificador());
    }

    /**
     * Returns 0 while the id is null and the id's own hash afterwards, so id 42 hashes to 42.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the id, so an unsaved package shows as null.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
