/*
 * Maps one row of item_movimento_folha to an object through JPA field annotations, so the provider
 * reads and writes the fields directly and the getters and setters carry no logic. Each row points
 * lazily to a MovimentoFolha, an EventoColaborador and, where the mapping allows null, an
 * ItemMovimentoRescisao, an ItemFeriasFolha, an ItemMovimentoFolhaDec and two
 * PreEventoSaldoNegativo rows. It also owns a list of ItemIntegracaoPontoFolha children whose
 * lifecycle follows it. Equality and hashing rest only on the generated identificador, so two
 * instances match only when both are persisted with the same id, or when they are the same object.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "item_movimento_folha")
public class ItemMovimentoFolha implements Serializable {

    /**
     * Boxed Double, like the other numeric columns: a NULL column loads as null, and unboxing it
     * in arithmetic such as valor * 2 throws NullPointerException, so callers check for null
     * first.
     */
    @Column(name = "valor")
    private Double valor;

    @Column(name = "referencia")
    private Double referencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_movimento_folha")
    private MovimentoFolha movimentoFolha;

    @Column(name = "informar_valor")
    private Short informarValor;

    @Column(name = "gera_feri_dec_rec")
    private Short geraFeriDecRec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_colaborador")
    private EventoColaborador eventoColaborador;

    /**
     * This row keeps its own id_item_mov_rescisao key, while ItemMovimentoRescisao keeps
     * id_item_origem pointing back here. The two keys are independent, so setting one side leaves
     * the other unchanged.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_mov_rescisao")
    private ItemMovimentoRescisao itemMovRescisao;

    @Id
    @GeneratedValue
    @Column(name = "id_item_movimento_folha")
    private Long identificador;

    @Column(name = "informar_referencia")
    private Short informarReferencia;

    @Column(name = "referencia_hora")
    private Double referenciaHora;

    @Column(name = "alterar_evento_atestado")
    private Short alterarEventoAtestado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_evt_saldo_sal_dest")
    private PreEventoSaldoNegativo preEvtSaldoSalDest;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_evt_saldo_sal_orig")
    private PreEventoSaldoNegativo preEvtSaldoSalOrig;

    /**
     * The child's itemFolha field owns the foreign key (mappedBy), so adding an
     * ItemIntegracaoPontoFolha here without setting its itemFolha to this item writes no link.
     * With CascadeType.ALL and orphanRemoval, saving or deleting this item does the same to its
     * children, and a child taken out of the list is deleted at flush.
     */
    @OneToMany(mappedBy = "itemFolha", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemIntegracaoPontoFolha> itensPontoFolha;

    @Column(name = "demonstracao_calculo")
    private String demonstracaoCalculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_ferias_folha")
    private ItemFeriasFolha itemFeriasFolha;

    /**
     * Hibernate-specific cascade: save/update and merge of this item reach the linked
     * ItemMovimentoFolhaDec, but removal does not, so deleting this row leaves that one in place.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "id_item_mov_dec")
    private ItemMovimentoFolhaDec itemMovDec;

    @Column(name = "lancado")
    private Short lancado;

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public MovimentoFolha getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public Short getInformarValor() {
        return informarValor;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
    }

    public Short getGeraFeriDecRec() {
        return geraFeriDecRec;
    }

    public void setGeraFeriDecRec(Short geraFeriDecRec) {
        this.geraFeriDecRec = geraFeriDecRec;
    }

    public EventoColaborador getEventoColaborador() {
        return eventoColaborador;
    }

    public void setEventoColaborador(EventoColaborador eventoColaborador) {
        this.eventoColaborador = eventoColaborador;
    }

    public ItemMovimentoRescisao getItemMovRescisao() {
        return itemMovRescisao;
    }

    public void setItemMovRescisao(ItemMovimentoRescisao itemMovRescisao) {
        this.itemMovRescisao = itemMovRescisao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getInformarReferencia() {
        return informarReferencia;
    }

    public void setInformarReferencia(Short informarReferencia) {
        this.informarReferencia = informarReferencia;
    }

    public Double getReferenciaHora() {
        return referenciaHora;
    }

    public void setReferenciaHora(Double referenciaHora) {
        this.referenciaHora = referenciaHora;
    }

    public Short getAlterarEventoAtestado() {
        return alterarEventoAtestado;
    }

    public void setAlterarEventoAtestado(Short alterarEventoAtestado) {
        this.alterarEventoAtestado = alterarEventoAtestado;
    }

    public PreEventoSaldoNegativo getPreEvtSaldoSalDest() {
        return preEvtSaldoSalDest;
    }

    public void setPreEvtSaldoSalDest(PreEventoSaldoNegativo preEvtSaldoSalDest) {
        this.preEvtSaldoSalDest = preEvtSaldoSalDest;
    }

    public PreEventoSaldoNegativo getPreEvtSaldoSalOrig() {
        return preEvtSaldoSalOrig;
    }

    public void setPreEvtSaldoSalOrig(PreEventoSaldoNegativo preEvtSaldoSalOrig) {
        this.preEvtSaldoSalOrig = preEvtSaldoSalOrig;
    }

    public List<ItemIntegracaoPontoFolha> getItensPontoFolha() {
        return itensPontoFolha;
    }

    /**
     * On a loaded item, swapping in a new list drops the collection Hibernate tracks for orphan
     * removal, and Hibernate refuses the flush. Change the contents of the list returned by the
     * getter instead.
     */
    public void setItensPontoFolha(List<ItemIntegracaoPontoFolha> itensPontoFolha) {
        this.itensPontoFolha = itensPontoFolha;
    }

    public String getDemonstracaoCalculo() {
        return demonstracaoCalculo;
    }

    public void setDemonstracaoCalculo(String demonstracaoCalculo) {
        this.demonstracaoCalculo = demonstracaoCalculo;
    }

    public ItemFeriasFolha getItemFeriasFolha() {
        return itemFeriasFolha;
    }

    public void setItemFeriasFolha(ItemFeriasFolha itemFeriasFolha) {
        this.itemFeriasFolha = itemFeriasFolha;
    }

    public ItemMovimentoFolhaDec getItemMovDec() {
        return itemMovDec;
    }

    public void setItemMovDec(ItemMovimentoFolhaDec itemMovDec) {
        this.itemMovDec = itemMovDec;
    }

    /**
     * Equal when this is the same object, or when both carry the same non-null identificador; an
     * unsaved item (null id) equals only itself. instanceof also admits subclasses such as
     * Hibernate lazy proxies, and the other id is read through its getter, so a proxy still yields
     * its id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemMovimentoFolha)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemMovimentoFolha) obj).getIdentificador());
    }

    /**
     * Consistent with equals: a null id gives 0, and id 42 gives 42. The value changes when
     * persist assigns the id, so an unsaved item placed in a HashSet may not be found there
     * afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the id, for example "42", or "null" before persist, so logging an item loads no
     * lazy association.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
