/*
 * Lists the active formula grids of a colour grid, through the DAO of the generic
 * GradeFormulaProduto service.
 */
package com.touchcomp.basementorservice.service.impl.gradeformulaproduto;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceGradeFormulaProdutoImpl extends ServiceGenericEntityImpl<GradeFormulaProduto, Long> {

    public ServiceGradeFormulaProdutoImpl() {
        super(GradeFormulaProduto.class);
    }

    public List<GradeFormulaProduto> getGradesFormulasAtivos(GradeCor gradeCor) {
        Map<String, Object> params = new HashMap<>();
        params.put("gradeCor", gradeCor);
        // Unlike the colour-grid query, a null ativo is excluded here. Only rows with ativo equal
        // to 1 come back, in identifier order.
        return getDao().executeHQL(params, "from GradeFormulaProduto g where g.gradeCor = :gradeCor and g.ativo = 1"
                + " order by g.identificador");
    }
}
