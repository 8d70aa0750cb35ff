/*
 * Builds titles for payroll payments that don't go through the bank. gerarOutrosTitulosFolha first
 * checks that the financial options name a document type for payroll titles. It then loads the
 * company's payroll movements paid on the given date with a positive net salary and filters them
 * with isSemConta. Each remaining movement becomes a Titulo through criarTitulo, which needs a
 * financial payroll parametrization for the collaborator's cost centre, payroll type and
 * collaborator type. Each title is wrapped in a Titulos and an ItemOutrosTitulosFolha; nothing is
 * saved here.
 */
package com.touchcomp.basementorservice.service.impl.geracaooutrostitulosfolha;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.cnab.pagamento.EnumConstCnabPagamento;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.model.vo.ContaBancariaPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemOutrosTitulosFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.ParametrizacaoFinanceiraFolha;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Titulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacao.ExceptionParametrizacao;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.financeiro.utility.UtilityArquivoCnab;

import org.springframework.stereotype.Service;

@Service
public class ServiceGeracaoOutrosTitulosFolhaImpl {

    /**
     * One payable title for each payroll of the company paid on the date (epoch milliseconds) to a
     * collaborator who is not paid through an active bank account.
     */
    public List<ItemOutrosTitulosFolha> gerarOutrosTitulosFolha(long dataPagamento, Empresa empresa) throws ExceptionParametrizacao, ExceptionInvalidData {
        // The options are read once from StaticObjects and passed down, so every title in one call
        // uses the same document type and settings.
        OpcoesFinanceiras opcoes = StaticObjects.getOpcaoFinanceira();
        if (opcoes == null || opcoes.getTipoDocFinanceiroFolhaPagamento() == null) {
            throw new ExceptionInvalidData("Primeiro, cadastre o Tipo de Documento Financeiro para Titulos de Folha de Pagamento em Opções Financeiras!");
        }
        // setDate binds the date part only, so the time of day in dataPagamento does not narrow
        // the match. Movements with a net salary of zero or less are left out. Ordering by
        // collaborator name sets the order of the returned items.
        List movs = CoreBdUtil.getInstance().getSession()
                .createQuery("from MovimentoFolha m where m.aberturaPeriodo.dataPagamento = :data"
                        + " and m.empresa = :empresa and m.vrSalarioLiquido > 0 order by m.colaborador.pessoa.nome")
                .setDate("data", new Date(dataPagamento))
                .setEntity("empresa", empresa)
                .list();
        List<ItemOutrosTitulosFolha> itens = new ArrayList<>();
        for (Object obj : movs) {
            MovimentoFolha mov = (MovimentoFolha) obj;
            // A movement is skipped when isSemConta says the collaborator is paid through an
            // active bank account.
            if (!isSemConta(mov)) {
                continue;
            }
            // Each kept movement yields exactly one item holding one title, set as the first
            // title.
            Titulos titulos = new Titulos();
            titulos.setFirst(criarTitulo(mov, opcoes, empresa));
            ItemOutrosTitulosFolha item = new ItemOutrosTitulosFolha();
            item.setTitulos(titulos);
            itens.add(item);
        }
        return itens;
    }

    /**
     * Returns false only when the account picked by UtilityArquivoCnab exists, its active flag
     * equals SIM and the collaborator's payment type is bank payment. Any null or other value
     * makes it true. For example, an active account with a non-bank payment type gives true, so a
     * title is generated.
     */
    private boolean isSemConta(MovimentoFolha mov) {
        ContaBancariaPessoa conta = UtilityArquivoCnab.getContaBancariaAtivaAndPreferencialByPessoa(mov.getColaborador().getPessoa().getContasBancarias());
        return conta == null || conta.getAtivo() == null || conta.getAtivo() != EnumConstantsMentorSimNao.SIM.getValue()
                || mov.getColaborador().getTipoPagamento() == null
                || mov.getColaborador().getTipoPagamento() != EnumConstCnabPagamento.PAGAMENTO_VIA_BANCO.getEnumId();
    }

    /**
     * Fills a new title from the movement. It throws ExceptionParametrizacao when the
     * parametrization lookup fails or finds nothing, so no half-filled title is returned.
     */
    private Titulo criarTitulo(MovimentoFolha mov, OpcoesFinanceiras opcoes, Empresa empresa) throws ExceptionParametrizacao {
        ParametrizacaoFinanceiraFolha param;
        try {
            // A named service call keyed by three request attributes. Its ExceptionService is
            // converted, so callers only ever see ExceptionParametrizacao from this step.
            param = (ParametrizacaoFinanceiraFolha) CoreServiceFactory.getServiceParametrizacaoFinanceiraFolha()
                    .execute(CoreRequestContext.newInstance()
                            .setAttribute("centroCusto", mov.getColaborador().getCentroCusto())
                            .setAttribute("tipoFolha", mov.getAberturaPeriodo().getTipoCalculo())
                            .setAttribute("tipoColaborador", mov.getColaborador().getTipoColaborador()),
                            "findParametrizacaoFinancFolha");
        } catch (ExceptionService ex) {
            throw new ExceptionParametrizacao(ex.getMessage(), ex);
        }
        if (param == null) {
            throw new ExceptionParametrizacao("Não existe Parametrização Financeira de Folha para o Centro de Custo "
                    + mov.getColaborador().getCentroCusto() + " do colaborador " + mov.getColaborador().getPessoa().getNome());
        }
        Titulo t = new Titulo();
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setTipoDoc(opcoes.getTipoDocFinanceiroFolhaPagamento());
        t.setObservacao("Titulo referente a " + mov.getAberturaPeriodo().getTipoCalculo().getDescricao());
        // The title carries the movement's whole net salary as a single instalment.
        t.setValor(mov.getVrSalarioLiquido());
        t.setNumParcTituloEstnota((short) 1);
        t.setPessoa(mov.getColaborador().getPessoa());
        t.setClassificacaoPessoa(opcoes.getClassificacaoClientes());
        t.setTipoPessoa(EnumConstPessoa.COLABORADOR.getEnumId());
        // Issue, due and base due dates all take the period's payment date, while the competence
        // and entry dates take the period's final date.
        t.setDataEmissao(mov.getAberturaPeriodo().getDataPagamento());
        t.setDataVencimento(mov.getAberturaPeriodo().getDataPagamento());
        t.setDataVencimentoBase(mov.getAberturaPeriodo().getDataPagamento());
        t.setDataCompetencia(mov.getAberturaPeriodo().getDataFinal());
        t.setDataEntradaSaida(mov.getAberturaPeriodo().getDataFinal());
        t.setEmpresa(empresa);
        t.setDataCadastro(new Date());
        t.setPlanoConta(param.getPlanoContaContabil());
        // The collection portfolio comes from HelperOpcoesFinanceiras, fetched from the Spring
        // context and built from the same options, called with argument 0.
        t.setCarteiraCobranca(Context.get(HelperOpcoesFinanceiras.class).build(opcoes).getCarteiraCobranca((short) 0));
        return t;
    }
}
