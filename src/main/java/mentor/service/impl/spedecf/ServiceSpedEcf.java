/*
 * Builds the ECF tax bookkeeping file and two lists that feed it: the cash book (Q100), computed
 * from the group's entries, and the sales revenue per company and CNAE (Y540), computed from exit
 * invoices. Every numbered generation method calls the one writer, which reads all content from
 * the SpedEcf record in the request and writes the blocks in call order through one ArquivoSped.
 * Lines of blocks L, M, N and P are first gathered in TreeMaps keyed by period code (A00, A01 to
 * A12, T01 to T04). blocoPeriodos then writes each group under its X030 in sorted key order.
 * Layout code "0001" changes the tail of 0010 and the length of Y720, and gravar adds block 9 and
 * writes the file.
 */
package mentor.service.impl.spedecf;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SecfApuracaoBaseCalculoCsllLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfAssinanteArq;
import com.touchcomp.basementor.model.vo.SecfApuracaoBaseCalculoLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfBaseCalculoCsllLucroReal;
import com.touchcomp.basementor.model.vo.SecfBaseCalculoIrpjLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoCsllLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfCalculoCsllLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoIrpjLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfCalculoIrpjLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoIsencaoLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfCalculoMensalCsllEstimativaLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoMensalIprjEstimativaLucroReal;
import com.touchcomp.basementor.model.vo.SecfContaParteBLacs;
import com.touchcomp.basementor.model.vo.SecfContaParteBLalur;
import com.touchcomp.basementor.model.vo.SecfContabilParteALacs;
import com.touchcomp.basementor.model.vo.SecfContabilParteALalur;
import com.touchcomp.basementor.model.vo.SecfDemonstracaoReceitasLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfIdentDonDestDeducoesLucroReal;
import com.touchcomp.basementor.model.vo.SecfInfComposicaoCustosLucroReal;
import com.touchcomp.basementor.model.vo.SecfInfPeriodoAnterior;
import com.touchcomp.basementor.model.vo.SecfLancContaParteB;
import com.touchcomp.basementor.model.vo.SecfLancParteALacs;
import com.touchcomp.basementor.model.vo.SecfLancParteALalur;
import com.touchcomp.basementor.model.vo.SecfOperExteriorExportacao;
import com.touchcomp.basementor.model.vo.SecfOperExteriorImportacao;
import com.touchcomp.basementor.model.vo.SecfPagamentosRemessasBrasilExterior;
import com.touchcomp.basementor.model.vo.SecfParteBLalurLacs;
import com.touchcomp.basementor.model.vo.SecfParticipacaoExterior;
import com.touchcomp.basementor.model.vo.SecfParticipacaoPatrimonial;
import com.touchcomp.basementor.model.vo.SecfSaldoContaParteB;
import com.touchcomp.basementor.model.vo.SecfSociosTitularEmpresa;
import com.touchcomp.basementor.model.vo.SecfTabelaDinamica;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaLivroCaixa;
import com.touchcomp.basementor.model.vo.SecfLivroCaixa;
import com.touchcomp.basementor.model.vo.SecfReceitaVendaCnae;
import com.touchcomp.basementor.model.vo.SpedEcf;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mentor.service.impl.sped.ArquivoSped;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * SPED ECF operations reached through CoreServiceFactory.getServiceSpedEcf().
 */
public class ServiceSpedEcf extends CoreService {

    /**
     * The cash book (register Q100): the entries of the period that move the accounts chosen for
     * the book, in date order. A debit to one of them is an inflow, a credit an outflow.
     */
    public List<SecfLivroCaixa> calcularLivroCaixaQ100(CoreRequestContext request) throws ExceptionService {
        // The record comes from the request; its cash-book configuration gives the accounts,
        // matched below by equals against each entry's debit and credit accounts.
        SpedEcf spedEcf = (SpedEcf) request.getAttribute("spedEcf");
        List<PlanoConta> contas = new ArrayList<>();
        for (PlanoContaLivroCaixa p : spedEcf.getPlanoContaLivroCaixa()) {
            contas.add(p.getPlanoConta());
        }
        // With no accounts the method stops before any query is built.
        if (contas.isEmpty()) {
            throw new ExceptionService("Primeiro, informe as contas do Livro Caixa.");
        }
        // Type 1 is the quarterly filing: the range runs from the first quarter's start to the
        // fourth quarter's end; any other or null type uses the annual dates.
        boolean trimestral = spedEcf.getTipoApuracao() != null && spedEcf.getTipoApuracao() == 1;
        Date dataInicial = trimestral ? spedEcf.getDataInicial1() : spedEcf.getDataInicial();
        Date dataFinal = trimestral ? spedEcf.getDataFinal4() : spedEcf.getDataFinal();
        if (dataInicial == null || dataFinal == null) {
            throw new ExceptionService("Primeiro, informe a Data Inicial e Data Final do arquivo.");
        }
        Calendar c = Calendar.getInstance();
        c.setTime(dataFinal);
        // One day is added so the query's bound can be exclusive and still take every entry of the
        // last day, whatever its time.
        c.add(Calendar.DAY_OF_MONTH, 1);

        // An entry qualifies when either side is a book account; the date and identifier order
        // fixes the order of the running balance.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from Lancamento l"
                + " where l.grupoEmpresa = :grupoEmpresa and l.dataLancamento >= :dataInicial and l.dataLancamento < :dataFinal"
                + " and (l.planoContaDeb in (:contas) or l.planoContaCred in (:contas))"
                + " order by l.dataLancamento, l.identificador");
        q.setParameter("grupoEmpresa", spedEcf.getEmpresa().getGrupoEmpresa());
        q.setParameter("dataInicial", dataInicial);
        q.setParameter("dataFinal", c.getTime());
        q.setParameterList("contas", contas);
        List<Lancamento> lancamentos = q.list();

        List<SecfLivroCaixa> ret = new ArrayList<>();
        // The balance starts at zero for the period; entries before dataInicial are not carried
        // in.
        double saldo = 0.0;
        for (Lancamento l : lancamentos) {
            SecfLivroCaixa s = new SecfLivroCaixa();
            // The index counts from 1 in list order, and manual 0 marks lines computed here.
            s.setIndice(ret.size() + 1);
            s.setManual((short) 0);
            s.setData(l.getDataLancamento());
            s.setNumeroDocumento(l.getNumeroLote() != null ? l.getNumeroLote().toString() : null);
            s.setHistorico(l.getHistorico());
            // Example: a debit of 1000 to a book account and then a credit of 300 give balances
            // 1000 and 700. An entry with book accounts on both sides is both an inflow and an
            // outflow and leaves the balance unchanged.
            s.setValorEntrada(contas.contains(l.getPlanoContaDeb()) ? l.getValor() : 0.0);
            s.setValorSaida(contas.contains(l.getPlanoContaCred()) ? l.getValor() : 0.0);
            saldo = saldo + s.getValorEntrada() - s.getValorSaida();
            s.setSaldoFinal(saldo);
            // Each line points back to the record; nothing is saved here.
            s.setSpedEcf(spedEcf);
            ret.add(s);
        }
        return ret;
    }

    /**
     * Every numbered method below calls the same writer; what differs between layouts comes from
     * the record's version code, not from the method chosen.
     */
    public File gerarArquivoSpedEcf001(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf002(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf003(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf004(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf005(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf006(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf007(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf008(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf009(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf010(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf011(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    public File gerarArquivoSpedEcf012(CoreRequestContext request) throws ExceptionService {
        return gerarArquivoSpedEcf(request);
    }

    /**
     * The sales revenue by establishment and CNAE (register Y540): for each company of the group
     * "grupoEmpresa", the total of its own exit invoices issued from "dataInicial" to "dataFinal",
     * under the CNAE of its establishment.
     */
    public List<SecfReceitaVendaCnae> calcularReceitaVendaCnaeY540(CoreRequestContext request) {
        // One row per company of the group: its id and the summed valorTotal of its invoices whose
        // operation has entradaSaida 1, issued between the dates inclusive. Companies with no such
        // invoice get no row.
        List<Object[]> totais = CoreBdUtil.getInstance().getSession().createQuery("select n.empresa.identificador, sum(v.valorTotal)"
                + " from NotaFiscalPropria n inner join n.valoresNfPropria v"
                + " where n.empresa.grupoEmpresa = :grupo and n.naturezaOperacao.entradaSaida = 1"
                + " and n.dataEmissaoNota between :dataInicial and :dataFinal"
                + " group by n.empresa.identificador order by n.empresa.identificador")
                .setParameter("grupo", request.getAttribute("grupoEmpresa"))
                .setParameter("dataInicial", request.getAttribute("dataInicial"))
                .setParameter("dataFinal", request.getAttribute("dataFinal"))
                .list();
        List<SecfReceitaVendaCnae> ret = new ArrayList<>();
        for (Object[] t : totais) {
            SecfReceitaVendaCnae s = new SecfReceitaVendaCnae();
            // Each row loads its company by id, one more query per company.
            s.setEmpresa(CoreBdUtil.getInstance().getSession().get(Empresa.class, (Long) t[0]));
            // The CNAE is the first one found among the company's establishments, or null when it
            // has none.
            s.setCnae((String) CoreBdUtil.getInstance().getSession().createQuery("select e.cnae from EsocCadastroEstabelcimento e"
                    + " where e.empresa = :empresa").setParameter("empresa", s.getEmpresa()).setMaxResults(1).uniqueResult());
            // A null sum becomes 0.0.
            s.setValorReceita(t[1] != null ? (Double) t[1] : 0.0);
            ret.add(s);
        }
        return ret;
    }

    /**
     * The ECF file "arquivo" of "spedEcf", shared by every layout version: the opening register
     * (0000), the parameters (0010, 0020, and 0021 for a company qualified for special regimes), the signatories (0930), the Part B accounts (M010), the lines of the dynamic
     * tables and the Lalur/Lacs entries of blocks L, M, N and P, each under the period (X030) it
     * falls in (the monthly estimates N620/N660 under A01 to A12), the cash book of block Q (Q100),
     * the foreign operations of block X (X300, X320, X340, X450), block Y (Y540, Y600, Y620, Y720, Y730) and block 9;
     * the blocks with no data held are opened and closed empty.
     */
    private File gerarArquivoSpedEcf(CoreRequestContext request) throws ExceptionService {
        // All content comes from the record; the output File is given in the request and returned
        // as is.
        SpedEcf sped = (SpedEcf) request.getAttribute("spedEcf");
        File file = (File) request.getAttribute("arquivo");
        // Type 1 is quarterly, as in calcularLivroCaixaQ100, so the range spans from the first
        // quarter's start to the fourth quarter's end.
        boolean trimestral = sped.getTipoApuracao() != null && sped.getTipoApuracao() == 1;
        Date dataInicial = trimestral ? sped.getDataInicial1() : sped.getDataInicial();
        Date dataFinal = trimestral ? sped.getDataFinal4() : sped.getDataFinal();
        // Without both dates nothing is written.
        if (dataInicial == null || dataFinal == null) {
            throw new ExceptionService("Primeiro, informe a Data Inicial e Data Final do arquivo.");
        }
        String[] emp = ArquivoSped.dadosEmpresa(sped.getEmpresa());
        // Type 1 marks a rectifying file, written as S in 0000 beside the previous receipt number.
        boolean retificadora = sped.getTipoArquivo() != null && sped.getTipoArquivo() == 1;

        ArquivoSped a = new ArquivoSped();
        // 0000 opens the file before block 0; the version must be set, since its code is read here
        // and for leiaute1.
        a.registro("0000", "LECF", sped.getVersao().getCodigo(), emp[1], emp[0],
                sped.getIndicadorInicioPeriodo() != null ? sped.getIndicadorInicioPeriodo().getCodigo() : "0",
                sped.getIndicadorSituacaoEspecial() != null ? sped.getIndicadorSituacaoEspecial().getCodigo() : "0",
                sped.getPatrimonioRemanescente(), sped.getDataSituacaoEspecial(), dataInicial, dataFinal,
                retificadora ? "S" : "N", sped.getNrReciboAnterior(), sped.getTipoECF() != null ? sped.getTipoECF().getCodigo() : "0",
                sped.getCodigoIdentificacaoSCP());
        // Block 0 is always opened as holding data.
        a.abrirBloco("0", true);
        // Only layout code 0001 takes the older 0010 tail and the shorter Y720.
        boolean leiaute1 = "0001".equals(sped.getVersao().getCodigo());
        // Built as a list so the tail can differ by layout before it goes to registro as an array.
        List<Object> r0010 = new ArrayList<>(Arrays.asList("0010", sped.getNrReciboAnterior(), sn(sped.getOptanteRefis()),
                sn(sped.getOptantePaes()),
                sped.getFormaTributacaoLucro() != null ? sped.getFormaTributacaoLucro().getCodigo() : null, trimestral ? "T" : "A",
                sped.getQualificaoPessoaJuridica() != null ? sped.getQualificaoPessoaJuridica().getCodigo() : null,
                sped.getFormaTributacaoPeriodo() != null ? sped.getFormaTributacaoPeriodo().getCodigo() : null,
                sped.getIndicadorFormaApuracaoEstimativaDetalhado(),
                sped.getTipoEscrituracao() != null ? sped.getTipoEscrituracao().getCodigo() : null,
                sped.getTipoPessoaJuridica() != null ? sped.getTipoPessoaJuridica().getCodigo() : null,
                sped.getExistenciaAtividadeTributadaIPPJ() != null ? sped.getExistenciaAtividadeTributadaIPPJ().getCodigo() : null,
                sped.getApuracaoCSLL() != null ? sped.getApuracaoCSLL().getCodigo() : null));
        // Layout 0001 ends 0010 with the RTT-extinction and accounting-difference flags; later
        // layouts end it with the revenue-recognition code instead.
        if (leiaute1) {
            r0010.add(sn(sped.getOptanteExtincaoRTT()));
            r0010.add(sn(sped.getDiferencaContabilidade()));
        } else {
            r0010.add(sped.getIndicadorReconhecimentoReceita() != null ? sped.getIndicadorReconhecimentoReceita().getCodigo() : null);
        }
        a.registro(r0010.toArray());
        // One field is written empty; sn turns each flag into S, N or an empty field.
        a.registro("0020", sped.getIndicadorAliquotaCSLL(), sped.getIndicadorQuantidadeSCP(), sn(sped.getIndicadorAdminFundosClubesInv()),
                sn(sped.getIndicadorPartConsorciosEmp()), sn(sped.getIndicadorOperacoesExterior()), sn(sped.getIndicadorOprComPessoaVinculada()),
                sn(sped.getIndicadorPessoaJuridicaEnquadrada()), sn(sped.getIndicadorParticipacoesExterior()), sn(sped.getIndicadorAtividadeRural()),
                sn(sped.getIndicadorLucroExploracao()), sn(sped.getIndicadorReducaoIsencaoImposto()), sn(sped.getIndicadorFinor()),
                sn(sped.getIndicadorDoacoesCampanhas()), sn(sped.getIndicadorParticipacoesColigadas()), sn(sped.getIndicadorVendasExportacao()),
                sn(sped.getIndicadorRecebimentosExterior()), sn(sped.getIndicadorAtivosExterior()), sn(sped.getIndicadorComercialExportadora()),
                sn(sped.getIndicadorPagtoExterior()), sn(sped.getIndicadorComercioEletronico()), sn(sped.getIndicadorRoyaltiesRecebidos()),
                sn(sped.getIndicadorRoyaltiesPagos()), sn(sped.getIndicadorRendimentosServicos()), sn(sped.getIndicadorPagamentosRemessas()),
                sn(sped.getIndicadorInovacaoTecnologica()), sn(sped.getIndicadorCapacitacaoInformatica()), sn(sped.getIndicadorPJHabilitada()),
                sn(sped.getIndicadorPoloIndustrial()), sn(sped.getIndicadorZonaProcExportacao()), null, sn(sped.getIndicadorGrupoMultinacional()),
                sn(sped.getIndicadorDerex()), sn(sped.getIndicadorPrecoTransferencia()));
        // Only the value 1 asks for 0021; null or any other value skips it.
        if (sped.getIndicadorPJHabilitada() != null && sped.getIndicadorPJHabilitada() == 1) {
            // the special tax regimes the company is qualified for, asked when 0020 says it is
            a.registro("0021", sn(sped.getIndicadorRepes()), sn(sped.getIndicadorRecap()), sn(sped.getIndicadorPadis()),
                    sn(sped.getIndicadorReidi()), sn(sped.getIndicadorRecine()), sn(sped.getIndicadorRetid()), sn(sped.getIndicadorOleoBunker()),
                    sn(sped.getIndicadorReporto()), sn(sped.getIndicadorRetII()), sn(sped.getIndicadorRetPmcmv()), sn(sped.getIndicadorRetEei()),
                    sn(sped.getIndicadorEbas()), sn(sped.getIndicadorRepetroIndustrializacao()), sn(sped.getIndicadorRepetroNacional()),
                    sn(sped.getIndicadorRepetroPermanente()), sn(sped.getIndicadorRepetroTemporario()));
        }
        // One 0930 per signatory, with CPF and phone reduced to digits.
        for (SecfAssinanteArq s : sped.getAssinanteArqSpedEcf()) {
            // the signatories: name, CPF, qualification, CRC, e-mail and phone
            a.registro("0930", s.getNome(), ArquivoSped.somenteNumeros(s.getCpf()),
                    s.getFuncaoAssinanteSpedEcf() != null ? s.getFuncaoAssinanteSpedEcf().getCodigo() : null, s.getCrc(), s.getEmail(),
                    ArquivoSped.somenteNumeros(s.getTelefone()));
        }
        // Block 0 closes after the 0930 lines so its 0990 counts them.
        a.fecharBloco("0");
        // Blocks go into the file in the order of these calls, so C, E, J and K come empty between
        // 0 and L.
        for (String b : new String[]{"C", "E", "J", "K"}) {
            a.blocoVazio(b);
        }
        // A TreeMap keyed by period code, so blocoPeriodos writes the periods in sorted key order.
        Map<String, List<Object[]>> bl = new TreeMap<>();
        for (SecfInfComposicaoCustosLucroReal r : sped.getRegistrosL210()) {
            tabela(bl, sped, r.getPeriodo(), "L210", r.getTabelaDinamica(), r.getValor());
        }
        blocoPeriodos(a, sped, "L", null, bl);
        Map<String, List<Object[]>> m = new TreeMap<>();
        for (SecfLancParteALalur r : sped.getRegistrosM300()) {
            // The wrapper turns a null table into a null code and description instead of failing.
            TabelaDinamica t = new TabelaDinamica(r.getTabelaDinamica());
            List<Object[]> linhas = m.computeIfAbsent(periodo(sped, r.getPeriodo()), k -> new ArrayList<>());
            // Each M300 is followed in the same period list by its M305 and M310 children, so they
            // stay under their parent; M350 below does the same.
            linhas.add(new Object[]{"M300", t.codigo, t.descricao, tipoLancamento(r.getTipoLancamento()), r.getIndicadorRelacao(), r.getValor(), r.getHistorico()});
            for (SecfContaParteBLalur b : r.getRegistrosM305()) {
                linhas.add(new Object[]{"M305", b.getCodigoConta(), b.getValor(), debCred(b.getIndicadorDebitoCredito())});
            }
            for (SecfContabilParteALalur c : r.getRegistrosM310()) {
                // M310 leaves its second field empty and writes the account code, value and D/C.
                linhas.add(new Object[]{"M310", c.getPlanoConta() != null ? c.getPlanoConta().getCodigo() : null, null, c.getValor(), debCred(c.getIndicadorDebitoCredito())});
            }
        }
        // M350 lines join the same period lists, after the M300 groups of that period.
        for (SecfLancParteALacs r : sped.getRegistrosM350()) {
            TabelaDinamica t = new TabelaDinamica(r.getTabelaDinamica());
            List<Object[]> linhas = m.computeIfAbsent(periodo(sped, r.getPeriodo()), k -> new ArrayList<>());
            linhas.add(new Object[]{"M350", t.codigo, t.descricao, tipoLancamento(r.getTipoLancamento()), r.getIndicadorRelacao(), r.getValor(), r.getHistorico()});
            for (SecfContaParteBLacs b : r.getRegistrosM355()) {
                linhas.add(new Object[]{"M355", b.getCodigoConta(), b.getValor(), debCred(b.getIndicadorDebitoCredito())});
            }
            for (SecfContabilParteALacs c : r.getRegistrosM360()) {
                linhas.add(new Object[]{"M360", c.getPlanoConta() != null ? c.getPlanoConta().getCodigo() : null, null, c.getValor(), debCred(c.getIndicadorDebitoCredito())});
            }
        }
        for (SecfLancContaParteB r : sped.getRegistrosM410()) {
            // Tax code 1 becomes C and any other value I; a previous-period flag of 1 becomes S,
            // anything else N.
            m.computeIfAbsent(periodo(sped, r.getPeriodo()), k -> new ArrayList<>()).add(new Object[]{"M410", r.getCodigoConta(),
                r.getCodigoTributo() != null && r.getCodigoTributo() == 1 ? "C" : "I", r.getValor(), indicadorLancamento(r.getIndicadorLancamento()),
                r.getCodigoContraPartida(), r.getHistorico(), r.getIndicadorLancamentoAnterior() != null && r.getIndicadorLancamentoAnterior() == 1 ? "S" : "N"});
        }
        // M500 balances follow each period's M410 lines, each value paired with its D/C indicator.
        for (SecfSaldoContaParteB r : sped.getRegistrosM500()) {
            m.computeIfAbsent(periodo(sped, r.getPeriodo()), k -> new ArrayList<>()).add(new Object[]{"M500", r.getCodigoConta(),
                r.getCodigoTributo() != null && r.getCodigoTributo() == 1 ? "C" : "I", r.getSaldoInicial(), debCred(r.getIndicadorSaldoInicial()),
                r.getValorLancParteA(), debCred(r.getIndicadorValorLancParteA()), r.getValorLancParteB(), debCred(r.getIndicadorValorLancParteB()),
                r.getSaldoFinal(), debCred(r.getIndicadorSaldoFinal())});
        }
        // M010 lines are not tied to a period: blocoPeriodos writes them right after M001, before
        // the first M030.
        List<Object[]> m010 = new ArrayList<>();
        for (SecfParteBLalurLacs r : sped.getRegistrosM010()) {
            m010.add(new Object[]{"M010", r.getCodigoConta(), r.getDescricao(), r.getDataCriacao(), null, null, null, r.getTributo(),
                r.getValorSaldoInicial(), r.getIndicadorSaldoInicial(), null});
        }
        blocoPeriodos(a, sped, "M", m010, m);
        Map<String, List<Object[]>> n = new TreeMap<>();
        for (SecfBaseCalculoIrpjLucroReal r : sped.getRegistrosN500()) {
            tabela(n, sped, r.getPeriodo(), "N500", r.getTabelaDinamica(), r.getValor());
        }
        for (SecfCalculoMensalIprjEstimativaLucroReal r : sped.getRegistrosN620()) {
            // Monthly estimates are keyed by month (A01 to A12) instead of the filing's period, so
            // they sort after an A00 group and before any T group.
            tabela(n, mensal(r.getPeriodo()), "N620", r.getTabelaDinamica(), r.getValor());
        }
        for (SecfCalculoIrpjLucroReal r : sped.getRegistrosN630()) {
            tabela(n, sped, r.getPeriodo(), "N630", r.getTabelaDinamica(), r.getValor());
        }
        for (SecfBaseCalculoCsllLucroReal r : sped.getRegistrosN650()) {
            tabela(n, sped, r.getPeriodo(), "N650", r.getTabelaDinamica(), r.getValor());
        }
        for (SecfCalculoMensalCsllEstimativaLucroReal r : sped.getRegistrosN660()) {
            tabela(n, mensal(r.getPeriodo()), "N660", r.getTabelaDinamica(), r.getValor());
        }
        for (SecfCalculoCsllLucroReal r : sped.getRegistrosN670()) {
            tabela(n, sped, r.getPeriodo(), "N670", r.getTabelaDinamica(), r.getValor());
        }
        // Block N is opened with data only when some line was gathered.
        blocoPeriodos(a, sped, "N", null, n);
        Map<String, List<Object[]>> p = new TreeMap<>();
        for (SecfDemonstracaoReceitasLucroPresumido r : sped.getRegistrosP130()) {
            tabela(p, sped, r.getPeriodo(), "P130", r.getTabelaDinamica(), r.getValor());
        }
        for (SecfApuracaoBaseCalculoLucroPresumido r : sped.getRegistrosP200()) {
            tabela(p, sped, r.getPeriodo(), "P200", r.getTabelaDinamica(), r.getValor());
        }
        for (SecfCalculoIsencaoLucroPresumido r : sped.getRegistrosP230()) {
            tabela(p, sped, r.getPeriodo(), "P230", r.getTabelaDinamica(), r.getValor());
        }
        for (SecfCalculoIrpjLucroPresumido r : sped.getRegistrosP300()) {
            tabela(p, sped, r.getPeriodo(), "P300", r.getTabelaDinamica(), r.getValor());
        }
        for (SecfApuracaoBaseCalculoCsllLucroPresumido r : sped.getRegistrosP400()) {
            tabela(p, sped, r.getPeriodo(), "P400", r.getTabelaDinamica(), r.getValor());
        }
        for (SecfCalculoCsllLucroPresumido r : sped.getRegistrosP500()) {
            tabela(p, sped, r.getPeriodo(), "P500", r.getTabelaDinamica(), r.getValor());
        }
        blocoPeriodos(a, sped, "P", null, p);
        // A missing cash book counts as empty, so block Q opens with its no-data flag and holds
        // only Q001 and Q990.
        List<SecfLivroCaixa> livro = sped.getLivroCaixa() != null ? sped.getLivroCaixa() : new ArrayList<>();
        a.abrirBloco("Q", !livro.isEmpty());
        for (SecfLivroCaixa l : livro) {
            // Q100 copies each stored line: date, document, history, inflow, outflow and running
            // balance.
            a.registro("Q100", l.getData(), l.getNumeroDocumento(), l.getHistorico(), l.getValorEntrada(), l.getValorSaida(), l.getSaldoFinal());
        }
        a.fecharBloco("Q");
        for (String b : new String[]{"T", "U", "V", "W"}) {
            a.blocoVazio(b);
        }
        // X holds data when any of its four lists is non-empty; these lists are read directly, so
        // they must be non-null.
        a.abrirBloco("X", !sped.getRegistrosX300().isEmpty() || !sped.getRegistrosX320().isEmpty()
                || !sped.getRegistrosX340().isEmpty() || !sped.getRegistrosX450().isEmpty());
        for (SecfOperExteriorExportacao x : sped.getRegistrosX300()) {
            a.registro("X300", x.getNumeroOrdem(), x.getTipoOperacao(), x.getDescricao(), x.getValorTotal(), ArquivoSped.somenteNumeros(x.getNcm()),
                    x.getQuantidade(), x.getUnidadeMedida(), null, x.getMetodo(), x.getValorParametro(), x.getValorPraticado(), x.getValorAjuste(),
                    null, null, null, null, null);
        }
        // X320 writes the method right after the unit, where X300 first leaves an empty field.
        for (SecfOperExteriorImportacao x : sped.getRegistrosX320()) {
            a.registro("X320", x.getNumeroOrdem(), x.getTipoOperacao(), x.getDescricao(), x.getValorTotal(), ArquivoSped.somenteNumeros(x.getNcm()),
                    x.getQuantidade(), x.getUnidadeMedida(), x.getMetodo(), x.getValorParametro(), x.getValorPraticado(), x.getValorAjuste(),
                    null, null, null, null, null);
        }
        for (SecfParticipacaoExterior x : sped.getRegistrosX340()) {
            // The country's IBGE code, left empty when there is no country.
            a.registro("X340", x.getRazaoSocial(), x.getNif(), x.getIndicadorControle(), x.getPais() != null ? x.getPais().getCodIbge() : null,
                    null, x.getIndicadorConsolidacao(), null, null, null);
        }
        for (SecfPagamentosRemessasBrasilExterior x : sped.getRegistrosX450()) {
            a.registro("X450", x.getPais() != null ? x.getPais().getCodIbge() : null, x.getValorServicosAssistencia(), x.getValorServicosSemAssistencia(),
                    x.getValorServicosSemAssistExterior(), x.getValorJurosPF(), x.getValorJurosPJ(), x.getValorDemaisJuros(),
                    x.getValorDividendosPF(), x.getValorDividendosPJ());
        }
        a.fecharBloco("X");
        // The Y540 and Y730 lists may be null; the other Y lists are read directly and must be
        // non-null.
        List<SecfReceitaVendaCnae> y540 = sped.getRegistrosY540() != null ? sped.getRegistrosY540() : new ArrayList<>();
        List<SecfIdentDonDestDeducoesLucroReal> y730 = sped.getRegistrosY730() != null ? sped.getRegistrosY730() : new ArrayList<>();
        a.abrirBloco("Y", !y540.isEmpty() || !sped.getRegistrosY600().isEmpty() || !sped.getRegistrosY620().isEmpty() || !sped.getRegistrosY720().isEmpty()
                || !y730.isEmpty());
        for (SecfReceitaVendaCnae y : y540) {
            // The establishment's document is the company's CNPJ digits from dadosEmpresa; the
            // CNAE is reduced to digits.
            a.registro("Y540", y.getEmpresa() != null ? ArquivoSped.dadosEmpresa(y.getEmpresa())[1] : null, y.getValorReceita(),
                    ArquivoSped.somenteNumeros(y.getCnae()));
        }
        for (SecfSociosTitularEmpresa y : sped.getRegistrosY600()) {
            a.registro("Y600", y.getDataAlteracao(), y.getDataFim(), y.getPais() != null ? y.getPais().getCodIbge() : null, y.getIndicadorQualificacao(),
                    ArquivoSped.somenteNumeros(y.getCpfCnpj()), y.getNome(), y.getQualificacao(), y.getPercentualCapitalTotal(),
                    y.getPercentualCapitalVotante(), ArquivoSped.somenteNumeros(y.getCpfRepresentanteLegal()), y.getQualificacaoRepLegal(),
                    y.getValorRemuneracaoTrabalho(), y.getValorLucrosDividendos(), y.getValorJurosCapital(), y.getValorDemaisRendimentos(),
                    y.getValorIrRetido());
        }
        for (SecfParticipacaoPatrimonial y : sped.getRegistrosY620()) {
            a.registro("Y620", y.getDataEvento(), y.getIndicadorRelacao(), y.getPais() != null ? y.getPais().getCodIbge() : null,
                    ArquivoSped.somenteNumeros(y.getCnpj()), y.getNomeEmpresa(), y.getValorReais(), null, y.getPercentualCapitalTotal(),
                    y.getPercentualCapitalVotante(), y.getResultadoEquivalencia(), y.getDataAquisicao(), null, null, null, null, null);
        }
        for (SecfInfPeriodoAnterior y : sped.getRegistrosY720()) {
            // the summons flags came after the first layout
            a.registro(leiaute1 ? new Object[]{"Y720", y.getValorLucroLiquido(), y.getDataLucroLiquido(), y.getValorReceitaBrutaAnterior()}
                    : new Object[]{"Y720", y.getValorLucroLiquido(), y.getDataLucroLiquido(), y.getValorReceitaBrutaAnterior(),
                        sn(y.getTermoIntimacaoRfbEntregaECF()), sn(y.getTransmEcfPrazoPrevIntimacao())});
        }
        // Y730 is written last in block Y, after Y720.
        for (SecfIdentDonDestDeducoesLucroReal y : y730) {
            a.registro("Y730", ArquivoSped.somenteNumeros(y.getCpfCnpj()), y.getNome(), y.getValor());
        }
        a.fecharBloco("Y");
        // gravar adds block 9 and writes the file; nothing may be registered after it.
        a.gravar(file);
        return file;
    }

    /**
     * A line of a register filled from a dynamic table (code, description, value), under its period.
     */
    private static void tabela(Map<String, List<Object[]>> bloco, SpedEcf sped, Date periodo, String reg, SecfTabelaDinamica t, Double valor) {
        // The period code comes from periodo, which reads the filing type from the record.
        tabela(bloco, periodo(sped, periodo), reg, t, valor);
    }

    private static void tabela(Map<String, List<Object[]>> bloco, String periodo, String reg, SecfTabelaDinamica t, Double valor) {
        TabelaDinamica d = new TabelaDinamica(t);
        // Each line is register, code, description and value, appended to its period's list, which
        // is created on first use.
        bloco.computeIfAbsent(periodo, k -> new ArrayList<>()).add(new Object[]{reg, d.codigo, d.descricao, valor});
    }

    /**
     * The month (A01 to A12) of a monthly estimate (N620, N660).
     */
    private static String mensal(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        // Calendar months count from 0, so a date in March gives 2 + 1 = 3 and A03.
        return String.format("A%02d", c.get(Calendar.MONTH) + 1);
    }

    /**
     * The period (PER_APUR) a line falls in: the year (A00) for an annual file, its quarter (T01 to
     * T04) for a quarterly one.
     */
    private static String periodo(SpedEcf sped, Date data) {
        // Any filing that is not type 1 puts every line under A00, whatever its date.
        if (sped.getTipoApuracao() == null || sped.getTipoApuracao() != 1) {
            return "A00";
        }
        Date[] fins = {sped.getDataFinal1(), sped.getDataFinal2(), sped.getDataFinal3()};
        for (int i = 0; i < fins.length; i++) {
            // A date on or before a quarter's end falls in that quarter, and a null date or a
            // missing end also stops at that quarter. Example: with ends 31/03, 30/06 and 30/09, a
            // date of 15/05 gives T02, and a date after 30/09 falls through to T04.
            if (data == null || fins[i] == null || !data.after(fins[i])) {
                return "T0" + (i + 1);
            }
        }
        return "T04";
    }

    private static void blocoPeriodos(ArquivoSped a, SpedEcf sped, String bloco, List<Object[]> iniciais, Map<String, List<Object[]>> periodos) {
        // The block has data when any period or initial line exists.
        a.abrirBloco(bloco, !periodos.isEmpty() || iniciais != null && !iniciais.isEmpty());
        if (iniciais != null) {
            // Initial lines (M010) go right after X001, before any X030.
            for (Object[] linha : iniciais) {
                a.registro(linha);
            }
        }
        // Sorted key order puts A00 before A01 to A12, and these before T01 to T04.
        for (Map.Entry<String, List<Object[]>> e : periodos.entrySet()) {
            Date[] datas;
            // Each code maps to the record's dates for that period; an A00 group uses the annual
            // dates.
            switch (e.getKey()) {
                case "T01":
                    datas = new Date[]{sped.getDataInicial1(), sped.getDataFinal1()};
                    break;
                case "T02":
                    datas = new Date[]{sped.getDataInicial2(), sped.getDataFinal2()};
                    break;
                case "T03":
                    datas = new Date[]{sped.getDataInicial3(), sped.getDataFinal3()};
                    break;
                case "T04":
                    datas = new Date[]{sped.getDataInicial4(), sped.getDataFinal4()};
                    break;
                case "A00":
                    datas = new Date[]{sped.getDataInicial(), sped.getDataFinal()};
                    break;
                default:
                    // a monthly estimate runs from the year's start to the month's end
                    Calendar c = Calendar.getInstance();
                    c.setTime(sped.getDataInicial());
                    // Example: annual start 01/01/2021 and key A02: the month is set to February
                    // and the day to its last, giving 01/01/2021 to 28/02/2021.
                    c.set(Calendar.MONTH, Integer.parseInt(e.getKey().substring(1)) - 1);
                    c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
                    datas = new Date[]{sped.getDataInicial(), c.getTime()};
            }
            // X030 is the block letter plus 030, with the period's first and last day and its
            // code.
            a.registro(bloco + "030", datas[0], datas[1], e.getKey());
            for (Object[] linha : e.getValue()) {
                a.registro(linha);
            }
        }
        // Closes after all periods so X990 counts the initial lines and every X030 group.
        a.fecharBloco(bloco);
    }

    private static String sn(Short indicador) {
        // 1 is S, any other value N, and null an empty field.
        return indicador == null ? null : indicador == 1 ? "S" : "N";
    }

    private static String debCred(Short indicador) {
        // 1 is C, any other value D, and null an empty field.
        return indicador == null ? null : indicador == 1 ? "C" : "D";
    }

    /**
     * The kind of a Part A entry as the screens keep it (1 addition, 2 exclusion, 3 loss
     * offsetting, 4 profit) in the layout's letters.
     */
    private static String tipoLancamento(Short tipo) {
        // Any value other than 1, 2 or 3 becomes L.
        return tipo == null ? null : tipo == 1 ? "A" : tipo == 2 ? "E" : tipo == 3 ? "P" : "L";
    }

    private static String indicadorLancamento(Short indicador) {
        // 1 is CR, 2 DB, 3 PF and any other value BC; null gives an empty field.
        return indicador == null ? null : indicador == 1 ? "CR" : indicador == 2 ? "DB" : indicador == 3 ? "PF" : "BC";
    }

    /**
     * Holds the code and description of a dynamic table line, both null when the table is null, so
     * callers need no null check.
     */
    private static class TabelaDinamica {

        private final String codigo;
        private final String descricao;

        TabelaDinamica(SecfTabelaDinamica t) {
            codigo = t != null ? t.getCodigo() : null;
            descricao = t != null ? t.getDescricao() : null;
        }
    }
}
