/*
 * processarAcuracidade compares each item's counted quantity with its previous one and collects
 * the shortfalls and surpluses separately. It then hands each set to the generator chosen by the
 * accuracy's type: gerarRequisicao, gerarImplantacaoSaldos or gerarNotas. Each generator saves
 * what it builds through a DAO or a service taken from the Spring Context, and the saved result is
 * stored back on the accuracy object; nothing here saves the accuracy itself. gerarNotas builds
 * its items with novoItem and passes them, as a return-style document, to the own-note generation
 * utility.
 */
package mentorcore.utilities.impl.acuracidadeestoque;

import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesImpostosEmp;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODocumentoItemBase;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODocumentoItemGradeBase;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.service.impl.implantacaosaldos.ServiceImplantacaoSaldosImpl;
import com.touchcomp.basementorservice.service.impl.itemrequisicao.SCompItemRequisicaoImpl;
import com.touchcomp.basementorservice.service.impl.notafiscalpropria.ServiceNotaFiscalPropriaImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Effects a stock accuracy: what was counted short leaves the stock centre (tipoBaixaEstoque 0:
 * own loss notes, 1: a requisition) and what was counted over comes in (tipoEntradaEstoque 0: own
 * entry notes, 1: a balance entry); 2 does neither. Requisition and balance entry take the date of
 * the accuracy, so the stock of that moment is what they correct.
 */
public class UtilityAcuracidadeEstoque {

    /**
     * Losses are handled before surpluses, so an exception in the loss step stops before any entry
     * is made. A type other than 0 or 1 creates nothing for that side.
     */
    public void processarAcuracidade(ApuracidadeEstoque ap, OpcoesFaturamento opcoesFaturamento, OpcoesFinanceiras opcoesFinanceiras,
            EmpresaContabilidade empresaContabil, EmpresaFinanceiro empresaFinanceiro, OpcoesContabeis opcoesContabeis,
            OpcoesImpostosEmp opcoesImpostosEmp) throws ExceptionService {
        // LinkedHashMap keeps the accuracy's item order, so requisition items and the split of
        // items into notes follow that order.
        Map<ItemApuracidadeEstoque, Double> perdas = new LinkedHashMap<>();
        Map<ItemApuracidadeEstoque, Double> sobras = new LinkedHashMap<>();
        for (ItemApuracidadeEstoque item : ap.getItensApuracidadeEstoque()) {
            // A null quantity counts as 0. An item with a previous quantity of 10 and a count of 7
            // is a loss of 3; one going from 4 to 6 is a surplus of 2. Items with no difference
            // are left out, and both maps hold positive quantities.
            double diferenca = valor(item.getQuantidadeFinal()) - valor(item.getQuantidadeInicial());
            if (diferenca < 0) {
                perdas.put(item, -diferenca);
            } else if (diferenca > 0) {
                sobras.put(item, diferenca);
            }
        }
        if (!perdas.isEmpty()) {
            if (ToolMethods.isEquals(ap.getTipoBaixaEstoque(), (short) 1)) {
                ap.setRequisicao(gerarRequisicao(ap, perdas));
            } else if (ToolMethods.isEquals(ap.getTipoBaixaEstoque(), (short) 0)) {
                ap.setNotasPerda(gerarNotas(ap, perdas, ap.getNaturezaOperacaoSaida(), true, opcoesFaturamento, opcoesFinanceiras,
                        empresaContabil, empresaFinanceiro, opcoesContabeis, opcoesImpostosEmp));
            }
        }
        if (!sobras.isEmpty()) {
            if (ToolMethods.isEquals(ap.getTipoEntradaEstoque(), (short) 1)) {
                ap.setImplantacaoSaldo(gerarImplantacaoSaldos(ap, sobras));
            } else if (ToolMethods.isEquals(ap.getTipoEntradaEstoque(), (short) 0)) {
                ap.setNotasEntrada(gerarNotas(ap, sobras, ap.getNaturezaOperacaoEntrada(), false, opcoesFaturamento, opcoesFinanceiras,
                        empresaContabil, empresaFinanceiro, opcoesContabeis, opcoesImpostosEmp));
            }
        }
    }

    /**
     * Each loss becomes one requisition item built by the component for the accuracy's date, cost
     * centre, company and stock centre. The requisition is dated at the accuracy, and a database
     * error is rethrown as ExceptionService.
     */
    private Requisicao gerarRequisicao(ApuracidadeEstoque ap, Map<ItemApuracidadeEstoque, Double> perdas) throws ExceptionService {
        SCompItemRequisicaoImpl comp = Context.get(SCompItemRequisicaoImpl.class);
        Requisicao req = new Requisicao();
        req.setDataCadastro(new Date());
        req.setDataRequisicao(ap.getDataApuracidadeEstoque());
        req.setEmpresa(ap.getEmpresa());
        req.setApuracidadeEstoque(ap);
        req.setItensRequisicao(new ArrayList<>());
        for (Map.Entry<ItemApuracidadeEstoque, Double> e : perdas.entrySet()) {
            ItemApuracidadeEstoque i = e.getKey();
            ItemRequisicao item = comp.getItemRequisicao(ap.getDataApuracidadeEstoque(), i.getGradeCor(), i.getNaturezaRequisicao(),
                    ap.getCentroCusto(), ap.getEmpresa(), ap.getCentroEstoque());
            item.setRequisicao(req);
            item.setQuantidadeTotal(e.getValue());
            // Only the first grade is used, so this relies on getItemRequisicao returning an item
            // with at least one grade; otherwise get(0) throws. The loss is set both as the item
            // total and on this grade.
            GradeItemRequisicao g = item.getGradeItemRequisicao().get(0);
            g.setQuantidade(e.getValue());
            if (i.getLoteFabricacao() != null) {
                g.setLoteFabricacao(i.getLoteFabricacao());
            }
            req.getItensRequisicao().add(item);
        }
        try {
            return (Requisicao) new CoreBaseDAO(Requisicao.class).saveOrUpdate(req);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Each surplus becomes one balance item with a single grade. Its unit value is the counted
     * average cost, with null taken as 0, and that price is passed twice to criarGradeItem. The
     * observation names the accuracy's identifier so the entry can be traced back to it.
     */
    private ImplantacaoSaldos gerarImplantacaoSaldos(ApuracidadeEstoque ap, Map<ItemApuracidadeEstoque, Double> sobras) {
        ServiceImplantacaoSaldosImpl service = Context.get(ServiceImplantacaoSaldosImpl.class);
        ImplantacaoSaldos imp = new ImplantacaoSaldos();
        imp.setDataCadastro(new Date());
        imp.setDataEntradaSaida(ap.getDataApuracidadeEstoque());
        imp.setEmpresa(ap.getEmpresa());
        imp.setObservacao("Acuracidade de estoque " + ap.getIdentificador());
        imp.setItemImplantaSaldo(new ArrayList<>());
        for (Map.Entry<ItemApuracidadeEstoque, Double> e : sobras.entrySet()) {
            ItemApuracidadeEstoque i = e.getKey();
            Produto produto = i.getGradeCor().getProdutoGrade().getProduto();
            double preco = valor(i.getPrecoMedioFinal());
            ItemImplantaSaldo item = new ItemImplantaSaldo();
            item.setImplantacaoSaldos(imp);
            item.setProduto(produto);
            item.setUnidadeMedida(produto.getUnidadeMedida());
            item.setValorUnitario(preco);
            item.setCentroEstoque(ap.getCentroEstoque());
            // The lot, when present, and the stock centre are set on the grade itself as well as
            // on the item.
            GradeItemImpSaldo g = service.criarGradeItem(i.getGradeCor().getIdentificador(), e.getValue(), preco, preco);
            if (i.getLoteFabricacao() != null) {
                g.setLoteFabricacao(i.getLoteFabricacao());
            }
            g.setCentroEstoque(ap.getCentroEstoque());
            g.setItemImplantaSaldo(item);
            List<GradeItemImpSaldo> grades = new ArrayList<>();
            grades.add(g);
            item.setGradeItem(grades);
            imp.getItemImplantaSaldo().add(item);
        }
        return service.saveOrUpdate(imp);
    }

    /**
     * Own notes to the accuracy's client unit, at most quantidadeItensPorNota items each, built as
     * the return notes are: one item per counted grade, valued at its average cost (the previous
     * one for a loss, the counted one for an entry).
     */
    private List<NotaFiscalPropria> gerarNotas(ApuracidadeEstoque ap, Map<ItemApuracidadeEstoque, Double> quantidades,
            NaturezaOperacao natureza, boolean perda, OpcoesFaturamento opcoesFaturamento, OpcoesFinanceiras opcoesFinanceiras,
            EmpresaContabilidade empresaContabil, EmpresaFinanceiro empresaFinanceiro, OpcoesContabeis opcoesContabeis,
            OpcoesImpostosEmp opcoesImpostosEmp) throws ExceptionService {
        if (natureza == null) {
            throw new ExceptionService("Informe a Natureza de Operação " + (perda ? "de baixa" : "de entrada") + " da acuracidade!");
        }
        if (ap.getUnidadeFatCliente() == null) {
            throw new ExceptionService("Informe o Cliente das notas fiscais da acuracidade!");
        }
        // A missing, zero or negative limit means no limit, so every item goes on one note.
        int porNota = ap.getQuantidadeItensPorNota() != null && ap.getQuantidadeItensPorNota() > 0
                ? ap.getQuantidadeItensPorNota() : Integer.MAX_VALUE;
        List<List<VODocumentoItem>> grupos = new ArrayList<>();
        for (Map.Entry<ItemApuracidadeEstoque, Double> e : quantidades.entrySet()) {
            // A new group starts when there is none yet or the last one is full. With a limit of
            // 2, five items make groups of 2, 2 and 1, and so three notes.
            if (grupos.isEmpty() || grupos.get(grupos.size() - 1).size() >= porNota) {
                grupos.add(new ArrayList<>());
            }
            grupos.get(grupos.size() - 1).add(novoItem(ap, natureza, e.getKey(), e.getValue(), perda));
        }
        ServiceNotaFiscalPropriaImpl service = Context.get(ServiceNotaFiscalPropriaImpl.class);
        List<NotaFiscalPropria> notas = new ArrayList<>();
        for (List<VODocumentoItem> itens : grupos) {
            VODevolucaoComprasVendas doc = new VODevolucaoComprasVendas();
            doc.getParams().setNaturezaOperacao(natureza);
            doc.getParams().setUnidadeFatCliente(ap.getUnidadeFatCliente());
            doc.getParams().setCondicoesPagamento(ap.getCondicoesPagamento());
            // The lambda supplies one group as the items of a single source note, so each
            // generated note carries exactly that group.
            doc.getNotasOrigem().add(() -> itens);
            NotaFiscalPropria nota;
            try {
                nota = CoreUtilityFactory.getUtilityGeracaoNFPropria().gerarNotaFiscal(doc, opcoesFaturamento, opcoesFinanceiras,
                        empresaContabil, empresaFinanceiro, opcoesContabeis, null, null, ap.getEmpresa(), opcoesImpostosEmp);
            } catch (ExceptionBase ex) {
                throw new ExceptionService(ex.getMessage(), ex);
            }
            // An accuracy note refers to no other document; its document status is the accuracy's.
            nota.setGrupoDocumentosRefPR(null);
            // The note keeps the status set by gerarNotaFiscal unless the accuracy has one of its
            // own.
            if (ap.getSituacaoDocumento() != null) {
                nota.setSituacaoDocumento(ap.getSituacaoDocumento());
            }
            // Loss notes are marked as accuracy outputs and entry notes as accuracy inputs, each
            // with the identifier as text.
            if (perda) {
                nota.setApuracidadeSaida(String.valueOf(ap.getIdentificador()));
            } else {
                nota.setApuracidadeEntrada(String.valueOf(ap.getIdentificador()));
            }
            // Each note is saved as soon as it is built. The returned list holds the saved notes
            // in group order.
            notas.add(service.saveOrUpdate(nota));
        }
        return notas;
    }

    private VODocumentoItem novoItem(ApuracidadeEstoque ap, NaturezaOperacao natureza, ItemApuracidadeEstoque i, Double quantidade,
            boolean perda) throws ExceptionService {
        Produto produto = i.getGradeCor().getProdutoGrade().getProduto();
        // A loss is valued at the average cost before the count and an entry at the cost after it;
        // a null price becomes 0 through valor.
        Double preco = perda ? i.getPrecoMedioInicial() : i.getPrecoMedioFinal();
        // The empty braces create anonymous subclasses of the base item and grade classes.
        VODocumentoItem item = new VODocumentoItemBase(produto, quantidade, valor(preco), 0.0, 0.0, 0.0, 0.0, produto.getUnidadeMedida(),
                ap.getCentroEstoque()) {
        };
        try {
            // The fiscal model is the first one found for the product, client unit, nature of
            // operation and company. A failure is rethrown naming the product and nature so the
            // missing model can be found.
            item.setModeloFiscal(Context.get(HelperModeloFiscal.class).getFirst(produto, ap.getUnidadeFatCliente(), natureza, ap.getEmpresa()));
        } catch (ExceptionBase ex) {
            throw new ExceptionService("Nenhum modelo fiscal para o produto " + produto.getIdentificador() + " - " + produto.getNome()
                    + " com a natureza " + natureza + ": " + ex.getMessage(), ex);
        }
        // The item gets one grade with the counted grade, its lot (which may be null) and the same
        // quantity as the item.
        item.getGrades().add(new VODocumentoItemGradeBase(i.getGradeCor(), i.getLoteFabricacao(), quantidade) {
        });
        return item;
    }

    /**
     * Treats a missing quantity or price as 0, so the arithmetic above never unboxes a null.
     */
    private static double valor(Double v) {
        return v != null ? v : 0.0;
    }
}
