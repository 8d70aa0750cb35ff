/*
 * Finds the PIS/COFINS settlement of a period and company group, and copies the products'
 * PIS/COFINS revenue nature onto the items of own invoices issued in a date range.
 */
package com.touchcomp.basementorservice.service.impl.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoPisCofins;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementorservice.service.interfaces.ServiceApuracaoPisCofins;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceApuracaoPisCofinsImpl implements ServiceApuracaoPisCofins {

    /**
     * The period must equal the stored date exactly, and only one row is read; when several match,
     * which one comes back is not ordered.
     */
    @Override
    public ApuracaoPisCofins getApuracaoPisCofinsPorPeridoAndGrupoEmpresa(Date periodo, GrupoEmpresa grupoEmpresa) {
        List<ApuracaoPisCofins> apuracoes = CoreBdUtil.getInstance().getSession()
                .createQuery("from ApuracaoPisCofins a where a.periodo = :periodo and a.grupoEmpresa = :grupoEmpresa")
                .setParameter("periodo", periodo)
                .setParameter("grupoEmpresa", grupoEmpresa)
                .setMaxResults(1)
                .list();
        return apuracoes.isEmpty() ? null : apuracoes.get(0);
    }

    /**
     * Gives the items of the own invoices issued in the period the PIS/COFINS revenue nature of
     * their product.
     */
    public int atualizarNaturezaReceitasItensDoc(Date dataInicial, Date dataFinal) {
        // A bulk HQL update: both dates are inclusive, the number of rows changed is returned, and
        // entities already loaded in the session keep their old values. An item whose product has
        // no nature gets null.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("update ItemNotaFiscalPropria i set i.natReceitaPisCofins ="
                        + " (select p.natReceitaPisCofins from Produto p where p = i.produto)"
                        + " where i.notaFiscalPropria in (select n from NotaFiscalPropria n"
                        + " where n.dataEmissaoNota between :dataInicial and :dataFinal)")
                .setParameter("dataInicial", dataInicial)
                .setParameter("dataFinal", dataFinal)
                .executeUpdate();
    }
}
