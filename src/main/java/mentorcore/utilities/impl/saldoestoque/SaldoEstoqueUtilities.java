/*
 * Computes stock balances by running one aggregate HQL query per movement source and signing each
 * row's quantity. Each quantity is summed into a map keyed by product, grade, lot and stock
 * centre, while a parallel map gathers the quantity and value of entries for the average cost.
 * findSaldos does all the querying and builds the SaldoEstoqueGeral objects. The other public
 * methods call it, directly or through one another, and fold its result into one balance, one
 * basic total, or one total per stock centre. Every query reads through the session from
 * CoreBdUtil, and a runtime failure comes out as an ExceptionService.
 */
package mentorcore.utilities.impl.saldoestoque;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Stock balances computed from the stock movements up to a date: balance entries, production
 * reports and third-party notes with physical movement come in; requisitions and the counter-sale
 * items that move stock go out; own notes come in or go out by their entradaSaida (1 is an exit);
 * transfers go out of their origin and into their destination. The value is the quantity at the
 * average cost of the entries.
 */
public class SaldoEstoqueUtilities {

    /**
     * One movement source: its grade entity, the path of its stock centre, date, quantity and
     * value, and whether it comes in (1), goes out (-1) or says so in its entradaSaida (0).
     */
    private static final String[][] FONTES = {
        {"GradeItemImpSaldo", "g.centroEstoque", "g.dataMovimentacao", "g.quantidade", "g.quantidade * coalesce(g.valorUnitario, 0)", "1", ""},
        {"GradeItemComunicadoProducao", "g.centroEstoque", "g.dataMovimentacao", "g.quantidade", "g.quantidade * coalesce(g.valorUnitario, 0)", "1", ""},
        {"GradeItemRequisicao", "g.centroEstoque", "g.dataMovimentacao", "g.quantidade", "0.0", "-1", ""},
        {"ItemPedidoComercio", "g.centroEstoque", "g.dataMovimentacao", "g.quantidadeTotal", "0.0", "-1", " and g.movimentarEstoque = 1"},
        {"GradeItemNotaTerceiros", "g.centroEstoque", "g.dataEntradaSaida", "g.quantidade * coalesce(g.fatorConversao, 1)",
            "g.quantidade * coalesce(g.valorCusto, 0)", "1", " and g.movimentacaoFisica = 1"},
        {"GradeItemNotaFiscalPropria", "g.centroEstoque", "g.dataEntradaSaida", "g.quantidade",
            "g.quantidade * coalesce(g.valorCusto, 0)", "0", " and g.movimentacaoFisica = 1"},
        {"GradeItemTransfCentroEstoque", "g.origem", "g.dataTransferencia", "g.quantidade", "0.0", "-1", ""},
        {"GradeItemTransfCentroEstoque", "g.destino", "g.dataTransferencia", "g.quantidade", "0.0", "1", ""}
    };

    /**
     * The balances of the grades, lots, stock centres and companies within the given ranges (a
     * null bound leaves that side open, a null lot any lot) up to the date, grouped as tipoSaldo
     * says and kept as tipoQtd says. disponibilidade 1 counts only available stock centres;
     * tipoPropTerc, when given, only own (0) or third parties' (1) centres.
     */
    public static List<SaldoEstoqueGeral> findSaldos(Long idProdutoInicial, Long idProdutoFinal, Long idGradeInicial, Long idGradeFinal,
            Date data, Long idLoteFabricacao, Long idCentroInicial, Long idCentroFinal, Long idEmpresaInicial, Long idEmpresaFinal,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, Short disponibilidade, Short tipoPropTerc) throws ExceptionService {
        // Only RuntimeExceptions are caught here, whether from the session, the queries or the row
        // casts, and they are rewrapped with the message prefixed.
        try {
            Session s = CoreBdUtil.getInstance().getSession();
            // Both maps keep insertion order, so balances come out in the order their keys first
            // appear across the sources. saldos uses slot 0 for the signed quantity; custos uses
            // slot 1 for the entry quantity and slot 2 for the entry value.
            Map<List<Long>, double[]> saldos = new LinkedHashMap<>();
            Map<List<Long>, double[]> custos = new LinkedHashMap<>();
            for (String[] fonte : FONTES) {
                // Each row selects the four ids, entradaSaida for own notes (0 otherwise), the
                // summed quantity and value, and, for own notes, the converted quantity. Own notes
                // also group by entradaSaida so their entries and exits come back as separate
                // rows. Each optional filter is appended only when its argument is set.
                String hql = "select pr.identificador, gc.identificador, l.identificador, ce.identificador,"
                        + (fonte[5].equals("0") ? " g.entradaSaida," : " 0,")
                        + " sum(" + fonte[3] + "), sum(" + fonte[4] + ")"
                        // an own note's entry of kind 2 counts in the stock unit (times its factor)
                        + (fonte[5].equals("0") ? ", sum(g.quantidade * coalesce(g.fatorConversao, 1))" : "")
                        + " from " + fonte[0] + " g inner join g.gradeCor gc inner join gc.produtoGrade pg inner join pg.produto pr"
                        + " left join g.loteFabricacao l left join " + fonte[1] + " ce left join g.empresa e"
                        + " where " + fonte[2] + " <= :data" + fonte[6]
                        + (idProdutoInicial != null ? " and pr.identificador >= :prIni" : "")
                        + (idProdutoFinal != null ? " and pr.identificador <= :prFim" : "")
                        + (idGradeInicial != null ? " and gc.identificador >= :gcIni" : "")
                        + (idGradeFinal != null ? " and gc.identificador <= :gcFim" : "")
                        + (idLoteFabricacao != null ? " and l.identificador = :lote" : "")
                        + (idEmpresaInicial != null ? " and e.identificador >= :emIni" : "")
                        + (idEmpresaFinal != null ? " and e.identificador <= :emFim" : "")
                        + (disponibilidade != null && disponibilidade == 1 ? " and ce.tipoCentroEstoque = 1" : "")
                        + (tipoPropTerc != null && (tipoPropTerc == 0 || tipoPropTerc == 1) ? " and ce.tipoEstProprioTerceiros = :propTerc" : "")
                        + " group by pr.identificador, gc.identificador, l.identificador, ce.identificador"
                        + (fonte[5].equals("0") ? ", g.entradaSaida" : "");
                Query q = s.createQuery(hql);
                q.setDate("data", data);
                // Each parameter is bound under the same null test that added its clause, so the
                // named parameters match the query text.
                setParam(q, "prIni", idProdutoInicial);
                setParam(q, "prFim", idProdutoFinal);
                setParam(q, "gcIni", idGradeInicial);
                setParam(q, "gcFim", idGradeFinal);
                setParam(q, "lote", idLoteFabricacao);
                setParam(q, "emIni", idEmpresaInicial);
                setParam(q, "emFim", idEmpresaFinal);
                // Only 0 or 1 adds and binds this clause; any other value leaves the centre's
                // ownership unfiltered.
                if (tipoPropTerc != null && (tipoPropTerc == 0 || tipoPropTerc == 1)) {
                    q.setShort("propTerc", tipoPropTerc);
                }
                for (Object o : q.list()) {
                    Object[] r = (Object[]) o;
                    // Fixed sources carry their own sign. For own notes (sign 0), entradaSaida 1
                    // makes the sign -1, and any other value, null included, makes it +1.
                    int sinal = Integer.parseInt(fonte[5]);
                    double qtd = toDouble(r[5]);
                    if (sinal == 0) {
                        sinal = Objects.equals(toLong(r[4]), 1L) ? -1 : 1;
                        // For entradaSaida 2 the quantity becomes r[7], so 3 units with a factor
                        // of 12 add 36 instead of 3.
                        if (Objects.equals(toLong(r[4]), 2L)) {
                            qtd = toDouble(r[7]);
                        }
                    }
                    List<Long> chave = chave(tipoSaldo, (Long) r[0], (Long) r[1], (Long) r[2], (Long) r[3]);
                    if (sinal > 0 && !fonte[0].equals("GradeItemTransfCentroEstoque")) {
                        // the average cost is that of the entries in every stock centre; a transfer only moves stock
                        List<Long> chaveCusto = new ArrayList<>(chave);
                        // Nulling the centre slot gives one cost entry per product, grade and lot,
                        // shared by all of its centres.
                        chaveCusto.set(3, null);
                        // Costs are gathered before the centre-range test below, so entries
                        // outside the range still shape the average. For example, entries of 10
                        // for 50 and 30 for 90 give 140 / 40 = 3.5.
                        double[] c = custos.computeIfAbsent(chaveCusto, k -> new double[3]);
                        c[1] += qtd;
                        c[2] += toDouble(r[6]);
                    }
                    Long ce = (Long) r[3];
                    // The centre range is tested here, not in HQL, so the cost step above still
                    // sees every centre. Once either bound is set, rows with no centre are
                    // dropped.
                    if ((idCentroInicial != null && (ce == null || ce < idCentroInicial)) || (idCentroFinal != null && (ce == null || ce > idCentroFinal))) {
                        continue;
                    }
                    double[] v = saldos.computeIfAbsent(chave, k -> new double[3]);
                    // Exits subtract, so 10 in and 4 out leave 6; a key's balance can go negative.
                    v[0] += sinal * qtd;
                }
            }
            List<SaldoEstoqueGeral> ret = new ArrayList<>();
            for (Map.Entry<List<Long>, double[]> e : saldos.entrySet()) {
                double[] v = e.getValue();
                // tipoQtd is tested on each key's net balance, not on the individual movements.
                if (!aceita(tipoQtd, v[0])) {
                    continue;
                }
                List<Long> k = e.getKey();
                SaldoEstoqueGeral saldo = new SaldoEstoqueGeral();
                // Each id in the key is loaded back into its entity with session.get; a slot
                // nulled by the grouping stays null.
                saldo.setProduto(k.get(0) == null ? null : s.get(Produto.class, k.get(0)));
                saldo.setGradeCor(k.get(1) == null ? null : s.get(GradeCor.class, k.get(1)));
                saldo.setLoteFabricacao(k.get(2) == null ? null : s.get(LoteFabricacao.class, k.get(2)));
                saldo.setCentroEstoque(k.get(3) == null ? null : s.get(CentroEstoque.class, k.get(3)));
                saldo.setQuantidade(v[0]);
                List<Long> chaveCusto = new ArrayList<>(k);
                chaveCusto.set(3, null);
                // A key with no entries finds no cost, so its average and value are 0.0.
                double[] c = custos.getOrDefault(chaveCusto, new double[3]);
                saldo.setValorMedio(c[1] > 0 ? c[2] / c[1] : 0.0);
                // For example, a quantity of 20 at an average of 3.5 has a value of 70.0.
                saldo.setValor(v[0] * saldo.getValorMedio());
                ret.add(saldo);
            }
            return ret;
        } catch (RuntimeException ex) {
            throw new ExceptionService("Erro ao calcular o saldo de estoque: " + ex.getMessage(), ex);
        }
    }

    public static SaldoEstoqueGeral findSaldoGradeCentroEstoqueLote(Produto produto, GradeCor gradeCor, Date data, LoteFabricacao lote,
            CentroEstoque centroEstoque, Empresa empresa, EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd,
            EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, short disponibilidade, Short tipoPropTerc, Object pessoa) throws ExceptionService {
        Long idCentro = id(centroEstoque);
        // Passing each id as both bounds narrows that range to one value; a null argument gives a
        // null id and leaves that dimension open. unico then turns the rows into one balance.
        List<SaldoEstoqueGeral> saldos = findSaldos(id(produto), id(produto), id(gradeCor), id(gradeCor), data, id(lote),
                idCentro, idCentro, id(empresa), id(empresa), tipoSaldo, tipoQtd, disponibilidade, tipoPropTerc);
        return unico(saldos, tipoQtd, produto, gradeCor, lote, centroEstoque);
    }

    public static List<SaldoEstoqueGeral> findSaldoGradeCentroEstoqueLoteLista(Produto produtoInicial, Produto produtoFinal,
            GradeCor gradeInicial, GradeCor gradeFinal, Date data, LoteFabricacao lote, CentroEstoque centroInicial, CentroEstoque centroFinal,
            Empresa empresaInicial, Empresa empresaFinal, EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd,
            EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, Short disponibilidade, Short tipoPropTerc, Object pessoa) throws ExceptionService {
        // Entity bounds become id bounds, with null meaning open, and the list is returned just as
        // findSaldos builds it.
        return findSaldos(id(produtoInicial), id(produtoFinal), id(gradeInicial), id(gradeFinal), data, id(lote),
                id(centroInicial), id(centroFinal), id(empresaInicial), id(empresaFinal), tipoSaldo, tipoQtd, disponibilidade, tipoPropTerc);
    }

    public static SaldoEstoqueGeralBasico findSaldoGradeCorBasico(Produto produto, GradeCor gradeCor, Date data, Empresa empresa,
            EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento,
            short disponibilidade, short tipoPropTerc, Object pessoa) throws ExceptionService {
        // The query is grouped by product and asks for every quantity, so tipoQtd is tested only
        // on the summed total inside basico. Lot and centre are left open.
        return basico(findSaldos(id(produto), id(produto), id(gradeCor), id(gradeCor), data, null, null, null, id(empresa), id(empresa),
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, disponibilidade, tipoPropTerc),
                tipoQtd, id(empresa), null);
    }

    public static SaldoEstoqueGeralBasico findSaldoGradeCorCentroEstoqueBasico(Produto produto, GradeCor gradeCor, Date data,
            CentroEstoque centroEstoque, Empresa empresa, EnumConstantsSaldoTIPOSALDO tipoSaldo, EnumConstantsSaldoQTD tipoQtd,
            EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, short disponibilidade, Short tipoPropTerc, Object pessoa) throws ExceptionService {
        Long idCentro = id(centroEstoque);
        // Works like the product-and-grade total, but both centre bounds are set to the one
        // centre, whose id is also stored on the result.
        return basico(findSaldos(id(produto), id(produto), id(gradeCor), id(gradeCor), data, null, idCentro, idCentro, id(empresa), id(empresa),
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, disponibilidade, tipoPropTerc),
                tipoQtd, id(empresa), idCentro);
    }

    public static SaldoEstoqueGeralBasico findSaldoProdutoBasico(Produto produto, Date data, Empresa empresa, EnumConstantsSaldoTIPOSALDO tipoSaldo,
            EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, short disponibilidade, Short tipoPropTerc,
            Object pessoa) throws ExceptionService {
        // Grade bounds are left open, so every grade of the product counts; a null product means
        // every product.
        return basico(findSaldos(id(produto), id(produto), null, null, data, null, null, null, id(empresa), id(empresa),
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, disponibilidade, tipoPropTerc),
                tipoQtd, id(empresa), null);
    }

    /**
     * The balance of each stock centre of the grades and companies within the ranges.
     */
    public static List<SaldoEstoqueGeralBasico> findSaldoGradeCorListaBasico(Long idProdutoInicial, Long idProdutoFinal, Long idGradeInicial,
            Long idGradeFinal, Date data, Long idEmpresaInicial, Long idEmpresaFinal, EnumConstantsSaldoTIPOSALDO tipoSaldo,
            EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, short disponibilidade, Short tipoPropTerc,
            Object pessoa) throws ExceptionService {
        // Keyed by centre id, which can include a null key for balances with no centre, as
        // LinkedHashMap allows.
        Map<Long, SaldoEstoqueGeralBasico> porCentro = new LinkedHashMap<>();
        for (SaldoEstoqueGeral s : findSaldos(idProdutoInicial, idProdutoFinal, idGradeInicial, idGradeFinal, data, null, null, null,
                idEmpresaInicial, idEmpresaFinal, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                disponibilidade, tipoPropTerc)) {
            Long idCentro = id(s.getCentroEstoque());
            SaldoEstoqueGeralBasico b = porCentro.computeIfAbsent(idCentro, k -> new SaldoEstoqueGeralBasico());
            b.setIdCentroEstoque(idCentro);
            // The company comes from the centre when the centre has one; otherwise
            // idEmpresaInicial is used.
            b.setIdEmpresa(s.getCentroEstoque() != null && s.getCentroEstoque().getEmpresa() != null
                    ? s.getCentroEstoque().getEmpresa().getIdentificador() : idEmpresaInicial);
            somar(b, s);
        }
        List<SaldoEstoqueGeralBasico> ret = new ArrayList<>();
        for (SaldoEstoqueGeralBasico b : porCentro.values()) {
            // The quantity filter is tested on each centre's total after summing; for example, +5
            // and -3 in one centre pass TIPO_SALDO_QTQ_MAIOR_0 as 2.
            if (aceita(tipoQtd, b.getQuantidade())) {
                ret.add(b);
            }
        }
        return ret;
    }

    /**
     * The average cost of the product's entries up to the date.
     */
    public static Double findPrecoMedioPorProduto(Date data, Produto produto, Empresa empresa, EnumConstantsSaldoTIPOSALDO tipoSaldo,
            EnumConstantsSaldoQTD tipoQtd, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, short disponibilidade, Short tipoPropTerc,
            Object pessoa) throws ExceptionService {
        // Because TIPO_SALDO_QTQ_TUDO makes basico accept every total, its result is not null here
        // and getValorMedio can be read.
        return findSaldoProdutoBasico(produto, data, empresa, tipoSaldo, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                tipoCarregamento, disponibilidade, tipoPropTerc, pessoa).getValorMedio();
    }

    /**
     * A null tipoSaldo behaves like grade grouping. For example, product 7, grade 12, lot 3 and
     * centre 2 give [7, 12, null, null] under TIPO_SALDO_GRADE. Under TIPO_SALDO_LOTE_FABRICACAO
     * or TIPO_SALDO_CENTRO_ESTOQUE they give [7, 12, 3, 2], so those two group alike.
     */
    private static List<Long> chave(EnumConstantsSaldoTIPOSALDO tipoSaldo, Long idProduto, Long idGrade, Long idLote, Long idCentro) {
        List<Long> k = new ArrayList<>(4);
        k.add(idProduto);
        boolean grade = tipoSaldo != EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO;
        boolean lote = tipoSaldo == EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO || tipoSaldo == EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE;
        k.add(grade ? idGrade : null);
        k.add(lote ? idLote : null);
        // a lot's balance is held in a stock centre
        k.add(lote ? idCentro : null);
        return k;
    }

    /**
     * A null filter or TIPO_SALDO_QTQ_TUDO accepts any quantity. The other cases compare the
     * double exactly against zero.
     */
    private static boolean aceita(EnumConstantsSaldoQTD tipoQtd, double quantidade) {
        if (tipoQtd == null) {
            return true;
        }
        switch (tipoQtd) {
            case TIPO_SALDO_QTQ_MAIOR_0:
                return quantidade > 0;
            case TIPO_SALDO_QTQ_IGUAL_0:
                return quantidade == 0;
            case TIPO_SALDO_QTD_MENOR_0:
                return quantidade < 0;
            default:
                return true;
        }
    }

    /**
     * The one balance asked for; with no movement, a zero balance of it when every quantity is
     * wanted, else null.
     */
    private static SaldoEstoqueGeral unico(List<SaldoEstoqueGeral> saldos, EnumConstantsSaldoQTD tipoQtd, Produto produto, GradeCor gradeCor,
            LoteFabricacao lote, CentroEstoque centroEstoque) {
        if (saldos.size() == 1) {
            return saldos.get(0);
        }
        // Several rows, such as one per lot when the lot was left open, are summed into the first
        // row of the list itself. Its average becomes value over quantity, and the first row's own
        // average is kept when the total is zero.
        if (saldos.size() > 1) {
            SaldoEstoqueGeral ret = saldos.get(0);
            for (int i = 1; i < saldos.size(); i++) {
                ret.setQuantidade(ret.getQuantidade() + saldos.get(i).getQuantidade());
                ret.setValor(ret.getValor() + saldos.get(i).getValor());
            }
            ret.setValorMedio(ret.getQuantidade() != 0 ? ret.getValor() / ret.getQuantidade() : ret.getValorMedio());
            return ret;
        }
        // With no rows, TIPO_SALDO_QTQ_IGUAL_0 also gets a zero balance, because aceita accepts 0.
        // Only TIPO_SALDO_QTQ_MAIOR_0 and TIPO_SALDO_QTD_MENOR_0 give null.
        if (tipoQtd != null && tipoQtd != EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO && !aceita(tipoQtd, 0)) {
            return null;
        }
        SaldoEstoqueGeral ret = new SaldoEstoqueGeral();
        ret.setProduto(produto);
        ret.setGradeCor(gradeCor);
        ret.setLoteFabricacao(lote);
        ret.setCentroEstoque(centroEstoque);
        ret.setQuantidade(0.0);
        ret.setValor(0.0);
        ret.setValorMedio(0.0);
        return ret;
    }

    /**
     * The company and centre ids are copied onto the result as passed in, not read from the rows.
     * The result is null when the summed quantity fails tipoQtd.
     */
    private static SaldoEstoqueGeralBasico basico(List<SaldoEstoqueGeral> saldos, EnumConstantsSaldoQTD tipoQtd, Long idEmpresa, Long idCentro) {
        SaldoEstoqueGeralBasico b = new SaldoEstoqueGeralBasico();
        b.setIdEmpresa(idEmpresa);
        b.setIdCentroEstoque(idCentro);
        for (SaldoEstoqueGeral s : saldos) {
            somar(b, s);
        }
        return aceita(tipoQtd, b.getQuantidade()) ? b : null;
    }

    private static void somar(SaldoEstoqueGeralBasico b, SaldoEstoqueGeral s) {
        b.setQuantidade(b.getQuantidade() + s.getQuantidade());
        b.setValor(b.getValor() + s.getValor());
        // This keeps a running weighted average. For example, 10 at 3.0 (value 30) plus 5 at 4.0
        // (value 20) gives 50 / 15 ≈ 3.33. When the running quantity is zero, the row's own
        // average is kept.
        b.setValorMedio(b.getQuantidade() != 0 ? b.getValor() / b.getQuantidade() : s.getValorMedio());
    }

    private static void setParam(Query q, String nome, Long valor) {
        if (valor != null) {
            q.setLong(nome, valor);
        }
    }

    /**
     * Any other type, or null, gives null, which findSaldos reads as an open bound.
     */
    private static Long id(Object vo) {
        if (vo instanceof Produto) {
            return ((Produto) vo).getIdentificador();
        } else if (vo instanceof GradeCor) {
            return ((GradeCor) vo).getIdentificador();
        } else if (vo instanceof LoteFabricacao) {
            return ((LoteFabricacao) vo).getIdentificador();
        } else if (vo instanceof CentroEstoque) {
            return ((CentroEstoque) vo).getIdentificador();
        } else if (vo instanceof Empresa) {
            return ((Empresa) vo).getIdentificador();
        }
        return null;
    }

    private static Long toLong(Object o) {
        // A null stays null, so a null entradaSaida matches neither 1 nor 2.
        return o == null ? null : ((Number) o).longValue();
    }

    private static double toDouble(Object o) {
        // A null sum counts as 0.0, so it adds nothing to the totals.
        return o == null ? 0.0 : ((Number) o).doubleValue();
    }
}
