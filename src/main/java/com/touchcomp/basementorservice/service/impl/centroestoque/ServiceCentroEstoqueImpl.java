/*
 * Reads a company's stock centres through the current session. One method lists the active centres
 * by description; the other picks a default among the active centres of the own-stock kind. A
 * centre counts as active when its ativo flag equals 1.
 */
package com.touchcomp.basementorservice.service.impl.centroestoque;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceCentroEstoqueImpl {

    /**
     * The company's active stock centres, by description.
     */
    public List<CentroEstoque> getCentrosEstoqueEmpresa(Empresa empresa) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from CentroEstoque c where c.empresa = :empresa and c.ativo = :ativo order by c.descricao")
                .setParameter("empresa", empresa)
                .setParameter("ativo", (short) 1)
                .list();
    }

    /**
     * The company's default stock centre: its first active own stock centre.
     */
    public CentroEstoque findCentroEstoquePadraoEmp(Empresa empresa) {
        // The query sorts by identifier and caps at one row, so the lowest identifier wins; for
        // example, own active centres 7 and 3 give 3.
        List<CentroEstoque> centros = CoreBdUtil.getInstance().getSession()
                .createQuery("from CentroEstoque c where c.empresa = :empresa and c.ativo = :ativo"
                        + " and c.tipoEstProprioTerceiros = :proprio order by c.identificador")
                .setParameter("empresa", empresa)
                .setParameter("ativo", (short) 1)
                .setParameter("proprio", EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue())
                .setMaxResults(1)
                .list();
        // A company with no active own centre gets null, so callers must handle that.
        return centros.isEmpty() ? null : centros.get(0);
    }
}
