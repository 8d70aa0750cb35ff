/*
 * Builds the yearly DIRF text file for one company's HR setup from payroll, health-plan and
 * invoice data, as pipe-separated records that each end in CRLF. gerarArquivoDirf loads the year's
 * payroll lists into dirfDados once and checks the kinship setup. It then writes each record block
 * to its own temporary file, choosing the set of blocks by beneficiary type: individuals,
 * legal-entity invoices, or both. The apendToSome* methods copy those blocks in a fixed order into
 * the target file and delete the temporaries; failure paths delete whatever was already produced.
 * Each person's monthly amounts are folded from the preloaded lists into TipoEventoBlocoBPFDEC
 * lines, one per event code, while health-plan and dependent data come from direct Hibernate
 * queries. The formatting helpers use the formatter, year and date fields that gerarArquivoDirf
 * sets, so the writers only work once that method has started.
 */
package mentor.service.impl.dirf.util.versao2022;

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
import java.util.Collections;
import java.util.Comparator;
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
import mentor.service.impl.dirf.util.model.BlocoBPJDec;
import mentor.service.impl.dirf.util.model.BlocoDTPSE;
import mentor.service.impl.dirf.util.model.BlocoPSE;
import mentor.service.impl.dirf.util.model.BlocoTPSE;
import mentor.service.impl.dirf.util.model.TipoEventoBlocoBPFDEC;
import mentor.service.impl.dirf.util.model.TipoEventoBlocoBPJDEC;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Instances keep the state of one gerarArquivoDirf run (year, period, thresholds, loaded data,
 * formatter), so overlapping runs on the same instance would overwrite each other's fields.
 */
public class ArquivoDirfWritter2022 {

    /**
     * Records the caught exception in gerarArquivoDirf before it is rewrapped, because the
     * rethrown ExceptionService carries only the message.
     */
    TLogger logger = TLogger.get(this.getClass());

    /**
     * Written before every field and again before each record terminator, so every record ends
     * with a trailing pipe followed by CRLF.
     */
    private char separator = '|';
    /**
     * The CRLF line end is appended explicitly to every record, whatever the platform, because
     * PrintWriter.append adds no line breaks of its own.
     */
    private String endOfRegister = "\r\n";

    /**
     * Shared formatter for the two-argument getFormatedNumero. It is created only in
     * gerarArquivoDirf, and each call resets its fraction digits, so a setting lasts only until
     * the next call.
     */
    private DecimalFormat variableDecimal;
    /**
     * Annual taxable-income thresholds taken from the ArquivoDirf. getValoresMensais compares a
     * person's RTRT total with the SIM value for bonded collaborators and with the NAO value for
     * autonomous ones.
     */
    private Double valorVincEmpregaticioSIM;
    private Double valorVincEmpregaticioNAO;
    /**
     * Declared base year. The header writes it together with the following year, and the period
     * dates below are built from it.
     */
    private Long anoBase;

    /**
     * First and last day of anoBase, shared with the ArquivoDirfConsultas invoice queries and with
     * getColaboradores.
     */
    private Date dataInicial;
    private Date dataFinal;

    /**
     * Year's payroll data, loaded once per run: collaborators, IRRF, INSS, dependents and per-code
     * remuneration lists. Later steps filter all of these in memory by CPF and collaborator type.
     */
    private DirfDados dirfDados;

    /**
     * Entry point that writes the complete file for vo into file. The formatter, thresholds, dates
     * and dirfDados are set first because every block writer reads them. Each block goes to a temp
     * file so the target is opened only after every block has been produced. IOException and
     * ExceptionService are both logged and rethrown as an ExceptionService that keeps only the
     * message.
     */
    public void gerarArquivoDirf(ArquivoDirf vo, File file) throws ExceptionService {

        // A minimum of one integer digit keeps the leading zero for values below one, so 0.5 with
        // two decimals formats as 0,50 or 0.50 and becomes 050 once the separators are stripped.
        variableDecimal = new DecimalFormat();
        variableDecimal.setMinimumIntegerDigits(1);
        valorVincEmpregaticioNAO = vo.getValorVincEmpregaticioNAO();
        valorVincEmpregaticioSIM = vo.getValorVincEmpregaticioSIM();
        anoBase = vo.getAnoBase();

        // The day/month/year strings give the inclusive bounds of the base year; anoBase 2022
        // gives 01/01/2022 and 31/12/2022.
        dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        // Loads every payroll list for the company once; the per-person work below filters these
        // lists instead of querying for each collaborator.
        dirfDados = new ArquivoDirfConsultas(dataInicial, dataFinal, vo.getEmpresaRh()).getDados();

        try {
            // Verifica se todos os tipos de parentesco tem preenchidas as informacoes necessarias.
            isValidTipoParentesco();
            // These stay null unless non-bonded collaborators exist, and the append and cleanup
            // methods test for null before using them.
            File blocoIDRECSemVinculo = null;
            File blocoBPFDECSemVinculo = null;
            // The header, responsible and declarant blocks are common to every beneficiary type,
            // so they are produced before the branch.
            File blocoDIRF = createWritterBlockDIRF(vo);
            File blocoRESPO;
            // RESPO fails when the responsible person's CPF or phone is missing. The header temp
            // file already exists at that point, so it is deleted before the exception is
            // rethrown.
            try {
                blocoRESPO = createWritterBlockRESPO(vo);
            } catch (IOException ex) {
                blocoDIRF.delete();
                throw ex;
            }
            File blocoDECPJ = createWritterBlockDECPJ(vo);

            // tipoBeneficiario 0 writes only individual recipients, 1 writes only legal-entity
            // invoices, and any other value writes both groups.
            if (vo.getTipoBeneficiario().equals((short) 0)) {
                // Each IDREC header takes the receipt code passed in, and in the final file it is
                // followed by the beneficiary block it introduces.
                File blocoIDREC = createWritterBlockIDRECEmpregado(vo, "0561");
                File blocoBPFDEC = createWritterBlockBPFDECEmpregado(vo);
                // The non-bonded pair is produced only when at least one loaded collaborator has a
                // type other than employee, minor apprentice or partner-director.
                if (existeSemVinculo()) {
                    blocoIDRECSemVinculo = createWritterBlockIDRECSemVinculo("0588");
                    blocoBPFDECSemVinculo = createWritterBlockBPFDECSemVinculo(vo);
                }
                File blocoPSE = createWritterBlockPSE(vo);
                File blocoFIMDIRF = createWritterBlockFIMDIRF(vo);

                // The last two arguments are null, so apendToSomeFile skips its optional
                // profit-sharing pair.
                apendToSomeFile(file, vo.getAnoBase(), blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDREC, blocoBPFDEC,
                        blocoPSE, blocoFIMDIRF, blocoIDRECSemVinculo, blocoBPFDECSemVinculo, null, null);

            } else if (vo.getTipoBeneficiario().equals((short) 1)) {
                // Two invoice groups, each under its own IDREC: one from getNotasFiscaislei10833
                // and one from getNotasFiscaisIRRF. The Lei10833 block is null when there are no
                // such invoices and is then left out of the file.
                File blocoIDRECLei10833 = createWritterBlockIDRECEmpregado(vo, "1708");
                File BlocoPJDECLei10833 = createWritterBlocoPJDecLei10833(vo);
                File blocoIDREC = createWritterBlockIDRECEmpregado(vo, "5952");
                File BlocoPJDEC = createWritterBlocoPJDec(vo);
                // With no IRRF invoices the declaration has nothing to report, so every temp file
                // made so far is removed. apagarTemporarios skips the Lei10833 block when it is
                // null.
                if (BlocoPJDEC == null) {
                    apagarTemporarios(blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDRECLei10833, BlocoPJDECLei10833, blocoIDREC);
                    throw new ExceptionService("Não existem notas a serem enviadas para Dirf ");
                }
                File blocoFIMDIRF = createWritterBlockFIMDIRF(vo);

                // Arguments are matched by position: the 1708 IDREC and the Lei10833 block fill
                // the blocoIDREC and BlocoPJDEC parameters, and the 5952 pair fills
                // blocoIDELei10833 and blocoNotasLei10833. Both non-bonded slots are null here.
                apendToSomeFileSomenteJuridica(file, vo.getAnoBase(), blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDRECLei10833,
                        BlocoPJDECLei10833, blocoFIMDIRF, blocoIDRECSemVinculo, blocoBPFDECSemVinculo,
                        blocoIDREC, BlocoPJDEC);

            } else {
                // Combined case: the individual blocks are built exactly as in the first branch,
                // and the IRRF invoice pair is added after the health-plan block.
                File blocoIDREC = createWritterBlockIDRECEmpregado(vo, "0561");
                File blocoBPFDEC = createWritterBlockBPFDECEmpregado(vo);
                if (existeSemVinculo()) {
                    blocoIDRECSemVinculo = createWritterBlockIDRECSemVinculo("0588");
                    blocoBPFDECSemVinculo = createWritterBlockBPFDECSemVinculo(vo);
                }
                File blocoPSE = createWritterBlockPSE(vo);

                File blocoIDRECPJ = createWritterBlockIDRECEmpregado(vo, "5952");
                File BlocoPJDEC = createWritterBlocoPJDec(vo);
                // Here too, having no IRRF invoices aborts the whole file even though the
                // individual blocks were already produced. Every temp file made so far is deleted,
                // including the non-bonded pair, which may be null.
                if (BlocoPJDEC == null) {
                    apagarTemporarios(blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDREC, blocoBPFDEC,
                            blocoIDRECSemVinculo, blocoBPFDECSemVinculo, blocoPSE, blocoIDRECPJ);
                    throw new ExceptionService("Não existem notas a serem enviadas para Dirf ");
                }

                File blocoFIMDIRF = createWritterBlockFIMDIRF(vo);

                apendToSomeFileAmbasPessoas(file, vo.getAnoBase(), blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDREC, blocoBPFDEC,
                        blocoPSE, blocoFIMDIRF, blocoIDRECSemVinculo, blocoBPFDECSemVinculo, blocoIDRECPJ, BlocoPJDEC);

            }

        } catch (IOException | ExceptionService ex) {
            // Only the message survives in the rethrown ExceptionService, so the caught
            // exception's stack trace is kept only in this log entry.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }

    }

    /**
     * Every createWritterBlock* method follows the same pattern: a new temp file, a writer that
     * fills it, then flush and close, so the bytes are on disk before copy reads them back.
     */
    private File createWritterBlockDIRF(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_dirf", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBlocoDIRF(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Trailer record that closes the file; every append method copies it last.
     */
    private File createWritterBlockFIMDIRF(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_fimdirf", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBlocoFIMDIRF(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Unlike the other creators, this one closes and deletes its temp file when the writer rejects
     * missing responsible data, so no partial file is left behind.
     */
    private File createWritterBlockRESPO(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_respo", ".txt");
        PrintWriter p = new PrintWriter(f);
        try {
            writterBlocoRESPO(p, vo);
        } catch (IOException ex) {
            p.close();
            f.delete();
            throw ex;
        }
        p.flush();
        p.close();
        return f;
    }

    private File createWritterBlockDECPJ(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_decpj", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBlocoDECPJ(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * The receipt code alone decides the record content, so this one creator serves every IDREC
     * header in the file.
     */
    private File createWritterBlockIDRECEmpregado(ArquivoDirf vo, String tipo) throws IOException {
        File f = File.createTempFile("rais_bloco_idrec", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBlocoIDREC(p, tipo);

        p.flush();
        p.close();
        return f;
    }

    /**
     * Recomputes each collaborator's events through findMovimentacaoColaborades before writing.
     * The list holds only collaborators left with at least one event, and writterBlocoBPFDEC then
     * keeps just the bonded types.
     */
    private File createWritterBlockBPFDECEmpregado(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_bpfdec", ".txt");
        PrintWriter p = new PrintWriter(f);

        List<BlocoBPFDEC> colaboradores = findMovimentacaoColaborades(vo);
        writterBlocoBPFDEC(p, vo, colaboradores);
        p.flush();
        p.close();
        return f;
    }

    /**
     * The block file is empty when no plan data qualifies; the append methods still copy it, which
     * adds nothing.
     */
    private File createWritterBlockPSE(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_pse", ".txt");
        PrintWriter p = new PrintWriter(f);

        List<BlocoPSE> planosSaude = findMovimentacoesPlanosSaude(vo);
        writterBlocoPSE(p, vo, planosSaude);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Header record: the layout year (base year plus one), the base year, a rectifying flag with
     * its receipt number, then a fixed literal. For anoBase 2022 the first two fields carry 2023
     * and 2022. tipoEscrituracao 0 writes N with an empty receipt field; any other value writes S
     * and at most 12 characters of nrRecibo.
     */
    private void writterBlocoDIRF(PrintWriter p, ArquivoDirf vo) {

        p.append("Dirf");
        p.append(separator + getFormatedNumero(Long.valueOf(vo.getAnoBase().longValue() + 1L), 0, 4)); //LAYOUT
        p.append(separator + getFormatedNumero(vo.getAnoBase(), 0, 4));

        if (vo.getTipoEscrituracao().shortValue() == 0) {
            p.append(separator + "N");
            p.append(separator);
        } else {
            p.append(separator + "S");
            p.append(separator + getFormatedString(vo.getNrRecibo(), 12));
        }
        p.append(separator + "ARNZRXP");
        p.append(separator + endOfRegister);
    }

    private void writterBlocoFIMDIRF(PrintWriter p, ArquivoDirf vo) {

        p.append("FIMDirf");
        p.append(separator + endOfRegister);
    }

    /**
     * Responsible-person record. The person's CPF is read from the complement's cnpj field and
     * written as an 11-digit number. The CPF and the main phone are required; when either is
     * missing an IOException is raised with a user-facing message, which createWritterBlockRESPO
     * and gerarArquivoDirf pass on.
     */
    private void writterBlocoRESPO(PrintWriter p, ArquivoDirf vo) throws IOException {
        Pessoa responsavel = vo.getResponsavelArquivo();

        p.append("RESPO");
        if ((responsavel.getComplemento().getCnpj() != null)
                && (!responsavel.getComplemento().getCnpj().isEmpty())) {
            // Long.valueOf needs the cleaned CPF to hold digits only; any other character makes it
            // throw NumberFormatException, which this method does not catch.
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(responsavel.getComplemento().getCnpj())), 0, 11));
            p.append(separator + getFormatedString(responsavel.getNome(), 60));
            String aux = getClearString(responsavel.getComplemento().getFone1());
            if ((aux != null)
                    && (!aux.isEmpty())) {
                // The cleaned phone is split after two characters: the first two are the area code
                // and the rest is the number, so 11987654321 gives 11 and 987654321. A cleaned
                // value shorter than two characters makes substring throw.
                p.append(separator + aux.substring(0, 2));
                p.append(separator + getFormatedTelefone(Long.valueOf(Long.parseLong(aux.substring(2, aux.trim().length()))), 1, 9));
                // Two empty fields sit between phone and e-mail so that the fields after them stay
                // in their layout positions.
                p.append(separator);
                p.append(separator);
                if ((responsavel.getComplemento().getEmails() != null)
                        && (!responsavel.getComplemento().getEmails().isEmpty())) {
                    // Only the person's first e-mail is written, cut to 50 characters; with no
                    // e-mails the field is left empty but still present.
                    String email = ((EmailPessoa) responsavel.getComplemento().getEmails().get(0)).getEmail();
                    p.append(separator + getFormatedString(email, 50));
                } else {
                    p.append(separator);
                }
                p.append(separator + endOfRegister);
            } else {
                throw new IOException("Primeiro, informe o telefone com o DDD do responsavel.");
            }
        } else {
            throw new IOException("Primeiro, informe o CPF do responsavel.");
        }
    }

    /**
     * Declarant record for the company: CNPJ as 14 digits, name up to 150 characters, declarant
     * nature as one digit and responsible CPF. A fixed run of S/N indicators follows, where only
     * the socio ostensivo, health-plan and declaração flags come from vo and the rest are always
     * N.
     */
    private void writterBlocoDECPJ(PrintWriter p, ArquivoDirf vo) {
        EmpresaRh empresaRH = vo.getEmpresaRh();
        Empresa empresa = empresaRH.getEmpresa();
        p.append("DECPJ");
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append(separator + getFormatedString(empresa.getPessoa().getNome(), 150));
        p.append(separator + getFormatedNumero(vo.getNaturezaDeclarante(), 0, 1));
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(vo.getResponsavelEmpresa().getComplemento().getCnpj())), 0, 11));
        p.append(separator + getSimOrNao(vo.getIndicadorSocioOstensivo()));
        p.append(separator + "N");  //-------LAYOUT
        p.append(separator + "N");  //-------LAYOUT
        p.append(separator + "N");  //-------LAYOUT
        p.append(separator + getSimOrNao(vo.getIndicadorPlanoSaude()));
        p.append(separator + "N");  //-------LAYOUT
        p.append(separator + "N");  //-------LAYOUT
        p.append(separator + getSimOrNao(vo.getIndicadorDeclaracao()));
        // An indicator of 1 also writes the event date as yyyyMMdd, so 15 March 2022 gives
        // 20220315. Any other value leaves the date field empty but keeps its separator.
        if (vo.getIndicadorDeclaracao().shortValue() == 1) {
            p.append(separator + getFormatedDate(vo.getDataEvento()));
        } else {
            p.append(separator);
        }
        p.append(separator + endOfRegister);
    }

    /**
     * A single IDREC record carrying the given receipt code; the beneficiary records that follow
     * belong to it until the next IDREC.
     */
    private void writterBlocoIDREC(PrintWriter p, String tipo) {
        p.append("IDREC");
        p.append(separator + tipo);
        p.append(separator + endOfRegister);
    }

    /**
     * Writes only bonded collaborators (partner-director, employee, minor apprentice);
     * writterBlocoBPFDECSemVinculo writes exactly the remaining types. Each person gets a BPFDEC
     * line with CPF, name, an empty field and two fixed N flags, followed by their value lines.
     */
    private void writterBlocoBPFDEC(PrintWriter p, ArquivoDirf vo, List<BlocoBPFDEC> colaboradores) {
        for (BlocoBPFDEC b : colaboradores) {
            if ((b.getTipoColaborador().equals(EnumConstTipoColaborador.SOCIO_DIRETOR.getValue()))
                    || (b.getTipoColaborador().equals(EnumConstTipoColaborador.EMPREGADO.getValue()))
                    || (b.getTipoColaborador().equals(EnumConstTipoColaborador.MENOR_APRENDIZ.getValue()))) {
                p.append("BPFDEC");
                p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpf())), 0, 11));
                p.append(separator + getFormatedString(b.getNome(), 60));
                p.append(separator);
                p.append(separator + "N");  //-------LAYOUT
                p.append(separator + "N");  //-------LAYOUT
                p.append(separator + endOfRegister);

                writterBlocoValoresMensais(b, p);
            }

        }
    }

    /**
     * Writes one line per event in b's list, each starting with the event code cut to 5
     * characters. RTPA writes twelve months plus the 13th. RIO and RIL96 write one annual total,
     * and RIO adds a fixed description. Every other code writes twelve months plus the 13th, with
     * the 13th left empty for RIDAC, RIIRP and RIAP. A null event list writes nothing.
     */
    private void writterBlocoValoresMensais(BlocoBPFDEC b, PrintWriter p) {
        if (b.getEventos() != null) {
            for (TipoEventoBlocoBPFDEC t : b.getEventos()) {
                if (t.getTipoEvento().equals("RTPA")) {
                    getDadosBeneficiarioPensao(b.getCpf(), p);
                    p.append(getFormatedString(t.getTipoEvento(), 5));
                    p.append(separator + getFormatedNumero(t.getValorJaneiro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorFevereiro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorMarco(), 2));
                    p.append(separator + getFormatedNumero(t.getValorAbril(), 2));
                    p.append(separator + getFormatedNumero(t.getValorMaio(), 2));
                    p.append(separator + getFormatedNumero(t.getValorJunho(), 2));
                    p.append(separator + getFormatedNumero(t.getValorJulho(), 2));
                    p.append(separator + getFormatedNumero(t.getValorAgosto(), 2));
                    p.append(separator + getFormatedNumero(t.getValorSetembro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorOutubro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorNovembro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorDezembro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorDecimoTerceiro(), 2));
                } else {
                    p.append(getFormatedString(t.getTipoEvento(), 5));
                }
                // RTPA has already written its values above. The inner test keeps it from writing
                // a second set, while its place in this branch keeps it out of the monthly branch.
                if (t.getTipoEvento().equals("RIO")
                        || t.getTipoEvento().equals("RIL96")
                        || t.getTipoEvento().equals("RTPA")) {

                    if (!t.getTipoEvento().equals("RTPA")) {
                        // Annual total of all thirteen values passed through
                        // ContatoFormatUtil.arrredondarNumero with two places, then written with
                        // implied decimals, so a total of 1500.25 is written as 150025.
                        Double valorTotal = getValorTotalLinha(t);
                        p.append(separator + getFormatedNumero(valorTotal, 2));
                        if (t.getTipoEvento().equals("RIO")) {
                            p.append(separator);
                            p.append(getFormatedString("Salario Familia e ou outros nada informados acima", 60));
                        }
                    }
                } else {
                    p.append(separator + getFormatedNumero(t.getValorJaneiro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorFevereiro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorMarco(), 2));
                    p.append(separator + getFormatedNumero(t.getValorAbril(), 2));
                    p.append(separator + getFormatedNumero(t.getValorMaio(), 2));
                    p.append(separator + getFormatedNumero(t.getValorJunho(), 2));
                    p.append(separator + getFormatedNumero(t.getValorJulho(), 2));
                    p.append(separator + getFormatedNumero(t.getValorAgosto(), 2));
                    p.append(separator + getFormatedNumero(t.getValorSetembro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorOutubro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorNovembro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorDezembro(), 2));
                    // These codes have no 13th-salary amount (getValoresMensais does not compute
                    // one for them either), and the empty field keeps the column count.
                    if (t.getTipoEvento().equals("RIDAC")
                            || t.getTipoEvento().equals("RIIRP")
                            || t.getTipoEvento().equals("RIAP")) {
                        p.append(separator); //Decimo Terceiro
                    } else {
                        p.append(separator + getFormatedNumero(t.getValorDecimoTerceiro(), 2)); // Decimo Terceiro
                    }
                }
                // Each event line ends like every other record, with a separator and CRLF.
                p.append(separator + endOfRegister);

            }
        }
    }

    /**
     * Health-plan section. Nothing is written when the list is null or empty. Otherwise a PSE
     * header is written, then for each operator an OPSE line (CNPJ as 14 digits, name up to 150
     * characters, ANS code up to 6) followed by its holders.
     */
    private void writterBlocoPSE(PrintWriter p, ArquivoDirf vo, List<BlocoPSE> planosSaude) {
        if ((planosSaude != null) && (!planosSaude.isEmpty())) {
            p.append("PSE");
            p.append(separator + endOfRegister);
            for (BlocoPSE b : planosSaude) {
                p.append("OPSE");
                p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCnpj())), 0, 14));
                p.append(separator + getFormatedString(b.getNomeEmpresarial(), 150));
                p.append(separator + getFormatedString(b.getCodigoANS(), 6));
                p.append(separator + endOfRegister);
                writterBlocoTPSE(b.getTitularesPlano(), p, vo);

            }
        }
    }

    /**
     * For each holder, a TPSE line with CPF, name and yearly amount, then that holder's dependents
     * looked up by CPF, so dependent lines come right after their holder.
     */
    private void writterBlocoTPSE(List<BlocoTPSE> titularesPlano, PrintWriter p, ArquivoDirf vo) {
        for (BlocoTPSE b : titularesPlano) {
            p.append("TPSE");
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpfTitular())), 0, 11));
            p.append(separator + getFormatedString(b.getNomeTitular(), 60));
            p.append(separator + getFormatedNumero(b.getValorPagoAno(), 2));
            p.append(separator + endOfRegister);
            createWritterBlockDTPSE(b.getEvento(), b.getCpfTitular(), vo, p); //TABELA DEPENDENTES

        }
    }

    /**
     * Formats with the shared DecimalFormat at exactly numCasasDecimais fraction digits, then
     * removes every comma and dot so the decimals are implied. 1234.5 with 2 gives 1.234,50 or
     * 1,234.50 depending on locale, and 123450 either way. Requires gerarArquivoDirf to have
     * created variableDecimal.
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
     * The two size arguments are ignored. The number is written with its own digits and then
     * refined.
     */
    public String getFormatedTelefone(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(numero.toString());
    }

    /**
     * Padding and decimal layout come from ContatoFormatUtil.formataNumero with the given decimal
     * and integer sizes, and the result is then passed through ToolString.refina.
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
    }

    /**
     * Compact date layout: 5 January 2022 becomes 20220105.
     */
    public String getFormatedDate(Date data) {
        return DateUtil.dateToStr(data, "yyyyMMdd");
    }

    /**
     * Null yields an empty field instead of failing. The length limit applies after XML cleaning,
     * so the cleaned text is what gets cut: ABCDEFG with a limit of 5 gives ABCDE.
     */
    public String getFormatedString(String nome, int numeroCasas) {
        if (nome == null) {
            return "";
        }
        nome = ContatoFormatUtil.clearStringXml(nome);
        if (nome.length() > numeroCasas) {
            return nome.substring(0, numeroCasas);
        }
        return nome;

    }

    /**
     * Its result is passed to Long.valueOf for CPF and CNPJ values, so there it must parse as a
     * number.
     */
    private String getClearString(String st) {
        return ToolString.refina(st);
    }

    /**
     * Classifies by cleaned length: 11 characters returns 4, 14 returns 1, and any other length
     * returns 3.
     */
    public String getTipoInscricao(String cpfCnpj) {
        cpfCnpj = getClearString(cpfCnpj);
        if (cpfCnpj.trim().length() == 11) {
            return "4";
        } else if (cpfCnpj.trim().length() == 14) {
            return "1";
        } else {
            return "3";
        }
    }

    /**
     * Passes on the run's stored dates and year. The returned list holds the same BlocoBPFDEC
     * objects as dirfDados, now carrying newly computed events.
     */
    private List findMovimentacaoColaborades(ArquivoDirf vo) {
        List colaboradores = getColaboradores(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), anoBase);
        return colaboradores;
    }

    /**
     * Computes events for every loaded collaborator and keeps those left with at least one.
     * getValoresMensais stores the events on each object, so calling this again recomputes and
     * replaces them. With no collaborators the result is an empty list.
     */
    private List getColaboradores(Date dataInicial, Date dataFinal, Empresa empresa, Long anoBase) {

        List toRet = new ArrayList();
        List<DirfValoresIRRFPer> remu = dirfDados.getValoresIRRF();
        int cont = 1;
        for (BlocoBPFDEC colab : dirfDados.getColaboradores()) {
            System.out.println("\n CONT: " + cont + " NOME: " + colab.getNome() + "\tCPF: " + colab.getCpf());
            if (colab.getCpf().equals("00011122233")) {
                System.out.println("");
            }
            getValoresMensais(colab, anoBase, empresa, dataInicial, dataFinal, dirfDados.getTiposEventos(), remu);

            if ((colab.getEventos() != null) && (!colab.getEventos().isEmpty())) {
                toRet.add(colab);
            }
            cont++;
        }
        return toRet;
    }

    /**
     * Copies the individual-only blocks in layout order: header, responsible, declarant, IDREC and
     * bonded BPFDEC, the optional non-bonded pair, health plans, the optional profit-sharing pair,
     * then the trailer. The temporaries are deleted after copying, and the target stream is closed
     * last.
     */
    private void apendToSomeFile(File file, Long anoBase, File blocoDIRF, File blocoRESPO, File blocoDECPJ, File blocoIDREC,
            File blocoBPFDEC, File blocoPSE, File blocoFIMDIRF, File blocoIDRECSemVinculo,
            File blocoBPFDECSemVinculo, File IDRecLucro, File blocoPartLucro) throws FileNotFoundException, IOException {

        OutputStream out = new FileOutputStream(file);

        copy(blocoDIRF, out);
        copy(blocoRESPO, out);
        copy(blocoDECPJ, out);
        copy(blocoIDREC, out);
        copy(blocoBPFDEC, out);
        // The pair is tested through its IDREC file only; gerarArquivoDirf creates both files
        // together, so the BPFDEC file is set whenever the IDREC file is.
        if (blocoIDRECSemVinculo != null) {
            copy(blocoIDRECSemVinculo, out);
            copy(blocoBPFDECSemVinculo, out);
        }
        copy(blocoPSE, out);

        if (blocoPartLucro != null) {
            copy(IDRecLucro, out);
            copy(blocoPartLucro, out);
        }
        copy(blocoFIMDIRF, out);

        blocoDIRF.delete();
        blocoRESPO.delete();
        blocoDECPJ.delete();
        blocoIDREC.delete();

        if (blocoIDRECSemVinculo != null) {
            blocoIDRECSemVinculo.delete();
            blocoBPFDECSemVinculo.delete();
        }
        blocoBPFDEC.delete();
        blocoPSE.delete();
        blocoFIMDIRF.delete();
        if (blocoPartLucro != null) {
            IDRecLucro.delete();
            blocoPartLucro.delete();
        }
        out.close();
    }

    /**
     * Streams src into out in 1024-byte chunks until read returns -1 at end of file. out is left
     * open so that the next block can follow directly.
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
     * Null entries are skipped, so callers can pass blocks that were never created.
     */
    private void apagarTemporarios(File... arquivos) {
        for (File f : arquivos) {
            if (f != null) {
                f.delete();
            }
        }
    }

    /**
     * Fills b's event list for the year in this order: the RTIRF line from IRRF data, one line per
     * remuneration type in tiposRem order, then RTPO from INSS data and RTDP from dependents. A
     * line is kept only when one of its values is positive. When no IRRF was withheld and the RTRT
     * total is below the applicable threshold, the loop stops and b gets an empty list, which
     * drops b from the declaration.
     */
    private void getValoresMensais(BlocoBPFDEC b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal, List<DifTipoEventosRemPeriodo> tiposRem, List<DirfValoresIRRFPer> rem) {

        List valores = new ArrayList();

        // Both start at zero, so a collaborator with no IRRF rows reaches the threshold test with
        // valorIRRF at 0.
        Double valorRTRT = 0.0;
        Double valorIRRF = 0.0;
        if (b.getCpf().equals("00011122233")) {
            System.out.println("");
        }
        // IRRF is computed first because its total decides later whether a low RTRT income
        // excludes the person.
        TipoEventoBlocoBPFDEC tt = getTipoEventoImpostoRenda(b);
        if (validarTipoEventoBlocoBPFDEC(tt)) {
            valores.add(tt);
            valorIRRF = totalTipoEventoBlocoBPFDEC(tt);
        }
        boolean continua = true;
        Double valor = 0.0;
        for (DifTipoEventosRemPeriodo tpRem : tiposRem) {
            String codigo = tpRem.getTipoEventoDirf().getCodigo();
            // Dedicated methods produce these three codes, so rows for them in tiposRem are
            // skipped here to avoid duplicate lines.
            if (codigo.equals("RTIRF") || codigo.equals("RTPO") || codigo.equals("RTDP")) {
                continue;
            }
            TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
            t.setTipoEvento(codigo);
            // Month sums for this code, keyed by month numbers 1 to 12. Months without payments
            // are absent from the map and keep the line's initial value.
            HashMap hash = getRemuneracoesColaboradorTotal(b, anoBase, empresa, tpRem.getTipoEventoDirf(),
                    tpRem.getBasesTrib(), tpRem.getValoresIndenizatorios(), tpRem.getOutrasBases());
            if (hash.get(1) != null) {
                valor = (Double) hash.get(1);
                // The absolute value is stored, so a month whose entries net to -300 is declared
                // as 300.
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

            Double valorDecTerceiro = 0.0;
            // RIDAC, RIIRP and RIAP get no 13th value, and the writer leaves that column empty for
            // them.
            if ((!codigo.equals("RIDAC"))
                    && (!codigo.equals("RIIRP"))
                    && (!codigo.equals("RIAP"))) {
                valorDecTerceiro = getRemuneracoes13SalarioFinal(b, tpRem.getTipoEventoDirf());
                Double valorAux = Math.abs(valorDecTerceiro);
                t.setValorDecimoTerceiro(valorAux);
            }

            if (validarTipoEventoBlocoBPFDEC(t)) {
                valores.add(t);
            }

            // The threshold is non-zero only on the RTRT iteration, so the test below can end the
            // loop only there. On other codes valorRTRT, which is never negative after abs, is
            // never below zero.
            Double valorAVerificar = 0.0;
            if (t.getTipoEvento().equals("RTRT")) {
                valorRTRT = totalTipoEventoBlocoBPFDEC(t);
                // Autonomous and freight-autonomous collaborators are compared with the NAO
                // threshold; everyone else is compared with the SIM threshold.
                if ((b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO.getValue()))
                        || (b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue()))) {
                    valorAVerificar = valorVincEmpregaticioNAO;
                } else {
                    valorAVerificar = valorVincEmpregaticioSIM;
                }
            }
            // Worked case: no IRRF, an RTRT total of 20000 and a threshold of 30000 give 20000 <
            // 30000, so continua becomes false and the remaining codes are not processed.
            if ((valorIRRF <= 0)
                    && (valorRTRT < valorAVerificar)) {
                continua = false;
                break;
            }
        }

        // RTPO and RTDP are still computed after an early stop, but they are discarded below when
        // continua is false.
        TipoEventoBlocoBPFDEC t = getTipoEventoPrevidenciaSocial(b, anoBase, empresa);
        if (validarTipoEventoBlocoBPFDEC(t)) {
            valores.add(t);
        }

        t = getTipoEventoDependentes(b, anoBase, empresa);
        if (validarTipoEventoBlocoBPFDEC(t)) {
            valores.add(t);
        }

        //Sem IRRF retido e com rendimento tributavel abaixo do valor minimo,
        //o colaborador fica sem eventos e nao e declarado
        if (continua) {
            b.setEventos(valores);
        } else {
            b.setEventos(new ArrayList());
        }

    }

    /**
     * Field 5 is Calendar.DAY_OF_MONTH, so this moves the date to the first day of its month and
     * keeps the time of day; 15 March becomes 1 March. Null in gives null out.
     */
    public Date getInitialDate(Date data) {

        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            g.set(5, 1);

            return g.getTime();
        }

        return null;
    }

    /**
     * Sets the day to the month's actual last day, which follows month length and leap years; 10
     * February 2024 becomes 29 February 2024. Null in gives null out.
     */
    public Date getFinalDate(Date data) {
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            g.set(5, g.getActualMaximum(5));

            return g.getTime();
        }

        return null;
    }

    /**
     * Selects this person's rows for the code through getRemuneracoesPorPeriodos and sums them by
     * payment month; two January rows of 1000 and 200 give key 1 with 1200. Values are summed with
     * their signs, and the caller applies abs.
     */
    private HashMap getRemuneracoesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf,
            List<DirfRemuneracoesPeriodo> basesTrib, List<DirfRemuneracoesPeriodo> valoresIndenizatorios, List<DirfRemuneracoesPeriodo> outrasBases) {

        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        if (b.getCpf().equals("00044455566")) {
            System.out.println("");
        }
        List<DirfRemuneracoesPeriodo> ret = getRemuneracoesPorPeriodos(b.getCpf(), tipoEventoDirf, basesTrib, valoresIndenizatorios, outrasBases, b.getTipoColaborador());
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
     * RTRT reads the taxable bases, RIIRP the indemnity values, and every other code the general
     * list. In each case a row must match both CPF and collaborator type, so a person registered
     * under two types is counted separately for each type.
     */
    private List<DirfRemuneracoesPeriodo> getRemuneracoesPorPeriodos(String cpf, TipoEventoDirf tipoEventoDirf, List<DirfRemuneracoesPeriodo> basesTrib,
            List<DirfRemuneracoesPeriodo> valoresIndenizatorios, List<DirfRemuneracoesPeriodo> outrasBases, Long tipoColaborador) {

        if (tipoEventoDirf.getCodigo().equals("RTRT")) {
            return basesTrib.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).collect(Collectors.toList());
        } else if (tipoEventoDirf.getCodigo().equals("RIIRP")) {
            return valoresIndenizatorios.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).collect(Collectors.toList());
        }

        return outrasBases.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).collect(Collectors.toList());
    }

    /**
     * Only 1 maps to S; 0 and any other value give N. A null indicator fails on unboxing.
     */
    private String getSimOrNao(Short indicador) {
        if (indicador.shortValue() == 1) {
            return "S";
        }
        return "N";
    }

    /**
     * EmpresaRh's buscarPlanoSaudePorRateio picks the source: 0 reads payroll items, and any other
     * value reads the apportionment records.
     */
    private List findMovimentacoesPlanosSaude(ArquivoDirf vo) {

        Long anoBase = vo.getAnoBase();
        List tipoEventos = null;
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        List planos = null;

        if (vo.getEmpresaRh().getBuscarPlanoSaudePorRateio().equals((short) 0)) {
            tipoEventos = getTipoEventosDirfPlanosSaude();
            planos = getPlanosSaude(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), tipoEventos);
        } else {
            planos = new ArrayList();
            tipoEventos = getTipoEventosDirfPlanosSaudePorRateio();
            planos = getPlanosSaudePorRateio(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), tipoEventos);

        }
        return planos;
    }

    /**
     * Every mapping to the PSE code, dependent ones included, for the apportionment path.
     */
    private List getTipoEventosDirfPlanosSaudePorRateio() {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " from DeParaTipoEventoDirf d where  d.tipoEventoDirf.codigo = :planoSaude";

        org.hibernate.Query q = s.createQuery(hql);
        q.setString("planoSaude", "PSE");
        return (List) q.list();
    }

    /**
     * Only holder mappings (eventoDependentePSE = 0) to the PSE code; a non-null result lets
     * getPlanosSaude run its query.
     */
    private List getTipoEventosDirfPlanosSaude() {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " from DeParaTipoEventoDirf d where d.eventoDependentePSE = 0 and d.tipoEventoDirf.codigo = :planoSaude";

        org.hibernate.Query q = s.createQuery(hql);
        q.setString("planoSaude", "PSE");
        return (List) q.list();
    }

    /**
     * Builds operators with their holders from payroll items. The query sums item values per
     * operator, holder, event type and payment month, within the company group and the year, for
     * events mapped to PSE for holders. Operators are collected first, one per CNPJ, and sorted.
     * Then each row with a non-zero value whose holder had IRRF withheld in the year is added to
     * its operator, and repeated holders are merged.
     */
    private List getPlanosSaude(Date dataInicial, Date dataFinal, Empresa empresa, List tipoEventos) {
        List convenios = new ArrayList();
        if (tipoEventos != null) {
            Session s = CoreBdUtil.getInstance().getSession();

            String hql = " select  i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome as NOME_CONVENIO, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj as CNPJ_CONVENIO, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS as CODIGO_CONVENIO, "
                    + "sum(i.valor) as VALOR_EVENTO, "
                    + "i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR, "
                    + "i.movimentoFolha.colaborador.pessoa.nome as NOME_COLABORADOR, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                    + "extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento)  as MES "
                    + "from ItemMovimentoFolha i "
                    + "where "
                    + "     i.movimentoFolha.aberturaPeriodo.dataPagamento     "
                    + "         >= :dataInicial "
                    + "and i.movimentoFolha.aberturaPeriodo.dataPagamento     "
                    + "         <= :dataFinal "
                    + "and i.movimentoFolha.empresa.empresaDados.grupoEmpresa "
                    + "         = :grupoEmpresa "
                    + "and exists (select dePara.identificador "
                    + "         from DeParaTipoEventoDirf dePara "
                    + "         where "
                    + "         dePara.evento.identificador = i.eventoColaborador.tipoCalculoEvento.evento "
                    + "         and "
                    + "         dePara.tipoEventoDirf.codigo = :codigoPlanoSaude "
                    + "         and "
                    + "         dePara.eventoDependentePSE = 0) "
                    + " group by "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS, "
                    + "i.movimentoFolha.colaborador.pessoa.complemento.cnpj,"
                    + " i.movimentoFolha.colaborador.pessoa.nome, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                    + "extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento) "
                    + " order by i.movimentoFolha.colaborador.pessoa.complemento.cnpj,"
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj ";

            org.hibernate.Query q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
            q.setString("codigoPlanoSaude", "PSE");
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

            List lista = q.list();

            // The first row seen for a CNPJ supplies the operator's name and ANS code; later rows
            // with the same CNPJ add no new operator.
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
            // Sorted by CNPJ string, which for digit strings of equal length matches numeric
            // order.
            convenios = getOrdenarConvenio(convenios);
            List aux = new ArrayList();
            if ((lista != null)
                    && (lista != null)) {
                for (Object ob : lista) {
                    HashMap hashTitular = (HashMap) ob;
                    Double valor = (Double) hashTitular.get("VALOR_EVENTO");
                    // abs makes discount-type rows count as positive amounts, so every non-zero
                    // row raises the holder's total.
                    valor = Math.abs(valor);
                    if (valor > 0) {
                        String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                        String nome = (String) hashTitular.get("NOME_COLABORADOR");
                        String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");

                        // Holders for whom getValorIrrf finds no IRRF withheld in the year are
                        // left out of the plan section.
                        if (getValorIrrf(cpf, dataInicial, dataFinal) == true) {
                            for (Object obj : convenios) {
                                BlocoPSE blocoPSE = (BlocoPSE) obj;
                                if (blocoPSE.getCnpj().equals(cnpjConvenio)) {
                                    // verificarExistencia adds the value to a holder already
                                    // present and returns true, so only a first sighting creates a
                                    // new TPSE; rows of 150 in January and February give one
                                    // holder with 300.
                                    if (verificarExistencia(blocoPSE.getTitularesPlano(), cpf, valor) == false) {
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
                }
            }

        }
        return convenios;
    }

    /**
     * Groups this person's INSS rows by payment month and totals all 13th-salary INSS separately
     * under the key 13SAL. Both start from zero, so several rows in one month add up.
     */
    private HashMap getRemuneracoesPrevidenciaSocialColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {

        List<DirfValoresInssPer> h = getRemuneracoesPrevidenciaSocialPorPeriodos(b.getCpf(), b.getTipoColaborador());
        HashMap newHash = new HashMap();
        for (DirfValoresInssPer aux : h) {

            Date dataPagamento = aux.getDataPagamento();

            int mes = DateUtil.monthFromDate(dataPagamento);
            if (newHash.get(mes) == null) {
                newHash.put(mes, 0d);
            }
            Double valorAnt = (Double) newHash.get(mes);
            newHash.put(mes, valorAnt + aux.getValorInss());

            if (newHash.get("13SAL") == null) {
                newHash.put("13SAL", 0d);

            }
            valorAnt = (Double) newHash.get("13SAL");
            newHash.put("13SAL", valorAnt + aux.getValorInss13());
        }
        return newHash;
    }

    /**
     * Dependent counts by payment month. When a month has several rows, the last one read replaces
     * the earlier ones instead of adding to them.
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
     * RTPO line built from the INSS totals above, without abs, so values keep the signs they were
     * stored with.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoPrevidenciaSocial(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTPO");
        HashMap hash = getRemuneracoesPrevidenciaSocialColaboradorTotal(b, anoBase, empresa);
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
     * RTDP line: each month's dependent count multiplied by the fixed 189.59, so 2 dependents in a
     * month give 379.18. December's count is also used for the 13th column.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoDependentes(BlocoBPFDEC b, Long anoBase, Empresa empresa) {

        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTDP");
        HashMap hash = getRemuneracoesDependentesColaboradorTotal(b, anoBase, empresa);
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
            t.setValorDecimoTerceiro((Double) hash.get(12) * 189.59);
        }
        return t;
    }

    /**
     * RTIRF line. For each matching row, salary, vacation and termination IRRF are added to the
     * row's month, and 13th-salary IRRF is added to the 13th column. A row whose month is outside
     * 1 to 12 still contributes its 13th amount.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoImpostoRenda(BlocoBPFDEC b) {
        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTIRF");

        List<DirfValoresIRRFPer> filter = dirfDados.getValoresIRRF().stream().filter(i -> Objects.equals(b.getCpf(), i.getCpf())
                && Objects.equals(b.getTipoColaborador(), i.getTipoColaborador())
        ).collect(Collectors.toList());

        for (DirfValoresIRRFPer rem : filter) {
            double tot = rem.getValorIRRF() + rem.getValorIRRFFerias() + rem.getValorIRRFRescisao();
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
            }
            t.setValorDecimoTerceiro(t.getValorDecimoTerceiro() + rem.getValorIRRF13());
        }

        return t;
    }

    /**
     * True when at least one of the thirteen values is strictly positive; lines holding only zeros
     * or negatives are not declared.
     */
    private boolean validarTipoEventoBlocoBPFDEC(TipoEventoBlocoBPFDEC t) {
        if ((t.getValorJaneiro() > 0)
                || (t.getValorFevereiro() > 0)
                || (t.getValorMarco() > 0)
                || (t.getValorAbril() > 0)
                || (t.getValorMaio() > 0)
                || (t.getValorJunho() > 0)
                || (t.getValorJulho() > 0)
                || (t.getValorAgosto() > 0)
                || (t.getValorSetembro() > 0)
                || (t.getValorOutubro() > 0)
                || (t.getValorNovembro() > 0)
                || (t.getValorDezembro() > 0)
                || (t.getValorDecimoTerceiro() > 0)) {
            return true;
        }
        return false;
    }

    /**
     * Unrounded sum of all thirteen values, used for the IRRF and RTRT totals in the exclusion
     * test.
     */
    private Double totalTipoEventoBlocoBPFDEC(TipoEventoBlocoBPFDEC t) {
        return t.getValorJaneiro() + t.getValorFevereiro() + t.getValorMarco() + t.getValorAbril() + t.getValorMaio() + t.getValorJunho() + t.getValorJulho() + t.getValorAgosto()
                + t.getValorSetembro() + t.getValorOutubro() + t.getValorNovembro() + t.getValorDezembro() + t.getValorDecimoTerceiro();
    }

    /**
     * Returns one table whose validity lies entirely within the given dates. setMaxResults(1)
     * makes uniqueResult return the first match instead of failing when several qualify, and it
     * returns null when none does.
     */
    private TabelaIRRF findTabelaIRRF(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " from TabelaIRRF t  where t.dataInicial >= :dataInicial and t.dataFinal <= :dataFinal";

        org.hibernate.Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setMaxResults(1);

        return (TabelaIRRF) q.uniqueResult();
    }

    /**
     * Writes nothing when the holder has no dependents in the year.
     */
    private void createWritterBlockDTPSE(Evento evento, String cpfTitular, ArquivoDirf vo, PrintWriter p) {
        List<BlocoDTPSE> dependentes = findDependentesPlanoSaude(evento, cpfTitular, vo);
        if (!dependentes.isEmpty()) {
            writterBlocoDTPSE(p, dependentes);
        }
    }

    /**
     * Sums dependent plan values per dependent for the holder's CPF over the base year's
     * apportionment periods, ordered by birth date and then CPF. The left joins keep dependents
     * whose kinship type or dependency is missing; their DEPENDENCIA comes back null and
     * writterBlocoDTPSE substitutes its default.
     */
    private List<BlocoDTPSE> findDependentesPlanoSaude(Evento evento, String cpfTitular, ArquivoDirf vo) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " select sum(i.valorPlanoDependente) as VALOR, i.dependente.dataNascimnento as DATA_NASCIMENTO, i.dependente.cpf as CPF, i.dependente.nome as NOME, d.codigo as DEPENDENCIA "
                + " from ItemCadastroDependentePlanoSaude i left join i.dependente.tipoParentesco t left join t.dependenciaTipoParentesco d where "
                + " i.itemCadastroRateio.colaborador.pessoa.complemento.cnpj = :cpfTitular  "
                + " and i.itemCadastroRateio.rateioPlanoSaude.rateioValoresDirf.periodoApuracao between :dataInicial and :dataFinal "
                + "group by i.dependente.dataNascimnento, i.dependente.cpf, i.dependente.nome, d.codigo  "
                + "order by  i.dependente.dataNascimnento, i.dependente.cpf ";

        org.hibernate.Query q = s.createQuery(hql);

        q.setDate("dataInicial", DateUtil.strToDate("01/01/" + vo.getAnoBase()));

        q.setDate("dataFinal", DateUtil.strToDate("31/12/" + vo.getAnoBase()));
        q.setString("cpfTitular", cpfTitular);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List lista = q.list();
        List<BlocoDTPSE> dependentes = new ArrayList();

        if (lista != null) {
            for (Object o : lista) {
                HashMap h = (HashMap) o;
                BlocoDTPSE b = new BlocoDTPSE();
                b.setDataNascimento((Date) h.get("DATA_NASCIMENTO"));
                b.setNome((String) h.get("NOME"));
                b.setRelacaoDependencia((String) h.get("DEPENDENCIA"));
                b.setValor((Double) h.get("VALOR"));
                b.setCpfDependente((String) h.get("CPF"));
                dependentes.add(b);
            }
        }
        return dependentes;
    }

    /**
     * One DTPSE line per dependent: cleaned CPF up to 11 characters, birth date as yyyyMMdd, name
     * up to 60 characters, a two-character relation code and the amount with two implied decimals.
     */
    private void writterBlocoDTPSE(PrintWriter p, List<BlocoDTPSE> dependentes) {
        for (BlocoDTPSE b : dependentes) {
            p.append("DTPSE");
            p.append(this.separator + getFormatedString(ToolString.refina(b.getCpfDependente()), 11));
            p.append(this.separator + getFormatedDate(b.getDataNascimento()));
            p.append(this.separator + getFormatedString(b.getNome(), 60));
            // A dependent with no kinship dependency code gets the "04" default.
            if (b.getRelacaoDependencia() != null) {
                p.append(this.separator + getFormatedString(b.getRelacaoDependencia(), 2));
            } else {
                p.append(this.separator + getFormatedString("04", 2));
            }
            p.append(this.separator + getFormatedNumero(b.getValor(), 2));

            p.append(this.separator + this.endOfRegister);
        }
    }

    /**
     * Runs before any block is written. Every kinship type must have a dependency classification,
     * because dependent lines take their relation code from it, and a single missing one aborts
     * the run. A null or empty list passes.
     */
    private void isValidTipoParentesco() throws ExceptionService {
        List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoParentescoDAO());

        if ((lista != null)
                && (!lista.isEmpty())) {
            for (Object o : lista) {
                TipoParentesco t = (TipoParentesco) o;
                if (t.getDependenciaTipoParentesco() == null) {
                    throw new ExceptionService("Primeiro revise os cadastros de Tipo Parentesco!");
                }
            }
        }
    }

    /**
     * Same sum as totalTipoEventoBlocoBPFDEC, passed through ContatoFormatUtil.arrredondarNumero
     * with two places before it is written.
     */
    private Double getValorTotalLinha(TipoEventoBlocoBPFDEC t) {
        Double ret = t.getValorJaneiro() + t.getValorFevereiro() + t.getValorMarco()
                + t.getValorAbril() + t.getValorMaio() + t.getValorJunho()
                + t.getValorJulho() + t.getValorAgosto() + t.getValorSetembro()
                + t.getValorOutubro() + t.getValorNovembro() + t.getValorDezembro()
                + t.getValorDecimoTerceiro();

        return ContatoFormatUtil.arrredondarNumero(ret, 2);
    }

    /**
     * Sums salary, vacation and 13th-salary IRRF over the holder's payroll movements whose period
     * lies inside the dates. coalesce turns no rows into 0, which returns false; only a positive
     * total returns true.
     */
    private boolean getValorIrrf(String cpf, Date dataInicio, Date dataFinal) {

        String hql = " select coalesce(sum(mov.vrIrrf13Sal + mov.vrIrrfFerias + mov.vrIrrfSalario ),0) "
                + "from MovimentoFolha mov "
                + " where  mov.aberturaPeriodo.dataInicio >= :dataInicio "
                + " and  mov.aberturaPeriodo.dataFinal <= :dataFinal "
                + " and  mov.colaborador.pessoa.complemento.cnpj = :cnpj ";

        Double valorIrrf = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataInicio", dataInicio)
                .setDate("dataFinal", dataFinal)
                .setString("cnpj", cpf).uniqueResult();

        if (valorIrrf <= 0) {
            return false;
        }
        return true;
    }

    private void getDadosBeneficiarioPensao(String cpf, PrintWriter p) {
    }

    /**
     * Apportionment path. Operators are collected as in getPlanosSaude but stay in query order.
     * Rows are then folded into one total per holder and operator: provento rows add, any other
     * event type subtracts, and rows whose value is not above zero are skipped. Each non-zero
     * total becomes a holder under the matching operator, taken as its absolute value.
     */
    private List getPlanosSaudePorRateio(Date dataInicial, Date dataFinal, Empresa empresa, List tipoEventos) {
        List convenios = new ArrayList();
        String hql = " select  "
                + "i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome as NOME_CONVENIO, "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj as CNPJ_CONVENIO, "
                + "i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS as CODIGO_CONVENIO, "
                + "i.valorPlanoSaudeTitular as VALOR_EVENTO, "
                + "i.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR, "
                + "i.colaborador.pessoa.nome as NOME_COLABORADOR, "
                + "i.rateioPlanoSaude.eventoPlanoSaude.evento.tipoEvento as TIPO_EVENTO, "
                + "extract(month from i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao)  as MES "
                + " from ItemCadastroRateioValorPlanoSaude i  "
                + "where  i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao between :dataInicial and :dataFinal  "
                + " and   i.colaborador.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by  i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome , "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj , "
                + "i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS , "
                + "i.valorPlanoSaudeTitular ,"
                + "  i.colaborador.pessoa.complemento.cnpj , "
                + "i.colaborador.pessoa.nome,\n"
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.tipoEvento , "
                + "extract(month from i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao)  "
                + " order by i.colaborador.pessoa.complemento.cnpj";

        Session s = CoreBdUtil.getInstance().getSession();
        org.hibernate.Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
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

        List aux = new ArrayList();
        if (lista != null) {

            achou = false;
            // These keep only the last value added or subtracted; the running result lives in the
            // VALOR_TOTAL of each aux map.
            Double provento = 0d;
            Double desconto = 0d;
            for (Object ob : lista) {
                HashMap hashTitular = (HashMap) ob;
                Double valor = (Double) hashTitular.get("VALOR_EVENTO");
                String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");

                if (valor > 0) {
                    for (Object objj : aux) {
                        HashMap hashRetorno = (HashMap) objj;
                        String cpfAux = (String) hashRetorno.get("CPF_COLABORADOR");
                        String cnpjConvenioAux = (String) hashRetorno.get("CNPJ_CONVENIO");
                        // Same holder and operator: a provento of 300 followed by a discount row
                        // of 100 leaves VALOR_TOTAL at 200.
                        if ((cpfAux.equals(cpf))
                                && (cnpjConvenio.equals(cnpjConvenioAux))) {
                            Short tipoEvento = (Short) hashTitular.get("TIPO_EVENTO");
                            if ((tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue()))) {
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
                    // Marking zero or negative rows as found keeps them from opening a new total.
                    achou = true;
                }

                // The first positive row for a holder and operator starts a total at zero and
                // applies its own sign.
                if (!achou) {
                    HashMap hashRetorno = new HashMap();
                    hashRetorno.put("NOME_CONVENIO", hashTitular.get("NOME_CONVENIO"));
                    hashRetorno.put("CNPJ_CONVENIO", hashTitular.get("CNPJ_CONVENIO"));
                    hashRetorno.put("CODIGO_CONVENIO", hashTitular.get("CODIGO_CONVENIO"));
                    hashRetorno.put("CPF_COLABORADOR", hashTitular.get("CPF_COLABORADOR"));
                    hashRetorno.put("NOME_COLABORADOR", hashTitular.get("NOME_COLABORADOR"));
                    hashRetorno.put("VALOR_TOTAL", 0d);

                    Short tipoEvento = (Short) hashTitular.get("TIPO_EVENTO");

                    if ((tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue()))) {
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
                achou = false;
            }

        }

        if (lista != null) {
            for (Object ob : aux) {
                HashMap hashTitular = (HashMap) ob;
                Double valor = (Double) hashTitular.get("VALOR_TOTAL");
                // Because of abs, a holder whose discounts exceed the provento, with a total of
                // -50 for example, is declared with 50.
                valor = Math.abs(valor);
                if (valor > 0) {
                    String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                    String nome = (String) hashTitular.get("NOME_COLABORADOR");
                    String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");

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
     * Finds the tiposEventos entry for this code and sums its 13th-salary values for the person's
     * CPF and type, giving 0 when none match. The entry exists when the code came from the same
     * list, as in getValoresMensais; otherwise Optional.get throws.
     */
    private Double getRemuneracoes13SalarioFinal(BlocoBPFDEC b, TipoEventoDirf tipoEventoDirf) {
        Optional<DifTipoEventosRemPeriodo> aux = dirfDados.getTiposEventos().stream().filter(i -> Objects.equals(i.getTipoEventoDirf(), tipoEventoDirf)).findFirst();
        DifTipoEventosRemPeriodo ret = aux.get();

        return ret.getValores13().stream().filter(j -> Objects.equals(b.getCpf(), j.getCpf())
                && Objects.equals(b.getTipoColaborador(), j.getTipoColaborador())).mapToDouble(i -> i.getValor()).sum();

    }

    /**
     * In-memory filter of the loaded INSS rows by CPF and collaborator type.
     */
    private List<DirfValoresInssPer> getRemuneracoesPrevidenciaSocialPorPeriodos(String cpf, Long tipoColaborador) {
        return dirfDados.getValoresINSS().stream().filter(i -> Objects.equals(cpf, i.getCpf()) && Objects.equals(tipoColaborador, i.getTipoColaborador())).collect(Collectors.toList());
    }

    /**
     * Linear search by CPF. A match adds valor to that holder's yearly total and returns true, so
     * the caller does not append a duplicate.
     */
    private boolean verificarExistencia(List<BlocoTPSE> titularesPlano, String cpf, Double valor) {
        for (BlocoTPSE blocoTPSE : titularesPlano) {
            if (blocoTPSE.getCpfTitular().equals(cpf)) {

                Double valorPago = (Double) (blocoTPSE.getValorPagoAno() + valor);
                blocoTPSE.setValorPagoAno(valorPago);
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as any loaded collaborator is not an employee, minor apprentice or
     * partner-director. It checks every loaded collaborator before events are computed, so the
     * non-bonded IDREC can be written even when none of them ends up with events.
     */
    private boolean existeSemVinculo() {
        for (BlocoBPFDEC bloco : dirfDados.getColaboradores()) {
            if (!(bloco.getTipoColaborador().equals(EnumConstTipoColaborador.EMPREGADO.getValue())
                    || bloco.getTipoColaborador().equals(EnumConstTipoColaborador.MENOR_APRENDIZ.getValue())
                    || bloco.getTipoColaborador().equals(EnumConstTipoColaborador.SOCIO_DIRETOR.getValue()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same record as createWritterBlockIDRECEmpregado, written to a separate temp file for the
     * non-bonded group.
     */
    private File createWritterBlockIDRECSemVinculo(String tipo) throws FileNotFoundException, IOException {
        File f = File.createTempFile("dirf_bloco_idrec", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBlocoIDREC(p, tipo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Its type test is the exact complement of writterBlocoBPFDEC's, and the record layout is the
     * same.
     */
    private void writterBlocoBPFDECSemVinculo(PrintWriter p, ArquivoDirf vo, List<BlocoBPFDEC> colaboradores) {
        for (BlocoBPFDEC b : colaboradores) {
            if ((!b.getTipoColaborador().equals(EnumConstTipoColaborador.SOCIO_DIRETOR.getValue()))
                    && (!b.getTipoColaborador().equals(EnumConstTipoColaborador.EMPREGADO.getValue()))
                    && (!b.getTipoColaborador().equals(EnumConstTipoColaborador.MENOR_APRENDIZ.getValue()))) {
                p.append("BPFDEC");
                p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpf())), 0, 11));
                p.append(separator + getFormatedString(b.getNome(), 60));
                p.append(separator);
                p.append(separator + "N");  //-------LAYOUT
                p.append(separator + "N");  //-------LAYOUT
                p.append(separator + endOfRegister);

                writterBlocoValoresMensais(b, p);
            }

        }
    }

    /**
     * Runs findMovimentacaoColaborades again, so every collaborator's events are recomputed a
     * second time for this block.
     */
    private File createWritterBlockBPFDECSemVinculo(ArquivoDirf vo) throws FileNotFoundException, IOException {
        File f = File.createTempFile("dirf_bloco_idrec", ".txt");
        PrintWriter p = new PrintWriter(f);
        List<BlocoBPFDEC> colaboradores = findMovimentacaoColaborades(vo);

        writterBlocoBPFDECSemVinculo(p, vo, colaboradores);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Invoices with IRRF for the company and year, written as BPJDEC records into their own temp
     * file.
     */
    private File createWritterBlocoPJDec(ArquivoDirf vo) throws IOException {
        // No invoices give no file, which gerarArquivoDirf reports.
        List<BlocoBPJDec> notas = new ArquivoDirfConsultas(dataInicial, dataFinal, vo.getEmpresaRh()).getNotasFiscaisIRRF();
        if (notas.isEmpty()) {
            return null;
        }
        File f = File.createTempFile("dirf_bloco_idpjdec", ".txt");
        PrintWriter p = new PrintWriter(f);

        writterBlocoPJDEC(notas, p);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Same as createWritterBlocoPJDec but for the getNotasFiscaislei10833 invoices; a null result
     * here only drops that group from the file.
     */
    private File createWritterBlocoPJDecLei10833(ArquivoDirf vo) throws IOException {
        List<BlocoBPJDec> notas = new ArquivoDirfConsultas(dataInicial, dataFinal, vo.getEmpresaRh()).getNotasFiscaislei10833();
        if (notas.isEmpty()) {
            return null;
        }
        File f = File.createTempFile("dirf_bloco_idpjdec", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBlocoPJDEC(notas, p);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Each payee gets a BPJDEC line with CPF and name exactly as the query returned them, then one
     * line per event with twelve months and the 13th, all with two implied decimals.
     */
    private void writterBlocoPJDEC(List<BlocoBPJDec> notas, PrintWriter p) {
        for (BlocoBPJDec nota : notas) {
            p.append("BPJDEC");
            p.append(this.separator);
            p.append(nota.getCpf());
            p.append(this.separator);
            p.append(nota.getNome());
            p.append(this.separator + this.endOfRegister);

            for (TipoEventoBlocoBPJDEC t : nota.getEventos()) {

                p.append(getFormatedString(t.getTipoEvento(), 5));
                p.append(separator + getFormatedNumero(t.getValorJaneiro(), 2));
                p.append(separator + getFormatedNumero(t.getValorFevereiro(), 2));
                p.append(separator + getFormatedNumero(t.getValorMarco(), 2));
                p.append(separator + getFormatedNumero(t.getValorAbril(), 2));
                p.append(separator + getFormatedNumero(t.getValorMaio(), 2));
                p.append(separator + getFormatedNumero(t.getValorJunho(), 2));
                p.append(separator + getFormatedNumero(t.getValorJulho(), 2));
                p.append(separator + getFormatedNumero(t.getValorAgosto(), 2));
                p.append(separator + getFormatedNumero(t.getValorSetembro(), 2));
                p.append(separator + getFormatedNumero(t.getValorOutubro(), 2));
                p.append(separator + getFormatedNumero(t.getValorNovembro(), 2));
                p.append(separator + getFormatedNumero(t.getValorDezembro(), 2));
                p.append(separator + getFormatedNumero(t.getValorDecimoTerceiro(), 2));
                p.append(separator + endOfRegister);
            }
        }
    }

    /**
     * Writes the legal-entity blocks: header, responsible and declarant, then each IDREC with its
     * invoice block only when that block exists, the non-bonded pair when given, and the trailer.
     * The caller passes the Lei10833 pair in the blocoIDREC and BlocoPJDEC slots and the IRRF pair
     * in the last two.
     */
    private void apendToSomeFileSomenteJuridica(File file, Long anoBase, File blocoDIRF, File blocoRESPO, File blocoDECPJ, File blocoIDREC, File BlocoPJDEC,
            File blocoFIMDIRF, File blocoIDRECSemVinculo, File blocoBPFDECSemVinculo, File blocoIDELei10833, File blocoNotasLei10833) throws FileNotFoundException, IOException {

        OutputStream out = new FileOutputStream(file);

        copy(blocoDIRF, out);

        copy(blocoRESPO, out);

        copy(blocoDECPJ, out);

        if (BlocoPJDEC != null) {
            copy(blocoIDREC, out);
            copy(BlocoPJDEC, out);
        }
        if (blocoNotasLei10833 != null) {
            copy(blocoIDELei10833, out);
            copy(blocoNotasLei10833, out);
        }
        if (blocoIDRECSemVinculo != null) {
            copy(blocoIDRECSemVinculo, out);
            copy(blocoBPFDECSemVinculo, out);
        }
        copy(blocoFIMDIRF, out);

        blocoDIRF.delete();

        blocoRESPO.delete();

        blocoDECPJ.delete();

        // blocoIDREC is deleted even when its invoice block was null and the header was never
        // copied.
        blocoIDREC.delete();

        if (blocoIDRECSemVinculo != null) {
            blocoIDRECSemVinculo.delete();
            blocoBPFDECSemVinculo.delete();
        }
        if (blocoNotasLei10833 != null) {
            blocoIDELei10833.delete();
            blocoNotasLei10833.delete();
        }
        if (BlocoPJDEC != null) {
            BlocoPJDEC.delete();
        }

        blocoFIMDIRF.delete();

        out.close();
    }

    /**
     * Both groups: the individual sequence of apendToSomeFile, then the IRRF IDREC and invoice
     * block just before the trailer. BlocoPJDEC is not null here, because gerarArquivoDirf stops
     * earlier when it is.
     */
    private void apendToSomeFileAmbasPessoas(File file, Long anoBase, File blocoDIRF, File blocoRESPO, File blocoDECPJ, File blocoIDREC, File blocoBPFDEC,
            File blocoPSE, File blocoFIMDIRF, File blocoIDRECSemVinculo, File blocoBPFDECSemVinculo, File blocoIDRECPJ, File BlocoPJDEC) throws FileNotFoundException, IOException {

        OutputStream out = new FileOutputStream(file);

        copy(blocoDIRF, out);

        copy(blocoRESPO, out);

        copy(blocoDECPJ, out);

        copy(blocoIDREC, out);

        copy(blocoBPFDEC, out);
        if (blocoIDRECSemVinculo != null) {
            copy(blocoIDRECSemVinculo, out);
            copy(blocoBPFDECSemVinculo, out);
        }
        copy(blocoPSE, out);
        copy(blocoIDRECPJ, out);

        copy(BlocoPJDEC, out);
        copy(blocoFIMDIRF, out);

        blocoDIRF.delete();

        blocoRESPO.delete();

        blocoDECPJ.delete();

        blocoIDREC.delete();
        if (blocoIDRECSemVinculo != null) {
            blocoIDRECSemVinculo.delete();
            blocoBPFDECSemVinculo.delete();
        }
        blocoBPFDEC.delete();

        blocoPSE.delete();
        blocoIDRECPJ.delete();

        BlocoPJDEC.delete();

        blocoFIMDIRF.delete();

        out.close();
    }

    private File createBlocoParticipacaoLucro(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("dirf_bloco_idpjdec", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBlocoPartLucro(null, p);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Sorts the list by CPF, then writes each person as a BPFDEC line followed by one line per
     * event with twelve months and the 13th.
     */
    private void writterBlocoPartLucro(List<BlocoBPFDEC> lista, PrintWriter p) {
        lista = ordernarLista(lista);
        for (BlocoBPFDEC nota : lista) {

            p.append("BPFDEC");
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(nota.getCpf())), 0, 11));
            p.append(separator + getFormatedString(nota.getNome(), 60));
            p.append(separator);
            p.append(separator + "N");  //-------LAYOUT
            p.append(separator + "N");  //-------LAYOUT
            p.append(separator + endOfRegister);

            for (TipoEventoBlocoBPFDEC t : nota.getEventos()) {

                p.append(getFormatedString(t.getTipoEvento(), 5));
                p.append(separator + getFormatedNumero(t.getValorJaneiro(), 2));
                p.append(separator + getFormatedNumero(t.getValorFevereiro(), 2));
                p.append(separator + getFormatedNumero(t.getValorMarco(), 2));
                p.append(separator + getFormatedNumero(t.getValorAbril(), 2));
                p.append(separator + getFormatedNumero(t.getValorMaio(), 2));
                p.append(separator + getFormatedNumero(t.getValorJunho(), 2));
                p.append(separator + getFormatedNumero(t.getValorJulho(), 2));
                p.append(separator + getFormatedNumero(t.getValorAgosto(), 2));
                p.append(separator + getFormatedNumero(t.getValorSetembro(), 2));
                p.append(separator + getFormatedNumero(t.getValorOutubro(), 2));
                p.append(separator + getFormatedNumero(t.getValorNovembro(), 2));
                p.append(separator + getFormatedNumero(t.getValorDezembro(), 2));
                p.append(separator + getFormatedNumero(t.getValorDecimoTerceiro(), 2));
                p.append(separator + endOfRegister);

            }

        }
    }

    /**
     * Sorts in place by CPF string and returns the same list; null gives null.
     */
    private List<BlocoBPFDEC> ordernarLista(List<BlocoBPFDEC> lista) {
        if (lista != null) {
            Collections.sort(lista, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    BlocoBPFDEC item1 = (BlocoBPFDEC) o1;
                    BlocoBPFDEC item2 = (BlocoBPFDEC) o2;
                    return item1.getCpf().compareTo(item2.getCpf());
                }
            });
            return lista;
        } else {
            return null;
        }
    }

    /**
     * Sorts the operator list in place by CNPJ string and returns it; null gives null.
     */
    private List getOrdenarConvenio(List convenios) {
        if (convenios != null) {
            Collections.sort(convenios, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    BlocoPSE item1 = (BlocoPSE) o1;
                    BlocoPSE item2 = (BlocoPSE) o2;
                    return item1.getCnpj().compareTo(item2.getCnpj());
                }
            });
            return convenios;
        } else {
            return null;
        }

    }

}
