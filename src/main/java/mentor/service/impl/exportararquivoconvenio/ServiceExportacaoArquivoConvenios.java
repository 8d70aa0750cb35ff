/*
 * Imports a fixed-width text file of agreement deductions into the payroll movements of an opened
 * period. Each line yields a registration number and an amount from the column positions set on
 * the agreement. The amount is stored either as a value under the agreement's fixed event type, or
 * as a reference under an event code read from the line. Changed movements are collected in a list
 * without repeats and then recalculated on a pool of 4 threads. They are saved together only if no
 * recalculation failed, and the method then returns null.
 */
package mentor.service.impl.exportararquivoconvenio;

import com.google.common.collect.Lists;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.ExportacaoArquivoConveniosFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import mentor.service.Service;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceExportacaoArquivoConvenios extends Service {

    private TLogger logger = TLogger.get(this.getClass());

    public static final String EXPORTAR_CONVENIO_FOLHA = "exportarConvenioFolha";

    /**
     * The request must carry the attributes "convenio", "aberturaPeriodo" and "arquivo". Position
     * strings are parsed with new Integer on every line, so a non-numeric position throws
     * NumberFormatException.
     */
    public AberturaPeriodo exportarConvenioFolha(CoreRequestContext request) throws FileNotFoundException, IOException, ExceptionService, ExceptionDatabase {
        ExportacaoArquivoConveniosFolha convenio = (ExportacaoArquivoConveniosFolha) request.getAttribute("convenio");
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("aberturaPeriodo");
        File arquivo = (File) request.getAttribute("arquivo");

        String posInicialColaborador = convenio.getPosInicialColab();
        String posFinalColaborador = convenio.getPosFinalColab();
        String posInicialValor = convenio.getPosInicialValor();
        String posFinalValor = convenio.getPosFinalValor();

        // A non-null type makes every line write a value under that one type. When it is null,
        // each line supplies its own event code and its number is written as a reference.
        TipoCalculoEvento tp = convenio.getTpEvento();


        //Ler a plainilha..
        FileReader file = new FileReader(arquivo);

        BufferedReader buffer = new BufferedReader(file);

        List movs = new ArrayList();

        // Cada linha traz o numero de registro do colaborador e o valor; sem evento fixo, o codigo do evento vem na linha.
        try {
            while (buffer.ready()) {
                String linha = buffer.readLine();

                if (tp != null) {
                    // Leading zeros are stripped from the registration field, so "000123" becomes
                    // "123".
                    String numeroRegistro = getNumeroRegistro(linha.substring(new Integer(posInicialColaborador), new Integer(posFinalColaborador)));

                    // A registration field of all zeros reduces to "0", and that line is skipped.
                    if (!numeroRegistro.equals("0")) {
                        // The last two characters before posFinalValor are the decimals. With
                        // positions 10 and 20, columns 10–17 hold "00001234" and 18–19 hold "56",
                        // which gives 1234.56; a non-numeric field throws NumberFormatException.
                        Double valor = getValorConvenio(linha.substring(new Integer(posInicialValor), new Integer(posFinalValor) - 2), linha.substring(new Integer(posFinalValor) - 2, new Integer(posFinalValor)));

                        MovimentoFolha mov = getMovimentoFolha(abertura, numeroRegistro, movs);
                        // An unknown registration aborts the whole import before anything is
                        // saved; the reader is still closed by the finally block.
                        if (mov == null) {
                            throw new ExceptionService("Nenhuma Folha encontrada para o registro " + numeroRegistro);
                        }
                        // Movements with status code 3 are not changed and are not added to movs,
                        // so they are neither recalculated nor saved.
                        if (mov != null && !mov.getStatusFolha().getCodigo().equals((short) 3)) {
                            new UtilExportarArquivoConvenio().inserirEventoConvenio(mov, tp, valor);
                            // The movement is recalculated right away and again in the parallel
                            // phase below.
                            CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov);

                            // A movement is added only when not yet listed, so a repeated registration
                            // shows up once in movs.
                            if (!naoPresente(movs, mov)) {
                                movs.add(mov);
                            }
                            System.out.println(numeroRegistro + "-" + valor.toString());
                        }

                    }

                } else {
                    String numeroRegistro = getNumeroRegistro(linha.substring(new Integer(posInicialColaborador), new Integer(posFinalColaborador)));
                    // The event code comes from the "A" columns of the same line and is looked up
                    // in the database for each line.
                    tp = getTipoCalculoEvento(linha.substring(new Integer(convenio.getPosInicialValorA()), new Integer(convenio.getPosFinalValorA())));

                    if (!numeroRegistro.equals("0")) {
                        Double valor = getValorConvenio(linha.substring(new Integer(posInicialValor), new Integer(posFinalValor) - 2), linha.substring(new Integer(posFinalValor) - 2, new Integer(posFinalValor)));

                        MovimentoFolha mov = getMovimentoFolha(abertura, numeroRegistro, movs);
                        if (mov == null) {
                            throw new ExceptionService("Nenhuma Folha encontrada para o registro " + numeroRegistro);
                        }
                        if (mov != null && !mov.getStatusFolha().getCodigo().equals((short) 3)) {
                            // Here the number is written as the item's reference, not its value,
                            // and no per-line recalculation is done.
                            new UtilExportarArquivoConvenio().inserirEventoConvenioReferencia(mov, tp, valor);

                            if (!naoPresente(movs, mov)) {
                                movs.add(mov);
                            }

                            System.out.println(numeroRegistro + "-" + valor.toString());
                        }
                    }

                    // Clearing tp keeps every later line in this branch, so each line reads its
                    // own event code.
                    tp = null;
                }
            }
        } finally {
            buffer.close();
        }

        // Calcula os eventos do colaborador na referencia discriminada.
        ExecutorService executorService = Executors.newFixedThreadPool(4);
        // partition makes slices of 4 movements, not 4 slices: 10 movements give slices of 4, 4
        // and 2, one task each.
        List<List<MovimentoFolha>> dados = Lists.partition(movs, 4);

        // The progress counters are reset before any task starts, because the workers read and
        // update them.
        contadorMovimentos = 0;
        totalMov = movs.size();

        AtomicBoolean at = new AtomicBoolean(true);
        for (List<MovimentoFolha> dado : dados) {
            executorService.submit(() -> {
                for (MovimentoFolha movimento : dado) {
                    try {
                        contatorMais();
                        CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(movimento);
                    } catch (Exception ex) {
                        logger.error(ex.getMessage());
                        at.set(false);
                        executorService.shutdownNow();
                        throw new RuntimeException(ex);
                    }
                }
            });
        }

        try {
            executorService.shutdown();
            // The method blocks for up to one day, and the timeout result is ignored. Only after
            // the wait is the flag checked.
            executorService.awaitTermination(1, TimeUnit.DAYS);
            System.out.println("\n\n\nFinalizado os calculos. Aguarde ao salvar os registros...");
            // Saving happens only when every recalculation succeeded; otherwise nothing is saved
            // and an ExceptionService is thrown.
            if (at.get()) {
                Service.saveOrUpdateCollection(movs);
                System.out.println("\n\n\nFolhas reprocessadas");
                return null;
            } else {
                throw new ExceptionService("Erro ao reprocessar as folhas!");
            }
        } catch (InterruptedException ex) {
            // An interrupted wait is logged and rethrown wrapped in ExceptionService, and nothing
            // is saved.
            logger.error(ex.getMessage());
            throw new ExceptionService(ex);
        }
    }

    /**
     * These counters are instance state shared by the worker threads; they are used only for
     * progress output.
     */
    int contadorMovimentos = 0;
    int totalMov;

    /**
     * Synchronized so that concurrent workers never lose an increment.
     */
    private synchronized void contatorMais() {
        contadorMovimentos++;
        System.out.println("Reprocessando " + contadorMovimentos + " de " + totalMov);
    }

    /**
     * A numeric field is round-tripped through Long to drop leading zeros. Any other text is
     * returned unchanged.
     */
    private String getNumeroRegistro(String numeroRegistro) {
        if (ToolString.isALongNumber(numeroRegistro)) {
            Long nrReg = Long.parseLong(numeroRegistro);
            return nrReg.toString();
        } else {
            return numeroRegistro;
        }
    }

    private Double getValorConvenio(String valorInteiro, String valorDecimal) {
        return new Double(valorInteiro + "." + valorDecimal);
    }

    private Double getReferenciaConvenio(String valorInteiro) {
        Long ref = new Long(valorInteiro);
        return new Double(ref);
    }

    /**
     * The movements already collected are searched first, so a registration repeated in the file
     * reuses the same edited instance. Only then are the period's movements searched; null means
     * no match.
     */
    private MovimentoFolha getMovimentoFolha(AberturaPeriodo abertura, String numeroRegistro, List<MovimentoFolha> movs) {

        numeroRegistro = ToolString.refina(numeroRegistro);

        for (MovimentoFolha mov : movs) {
            if (mov.getColaborador().getNumeroRegistro().equals(numeroRegistro)) {
                return mov;
            }
        }

        for (MovimentoFolha movimentoFolha : abertura.getMovimentoFolha()) {
            if (movimentoFolha.getColaborador().getNumeroRegistro().equals(numeroRegistro)) {
                return movimentoFolha;
            }
        }
        return null;
    }

    /**
     * The code must parse as a Long. The first calculation type of the matching Evento is
     * returned, and an unknown code throws ExceptionService.
     */
    private TipoCalculoEvento getTipoCalculoEvento(String substring) throws ExceptionService {
        Long cod = new Long(substring);
        Evento ev = (Evento) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOEvento(), "codigo", cod, 0);
        if (ev == null) {
            throw new ExceptionService("Evento n\u00e3o encontrado para o codigo: " + cod.toString());
        }
        return (TipoCalculoEvento) ev.getTipoCalculoEvento().get(0);
    }

    // Retorna true quando o movimento ja esta na lista.
    private boolean naoPresente(List movs, MovimentoFolha mov) {
        for (Object movimento : movs) {
            if (movimento.equals(mov)) {
                return true;
            }
        }
        return false;
    }

}
