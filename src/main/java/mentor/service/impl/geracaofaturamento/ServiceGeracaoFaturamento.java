/*
 * Builds, saves and deletes transport billing invoices (FaturaCte) that group CT-e and RPS
 * documents by payer person, reading every input from attributes of a CoreRequestContext.
 * gerarFatura and gerarFaturaClienteTomador assemble unsaved invoices in memory by summing the
 * values of each matching document. salvarFatura persists a GeracaoFaturamento, posts each invoice
 * to accounting, links and detaches documents, and can issue slips and a collection bordero before
 * rereading the record to check document counts. Company, user, group and option settings come
 * from StaticObjects, and each String constant holds the exact name of one public method.
 */
package mentor.service.impl.geracaofaturamento;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.boletotitulo.SCompCriacaoBoleto;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ServiceBoletoTituloImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.util.ContatoOpenToolsUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceGeracaoFaturamento extends Service {

    /**
     * Each value equals a public method name below, so renaming a method without its constant
     * breaks that pairing.
     */
    public static final String SALVAR_FATURA = "salvarFatura";
    public static final String DELETAR_FATURA = "deletarFatura";
    public static final String DESACOPLAR_FATURA_CTE = "desacoplarFaturaCte";
    public static final String DESACOPLAR_CTE_RPS_FATURA = "desacoplarCteFatura";
    public static final String GERAR_FATURA = "gerarFatura";
    public static final String GERAR_FATURA_CLIENTE_TOMADOR = "gerarFaturaClienteTomador";
    public static final String SALVAR_BORDERO = "salvarBordero";
    public static final String GET_GERACAO_FATURAMENTO_COM_CTE = "getGeracaoFaturamentoComCTe";
    public static final String DESACOPLAR_SALVAR_CTE_RPS_FATURA = "desacoplarSalvarCteFatura";

    /**
     * Needs attributes "vo", "listCte" and "listRps". The update runs first so that every later
     * step, including the accounting posting and document linking, works on the persisted instance
     * it returns.
     */
    public GeracaoFaturamento salvarFatura(CoreRequestContext r) throws Exception {
        GeracaoFaturamento vo = (GeracaoFaturamento) r.getAttribute("vo");

        vo = (GeracaoFaturamento) DAOFactory.getInstance().getGeracaoFaturamentoDAO().update(vo);

        // Writes each invoice's stored CT-e count next to the size of its loaded CT-e list to
        // standard error; no state changes.
        System.err.println("PONTO 2");
        for (TipoOperacaoGeracaoFaturamento t : vo.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : t.getFaturaCte()) {
                System.err.println("QUANTIDADE PAI : " + f.getNrCtes());
                System.err.println("QUANTIDADE FILHO 1: " + f.getCte().size());
            }
        }

        for (TipoOperacaoGeracaoFaturamento t : vo.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : t.getFaturaCte()) {
                // The accounting batch is built from the invoice with the transport accounting
                // options and the logged company, and is stored on the invoice.
                f.setLoteContabil(ServiceFactory.getServiceLancamento().integrarGeracaoFaturamento(f, StaticObjects.getOpcoesContTransp(), StaticObjects.getLogedEmpresa()));

                for (Cte c : f.getCte()) {
                    // Documents are linked only after the update so that each invoice already has
                    // its persisted identity.
                    DAOFactory.getInstance().getCteDAO().atualizarFaturaCte(c, f);
                }
                for (Rps rps : f.getRps()) {
                    DAOFactory.getInstance().getRpsDAO().atualizarFaturaRps(rps, f);
                }
            }
        }

        // Every CT-e in listCte and every RPS in listRps is detached from its invoice; a null list
        // here throws NullPointerException.
        List<Cte> listCte = (List<Cte>) r.getAttribute("listCte");
        for (Cte cte : listCte) {
            DAOFactory.getInstance().getGeracaoFaturamentoDAO().desacoplarCteFatura(cte);
        }

        List<Rps> listRps = (List<Rps>) r.getAttribute("listRps");
        for (Rps rps : listRps) {
            DAOFactory.getInstance().getGeracaoFaturamentoDAO().desacoplarRpsFatura(rps);
        }

        // Slips and the bordero are produced only when the billing option gerarBoletoFatura equals
        // 1.
        if (StaticObjects.getOpcoesFaturamentoTransp().getGerarBoletoFatura() == (short) 1) {
            gerarBoletoBordero(vo);
        }

        // Runs after all writes and throws ExceptionService on the first invoice whose stored
        // counts differ from its reloaded document lists.
        validarFatura(vo);

        return vo;
    }

    /**
     * Gathers every title of every invoice twice: once for slip creation and once wrapped in a new
     * ItemBorderoCobranca. For example, two invoices with 3 and 1 titles give 4 titles and 4
     * items.
     */
    private void gerarBoletoBordero(GeracaoFaturamento vo) throws Exception {
        List<Titulo> titulosBorderoBoleto = new ArrayList<>();
        List<ItemBorderoCobranca> listItemBordero = new ArrayList();

        for (TipoOperacaoGeracaoFaturamento o : vo.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : o.getFaturaCte()) {
                for (Titulo t : f.getTitulos()) {

                    ItemBorderoCobranca item = new ItemBorderoCobranca();
                    item.setTitulo(t);
                    listItemBordero.add(item);

                    titulosBorderoBoleto.add(t);
                }
            }
        }
        //GERAR Bolatos dos titulos
        if (!titulosBorderoBoleto.isEmpty()) {
            // Skipped when no invoice has titles, so the slip service is never called with an
            // empty list.
            goToCreateBoleto(titulosBorderoBoleto, vo.getCarteiraCobranca());
        }

        // The null check comes first because comparing a null wrapper with a short would unbox it
        // and throw.
        if (vo.getGerarBorderoCnab() != null && (vo.getGerarBorderoCnab() == (short) 1)) {
            gerarBorderoTitulos(listItemBordero, vo);
        }
    }

    /**
     * Gets existing slips or creates new ones for the titles, using the current user, user group
     * and the given carteira. On failure the collected errors are shown in a dialog instead of
     * being thrown, so salvarFatura goes on; on success each generated file is opened.
     */
    private void goToCreateBoleto(List titulos, CarteiraCobranca carteiraCobranca) throws Exception {
        ResultProcessGerBol res = ((SCompCriacaoBoleto) Context.get(SCompCriacaoBoleto.class)).getOrCreateBoletoTitulo(titulos, StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario(), carteiraCobranca);
        if (res.isOnFailure()) {
            DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getAllErrors());
        } else {
            for (File f : res.getTodosArquivos()) {
                ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
            }
        }
    }

    /**
     * Reuses the bordero already on vo or creates one. It fills in both carteiras, the company and
     * today's date as both bordero and registration date, then saves it. Only the bordero is saved
     * here; vo gets the saved instance but is not written again.
     */
    private void gerarBorderoTitulos(List<ItemBorderoCobranca> itensBordero, GeracaoFaturamento vo) throws ExceptionService, ExceptionDatabase {
        CoreRequestContext r = new CoreRequestContext();

        if (vo.getBorderoTitulo() == null) {
            vo.setBorderoTitulo(new BorderoTitulos());
        }

        vo.getBorderoTitulo().setCarteiraCobranca(vo.getCarteiraCobranca());
        vo.getBorderoTitulo().setCarteiraOrigem(((HelperOpcoesFinanceiras) Context.get(HelperOpcoesFinanceiras.class)).build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobranca((short) 1));
        vo.getBorderoTitulo().setDataBordero(new Date());
        vo.getBorderoTitulo().setDataCadastro(new Date());
        vo.getBorderoTitulo().setEmpresa(StaticObjects.getLogedEmpresa());
        vo.getBorderoTitulo().setItemBorderoCobranca(itensBordero);

        // Each item must point back at its bordero before the save so the parent-child link is
        // stored.
        for (ItemBorderoCobranca i : itensBordero) {
            i.setBorderoCobranca(vo.getBorderoTitulo());
        }

        vo.setBorderoTitulo((BorderoTitulos) DAOFactory.getInstance().getBorderoTitulosDAO().saveOrUpdate(vo.getBorderoTitulo()));
    }

    /**
     * Rereads the record by identifier instead of trusting the in-memory object, then compares
     * each invoice's stored nrCtes and nrRps with the sizes of its loaded lists. CT-e counts are
     * checked before RPS counts.
     */
    private void validarFatura(Object currentObject) throws ExceptionService {

        GeracaoFaturamento g = (GeracaoFaturamento) currentObject;
        g = (GeracaoFaturamento) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getGeracaoFaturamentoDAO(), g.getIdentificador());

        for (TipoOperacaoGeracaoFaturamento to : g.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : to.getFaturaCte()) {
                if (!(f.getNrCtes().equals(f.getCte().size()))) {
                    throw new ExceptionService("O numero de CTes não confere com o carregado inicialmente. Fatura: " + f.getIdentificador() + ". Entrar em contato com o suporte.");
                } else if (!(f.getNrRps().equals(f.getRps().size()))) {
                    throw new ExceptionService("O numero de RPS não confere com o carregado inicialmente. Fatura: " + f.getIdentificador() + ". Entrar em contato com o suporte.");
                }
            }
        }
    }

    /**
     * Removes each invoice's CT-e and RPS rows and unlinks the slips of its titles, then deletes
     * the GeracaoFaturamento itself. Always returns null.
     */
    public GeracaoFaturamento deletarFatura(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        GeracaoFaturamento vo = (GeracaoFaturamento) r.getAttribute("vo");

        for (TipoOperacaoGeracaoFaturamento t : vo.getTipoOperacaoGeracaoFatur()) {
            for (FaturaCte f : t.getFaturaCte()) {
                // The slips of every title of the invoice are unlinked; an invoice without titles
                // has none to unlink.
                List<Titulo> titulos = new ArrayList<>(f.getTitulos());
                // The titles are read before the invoice rows are deleted, because their slips are
                // unlinked only afterwards.
                DAOFactory.getInstance().getGeracaoFaturamentoDAO().deletarFaturaCte(f);
                // RPS rows are removed right after the CT-e rows of the same invoice.
                DAOFactory.getInstance().getGeracaoFaturamentoDAO().deletarFaturaCteRps(f);

                for (Titulo titulo : titulos) {
                    for (BoletoTitulo b : titulo.getBoletoTitulo()) {
                        ((ServiceBoletoTituloImpl) Context.get(ServiceBoletoTituloImpl.class)).desvincularBoleto(b);
                    }
                }
            }
        }
        // The parent record is deleted only after all of its invoices have been cleared.
        DAOFactory.getInstance().getGeracaoFaturamentoDAO().delete(vo);

        return null;
    }

    /**
     * Only acts on an invoice that has an identifier, since an unsaved one has no stored rows;
     * always returns null.
     */
    public GeracaoFaturamento desacoplarFaturaCte(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        FaturaCte f = (FaturaCte) r.getAttribute("vo");

        if (f.getIdentificador() != null) {
            DAOFactory.getInstance().getGeracaoFaturamentoDAO().deletarFaturaCte(f);
            DAOFactory.getInstance().getGeracaoFaturamentoDAO().deletarFaturaCteRps(f);
        }

        return null;
    }

    /**
     * The "cte" and "rps" attributes are each optional: either one, both or neither may be
     * present.
     */
    public GeracaoFaturamento desacoplarCteFatura(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        Cte f = (Cte) r.getAttribute("cte");
        if (f != null) {
            DAOFactory.getInstance().getGeracaoFaturamentoDAO().desacoplarCteFatura(f);
        }

        Rps rps = (Rps) r.getAttribute("rps");
        if (rps != null) {
            DAOFactory.getInstance().getGeracaoFaturamentoDAO().desacoplarRpsFatura(rps);
        }

        return null;
    }

    /**
     * Lists payer persons for the period from CT-e rows and then RPS rows. Each row is an Object
     * array holding the person at index 0 and a due-day count at index 1. One invoice is built for
     * each distinct person.
     */
    public List<FaturaCte> gerarFatura(CoreRequestContext r) throws ExceptionService {

        Date dataIn = (Date) r.getAttribute("dataIn");
        Date dataFim = (Date) r.getAttribute("dataFim");
        Date dateCalcVenc = (Date) r.getAttribute("dateCalcVenc");
        ClassificacaoClientes classificacaoCliente = (ClassificacaoClientes) r.getAttribute("classificacaoCliente");
        TipoOperacaoGeracaoFaturamento ti = (TipoOperacaoGeracaoFaturamento) r.getAttribute("tipoOperacaoGeracaoFatur");
        Short gerarTipoOperUnificado = (Short) r.getAttribute("gerarTipoOperUnificado");

        List pessoasTomadorasCte = DAOFactory.getInstance().getCteDAO().getPessoasTomadorasCte(classificacaoCliente, dataIn, dataFim, ti, gerarTipoOperUnificado);

        // RPS rows come after CT-e rows, so for a person found in both, the CT-e row's day count
        // is the one kept below.
        pessoasTomadorasCte.addAll(DAOFactory.getInstance().getRpsDAO().getPessoasTomadorasRps(dataIn, dataFim, ti, gerarTipoOperUnificado));

        HashMap base = new HashMap();
        for (Object o : pessoasTomadorasCte) {
            Object[] ob = (Object[]) o;
            // The first row seen for a person wins; for example, CT-e 30 days then RPS 15 days
            // keeps 30.
            if (!base.containsKey(ob[0])) {
                base.put(ob[0], ob[1]);
            }
        }

        // HashMap key order is not defined, so the order of the returned invoices is not defined
        // either.
        Set keys = base.keySet();

        List<FaturaCte> fat = new ArrayList<>();

        for (Object o : keys) {
            Pessoa p = (Pessoa) o;

            Integer numDiasVenc = (Integer) base.get(o);
            // A null day count becomes 0, which makes the due date equal dateCalcVenc.
            numDiasVenc = (numDiasVenc == null) ? 0 : numDiasVenc;

            fat.add(criarFaturaPessoa(classificacaoCliente, dataIn, dataFim, p, numDiasVenc, dateCalcVenc, ti, gerarTipoOperUnificado));
        }

        return fat;
    }

    /**
     * Returns an invoice with zero totals and empty CT-e and RPS lists. nrCtes and nrRps are set
     * only as documents are added.
     */
    private FaturaCte criarFatura(Pessoa p, int numDiasVenc, Date dataVenc, TipoOperacaoGeracaoFaturamento ti) {
        FaturaCte f = new FaturaCte();
        f.setPessoa(p);
        f.setDataVencimento(calcularDataVencimento(dataVenc, numDiasVenc));
        f.setValorPrestacao(0.00);
        f.setValorReceber(0.00);
        f.setBaseCalcIcms(0.00);
        f.setVrIcms(0.00);
        f.setTipoOperacaoGeracaoFatur(ti);
        f.setCte(new ArrayList<Cte>());
        f.setRps(new ArrayList<Rps>());

        return f;
    }

    /**
     * Adds the CT-e's four tax values to the running totals and recounts nrCtes from the list
     * size. For example, a receivable total of 100 plus a CT-e receivable of 50 gives 150. Unlike
     * the RPS version, no back-reference is set on the CT-e; salvarFatura links CT-es later.
     */
    private void atualizarFatura(FaturaCte f, Cte c) {
        f.setValorPrestacao(f.getValorPrestacao() + c.getCteVlrImpostos().getVrPrestacao());
        f.setValorReceber(f.getValorReceber() + c.getCteVlrImpostos().getVrReceber());
        f.setBaseCalcIcms(f.getBaseCalcIcms() + c.getCteVlrImpostos().getBaseCalcIcms());
        f.setVrIcms(f.getVrIcms() + c.getCteVlrImpostos().getVrIcms());
        f.getCte().add(c);
        f.setNrCtes(f.getCte().size());
    }


    /**
     * Calcular a data de vencimento com base na data passada somando SOMADO seu
     * número de dias ao parâmetro numDiasVencimento.
     *
     * @param dataVenc Data passada como parâmetro.
     * @param numDiasVencimento Número de dias para o vencimento. Dias a serem
     * somados à data passada como parâmetro para o cálculo da data de
     * vencimento.
     * @return Date Date dataNumDiasVencimento = data.getTime();, Representando
     * o a data dada com o número de dias acrescido de dias referente ao
     * parâmetro numDiasVencimento.
     *
     */
    private Date calcularDataVencimento(Date dataVenc, int numDiasVencimento) {
        // Time of day is kept, and adding to DAY_OF_MONTH rolls over month and year: 25 January
        // plus 10 days gives 4 February. A negative count moves the date earlier.
        GregorianCalendar data = new GregorianCalendar();
        data.setTime(dataVenc);
        data.add(Calendar.DAY_OF_MONTH, numDiasVencimento);
        Date dataNumDiasVencimento = data.getTime();
        return dataNumDiasVencimento;
    }

    /**
     * An RPS adds its service value to the prestação total and its net NFS-e value to the
     * receivable total, with no ICMS. It also gets a back-reference to the invoice.
     */
    private void atualizarFaturaRps(FaturaCte f, Rps r) {
        f.setValorPrestacao(f.getValorPrestacao() + r.getValorServico());
        f.setValorReceber(f.getValorReceber() + r.getValorLiquidoNfse());
        r.setFaturaCte(f);
        f.getRps().add(r);
        f.setNrRps(f.getRps().size());
    }

    /**
     * Builds one invoice for a single client, reading the same filters as gerarFatura plus
     * "cliente".
     */
    public FaturaCte gerarFaturaClienteTomador(CoreRequestContext r) {

        ClassificacaoClientes classificacaoCliente = (ClassificacaoClientes) r.getAttribute("classificacaoCliente");
        Date dataIn = (Date) r.getAttribute("dataIn");
        Date dataFim = (Date) r.getAttribute("dataFim");
        Date dateCalcVenc = (Date) r.getAttribute("dateCalcVenc");
        Cliente c = (Cliente) r.getAttribute("cliente");
        TipoOperacaoGeracaoFaturamento ti = (TipoOperacaoGeracaoFaturamento) r.getAttribute("tipoOperacaoGeracaoFatur");
        Short gerarTipoOperUnificado = (Short) r.getAttribute("gerarTipoOperUnificado");

        // The number of installments of the client's payment condition is passed as the day count,
        // so 3 installments put the due date 3 days after dateCalcVenc.
        return criarFaturaPessoa(classificacaoCliente, dataIn, dataFim, c.getPessoa(), c.getFaturamento().getCondicaoPagamento().getNumeroParcelas(), dateCalcVenc, ti, gerarTipoOperUnificado);

    }

    /**
     * Starts from an empty invoice and adds every CT-e and then every RPS returned for the person
     * and filters, before computing the invoice value.
     */
    private FaturaCte criarFaturaPessoa(ClassificacaoClientes classificacaoClientes, Date dataIn, Date dataFim, Pessoa p, Integer numDiasVenc, Date dataVenc, TipoOperacaoGeracaoFaturamento ti, Short gerarTipoOperUnificado) {
        FaturaCte f = criarFatura(p, numDiasVenc, dataVenc, ti);
        List ctes = DAOFactory.getInstance().getCteDAO().buscarCtes(classificacaoClientes, dataIn, dataFim, ti, p, gerarTipoOperUnificado);
        for (Object ob : ctes) {
            Cte c = (Cte) ob;
            // Each document is evicted from the session before it is added, so the changes made
            // while building the invoice are not flushed back automatically.
            CoreBdUtil.getInstance().getSession().evict(c);
            atualizarFatura(f, c);
        }

        List rps = DAOFactory.getInstance().getRpsDAO().buscarRps(dataIn, dataFim, ti, p, gerarTipoOperUnificado);

        for (Object obj : rps) {
            Rps rp = (Rps) obj;
            CoreBdUtil.getInstance().getSession().evict(rp);
            atualizarFaturaRps(f, rp);
        }
        // Invoice value is receivable minus discount plus surcharge: 1000 − 50 + 10 gives 960.
        // Discount and surcharge are not set in this class.
        f.setVlrFatura(f.getValorReceber() - f.getVlrDesconto() + f.getVlrAcrescimo());
        return f;
    }

    /**
     * The bordero is saved first so that the GeracaoFaturamento references the persisted instance
     * when it is saved.
     */
    public void salvarBordero(CoreRequestContext r) throws ExceptionDatabase {
        BorderoTitulos borderoTitulos = (BorderoTitulos) r.getAttribute("borderoTitulos");
        GeracaoFaturamento geracaoFaturamento = (GeracaoFaturamento) r.getAttribute("geracaoFaturamento");
        borderoTitulos = (BorderoTitulos) DAOFactory.getInstance().getBorderoTitulosDAO().saveOrUpdate(borderoTitulos);
        geracaoFaturamento.setBorderoTitulo(borderoTitulos);
        DAOFactory.getInstance().getGeracaoFaturamentoDAO().saveOrUpdate(geracaoFaturamento);
    }

    /**
     * Looks up the GeracaoFaturamento that contains the CT-e given in the "cte" attribute.
     */
    public GeracaoFaturamento getGeracaoFaturamentoComCTe(CoreRequestContext request) throws ExceptionService {

        Cte cte = (Cte) request.getAttribute("cte");

        return DAOFactory.getInstance().getGeracaoFaturamentoDAO().getGeracaoFaturamentoComCTe(cte);

    }

    /**
     * Detaches the listed CT-e and RPS documents and then saves the invoice from "faturaCte". Both
     * lists must be non-null, and the method always returns null.
     */
    public GeracaoFaturamento desacoplarSalvarCteFatura(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        List<Cte> listCte = (List<Cte>) r.getAttribute("listCte");
        for (Cte cte : listCte) {
            DAOFactory.getInstance().getGeracaoFaturamentoDAO().desacoplarCteFatura(cte);
        }

        List<Rps> listRps = (List<Rps>) r.getAttribute("listRps");
        for (Rps rps : listRps) {
            DAOFactory.getInstance().getGeracaoFaturamentoDAO().desacoplarRpsFatura(rps);
        }
        
        FaturaCte faturaCte = (FaturaCte) r.getAttribute("faturaCte");
        
        DAOFactory.getInstance().getFaturaCteDAO().saveOrUpdate(faturaCte);

        return null;
    }

}
