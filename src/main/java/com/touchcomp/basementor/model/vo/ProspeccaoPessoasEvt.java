/*
 * Maps one event recorded on a ProspeccaoPessoas: its date, a scheduling date, a note, the
 * Usuario, the Pessoa involved and the FaseComercial. It may also hold a RelacionamentoPessoa that
 * is saved or merged with the event, and it owns a list of ProspeccaoPessoasEvtItem values that
 * are inserted and deleted with it. The event belongs to its parent through the prospeccaoPessoas
 * field, by which the parent's eventosProspeccao list is mapped.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "prospeccao_pessoas_evt")
public class ProspeccaoPessoasEvt implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_prospeccao_pessoas_evt")
    private Long identificador;

    /**
     * Nullable Short flag; the class itself only stores it.
     */
    @Column(name = "criar_relacionamento")
    private Short criarRelacionamento;

    /**
     * DATE columns keep the day only, for both the event date and the scheduling date.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_evento")
    private Date dataEvento;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fase_comercial")
    private FaseComercial faseComercial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_evento")
    private Pessoa pessoaEvento;

    /**
     * SAVE_UPDATE and MERGE cascade: a new RelacionamentoPessoa set here is inserted when the
     * event is saved, but deleting the event does not delete it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_relacionamento_pessoa")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private RelacionamentoPessoa relacionamentoPessoa;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_agendamento")
    private Date dataAgendamento;

    /**
     * Inverse side keyed by ProspeccaoPessoasEvtItem.prospeccaoPessoasEvt: set that field on each
     * item added, and remove items from this list, which deletes their rows, rather than swapping
     * in a new list.
     */
    @OneToMany(mappedBy = "prospeccaoPessoasEvt", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ProspeccaoPessoasEvtItem> itensEvento;

    /**
     * Owning side of the parent link: this column is what ties the event to the parent's
     * eventosProspeccao, and a null here saves the event with no parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_prospeccao_pessoas")
    private ProspeccaoPessoas prospeccaoPessoas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCriarRelacionamento() {
        return criarRelacionamento;
    }

    public void setCriarRelacionamento(Short criarRelacionamento) {
        this.criarRelacionamento = criarRelacionamento;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public FaseComercial getFaseComercial() {
        return faseComercial;
    }

    public void setFaseComercial(FaseComercial faseComercial) {
        this.faseComercial = faseComercial;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Pessoa getPessoaEvento() {
        return pessoaEvento;
    }

    public void setPessoaEvento(Pessoa pessoaEvento) {
        this.pessoaEvento = pessoaEvento;
    }

    public RelacionamentoPessoa getRelacionamentoPessoa() {
        return relacionamentoPessoa;
    }

    public void setRelacionamentoPessoa(RelacionamentoPessoa relacionamentoPessoa) {
        this.relacionamentoPessoa = relacionamentoPessoa;
    }

    public Date getDataAgendamento() {
        return dataAgendamento;
    }

    public void setDataAgendamento(Date dataAgendamento) {
        this.dataAgendamento = dataAgendamento;
    }

    public List<ProspeccaoPessoasEvtItem> getItensEvento() {
        return itensEvento;
    }

    public void setItensEvento(List<ProspeccaoPessoasEvtItem> itensEvento) {
        this.itensEvento = itensEvento;
    }

    public ProspeccaoPessoas getProspeccaoPessoas() {
        return prospeccaoPessoas;
    }

    public void setProspeccaoPessoas(ProspeccaoPessoas prospeccaoPessoas) {
        this.prospeccaoPessoas = prospeccaoPessoas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProspeccaoPessoasEvt)) {
            return false;
        }
        // Events with null keys equal only themselves, so two unsaved events in the parent's list
        // stay distinct.
        return identificador != null && identificador.equals(((ProspeccaoPessoasEvt) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved; the value changes when the key is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
