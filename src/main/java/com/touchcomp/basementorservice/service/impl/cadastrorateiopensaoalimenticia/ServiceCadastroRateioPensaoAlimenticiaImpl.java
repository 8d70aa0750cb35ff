/*
 * Builds the starting rows of an alimony apportionment from payroll. One grouped HQL query sums,
 * per collaborator, the values of the chosen event in the company's payroll of the given
 * calculation type whose period closes within the month. Each positive total becomes an item, and
 * a second query per item reads that collaborator's beneficiaries. Nothing is saved; the caller
 * gets new, unsaved items.
 */
package com.touchcomp.basementorservice.service.impl.cadastrorateiopensaoalimenticia;

import com.touchcomp.basementor.model.vo.BeneficiarioPensao;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemCadastroRateioPensaoAlimenticia;
import com.touchcomp.basementor.model.vo.ItemRateioBeneficiarioPensao;
import com.touchcomp.basementor.model.vo.TipoCalculo;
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
public class ServiceCadastroRateioPensaoAlimenticiaImpl {

    /**
     * One apportionment item a collaborator whose payroll of the company and of the calculation
     * type, closed in the month of the period, pays the pension event; the whole pension starts as
     * the holder's share, with a row at 0.00 for each of the collaborator's pension beneficiaries.
     */
    public List<ItemCadastroRateioPensaoAlimenticia> criarItensRateioPensaoAlimenticia(Empresa empresa, Date periodo, TipoCalculoEvento evento, TipoCalculo tipoCalculo) {
        Session session = CoreBdUtil.getInstance().getSession();
        // The query groups by collaborator identifier, and the having clause drops sums of zero or
        // below. For example, items of 120.0 and 30.0 give one row with 150.0, while a net of 0.0
        // gives no row.
        Query q = session.createQuery("select m.colaborador.identificador, sum(i.valor) from ItemMovimentoFolha i join i.movimentoFolha m"
                + " where m.empresa = :empresa and i.eventoColaborador.tipoCalculoEvento = :evento"
                + " and m.aberturaPeriodo.tipoCalculo = :tipoCalculo"
                + " and m.aberturaPeriodo.dataFinal between :inicio and :fim"
                + " group by m.colaborador.identificador having sum(i.valor) > 0");
        q.setParameter("empresa", empresa);
        q.setParameter("evento", evento);
        q.setParameter("tipoCalculo", tipoCalculo);
        // The bounds cover the whole month of periodo, whatever day of it is passed, so the date
        // only selects the month.
        q.setParameter("inicio", ToolDate.getDateFirstMonthDay(periodo));
        q.setParameter("fim", ToolDate.getDateLastMonthDay(periodo));
        List<ItemCadastroRateioPensaoAlimenticia> itens = new ArrayList<>();
        for (Object[] row : (List<Object[]>) q.list()) {
            ItemCadastroRateioPensaoAlimenticia item = new ItemCadastroRateioPensaoAlimenticia();
            // Loads the collaborator by the grouped identifier, so each row costs one extra lookup
            // plus one beneficiary query.
            item.setColaborador(session.get(Colaborador.class, (Long) row[0]));
            item.setValorTotalPensao((Double) row[1]);
            // The holder starts with the full total, so the shares add up to the total until
            // someone edits them.
            item.setValorPensaoAlimenticiaTitular((Double) row[1]);
            item.setRateioBeneficiario(new ArrayList<ItemRateioBeneficiarioPensao>());
            for (BeneficiarioPensao b : (List<BeneficiarioPensao>) session.createQuery("from BeneficiarioPensao b where b.colaborador = :colaborador")
                    .setParameter("colaborador", item.getColaborador()).list()) {
                ItemRateioBeneficiarioPensao ben = new ItemRateioBeneficiarioPensao();
                ben.setBeneficiarioPensao(b);
                ben.setValorPensao(0.0);
                item.getRateioBeneficiario().add(ben);
            }
            itens.add(item);
        }
        return itens;
    }
}
