/*
 * Shares one instance through all steps of the return. The outer class exposes only getters for
 * its three final parts, so params, out and the list of documents are changed in place, while
 * Params and Out get a getter and a setter for each field from Lombok. Every field of Params and
 * Out starts null, except the Out list of titles, so the steps that read them have to allow for
 * unset values.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * What the sales/purchase return wizard gathers: the choices of the user (params), the documents
 * of origin with the quantities to return, and what the steps make of them (out).
 */
@Getter
public class VODevolucaoComprasVendas {

    /**
     * Final with no setter: choices are written through getParams() and the Params object is never
     * replaced as a whole.
     */
    private final Params params = new Params();
    private final Out out = new Out();
    /**
     * Can mix kinds of origin, such as own notes, third-party notes, NFC-e and orders, since each
     * is seen only as a VODocumento; starts empty and is filled through the getter.
     */
    private final List<VODocumento> notasOrigem = new ArrayList<>();

    /**
     * tipoDevolucao: 0 purchase, 1 sale, 2 producer note. tipoNota: 0 own note, 1 third-party
     * note. devolucaoTroca: 0 return, 1 exchange. The flags are 0/1.
     */
    @Getter
    @Setter
    public static class Params {

        private Short tipoDevolucao;
        private Short tipoNota;
        private Short devolucaoTroca;
        private NaturezaOperacao naturezaOperacao;
        private CondicoesPagamento condicoesPagamento;
        private UnidadeFatCliente unidadeFatCliente;
        private UnidadeFatFornecedor unidadeFatFornecedor;
        private Date dataEmissao;
        private Date dataEntradaSaida;
        private Integer numeroNota;
        private String serie;
        private String chaveNFE;
        private Short respeitarAliquotaIcmsDevolucao;
        private Short respeitarAliquotaIpiDevolucao;
        private Short respeitarAliquotaPisCofinsDevolucao;
        private Short calcularSTDespAcessorias;
        private Short respeitarPlanoContaClienteFornecedor;
        private PlanoConta planoConta;
        private Short gerarCupomDesconto;
        private Short gerarTituloBaixaDevolucao;
        private Short tipoBaixaDevolucao;
        private String classificacaoVendas;
        private String naoGerarLancAdicional;
        private Short gerarLancamentoEstornoComissao;
        private Date dataLancamentoEstornoComissao;
        private Short informarPlanosConta;
        private PlanoConta planoContaCredito;
        private PlanoConta planoContaDebito;
    }

    /**
     * The note generated and the financial values of the return.
     */
    @Getter
    @Setter
    public static class Out {

        private Empresa empresa;
        private NotaFiscalPropria notaPropriaGerada;
        private NotaFiscalTerceiros notaTerceirosGerada;
        private PlanoConta planoConta;
        private PlanoConta planoContaAntecipacao;
        /**
         * These totals are boxed Doubles and start null, not 0.0, so arithmetic on them before
         * they are set throws on unboxing.
         */
        private Double valorTotalDevolucoes;
        private Double valorBaixaDevolucao;
        private Double valorCredito;
        private Double valorDevolver;
        /**
         * Starts as an empty list, but the Lombok setter can replace it, null included.
         */
        private List<Titulo> tituloDevolver = new ArrayList<>();
        private GrupoDeBaixa grupoDeBaixa;
        private GrupoDeBaixa grupoDeBaixaCredito;
        private Date dataVencimentoTituloDevolver;
    }
}
