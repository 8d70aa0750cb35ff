/*
 * Builds the yearly DIRF text file for one ArquivoDirf: a header, the responsible person, the
 * declaring company, a fixed receipt record, one block of monthly amounts per worker, the
 * health-plan block and a closing record. gerarArquivoDirf must run first, because it sets the
 * number formatter, the year's date range, the income thresholds and the preloaded dirfDados that
 * the other methods read. Each block is written to its own temporary file, and the files are then
 * concatenated in a fixed order into the target file. Worker amounts come from dirfDados lists
 * filtered by CPF, while health plans, their dependents and the per-holder tax check are read
 * through Hibernate queries.
 */
package mentor.service.impl.dirf.util.versao2018;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.ArquivoDirf;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TipoEventoDirf;
import com.touchcomp.basementor.model.vo.TipoParentesco;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.impl.dirf.util.model.BlocoBPFDEC;
import mentor.service.impl.dirf.util.model.BlocoDTPSE;
import mentor.service.impl.dirf.util.model.BlocoPSE;
import mentor.service.impl.dirf.util.model.BlocoTPSE;
import mentor.service.impl.dirf.util.model.TipoEventoBlocoBPFDEC;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * All run state lives in the fields below and is overwritten by each gerarArquivoDirf call, so two
 * generations running at the same time on one instance would share it.
 */
public class ArquivoDirfWritter2018 {

    TLogger logger = TLogger.get(this.getClass());

    /**
     * Every field of a record is written after this character, and each record also closes with
     * one before endOfRegister, e.g. "FIMDirf|" followed by the line ending.
     */
    private char separator = '|';

    /**
     * Windows line ending, placed after the closing separator of every record.
     */
    private String endOfRegister = "\r\n";

    /**
     * Created in gerarArquivoDirf; the two-argument getFormatedNumero resets its fraction digits
     * on every call and throws NullPointerException if it is used before a generation starts.
     */
    private DecimalFormat variableDecimal;

    /**
     * Threshold for the yearly RTRT total of workers who are not autonomous, compared in
     * getValoresMensais; a worker with no withheld tax and an RTRT total below it ends up with no
     * events.
     */
    private Double valorVincEmpregaticioSIM;

    /**
     * Same threshold, used instead for workers of type AUTONOMO or AUTONOMO_FRETE.
     */
    private Double valorVincEmpregaticioNAO;

    /**
     * Base calendar year from vo; dataInicial and dataFinal are the first and last day of this
     * year and bound the worker data load.
     */
    private Long anoBase;

    private Date dataInicial;

    private Date dataFinal;

    /**
     * Data for all workers, loaded once per run by ArquivoDirfConsultas for the year and the
     * EmpresaRh; the per-worker methods filter its lists by CPF instead of querying again.
     */
    private DirfDados dirfDados;

    /**
     * Entry point: prepares the shared state, writes the blocks to temporary files in the order
     * DIRF, RESPO, DECPJ, IDREC, BPFDEC, PSE, FIMDIRF, then concatenates them into file. Any
     * IOException or ExceptionService raised inside the try is logged and rethrown as a new
     * ExceptionService that carries only the original message.
     */
    public void gerarArquivoDirf(ArquivoDirf vo, File file) throws ExceptionService {
        // At least one integer digit, so 0.5 with two decimals formats as "0.50" and becomes "050"
        // once the separators are removed.
        variableDecimal = new DecimalFormat();
        variableDecimal.setMinimumIntegerDigits(1);
        this.valorVincEmpregaticioNAO = vo.getValorVincEmpregaticioNAO();
        this.valorVincEmpregaticioSIM = vo.getValorVincEmpregaticioSIM();
        anoBase = vo.getAnoBase();
        // Both bounds are built from day/month/year strings for anoBase, so the range is the whole
        // calendar year; they must be set before the data load on the next line, which reads them.
        dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        // Any exception from this load propagates as it is, outside the logging and wrapping done
        // by the try below.
        dirfDados = new ArquivoDirfConsultas(dataInicial, dataFinal, vo.getEmpresaRh()).getDados();
        try {
            // Checked before any temporary file exists, so a kinship type without a dependency
            // entry stops the run with nothing to clean up.
            isValidTipoParentesco();
            File blocoDIRF = createWritterBlockDIRF(vo);
            File blocoRESPO;
            // RESPO is the block that can fail on missing responsible data;
            // createWritterBlockRESPO removes its own file, and this handler removes the DIRF file
            // already written before rethrowing.
            try {
                blocoRESPO = createWritterBlockRESPO(vo);
            } catch (IOException ex) {
                blocoDIRF.delete();
                throw ex;
            }
            File blocoDECPJ = createWritterBlockDECPJ(vo);
            File blocoIDREC = createWritterBlockIDREC(vo);
            // The worker list and the health-plan list are computed inside these two calls, just
            // before their blocks are written, and both read the state prepared above.
            File blocoBPFDEC = createWritterBlockBPFDEC(vo);
            File blocoPSE = createWritterBlockPSE(vo);
            File blocoFIMDIRF = createWritterBlockFIMDIRF(vo);
            // The order of these arguments is the order of the blocks in the output file.
            this.apendToSomeFile(file, vo.getAnoBase(), blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDREC, blocoBPFDEC, blocoPSE, blocoFIMDIRF);
        } catch (IOException | ExceptionService ex) {
            // Both exception types end up here, so callers see a single ExceptionService whose
            // message is, for example, the RESPO text about the missing CPF.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * Writes the DIRF header to a new temporary file in the default temp directory and returns it;
     * the caller owns the file and deletes it after concatenation.
     */
    private File createWritterBlockDIRF(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_dirf", ".txt");
        PrintWriter p = new PrintWriter(f);
        this.writterBlocoDIRF(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Same pattern for the FIMDirf closing record.
     */
    private File createWritterBlockFIMDIRF(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_fimdirf", ".txt");
        PrintWriter p = new PrintWriter(f);
        this.writterBlocoFIMDIRF(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Like the other block writers, but on an IOException from the RESPO checks it closes the
     * writer and deletes its own file before rethrowing, so no partial file is handed back.
     */
    private File createWritterBlockRESPO(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_respo", ".txt");
        PrintWriter p = new PrintWriter(f);
        try {
            this.writterBlocoRESPO(p, vo);
            p.flush();
        } catch (IOException ex) {
            p.close();
            f.delete();
            throw ex;
        }
        p.close();
        return f;
    }

    /**
     * Same pattern for the declaring-company record.
     */
    private File createWritterBlockDECPJ(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_decpj", ".txt");
        PrintWriter p = new PrintWriter(f);
        this.writterBlocoDECPJ(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Same pattern for the fixed IDREC record.
     */
    private File createWritterBlockIDREC(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_idrec", ".txt");
        PrintWriter p = new PrintWriter(f);
        this.writterBlocoIDREC(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Computes the worker list first, filling each worker's events, then writes one BPFDEC group
     * per listed worker.
     */
    private File createWritterBlockBPFDEC(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_bpfdec", ".txt");
        PrintWriter p = new PrintWriter(f);
        List<BlocoBPFDEC> colaboradores = this.findMovimentacaoColaborades(vo);
        this.writterBlocoBPFDEC(p, vo, colaboradores);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Loads operators with their holders, then writes the PSE block; an empty result leaves an
     * empty temporary file, which adds nothing to the output.
     */
    private File createWritterBlockPSE(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_pse", ".txt");
        PrintWriter p = new PrintWriter(f);
        List<BlocoPSE> planosSaude = this.findMovimentacoesPlanosSaude(vo);
        this.writterBlocoPSE(p, vo, planosSaude);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Header record: the fixed "Dirf" tag, reference year, calendar year, correction flag with
     * receipt number, and a fixed layout literal.
     */
    private void writterBlocoDIRF(PrintWriter p, ArquivoDirf vo) {
        p.append("Dirf");
        // The reference year is the one after the base year; both years go through the fixed-width
        // formatter with 4 integer digits.
        p.append(this.separator + this.getFormatedNumero(vo.getAnoBase() + 1, 0, 4)); // ANO DE REFERENCIA
        p.append(this.separator + this.getFormatedNumero(vo.getAnoBase(), 0, 4)); // ANO CALENDARIO
        // tipoEscrituracao 0 writes "N" and an empty receipt field; any other value writes "S" and
        // nrRecibo cut to 12 characters.
        if (vo.getTipoEscrituracao() == (short) 0) {
            p.append(this.separator + "N");
            p.append(this.separator); // Numero do recibo, apenas para retificadora
        } else {
            p.append(this.separator + "S");
            p.append(this.separator + this.getFormatedString(vo.getNrRecibo(), 12)); // Numero do recibo, apenas para retificadora
        }
        // Fixed layout literal, written unchanged in every file.
        p.append(this.separator + "T17BS45");

        p.append(this.separator + endOfRegister);
    }

    /**
     * Closing record; it carries no data from vo.
     */
    private void writterBlocoFIMDIRF(PrintWriter p, ArquivoDirf vo) {
        p.append("FIMDirf");
        p.append(this.separator + endOfRegister);
    }

    /**
     * Responsible-person record. It throws IOException with a user-facing message when the CPF or
     * the phone is missing, and gerarArquivoDirf turns that into an ExceptionService.
     */
    private void writterBlocoRESPO(PrintWriter p, ArquivoDirf vo) throws IOException {
        Pessoa responsavel = vo.getResponsavelArquivo();
        p.append("RESPO");
        // The responsible person's CPF is read from the complemento cnpj field; null or empty
        // stops the run with the CPF message.
        if ((responsavel.getComplemento().getCnpj() != null) && (!responsavel.getComplemento().getCnpj().isEmpty())) {
            // The cleaned value is parsed with Long.valueOf, so anything that is still not a
            // number raises NumberFormatException, which is neither an IOException nor an
            // ExceptionService and passes every handler above.
            p.append(this.separator + this.getFormatedNumero(Long.valueOf(this.getClearString(responsavel.getComplemento().getCnpj())), 0, 11));
            p.append(this.separator + this.getFormatedString(responsavel.getNome(), 60));
            // The phone goes through the same cleaning; a null or empty result stops the run with
            // the phone message.
            String aux = this.getClearString(responsavel.getComplemento().getFone1());
            if ((aux != null) && (!aux.isEmpty())) {
                // The first two characters are the area code and the rest is the local number, so
                // a cleaned "1134567890" gives "11" and "34567890". Fewer than two characters
                // makes substring throw, and exactly two leaves an empty local part that parseLong
                // rejects.
                p.append(this.separator + aux.substring(0, 2)); //Extrai O DD
                // The local number is written with its own digits, without padding. For example,
                // 34567890 stays 34567890.
                p.append(this.separator + this.getFormatedTelefone(Long.valueOf(Long.parseLong(aux.substring(2, aux.trim().length()))), 1, 9));
                p.append(this.separator); //Fax
                p.append(this.separator); //ramal
                // Only the first registered e-mail is written, cut to 50 characters; without
                // e-mails the field stays empty.
                if ((responsavel.getComplemento().getEmails() != null) && (!responsavel.getComplemento().getEmails().isEmpty())) {
                    String email = ((EmailPessoa) responsavel.getComplemento().getEmails().get(0)).getEmail();
                    p.append(this.separator + this.getFormatedString(email, 50));
                } else {
                    p.append(this.separator); //E-mail
                }
            } else {
                throw new IOException("Primeiro, informe o telefone com o DDD do responsavel.");
            }
        } else {
            throw new IOException("Primeiro, informe o CPF do responsavel.");
        }

        p.append(this.separator + endOfRegister);
    }

    /**
     * Declaring-company record: CNPJ, name, nature, responsible CPF and a row of yes/no
     * indicators, most fixed to "N", ending with the optional event date.
     */
    private void writterBlocoDECPJ(PrintWriter p, ArquivoDirf vo) {
        EmpresaRh empresaRH = vo.getEmpresaRh();
        Empresa empresa = empresaRH.getEmpresa();

        p.append("DECPJ");
        // Company CNPJ as a number with 14 integer digits; the name that follows is cut to 150
        // characters.
        p.append(this.separator + this.getFormatedNumero(Long.valueOf(this.getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append(this.separator + this.getFormatedString(empresa.getPessoa().getNome(), 150));
        // naturezaDeclarante as a single digit.
        p.append(this.separator + this.getFormatedNumero(vo.getNaturezaDeclarante(), 0, 1));
        // This CPF comes from getResponsavelEmpresa, not from the RESPO responsible person, and
        // goes through the same Long parsing as in RESPO.
        p.append(this.separator + this.getFormatedNumero(Long.valueOf(this.getClearString(vo.getResponsavelEmpresa().getComplemento().getCnpj())), 0, 11));
        // getSimOrNao gives "S" only for 1; a null indicator fails when it is unboxed.
        p.append(this.separator + this.getSimOrNao(vo.getIndicadorSocioOstensivo()));
        p.append(this.separator + "N"); //Incorporação
        p.append(this.separator + "N");//Falecimento
        p.append(this.separator + "N");//Liquidação Extrajudicial
        p.append(this.separator + this.getSimOrNao(vo.getIndicadorPlanoSaude()));
        p.append(this.separator + "N");//Inst. Financeira - LC 105/2001
        p.append(this.separator + "N");//Fundo de Investidores no exterior
        p.append(this.separator + this.getSimOrNao(vo.getIndicadorDeclaracao()));

        // The event date is written as yyyyMMdd only when indicadorDeclaracao is 1, the same case
        // that wrote "S" just above; otherwise the field is empty.
        if (vo.getIndicadorDeclaracao() == (short) 1) {
            p.append(this.separator + this.getFormatedDate(vo.getDataEvento()));
        } else {
            p.append(this.separator);
        }

        p.append(this.separator + endOfRegister);
    }

    /**
     * Fixed receipt record; the code literal is the same for every company and year.
     */
    private void writterBlocoIDREC(PrintWriter p, ArquivoDirf vo) {
        p.append("IDREC");
        p.append(this.separator + "0561");
        p.append(this.separator + endOfRegister);
    }

    /**
     * One BPFDEC header per worker, followed by that worker's value lines. getColaboradores
     * already dropped workers with no events, so each header has at least one line under it.
     */
    private void writterBlocoBPFDEC(PrintWriter p, ArquivoDirf vo, List<BlocoBPFDEC> colaboradores) {
        for (BlocoBPFDEC b : colaboradores) {
            p.append("BPFDEC");
            // CPF as a number with 11 integer digits; the name that follows is cut to 60
            // characters.
            p.append(this.separator + this.getFormatedNumero(Long.valueOf(this.getClearString(b.getCpf())), 0, 11)); //CPF
            p.append(this.separator + this.getFormatedString(b.getNome(), 60)); // Nome
            // Declaration-type field left empty; the two indicators after it are fixed "N".
            p.append(this.separator); //Tipo de dcl
            p.append(this.separator + "N"); //Indica ocupacao de faixa de fronteira
            p.append(this.separator + "N"); //Pagamentos efetuados a sociedade cooperativa
            p.append(this.separator + endOfRegister);
            this.writterBlocoValoresMensais(b, p);
        }
    }

    /**
     * Writes one line per event of the worker, in the order getValoresMensais added them: RTIRF
     * first, then the types from dirfDados, then RTPO and RTDP. Each line starts with the event
     * code cut to 5 characters, with no separator before it.
     */
    private void writterBlocoValoresMensais(BlocoBPFDEC b, PrintWriter p) {
        if (b.getEventos() != null) {
            for (TipoEventoBlocoBPFDEC t : b.getEventos()) {

                // RTPA lines get all twelve months plus the 13th value in this branch; the check
                // further down then adds nothing more for RTPA.
                if (t.getTipoEvento().equals("RTPA")) {
                    this.getDadosBeneficiarioPensao(b.getCpf(), p);
                    p.append(this.getFormatedString(t.getTipoEvento(), 5));
                    p.append(this.separator + this.getFormatedNumero(t.getValorJaneiro(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorFevereiro(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorMarco(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorAbril(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorMaio(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorJunho(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorJulho(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorAgosto(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorSetembro(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorOutubro(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorNovembro(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorDezembro(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorDecimoTerceiro(), 2));
                } else {
                    p.append(this.getFormatedString(t.getTipoEvento(), 5));
                }

                // Three layouts: RIO and RIL96 get a single yearly total, RTPA was completed
                // above, and every other code gets twelve monthly values and a 13th field.
                if (t.getTipoEvento().equals("RIO") || t.getTipoEvento().equals("RIL96") || t.getTipoEvento().equals("RTPA")) {
                    if (!t.getTipoEvento().equals("RTPA")) {
                        // Sum of the 13 values rounded to two decimals; for RIL96 with 1000.00 in
                        // January and 500.50 as 13th, the line is "RIL96|150050|" before the line
                        // ending.
                        Double valorTotal = this.getValorTotalLinha(t);
                        p.append(this.separator + this.getFormatedNumero(valorTotal, 2));
                        // RIO also gets a fixed description, cut to 60 characters, in a field of
                        // its own.
                        if (t.getTipoEvento().equals("RIO")) {
                            p.append(this.separator);
                            p.append(this.getFormatedString("Salario Familia e ou outros nada informados acima", 60));
                        }
                    }
                } else {
                    p.append(this.separator + this.getFormatedNumero(t.getValorJaneiro(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorFevereiro(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorMarco(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorAbril(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorMaio(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorJunho(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorJulho(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorAgosto(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorSetembro(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorOutubro(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorNovembro(), 2));
                    p.append(this.separator + this.getFormatedNumero(t.getValorDezembro(), 2));
                    // For these three codes the 13th field is written empty; getValoresMensais
                    // never fills their 13th value either.
                    if (t.getTipoEvento().equals("RIDAC") || t.getTipoEvento().equals("RIIRP") || t.getTipoEvento().equals("RIAP")) {
                        p.append(this.separator);
                    } else {
                        p.append(this.separator + this.getFormatedNumero(t.getValorDecimoTerceiro(), 2));
                    }
                }

                p.append(this.separator + endOfRegister);
            }
        }
    }

    /**
     * Writes nothing, not even the PSE header, when no operator was found; otherwise one PSE
     * header, then for each operator an OPSE record followed by its TPSE holders and their DTPSE
     * dependents.
     */
    private void writterBlocoPSE(PrintWriter p, ArquivoDirf vo, List<BlocoPSE> planosSaude) {

        if ((planosSaude == null) || planosSaude.isEmpty()) {
            return;
        }

        p.append("PSE");
        p.append(this.separator + endOfRegister);

        for (BlocoPSE b : planosSaude) {
            p.append("OPSE");
            // Operator CNPJ as 14 integer digits, name cut to 150 characters, ANS code cut to 6.
            p.append(this.separator + this.getFormatedNumero(Long.valueOf(this.getClearString(b.getCnpj())), 0, 14));
            p.append(this.separator + this.getFormatedString(b.getNomeEmpresarial(), 150));
            p.append(this.separator + this.getFormatedString(b.getCodigoANS(), 6));
            p.append(this.separator + endOfRegister);
            // Holders are written right after their own operator, so the nesting in the file is
            // given only by the order of the records.
            this.writterBlocoTPSE(b.getTitularesPlano(), p, vo);
        }

    }

    /**
     * One TPSE record per holder with the yearly amount paid, each followed at once by that
     * holder's dependents.
     */
    private void writterBlocoTPSE(List<BlocoTPSE> titularesPlano, PrintWriter p, ArquivoDirf vo) {
        for (BlocoTPSE b : titularesPlano) {
            p.append("TPSE");
            p.append(this.separator + this.getFormatedNumero(Long.valueOf(this.getClearString(b.getCpfTitular())), 0, 11));
            p.append(this.separator + this.getFormatedString(b.getNomeTitular(), 60));
            p.append(this.separator + this.getFormatedNumero(b.getValorPagoAno(), 2));
            p.append(this.separator + endOfRegister);
            // Dependents are found by the holder's CPF and the year; the evento argument is passed
            // on but does not enter the query.
            this.createWritterBlockDTPSE(b.getEvento(), b.getCpfTitular(), vo, p);
        }
    }

    /**
     * Formats with exactly numCasasDecimais fraction digits and strips both commas and periods, so
     * the output is digits only whatever symbols the locale uses: 1234.5 with 2 decimals gives
     * "1,234.50" or "1.234,50" and then "123450". A negative value keeps its minus sign, e.g.
     * -12.3 gives "-1230".
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais) {
        variableDecimal.setMaximumFractionDigits(numCasasDecimais);
        variableDecimal.setMinimumFractionDigits(numCasasDecimais);
        String st = variableDecimal.format(numero);
        st = st.replaceAll("\\,", "");
        st = st.replaceAll("\\.", "");
        return st;
    }

    /**
     * Builds the text from the number's own toString, passed through ToolString.refina, the same
     * call getClearString uses.
     */
    public String getFormatedTelefone(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(numero.toString());
    }

    /**
     * Fixed-width variant used for years, CPF, CNPJ and single-digit fields;
     * ContatoFormatUtil.formataNumero does the formatting and the result passes through
     * ToolString.refina.
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
    }

    /**
     * Year, month and day digits with no separators, used for the event date and the dependents'
     * birth dates.
     */
    public String getFormatedDate(Date data) {
        return DateUtil.dateToStr(data, "yyyyMMdd");
    }

    /**
     * Null becomes an empty field. The text is cleaned first and cut afterwards, so the limit
     * applies to the cleaned text; shorter text is returned unpadded, and a 70-character name with
     * limit 60 keeps its first 60 characters.
     */
    public String getFormatedString(String nome, int numeroCasas) {
        if (nome == null) {
            return "";
        }
        nome = ContatoFormatUtil.clearStringXml(nome);
        if (!(nome.length() > numeroCasas)) {
            return nome;
        }
        return nome.substring(0, numeroCasas);
    }

    /**
     * Every CPF and CNPJ passes through this before Long.valueOf, so its result must be numeric at
     * those call sites.
     */
    private String getClearString(String st) {
        return ToolString.refina(st);
    }

    public String getTipoInscricao(String cpfCnpj) {
        cpfCnpj = this.getClearString(cpfCnpj);
        if (cpfCnpj.trim().length() == 11) {
            return "4";
        } else if (cpfCnpj.trim().length() == 14) {
            return "1";
        }
        return "3";
    }

    /**
     * Uses the year bounds stored by gerarArquivoDirf instead of rebuilding them from vo.
     */
    private List findMovimentacaoColaborades(ArquivoDirf vo) {
        List colaboradores = this.getColaboradores(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), anoBase);
        return colaboradores;
    }

    /**
     * For each preloaded worker, fills its events through getValoresMensais and keeps only the
     * workers whose event list ends up non-empty, in dirfDados order.
     */
    private List getColaboradores(Date dataInicial, Date dataFinal, Empresa empresa, Long anoBase) {
        List toRet = new ArrayList();
        List<DirfValoresIRRFPer> remu = dirfDados.getValoresIRRF();
        int cont = 1 ;
        for (BlocoBPFDEC colab : dirfDados.getColaboradores()) {
            System.out.println("\n CONT: "+cont+" NOME: "+colab.getNome()+"\tCPF: "+colab.getCpf());
            this.getValoresMensais(colab, anoBase, empresa, dataInicial, dataFinal, dirfDados.getTiposEventos(), remu);
            // An empty list here means either no positive amounts or a list cleared by the
            // threshold rule in getValoresMensais; either way the worker gets no BPFDEC record.
            if ((colab.getEventos() != null) && (!colab.getEventos().isEmpty())) {
                toRet.add(colab);
            }
            cont++ ;
        }
        return toRet;
    }

    /**
     * FileOutputStream replaces any previous content of file; each block is copied in argument
     * order, then the temporary files are deleted and the target is closed.
     */
    private void apendToSomeFile(File file, Long anoBase, File blocoDIRF, File blocoRESPO, File blocoDECPJ, File blocoIDREC, File blocoBPFDEC, File blocoPSE, File blocoFIMDIRF) throws FileNotFoundException, IOException {
        OutputStream out = new FileOutputStream(file);
        this.copy(blocoDIRF, out);
        this.copy(blocoRESPO, out);
        this.copy(blocoDECPJ, out);
        this.copy(blocoIDREC, out);
        this.copy(blocoBPFDEC, out);
        this.copy(blocoPSE, out);
        this.copy(blocoFIMDIRF, out);
        // Temporary files are deleted only after all seven copies have succeeded.
        blocoDIRF.delete();
        blocoRESPO.delete();
        blocoDECPJ.delete();
        blocoIDREC.delete();
        blocoBPFDEC.delete();
        blocoPSE.delete();
        blocoFIMDIRF.delete();
        out.close();
    }

    /**
     * Copies src into out in 1024-byte chunks; read returns -1 at end of file, which ends the
     * loop. out stays open for the next block and is closed by the caller.
     */
    void copy(File src, OutputStream out) throws IOException {
        InputStream in = new FileInputStream(src);

        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
    }

    /**
     * Builds the worker's event list. RTIRF comes first and may set valorIRRF. Each type in
     * tiposRem except RTIRF, RTPO and RTDP, which have their own builders, gets monthly sums for
     * this CPF and a 13th value, and is kept only if some value is positive. RTPO and RTDP are
     * appended after the loop. When the threshold rule ends the loop, the whole list is dropped
     * and the worker gets an empty list.
     */
    private void getValoresMensais(BlocoBPFDEC b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal, List<DifTipoEventosRemPeriodo> tiposRem, List<DirfValoresIRRFPer> rem) {
        List valores = new ArrayList();
        // Holds the RTRT yearly total once that type has been met; until then it stays 0.
        Double valorRTRT = 0D;
        Double valorIRRF = 0D;

        if (b.getCpf().equals("11111111111")) {
            System.out.println("");
        }

        // valorIRRF is set only when the RTIRF line has a positive value; otherwise it stays 0 and
        // the threshold rule below can apply.
        TipoEventoBlocoBPFDEC tt = this.getTipoEventoImpostoRenda(b);
        if (this.validarTipoEventoBlocoBPFDEC(tt)) {
            valores.add(tt);
            valorIRRF = this.totalTipoEventoBlocoBPFDEC(tt);
        }
        boolean continua = true;
        Double valor = 0D;
        for (DifTipoEventosRemPeriodo tpRem : tiposRem) {
            String codigo = tpRem.getTipoEventoDirf().getCodigo();
            if (codigo.equals("RTIRF") || codigo.equals("RTPO") || codigo.equals("RTDP")) {
                continue;
            }
            TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
            t.setTipoEvento(codigo);
            // Month keys are the Integer values from DateUtil.monthFromDate, which is why the int
            // literals in the lookups below, boxed to Integer, match them.
            HashMap hash = this.getRemuneracoesColaboradorTotal(b, anoBase, empresa, tpRem.getTipoEventoDirf(), tpRem.getBasesTrib(), tpRem.getValoresIndenizatorios(), tpRem.getOutrasBases());
            if (hash.get(1) != null) {
                valor = (Double) hash.get(1);
                // Math.abs turns a net negative month into a positive amount, e.g. -150.00 becomes
                // 150.00; months without rows keep the default value of the new
                // TipoEventoBlocoBPFDEC.
                t.setValorJaneiro(Math.abs(valor));
            }
            if (hash.get(2) != null) {
                valor = (Double) hash.get(2);
                t.setValorFevereiro(Math.abs(valor));
            }
            if (hash.get(3) != null) {
                valor = (Double) hash.get(3);
                t.setValorMarco(Math.abs(valor));
            }
            if (hash.get(4) != null) {
                valor = (Double) hash.get(4);
                t.setValorAbril(Math.abs(valor));
            }
            if (hash.get(5) != null) {
                valor = (Double) hash.get(5);
                t.setValorMaio(Math.abs(valor));
            }
            if (hash.get(6) != null) {
                valor = (Double) hash.get(6);
                t.setValorJunho(Math.abs(valor));
            }
            if (hash.get(7) != null) {
                valor = (Double) hash.get(7);
                t.setValorJulho(Math.abs(valor));
            }
            if (hash.get(8) != null) {
                valor = (Double) hash.get(8);
                t.setValorAgosto(Math.abs(valor));
            }
            if (hash.get(9) != null) {
                valor = (Double) hash.get(9);
                t.setValorSetembro(Math.abs(valor));
            }
            if (hash.get(10) != null) {
                valor = (Double) hash.get(10);
                t.setValorOutubro(Math.abs(valor));
            }
            if (hash.get(11) != null) {
                valor = (Double) hash.get(11);
                t.setValorNovembro(Math.abs(valor));
            }
            if (hash.get(12) != null) {
                valor = (Double) hash.get(12);
                t.setValorDezembro(Math.abs(valor));
            }

            Double valorDecTerceiro = 0D;
            // For RIDAC, RIIRP and RIAP the 13th is not looked up; for other codes it is the
            // absolute sum of the worker's 13th-salary rows for this type.
            if (!codigo.equals("RIDAC") && !codigo.equals("RIIRP") && !codigo.equals("RIAP")) {
                valorDecTerceiro = this.getRemuneracoes13SalarioFinal(b, tpRem.getTipoEventoDirf());
                Double valorAux = Math.abs(valorDecTerceiro);
                t.setValorDecimoTerceiro(valorAux);
            }

            if (this.validarTipoEventoBlocoBPFDEC(t)) {
                valores.add(t);
            }
            Double valorAVerificar = 0D;
            // Only the RTRT iteration sets a threshold. For other types valorAVerificar stays 0,
            // and RTRT totals are sums of absolute values and never below 0, so the check below
            // can only stop the loop on the RTRT iteration.
            if (t.getTipoEvento().equals("RTRT")) {
                valorRTRT = this.totalTipoEventoBlocoBPFDEC(t);
                // Autonomous types use valorVincEmpregaticioNAO and all others
                // valorVincEmpregaticioSIM; a null threshold fails when the comparison below
                // unboxes it.
                if (b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO.getValue()) || b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue())) {
                    valorAVerificar = valorVincEmpregaticioNAO;
                } else {
                    valorAVerificar = valorVincEmpregaticioSIM;
                }
            }
            // With no withheld tax and a threshold of 30000.00, an RTRT total of 20000.00 stops
            // the loop and empties the list; a total of 35000.00, or any positive valorIRRF, lets
            // it go on.
            if ((valorIRRF <= 0D) && (valorRTRT < valorAVerificar)) {
                continua = false;
                break;
            }
        }

        // RTPO and RTDP are added even after the loop has stopped, but are then dropped with the
        // rest because continua is false.
        TipoEventoBlocoBPFDEC t = this.getTipoEventoPrevidenciaSocial(b, anoBase, empresa);
        if (this.validarTipoEventoBlocoBPFDEC(t)) {
            valores.add(t);
        }

        t = this.getTipoEventoDependentes(b, anoBase, empresa);
        if (this.validarTipoEventoBlocoBPFDEC(t)) {
            valores.add(t);
        }

        if (continua) {
            b.setEventos(valores);
        } else {
            b.setEventos(new ArrayList());
        }

    }

    /**
     * First day of the given date's month, keeping its time of day; null gives null.
     */
    public Date getInitialDate(Date data) {
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            g.set(Calendar.DAY_OF_MONTH, 1);
            return g.getTime();
        }
        return null;

    }

    /**
     * Last day of the month through getActualMaximum, so February gives 28 or 29 depending on the
     * year; null gives null.
     */
    public Date getFinalDate(Date data) {
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            g.set(Calendar.DAY_OF_MONTH, g.getActualMaximum(Calendar.DAY_OF_MONTH));
            return g.getTime();
        }
        return null;
    }

    /**
     * Groups the worker's rows for one DIRF type by payment month and sums them: two January
     * payments of 1000.00 and 200.00 give key 1 with 1200.00. Months without payments get no key.
     */
    private HashMap getRemuneracoesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf, List<DirfRemuneracoesPeriodo> basesTrib, List<DirfRemuneracoesPeriodo> valoresIndenizatorios, List<DirfRemuneracoesPeriodo> outrasBases) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        List<DirfRemuneracoesPeriodo> ret = this.getRemuneracoesPorPeriodos(b.getCpf(), tipoEventoDirf, basesTrib, valoresIndenizatorios, outrasBases);
        HashMap newHash = new HashMap();
        for (DirfRemuneracoesPeriodo aux : ret) {
            Date dataPagamento = aux.getDataPagamento();
            Double valor = aux.getValor();
            int mes = DateUtil.monthFromDate(dataPagamento);
            if (newHash.get(mes) != null) {
                Double valorAnt = (Double) newHash.get(mes);
                newHash.put(mes, valorAnt + valor);
            } else {
                newHash.put(mes, valor);
            }
        }
        return newHash;
    }

    /**
     * Chooses the source list by code: RTRT reads the taxable bases, RIIRP the indemnity values,
     * every other code the remaining bases; rows match the worker through Objects.equals on CPF,
     * so null CPFs do not throw.
     */
    private List<DirfRemuneracoesPeriodo> getRemuneracoesPorPeriodos(String cpf, TipoEventoDirf tipoEventoDirf, List<DirfRemuneracoesPeriodo> basesTrib, List<DirfRemuneracoesPeriodo> valoresIndenizatorios, List<DirfRemuneracoesPeriodo> outrasBases) {
        if (tipoEventoDirf.getCodigo().equals("RTRT")) {
            return basesTrib.stream().filter(i -> Objects.equals(i.getCpf(), cpf)).collect(Collectors.toList());
        } else if (tipoEventoDirf.getCodigo().equals("RIIRP")) {
            return valoresIndenizatorios.stream().filter(i -> Objects.equals(i.getCpf(), cpf)).collect(Collectors.toList());
        } else {
            return outrasBases.stream().filter(i -> Objects.equals(i.getCpf(), cpf)).collect(Collectors.toList());
        }
    }

    /**
     * Only an indicator equal to 1 gives "S"; 0 or any other value gives "N", and null throws when
     * unboxed.
     */
    private String getSimOrNao(Short indicador) {
        if (indicador == (short) 1) {
            return "S";
        }
        return "N";
    }

    /**
     * Selects operators and their holders for the base year from one of two sources, chosen by the
     * EmpresaRh flag.
     */
    private List findMovimentacoesPlanosSaude(ArquivoDirf vo) {
        Long anoBase = vo.getAnoBase();
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        // The rateio flag comes from the EmpresaRh on vo. 0 selects health plans from payroll items;
        // any other value selects them from the rateio registers.
        if (vo.getEmpresaRh().getBuscarPlanoSaudePorRateio().equals((short) 0)) {
            List tipoEventos = this.getTipoEventosDirfPlanosSaude();
            List planos = this.getPlanosSaude(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), tipoEventos);
            return planos;
        } else {
            List planos = new ArrayList();
            List tipoEventos = this.getTipoEventosDirfPlanosSaudePorRateio();
            planos = this.getPlanosSaudePorRateio(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), tipoEventos);
            return planos;
        }

    }

    /**
     * All mappings to the PSE code, with no filter on the dependent flag; the result is handed to
     * getPlanosSaudePorRateio.
     */
    private List getTipoEventosDirfPlanosSaudePorRateio() {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " from DeParaTipoEventoDirf d where  d.tipoEventoDirf.codigo = :planoSaude";
        Query q = s.createQuery(hql);
        q.setString("planoSaude", "PSE");
        return q.list();
    }

    /**
     * Mappings to the PSE code that are not dependent events (eventoDependentePSE 0);
     * getPlanosSaude only checks that this list is non-null, since its query applies the same two
     * conditions itself.
     */
    private List getTipoEventosDirfPlanosSaude() {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " from DeParaTipoEventoDirf d where d.eventoDependentePSE = 0 and d.tipoEventoDirf.codigo = :planoSaude";
        Query q = s.createQuery(hql);
        q.setString("planoSaude", "PSE");
        return q.list();
    }

    /**
     * Payroll source. The query sums item values per operator, worker, event type and payment
     * month over all companies of the group and the whole year, limited to events mapped to PSE
     * that are not dependent events. A first pass creates one operator per distinct CNPJ in order
     * of first appearance; a second pass adds each positive row to its holder under that operator,
     * only for workers with withheld tax in the year.
     */
    private List getPlanosSaude(Date dataInicial, Date dataFinal, Empresa empresa, List tipoEventos) {

        List convenios = new ArrayList();
        if (tipoEventos != null) {
            Session s = CoreBdUtil.getInstance().getSession();
            String hql = " select "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome as NOME_CONVENIO, "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj as CNPJ_CONVENIO, "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS as CODIGO_CONVENIO, "
                    + " sum(i.valor) as VALOR_EVENTO, "
                    + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR, "
                    + " i.movimentoFolha.colaborador.pessoa.nome as NOME_COLABORADOR, "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                    + " extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento)  as MES"
                    + " from ItemMovimentoFolha i "
                    + " where "
                    + " 	i.movimentoFolha.aberturaPeriodo.dataPagamento              >= :dataInicial "
                    + " and i.movimentoFolha.aberturaPeriodo.dataPagamento              <= :dataFinal "
                    + " and i.movimentoFolha.empresa.empresaDados.grupoEmpresa           = :grupoEmpresa "
                    + " and exists "
                    + " (select dePara.identificador "
                    + "         from DeParaTipoEventoDirf dePara "
                    + "         where "
                    + "         dePara.evento.identificador = i.eventoColaborador.tipoCalculoEvento.evento "
                    + "         and "
                    + "         dePara.tipoEventoDirf.codigo = :codigoPlanoSaude "
                    + "         and "
                    + "         dePara.eventoDependentePSE = 0) "
                    + " group by "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome, i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj, i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS, "
                    + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj,  i.movimentoFolha.colaborador.pessoa.nome, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento)  "
                    + " order by i.movimentoFolha.colaborador.pessoa.complemento.cnpj ";

            Query q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            // Bound to the company's group, so workers of every company in the group are included.
            q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
            q.setString("codigoPlanoSaude", "PSE");
            // Rows come back as maps keyed by the aliases, which is why the values below are read
            // with get("CNPJ_CONVENIO") and similar keys.
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List lista = q.list();
            boolean achou = false;

            // achou is reset after each row, so each row is compared with the operators found so
            // far and only a new CNPJ adds a BlocoPSE.
            for (Object obj : lista) {
                HashMap hashTitular = (HashMap) obj;
                for (Object ob : convenios) {
                    BlocoPSE convenio = (BlocoPSE) ob;
                    if (convenio.getCnpj().equals(hashTitular.get("CNPJ_CONVENIO"))) {
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    BlocoPSE b = new BlocoPSE();
                    b.setCnpj((String) hashTitular.get("CNPJ_CONVENIO"));
                    b.setNomeEmpresarial((String) hashTitular.get("NOME_CONVENIO"));
                    b.setCodigoANS((String) hashTitular.get("CODIGO_CONVENIO"));
                    convenios.add(b);
                }
                achou = false;
            }

            List aux = new ArrayList();

            if ((lista != null) && (lista != null)) {
                for (Object ob : lista) {
                    HashMap hashTitular = (HashMap) ob;
                    // Rows of the same worker under one operator are added into a single holder
                    // entry, whose value is the sum of those rows.
                    Double valor = (Double) hashTitular.get("VALOR_EVENTO");
                    // The sign is dropped, so every row adds to the holder's total whatever its
                    // sign: rows of -120.00 and 130.00 give 250.00.
                    valor = Math.abs(valor);

                    if (valor > 0D) {
                        String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                        String nome = (String) hashTitular.get("NOME_COLABORADOR");
                        String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");
                        // getValorIrrf runs one query per row; workers without withheld tax in the
                        // year are left out of the block entirely.
                        if (this.getValorIrrf(cpf, dataInicial, dataFinal)) {
                            for (Object obj : convenios) {
                                BlocoPSE blocoPSE = (BlocoPSE) obj;
                                if (blocoPSE.getCnpj().equals(cnpjConvenio)) {
                                    BlocoTPSE t = null;
                                    // Looks for this CPF among the operator's own holders, so a
                                    // worker under two operators gets one holder record under
                                    // each.
                                    for (Object tit : blocoPSE.getTitularesPlano()) {
                                        if (Objects.equals(cpf, ((BlocoTPSE) tit).getCpfTitular())) {
                                            t = (BlocoTPSE) tit;
                                            break;
                                        }
                                    }
                                    if (t == null) {
                                        t = new BlocoTPSE();
                                        t.setCpfTitular(cpf);
                                        t.setNomeTitular(nome);
                                        t.setValorPagoAno(valor);
                                        blocoPSE.getTitularesPlano().add(t);
                                    } else {
                                        t.setValorPagoAno(t.getValorPagoAno() + valor);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return convenios;
    }

    /**
     * Sums each row's INSS into its payment month, and under the key "13SAL" sums the 13th-salary
     * INSS of all rows whatever their month: January rows of 100.00 and 50.00 with 13th values 0
     * and 80.00 give 1 → 150.00 and "13SAL" → 80.00. The map mixes Integer and String keys.
     */
    private HashMap getRemuneracoesPrevidenciaSocialColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        List<DirfValoresInssPer> h = this.getRemuneracoesPrevidenciaSocialPorPeriodos(b.getCpf());
        HashMap newHash = new HashMap();
        for (DirfValoresInssPer aux : h) {
            Date dataPagamento = aux.getDataPagamento();
            int mes = DateUtil.monthFromDate(dataPagamento);
            if (newHash.get(mes) == null) {
                newHash.put(mes, 0D);
            }
            Double valorAnt = (Double) newHash.get(mes);
            newHash.put(mes, valorAnt + aux.getValorInss());

            if (newHash.get("13SAL") == null) {
                newHash.put("13SAL", 0D);
            }
            valorAnt = (Double) newHash.get("13SAL");
            newHash.put("13SAL", valorAnt + aux.getValorInss13());
        }
        return newHash;
    }

    /**
     * For each month, the dependent count from the worker's rows; put overwrites, so when two rows
     * fall in one month the later one in the list wins instead of being added.
     */
    private HashMap getRemuneracoesDependentesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        List<DirfDependentes> dep = dirfDados.getDependentes().stream().filter(i -> Objects.equals(i.getCpf(), b.getCpf())).collect(Collectors.toList());
        HashMap newHash = new HashMap();
        for (DirfDependentes d : dep) {
            Date dataPagamento = d.getDataPagamento();
            Short valor = d.getNrDependentes();
            int mes = DateUtil.monthFromDate(dataPagamento);
            newHash.put(mes, valor.doubleValue());
        }
        return newHash;
    }

    /**
     * RTPO line from the INSS sums; unlike the types built in getValoresMensais, the values are
     * copied without Math.abs.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoPrevidenciaSocial(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTPO");
        HashMap hash = this.getRemuneracoesPrevidenciaSocialColaboradorTotal(b, anoBase, empresa);
        if (hash.get(1) != null) {
            t.setValorJaneiro((Double) hash.get(1));
        }
        if (hash.get(2) != null) {
            t.setValorFevereiro((Double) hash.get(2));
        }
        if (hash.get(3) != null) {
            t.setValorMarco((Double) hash.get(3));
        }
        if (hash.get(4) != null) {
            t.setValorAbril((Double) hash.get(4));
        }
        if (hash.get(5) != null) {
            t.setValorMaio((Double) hash.get(5));
        }
        if (hash.get(6) != null) {
            t.setValorJunho((Double) hash.get(6));
        }
        if (hash.get(7) != null) {
            t.setValorJulho((Double) hash.get(7));
        }
        if (hash.get(8) != null) {
            t.setValorAgosto((Double) hash.get(8));
        }
        if (hash.get(9) != null) {
            t.setValorSetembro((Double) hash.get(9));
        }
        if (hash.get(10) != null) {
            t.setValorOutubro((Double) hash.get(10));
        }
        if (hash.get(11) != null) {
            t.setValorNovembro((Double) hash.get(11));
        }
        if (hash.get(12) != null) {
            Double valorInss = (Double) hash.get(12);
            t.setValorDezembro(valorInss);
        }
        if (hash.get("13SAL") != null) {
            t.setValorDecimoTerceiro((Double) hash.get("13SAL"));
        }

        return t;
    }

    /**
     * RTDP line: each month's dependent count times 189.59, so 2 dependents give 379.18; months
     * without a count keep their default.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoDependentes(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTDP");
        HashMap hash = this.getRemuneracoesDependentesColaboradorTotal(b, anoBase, empresa);
        if (hash.get(1) != null) {
            t.setValorJaneiro((Double) hash.get(1) * 189.59);
        }
        if (hash.get(2) != null) {
            t.setValorFevereiro((Double) hash.get(2) * 189.59);
        }
        if (hash.get(3) != null) {
            t.setValorMarco((Double) hash.get(3) * 189.59);
        }
        if (hash.get(4) != null) {
            t.setValorAbril((Double) hash.get(4) * 189.59);
        }
        if (hash.get(5) != null) {
            t.setValorMaio((Double) hash.get(5) * 189.59);
        }
        if (hash.get(6) != null) {
            t.setValorJunho((Double) hash.get(6) * 189.59);
        }
        if (hash.get(7) != null) {
            t.setValorJulho((Double) hash.get(7) * 189.59);
        }
        if (hash.get(8) != null) {
            t.setValorAgosto((Double) hash.get(8) * 189.59);
        }
        if (hash.get(9) != null) {
            t.setValorSetembro((Double) hash.get(9) * 189.59);
        }
        if (hash.get(10) != null) {
            t.setValorOutubro((Double) hash.get(10) * 189.59);
        }
        if (hash.get(11) != null) {
            t.setValorNovembro((Double) hash.get(11) * 189.59);
        }
        if (hash.get(12) != null) {
            t.setValorDezembro((Double) hash.get(12) * 189.59);
            // The 13th value depends only on December's count; with no December row it keeps its
            // default.
            t.setValorDecimoTerceiro((Double) hash.get(12) * 189.59);
        }
        return t;
    }

    /**
     * RTIRF line: for each IRRF row of the worker, salary, vacation and termination tax are summed
     * into the row's month, so 100.00 + 20.00 + 0 in month 3 adds 120.00 to March; rows of the
     * same month accumulate.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoImpostoRenda(BlocoBPFDEC b) {
        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTIRF");
        List<DirfValoresIRRFPer> filter = dirfDados.getValoresIRRF().stream().filter(i -> Objects.equals(b.getCpf(), i.getCpf())).collect(Collectors.toList());
        for (DirfValoresIRRFPer rem : filter) {
            double tot = rem.getValorIRRF() + rem.getValorIRRFFerias() + rem.getValorIRRFRescisao();
            // A month outside 1 to 12 adds nothing to the monthly fields, yet its 13th-salary tax
            // is still added below.
            switch (rem.getMes()) {
                case 1:
                    t.setValorJaneiro(t.getValorJaneiro() + tot);
                    break;
                case 2:
                    t.setValorFevereiro(t.getValorFevereiro() + tot);
                    break;
                case 3:
                    t.setValorMarco(t.getValorMarco() + tot);
                    break;
                case 4:
                    t.setValorAbril(t.getValorAbril() + tot);
                    break;
                case 5:
                    t.setValorMaio(t.getValorMaio() + tot);
                    break;
                case 6:
                    t.setValorJunho(t.getValorJunho() + tot);
                    break;
                case 7:
                    t.setValorJulho(t.getValorJulho() + tot);
                    break;
                case 8:
                    t.setValorAgosto(t.getValorAgosto() + tot);
                    break;
                case 9:
                    t.setValorSetembro(t.getValorSetembro() + tot);
                    break;
                case 10:
                    t.setValorOutubro(t.getValorOutubro() + tot);
                    break;
                case 11:
                    t.setValorNovembro(t.getValorNovembro() + tot);
                    break;
                case 12:
                    t.setValorDezembro(t.getValorDezembro() + tot);
                    break;
                default:
            }

            t.setValorDecimoTerceiro(t.getValorDecimoTerceiro() + rem.getValorIRRF13());
        }
        return t;
    }

    /**
     * True when at least one of the 13 values is above zero; lines with only zero or negative
     * values are not kept and so never written.
     */
    private boolean validarTipoEventoBlocoBPFDEC(TipoEventoBlocoBPFDEC t) {
        if ((t.getValorJaneiro() > 0D) || (t.getValorFevereiro() > 0D) || (t.getValorMarco() > 0D) || (t.getValorAbril() > 0D) || (t.getValorMaio() > 0D) || (t.getValorJunho() > 0D)
                || (t.getValorJulho() > 0D) || (t.getValorAgosto() > 0D) || (t.getValorSetembro() > 0D) || (t.getValorOutubro() > 0D) || (t.getValorNovembro() > 0D)
                || (t.getValorDezembro() > 0D) || (t.getValorDecimoTerceiro() > 0D)) {
            return true;
        }
        return false;
    }

    /**
     * Unrounded sum of all 13 values, 13th included, used for the IRRF total and the RTRT
     * threshold test.
     */
    private Double totalTipoEventoBlocoBPFDEC(TipoEventoBlocoBPFDEC t) {
        return t.getValorJaneiro() + t.getValorFevereiro() + t.getValorMarco() + t.getValorAbril() + t.getValorMaio() + t.getValorJunho() + t.getValorJulho() + t.getValorAgosto() + t.getValorSetembro() + +t.getValorOutubro() + +t.getValorNovembro() + t.getValorDezembro() + t.getValorDecimoTerceiro();
    }

    private TabelaIRRF findTabelaIRRF(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " from TabelaIRRF t  where t.dataInicial >= :dataInicial and t.dataFinal <= :dataFinal";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setMaxResults(1);
        return (TabelaIRRF) q.uniqueResult();
    }

    /**
     * Writes DTPSE records for the holder only when the query found at least one dependent.
     */
    private void createWritterBlockDTPSE(Evento evento, String cpfTitular, ArquivoDirf vo, PrintWriter p) {
        List<BlocoDTPSE> dependentes = this.findDependentesPlanoSaude(evento, cpfTitular, vo);
        if (!dependentes.isEmpty()) {
            this.writterBlocoDTPSE(p, dependentes);
        }
    }

    /**
     * Dependents of one holder for the base year from the rateio registers, one row per dependent
     * with its plan values summed; the left joins keep dependents that have no kinship type. Rows
     * are ordered by birth date, then CPF, and the holder is matched on the exact CPF string held
     * by BlocoTPSE.
     */
    private List<BlocoDTPSE> findDependentesPlanoSaude(Evento evento, String cpfTitular, ArquivoDirf vo) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valorPlanoDependente) as VALOR, i.dependente.dataNascimnento as DATA_NASCIMENTO, i.dependente.cpf as CPF, i.dependente.nome as NOME, d.codigo as DEPENDENCIA "
                + " from ItemCadastroDependentePlanoSaude i left join i.dependente.tipoParentesco t left join t.dependenciaTipoParentesco d "
                + " where "
                + " i.itemCadastroRateio.colaborador.pessoa.complemento.cnpj = :cpfTitular "
                + " and i.itemCadastroRateio.rateioPlanoSaude.rateioValoresDirf.periodoApuracao between :dataInicial and :dataFinal"
                + " group by i.dependente.dataNascimnento, i.dependente.cpf, i.dependente.nome, d.codigo "
                + " order by  i.dependente.dataNascimnento, i.dependente.cpf ";

        Query q = s.createQuery(hql);
        // The year bounds are rebuilt from vo here and cover the same range as the stored
        // dataInicial and dataFinal.
        q.setDate("dataInicial", DateUtil.strToDate("01/01/" + vo.getAnoBase()));
        q.setDate("dataFinal", DateUtil.strToDate("31/12/" + vo.getAnoBase()));
        q.setString("cpfTitular", cpfTitular);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List lista = q.list();
        List<BlocoDTPSE> dependentes = new ArrayList<>();
        if (lista != null) {
            for (Object o : lista) {
                HashMap h = (HashMap) o;
                BlocoDTPSE b = new BlocoDTPSE();
                b.setDataNascimento((Date) h.get("DATA_NASCIMENTO"));
                b.setNome((String) h.get("NOME"));
                // DEPENDENCIA is null for a dependent with no kinship dependency code.
                // writterBlocoDTPSE then writes 04.
                b.setRelacaoDependencia((String) h.get("DEPENDENCIA"));
                b.setValor((Double) h.get("VALOR"));
                b.setCpfDependente((String) h.get("CPF"));
                dependentes.add(b);
            }
        }
        return dependentes;
    }

    /**
     * One DTPSE record per dependent: CPF cut to 11 characters as text rather than through the
     * numeric formatter, birth date, name cut to 60, two-character relation code and the summed
     * value with two decimals.
     */
    private void writterBlocoDTPSE(PrintWriter p, List<BlocoDTPSE> dependentes) {
        for (BlocoDTPSE b : dependentes) {
            p.append("DTPSE");
            p.append(this.separator + this.getFormatedString(b.getCpfDependente(), 11));
            p.append(this.separator + this.getFormatedDate(b.getDataNascimento()));
            p.append(this.separator + this.getFormatedString(b.getNome(), 60));
            if (b.getRelacaoDependencia() != null) {
                p.append(this.separator + this.getFormatedString(b.getRelacaoDependencia(), 2));
            } else {
                p.append(this.separator + this.getFormatedString("04", 2));
            }
            p.append(this.separator + this.getFormatedNumero(b.getValor(), 2));
            p.append(this.separator + endOfRegister);
        }
    }

    /**
     * Loads all kinship types and stops at the first one without a dependency entry; a null or
     * empty list passes. Since a run only goes on when every kinship type has that entry, a null
     * DEPENDENCIA in the dependents query comes from a dependent without a kinship type or from an
     * entry with no code.
     */
    private void isValidTipoParentesco() throws ExceptionService {
        List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoParentescoDAO());
        if ((lista != null) && (!lista.isEmpty())) {
            for (Object o : lista) {
                TipoParentesco t = (TipoParentesco) o;
                if (t.getDependenciaTipoParentesco() == null) {
                    throw new ExceptionService("Primeiro revise os cadastros de Tipo Parentesco!");
                }
            }
        }
    }

    /**
     * Sum of the 13 values rounded to two decimals with ContatoFormatUtil.arrredondarNumero; it
     * becomes the single total of RIO and RIL96 lines.
     */
    private Double getValorTotalLinha(TipoEventoBlocoBPFDEC t) {
        Double ret = t.getValorJaneiro() + t.getValorFevereiro() + t.getValorMarco() + t.getValorAbril() + t.getValorMaio() + t.getValorJunho() + t.getValorJulho()
                + t.getValorAgosto() + t.getValorSetembro() + t.getValorOutubro() + t.getValorNovembro() + t.getValorDezembro() + t.getValorDecimoTerceiro();
        return ContatoFormatUtil.arrredondarNumero(ret, 2);
    }

    /**
     * True when the worker's summed 13th, vacation and salary tax over payroll movements is above
     * zero. Only periods whose start and end both fall inside the range count, and the worker is
     * matched on the CPF held in the complemento cnpj field; coalesce makes the sum 0 when no
     * movement matches, which gives false.
     */
    private boolean getValorIrrf(String cpf, Date dataInicio, Date dataFinal) {
        String hql
                = " select coalesce(sum(mov.vrIrrf13Sal + mov.vrIrrfFerias + mov.vrIrrfSalario ),0) from MovimentoFolha mov "
                + " where "
                + " mov.aberturaPeriodo.dataInicio >= :dataInicio "
                + " and "
                + " mov.aberturaPeriodo.dataFinal <= :dataFinal "
                + " and "
                + " mov.colaborador.pessoa.complemento.cnpj = :cnpj ";

        Double valorIrrf = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicio", dataInicio).setDate("dataFinal", dataFinal).setString("cnpj", cpf).uniqueResult();
        if (valorIrrf <= 0D) {
            return false;
        }

        return true;

    }

    private void getDadosBeneficiarioPensao(String cpf, PrintWriter p) {
    }

    /**
     * Rateio source. The query returns titular plan values per operator, worker, event type and
     * month for the group and year. A first pass creates operators by CNPJ as getPlanosSaude does;
     * a second pass nets the rows per worker and operator; a third pass adds one holder per
     * non-zero net total. There is no withheld-tax check on this path.
     */
    private List getPlanosSaudePorRateio(Date dataInicial, Date dataFinal, Empresa empresa, List tipoEventos) {
        List convenios = new ArrayList();

        String hql
                = " select "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome as NOME_CONVENIO, "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj as CNPJ_CONVENIO, "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS as CODIGO_CONVENIO, "
                + " i.valorPlanoSaudeTitular as VALOR_EVENTO, "
                + " i.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR, "
                + " i.colaborador.pessoa.nome as NOME_COLABORADOR, "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.tipoEvento as TIPO_EVENTO, "
                + " extract(month from i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao)  as MES "
                + " from ItemCadastroRateioValorPlanoSaude i "
                + " where "
                + " i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao between :dataInicial and :dataFinal "
                + " and "
                + " i.colaborador.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by  "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome ,  "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj , "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS , "
                + " i.valorPlanoSaudeTitular ,  "
                + " i.colaborador.pessoa.complemento.cnpj , "
                + " i.colaborador.pessoa.nome,\n"
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.tipoEvento , extract(month from i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao)  "
                + " order by i.colaborador.pessoa.complemento.cnpj";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        // Bound to the company's group, so rateio items of every company in the group are
        // included.
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        boolean achou = false;

        for (Object obj : lista) {
            HashMap hashTitular = (HashMap) obj;
            for (Object ob : convenios) {
                BlocoPSE convenio = (BlocoPSE) ob;
                if (convenio.getCnpj().equals(hashTitular.get("CNPJ_CONVENIO"))) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                BlocoPSE b = new BlocoPSE();
                b.setCnpj((String) hashTitular.get("CNPJ_CONVENIO"));
                b.setNomeEmpresarial((String) hashTitular.get("NOME_CONVENIO"));
                b.setCodigoANS((String) hashTitular.get("CODIGO_CONVENIO"));
                convenios.add(b);
            }
            achou = false;
        }

        // One map per worker and operator pair, holding names, codes and the running VALOR_TOTAL.
        List aux = new ArrayList();

        if (lista != null) {
            achou = false;
            Double provento = 0D;
            Double desconto = 0D;
            for (Object ob : lista) {
                HashMap hashTitular = (HashMap) ob;
                Double valor = (Double) hashTitular.get("VALOR_EVENTO");
                String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");
                // Rows with a value of zero or less are skipped: achou is set so that no new entry
                // is made for them.
                if (valor > 0D) {
                    for (Object objj : aux) {
                        HashMap hashRetorno = (HashMap) objj;
                        String cpfAux = (String) hashRetorno.get("CPF_COLABORADOR");
                        String cnpjConvenioAux = (String) hashRetorno.get("CNPJ_CONVENIO");
                        if (cpfAux.equals(cpf) && cnpjConvenio.equals(cnpjConvenioAux)) {
                            Short tipoEvento = (Short) hashTitular.get("TIPO_EVENTO");
                            // A provento adds to the running total and any other event type
                            // subtracts, so a provento of 300.00 and a discount of 50.00 for the
                            // same pair give 250.00.
                            if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                                provento = (Double) hashTitular.get("VALOR_EVENTO");
                                Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
                                hashRetorno.put("VALOR_TOTAL", valorAnt + provento);

                            } else {
                                desconto = (Double) hashTitular.get("VALOR_EVENTO");
                                Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
                                hashRetorno.put("VALOR_TOTAL", valorAnt - desconto);
                            }
                            achou = true;
                        }
                    }
                } else {
                    achou = true;
                }

                // First row of a pair: creates its entry at 0 and applies the same sign rule as
                // above.
                if (!achou) {
                    HashMap hashRetorno = new HashMap();
                    hashRetorno.put("NOME_CONVENIO", hashTitular.get("NOME_CONVENIO"));
                    hashRetorno.put("CNPJ_CONVENIO", hashTitular.get("CNPJ_CONVENIO"));
                    hashRetorno.put("CODIGO_CONVENIO", hashTitular.get("CODIGO_CONVENIO"));
                    hashRetorno.put("CPF_COLABORADOR", hashTitular.get("CPF_COLABORADOR"));
                    hashRetorno.put("NOME_COLABORADOR", hashTitular.get("NOME_COLABORADOR"));
                    hashRetorno.put("VALOR_TOTAL", 0D);
                    Short tipoEvento = (Short) hashTitular.get("TIPO_EVENTO");
                    if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                        provento = (Double) hashTitular.get("VALOR_EVENTO");
                        Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
                        hashRetorno.put("VALOR_TOTAL", valorAnt + provento);

                    } else {
                        desconto = (Double) hashTitular.get("VALOR_EVENTO");
                        Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
                        hashRetorno.put("VALOR_TOTAL", valorAnt - desconto);
                    }
                    aux.add(hashRetorno);
                }

                // Reset per row, so each row is matched against aux afresh.
                achou = false;
            }
        }

        if (lista != null) {
            for (Object ob : aux) {
                HashMap hashTitular = (HashMap) ob;
                Double valor = (Double) hashTitular.get("VALOR_TOTAL");
                // The sign of the net total is dropped, so a net of -40.00 is written as 40.00,
                // while a net of zero adds no holder.
                valor = Math.abs(valor);

                if (valor > 0D) {
                    String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                    String nome = (String) hashTitular.get("NOME_COLABORADOR");
                    String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");
                    // Each net total adds a new holder; pairs are unique in aux, so a worker
                    // appears at most once per operator.
                    for (Object obj : convenios) {
                        BlocoPSE blocoPSE = (BlocoPSE) obj;
                        if (blocoPSE.getCnpj().equals(cnpjConvenio)) {
                            BlocoTPSE t = new BlocoTPSE();
                            t.setCpfTitular(cpf);
                            t.setNomeTitular(nome);
                            t.setValorPagoAno(valor);
                            blocoPSE.getTitularesPlano().add(t);
                        }
                    }
                }
            }

        }
        return convenios;
    }

    /**
     * Finds the dirfDados entry for this DIRF type and sums its 13th-salary values for the worker;
     * no rows give 0. The only caller, getValoresMensais, passes a type taken from this same list,
     * so the get below finds it.
     */
    private Double getRemuneracoes13SalarioFinal(BlocoBPFDEC b, TipoEventoDirf tipoEventoDirf) {
        Optional<DifTipoEventosRemPeriodo> aux = dirfDados.getTiposEventos().stream().filter(i -> Objects.equals(i.getTipoEventoDirf(), tipoEventoDirf)).findFirst();
        DifTipoEventosRemPeriodo ret = aux.get();
        return ret.getValores13().stream().filter(j -> Objects.equals(b.getCpf(), j.getCpf())).mapToDouble(i -> i.getValor()).sum();
    }

    /**
     * The worker's INSS rows from the preloaded data, matched on CPF with Objects.equals.
     */
    private List<DirfValoresInssPer> getRemuneracoesPrevidenciaSocialPorPeriodos(String cpf) {
        return this.dirfDados.getValoresINSS().stream().filter(i -> Objects.equals(cpf, i.getCpf())).collect(Collectors.toList());
    }

}
