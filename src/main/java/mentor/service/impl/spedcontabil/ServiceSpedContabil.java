/*
 * Builds the accounting bookkeeping file (ECD) and the data of its equity statement. The yearly
 * entry points pass a layout version to gerarEcd, which reads the company, group, record, period
 * and screen fields from the request attributes and loads every entry of the group up to the
 * period's end. From those entries it derives the accounts (I050), the monthly balances
 * (I150/I155) and the period's entries (I200/I250). Registers go into one ArquivoSped in call
 * order, so blocks 0, I, J and K appear in the order they are written, and gravar then appends
 * block 9 and writes the file. gerarDadosRegistrosJ210 separately sums the period's equity entries
 * into J215 facts.
 */
package mentor.service.impl.spedcontabil;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.SpedContabil;
import com.touchcomp.basementor.model.vo.SpedContabilAssinante;
import com.touchcomp.basementor.model.vo.SpedContabilDmpl;
import com.touchcomp.basementor.model.vo.SpedContabilFatoContabil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mentor.service.impl.sped.ArquivoSped;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.planoconta.UtilityPlanoConta;

/**
 * The SPED Contábil (ECD) file: every layout year shares one writer, the older layouts (up to
 * 2013) writing the shorter opening register.
 */
public class ServiceSpedContabil extends CoreService {

    /**
     * Each yearly entry point differs only in the version string. It goes into I010, and being
     * non-null it selects the longer 0000 and the empty block K. From "6.00" on, compared as
     * strings, it also selects the 12-field J930.
     */
    public File gerarSpedContabil2015(CoreRequestContext request) throws ExceptionService {
        return gerarEcd(request, "3.00");
    }

    public File gerarSpedContabil2016(CoreRequestContext request) throws ExceptionService {
        return gerarEcd(request, "4.00");
    }

    public File gerarSpedContabil2017(CoreRequestContext request) throws ExceptionService {
        return gerarEcd(request, "5.00");
    }

    public File gerarSpedContabil2018(CoreRequestContext request) throws ExceptionService {
        return gerarEcd(request, "6.00");
    }

    public File gerarSpedContabil2019(CoreRequestContext request) throws ExceptionService {
        return gerarEcd(request, "7.00");
    }

    public File gerarSpedContabil2020(CoreRequestContext request) throws ExceptionService {
        return gerarEcd(request, "8.00");
    }

    public File gerarSpedContabil2021(CoreRequestContext request) throws ExceptionService {
        return gerarEcd(request, "9.00");
    }

    /**
     * The J210 statement of changes in equity: one statement whose J215 facts are the entries of
     * the period on the equity accounts (nature 03), summed by standard history.
     */
    public List<SpedContabilDmpl> gerarDadosRegistrosJ210(CoreRequestContext request) {
        // The group comes from the request and scopes the query; dataInicial and dataFinal bound
        // it inclusively through between.
        GrupoEmpresa grupo = (GrupoEmpresa) request.getAttribute("grupoEmpresa");
        // An entry qualifies when either its debit or its credit account has nature 03. Ordering
        // by date and identifier fixes the order in which facts are first met, and so the order of
        // J215.
        List<Lancamento> lancamentos = CoreBdUtil.getInstance().getSession().createQuery("from Lancamento l"
                + " where l.grupoEmpresa = :g and l.dataLancamento between :ini and :fim"
                + " and (l.planoContaDeb.naturezaOperacaoPC.codigo = '03' or l.planoContaCred.naturezaOperacaoPC.codigo = '03')"
                + " order by l.dataLancamento, l.identificador")
                .setParameter("g", grupo)
                .setParameter("ini", request.getAttribute("dataInicial"))
                .setParameter("fim", request.getAttribute("dataFinal"))
                .list();
        List<SpedContabilDmpl> ret = new ArrayList<>();
        // With no equity entries the list is empty and no statement is produced, rather than one
        // without facts.
        if (lancamentos.isEmpty()) {
            return ret;
        }
        SpedContabilDmpl dmpl = new SpedContabilDmpl();
        dmpl.setRegistroJ215(new ArrayList<>());
        // Facts are keyed by the standard history identifier, or "0" for entries without one, so
        // all free-text entries share one fact; insertion order is kept.
        Map<String, SpedContabilFatoContabil> fatos = new LinkedHashMap<>();
        for (Lancamento l : lancamentos) {
            String cod = l.getHistoricoPadrao() != null ? l.getHistoricoPadrao().getIdentificador().toString() : "0";
            SpedContabilFatoContabil f = fatos.get(cod);
            if (f == null) {
                f = new SpedContabilFatoContabil();
                f.setCodigoHistorico(cod);
                // The description is fixed by the first entry of each key; later entries with the
                // same key only add to the value.
                f.setDescricao(l.getHistoricoPadrao() != null ? l.getHistoricoPadrao().getDescricao() : l.getHistorico());
                f.setValor(0.0);
                f.setSpedContabilDmpl(dmpl);
                fatos.put(cod, f);
            }
            // A credit to equity raises it, a debit lowers it.
            boolean credito = isPatrimonio(l.getPlanoContaCred());
            // Example: a credit of 500 and a debit of 200 on equity under the same history give
            // 500 − 200 = 300. An entry with equity on both sides counts as a credit, since only
            // the credit account is tested.
            f.setValor(f.getValor() + (credito ? l.getValor() : -l.getValor()));
        }
        for (SpedContabilFatoContabil f : fatos.values()) {
            // The signed total becomes an indicator plus a magnitude: −300 gives D and 300, and a
            // total of exactly zero gives C and 0.
            f.setIndicadorDebCred(f.getValor() < 0 ? "D" : "C");
            f.setValor(Math.abs(f.getValor()));
            dmpl.getRegistroJ215().add(f);
        }
        ret.add(dmpl);
        return ret;
    }

    /**
     * Null-safe on both the account and its nature, so an entry without a credit account counts as
     * a debit in J210.
     */
    private static boolean isPatrimonio(PlanoConta p) {
        return p != null && p.getNaturezaOperacaoPC() != null && "03".equals(p.getNaturezaOperacaoPC().getCodigo());
    }

    /**
     * The writer of every ECD layout: 0000, block I (I010, the opening term I030, the accounts I050,
     * the monthly balances I150/I155 and the entries I200/I250 of the company group in the period),
     * block J (the closing term J900 and the signatories J930) and block 9.
     */
    public static File gerarEcd(CoreRequestContext request, String versaoLeiaute) throws ExceptionService {
        // The record, company, group and output path are request attributes; the path must be a
        // String, and the returned File is the one written.
        SpedContabil sped = (SpedContabil) request.getAttribute("spedContabil");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        GrupoEmpresa grupo = (GrupoEmpresa) request.getAttribute("grupoEmpresa");
        File file = new File((String) request.getAttribute("diretorioArquivo"));
        Date[] periodo = periodo(request, sped);
        Calendar fim = Calendar.getInstance();
        fim.setTime(periodo[1]);
        // fim is the day after the last day and serves as an exclusive bound, so entries at any
        // time of the last day fall inside.
        fim.add(Calendar.DAY_OF_MONTH, 1);

        // Entries from before the period are loaded too: they feed the opening balances of I155,
        // while I200 only takes those from the period's start.
        List<Lancamento> lancamentos = CoreBdUtil.getInstance().getSession().createQuery("from Lancamento l"
                + " where l.grupoEmpresa = :g and l.dataLancamento < :fim order by l.dataLancamento, l.identificador")
                .setParameter("g", grupo)
                .setParameter("fim", fim.getTime())
                .list();
        // Sorted by account code; an account on either side of any loaded entry, even one dated
        // only before the period, counts as used.
        Map<String, PlanoConta> usadas = new TreeMap<>();
        for (Lancamento l : lancamentos) {
            for (PlanoConta p : new PlanoConta[]{l.getPlanoContaDeb(), l.getPlanoContaCred()}) {
                if (p != null) {
                    usadas.put(p.getCodigo(), p);
                }
            }
        }

        ArquivoSped a = new ArquivoSped();
        String[] emp = ArquivoSped.dadosEmpresa(empresa);
        // Without a version the 0000 ends at the situation field; with one it goes on with the
        // opening situation, NIRE, purpose, substitution hash, entity, ECD type, SCP code, fixed
        // flags, chart-change indicator (0 when null) and the responsible entity's code.
        if (versaoLeiaute == null) {
            a.registro("0000", "LECD", periodo[0], periodo[1], emp[0], emp[1], emp[2], emp[3], emp[4], emp[5], request.getAttribute("situacao"));
        } else {
            a.registro("0000", "LECD", periodo[0], periodo[1], emp[0], emp[1], emp[2], emp[3], emp[4], emp[5], request.getAttribute("situacao"),
                    request.getAttribute("situacaoInicioPeriodo"), request.getAttribute("existenciaNIRE"), request.getAttribute("finalidadeEscrituracao"),
                    request.getAttribute("hashSubstituicao"), request.getAttribute("entidade"), request.getAttribute("tipoECD"),
                    request.getAttribute("codigoSCP"), "N", "N", "0", sped.getIndicadorMudancaPlanoConta() != null ? sped.getIndicadorMudancaPlanoConta() : 0,
                    sped.getEntResponsavel() != null ? sped.getEntResponsavel().getCodigoResponsavel() : null);
        }
        // Block 0 holds only 0001 and 0990, which counts 2.
        a.abrirBloco("0", true);
        a.fecharBloco("0");

        a.abrirBloco("I", true);
        a.registro("I010", "G", versaoLeiaute != null ? versaoLeiaute : "1.00");
        // the book's opening term; the file's line count is filled in when it is written
        a.registro("I030", "TERMO DE ABERTURA", request.getAttribute("numOrdem"), request.getAttribute("natOperacao"), ArquivoSped.QTD_LINHAS,
                emp[0], empresa.getEmpresaDados() != null ? empresa.getEmpresaDados().getInscJuntaComercial() : null, emp[1],
                request.getAttribute("dataArquivamento"), null, empresa.getPessoa().getEndereco() != null && empresa.getPessoa().getEndereco().getCidade() != null
                ? empresa.getPessoa().getEndereco().getCidade().getDescricao() : null, request.getAttribute("dataEncerramentoExercicio"));
        // The whole chart in code order, so I050 lines follow that order whatever order codigos
        // was built in.
        List<PlanoConta> contas = CoreBdUtil.getInstance().getSession().createQuery("from PlanoConta p order by p.codigo").list();
        // the used accounts and the synthetic ones above them, up the chart's levels (#.#.#.##.#####)
        List<String> codigos = new ArrayList<>();
        // For each used code the loop climbs through getCodigoSuperior until it returns null,
        // adding the code and every parent; shared parents are added many times, which the
        // contains test below makes harmless.
        for (String cod : usadas.keySet()) {
            for (String c = cod; c != null; c = UtilityPlanoConta.getCodigoSuperior(c)) {
                codigos.add(c);
            }
        }
        for (PlanoConta p : contas) {
            if (codigos.contains(p.getCodigo())) {
                // A used account is analytic (A) and a parent reached only by climbing is
                // synthetic (S); the level and parent code come from UtilityPlanoConta.
                a.registro("I050", periodo[0], p.getNaturezaOperacaoPC() != null ? p.getNaturezaOperacaoPC().getCodigo() : null,
                        usadas.containsKey(p.getCodigo()) ? "A" : "S", String.valueOf(UtilityPlanoConta.getNivelPlanoContaChar(p.getCodigo())),
                        p.getCodigo(), UtilityPlanoConta.getCodigoSuperior(p.getCodigo()), p.getDescricao());
            }
        }

        Calendar mes = Calendar.getInstance();
        mes.setTime(periodo[0]);
        // One pass per month from the period's start; fimMes is exclusive and clamped to fim.
        // Example: 15/01 to 20/03 gives 15/01–14/02, 15/02–14/03 and 15/03–20/03.
        while (mes.getTime().before(fim.getTime())) {
            Date iniMes = mes.getTime();
            mes.add(Calendar.MONTH, 1);
            Date fimMes = mes.getTime().after(fim.getTime()) ? fim.getTime() : mes.getTime();
            Calendar ultimoDia = Calendar.getInstance();
            ultimoDia.setTime(fimMes);
            ultimoDia.add(Calendar.DAY_OF_MONTH, -1);
            a.registro("I150", iniMes, ultimoDia.getTime());
            for (PlanoConta p : usadas.values()) {
                double ini = 0.0;
                double deb = 0.0;
                double cred = 0.0;
                // Every entry is scanned for every account and month. ini is debits minus credits
                // before the month, and deb and cred are the movement inside it.
                for (Lancamento l : lancamentos) {
                    double v = l.getValor() != null ? l.getValor() : 0.0;
                    boolean antes = l.getDataLancamento().before(iniMes);
                    boolean noMes = !antes && l.getDataLancamento().before(fimMes);
                    if (p.equals(l.getPlanoContaDeb())) {
                        ini += antes ? v : 0.0;
                        deb += noMes ? v : 0.0;
                    }
                    if (p.equals(l.getPlanoContaCred())) {
                        ini -= antes ? v : 0.0;
                        cred += noMes ? v : 0.0;
                    }
                }
                // An account with no opening balance and no movement in the month gets no I155.
                if (ini == 0.0 && deb == 0.0 && cred == 0.0) {
                    continue;
                }
                // Example: opening 100 D, debits 50, credits 200: fin = 100 + 50 − 200 = −50,
                // written as 50 C.
                double fin = ini + deb - cred;
                a.registro("I155", p.getCodigo(), null, Math.abs(ini), ini < 0 ? "C" : "D", deb, cred, Math.abs(fin), fin < 0 ? "C" : "D");
            }
        }
        // Only entries from the period's start get I200; the earlier ones only served the
        // balances.
        for (Lancamento l : lancamentos) {
            if (l.getDataLancamento().before(periodo[0])) {
                continue;
            }
            a.registro("I200", l.getIdentificador(), l.getDataLancamento(), l.getValor(), "N", null);
            String hist = l.getHistorico();
            String codHist = l.getHistoricoPadrao() != null ? l.getHistoricoPadrao().getIdentificador().toString() : null;
            // Each side that has an account gets its own I250 with the full value, the debit
            // before the credit.
            if (l.getPlanoContaDeb() != null) {
                a.registro("I250", l.getPlanoContaDeb().getCodigo(), null, l.getValor(), "D", l.getNumeroLote(), codHist, hist, null);
            }
            if (l.getPlanoContaCred() != null) {
                a.registro("I250", l.getPlanoContaCred().getCodigo(), null, l.getValor(), "C", l.getNumeroLote(), codHist, hist, null);
            }
        }
        a.fecharBloco("I");
        // the closing term and the signatories the screen hands on
        a.abrirBloco("J", true);
        // QTD_LINHAS is replaced by the file's line count in gravar, after block 9 has been added.
        a.registro("J900", "TERMO DE ENCERRAMENTO", request.getAttribute("numOrdem"), request.getAttribute("natOperacao"), emp[0],
                ArquivoSped.QTD_LINHAS, periodo[0], periodo[1]);
        // A missing list writes no J930.
        List<SpedContabilAssinante> assinantes = (List<SpedContabilAssinante>) request.getAttribute("assinantes");
        for (SpedContabilAssinante s : assinantes != null ? assinantes : new ArrayList<SpedContabilAssinante>()) {
            String cod = s.getFuncaoAssinanteSped() != null ? s.getFuncaoAssinanteSped().getCodigo() : null;
            // Functions 900 and 910 fill the CRC state, sequence and validity and put N in the
            // last field; any other function leaves them empty and puts S.
            boolean contador = "900".equals(cod) || "910".equals(cod);
            Object[] j930 = {"J930", s.getNome(), ArquivoSped.somenteNumeros(s.getCnpjCpf()), s.getFuncaoAssinanteSped() != null ? s.getFuncaoAssinanteSped().getDescricao() : null,
                cod, s.getCrc(), s.getEmail(), ArquivoSped.somenteNumeros(s.getTelefone()), contador ? s.getUfCRC() : null, contador ? s.getNrSeqCRC() : null,
                contador ? s.getDataValidadeCRC() : null, contador ? "N" : "S"};
            // the legal-representative indicator came with layout 6.00
            a.registro(versaoLeiaute != null && versaoLeiaute.compareTo("6.00") >= 0 ? j930 : Arrays.copyOf(j930, 11));
        }
        a.fecharBloco("J");
        // Block K is written, empty, only when a version is given.
        if (versaoLeiaute != null) {
            a.blocoVazio("K");
        }
        // gravar appends block 9 and writes; a register added after it would be left out of the
        // file and its totals.
        a.gravar(file);
        return file;
    }

    /**
     * The file's period: the dates of the record when it has them, else its month ("mes") or its
     * whole year ("ano").
     */
    private static Date[] periodo(CoreRequestContext request, SpedContabil sped) {
        // The record's own dates win when both are set.
        if (sped != null && sped.getDataAbertura() != null && sped.getDataFinal() != null) {
            return new Date[]{sped.getDataAbertura(), sped.getDataFinal()};
        }
        Integer ano = (Integer) request.getAttribute("ano");
        Integer mes = (Integer) request.getAttribute("mes");
        Calendar c = Calendar.getInstance();
        c.clear();
        // Without the record's dates the year must be set, and c.clear() zeroes the time. Example:
        // ano 2020 and mes 3 give 01/03/2020 to 31/03/2020; mes null gives 01/01/2020 to
        // 31/12/2020.
        c.set(ano, mes != null ? mes - 1 : 0, 1);
        Date ini = c.getTime();
        c.add(Calendar.MONTH, mes != null ? 1 : 12);
        c.add(Calendar.DAY_OF_MONTH, -1);
        return new Date[]{ini, c.getTime()};
    }
}
