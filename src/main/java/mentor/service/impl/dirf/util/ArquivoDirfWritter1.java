/*
 * Generates a pipe-delimited DIRF text file for one company and base year from payroll data.
 * gerarArquivoDirf writes the DIRF, RESPO, DECPJ, IDREC, BPFDEC, PSE and FIMDIRF blocks to
 * separate temp files, then concatenates them in that order into DIRF_<year>.txt in the directory
 * it is given. The beneficiary block totals each collaborator's mapped payroll events per month
 * and adds IRRF, INSS and dependant lines taken from movement fields. It drops collaborators
 * without withheld IRRF whose income is below the configured thresholds. The health-plan block
 * sums payments per operator and titular. The number format, the IRRF table and the thresholds
 * live in instance fields that gerarArquivoDirf resets at the start of each run.
 */
package mentor.service.impl.dirf.util;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.ArquivoDirf;
import com.touchcomp.basementor.model.vo.DeParaTipoEventoDirf;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TipoEventoDirf;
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
import java.util.Set;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.impl.dirf.util.model.BlocoBPFDEC;
import mentor.service.impl.dirf.util.model.BlocoPSE;
import mentor.service.impl.dirf.util.model.BlocoTPSE;
import mentor.service.impl.dirf.util.model.TipoEventoBlocoBPFDEC;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class ArquivoDirfWritter1 {

    /**
     * Receives only the IOExceptions caught in gerarArquivoDirf; other exceptions are not logged
     * here.
     */
    TLogger logger = TLogger.get(this.getClass());

    /**
     * Field delimiter. Every field, the last one included, is preceded by it, and each record
     * appends one more before the line break, so a record such as the closing one reads FIMDIRF|
     * followed by CRLF.
     */
    private char separator = '|';
    /**
     * CRLF terminator written after the closing separator of every record, whatever the platform's
     * own line separator is.
     */
    private String endOfRegister = "\r\n";
    /**
     * Shared by every call to the two-argument getFormatedNumero, which resets its fraction digits
     * each time. It is created only in gerarArquivoDirf, so it is null before the first run.
     */
    private DecimalFormat variableDecimal;
    /**
     * Loaded while the BPFDEC block is built and read by getTipoEventoDependentes for the
     * deduction per dependant. It is reset to null at the start of each run.
     */
    private TabelaIRRF tabelaIRRF;
    /**
     * RTRT threshold used for collaborators of any type other than the two autonomous types. It is
     * copied from the ArquivoDirf at the start of each run.
     */
    private Double valorVincEmpregaticioSIM;
    /**
     * RTRT threshold used for autonomous and autonomous-freight collaborators. It is copied from
     * the ArquivoDirf at the start of each run.
     */
    private Double valorVincEmpregaticioNAO;

    /**
     * The order of the create calls matters beyond output order, because createWritterBlockBPFDEC
     * loads tabelaIRRF before any dependant line is computed. Only IOException is caught, logged
     * and shown in a dialog. Runtime exceptions, such as a NumberFormatException from a malformed
     * CPF, reach the caller after the finally block has run. The file argument is used as a
     * directory, and the output name comes from getFilePath.
     */
    public void gerarArquivoDirf(ArquivoDirf vo, File file) {
        // A new DecimalFormat per run uses the default locale. With a minimum of one integer
        // digit, 0.5 renders as 0.50 rather than .50 before the separators are stripped.
        variableDecimal = new DecimalFormat();
        variableDecimal.setMinimumIntegerDigits(1);
        // Cleared so a table from an earlier run is not carried over. findMovimentacaoColaborades
        // loads the one for this base year.
        tabelaIRRF = null;
        valorVincEmpregaticioNAO = vo.getValorVincEmpregaticioNAO();
        valorVincEmpregaticioSIM = vo.getValorVincEmpregaticioSIM();
        File blocoDIRF = null, blocoRESPO = null, blocoDECPJ = null, blocoIDREC = null;
        File blocoBPFDEC = null, blocoPSE = null, blocoFIMDIRF = null;
        try {
            // Each block is written in full to its own temp file before concatenation. The temp
            // files written so far are deleted in the finally block, even if a later block throws.
            blocoDIRF = createWritterBlockDIRF(vo);
            blocoRESPO = createWritterBlockRESPO(vo);
            blocoDECPJ = createWritterBlockDECPJ(vo);
            blocoIDREC = createWritterBlockIDREC(vo);
            blocoBPFDEC = createWritterBlockBPFDEC(vo);
            blocoPSE = createWritterBlockPSE(vo);
            blocoFIMDIRF = createWritterBlockFIMDIRF(vo);
            // This is reached only when all seven blocks were written. A failure in any block
            // means the output file is not even opened.
            apendToSomeFile(file.getAbsolutePath(), vo.getAnoBase(), blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDREC, blocoBPFDEC, blocoPSE, blocoFIMDIRF);
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } finally {
            // On success apendToSomeFile has already deleted the temp files, so File.delete just
            // returns false for them. After a failure, this removes whichever blocks had been
            // created.
            deleteTempFiles(blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDREC, blocoBPFDEC, blocoPSE, blocoFIMDIRF);
        }
    }

    /**
     * Null entries are the blocks whose creation was never reached. The boolean result of delete
     * is not checked.
     */
    private void deleteTempFiles(File... files) {
        for (File f : files) {
            if (f != null) {
                f.delete();
            }
        }
    }

    /**
     * Each createWritterBlock method follows the same pattern. It creates a fresh temp file in the
     * default temp directory and opens a PrintWriter in the platform default charset. It runs the
     * block writer, then flushes and closes in finally, so the file handle is released even when
     * the writer throws.
     */
    private File createWritterBlockDIRF(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_dirf", ".txt");
        PrintWriter p = new PrintWriter(f);
        try {
            writterBlocoDIRF(p, vo);
            p.flush();
        } finally {
            p.close();
        }
        return f;
    }

    /**
     * Holds only the closing FIMDIRF record; its temp file is the last one copied into the output.
     */
    private File createWritterBlockFIMDIRF(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_fimdirf", ".txt");
        PrintWriter p = new PrintWriter(f);
        try {
            writterBlocoFIMDIRF(p, vo);
            p.flush();
        } finally {
            p.close();
        }
        return f;
    }

    /**
     * Holds the single RESPO record for the person responsible for the file.
     */
    private File createWritterBlockRESPO(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_respo", ".txt");
        PrintWriter p = new PrintWriter(f);
        try {
            writterBlocoRESPO(p, vo);
            p.flush();
        } finally {
            p.close();
        }
        return f;
    }

    /**
     * Holds the single DECPJ record describing the declaring company.
     */
    private File createWritterBlockDECPJ(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_decpj", ".txt");
        PrintWriter p = new PrintWriter(f);
        try {
            writterBlocoDECPJ(p, vo);
            p.flush();
        } finally {
            p.close();
        }
        return f;
    }

    /**
     * Holds the single fixed IDREC record.
     */
    private File createWritterBlockIDREC(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_idrec", ".txt");
        PrintWriter p = new PrintWriter(f);
        try {
            writterBlocoIDREC(p, vo);
            p.flush();
        } finally {
            p.close();
        }
        return f;
    }

    /**
     * All collaborator queries run here, before anything is written, together with the tabelaIRRF
     * side effect of findMovimentacaoColaborades. The writer itself only formats the finished
     * list.
     */
    private File createWritterBlockBPFDEC(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_bpfdec", ".txt");
        PrintWriter p = new PrintWriter(f);

        try {
            List<BlocoBPFDEC> colaboradores = findMovimentacaoColaborades(vo);
            writterBlocoBPFDEC(p, vo, colaboradores);
            p.flush();
        } finally {
            p.close();
        }
        return f;
    }

    /**
     * Queries health-plan payments and writes them. With no PSE mapping the list is empty, the
     * temp file stays empty and contributes nothing to the output.
     */
    private File createWritterBlockPSE(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_pse", ".txt");
        PrintWriter p = new PrintWriter(f);
        try {
            List<BlocoPSE> planosSaude = findMovimentacoesPlanosSaude(vo);
            writterBlocoPSE(p, vo, planosSaude);
            p.flush();
        } finally {
            p.close();
        }
        return f;
    }

    /**
     * Builds the header record. The calendar year is the base year plus one, so anoBase 2015
     * writes 2016 and then 2015, each formatted with no decimals and four integer places.
     */
    private void writterBlocoDIRF(PrintWriter p, ArquivoDirf vo) {
        p.append("DIRF");
        //Ano Calendario
        p.append(separator + getFormatedNumero(vo.getAnoBase() + 1, 0, 4));
        //Ano Base
        p.append(separator + getFormatedNumero(vo.getAnoBase(), 0, 4));
        //Tipo de Escritura
        if (vo.getTipoEscrituracao() == 0) {
            p.append(separator + "N");
            //Nr Recibo
            p.append(separator);
        } else {
            p.append(separator + "S");
            //Nr Recibo
            p.append(separator + getFormatedString(vo.getNrRecibo(), 12));
        }
        //Codigo Validador
        p.append(separator + "F8UCL6S");
        p.append(separator + endOfRegister);
    }

    private void writterBlocoFIMDIRF(PrintWriter p, ArquivoDirf vo) {
        p.append("FIMDIRF");
        p.append(separator + endOfRegister);
    }

    /**
     * The CPF is read from the complemento's cnpj field, cleaned and parsed to Long before
     * formatting to 11 places. A cleaned value that is empty or not numeric throws
     * NumberFormatException, which is not caught by gerarArquivoDirf.
     */
    private void writterBlocoRESPO(PrintWriter p, ArquivoDirf vo) {
        Pessoa responsavel = vo.getResponsavelArquivo();
        p.append("RESPO");
        //CPF Responsavel
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(responsavel.getComplemento().getCnpj())), 0, 11));
        //Nome Responsavel
        p.append(separator + getFormatedString(responsavel.getNome(), 60));
        //DDD Responsavel
        String aux = getClearString(responsavel.getComplemento().getFone1());
        // The first two cleaned phone characters become the area code and the rest becomes the
        // number. For example, a cleaned 1133334444 gives 11 and 33334444. A cleaned phone shorter
        // than two characters throws StringIndexOutOfBoundsException.
        p.append(separator + aux.substring(0, 2));
        //Telefone Responsavel
        p.append(separator + getFormatedNumero(Long.parseLong(aux.substring(2, aux.trim().length())), 0, 9));
        //Ramal
        p.append(separator);
        //FAX
        p.append(separator);
        //Email

        if (responsavel.getComplemento().getEmails() != null && !responsavel.getComplemento().getEmails().isEmpty()) {
            // Only the first e-mail in the complemento's list is written, cut to 50 characters. A
            // null or empty list writes an empty field, keeping the field count.
            String email = ((EmailPessoa) responsavel.getComplemento().getEmails().get(0)).getEmail();
            p.append(separator + getFormatedString(email, 50));
        } else {
            p.append(separator);
        }
        p.append(separator + endOfRegister);
    }

    /**
     * Several indicators are written as fixed N. Those taken from the ArquivoDirf go through
     * getSimOrNao, so they must be non-null. The company CNPJ is parsed to Long and formatted to
     * 14 places, and the responsible person's CPF to 11.
     */
    private void writterBlocoDECPJ(PrintWriter p, ArquivoDirf vo) {
        EmpresaRh empresaRH = vo.getEmpresaRh();
        Empresa empresa = empresaRH.getEmpresa();
        p.append("DECPJ");
        //CNPJ Declarante
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14));
        //Nome Empresarial
        p.append(separator + getFormatedString(empresa.getPessoa().getNome(), 150));
        //Natureza Declarante
        p.append(separator + getFormatedNumero(vo.getNaturezaDeclarante(), 0, 1));
        //CPF do Resposavel Declarante
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(vo.getResponsavelEmpresa().getComplemento().getCnpj())), 0, 11));
        //IndicadorSocioDetentorSociedaIntermediadoraParticipaCotadelacao
        p.append(separator + getSimOrNao(vo.getIndicadorSocioOstensivo()));
        //Indicador Identificacao Me optante
        p.append(separator + "N");
        //Indicador Exs Imunes isentos rendimento doenca incapacitante rtir urTabela 6
        p.append(separator + "N");
        //Indicador decisao judicial demais rendimentos isentos nao tributaveis
        p.append(separator + "N");
        //Indicador plano de saude
        p.append(separator + getSimOrNao(vo.getIndicadorPlanoSaude()));
        //Indicador atleata aposentado rs2400000 ires cap IVDispAdmInb pf
        p.append(separator + "N");
        //Indicador declaracao retificadora
        p.append(separator + getSimOrNao(vo.getIndicadorDeclaracao()));
        
        // The event date is filled only when indicadorDeclaracao is 1, formatted as yyyyMMdd.
        // Otherwise the field is left empty, so the record keeps the same number of fields.
        if(vo.getIndicadorDeclaracao() == 1) {
            //DAta Evento Inicial
            p.append(separator + getFormatedDate(vo.getDataEvento()));
        } else {
            p.append(separator);
        }
        p.append(separator + endOfRegister);
    }

    /**
     * Constant identification record; nothing in it comes from the ArquivoDirf.
     */
    private void writterBlocoIDREC(PrintWriter p, ArquivoDirf vo) {
        p.append("IDREC");
        p.append(separator + "0561");
        p.append(separator + endOfRegister);
    }

    /**
     * Writes one BPFDEC record per collaborator, directly followed by that collaborator's event
     * lines. getColaboradores already removed collaborators with an empty event list, so every
     * record written here has at least one event line after it.
     */
    private void writterBlocoBPFDEC(PrintWriter p, ArquivoDirf vo, List<BlocoBPFDEC> colaboradores) {
        for (BlocoBPFDEC b : colaboradores) {
            p.append("BPFDEC");
            //CPF Beneficiario
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpf())), 0, 11));
            //Nome Beneficiario
            p.append(separator + getFormatedString(b.getNome(), 60));
            //Tipo DDM
            p.append(separator);
            p.append(separator + endOfRegister);
            writterBlocoValoresMensais(b.getEventos(), p);
        }
    }

    /**
     * Each event line is the code cut to 5 characters, then twelve monthly values and the
     * 13th-salary value. All values use the digits-only, two-decimal form of getFormatedNumero. A
     * null list writes nothing.
     */
    private void writterBlocoValoresMensais(List<TipoEventoBlocoBPFDEC> eventos, PrintWriter p) {
        if (eventos != null) {
            for (TipoEventoBlocoBPFDEC t : eventos) {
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
                // RIDAC, RIIRP and RIAP lines leave the 13th field empty. getValoresMensais skips
                // the 13th-salary query for the same three codes, so the two lists have to agree.
                if (t.getTipoEvento().equals("RIDAC") || t.getTipoEvento().equals("RIIRP") || t.getTipoEvento().equals("RIAP")) {
                    p.append(separator);
                } else {
                    p.append(separator + getFormatedNumero(t.getValorDecimoTerceiro(), 2));
                }
                p.append(separator + endOfRegister);
            }
        }
    }

    /**
     * The PSE header is written only when at least one operator exists. Then comes one OPSE record
     * per operator, followed by its TPSE titulares. An operator with no positive payment still
     * gets its OPSE record, just with no TPSE lines after it.
     */
    private void writterBlocoPSE(PrintWriter p, ArquivoDirf vo, List<BlocoPSE> planosSaude) {
        if ((planosSaude != null) && (!planosSaude.isEmpty())) {
            p.append("PSE");
            p.append(separator + endOfRegister);
            for (BlocoPSE b : planosSaude) {
                p.append("OPSE");
                //CNPJ OPSE
                p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCnpj())), 0, 14));
                //Nome Empresarial OPSE
                p.append(separator + getFormatedString(b.getNomeEmpresarial(), 150));
                //Codigo ANS OPSE
                p.append(separator + getFormatedString(b.getCodigoANS(), 6));
                p.append(separator + endOfRegister);
                writterBlocoTPSE(b.getTitularesPlano(), p);
            }
        }
    }

    /**
     * Assumes titularesPlano is non-null. getPlanosSaude sets it to an empty list when the query
     * returns no rows.
     */
    private void writterBlocoTPSE(List<BlocoTPSE> titularesPlano, PrintWriter p) {
        for (BlocoTPSE b : titularesPlano) {
            // Each titular line carries that person's year total for this plan, as two-decimal
            // digits with the separators removed.
            p.append("TPSE");
            //CPF Titular TPSE
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpfTitular())), 0, 11));
            //Nome Titular TPSE 
            p.append(separator + getFormatedString(b.getNomeTitular(), 60));
            //Valor Plano TPSE
            p.append(separator + getFormatedNumero(b.getValorPagoAno(), 2));
            p.append(separator + endOfRegister);
        }
    }

    /**
     * Renders the number with exactly numCasasDecimais fraction digits, then strips every comma
     * and dot, so grouping and decimal marks both disappear and the decimals become implied. With
     * 2 decimals, 1234.5 formats as 1,234.50 or 1.234,50 depending on locale and ends as 123450,
     * and 0 ends as 000. Rounding is DecimalFormat's default half-even. It throws
     * NullPointerException until gerarArquivoDirf has created variableDecimal.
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
     * Delegates to ContatoFormatUtil.formataNumero with the given decimal and integer places and
     * passes the result through ToolString.refina. Unlike the two-argument form, it does not touch
     * variableDecimal.
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
    }

    /**
     * Writes dates as yyyyMMdd, so 5 March 2015 becomes 20150305.
     */
    public String getFormatedDate(Date data) {
        return DateUtil.dateToStr(data, "yyyyMMdd");
    }

    /**
     * Returns an empty string for null. Otherwise it returns the value after
     * ContatoFormatUtil.clearStringXml, cut to at most numeroCasas characters. The limit applies
     * to the cleaned text, and shorter values are not padded. For example, a 70-character name
     * with a limit of 60 keeps its first 60 characters.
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
     * Each CPF, CNPJ and phone passes through this before being parsed to a number; it is a thin
     * wrapper over ToolString.refina.
     */
    private String getClearString(String st) {
        return ToolString.refina(st);
    }

    /**
     * Classifies a document by its cleaned, trimmed length. A length of 11 returns 4, a length of
     * 14 returns 1, and any other length returns 3.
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
     * Builds the base-year range from 01/01 to 31/12 as day/month/year strings, then stores the
     * IRRF table for that range in tabelaIRRF. The table must be loaded before getColaboradores
     * runs, because getValoresMensais reaches getTipoEventoDependentes, which reads that field.
     */
    private List findMovimentacaoColaborades(ArquivoDirf vo) {
        Long anoBase = vo.getAnoBase();
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        tabelaIRRF = findTabelaIRRF(dataInicial, dataFinal);
        List tipoEventos = getTipoEventosDirf();
        List colaboradores = getColaboradores(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), anoBase, tipoEventos);
        return colaboradores;
    }

    /**
     * Lists every distinct collaborator with a payroll movement paid in the year for this company,
     * ordered by document, once per CPF. It then loads each one's monthly values. Collaborators
     * with no surviving events are left out.
     */
    private List getColaboradores(Date dataInicial, Date dataFinal, Empresa empresa, Long anoBase, List tipoEventos) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The query joins movements to collaborators, so one CPF can come back more than once if
        // it has different names or collaborator types.
        String hql = ""
                + " select distinct "
                + " c.pessoa.complemento.cnpj as CPF, "
                + " c.pessoa.nome as NOME_COLABORADOR, "
                + " c.tipoColaborador.identificador as COD_TIPO_COLABORADOR"
                + " from MovimentoFolha m "
                + " inner join m.colaborador c"
                + " where "
                + "     m.aberturaPeriodo.dataPagamento  >= :dataInicial"
                + " and m.aberturaPeriodo.dataPagamento  <= :dataFinal"
                + " and m.empresa = :empresa"
                + " order by  c.pessoa.complemento.cnpj";

        Query q = s.createQuery(hql);
        // setDate binds dates without a time part, so the range covers payment dates from 1
        // January to 31 December inclusive.
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        // AliasToEntityMapResultTransformer turns each row into a map keyed by the HQL aliases,
        // which is why the loops below read values by alias name. The other queries use the same
        // transformer.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();
        List toRet = new ArrayList();
        // cont only numbers the progress lines printed to standard output. It counts every
        // collaborator processed, including those dropped afterwards.
        int cont = 1;
        Object cpfAnterior = null;
        for (Object o : ret) {
            HashMap h = (HashMap) o;
            // The values are read by CPF, so a CPF met again (another type or name) is skipped.
            if (h.get("CPF") != null && h.get("CPF").equals(cpfAnterior)) {
                continue;
            }
            // Because the query orders by CPF, rows sharing a CPF are adjacent, so comparing with
            // the previous row is enough. Rows with a null CPF are never treated as repeats.
            cpfAnterior = h.get("CPF");
            BlocoBPFDEC b = new BlocoBPFDEC();
            b.setNome((String) h.get("NOME_COLABORADOR"));
            b.setCpf((String) h.get("CPF"));
            b.setTipoColaborador((Long) h.get("COD_TIPO_COLABORADOR"));
            System.out.println("\n CONT: " + cont + " NOME: " + b.getNome() + "\tCPF: " + b.getCpf());
            // Fills b's event list. An empty list here means getValoresMensais excluded the
            // collaborator, for example for falling below the RTRT threshold.
            getValoresMensais(b, anoBase, empresa, dataInicial, dataFinal, tipoEventos);
            if (b.getEventos() != null && !b.getEventos().isEmpty()) {
                toRet.add(b);
            }
            cont++;
        }
        return toRet;
    }

    /**
     * FileOutputStream truncates an existing DIRF_<year>.txt, so a rerun for the same year
     * replaces it. Blocks are copied in the record order the file needs: header, responsible,
     * declarant, IDREC, beneficiaries, health plans, closing record. The temp files are deleted
     * before the output stream is closed.
     */
    private void apendToSomeFile(String path, Long anoBase, File blocoDIRF, File blocoRESPO, File blocoDECPJ, File blocoIDREC, File blocoBPFDEC, File blocoPSE, File blocoFIMDIRF) throws FileNotFoundException, IOException {
        OutputStream out = new FileOutputStream(getFilePath(path, anoBase));
        copy(blocoDIRF, out);
        copy(blocoRESPO, out);
        copy(blocoDECPJ, out);
        copy(blocoIDREC, out);
        copy(blocoBPFDEC, out);
        copy(blocoPSE, out);
        copy(blocoFIMDIRF, out);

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
     * Streams a temp file into out in 1024-byte chunks. With a non-empty buffer, read returns -1
     * at end of file and otherwise at least one byte, so the loop stops exactly at the end. The
     * input is closed, but out stays open for the next block.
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
     * For example, directory /data/out and base year 2015 give /data/out/DIRF_2015.txt, using the
     * platform's separator character.
     */
    private File getFilePath(String directory, Long anoBase) {
        String fileName = "DIRF";
        File f = new File(directory + File.separatorChar + fileName + "_" + anoBase.toString() + ".txt");
        return f;
    }

    /**
     * Builds one collaborator's event lines in output order: RTIRF first, then each mapped event
     * type in query order, then RTPO and RTDP. A line is kept only when some value is positive.
     * When the collaborator is excluded, the event list is set empty, which getColaboradores
     * treats as exclusion.
     */
    private void getValoresMensais(BlocoBPFDEC b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal, List tipoEventos) {
        List valores = new ArrayList();
        Double valorRTRT = 0.0;
        Double valorIRRF = 0.0;
        // valorIRRF becomes the year's withheld IRRF, 13th included, only when some RTIRF value is
        // positive; otherwise it stays 0.0. It decides below whether the RTRT threshold applies at
        // all.
        TipoEventoBlocoBPFDEC tt = getTipoEventoImpostoRenda(b, anoBase, empresa);
        if (validarTipoEventoBlocoBPFDEC(tt)) {
            valores.add(tt);
            valorIRRF = totalTipoEventoBlocoBPFDEC(tt);
        }
        boolean continua = true;
        for (Object o : tipoEventos) {
            TipoEventoDirf tipoEventoDirf = (TipoEventoDirf) o;
            String codigo = tipoEventoDirf.getCodigo();
            // These three codes are also returned by getTipoEventosDirf. They are built from
            // MovimentoFolha fields by their own methods instead of from mapped items.
            if (codigo.equals("RTIRF") || codigo.equals("RTPO") || codigo.equals("RTDP")) {
                continue;
            }
            TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
            t.setTipoEvento(tipoEventoDirf.getCodigo());
            // hash maps month numbers 1 to 12 to this type's net value; a month with no payment
            // leaves that month unset on the line.
            HashMap hash = getRemuneracoesColaboradorTotal(b, anoBase, empresa, tipoEventoDirf);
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
                t.setValorDezembro((Double) hash.get(12));
            }
            Double valorDecTerceiro = 0.0;
            // No 13th-salary query is made for RIDAC, RIIRP or RIAP, matching the empty 13th field
            // that writterBlocoValoresMensais emits for them.
            if (!codigo.equals("RIDAC") && !codigo.equals("RIIRP") && !codigo.equals("RIAP")) {
                valorDecTerceiro = getRemuneracoes13SalarioFinal(b, dataInicial, dataFinal, empresa, tipoEventoDirf);
                t.setValorDecimoTerceiro(valorDecTerceiro);
            }
            if (validarTipoEventoBlocoBPFDEC(t)) {
                valores.add(t);
            }
            Double valorAVerificar = 0.0;
            // Only the RTRT line sets a real threshold. Autonomous and autonomous-freight
            // collaborators are checked against valorVincEmpregaticioNAO, and everyone else
            // against valorVincEmpregaticioSIM. For any other code valorAVerificar stays 0.0, so
            // the check below passes as long as valorRTRT is not negative.
            if (t.getTipoEvento().equals("RTRT")) {
                valorRTRT = totalTipoEventoBlocoBPFDEC(t);
                if (b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO.getValue()) || b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue())) {
                    valorAVerificar = valorVincEmpregaticioNAO;
                } else {
                    valorAVerificar = valorVincEmpregaticioSIM;
                }
            }
            // Sem IRRF retido e rendimento abaixo do limite: colaborador fica fora da declaracao
            if (valorIRRF > 0) {
                continue;
            } else {
                // For example, with no IRRF withheld, an RTRT total of 20000.00 and a threshold of
                // 30000.00, 20000 is less than 30000, so the loop breaks and the collaborator is
                // excluded. A total of 35000.00 would continue. The comparison unboxes the
                // threshold, so the ArquivoDirf value used must be non-null here.
                if (valorRTRT >= valorAVerificar) {
                    continue;
                }
            }
            // Breaking early leaves later event types uncomputed; their values are not needed,
            // since the list is discarded below.
            continua = false;
            break;
        }
        // RTPO and RTDP are still computed for an excluded collaborator but are discarded along
        // with the rest.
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
     * Moves the date to day 1 of its month and keeps the time of day; null returns null. For
     * example, 14 Feb 2015 10:00 becomes 1 Feb 2015 10:00.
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
     * Moves the date to the calendar's actual last day of its month and keeps the time of day, so
     * 14 Feb 2016 becomes 29 Feb 2016 and 14 Feb 2015 becomes 28 Feb 2015. Null returns null.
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
     * Folds the per-payment-date values into month totals. For example, two March payments of
     * 1000.00 on the 5th and 500.00 on the 20th give month 3 = 1500.00. The keys are boxed
     * Integers, which is what the callers' hash.get(1) through hash.get(12) look up.
     */
    private HashMap getRemuneracoesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        HashMap h = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf(), tipoEventoDirf);
        HashMap newHash = new HashMap();
        Set chaves = h.keySet();
        for (Object o : chaves) {
            Date dataPagamento = (Date) o;
            Double valor = (Double) h.get(dataPagamento);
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
     * Returns, per payment date, the net of proventos minus all other event types for one
     * collaborator and one DIRF type. An item counts only if compoeDirf is 1, its folha type is
     * neither 13th salary nor 13th advance, and its event is mapped to this type in
     * DeParaTipoEventoDirf. For example, proventos of 3000.00 and descontos of 200.00 on one date
     * give 2800.00.
     */
    private HashMap getRemuneracoesPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf, TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = ""
                + " select "
                + " sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO "
                + " from ItemMovimentoFolha i "
                + " where     "
                + "      i.movimentoFolha.aberturaPeriodo.dataPagamento"
                + "               >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataPagamento"
                + "               <= :dataFinal"
                + " and i.movimentoFolha.empresa"
                + "                                      = :empresa"
                + " and i.movimentoFolha.colaborador.pessoa.complemento.cnpj  "
                + "        = :cpf"
                + " and i.eventoColaborador.tipoCalculoEvento.compoeDirf    "
                + "          = :sim"
                + " and "
                + " (i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro"
                + " and "
                + "     i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro)"
                + " and "
                + " (i.eventoColaborador.tipoCalculoEvento.evento"
                + "                in     "
                + "       (select d.evento"
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf))"
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataPagamento";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("cpf", cpf);
        q.setShort("sim", (short) 1);
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        HashMap hash = new HashMap();
        if (lista != null && !lista.isEmpty()) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                // Seeding 0.0 lets a date's provento and desconto rows, which arrive as separate
                // groups, be added or subtracted in either order.
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0.0);
                }
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                // Any event type other than provento is treated as a deduction and subtracted.
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento = (Double) h.get("VALOR");
                    Double valorAnt = (Double) hash.get(dataPagamento);
                    hash.put(dataPagamento, valorAnt + provento);
                } else {
                    desconto = (Double) h.get("VALOR");
                    Double valorAnt = (Double) hash.get(dataPagamento);
                    hash.put(dataPagamento, valorAnt - desconto);
                }
            }
        }
        return hash;
    }

    /**
     * Uses the same filters as getRemuneracoesPorPeriodos but keeps only the 13th-salary and
     * 13th-advance folha types. It groups only by event type, giving one year figure of proventos
     * minus other types. For example, proventos of 5000.00 and descontos of 500.00 give 4500.00,
     * and no rows give 0.0.
     */
    private Double getRemuneracoes13SalarioFinal(BlocoBPFDEC b, Date dataInicial, Date dataFinal, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = ""
                + " select "
                + " sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO"
                + " from ItemMovimentoFolha i"
                + " where     "
                + "      i.movimentoFolha.aberturaPeriodo.dataPagamento"
                + "              >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataPagamento"
                + "              <= :dataFinal"
                + " and i.movimentoFolha.empresa"
                + "                                     = :empresa"
                + " and i.movimentoFolha.colaborador.pessoa.complemento.cnpj"
                + "         = :cpf"
                + " and i.eventoColaborador.tipoCalculoEvento.compoeDirf    "
                + "            = :sim"
                + " and"
                + " (i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro"
                + " or "
                + "     i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :adDecTerceiro) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento"
                + "                in     "
                + "       (select d.evento"
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf))"
                + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("cpf", b.getCpf());
        q.setShort("sim", (short) 1);
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        Double valor = 0.0;
        if (lista != null) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Object o : lista) {
                HashMap h = (HashMap) o;
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento = provento + (Double) h.get("VALOR");
                } else {
                    desconto = desconto + (Double) h.get("VALOR");
                }
            }
            valor = provento - desconto;
        }
        return valor;
    }

    /**
     * Maps 1 to S and any other value to N. The Short is unboxed, so a null indicator throws
     * NullPointerException.
     */
    private String getSimOrNao(Short indicador) {
        if (indicador == 1) {
            return "S";
        } else {
            return "N";
        }
    }

    /**
     * Returns the distinct DIRF types among the 25 listed codes that have at least one
     * DeParaTipoEventoDirf mapping. A listed code with no mapping is absent and produces no line.
     * There is no order by, so the order of the mapped event lines follows the database's result
     * order.
     */
    private List getTipoEventosDirf() {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " "
                + " select distinct r.tipoEventoDirf "
                + " from DeParaTipoEventoDirf r "
                + " where  "
                + " (r.tipoEventoDirf.codigo = :cod1 "
                + " or  r.tipoEventoDirf.codigo = :cod2 "
                + " or  r.tipoEventoDirf.codigo = :cod3 "
                + " or  r.tipoEventoDirf.codigo = :cod4 "
                + " or  r.tipoEventoDirf.codigo = :cod5 "
                + " or  r.tipoEventoDirf.codigo = :cod6 "
                + " or  r.tipoEventoDirf.codigo = :cod7 "
                + " or  r.tipoEventoDirf.codigo = :cod8 "
                + " or  r.tipoEventoDirf.codigo = :cod9 "
                + " or  r.tipoEventoDirf.codigo = :cod10 "
                + " or  r.tipoEventoDirf.codigo = :cod11 "
                + " or  r.tipoEventoDirf.codigo = :cod12 "
                + " or  r.tipoEventoDirf.codigo = :cod13 "
                + " or  r.tipoEventoDirf.codigo = :cod14 "
                + " or  r.tipoEventoDirf.codigo = :cod15 "
                + " or  r.tipoEventoDirf.codigo = :cod16 "
                + " or  r.tipoEventoDirf.codigo = :cod17 "
                + " or  r.tipoEventoDirf.codigo = :cod18 "
                + " or  r.tipoEventoDirf.codigo = :cod19 "
                + " or  r.tipoEventoDirf.codigo = :cod20 "
                + " or  r.tipoEventoDirf.codigo = :cod21 "
                + " or  r.tipoEventoDirf.codigo = :cod22 "
                + " or  r.tipoEventoDirf.codigo = :cod23 "
                + " or  r.tipoEventoDirf.codigo = :cod24 "
                + " or  r.tipoEventoDirf.codigo = :cod25)";

        Query q = s.createQuery(hql);
        q.setString("cod1", "RTRT");
        q.setString("cod2", "RTPO");
        q.setString("cod3", "RTPP");
        q.setString("cod4", "RTDP");
        q.setString("cod5", "RTPA");
        q.setString("cod6", "RTIRF");
        q.setString("cod7", "CJAC");
        q.setString("cod8", "CJAA");
        q.setString("cod9", "ESRT");
        q.setString("cod10", "ESPO");
        q.setString("cod11", "ESPP");
        q.setString("cod12", "ESDP");
        q.setString("cod13", "ESPA");
        q.setString("cod14", "ESIR");
        q.setString("cod15", "ESDJ");
        q.setString("cod16", "RIDAC");
        q.setString("cod17", "RIIRP");
        q.setString("cod18", "RIAP");
        q.setString("cod19", "RIMOG");
        q.setString("cod20", "RIP65");
        q.setString("cod21", "RIVC");
        q.setString("cod22", "RIBMR");
        q.setString("cod23", "RIL96");
        q.setString("cod24", "RIPTS");
        q.setString("cod25", "RIO");

        return q.list();
    }

    /**
     * Uses the same year range as the collaborator block, but no IRRF table or threshold is
     * involved.
     */
    private List findMovimentacoesPlanosSaude(ArquivoDirf vo) {
        Long anoBase = vo.getAnoBase();
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        List tipoEventos = getTipoEventosDirfPlanosSaude();
        List planos = getPlanosSaude(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), tipoEventos);
        return planos;
    }

    /**
     * Each mapping to code PSE pairs one payroll event with one health-plan convenio;
     * getPlanosSaude builds one operator block per mapping.
     */
    private List getTipoEventosDirfPlanosSaude() {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " "
                + " from DeParaTipoEventoDirf d "
                + " where d.tipoEventoDirf.codigo = :planoSaude";

        Query q = s.createQuery(hql);
        q.setString("planoSaude", "PSE");
        return q.list();
    }

    /**
     * Builds one BlocoPSE per mapping, so two mappings for the same convenio produce two OPSE
     * records. Operator data come from the mapping's convenio, which must be set. The query sums
     * the mapped event's item values per collaborator over the year where compoeDirf is 1, with no
     * filter on folha type or event nature.
     */
    private List getPlanosSaude(Date dataInicial, Date dataFinal, Empresa empresa, List tipoEventos) {
        List planos = new ArrayList();
        if (tipoEventos != null) {
            Session s = CoreBdUtil.getInstance().getSession();
            for (Object o : tipoEventos) {
                DeParaTipoEventoDirf dePara = (DeParaTipoEventoDirf) o;
                BlocoPSE b = new BlocoPSE();
                b.setCnpj(dePara.getConvenioPlanoSaude().getPessoa().getComplemento().getCnpj());
                b.setNomeEmpresarial(dePara.getConvenioPlanoSaude().getPessoa().getNome());
                b.setCodigoANS(dePara.getConvenioPlanoSaude().getCodigoANS());
                String hql = ""
                        + " select "
                        + " sum(i.valor) as VALOR, "
                        + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR,"
                        + " i.movimentoFolha.colaborador.pessoa.nome as NOME_COLABORADOR"
                        + " from ItemMovimentoFolha i "
                        + " where     "
                        + "      i.movimentoFolha.aberturaPeriodo.dataPagamento"
                        + "              >= :dataInicial"
                        + " and i.movimentoFolha.aberturaPeriodo.dataPagamento"
                        + "              <= :dataFinal"
                        + " and i.movimentoFolha.empresa"
                        + "                                     = :empresa"
                        + " and i.eventoColaborador.tipoCalculoEvento.compoeDirf    "
                        + "            = :sim"
                        + " and"
                        + " i.eventoColaborador.tipoCalculoEvento.evento"
                        + "                 = :evento"
                        + " group by  i.movimentoFolha.colaborador.pessoa.complemento.cnpj,"
                        + " i.movimentoFolha.colaborador.pessoa.nome";

                Query q = s.createQuery(hql);
                q.setDate("dataInicial", dataInicial);
                q.setDate("dataFinal", dataFinal);
                q.setEntity("empresa", empresa);
                q.setShort("sim", (short) 1);
                q.setEntity("evento", dePara.getEvento());
                q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
                List lista = q.list();
                List titulares = new ArrayList();
                if (lista != null) {
                    for (Object ob : lista) {
                        HashMap h = (HashMap) ob;
                        Double valor = (Double) h.get("VALOR");
                        // A collaborator whose sum is zero or negative is left out of the titular
                        // list.
                        if (valor > 0) {
                            String cpf = (String) h.get("CPF_COLABORADOR");
                            String nome = (String) h.get("NOME_COLABORADOR");
                            BlocoTPSE t = new BlocoTPSE();
                            t.setCpfTitular(cpf);
                            t.setNomeTitular(nome);
                            t.setValorPagoAno(valor);
                            titulares.add(t);
                        }
                    }
                }
                // An empty result leaves an empty titular list on the operator block.
                b.setTitularesPlano(titulares);
                planos.add(b);
            }
        }
        return planos;
    }

    /**
     * Returns the dependant count of each payment date for one collaborator. There is no grouping,
     * so when several movements share a date, the last row read overwrites the earlier ones. The
     * 0.0 seed is replaced at once by the Short count, so the map ends up holding Shorts.
     */
    private HashMap getRemuneracoesDependentesPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = ""
                + " select "
                + " m.nrDepIrrf as NR_DEP_IRRF, "
                + " m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO "
                + " from MovimentoFolha m "
                + " where     "
                + "      m.aberturaPeriodo.dataPagamento"
                + "               >= :dataInicial"
                + " and m.aberturaPeriodo.dataPagamento"
                + "               <= :dataFinal"
                + " and m.empresa"
                + "                                      = :empresa"
                + " and m.colaborador.pessoa.complemento.cnpj  "
                + "        = :cpf"
                ;

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("cpf", cpf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        HashMap hash = new HashMap();
        if (lista != null && !lista.isEmpty()) {
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0.0);
                }
                Short nrDepIRRF = (Short) h.get("NR_DEP_IRRF");
                hash.put(dataPagamento, nrDepIRRF);
            }
        }
        return hash;
    }

    /**
     * Returns salary plus vacation IRRF per payment date. Under the String key 13SAL it adds up
     * the 13th-salary IRRF across all dates. For example, a January payment with 100.00 salary and
     * 50.00 vacation IRRF maps to 150.00. 13th IRRF of 0.00 in January and 300.00 in December
     * leaves 13SAL = 300.00. Dates and the string key share one map, so readers check the key
     * type.
     */
    private HashMap getRemuneracoesImpostoRendaPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = ""
                + " select "
                + " sum(m.vrIrrfSalario + m.vrIrrfFerias) as VR_IRRF, "
                + " sum(m.vrIrrf13Sal) as VR_IRRF_13SAL, "
                + " m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO "
                + " from MovimentoFolha m "
                + " where     "
                + "      m.aberturaPeriodo.dataPagamento"
                + "               >= :dataInicial"
                + " and m.aberturaPeriodo.dataPagamento"
                + "               <= :dataFinal"
                + " and m.empresa"
                + "                                      = :empresa"
                + " and m.colaborador.pessoa.complemento.cnpj  "
                + "        = :cpf"
                + " group by m.aberturaPeriodo.dataPagamento";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("cpf", cpf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        HashMap hash = new HashMap();
        if (lista != null && !lista.isEmpty()) {
            Double valor = 0.0;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0.0);
                }
                valor = (Double) h.get("VR_IRRF");
                Double valorAnt = (Double) hash.get(dataPagamento);
                hash.put(dataPagamento, valorAnt + valor);

                if (hash.get("13SAL") == null) {
                    hash.put("13SAL", 0.0);
                }
                Double valor13Sal = (Double) h.get("VR_IRRF_13SAL");
                valorAnt = (Double) hash.get("13SAL");
                hash.put("13SAL", valorAnt + valor13Sal);
            }
        }
        return hash;
    }

    /**
     * Same shape as the IRRF query but for INSS: salary plus vacation per payment date, with the
     * 13th-salary INSS accumulated under 13SAL.
     */
    private HashMap getRemuneracoesPrevidenciaSocialPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = ""
                + " select "
                + " sum(m.vrInssSalario + m.vrInssFerias) as VR_INSS, "
                + " sum(m.vrInss13Sal) as VR_INSS_13SAL, "
                + " m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO "
                + " from MovimentoFolha m "
                + " where     "
                + "      m.aberturaPeriodo.dataPagamento"
                + "               >= :dataInicial"
                + " and m.aberturaPeriodo.dataPagamento"
                + "               <= :dataFinal"
                + " and m.empresa"
                + "                                      = :empresa"
                + " and m.colaborador.pessoa.complemento.cnpj  "
                + "        = :cpf"
                + " group by m.aberturaPeriodo.dataPagamento";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("cpf", cpf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        HashMap hash = new HashMap();
        if (lista != null && !lista.isEmpty()) {
            Double valor = 0.0;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0.0);
                }
                valor = (Double) h.get("VR_INSS");
                Double valorAnt = (Double) hash.get(dataPagamento);
                hash.put(dataPagamento, valorAnt + valor);

                if (hash.get("13SAL") == null) {
                    hash.put("13SAL", 0.0);
                }
                Double valor13Sal = (Double) h.get("VR_INSS_13SAL");
                valorAnt = (Double) hash.get("13SAL");
                hash.put("13SAL", valorAnt + valor13Sal);
            }
        }
        return hash;
    }

    /**
     * Folds INSS date keys into month totals the same way getRemuneracoesColaboradorTotal does and
     * copies the 13SAL total unchanged. The non-Date branch can only meet 13SAL, since that is the
     * only other key written.
     */
    private HashMap getRemuneracoesPrevidenciaSocialColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        HashMap h = getRemuneracoesPrevidenciaSocialPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf());
        HashMap newHash = new HashMap();
        Set chaves = h.keySet();
        for (Object o : chaves) {
            if (o instanceof Date) {
                Date dataPagamento = (Date) o;
                Double valor = (Double) h.get(dataPagamento);
                int mes = DateUtil.monthFromDate(dataPagamento);
                if (newHash.get(mes) != null) {
                    Double valorAnt = (Double) newHash.get(mes);
                    newHash.put(mes, valorAnt + valor);
                } else {
                    newHash.put(mes, valor);
                }
            } else {
                Double valor13Sal = (Double) h.get("13SAL");
                newHash.put("13SAL", valor13Sal);
            }
        }
        return newHash;
    }

    /**
     * Maps each month to its dependant count as a double. Unlike the other month folds, counts are
     * not summed: when two payment dates fall in the same month, the one the HashMap iterates last
     * wins.
     */
    private HashMap getRemuneracoesDependentesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        HashMap h = getRemuneracoesDependentesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf());
        HashMap newHash = new HashMap();
        Set chaves = h.keySet();
        for (Object o : chaves) {
            if (o instanceof Date) {
                Date dataPagamento = (Date) o;
                Short valor = (Short) h.get(dataPagamento);
                int mes = DateUtil.monthFromDate(dataPagamento);
                newHash.put(mes, valor.doubleValue());
            }
        }
        return newHash;
    }

    /**
     * IRRF month fold with the same shape as the INSS one; its 13SAL value becomes the 13th field
     * of the RTIRF line.
     */
    private HashMap getRemuneracoesImpostoRendaColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        HashMap h = getRemuneracoesImpostoRendaPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf());
        HashMap newHash = new HashMap();
        Set chaves = h.keySet();
        for (Object o : chaves) {
            if (o instanceof Date) {
                Date dataPagamento = (Date) o;
                Double valor = (Double) h.get(dataPagamento);
                int mes = DateUtil.monthFromDate(dataPagamento);
                if (newHash.get(mes) != null) {
                    Double valorAnt = (Double) newHash.get(mes);
                    newHash.put(mes, valorAnt + valor);
                } else {
                    newHash.put(mes, valor);
                }
            } else {
                Double valor13Sal = (Double) h.get("13SAL");
                newHash.put("13SAL", valor13Sal);
            }
        }
        return newHash;
    }

    /**
     * Builds the RTPO line from the monthly INSS totals plus the year's 13th-salary INSS; months
     * without a payment stay unset.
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
            t.setValorDezembro((Double) hash.get(12));
        }
        if (hash.get("13SAL") != null) {
            t.setValorDecimoTerceiro((Double) hash.get("13SAL"));
        }
        return t;
    }

    /**
     * Builds the RTDP line as dependant count times the table's deduction per dependant. The 13th
     * field reuses December's count and is set only when December has a movement. For example, 2
     * dependants in December with a deduction of 150.00 give 300.00 for December and for the 13th.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoDependentes(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTDP");
        HashMap hash = getRemuneracoesDependentesColaboradorTotal(b, anoBase, empresa);
        Double valorDeducaoPorDependente = tabelaIRRF.getVrDeducaoPorDependente();
        if (hash.get(1) != null) {
            t.setValorJaneiro((Double) hash.get(1) * valorDeducaoPorDependente);
        }
        if (hash.get(2) != null) {
            t.setValorFevereiro((Double) hash.get(2) * valorDeducaoPorDependente);
        }
        if (hash.get(3) != null) {
            t.setValorMarco((Double) hash.get(3) * valorDeducaoPorDependente);
        }
        if (hash.get(4) != null) {
            t.setValorAbril((Double) hash.get(4) * valorDeducaoPorDependente);
        }
        if (hash.get(5) != null) {
            t.setValorMaio((Double) hash.get(5) * valorDeducaoPorDependente);
        }
        if (hash.get(6) != null) {
            t.setValorJunho((Double) hash.get(6) * valorDeducaoPorDependente);
        }
        if (hash.get(7) != null) {
            t.setValorJulho((Double) hash.get(7) * valorDeducaoPorDependente);
        }
        if (hash.get(8) != null) {
            t.setValorAgosto((Double) hash.get(8) * valorDeducaoPorDependente);
        }
        if (hash.get(9) != null) {
            t.setValorSetembro((Double) hash.get(9) * valorDeducaoPorDependente);
        }
        if (hash.get(10) != null) {
            t.setValorOutubro((Double) hash.get(10) * valorDeducaoPorDependente);
        }
        if (hash.get(11) != null) {
            t.setValorNovembro((Double) hash.get(11) * valorDeducaoPorDependente);
        }
        if (hash.get(12) != null) {
            t.setValorDezembro((Double) hash.get(12) * valorDeducaoPorDependente);
            t.setValorDecimoTerceiro((Double) hash.get(12) * valorDeducaoPorDependente);
        }
        return t;
    }

    /**
     * Builds the RTIRF line from monthly salary-plus-vacation IRRF and the year's 13th IRRF. In
     * getValoresMensais its total decides whether the RTRT threshold is checked.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoImpostoRenda(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTIRF");
        HashMap hash = getRemuneracoesImpostoRendaColaboradorTotal(b, anoBase, empresa);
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
            t.setValorDezembro((Double) hash.get(12));
        }
        if (hash.get("13SAL") != null) {
            t.setValorDecimoTerceiro((Double) hash.get("13SAL"));
        }
        return t;
    }

    /**
     * True when at least one of the thirteen values is strictly positive. A line whose values are
     * all zero or negative is dropped; for example, a type that nets -200.00 in March and nothing
     * else is not written.
     */
    private boolean validarTipoEventoBlocoBPFDEC(TipoEventoBlocoBPFDEC t) {
        if (!(t.getValorJaneiro() > 0)
                && !(t.getValorFevereiro() > 0)
                && !(t.getValorMarco() > 0)
                && !(t.getValorAbril() > 0)
                && !(t.getValorMaio() > 0)
                && !(t.getValorJunho() > 0)
                && !(t.getValorJulho() > 0)
                && !(t.getValorAgosto() > 0)
                && !(t.getValorSetembro() > 0)
                && !(t.getValorOutubro() > 0)
                && !(t.getValorNovembro() > 0)
                && !(t.getValorDezembro() > 0)
                && !(t.getValorDecimoTerceiro() > 0)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Plain sum of the twelve months and the 13th, negatives included. It gives the RTIRF and RTRT
     * totals that drive the threshold check.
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
     * Picks at most one table whose validity overlaps the base year. With no match it returns
     * null, and the dependant deduction then fails.
     */
    private TabelaIRRF findTabelaIRRF(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " "
                + " from TabelaIRRF t "
                + " where t.dataInicial <= :dataFinal"
                + " and t.dataFinal >= :dataInicial";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        // setMaxResults(1) keeps uniqueResult from failing when several tables overlap the year.
        // Without an order by, which one is picked is left to the database.
        q.setMaxResults(1);
        return (TabelaIRRF) q.uniqueResult();
    }
}
