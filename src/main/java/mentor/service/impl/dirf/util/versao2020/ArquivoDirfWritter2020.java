/*
 * Builds a pipe-delimited Dirf text file for one base year from an ArquivoDirf setting and the
 * payroll, health-plan and invoice data of its company. gerarArquivoDirf first stores the year,
 * its date range, two income thresholds and a pre-loaded DirfDados snapshot in fields, and the
 * record writers and monthly-total helpers below read these as shared state. Each block of records
 * is written to its own temporary file by a createWritter* method. An apendToSome* method then
 * copies the blocks into the target file in a fixed order and deletes them. Which blocks exist
 * depends on vo.getTipoBeneficiario(): 0 writes collaborator and health-plan blocks, 1 writes
 * invoice blocks, and any other value writes both.
 */
package mentor.service.impl.dirf.util.versao2020;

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
 * Per-run state lives in instance fields set by gerarArquivoDirf, so that method must run before
 * any helper that reads them, and one instance should not run two generations at the same time.
 */
public class ArquivoDirfWritter2020 {

    TLogger logger = TLogger.get(this.getClass());

    /**
     * Kept as a char. Every use either appends it alone or concatenates it with a String, which
     * yields text such as "|N"; adding it to another char would give an int sum instead of text.
     */
    private char separator = '|';
    /**
     * Each record ends with the separator followed by this CRLF, so the last field of every line
     * carries a trailing pipe, as in "FIMDirf|" plus CRLF.
     */
    private String endOfRegister = "\r\n";
    /**
     * Shared formatter for the two-argument getFormatedNumero. It is created in gerarArquivoDirf,
     * so calling that helper earlier fails on a null field, and DecimalFormat itself is not
     * thread-safe.
     */
    private DecimalFormat variableDecimal;
    /**
     * RTRT yearly threshold used in getValoresMensais for every collaborator type except AUTONOMO
     * and AUTONOMO_FRETE.
     */
    private Double valorVincEmpregaticioSIM;
    /**
     * RTRT yearly threshold used in getValoresMensais for AUTONOMO and AUTONOMO_FRETE
     * collaborators.
     */
    private Double valorVincEmpregaticioNAO;
    /**
     * Base year of the declaration; the header writes it and the year after it, and the date range
     * below is built from it.
     */
    private Long anoBase;
    private Date dataInicial;
    private Date dataFinal;
    /**
     * Snapshot loaded once per run with collaborators, IRRF and INSS values per period, dependents
     * and event types; the BPFDEC helpers filter it in memory by CPF and collaborator type instead
     * of querying again.
     */
    private DirfDados dirfDados;

    /**
     * Generates the whole file: sets the shared fields, checks the parentesco setup, writes each
     * block to a temp file and merges them into file. Any IOException or ExceptionService is
     * logged and rethrown as an ExceptionService carrying the same message, so validation texts
     * such as the RESPO ones reach the caller.
     */
    public void gerarArquivoDirf(ArquivoDirf vo, File file) throws ExceptionService {
        // Uses the default locale's symbols and grouping, so 1234.5 with two decimals comes out as
        // "1,234.50" or "1.234,50"; getFormatedNumero strips both kinds of mark afterwards. At
        // least one integer digit keeps 0.5 as "0.50" and thus "050".
        variableDecimal = new DecimalFormat();
        variableDecimal.setMinimumIntegerDigits(1);
        valorVincEmpregaticioNAO = vo.getValorVincEmpregaticioNAO();
        valorVincEmpregaticioSIM = vo.getValorVincEmpregaticioSIM();
        anoBase = vo.getAnoBase();
        // The year range is built by parsing day/month/year text, giving the first and last day of
        // anoBase; for base year 2019 the range is 01/01/2019 to 31/12/2019.
        dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        // Loaded before any block is written because the BPFDEC, RTIRF, RTPO and RTDP helpers all
        // read dirfDados rather than the database.
        dirfDados = new ArquivoDirfConsultas(dataInicial, dataFinal, vo.getEmpresaRh()).getDados();
        try {
            // Runs before any temp file exists, so a failed parentesco check leaves nothing to
            // clean up.
            isValidTipoParentesco();
            File blocoIDRECSemVinculo = null;
            File blocoBPFDECSemVinculo = null;
            File blocoDIRF = createWritterBlockDIRF(vo);
            File blocoRESPO;
            // If RESPO validation fails, its own temp is removed inside createWritterBlockRESPO
            // and the DIRF temp is removed here before the exception leaves.
            try {
                blocoRESPO = createWritterBlockRESPO(vo);
            } catch (IOException ex) {
                blocoDIRF.delete();
                throw ex;
            }
            File blocoDECPJ = createWritterBlockDECPJ(vo);
            // Type 0: one IDREC 0561 block with employee and apprentice BPFDEC records, an
            // optional IDREC 0588 block for other collaborator types, then the health-plan block.
            if (vo.getTipoBeneficiario().equals((short) 0)) {
                File blocoIDREC = createWritterBlockIDRECEmpregado(vo, "0561");
                File blocoBPFDEC = createWritterBlockBPFDECEmpregado(vo);
                // Decided over all collaborators in dirfDados, before the income threshold drops
                // any, so the 0588 IDREC line can be written with no BPFDEC record after it.
                if (existeSemVinculo()) {
                    blocoIDRECSemVinculo = createWritterBlockIDRECSemVinculo("0588");
                    // Rebuilds the collaborator list through findMovimentacaoColaborades, so
                    // getValoresMensais recomputes and replaces the eventos of the dirfDados
                    // collaborators a second time.
                    blocoBPFDECSemVinculo = createWritterBlockBPFDECSemVinculo(vo);
                }
                File blocoPSE = createWritterBlockPSE(vo);
                File blocoFIMDIRF = createWritterBlockFIMDIRF(vo);
                apendToSomeFile(file, vo.getAnoBase(), blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDREC, blocoBPFDEC, blocoPSE, blocoFIMDIRF, blocoIDRECSemVinculo, blocoBPFDECSemVinculo, null, null);
            } else if (vo.getTipoBeneficiario().equals((short) 1)) {
                File blocoIDRECLei10833 = createWritterBlockIDRECEmpregado(vo, "1708");
                File BlocoPJDECLei10833 = createWritterBlocoPJDecLei10833(vo);
                File blocoIDREC = createWritterBlockIDRECEmpregado(vo, "5952");
                File BlocoPJDEC = createWritterBlocoPJDec(vo);
                // A missing main invoice block aborts the run after removing every temp created so
                // far; an empty Lei 10833 block does not, since the merge just skips that pair.
                if (BlocoPJDEC == null) {
                    apagarTemporarios(blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDRECLei10833, BlocoPJDECLei10833, blocoIDREC);
                    throw new ExceptionService("Não existem notas a serem enviadas para Dirf ");
                }
                File blocoFIMDIRF = createWritterBlockFIMDIRF(vo);
                apendToSomeFileSomenteJuridica(file, vo.getAnoBase(), blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDREC, BlocoPJDEC, blocoFIMDIRF, blocoIDRECSemVinculo, blocoBPFDECSemVinculo, blocoIDRECLei10833, BlocoPJDECLei10833);
            } else {
                File blocoIDREC = createWritterBlockIDRECEmpregado(vo, "0561");
                File blocoBPFDEC = createWritterBlockBPFDECEmpregado(vo);
                if (existeSemVinculo()) {
                    blocoIDRECSemVinculo = createWritterBlockIDRECSemVinculo("0588");
                    blocoBPFDECSemVinculo = createWritterBlockBPFDECSemVinculo(vo);
                }
                File blocoPSE = createWritterBlockPSE(vo);
                File blocoIDRECPJ = createWritterBlockIDRECEmpregado(vo, "5952");
                File BlocoPJDEC = createWritterBlocoPJDec(vo);
                if (BlocoPJDEC == null) {
                    apagarTemporarios(blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDREC, blocoBPFDEC,
                            blocoIDRECSemVinculo, blocoBPFDECSemVinculo, blocoPSE, blocoIDRECPJ);
                    throw new ExceptionService("Não existem notas a serem enviadas para Dirf ");
                }
                File blocoFIMDIRF = createWritterBlockFIMDIRF(vo);
                apendToSomeFileAmbasPessoas(file, vo.getAnoBase(), blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDREC, blocoBPFDEC, blocoPSE, blocoFIMDIRF, blocoIDRECSemVinculo, blocoBPFDECSemVinculo, blocoIDRECPJ, BlocoPJDEC);
            }
        } catch (IOException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * ************************* MÉTODOS PARA A CRIAÇÃO DE TEMPORÁRIOS*********************************
     */
    private File createWritterBlockDIRF(ArquivoDirf vo) throws IOException {
        // Like the other createWritter* methods, writes one block into a fresh temp file through a
        // PrintWriter using the platform default charset and returns it closed; the caller must
        // delete it. PrintWriter swallows write errors, so only creating or opening the file
        // raises IOException.
        File f = File.createTempFile("rais_bloco_dirf", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBlocoDIRF(p, vo);
        p.flush();
        p.close();
        return f;
    }

    private File createWritterBlockFIMDIRF(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_fimdirf", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBlocoFIMDIRF(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Unlike the other creators, closes and deletes its temp file when the RESPO validation
     * throws, so a failed check leaves no RESPO file behind.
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
     * tipo is written verbatim as the IDREC code; the 0561, 1708 and 5952 calls all share this
     * creator, and vo is not read.
     */
    private File createWritterBlockIDRECEmpregado(ArquivoDirf vo, String tipo) throws IOException {
        File f = File.createTempFile("rais_bloco_idrec", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBlocoIDREC(p, tipo);
        p.flush();
        p.close();
        return f;
    }

    private File createWritterBlockBPFDECEmpregado(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_bpfdec", ".txt");
        PrintWriter p = new PrintWriter(f);
        // Building this list also fills each collaborator's eventos through getValoresMensais;
        // collaborators left with no eventos are not in the list.
        List<BlocoBPFDEC> colaboradores = findMovimentacaoColaborades(vo);
        writterBlocoBPFDEC(p, vo, colaboradores);
        p.flush();
        p.close();
        return f;
    }

    private File createWritterBlockPSE(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_pse", ".txt");
        PrintWriter p = new PrintWriter(f);
        // Source of the health-plan data depends on EmpresaRh.getBuscarPlanoSaudePorRateio; an
        // empty list leaves this temp file empty.
        List<BlocoPSE> planosSaude = findMovimentacoesPlanosSaude(vo);
        writterBlocoPSE(p, vo, planosSaude);
        p.flush();
        p.close();
        return f;
    }

    /**
     * ************************* MÉTODOS PARA A ESCRITA DE DADOS*********************************
     */
    private void writterBlocoDIRF(PrintWriter p, ArquivoDirf vo) {
        p.append("Dirf");
        // The first year field is the base year plus one, formatted to four digits.
        p.append(separator + getFormatedNumero(vo.getAnoBase() + 1, 0, 4));
        p.append(separator + getFormatedNumero(vo.getAnoBase(), 0, 4));
        // Zero means no receipt: writes N and leaves the receipt field empty; any other value
        // writes S and the receipt number cut to 12 characters.
        if (vo.getTipoEscrituracao() == 0) {
            p.append(separator + "N");
            p.append(separator);
        } else {
            p.append(separator + "S");
            p.append(separator + getFormatedString(vo.getNrRecibo(), 12));
        }
        p.append(separator + "VR4QLM8");
        p.append(separator + endOfRegister);
    }

    /**
     * Closing record; apendToSome* always copies it last.
     */
    private void writterBlocoFIMDIRF(PrintWriter p, ArquivoDirf vo) {
        p.append("FIMDirf");
        p.append(separator + endOfRegister);
    }

    /**
     * Writes RESPO|cpf|name|ddd|phone|||email| and throws IOException with a user message when the
     * CPF or phone is missing, leaving the cleanup to createWritterBlockRESPO.
     */
    private void writterBlocoRESPO(PrintWriter p, ArquivoDirf vo) throws IOException {
        Pessoa responsavel = vo.getResponsavelArquivo();
        p.append("RESPO");
        // The CPF is read from the complemento cnpj field and padded as an 11-digit number; null
        // or empty stops the run with the CPF message.
        if (responsavel.getComplemento().getCnpj() != null && !responsavel.getComplemento().getCnpj().isEmpty()) {
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(responsavel.getComplemento().getCnpj())), 0, 11));
            p.append(separator + getFormatedString(responsavel.getNome(), 60));
            // The cleaned phone is split as two DDD digits plus the rest: "4733221100" gives 47
            // and 33221100. A leading zero after the DDD is lost by Long.parseLong, so
            // "1101234567" writes 1234567, and fewer than two digits throws from substring.
            String aux = getClearString(responsavel.getComplemento().getFone1());
            if (aux != null && !aux.isEmpty()) {
                p.append(separator + aux.substring(0, 2));
                p.append(separator + getFormatedTelefone(Long.parseLong(aux.substring(2, aux.trim().length())), 1, 9));
                // Two empty fields sit between the phone number and the e-mail.
                p.append(separator);
                p.append(separator);
                // Only the first e-mail of the list is written, cut to 50 characters; with no
                // e-mail the field stays empty.
                if (responsavel.getComplemento().getEmails() != null && !responsavel.getComplemento().getEmails().isEmpty()) {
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
     * Declarant record: company CNPJ (14 digits), name (150 characters), natureza (1 digit),
     * responsible CPF (11 digits), then S/N flags, and the event date only when
     * indicadorDeclaracao is 1.
     */
    private void writterBlocoDECPJ(PrintWriter p, ArquivoDirf vo) {
        EmpresaRh empresaRH = vo.getEmpresaRh();
        Empresa empresa = empresaRH.getEmpresa();
        p.append("DECPJ");
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append(separator + getFormatedString(empresa.getPessoa().getNome(), 150));
        p.append(separator + getFormatedNumero(vo.getNaturezaDeclarante(), 0, 1));
        // The responsible person's CPF is also read from the complemento cnpj field.
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(vo.getResponsavelEmpresa().getComplemento().getCnpj())), 0, 11));
        p.append(separator + getSimOrNao(vo.getIndicadorSocioOstensivo()));
        // The N flags here and two lines below are fixed, while the socio, health-plan and
        // declaration flags come from vo through getSimOrNao.
        p.append(separator + "N");
        p.append(separator + "N");
        p.append(separator + "N");
        p.append(separator + getSimOrNao(vo.getIndicadorPlanoSaude()));
        p.append(separator + "N");
        p.append(separator + "N");
        p.append(separator + getSimOrNao(vo.getIndicadorDeclaracao()));
        // Compared through unboxing, so a null indicador throws; with 1 the date is written as
        // yyyyMMdd, otherwise the field is empty.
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
     * Writes employee and apprentice records only; other collaborator types go to
     * writterBlocoBPFDECSemVinculo, whose header layout is the same.
     */
    private void writterBlocoBPFDEC(PrintWriter p, ArquivoDirf vo, List<BlocoBPFDEC> colaboradores) {
        for (BlocoBPFDEC b : colaboradores) {
            if (b.getTipoColaborador().equals(EnumConstTipoColaborador.EMPREGADO.getValue()) || b.getTipoColaborador().equals(EnumConstTipoColaborador.MENOR_APRENDIZ.getValue())) {
                p.append("BPFDEC");
                // The CPF is cleaned, parsed as a Long and padded back to 11 digits, so a CPF
                // starting with zero keeps its leading zeros.
                p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpf())), 0, 11));
                p.append(separator + getFormatedString(b.getNome(), 60));
                // An empty field and two fixed N flags follow the name.
                p.append(separator);
                p.append(separator + "N");
                p.append(separator + "N");
                p.append(separator + endOfRegister);
                // Each header is followed at once by that collaborator's event lines, so the order
                // of eventos is the order in the file.
                writterBlocoValoresMensais(b, p);
            }
        }
    }

    /**
     * Writes one line per event. Most codes get 12 monthly fields and the 13th; RIDAC, RIIRP and
     * RIAP leave the 13th empty; RIO and RIL96 get a single yearly total; RIO adds a fixed text.
     * With a null eventos list nothing is written.
     */
    private void writterBlocoValoresMensais(BlocoBPFDEC b, PrintWriter p) {
        if (b.getEventos() != null) {
            for (TipoEventoBlocoBPFDEC t : b.getEventos()) {
                // RTPA writes its 12 months and 13th here, and the branches below then add nothing
                // but the line end.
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
                // Every code not handled by the single-total or RTPA branches lands here, RTIRF,
                // RTPO and RTDP included.
                if (!t.getTipoEvento().equals("RIO") && !t.getTipoEvento().equals("RIL96") && !t.getTipoEvento().equals("RTPA")) {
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
                    // These three codes never get a 13th value from getValoresMensais, so the
                    // field is left empty rather than written as zero.
                    if (t.getTipoEvento().equals("RIDAC") || t.getTipoEvento().equals("RIIRP") || t.getTipoEvento().equals("RIAP")) {
                        p.append(separator);
                    } else {
                        p.append(separator + getFormatedNumero(t.getValorDecimoTerceiro(), 2));
                    }
                } else {
                    if (!t.getTipoEvento().equals("RTPA")) {
                        // RIO and RIL96 carry the rounded yearly sum: months 100.00 and 200.00
                        // plus a 13th of 50.00 give 350.00, written as 35000.
                        Double valorTotal = getValorTotalLinha(t);
                        p.append(separator + getFormatedNumero(valorTotal, 2));
                        if (t.getTipoEvento().equals("RIO")) {
                            p.append(separator);
                            // The text is cut to 60 characters and written right after a
                            // separator, making RIO|total|text| per line.
                            p.append(getFormatedString("Salario Familia e ou outros nada informados acima", 60));
                        }
                    }
                }
                p.append(separator + endOfRegister);
            }
        }
    }

    /**
     * With no plans the PSE header is not written either, so the block is empty and the merged
     * file goes straight to the next block.
     */
    private void writterBlocoPSE(PrintWriter p, ArquivoDirf vo, List<BlocoPSE> planosSaude) {
        if (planosSaude == null || planosSaude.isEmpty()) {
        } else {
            p.append("PSE");
            p.append(separator + endOfRegister);
            for (BlocoPSE b : planosSaude) {
                p.append("OPSE");
                // One OPSE line per operator: CNPJ padded to 14 digits, name cut to 150 characters
                // and ANS code cut to 6.
                p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCnpj())), 0, 14));
                p.append(separator + getFormatedString(b.getNomeEmpresarial(), 150));
                p.append(separator + getFormatedString(b.getCodigoANS(), 6));
                p.append(separator + endOfRegister);
                writterBlocoTPSE(b.getTitularesPlano(), p, vo);
            }
        }
    }

    /**
     * Writes one TPSE line per titular with the yearly amount, each followed by that titular's
     * DTPSE dependent lines.
     */
    private void writterBlocoTPSE(List<BlocoTPSE> titularesPlano, PrintWriter p, ArquivoDirf vo) {
        for (BlocoTPSE b : titularesPlano) {
            p.append("TPSE");
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpfTitular())), 0, 11));
            p.append(separator + getFormatedString(b.getNomeTitular(), 60));
            p.append(separator + getFormatedNumero(b.getValorPagoAno(), 2));
            p.append(separator + endOfRegister);
            // The dependent query filters only by titular CPF and year, so the same DTPSE lines
            // follow this titular under every operator where the titular appears.
            createWritterBlockDTPSE(b.getEvento(), b.getCpfTitular(), vo, p);
        }
    }

    /**
     * ***************************METODOS AUXILIARES DE FORMATAÇÃO ********************************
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
     * Both count parameters are ignored. The number is written with its own digits, non-digits
     * removed.
     */
    public String getFormatedTelefone(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(numero.toString());
    }

    /**
     * Fixed-width variant: formatting is delegated to ContatoFormatUtil.formataNumero with the
     * given decimal and integer counts, then the result is passed through ToolString.refina.
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
    }

    public String getFormatedDate(Date data) {
        return DateUtil.dateToStr(data, "yyyyMMdd");
    }

    /**
     * Returns "" for null, otherwise the text after clearStringXml cut to numeroCasas characters;
     * "ABCDEF" with 5 yields ABCDE when cleaning leaves it unchanged.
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

    private String getClearString(String st) {
        return ToolString.refina(st);
    }

    /**
     * Chooses by the trimmed length of the cleaned text: 11 gives "4", 14 gives "1", any other
     * length gives "3".
     */
    public String getTipoInscricao(String cpfCnpj) {
        cpfCnpj = getClearString(cpfCnpj);
        if (cpfCnpj.trim().length() == 11) {
            return "4";
        }
        if (cpfCnpj.trim().length() == 14) {
            return "1";
        }
        return "3";
    }

    /**
     * Collaborators come from dirfDados, not from a query; the dates, company and year are passed
     * on to getColaboradores.
     */
    private List findMovimentacaoColaborades(ArquivoDirf vo) {
        List colaboradores = getColaboradores(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), anoBase);
        return colaboradores;
    }

    /**
     * Fills the eventos of each dirfDados collaborator and keeps only those ending with at least
     * one event, in the snapshot's order.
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
            getValoresMensais(colab, anoBase, empresa, dataInicial, dataFinal, dirfDados.getTiposEventos(), remu);
            // An empty eventos list means every event was zero or the RTRT threshold rejected the
            // collaborator, and such a collaborator gets no BPFDEC record.
            if (colab.getEventos() != null && !colab.getEventos().isEmpty()) {
                toRet.add(colab);
            }
            cont++;
        }
        return toRet;
    }

    /**
     * Concatenates the temp blocks in file order: DIRF, RESPO, DECPJ, IDREC, BPFDEC, the optional
     * sem-vínculo pair, PSE, the optional lucro pair and FIMDIRF. The optional pairs are copied
     * and deleted only when their second file is non-null.
     */
    private void apendToSomeFile(File file, Long anoBase, File blocoDIRF, File blocoRESPO, File blocoDECPJ, File blocoIDREC, File blocoBPFDEC, File blocoPSE, File blocoFIMDIRF, File blocoIDRECSemVinculo, File blocoBPFDECSemVinculo, File IDRecLucro, File blocoPartLucro) throws FileNotFoundException, IOException {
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
        if (blocoPartLucro != null) {
            copy(IDRecLucro, out);
            copy(blocoPartLucro, out);
        }
        copy(blocoFIMDIRF, out);
        // Temps are deleted only after every copy has succeeded; an IOException during copying
        // leaves them on disk and the output stream open.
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
     * Streams the file through a 1024-byte buffer until read returns no more bytes; out stays open
     * for the next block.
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
     * Null-tolerant, so blocks that were never created can be passed alongside real ones.
     */
    private void apagarTemporarios(File... arquivos) {
        for (File f : arquivos) {
            if (f != null) {
                f.delete();
            }
        }
    }

    /**
     * Builds a collaborator's event list: RTIRF first, then one row per configured event type,
     * then RTPO and RTDP, keeping only rows with a positive value. When the collaborator has no
     * IRRF and the RTRT yearly total is below the threshold for its type, eventos becomes empty.
     */
    private void getValoresMensais(BlocoBPFDEC b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal, List<DifTipoEventosRemPeriodo> tiposRem, List<DirfValoresIRRFPer> rem) {
        List valores = new ArrayList();
        Double valorRTRT = 0.0;
        Double valorIRRF = 0.0;
        if (b.getCpf().equals("22222222222")) {
            System.out.println("");
        }
        // Added only when some month or the 13th is positive; its yearly total is what the
        // threshold test below checks.
        TipoEventoBlocoBPFDEC tt = getTipoEventoImpostoRenda(b);
        if (validarTipoEventoBlocoBPFDEC(tt)) {
            valores.add(tt);
            valorIRRF = totalTipoEventoBlocoBPFDEC(tt);
        }
        // Cleared only by the threshold test; the RTPO and RTDP rows are still computed afterwards
        // but then discarded.
        boolean continua = true;
        Double valor = 0.0;
        for (DifTipoEventosRemPeriodo tpRem : tiposRem) {

            String codigo = tpRem.getTipoEventoDirf().getCodigo();
            // These three codes are built separately from the IRRF, INSS and dependent data, so
            // the configured list must not produce them again.
            if (codigo.equals("RTIRF") || codigo.equals("RTPO") || codigo.equals("RTDP")) {
                continue;
            }
            TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
            t.setTipoEvento(codigo);
            // The map is keyed by month number 1 to 12; a month without payments has no key and
            // keeps the event's default value.
            HashMap hash = getRemuneracoesColaboradorTotal(b, anoBase, empresa, tpRem.getTipoEventoDirf(), tpRem.getBasesTrib(), tpRem.getValoresIndenizatorios(), tpRem.getOutrasBases());
            if (hash.get(1) != null) {
                valor = (Double) hash.get(1);
                // Monthly totals are written as absolute values, so a negative monthly net of
                // -80.00 is reported as 80.00.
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
            // No 13th value is computed for RIDAC, RIIRP or RIAP, and writterBlocoValoresMensais
            // leaves that field empty for them.
            if (codigo.equals("RIDAC") || codigo.equals("RIIRP") || codigo.equals("RIAP")) {

            } else {
                valorDecTerceiro = getRemuneracoes13SalarioFinal(b, tpRem.getTipoEventoDirf());
                Double valorAux = Math.abs(valorDecTerceiro);
                t.setValorDecimoTerceiro(valorAux);
            }
            if (validarTipoEventoBlocoBPFDEC(t)) {
                valores.add(t);
            }
            Double valorAVerificar = 0.0;
            // Only the RTRT row sets a non-zero threshold; for other rows valorAVerificar stays 0,
            // so the comparison below cannot be true for them.
            if (t.getTipoEvento().equals("RTRT")) {
                valorRTRT = totalTipoEventoBlocoBPFDEC(t);
                if (b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO.getValue()) || b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue())) {
                    valorAVerificar = valorVincEmpregaticioNAO;
                } else {
                    valorAVerificar = valorVincEmpregaticioSIM;
                }
            }
            // Example: no IRRF, EMPREGADO type, RTRT total 25000.00 against a SIM threshold of
            // 30000.00 stops the loop and empties the list; a total of 35000.00 or any IRRF above
            // zero keeps it.
            if (valorIRRF <= 0.0) {
                if (valorRTRT < valorAVerificar) {
                    continua = false;
                    break;
                }
            }
        }
        // RTPO uses the INSS snapshot values as they are, without Math.abs, unlike the configured
        // event rows.
        TipoEventoBlocoBPFDEC t = getTipoEventoPrevidenciaSocial(b, anoBase, empresa);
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
     * Returns the same instant moved to day 1 of its month, keeping the time of day; null gives
     * null.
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
     * Returns the same instant moved to the last day of its month, so 10/02/2020 becomes
     * 29/02/2020; the time of day is kept and null gives null.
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
     * Sums the collaborator's payments for one event type by payment month: 100.00 and 50.00 paid
     * in January give {1=150.0}.
     */
    private HashMap getRemuneracoesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf, List<DirfRemuneracoesPeriodo> basesTrib, List<DirfRemuneracoesPeriodo> valoresIndenizatorios, List<DirfRemuneracoesPeriodo> outrasBases) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        if (b.getCpf().equals("33333333333")) {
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
     * Picks the source list by event code, RTRT from basesTrib, RIIRP from valoresIndenizatorios
     * and any other code from outrasBases, keeping rows that match both CPF and collaborator type.
     */
    private List<DirfRemuneracoesPeriodo> getRemuneracoesPorPeriodos(String cpf, TipoEventoDirf tipoEventoDirf, List<DirfRemuneracoesPeriodo> basesTrib, List<DirfRemuneracoesPeriodo> valoresIndenizatorios, List<DirfRemuneracoesPeriodo> outrasBases, Long tipoColaborador) {
        if (tipoEventoDirf.getCodigo().equals("RTRT")) {
            return basesTrib.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).collect(Collectors.toList());
        } else if (tipoEventoDirf.getCodigo().equals("RIIRP")) {
            return valoresIndenizatorios.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).collect(Collectors.toList());
        }
        return outrasBases.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).collect(Collectors.toList());
    }

    /**
     * Unboxes the Short, so null throws; only 1 maps to S and every other value to N.
     */
    private String getSimOrNao(Short indicador) {
        if (indicador == 1) {
            return "S";
        }
        return "N";
    }

    /**
     * Chooses between payroll-item totals and rateio records by the EmpresaRh flag; both lists
     * hold BlocoPSE entries with their titulares.
     */
    private List findMovimentacoesPlanosSaude(ArquivoDirf vo) {
        Long anoBase = vo.getAnoBase();
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        // Zero selects payroll items; any other value selects the rateio records.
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
     * Returns the de-para rows mapped to PSE whatever their dependent flag;
     * getPlanosSaudePorRateio only receives it and never reads it.
     */
    private List getTipoEventosDirfPlanosSaudePorRateio() {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " from DeParaTipoEventoDirf d where  d.tipoEventoDirf.codigo = :planoSaude";
        Query q = s.createQuery(hql);
        q.setString("planoSaude", "PSE");
        return q.list();
    }

    /**
     * Like the rateio variant but restricted to rows with eventoDependentePSE = 0; getPlanosSaude
     * only tests the result for null.
     */
    private List getTipoEventosDirfPlanosSaude() {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " from DeParaTipoEventoDirf d where d.eventoDependentePSE = 0 and d.tipoEventoDirf.codigo = :planoSaude";
        Query q = s.createQuery(hql);
        q.setString("planoSaude", "PSE");
        return q.list();
    }

    /**
     * Sums PSE-mapped payroll items per operator, titular, event type and payment month, builds
     * one BlocoPSE per operator CNPJ sorted by CNPJ, then gives each operator its titulares with
     * the yearly sum of absolute row values.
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
                    + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR,"
                    + " i.movimentoFolha.colaborador.pessoa.nome as NOME_COLABORADOR,"
                    + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                    + " extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento)  as MES"
                    + " from ItemMovimentoFolha i"
                    + " where "
                    + "      i.movimentoFolha.aberturaPeriodo.dataPagamento              >= :dataInicial"
                    + " and i.movimentoFolha.aberturaPeriodo.dataPagamento              <= :dataFinal"
                    + " and i.movimentoFolha.empresa.empresaDados.grupoEmpresa           = :grupoEmpresa"
                    + " and exists (select dePara.identificador"
                    + "         from DeParaTipoEventoDirf dePara"
                    + "         where"
                    + "         dePara.evento.identificador = i.eventoColaborador.tipoCalculoEvento.evento"
                    + "         and"
                    + "         dePara.tipoEventoDirf.codigo = :codigoPlanoSaude "
                    + "         and "
                    + "         dePara.eventoDependentePSE = 0)"
                    + " group by "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome,"
                    + " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj,"
                    + " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS,"
                    + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj, "
                    + " i.movimentoFolha.colaborador.pessoa.nome,"
                    + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento,"
                    + " extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento) "
                    + " order by i.movimentoFolha.colaborador.pessoa.complemento.cnpj,"
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj ";
            Query q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            // Scoped to the whole group of the given company, not just that company, and to
            // payment dates within the year.
            q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
            q.setString("codigoPlanoSaude", "PSE");
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List lista = q.list();
            boolean achou = false;
            // First pass: one BlocoPSE per distinct operator CNPJ in the rows; achou is reset
            // after each row.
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

            convenios = getOrdenarConvenio(convenios);
            List aux = new ArrayList();
            if (lista != null && lista != null) {
                for (Object ob : lista) {
                    HashMap hashTitular = (HashMap) ob;
                    Double valor = (Double) hashTitular.get("VALOR_EVENTO");
                    // Each grouped sum is taken as an absolute value and added, so a row of
                    // -150.00 counts as 150.00 regardless of the event type.
                    valor = Math.abs(valor);
                    if (valor > 0) {
                        String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                        String nome = (String) hashTitular.get("NOME_COLABORADOR");
                        String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");
                        // Titulares whose IRRF for the period totals zero are left out; this runs
                        // one database query per row.
                        if (getValorIrrf(cpf, dataInicial, dataFinal)) {
                            for (Object obj : convenios) {
                                BlocoPSE blocoPSE = (BlocoPSE) obj;
                                if (blocoPSE.getCnpj().equals(cnpjConvenio)) {
                                    // Rows for a titular already listed under the operator add to
                                    // that entry, so January 150.00 and February 150.00 give one
                                    // TPSE of 300.00.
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
        return convenios;
    }

    /**
     * Sums INSS by payment month and, under the String key "13SAL", the 13th INSS of every record;
     * the same map holds Integer month keys and that text key.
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
     * Filters dependents by CPF only, without the collaborator type used elsewhere.
     */
    private HashMap getRemuneracoesDependentesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        List<DirfDependentes> dep = dirfDados.getDependentes().stream().filter(i -> Objects.equals(i.getCpf(), b.getCpf())).collect(Collectors.toList());
        HashMap newHash = new HashMap();
        for (DirfDependentes d : dep) {
            Date dataPagamento = d.getDataPagamento();
            Short valor = d.getNrDependentes();
            int mes = DateUtil.monthFromDate(dataPagamento);
            // Counts are not added: the last record read for a month overwrites the earlier ones,
            // so January records of 2 then 3 leave 3.
            newHash.put(mes, valor.doubleValue());
        }
        return newHash;
    }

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
     * Each monthly dependent count is multiplied by 189.59; the December result is also written as
     * the 13th, so 2 dependents in December give 379.18 in both fields.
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
     * Adds salary, vacation and termination IRRF into the month given by each record; the 13th
     * IRRF is added for every record, even when the month is outside 1 to 12 and hits no case.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoImpostoRenda(BlocoBPFDEC b) {
        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTIRF");
        List<DirfValoresIRRFPer> filter = dirfDados.getValoresIRRF().stream().filter(i
                -> (Objects.equals(b.getCpf(), i.getCpf())
                && Objects.equals(b.getTipoColaborador(), i.getTipoColaborador()))).collect(Collectors.toList());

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
     * True when any of the 12 months or the 13th is greater than zero; a row of zeros or negatives
     * is rejected.
     */
    private boolean validarTipoEventoBlocoBPFDEC(TipoEventoBlocoBPFDEC t) {
        if (!(t.getValorJaneiro() > 0) && !(t.getValorFevereiro() > 0) && !(t.getValorMarco() > 0) && !(t.getValorAbril() > 0)) {
            if (!(t.getValorMaio() > 0) && !(t.getValorJunho() > 0) && !(t.getValorJulho() > 0) && !(t.getValorAgosto() > 0)) {
                if (!(t.getValorSetembro() > 0) && !(t.getValorOutubro() > 0) && !(t.getValorNovembro() > 0) && !(t.getValorDezembro() > 0)) {
                    if (!(t.getValorDecimoTerceiro() > 0)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Unrounded sum of the 12 months and the 13th, used for the IRRF and RTRT totals in the
     * threshold test.
     */
    private Double totalTipoEventoBlocoBPFDEC(TipoEventoBlocoBPFDEC t) {
        return t.getValorJaneiro() + t.getValorFevereiro() + t.getValorMarco() + t.getValorAbril()
                + t.getValorMaio() + t.getValorJunho() + t.getValorJulho() + t.getValorAgosto()
                + t.getValorSetembro() + t.getValorOutubro() + t.getValorNovembro() + t.getValorDezembro()
                + t.getValorDecimoTerceiro();
    }

    private TabelaIRRF findTabelaIRRF(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " from TabelaIRRF t  "
                + " where t.dataInicial >= :dataInicial"
                + " and t.dataFinal <= :dataFinal";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setMaxResults(1);
        return (TabelaIRRF) q.uniqueResult();
    }

    /**
     * Writes nothing when the titular has no dependents with plan values in the base year.
     */
    private void createWritterBlockDTPSE(Evento evento, String cpfTitular, ArquivoDirf vo, PrintWriter p) {
        List<BlocoDTPSE> dependentes = findDependentesPlanoSaude(evento, cpfTitular, vo);
        if (!dependentes.isEmpty()) {
            writterBlocoDTPSE(p, dependentes);
        }
    }

    private List<BlocoDTPSE> findDependentesPlanoSaude(Evento evento, String cpfTitular, ArquivoDirf vo) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Sums each dependent's plan value over the year for the titular's rateio records; the
        // left joins keep dependents with no parentesco, whose DEPENDENCIA is then null.
        String hql = " select sum(i.valorPlanoDependente) as VALOR, i.dependente.dataNascimnento as DATA_NASCIMENTO, i.dependente.cpf as CPF, i.dependente.nome as NOME, d.codigo as DEPENDENCIA "
                + " from ItemCadastroDependentePlanoSaude i left join i.dependente.tipoParentesco t left join t.dependenciaTipoParentesco d "
                + " where  i.itemCadastroRateio.colaborador.pessoa.complemento.cnpj = :cpfTitular "
                + " and i.itemCadastroRateio.rateioPlanoSaude.rateioValoresDirf.periodoApuracao between :dataInicial and :dataFinal group by i.dependente.dataNascimnento, i.dependente.cpf, i.dependente.nome, d.codigo "
                + " order by  i.dependente.dataNascimnento, i.dependente.cpf ";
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
                b.setRelacaoDependencia((String) h.get("DEPENDENCIA"));
                b.setValor((Double) h.get("VALOR"));
                b.setCpfDependente((String) h.get("CPF"));
                dependentes.add(b);
            }
        }
        return dependentes;
    }

    /**
     * One line per dependent: CPF cut to 11 characters, birth date as yyyyMMdd, name cut to 60,
     * relation code cut to 2, and the value with two decimals and no marks.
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
                // Dependents with no dependency code are written with the fixed code 04.
                p.append(separator + getFormatedString("04", 2));
            }
            p.append(separator + getFormatedNumero(b.getValor(), 2));
            p.append(separator + endOfRegister);
        }
    }

    /**
     * Stops the run with a message when any TipoParentesco has no dependencia, since the DTPSE
     * relation code is read through that link; an empty table passes.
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
     * Same sum as totalTipoEventoBlocoBPFDEC, passed through ContatoFormatUtil.arrredondarNumero
     * with 2 places before it is written.
     */
    private Double getValorTotalLinha(TipoEventoBlocoBPFDEC t) {
        Double ret = t.getValorJaneiro() + t.getValorFevereiro() + t.getValorMarco() + t.getValorAbril() + t.getValorMaio()
                + t.getValorJunho() + t.getValorJulho() + t.getValorAgosto() + t.getValorSetembro() + t.getValorOutubro()
                + t.getValorNovembro() + t.getValorDezembro() + t.getValorDecimoTerceiro();
        return ContatoFormatUtil.arrredondarNumero(ret, 2);
    }

    /**
     * True when the collaborator's salary, vacation and 13th IRRF, summed over MovimentoFolha
     * periods inside the range, is above zero; coalesce turns no rows into 0, and the query is not
     * limited to one company.
     */
    private boolean getValorIrrf(String cpf, Date dataInicio, Date dataFinal) {
        String hql = " select coalesce(sum(mov.vrIrrf13Sal + mov.vrIrrfFerias + mov.vrIrrfSalario ),0) "
                + " from MovimentoFolha mov "
                + " where  mov.aberturaPeriodo.dataInicio >= :dataInicio "
                + " and  mov.aberturaPeriodo.dataFinal <= :dataFinal "
                + " and  mov.colaborador.pessoa.complemento.cnpj = :cnpj ";
        Double valorIrrf = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicio", dataInicio).setDate("dataFinal", dataFinal).setString("cnpj", cpf).uniqueResult();

        if (valorIrrf <= 0) {
            return false;
        }
        return true;
    }

    private void getDadosBeneficiarioPensao(String cpf, PrintWriter p) {

    }

    /**
     * Reads rateio records of the company's group for the year, nets each titular's amount per
     * operator, adding proventos and subtracting other event types, and attaches titulares whose
     * net is not zero; the operator list is left unsorted here.
     */
    private List getPlanosSaudePorRateio(Date dataInicial, Date dataFinal, Empresa empresa, List tipoEventos) {
        List convenios = new ArrayList();

        // The value is a grouping column and is not summed, so rows equal in every selected
        // column, month included, come back only once.
        String hql = " select "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome as NOME_CONVENIO, "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj as CNPJ_CONVENIO, "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS as CODIGO_CONVENIO, "
                + " i.valorPlanoSaudeTitular as VALOR_EVENTO, "
                + " i.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR,"
                + " i.colaborador.pessoa.nome as NOME_COLABORADOR,"
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.tipoEvento as TIPO_EVENTO,"
                + " extract(month from i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao)  as MES"
                + " from ItemCadastroRateioValorPlanoSaude i "
                + " where "
                + " i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao between :dataInicial and :dataFinal "
                + " and   i.colaborador.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by  i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome , "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj , "
                + "i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS , "
                + "i.valorPlanoSaudeTitular ,  "
                + "i.colaborador.pessoa.complemento.cnpj , "
                + "i.colaborador.pessoa.nome,\n i.rateioPlanoSaude.eventoPlanoSaude.evento.tipoEvento , "
                + "extract(month from i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao)  "
                + " order by i.colaborador.pessoa.complemento.cnpj";
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        boolean achou = false;
        // First pass: one BlocoPSE per distinct operator CNPJ, as in getPlanosSaude.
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
        // aux holds one map per titular and operator pair with a running VALOR_TOTAL.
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
                // Rows with a value of zero or less are skipped by marking them found, so they
                // neither add to nor open an entry.
                if (valor > 0) {
                    for (Object objj : aux) {
                        HashMap hashRetorno = (HashMap) objj;
                        String cpfAux = (String) hashRetorno.get("CPF_COLABORADOR");
                        String cnpjConvenioAux = (String) hashRetorno.get("CNPJ_CONVENIO");
                        // A provento adds and any other type subtracts: a provento of 200.00 and a
                        // discount of 50.00 for the same pair give 150.00.
                        if (cpfAux.equals(cpf) && cnpjConvenio.equals(cnpjConvenioAux)) {
                            Short tipoEvento = (Short) hashTitular.get("TIPO_EVENTO");
                            if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                                provento = (Double) hashTitular.get("VALOR_EVENTO");
                                Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
                                hashRetorno.put("VALOR_TOTAL", (valorAnt + provento));
                            } else {
                                desconto = (Double) hashTitular.get("VALOR_EVENTO");
                                Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
                                hashRetorno.put("VALOR_TOTAL", (valorAnt - desconto));
                            }
                            achou = true;
                        }
                    }
                } else {
                    achou = true;
                }
                // First row of a pair opens its entry starting from 0.0 with the same sign rule.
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
                        hashRetorno.put("VALOR_TOTAL", (valorAnt + provento));
                    } else {
                        desconto = (Double) hashTitular.get("VALOR_EVENTO");
                        Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
                        hashRetorno.put("VALOR_TOTAL", (valorAnt - desconto));
                    }
                    aux.add(hashRetorno);
                }
                achou = false;
            }
        }
        // Net totals are made absolute; a pair netting exactly zero gets no TPSE line.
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
     * Finds the configured entry for this event type and sums its 13th values for the
     * collaborator's CPF and type; zero when none match.
     */
    private Double getRemuneracoes13SalarioFinal(BlocoBPFDEC b, TipoEventoDirf tipoEventoDirf) {
        Optional<DifTipoEventosRemPeriodo> aux = dirfDados.getTiposEventos().stream().filter(i -> Objects.equals(i.getTipoEventoDirf(), tipoEventoDirf)).findFirst();
        // get() would throw on an empty Optional, but getValoresMensais passes a type taken from
        // this same list, so a match exists.
        DifTipoEventosRemPeriodo ret = aux.get();
        return ret.getValores13().stream().filter(j -> Objects.equals(b.getCpf(), j.getCpf())
                && Objects.equals(b.getTipoColaborador(), j.getTipoColaborador())).mapToDouble(i -> i.getValor()).sum();
    }

    /**
     * In-memory filter of the INSS snapshot by CPF and collaborator type.
     */
    private List<DirfValoresInssPer> getRemuneracoesPrevidenciaSocialPorPeriodos(String cpf, Long tipoColaborador) {
        return dirfDados.getValoresINSS().stream().filter(i -> Objects.equals(cpf, i.getCpf()) && Objects.equals(tipoColaborador, i.getTipoColaborador())).collect(Collectors.toList());
    }

    /**
     * Side effect: on a CPF match the value is added to that titular's yearly total and true is
     * returned; false means the caller must add a new titular.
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
     * True as soon as any dirfDados collaborator is neither EMPREGADO nor MENOR_APRENDIZ.
     */
    private boolean existeSemVinculo() {
        for (BlocoBPFDEC bloco : dirfDados.getColaboradores()) {
            if (!bloco.getTipoColaborador().equals(EnumConstTipoColaborador.EMPREGADO.getValue())
                    && !bloco.getTipoColaborador().equals(EnumConstTipoColaborador.MENOR_APRENDIZ.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same as the employee IDREC creator but without vo; it is used for the 0588 code.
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
     * Mirror of writterBlocoBPFDEC that keeps only collaborator types other than EMPREGADO and
     * MENOR_APRENDIZ, with the same record layout.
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
     * Runs the full collaborator computation again before writing, as noted in gerarArquivoDirf.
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
     * Returns null instead of a file when there are no notes, which gerarArquivoDirf treats as an
     * error for the main invoice block.
     */
    private File createWritterBlocoPJDec(ArquivoDirf vo) throws IOException {
        // Notes are queried for the EmpresaRh held by StaticObjects, while dirfDados was loaded
        // for vo.getEmpresaRh().
        List<BlocoBPJDec> notas = new ArquivoDirfConsultas(dataInicial, dataFinal, StaticObjects.getEmpresaRh()).getNotasFiscaisIRRF();
        if (notas != null && !notas.isEmpty()) {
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
     * Same as createWritterBlocoPJDec for the Lei 10833 notes; null here only drops that pair from
     * the merge.
     */
    private File createWritterBlocoPJDecLei10833(ArquivoDirf vo) throws IOException {
        List<BlocoBPJDec> notas = new ArquivoDirfConsultas(dataInicial, dataFinal, StaticObjects.getEmpresaRh()).getNotasFiscaislei10833();
        if (notas != null && !notas.isEmpty()) {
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
     * One BPJDEC header per note followed by one line per event with 12 monthly fields and the
     * 13th, each with two decimals and no marks.
     */
    private void writterBlocoPJDEC(List<BlocoBPJDec> notas, PrintWriter p) {
        for (BlocoBPJDec nota : notas) {
            p.append("BPJDEC");
            p.append(separator);
            // CPF and name are appended as returned by the query, without the padding, cleaning or
            // truncation used in the other records.
            p.append(nota.getCpf());
            p.append(separator);
            p.append(nota.getNome());
            p.append(separator + endOfRegister);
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
     * Merge order for type 1: DIRF, RESPO, DECPJ, 5952 IDREC, notes, the Lei 10833 pair when its
     * notes exist, the sem-vínculo pair when present, then FIMDIRF.
     */
    private void apendToSomeFileSomenteJuridica(File file, Long anoBase, File blocoDIRF, File blocoRESPO, File blocoDECPJ, File blocoIDREC, File BlocoPJDEC, File blocoFIMDIRF, File blocoIDRECSemVinculo, File blocoBPFDECSemVinculo, File blocoIDELei10833, File blocoNotasLei10833) throws FileNotFoundException, IOException {
        OutputStream out = new FileOutputStream(file);
        copy(blocoDIRF, out);
        copy(blocoRESPO, out);
        copy(blocoDECPJ, out);
        copy(blocoIDREC, out);
        copy(BlocoPJDEC, out);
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
        BlocoPJDEC.delete();
        blocoFIMDIRF.delete();
        out.close();
    }

    /**
     * Merge order for the combined type: the type 0 sequence up to PSE, then the 5952 IDREC and
     * invoice block, then FIMDIRF; every temp is deleted after the copy.
     */
    private void apendToSomeFileAmbasPessoas(File file, Long anoBase, File blocoDIRF, File blocoRESPO, File blocoDECPJ, File blocoIDREC, File blocoBPFDEC, File blocoPSE, File blocoFIMDIRF, File blocoIDRECSemVinculo, File blocoBPFDECSemVinculo, File blocoIDRECPJ, File BlocoPJDEC) throws FileNotFoundException, IOException {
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
        List<BlocoBPFDEC> lista = new ArquivoDirfConsultas(dataInicial, dataFinal, StaticObjects.getEmpresaRh()).baseParticipacaoLucro();
        if (lista != null && !lista.isEmpty()) {
            File f = File.createTempFile("dirf_bloco_idpjdec", ".txt");
            PrintWriter p = new PrintWriter(f);
            writterBlocoPartLucro(lista, p);
            p.flush();
            p.close();
            return f;
        }
        return null;
    }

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
     * Sorts the list in place by operator CNPJ as text and returns the same list; a null CNPJ
     * would throw during the sort.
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
