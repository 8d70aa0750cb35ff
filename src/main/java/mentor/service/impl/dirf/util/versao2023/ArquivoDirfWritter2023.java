/*
 * Writes the pipe-delimited yearly declaration file, from the "Dirf" header record to the
 * "FIMDirf" trailer, for one EmpresaRh and base year. gerarArquivoDirf sets the shared run state
 * first: the number formatter, the year bounds and dirfDados, which is loaded once through
 * ArquivoDirfConsultas. It then has each createWritter* helper write one block into its own
 * temporary file, and one of three apendToSome* methods copies those files into the target in a
 * fixed order and deletes them. The beneficiary type on the ArquivoDirf picks the layout:
 * individuals only, legal entities only, or both. Individual monthly values are filtered in memory
 * from dirfDados by CPF and collaborator type, while health-plan, dependent, pension and IRRF
 * checks query the Hibernate session directly.
 */
package mentor.service.impl.dirf.util.versao2023;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.ArquivoDirf;
import com.touchcomp.basementor.model.vo.BeneficiarioPensao;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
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

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * One instance holds the state of one generation run in its fields, and every call to
 * gerarArquivoDirf overwrites them, so the helpers must only run inside that call, after it has
 * set anoBase, the dates, dirfDados and variableDecimal.
 */
public class ArquivoDirfWritter2023 {

    /**
     * Used only in the catch of gerarArquivoDirf, to log a failure before it is rethrown as an
     * ExceptionService.
     */
    TLogger logger = TLogger.get(this.getClass());

    /**
     * Every writer puts this character before each field and once more before endOfRegister, so
     * every record line ends in "|" followed by the line break.
     */
    private char separator = '|';

    /**
     * Each record ends with a carriage return and line feed, whatever platform writes the file.
     */
    private String endOfRegister = "\r\n";

    /**
     * Created in gerarArquivoDirf with at least one integer digit. The two-argument
     * getFormatedNumero resets its fraction digits on every call, so that call depends on it being
     * created first.
     */
    private DecimalFormat variableDecimal;

    /**
     * Yearly RTRT thresholds copied from the ArquivoDirf. getValoresMensais uses the NAO value for
     * AUTONOMO and AUTONOMO_FRETE collaborators and the SIM value for every other type.
     */
    private Double valorVincEmpregaticioSIM;
    private Double valorVincEmpregaticioNAO;

    /**
     * Base year and its bounds. For anoBase 2022, dataInicial is built from "01/01/2022" and
     * dataFinal from "31/12/2022", and both are reused by the queries and the pension lookup.
     */
    private Long anoBase;
    private Date dataInicial;
    private Date dataFinal;
    /**
     * Collaborators, IRRF, INSS, dependents and event-type remuneration lists for the year, loaded
     * once per run. All per-person lookups filter these lists instead of querying again.
     */
    private DirfDados dirfDados;

    public void gerarArquivoDirf(ArquivoDirf vo, File file) throws ExceptionService {
        variableDecimal = new DecimalFormat();
        variableDecimal.setMinimumIntegerDigits(1);
        valorVincEmpregaticioNAO = vo.getValorVincEmpregaticioNAO();
        valorVincEmpregaticioSIM = vo.getValorVincEmpregaticioSIM();
        anoBase = vo.getAnoBase();
        // The bounds are parsed from day/month/year text built around the base year, so every
        // query in the run covers exactly that calendar year.
        dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        // Loaded before any block is written because existeSemVinculo, getColaboradores and the
        // per-collaborator lookups all read dirfDados.
        dirfDados = new ArquivoDirfConsultas(dataInicial, dataFinal, vo.getEmpresaRh()).getDados();
        try {
            // Runs before any temporary file exists, so a kinship type without a dependency code
            // stops the run without leaving files behind.
            isValidTipoParentesco();
            // Both stay null unless the individual path finds a collaborator outside the employee
            // types. The append methods test blocoIDRECSemVinculo for null before copying or
            // deleting the pair.
            File blocoIDRECSemVinculo = null;
            File blocoBPFDECSemVinculo = null;
            //BLOCO DIRF
            File blocoDIRF = createWritterBlockDIRF(vo);
            //BLOCO RESPO
            File blocoRESPO;
            // createWritterBlockRESPO throws an IOException when the responsible person's CPF or
            // phone is missing. It deletes its own temporary file, and the DIRF block already
            // written is deleted here before the exception is passed on.
            try {
                blocoRESPO = createWritterBlockRESPO(vo);
            } catch (IOException e) {
                blocoDIRF.delete();
                throw e;
            }
            //BLOCO DECPJ
            File blocoDECPJ = createWritterBlockDECPJ(vo);
            // Type 0 writes individuals only: employee IDREC and BPFDEC, the optional pair for
            // collaborators without an employment link, and the health-plan PSE block.
            if (vo.getTipoBeneficiario().equals((short) 0)) {
                //BLOCO IDREC Beneficiario PF
                File blocoIDREC = createWritterBlockIDRECEmpregado(vo, "0561");
                //BLOCO BPFDEC
                File blocoBPFDEC = createWritterBlockBPFDECEmpregado(vo);
                // True when any collaborator in dirfDados has a type other than EMPREGADO,
                // MENOR_APRENDIZ or SOCIO_DIRETOR. Only then are the "0588" IDREC and the matching
                // BPFDEC block created.
                if (existeSemVinculo()) {
                    blocoIDRECSemVinculo = createWritterBlockIDRECSemVinculo("0588");
                    blocoBPFDECSemVinculo = createWritterBlockBPFDECSemVinculo(vo);
                }
                //BLOCO PSE
                File blocoPSE = createWritterBlockPSE(vo);
                //BLOCO FIMDIRF
                File blocoFIMDIRF = createWritterBlockFIMDIRF(vo);
                // The last two arguments are null, so apendToSomeFile skips its profit-sharing
                // pair and writes only the blocks built in this branch.
                apendToSomeFile(file, vo.getAnoBase(),
                        blocoDIRF,
                        blocoRESPO,
                        blocoDECPJ,
                        blocoIDREC,
                        blocoBPFDEC,
                        blocoPSE,
                        blocoFIMDIRF,
                        blocoIDRECSemVinculo, blocoBPFDECSemVinculo, null, null);
            } else if (vo.getTipoBeneficiario().equals((short) 1)) {
                // BLOCO IDREC Lei 10.833
                File blocoIDRECLei10833 = createWritterBlockIDRECEmpregado(vo, "1708");
                // BLOCO PJDEC
                File BlocoPJDECLei10833 = createWritterBlocoPJDecLei10833(vo);
                // BLOCO IDREC Beneficario PJ
                File blocoIDREC = createWritterBlockIDRECEmpregado(vo, "5952");
                // BLOCO PJDEC
                File BlocoPJDEC = createWritterBlocoPJDec(vo);
                // createWritterBlocoPJDec returns null when the invoice query finds nothing. Every
                // temporary file already created is deleted, and the run ends with an
                // ExceptionService.
                if (BlocoPJDEC == null) {
                    apagarTemporarios(blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDRECLei10833, BlocoPJDECLei10833, blocoIDREC);
                    throw new ExceptionService("Não existem notas a serem enviadas para Dirf ");
                }
                //BLOCO FIMDIRF
                File blocoFIMDIRF = createWritterBlockFIMDIRF(vo);
                // The argument order shifts against the parameter names. The "1708" IDREC and its
                // PJDEC fill the blocoIDREC/BlocoPJDEC slots and are written first, only when that
                // PJDEC is non-null. The "5952" pair fills the last two slots and follows. The
                // pair for collaborators without an employment link is always null in this branch.
                apendToSomeFileSomenteJuridica(file, vo.getAnoBase(),
                        blocoDIRF,
                        blocoRESPO,
                        blocoDECPJ,
                        blocoIDRECLei10833,
                        BlocoPJDECLei10833,
                        blocoFIMDIRF,
                        blocoIDRECSemVinculo, blocoBPFDECSemVinculo, blocoIDREC, BlocoPJDEC);
            } else {
                //BLOCO IDREC Beneficiario PF
                File blocoIDREC = createWritterBlockIDRECEmpregado(vo, "0561");
                //BLOCO BPFDEC
                File blocoBPFDEC = createWritterBlockBPFDECEmpregado(vo);
                // This branch handles any tipoBeneficiario other than 0 and 1 and writes the
                // individual blocks and the legal-entity blocks together. The pair for
                // collaborators without an employment link is built under the same condition as in
                // the individual-only branch.
                if (existeSemVinculo()) {
                    blocoIDRECSemVinculo = createWritterBlockIDRECSemVinculo("0588");
                    blocoBPFDECSemVinculo = createWritterBlockBPFDECSemVinculo(vo);
                }
                //BLOCO PSE
                File blocoPSE = createWritterBlockPSE(vo);
                //BLOCO IDREC Benefiario PJ
                File blocoIDRECPJ = createWritterBlockIDRECEmpregado(vo, "5952");
                //BLOCO PJDEC
                File BlocoPJDEC = createWritterBlocoPJDec(vo);
                // A combined declaration also needs at least one invoice. Without one, all
                // individual and PJ temporary files made so far are deleted before the exception.
                // apagarTemporarios skips the null pair.
                if (BlocoPJDEC == null) {
                    apagarTemporarios(blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDREC, blocoBPFDEC,
                            blocoIDRECSemVinculo, blocoBPFDECSemVinculo, blocoPSE, blocoIDRECPJ);
                    throw new ExceptionService("Não existem notas a serem enviadas para Dirf ");
                }
                //BLOCO FIMDIRF
                File blocoFIMDIRF = createWritterBlockFIMDIRF(vo);
                // The legal-entity IDREC and PJDEC are copied after PSE and before the trailer.
                // Neither can be null here because of the check above.
                apendToSomeFileAmbasPessoas(file, vo.getAnoBase(),
                        blocoDIRF,
                        blocoRESPO,
                        blocoDECPJ,
                        blocoIDREC,
                        blocoBPFDEC,
                        blocoPSE,
                        blocoFIMDIRF
                        , blocoIDRECSemVinculo, blocoBPFDECSemVinculo, blocoIDRECPJ, BlocoPJDEC);
            }
        } catch (IOException | ExceptionService ex) {
            // Both I/O failures and validation failures are logged with their stack trace and
            // rethrown as a new ExceptionService that carries only the message text.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * Each createWritterBlock* method follows the same pattern: create a temporary file, write one
     * block with a PrintWriter, flush, close and return the file. The caller owns the file and
     * must delete it.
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
     * Holds the single trailer record "FIMDirf|" plus the line break, and is always copied last.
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
     * Unlike the other block creators, it closes the writer and deletes its own file when
     * writterBlocoRESPO rejects the data, so only the earlier DIRF block is left for
     * gerarArquivoDirf to remove.
     */
    private File createWritterBlockRESPO(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_respo", ".txt");
        PrintWriter p = new PrintWriter(f);
        try {
            writterBlocoRESPO(p, vo);
        } catch (IOException e) {
            p.close();
            f.delete();
            throw e;
        }
        p.flush();
        p.close();
        return f;
    }

    /**
     * Writes the declarant company record. No validation happens here, so missing data fails
     * inside writterBlocoDECPJ with a runtime exception.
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
     * Writes a one-line IDREC record carrying the given code. For example, "0561" produces
     * "IDREC|0561|" and the line break. Only tipo affects the output.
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
     * findMovimentacaoColaborades computes and stores the monthly events on each collaborator, and
     * keeps only those with at least one event line before the BPFDEC records are written.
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
     * The file may end up empty: writterBlocoPSE writes nothing when no health-plan operator is
     * found, and the copy step then adds no bytes.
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
     * The header writes the year after anoBase, then anoBase, each formatted with no decimals and
     * four integer places, then the rectification flag, the receipt field, and the fixed literal
     * code.
     */
    private void writterBlocoDIRF(PrintWriter p, ArquivoDirf vo) {
        p.append("Dirf");
        p.append(separator + getFormatedNumero(vo.getAnoBase() + 1, 0, 4));
        p.append(separator + getFormatedNumero(vo.getAnoBase(), 0, 4));
        // Escrituracao type 0 writes "N" with an empty receipt field. Any other value writes "S"
        // and the receipt number, cut to 12 characters.
        if (vo.getTipoEscrituracao() == 0) {
            p.append(separator + "N");
            p.append(separator);
        } else {
            p.append(separator + "S");
            p.append(separator + getFormatedString(vo.getNrRecibo(), 12));
        }
        p.append(separator + "R6GP3ZA");
        // The extra separator before the line break gives the record its trailing "|", which every
        // other record also has.
        p.append(separator + endOfRegister);
    }

    private void writterBlocoFIMDIRF(PrintWriter p, ArquivoDirf vo) {
        p.append("FIMDirf");
        p.append(separator + endOfRegister);
    }

    /**
     * The responsible person's CPF is read from complemento.getCnpj. A missing CPF or phone raises
     * an IOException with a user-facing message, and createWritterBlockRESPO turns that into
     * deletion of its temporary file.
     */
    private void writterBlocoRESPO(PrintWriter p, ArquivoDirf vo) throws IOException {
        Pessoa responsavel = vo.getResponsavelArquivo();
        p.append("RESPO");
        if ((responsavel.getComplemento().getCnpj() == null) || responsavel.getComplemento().getCnpj().isEmpty()) {
            throw new IOException("Primeiro, informe o CPF do responsavel.");
        } else {
            // Long.valueOf needs the cleaned CPF to contain only digits, or it throws
            // NumberFormatException. The number is then formatted with 11 integer places.
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(responsavel.getComplemento().getCnpj())), 0, 11));
            p.append(separator + getFormatedString(responsavel.getNome(), 60));
            String aux = getClearString(responsavel.getComplemento().getFone1());
            if ((aux == null) || aux.isEmpty()) {
                throw new IOException("Primeiro, informe o telefone com o DDD do responsavel.");
            }
            // The first two characters of the cleaned phone are the area code and the rest is
            // parsed as a number. If the cleaned value is "11987654321", the fields are "11" and
            // 987654321. A cleaned value shorter than three characters makes substring or
            // parseLong throw a runtime exception.
            p.append(separator + aux.substring(0, 2));
            p.append(separator + getFormatedTelefone(Long.parseLong(aux.substring(2, aux.trim().length())), 1, 9));
            // Two consecutive empty fields come between the phone number and the e-mail field.
            p.append(separator);
            p.append(separator);
            // Only the first e-mail in the list is written, cut to 50 characters. A null or empty
            // list produces an empty field.
            if ((responsavel.getComplemento().getEmails() == null) || responsavel.getComplemento().getEmails().isEmpty()) {
                p.append(separator);
            } else {
                String email = ((EmailPessoa) responsavel.getComplemento().getEmails().get(0)).getEmail();
                p.append(separator + getFormatedString(email, 50));
            }
            p.append(separator + endOfRegister);
        }
    }

    /**
     * The company record takes the CNPJ and name from the EmpresaRh's Empresa and the CPF of the
     * company's responsible person. Both numbers go through getClearString and Long.valueOf, so
     * each must clean down to digits only.
     */
    private void writterBlocoDECPJ(PrintWriter p, ArquivoDirf vo) {
        EmpresaRh empresaRH = vo.getEmpresaRh();
        Empresa empresa = empresaRH.getEmpresa();

        p.append("DECPJ");
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append(separator + getFormatedString(empresa.getPessoa().getNome(), 150));
        p.append(separator + getFormatedNumero(vo.getNaturezaDeclarante(), 0, 1));
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(vo.getResponsavelEmpresa().getComplemento().getCnpj())), 0, 11));
        // getSimOrNao maps indicator 1 to "S" and every other value to "N". A null Short fails on
        // unboxing inside it.
        p.append(separator + getSimOrNao(vo.getIndicadorSocioOstensivo()));
        // These three "N" flags, and the two after the health-plan flag, are written
        // unconditionally. The ArquivoDirf does not control them.
        p.append(separator + "N");
        p.append(separator + "N");
        p.append(separator + "N");
        p.append(separator + getSimOrNao(vo.getIndicadorPlanoSaude()));
        p.append(separator + "N");
        p.append(separator + "N");
        p.append(separator + getSimOrNao(vo.getIndicadorDeclaracao()));
        // The event date, in yyyyMMdd form, is written only when indicadorDeclaracao is 1.
        // Otherwise the field stays empty so the record keeps the same number of fields.
        if (vo.getIndicadorDeclaracao() == (short) 1) {
            p.append(separator + getFormatedDate(vo.getDataEvento()));
        } else {
            p.append(separator);
        }
        p.append(separator + endOfRegister);
    }

    /**
     * Shared by both IDREC creators. The record is the tag, the code and the trailing separator.
     */
    private void writterBlocoIDREC(PrintWriter p, String tipo) {
        p.append("IDREC");
        p.append(separator + tipo);
        p.append(separator + endOfRegister);
    }

    /**
     * Writes only SOCIO_DIRETOR, EMPREGADO and MENOR_APRENDIZ collaborators.
     * writterBlocoBPFDECSemVinculo writes the remaining types with the same layout, so between
     * them the two methods cover each collaborator once.
     */
    private void writterBlocoBPFDEC(PrintWriter p, ArquivoDirf vo, List<BlocoBPFDEC> colaboradores) {
        for (BlocoBPFDEC b : colaboradores) {
            if (b.getTipoColaborador().equals(EnumConstTipoColaborador.SOCIO_DIRETOR.getValue())
                    || b.getTipoColaborador().equals(EnumConstTipoColaborador.EMPREGADO.getValue())
                    || b.getTipoColaborador().equals(EnumConstTipoColaborador.MENOR_APRENDIZ.getValue())) {
                p.append("BPFDEC");
                // The CPF is cleaned, converted to Long and formatted with 11 integer places. A
                // CPF that still has non-digits after cleaning throws NumberFormatException.
                p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpf())), 0, 11));
                p.append(separator + getFormatedString(b.getNome(), 60));
                // An empty field, then two fixed "N" flags, close the person record before the
                // monthly lines.
                p.append(separator);
                p.append(separator + "N");
                p.append(separator + "N");
                p.append(separator + endOfRegister);
                // The event lines must follow their person record directly, because the output has
                // no other link between a value line and its CPF.
                writterBlocoValoresMensais(b, p);
            }
        }
    }

    /**
     * Writes one line per event in the order getValoresMensais stored them: RTIRF first, then the
     * configured event types, then RTPO and RTDP. A null event list writes nothing.
     */
    private void writterBlocoValoresMensais(BlocoBPFDEC b, PrintWriter p) {
        if (b.getEventos() != null) {
            for (TipoEventoBlocoBPFDEC t : b.getEventos()) {
                // RTPA: where the pension was apportioned, one INFPA and RTPA per beneficiary;
                // else the code and all thirteen monthly values here, skipping both later branches.
                if (t.getTipoEvento().equals("RTPA")) {
                    if (getDadosBeneficiarioPensao(b.getCpf(), p)) {
                        continue;
                    }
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
                    // Every event other than RTPA starts its line with the code, cut to five
                    // characters. The fields that follow depend on the code.
                    p.append(getFormatedString(t.getTipoEvento(), 5));
                }
                // RIO and RIL96 write only a yearly total instead of monthly values. RTPA already
                // wrote its values above, so nothing more is added for it.
                if (t.getTipoEvento().equals("RIO") || t.getTipoEvento().equals("RIL96") || t.getTipoEvento().equals("RTPA")) {
                    if (!t.getTipoEvento().equals("RTPA")) {

                        // The total adds the twelve months and the 13th, rounded to two places.
                        // Months of 100.00 and 50.00 give 150.0, written as "15000", so the RIO
                        // line reads "RIO|15000|" followed by the fixed description and "|".
                        Double valorTotal = getValorTotalLinha(t);
                        p.append(separator + getFormatedNumero(valorTotal, 2));
                        // Only RIO carries a description field after its total. RIL96 ends right
                        // after the total.
                        if (t.getTipoEvento().equals("RIO")) {
                            p.append(separator);
                            p.append(getFormatedString("Salario Familia e ou outros nada informados acima", 60));
                        }
                    }
                } else {
                    // All other codes write twelve monthly amounts, each without decimal or
                    // thousands separators.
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
                    // RIDAC, RIIRP and RIAP keep an empty 13th field. getValoresMensais also never
                    // fills the 13th value for these three codes.
                    if (t.getTipoEvento().equals("RIDAC") || t.getTipoEvento().equals("RIIRP") || t.getTipoEvento().equals("RIAP")) {
                        p.append(separator);
                    } else {
                        p.append(separator + getFormatedNumero(t.getValorDecimoTerceiro(), 2));
                    }
                }
                // Closes the event line. The RTPA branch that wrote pension records never reaches
                // this, because getDadosBeneficiarioPensao ends its own lines and the loop
                // continues.
                p.append(separator + endOfRegister);
            }
        }
    }

    /**
     * Writes the PSE opening record once, then one OPSE record per operator followed by its
     * holders. With no operators, no PSE record is written at all.
     */
    private void writterBlocoPSE(PrintWriter p, ArquivoDirf vo, List<BlocoPSE> planosSaude) {
        if ((planosSaude != null) && !planosSaude.isEmpty()) {
            p.append("PSE");
            p.append(separator + endOfRegister);
            for (BlocoPSE b : planosSaude) {
                p.append("OPSE");
                // The operator CNPJ must clean down to digits for Long.valueOf. The name is cut to
                // 150 characters and the ANS code to 6.
                p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCnpj())), 0, 14));
                p.append(separator + getFormatedString(b.getNomeEmpresarial(), 150));
                p.append(separator + getFormatedString(b.getCodigoANS(), 6));
                p.append(separator + endOfRegister);
                writterBlocoTPSE(b.getTitularesPlano(), p, vo);
            }
        }
    }

    /**
     * Each holder gets a TPSE record with the yearly amount, followed right away by that holder's
     * DTPSE dependent records.
     */
    private void writterBlocoTPSE(List<BlocoTPSE> titularesPlano, PrintWriter p, ArquivoDirf vo) {
        for (BlocoTPSE b : titularesPlano) {
            p.append("TPSE");
            // The holder CPF is converted to Long and padded to 11 places, as in the BPFDEC
            // records.
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpfTitular())), 0, 11));
            p.append(separator + getFormatedString(b.getNomeTitular(), 60));
            p.append(separator + getFormatedNumero(b.getValorPagoAno(), 2));
            p.append(separator + endOfRegister);
            // Dependents are looked up by the holder's CPF and the base year. The method writes
            // nothing when the holder has none.
            createWritterBlockDTPSE(b.getEvento(), b.getCpfTitular(), vo, p);
        }
    }

    /**
     * Formats with exactly numCasasDecimais fraction digits and then removes every comma and dot,
     * so the result is the value as a whole number of the smallest unit. With 2 digits, 1234.5
     * becomes "123450" and 0.0 becomes "000", because at least one integer digit is kept.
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
     * The numCasasDecimais and numCasasInteiras arguments are ignored. The number is written
     * without padding.
     */
    public String getFormatedTelefone(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(numero.toString());
    }

    /**
     * Delegates width and decimal handling to ContatoFormatUtil.formataNumero, then passes the
     * text through the same ToolString.refina cleaning used for CPF and CNPJ values.
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
    }

    /**
     * Dates are written as four-digit year, two-digit month and two-digit day, with no separators.
     */
    public String getFormatedDate(Date data) {
        return DateUtil.dateToStr(data, "yyyyMMdd");
    }

    /**
     * A null text becomes an empty field. Other text is cleaned with clearStringXml and cut to
     * numeroCasas characters, and shorter text is not padded.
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
     * The single cleaning step applied to CPF, CNPJ and phone values before they are parsed as
     * numbers.
     */
    private String getClearString(String st) {
        return ToolString.refina(st);
    }

    /**
     * Classifies a cleaned and trimmed document by length: 11 characters gives "4", 14 gives "1",
     * and any other length gives "3".
     */
    public String getTipoInscricao(String cpfCnpj) {
        cpfCnpj = getClearString(cpfCnpj);
        if (cpfCnpj.trim().length() == 11) {
            return "4";// CPF
        } else if (cpfCnpj.trim().length() == 14) {
            return "1";//CNPJ
        } else {
            return "3";//CEI
        }
    }

    /**
     * Uses the run's year bounds and anoBase fields, not values taken from vo, apart from the
     * company.
     */
    private List findMovimentacaoColaborades(ArquivoDirf vo) {

        List colaboradores = getColaboradores(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), anoBase);
        return colaboradores;
    }

    /**
     * Fills the eventos of every collaborator held by dirfDados through getValoresMensais and
     * returns only those left with at least one event line. The events are stored on the shared
     * objects, so each call recomputes and overwrites them.
     */
    private List getColaboradores(Date dataInicial, Date dataFinal, Empresa empresa, Long anoBase) {
        List toRet = new ArrayList();
        List<DirfValoresIRRFPer> remu = dirfDados.getValoresIRRF();
        int cont = 1;
        for (BlocoBPFDEC colab : dirfDados.getColaboradores()) {
            System.out.println("\n CONT: " + cont + " NOME: " + colab.getNome() + "\tCPF: " + colab.getCpf());
            if (colab.getCpf().equals("11111111111")) {
                System.out.println("");
            }
            // getValoresMensais may set an empty event list, which the check below uses to leave
            // the collaborator out of the returned list.
            getValoresMensais(colab, anoBase, empresa, dataInicial, dataFinal, dirfDados.getTiposEventos(), remu);
            if ((colab.getEventos() != null) && !colab.getEventos().isEmpty()) {
                toRet.add(colab);
            }
            cont++;
        }

        return toRet;
    }

    /**
     * The copy order sets the record order of the output: header, responsible person, company,
     * employee IDREC and BPFDEC, the optional pair for collaborators without an employment link,
     * PSE, the optional profit-sharing pair, then the trailer. FileOutputStream truncates any
     * existing target file.
     */
    private void apendToSomeFile(File file,
            Long anoBase,
            File blocoDIRF,
            File blocoRESPO,
            File blocoDECPJ,
            File blocoIDREC,
            File blocoBPFDEC,
            File blocoPSE,
            File blocoFIMDIRF,
            File blocoIDRECSemVinculo, File blocoBPFDECSemVinculo,
            File IDRecLucro, File blocoPartLucro) throws FileNotFoundException, IOException {
        OutputStream out = new FileOutputStream(file);
        copy(blocoDIRF, out);
        copy(blocoRESPO, out);
        copy(blocoDECPJ, out);
        copy(blocoIDREC, out);
        copy(blocoBPFDEC, out);
        // The pair is tested through its IDREC file only. gerarArquivoDirf always creates both
        // files together.
        if (blocoIDRECSemVinculo != null) {
            copy(blocoIDRECSemVinculo, out);
            copy(blocoBPFDECSemVinculo, out);
        }
        copy(blocoPSE, out);
        // The profit-sharing pair is guarded by its second file. gerarArquivoDirf always passes
        // null for both, so it is never written from there.
        if (blocoPartLucro != null) {
            copy(IDRecLucro, out);
            copy(blocoPartLucro, out);
        }
        copy(blocoFIMDIRF, out);
        // The temporary files are deleted only after everything has been copied. The output stream
        // closes last.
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
     * Copies in 1024-byte chunks until read returns -1. Only the input is closed, so the same
     * output stream can receive the next block.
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
     * Null entries are skipped, so callers can pass blocks that were never created on the current
     * path.
     */
    private void apagarTemporarios(File... arquivos) {
        for (File f : arquivos) {
            if (f != null) {
                f.delete();
            }
        }
    }

    /**
     * Builds the event lines for one collaborator, in order: RTIRF, each configured type other
     * than RTIRF, RTPO and RTDP, then RTPO and RTDP. A line is kept only if one of its 13 values
     * is positive. When the collaborator has no IRRF for the year and the RTRT total is below the
     * threshold for the collaborator type, the whole list is replaced by an empty one.
     */
    private void getValoresMensais(BlocoBPFDEC b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal,
            List<DifTipoEventosRemPeriodo> tiposRem, List<DirfValoresIRRFPer> rem) {
        List valores = new ArrayList();
        Double valorRTRT;
        Double valorIRRF;
        valorRTRT = 0.0;
        valorIRRF = 0.0;
        if (b.getCpf().equals("11111111111")) {
            System.out.println("");
        }
        // The IRRF line comes first. Its yearly total is kept, and the RTRT check below uses it:
        // any positive withholding keeps the collaborator regardless of RTRT.
        TipoEventoBlocoBPFDEC tt = getTipoEventoImpostoRenda(b);
        if (validarTipoEventoBlocoBPFDEC(tt)) {
            valores.add(tt);
            valorIRRF = totalTipoEventoBlocoBPFDEC(tt);
        }

        boolean continua = true;
        Double valor = 0.0;
        for (DifTipoEventosRemPeriodo tpRem : tiposRem) {
            String codigo = tpRem.getTipoEventoDirf().getCodigo();
            // These three codes are built by dedicated methods from the IRRF, INSS and dependent
            // lists, so here they are skipped to avoid duplicate lines.
            if (codigo.equals("RTIRF") || codigo.equals("RTPO") || codigo.equals("RTDP")) {
                continue;
            }
            TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
            t.setTipoEvento(codigo);
            // The map is keyed by the Integer payment month. Each month present is stored as its
            // absolute value, so a month summing to -120.0 is written as 120.0, and a month
            // missing from the map leaves its setter uncalled.
            HashMap hash = getRemuneracoesColaboradorTotal(b, anoBase, empresa, tpRem.getTipoEventoDirf(),
                    tpRem.getBasesTrib(), tpRem.getValoresIndenizatorios(), tpRem.getOutrasBases());
            if (hash.get(1) != null) {
                valor = (Double) hash.get(1);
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
            // These three codes never get a 13th value, which matches the empty 13th field
            // writterBlocoValoresMensais gives them.
            if (!codigo.equals("RIDAC") && !codigo.equals("RIIRP") && !codigo.equals("RIAP")) {
                // The 13th comes from the valores13 list of the matching event type, summed for
                // this CPF and collaborator type. The absolute value is stored.
                valorDecTerceiro = getRemuneracoes13SalarioFinal(b, tpRem.getTipoEventoDirf());

                Double valorAux = Math.abs(valorDecTerceiro);
                t.setValorDecimoTerceiro(valorAux);
            }

            if (validarTipoEventoBlocoBPFDEC(t)) {
                valores.add(t);
            }

            // valorAVerificar stays 0.0 for every code except RTRT. Because valorRTRT is a sum of
            // absolute values and never negative, the exclusion test can only be true on the RTRT
            // iteration.
            Double valorAVerificar = 0.0;
            if (t.getTipoEvento().equals("RTRT")) {
                valorRTRT = totalTipoEventoBlocoBPFDEC(t);
                if (b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO.getValue()) || b
                        .getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue())) {
                    valorAVerificar = valorVincEmpregaticioNAO;
                } else {
                    valorAVerificar = valorVincEmpregaticioSIM;
                }
            }

            // Example: with no IRRF and a threshold of 30000.0, an RTRT total of 20000.0 sets
            // continua false and stops the loop. The same total with 150.0 of IRRF keeps the
            // collaborator.
            if ((valorIRRF <= 0) && (valorRTRT < valorAVerificar)) {
                continua = false;
                break;
            }
        }
        // INSS and dependent lines are still built after a break, but they are discarded along
        // with everything else when continua is false.
        TipoEventoBlocoBPFDEC t = getTipoEventoPrevidenciaSocial(b, anoBase, empresa);
        if (validarTipoEventoBlocoBPFDEC(t)) {
            valores.add(t);
        }
        t = getTipoEventoDependentes(b, anoBase, empresa);
        if (validarTipoEventoBlocoBPFDEC(t)) {
            valores.add(t);
        }
        // An empty list, not null, marks an excluded collaborator. getColaboradores drops it and
        // writterBlocoValoresMensais would write nothing for it.
        if (continua) {
            b.setEventos(valores);
        } else {
            b.setEventos(new ArrayList());
        }
    }

    /**
     * Returns the same instant moved to day 1 of its month, with the time of day unchanged. A null
     * date gives null.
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
     * Moves the date to the last day of its month using getActualMaximum, so February gets day 29
     * in a leap year. A null date gives null.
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
     * Sums the collaborator's remuneration rows by payment month. Two March payments of 1000.0 and
     * 200.0 give an entry for month 3 of 1200.0. The keys are boxed Integer, which the caller's
     * get(1) through get(12) depend on.
     */
    private HashMap getRemuneracoesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf, List<DirfRemuneracoesPeriodo> basesTrib, List<DirfRemuneracoesPeriodo> valoresIndenizatorios,
            List<DirfRemuneracoesPeriodo> outrasBases) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        if (b.getCpf().equals("22222222222")) {
            System.out.println("");
        }
        List<DirfRemuneracoesPeriodo> ret = getRemuneracoesPorPeriodos(b.getCpf(), tipoEventoDirf, basesTrib, valoresIndenizatorios, outrasBases, b.getTipoColaborador());
        HashMap newHash = new HashMap();
        for (DirfRemuneracoesPeriodo aux : ret) {
            Date dataPagamento = aux.getDataPagamento();
            Double valor = aux.getValor();
            int mes = DateUtil.monthFromDate(dataPagamento);
            // The first row of a month stores its value, and later rows of the same month add to
            // it.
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
     * RTRT reads the taxable bases, RIIRP reads the indemnity values, and every other code reads
     * the other-bases list. Each is filtered by CPF and collaborator type with Objects.equals, so
     * a null only matches a null.
     */
    private List<DirfRemuneracoesPeriodo> getRemuneracoesPorPeriodos(String cpf, TipoEventoDirf tipoEventoDirf, List<DirfRemuneracoesPeriodo> basesTrib, List<DirfRemuneracoesPeriodo> valoresIndenizatorios, List<DirfRemuneracoesPeriodo> outrasBases, Long tipoColaborador) {
        List<DirfRemuneracoesPeriodo> ret;
        if (tipoEventoDirf.getCodigo().equals("RTRT")) {
            ret = basesTrib.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).collect(Collectors.toList());
        } else if (tipoEventoDirf.getCodigo().equals("RIIRP")) {
            ret = valoresIndenizatorios.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).collect(Collectors.toList());
        } else {
            ret = outrasBases.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).collect(Collectors.toList());
        }
        return ret;
    }

    /**
     * Only the value 1 means yes. Zero, any other number, and the unboxing of a null Short all
     * fall outside it, the last one with an exception.
     */
    private String getSimOrNao(Short indicador) {
        if (indicador == 1) {
            return "S";
        }
        return "N";
    }

    /**
     * Returns BlocoPSE operators with their holders, for the calendar year of vo's base year.
     */
    private List findMovimentacoesPlanosSaude(ArquivoDirf vo) {
        Long anoBase = vo.getAnoBase();
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        // The EmpresaRh on vo chooses the health-plan source: 0 reads payroll items, and any other
        // value reads the apportionment records.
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
     * Loads the mappings to the PSE code, including those flagged as dependent events.
     */
    private List getTipoEventosDirfPlanosSaudePorRateio() {

        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " from DeParaTipoEventoDirf d where  d.tipoEventoDirf.codigo = :planoSaude";
        Query q = s.createQuery(hql);
        q.setString("planoSaude", "PSE");
        return q.list();
    }

    /**
     * Same lookup limited to mappings with eventoDependentePSE = 0, meaning holder events only.
     */
    private List getTipoEventosDirfPlanosSaude() {

        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " from DeParaTipoEventoDirf d where d.eventoDependentePSE = 0 and d.tipoEventoDirf.codigo = :planoSaude";
        Query q = s.createQuery(hql);
        q.setString("planoSaude", "PSE");
        return q.list();
    }

    /**
     * Sums payroll item values per operator, holder, event type and payment month, over the whole
     * company group of the Empresa, for events mapped to PSE as holder events. The first pass
     * builds one BlocoPSE per operator CNPJ, and the second attaches holders, adding all of a
     * holder's rows under one operator into a single TPSE amount.
     */
    private List getPlanosSaude(Date dataInicial, Date dataFinal, Empresa empresa, List tipoEventos) {
        List convenios = new ArrayList();
        if (tipoEventos != null) {
            Session s = CoreBdUtil.getInstance().getSession();
            String hql = " select  i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome as NOME_CONVENIO, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj as CNPJ_CONVENIO,"
                    + " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS as CODIGO_CONVENIO, sum(i.valor) as VALOR_EVENTO, "
                    + "i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR, i.movimentoFolha.colaborador.pessoa.nome as NOME_COLABORADOR,"
                    + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento)  as MES "
                    + "from ItemMovimentoFolha i where  "
                    + "     i.movimentoFolha.aberturaPeriodo.dataPagamento "
                    + "             >= :dataInicial"
                    + "            and i.movimentoFolha.aberturaPeriodo.dataPagamento "
                    + "             <= :dataFinal"
                    + "            and i.movimentoFolha.empresa.empresaDados.grupoEmpresa "
                    + "          = :grupoEmpresa"
                    + "           and exists (select dePara.identificador "
                    + "                              from DeParaTipoEventoDirf dePara "
                    + "                         where "
                    + "                                 dePara.evento.identificador = i.eventoColaborador.tipoCalculoEvento.evento "
                    + "                            and "
                    + "                                    dePara.tipoEventoDirf.codigo = :codigoPlanoSaude "
                    + "                                    and "
                    + "                                    dePara.eventoDependentePSE = 0) "
                    + " group by  i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS, "
                    + "i.movimentoFolha.colaborador.pessoa.complemento.cnpj, "
                    + " i.movimentoFolha.colaborador.pessoa.nome, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento)  order by i.movimentoFolha.colaborador.pessoa.complemento.cnpj,i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj ";
            Query q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
            q.setString("codigoPlanoSaude", "PSE");
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List lista = q.list();
            // achou is reset after each row, so the inner scan decides per row whether its
            // operator CNPJ has been seen already.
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
            // Operators are sorted by CNPJ as text, so the OPSE records come out in that order.
            convenios = getOrdenarConvenio(convenios);
            List aux = new ArrayList();
            if ((lista != null) && (lista != null)) {
                for (Object ob : lista) {
                    HashMap hashTitular = (HashMap) ob;
                    // Each grouped row is taken as an absolute value and added regardless of event
                    // type. Rows for Jan and Feb of 300.0 each give the holder 600.0 under that
                    // operator.
                    Double valor = (Double) hashTitular.get("VALOR_EVENTO");
                    valor = Math.abs(valor);
                    if (valor > 0) {
                        String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                        String nome = (String) hashTitular.get("NOME_COLABORADOR");
                        String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");
                        // A holder with no IRRF for the year, across all payroll movements, gets
                        // no TPSE record. The check runs one query per qualifying row.
                        if(getValorIrrf(cpf, dataInicial, dataFinal)){
                        for (Object obj : convenios) {
                            BlocoPSE blocoPSE = (BlocoPSE) obj;
                            // verificarExistencia does two things: when the CPF is already under
                            // this operator it adds the value in place and returns true, so a
                            // second TPSE is created only for a new holder.
                            if (blocoPSE.getCnpj().equals(cnpjConvenio) && !verificarExistencia(blocoPSE.getTitularesPlano(), cpf, valor)) {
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
        return convenios;
    }

    /**
     * Adds valorInss by payment month and adds valorInss13 from every row into one "13SAL" entry.
     * Rows of Jan 100.0 with 13th 0.0 and Dec 110.0 with 13th 95.0 give {1: 100.0, 12: 110.0,
     * "13SAL": 95.0}. The map mixes Integer and String keys.
     */
    private HashMap getRemuneracoesPrevidenciaSocialColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        List<DirfValoresInssPer> h = getRemuneracoesPrevidenciaSocialPorPeriodos(b.getCpf(), b.getTipoColaborador());
        HashMap newHash = new HashMap();
        for (DirfValoresInssPer aux : h) {
            Date dataPagamento = aux.getDataPagamento();
            int mes = DateUtil.monthFromDate(dataPagamento);
            if (newHash.get(mes) == null) {
                newHash.put(mes, 0.0);
            }
            Double valorAnt = (Double) newHash.get(mes);
            newHash.put(mes, valorAnt + aux.getValorInss());
            if (newHash.get("13SAL") == null) {
                newHash.put("13SAL", 0.0);
            }
            valorAnt = (Double) newHash.get("13SAL");
            newHash.put("13SAL", valorAnt + aux.getValorInss13());
        }
        return newHash;
    }

    /**
     * Takes the dependent count per payment month for this CPF only, not per collaborator type.
     * Counts are not added: a later row for the same month replaces an earlier one.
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
     * The INSS values are copied as summed, without Math.abs, unlike the configured remuneration
     * events.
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
     * Each month's dependent count is multiplied by the fixed constant. Two dependents in a month
     * give 2 × 189.59 = 379.18.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoDependentes(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTDP");
        HashMap hash = getRemuneracoesDependentesColaboradorTotal(b, anoBase, empresa);
        // numero de dependentes vezes o valor de deducao por dependente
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
            // The 13th value repeats December's calculation, so it is set only when a December
            // count exists.
            t.setValorDezembro((Double) hash.get(12) * 189.59);
            t.setValorDecimoTerceiro((Double) hash.get(12) * 189.59);
        }

        return t;
    }

    /**
     * Adds the salary, vacation and termination IRRF of each row to its month. The 13th
     * accumulates valorIRRF13 from every row whatever its month. Rows with Jan 50.0 + 0.0 + 10.0
     * and 13th 5.0 give January 60.0 and 13th 5.0.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoImpostoRenda(BlocoBPFDEC b) {
        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTIRF");
        List<DirfValoresIRRFPer> filter = dirfDados.getValoresIRRF().stream()
                .filter(i -> Objects.equals(b.getCpf(), i.getCpf()) && Objects.equals(b.getTipoColaborador(), i.getTipoColaborador())).collect(Collectors.toList());
        for (DirfValoresIRRFPer rem : filter) {
            double tot = rem.getValorIRRF()+rem.getValorIRRFFerias()+rem.getValorIRRFRescisao();
            // A month outside 1 to 12 matches no case, so that row contributes only to the 13th
            // value.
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
            t.setValorDecimoTerceiro(t.getValorDecimoTerceiro()+rem.getValorIRRF13());
        }
        return t;
    }

    /**
     * A line counts as present when at least one of its 13 values is strictly positive. Lines with
     * only zeros or negatives are dropped.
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
        } else {
            return false;
        }
    }

    /**
     * Plain sum of the 13 values with no rounding. getValorTotalLinha does the same sum but rounds
     * to two places for output.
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

    /**
     * Looks for a table whose validity lies entirely inside the given range. setMaxResults(1)
     * keeps uniqueResult from failing when more than one matches.
     */
    private TabelaIRRF findTabelaIRRF(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " from TabelaIRRF t  "
                + "where t.dataInicial >= :dataInicial "
                + "and t.dataFinal <= :dataFinal";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setMaxResults(1);
        return (TabelaIRRF) q.uniqueResult();
    }

    /**
     * The DTPSE records go right after their holder's TPSE record in the same writer.
     */
    private void createWritterBlockDTPSE(Evento evento, String cpfTitular, ArquivoDirf vo, PrintWriter p) {
        List<BlocoDTPSE> dependentes = findDependentesPlanoSaude(evento, cpfTitular, vo);
        if (!dependentes.isEmpty()) {
            writterBlocoDTPSE(p, dependentes);
        }
    }

    /**
     * Sums valorPlanoDependente per dependent of the holder's apportionment items within the base
     * year, grouped by birth date, CPF, name and dependency code, and ordered by birth date then
     * CPF. The left joins keep dependents that have no kinship type.
     */
    private List<BlocoDTPSE> findDependentesPlanoSaude(Evento evento, String cpfTitular, ArquivoDirf vo) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valorPlanoDependente) as VALOR, i.dependente.dataNascimnento as DATA_NASCIMENTO, "
                + "i.dependente.cpf as CPF, i.dependente.nome as NOME, d.codigo as DEPENDENCIA  "
                + "from ItemCadastroDependentePlanoSaude i left join i.dependente.tipoParentesco t left join t.dependenciaTipoParentesco d where  i.itemCadastroRateio.colaborador.pessoa.complemento.cnpj = :cpfTitular  and i.itemCadastroRateio.rateioPlanoSaude.rateioValoresDirf.periodoApuracao between :dataInicial and :dataFinal"
                + " group by i.dependente.dataNascimnento, i.dependente.cpf, i.dependente.nome, d.codigo  order by  i.dependente.dataNascimnento, i.dependente.cpf ";

        Query q = s.createQuery(hql);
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
                // DEPENDENCIA is null for a dependent with no kinship dependency code.
                // writterBlocoDTPSE then writes its fallback code "04".
                b.setRelacaoDependencia((String) h.get("DEPENDENCIA"));
                // The sum comes back as a Double. A null here stays null and fails later when
                // formatted.
                b.setValor((Double) h.get("VALOR"));
                b.setCpfDependente((String) h.get("CPF"));
                dependentes.add(b);
            }
        }
        return dependentes;
    }

    /**
     * The dependent CPF is cleaned and cut to 11 characters as text, not padded as a number. The
     * dependency code is cut to two characters.
     */
    private void writterBlocoDTPSE(PrintWriter p, List<BlocoDTPSE> dependentes) {
        for (BlocoDTPSE b : dependentes) {
            p.append("DTPSE");
            p.append(separator + getFormatedString(ToolString.refina(b.getCpfDependente()), 11));
            p.append(separator + getFormatedDate(b.getDataNascimento()));
            p.append(separator + getFormatedString(b.getNome(), 60));
            if (b.getRelacaoDependencia() != null) {
                p.append(separator + getFormatedString(b.getRelacaoDependencia(), 2));
            } else {
                p.append(separator + getFormatedString("04", 2));
            }
            p.append(separator + getFormatedNumero(b.getValor(), 2));
            p.append(separator + endOfRegister);
        }
    }

    /**
     * Any TipoParentesco without a dependency code stops the run with a user message. A null or
     * empty list passes.
     */
    private void isValidTipoParentesco() throws ExceptionService {
        List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoParentescoDAO());
        if ((lista != null) && !lista.isEmpty()) {
            for (Object o : lista) {
                TipoParentesco t = (TipoParentesco) o;
                if (t.getDependenciaTipoParentesco() == null) {
                    throw new ExceptionService("Primeiro revise os cadastros de Tipo Parentesco!");
                }
            }
        }
    }

    /**
     * Rounds through ContatoFormatUtil to two decimals, so the yearly total on RIO and RIL96 lines
     * matches the cent precision of the monthly values.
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
     * Sums the 13th-salary, vacation and salary IRRF of all payroll movements for the CPF whose
     * period lies inside the range, in any company. coalesce turns "no rows" into 0, which returns
     * false, and only a positive sum returns true.
     */
    private boolean getValorIrrf(String cpf, Date dataInicio, Date dataFinal) {
        String hql = " select coalesce(sum(mov.vrIrrf13Sal + mov.vrIrrfFerias + mov.vrIrrfSalario ),0) from MovimentoFolha mov    "
                + " where  "
                + " mov.aberturaPeriodo.dataInicio >= :dataInicio  "
                + " and  mov.aberturaPeriodo.dataFinal <= :dataFinal  "
                + " and  mov.colaborador.pessoa.complemento.cnpj = :cnpj ";
        Double valorIrrf = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataInicio", dataInicio).setDate("dataFinal", dataFinal)
                .setString("cnpj", cpf).uniqueResult();
        if (valorIrrf <= 0.0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Writes an INFPA and an RTPA record for each pension beneficiary of the collaborator in the
     * base year, and returns whether it wrote any. The LinkedHashMap keeps the query order by
     * beneficiary identifier.
     */
    private boolean getDadosBeneficiarioPensao(String cpf, PrintWriter p) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select b.beneficiarioPensao, r.periodoApuracao, b.valorPensao"
                + " from RateioValoresDirf r join r.rateiosPensao c join c.itensCadastroPensao i join i.rateioBeneficiario b"
                + " where i.colaborador.pessoa.complemento.cnpj = :cpf and r.periodoApuracao between :dataInicial and :dataFinal"
                + " order by b.beneficiarioPensao.identificador");
        q.setString("cpf", cpf);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        HashMap<BeneficiarioPensao, Double[]> valores = new LinkedHashMap<>();
        for (Object[] row : (List<Object[]>) q.list()) {
            // Each beneficiary gets 13 zeroed slots. A null pension value adds 0.0.
            Double[] meses = valores.computeIfAbsent((BeneficiarioPensao) row[0], k -> new Double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0});
            GregorianCalendar c = new GregorianCalendar();
            c.setTime((Date) row[1]);
            // The slot is Calendar.MONTH, which runs 0 to 11, so March amounts of 250.0 and 50.0
            // give slot 2 the value 300.0. The 13th slot is never filled here and is written as
            // zero.
            meses[c.get(GregorianCalendar.MONTH)] += row[2] != null ? (Double) row[2] : 0.0;
        }
        for (BeneficiarioPensao ben : valores.keySet()) {
            p.append("INFPA");
            p.append(separator + getFormatedString(ToolString.refina(ben.getCpf()), 11));
            p.append(separator + getFormatedDate(ben.getDataNascimento()));
            p.append(separator + getFormatedString(ben.getNomeDependente(), 60));
            // The dependent type is written as two zero-padded digits, so 3 becomes "03". A null
            // type writes "04".
            p.append(separator + (ben.getTipoDependente() != null ? String.format("%02d", ben.getTipoDependente()) : "04"));
            p.append(separator + endOfRegister);
            p.append("RTPA");
            // All 13 slots are written, so the RTPA line always carries twelve months plus a 13th
            // value.
            for (Double valor : valores.get(ben)) {
                p.append(separator + getFormatedNumero(valor, 2));
            }
            p.append(separator + endOfRegister);
        }
        // A true result makes writterBlocoValoresMensais skip the single RTPA line built from the
        // collaborator's own values.
        return !valores.isEmpty();
    }

    /**
     * Reads the holder values stored on the apportionment records for the company group in the
     * base year, and nets them per holder and operator. Provento rows add and all other event
     * types subtract. Unlike getPlanosSaude, no IRRF check is applied and the operators are not
     * sorted.
     */
    private List getPlanosSaudePorRateio(Date dataInicial, Date dataFinal, Empresa empresa, List tipoEventos) {
        List convenios = new ArrayList();
        // The holder value is part of the group by and is not summed, so rows with the same
        // operator, holder, value, event type and month come back as one row.
        String hql = " select  i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome as NOME_CONVENIO,  "
                + "i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj as CNPJ_CONVENIO, i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS as CODIGO_CONVENIO, i.valorPlanoSaudeTitular as VALOR_EVENTO, "
                + "i.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR, i.colaborador.pessoa.nome as NOME_COLABORADOR, i.rateioPlanoSaude.eventoPlanoSaude.evento.tipoEvento as TIPO_EVENTO,"
                + " extract(month from i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao)  as MES from ItemCadastroRateioValorPlanoSaude i "
                + " where  i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao between :dataInicial and :dataFinal "
                + " and  "
                + " i.colaborador.empresa.empresaDados.grupoEmpresa = :grupoEmpresa"
                + " group by  i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome , "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj , "
                + "i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS , "
                + "i.valorPlanoSaudeTitular , "
                + " i.colaborador.pessoa.complemento.cnpj , "
                + "i.colaborador.pessoa.nome,\n i.rateioPlanoSaude.eventoPlanoSaude.evento.tipoEvento ,"
                + " extract(month from i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao)   order by i.colaborador.pessoa.complemento.cnpj";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        boolean achou = false;
        // The first pass creates one BlocoPSE per distinct operator CNPJ, in the order the rows
        // arrive, which is by holder CPF.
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
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Object ob : lista) {
                HashMap hashTitular = (HashMap) ob;
                Double valor = (Double) hashTitular.get("VALOR_EVENTO");
                String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");
                // Only positive values take part. A zero or negative row sets achou so that it
                // neither updates nor creates an aggregate.
                if (valor > 0) {

                    for (Object objj : aux) {
                        HashMap hashRetorno = (HashMap) objj;
                        String cpfAux = (String) hashRetorno.get("CPF_COLABORADOR");
                        String cnpjConvenioAux = (String) hashRetorno.get("CNPJ_CONVENIO");
                        // An existing aggregate for the same CPF and operator absorbs the row. A
                        // provento of 500.0 followed by a discount of 120.0 leaves VALOR_TOTAL at
                        // 380.0.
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

                // The first positive row for a CPF and operator pair starts its aggregate at 0.0
                // and applies the row's sign.
                if (!achou) {
                    HashMap hashRetorno = new HashMap();
                    hashRetorno.put("NOME_CONVENIO", hashTitular.get("NOME_CONVENIO"));
                    hashRetorno.put("CNPJ_CONVENIO", hashTitular.get("CNPJ_CONVENIO"));
                    hashRetorno.put("CODIGO_CONVENIO", hashTitular.get("CODIGO_CONVENIO"));
                    hashRetorno.put("CPF_COLABORADOR", hashTitular.get("CPF_COLABORADOR"));
                    hashRetorno.put("NOME_COLABORADOR", hashTitular.get("NOME_COLABORADOR"));
                    hashRetorno.put("VALOR_TOTAL", 0.0);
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

        // Each nonzero net total becomes one TPSE under its operator, stored as an absolute value,
        // so a net of -80.0 is written as 80.0.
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
     * Finds the remuneration entry of the same event type in dirfDados and sums its 13th-salary
     * values for this CPF and collaborator type. getValoresMensais passes a type taken from that
     * same list, so the lookup finds it. No matching rows give 0.0.
     */
    private Double getRemuneracoes13SalarioFinal(BlocoBPFDEC b, TipoEventoDirf tipoEventoDirf) {
        Optional<DifTipoEventosRemPeriodo> aux = dirfDados.getTiposEventos().stream().filter(i -> Objects.equals(i.getTipoEventoDirf(), tipoEventoDirf)).findFirst();
        DifTipoEventosRemPeriodo ret = aux.get();
        return ret.getValores13().stream().filter(j -> Objects.equals(b.getCpf(), j.getCpf()) && Objects.equals(b.getTipoColaborador(), j.getTipoColaborador())).mapToDouble(i -> i.getValor()).sum();
    }

    /**
     * Same CPF and collaborator-type filter as the other dirfDados lookups, with Objects.equals
     * handling nulls.
     */
    private List<DirfValoresInssPer> getRemuneracoesPrevidenciaSocialPorPeriodos(String cpf, Long tipoColaborador) {
        return dirfDados.getValoresINSS().stream().filter(i -> Objects.equals(cpf, i.getCpf()) && Objects.equals(tipoColaborador, i.getTipoColaborador())).collect(Collectors.toList());
    }

    /**
     * Has a side effect: when the CPF is already listed, it adds valor to that holder's yearly
     * amount before returning true. false means the caller must add a new holder.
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
     * Scans every collaborator loaded into dirfDados, including those that getColaboradores later
     * drops for having no event lines.
     */
    private boolean existeSemVinculo() {
        for (BlocoBPFDEC bloco : dirfDados.getColaboradores()) {
            if (!bloco.getTipoColaborador().equals(EnumConstTipoColaborador.EMPREGADO.getValue())
                    && !bloco.getTipoColaborador().equals(EnumConstTipoColaborador.MENOR_APRENDIZ.getValue())
                    && !bloco.getTipoColaborador().equals(EnumConstTipoColaborador.SOCIO_DIRETOR.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same IDREC record as createWritterBlockIDRECEmpregado. Only the temporary file name prefix
     * differs.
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
     * Selects exactly the collaborator types that writterBlocoBPFDEC skips, with the same record
     * layout and event lines.
     */
    private void writterBlocoBPFDECSemVinculo(PrintWriter p, ArquivoDirf vo, List<BlocoBPFDEC> colaboradores) {
        for (BlocoBPFDEC b : colaboradores) {
            if (!b.getTipoColaborador().equals(EnumConstTipoColaborador.SOCIO_DIRETOR.getValue())
                    && !b.getTipoColaborador().equals(EnumConstTipoColaborador.EMPREGADO.getValue())
                    && !b.getTipoColaborador().equals(EnumConstTipoColaborador.MENOR_APRENDIZ.getValue())) {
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
     * Calls findMovimentacaoColaborades again, so every collaborator's events are recomputed and
     * stored again before this block is written.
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
     * Queries the IRRF invoices of the year for the EmpresaRh held by StaticObjects, not the one
     * on vo. Returns null when there are none, which gerarArquivoDirf treats as a stopping error.
     */
    private File createWritterBlocoPJDec(ArquivoDirf vo) throws IOException {
        List<BlocoBPJDec> notas = new ArquivoDirfConsultas(dataInicial, dataFinal, StaticObjects.getEmpresaRh()).getNotasFiscaisIRRF();
        if ((notas != null) && !notas.isEmpty()) {
            File f = File.createTempFile("dirf_bloco_idpjdec", ".txt");
            PrintWriter p = new PrintWriter(f);
            writterBlocoPJDEC(notas, p);
            p.flush();
            p.close();
            return f;
        }
        return null;
    }

    /**
     * Same as createWritterBlocoPJDec but for the Lei 10833 invoice list. Here a null result is
     * allowed, and the legal-entity append method simply leaves that pair out.
     */
    private File createWritterBlocoPJDecLei10833(ArquivoDirf vo) throws IOException {
        List<BlocoBPJDec> notas = new ArquivoDirfConsultas(dataInicial, dataFinal, StaticObjects.getEmpresaRh()).getNotasFiscaislei10833();
        if ((notas != null) && !notas.isEmpty()) {
            File f = File.createTempFile("dirf_bloco_idpjdec", ".txt");
            PrintWriter p = new PrintWriter(f);
            writterBlocoPJDEC(notas, p);
            p.flush();
            p.close();
            return f;
        }
        return null;
    }

    /**
     * Unlike BPFDEC, the CPF and name are written exactly as returned, with no cleaning, padding
     * or truncation. A null value appears as the text null, because PrintWriter.append writes that
     * for a null sequence.
     */
    private void writterBlocoPJDEC(List<BlocoBPJDec> notas, PrintWriter p) {
        for (BlocoBPJDec nota : notas) {
            p.append("BPJDEC");
            p.append(separator);
            p.append(nota.getCpf());
            p.append(separator);
            p.append(nota.getNome());
            p.append(separator + endOfRegister);
            // Each event writes all twelve months and the 13th value with no per-code exceptions.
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
     * Copies header, responsible person and company, then each optional pair only when its second
     * file is non-null. blocoIDREC is deleted even when its pair was not copied, because
     * gerarArquivoDirf always creates it.
     */
    private void apendToSomeFileSomenteJuridica(File file,
            Long anoBase,
            File blocoDIRF,
            File blocoRESPO,
            File blocoDECPJ,
            File blocoIDREC,
            File BlocoPJDEC,
            File blocoFIMDIRF,
            File blocoIDRECSemVinculo, File blocoBPFDECSemVinculo,
            File blocoIDELei10833, File blocoNotasLei10833) throws FileNotFoundException, IOException {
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
     * Every block except the pair for collaborators without an employment link is copied without a
     * null check. The order is individual blocks and PSE, then the legal-entity IDREC and PJDEC,
     * then the trailer.
     */
    private void apendToSomeFileAmbasPessoas(File file,
            Long anoBase,
            File blocoDIRF,
            File blocoRESPO,
            File blocoDECPJ,
            File blocoIDREC,
            File blocoBPFDEC,
            File blocoPSE,
            File blocoFIMDIRF,
            File blocoIDRECSemVinculo, File blocoBPFDECSemVinculo,
            File blocoIDRECPJ, File BlocoPJDEC) throws FileNotFoundException, IOException {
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

    /**
     * Builds BPFDEC records from the profit-sharing base of the StaticObjects EmpresaRh. Returns
     * null when the list is empty so that nothing is copied.
     */
    private File createBlocoParticipacaoLucro(ArquivoDirf vo) throws IOException {
        List<BlocoBPFDEC> lista = new ArquivoDirfConsultas(dataInicial, dataFinal, StaticObjects.getEmpresaRh()).baseParticipacaoLucro();
        if ((lista != null) && !lista.isEmpty()) {
            File f = File.createTempFile("dirf_bloco_idpjdec", ".txt");
            PrintWriter p = new PrintWriter(f);
            writterBlocoPartLucro(lista, p);
            p.flush();
            p.close();
            return f;
        }
        return null;
    }

    /**
     * Sorts the people by CPF text and writes each with all 13 values per event, using the same
     * person-record layout as writterBlocoBPFDEC.
     */
    private void writterBlocoPartLucro(List<BlocoBPFDEC> lista, PrintWriter p) {
        lista = ordernarLista(lista);
        for (BlocoBPFDEC nota : lista) {
            p.append("BPFDEC");
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(nota.getCpf())), 0, 11));
            p.append(separator + getFormatedString(nota.getNome(), 60));
            p.append(separator);
            p.append(separator + "N");
            p.append(separator + "N");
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
     * Sorts the list in place by CPF string and returns the same list. Text order matches numeric
     * order only when all CPFs have the same length. A null list gives null.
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
        }
        return null;

    }

    /**
     * Sorts the operators in place by CNPJ string, so getPlanosSaude writes the OPSE records in
     * that order. A null list gives null.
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
        }
        return null;
    }

}
