/*
 * Builds the product-movement listing by running one HQL query for each enabled stock-movement
 * source, each query built from a row of FONTES and the caller's filter flags. Each result row
 * becomes a field map carrying a signed quantity and value. The maps from all sources are pooled
 * and sorted by product, grade and date. They are then either returned as they are or folded into
 * one total row per grade id. Params is built once and only read; sim decides every on/off flag.
 */
package com.touchcomp.basementorservice.service.impl.movimentoprodutos;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

/**
 * The product movements of a period (listing LISTAGEM_MOVIMENTO_PRODUTO), read from the same
 * stock movement sources that the stock balance counts.
 */
@Service
public class ServiceMovimentoProdutosImpl {

    /**
     * The listing's filters and options, in the order the screen gives them; a flag is 1 when on.
     */
    public static class Params {

        /**
         * Every query restricts g.empresa to this company.
         */
        private final Empresa empresa;
        private final Date dataInicial;
        private final Date dataFinal;
        /**
         * When 1, idProdutoInicial and idProdutoFinal give an inclusive range on the product
         * identifier and are unboxed for setLong, so they must then be set; the other range
         * filters follow the same rule.
         */
        private final Short filtrarProduto;
        private final Long idProdutoInicial;
        private final Long idProdutoFinal;
        private final Short filtrarGradeCor;
        private final Long idGradeCorInicial;
        private final Long idGradeCorFinal;
        private final String gradeCor;
        private final Short filtrarEspecie;
        private final Long idEspecieInicial;
        private final Long idEspecieFinal;
        private final Short filtrarSubEspecie;
        private final Long idSubEspecieInicial;
        private final Long idSubEspecieFinal;
        private final Short filtrarLote;
        /**
         * Matched by equality, not by range, when filtrarLote is 1.
         */
        private final Long idLote;
        private final Short filtrarCentroEstoque;
        private final Long idCentroEstoqueInicial;
        private final Long idCentroEstoqueFinal;
        private final Short filtrarCentroCusto;
        private final Long idCentroCusto;
        /**
         * With 0, only rows whose movimentacaoFisica is 0 are kept, and sources without that flag
         * are dropped. With 2, no condition is added. Any other value, such as 1, is matched
         * against movimentacaoFisica of the flagged sources only.
         */
        private final Short movimentaEstoque;
        /**
         * Always compared with ce.tipoEstProprioTerceiros and unboxed for setShort, so it must be
         * set.
         */
        private final Short tipoCentroEstoque;
        private final Short exibirMovimentos;
        private final Short exibirNomeClienteForn;
        /**
         * When off, every value field is 0.0. When on, valor is filled, and valorEntrada and
         * valorSaida also need exibirValoresEntradaSaida.
         */
        private final Short exibirValoresMonetarios;
        private final Short exibirValoresEntradaSaida;
        private final Short exibirDescricaoCentroCusto;
        private final Short requisicoes;
        private final Short implantacoes;
        private final Short nfPropria;
        private final Short nfTerceiros;
        private final Short transferencias;
        private final Short comunicados;
        private final Short pedidoComercio;
        private final Short ticketFiscal;
        private final Short ticketFiscalEntrada;
        private final Short nfce;
        private final Short pedido;

        /**
         * Stores the values in field order and checks none of them, so nulls reach the query code,
         * where a null flag counts as off.
         */
        public Params(Empresa empresa, Date dataInicial, Date dataFinal, Short filtrarProduto, Long idProdutoInicial, Long idProdutoFinal,
                Short filtrarGradeCor, Long idGradeCorInicial, Long idGradeCorFinal, String gradeCor, Short filtrarEspecie,
                Long idEspecieInicial, Long idEspecieFinal, Short filtrarSubEspecie, Long idSubEspecieInicial, Long idSubEspecieFinal,
                Short filtrarLote, Long idLote, Short filtrarCentroEstoque, Long idCentroEstoqueInicial, Long idCentroEstoqueFinal,
                Short filtrarCentroCusto, Long idCentroCusto, Short movimentaEstoque, Short tipoCentroEstoque, Short exibirMovimentos,
                Short exibirNomeClienteForn, Short exibirValoresMonetarios, Short exibirValoresEntradaSaida, Short exibirDescricaoCentroCusto,
                Short requisicoes, Short implantacoes, Short nfPropria, Short nfTerceiros, Short transferencias, Short comunicados,
                Short pedidoComercio, Short ticketFiscal, Short ticketFiscalEntrada, Short nfce, Short pedido) {
            this.empresa = empresa;
            this.dataInicial = dataInicial;
            this.dataFinal = dataFinal;
            this.filtrarProduto = filtrarProduto;
            this.idProdutoInicial = idProdutoInicial;
            this.idProdutoFinal = idProdutoFinal;
            this.filtrarGradeCor = filtrarGradeCor;
            this.idGradeCorInicial = idGradeCorInicial;
            this.idGradeCorFinal = idGradeCorFinal;
            this.gradeCor = gradeCor;
            this.filtrarEspecie = filtrarEspecie;
            this.idEspecieInicial = idEspecieInicial;
            this.idEspecieFinal = idEspecieFinal;
            this.filtrarSubEspecie = filtrarSubEspecie;
            this.idSubEspecieInicial = idSubEspecieInicial;
            this.idSubEspecieFinal = idSubEspecieFinal;
            this.filtrarLote = filtrarLote;
            this.idLote = idLote;
            this.filtrarCentroEstoque = filtrarCentroEstoque;
            this.idCentroEstoqueInicial = idCentroEstoqueInicial;
            this.idCentroEstoqueFinal = idCentroEstoqueFinal;
            this.filtrarCentroCusto = filtrarCentroCusto;
            this.idCentroCusto = idCentroCusto;
            this.movimentaEstoque = movimentaEstoque;
            this.tipoCentroEstoque = tipoCentroEstoque;
            this.exibirMovimentos = exibirMovimentos;
            this.exibirNomeClienteForn = exibirNomeClienteForn;
            this.exibirValoresMonetarios = exibirValoresMonetarios;
            this.exibirValoresEntradaSaida = exibirValoresEntradaSaida;
            this.exibirDescricaoCentroCusto = exibirDescricaoCentroCusto;
            this.requisicoes = requisicoes;
            this.implantacoes = implantacoes;
            this.nfPropria = nfPropria;
            this.nfTerceiros = nfTerceiros;
            this.transferencias = transferencias;
            this.comunicados = comunicados;
            this.pedidoComercio = pedidoComercio;
            this.ticketFiscal = ticketFiscal;
            this.ticketFiscalEntrada = ticketFiscalEntrada;
            this.nfce = nfce;
            this.pedido = pedido;
        }
    }

    /**
     * One movement source: kind, grade entity, stock centre path, date path, sign (1 in, -1 out,
     * 0 by its entradaSaida), document, person and cost centre paths, whether it has a
     * movimentacaoFisica flag, and its unit value.
     */
    private static final String[][] FONTES = {
        {"Implantação", "GradeItemImpSaldo", "g.centroEstoque", "g.dataMovimentacao", "1",
            "left join g.itemImplantaSaldo it left join it.implantacaoSaldos d", "d.identificador", "''", "''", "0", "coalesce(g.valorUnitario, 0)"},
        {"Comunicado de Produção", "GradeItemComunicadoProducao", "g.centroEstoque", "g.dataMovimentacao", "1",
            "left join g.itemComunicadoProducao it left join it.comunicadoProducao d", "d.identificador", "''", "''", "0", "coalesce(g.valorUnitario, 0)"},
        {"Requisição", "GradeItemRequisicao", "g.centroEstoque", "g.dataMovimentacao", "-1",
            "left join g.itemRequisicao it left join it.requisicao d left join it.centroCusto cc", "d.identificador", "''", "cc", "0", "0.0"},
        {"NF Terceiros", "GradeItemNotaTerceiros", "g.centroEstoque", "g.dataEntradaSaida", "1",
            "left join g.itemNotaTerceiros it left join it.notaFiscalTerceiros d left join d.unidadeFatFornecedor u"
            + " left join u.pessoa p left join it.centroCusto cc", "d.numeroNota", "p.nome", "cc", "1", "coalesce(g.valorCusto, 0)"},
        {"NF Própria", "GradeItemNotaFiscalPropria", "g.centroEstoque", "g.dataEntradaSaida", "0",
            "left join g.itemNotaFiscalPropria it left join it.notaFiscalPropria d left join d.unidadeFatCliente u left join u.pessoa p",
            "d.numeroNota", "p.nome", "''", "1", "coalesce(g.valorCusto, 0)"},
        {"Transferência", "GradeItemTransfCentroEstoque", "g.origem", "g.dataTransferencia", "-1",
            "left join g.itemTransfCentroEst it left join it.transfCentroEstoque d", "d.identificador", "''", "''", "0", "0.0"},
        {"Transferência", "GradeItemTransfCentroEstoque", "g.destino", "g.dataTransferencia", "1",
            "left join g.itemTransfCentroEst it left join it.transfCentroEstoque d", "d.identificador", "''", "''", "0", "0.0"}
    };

    /**
     * The movements of the period within the filters, one row (a map of the report's fields) per
     * movement ordered by product, grade and date; without exibirMovimentos, one row per grade
     * with its totals. Pedidos, tickets and NFC-e move no stock in this build, so they add no row.
     */
    public Collection gerarRelMovimentoProdutos(Params p) {
        // incluir is read by index against FONTES, so its entries must stay in the same order as
        // the table rows. transferencias appears twice because a transfer is read once as an exit
        // from g.origem and once as an entry into g.destino, giving two rows per transferred grade
        // item.
        boolean[] incluir = {sim(p.implantacoes), sim(p.comunicados), sim(p.requisicoes), sim(p.nfTerceiros), sim(p.nfPropria),
            sim(p.transferencias), sim(p.transferencias)};
        List<Map<String, Object>> linhas = new ArrayList<>();
        for (int i = 0; i < FONTES.length; i++) {
            if (!incluir[i]) {
                continue;
            }
            // Columns of f: 0 label, 1 entity, 2 stock centre path, 3 date path, 4 sign, 5 extra
            // joins, 6 document, 7 person name, 8 cost-centre alias, 9 flag marker, 10 unit value
            // expression.
            String[] f = FONTES[i];
            boolean temCentroCusto = !f[8].equals("''");
            // only requisitions and third-party notes carry a cost centre to filter on
            if (sim(p.filtrarCentroCusto) && !temCentroCusto) {
                continue;
            }
            // sources without a physical-movement flag always move the stock
            boolean temFlag = f[9].equals("1");
            // For example, with movimentaEstoque 0 the Implantação, Comunicado, Requisição and
            // both Transferência queries are skipped, and only NF Terceiros and NF Própria run.
            if (Objects.equals(p.movimentaEstoque, (short) 0) && !temFlag) {
                continue;
            }
            // The select list has a fixed layout of 13 columns, read by index below: 0 date, 1–2
            // product id and name, 3 grade id, 4 colour name, 5 lot, 6 stock-centre description, 7
            // document, 8 person, 9 cost-centre name, 10 quantity, 11 unit value, 12 entradaSaida
            // or 0. Each optional condition adds a named parameter that must get a matching set
            // call below. Rows with no stock centre do not satisfy the ce.tipoEstProprioTerceiros
            // condition.
            String hql = "select " + f[3] + ", pr.identificador, pr.nome, gc.identificador, cor.nome, l.loteFabricacao, ce.descricao, "
                    + f[6] + ", " + f[7] + ", " + (temCentroCusto ? f[8] + ".nome" : "''") + ", g.quantidade, "
                    + f[10] + ", " + (f[4].equals("0") ? "g.entradaSaida" : "0")
                    + " from " + f[1] + " g inner join g.gradeCor gc inner join gc.produtoGrade pg inner join pg.produto pr"
                    + " left join gc.cor cor left join g.loteFabricacao l left join " + f[2] + " ce " + f[5]
                    + " where g.empresa = :empresa and " + f[3] + " between :dataInicial and :dataFinal"
                    + " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque"
                    + (temFlag && !Objects.equals(p.movimentaEstoque, (short) 2) ? " and g.movimentacaoFisica = :movimenta" : "")
                    + (sim(p.filtrarProduto) ? " and pr.identificador between :prIni and :prFim" : "")
                    + (sim(p.filtrarGradeCor) ? " and gc.identificador between :gcIni and :gcFim" : "")
                    + (sim(p.filtrarEspecie) ? " and pr.especie.identificador between :esIni and :esFim" : "")
                    + (sim(p.filtrarSubEspecie) ? " and pr.subEspecie.identificador between :seIni and :seFim" : "")
                    + (sim(p.filtrarLote) ? " and l.identificador = :lote" : "")
                    + (sim(p.filtrarCentroEstoque) ? " and ce.identificador between :ceIni and :ceFim" : "")
                    + (sim(p.filtrarCentroCusto) ? " and " + f[8] + ".identificador = :centroCusto" : "");
            // Each source runs its own query on the current CoreBdUtil session.
            Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
            q.setParameter("empresa", p.empresa);
            q.setDate("dataInicial", p.dataInicial);
            q.setDate("dataFinal", p.dataFinal);
            q.setShort("tipoCentroEstoque", p.tipoCentroEstoque);
            // Must mirror the condition that put :movimenta into the query text; a named parameter
            // left unbound, or bound but absent from the HQL, makes Hibernate fail.
            if (temFlag && !Objects.equals(p.movimentaEstoque, (short) 2)) {
                q.setShort("movimenta", p.movimentaEstoque);
            }
            if (sim(p.filtrarProduto)) {
                q.setLong("prIni", p.idProdutoInicial);
                q.setLong("prFim", p.idProdutoFinal);
            }
            if (sim(p.filtrarGradeCor)) {
                q.setLong("gcIni", p.idGradeCorInicial);
                q.setLong("gcFim", p.idGradeCorFinal);
            }
            if (sim(p.filtrarEspecie)) {
                q.setLong("esIni", p.idEspecieInicial);
                q.setLong("esFim", p.idEspecieFinal);
            }
            if (sim(p.filtrarSubEspecie)) {
                q.setLong("seIni", p.idSubEspecieInicial);
                q.setLong("seFim", p.idSubEspecieFinal);
            }
            if (sim(p.filtrarLote)) {
                q.setLong("lote", p.idLote);
            }
            if (sim(p.filtrarCentroEstoque)) {
                q.setLong("ceIni", p.idCentroEstoqueInicial);
                q.setLong("ceFim", p.idCentroEstoqueFinal);
            }
            if (sim(p.filtrarCentroCusto)) {
                q.setLong("centroCusto", p.idCentroCusto);
            }
            for (Object o : q.list()) {
                Object[] r = (Object[]) o;
                // The sign comes from the table: 1 for entries and -1 for Requisição and the
                // origin side of Transferência. For NF Própria (0), a null or any entradaSaida
                // other than 1 gives +1.
                int sinal = Integer.parseInt(f[4]);
                if (sinal == 0) {
                    // an own note's entradaSaida 1 is an exit
                    sinal = r[12] != null && ((Number) r[12]).intValue() == 1 ? -1 : 1;
                }
                // A null quantity or unit value counts as 0, so the row still appears. Example:
                // quantity 4 at valorCusto 2.5 on NF Terceiros gives valor 10.0; the same figures
                // on an NF Própria exit give quantidade -4.0 and valor -10.0.
                double qtd = r[10] == null ? 0.0 : ((Number) r[10]).doubleValue();
                double valor = qtd * (r[11] == null ? 0.0 : ((Number) r[11]).doubleValue());
                Map<String, Object> m = new HashMap<>();
                m.put("dataMovimento", r[0]);
                m.put("tipoMovimento", f[0]);
                m.put("idProduto", r[1]);
                m.put("produto", r[2]);
                m.put("idGradeCor", r[3]);
                m.put("gradeCor", r[4]);
                m.put("lote", r[5]);
                m.put("centroEstoque", r[6]);
                // Turned into text so that every source's document value has the same form.
                m.put("documento", r[7] == null ? null : r[7].toString());
                // The name and cost-centre columns are always queried and only blanked here;
                // sources whose FONTES entry for them is '' return an empty string.
                m.put("clienteFornecedor", sim(p.exibirNomeClienteForn) ? r[8] : null);
                m.put("centroCusto", sim(p.exibirDescricaoCentroCusto) ? r[9] : null);
                // The entry and exit columns hold the quantity without sign, while quantidade
                // carries the sign so that grade totals net out.
                m.put("quantidadeEntrada", sinal > 0 ? qtd : 0.0);
                m.put("quantidadeSaida", sinal < 0 ? qtd : 0.0);
                m.put("quantidade", sinal * qtd);
                boolean valores = sim(p.exibirValoresMonetarios);
                // The entry and exit values need both value flags, while valor needs only
                // exibirValoresMonetarios.
                m.put("valorEntrada", valores && sim(p.exibirValoresEntradaSaida) && sinal > 0 ? valor : 0.0);
                m.put("valorSaida", valores && sim(p.exibirValoresEntradaSaida) && sinal < 0 ? valor : 0.0);
                m.put("valor", valores ? sinal * valor : 0.0);
                linhas.add(m);
            }
        }
        // The order is product id, then grade id, then date with nulls first. Grade totals below
        // take their order from this sort.
        linhas.sort(Comparator.comparing((Map<String, Object> m) -> (Long) m.get("idProduto"))
                .thenComparing(m -> (Long) m.get("idGradeCor"))
                .thenComparing(m -> (Date) m.get("dataMovimento"), Comparator.nullsFirst(Comparator.naturalOrder())));
        if (sim(p.exibirMovimentos)) {
            return linhas;
        }
        // LinkedHashMap keeps the grades in the order of their first sorted row.
        Map<Long, Map<String, Object>> totais = new LinkedHashMap<>();
        for (Map<String, Object> m : linhas) {
            Map<String, Object> t = totais.get((Long) m.get("idGradeCor"));
            if (t == null) {
                // A grade's first row is copied to start its total. The copy keeps the product and
                // grade fields and the amounts, and the fields that describe a single movement are
                // cleared.
                t = new HashMap<>(m);
                t.put("dataMovimento", null);
                t.put("tipoMovimento", null);
                t.put("documento", null);
                t.put("clienteFornecedor", null);
                t.put("centroCusto", null);
                t.put("lote", null);
                t.put("centroEstoque", null);
                totais.put((Long) m.get("idGradeCor"), t);
                continue;
            }
            // Later rows of the grade add their six amounts. Example: an entry of 5 and an exit of
            // 2 give quantidadeEntrada 5.0, quantidadeSaida 2.0 and quantidade 3.0.
            for (String k : new String[]{"quantidadeEntrada", "quantidadeSaida", "quantidade", "valorEntrada", "valorSaida", "valor"}) {
                t.put(k, (Double) t.get(k) + (Double) m.get(k));
            }
        }
        return new ArrayList<>(totais.values());
    }

    /**
     * Only a non-null 1 counts as on; null, 0, 2 and any other value are off.
     */
    private static boolean sim(Short flag) {
        return flag != null && flag == 1;
    }
}
