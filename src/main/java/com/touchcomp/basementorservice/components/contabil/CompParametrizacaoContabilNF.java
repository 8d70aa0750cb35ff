package com.touchcomp.basementorservice.components.contabil;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;

import org.springframework.stereotype.Component;

/**
 * The accounts that a product's entry by a third-party note is posted to.
 */
@Component
public class CompParametrizacaoContabilNF {

    /**
     * The debit account and the managerial account of a product bought by a third-party note: the
     * product's own, as the note's tax books take it (SCompToolsContabilNotaTerceiros); refused
     * when the product has no account.
     */
    public DadosContas getPlanoContasNfTerceiros(ModeloFiscal modeloFiscal, Produto produto, UnidadeFatFornecedor unidade,
            NaturezaOperacao naturezaOperacao, Empresa empresa, OpcoesContabeis opcoesContabeis) throws ExceptionObjNotFound {
        if (produto == null || produto.getPlanoConta() == null) {
            throw new ExceptionObjNotFound("Plano de contas não informado no cadastro do produto " + produto + ".");
        }
        return new DadosContas(produto.getPlanoConta(), produto.getPlanoContaGerencial());
    }

    public static class DadosContas {

        private final PlanoConta planoContaDeb;
        private final PlanoContaGerencial pcGerencial;

        public DadosContas(PlanoConta planoContaDeb, PlanoContaGerencial pcGerencial) {
            this.planoContaDeb = planoContaDeb;
            this.pcGerencial = pcGerencial;
        }

        public PlanoConta getPlanoContaDeb() {
            return planoContaDeb;
        }

        public PlanoContaGerencial getPcGerencial() {
            return pcGerencial;
        }
    }
}
