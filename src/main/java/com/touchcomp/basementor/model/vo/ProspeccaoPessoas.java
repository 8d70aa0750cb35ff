/*
 * Maps a prospeccao_pessoas row: a Pessoa, its Representante and Empresa, lazy references to
 * several lookup entities and the dates that frame the record. Three child lists, indicantes,
 * prospPessoasModFichaTec and eventosProspeccao, are owned by this row through cascade ALL with
 * orphan removal, while each child's prospeccaoPessoas field writes the foreign key. Callers must
 * set that back-reference when adding a child, and remove children from the list rather than
 * replace the list.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "prospeccao_pessoas")
public class ProspeccaoPessoas implements Serializable {

    /**
     * Generated on first persist; until then equals compares by reference and hashCode returns 0.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_prospeccao_pessoas")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_representante")
    private Representante representante;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Hibernate cascade SAVE_UPDATE and MERGE: saving or merging this row also saves or merges a
     * new or detached Pessoa, but deleting it leaves the Pessoa row in place.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private Pessoa pessoa;

    /**
     * Inverse side: the foreign key comes from ProspeccaoPessoasPessoa.prospeccaoPessoas, so a
     * child added here without that field set is saved with no parent. Removing an element deletes
     * its row because of orphanRemoval.
     */
    @OneToMany(mappedBy = "prospeccaoPessoas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ProspeccaoPessoasPessoa> indicantes;

    /**
     * TIMESTAMP keeps date and time, unlike the DATE-typed fields below, which drop the time of
     * day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Same ownership rules as indicantes: each ProspPessoasModFichaTec must point back here, and
     * dropping one from the list deletes it together with its join-table rows, though not the
     * items themselves, since that many-to-many has no cascade.
     */
    @OneToMany(mappedBy = "prospeccaoPessoas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ProspPessoasModFichaTec> prospPessoasModFichaTec;

    /**
     * Events cascade further: removing an event here also deletes its ProspeccaoPessoasEvtItem
     * rows through the event's own cascade.
     */
    @OneToMany(mappedBy = "prospeccaoPessoas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ProspeccaoPessoasEvt> eventosProspeccao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fase_comercial")
    private FaseComercial faseComercial;

    /**
     * DATE only: a value taken at 14:30 on some day is stored as that day alone.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_ult_evento")
    private Date dataUltEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_origem_prospeccao_pessoas")
    private OrigemProspeccaoPessoas origemProspeccaoPessoas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_campanha_vendas")
    private CampanhaVendas campanhaVendas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_prospeccao")
    private TipoProspeccaoVenda tipoProspeccao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motivo_desistencia")
    private MotivoDesistencia motivoDesistencia;

    /**
     * Opening and closing dates are independent columns; nothing here checks that the closing date
     * falls after the opening one.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_abertura_prospeccao")
    private Date dataAberturaProspeccao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_encerramento_prospeccao")
    private Date dataEncerramentoProspeccao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_funil_vendas")
    private FunilVendas funilVendas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_proposta_comercial")
    private PropostaComercial propostaComercial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cotacao_vendas")
    private CotacaoVendas cotacaoVendas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public List<ProspeccaoPessoasPessoa> getIndicantes() {
        return indicantes;
    }

    /**
     * Replacing a managed orphan-removal list with a new instance can make Hibernate reject the
     * flush; clear and refill the existing list instead.
     */
    public void setIndicantes(List<ProspeccaoPessoasPessoa> indicantes) {
        this.indicantes = indicantes;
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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public List<ProspPessoasModFichaTec> getProspPessoasModFichaTec() {
        return prospPessoasModFichaTec;
    }

    public void setProspPessoasModFichaTec(List<ProspPessoasModFichaTec> prospPessoasModFichaTec) {
        this.prospPessoasModFichaTec = prospPessoasModFichaTec;
    }

    public List<ProspeccaoPessoasEvt> getEventosProspeccao() {
        return eventosProspeccao;
    }

    public void setEventosProspeccao(List<ProspeccaoPessoasEvt> eventosProspeccao) {
        this.eventosProspeccao = eventosProspeccao;
    }

    public FaseComercial getFaseComercial() {
        return faseComercial;
    }

    public void setFaseComercial(FaseComercial faseComercial) {
        this.faseComercial = faseComercial;
    }

    public Date getDataUltEvento() {
        return dataUltEvento;
    }

    public void setDataUltEvento(Date dataUltEvento) {
        this.dataUltEvento = dataUltEvento;
    }

    public OrigemProspeccaoPessoas getOrigemProspeccaoPessoas() {
        return origemProspeccaoPessoas;
    }

    public void setOrigemProspeccaoPessoas(OrigemProspeccaoPessoas origemProspeccaoPessoas) {
        this.origemProspeccaoPessoas = origemProspeccaoPessoas;
    }

    public CampanhaVendas getCampanhaVendas() {
        return campanhaVendas;
    }

    public void setCampanhaVendas(CampanhaVendas campanhaVendas) {
        this.campanhaVendas = campanhaVendas;
    }

    public TipoProspeccaoVenda getTipoProspeccao() {
        return tipoProspeccao;
    }

    public void setTipoProspeccao(TipoProspeccaoVenda tipoProspeccao) {
        this.tipoProspeccao = tipoProspeccao;
    }

    public MotivoDesistencia getMotivoDesistencia() {
        return motivoDesistencia;
    }

    public void setMotivoDesistencia(MotivoDesistencia motivoDesistencia) {
        this.motivoDesistencia = motivoDesistencia;
    }

    public Date getDataAberturaProspeccao() {
        return dataAberturaProspeccao;
    }

    public void setDataAberturaProspeccao(Date dataAberturaProspeccao) {
        this.dataAberturaProspeccao = dataAberturaProspeccao;
    }

    public Date getDataEncerramentoProspeccao() {
        return dataEncerramentoProspeccao;
    }

    public void setDataEncerramentoProspeccao(Date dataEncerramentoProspeccao) {
        this.dataEncerramentoProspeccao = dataEncerramentoProspeccao;
    }

    public FunilVendas getFunilVendas() {
        return funilVendas;
    }

    public void setFunilVendas(FunilVendas funilVendas) {
        this.funilVendas = funilVendas;
    }

    public PropostaComercial getPropostaComercial() {
        return propostaComercial;
    }

    public void setPropostaComercial(PropostaComercial propostaComercial) {
        this.propostaComercial = propostaComercial;
    }

    public CotacaoVendas getCotacaoVendas() {
        return cotacaoVendas;
    }

    public void setCotacaoVendas(CotacaoVendas cotacaoVendas) {
        this.cotacaoVendas = cotacaoVendas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProspeccaoPessoas)) {
            return false;
        }
        // Keys only: two records for the same Pessoa with different ids are not equal.
        return identificador != null && identificador.equals(((ProspeccaoPessoas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until the key is generated, so keep unsaved instances out of hash sets.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
