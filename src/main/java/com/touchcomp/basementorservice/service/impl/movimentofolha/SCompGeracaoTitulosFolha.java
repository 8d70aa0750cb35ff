/*
 * Turns a period opening's payrolls into unsaved payable titles, one per qualifying payroll. For
 * each payroll it looks up the collaborator's payroll finance parameters and builds a title. That
 * title carries the financial options' document type, person classification and collection
 * portfolio, plus one management accounting debit. Parameter lookup failures surface as
 * ExceptionParametrizacao, and a negative net salary surfaces as ExceptionInvalidData.
 */
package com.touchcomp.basementorservice.service.impl.movimentofolha;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.ParametrizacaoFinanceiraFolha;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacao.ExceptionParametrizacao;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.springframework.stereotype.Component;

/**
 * Builds the payable titles of a period opening's payrolls.
 */
@Component
public class SCompGeracaoTitulosFolha {

    /**
     * One payable title a collaborator, of the net salary of each payroll that is not cancelled
     * (status 3), has a positive net salary and generates finance; due on the payment date.
     */
    public List<Titulo> gerarTituloPorColaborador(AberturaPeriodo abertura, Date dataPagamento, Empresa empresa, OpcoesFinanceiras opcoes)
            throws ExceptionInvalidData, ExceptionParametrizacao {
        // Nothing is saved here; the titles are only returned.
        List<Titulo> titulos = new ArrayList<>();
        for (MovimentoFolha mov : abertura.getMovimentoFolha()) {
            // This check runs before the filters, so a negative net stops the whole run, and no
            // titles are returned, even for a payroll that would have been skipped.
            if (mov.getVrSalarioLiquido() != null && mov.getVrSalarioLiquido() < 0) {
                throw new ExceptionInvalidData("Folha com Liquido negativo: " + mov.getIdentificador() + " " + mov.toString());
            }
            // A null or zero net is skipped. For example, status 1, net 1500.0 and gerarFinanceiro
            // SIM give a title of 1500.0. The enum's value is boxed to Short so that it compares
            // with the stored flag, and a null flag simply fails the test.
            if (!mov.getStatusFolha().getCodigo().equals((short) 3)
                    && mov.getVrSalarioLiquido() != null && mov.getVrSalarioLiquido() > 0
                    && Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()).equals(mov.getGerarFinanceiro())) {
                titulos.add(criarTitulo(mov, abertura, dataPagamento, empresa, opcoes));
            }
        }
        return titulos;
    }

    private Titulo criarTitulo(MovimentoFolha mov, AberturaPeriodo abertura, Date dataPagamento, Empresa empresa, OpcoesFinanceiras opcoes)
            throws ExceptionParametrizacao {
        ParametrizacaoFinanceiraFolha param;
        try {
            // Parameters are matched on the collaborator's cost center, the opening's calculation
            // type and the collaborator type, under the service method name
            // findParametrizacaoFinancFolha.
            param = (ParametrizacaoFinanceiraFolha) CoreServiceFactory.getServiceParametrizacaoFinanceiraFolha().execute(
                    CoreRequestContext.newInstance().setAttribute("centroCusto", mov.getColaborador().getCentroCusto())
                            .setAttribute("tipoFolha", abertura.getTipoCalculo())
                            .setAttribute("tipoColaborador", mov.getColaborador().getTipoColaborador()), "findParametrizacaoFinancFolha");
        } catch (ExceptionService ex) {
            // Turns service failures into the parameter exception that this method declares.
            throw new ExceptionParametrizacao(ex.getMessage(), ex);
        }
        // With no parameters there are no accounts for the title, so the payroll fails instead of
        // getting a title without accounts.
        if (param == null) {
            throw new ExceptionParametrizacao("Parametrização Financeira da Folha não encontrada para o colaborador " + mov.getColaborador());
        }
        String observacao = " Titulo referente a folha do Colaborador: " + mov.getColaborador().getPessoa().getNome();
        Titulo t = new Titulo();
        // pagRec must be set before the portfolio lookup below, which is chosen by t.getPagRec().
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setTipoDoc(opcoes.getTipoDocFinanceiroFolhaPagamento());
        t.setObservacao(observacao);
        t.setValor(mov.getVrSalarioLiquido());
        t.setNumParcTituloEstnota((short) 1);
        t.setPessoa(mov.getColaborador().getPessoa());
        t.setClassificacaoPessoa(opcoes.getClassificacaoClientes());
        t.setTipoPessoa(EnumConstPessoa.COLABORADOR.getEnumId());
        t.setDataEmissao(new Date());
        // The due date is the date passed in, while the base due date keeps the opening's own
        // payment date, so the two can differ.
        t.setDataVencimento(dataPagamento);
        t.setDataVencimentoBase(abertura.getDataPagamento());
        t.setDataCompetencia(abertura.getDataInicio());
        t.setDataEntradaSaida(abertura.getDataInicio());
        t.setEmpresa(empresa);
        // The creation date is the opening's payment date, not today.
        t.setDataCadastro(abertura.getDataPagamento());
        t.setPlanoConta(param.getPlanoContaContabil());
        // Builds the helper from the financial options and chooses the portfolio for this title's
        // pagRec.
        t.setCarteiraCobranca(Context.get(HelperOpcoesFinanceiras.class).build(opcoes).getCarteiraCobranca(t.getPagRec()));
        // One management debit for the net salary, dated both times at the period's final date, on
        // the collaborator's cost center and the parameters' management account, with the title's
        // provisao flag.
        LancamentoCtbGerencial lanc = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null,
                abertura.getDataFinal(), abertura.getDataFinal(), EnumLancamentoCTBGerencial.DEBITO.getValue(), empresa,
                EnumConstantsMentorSimNao.SIM.getValue(), observacao, param.getPlanoContaGerencial(), t.getProvisao(),
                EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), mov.getColaborador().getCentroCusto(), mov.getVrSalarioLiquido(), null);
        List<LancamentoCtbGerencial> lancs = new ArrayList<>();
        lancs.add(lanc);
        t.setLancCtbGerencial(lancs);
        return t;
    }
}
