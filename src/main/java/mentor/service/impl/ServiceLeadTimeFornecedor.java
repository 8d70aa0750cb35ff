/*
 * Lists the supplier units that have delivered a product grade to a company, newest delivery
 * first. Each unit is one map of supplier and city data plus the date of its last delivery. The
 * grade's most recent lead-time record is read once and copied into every map.
 */
package mentor.service.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The suppliers' lead times of the products.
 */
public class ServiceLeadTimeFornecedor extends Service {

    /**
     * The supplier units that have delivered the grade "idGradeCor" to "empresa", each as a row map
     * (ID_FORNECEDOR, FORNECEDOR, CIDADE, SIGLA_UF, ULTIMA_ENTRADA, ID_UNID_FORNECEDOR) with the
     * grade's lead time (LEAD_TIME, LEAD_TIME_EMISSAO, LEAD_TIME_PREV_FATURAMENTO,
     * LEAD_TIME_PREV_CHEGADA) where one is registered.
     */
    public List findLeadTimeGradeCorHash(CoreRequestContext request) {
        Long idGradeCor = (Long) request.getAttribute("idGradeCor");
        // Only the record with the highest identifier is read, so with several records the newest
        // one applies to every row.
        List<Object[]> lead = CoreBdUtil.getInstance().getSession()
                .createQuery("select l.leadTime, l.leadTimeEmissao, l.leadTimePrevFaturamento, l.leadTimePrevChegada"
                        + " from LeadTimeFornProduto l where l.gradeCor.identificador = :id order by l.identificador desc")
                .setParameter("id", idGradeCor)
                .setMaxResults(1)
                .list();
        // Rows are grouped per supplier unit, and the last delivery is the latest entry date among
        // the grade's third-party notes for the company. Left joins keep suppliers without an
        // address, city or state, whose CIDADE and SIGLA_UF are then null.
        List<Object[]> rows = CoreBdUtil.getInstance().getSession()
                .createQuery("select u.identificador, f.identificador, p.nome, c.descricao, uf.sigla, max(n.dataEntrada)"
                        + " from GradeItemNotaTerceiros g join g.itemNotaTerceiros i join i.notaFiscalTerceiros n"
                        + " join n.unidadeFatFornecedor u join u.fornecedor f join f.pessoa p"
                        + " left join p.endereco e left join e.cidade c left join c.uf uf"
                        + " where g.gradeCor.identificador = :id and n.empresa = :empresa"
                        + " group by u.identificador, f.identificador, p.nome, c.descricao, uf.sigla order by max(n.dataEntrada) desc")
                .setParameter("id", idGradeCor)
                .setParameter("empresa", request.getAttribute("empresa"))
                .list();
        List ret = new ArrayList();
        // The array positions follow the select order: unit, supplier, name, city, state, last
        // entry.
        for (Object[] r : rows) {
            HashMap h = new HashMap();
            h.put("ID_UNID_FORNECEDOR", r[0]);
            h.put("ID_FORNECEDOR", r[1]);
            h.put("FORNECEDOR", r[2]);
            h.put("CIDADE", r[3]);
            h.put("SIGLA_UF", r[4]);
            h.put("ULTIMA_ENTRADA", r[5]);
            // With no lead time registered the four LEAD_TIME keys are absent from the map rather
            // than null. For example, a grade with two supplier units and no record gives two maps
            // with six keys each.
            if (!lead.isEmpty()) {
                h.put("LEAD_TIME", lead.get(0)[0]);
                h.put("LEAD_TIME_EMISSAO", lead.get(0)[1]);
                h.put("LEAD_TIME_PREV_FATURAMENTO", lead.get(0)[2]);
                h.put("LEAD_TIME_PREV_CHEGADA", lead.get(0)[3]);
            }
            ret.add(h);
        }
        // A grade with no deliveries to the company gives an empty list.
        return ret;
    }
}
