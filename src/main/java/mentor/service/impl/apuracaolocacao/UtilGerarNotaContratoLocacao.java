/*
 * Turns rental billing calculations into rental invoices, either one invoice per contract
 * calculation or a single invoice for a whole calculation group. For each invoice it copies dates,
 * company, payment terms, values and the management account from the contract or group. It adds
 * one item per rented asset (and, per contract, per function) and attaches the commission
 * representatives. It then generates the receivable titles and splits each contract's net amount
 * across them for representative commissions. The invoices are fully built in memory first and
 * only then saved through the invoice service, after which the owning calculation or group is
 * updated.
 */
package mentor.service.impl.apuracaolocacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoFuncao;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.NotaContratoLocacaoBem;
import com.touchcomp.basementor.model.vo.NotaContratoLocacaoFuncao;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.titulos.AuxTitulos;

/**
 * Holds no state of its own; every method works on its arguments, the global rental options and
 * the DAO and service factories.
 */
class UtilGerarNotaContratoLocacao {

    public UtilGerarNotaContratoLocacao() {

    }

    /**
     * Builds an invoice for every contract calculation of the given calculation and saves each
     * one. Returns a map with the updated calculation under "apuracao" and the processed contract
     * calculations under "apuracoesContrato". Every contract calculation is checked and built
     * before anything is saved, so a failed check throws before any service save or update in this
     * method.
     */
    HashMap gerarNotaContratoLocacao(ApuracaoLocacao apuracaoLocacao, OpcoesLocacao opcoesLocacao, OpcoesFinanceiras op, OpcoesContabeis opCont) throws ExceptionDatabase, ExceptionGeracaoTitulos, ExceptionService, ExceptionInvalidData {
        HashMap h = new HashMap();
        List<ApuracaoLocacaoContrato> apuracoesContrato = new ArrayList<>();
        List<ApuracaoLocacaoContrato> apuracoesSelecionadas = apuracaoLocacao.getApuracaoLocacaoContrato();
        // Fills apuracoesContrato with each contract calculation that received a new invoice, in
        // the same order as the source list.
        gerarNotaContratoLocacaoInternal(apuracaoLocacao, opcoesLocacao, op, apuracoesContrato, apuracoesSelecionadas, opCont);
        for (ApuracaoLocacaoContrato vo : apuracoesContrato) {
            NotaContratoLocacao nota = vo.getNotaContratoLocacao();
            // The service returns the saved instance, which is put back on the contract
            // calculation so the update below references the persisted invoice.
            nota = ServiceFactory.getServiceNotaContratoLocacao().salvarNotaContratoLocacao(
                    CoreRequestContext.newInstance().setAttribute("notaContratoLocacao", nota).setAttribute("opcoesLocacao", opcoesLocacao));
            vo.setNotaContratoLocacao(nota);
        }
        // The update result replaces the local reference so the returned map holds the instance
        // the DAO hands back.
        apuracaoLocacao = (ApuracaoLocacao) DAOFactory.getInstance().getDAOApuracaoLocacao().update(apuracaoLocacao);
        h.put("apuracao", apuracaoLocacao);
        h.put("apuracoesContrato", apuracoesContrato);
        return h;
    }

    /**
     * Builds one invoice covering every contract calculation in the group and returns the updated
     * group. Unlike the per-contract path, the financial, accounting, observation and management
     * account values come from the global rental options rather than from the opcoesLocacao
     * argument, and no function items are added.
     */
    Object gerarNotaContratoUnica(GrupoApuracaoLocacao grupoApuracao, OpcoesLocacao opcoesLocacao, OpcoesFinanceiras opcoesFinanceiras, OpcoesContabeis opCont) throws ExceptionService, ExceptionGeracaoTitulos, ExceptionDatabase, ExceptionInvalidData {
        NotaContratoLocacao nota = new NotaContratoLocacao();
        nota.setGrupoApuracaoLocacao(grupoApuracao);
        nota.setCondicoesPagamento(grupoApuracao.getCondicoesPagamento());
        nota.setDataCadastro(new Date());
        nota.setDataEmissao(grupoApuracao.getDataEmissao());
        nota.setEmpresa(grupoApuracao.getEmpresa());
        nota.setParcelas(grupoApuracao.getParcelas());
        // Uses the first billing unit of the group's client; an empty unit list makes get(0)
        // throw.
        nota.setUnidadeFatCliente((UnidadeFatCliente) grupoApuracao.getCliente().getUnidadeFatClientes().get(0));
        nota.setValorDesconto(grupoApuracao.getValorDescontos());
        nota.setValorTotal(grupoApuracao.getValorTotal());
        nota.setGerarFinanceiro(StaticObjects.getOpcoesLocacao().getGerarFinanceiro());
        nota.setGerarContabil(StaticObjects.getOpcoesLocacao().getGerarContabil());
        // The net total is taken from the same group total as valorTotal.
        nota.setValorTotalLiquido(grupoApuracao.getValorTotal());
        nota.setObservacao(StaticObjects.getOpcoesLocacao().getObservacao());
        nota.setPlanoContaGerencial(StaticObjects.getOpcoesLocacao().getPlanoContaGerencial());
        // Checked after the header is filled but before items, representatives and titles are
        // built.
        if (nota.getPlanoContaGerencial() == null) {
            throw new ExceptionService("Informe o plano de contas gerencial no cadastro do contrato.");
        }
        // getAtivosNota already appends each item to the invoice's own list and returns the same
        // items, so this set leaves the invoice with exactly those items.
        nota.setNotaContratoLocacaoBens(getAtivosNota(grupoApuracao.getApuracaoLocacaoContrato(), nota));
        // Representatives are merged over the distinct contracts of the group, so the invoice gets
        // one combined set instead of one per contract.
        getRepresentantesComissao(nota, mergeRepresentantesContratos(grupoApuracao.getApuracaoLocacaoContrato()));
        buildTitulos(nota, opcoesFinanceiras, grupoApuracao.getApuracaoLocacaoContrato(), opcoesLocacao, opCont);

        grupoApuracao.setNota(nota);
        grupoApuracao = (GrupoApuracaoLocacao) CoreDAOFactory.getInstance().getDAOGrupoApuracaoLocacao().update(grupoApuracao);
        // The flush pushes the group update and its new invoice to the database before the invoice
        // is read back from the updated group and passed to the service.
        CoreBdUtil.getInstance().getSession().flush();
        nota = grupoApuracao.getNota();

        nota = ServiceFactory.getServiceNotaContratoLocacao().salvarNotaContratoLocacao(
                CoreRequestContext.newInstance().setAttribute("notaContratoLocacao", nota).setAttribute("opcoesLocacao", opcoesLocacao));

        // The group is updated a second time so it points at the invoice instance returned by the
        // service save.
        grupoApuracao.setNota(nota);
        grupoApuracao = (GrupoApuracaoLocacao) CoreDAOFactory.getInstance().getDAOGrupoApuracaoLocacao().update(grupoApuracao);
        return grupoApuracao;
    }

    /**
     * Delegates title creation to the titles utility and then links each returned title back to
     * the invoice.
     */
    private List<Titulo> gerarTitulos(NotaContratoLocacao nota, OpcoesFinanceiras op, OpcoesLocacao opcoesLocacao, OpcoesContabeis opCont) throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        List<Titulo> titulos =
                CoreUtilityFactory.getUtilityTitulos().criarTitulos(nota, op, opcoesLocacao, opCont);
        for (Titulo t : titulos) {
            t.setNotaContratoLocacao(nota);
        }
        return titulos;
    }

    /**
     * Reuses the given representative objects, not copies, re-pointing each one at this invoice
     * and giving the invoice a new list that holds them.
     */
    private void getRepresentantesComissao(NotaContratoLocacao nota, List<RepresentanteContratoComissao> representanteComissao) {
        List<RepresentanteContratoComissao> representantes = new ArrayList<>();
        for (RepresentanteContratoComissao reprContrato : representanteComissao) {
            reprContrato.setNotaContratoLocacao(nota);
            representantes.add(reprContrato);
        }
        nota.setRepresentantesComissao(representantes);
    }

    /**
     * Creates one invoice item per asset in each contract calculation, valued at that asset's
     * calculated total. For example, two contracts with three and one assets yield four items.
     */
    private List<NotaContratoLocacaoBem> getAtivosNota(List<ApuracaoLocacaoContrato> apuracoesContrato, NotaContratoLocacao nota) {
        List<NotaContratoLocacaoBem> toReturn = new ArrayList<>();
        for (ApuracaoLocacaoContrato apuracaoContrato : apuracoesContrato) {
            for (ApuracaoLocacaoContratoBem apuracaoBem : apuracaoContrato.getApuracaoLocacaoContratoBem()) {
                NotaContratoLocacaoBem notaBem = new NotaContratoLocacaoBem();
                notaBem.setAtivo(apuracaoBem.getContratoLocacaoBem().getAtivo());
                notaBem.setNotaContratoLocacao(nota);
                nota.getNotaContratoLocacaoBens().add(notaBem);
                notaBem.setValor(apuracaoBem.getValorTotal());
                toReturn.add(notaBem);
            }
        }
        return toReturn;
    }

    /**
     * Generates the invoice titles and, for each title, builds representative commission entries
     * from every given contract calculation. Each contract's commission base per title is its net
     * total minus manual events, divided by the number of titles. For example, net 1000, manual
     * events 100 and 3 titles give 300 per contract on each title. With no titles the loops do
     * nothing, so the division is never reached.
     */
    public void buildTitulos(NotaContratoLocacao nota, OpcoesFinanceiras opcoesFinanceiras, List<ApuracaoLocacaoContrato> apuracoes, OpcoesLocacao opcoesLocacao, OpcoesContabeis opCont) throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        List<Titulo> titulos = gerarTitulos(nota, opcoesFinanceiras, opcoesLocacao, opCont);
        for (Titulo titulo : titulos) {
            List<TituloRepresentante> titulosRepresentantes = new ArrayList<>();
            for (ApuracaoLocacaoContrato apuracaoContrato : apuracoes) {
                Double valorContrato = apuracaoContrato.getValorTotalLiquido() - apuracaoContrato.getValorTotalEventosManuais();
                valorContrato = valorContrato / titulos.size();
                // The percentage of the base used for commission comes from the rental options and
                // is applied inside AuxTitulos.
                titulosRepresentantes.addAll(AuxTitulos.gerarTitulosRepresentante(apuracaoContrato.getContratoLocacao().getRepresentantesContrato(), titulo, valorContrato, opcoesLocacao.getPercBCComissaoRepresentante()));
            }
            titulo.setRepresentantes(titulosRepresentantes);
        }
        nota.setTitulos(titulos);
    }

    /**
     * Delegates to the rental utility to reduce the contract calculations to their contracts.
     */
    public List<ContratoLocacao> mergeContratos(List<ApuracaoLocacaoContrato> apuracoes) {
        return CoreUtilityFactory.getUtilityLocacao().mergeContratos(apuracoes);
    }

    /**
     * Merges the contracts first, then gathers their commission representatives through the rental
     * utility.
     */
    public List<RepresentanteContratoComissao> mergeRepresentantesContratos(List<ApuracaoLocacaoContrato> apuracoes) {
        return CoreUtilityFactory.getUtilityLocacao().mergeRepresentantesContratos(mergeContratos(apuracoes));
    }

    /**
     * For each selected contract calculation, builds an unsaved invoice, attaches it to the
     * calculation and appends the calculation to apuracoesContrato for the caller to save. A
     * calculation that already has an invoice, an RPS or a group stops the loop with an exception
     * naming the contract number.
     */
    private void gerarNotaContratoLocacaoInternal(final ApuracaoLocacao apuracaoLocacao, final OpcoesLocacao opcoesLocacao, final OpcoesFinanceiras op,
                                                  final List<ApuracaoLocacaoContrato> apuracoesContrato, final List<ApuracaoLocacaoContrato> apuracoesSelecionadas, OpcoesContabeis opCont) throws ExceptionService, ExceptionGeracaoTitulos, ExceptionInvalidData {

        for (ApuracaoLocacaoContrato vo : apuracoesSelecionadas) {
            if (vo.getNotaContratoLocacao() != null) {
                throw new ExceptionService("Já existe uma Nota de Locação para o Contrato nr: " + vo.getContratoLocacao().getNumeroContrato().toString());
            }
            if (vo.getRps() != null) {
                throw new ExceptionService("Já existe um RPS para o Contrato nr: " + vo.getContratoLocacao().getNumeroContrato().toString());
            }
            if (vo.getGrupoApuracao() != null) {
                throw new ExceptionService("Já existe um Grupo de Apuração para o Contrato nr: " + vo.getContratoLocacao().getNumeroContrato().toString());
            }
            NotaContratoLocacao nota = new NotaContratoLocacao();
            nota.setApuracaoLocacaoContrato(vo);
            nota.setCondicoesPagamento(vo.getContratoLocacao().getCondicoesPagamento());
            nota.setDataCadastro(new Date());
            nota.setDataEmissao(vo.getApuracaoLocacao().getDataEmissao());
            nota.setEmpresa(apuracaoLocacao.getEmpresa());
            nota.setParcelas(vo.getContratoLocacao().getParcelas());
            nota.setUnidadeFatCliente((UnidadeFatCliente) vo.getContratoLocacao().getCliente().getUnidadeFatClientes().get(0));
            nota.setValorDesconto(vo.getValorDesconto());
            nota.setValorTotal(vo.getValorTotal());
            // Here the representatives come from this contract alone, not from a merge.
            getRepresentantesComissao(nota, vo.getContratoLocacao().getRepresentantesContrato());
            nota.setGerarFinanceiro(vo.getContratoLocacao().getGerarFinanceiro());
            nota.setGerarContabil(vo.getContratoLocacao().getGerarContabil());
            nota.setValorTotalLiquido(vo.getValorTotalLiquido());
            nota.setObservacao(opcoesLocacao.getObservacao());
            nota.setPlanoContaGerencial(vo.getContratoLocacao().getPlanoContaGerencial());
            if (nota.getPlanoContaGerencial() == null) {
                throw new ExceptionService("Informe o plano de contas gerencial no cadastro do contrato.");
            }

            for (ApuracaoLocacaoContratoBem apuracaoBem : vo.getApuracaoLocacaoContratoBem()) {
                NotaContratoLocacaoBem notaBem = new NotaContratoLocacaoBem();
                notaBem.setAtivo(apuracaoBem.getContratoLocacaoBem().getAtivo());
                notaBem.setNotaContratoLocacao(nota);
                nota.getNotaContratoLocacaoBens().add(notaBem);
                notaBem.setValor(apuracaoBem.getValorTotal());
            }

            // Function items exist only in this per-contract path; each is valued at the
            // calculated total for that function.
            for (ApuracaoLocacaoContratoFuncao apuracaoFuncao : vo.getApuracaoLocacaoContratoFuncao()) {
                NotaContratoLocacaoFuncao notaFuncao = new NotaContratoLocacaoFuncao();
                notaFuncao.setFuncao(apuracaoFuncao.getContratoLocacaoFuncao().getFuncao());
                notaFuncao.setNotaContratoLocacao(nota);
                nota.getNotaContratoLocacaoFuncoes().add(notaFuncao);
                notaFuncao.setValor(apuracaoFuncao.getValorTotal());
            }
            // The financial flag set above is overridden here: when the contract calculation
            // already has titles, financial generation is turned off (0), otherwise the contract's
            // own flag is kept.
            if ((vo.getTitulos() != null) && (!vo.getTitulos().isEmpty())) {
                nota.setGerarFinanceiro((short) 0);
            } else {
                nota.setGerarFinanceiro(vo.getContratoLocacao().getGerarFinanceiro());
            }

            // Passing a one-element list limits the commission split on these titles to this
            // contract's net amount.
            buildTitulos(nota, op, Arrays.asList(vo), opcoesLocacao, opCont);
            vo.setNotaContratoLocacao(nota);
            apuracoesContrato.add(vo);
        }
    }

    /**
     * Same build-and-save flow as gerarNotaContratoLocacao, but only for the contract calculations
     * the caller selected. It returns just the updated calculation instead of a map.
     */
    ApuracaoLocacao gerarNotaContratoLocacaoSelecionadas(ApuracaoLocacao apuracaoLocacao, OpcoesLocacao opcoesLocacao, OpcoesFinanceiras op,
                                                         List<ApuracaoLocacaoContrato> apuracoesSelecionadas, OpcoesContabeis opCont) throws ExceptionDatabase, ExceptionGeracaoTitulos, ExceptionService, ExceptionInvalidData {
        List<ApuracaoLocacaoContrato> apuracoesContrato = new ArrayList<>();
        gerarNotaContratoLocacaoInternal(apuracaoLocacao, opcoesLocacao, op, apuracoesContrato, apuracoesSelecionadas, opCont);
        for (ApuracaoLocacaoContrato vo : apuracoesContrato) {
            NotaContratoLocacao nota = vo.getNotaContratoLocacao();
            nota = ServiceFactory.getServiceNotaContratoLocacao().salvarNotaContratoLocacao(
                    CoreRequestContext.newInstance().setAttribute("notaContratoLocacao", nota).setAttribute("opcoesLocacao", opcoesLocacao));
            vo.setNotaContratoLocacao(nota);
        }

        apuracaoLocacao = (ApuracaoLocacao) DAOFactory.getInstance().getDAOApuracaoLocacao().update(apuracaoLocacao);
        return apuracaoLocacao;
    }

}
