/*
 * Builds the SPED Fiscal (EFD ICMS/IPI) text file of a company and period, and supplies the lists
 * its screen loads for blocks H, K and 1. gerarSpedFiscal reads the SpedFiscal and the target file
 * from the request and loads own and third-party invoices and CT-es through one Hibernate session.
 * From those documents it gathers the participants, products and units of block 0, then writes
 * blocks 0, B, C, D, E, G, H, K and 1 in that order through an ArquivoSped and saves it. The
 * static helpers c100, c170, c190, d100, e110 and totais turn documents and their tax-book lines
 * into registers. They share one rule: a document whose situation code is in SITUACOES_CANCELADAS
 * carries no values. The getDados methods query stock balances, payments and values and return new
 * objects of the types that gerarSpedFiscal reads from the SpedFiscal.
 */
package mentor.service.impl.spedfiscal;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.ApuracaoICMS;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EstoqueEscrituradoSped;
import com.touchcomp.basementor.model.vo.InventarioSped;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesImpostos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.SpedFiscal;
import com.touchcomp.basementor.model.vo.SpedFiscalOperacaoDebCred;
import com.touchcomp.basementor.model.vo.SpedFiscalOperacaoPagEletronico;
import com.touchcomp.basementor.model.vo.SpedFiscalValorAgregado;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import mentor.service.impl.sped.ArquivoSped;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;

import org.hibernate.Session;

/**
 * The SPED Fiscal (EFD ICMS/IPI) file and the data its screen loads.
 */
public class ServiceSped extends CoreService {

    /**
     * Model codes of the documents read for block C, both own and third-party ones; documents of
     * model "57" are read separately for block D.
     */
    private static final List<String> MODELOS_C = Arrays.asList("01", "1B", "04", "55", "65");
    /**
     * Situation codes for which C100 and D100 carry only the identification, C190 and D190 are
     * skipped, the E110 fallback ignores the document and the 1400 queries drop it. Any other
     * code, including the "00" that codigoSituacao gives to a missing situation, is written with
     * its values.
     */
    private static final List<String> SITUACOES_CANCELADAS = Arrays.asList("02", "03", "04", "05");

    /**
     * Writes the file "file" of the SPED Fiscal "sped": its identification (0000), the participants,
     * units and items that the other blocks name (0150, 0190, 0200), the own and third-party
     * invoices of block C (C100, C170 for the items of third-party ones, C190 from their tax
     * books), the CT-e of block D (D100, D190), the ICMS assessment of block E (E100, E110), the
     * inventory of block H (H005, H010), the stock kept in the books of block K (K100, K200) and
     * the added values by city and the card and electronic payment totals of block 1 (1010,
     * 1400, 1600/1601); the blocks with no data held are opened and closed empty.
     */
    public File gerarSpedFiscal(CoreRequestContext request) throws ExceptionService {
        // Both attributes come from the caller. The version is checked before any query because
        // its code also decides whether K010 is written and which of 1600 or 1601 fills block 1.
        SpedFiscal sped = (SpedFiscal) request.getAttribute("sped");
        File file = (File) request.getAttribute("file");
        if (sped.getVersaoSpedFiscal() == null) {
            throw new ExceptionService("Primeiro, informe a versão do Sped Fiscal.");
        }
        // One session serves every query here and the Produto lookups by identifier below.
        Session s = CoreBdUtil.getInstance().getSession();
        ArquivoSped a = new ArquivoSped();
        String[] emp = ArquivoSped.dadosEmpresa(sped.getEmpresa());
        // A SpedFiscal without an inventory list is treated as empty. Block H is then opened
        // without data and neither H005 nor H010 is written.
        List<InventarioSped> inventario = sped.getInventarioSped() != null ? sped.getInventarioSped() : new ArrayList<>();
        boolean blocoC = sim(sped.getGerarBlocoC100());
        // When the C100 flag is not 1, no invoices of the block C models are loaded. They then add
        // no participants, items or units to block 0 and no ICMS to the E110 fallback.
        List<NotaFiscalPropria> proprias = blocoC ? s.createQuery("from NotaFiscalPropria n where n.empresa = :e"
                + " and n.dataEmissaoNota between :ini and :fim and n.modeloDocFiscal.codigo in (:mod) order by n.dataEmissaoNota, n.numeroNota")
                .setParameter("e", sped.getEmpresa()).setParameter("ini", sped.getDataInicial()).setParameter("fim", sped.getDataFinal())
                .setParameterList("mod", MODELOS_C).list() : new ArrayList<>();
        List<NotaFiscalTerceiros> terceiros = blocoC ? notasTerceiros(s, sped, MODELOS_C) : new ArrayList<>();
        // Third-party documents of model "57" and own CT-es are loaded whatever the block C flag
        // says, so block D and the E110 fallback always see them.
        List<NotaFiscalTerceiros> ctesTerceiros = notasTerceiros(s, sped, Arrays.asList("57"));
        List<Cte> ctes = s.createQuery("from Cte c where c.empresa = :e and c.dataEmissao between :ini and :fim order by c.dataEmissao, c.numero")
                .setParameter("e", sped.getEmpresa()).setParameter("ini", sped.getDataInicial()).setParameter("fim", sped.getDataFinal()).list();
        // K200 lines are taken from the SpedFiscal only when both the block K flag and the K200
        // flag are 1. Otherwise the list is empty and K100 is written alone.
        List<EstoqueEscrituradoSped> k200 = sim(sped.getGerarBlocoK()) && sim(sped.getGerarBlocoK200()) && sped.getEstoqueEscrituradoSped() != null
                ? sped.getEstoqueEscrituradoSped() : new ArrayList<>();

        // Block 0 must list every participant, unit and item that later registers name, so these
        // sets are filled from the same lists the later blocks write. LinkedHashSet keeps
        // first-seen order and holds a repeated element once.
        Set<Pessoa> participantes = new LinkedHashSet<>();
        Set<Produto> produtos = new LinkedHashSet<>();
        Set<String> unidades = new LinkedHashSet<>();
        for (InventarioSped i : inventario) {
            produtos.add(i.getProduto());
            participantes.add(i.getPessoa());
        }
        // Own invoices add only their client: their items are never written as C170, so they add
        // no products or units.
        for (NotaFiscalPropria n : proprias) {
            participantes.add(n.getUnidadeFatCliente() != null ? n.getUnidadeFatCliente().getPessoa() : null);
        }
        for (NotaFiscalTerceiros n : terceiros) {
            participantes.add(pessoa(n));
            // Units come both from each item's own unit and, after the loops, from each product's
            // unit. An item bought in a unit other than its product's therefore still gets a 0190.
            for (ItemNotaTerceiros i : n.getItemNotaTerceiros()) {
                produtos.add(i.getProduto());
                unidades.add(i.getUnidadeMedida() != null ? i.getUnidadeMedida().getSigla() : null);
            }
        }
        for (NotaFiscalTerceiros n : ctesTerceiros) {
            participantes.add(pessoa(n));
        }
        for (Cte c : ctes) {
            participantes.add(c.getClienteTomador() != null ? c.getClienteTomador().getPessoa() : null);
        }
        for (EstoqueEscrituradoSped e : k200) {
            // The K200 line holds only a product identifier, so the product is loaded by id here
            // and again when K200 is written.
            produtos.add(s.get(Produto.class, e.getIdProduto()));
            participantes.add(e.getPessoa());
        }
        List<SpedFiscalOperacaoDebCred> cartoes = sped.getOperacoesCartaoDebitoCredito() != null ? sped.getOperacoesCartaoDebitoCredito() : new ArrayList<>();
        List<SpedFiscalOperacaoPagEletronico> pagamentos = sped.getOperacoesPagEletronico() != null ? sped.getOperacoesPagEletronico() : new ArrayList<>();
        for (SpedFiscalOperacaoDebCred o : cartoes) {
            participantes.add(o.getPessoaOperadoraDebCred());
        }
        for (SpedFiscalOperacaoPagEletronico o : pagamentos) {
            participantes.add(o.getPessoaInstituicaoPagamento());
            participantes.add(o.getPessoaIntermediadorTransacao());
        }
        // The conditional expressions above add null for a document without client, supplier or
        // taker, and for lines without a person. Removing null keeps registro0150 from ever
        // receiving it.
        participantes.remove(null);
        for (Produto p : produtos) {
            unidades.add(unidade(p));
        }
        // Same reason as for participants: products and items without a unit add null.
        unidades.remove(null);

        // The company fields come by position from the array built by ArquivoSped.dadosEmpresa; a
        // null file type is written as 0.
        a.registro("0000", sped.getVersaoSpedFiscal().getCodigo(), sped.getTipoArquivo() != null ? sped.getTipoArquivo() : 0,
                sped.getDataInicial(), sped.getDataFinal(), emp[0], emp[1], null, emp[2], emp[3], emp[4], emp[5], null, "A", "1");
        // Blocks 0, E and 1 are always opened as holding data because 0000/0005/0100, E100/E110
        // and 1010 are always written.
        a.abrirBloco("0", true);
        a.registro("0005", sped.getEmpresa().getPessoa().getNomeFantasia(), emp[9], emp[6], emp[7], emp[10], emp[8], emp[11], null, emp[12]);
        a.registro0100(sped.getEmpresa());
        for (Pessoa p : participantes) {
            a.registro0150(p);
        }
        for (String u : unidades) {
            // The unit's code fills both the code and the description columns.
            a.registro("0190", u, u);
        }
        for (Produto p : produtos) {
            // codigoItem gives the code that C170, H010 and K200 also use, so the registers point
            // to this 0200. The SPED item type is padded to two digits, e.g. 7 becomes "07", and
            // the NCM code goes through ArquivoSped.somenteNumeros.
            a.registro("0200", codigoItem(sped, p), p.getNome(), null, null, unidade(p),
                    p.getTipoIemSped() != null ? String.format("%02d", p.getTipoIemSped()) : null,
                    p.getNcm() != null ? ArquivoSped.somenteNumeros(p.getNcm().getCodigo()) : null, null, null, null, null, null);
        }
        a.fecharBloco("0");
        // Blocks B and G are opened and closed with no registers.
        a.blocoVazio("B");

        // Block C is flagged as holding data whenever any invoice was loaded, even if every one is
        // in SITUACOES_CANCELADAS.
        a.abrirBloco("C", !proprias.isEmpty() || !terceiros.isEmpty());
        for (NotaFiscalPropria n : proprias) {
            ValoresNfPropria v = n.getValoresNfPropria() != null ? n.getValoresNfPropria() : new ValoresNfPropria();
            // The operation is "1" when the entry/exit flag of the nature of operation equals 1; a
            // missing nature or any other value gives "0". The E110 fallback uses the same rule to
            // split debits from credits.
            String oper = n.getNaturezaOperacao() != null && Short.valueOf((short) 1).equals(n.getNaturezaOperacao().getEntradaSaida()) ? "1" : "0";
            Pessoa p = n.getUnidadeFatCliente() != null ? n.getUnidadeFatCliente().getPessoa() : null;
            // Own invoices are written with issuer "0" and the merchandise value stored on the
            // invoice. C190 follows only when c100 returns true, that is for a situation outside
            // SITUACOES_CANCELADAS.
            if (c100(a, sped, oper, "0", p, n.getModeloDocFiscal().getCodigo(), n.getSituacaoDocumento(), n.getSerie(), n.getNumeroNota(),
                    n.getChaveNFE(), n.getDataEmissaoNota(), n.getDataEntradaSaida(), v.getValorTotal(), v.getValorDesconto(), v.getValorProduto(),
                    v.getValorFrete(), v.getValorSeguro(), v.getValorDespAcess(), n.getLivrosFiscais())) {
                c190(a, "C190", n.getLivrosFiscais(), true);
            }
        }
        for (NotaFiscalTerceiros n : terceiros) {
            ValoresNfTerceiros v = n.getValoresNfTerceiros() != null ? n.getValoresNfTerceiros() : new ValoresNfTerceiros();
            // The merchandise value of a third-party invoice is summed from its items, nulls as
            // zero. For example, items of 100.0 and 50.5 give 150.5.
            double mercadorias = 0.0;
            for (ItemNotaTerceiros i : n.getItemNotaTerceiros()) {
                mercadorias += valor(i.getVrProduto());
            }
            // Third-party invoices are always written as operation "0" and issuer "1", with the
            // supplier's person as participant.
            if (c100(a, sped, "0", "1", pessoa(n), n.getModeloDocFiscal().getCodigo(), n.getSituacaoDocumento(), n.getSerie(), n.getNumeroNota(),
                    n.getChaveNFE(), n.getDataEmissao(), n.getDataEntrada(), v.getValorTotal(), v.getValorDescontoInf(), mercadorias,
                    v.getValorFreteInf(), v.getValorSeguroInf(), v.getValorDespAcessoriaInf(), n.getLivrosFiscais())) {
                if (sim(sped.getGerarBlocoC170())) {
                    // num counts items in list order and is used only when an item has no number
                    // of its own; the third item without numeroItem is written as 3.
                    int num = 0;
                    for (ItemNotaTerceiros i : n.getItemNotaTerceiros()) {
                        c170(a, sped, i, ++num);
                    }
                }
                // Written even when C170 is off, since the summary comes from the tax books and
                // not from the items.
                c190(a, "C190", n.getLivrosFiscais(), true);
            }
        }
        a.fecharBloco("C");

        // Block D is flagged as holding data when any own or third-party CT-e was loaded.
        a.abrirBloco("D", !ctes.isEmpty() || !ctesTerceiros.isEmpty());
        for (Cte c : ctes) {
            CteVlrImpostos v = c.getCteVlrImpostos() != null ? c.getCteVlrImpostos() : new CteVlrImpostos();
            String sit = codigoSituacao(c.getSituacaoDocumento());
            Pessoa p = c.getClienteTomador() != null ? c.getClienteTomador().getPessoa() : null;
            // The total takes the CT-e's total document value, or else its service value (null as
            // zero). It feeds both the D100 total and the D190 operation value.
            double total = v.getValorTotalDoc() != null ? v.getValorTotalDoc() : valor(v.getVrPrestacao());
            // Own CT-es are operation "1" and issuer "0". The model defaults to "57" when none is
            // linked, the CT-e type to 0, and the issue date fills both date columns.
            d100(a, "1", "0", p, c.getModeloDocFiscal() != null ? c.getModeloDocFiscal().getCodigo() : "57", sit, c.getSerie(),
                    c.getNumero() != null ? c.getNumero().longValue() : null, c.getChaveCte(), c.getDataEmissao(), c.getDataEmissao(),
                    c.getTipoCte() != null ? c.getTipoCte().getCodigo() : 0, total, v.getVrDesconto(), valor(v.getVrPrestacao()),
                    valor(v.getBaseCalcIcms()), valor(v.getVrIcms()), valor(v.getVrNaoTribIcms()), c.getCidadeInicio(), c.getCidadeFim());
            // An own CT-e gets a single D190 line built from its own tax values, with its ICMS
            // code widened by cst. Nothing is written for a situation in SITUACOES_CANCELADAS,
            // matching the identification-only D100.
            if (!SITUACOES_CANCELADAS.contains(sit)) {
                a.registro("D190", cst(v.getIncidenciaIcms() != null ? v.getIncidenciaIcms().getCodigo() : null),
                        c.getCfop() != null ? c.getCfop().getCodigo() : null, valor(v.getAliqIcms()), total, valor(v.getBaseCalcIcms()),
                        valor(v.getVrIcms()), 0.0, null);
            }
        }
        for (NotaFiscalTerceiros n : ctesTerceiros) {
            ValoresNfTerceiros v = n.getValoresNfTerceiros() != null ? n.getValoresNfTerceiros() : new ValoresNfTerceiros();
            String sit = codigoSituacao(n.getSituacaoDocumento());
            // The tax books give this D100 its ICMS base (t[0]), its ICMS (t[1]) and its value not
            // taxed (t[7]).
            double[] t = totais(n.getLivrosFiscais());
            // Third-party CT-es are written as operation "0", issuer "1" and model "57", with the
            // invoice total as both document value and service value.
            d100(a, "0", "1", pessoa(n), "57", sit, n.getSerie(), n.getNumeroNota(), n.getChaveNFE(), n.getDataEmissao(), n.getDataEntrada(),
                    n.getTipoCte() != null ? n.getTipoCte().getCodigo() : 0, valor(v.getValorTotal()), v.getValorDescontoInf(), valor(v.getValorTotal()),
                    t[0], t[1], t[7], n.getCidadePrestacaoOrigem(), n.getCidadePrestacao());
            if (!SITUACOES_CANCELADAS.contains(sit)) {
                // The tax books are grouped as for C190, but comSt false leaves out the ST and IPI
                // columns.
                c190(a, "D190", n.getLivrosFiscais(), false);
            }
        }
        a.fecharBloco("D");

        a.abrirBloco("E", true);
        // E100 carries the SPED period, and e110 writes exactly one E110 after it in either of its
        // branches.
        a.registro("E100", sped.getDataInicial(), sped.getDataFinal());
        e110(a, s, sped, proprias, terceiros, ctes, ctesTerceiros);
        a.fecharBloco("E");
        a.blocoVazio("G");

        a.abrirBloco("H", !inventario.isEmpty());
        if (!inventario.isEmpty()) {
            // Null item values count as zero in the H005 total, so it equals the sum of the values
            // written on the H010 lines.
            double total = 0.0;
            for (InventarioSped i : inventario) {
                total += i.getVlrItem() != null ? i.getVlrItem() : 0.0;
            }
            // A SpedFiscal without an inventory motive is written with the code "01".
            a.registro("H005", sped.getDataInventario(), total,
                    sped.getMotInventarioSped() != null ? sped.getMotInventarioSped().getCodigo() : "01");
            for (InventarioSped i : inventario) {
                // quantidade writes three decimals in pt-BR form, e.g. 12.5 as "12,500". A null
                // ownership indicator becomes 0, and the person's identifier, when there is one,
                // goes in as participant.
                a.registro("H010", codigoItem(sped, i.getProduto()), unidade(i.getProduto()), quantidade(i.getQuantidade()),
                        i.getValorUnitario(), i.getVlrItem(), i.getIndicadorPropriedade() != null ? i.getIndicadorPropriedade() : 0,
                        i.getPessoa() != null ? i.getPessoa().getIdentificador() : null, null, null, null);
            }
        }
        a.fecharBloco("H");

        a.abrirBloco("K", sim(sped.getGerarBlocoK()));
        if (sim(sped.getGerarBlocoK())) {
            // Version codes are compared as strings, which orders them correctly while they keep
            // three digits ("016" sorts before "017"). Layouts below "017" get no K010.
            if (sped.getVersaoSpedFiscal().getCodigo().compareTo("017") >= 0) {
                a.registro("K010", sped.getTipoLeiauteBlocoK() != null ? sped.getTipoLeiauteBlocoK() : 0);
            }
            a.registro("K100", sped.getDataInicial(), sped.getDataFinal());
            for (EstoqueEscrituradoSped e : k200) {
                // A missing indicator counts as "0", and with "0" no participant is written even
                // when the line has a person.
                String ind = e.getIndicadorEstoqueSped() != null ? e.getIndicadorEstoqueSped().getCodigo() : "0";
                // Each K200 line is dated on the last day of the period.
                a.registro("K200", sped.getDataFinal(), codigoItem(sped, s.get(Produto.class, e.getIdProduto())), quantidade(e.getQuantidade()), ind,
                        !"0".equals(ind) && e.getPessoa() != null ? e.getPessoa().getIdentificador() : null);
            }
        }
        a.fecharBloco("K");

        // block 1: the indicators of the other registers (1010), the added values by city (1400),
        // card sales (1600, up to the 2021 layouts) and electronic payments (1601, from 2022)
        boolean pagEletronico = sped.getVersaoSpedFiscal().getCodigo().compareTo("016") >= 0;
        a.abrirBloco("1", true);
        List<SpedFiscalValorAgregado> valoresAgregados = sped.getSpedFiscalValorAgregado() != null ? sped.getSpedFiscalValorAgregado() : new ArrayList<>();
        // Of the thirteen indicators only two vary; all others are fixed "N". The fifth is "S"
        // when there are added values for 1400. The seventh is "S" when the list for this version
        // has lines: payments for 1601 from version "016", cards for 1600 before it.
        a.registro("1010", "N", "N", "N", "N", valoresAgregados.isEmpty() ? "N" : "S", "N", (pagEletronico ? pagamentos : cartoes).isEmpty() ? "N" : "S",
                "N", "N", "N", "N", "N", "N");
        for (SpedFiscalValorAgregado v : valoresAgregados) {
            // A line without a city is written with a null city code.
            a.registro("1400", v.getCodigoItem(), v.getCidade() != null ? v.getCidade().getCodIbgeCompleto() : null, valor(v.getValor()));
        }
        // Only one of the two lists is written, chosen by pagEletronico; the other is ignored even
        // when filled.
        if (!pagEletronico) {
            for (SpedFiscalOperacaoDebCred o : cartoes) {
                a.registro("1600", o.getPessoaOperadoraDebCred() != null ? o.getPessoaOperadoraDebCred().getIdentificador() : null,
                        valor(o.getValorTotalCredito()), valor(o.getValorTotalDebito()));
            }
        } else {
            for (SpedFiscalOperacaoPagEletronico o : pagamentos) {
                a.registro("1601", o.getPessoaInstituicaoPagamento() != null ? o.getPessoaInstituicaoPagamento().getIdentificador() : null,
                        o.getPessoaIntermediadorTransacao() != null ? o.getPessoaIntermediadorTransacao().getIdentificador() : null,
                        valor(o.getValorTotalVendaPrestacaoServicos()), valor(o.getValorTotalIss()), valor(o.getValorTotalOutros()));
            }
        }
        a.fecharBloco("1");
        // The registers built above are saved to the file taken from the request, and that same
        // File object is returned.
        a.gravar(file);
        return file;
    }

    /**
     * Third-party documents are selected by entry date, not by issue date, with both period bounds
     * included by between. They are limited to the given models and ordered by entry date and then
     * number.
     */
    private static List<NotaFiscalTerceiros> notasTerceiros(Session s, SpedFiscal sped, List<String> modelos) {
        return s.createQuery("from NotaFiscalTerceiros n where n.empresa = :e and n.dataEntrada between :ini and :fim"
                + " and n.modeloDocFiscal.codigo in (:mod) order by n.dataEntrada, n.numeroNota")
                .setParameter("e", sped.getEmpresa()).setParameter("ini", sped.getDataInicial()).setParameter("fim", sped.getDataFinal())
                .setParameterList("mod", modelos).list();
    }

    /**
     * Register C100 of an invoice, its taxes summed from its tax books; a cancelled, denied or
     * voided one carries only its identification. Whether its items and summary follow.
     */
    public static boolean c100(ArquivoSped a, SpedFiscal sped, String oper, String emit, Pessoa p, String modelo, SituacaoDocumento situacao,
            String serie, Integer numero, String chave, Date data, Date dataES, Double total, Double desconto, Double mercadorias,
            Double frete, Double seguro, Double despesas, List<LivroFiscal> livros) {
        // A missing situation or code becomes "00", which is not in SITUACOES_CANCELADAS, so such
        // a document is written with values.
        String sit = codigoSituacao(situacao);
        if (SITUACOES_CANCELADAS.contains(sit)) {
            // For a cancelled document only operation, issuer, model, situation, series, number
            // and key are filled; the participant and every value stay null. Returning false tells
            // the caller to skip C170 and C190.
            a.registro("C100", oper, emit, null, modelo, sit, serie, numero, chave, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null);
            return false;
        }
        // t[0] to t[6] fill the ICMS base, ICMS, ST base, ST, IPI, PIS and COFINS columns; the
        // not-taxed sum t[7] is not used in C100.
        double[] t = totais(livros);
        // Null values are written as zero. The freight indicator is "0" when freight is above zero
        // and "9" otherwise, so null or 0.0 freight gives "9". The column after the total is fixed
        // "2", and the one after the discount and the last two are fixed 0.0.
        a.registro("C100", oper, emit, p != null ? p.getIdentificador() : null, modelo, sit, serie, numero, chave, data, dataES, valor(total),
                "2", valor(desconto), 0.0, valor(mercadorias), valor(frete) > 0 ? "0" : "9", valor(frete), valor(seguro), valor(despesas),
                t[0], t[1], t[2], t[3], t[4], t[5], t[6], 0.0, 0.0);
        return true;
    }

    /**
     * Register C170 of an item of a third-party invoice, with the taxes of its tax book.
     */
    private static void c170(ArquivoSped a, SpedFiscal sped, ItemNotaTerceiros i, int num) {
        // An item with no tax-book line uses a new ItemNotaLivroFiscal, whose values then pass
        // through valor, where nulls become zero.
        ItemNotaLivroFiscal l = i.getItemNotaLivroFiscal() != null ? i.getItemNotaLivroFiscal() : new ItemNotaLivroFiscal();
        // The quantity has five decimals in pt-BR form, e.g. 2.0 as "2,00000". The item's
        // PIS/COFINS code fills both the PIS and the COFINS code columns, and the debit account
        // code closes the line.
        a.registro("C170", i.getNumeroItem() != null ? i.getNumeroItem() : num, codigoItem(sped, i.getProduto()), null,
                String.format(Locale.forLanguageTag("pt-BR"), "%.5f", valor(i.getQuantidadeTotal())),
                i.getUnidadeMedida() != null ? i.getUnidadeMedida().getSigla() : null, valor(i.getVrProduto()), valor(i.getValorDesconto()), "0",
                cst(i.getIncidenciaIcms() != null ? i.getIncidenciaIcms().getCodigo() : null), l.getCfop() != null ? l.getCfop().getCodigo() : null,
                null, valor(l.getVrBcCalculoIcms()), valor(l.getAliquotaIcms()), valor(l.getVrIcms()), valor(l.getVrBcCalculoIcmsSt()),
                valor(l.getAliquotaIcmsST()), valor(l.getVrIcmsSt()), "0", i.getIncidenciaIpi() != null ? i.getIncidenciaIpi().getCodigo() : null,
                null, valor(l.getVrIpiTributado()), valor(l.getAliquotaIpi()), valor(l.getVrIpiIndustria()),
                i.getIncidenciaPisCofins() != null ? i.getIncidenciaPisCofins().getCodigo() : null, valor(l.getVrBCPis()), valor(l.getAliquotaPis()),
                null, null, valor(l.getVrPis()), i.getIncidenciaPisCofins() != null ? i.getIncidenciaPisCofins().getCodigo() : null,
                valor(l.getVrBCCofins()), valor(l.getAliquotaCofins()), null, null, valor(l.getVrCofins()),
                i.getPlanoContaDeb() != null ? i.getPlanoContaDeb().getCodigo() : null, 0.0);
    }

    /**
     * The analytic summary (C190 or D190) of a document: its tax-book lines summed by ICMS CST,
     * CFOP and rate.
     */
    private static void c190(ArquivoSped a, String reg, List<LivroFiscal> livros, boolean comSt) {
        // Groups are keyed by CST, CFOP and rate joined with "|". LinkedHashMap writes them in the
        // order each combination first appears.
        Map<String, Object[]> grupos = new LinkedHashMap<>();
        // A null list of books yields no lines at all.
        for (LivroFiscal l : livros != null ? livros : new ArrayList<LivroFiscal>()) {
            String cst = cst(l.getIncidenciaIcms() != null ? l.getIncidenciaIcms().getCodigo() : null);
            String cfop = l.getCfop() != null ? l.getCfop().getCodigo() : null;
            double aliq = valor(l.getAliquotaIcms());
            // Each group holds CST, CFOP, rate and seven sums. For example, two lines with CST
            // "000", the same CFOP and rate 18.0, valued 100.0 and 50.0, fall under one key and
            // give one line with value 150.0.
            Object[] g = grupos.computeIfAbsent(cst + "|" + cfop + "|" + aliq, k -> new Object[]{cst, cfop, aliq, new double[7]});
            double[] v = (double[]) g[3];
            v[0] += valor(l.getValorTotal());
            v[1] += valor(l.getValorIcmsTributado());
            v[2] += valor(l.getValorIcms());
            v[3] += valor(l.getValorBCIcmsSt());
            v[4] += valor(l.getValorIcmsSt());
            v[5] += valor(l.getVrNaoTribIcms());
            v[6] += valor(l.getValorIpiIndustria());
        }
        for (Object[] g : grupos.values()) {
            double[] v = (double[]) g[3];
            // With ST the line has value, ICMS base, ICMS, ST base, ST, not-taxed value and IPI.
            // Without ST only value, ICMS base, ICMS and not-taxed value are written.
            if (comSt) {
                a.registro(reg, g[0], g[1], g[2], v[0], v[1], v[2], v[3], v[4], v[5], v[6], null);
            } else {
                a.registro(reg, g[0], g[1], g[2], v[0], v[1], v[2], v[5], null);
            }
        }
    }

    /**
     * A cancelled document follows the same rule as c100: identification only. This method returns
     * nothing, so the caller checks the situation again before D190. The column after the series
     * and the one after the type stay null, a null discount is written as 0.0, the column after
     * the discount is fixed "2", and the cities go out as full IBGE codes.
     */
    private static void d100(ArquivoSped a, String oper, String emit, Pessoa p, String modelo, String sit, String serie, Object numero,
            String chave, Date data, Date dataAP, Object tipoCte, double total, Double desconto, double servico, double bc, double icms,
            double naoTrib, Cidade origem, Cidade destino) {
        if (SITUACOES_CANCELADAS.contains(sit)) {
            a.registro("D100", oper, emit, null, modelo, sit, serie, null, numero, chave, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null);
            return;
        }
        a.registro("D100", oper, emit, p != null ? p.getIdentificador() : null, modelo, sit, serie, null, numero, chave, data, dataAP,
                tipoCte, null, total, valor(desconto), "2", servico, bc, icms, naoTrib, null, null,
                origem != null ? origem.getCodIbgeCompleto() : null, destino != null ? destino.getCodIbgeCompleto() : null);
    }

    /**
     * Register E110 of the period: the ICMS assessment of the company saved for the period when
     * there is one, else the debits of the exits and the credits of the entries of its tax books.
     */
    private static void e110(ArquivoSped a, Session s, SpedFiscal sped, List<NotaFiscalPropria> proprias, List<NotaFiscalTerceiros> terceiros,
            List<Cte> ctes, List<NotaFiscalTerceiros> ctesTerceiros) {
        // Reads assessments of type 0 whose month falls in the period, oldest first.
        List<ApuracaoICMS> apuracoes = s.createQuery("from ApuracaoICMS a where a.empresa = :e and a.tipoApuracao = 0"
                + " and a.anoMes between :ini and :fim order by a.anoMes")
                .setParameter("e", sped.getEmpresa()).setParameter("ini", sped.getDataInicial()).setParameter("fim", sped.getDataFinal()).list();
        if (!apuracoes.isEmpty()) {
            // Only the first assessment found is written, even when the period holds several.
            ApuracaoICMS ap = apuracoes.get(0);
            // A null ICMS to pay is derived as the debit balance minus the deductions, floored at
            // zero. For example, 500.0 and 120.0 give 380.0, and 100.0 and 150.0 give 0.0.
            a.registro("E110", valor(ap.getVrDebito()), valor(ap.getValorAjusteDebito()), valor(ap.getVrOutroDebito()), valor(ap.getVrEstornoCredito()),
                    valor(ap.getVrCredito()), valor(ap.getValorAjusteCredito()), valor(ap.getVrOutroCredito()), valor(ap.getVrEstornoDebito()),
                    valor(ap.getSaldoCredorAnterior()), valor(ap.getSaldoDevedor()), valor(ap.getVrDeducoes()),
                    ap.getValorIcmsRecolher() != null ? ap.getValorIcmsRecolher() : Math.max(0.0, valor(ap.getSaldoDevedor()) - valor(ap.getVrDeducoes())),
                    valor(ap.getSaldoCredor()), valor(ap.getDebEspecial()));
            return;
        }
        // With no saved assessment, ICMS is summed from the documents already loaded. Invoices
        // left out by the block C flag therefore add nothing here.
        double debitos = 0.0;
        double creditos = 0.0;
        for (NotaFiscalPropria n : proprias) {
            if (SITUACOES_CANCELADAS.contains(codigoSituacao(n.getSituacaoDocumento()))) {
                continue;
            }
            double icms = totais(n.getLivrosFiscais())[1];
            if (n.getNaturezaOperacao() != null && Short.valueOf((short) 1).equals(n.getNaturezaOperacao().getEntradaSaida())) {
                debitos += icms;
            } else {
                creditos += icms;
            }
        }
        // Every own CT-e outside SITUACOES_CANCELADAS that has tax values counts as a debit.
        for (Cte c : ctes) {
            if (!SITUACOES_CANCELADAS.contains(codigoSituacao(c.getSituacaoDocumento())) && c.getCteVlrImpostos() != null) {
                debitos += valor(c.getCteVlrImpostos().getVrIcms());
            }
        }
        // Third-party invoices and third-party CT-es are combined into one new list so that both
        // count as credits, without changing the caller's lists.
        List<NotaFiscalTerceiros> entradas = new ArrayList<>(terceiros);
        entradas.addAll(ctesTerceiros);
        for (NotaFiscalTerceiros n : entradas) {
            if (!SITUACOES_CANCELADAS.contains(codigoSituacao(n.getSituacaoDocumento()))) {
                creditos += totais(n.getLivrosFiscais())[1];
            }
        }
        // A negative balance goes to the credit balance and a positive one to both the debit
        // balance and the ICMS to pay. For example, debits 1000.0 and credits 1200.0 give 0.0, 0.0
        // and a credit balance of 200.0.
        double saldo = debitos - creditos;
        a.registro("E110", debitos, 0.0, 0.0, 0.0, creditos, 0.0, 0.0, 0.0, 0.0, Math.max(0.0, saldo), 0.0, Math.max(0.0, saldo),
                Math.max(0.0, -saldo), 0.0);
    }

    /**
     * The sums of a document's tax-book lines: ICMS base, ICMS, ST base, ST, IPI, PIS, COFINS and
     * the value not taxed.
     */
    private static double[] totais(List<LivroFiscal> livros) {
        // A null list gives eight zeros. The indexes follow the order of the Javadoc, and c100,
        // d100 and e110 read them by these positions.
        double[] t = new double[8];
        for (LivroFiscal l : livros != null ? livros : new ArrayList<LivroFiscal>()) {
            t[0] += valor(l.getValorIcmsTributado());
            t[1] += valor(l.getValorIcms());
            t[2] += valor(l.getValorBCIcmsSt());
            t[3] += valor(l.getValorIcmsSt());
            t[4] += valor(l.getValorIpiIndustria());
            t[5] += valor(l.getValorPis());
            t[6] += valor(l.getValorCofins());
            t[7] += valor(l.getVrNaoTribIcms());
        }
        return t;
    }

    private static Pessoa pessoa(NotaFiscalTerceiros n) {
        // A third-party document without a billing unit has no participant.
        return n.getUnidadeFatFornecedor() != null ? n.getUnidadeFatFornecedor().getPessoa() : null;
    }

    private static String codigoSituacao(SituacaoDocumento s) {
        // Every caller compares the result with SITUACOES_CANCELADAS, so a document with no
        // situation is never treated as cancelled.
        return s != null && s.getCodigo() != null ? s.getCodigo() : "00";
    }

    /**
     * The ICMS CST of the layout (origin and code, three digits); the origin is taken as national
     * when the code has only two.
     */
    public static String cst(String codigo) {
        // Only a two-digit code gets a leading "0": "00" becomes "000", "020" stays "020", and
        // null or any other length is returned unchanged.
        return codigo != null && codigo.length() == 2 ? "0" + codigo : codigo;
    }

    private static boolean sim(Short flag) {
        // Only a flag equal to 1 counts as set; null and any other value mean no.
        return flag != null && flag == 1;
    }

    private static double valor(Double d) {
        // Turns every null amount into 0.0, so sums and columns never receive null.
        return d != null ? d : 0.0;
    }

    /**
     * Whether every electronic invoice (NF-e, NFC-e) of the company "empresa" issued from
     * "dataInicial" to "dataFinal" is in a final status: authorized, cancelled, voided or denied.
     */
    public Boolean validarDocumentosFiscaisStatusFinal(CoreRequestContext request) {
        // The final statuses are collected as the short values stored in the invoice's status
        // column.
        List<Short> finais = new ArrayList<>();
        for (EnumConstNFeStatus st : new EnumConstNFeStatus[]{EnumConstNFeStatus.AUTORIZADA, EnumConstNFeStatus.AUTORIZADA_FORA_PRAZO,
                EnumConstNFeStatus.CANCELADA, EnumConstNFeStatus.CANCELADA_FORA_PRAZO, EnumConstNFeStatus.INUTILIZADA,
                EnumConstNFeStatus.DENEGADA, EnumConstNFeStatus.DENEGADA_IRREGULARIDADE_EMITENTE,
                EnumConstNFeStatus.DENEGADA_IRREGULARIDADE_DESTINATARIO, EnumConstNFeStatus.DENEGADA_DESTINATARIO_NAO_HABILITADO}) {
            finais.add(st.getValueShort());
        }
        // A null status is counted as pending explicitly, because in SQL a not in test never
        // matches a null.
        Long pendentes = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(n) from NotaFiscalPropria n where n.empresa = :e"
                        + " and n.dataEmissaoNota between :ini and :fim and n.modeloDocFiscal.codigo in (:modelos)"
                        + " and (n.status is null or n.status not in (:finais))")
                .setParameter("e", request.getAttribute("empresa"))
                .setParameter("ini", request.getAttribute("dataInicial"))
                .setParameter("fim", request.getAttribute("dataFinal"))
                .setParameterList("modelos", new String[]{"55", "65"})
                .setParameterList("finais", finais)
                .uniqueResult();
        // Any invoice still outside a final status makes the result false; with no invoices in the
        // period the count is 0 and the result is true.
        return pendentes == 0;
    }

    /**
     * The inventory of block H: each product of the company "empresa" with a positive balance on
     * "dataInventario", at its average cost, as an own item in own possession.
     */
    public List<InventarioSped> getDadosInvEstoqueSped(CoreRequestContext request) throws ExceptionService {
        List<InventarioSped> ret = new ArrayList<>();
        for (SaldoEstoqueGeral s : saldos(request, "dataInventario")) {
            InventarioSped i = new InventarioSped();
            i.setProduto(s.getProduto());
            i.setQuantidade(s.getQuantidade());
            // The unit value is the balance's average value and the item value is its total value;
            // both are taken as they are, not recomputed from the quantity.
            i.setValorUnitario(s.getValorMedio());
            i.setVlrItem(s.getValor());
            i.setIndicadorPropriedade((short) 0);
            ret.add(i);
        }
        return ret;
    }

    /**
     * The stock kept in the books (register K200): each product of the company "empresa" with a
     * positive balance on "dataEstoque".
     */
    public List<EstoqueEscrituradoSped> getDadosEstoqueEscrituradoSped(CoreRequestContext request) throws ExceptionService {
        List<EstoqueEscrituradoSped> ret = new ArrayList<>();
        for (SaldoEstoqueGeral s : saldos(request, "dataEstoque")) {
            EstoqueEscrituradoSped e = new EstoqueEscrituradoSped();
            // Only the product identifier and the quantity are set. With no indicator or person,
            // K200 writes indicator "0" and no participant.
            e.setIdProduto(s.getProduto().getIdentificador());
            e.setQuantidade(s.getQuantidade());
            ret.add(e);
        }
        return ret;
    }

    private static List<SaldoEstoqueGeral> saldos(CoreRequestContext request, String atributoData) throws ExceptionService {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        // The two callers differ only in which request attribute holds the balance date.
        Date data = (Date) request.getAttribute(atributoData);
        // The company's identifier fills both company arguments, and the other filters are null.
        // The constants ask for product balances with quantity above zero.
        return SaldoEstoqueUtilities.findSaldos(null, null, null, null, data, null, null, null,
                empresa.getIdentificador(), empresa.getIdentificador(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, null, null);
    }

    /**
     * Card sales of the period (register 1600): the payments of the own invoices of the company
     * "empresa" issued from "dataInicial" to "dataFinal" by credit card (NF-e tPag 03) and debit
     * card (04), summed by the card operator that took them.
     */
    public List<SpedFiscalOperacaoDebCred> getDadosOperacaoCartaoDebitoCredito(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Sums are grouped by operator and payment code, so one operator can come back in two
        // rows, one for "03" and one for "04".
        List<Object[]> totais = s.createQuery("select p.credenciadoraCreditoDebito.identificador, p.tipoPagamentoNFe.codigo, sum(p.valor)"
                + " from InfPagamentoNfPropria p where p.notaFiscalPropria.empresa = :e"
                + " and p.notaFiscalPropria.dataEmissaoNota between :ini and :fim and p.tipoPagamentoNFe.codigo in ('03', '04')"
                + " group by p.credenciadoraCreditoDebito.identificador, p.tipoPagamentoNFe.codigo"
                + " order by p.credenciadoraCreditoDebito.identificador")
                .setParameter("e", request.getAttribute("empresa"))
                .setParameter("ini", request.getAttribute("dataInicial"))
                .setParameter("fim", request.getAttribute("dataFinal"))
                .list();
        Map<Long, SpedFiscalOperacaoDebCred> ret = new LinkedHashMap<>();
        for (Object[] t : totais) {
            // computeIfAbsent merges those rows into one object per operator. For example,
            // operator 7 with rows ("03", 300.0) and ("04", 120.0) ends with credit 300.0 and
            // debit 120.0.
            SpedFiscalOperacaoDebCred o = ret.computeIfAbsent((Long) t[0], id -> {
                SpedFiscalOperacaoDebCred n = new SpedFiscalOperacaoDebCred();
                // A null operator identifier is kept as its own key, and that line is left without
                // a person.
                n.setPessoaOperadoraDebCred(id != null ? s.get(Pessoa.class, id) : null);
                n.setValorTotalCredito(0.0);
                n.setValorTotalDebito(0.0);
                return n;
            });
            // The query allows only "03" and "04", so any code other than "03" is summed as debit.
            if ("03".equals(t[1])) {
                o.setValorTotalCredito(o.getValorTotalCredito() + valor((Double) t[2]));
            } else {
                o.setValorTotalDebito(o.getValorTotalDebito() + valor((Double) t[2]));
            }
        }
        return new ArrayList<>(ret.values());
    }

    /**
     * Added values per city (register 1400) of the company "empresa" from "dataInicial" to
     * "dataFinal", under the item codes of the tax options "opcoesTributarias": the transport
     * services of its CT-e not cancelled, by the city where each began, and its purchases of farm
     * products from producers (third-party invoices of natural persons), by the producer's city.
     */
    public List<SpedFiscalValorAgregado> getDadosValoresAgregados(CoreRequestContext request) {
        // The tax options must be present in the request. Each part below runs only when its item
        // code is set, and both parts add to the same list.
        OpcoesImpostos op = (OpcoesImpostos) request.getAttribute("opcoesTributarias");
        Session s = CoreBdUtil.getInstance().getSession();
        List<SpedFiscalValorAgregado> ret = new ArrayList<>();
        if (op.getConfigArqFiscaisReg1400ServicosTransporte() != null) {
            // The transport query selects an empty string in place of a document so its rows have
            // the same three columns as the producers' query; with soProdutores false, none of its
            // rows is filtered.
            valoresAgregados(ret, op.getConfigArqFiscaisReg1400ServicosTransporte(), s.createQuery("select c.cidadeInicio.identificador, '',"
                    + " v.vrPrestacao from Cte c inner join c.cteVlrImpostos v left join c.situacaoDocumento sd where c.empresa = :e"
                    + " and c.dataEmissao between :ini and :fim and (sd is null or sd.codigo not in (:canc)) and c.cidadeInicio is not null"
                    + " order by c.cidadeInicio.identificador"), request, s, false);
        }
        if (op.getConfigArqFiscaisReg1400ProdAgropecuarios() != null) {
            // The CNPJ field of the supplier's complement is selected, and valoresAgregados keeps
            // only rows whose digits number eleven.
            valoresAgregados(ret, op.getConfigArqFiscaisReg1400ProdAgropecuarios(), s.createQuery("select ci.identificador, co.cnpj, v.valorTotal"
                    + " from NotaFiscalTerceiros n inner join n.valoresNfTerceiros v inner join n.unidadeFatFornecedor.pessoa p"
                    + " inner join p.complemento co inner join p.endereco.cidade ci left join n.situacaoDocumento sd where n.empresa = :e"
                    + " and n.dataEntrada between :ini and :fim and (sd is null or sd.codigo not in (:canc)) order by ci.identificador"),
                    request, s, true);
        }
        return ret;
    }

    /**
     * The rows (city, CPF/CNPJ, value) summed by city under the item "codigoItem"; with
     * "soProdutores", only the rows of natural persons (an 11-digit CPF).
     */
    private static void valoresAgregados(List<SpedFiscalValorAgregado> ret, String codigoItem, org.hibernate.Query q, CoreRequestContext request,
            Session s, boolean soProdutores) {
        // Every query passed in must declare the four named parameters bound here: company, start,
        // end and the situation codes to exclude.
        List<Object[]> linhas = q.setParameter("e", request.getAttribute("empresa"))
                .setParameter("ini", request.getAttribute("dataInicial"))
                .setParameter("fim", request.getAttribute("dataFinal"))
                .setParameterList("canc", SITUACOES_CANCELADAS).list();
        // Values are summed per city id in the order the query returns them. For example, rows
        // (10, 200.0) and (10, 300.0) give one entry for city 10 with 500.0.
        Map<Long, Double> totais = new LinkedHashMap<>();
        for (Object[] t : linhas) {
            String doc = ArquivoSped.somenteNumeros((String) t[1]);
            // The length is checked after ArquivoSped.somenteNumeros. An 11-digit number passes; a
            // 14-digit one is skipped when soProdutores is set.
            if (!soProdutores || doc != null && doc.length() == 11) {
                totais.merge((Long) t[0], valor((Double) t[2]), Double::sum);
            }
        }
        for (Map.Entry<Long, Double> t : totais.entrySet()) {
            SpedFiscalValorAgregado v = new SpedFiscalValorAgregado();
            v.setCodigoItem(codigoItem);
            // Each city is loaded by its identifier, and one SpedFiscalValorAgregado is created
            // per city and item code.
            v.setCidade(s.get(Cidade.class, t.getKey()));
            v.setValor(t.getValue());
            ret.add(v);
        }
    }

    /**
     * Electronic payments of the period (register 1601): the payments of the own invoices of the
     * company "empresa" issued from "dataInicial" to "dataFinal" by credit card, debit card or PIX
     * (NF-e tPag 03, 04, 17), summed by the payment institution that took them. The invoice keeps
     * its intermediary only as text, so no intermediary participant is filled.
     */
    public List<SpedFiscalOperacaoPagEletronico> getDadosOperacaoPagEletronico(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Unlike the card query, payment codes are not split, so each institution yields a single
        // summed row.
        List<Object[]> totais = s.createQuery("select p.credenciadoraCreditoDebito.identificador, sum(p.valor)"
                + " from InfPagamentoNfPropria p where p.notaFiscalPropria.empresa = :e"
                + " and p.notaFiscalPropria.dataEmissaoNota between :ini and :fim and p.tipoPagamentoNFe.codigo in ('03', '04', '17')"
                + " group by p.credenciadoraCreditoDebito.identificador order by p.credenciadoraCreditoDebito.identificador")
                .setParameter("e", request.getAttribute("empresa"))
                .setParameter("ini", request.getAttribute("dataInicial"))
                .setParameter("fim", request.getAttribute("dataFinal"))
                .list();
        List<SpedFiscalOperacaoPagEletronico> ret = new ArrayList<>();
        for (Object[] t : totais) {
            SpedFiscalOperacaoPagEletronico o = new SpedFiscalOperacaoPagEletronico();
            // A row with a null institution identifier gives a line without a person.
            o.setPessoaInstituicaoPagamento(t[0] != null ? s.get(Pessoa.class, (Long) t[0]) : null);
            o.setValorTotalVendaPrestacaoServicos(valor((Double) t[1]));
            // ISS and other values are fixed at zero; only the sales and services total comes from
            // the payments.
            o.setValorTotalIss(0.0);
            o.setValorTotalOutros(0.0);
            ret.add(o);
        }
        return ret;
    }

    private static String codigoItem(SpedFiscal sped, Produto p) {
        // The auxiliary code is used only when the flag equals 1 and the product has one;
        // otherwise the product's identifier is the code. Registers 0200, C170, H010 and K200 all
        // call this, so they give a product the same code.
        if (sped.getUtilizarCodAuxProduto() != null && sped.getUtilizarCodAuxProduto() == 1 && p.getCodigoAuxiliar() != null) {
            return p.getCodigoAuxiliar();
        }
        return p.getIdentificador().toString();
    }

    private static String unidade(Produto p) {
        // A product without a unit gives null; the null is removed from the 0190 set, while 0200
        // and H010 receive it as it is.
        return p.getUnidadeMedida() != null ? p.getUnidadeMedida().getSigla() : null;
    }

    private static String quantidade(Double q) {
        // Quantities go out with three decimals and the pt-BR comma, and null as zero: null gives
        // "0,000" and 3.14159 gives "3,142".
        return String.format(Locale.forLanguageTag("pt-BR"), "%.3f", q != null ? q : 0.0);
    }
}
