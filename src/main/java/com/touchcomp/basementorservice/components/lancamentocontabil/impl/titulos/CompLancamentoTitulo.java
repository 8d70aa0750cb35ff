package com.touchcomp.basementorservice.components.lancamentocontabil.impl.titulos;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.GeracaoContaPessoa;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Component;

/**
 * Accounting entries of titles.
 */
@Component
public class CompLancamentoTitulo {

    /**
     * The additional entry of a financial document: the title's value from the debit to the credit
     * account of the title's additional entry setting, on its competence date, in a new lot.
     * Null when the title has no such setting.
     */
    public LoteContabil gerarLancContabilAdicionalDocFinanceiro(Titulo titulo, String historico) throws ExceptionInvalidData {
        LancContAdicDocFinanceiro conf = titulo.getLancContAdicDocFinanc();
        if (conf == null) {
            return null;
        }
        if (conf.getPcDebito() == null || conf.getPcCredito() == null) {
            throw new ExceptionInvalidData("O lançamento adicional " + conf.getDescricao() + " não tem as contas de débito e crédito.");
        }
        LoteContabil lote = novoLote(titulo, historico, conf.getPcDebito(), conf.getPcCredito(), "TITULO");
        lote.getLancamentos().get(0).setHistoricoPadrao(conf.getHistoricoPadrao());
        return lote;
    }

    /**
     * The additional entry that moves the title's value from the debit to the credit account
     * given, on the title's competence date, in a new lot of the given origin.
     */
    public LoteContabil gerarLancContabilAdicionalTransfTitulo(Titulo titulo, String historico, PlanoConta pcDebito, PlanoConta pcCredito,
            ConstEnumOrigemLoteContabil origem) {
        return novoLote(titulo, historico, pcDebito, pcCredito, origem.getValue());
    }

    /**
     * The additional entry of a title moved from the person given (the customer) to another: the
     * title's value from the title's account to the person's asset account.
     */
    public LoteContabil gerarLancContabilAdicionalTransfTitulo(Titulo titulo, String historico, Pessoa pessoaOrigem) throws ExceptionInvalidData {
        GeracaoContaPessoa conta = (GeracaoContaPessoa) CoreBdUtil.getInstance().getSession()
                .createQuery("from GeracaoContaPessoa g where g.pessoa = :pessoa order by g.identificador")
                .setParameter("pessoa", pessoaOrigem)
                .setMaxResults(1)
                .uniqueResult();
        if (conta == null || conta.getPlanoContaAtivo() == null || titulo.getPlanoConta() == null) {
            throw new ExceptionInvalidData("Não há conta contábil para transferir o título da pessoa " + pessoaOrigem + ".");
        }
        return novoLote(titulo, historico, titulo.getPlanoConta(), conta.getPlanoContaAtivo(), "TITULO");
    }

    /**
     * A new lot of the given origin with one entry of the title's value from the debit to the
     * credit account, on the title's competence date (else its issue date).
     */
    private LoteContabil novoLote(Titulo titulo, String historico, PlanoConta pcDebito, PlanoConta pcCredito, String origem) {
        Date data = titulo.getDataCompetencia() != null ? titulo.getDataCompetencia() : titulo.getDataEmissao();
        double valor = titulo.getValor() != null ? titulo.getValor() : 0.0;
        LoteContabil lote = new LoteContabil();
        lote.setDataLote(data);
        lote.setDataCadastro(new Date());
        lote.setOrigem(origem);
        if (titulo.getEmpresa() != null) {
            lote.setGrupoEmpresa(titulo.getEmpresa().getGrupoEmpresa());
        }
        Lancamento l = new Lancamento();
        l.setLoteContabil(lote);
        l.setPlanoContaDeb(pcDebito);
        l.setPlanoContaCred(pcCredito);
        l.setValor(valor);
        l.setGerado((short) 1);
        l.setDataCadastro(new Date());
        l.setDataLancamento(data);
        l.setHistorico(historico);
        l.setEmpresa(titulo.getEmpresa());
        l.setGrupoEmpresa(lote.getGrupoEmpresa());
        List<Lancamento> lancamentos = new ArrayList<>();
        lancamentos.add(l);
        lote.setLancamentos(lancamentos);
        lote.setTotalDebitos(valor);
        lote.setTotalCreditos(valor);
        lote.setSaldo(0.0);
        return lote;
    }
}
