/*
 * Turns an uploaded XML file into an unsaved ImplantacaoSaldos with its items and grade rows. Each
 * item is created by the shared opening-balance service. When the file lists grades, their
 * quantities and prices replace the item's totals. The logged-in company and the movement date are
 * copied onto every row, and the result goes back to the caller without being saved.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.impl.implantacaosaldos.ServiceImplantacaoSaldosImpl;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * Reads an opening balance (ImplantacaoSaldos) from an XML file, for the user to review and save:
 * <pre>
 * &lt;implantacaoSaldos dataEntradaSaida="dd/MM/yyyy" observacao="..."&gt;
 *   &lt;item idProduto="1" quantidade="10" valorUnitario="2.5" valorUltCustoUnit="2.5"/&gt;
 *   &lt;item idProduto="2"&gt;
 *     &lt;grade idGradeCor="7" quantidade="4" valorUnitario="1.2" valorUltCustoUnit="1.2"/&gt;
 *   &lt;/item&gt;
 * &lt;/implantacaoSaldos&gt;
 * </pre>
 * An item without grade rows gets its quantity in each active grade of the product.
 */
public class ImportarImplantacaoSaldoService extends Service {

    public Object importarImplantacaoSaldo(CoreRequestContext request) throws ExceptionService {
        // The "arquivos" attribute must hold a single File.
        File f = (File) request.getAttribute("arquivos");
        Element root;
        try {
            // The parser is set not to load external entities, external parameter entities or an
            // external DTD, and not to expand entities.
            SAXBuilder builder = new SAXBuilder();
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            builder.setExpandEntities(false);
            Document doc = builder.build(f);
            root = doc.getRootElement();
        } catch (JDOMException | java.io.IOException ex) {
            throw new ExceptionService("Arquivo inválido: " + ex.getMessage(), ex);
        }
        ServiceImplantacaoSaldosImpl service = (ServiceImplantacaoSaldosImpl) getBean(ServiceImplantacaoSaldosImpl.class);
        ImplantacaoSaldos vo = new ImplantacaoSaldos();
        // The registration date is the moment of import. The company is the logged-in one and is
        // then copied onto every grade row.
        vo.setDataCadastro(new Date());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        // A missing or blank dataEntradaSaida falls back to the current date (see toDate).
        vo.setDataEntradaSaida(toDate(root.getAttributeValue("dataEntradaSaida")));
        vo.setObservacao(root.getAttributeValue("observacao"));
        List<ItemImplantaSaldo> itens = new ArrayList<>();
        for (Element e : root.getChildren("item")) {
            Long idProduto = Long.valueOf(e.getAttributeValue("idProduto").trim());
            // The product is loaded by id. A missing product aborts the whole import and names the
            // id, so no partial result is returned.
            Produto produto = CoreBdUtil.getInstance().getSession().get(Produto.class, idProduto);
            if (produto == null) {
                throw new ExceptionService("Produto não encontrado: " + idProduto);
            }
            List<Element> grades = e.getChildren("grade");
            // The item is created from the item-level attributes. When grade rows follow, its unit
            // value and total quantity are overwritten below.
            ItemImplantaSaldo item = service.criarItem(produto, vo.getEmpresa(), StaticObjects.getUsuario(),
                    StaticObjects.getOpcoesEstoque(false), toDouble(e, "quantidade"), toDouble(e, "valorUnitario"),
                    toDouble(e, "valorUltCustoUnit"));
            if (!grades.isEmpty()) {
                List<GradeItemImpSaldo> gradeItem = new ArrayList<>();
                double total = 0;
                double valorTotal = 0;
                for (Element g : grades) {
                    GradeItemImpSaldo gi = service.criarGradeItem(Long.valueOf(g.getAttributeValue("idGradeCor").trim()),
                            toDouble(g, "quantidade"), toDouble(g, "valorUnitario"), toDouble(g, "valorUltCustoUnit"));
                    gi.setEmpresa(vo.getEmpresa());
                    gi.setCentroEstoque(item.getCentroEstoque());
                    gi.setItemImplantaSaldo(item);
                    gradeItem.add(gi);
                    // The unit value is averaged by quantity. Rows of 4 at 1.2 and 6 at 2.0 give
                    // total 10 and valorTotal 16.8, so 1.68.
                    total += gi.getQuantidade();
                    valorTotal += gi.getQuantidade() * gi.getValorUnitario();
                    // Holds the last row's price, which is kept only when the quantities add up to
                    // zero, because the average would then divide by zero.
                    item.setValorUnitario(gi.getValorUnitario());
                }
                if (total > 0) {
                    item.setValorUnitario(valorTotal / total);
                }
                item.setGradeItem(gradeItem);
                // The item's quantity becomes the sum of its grade rows, whatever the item's own
                // "quantidade" attribute said.
                item.setQuantidadeTotal(total);
            }
            // Every grade row, whether it came from the file or from criarItem, takes the header's
            // movement date.
            for (GradeItemImpSaldo g : item.getGradeItem()) {
                g.setDataMovimentacao(vo.getDataEntradaSaida());
            }
            item.setImplantacaoSaldos(vo);
            itens.add(item);
        }
        vo.setItemImplantaSaldo(itens);
        return vo;
    }

    /**
     * A missing or blank attribute counts as 0. A comma is read as the decimal sign: "2,5" gives
     * 2.5.
     */
    private static double toDouble(Element e, String name) {
        String v = e.getAttributeValue(name);
        return v == null || v.trim().isEmpty() ? 0.0 : Double.parseDouble(v.trim().replace(",", "."));
    }

    /**
     * An empty value gives today. Otherwise the value must be in dd/MM/yyyy, and text that does
     * not parse raises an ExceptionService naming the value.
     */
    private static Date toDate(String v) throws ExceptionService {
        if (v == null || v.trim().isEmpty()) {
            return new Date();
        }
        try {
            return new SimpleDateFormat("dd/MM/yyyy").parse(v.trim());
        } catch (ParseException ex) {
            throw new ExceptionService("Data inválida: " + v, ex);
        }
    }
}
