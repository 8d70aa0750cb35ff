/*
 * Holds request-driven operations that write payroll entries (ItemMovimentoFolha) into each
 * employee's payroll movement (MovimentoFolha) from imported data: spreadsheets, benefit closings,
 * collective-agreement complements, RPA receipts, terminations and purchase integrations. Most
 * operations follow the same path. They read attributes from the CoreRequestContext and locate the
 * employee's movement. They then overwrite the first item whose TipoCalculoEvento matches, or
 * build a new EventoColaborador and item, recalculate through CalculoEventoUtilities and save the
 * collected movements at the end. The counters contadorMovimentos and totalMov are instance state
 * used only by the threaded recalculation in importarEventosFolhaPagamento.
 */
package mentor.service.impl;

import com.google.common.collect.Lists;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoMedias;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.BaseInssEscalonada;
import com.touchcomp.basementor.model.vo.CadastroConvencaoColetiva;
import com.touchcomp.basementor.model.vo.CalculoComplementoSalario;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorIntegracaoFinanceiro;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FechamentoColaboradorVT;
import com.touchcomp.basementor.model.vo.FechamentoVAColaborador;
import com.touchcomp.basementor.model.vo.FolhaCompPosterior;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.IntegracaoFinanceiroRh;
import com.touchcomp.basementor.model.vo.ItemIntegracaoAutonomoFolha;
import com.touchcomp.basementor.model.vo.ItemLancamentoRubrica;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.LancamentoRubricaEmFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.processerro.ExceptionProcessError;
import com.touchcomp.basementorservice.components.eventocolaborador.CompEventoColaboradorBase;
import com.touchcomp.basementorservice.service.impl.opcoessistema.ServiceOpcoesSistemaImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.threadpool.TaskPoolExecutor;
import com.touchcomp.touchvomodel.VOProcessResult;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.gui.frame.rh.movimentofolha.exception.MovimentoFolhaNotFound;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.beneficio.UtilityAtualizarValoresBeneficios;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;
import mentor.utilities.recisao.RecisaoNovaUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.rh.apuracaoponto.leituraplanilha.UtilityGeracaoLancamentos;
import mentorcore.service.impl.rh.importacaoexcel.UtilImportacaoExcelMultiplosEventos;
import mentorcore.tools.DateUtil;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class ServiceLancamentoExcelFolha extends Service {


    /**
     * Count of movements handed to the recalculation in importarEventosFolhaPagamento. It is reset
     * there before the tasks start and incremented only through the synchronized contatorMais,
     * because pool threads update it concurrently.
     */
    int contadorMovimentos = 0;
    /**
     * Each public String constant holds the exact name of the public method declared after it, so
     * callers can refer to the operation by that name.
     */
    public static final String VERIFICAR_LANC_EXCEL = "verificarLancamentosExcel";

    /**
     * Passes the whole request to the DAO's verificarInterligacaoEvento and returns its list
     * unchanged; which attributes must be set is decided by the DAO.
     */
    public List verificarLancamentosExcel(CoreRequestContext r) {
        return DAOFactory.getInstance().getLancamentoExcelDAO().verificarInterligacaoEvento(r);
    }

    public static final String FIND_LANCAMENTO_INTERLIGADO_MOV_FOLHA = "findLancamentoInterligadoMovFolha";

    /**
     * Expects the attributes "mov" and "codigoEvento"; the DAO decides which item matches and what
     * comes back when none does.
     */
    public ItemMovimentoFolha findLancamentoInterligadoMovFolha(CoreRequestContext r) {
        MovimentoFolha mov = (MovimentoFolha) r.getAttribute("mov");
        Long codigoEvento = (Long) r.getAttribute("codigoEvento");
        return DAOFactory.getInstance().getLancamentoExcelDAO().getVerificarExistenciaLancamento(mov, codigoEvento);
    }

    public static final String SALVAR_LANCAMENTO = "salvarLancamento";

    /**
     * The entity returned by saveOrUpdate is what this method returns, so callers should keep
     * using that instance rather than the one they put in "item".
     */
    public ItemMovimentoFolha salvarLancamento(CoreRequestContext r) throws ExceptionDatabase {
        ItemMovimentoFolha i = (ItemMovimentoFolha) r.getAttribute("item");
        i = (ItemMovimentoFolha) DAOFactory.getInstance().getItemMovimentoFolhaDAO().saveOrUpdate(i);
        return i;
    }

    public static final String SALVAR_FOLHA = "salvarFolha";

    /**
     * Same pattern as salvarLancamento, for the movement found under the attribute "m".
     */
    public MovimentoFolha salvarFolha(CoreRequestContext r) throws ExceptionDatabase {
        MovimentoFolha m = (MovimentoFolha) r.getAttribute("m");
        m = (MovimentoFolha) DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(m);
        return m;
    }

    public static final String ATUALIZAR_LANCAMENTO = "atualizarLancamento";

    /**
     * Saves the item exactly like salvarLancamento but gives no result back.
     */
    public void atualizarLancamento(CoreRequestContext r) throws ExceptionDatabase {
        ItemMovimentoFolha i = (ItemMovimentoFolha) r.getAttribute("item");
        DAOFactory.getInstance().getItemMovimentoFolhaDAO().saveOrUpdate(i);
    }

    public static final String ATUALIZAR_FOLHA = "atualizarFolha";

    /**
     * "folhas" must be a list of HashMaps, each carrying its movement under the key "folha"; every
     * movement is saved on its own, so a failure partway leaves the earlier ones saved.
     */
    public void atualizarFolha(CoreRequestContext r) throws ExceptionDatabase {
        List folhas = (List) r.getAttribute("folhas");
        for (Object obj : folhas) {
            HashMap h = (HashMap) obj;
            MovimentoFolha mov = (MovimentoFolha) h.get("folha");
            DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
        }
    }

    public static final String IMPORTAR_ADIANTAMENTO_BENEFICIO_FOLHA = "importarBeneficioFolha";

    /**
     * Writes two benefit entries per row of "dados": a payment driven by the days owed this month
     * and a discount driven by the days overpaid last month. Both event types come from the
     * company RH settings in StaticObjects, not from the request. Each row needs the keys
     * "FOLHA_POSTERIOR" and "MOVIMENTO". Movements are recalculated as they change and saved only
     * after the whole list is processed.
     */
    public void importarBeneficioFolha(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        List<HashMap> dados = (List<HashMap>) r.getAttribute("dados");
        TipoCalculoEvento pagBeneficio = StaticObjects.getEmpresaRh().getTpAdiantamentoBeneficio();
        TipoCalculoEvento descBeneficio = StaticObjects.getEmpresaRh().getTpDescontoBeneficio();
        List<MovimentoFolha> movs = new ArrayList<MovimentoFolha>();
        MovimentoFolha movimento;
        for (HashMap h : dados) {
            FolhaCompPosterior folha = (FolhaCompPosterior) h.get("FOLHA_POSTERIOR");
            Double referencia = folha.getDiasDireito();
            // Days paid minus days owed last month. For example, 22 paid and 20 owed gives 2 days
            // to discount, while 18 paid and 20 owed gives -2, which the check below skips.
            Double referenciaMesAnterior = folha.getDiasPagosMesAnterior() - folha.getDiasDireitoMesAnterior();
            // Zero passes this test, so an employee with no days owed still gets a payment item
            // with reference 0.
            if (referencia >= 0) {
                ItemMovimentoFolha ii;
                movimento = (MovimentoFolha) h.get("MOVIMENTO");
                boolean achou = false;
                // Only an item of the payment type whose informarValor is 0, meaning it is driven
                // by reference, is reused, and the break stops at the first one. An item of that
                // type with informarValor set is left alone, and a second item is added below.
                for (ItemMovimentoFolha item : movimento.getItensMovimentoFolha()) {
                    if (item.getEventoColaborador().getTipoCalculoEvento().equals(pagBeneficio)) {
                        if (item.getInformarValor().equals((short) 0)) {
                            if (referencia >= 0.0) {
                                item.setInformarReferencia((short) 1);
                                item.setReferencia(referencia);
                                achou = true;
                                movs.add(movimento);
                                break;
                            }
                        }
                    }
                }
                // No reusable item was found, so a new event spanning the movement's opening
                // period is created. It is added as an item with value 0 and the day count as
                // reference; informarReferencia 1 makes the calculation use that reference.
                if (!achou) {
                    EventoColaborador evt = createEventoColaboradorEventoArred(movimento, pagBeneficio);
                    ii = createItemMovimentoFolha(movimento, evt, 0.0, referencia, (short) 0);
                    ii.setInformarReferencia((short) 1);
                    movimento.getItensMovimentoFolha().add(ii);
                    // Recalculating right after the change keeps the movement's totals in step
                    // before the discount block below reads the same movement.
                    CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(movimento);
                    movs.add(movimento);
                } else {
                    CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(movimento);
                }
            }
            // Strictly positive: a month where fewer days were paid than owed produces no discount
            // and no credit here.
            if (referenciaMesAnterior > 0) {
                ItemMovimentoFolha ii;
                movimento = (MovimentoFolha) h.get("MOVIMENTO");
                boolean achou = false;
                for (ItemMovimentoFolha item : movimento.getItensMovimentoFolha()) {
                    if (item.getEventoColaborador().getTipoCalculoEvento().equals(descBeneficio)) {
                        if (item.getInformarValor().equals((short) 0)) {
                            if (referenciaMesAnterior > 0.0) {
                                item.setInformarReferencia((short) 1);
                                item.setReferencia(referenciaMesAnterior);
                                achou = true;
                                movs.add(movimento);
                                break;
                            }
                        }
                    }
                }
                if (!achou) {
                    EventoColaborador evt = createEventoColaboradorEventoArred(movimento, descBeneficio);
                    ii = createItemMovimentoFolha(movimento, evt, 0.0, referenciaMesAnterior, (short) 0);
                    ii.setInformarReferencia((short) 1);
                    movimento.getItensMovimentoFolha().add(ii);
                    CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(movimento);
                    movs.add(movimento);
                } else {
                    CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(movimento);
                }
            }
        }
        // Saving happens only after every row is processed, so an exception thrown while building
        // items leaves every movement unsaved.
        for (Object obj : movs) {
            MovimentoFolha mov = (MovimentoFolha) obj;
            DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
        }
    }

    public static final String IMPORT_RUBRICA_FOLHA_PAG = "importRubricaFolhaPag";

    /**
     * Applies one rubric from a LancamentoRubricaEmFolha to many employees of a single opening
     * period. tipoEvento decides whether each number is written as a reference (MEDIA_REFERENCIA)
     * or as a value (MEDIA_VALOR). An employee without a movement is recorded as an error and
     * processing goes on. Movements changed so far are saved even when errors were recorded, and
     * the result carries those errors back.
     */
    public VOProcessResult importRubricaFolhaPag(CoreRequestContext request) throws ExceptionService, ColaboradorNotFoundException, ExceptionDatabase {
        VOProcessResult res = new VOProcessResult();
        LancamentoRubricaEmFolha vo = (LancamentoRubricaEmFolha) request.getAttribute("vo");
        AberturaPeriodo aberturaPeriodo = (AberturaPeriodo) request.getAttribute("aberturaPeriodo");
        Short tipoEvento = vo.getTipoEvento();
        MovimentoFolha mov;
        ItemMovimentoFolha ii;
        List movs = new ArrayList();
        // Items are matched by the code of the underlying event rather than by TipoCalculoEvento
        // equality, so any item whose calculation type points to the same event code counts as a
        // match.
        Long codigoEvento = vo.getTipoCalculoEvento().getEvento().getCodigo();
        for (ItemLancamentoRubrica item : vo.getLancamentos()) {
            // Zero and negative numbers skip the row entirely without recording an error.
            if (item.getValorReferencia() > 0) {
                mov = null;
                for (MovimentoFolha movimentoFolha : aberturaPeriodo.getMovimentoFolha()) {
                    if (movimentoFolha.getColaborador().equals(item.getColaborador())) {
                        mov = movimentoFolha;
                        break;
                    }
                }
                if (mov == null) {
                    VOProcessResult.VOPRocessErro erro = new VOProcessResult.VOPRocessErro();
                    erro.setDescricao("Movimento Folha Não encontrado para o Colaborador: " + item.getColaborador().toString());
                    res.addErro(erro);
                }

                // A movement whose status code is 3 is skipped without an error entry.
                if (mov != null && !mov.getStatusFolha().getCodigo().equals((short) 3)) {
                    if (tipoEvento.equals(EnumConstEventoMedias.MEDIA_REFERENCIA.getValue())) {
                        boolean achou = false;
                        // No break here: every item of the movement with the matching event code
                        // receives the new reference.
                        for (ItemMovimentoFolha i : mov.getItensMovimentoFolha()) {
                            if (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(codigoEvento)) {

                                // When converterRerenciaHora is not 0, the number is kept as
                                // hours.minutes in referenciaHora and converted for referencia.
                                // For example, 8.30 becomes 8.50 and 7.03 becomes 7.05.
                                if (i.getEventoColaborador().getTipoCalculoEvento().getConverterRerenciaHora().equals((short) 0)) {
                                    i.setReferencia(item.getValorReferencia());
                                } else {
                                    i.setReferenciaHora(item.getValorReferencia());
                                    i.setReferencia(getConverterReferenciaHora(i.getReferenciaHora()));
                                }

                                achou = true;
                            }
                        }
                        // No matching item exists, so one is created with the same hour conversion
                        // and flagged informarReferencia 1 so that its reference drives the
                        // calculation.
                        if (!achou) {
                            EventoColaborador evt = createEventoColaboradorEventoArred(mov, vo.getTipoCalculoEvento());
                            ii = createItemMovimentoFolha(mov, evt, 0.0, item.getValorReferencia(), (short) 0);
                            if (ii.getEventoColaborador().getTipoCalculoEvento().getConverterRerenciaHora().equals((short) 0)) {
                                ii.setReferencia(item.getValorReferencia());
                            } else {
                                ii.setReferenciaHora(item.getValorReferencia());
                                ii.setReferencia(getConverterReferenciaHora(ii.getReferenciaHora()));
                            }
                            ii.setInformarReferencia((short) 1);

                            mov.getItensMovimentoFolha().add(ii);
                        }

                    } else {
                        // Any tipoEvento other than these two writes nothing, yet the movement is
                        // still recalculated and queued for saving below.
                        if (tipoEvento.equals(EnumConstEventoMedias.MEDIA_VALOR.getValue())) {
                            boolean achou = false;
                            for (ItemMovimentoFolha i : mov.getItensMovimentoFolha()) {
                                if (i.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(codigoEvento)) {
                                    i.setValor(item.getValorReferencia());
                                    achou = true;
                                }
                            }
                            if (!achou) {
                                EventoColaborador evt = createEventoColaboradorEventoArred(mov, vo.getTipoCalculoEvento());
                                // The item is created with the number as its value and zero
                                // reference; informarValor is then set to 1 so that value is used
                                // as entered.
                                ii = createItemMovimentoFolha(mov, evt, item.getValorReferencia(), 0.0, (short) 0);
                                ii.setInformarValor((short) 1);
                                mov.getItensMovimentoFolha().add(ii);
                            }
                        }
                    }
                    CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov);
                    movs.add(mov);
                }
                if (res.hasErrors()) {
                }
            }
        }
        for (Object obj : movs) {
            MovimentoFolha mov2 = (MovimentoFolha) obj;
            DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov2);
        }
        return res;
    }

    /**
     * This overload is chosen by calls that pass a short flag, such as (short) 0. It passes the
     * value through ContatoFormatUtil.arrredondarNumero with 2 places and stores the reference and
     * flag as given. informarReferencia is not touched, so each caller sets it afterwards when
     * needed.
     */
    public static ItemMovimentoFolha createItemMovimentoFolha(MovimentoFolha vo,
                                                              EventoColaborador e, Double valorItem,
                                                              Double referencia, Short infomarValor) throws ExceptionService {
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(vo);
        valorItem = ContatoFormatUtil.arrredondarNumero(valorItem, 2);
        i.setValor(valorItem);
        i.setReferencia(referencia);
        i.setInformarValor(infomarValor);
        i.setEventoColaborador(e);
        return i;
    }

    /**
     * Builds an event for the movement's employee covering the opening period's start and end
     * dates, with the specific-period occurrence type and value 0.
     */
    private EventoColaborador createEventoColaboradorEventoArred(MovimentoFolha vo, TipoCalculoEvento tp) {
        EventoColaborador eventoC = new EventoColaborador();
        eventoC.setColaborador(vo.getColaborador());
        eventoC.setDataInicial(vo.getAberturaPeriodo().getDataInicio());
        eventoC.setDataFinal(vo.getAberturaPeriodo().getDataFinal());
        eventoC.setTipoCalculoEvento(tp);
        eventoC.setTipoOcorrencia(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId());
        eventoC.setValor(0.0D);
        return eventoC;
    }

    public static final String IMPORT_PLANILHA_APURACAO_PONTO = "importPlanilhaPonto";

    /**
     * Imports time-sheet rows. Each entry of "maps" holds an "EVENTOS" list whose maps carry a
     * Long NR_REGISTRO used to find the employee in the company. Per-employee problems are
     * collected in the result instead of being thrown. If any error was recorded, nothing at all
     * is recalculated or saved. Otherwise each touched movement is recalculated once and saved.
     */
    public VOProcessResult importPlanilhaPonto(CoreRequestContext request) throws ExceptionService, MovimentoFolhaNotFound, ExceptionDatabase, ColaboradorNotFoundException, ExceptionProcessError {
        VOProcessResult res = new VOProcessResult();
        List<HashMap> maps = (List) request.getAttribute("maps");
        AberturaPeriodo aberturaPeriodo = (AberturaPeriodo) request.getAttribute("aberturaPeriodo");
        EmpresaRh empresaRh = (EmpresaRh) request.getAttribute("empresaRh");

        MovimentoFolha mov;
        List movs = new ArrayList();

        for (HashMap aux1 : maps) {
            List l = (List) aux1.get("EVENTOS");
            for (Object ob : l) {
                HashMap h = (HashMap) ob;
                Long nrRegistro = (Long) h.get("NR_REGISTRO");
                Colaborador c = ColaboradorUtilities.findColaboradorNumeroRegistro(nrRegistro.toString(), empresaRh.getEmpresa().getIdentificador());
                // getFolhaReprocessada takes a movement already touched by an earlier row out of
                // movs, and the successful path adds it back. Several rows for one employee
                // therefore build on one instance, and movs holds each movement once.
                mov = getFolhaReprocessada(movs, c);
                if (mov == null) {
                    mov = getMovimentoFolha(c, aberturaPeriodo);
                }
                if (mov == null) {
                    VOProcessResult.VOPRocessErro erro = new VOProcessResult.VOPRocessErro();
                    erro.setDescricao("Movimento Folha Não encontrado para o Colaborador: " + c.toString());
                    res.addErro(erro);
                }
                // Status code 3 movements are skipped. Any exception from
                // UtilityGeracaoLancamentos is turned into an error entry with its message, and
                // the loop continues with the next row.
                if (mov != null && !mov.getStatusFolha().getCodigo().equals((short) 3)) {
                    try {
                        new UtilityGeracaoLancamentos().criarLancamentosImportados(mov, h, empresaRh);
                        movs.add(mov);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        VOProcessResult.VOPRocessErro erro = new VOProcessResult.VOPRocessErro();
                        erro.setDescricao("Erro ao processar o Colaborador: " + ex.getMessage());
                        res.addErro(erro);
                    }
                }
            }
        }
        // All-or-nothing: a single recorded error returns before any movement is recalculated or
        // saved.
        if (res.hasErrors()) {
            return res;
        }
        for (Object obj : movs) {
            MovimentoFolha mov2 = (MovimentoFolha) obj;
            CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov2);
            DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov2);
        }
        return res;
    }

    public static final String IMPORTAR_PLANILHA_MULTIPLOS_EVENTOS = "importarPlanilhaMultiplosEventos";

    /**
     * Same kind of import as importPlanilhaPonto, but rows are processed in parallel and any
     * failure aborts everything. The maps are split into as many sublists as the configured number
     * of simultaneous processes, and each sublist runs as one task calling importData. All
     * collected movements are saved in one collection call after every task ends. The method
     * returns null in every case.
     */
    public AberturaPeriodo importarPlanilhaMultiplosEventos(CoreRequestContext request) throws ExceptionService, ExceptionInvalidData, ExceptionDatabase {
        List<HashMap> maps = (List) request.getAttribute("maps");
        AberturaPeriodo aberturaPeriodo = (AberturaPeriodo) request.getAttribute("aberturaPeriodo");
        EmpresaRh empresaRh = (EmpresaRh) request.getAttribute("empresaRh");

        int numThreads = ((ServiceOpcoesSistemaImpl) Context.get(ServiceOpcoesSistemaImpl.class)).getNumeroProcessosSimultaneos();

        List<HashMap>[] data = ToolMethods.splitListNumberOfSubLists(maps, numThreads);

        // A synchronized list is used because tasks on different threads add to it at the same
        // time.
        List<MovimentoFolha> resultado = Collections.synchronizedList(new LinkedList<>());
        List<TaskPoolExecutor.Task> runs = new LinkedList<>();


        for (List<HashMap> list : data) {
            // Runnable cannot throw checked exceptions, so they are wrapped in RuntimeException.
            // The first bad row ends the rest of its own sublist.
            Runnable run = () -> {
                try {
                    for (HashMap colab : list) {
                        importData(colab, aberturaPeriodo, empresaRh, resultado);
                    }
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            };
            runs.add(new TaskPoolExecutor.Task(run));
        }

        TaskPoolExecutor pool = TaskPoolExecutor.getNew(numThreads)
                .submitTasks(runs)
                .waitForCompletion();

        // The save below runs only if thowExceptionIfError returns normally, so an error in any
        // one task leaves every task's results unsaved.
        pool.thowExceptionIfError();

        DAOFactory.getInstance().getDAOMovimentoFolha().saveOrUpdateCollection(resultado);
        return null;
    }

    /**
     * Unlike importPlanilhaPonto, NR_REGISTRO is read as a String here, and a missing movement
     * throws instead of being recorded. Status code 3 movements are left out of resultado without
     * any error.
     */
    private void importData(HashMap h, AberturaPeriodo aberturaPeriodo, EmpresaRh empresaRh, List<MovimentoFolha> resultado) throws MovimentoFolhaNotFound, ExceptionService, ColaboradorNotFoundException, ExceptionDatabase {
        String nrRegistro = (String) h.get("NR_REGISTRO");
        Colaborador c = ColaboradorUtilities.findColaboradorNumeroRegistro(nrRegistro, empresaRh.getEmpresa().getIdentificador());
        MovimentoFolha mov = getMovimentoFolha(c, aberturaPeriodo);
        if (mov == null) {
            throw new MovimentoFolhaNotFound("Movimento Folha Não encontrado para o Colaborador: " + c.toString());
        }
        if (!mov.getStatusFolha().getCodigo().equals((short) 3)) {
            List<HashMap> hashEventos = (List<HashMap>) h.get("EVENTOS");
            new UtilImportacaoExcelMultiplosEventos().criarLancamentosImportados(mov, hashEventos, empresaRh);
            // Each movement is recalculated inside its task, so the caller only has to save the
            // results.
            CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov);
            resultado.add(mov);
        }
    }

    public static final String ATUALIZAR_BENEFICIO_FOLHA_PAGAMENTO = "atualizarBeneficioFolhaPagamento";

    /**
     * Refreshes the vale-transporte and vale-alimentação entries of every movement in the given
     * opening period from the benefit closings for its apuration date. Movements whose status code
     * equals CALCULO_RESCISAO's value, or equals 12, are skipped. Each helper returns 1 when it
     * changed items and 0 otherwise. Only movements where at least one helper returned 1 are
     * recalculated and saved.
     */
    public void atualizarBeneficioFolhaPagamento(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        Date dataApuracao = abertura.getPeriodoApuracao();
        Integer recalcularFolhaVT, recalcularFolhaVA;
        List folhasProcessadas = new ArrayList();
        for (MovimentoFolha movFolha : abertura.getMovimentoFolha()) {
            if ((!movFolha.getStatusFolha().getCodigo().equals(EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue())) && (!movFolha.getStatusFolha().getCodigo().equals((short) 12))) {
                recalcularFolhaVT = 0;
                recalcularFolhaVA = 0;
                // The transport calculation runs only when the company has a vale-transporte type,
                // and the food calculation only when both the meal-discount and vale-alimentação
                // types are set.
                if (StaticObjects.getEmpresaRh().getTipoCalculoValeTransportes() != null) {
                    recalcularFolhaVT = calcularValeTransporte(movFolha, dataApuracao);
                }

                if ((StaticObjects.getEmpresaRh().getTpDescontoRefeicao() != null) && (StaticObjects.getEmpresaRh().getTpValeAlimentacao() != null)) {
                    recalcularFolhaVA = calcularValeAlimentacao(movFolha, dataApuracao);
                }

                if (recalcularFolhaVT.equals(1) || recalcularFolhaVA.equals(1)) {
                    CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(movFolha);
                    folhasProcessadas.add(movFolha);
                }
            }
        }
        for (Object obj : folhasProcessadas) {
            MovimentoFolha mov = (MovimentoFolha) obj;
            DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
        }
    }

    /**
     * Writes the employee's transport discount and the company's share from the VT closing. It
     * returns 0 without changes when there is no closing, when descontar is 0 and no company-share
     * type is configured, or when the credit is zero or less. Otherwise the discount is capped at
     * 6% of nominal salary, prorated over 30 days. Example: salary 2000 gives 120, and 20 worked,
     * 1 holiday and 4 days off give 120 / 30 * 25 = 100. A credit of 150 puts 100 on the discount
     * and 50 on the company share.
     */
    private Integer calcularValeTransporte(MovimentoFolha movFolha, Date dataApuracao) {
        ItemMovimentoFolha item;
        boolean achou;
        EventoColaborador evtColaborador;
        TipoCalculoEvento tpValeTransporte = StaticObjects.getEmpresaRh().getTipoCalculoValeTransportes();
        TipoCalculoEvento tpPEVT = StaticObjects.getEmpresaRh().getEventoParteEmpresaVT();

        FechamentoColaboradorVT fechamento = new UtilityAtualizarValoresBeneficios().buscarValoresBeneficiosVT(movFolha.getColaborador(), dataApuracao);

        if (fechamento != null) {
            Double valor = fechamento.getTotalCredito();
            // With descontar 0 nothing is charged to the employee; the whole credit is written to
            // the company-share item.
            if (fechamento.getDescontar().equals((short) 0)) {
                if (tpPEVT != null) {
                    achou = false;
                    for (ItemMovimentoFolha item2 : movFolha.getItensMovimentoFolha()) {
                        if (item2.getEventoColaborador().getTipoCalculoEvento().equals(tpPEVT)) {
                            achou = true;
                            item2.setInformarValor((short) 1);
                            item2.setValor(fechamento.getTotalCredito());
                            break;
                        }
                    }
                    if (!achou) {
                        evtColaborador = CompEventoColaboradorBase.criarEventoColaborador(tpPEVT, movFolha.getColaborador(), movFolha.getAberturaPeriodo().getDataInicio(), movFolha.getAberturaPeriodo().getDataFinal());
                        // This uses CalculoEventoUtilities' own createItemMovimentoFolha, not this
                        // class's overloads, and informarValor is forced to 1 right after.
                        item = CalculoEventoUtilities.createItemMovimentoFolha(movFolha, evtColaborador, fechamento.getTotalCredito(), 0.0d, (int) 1);
                        item.setInformarValor((short) 1);
                        movFolha.getItensMovimentoFolha().add(item);
                    }
                } else {
                    return 0;
                }
            } else if (fechamento.getTotalCredito() <= 0.0d) {
                return 0;
            } else {
                // 6% do salario nominal, proporcional aos dias trabalhados, feriados e folgas
                Double seisPorCento = ContatoFormatUtil.arrredondarNumero((movFolha.getValorSalarioNominal() * 6.0d) / 100.0d, 2);
                seisPorCento = ContatoFormatUtil.arrredondarNumero((seisPorCento / 30.0d) * (movFolha.getDiasTrabalhados() + movFolha.getDiasFeriados() + movFolha.getDiasFolgas()), 2);

                Double valorFolha = 0.0d;
                if (valor > seisPorCento) {
                    valorFolha = seisPorCento;
                } else {
                    valorFolha = valor;
                }

                // Company share is the credit left after the discount; for a credit of 80 against
                // a cap of 100, the whole 80 is discounted and the share is 0.
                valor = valor - valorFolha;
                if (valor <= 0.0d) {
                    valor = 0.0d;
                }
                achou = false;
                for (ItemMovimentoFolha item2 : movFolha.getItensMovimentoFolha()) {
                    if (item2.getEventoColaborador().getTipoCalculoEvento().equals(tpValeTransporte)) {
                        achou = true;
                        item2.setInformarValor((short) 1);
                        item2.setValor(valorFolha);
                        break;
                    }
                }
                if (!achou) {
                    evtColaborador = CompEventoColaboradorBase.criarEventoColaborador(tpValeTransporte, movFolha.getColaborador(), movFolha.getAberturaPeriodo().getDataInicio(), movFolha.getAberturaPeriodo().getDataFinal());
                    item = CalculoEventoUtilities.createItemMovimentoFolha(movFolha, evtColaborador, valorFolha, 0.0d, (int) 1);
                    item.setInformarValor((short) 1);
                    movFolha.getItensMovimentoFolha().add(item);
                }
                // Without a company-share type the discount alone is written and the movement
                // still counts as changed.
                if (tpPEVT == null) {
                    return 1;
                }
                achou = false;
                for (ItemMovimentoFolha item2 : movFolha.getItensMovimentoFolha()) {
                    if (item2.getEventoColaborador().getTipoCalculoEvento().equals(tpPEVT)) {
                        achou = true;
                        item2.setInformarValor((short) 1);
                        item2.setValor(valor);
                        break;
                    }
                }
                if (!achou) {
                    evtColaborador = CompEventoColaboradorBase.criarEventoColaborador(tpPEVT, movFolha.getColaborador(), movFolha.getAberturaPeriodo().getDataInicio(), movFolha.getAberturaPeriodo().getDataFinal());
                    item = CalculoEventoUtilities.createItemMovimentoFolha(movFolha, evtColaborador, valor, 0.0d, (int) 1);
                    item.setInformarValor((short) 1);
                    movFolha.getItensMovimentoFolha().add(item);
                }
            }
            return 1;
        }
        return 0;
    }

    /**
     * Writes the food or meal discount and an informative company-share entry from the VA closing.
     * Nothing happens, and 0 is returned, when there is no closing or its payroll discount is not
     * positive. The informative amount is the closing total minus the discount, floored at 0. For
     * example, a total of 400 with a discount of 80 gives 320.
     */
    private Integer calcularValeAlimentacao(MovimentoFolha movFolha, Date dataApuracao) {
        TipoCalculoEvento tpDesconto = null, tpInformativa = null;
        ItemMovimentoFolha item;
        boolean achou;
        EventoColaborador evtColaborador;

        FechamentoVAColaborador fechamento = new UtilityAtualizarValoresBeneficios().buscarValoresBeneficiosVA(movFolha.getColaborador(), dataApuracao);
        if (fechamento != null && fechamento.getValorDescontoFolha() > 0d) {
            Double valorDesconto, valorInformatico;

            valorDesconto = fechamento.getValorDescontoFolha();
            valorInformatico = fechamento.getValorTotal();
            valorInformatico = valorInformatico - valorDesconto;
            if (valorInformatico <= 0.0d) {
                valorInformatico = 0.0d;
            }

            // tipoTicket 0 selects the meal-discount type with the VR company-share type; any
            // other value selects the vale-alimentação types.
            if (fechamento.getTipoTicket().equals((short) 0)) {
                tpDesconto = StaticObjects.getEmpresaRh().getTpDescontoRefeicao();
                tpInformativa = StaticObjects.getEmpresaRh().getEventoParteEmpresaVR();
            } else {
                tpDesconto = StaticObjects.getEmpresaRh().getTpValeAlimentacao();
                tpInformativa = StaticObjects.getEmpresaRh().getEventoParteEmpresaVA();
            }

            achou = false;
            for (ItemMovimentoFolha item2 : movFolha.getItensMovimentoFolha()) {
                if (item2.getEventoColaborador().getTipoCalculoEvento().equals(tpDesconto)) {
                    achou = true;
                    item2.setInformarValor((short) 1);
                    item2.setValor(valorDesconto);
                    break;
                }
            }
            if (!achou) {
                evtColaborador = CompEventoColaboradorBase.criarEventoColaborador(tpDesconto, movFolha.getColaborador(), movFolha.getAberturaPeriodo().getDataInicio(), movFolha.getAberturaPeriodo().getDataFinal());
                item = CalculoEventoUtilities.createItemMovimentoFolha(movFolha, evtColaborador, valorDesconto, 0.0d, (int) 1);
                item.setInformarValor((short) 1);
                movFolha.getItensMovimentoFolha().add(item);
            }
            // If the chosen informative type is not configured, only the discount is written, and
            // the movement still reports a change.
            if (tpInformativa == null) {
                return 1;
            }
            achou = false;
            for (ItemMovimentoFolha item2 : movFolha.getItensMovimentoFolha()) {
                if (item2.getEventoColaborador().getTipoCalculoEvento().equals(tpInformativa)) {
                    achou = true;
                    item2.setInformarValor((short) 1);
                    item2.setValor(valorInformatico);
                    break;
                }
            }
            if (!achou) {
                evtColaborador = CompEventoColaboradorBase.criarEventoColaborador(tpInformativa, movFolha.getColaborador(), movFolha.getAberturaPeriodo().getDataInicio(), movFolha.getAberturaPeriodo().getDataFinal());
                item = CalculoEventoUtilities.createItemMovimentoFolha(movFolha, evtColaborador, valorInformatico, 0.0d, (int) 1);
                item.setInformarValor((short) 1);
                movFolha.getItensMovimentoFolha().add(item);
            }
            return 1;
        }
        return 0;
    }

    public static final String IMPORTAR_EVENTOS_CONVENCAO_FOLHA = "importarEventosConvencaoFolha";

    /**
     * Reads the CadastroConvencaoColetiva "vo", its complement totals per employee and the list
     * "aberturas". It then writes each total as the agreement's event type into the matching
     * movement.
     */
    public VOProcessResult importarEventosConvencaoFolha(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        CadastroConvencaoColetiva vo = (CadastroConvencaoColetiva) r.getAttribute("vo");
        Date periodoFolha = (Date) r.getAttribute("periodoFolha");
        List<HashMap> hashs = getDados(vo.getComplementoSalario());
        List aberturas = (List) r.getAttribute("aberturas");
        return importarEventosConvencao(hashs, periodoFolha, vo.getTpEvento(), aberturas);
    }

    /**
     * Sums valorComplemento per employee for the given salary complement. The result is ordered by
     * employee name and turned into maps keyed by the HQL aliases ID_COLABORADOR and VALOR. Each
     * map then gets the loaded Colaborador under "COLABORADOR", which costs one extra lookup per
     * row.
     */
    private List<HashMap> getDados(CalculoComplementoSalario complemento) throws ExceptionService {
        String hql = " select "
                + " distinct"
                + " item.colaborador.identificador as ID_COLABORADOR , "
                + "  sum(item.valorComplemento) as VALOR "
                + " from ItemCompSalarioEventoPeriodo item "
                + " where "
                + " item.itemEvento.complementoSalario.identificador = :complemento "
                + " group by item.colaborador.identificador,item.colaborador.pessoa.nome "
                + " order by item.colaborador.pessoa.nome ";
        List hash = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("complemento", complemento.getIdentificador())
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();
        List newHash = new ArrayList<HashMap>();
        for (Object object : hash) {
            HashMap h = (HashMap) object;
            Long idColaborador = (Long) h.get("ID_COLABORADOR");
            Colaborador c = (Colaborador) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance()
                    .getDAOColaborador(), "identificador", idColaborador, 0);
            h.put("COLABORADOR", c);
            newHash.add(h);
        }

        return newHash;
    }

    /**
     * An empty input only records an error and returns, since the loop has nothing to do. For each
     * employee, the movement is searched across all given openings. A missing movement or a period
     * that verificarBloqueioMovFolha reports as blocked is recorded as an error and skipped.
     * Movements processed without exception are saved even when other employees failed.
     */
    private VOProcessResult importarEventosConvencao(List<HashMap> hashs, Date periodoFolha, TipoCalculoEvento tpEvento, List<AberturaPeriodo> aberturas) throws ExceptionDatabase {
        VOProcessResult res = new VOProcessResult();
        List<MovimentoFolha> movs = new ArrayList<MovimentoFolha>();
        if (hashs.isEmpty()) {
            VOProcessResult.VOPRocessErro erro = new VOProcessResult.VOPRocessErro();
            erro.setDescricao("Não existem Eventos a serem Importados ");
            res.addErro(erro);
        }
        for (HashMap hash : hashs) {
            Double valor = (Double) hash.get("VALOR");
            Colaborador colaborador = (Colaborador) hash.get("COLABORADOR");
            MovimentoFolha movimentoFolha = getMovimentoFolha(aberturas, colaborador);
            if (movimentoFolha == null) {
                VOProcessResult.VOPRocessErro erro = new VOProcessResult.VOPRocessErro();
                erro.setDescricao("Movimento Folha Não encontrado para o Colaborador: " + colaborador.toString());
                res.addErro(erro);
            } else {
                boolean r = DAOFactory.getInstance().getMovimentoFolhaDAO().verificarBloqueioMovFolha(movimentoFolha.getAberturaPeriodo());
                if (r) {
                    VOProcessResult.VOPRocessErro erro = new VOProcessResult.VOPRocessErro();
                    erro.setDescricao("Folha de Pagamento já finalizada para o colaborador: " + colaborador.toString());
                    res.addErro(erro);
                    movimentoFolha = null;
                }
            }
            if (movimentoFolha != null && !movimentoFolha.getStatusFolha().getCodigo().equals((short) 3)) {
                try {
                    // Each escalated INSS base is pointed back at this movement before the utility
                    // and the recalculation work on it.
                    for (BaseInssEscalonada b : movimentoFolha.getBasesInss()) {
                        b.setMovimentoFolha(movimentoFolha);
                    }
                    new UtilityGeracaoLancamentos().importarEventosConvencao(movimentoFolha, tpEvento, valor);
                    CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(movimentoFolha);
                    movs.add(movimentoFolha);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    VOProcessResult.VOPRocessErro erro = new VOProcessResult.VOPRocessErro();
                    erro.setDescricao("Erro ao processar o Colaborador: " + ex.getMessage());
                    res.addErro(erro);
                }
            }
        }
        for (Object obj : movs) {
            MovimentoFolha mov = (MovimentoFolha) obj;
            DAOFactory.getInstance().getMovimentoFolhaDAO().saveOrUpdate(mov);
        }
        return res;
    }

    /**
     * Looks up the regular-payroll movement of an employee whose opening period ends on the given
     * date. Hibernate's uniqueResult returns null for no row and throws when more than one row
     * matches.
     */
    private MovimentoFolha getMovimentoFolha(Colaborador colaborador, Date periodoFolha) {
        String hql = " from MovimentoFolha mov "
                + " where "
                + " mov.colaborador = :colaborador "
                + " and "
                + " mov.aberturaPeriodo.dataFinal = :periodoFolha"
                + " and "
                + " mov.aberturaPeriodo.tipoCalculo.tipoFolha = :tipoFolha";
        MovimentoFolha mov = (MovimentoFolha) CoreBdUtil.getInstance().getSession().createQuery(hql).
                setEntity("colaborador", colaborador)
                .setDate("periodoFolha", periodoFolha)
                .setShort("tipoFolha", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue()).uniqueResult();
        return mov;
    }

    // Converte uma referencia em horas.minutos para horas decimais
    private Double getConverterReferenciaHora(Double valorReferencia) {
        valorReferencia = Math.abs(valorReferencia);
        Integer inteira = valorReferencia.intValue();
        Integer decimal = (int) Math.round(((valorReferencia - valorReferencia.intValue()) * 100.0));
        Double dec = ContatoFormatUtil.arrredondarNumero(((decimal * 100.0) / 60f), 0);
        Double referencia = 0.0;
        if (dec < 10.0) {
            referencia = Double.valueOf(inteira + ".0" + dec.intValue());
        } else {
            referencia = Double.valueOf(inteira + "." + dec.intValue());
        }
        return referencia;
    }

    /**
     * Searches only the movements already loaded in the opening period and returns the first one
     * belonging to the employee, or null.
     */
    private MovimentoFolha getMovimentoFolha(Colaborador c, AberturaPeriodo aberturaPeriodo) {
        for (MovimentoFolha movimentoFolha : aberturaPeriodo.getMovimentoFolha()) {
            if (movimentoFolha.getColaborador().equals(c)) {
                return movimentoFolha;
            }
        }
        return null;
    }

    /**
     * Scans the openings in list order and returns the first movement of the employee found in any
     * of them.
     */
    private MovimentoFolha getMovimentoFolha(List<AberturaPeriodo> aberturas, Colaborador colaborador) {
        for (AberturaPeriodo abertura : aberturas) {
            for (MovimentoFolha movimentoFolha : abertura.getMovimentoFolha()) {
                if (movimentoFolha.getColaborador().equals(colaborador)) {
                    return movimentoFolha;
                }
            }
        }
        return (MovimentoFolha) null;
    }

    // Retira da lista e devolve a folha do colaborador ja processada
    private MovimentoFolha getFolhaReprocessada(List movs, Colaborador c) {
        for (Object obs : movs) {
            MovimentoFolha mov = (MovimentoFolha) obs;
            if (mov.getColaborador().equals(c)) {
                movs.remove(mov);
                return mov;
            }
        }
        return null;
    }

    public static final String VERIFICAR_DIAS_MES_ANTERIOR = "verificarDiasMesAnterior";

    /**
     * Reads "COLABORADOR" and "PERIODO" and returns the previous month's net entitled days, or 0
     * when there is no record.
     */
    public Double verificarDiasMesAnterior(CoreRequestContext r) {
        Colaborador colaborador = (Colaborador) r.getAttribute("COLABORADOR");
        Date periodo = (Date) r.getAttribute("PERIODO");
        return getUltimoValorPago(colaborador, periodo);
    }

    /**
     * Moves the period back one month with ToolDate.nextMonth and finds the FolhaCompPosterior
     * whose apuration month and year match. The result is entitled days minus vacation and leave
     * days, floored at 0. For example, 30 - 10 - 5 gives 15, while 10 - 8 - 5 gives 0.
     * uniqueResult throws when more than one record matches.
     */
    private Double getUltimoValorPago(Colaborador colaborador, Date periodo) {
        periodo = ToolDate.nextMonth(periodo, -1);
        String hql = " from FolhaCompPosterior f "
                + " where "
                + " f.colaborador = :colaborador "
                + " and "
                + " ((extract(month from f.apuracao.periodo)) = :mesPeriodo) "
                + "   and (extract(year from f.apuracao.periodo)) = :anoPeriodo ";
        FolhaCompPosterior f
                = (FolhaCompPosterior) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setParameter("colaborador", colaborador)
                .setParameter("mesPeriodo", DateUtil.getMonthFromDate(periodo) + 1)
                .setParameter("anoPeriodo", DateUtil.getYearFromDate(periodo)).uniqueResult();
        if (f != null) {
            Double total = f.getDiasDireito() - f.getDiasFerias() - f.getDiasAfastados();
            if (total < 0.0) {
                total = 0.0;
            }
            return total;
        }
        return 0.0;
    }

    /**
     * Same first-match scan as the list overload of getMovimentoFolha, over a raw list of
     * AberturaPeriodo.
     */
    private MovimentoFolha getMovimentoFolhaPlanoSaude(Colaborador colaborador, List aberturas) {
        for (Object obj : aberturas) {
            AberturaPeriodo abertura = (AberturaPeriodo) obj;
            for (MovimentoFolha movimentoFolha : abertura.getMovimentoFolha()) {
                if (movimentoFolha.getColaborador().equals(colaborador)) {
                    return movimentoFolha;
                }
            }
        }
        return (MovimentoFolha) null;
    }

    public static final String ATUALIZAR_RPA_FOLHA = "geracaoReciboRPA";

    /**
     * Posts an RPA receipt into a movement. A missing movement throws ExceptionService. An
     * existing item of the receipt's type has the receipt value added to its current value, so
     * repeated receipts accumulate. Otherwise a new item is created. The receipt is then linked to
     * the movement, marked as launched, the movement recalculated, and the receipt saved before
     * the movement.
     */
    public void geracaoReciboRPA(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        GeracaoReciboRpa vo = (GeracaoReciboRpa) r.getAttribute("vo");
        MovimentoFolha mov = (MovimentoFolha) r.getAttribute("mov");
        if (mov == null) {
            throw new ExceptionService("Folha não encontrada");
        }
        boolean achou = false;
        for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
            if (item.getEventoColaborador().getTipoCalculoEvento().equals(vo.getTipoCalculoEvento())) {
                item.setValor(vo.getValorRpa() + item.getValor());
                item.setInformarValor((short) 1);
                achou = true;
                break;
            }
        }
        if (!achou) {
            EventoColaborador eventoC = createEventoColaborador(mov, vo.getTipoCalculoEvento());
            // The event built here has value 0, so the Integer overload sets informarValor 0 and
            // informarReferencia 1. informarValor is then switched to 1 and informarReferencia
            // stays 1.
            ItemMovimentoFolha item2 = createItemMovimentoFolha(mov, eventoC, vo.getValorRpa(), 0.0, 1);
            item2.setInformarValor((short) 1);
            mov.getItensMovimentoFolha().add(item2);
        }
        ItemIntegracaoAutonomoFolha i = new ItemIntegracaoAutonomoFolha();
        i.setReciboRpa(vo);
        i.setMovimentoFolha(mov);
        mov.getRps().add(i);
        vo.setLancado((short) 1);
        CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov);
        CoreDAOFactory.getInstance().getDAOGeracaoReciboRPA().saveOrUpdate(vo);
        CoreDAOFactory.getInstance().getDAOMovimentoFolha().saveOrUpdate(mov);
    }

    /**
     * Overload chosen by an int or Integer flag. The value is stored unrounded, and the two flags
     * come from the event's own value. A non-null, non-zero event value sets informarValor 1.
     * Otherwise informarValor is 0 and informarReferencia 1, which is what every event built in
     * this class with value 0 produces.
     */
    public static ItemMovimentoFolha createItemMovimentoFolha(MovimentoFolha mov
            , EventoColaborador e, Double valorItem
            , Double referencia, Integer infomarValor) {
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(mov);
        i.setValor(valorItem);
        i.setReferencia(referencia);
        if (((e.getValor() != null) && (e.getValor() != 0.0d))) {
            i.setInformarValor((short) 1);
        } else {
            i.setInformarValor((short) 0);
            i.setInformarReferencia((short) 1);
        }

        i.setEventoColaborador(e);
        return i;
    }

    /**
     * Static twin of createEventoColaboradorEventoArred with the same fields, usable from static
     * helpers.
     */
    private static EventoColaborador createEventoColaborador(MovimentoFolha vo, TipoCalculoEvento tipo) {
        EventoColaborador eventoC = new EventoColaborador();
        eventoC.setColaborador(vo.getColaborador());
        eventoC.setDataInicial(vo.getAberturaPeriodo().getDataInicio());
        eventoC.setDataFinal(vo.getAberturaPeriodo().getDataFinal());
        eventoC.setTipoCalculoEvento(tipo);
        eventoC.setTipoOcorrencia(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId());
        eventoC.setValor(0.0D);
        return eventoC;
    }

    public static final String FIND_MOVIMENTO_FOLHA = "getMovimentoFolhaRPA";

    /**
     * Matches on the opening period's start date, unlike getMovimentoFolha which matches the end
     * date. setMaxResults(1) keeps uniqueResult from failing when several payroll movements match.
     */
    public MovimentoFolha getMovimentoFolhaRPA(CoreRequestContext r) {
        Colaborador colaborador = (Colaborador) r.getAttribute("colaborador");
        Date periodoInicial = (Date) r.getAttribute("periodoInicial");
        String hql = " from MovimentoFolha m "
                + " where "
                + " m.colaborador = :colaborador "
                + " and"
                + " m.aberturaPeriodo.dataInicio = :dataInicial "
                + " and "
                + " m.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento ";
        return (MovimentoFolha) CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setParameter("colaborador", colaborador)
                .setParameter("dataInicial", periodoInicial)
                .setParameter("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                .setMaxResults(1)
                .uniqueResult();
    }

    public static final String IMPORTAR_DESLIGAMENTO = "importarDesligamento";

    /**
     * Applies time-sheet references to a termination. For each row, an existing rescission item of
     * the same type gets the new reference. Otherwise an event dated on the termination date is
     * created and added as a new rescission item. Fixed events and taxes are then recomputed
     * before saving.
     */
    public void importarDesligamento(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        Recisao vo = (Recisao) r.getAttribute("desligamento");
        List<HashMap> pontos = (List<HashMap>) r.getAttribute("pontos");
        for (HashMap h : pontos) {
            Colaborador colaborador = (Colaborador) h.get("COLABORADOR");
            TipoCalculoEvento tipo = (TipoCalculoEvento) h.get("OCORRENCIA");
            Double valor = (Double) h.get("REFERENCIA");
            // naoExisteEventoInformado returns true when it found and updated an existing item, so
            // this block runs only for types not yet on the termination.
            if (!naoExisteEventoInformado(vo, valor, tipo)) {
                EventoColaborador eventoC = RecisaoNovaUtilities.createEventoColaborador(tipo, colaborador, vo.getDataAfastamento(), vo.getDataAfastamento());
                ItemMovimentoRescisao item = RecisaoNovaUtilities.createItemRescisao(vo, valor, eventoC);
                vo.getItemRescisao().add(item);
            }

        }
        RecisaoNovaUtilities.calcularValoresEventosFixos(vo);
        RecisaoNovaUtilities.calculoImpostosRecisao(vo);
        DAOFactory.getInstance().getDAORecisao().saveOrUpdate(vo);
    }

    public static final String IMPORTAR_PONTO_FOLHA_PAGAMENTO = "importarEventosFolhaPagamento";

    /**
     * Applies time-sheet references to the movements of one opening period and then fully
     * recalculates the touched movements on a pool of 4 threads. Lists.partition cuts the list
     * into chunks of 4 movements, not into 4 chunks. For example, 10 movements give tasks of 4, 4
     * and 2. Any failure raises ExceptionService after the pool ends, and nothing is saved.
     */
    public void importarEventosFolhaPagamento(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        List eventos = (List) r.getAttribute("eventos");
        AberturaPeriodo abertura = (AberturaPeriodo) r.getAttribute("abertura");
        List<MovimentoFolha> movs = new ArrayList<MovimentoFolha>();

        for (Object evento : eventos) {
            HashMap h = (HashMap) evento;
            boolean achouLista = false;
            Colaborador colaborador = (Colaborador) h.get("COLABORADOR");
            TipoCalculoEvento tipo = (TipoCalculoEvento) h.get("OCORRENCIA");
            Double valor = (Double) h.get("REFERENCIA");
            // A movement already collected for this employee is reused, so several rows of one
            // employee build on the same instance and achouLista stops it from being added twice.
            MovimentoFolha mov = getListaMov(movs, colaborador);
            if (mov == null) {
                mov = getMovimentoFolhaPonto(abertura, colaborador);
            } else {
                achouLista = true;
            }
            boolean achou = false;
            if (mov != null) {
                for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
                    // Any item of the type sets achou, even one with informarValor set. Such an
                    // item keeps its value and no new item is added; only reference-driven items
                    // receive the reference.
                    if (item.getEventoColaborador().getTipoCalculoEvento().equals(tipo)) {
                        achou = true;
                        if (item.getInformarValor().equals((short) 0)) {
                            item.setInformarReferencia((short) 1);
                            item.setReferencia(valor);
                            break;
                        }

                    }
                }
                if (!achou) {
                    EventoColaborador eventoColaborador = createEventoColaborador(mov, tipo);
                    // The new event has value 0, so the Integer overload makes the item
                    // reference-driven. If its type is the company's absence type, the reference
                    // also becomes the movement's diasFaltosos.
                    ItemMovimentoFolha item2 = createItemMovimentoFolha(mov, eventoColaborador, 0.0, valor, 0);
                    mov.getItensMovimentoFolha().add(item2);
                    if (item2.getEventoColaborador().getTipoCalculoEvento().equals(StaticObjects.getEmpresaRh().getTpFaltas())) {
                        mov.setDiasFaltosos(item2.getReferencia());
                    }

                }
                if (!achouLista) {
                    System.out.println("Adicionando: " + mov.toString());
                    movs.add(mov);
                }
            }
        }
        ExecutorService executorService = Executors.newFixedThreadPool(4);
        List<List<MovimentoFolha>> dados = Lists.partition(movs, 4);
        // Both counters are reset for this run so the progress messages count from 1 up to the
        // number of movements collected.
        contadorMovimentos = 0;
        totalMov = movs.size();
        AtomicBoolean at = new AtomicBoolean(true);
        for (List<MovimentoFolha> dado : dados) {
            // Exceptions thrown inside a submitted task stay in its Future, which is never read,
            // so the AtomicBoolean is what carries a failure back to this thread.
            executorService.submit(() -> {
                for (MovimentoFolha mov : dado) {
                    try {
                        contatorMais();
                        CalculoEventoUtilities.calcularFolhaFolhaPagamento(mov);
                    } catch (Exception ex) {
                        Logger.getLogger(ServiceLancamentoExcelFolha.class.getName()).log(Level.SEVERE, null, ex);
                        at.set(false);
                        // shutdownNow interrupts the other tasks, and the flag set above makes the
                        // code after awaitTermination throw instead of saving.
                        executorService.shutdownNow();
                        throw new RuntimeException(ex);
                    }
                }
            });
        }
        try {
            executorService.shutdown();
            // The wait lasts at most one day; saving happens only when no task cleared the flag.
            executorService.awaitTermination(1, TimeUnit.DAYS);
            System.out.println("\n\n\nFinalizado");
            if (!at.get()) {
                throw new ExceptionService("Erro ao reprocessar as folhas!");
            }
            Service.saveOrUpdateCollection(movs);
        } catch (InterruptedException ex) {
            Logger.getLogger(ServiceLancamentoExcelFolha.class.getName()).log(Level.SEVERE, null, ex);
            throw new ExceptionService(ex);
        }

    }

    /**
     * Returns the first movement of the employee whose status code differs from CALCULO_RESCISAO's
     * value, so a later movement of the same employee is used when the first one is a rescission.
     */
    private MovimentoFolha getMovimentoFolhaPonto(AberturaPeriodo abertura, Colaborador colaborador) throws ExceptionService {
        for (MovimentoFolha mov : abertura.getMovimentoFolha()) {
            if (mov.getColaborador().equals(colaborador)) {
                if (!mov.getStatusFolha().getCodigo().equals(EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue())) {
                    return mov;
                }
            }
        }
        return null;
    }

    /**
     * Unlike getFolhaReprocessada, the found movement stays in the list.
     */
    private MovimentoFolha getListaMov(List<MovimentoFolha> movs, Colaborador colaborador) {
        for (MovimentoFolha mov : movs) {
            if (mov.getColaborador().equals(colaborador)) {
                return mov;
            }
        }
        return null;
    }

    /**
     * Applies only to movements with status code 12 and a negative net salary. It requires the
     * company's financial-adjustment type, otherwise it throws. The adjustment item gets the
     * absolute net amount, for example -150.40 becomes 150.40, and the movement is recalculated.
     */
    private void verificarLiquido(MovimentoFolha mov) throws ExceptionService {
        if (mov.getStatusFolha().getCodigo().equals((short) 12)) {
            if (mov.getVrSalarioLiquido() < 0.0) {
                if (StaticObjects.getEmpresaRh().getTpAcertoFinanceiro() == null) {
                    throw new ExceptionService("Informe o Evento de Acerto financeiro na Empresa Rh");
                }
                TipoCalculoEvento tpAcerto = StaticObjects.getEmpresaRh().getTpAcertoFinanceiro();
                boolean achou = false;
                for (ItemMovimentoFolha ii : mov.getItensMovimentoFolha()) {
                    if (ii.getEventoColaborador().getTipoCalculoEvento().equals(tpAcerto)) {
                        ii.setValor(Math.abs(mov.getVrSalarioLiquido()));
                        achou = true;
                        break;
                    }
                }

                if (!achou) {
                    EventoColaborador evt = createEventoColaboradorEventoArred(mov, tpAcerto);
                    ItemMovimentoFolha ii = createItemMovimentoFolha(mov, evt, Math.abs(mov.getVrSalarioLiquido()), 0.0, (short) 0);
                    ii.setInformarValor((short) 1);
                    ii.setValor(Math.abs(mov.getVrSalarioLiquido()));
                    mov.getItensMovimentoFolha().add(ii);
                }
                CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov);
            }
        }
        return;
    }

    public static final String IMPORTAR_COMPRAS_FOLHA = "importarComprasFolha";

    /**
     * Posts each employee's projected purchases as the company's purchase-discount event. It
     * throws when that type is not configured. The movement comes from each
     * ColaboradorIntegracaoFinanceiro rather than from a lookup. A projected value of zero or less
     * leaves that movement's existing item untouched. Every touched movement is recalculated and
     * saved on its own.
     */
    public void importarComprasFolha(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        IntegracaoFinanceiroRh vo = (IntegracaoFinanceiroRh) r.getAttribute("vo");
        List<MovimentoFolha> movs = new ArrayList<MovimentoFolha>();
        TipoCalculoEvento tp = StaticObjects.getEmpresaRh().getTpDescontoCompras();
        if (tp == null) {
            throw new ExceptionService("Informe o Evento de Desconto de Compras na Empresa Rh");
        }
        MovimentoFolha mov;
        for (ColaboradorIntegracaoFinanceiro integ : vo.getColaboradores()) {
            mov = integ.getMovimentoFolha();
            boolean achou = false;
            if (integ.getValorProjetado() > 0.0) {
                for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
                    if (item.getEventoColaborador().getTipoCalculoEvento().equals(tp)) {
                        achou = true;
                        item.setInformarValor((short) 1);
                        item.setValor(integ.getValorProjetado());
                        movs.add(mov);
                        break;
                    }
                }
                if (!achou) {
                    EventoColaborador evt = createEventoColaborador(tp, mov);
                    ItemMovimentoFolha item2 = createItemMovimentoFolha(mov, evt, integ.getValorProjetado());
                    mov.getItensMovimentoFolha().add(item2);
                    movs.add(mov);
                }
            }
        }
        for (MovimentoFolha mov2 : movs) {
            CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov2);
            CoreDAOFactory.getInstance().getDAOMovimentoFolha().saveOrUpdate(mov2);
        }
    }

    /**
     * The third argument becomes the item's value, with reference 0 and informarValor 1.
     * geraFeriDecRec is set to the payroll calculation type's value.
     */
    private ItemMovimentoFolha createItemMovimentoFolha(MovimentoFolha vo
            , EventoColaborador ev, Double valorReferencia) {

        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(vo);
        i.setValor(0.0D);
        i.setReferencia(0.0D);
        i.setEventoColaborador(ev);
        i.setGeraFeriDecRec(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
        i.setInformarValor((short) 1);
        i.setValor(valorReferencia);
        return i;
    }

    /**
     * Unlike the other event builders, the occurrence type is the literal 2 and eventoFixo is set
     * to 0.
     */
    private EventoColaborador createEventoColaborador(TipoCalculoEvento tipoCalculoEvento
            , MovimentoFolha mov) {
        EventoColaborador evento = new EventoColaborador();
        evento.setTipoCalculoEvento(tipoCalculoEvento);
        evento.setColaborador(mov.getColaborador());
        evento.setDataInicial(mov.getAberturaPeriodo().getDataInicio());
        evento.setDataFinal(mov.getAberturaPeriodo().getDataFinal());
        evento.setTipoOcorrencia((short) 2);
        evento.setEventoFixo((short) 0);
        evento.setValor(0.0);
        return evento;
    }

    /**
     * Updates the reference of the first rescission item of the given type and returns true. It
     * returns false when no item has that type, which tells importarDesligamento to create one.
     */
    private boolean naoExisteEventoInformado(Recisao vo, Double valor, TipoCalculoEvento tipo) {
        boolean achou = false;
        for (ItemMovimentoRescisao item : vo.getItemRescisao()) {
            if (item.getEventoColaborador().getTipoCalculoEvento().equals(tipo)) {
                item.setReferencia(valor);
                return true;
            }
        }
        return achou;
    }

    /**
     * Total shown in the progress messages; set before the recalculation tasks start and read only
     * by contatorMais.
     */
    private int totalMov;

    /**
     * Synchronized on this instance so increments from the pool threads in
     * importarEventosFolhaPagamento do not interleave.
     */
    private synchronized void contatorMais() {
        contadorMovimentos++;
        System.out.println("Salvando " + contadorMovimentos + " de " + totalMov);
    }
}
