package com.touchcomp.basementorservice.service.impl.planoconta;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;

import org.springframework.stereotype.Component;

/**
 * The accounts of a person in the chart of accounts.
 */
@Component
public class SCompPlanoConta {

    /**
     * The person's liability account (what the company owes it); fails when the person has none.
     */
    public PlanoConta getPlanoContaPassivo(Pessoa pessoa, Empresa empresa) throws ExceptionBase {
        if (pessoa == null || pessoa.getContasPessoa() == null || pessoa.getContasPessoa().getPlanoContaPassivo() == null) {
            throw new ExceptionBase("A pessoa " + (pessoa != null ? pessoa.getNome() : "") + " não tem conta de passivo.");
        }
        return pessoa.getContasPessoa().getPlanoContaPassivo();
    }

    /**
     * The supplier's liability account, or none when its person has no accounts.
     */
    public PlanoConta getPlanoConta(Fornecedor fornecedor, Empresa empresa) {
        Pessoa pessoa = fornecedor.getPessoa();
        return pessoa != null && pessoa.getContasPessoa() != null ? pessoa.getContasPessoa().getPlanoContaPassivo() : null;
    }

    /**
     * The client's asset account (what it owes the company), or none when its person has no accounts.
     */
    public PlanoConta getPlanoConta(Cliente cliente, Empresa empresa) {
        Pessoa pessoa = cliente.getPessoa();
        return pessoa != null && pessoa.getContasPessoa() != null ? pessoa.getContasPessoa().getPlanoContaAtivo() : null;
    }

    /**
     * The person's asset account (what it owes the company), or none when the person has none.
     */
    public PlanoConta getPlanoContaAtivo(Pessoa pessoa, Empresa empresa) {
        return pessoa != null && pessoa.getContasPessoa() != null ? pessoa.getContasPessoa().getPlanoContaAtivo() : null;
    }
}
