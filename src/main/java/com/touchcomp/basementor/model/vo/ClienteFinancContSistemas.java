/*
 * JPA aggregate root holding a client's financial settings for contracted systems: due day,
 * reimbursement options, tax adjustment percentage, fixed message, access key and the RPS services
 * used for maintenance and sale billing. It owns five child collections (monthly costs,
 * other-service costs, reimbursement costs, database types and per-module users). Each is cascaded
 * with ALL and orphan removal, so saving or deleting this entity saves or deletes them too. The
 * declared unique constraint allows one row per ClienteContSistemas. Equality, hashing and
 * toString depend only on identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "cliente_financ_cont_sistemas", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CLIENTE_FINAN_CONT_SISTEMA", columnNames = {"id_cliente_cont_sistemas"}))
public class ClienteFinancContSistemas implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_cont_sistemas")
    private ClienteContSistemas clienteContSistemas;

    // @Lob stores the fixed message as a large object rather than a sized string column.
    @Lob
    @Column(name = "mensagem_fixa")
    private String mensagemFixa;

    // Any Short, including null, is accepted; nothing in this entity keeps the value within the
    // days of a month.
    @Column(name = "dia_vencimento")
    private Short diaVencimento;

    @Column(name = "separar_reembolso")
    private Short separarReembolso;

    @Column(name = "vlr_adicional_reembolso")
    private Double vlrAdicionalReembolso;

    @Id
    @GeneratedValue
    @Column(name = "id_cliente_financ_cont_sistemas")
    private Long identificador;

    // Each cascaded collection below is mapped by a back-reference field in its child. The child's
    // reference writes the foreign key, so both sides must be set when adding an item. The lists
    // stay null until a setter or the persistence provider fills them.
    @OneToMany(mappedBy = "clienteFinancContSistemas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CustoMensal> custoMensal;

    @OneToMany(mappedBy = "clienteFinancContSistemas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CustoOutrosServicos> custoOutrosServicos;

    @OneToMany(mappedBy = "clienteFinancContSistemas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CustoReembolso> custoReembolso;

    // Keeps date and time. It changes only through setDataAtualizacao, since nothing in this class
    // stamps it.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    // Two separate ServicoRPS references, one per billing kind, each with its own join column;
    // they may point at the same service or at different ones.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servico_rps_fat_manut")
    private ServicoRPS servicoRpsFatManut;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servico_rps_fat_venda")
    private ServicoRPS servicoRpsFatVenda;

    // Unlike the sibling collections, this mappedBy names clienteFinanceiroConSistemas, the field
    // spelled that way in ClienteFinContSisTpBD; renaming either side breaks the mapping.
    @OneToMany(mappedBy = "clienteFinanceiroConSistemas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ClienteFinContSisTpBD> tiposBD;

    @Column(name = "chave_acesso")
    private String chaveAcesso;

    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "faturar_reembolsos")
    private Short faturarReembolsos;

    // Held as a Double and null when unset; this class stores it but applies it to no amount.
    @Column(name = "perc_ajuste_impostos")
    private Double percAjusteImpostos;

    // The children map back through their clienteFinancContSistemas field and cascade their own
    // sub-module lists in turn. Removing this entity therefore removes its users and their
    // sub-modules as well.
    @OneToMany(mappedBy = "clienteFinancContSistemas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ClienteFinancContSistUsuarios> usuariosModulo;

    public ClienteContSistemas getClienteContSistemas() {
        return clienteContSistemas;
    }

    public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    public String getMensagemFixa() {
        return mensagemFixa;
    }

    public void setMensagemFixa(String mensagemFixa) {
        this.mensagemFixa = mensagemFixa;
    }

    public Short getDiaVencimento() {
        return diaVencimento;
    }

    public void setDiaVencimento(Short diaVencimento) {
        this.diaVencimento = diaVencimento;
    }

    public Short getSepararReembolso() {
        return separarReembolso;
    }

    public void setSepararReembolso(Short separarReembolso) {
        this.separarReembolso = separarReembolso;
    }

    public Double getVlrAdicionalReembolso() {
        return vlrAdicionalReembolso;
    }

    public void setVlrAdicionalReembolso(Double vlrAdicionalReembolso) {
        this.vlrAdicionalReembolso = vlrAdicionalReembolso;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<CustoMensal> getCustoMensal() {
        return custoMensal;
    }

    public void setCustoMensal(List<CustoMensal> custoMensal) {
        this.custoMensal = custoMensal;
    }

    public List<CustoOutrosServicos> getCustoOutrosServicos() {
        return custoOutrosServicos;
    }

    public void setCustoOutrosServicos(List<CustoOutrosServicos> custoOutrosServicos) {
        this.custoOutrosServicos = custoOutrosServicos;
    }

    public List<CustoReembolso> getCustoReembolso() {
        return custoReembolso;
    }

    public void setCustoReembolso(List<CustoReembolso> custoReembolso) {
        this.custoReembolso = custoReembolso;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public ServicoRPS getServicoRpsFatManut() {
        return servicoRpsFatManut;
    }

    public void setServicoRpsFatManut(ServicoRPS servicoRpsFatManut) {
        this.servicoRpsFatManut = servicoRpsFatManut;
    }

    public ServicoRPS getServicoRpsFatVenda() {
        return servicoRpsFatVenda;
    }

    public void setServicoRpsFatVenda(ServicoRPS servicoRpsFatVenda) {
        this.servicoRpsFatVenda = servicoRpsFatVenda;
    }

    public List<ClienteFinContSisTpBD> getTiposBD() {
        return tiposBD;
    }

    public void setTiposBD(List<ClienteFinContSisTpBD> tiposBD) {
        this.tiposBD = tiposBD;
    }

    public String getChaveAcesso() {
        return chaveAcesso;
    }

    public void setChaveAcesso(String chaveAcesso) {
        this.chaveAcesso = chaveAcesso;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Short getFaturarReembolsos() {
        return faturarReembolsos;
    }

    public void setFaturarReembolsos(Short faturarReembolsos) {
        this.faturarReembolsos = faturarReembolsos;
    }

    public Double getPercAjusteImpostos() {
        return percAjusteImpostos;
    }

    public void setPercAjusteImpostos(Double percAjusteImpostos) {
        this.percAjusteImpostos = percAjusteImpostos;
    }

    public List<ClienteFinancContSistUsuarios> getUsuariosModulo() {
        return usuariosModulo;
    }

    public void setUsuariosModulo(List<ClienteFinancContSistUsuarios> usuariosModulo) {
        this.usuariosModulo = usuariosModulo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClienteFinancContSistemas)) {
            return false;
        }
        // For example, two instances loaded with identificador 7 are equal, while a new unsaved
        // instance is equal only to itself.
        return identificador != null && identificador.equals(((ClienteFinancContSistemas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints just the key, for example "7", or "null" before the entity is saved.
        return String.valueOf(identificador);
    }
}
