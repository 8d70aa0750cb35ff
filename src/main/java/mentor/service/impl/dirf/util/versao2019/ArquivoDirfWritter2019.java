/*
 * Builds a '|'-delimited DIRF text file for one base year and company from payroll, income-tax,
 * social-security and health-plan data. gerarArquivoDirf fills the run fields, loads a DirfDados
 * snapshot and checks kinship types. Each createWritterBlock method then writes one block into its
 * own temp file through a matching writterBloco method, and apendToSomeFile joins the temp files
 * into the target in a fixed order and deletes them. Beneficiary values are derived in memory from
 * the DirfDados lists, matched by CPF and collaborator type, while health-plan operators, titulars
 * and dependents come from direct Hibernate queries. Every helper reads fields set at the start of
 * gerarArquivoDirf, so that method must run first.
 */
package mentor.service.impl.dirf.util.versao2019;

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
 * Per-run state lives in instance fields that each gerarArquivoDirf call overwrites, so two
 * overlapping generations on one instance would share them.
 */
public class ArquivoDirfWritter2019 {

    /**
     * Receives the original exception with its stack before gerarArquivoDirf rewraps it with only
     * its message.
     */
    TLogger logger = TLogger.get(this.getClass());

    /**
     * Character 124 is '|'. Every field is appended as separator plus value, and every record ends
     * with a separator before the line break, so each line of the file ends in '|'.
     */
    private char separator = (char) 124;
    /**
     * Records end in CR LF whatever the platform, because lines are built with append and never
     * with println.
     */
    private String endOfRegister = "\r\n";

    /**
     * Created fresh in gerarArquivoDirf. The two-argument getFormatedNumero resets its fraction
     * digits on every call, so calling that method before gerarArquivoDirf fails with a
     * NullPointerException on this null field.
     */
    private DecimalFormat variableDecimal;
    /**
     * Yearly RTRT thresholds used in getValoresMensais: the two autonomous collaborator types are
     * compared against the NAO value, and every other type against the SIM value.
     */
    private Double valorVincEmpregaticioSIM;
    private Double valorVincEmpregaticioNAO;
    /**
     * Base year read from the ArquivoDirf; dataInicial and dataFinal below hold its first and last
     * day.
     */
    private Long anoBase;
    private Date dataInicial;
    private Date dataFinal;

    /**
     * Year snapshot of collaborators, IRRF, INSS, dependents and per-event remuneration lists; the
     * beneficiary blocks filter these in memory instead of querying once per collaborator.
     */
    private DirfDados dirfDados;

    /**
     * Fills the run fields, then writes each block to a temp file and joins them into file. Any
     * IOException or ExceptionService, including the messages about a missing CPF or phone and the
     * kinship check, is logged and rethrown as an ExceptionService that carries only the message.
     */
    public void gerarArquivoDirf(ArquivoDirf vo, File file) throws ExceptionService {

        variableDecimal = new DecimalFormat();
        // At least one integer digit, so a value below one still starts with 0: 0.5 with two
        // decimals becomes 0.50 and is written as 050.
        variableDecimal.setMinimumIntegerDigits(1);

        valorVincEmpregaticioNAO = vo.getValorVincEmpregaticioNAO();
        valorVincEmpregaticioSIM = vo.getValorVincEmpregaticioSIM();
        anoBase = vo.getAnoBase();
        // The year runs from day 1 of January to day 31 of December of anoBase; the later queries
        // compare against these bounds inclusively.
        dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        // Loaded once; every later value lookup reads this snapshot.
        this.dirfDados = new ArquivoDirfConsultas(dataInicial, dataFinal, vo.getEmpresaRh()).getDados();

        try {
            // Runs before any temp file exists, so a kinship type without a dependency entry ends
            // the run with nothing to remove.
            isValidTipoParentesco();
            File blocoIDRECSemVinculo = null;
            File blocoBPFDECSemVinculo = null;
            // Every block is produced before the target file is opened, so the target is only
            // touched once all blocks exist.
            File blocoDIRF = createWritterBlockDIRF(vo);
            File blocoRESPO;
            // RESPO is the block whose writer raises validation errors. The DIRF temp file already
            // exists at this point, so it is deleted before the error goes on to the outer
            // handler.
            try {
                blocoRESPO = createWritterBlockRESPO(vo);
            } catch (IOException ex) {
                blocoDIRF.delete();
                throw ex;
            }
            File blocoDECPJ = createWritterBlockDECPJ(vo);
            // The IDREC record carrying 0561 precedes the BPFDEC records of employees and
            // apprentices; the one carrying 0588 below precedes the records of all other
            // collaborator types.
            File blocoIDREC = createWritterBlockIDRECEmpregado(vo, "0561");
            File blocoBPFDEC = createWritterBlockBPFDECEmpregado(vo);

            // existeSemVinculo inspects the loaded collaborators before any values are computed.
            // The second IDREC header is therefore written whenever such a collaborator exists,
            // even if none of them keeps an event and the following BPFDEC temp file stays empty.
            if (existeSemVinculo()) {
                blocoIDRECSemVinculo = createWritterBlockIDRECSemVinculo("0588");
                blocoBPFDECSemVinculo = createWritterBlockBPFDECSemVinculo(vo);
            }

            File blocoPSE = createWritterBlockPSE(vo);
            File blocoFIMDIRF = createWritterBlockFIMDIRF(vo);

            // The two optional files are passed last but are copied between the employee BPFDEC
            // block and PSE. They are either both null or both set.
            apendToSomeFile(file, vo.getAnoBase(), blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDREC, blocoBPFDEC, blocoPSE, blocoFIMDIRF, blocoIDRECSemVinculo, blocoBPFDECSemVinculo);
        } catch (IOException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }

    }

    /**
     * Every block factory follows one pattern: new temp file, PrintWriter over it, one writer
     * call, flush and close, and the file is returned for apendToSomeFile to copy and delete.
     */
    private File createWritterBlockDIRF(ArquivoDirf vo) throws IOException {

        File f = File.createTempFile("rais_bloco_dirf", ".txt");
        // PrintWriter over a File encodes with the platform default charset, so accented names
        // reach the output in that encoding.
        PrintWriter p = new PrintWriter(f);

        writterBlocoDIRF(p, vo);

        p.flush();
        p.close();

        return f;
    }

    /**
     * Produces the closing record that ends the declaration.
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
     * Unlike the other block factories, this one closes and deletes its own temp file when the
     * writer throws, because writterBlocoRESPO raises IOException for a missing CPF or phone.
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

    /**
     * Produces the single declarant record, built from the company linked to the EmpresaRh.
     */
    private File createWritterBlockDECPJ(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_decpj", ".txt");
        PrintWriter p = new PrintWriter(f);

        writterBlocoDECPJ(p, vo);

        p.flush();
        p.close();

        return f;
    }

    /**
     * Produces a one-line IDREC block carrying the given code.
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
     * Computes every collaborator's events through findMovimentacaoColaborades, then writes only
     * employees and apprentices; the SemVinculo variant repeats the computation and writes the
     * other types.
     */
    private File createWritterBlockBPFDECEmpregado(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_bpfdec", ".txt");
        PrintWriter p = new PrintWriter(f);

        // Only collaborators left with at least one event after getValoresMensais come back here.
        List<BlocoBPFDEC> colaboradores = findMovimentacaoColaborades(vo);

        writterBlocoBPFDEC(p, vo, colaboradores);

        p.flush();
        p.close();

        return f;
    }

    /**
     * The PSE block has content only when findMovimentacoesPlanosSaude yields at least one
     * operator; otherwise the temp file stays empty.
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
     * Header record: year after the base year, base year, rectification flag with receipt number,
     * then a fixed identifier string. With base year Y the first two fields are Y+1 and Y.
     */
    private void writterBlocoDIRF(PrintWriter p, ArquivoDirf vo) {
        p.append("Dirf");
        p.append(separator + getFormatedNumero(vo.getAnoBase() + 1, 0, 4));
        p.append(separator + getFormatedNumero(vo.getAnoBase(), 0, 4));
        // tipoEscrituracao 0 writes N and an empty receipt field; any other value writes S and the
        // receipt number cut to 12 characters.
        if (vo.getTipoEscrituracao() == 0) {
            p.append(separator + "N");
            p.append(separator);
        } else {
            p.append(separator + "S");
            p.append(separator + getFormatedString(vo.getNrRecibo(), 12));
        }
        p.append(separator + "AT65HD8");
        p.append(separator + endOfRegister);
    }

    private void writterBlocoFIMDIRF(PrintWriter p, ArquivoDirf vo) {
        p.append("FIMDirf");
        p.append(separator + endOfRegister);
    }

    /**
     * Record of the person responsible for the file. The CPF is taken from the complemento's cnpj
     * field and the phone from fone1; either one being null or empty raises an IOException whose
     * message reaches the user through gerarArquivoDirf.
     */
    private void writterBlocoRESPO(PrintWriter p, ArquivoDirf vo) throws IOException {
        Pessoa responsavel = vo.getResponsavelArquivo();

        p.append("RESPO");
        if (responsavel.getComplemento().getCnpj() == null || responsavel.getComplemento().getCnpj().isEmpty()) {
            throw new IOException("Primeiro, informe o CPF do responsavel.");
        }
        // The cleaned CPF goes through Long.valueOf, so anything other than digits left after
        // cleaning throws NumberFormatException, which the IOException and ExceptionService
        // handler in gerarArquivoDirf does not catch.
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(responsavel.getComplemento().getCnpj())), 0, 11));
        p.append(separator + getFormatedString(responsavel.getNome(), 60));
        String aux = getClearString(responsavel.getComplemento().getFone1());
        if (aux == null || aux.isEmpty()) {
            throw new IOException("Primeiro, informe o telefone com o DDD do responsavel.");
        }
        // The first two characters of the cleaned phone form the area code and the rest the
        // number: for 1134567890 the fields are 11 and 34567890.
        p.append(separator + aux.substring(0, 2));
        // Parsing to long drops leading zeros of the local number; getFormatedTelefone writes the
        // other digits as they are.
        p.append(separator + getFormatedTelefone(Long.parseLong(aux.substring(2, aux.trim().length())), 1, 9));
        // Two empty fields sit between the phone number and the e-mail.
        p.append(separator);
        p.append(separator);
        // Only the first e-mail of the list is written, cut to 50 characters; with no e-mail the
        // field is left empty.
        if (responsavel.getComplemento().getEmails() != null && !responsavel.getComplemento().getEmails().isEmpty()) {
            String email = ((EmailPessoa) responsavel.getComplemento().getEmails().get(0)).getEmail();
            p.append(separator + getFormatedString(email, 50));
        } else {
            p.append(separator);
        }
        p.append(separator + endOfRegister);
    }

    /**
     * Declarant record: company CNPJ, name cut to 150, declarant nature as one digit, CPF of the
     * company's responsible person, then eight S/N flags and an optional date.
     */
    private void writterBlocoDECPJ(PrintWriter p, ArquivoDirf vo) {
        EmpresaRh empresaRH = vo.getEmpresaRh();
        Empresa empresa = empresaRH.getEmpresa();

        p.append("DECPJ");
        // The CNPJ is cleaned and parsed through Long like the CPFs, so it must be digits only; 14
        // is the digit count handed to the formatter.
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append(separator + getFormatedString(empresa.getPessoa().getNome(), 150));
        p.append(separator + getFormatedNumero(vo.getNaturezaDeclarante(), 0, 1));
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(vo.getResponsavelEmpresa().getComplemento().getCnpj())), 0, 11));

        // Of the eight flags only the first, fifth and eighth come from the ArquivoDirf; the other
        // five are always N.
        p.append(separator + getSimOrNao(vo.getIndicadorSocioOstensivo()));
        p.append(separator + "N");
        p.append(separator + "N");
        p.append(separator + "N");
        // This flag follows the indicator on the ArquivoDirf, not whether the PSE block ends up
        // holding any records.
        p.append(separator + getSimOrNao(vo.getIndicadorPlanoSaude()));
        p.append(separator + "N");
        p.append(separator + "N");
        p.append(separator + getSimOrNao(vo.getIndicadorDeclaracao()));
        // The date field carries the event date as yyyyMMdd only when the indicator is 1, which is
        // exactly when the S was written just before; otherwise the field is empty.
        if (vo.getIndicadorDeclaracao() == 1) {
            p.append(separator + getFormatedDate(vo.getDataEvento()));
        } else {
            p.append(separator);
        }
        p.append(separator + endOfRegister);
    }

    private void writterBlocoIDREC(PrintWriter p, String tipo) {
        p.append("IDREC");
        p.append(separator + tipo);
        p.append(separator + endOfRegister);
    }

    /**
     * One BPFDEC record per employee or apprentice, each followed by its value lines; other types
     * are left to writterBlocoBPFDECSemVinculo, which uses the same layout.
     */
    private void writterBlocoBPFDEC(PrintWriter p, ArquivoDirf vo, List<BlocoBPFDEC> colaboradores) {
        for (BlocoBPFDEC b : colaboradores) {

            if (b.getTipoColaborador().equals(EnumConstTipoColaborador.EMPREGADO.getValue()) || b.getTipoColaborador().equals(EnumConstTipoColaborador.MENOR_APRENDIZ.getValue())) {

                p.append("BPFDEC");
                p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpf())), 0, 11));
                p.append(separator + getFormatedString(b.getNome(), 60));
                // An empty field follows the name, then two fixed N flags.
                p.append(separator);
                p.append(separator + "N");
                p.append(separator + "N");
                p.append(separator + endOfRegister);
                writterBlocoValoresMensais(b, p);
            }
        }
    }

    /**
     * One line per event of the beneficiary, with a layout chosen by code. RTPA gets twelve months
     * plus the thirteenth. RIO and RIL96 get a single yearly total, and RIO a fixed description as
     * well. RIDAC, RIIRP and RIAP get twelve months and an empty thirteenth field. Every other
     * code gets twelve months and the thirteenth.
     */
    private void writterBlocoValoresMensais(BlocoBPFDEC b, PrintWriter p) {
        if (b.getEventos() != null) {
            for (TipoEventoBlocoBPFDEC t : b.getEventos()) {

                // For RTPA the code and all thirteen values are written here, and the branch below
                // adds nothing more for it.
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
                    // Code cut to five characters; its values are appended below.
                    p.append(getFormatedString(t.getTipoEvento(), 5));
                }

                // RIO and RIL96 collapse the year into one total rounded to two decimals: 100.00
                // in each month plus 50.00 in the thirteenth gives 1250.00, written as 125000.
                if (t.getTipoEvento().equals("RIO") || t.getTipoEvento().equals("RIL96") || t.getTipoEvento().equals("RTPA")) {
                    if (!t.getTipoEvento().equals("RTPA")) {
                        Double valorTotal = getValorTotalLinha(t);
                        p.append(separator + getFormatedNumero(valorTotal, 2));
                        if (t.getTipoEvento().equals("RIO")) {
                            p.append(separator);
                            // RIO adds a fixed description field cut to 60 characters.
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
                    // getValoresMensais never computes a thirteenth value for these three codes,
                    // so their last field is left empty.
                    if (t.getTipoEvento().equals("RIDAC") || t.getTipoEvento().equals("RIIRP") || t.getTipoEvento().equals("RIAP")) {
                        p.append(separator);
                    } else {
                        p.append(separator + getFormatedNumero(t.getValorDecimoTerceiro(), 2));
                    }
                }
                // Every event line closes with the trailing separator and CR LF.
                p.append(separator + endOfRegister);
            }
        }
    }

    /**
     * Writes the PSE header once, then for each operator its OPSE record followed by its titulars;
     * an operator with no titulars still gets its OPSE line.
     */
    private void writterBlocoPSE(PrintWriter p, ArquivoDirf vo, List<BlocoPSE> planosSaude) {
        if (planosSaude != null && !planosSaude.isEmpty()) {

            p.append("PSE");
            p.append(separator + endOfRegister);

            for (BlocoPSE b : planosSaude) {
                p.append("OPSE");
                // The operator CNPJ is parsed through Long like the CPFs, so it must contain
                // digits only after cleaning.
                p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCnpj())), 0, 14));
                p.append(separator + getFormatedString(b.getNomeEmpresarial(), 150));
                p.append(separator + getFormatedString(b.getCodigoANS(), 6));
                p.append(separator + endOfRegister);
                writterBlocoTPSE(b.getTitularesPlano(), p, vo);
            }
        }
    }

    /**
     * Each titular line carries the yearly amount accumulated while the operators were built and
     * is followed by its dependents' DTPSE lines, looked up by the titular's CPF.
     */
    private void writterBlocoTPSE(List<BlocoTPSE> titularesPlano, PrintWriter p, ArquivoDirf vo) {
        for (BlocoTPSE b : titularesPlano) {
            p.append("TPSE");
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpfTitular())), 0, 11));
            p.append(separator + getFormatedString(b.getNomeTitular(), 60));
            p.append(separator + getFormatedNumero(b.getValorPagoAno(), 2));
            p.append(separator + endOfRegister);
            createWritterBlockDTPSE(b.getEvento(), b.getCpfTitular(), vo, p);
        }
    }

    /**
     * Formats with exactly numCasasDecimais fraction digits in the default-locale DecimalFormat,
     * then removes every comma and dot, so grouping and decimal marks vanish whichever way the
     * locale writes them. 1234.5 with 2 decimals becomes 1,234.50 or 1.234,50, and both end as
     * 123450. DecimalFormat rounds half-even by default.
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
     * Only numero is used. The digit-count parameters are ignored and the number is written
     * without padding.
     */
    public String getFormatedTelefone(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(numero.toString());
    }

    /**
     * Delegates to ContatoFormatUtil.formataNumero and passes its result through
     * ToolString.refina, the same cleaning getClearString applies.
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
    }

    /**
     * Eight-character year, month and day form with no separators.
     */
    public String getFormatedDate(Date data) {
        return DateUtil.dateToStr(data, "yyyyMMdd");
    }

    /**
     * A null text gives an empty field. Otherwise the text is cleaned by clearStringXml before it
     * is cut, so the limit applies to the cleaned length: a 70-character name with limit 60 keeps
     * its first 60 characters.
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
     * Single cleaning step through which CPFs, CNPJs and phones pass before they are parsed or
     * split.
     */
    private String getClearString(String st) {
        return ToolString.refina(st);
    }

    /**
     * Classifies by the cleaned and trimmed length: 11 characters gives 4, 14 gives 1, and any
     * other length, empty included, gives 3.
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
     * The period and year come from the fields set by gerarArquivoDirf.
     */
    private List findMovimentacaoColaborades(ArquivoDirf vo) {
        List colaboradores = getColaboradores(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), anoBase);

        return colaboradores;
    }

    /**
     * Runs getValoresMensais on every preloaded collaborator, storing the computed events on those
     * same BlocoBPFDEC objects, and keeps only the ones left with at least one event. A second
     * call recomputes and replaces the events, which happens when the SemVinculo block is built
     * after the employee block.
     */
    private List getColaboradores(Date dataInicial, Date dataFinal, Empresa empresa, Long anoBase) {
        List toRet = new ArrayList();
        List<DirfValoresIRRFPer> remu = this.dirfDados.getValoresIRRF();

        int cont = 1;
        for (BlocoBPFDEC colab : this.dirfDados.getColaboradores()) {
            System.out.println("\n CONT: " + cont + " NOME: " + colab.getNome() + "\tCPF: " + colab.getCpf());
            if (colab.getCpf().equals("00000000000")) {
                System.out.println("");
            }
            getValoresMensais(colab, anoBase, empresa, dataInicial, dataFinal, this.dirfDados.getTiposEventos(), remu);
            // A collaborator whose events were emptied by the RTRT threshold check, or who had no
            // positive value anywhere, is left out of both BPFDEC blocks.
            if (colab.getEventos() != null && !colab.getEventos().isEmpty()) {
                toRet.add(colab);
            }
            cont++;
        }
        return toRet;
    }

    /**
     * FileOutputStream creates or truncates the target, the temp files are copied in declaration
     * order, then deleted. Output order: DIRF, RESPO, DECPJ, employee IDREC and BPFDEC, optional
     * IDREC and BPFDEC for other types, PSE, FIMDirf.
     */
    private void apendToSomeFile(File file, Long anoBase, File blocoDIRF, File blocoRESPO, File blocoDECPJ, File blocoIDREC, File blocoBPFDEC, File blocoPSE, File blocoFIMDIRF, File blocoIDRECSemVinculo, File blocoBPFDECSemVinculo) throws FileNotFoundException, IOException {
        OutputStream out = new FileOutputStream(file);

        copy(blocoDIRF, out);
        copy(blocoRESPO, out);
        copy(blocoDECPJ, out);
        copy(blocoIDREC, out);
        copy(blocoBPFDEC, out);
        // Both optional files are created together in gerarArquivoDirf, so testing one of them
        // covers the other.
        if (blocoIDRECSemVinculo != null) {
            copy(blocoIDRECSemVinculo, out);
            copy(blocoBPFDECSemVinculo, out);
        }
        copy(blocoPSE, out);
        copy(blocoFIMDIRF, out);

        // Temp files are removed only after every one of them has been copied.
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

        out.close();
    }

    /**
     * Streams src into out in 1024-byte chunks until read returns -1 at end of file; out stays
     * open for the next block.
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
     * Builds one collaborator's event list. RTIRF comes first from the IRRF data. Then comes one
     * event per preloaded event type other than RTIRF, RTPO and RTDP, holding monthly absolute
     * sums and, except for RIDAC, RIIRP and RIAP, the thirteenth-salary sum. RTPO from INSS and
     * RTDP from dependents close the list. Only events with some positive value are kept.
     */
    private void getValoresMensais(BlocoBPFDEC b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal, List<DifTipoEventosRemPeriodo> tiposRem, List<DirfValoresIRRFPer> rem) {

        List valores = new ArrayList();

        Double valorRTRT = 0d;
        Double valorIRRF = 0d;

        if (b.getCpf().equals("00000000000")) {
            System.out.println("");
        }

        // RTIRF is placed first in the list, and its yearly total decides below whether the RTRT
        // threshold is checked at all.
        TipoEventoBlocoBPFDEC tt = getTipoEventoImpostoRenda(b);
        if (validarTipoEventoBlocoBPFDEC(tt)) {
            valores.add(tt);
            valorIRRF = totalTipoEventoBlocoBPFDEC(tt);
        }

        // Becomes false when the collaborator had no IRRF withheld and the yearly RTRT total stays
        // below the threshold for its type; the list is then replaced by an empty one. With no
        // IRRF, an RTRT total of 20000 and a threshold of 28000 the list ends empty; with any
        // positive IRRF the threshold is never compared.
        boolean continua = true;

        Double valor = 0d;
        for (DifTipoEventosRemPeriodo tpRem : tiposRem) {

            String codigo = tpRem.getTipoEventoDirf().getCodigo();
            // These three codes are built outside this loop, so they are skipped even when the
            // preloaded types include them.
            if (codigo.equals("RTIRF") || codigo.equals("RTPO") || codigo.equals("RTDP")) {
                continue;
            }

            TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
            t.setTipoEvento(codigo);

            // All three value lists of this event type are handed over; getRemuneracoesPorPeriodos
            // picks one of them by code.
            HashMap hash = getRemuneracoesColaboradorTotal(b, anoBase, empresa, tpRem.getTipoEventoDirf(), tpRem.getBasesTrib(), tpRem.getValoresIndenizatorios(), tpRem.getOutrasBases());

            //LER CADA HASH E SETAR NO DTO
            if (hash.get(1) != null) {
                valor = (Double) hash.get(1);
                // The absolute value is taken after the month's entries are summed: entries of
                // 1000 and -200 give 800, and a month netting -300 gives 300.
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

            Double valorDecTerceiro = 0d;
            if (!codigo.equals("RIDAC") && !codigo.equals("RIIRP") && !codigo.equals("RIAP")) {

                // The thirteenth-salary sum comes from the valores13 list of the same event type.
                valorDecTerceiro = getRemuneracoes13SalarioFinal(b, tpRem.getTipoEventoDirf());

                Double valorAux = Math.abs(valorDecTerceiro);
                t.setValorDecimoTerceiro(valorAux);
            }
            if (validarTipoEventoBlocoBPFDEC(t)) {
                valores.add(t);
            }

            // valorAVerificar stays 0 for every code but RTRT, and valorRTRT is a sum of absolute
            // values that is never below 0, so the check below can only end the loop on the RTRT
            // iteration.
            Double valorAVerificar = 0d;
            if (t.getTipoEvento().equals("RTRT")) {
                valorRTRT = totalTipoEventoBlocoBPFDEC(t);

                // Both autonomous types use the NAO threshold; every other type uses SIM.
                if (b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO.getValue()) || b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue())) {
                    valorAVerificar = valorVincEmpregaticioNAO;
                } else {
                    valorAVerificar = valorVincEmpregaticioSIM;
                }
            }

            if (!(valorIRRF > 0) && valorRTRT < valorAVerificar) {
                continua = false;
                // Breaking skips the remaining event types, yet RTPO and RTDP are still computed
                // below, and their results are discarded because continua is false.
                break;
            }

        }

        TipoEventoBlocoBPFDEC t;

        // RTPO and RTDP are appended after every loop event, so when kept they are always the last
        // lines of the beneficiary.
        t = getTipoEventoPrevidenciaSocial(b, anoBase, empresa);
        if (validarTipoEventoBlocoBPFDEC(t)) {
            valores.add(t);
        }

        t = getTipoEventoDependentes(b, anoBase, empresa);
        if (validarTipoEventoBlocoBPFDEC(t)) {
            valores.add(t);
        }

        if (continua) {
            b.setEventos(valores);
        } else {
            b.setEventos(new ArrayList());
        }

    }

    /**
     * Moves the date to day 1 of its month and keeps the time of day; null gives null.
     */
    public Date getInitialDate(Date data) {
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            g.set(GregorianCalendar.DAY_OF_MONTH, 1);
            return g.getTime();
        }
        return null;
    }

    /**
     * Moves the date to the last day of its month through getActualMaximum, so February gives 28
     * or 29 depending on the year; the time of day is kept and null gives null.
     */
    public Date getFinalDate(Date data) {
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            g.set(GregorianCalendar.DAY_OF_MONTH, g.getActualMaximum(GregorianCalendar.DAY_OF_MONTH));
            return g.getTime();
        }
        return null;
    }

    /**
     * Sums the collaborator's entries for this event type by payment month, keyed by
     * DateUtil.monthFromDate; getValoresMensais reads keys 1 to 12. Values keep their sign here,
     * and the caller applies the absolute value.
     */
    private HashMap getRemuneracoesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf, List<DirfRemuneracoesPeriodo> basesTrib, List<DirfRemuneracoesPeriodo> valoresIndenizatorios, List<DirfRemuneracoesPeriodo> outrasBases) {
        DateUtil.strToDate("01/01/" + anoBase.toString());
        DateUtil.strToDate("31/12/" + anoBase.toString());

        if (b.getCpf().equals("11111111111")) {
            System.out.println("");
        }

        List<DirfRemuneracoesPeriodo> ret = getRemuneracoesPorPeriodos(b.getCpf(), tipoEventoDirf, basesTrib, valoresIndenizatorios, outrasBases, b.getTipoColaborador());

        HashMap newHash = new HashMap();

        for (DirfRemuneracoesPeriodo aux : ret) {
            Date dataPagamento = aux.getDataPagamento();
            Double valor = aux.getValor();
            int mes = DateUtil.monthFromDate(dataPagamento);
            // Two payments in the same month, say 500 and 300 in March, accumulate to 800 under
            // that month.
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
     * RTRT reads the taxable bases, RIIRP the indemnity values and every other code the remaining
     * bases. Each list is matched on both CPF and collaborator type, so entries of the same CPF
     * under another type are not counted, and Objects.equals lets a null only match a null.
     */
    private List<DirfRemuneracoesPeriodo> getRemuneracoesPorPeriodos(String cpf, TipoEventoDirf tipoEventoDirf, List<DirfRemuneracoesPeriodo> basesTrib, List<DirfRemuneracoesPeriodo> valoresIndenizatorios, List<DirfRemuneracoesPeriodo> outrasBases, Long tipoColaborador) {

        if (tipoEventoDirf.getCodigo().equals("RTRT")) {
            return basesTrib.stream().
                    filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).
                    collect(Collectors.toList());
        } else if (tipoEventoDirf.getCodigo().equals("RIIRP")) {
            return valoresIndenizatorios.stream().
                    filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).
                    collect(Collectors.toList());
        } else {
            return outrasBases.stream().
                    filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).
                    collect(Collectors.toList());
        }
    }

    /**
     * S only for indicator 1 and N for any other value; the Short is unboxed for the comparison,
     * so a null indicator throws a NullPointerException.
     */
    private String getSimOrNao(Short indicador) {
        if (indicador == 1) {
            return "S";
        }
        return "N";
    }

    /**
     * A flag of 0 reads payroll items and any other value reads the apportionment records; both
     * paths return BlocoPSE operators with their titulars already filled in.
     */
    private List findMovimentacoesPlanosSaude(ArquivoDirf vo) {

        Long anoBase = vo.getAnoBase();
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        // The choice between payroll items and apportionment is read from the EmpresaRh on vo.
        if (vo.getEmpresaRh().getBuscarPlanoSaudePorRateio().equals((short) 0)) {

            List tipoEventos = getTipoEventosDirfPlanosSaude();
            List planos = getPlanosSaude(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), tipoEventos);
            return planos;
        } else {

            List planos = new ArrayList();

            List tipoEventos = getTipoEventosDirfPlanosSaudePorRateio();
            planos = getPlanosSaudePorRateio(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), tipoEventos);
            return planos;
        }

    }

    /**
     * Loads every event mapping whose DIRF type code is PSE, the ones flagged as dependent events
     * included.
     */
    private List getTipoEventosDirfPlanosSaudePorRateio() {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " from DeParaTipoEventoDirf d where  d.tipoEventoDirf.codigo = :planoSaude";

        Query q = s.createQuery(hql);
        q.setString("planoSaude", "PSE");

        return q.list();
    }

    /**
     * Same lookup as the apportionment variant, restricted to mappings with eventoDependentePSE
     * equal to 0.
     */
    private List getTipoEventosDirfPlanosSaude() {

        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " from DeParaTipoEventoDirf d where d.eventoDependentePSE = 0 and d.tipoEventoDirf.codigo = :planoSaude";
        Query q = s.createQuery(hql);
        q.setString("planoSaude", "PSE");

        return q.list();
    }

    /**
     * Builds operators and titulars from payroll items; nothing is queried when tipoEventos is
     * null. The query sums item values per operator, collaborator, event type and payment month
     * within the base year, across every company of the same group, for events mapped to PSE with
     * eventoDependentePSE 0.
     */
    private List getPlanosSaude(Date dataInicial, Date dataFinal, Empresa empresa, List tipoEventos) {
        List convenios = new ArrayList();

        if (tipoEventos != null) {
            Session s = CoreBdUtil.getInstance().getSession();

            String hql
                    = " select  i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome as NOME_CONVENIO, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj as CNPJ_CONVENIO, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS as CODIGO_CONVENIO, "
                    + "sum(i.valor) as VALOR_EVENTO, "
                    + "i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR, "
                    + "i.movimentoFolha.colaborador.pessoa.nome as NOME_COLABORADOR, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                    + " extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento)  as MES"
                    + " from ItemMovimentoFolha i "
                    + "where   "
                    + "    i.movimentoFolha.aberturaPeriodo.dataPagamento              >= :dataInicial "
                    + "and i.movimentoFolha.aberturaPeriodo.dataPagamento              <= :dataFinal "
                    + "and i.movimentoFolha.empresa.empresaDados.grupoEmpresa           = :grupoEmpresa "
                    + "and exists (select dePara.identificador "
                    + "         from DeParaTipoEventoDirf dePara "
                    + "         where "
                    + "         dePara.evento.identificador = i.eventoColaborador.tipoCalculoEvento.evento "
                    + "         and "
                    + "         dePara.tipoEventoDirf.codigo = :codigoPlanoSaude "
                    + "         and "
                    + "         dePara.eventoDependentePSE = 0) "
                    + " group by  "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS, "
                    + "i.movimentoFolha.colaborador.pessoa.complemento.cnpj,  "
                    + "i.movimentoFolha.colaborador.pessoa.nome, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                    + " extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento)  "
                    + " order by i.movimentoFolha.colaborador.pessoa.complemento.cnpj ";

            Query q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
            q.setString("codigoPlanoSaude", "PSE");
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

            List lista = q.list();
            // First pass: one BlocoPSE per distinct operator CNPJ, in the order operators first
            // appear in rows sorted by collaborator CPF.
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
                // Reset for every row so each row starts its own search.
                achou = false;
            }

            List aux = new ArrayList();
            if (lista != null) {
                if (lista != null) {

                    for (Object ob : lista) {
                        HashMap hashTitular = (HashMap) ob;
                        // Each row covers one month and event type. Its sum is taken as an
                        // absolute value, so a discount row adds to the titular's total just like
                        // a provento row, and rows summing to zero are skipped.
                        Double valor = (Double) hashTitular.get("VALOR_EVENTO");
                        valor = Math.abs(valor);
                        if (valor > 0) {
                            String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                            String nome = (String) hashTitular.get("NOME_COLABORADOR");
                            String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");

                            // Only collaborators with IRRF withheld in the year get a titular
                            // record, and this runs one database query per row.
                            if (getValorIrrf(cpf, dataInicial, dataFinal)) {

                                for (Object obj : convenios) {
                                    BlocoPSE blocoPSE = (BlocoPSE) obj;

                                    if (blocoPSE.getCnpj().equals(cnpjConvenio)) {
                                        // verificarExistencia adds the row to an existing
                                        // titular's yearly total, so a new BlocoTPSE is created
                                        // only on the first row of that CPF under this operator:
                                        // rows of 120 and 130 for one CPF give one titular with
                                        // 250.
                                        if (!verificarExistencia(blocoPSE.getTitularesPlano(), cpf, valor)) {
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
        }
        return convenios;
    }

    /**
     * Sums INSS by payment month and, under the separate key 13SAL, the INSS on the thirteenth
     * salary across all of the collaborator's rows regardless of month; integer month keys and the
     * string key share one raw map without colliding.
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
     * Maps payment month to the number of dependents. Rows are matched on CPF only, not on
     * collaborator type, and a later row for the same month replaces an earlier one instead of
     * adding to it: rows of 2 then 3 for March leave 3.
     */
    private HashMap getRemuneracoesDependentesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {

        List<DirfDependentes> dep = this.dirfDados.getDependentes().stream().
                filter(i -> Objects.equals(i.getCpf(), b.getCpf())).
                collect(Collectors.toList());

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
     * Copies the monthly INSS totals and the 13SAL total into an RTPO event; these values keep
     * their sign, while the loop events in getValoresMensais hold absolute values.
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
     * Multiplies each month's dependent count by the constant 189.59 into an RTDP event, and the
     * December count also gives the thirteenth value: 2 dependents in December give 379.18 for
     * December and for the thirteenth.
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
     * Builds RTIRF from the preloaded IRRF rows of the same CPF and collaborator type. Each row
     * adds its salary, vacation and termination IRRF to the month given by getMes, and its
     * thirteenth IRRF to the thirteenth value whatever its month; a month outside 1 to 12
     * contributes only that thirteenth part.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoImpostoRenda(BlocoBPFDEC b) {

        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTIRF");

        List<DirfValoresIRRFPer> filter = this.dirfDados.getValoresIRRF().stream().
                filter(i -> Objects.equals(b.getCpf(), i.getCpf()) && Objects.equals(b.getTipoColaborador(), i.getTipoColaborador())).
                collect(Collectors.toList());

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
            }

            t.setValorDecimoTerceiro(t.getValorDecimoTerceiro() + rem.getValorIRRF13());
        }

        return t;
    }

    /**
     * True as soon as any of the thirteen values is above zero; an event holding only zero or
     * negative values is not kept.
     */
    private boolean validarTipoEventoBlocoBPFDEC(TipoEventoBlocoBPFDEC t) {
        if (!(t.getValorJaneiro() > 0) && !(t.getValorFevereiro() > 0) && !(t.getValorMarco() > 0) && !(t.getValorAbril() > 0) && !(t.getValorMaio() > 0) && !(t.getValorJunho() > 0) && !(t.getValorJulho() > 0) && !(t.getValorAgosto() > 0) && !(t.getValorSetembro() > 0) && !(t.getValorOutubro() > 0) && !(t.getValorNovembro() > 0) && !(t.getValorDezembro() > 0) && !(t.getValorDecimoTerceiro() > 0)) {
            return false;
        }
        return true;
    }

    /**
     * Unrounded sum of the thirteen values, used for the RTIRF total and the RTRT threshold;
     * getValorTotalLinha is the rounded form used for printing.
     */
    private Double totalTipoEventoBlocoBPFDEC(TipoEventoBlocoBPFDEC t) {

        return t.getValorJaneiro()
                + t.getValorFevereiro()
                + t.getValorMarco()
                + t.getValorAbril()
                + t.getValorMaio()
                + t.getValorJunho()
                + t.getValorJulho()
                + t.getValorAgosto()
                + t.getValorSetembro()
                + t.getValorOutubro()
                + t.getValorNovembro()
                + t.getValorDezembro()
                + t.getValorDecimoTerceiro();

    }

    private TabelaIRRF findTabelaIRRF(Date dataInicial, Date dataFinal) {

        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " from TabelaIRRF t "
                + " where t.dataInicial >= :dataInicial and t.dataFinal <= :dataFinal";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setMaxResults(1);

        return (TabelaIRRF) q.uniqueResult();
    }

    /**
     * Writes nothing when the titular has no dependents, so a TPSE line may stand alone.
     */
    private void createWritterBlockDTPSE(Evento evento, String cpfTitular, ArquivoDirf vo, PrintWriter p) {

        List<BlocoDTPSE> dependentes = findDependentesPlanoSaude(evento, cpfTitular, vo);

        if (!dependentes.isEmpty()) {
            writterBlocoDTPSE(p, dependentes);
        }
    }

    /**
     * Reads dependents from the apportionment items of the titular's CPF within the base year,
     * whichever source built the titulars. Values are summed per birth date, CPF, name and
     * dependency code, ordered by birth date then CPF; the left joins keep dependents without a
     * kinship type or dependency, with a null code.
     */
    private List<BlocoDTPSE> findDependentesPlanoSaude(Evento evento, String cpfTitular, ArquivoDirf vo) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql
                = " select sum(i.valorPlanoDependente) as VALOR, i.dependente.dataNascimnento as DATA_NASCIMENTO, "
                + "i.dependente.cpf as CPF, i.dependente.nome as NOME, d.codigo as DEPENDENCIA  from ItemCadastroDependentePlanoSaude i "
                + "left join i.dependente.tipoParentesco t left join t.dependenciaTipoParentesco d "
                + "where  i.itemCadastroRateio.colaborador.pessoa.complemento.cnpj = :cpfTitular "
                + " and i.itemCadastroRateio.rateioPlanoSaude.rateioValoresDirf.periodoApuracao between :dataInicial and :dataFinal"
                + " group by i.dependente.dataNascimnento, i.dependente.cpf, i.dependente.nome, d.codigo "
                + " order by  i.dependente.dataNascimnento, i.dependente.cpf ";

        Query q = s.createQuery(hql);
        // Bounds rebuilt from the ArquivoDirf's base year; they equal the dataInicial and
        // dataFinal fields.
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
     * The dependent CPF is written as text cut to 11 and is not parsed as a number like the
     * titular's; then come birth date as yyyyMMdd, name cut to 60, relation code and the summed
     * value.
     */
    private void writterBlocoDTPSE(PrintWriter p, List<BlocoDTPSE> dependentes) {
        for (BlocoDTPSE b : dependentes) {
            p.append("DTPSE");
            p.append(separator + getFormatedString(b.getCpfDependente(), 11));
            p.append(separator + getFormatedDate(b.getDataNascimento()));
            p.append(separator + getFormatedString(b.getNome(), 60));
            if (b.getRelacaoDependencia() != null) {
                p.append(separator + getFormatedString(b.getRelacaoDependencia(), 2));
            } else {
                // A dependent without a dependency code gets the fixed code 04.
                p.append(separator + getFormatedString("04", 2));
            }
            p.append(separator + getFormatedNumero(b.getValor(), 2));
            p.append(separator + endOfRegister);
        }
    }

    /**
     * Stops the run when any registered kinship type has no dependency entry; a null or empty list
     * passes.
     */
    private void isValidTipoParentesco() throws ExceptionService {

        List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoParentescoDAO());
        if (lista != null && !lista.isEmpty()) {
            for (Object o : lista) {
                TipoParentesco t = (TipoParentesco) o;
                if (t.getDependenciaTipoParentesco() == null) {
                    throw new ExceptionService("Primeiro revise os cadastros de Tipo Parentesco!");
                }
            }
        }
    }

    /**
     * Same thirteen-value sum as totalTipoEventoBlocoBPFDEC, rounded to two decimals through
     * ContatoFormatUtil for the single-total fields of RIO and RIL96.
     */
    private Double getValorTotalLinha(TipoEventoBlocoBPFDEC t) {

        Double ret = t.getValorJaneiro()
                + t.getValorFevereiro()
                + t.getValorMarco()
                + t.getValorAbril()
                + t.getValorMaio()
                + t.getValorJunho()
                + t.getValorJulho()
                + t.getValorAgosto()
                + t.getValorSetembro()
                + t.getValorOutubro()
                + t.getValorNovembro()
                + t.getValorDezembro()
                + t.getValorDecimoTerceiro();
        return ContatoFormatUtil.arrredondarNumero(ret, 2);
    }

    /**
     * Sums salary, vacation and thirteenth IRRF over the CPF's payroll movements whose period lies
     * inside the bounds, filtering only by period and CPF. coalesce gives 0 when nothing matches,
     * and only a positive sum returns true.
     */
    private boolean getValorIrrf(String cpf, Date dataInicio, Date dataFinal) {

        String hql = " select coalesce(sum(mov.vrIrrf13Sal + mov.vrIrrfFerias + mov.vrIrrfSalario ),0) from MovimentoFolha mov  "
                + " where  mov.aberturaPeriodo.dataInicio >= :dataInicio  "
                + " and  mov.aberturaPeriodo.dataFinal <= :dataFinal  "
                + " and  mov.colaborador.pessoa.complemento.cnpj = :cnpj ";

        Double valorIrrf = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).
                setDate("dataInicio", dataInicio).
                setDate("dataFinal", dataFinal).
                setString("cnpj", cpf).
                uniqueResult();

        if (valorIrrf <= 0) {
            return false;
        }
        return true;
    }

    private void getDadosBeneficiarioPensao(String cpf, PrintWriter p) {
    }

    /**
     * Builds operators and titulars from apportionment records of the base year for the company
     * group. Operators are collected as in getPlanosSaude; positive rows are then netted per
     * titular and operator, adding provento rows and subtracting the others, and each net is
     * stored as an absolute value. No IRRF condition applies on this path.
     */
    private List getPlanosSaudePorRateio(Date dataInicial, Date dataFinal, Empresa empresa, List tipoEventos) {

        List convenios = new ArrayList();

        String hql
                = " select  i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome as NOME_CONVENIO,"
                + "  i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj as CNPJ_CONVENIO,"
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS as CODIGO_CONVENIO, "
                + "i.valorPlanoSaudeTitular as VALOR_EVENTO, "
                + "i.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR, "
                + "i.colaborador.pessoa.nome as NOME_COLABORADOR, "
                + "i.rateioPlanoSaude.eventoPlanoSaude.evento.tipoEvento as TIPO_EVENTO, "
                + " extract(month from i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao)  as MES  "
                + " from ItemCadastroRateioValorPlanoSaude i  "
                + " where  i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao between :dataInicial and :dataFinal "
                + " and   i.colaborador.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by  "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome , "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj , i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS "
                + ", i.valorPlanoSaudeTitular , "
                + " i.colaborador.pessoa.complemento.cnpj , i.colaborador.pessoa.nome,\n "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.tipoEvento , extract(month from i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao)   order by i.colaborador.pessoa.complemento.cnpj";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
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

        // Holds one map per CPF and operator pair with its running VALOR_TOTAL.
        List aux = new ArrayList();
        if (lista != null) {
            achou = false;
            Double provento = 0d;
            Double desconto = 0d;
            for (Object ob : lista) {
                HashMap hashTitular = (HashMap) ob;
                Double valor = (Double) hashTitular.get("VALOR_EVENTO");
                String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");

                // A row with a value of zero or less is marked as found, so it neither starts a
                // pair nor changes a total.
                if (valor > 0) {
                    for (Object objj : aux) {
                        HashMap hashRetorno = (HashMap) objj;

                        String cpfAux = (String) hashRetorno.get("CPF_COLABORADOR");
                        String cnpjConvenioAux = (String) hashRetorno.get("CNPJ_CONVENIO");

                        // A provento row of 300 followed by a discount row of 50 for the same pair
                        // leaves VALOR_TOTAL at 250; with the rows reversed the result is the
                        // same.
                        if (cpfAux.equals(cpf) && cnpjConvenio.equals(cnpjConvenioAux)) {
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
                            achou = true;
                        }
                    }
                } else {
                    achou = true;
                }

                if (!achou) {

                    HashMap hashRetorno = new HashMap();
                    hashRetorno.put("NOME_CONVENIO", hashTitular.get("NOME_CONVENIO"));
                    hashRetorno.put("CNPJ_CONVENIO", hashTitular.get("CNPJ_CONVENIO"));
                    hashRetorno.put("CODIGO_CONVENIO", hashTitular.get("CODIGO_CONVENIO"));
                    hashRetorno.put("CPF_COLABORADOR", hashTitular.get("CPF_COLABORADOR"));
                    hashRetorno.put("NOME_COLABORADOR", hashTitular.get("NOME_COLABORADOR"));
                    hashRetorno.put("VALOR_TOTAL", 0d);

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
                achou = false;
            }

        }

        // Only pairs with a nonzero net get a titular, holding the absolute net; each pair adds a
        // new BlocoTPSE, since repeated rows were already merged in aux.
        if (lista != null) {
            for (Object ob : aux) {
                HashMap hashTitular = (HashMap) ob;
                Double valor = (Double) hashTitular.get("VALOR_TOTAL");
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
     * tipoEventoDirf comes from the same preloaded list, and Objects.equals is true for the
     * identical object, so findFirst finds an entry on this call path. The collaborator's
     * thirteenth values of that type are summed with their sign, and the caller takes the absolute
     * value.
     */
    private Double getRemuneracoes13SalarioFinal(BlocoBPFDEC b, TipoEventoDirf tipoEventoDirf) {
        Optional<DifTipoEventosRemPeriodo> aux = this.dirfDados.getTiposEventos().stream().
                filter(i -> Objects.equals(i.getTipoEventoDirf(), tipoEventoDirf)).
                findFirst();

        DifTipoEventosRemPeriodo ret = aux.get();

        return ret.getValores13().stream().filter(j -> Objects.equals(b.getCpf(), j.getCpf()) && Objects.equals(b.getTipoColaborador(), j.getTipoColaborador())).mapToDouble(i -> i.getValor()).sum();

    }

    /**
     * Matches INSS rows on CPF and collaborator type, like the other per-collaborator filters.
     */
    private List<DirfValoresInssPer> getRemuneracoesPrevidenciaSocialPorPeriodos(String cpf, Long tipoColaborador) {

        return this.dirfDados.getValoresINSS().stream().
                filter(i -> Objects.equals(cpf, i.getCpf()) && Objects.equals(tipoColaborador, i.getTipoColaborador())).
                collect(Collectors.toList());

    }

    /**
     * When a titular with the CPF is present, valor is added to its yearly amount before true is
     * returned. Only the first titular with that CPF is updated.
     */
    private boolean verificarExistencia(List<BlocoTPSE> titularesPlano, String cpf, Double valor) {

        for (BlocoTPSE blocoTPSE : titularesPlano) {
            if (blocoTPSE.getCpfTitular().equals(cpf)) {
                Double valorPago = blocoTPSE.getValorPagoAno() + valor;
                blocoTPSE.setValorPagoAno(valorPago);
                return true;
            }
        }

        return false;
    }

    /**
     * True when any loaded collaborator is neither an employee nor an apprentice; this decides
     * whether the second IDREC and BPFDEC pair is produced.
     */
    private boolean existeSemVinculo() {
        for (BlocoBPFDEC bloco : this.dirfDados.getColaboradores()) {
            if (!bloco.getTipoColaborador().equals(EnumConstTipoColaborador.EMPREGADO.getValue()) && !bloco.getTipoColaborador().equals(EnumConstTipoColaborador.MENOR_APRENDIZ.getValue())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same as the employee IDREC factory apart from the temp file prefix.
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
     * Counterpart of writterBlocoBPFDEC for every type other than employee and apprentice, with
     * the identical record layout.
     */
    private void writterBlocoBPFDECSemVinculo(PrintWriter p, ArquivoDirf vo, List<BlocoBPFDEC> colaboradores) {
        for (BlocoBPFDEC b : colaboradores) {

            if (!b.getTipoColaborador().equals(EnumConstTipoColaborador.EMPREGADO.getValue()) && !b.getTipoColaborador().equals(EnumConstTipoColaborador.MENOR_APRENDIZ.getValue())) {

                p.append("BPFDEC");
                p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpf())), 0, 11));
                p.append(separator + getFormatedString(b.getNome(), 60));
                p.append(separator);
                p.append(separator + "N");
                p.append(separator + "N");
                p.append(separator + endOfRegister);
                writterBlocoValoresMensais(b, p);
            }
        }
    }

    /**
     * Calls findMovimentacaoColaborades again, which recomputes every collaborator's events from
     * the same snapshot before filtering by type.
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

}
