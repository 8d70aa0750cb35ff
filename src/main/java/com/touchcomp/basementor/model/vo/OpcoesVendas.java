/*
 * JPA entity for a row of sales settings in opcoes_vendas. It holds numeric setting columns, lazy
 * links to a default CategoriaPessoa, a GrupoEmpresasRel and a SituacaoCotacaoVendas, and a
 * cascaded list of OpcoesVendasOp code/value entries. Each entry points back through its
 * opcoesVendas field, which owns the join column the list is mapped by. Identity comes only from
 * the generated identificador.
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

@Entity
@Table(name = "opcoes_vendas")
public class OpcoesVendas implements Serializable {

    /**
     * Wrapper type: a null column loads as null, and unboxing it, for instance in
     * niveisClassificaoRep > 0, throws NullPointerException.
     */
    @Column(name = "niveis_classificao_rep")
    private Short niveisClassificaoRep;

    /**
     * This one is an Integer while most other numeric settings here are Short, so equality checks
     * must use the matching wrapper: Integer.valueOf(1).equals(Short.valueOf((short) 1)) is false.
     */
    @Column(name = "usar_class_forcas_vendas")
    private Integer usarClassForcasVendas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_pessoa_padrao_clie")
    private CategoriaPessoa categoriaPessoaPadraoCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresas_precificacao")
    private GrupoEmpresasRel grupoEmpresasPrecificacao;

    @Column(name = "permitir_apenas_produtos_saida")
    private Short permitirApenasProdutosSaida;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_vendas")
    private Long identificador;

    /**
     * Not initialized, so it is null on a new instance until set or loaded, and a list must be
     * assigned before entries can be added. Removing an entry from the list deletes that
     * OpcoesVendasOp row at flush, and saving or deleting this entity cascades to every entry.
     */
    @OneToMany(mappedBy = "opcoesVendas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesVendasOp> opcoesVendasOp;

    @Column(name = "alterar_cotacao_pedido_faturado")
    private Short alterarCotacaoPedidoFaturado;

    /**
     * The column name does not follow the field name, so native SQL and the schema must use
     * perm_salvar_cot_sem_mod_fiscal exactly.
     */
    @Column(name = "perm_salvar_cot_sem_mod_fiscal")
    private Short permitirSalvarCotacaoSemModeloFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sit_cot_vendas_rev_cot")
    private SituacaoCotacaoVendas sitCotVendasRevCot;

    public Short getNiveisClassificaoRep() {
        return niveisClassificaoRep;
    }

    public void setNiveisClassificaoRep(Short niveisClassificaoRep) {
        this.niveisClassificaoRep = niveisClassificaoRep;
    }

    public Integer getUsarClassForcasVendas() {
        return usarClassForcasVendas;
    }

    public void setUsarClassForcasVendas(Integer usarClassForcasVendas) {
        this.usarClassForcasVendas = usarClassForcasVendas;
    }

    public CategoriaPessoa getCategoriaPessoaPadraoCliente() {
        return categoriaPessoaPadraoCliente;
    }

    public void setCategoriaPessoaPadraoCliente(CategoriaPessoa categoriaPessoaPadraoCliente) {
        this.categoriaPessoaPadraoCliente = categoriaPessoaPadraoCliente;
    }

    public GrupoEmpresasRel getGrupoEmpresasPrecificacao() {
        return grupoEmpresasPrecificacao;
    }

    public void setGrupoEmpresasPrecificacao(GrupoEmpresasRel grupoEmpresasPrecificacao) {
        this.grupoEmpresasPrecificacao = grupoEmpresasPrecificacao;
    }

    public Short getPermitirApenasProdutosSaida() {
        return permitirApenasProdutosSaida;
    }

    public void setPermitirApenasProdutosSaida(Short permitirApenasProdutosSaida) {
        this.permitirApenasProdutosSaida = permitirApenasProdutosSaida;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<OpcoesVendasOp> getOpcoesVendasOp() {
        return opcoesVendasOp;
    }

    public void setOpcoesVendasOp(List<OpcoesVendasOp> opcoesVendasOp) {
        this.opcoesVendasOp = opcoesVendasOp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesVendas)) {
            return false;
        }
        // True for the same object or for a matching non-null ID, so two unsaved settings rows
        // never compare equal. The other side's getter is used, so a subclass instance compares by
        // ID as well.
        return identificador != null && identificador.equals(((OpcoesVendas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the ID is null, then the ID's hash, so the value changes when the entity
        // is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    public Short getAlterarCotacaoPedidoFaturado() {
        return alterarCotacaoPedidoFaturado;
    }

    public void setAlterarCotacaoPedidoFaturado(Short alterarCotacaoPedidoFaturado) {
        this.alterarCotacaoPedidoFaturado = alterarCotacaoPedidoFaturado;
    }

    public Short getPermitirSalvarCotacaoSemModeloFiscal() {
        return permitirSalvarCotacaoSemModeloFiscal;
    }

    public void setPermitirSalvarCotacaoSemModeloFiscal(Short permitirSalvarCotacaoSemModeloFiscal) {
        this.permitirSalvarCotacaoSemModeloFiscal = permitirSalvarCotacaoSemModeloFiscal;
    }

    public SituacaoCotacaoVendas getSitCotVendasRevCot() {
        return sitCotVendasRevCot;
    }

    public void setSitCotVendasRevCot(SituacaoCotacaoVendas sitCotVendasRevCot) {
        this.sitCotVendasRevCot = sitCotVendasRevCot;
    }
}
