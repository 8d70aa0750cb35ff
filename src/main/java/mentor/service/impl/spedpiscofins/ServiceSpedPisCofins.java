/*
 * Builds, checks and deletes the EFD-Contribuições (SPED PIS/COFINS) file of one month, all driven
 * by the SpedPisCofins held in the request. The generator reads the month's own invoices, entry
 * notes, F100 postings and the group's assessment. It gathers into ordered sets the participants,
 * units and products those rows name, and writes them in block 0 before the blocks that cite them.
 * It then writes blocks A, C, D, F, I, M, P and 1 in that order through one ArquivoSped and saves
 * it to the request's file. The helpers c170, excluida and valor are shared by blocks C and F;
 * deletion unlinks the file's F600 rows before removing it.
 */
package mentor.service.impl.spedpiscofins;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM600;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM605;
import com.touchcomp.basementor.model.vo.ApuracaoPisCofins;
import com.touchcomp.basementor.model.vo.ApuracaoPisM200;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedCofins;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedPis;
import com.touchcomp.basementor.model.vo.EstoqueAberturaSpedPisCofins;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LancamentoSpedPisCofins;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SpedPisCofins;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import mentor.service.impl.sped.ArquivoSped;
import mentor.service.impl.spedfiscal.ServiceSped;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * Service operations of the SPED PIS/COFINS file.
 */
public class ServiceSpedPisCofins extends CoreService {

    /**
     * Deletes the file after releasing its F600 rows, which belong to the title settlements and
     * can then go into another file.
     */
    public Boolean deletarSpedPisCofis(CoreRequestContext request) throws ExceptionService {
        SpedPisCofins vo = (SpedPisCofins) request.getAttribute("spedPisCofins");
        Session session = CoreBdUtil.getInstance().getSession();
        // Reloads the file by its identifier so its F600 collections are read in this session; a
        // null result means no row has that identifier.
        SpedPisCofins sped = session.get(SpedPisCofins.class, vo.getIdentificador());
        if (sped == null) {
            throw new ExceptionService("Sped Pis/Cofins inexistente.");
        }
        // Each settlement row loses its link first, and the flush that follows writes those null
        // links to the database before the collections are cleared and the file is deleted.
        for (BaixaTituloSpedPis b : sped.getRegistrosF600Pis()) {
            b.setSpedPisCofins(null);
        }
        for (BaixaTituloSpedCofins b : sped.getRegistrosF600Cofins()) {
            b.setSpedPisCofins(null);
        }
        session.flush();
        sped.getRegistrosF600Pis().clear();
        sped.getRegistrosF600Cofins().clear();
        session.delete(sped);
        // Sends the delete now, so a database failure surfaces as an exception inside this call
        // rather than at a later flush.
        session.flush();
        return Boolean.TRUE;
    }

    /**
     * Whether every electronic invoice (NF-e, NFC-e) of the company group of the file
     * "spedPisCofins", issued in its period, is in a final status: authorized, cancelled,
     * voided (inutilizada) or denied.
     */
    public Boolean validarDocumentosFiscaisStatusFinal(CoreRequestContext request) {
        SpedPisCofins vo = (SpedPisCofins) request.getAttribute("spedPisCofins");
        List<Short> finais = new ArrayList<>();
        // The statuses that count as final; any other status, or none at all, keeps a note
        // pending.
        for (EnumConstNFeStatus s : new EnumConstNFeStatus[]{EnumConstNFeStatus.AUTORIZADA, EnumConstNFeStatus.AUTORIZADA_FORA_PRAZO,
                EnumConstNFeStatus.CANCELADA, EnumConstNFeStatus.CANCELADA_FORA_PRAZO, EnumConstNFeStatus.INUTILIZADA,
                EnumConstNFeStatus.DENEGADA, EnumConstNFeStatus.DENEGADA_IRREGULARIDADE_EMITENTE,
                EnumConstNFeStatus.DENEGADA_IRREGULARIDADE_DESTINATARIO, EnumConstNFeStatus.DENEGADA_DESTINATARIO_NAO_HABILITADO}) {
            finais.add(s.getValueShort());
        }
        // Counts notes of models 55 and 65 in the file's group and window whose status is null or
        // outside the final list. The group is the file's own, or the company's group when the
        // file has none.
        Long pendentes = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(n) from NotaFiscalPropria n where n.empresa.grupoEmpresa = :grupo"
                        + " and n.dataEmissaoNota between :dataInicial and :dataFinal and n.modeloDocFiscal.codigo in (:modelos)"
                        + " and (n.status is null or n.status not in (:finais))")
                .setParameter("grupo", vo.getGrupoEmpresa() != null ? vo.getGrupoEmpresa() : vo.getEmpresa().getGrupoEmpresa())
                .setParameter("dataInicial", vo.getDataInicial())
                .setParameter("dataFinal", vo.getDataFinal())
                .setParameterList("modelos", new String[]{"55", "65"})
                .setParameterList("finais", finais)
                .uniqueResult();
        // The count is unboxed and compared with zero, so a single pending note makes the answer
        // false.
        return pendentes == 0;
    }

    /**
     * The 002, 003 and 006 entry points all run the same generator, so the layout number in the
     * name does not change the output.
     */
    public File gerarSpedPisCofins002(CoreRequestContext request) throws ExceptionService {
        return gerarSpedPisCofins(request);
    }

    public File gerarSpedPisCofins003(CoreRequestContext request) throws ExceptionService {
        return gerarSpedPisCofins(request);
    }

    public File gerarSpedPisCofins006(CoreRequestContext request) throws ExceptionService {
        return gerarSpedPisCofins(request);
    }

    /**
     * The EFD-Contribuições file "file" of the month of "spedPisCofins": its opening registers
     * (0000, the accountant's 0100, 0110, 0140 and the 0150, 0190, 0200 that blocks C and F name), the
     * company's own invoices and the entry notes carrying PIS/COFINS of the month in block C (C010, C100, C170; items of
     * the excluded incidences left out), the month's postings of Lancamento Pis Cofins and the opening stock in
     * block F (F010, F100, F150), the totals of the company
     * group's PIS/COFINS assessment of the month in block M (M200, M600, when the file asks for
     * block M) and block 9; the blocks with
     * no data held are opened and closed empty. The layouts 002 to 006 share these registers.
     */
    private File gerarSpedPisCofins(CoreRequestContext request) throws ExceptionService {
        SpedPisCofins sped = (SpedPisCofins) request.getAttribute("spedPisCofins");
        File file = (File) request.getAttribute("file");
        // The month comes from the period's date: only the day of month is changed, and the
        // time-of-day fields stay as they were in the period. For a 30-day month the window runs
        // from day 1 to day 30; for a 31-day month it ends on day 31.
        Calendar c = Calendar.getInstance();
        c.setTime(sped.getPeriodo());
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date dataInicial = c.getTime();
        // getActualMaximum is read after the day is set to 1, so the last day is that of the same
        // month.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date dataFinal = c.getTime();
        // The company data array is read at indexes 0 to 5 below, so it must hold at least six
        // entries.
        String[] emp = ArquivoSped.dadosEmpresa(sped.getEmpresa());

        ArquivoSped a = new ArquivoSped();
        // A missing bookkeeping type is written as 0, and each missing indicator is written as
        // null.
        a.registro("0000", sped.getVersaoPisCofins().getCodigo(), sped.getTipoEscrituracao() != null ? sped.getTipoEscrituracao() : 0,
                sped.getIndicadorSituacaoEspecial() != null ? sped.getIndicadorSituacaoEspecial().getCodigo() : null, sped.getReciboAnterior(), dataInicial, dataFinal, emp[0], emp[1], emp[2], emp[4], null,
                sped.getIndicadorNaturezaPessoaJuridica() != null ? sped.getIndicadorNaturezaPessoaJuridica().getCodigo() : null, "9");
        // Block 0 is always opened as holding data. Blocks C, F and M pass their own non-empty
        // tests in the same position.
        a.abrirBloco("0", true);
        a.registro0100(sped.getEmpresa());
        a.registro("0110", sped.getIndicadorIncidenciaTributaria() != null ? sped.getIndicadorIncidenciaTributaria().getCodigo() : null,
                sped.getIndicadorMetodoAprCredito() != null ? sped.getIndicadorMetodoAprCredito().getCodigo() : null,
                sped.getIndicadorTipoContribApurada() != null ? sped.getIndicadorTipoContribApurada().getCodigo() : null,
                sped.getIndicadorRegimeCumulativo() != null ? sped.getIndicadorRegimeCumulativo().getCodigo() : null);
        a.registro("0140", sped.getEmpresa().getIdentificador(), emp[0], emp[1], emp[2], emp[3], emp[4], emp[5], null);
        // the company's own invoices of the month (block C) and the participants, units and items they name
        List<NotaFiscalPropria> proprias = CoreBdUtil.getInstance().getSession().createQuery("from NotaFiscalPropria n where n.empresa = :e"
                + " and n.dataEmissaoNota between :ini and :fim and n.modeloDocFiscal.codigo in (:mod) order by n.dataEmissaoNota, n.numeroNota")
                .setParameter("e", sped.getEmpresa()).setParameter("ini", dataInicial).setParameter("fim", dataFinal)
                .setParameterList("mod", Arrays.asList("01", "1B", "04", "55", "65")).list();
        List<NotaFiscalTerceiros> terceiros = CoreBdUtil.getInstance().getSession().createQuery("from NotaFiscalTerceiros n where n.empresa = :e"
                + " and n.dataEntrada between :ini and :fim and n.modeloDocFiscal.codigo in (:mod) order by n.dataEntrada, n.numeroNota")
                .setParameter("e", sped.getEmpresa()).setParameter("ini", dataInicial).setParameter("fim", dataFinal)
                .setParameterList("mod", Arrays.asList("01", "1B", "04", "55")).list();
        // each note's items but those of the excluded incidences; a note left without items stays out
        Map<NotaFiscalPropria, List<ItemNotaFiscalPropria>> notas = new LinkedHashMap<>();
        // An item whose incidence is in the file's excluded list is dropped. With three items and
        // two of them excluded, the note stays with one item; with all three excluded, the note is
        // left out. A note that had no items at all is kept with an empty list.
        for (NotaFiscalPropria n : proprias) {
            List<ItemNotaFiscalPropria> itens = new ArrayList<>();
            n.getItensNotaPropria().stream().filter(i -> !excluida(sped, i.getIncidenciaPisCofins())).forEach(itens::add);
            if (!itens.isEmpty() || n.getItensNotaPropria().isEmpty()) {
                notas.put(n, itens);
            }
        }
        // entry notes go in when they carry PIS/COFINS, or with zero values when the file asks for them
        Map<NotaFiscalTerceiros, List<ItemNotaTerceiros>> entradas = new LinkedHashMap<>();
        for (NotaFiscalTerceiros n : terceiros) {
            List<ItemNotaTerceiros> itens = new ArrayList<>();
            n.getItemNotaTerceiros().stream().filter(i -> !excluida(sped, i.getIncidenciaPisCofins())).forEach(itens::add);
            // Credit is the sum of PIS and COFINS over the kept items' tax-book rows; an item
            // without a tax book adds 0.
            double credito = itens.stream().mapToDouble(i -> i.getItemNotaLivroFiscal() != null
                    ? valor(i.getItemNotaLivroFiscal().getVrPis()) + valor(i.getItemNotaLivroFiscal().getVrCofins()) : 0.0).sum();
            // Unlike own invoices, an entry note with no kept item never goes in. A note whose
            // kept items carry zero PIS and COFINS goes in only when the file's flag equals 1.
            if (!itens.isEmpty() && (credito > 0 || Short.valueOf((short) 1).equals(sped.getIncluirNotaEntradaPisCofinsZeroBlocoC100()))) {
                entradas.put(n, itens);
            }
        }
        // the postings of the month typed on Lancamento Pis Cofins, as the screen's F100 panel gathers them
        List<LancamentoSpedPisCofins> f100 = CoreBdUtil.getInstance().getSession().createQuery("from LancamentoSpedPisCofins l"
                + " where l.dataOper between :ini and :fim and l.empresa.empresaDados.grupoEmpresa = :g order by l.dataOper, l.identificador")
                .setParameter("ini", dataInicial).setParameter("fim", dataFinal)
                .setParameter("g", sped.getGrupoEmpresa() != null ? sped.getGrupoEmpresa() : sped.getEmpresa().getGrupoEmpresa()).list();
        // Linked sets drop repeats while keeping first-seen order. Each participant, unit and
        // product is therefore written once, in the order F100 postings, own notes, then entry
        // notes.
        Set<Pessoa> participantes = new LinkedHashSet<>();
        Set<Produto> produtos = new LinkedHashSet<>();
        Set<String> unidades = new LinkedHashSet<>();
        for (LancamentoSpedPisCofins l : f100) {
            participantes.add(l.getParticipante());
            if (l.getProduto() != null) {
                produtos.add(l.getProduto());
                unidades.add(l.getProduto().getUnidadeMedida() != null ? l.getProduto().getUnidadeMedida().getSigla() : null);
            }
        }
        // These sets must be filled before block 0 closes, because 0150, 0190 and 0200 belong to
        // block 0 while the notes that name them are written later in block C.
        for (NotaFiscalPropria n : notas.keySet()) {
            participantes.add(n.getUnidadeFatCliente() != null ? n.getUnidadeFatCliente().getPessoa() : null);
            for (ItemNotaFiscalPropria i : notas.get(n)) {
                produtos.add(i.getProduto());
                // Both the item's unit and its product's unit are kept, since C170 names the
                // item's unit and 0200 names the product's.
                unidades.add(i.getUnidadeMedida() != null ? i.getUnidadeMedida().getSigla() : null);
                unidades.add(i.getProduto() != null && i.getProduto().getUnidadeMedida() != null ? i.getProduto().getUnidadeMedida().getSigla() : null);
            }
        }
        for (NotaFiscalTerceiros n : entradas.keySet()) {
            participantes.add(n.getUnidadeFatFornecedor() != null ? n.getUnidadeFatFornecedor().getPessoa() : null);
            for (ItemNotaTerceiros i : entradas.get(n)) {
                produtos.add(i.getProduto());
                unidades.add(i.getUnidadeMedida() != null ? i.getUnidadeMedida().getSigla() : null);
                unidades.add(i.getProduto() != null && i.getProduto().getUnidadeMedida() != null ? i.getProduto().getUnidadeMedida().getSigla() : null);
            }
        }
        // Participants and units missing on a posting or note were added as null; those nulls are
        // dropped here so no empty 0150 or 0190 row is written.
        participantes.remove(null);
        unidades.remove(null);
        for (Pessoa p : participantes) {
            a.registro0150(p);
        }
        for (String u : unidades) {
            // The unit's symbol is used as both its code and its description.
            a.registro("0190", u, u);
        }
        for (Produto p : produtos) {
            // The SPED item type is padded to two digits, so 7 becomes "07"; a missing type or NCM
            // is written as null.
            a.registro("0200", p.getIdentificador(), p.getNome(), null, null, p.getUnidadeMedida() != null ? p.getUnidadeMedida().getSigla() : null,
                    p.getTipoIemSped() != null ? String.format("%02d", p.getTipoIemSped()) : null,
                    p.getNcm() != null ? ArquivoSped.somenteNumeros(p.getNcm().getCodigo()) : null, null, null, null, null);
        }
        a.fecharBloco("0");
        a.blocoVazio("A");
        // The same test both opens block C as holding data and writes C010, so the two must stay
        // in step.
        a.abrirBloco("C", !notas.isEmpty() || !entradas.isEmpty());
        if (!notas.isEmpty() || !entradas.isEmpty()) {
            a.registro("C010", emp[1], "2");
        }
        for (NotaFiscalPropria n : notas.keySet()) {
            // A note without a values row gets an empty one, so the getters below can be called
            // without a null check.
            ValoresNfPropria v = n.getValoresNfPropria() != null ? n.getValoresNfPropria() : new ValoresNfPropria();
            // Operation "1" only when the note's nature says 1; a missing nature or any other
            // value gives "0".
            String oper = n.getNaturezaOperacao() != null && Short.valueOf((short) 1).equals(n.getNaturezaOperacao().getEntradaSaida()) ? "1" : "0";
            // The note's C170 rows follow only when c100 returns true.
            if (ServiceSped.c100(a, null, oper, "0", n.getUnidadeFatCliente() != null ? n.getUnidadeFatCliente().getPessoa() : null,
                    n.getModeloDocFiscal().getCodigo(), n.getSituacaoDocumento(), n.getSerie(), n.getNumeroNota(), n.getChaveNFE(), n.getDataEmissaoNota(),
                    n.getDataEntradaSaida(), v.getValorTotal(), v.getValorDesconto(), v.getValorProduto(), v.getValorFrete(), v.getValorSeguro(),
                    v.getValorDespAcess(), n.getLivrosFiscais())) {
                for (ItemNotaFiscalPropria i : notas.get(n)) {
                    c170(a, i.getNumeroItem(), i.getProduto(), i.getQuantidadeTotal(), i.getUnidadeMedida(), i.getVrProduto(), i.getValorDesconto(),
                            i.getIncidenciaIcms(), i.getIncidenciaIpi(), i.getIncidenciaPisCofins(), i.getItemNotaLivroFiscal(), sped.getPlanoConta());
                }
            }
        }
        for (NotaFiscalTerceiros n : entradas.keySet()) {
            ValoresNfTerceiros v = n.getValoresNfTerceiros() != null ? n.getValoresNfTerceiros() : new ValoresNfTerceiros();
            List<ItemNotaTerceiros> itens = entradas.get(n);
            if (ServiceSped.c100(a, null, "0", "1", n.getUnidadeFatFornecedor() != null ? n.getUnidadeFatFornecedor().getPessoa() : null,
                    n.getModeloDocFiscal().getCodigo(), n.getSituacaoDocumento(), n.getSerie(), n.getNumeroNota(), n.getChaveNFE(), n.getDataEmissao(),
                    n.getDataEntrada(), v.getValorTotal(), v.getValorDescontoInf(), itens.stream().mapToDouble(i -> valor(i.getVrProduto())).sum(),
                    v.getValorFreteInf(), v.getValorSeguroInf(), v.getValorDespAcessoriaInf(), n.getLivrosFiscais())) {
                for (ItemNotaTerceiros i : itens) {
                    // the item's debited account, or the file's default account when the note posts none
                    c170(a, i.getNumeroItem() != null ? i.getNumeroItem() : itens.indexOf(i) + 1, i.getProduto(), i.getQuantidadeTotal(),
                            i.getUnidadeMedida(), i.getVrProduto(), i.getValorDesconto(), i.getIncidenciaIcms(), i.getIncidenciaIpi(),
                            i.getIncidenciaPisCofins(), i.getItemNotaLivroFiscal(), i.getPlanoContaDeb() != null ? i.getPlanoContaDeb() : sped.getPlanoConta());
                }
            }
        }
        a.fecharBloco("C");
        a.blocoVazio("D");
        // A null F150 list is treated as empty.
        List<EstoqueAberturaSpedPisCofins> f150 = sped.getRegistrosF150() != null ? sped.getRegistrosF150() : new ArrayList<>();
        // As in block C, one test both opens the block as holding data and writes F010.
        a.abrirBloco("F", !f150.isEmpty() || !f100.isEmpty());
        if (!f150.isEmpty() || !f100.isEmpty()) {
            a.registro("F010", emp[1]);
            for (LancamentoSpedPisCofins l : f100) {
                // Missing amounts are written as 0.0 through valor, while missing codes stay null.
                a.registro("F100", l.getIndOper(), l.getParticipante() != null ? l.getParticipante().getIdentificador() : null,
                        l.getProduto() != null ? l.getProduto().getIdentificador() : null, l.getDataOper(), valor(l.getVrOper()),
                        l.getCstPis() != null ? l.getCstPis().getCodigo() : null, valor(l.getVrBcPis()), valor(l.getAliqPis()), valor(l.getVrPis()),
                        l.getCstCofins() != null ? l.getCstCofins().getCodigo() : null, valor(l.getVrBcCofins()), valor(l.getAliqCofins()),
                        valor(l.getVrCofins()), l.getNatBcCredito() != null ? l.getNatBcCredito().getCodigo() : null, l.getIndOrigCred(),
                        l.getPlanoConta() != null ? l.getPlanoConta().getCodigo() : null,
                        l.getCentroCusto() != null ? l.getCentroCusto().getCodigo() : null, l.getDescDocOper());
            }
            for (EstoqueAberturaSpedPisCofins e : f150) {
                a.registro("F150", "18", e.getVrTotEst(), e.getEstImp(), e.getVrBcEst(), e.getVrBcMenEst(),
                        e.getCstPis() != null ? e.getCstPis().getCodigo() : null, e.getAliqPis(), e.getVrCredPis(),
                        e.getCstCofins() != null ? e.getCstCofins().getCodigo() : null, e.getAliqCofins(), e.getVrCredCofins(),
                        e.getDescEst(), e.getPlanoConta() != null ? e.getPlanoConta().getCodigo() : null);
            }
        }
        a.fecharBloco("F");
        a.blocoVazio("I");
        ApuracaoPisCofins ap = null;
        // Block M is filled only when the file's flag is exactly 1; null or any other value leaves
        // it empty.
        if (sped.getGerarBlocoM() != null && sped.getGerarBlocoM() == 1) {
            List<ApuracaoPisCofins> apuracoes = CoreBdUtil.getInstance().getSession().createQuery("from ApuracaoPisCofins a"
                    + " where a.grupoEmpresa = :g and a.periodo between :ini and :fim order by a.periodo")
                    .setParameter("g", sped.getGrupoEmpresa() != null ? sped.getGrupoEmpresa() : sped.getEmpresa().getGrupoEmpresa())
                    .setParameter("ini", dataInicial).setParameter("fim", dataFinal).list();
            // With several assessments in the month, only the earliest by period is written; with
            // none, block M is opened empty.
            ap = apuracoes.isEmpty() ? null : apuracoes.get(0);
        }
        a.abrirBloco("M", ap != null);
        if (ap != null) {
            // An assessment without a PIS part writes no M200, and one without a COFINS part
            // writes no M600.
            for (ApuracaoPisM200 m : ap.getApuracaoPis() != null ? ap.getApuracaoPis().getApuracaoPisM200() : new ArrayList<ApuracaoPisM200>()) {
                a.registro("M200", valor(m.getValorContribNaoCumulativaPeriodo()), valor(m.getValorCreditoDescontado()),
                        valor(m.getValorCreditoDescontadoAnterior()), valor(m.getValorContribNaoCumulativaDevida()),
                        valor(m.getValorRetidoFonteNaoCumulativo()), valor(m.getValorOutrasDeducoesNaoCumulativo()),
                        valor(m.getValorContribNaoCumulativaRecolher()), 0.0, 0.0, 0.0, 0.0, valor(m.getValorTotalRecolher()));
            }
            for (ApuracaoCofinsM600 m : ap.getApuracaoCofins() != null ? ap.getApuracaoCofins().getApuracaoCofinsM600() : new ArrayList<ApuracaoCofinsM600>()) {
                a.registro("M600", valor(m.getValorContribNaoCumulativaPeriodo()), valor(m.getValorCreditoDescontado()),
                        valor(m.getValorCreditoDescontadoAnterior()), valor(m.getValorContribNaoCumulativaDevida()),
                        valor(m.getValorRetidoFonteNaoCumulativo()), valor(m.getValorOutrasDeducoesNaoCumulativo()),
                        valor(m.getValorContribNaoCumulativaRecolher()), 0.0, 0.0, 0.0, 0.0, valor(m.getValorTotalRecolher()));
                // the M600 field that each row details: 08 non-cumulative, 12 cumulative
                for (ApuracaoCofinsM605 m605 : m.getApuracaoCofinsM605() != null ? m.getApuracaoCofinsM605() : new ArrayList<ApuracaoCofinsM605>()) {
                    // Any type other than 0, null included, gives "12".
                    a.registro("M605", Short.valueOf((short) 0).equals(m605.getTipo()) ? "08" : "12",
                            m605.getCodigoDCTF() != null ? m605.getCodigoDCTF().getCodigo() : null, valor(m605.getValorDebito()));
                }
            }
        }
        a.fecharBloco("M");
        a.blocoVazio("P");
        a.blocoVazio("1");
        // The same File object passed in the request is written and returned.
        a.gravar(file);
        return file;
    }

    /**
     * Register C170 of an invoice's item, with the taxes of its tax book and its account.
     */
    private static void c170(ArquivoSped a, Integer num, Produto p, Double qtd, UnidadeMedida u, Double vr, Double desc, IncidenciaIcms icms,
            IncidenciaIpi ipi, IncidenciaPisCofins pc, ItemNotaLivroFiscal livro, PlanoConta conta) {
        // A missing tax book is replaced by an empty one, so every tax amount passes through valor
        // and is written as 0.0.
        ItemNotaLivroFiscal l = livro != null ? livro : new ItemNotaLivroFiscal();
        // The single PIS/COFINS incidence code is written as the CST of both PIS and COFINS.
        String cstPisCofins = pc != null ? pc.getCodigo() : null;
        // Quantity uses five decimals with the Brazilian comma, so 2.5 becomes "2,50000" and a
        // null quantity becomes "0,00000".
        a.registro("C170", num, p != null ? p.getIdentificador() : null, null,
                String.format(Locale.forLanguageTag("pt-BR"), "%.5f", valor(qtd)),
                u != null ? u.getSigla() : null, valor(vr), valor(desc), "0",
                ServiceSped.cst(icms != null ? icms.getCodigo() : null), l.getCfop() != null ? l.getCfop().getCodigo() : null,
                null, valor(l.getVrBcCalculoIcms()), valor(l.getAliquotaIcms()), valor(l.getVrIcms()), valor(l.getVrBcCalculoIcmsSt()),
                valor(l.getAliquotaIcmsST()), valor(l.getVrIcmsSt()), "0", ipi != null ? ipi.getCodigo() : null,
                null, valor(l.getVrIpiTributado()), valor(l.getAliquotaIpi()), valor(l.getVrIpiIndustria()), cstPisCofins, valor(l.getVrBCPis()),
                valor(l.getAliquotaPis()), null, null, valor(l.getVrPis()), cstPisCofins, valor(l.getVrBCCofins()), valor(l.getAliquotaCofins()),
                null, null, valor(l.getVrCofins()), conta != null ? conta.getCodigo() : null);
    }

    /**
     * A null incidence is never excluded, and a file with no excluded list excludes nothing;
     * otherwise membership is tested with contains on the file's list.
     */
    private static boolean excluida(SpedPisCofins sped, IncidenciaPisCofins i) {
        return i != null && sped.getIncidenciaPisCofinsExcluidas() != null && sped.getIncidenciaPisCofinsExcluidas().contains(i);
    }

    /**
     * Turns a null amount into 0.0, so sums and register fields never receive null.
     */
    private static double valor(Double d) {
        return d != null ? d : 0.0;
    }
}
