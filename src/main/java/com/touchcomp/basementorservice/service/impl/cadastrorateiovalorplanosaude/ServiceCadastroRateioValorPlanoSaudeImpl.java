/*
 * Builds the starting rows of a health plan apportionment from payroll. A grouped HQL query sums,
 * per collaborator, the values of the chosen event in the company's payroll whose period closes
 * within the month of the date. Each positive total becomes one unsaved item. No calculation type
 * filter applies, so every payroll closing in that month is summed.
 */
package com.touchcomp.basementorservice.service.impl.cadastrorateiovalorplanosaude;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemCadastroDependentePlanoSaude;
import com.touchcomp.basementor.model.vo.ItemCadastroRateioValorPlanoSaude;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Service;

@Service
public class ServiceCadastroRateioValorPlanoSaudeImpl {

    /**
     * One apportionment item a collaborator whose payroll of the company, closed in the month of
     * the period, discounts the health plan event; the whole discount starts as the holder's share.
     */
    public List<ItemCadastroRateioValorPlanoSaude> getItensCadastroPlanoSaude(Date periodo, Empresa empresa, TipoCalculoEvento evento) {
        Session session = CoreBdUtil.getInstance().getSession();
        // The having clause leaves out collaborators whose summed discount is zero or below.
        Query q = session.createQuery("select m.colaborador.identificador, sum(i.valor) from ItemMovimentoFolha i join i.movimentoFolha m"
                + " where m.empresa = :empresa and i.eventoColaborador.tipoCalculoEvento = :evento"
                + " and m.aberturaPeriodo.dataFinal between :inicio and :fim"
                + " group by m.colaborador.identificador having sum(i.valor) > 0");
        q.setParameter("empresa", empresa);
        q.setParameter("evento", evento);
        // The first and last day of the month of periodo bound the closing date, both ends
        // included.
        q.setParameter("inicio", ToolDate.getDateFirstMonthDay(periodo));
        q.setParameter("fim", ToolDate.getDateLastMonthDay(periodo));
        List<ItemCadastroRateioValorPlanoSaude> itens = new ArrayList<>();
        for (Object[] row : (List<Object[]>) q.list()) {
            ItemCadastroRateioValorPlanoSaude item = new ItemCadastroRateioValorPlanoSaude();
            item.setColaborador(session.get(Colaborador.class, (Long) row[0]));
            item.setValorTotalDescontoPlanoSaude((Double) row[1]);
            // The whole discount starts on the holder; for example, a sum of 80.0 gives a total of
            // 80.0 and a holder share of 80.0.
            item.setValorPlanoSaudeTitular((Double) row[1]);
            // The dependant list starts empty; nothing here reads the collaborator's dependants.
            item.setItensDepentendes(new ArrayList<ItemCadastroDependentePlanoSaude>());
            itens.add(item);
        }
        return itens;
    }
}
