/*
 * describes a manufacturing lot of a Produto: its code, manufacture, expiry and release dates, a
 * status, a block flag, the user, several Short flags and an aggregation code, plus the technical
 * sheet lines that belong to it. The table allows a lot code only once per product, and the sheet
 * lines are owned by the lot through cascade and orphan removal. Identity follows the generated
 * id.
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
import javax.persistence.UniqueConstraint;

/**
 * UNQ1_LOTE_FABRICACAO covers lote_fabricacao and id_produto together, so one code may repeat
 * across products, but where the database has this constraint a second row with the same code and
 * product is rejected on insert or update.
 */
@Entity
@Table(name = "lote_fabricacao", uniqueConstraints = @UniqueConstraint(name = "UNQ1_LOTE_FABRICACAO", columnNames = {"lote_fabricacao", "id_produto"}))
public class LoteFabricacao implements Serializable {

    // a Short flag, null until set; its values are not checked here.
    @Column(name = "unico")
    private Short unico;

    @Id
    @GeneratedValue
    @Column(name = "id_lote_fabricacao")
    private Long identificador;

    // the lot code as text; it is half of the unique pair declared on the table.
    @Column(name = "lote_fabricacao")
    private String loteFabricacao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_fabricacao")
    private Date dataFabricacao;

    // DATE keeps only the day; nothing in this class checks dataValidade against dataFabricacao.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_validade")
    private Date dataValidade;

    // lazy; the product row is read on first access, and its id fills the other half of the unique
    // pair.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_status_lote_fabricacao")
    private StatusLoteFabricacao statusLoteFabricacao;

    // a Short flag with no range check here, kept apart from statusLoteFabricacao.
    @Column(name = "lote_bloqueado")
    private Short loteBloqueado;

    // day only, with no time part.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_liberacao")
    private Date dataLiberacao;

    // lazy reference to the user, loaded on first read.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    // each FichaTecnicaLoteFabricacao holds the key in its loteFabricacao field, so a line is
    // linked only when that field points to this lot; persist, merge and remove on the lot reach
    // every line, and a line dropped from the list is deleted.
    @OneToMany(mappedBy = "loteFabricacao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<FichaTecnicaLoteFabricacao> fichaTecnica;

    // a Short flag, null until set.
    @Column(name = "nao_gerar_lote_automatico")
    private Short naoGerarLoteAutomatico;

    // lazy reference to the automatic lot setting, loaded on first read.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_confi_gerar_lote_auto")
    private ConfiGerarLoteAutoProd confiGerarLoteAuto;

    @Column(name = "codigo_agregacao")
    private String codigoAgregacao;

    public Short getUnico() {
        return unico;
    }

    public void setUnico(Short unico) {
        this.unico = unico;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(String loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Date getDataFabricacao() {
        return dataFabricacao;
    }

    public void setDataFabricacao(Date dataFabricacao) {
        this.dataFabricacao = dataFabricacao;
    }

    public Date getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(Date dataValidade) {
        this.dataValidade = dataValidade;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public StatusLoteFabricacao getStatusLoteFabricacao() {
        return statusLoteFabricacao;
    }

    public void setStatusLoteFabricacao(StatusLoteFabricacao statusLoteFabricacao) {
        this.statusLoteFabricacao = statusLoteFabricacao;
    }

    public Short getLoteBloqueado() {
        return loteBloqueado;
    }

    public void setLoteBloqueado(Short loteBloqueado) {
        this.loteBloqueado = loteBloqueado;
    }

    public Date getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Date dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public List<FichaTecnicaLoteFabricacao> getFichaTecnica() {
        return fichaTecnica;
    }

    // on a loaded lot, change the list that getFichaTecnica returns instead of passing a new one
    // here, as Hibernate rejects a replaced orphan-removal collection at flush.
    public void setFichaTecnica(List<FichaTecnicaLoteFabricacao> fichaTecnica) {
        this.fichaTecnica = fichaTecnica;
    }

    public Short getNaoGerarLoteAutomatico() {
        return naoGerarLoteAutomatico;
    }

    public void setNaoGerarLoteAutomatico(Short naoGerarLoteAutomatico) {
        this.naoGerarLoteAutomatico = naoGerarLoteAutomatico;
    }

    public ConfiGerarLoteAutoProd getConfiGerarLoteAuto() {
        return confiGerarLoteAuto;
    }

    public void setConfiGerarLoteAuto(ConfiGerarLoteAutoProd confiGerarLoteAuto) {
        this.confiGerarLoteAuto = confiGerarLoteAuto;
    }

    public String getCodigoAgregacao() {
        return codigoAgregacao;
    }

    public void setCodigoAgregacao(String codigoAgregacao) {
        this.codigoAgregacao = codigoAgregacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoteFabricacao)) {
            return false;
        }
        // a lot with a null id is equal only to itself.
        return identificador != null && identificador.equals(((LoteFabricacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the id is null, then the hash of the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
