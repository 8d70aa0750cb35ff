/*
 * Stores one consignment deduction record: the company, the person or collaborator, the amount,
 * the number of instalments, the deduction window, loan contract and bank data, and the
 * TipoCalculoEvento used to post it. Every association loads lazily, so it must be read while the
 * persistence context is still open. The eventoColaborador children are owned through cascade and
 * orphan removal. Equality, hashing and the text form rest on the generated id alone.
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

@Entity
@Table(name = "cadastro_evento_consignado")
public class CadastroEventoConsignado implements Serializable {

    /**
     * The provider generates the key on persist with the default AUTO strategy. Until then it is
     * null on a new instance, and equals and hashCode below depend on that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_cadastro_evento_consignado")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "nr_parcelas")
    private Integer nrParcelas;

    @Column(name = "valor")
    private Double valor;

    /**
     * TemporalType.DATE stores only the calendar day. Any time of day set here is dropped on save,
     * and the value reloads with no time part.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio_desconto")
    private Date dataInicioDesconto;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final_desconto")
    private Date dataFinalDesconto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_consignado")
    private TipoCalculoEvento eventoConsignado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * This is the inverse side: the foreign key sits in EventoColaborador through its own
     * eventoConsignado field, so a child is linked only when that field points at this entity.
     * Persist, merge and remove carry down to the children, and orphanRemoval deletes a child
     * taken out of the list. The list is null on a new instance until it is set or loaded.
     */
    @OneToMany(mappedBy = "eventoConsignado", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EventoColaborador> eventoColaborador;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Column(name = "renegociado")
    private Short renegociado;

    @Column(name = "codigo_banco")
    private String codigoBanco;

    @Column(name = "instituicao_consignataria")
    private String instituicaoConsignataria;

    @Column(name = "numero_contrato_emprestimo")
    private String numeroContratoEmprestimo;

    @Column(name = "contrato_instituicao_consignata")
    private String contratoInstituicaoConsignataria;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio_contrato")
    private Date dataInicioContrato;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Integer getNrParcelas() {
        return nrParcelas;
    }

    public void setNrParcelas(Integer nrParcelas) {
        this.nrParcelas = nrParcelas;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Date getDataInicioDesconto() {
        return dataInicioDesconto;
    }

    public void setDataInicioDesconto(Date dataInicioDesconto) {
        this.dataInicioDesconto = dataInicioDesconto;
    }

    public Date getDataFinalDesconto() {
        return dataFinalDesconto;
    }

    public void setDataFinalDesconto(Date dataFinalDesconto) {
        this.dataFinalDesconto = dataFinalDesconto;
    }

    public TipoCalculoEvento getEventoConsignado() {
        return eventoConsignado;
    }

    public void setEventoConsignado(TipoCalculoEvento eventoConsignado) {
        this.eventoConsignado = eventoConsignado;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public List<EventoColaborador> getEventoColaborador() {
        return eventoColaborador;
    }

    public void setEventoColaborador(List<EventoColaborador> eventoColaborador) {
        this.eventoColaborador = eventoColaborador;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getRenegociado() {
        return renegociado;
    }

    public void setRenegociado(Short renegociado) {
        this.renegociado = renegociado;
    }

    public String getCodigoBanco() {
        return codigoBanco;
    }

    public void setCodigoBanco(String codigoBanco) {
        this.codigoBanco = codigoBanco;
    }

    public String getInstituicaoConsignataria() {
        return instituicaoConsignataria;
    }

    public void setInstituicaoConsignataria(String instituicaoConsignataria) {
        this.instituicaoConsignataria = instituicaoConsignataria;
    }

    public String getNumeroContratoEmprestimo() {
        return numeroContratoEmprestimo;
    }

    public void setNumeroContratoEmprestimo(String numeroContratoEmprestimo) {
        this.numeroContratoEmprestimo = numeroContratoEmprestimo;
    }

    public String getContratoInstituicaoConsignataria() {
        return contratoInstituicaoConsignataria;
    }

    public void setContratoInstituicaoConsignataria(String contratoInstituicaoConsignataria) {
        this.contratoInstituicaoConsignataria = contratoInstituicaoConsignataria;
    }

    public Date getDataInicioContrato() {
        return dataInicioContrato;
    }

    public void setDataInicioContrato(Date dataInicioContrato) {
        this.dataInicioContrato = dataInicioContrato;
    }

    /**
     * Two instances are equal only when they are the same reference or both carry the same
     * non-null id, so two unsaved instances are never equal. The other side's id is read through
     * its getter, so a subclass instance such as a lazy proxy still compares by id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CadastroEventoConsignado)) {
            return false;
        }
        return identificador != null && identificador.equals(((CadastroEventoConsignado) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 while the id is null and the Long's hash afterwards. The hash
     * therefore changes when persist assigns the id, and an unsaved instance already held in a
     * hash-based set stays filed under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf on a null Long returns the text "null", so an unsaved record prints null, and
     * one saved with id 15 prints 15.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
