/*
 * Exports fiscal tickets to a JDOM element tree. exportarTicketFiscal selects the company's
 * tickets through the generic DAO, optionally narrowed to a product. For each ticket it loads the
 * grade items with a second query and writes both levels as child elements through add. add skips
 * null values and formats dates with FORMATO_DATA.
 */
package com.touchcomp.basementorservice.service.impl.ticketfiscal;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemTicketFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TicketFiscal;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom2.Element;
import org.springframework.stereotype.Service;

@Service
public class ServiceTicketFiscalExportacaoImpl extends ServiceGenericEntityImpl<TicketFiscal, Long> {

    /**
     * Pattern for every Date that add writes, precise to the second and with no time zone.
     */
    static final String FORMATO_DATA = "yyyy-MM-dd HH:mm:ss";

    public ServiceTicketFiscalExportacaoImpl() {
        super(TicketFiscal.class);
    }

    /**
     * The company's tickets closed in the period (only those with a grade of the product when
     * filtrarProduto is SIM), as an XML element with one child for each ticket and its grades;
     * null when there are none. ServiceTicketFiscalImportacaoImpl reads it back.
     */
    public Element exportarTicketFiscal(Empresa empresa, Date dataInicial, Date dataFinal, Short filtrarProduto, Produto produto) {
        Map<String, Object> params = new HashMap<>();
        params.put("empresa", empresa);
        params.put("inicio", dataInicial);
        params.put("fim", dataFinal);
        // between includes both ends, so tickets closed exactly at dataInicial or dataFinal are
        // exported.
        String hql = "from TicketFiscal t where t.empresa = :empresa and t.dataFechamento between :inicio and :fim";
        // When filtrarProduto is null or not SIM, every ticket of the company in the period is
        // exported, and the product is neither bound nor read.
        if (filtrarProduto != null && filtrarProduto == EnumConstantsMentorSimNao.SIM.getValue()) {
            params.put("produto", produto);
            hql += " and exists (select g from GradeItemTicketFiscal g where g.ticketFiscal = t"
                    + " and g.gradeCor.produtoGrade.produto = :produto)";
        }
        List<TicketFiscal> tickets = getDao().executeHQL(params, hql + " order by t.dataFechamento, t.numero");
        // An empty result gives null instead of an empty root element.
        if (tickets.isEmpty()) {
            return null;
        }
        Element root = new Element("ticketsFiscais");
        for (TicketFiscal t : tickets) {
            Element e = new Element("ticketFiscal");
            add(e, "numero", t.getNumero());
            add(e, "serie", t.getSerie());
            add(e, "dataFechamento", t.getDataFechamento());
            Map<String, Object> p = new HashMap<>();
            p.put("ticket", t);
            // One grade query runs per ticket; a ticket with no grades still gets its element,
            // holding only its own fields.
            List<GradeItemTicketFiscal> grades = getDao().executeHQL(p, "from GradeItemTicketFiscal g where g.ticketFiscal = :ticket");
            for (GradeItemTicketFiscal g : grades) {
                Element eg = new Element("gradeItemTicketFiscal");
                // Related entities are written by identifier only; a missing one leaves its child
                // element out.
                add(eg, "idGradeCor", g.getGradeCor() != null ? g.getGradeCor().getIdentificador() : null);
                add(eg, "idLoteFabricacao", g.getLoteFabricacao() != null ? g.getLoteFabricacao().getIdentificador() : null);
                add(eg, "idCentroEstoque", g.getCentroEstoque() != null ? g.getCentroEstoque().getIdentificador() : null);
                add(eg, "quantidade", g.getQuantidade());
                add(eg, "dataMovimentacao", g.getDataMovimentacao());
                add(eg, "movimentacaoFisica", g.getMovimentacaoFisica());
                e.addContent(eg);
            }
            root.addContent(e);
        }
        return root;
    }

    private static void add(Element e, String nome, Object valor) {
        if (valor != null) {
            // A null value adds no child element. A new SimpleDateFormat is built per call because
            // that class isn't thread-safe to share. Other values are written with String.valueOf.
            e.addContent(new Element(nome).setText(valor instanceof Date
                    ? new SimpleDateFormat(FORMATO_DATA).format((Date) valor) : String.valueOf(valor)));
        }
    }
}
